package com.tencent.PmdCampus.busevent.jump;

/**
 * Asks the fragment with the given name to show the tab at position.
 */
public class ChangeTabEvent {
    private final String fragmentName;
    private final int position;

    public ChangeTabEvent(String fragmentName, int position) {
        this.fragmentName = fragmentName;
        this.position = position;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public int getPosition() {
        return position;
    }
}
