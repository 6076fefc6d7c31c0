package app.http.access;

import org.apache.http.HttpResponse;

/**
 * The outcome of a request: 0 or an HTTP status or a negative client code, the body (when read
 * to a buffer) or the open response, and the timings in ms.
 */
public final class HttpResult {
    public int resultCode;
    public int connectTime;
    public int readTime;
    public int totalTime;
    public HttpResponse response;
    public byte[] data;
}
