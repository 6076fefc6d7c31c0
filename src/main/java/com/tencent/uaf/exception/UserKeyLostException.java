package com.tencent.uaf.exception;

/**
 * The signed-in user's key is missing, so the request cannot be signed. ApiTask maps it to a result code.
 */
public class UserKeyLostException extends Exception {

    public UserKeyLostException() {
    }

    public UserKeyLostException(String message) {
        super(message);
    }

    public UserKeyLostException(String message, Throwable cause) {
        super(message, cause);
    }
}
