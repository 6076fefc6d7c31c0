package com.tencent.PmdCampus.busevent;

/**
 * Asks the screen whose class name it carries to close.
 */
public class CloseActivityEvent {
    private final String activityName;

    public CloseActivityEvent(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }
}
