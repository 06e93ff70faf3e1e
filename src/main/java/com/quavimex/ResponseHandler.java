/*
 * Declares an empty interface with no methods for any implementer.
 */
package com.quavimex;

public interface ResponseHandler
{
}
