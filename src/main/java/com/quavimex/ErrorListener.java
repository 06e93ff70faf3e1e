package com.quavimex;

/** Told when a request stops before its end, as when it is paused. */
public interface ErrorListener
{
  void onError();
}
