/*
 * Static helpers for the download code: an integer id from a URL and a target path, a redirect
 * follower that reconnects through Settings, and a path joiner.
 */
package com.quavimex.util;

import com.quavimex.connection.Connection;
import com.quavimex.internal.Settings;
import com.quavimex.request.Request;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HttpUtils {
    // Derives an id from the MD5 hex digest of the joined path parts.
    public static int hashKey(String base, String dir, String file) {
        // The parts are joined with the platform separator, so "u", "d", "f" becomes "u/d/f".
        // Equal inputs always give the same id, but different paths can share one, because the hex
        // digest is reduced to a 32-bit String.hashCode.
        String path = base + File.separator + dir + File.separator + file;
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(path.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // Each byte is masked to 0..255 and written as two hex digits; a value below 16, such as
        // 0x0a, gets a leading "0" to give "0a".
        StringBuilder builder = new StringBuilder(digest.length * 2);
        for (byte value : digest) {
            int i = value & 0xff;
            if (i < 16) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(i));
        }
        return builder.toString().hashCode();
    }

    public static Connection followRedirects(Connection response, Request request) throws IOException, IllegalAccessException {
        int redirectCount = 0;
        int code = response.getResponseCode();
        String location = response.getHeader("Location");

        // Codes 300, 301, 302, 303, 307 and 308 count as redirects; any other code, such as 200 or
        // 304, returns the first response unchanged.
        boolean redirect = code == 301 ||
                code == 302 ||
                code == 303 ||
                code == 300 ||
                code == 307 ||
                code == 308;

        while(redirect) {
            if(location != null) {
                // request.url is overwritten with each Location, so afterwards it holds the last
                // address followed; every hop opens a new connection from Settings.
                request.url = location;
                response = Settings.getInstance().newConnection();
                response.connect(request);
            } else {
                // A redirect code without a Location header ends with IllegalAccessException.
                throw new IllegalAccessException("Location is null");
            }

            code = response.getResponseCode();
            location = response.getHeader("Location");
            redirectCount++;
            // The count is checked before the new code is tested, so the tenth followed hop throws
            // even if it answered 200; at most nine followed redirects can succeed.
            if (redirectCount >= 10) {
                throw new IllegalAccessException("Max redirection done");
            }
            redirect = code == 301 ||
                    code == 302 ||
                    code == 303 ||
                    code == 300 ||
                    code == 307 ||
                    code == 308;
        }

        return response;
    }

    public static String joinPath(String dir, String file) {
        return dir + File.separator + file;
    }

}
