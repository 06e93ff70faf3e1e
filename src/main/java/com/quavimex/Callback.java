package com.quavimex;

/** Told once how a request ended, on the callback executor. */
public interface Callback
{
  void onComplete();

  void onError();
}
