package com.quavimex;

public final class Status
{
  /** The status of an id that no request in the queue has. */
  public static final int UNKNOWN = 0;
  public static final int QUEUED = 1;
  public static final int RUNNING = 2;
  public static final int PAUSED = 3;
  public static final int CANCELLED = 4;
}
