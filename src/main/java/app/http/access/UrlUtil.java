package app.http.access;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * URL helpers of the access client.
 */
final class UrlUtil {

    /** Adds http:// when the URL has no scheme. */
    static String normalizeUrl(String url) {
        String trimmed = url == null ? "" : url.trim();
        return trimmed.contains("://") ? trimmed : "http://" + trimmed;
    }

    /** The host (and port) of a URL, or the text itself when it is no URL. */
    static String extractHost(String url) {
        try {
            URL u = new URL(normalizeUrl(url));
            return u.getPort() == -1 ? u.getHost() : u.getHost() + ":" + u.getPort();
        } catch (MalformedURLException e) {
            return url;
        }
    }

    static String toStackTrace(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
