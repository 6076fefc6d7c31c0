/*
 * Wraps a context so that requests for the input method service are answered by the application
 * context. Every other system service comes from the wrapped context as usual.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.ContextWrapper;

public class InputServiceActivityCatch extends ContextWrapper {

    InputServiceActivityCatch(Context base) {
        super(base);
    }

    static public ContextWrapper catchInputService(Context base)
    {
        return new InputServiceActivityCatch(base);
    }

    @Override
    public Object getSystemService(String name) {
        // Serve the input method service from the application context
        if(Context.INPUT_METHOD_SERVICE.equals(name)){
            return getApplicationContext().getSystemService(name);
        }
        else {
            return super.getSystemService(name);
        }
    }
}
