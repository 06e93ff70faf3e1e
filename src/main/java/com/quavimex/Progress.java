package com.quavimex;

/** Bytes received so far and the total the server announced. */
public final class Progress
{
  public final long currentBytes;
  public final long totalBytes;

  public Progress(long currentBytes, long totalBytes)
  {
    this.currentBytes = currentBytes;
    this.totalBytes = totalBytes;
  }
}
