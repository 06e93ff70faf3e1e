package com.quavimex;

/** Told when a download starts or resumes. */
public interface RequestListener
{
  void onStart();
}
