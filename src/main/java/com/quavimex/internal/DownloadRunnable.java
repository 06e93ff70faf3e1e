/*
 * Runs one download on a worker thread. It marks the request RUNNING, connects, follows redirects,
 * then streams the body to disk in 8192-byte chunks, posting start, progress and end notices to
 * the callback executor. A status outside 200–299 and any IO or redirect exception are handed to
 * request.deliver instead. A pause seen between chunks posts the error runnable and stops.
 */
package com.quavimex.internal;

import com.quavimex.LoadError;
import com.quavimex.Progress;
import com.quavimex.Status;
import com.quavimex.connection.Connection;
import com.quavimex.core.Core;
import com.quavimex.request.Request;
import com.quavimex.request.RequestCompleteRunnable;
import com.quavimex.request.RequestErrorRunnable;
import com.quavimex.util.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Performs one download: the body of request.url is written to the folder request.dirPath under
 * the file name request.fileName. Listeners are told on the callback executor.
 */
public final class DownloadRunnable
  implements Runnable
{
  final Request request;

  public DownloadRunnable(Request request)
  {
    this.request = request;
  }

  @Override
  public final void run()
  {
    final Executor callbacks = Core.getInstance().executors.callbackExecutor();
    request.status = Status.RUNNING;
    callbacks.execute(new Runnable() {
      @Override
      public final void run()
      {
        if (request.listener != null) {
          request.listener.onStart();
        }
      }
    });
    File file = new File(HttpUtils.joinPath(request.dirPath, request.fileName));
    Connection connection = Settings.getInstance().newConnection();
    try {
      connection.connect(request);
      // Reassigned so that the status, body and the finally block all use the connection the
      // redirects ended on.
      connection = HttpUtils.followRedirects(connection, request);
      int code = connection.getResponseCode();
      if (code < 200 || code > 299) {
        request.deliver(new LoadError("Response code " + code));
        return;
      }
      // getContentLengthLong gives -1 when the server sends no length, so Progress.totalBytes can
      // be -1.
      final long total = connection.getContentLength();
      long received = 0;
      // Creates the folder first so that FileOutputStream can make the file in a folder that does
      // not exist yet.
      file.getParentFile().mkdirs();
      try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
          // Status is checked once per chunk, so a pause set from another thread stops the loop
          // before the next write; the partial file stays on disk.
          if (request.status == Status.PAUSED) {
            callbacks.execute(new RequestErrorRunnable(request));
            return;
          }
          out.write(buffer, 0, n);
          received += n;
          // A new Progress is made for each chunk because the posted runnable reads it later. If
          // each read fills the buffer, a 20000-byte body reports 8192, then 16384, then 20000.
          final Progress progress = new Progress(received, total);
          callbacks.execute(new Runnable() {
            @Override
            public final void run()
            {
              if (request.progressListener != null) {
                request.progressListener.onProgress(progress);
              }
            }
          });
        }
      }
      callbacks.execute(new RequestCompleteRunnable(request));
    } catch (IOException | IllegalAccessException e) {
      // Removes a partial file on failure; on a bad status code the method returned before the
      // file was opened.
      file.delete();
      request.deliver(new LoadError(e.toString()));
    } finally {
      connection.close();
    }
  }
}
