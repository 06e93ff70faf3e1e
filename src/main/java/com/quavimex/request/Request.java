/*
 * Holds one download: source URL, target directory and file, headers, timeouts, priority, and the
 * listeners that report back to the caller. The constructor copies the builder's fields and
 * replaces a zero timeout with the Settings default. deliver reports an error on the callback
 * executor, then drops the listener references and removes the request from the RequestQueue map
 * by requestId.
 */
package com.quavimex.request;

import com.quavimex.Callback;
import com.quavimex.ErrorListener;
import com.quavimex.LoadError;
import com.quavimex.ProgressListener;
import com.quavimex.RequestListener;
import com.quavimex.ResponseHandler;
import com.quavimex.Status;
import com.quavimex.core.Core;
import com.quavimex.internal.RequestQueue;
import com.quavimex.internal.Settings;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

public final class Request
{
  public int connectTimeout;
  public String contentType;
  public Callback callback;
  public Future future;
  public HashMap<String, List<String>> headers;
  public ErrorListener errorListener;
  public long endTime;
  private Object tag;
  public int status;
  public int maxRetries;
  public int priority;
  public int retries;
  public long startTime;
  public int readTimeout;
  public String url;
  public String dirPath;
  public String fileName;
  public RequestListener listener;
  public int requestId;
  public ProgressListener progressListener;
  public int sequenceNumber;

  public ResponseHandler responseHandler;

  public Request(RequestBuilder requestBuilder)
  {
    url = requestBuilder.url;
    dirPath = requestBuilder.dirPath;
    fileName = requestBuilder.fileName;
    headers = requestBuilder.headers;
    priority = requestBuilder.priority;
    tag = requestBuilder.tag;
    connectTimeout = requestBuilder.connectTimeout;
    // Zero means unset: a builder connectTimeout of 0 becomes the Settings value, while 5000 is
    // kept.
    if (connectTimeout == 0) {
      connectTimeout = Settings.getInstance().getConnectTimeout();
    }
    readTimeout = requestBuilder.readTimeout;
    if (readTimeout == 0) {
      readTimeout = Settings.getInstance().getReadTimeout();
    }
    contentType = requestBuilder.contentType;
  }

  public final void deliver(LoadError error)
  {
    // A cancelled request gets no error callback and is not removed from the queue map here.
    if (status != Status.CANCELLED) {
      Core.getInstance().executors.callbackExecutor().execute(new Runnable() {
        @Override
        public final void run()
        {
          if (callback != null) {
            callback.onError();
          }

          // The listeners are cleared after the callback, so the request no longer refers to
          // caller objects.
          listener = null;
          callback = null;
          errorListener = null;
          progressListener = null;
          responseHandler = null;
          RequestQueue.getInstance().requests.remove(requestId);
        }
      });
    }
  }
}
