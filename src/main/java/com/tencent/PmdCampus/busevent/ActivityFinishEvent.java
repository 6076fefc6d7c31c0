package com.tencent.PmdCampus.busevent;

/**
 * Asks the screen whose class name it carries to finish.
 */
public class ActivityFinishEvent {
    private final String activityName;

    public ActivityFinishEvent(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }
}
