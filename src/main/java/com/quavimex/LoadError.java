package com.quavimex;

/** Why a request failed: a bad status code or the exception that ended it. */
public final class LoadError
  extends Exception
{
  public LoadError(String message)
  {
    super(message);
  }
}
