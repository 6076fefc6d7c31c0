package com.tencent.PmdCampus.busevent.tag;

/**
 * Asks the fragment with the given name to show the page at position.
 */
public class OpenFragmentEvent {
    private final String fragmentName;
    private final int position;

    public OpenFragmentEvent(String fragmentName, int position) {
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
