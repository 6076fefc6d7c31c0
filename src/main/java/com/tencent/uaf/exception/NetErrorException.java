package com.tencent.uaf.exception;

/**
 * The network is unavailable or a request could not reach the server. ApiTask maps it to a result code.
 */
public class NetErrorException extends Exception {

    public NetErrorException() {
    }

    public NetErrorException(String message) {
        super(message);
    }

    public NetErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
