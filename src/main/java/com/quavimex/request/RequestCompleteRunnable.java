/*
 * Completion task for a Request: calls onComplete on its callback if one is set, then clears every
 * listener field and removes the request from the RequestQueue map by requestId.
 */
package com.quavimex.request;

import com.quavimex.internal.RequestQueue;

public final class RequestCompleteRunnable
  implements Runnable
{
  final Request request;

  public RequestCompleteRunnable(Request request)
  {
    this.request = request;
  }

  @Override
  public final void run()
  {
    if (request.callback != null) {
      request.callback.onComplete();
    }

    request.listener = null;
    request.callback = null;
    request.errorListener = null;
    request.progressListener = null;
    request.responseHandler = null;
    RequestQueue.getInstance().requests.remove(request.requestId);
  }
}
