package app.http.access;

import java.util.Arrays;
import java.util.List;

/**
 * Hosts whose failures are classified in detail, from the http.access.whitelist property (comma
 * separated); with none given, every host is.
 */
final class HostWhitelist {

    static boolean isWhitelisted(String host) {
        String list = System.getProperty("http.access.whitelist", "");
        if (list.trim().length() == 0) {
            return true;
        }
        List hosts = Arrays.asList(list.split("\\s*,\\s*"));
        return hosts.contains(host);
    }
}
