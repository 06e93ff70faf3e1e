/*
 * Collects the URL, directory and file name, plus package-visible options read by Request;
 * priority starts at Priority.DEFAULT, and timeouts start at 0, meaning the Settings defaults.
 */
package com.quavimex.request;

import com.quavimex.Priority;

import java.util.HashMap;
import java.util.List;

public final class RequestBuilder
{
  int connectTimeout;
  String contentType;
  HashMap<String, List<String>> headers;
  String url;

  int priority = Priority.DEFAULT;

  int readTimeout;

  Object tag;

  String dirPath;
  String fileName;

  public RequestBuilder(String url, String dirPath, String fileName)
  {
    this.url = url;
    this.dirPath = dirPath;
    this.fileName = fileName;
  }
}
