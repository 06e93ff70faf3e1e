/*
 * Supplies fixed shared defaults: 20000 ms connect and read timeouts, and a new Connection on each
 * call.
 */
package com.quavimex.internal;

import com.quavimex.connection.Connection;

public final class Settings
{
  private static final Settings INSTANCE = new Settings();

  public static Settings getInstance()
  {
    return INSTANCE;
  }

  public int getConnectTimeout()
  {
    return 20000;
  }

  public int getReadTimeout()
  {
    return 20000;
  }

  public Connection newConnection()
  {
    return new Connection();
  }
}
