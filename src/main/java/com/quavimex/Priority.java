/*
 * Holds a single priority constant, DEFAULT, with the value zero.
 */
package com.quavimex;

public final class Priority
{
  public static final int DEFAULT = 0;
}
