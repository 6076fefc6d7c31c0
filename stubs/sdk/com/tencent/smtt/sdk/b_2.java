/* Stand-in for the X5 web view SDK's cookie sync class (kept under the name the code uses): the system CookieManager keeps cookies itself. */
package com.tencent.smtt.sdk;

import android.content.Context;

public class b_2 {

    public static b_2 hx(Context context) {
        return new b_2();
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
