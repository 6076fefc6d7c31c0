/*
 * Holds one request's outcome as plain mutable fields. Several setters are second names for the
 * same field (error message, command, stat flag, source, duration and request size), so a call
 * under either name overwrites the other's value. handleError turns a filled-in result into an
 * AsyncResult and hands it straight to a callback on the calling thread.
 */
package com.tencent.uaf.result;

import com.tencent.uaf.async.AsyncResult;
import com.tencent.uaf.callback.AsyncCallback;

/**
 * The result of one request: a result code (0 for success), the server's messages, the decoded
 * data, and the timing and size figures that ApiTask logs for commands with stats enabled.
 */
public class CheckIdResult {
    /**
     * Zero means success; handleError copies it unchanged as the error code.
     */
    private int resultCode;
    private String resultMsg;
    /**
     * Shared by setErrorMsg and setErrorMessage; when non-null it wins over resultMsg in
     * handleError.
     */
    private String errorMsg;
    private Object data;
    /**
     * Stored copy only; handleError reports the requestCode passed to it instead of this field.
     */
    private int requestCode;
    private int cmd;
    /**
     * Written by setStatRecorded and read back through isStatEnabled.
     */
    private boolean statEnabled;
    private boolean notify;
    /**
     * Starts true, so a result counts as coming from the server until setFromServer or
     * setFromNetwork clears it.
     */
    private boolean fromServer = true;
    private boolean http;
    private long startTime;
    private long endTime;
    /**
     * Set directly by setDuration or setCostTime; nothing here derives it from startTime and
     * endTime.
     */
    private long duration;
    private long requestSize;
    private long responseSize;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMsg = errorMessage;
    }

    /** The caller names the type it stored with setData. */
    @SuppressWarnings("unchecked")
    public <T> T getData() {
        // Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the
        // value, not here.
        return (T) data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    /**
     * Same field as setCmd.
     */
    public void setCommand(int command) {
        this.cmd = command;
    }

    public boolean isStatEnabled() {
        return statEnabled;
    }

    public void setStatRecorded(boolean statRecorded) {
        this.statEnabled = statRecorded;
    }

    public boolean shouldNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public boolean isFromServer() {
        return fromServer;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    public void setFromNetwork(boolean fromNetwork) {
        this.fromServer = fromNetwork;
    }

    public boolean isHttp() {
        return http;
    }

    public void setHttp(boolean http) {
        this.http = http;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCostTime(long costTime) {
        this.duration = costTime;
    }

    public long getRequestSize() {
        return requestSize;
    }

    public void setRequestSize(long requestSize) {
        this.requestSize = requestSize;
    }

    public void setReqSize(long reqSize) {
        this.requestSize = reqSize;
    }

    public long getResponseSize() {
        return responseSize;
    }

    public void setResponseSize(long responseSize) {
        this.responseSize = responseSize;
    }

    /**
     * Reports a failed result to the callback: the code, the server's message (the error message
     * first) and the data.
     */
    public void handleError(int requestCode, AsyncCallback callback) {
        // A fresh AsyncResult is built on each call, so repeated calls never share one.
        AsyncResult asyncResult = new AsyncResult();
        asyncResult.errorCode = resultCode;
        // Example: with errorMsg null and resultMsg set, the callback gets resultMsg; with both
        // null it gets null.
        asyncResult.errorMessage = errorMsg != null ? errorMsg : resultMsg;
        asyncResult.data = data;
        // Runs the callback synchronously on the caller's thread; a null callback throws
        // NullPointerException.
        callback.onAsyncCallback(requestCode, asyncResult);
    }
}
