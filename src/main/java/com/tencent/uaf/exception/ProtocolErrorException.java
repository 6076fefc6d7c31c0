package com.tencent.uaf.exception;

/**
 * A packet from the server could not be decoded. ApiTask maps it to a result code.
 */
public class ProtocolErrorException extends Exception {

    public ProtocolErrorException() {
    }

    public ProtocolErrorException(String message) {
        super(message);
    }

    public ProtocolErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
