/*
 * Receives a Progress snapshot of bytes received against the announced total.
 */
package com.quavimex;

public interface ProgressListener
{
  void onProgress(Progress progress);
}
