package com.tencent.uaf.exception;

/**
 * Information the request depends on (an earlier answer, a cached record) is missing. ApiTask maps it to a result code.
 */
public class RelateInfoLostException extends Exception {

    public RelateInfoLostException() {
    }

    public RelateInfoLostException(String message) {
        super(message);
    }

    public RelateInfoLostException(String message, Throwable cause) {
        super(message, cause);
    }
}
