/*
 * Carries a message and a success flag, both fixed at construction.
 */
package com.tencent.PmdCampus.busevent;

public class StatusEvent {
    private String message;
    private boolean success;

    public StatusEvent(String message, boolean success) {
        this.message = message;
        this.success = success;
    }

    public String getMessage() {
        // A null message comes back as "", so callers can show it without a null check.
        return message != null ? message : "";
    }

    public boolean isSuccess() {
        return success;
    }
}
