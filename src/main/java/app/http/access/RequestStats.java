package app.http.access;

/**
 * What one attempt of a request did, for reports.
 */
final class RequestStats {
    byte sampleRate = 100;
    String url;
    String requestKey;
    String host;
    HostAddress hostAddress;
    boolean jumped;
    String jumpUrl;
    int retryCount;
    int resultCode;
    String message;
    String exceptionName;
    int connectTime;
    int readTime;
    int readLength;
    int totalTime;
    int elapsedTime;
    long bodyLength;

    @Override
    public String toString() {
        return "key=" + requestKey + " url=" + url + " address=" + hostAddress + " jumped=" + jumped + " retry="
                + retryCount + " code=" + resultCode + " connect=" + connectTime + " read=" + readTime + " len="
                + readLength + " total=" + totalTime + " elapsed=" + elapsedTime + " body=" + bodyLength
                + (exceptionName != null ? " exception=" + exceptionName : "");
    }
}
