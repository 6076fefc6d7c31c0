/*
 * Wraps a Context so that requests for the audio service are answered by the application context,
 * while every other system-service request goes to the wrapped context.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.ContextWrapper;

public class AudioServiceActivityLeak extends ContextWrapper {

    AudioServiceActivityLeak(Context base) {
        super(base);
    }

    public static ContextWrapper preventLeakOf(Context base) {
        return new AudioServiceActivityLeak(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.AUDIO_SERVICE.equals(name))
            return getApplicationContext().getSystemService(name);
        return super.getSystemService(name);
    }
}
