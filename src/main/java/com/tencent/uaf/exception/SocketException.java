package com.tencent.uaf.exception;

/**
 * The long connection to the server failed or was closed. ApiTask maps it to a result code.
 */
public class SocketException extends Exception {

    public SocketException() {
    }

    public SocketException(String message) {
        super(message);
    }

    public SocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
