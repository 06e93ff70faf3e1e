/*
 * Wraps one HttpURLConnection for a single GET. connect opens it with the request's url, both
 * timeouts and every header value, and the getters then read the status, headers, length and body
 * from it. Redirects are turned off, so the caller sees 3xx responses itself. connect must come
 * first, since the getters read the field it sets; only close checks for null.
 */
package com.quavimex.connection;

import com.quavimex.request.Request;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** One HTTP GET of a request's url; redirects are left to HttpUtils.followRedirects. */
public final class Connection
{
  private HttpURLConnection connection;

  public void connect(Request request) throws IOException
  {
    connection = (HttpURLConnection) new URL(request.url).openConnection();
    connection.setRequestMethod("GET");
    connection.setConnectTimeout(request.connectTimeout);
    connection.setReadTimeout(request.readTimeout);
    connection.setInstanceFollowRedirects(false);
    if (request.headers != null) {
      for (Map.Entry<String, List<String>> header : request.headers.entrySet()) {
        // Each value of a header is added as its own request property, so a repeated header is
        // sent once per value.
        for (String value : header.getValue()) {
          connection.addRequestProperty(header.getKey(), value);
        }
      }
    }
    connection.connect();
  }

  public int getResponseCode() throws IOException
  {
    return connection.getResponseCode();
  }

  public String getHeader(String name)
  {
    return connection.getHeaderField(name);
  }

  public long getContentLength()
  {
    return connection.getContentLengthLong();
  }

  public InputStream getInputStream() throws IOException
  {
    return connection.getInputStream();
  }

  public void close()
  {
    if (connection != null) {
      connection.disconnect();
    }
  }
}
