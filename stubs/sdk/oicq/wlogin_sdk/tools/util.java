/* Stand-in for the WtLogin sign-in SDK: logging switches and the hex helper. */
package oicq.wlogin_sdk.tools;

import android.util.Log;

public class util {
    public static int LOG_LEVEL = 0;
    public static boolean LOGCAT_OUT = false;

    public static void LOGI(String msg) {
        if (LOGCAT_OUT) {
            Log.i("wlogin_sdk", msg);
        }
    }

    /** Upper-case hex of the bytes; "" for null. */
    public static String buf_to_string(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        if (buf != null) {
            for (byte b : buf) {
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }
}
