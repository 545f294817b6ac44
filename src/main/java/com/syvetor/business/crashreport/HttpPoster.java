/*
 * Sends a map of string pairs as a form-encoded body over a URLConnection opened with short
 * timeouts, then reads the whole reply and writes each line to the debug log. post builds the body
 * first, writes it, and only then opens the input stream, so the request is fully sent before the
 * reply is read.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

import com.syvetor.vipgift.StringDecoder;

class HttpPoster {
  /**
   * Three seconds, applied to both connecting and reading, so a slow server makes post throw
   * instead of blocking.
   */
  private static final int TIMEOUT_MS = 3 * 1000;
  private static final String logTag = StringDecoder
      .decode(new byte[]{},
          new byte[]{});

  static void post(Map<?, ?> map, URL url)
      throws UnsupportedEncodingException, IOException, KeyManagementException,
      NoSuchAlgorithmException {

    URLConnection conn = openConnection(url);

    StringBuilder buffer = new StringBuilder();
    // Every key and value is cast to String, so a non-String entry throws ClassCastException; an
    // empty map yields an empty body.
    Iterator<?> keys = map.keySet().iterator();
    while (keys.hasNext()) {
      // The separator goes before every pair except the first, so {a=1, b=2} becomes a=1&b=2, in
      // the map's iteration order.
      if (buffer.length() != 0) {
        buffer.append('&');
      }

      String key = (String) keys.next();
      buffer.append(URLEncoder
          .encode(key, StringDecoder.decode(new byte[]{}, new byte[]{})));
      buffer.append('=');
      buffer
          .append(URLEncoder.encode((String) map.get(key), StringDecoder.decode(new byte[]{},
              new byte[]{})));
    }

    // Must be set before getOutputStream, which the connection refuses to provide otherwise.
    conn.setDoOutput(true);

    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
    Logger.debug(logTag, StringDecoder.decode(new byte[]{},
        new byte[]{}));
    wr.write(buffer.toString());
    wr.flush();
    wr.close();

    Logger.debug(logTag,
        StringDecoder.decode(new byte[]{},
            new byte[]{}));
    // Reading the input stream completes the exchange; an error status from the server surfaces
    // here as an IOException.
    BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
    String line;
    while ((line = rd.readLine()) != null) {
      Logger.debug(logTag, line);
    }
    rd.close();
  }

  private static URLConnection openConnection(URL url)
      throws IOException, NoSuchAlgorithmException, KeyManagementException {
    URLConnection conn = url.openConnection();

    conn.setConnectTimeout(TIMEOUT_MS);
    conn.setReadTimeout(TIMEOUT_MS);
    return conn;
  }
}
