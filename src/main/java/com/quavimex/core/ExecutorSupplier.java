package com.quavimex.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads run on a small pool; callbacks run on the main thread, since they touch views. */
public final class ExecutorSupplier
{
  private final ExecutorService downloads = Executors.newFixedThreadPool(2);
  private final Executor callbacks = new Handler(Looper.getMainLooper())::post;

  public ExecutorService downloadExecutor()
  {
    return downloads;
  }

  public Executor callbackExecutor()
  {
    return callbacks;
  }
}
