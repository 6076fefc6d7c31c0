/*
 * Context wrapper whose getSystemService fetches the audio and input-method services through the
 * application context and all other services through the wrapped context; outside this package
 * instances come from preventLeakOf, as the constructor is package-private.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.ContextWrapper;

public class AvoidServiceLeakWrapper extends ContextWrapper {
    AvoidServiceLeakWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper preventLeakOf(Context base) {
        return new AvoidServiceLeakWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }

        if (Context.INPUT_METHOD_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }
}
