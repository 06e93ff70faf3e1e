/*
 * Passes an error to the request's errorListener when one is set, without clearing or dequeuing
 * the request.
 */
package com.quavimex.request;

public final class RequestErrorRunnable
  implements Runnable
{
  final Request request;

  public RequestErrorRunnable(Request request)
  {
    this.request = request;
  }

  @Override
  public final void run()
  {
    if (request.errorListener != null) {
      request.errorListener.onError();
    }
  }
}
