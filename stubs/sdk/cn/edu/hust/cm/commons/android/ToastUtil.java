/* Stand-in for cn.edu.hust.cm.commons (not served by any registry): short toasts. */
package cn.edu.hust.cm.commons.android;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
	private ToastUtil() {
	}

	public static void showToast(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
