/* Stand-in for the old crash report SDK's second entry class (kept under the name the code uses): starts the same local crash recording as d. */
package com.tencent.feedback.eup;

import android.content.Context;

public class c_2 {

    public static void gu(Context context) {
        d.a(context, true);
    }
}
