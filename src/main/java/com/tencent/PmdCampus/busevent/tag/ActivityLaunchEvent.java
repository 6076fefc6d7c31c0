package com.tencent.PmdCampus.busevent.tag;

/**
 * Asks the screen named targetName to show the page at position.
 */
public class ActivityLaunchEvent {
    private final String targetName;
    private final int position;

    public ActivityLaunchEvent(String targetName, int position) {
        this.targetName = targetName;
        this.position = position;
    }

    public String getTargetName() {
        return targetName;
    }

    public int getPosition() {
        return position;
    }
}
