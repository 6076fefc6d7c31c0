package app.http.access;

import java.util.HashMap;
import java.util.Map;

/**
 * The scheduled addresses per host and the report sampling config. Entries are added with
 * setAccessEntry; a host without one is reached directly.
 */
final class AccessScheduler {
    private final Map entries = new HashMap();
    private AccessConfig config;

    AccessConfig getConfig() {
        return config;
    }

    void setConfig(AccessConfig config) {
        this.config = config;
    }

    AccessEntry getAccessEntry(String host) {
        return (AccessEntry) entries.get(host);
    }

    void setAccessEntry(String host, AccessEntry entry) {
        entries.put(host, entry);
    }
}
