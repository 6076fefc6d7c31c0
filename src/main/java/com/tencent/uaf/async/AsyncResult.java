package com.tencent.uaf.async;

/**
 * What a task hands to AsyncCallback: an error code (0 for success), its message and any data.
 */
public class AsyncResult {
    public int errorCode;
    public String errorMessage;
    public Object data;
}
