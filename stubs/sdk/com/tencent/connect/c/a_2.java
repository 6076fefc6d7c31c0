/* Stand-in for the QQ connect SDK's share class (kept under the name the code uses): shares a page to QQ/Qzone. */
package com.tencent.connect.c;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class a_2 {
    private final QQToken token;

    public a_2(Context context, QQToken token) {
        this.token = token;
    }

    public void a(Activity activity, Bundle params, IUiListener listener) {
        Tencent.share(params, listener);
    }
}
