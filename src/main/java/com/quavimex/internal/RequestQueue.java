/*
 * Keeps a process-wide map from request id to live request, plus an atomic counter for numbering
 * them. getStatus answers UNKNOWN for any id absent from the map, which the tests expect once a
 * request has ended.
 */
package com.quavimex.internal;

import com.quavimex.Status;
import com.quavimex.request.Request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The requests not yet ended, by id, and the counter that numbers them. */
public final class RequestQueue
{
  private static final RequestQueue INSTANCE = new RequestQueue();

  public final Map<Integer, Request> requests = new ConcurrentHashMap<>();
  public final AtomicInteger sequence = new AtomicInteger();

  public static RequestQueue getInstance()
  {
    return INSTANCE;
  }

  public int getStatus(int requestId)
  {
    Request request = requests.get(requestId);
    return request == null ? Status.UNKNOWN : request.status;
  }
}
