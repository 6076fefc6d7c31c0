/* Stand-in for the Midas payment SDK. No payment can be made: every launchPay answers, on the
 * main thread, that nothing was paid (result code 2, nothing saved). */
package com.tencent.midas.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.midas.api.request.APMidasGameRequest;

public class APMidasPayAPI {
    private static String env = "";
    private static boolean logEnable;

    public static void init(Context context) {
    }

    public static void setEnv(String env) {
        APMidasPayAPI.env = env;
    }

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void launchPay(Activity activity, APMidasGameRequest request, final IAPMidasPayCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                APMidasResponse response = new APMidasResponse();
                response.resultCode = 2;
                response.resultMsg = "not paid";
                callBack.MidasPayCallBack(response);
            }
        });
    }

    /** Closes the payment screens; the stand-in opens none. */
    public static void closeAll() {
    }
}
