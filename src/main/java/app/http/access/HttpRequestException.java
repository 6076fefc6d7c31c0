package app.http.access;

/**
 * A request could not be built (e.g. a malformed URL).
 */
public final class HttpRequestException extends Exception {

    public HttpRequestException(String message) {
        super(message);
    }
}
