package app.http.access;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A POST to a host: its path and body, headers, timeouts (ms), retries and how the answer is
 * read. Each attempt's stats are kept (getReports).
 */
public final class HttpRequest {
    String host;
    int[] ports;
    String onlineHost;
    String path;
    public byte[] body;
    public String url;
    public String key;
    public int maxRetries = 2;
    public long timeLimit = 30000;
    public int connectTimeout = 15000;
    public int readTimeout = 15000;
    public boolean readToBuffer = true;
    public int maxBufferSize = 1024 * 1024;
    public boolean allowRedirect = true;
    public boolean reportEnabled;
    final Map headers = new HashMap();
    private final List reports = new ArrayList();

    HttpRequest(String host, int[] ports) {
        this.host = host;
        this.ports = ports;
        int port = ports != null && ports.length > 0 ? ports[0] : -1;
        this.onlineHost = port == -1 ? host : host + ":" + port;
        this.key = host;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    void report(RequestStats stats) {
        synchronized (reports) {
            reports.add(stats);
        }
    }

    public List getReports() {
        synchronized (reports) {
            return new ArrayList(reports);
        }
    }
}
