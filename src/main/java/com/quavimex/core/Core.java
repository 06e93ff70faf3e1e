/*
 * Holds one process-wide instance whose executors field supplies the download and callback
 * executors.
 */
package com.quavimex.core;

public final class Core
{
  private static final Core INSTANCE = new Core();

  public final ExecutorSupplier executors = new ExecutorSupplier();

  public static Core getInstance()
  {
    return INSTANCE;
  }
}
