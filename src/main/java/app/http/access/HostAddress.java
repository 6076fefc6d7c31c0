package app.http.access;

/**
 * One address to try: a host and a port (-1 for none in the URL).
 */
final class HostAddress {
    final String host;
    final int port;

    HostAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public String toString() {
        return port == -1 ? host : host + ":" + port;
    }
}
