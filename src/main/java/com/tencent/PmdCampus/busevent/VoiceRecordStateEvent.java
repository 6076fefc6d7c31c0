/*
 * Carries an outcome from the nested STATE enum and a path, which the constructor sets, plus a
 * duration that is set separately through setDuration.
 */
package com.tencent.PmdCampus.busevent;

public class VoiceRecordStateEvent {
    private STATE state;
    private String path;
    /**
     * The constructor does not set this, so it reads 0 until setDuration is called.
     */
    private int duration;

    public enum STATE {STATE_SUCCESS, STATE_CANCEL, STATE_ERROR}

    public VoiceRecordStateEvent(STATE state, String path) {
        this.state = state;
        this.path = path;
    }

    public STATE getState() {
        return state;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }
}
