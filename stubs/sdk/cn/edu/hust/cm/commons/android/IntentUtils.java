/* Stand-in for cn.edu.hust.cm.commons (not served by any registry): starting activities without throwing. */
package cn.edu.hust.cm.commons.android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public final class IntentUtils {
	private IntentUtils() {
	}

	/** Starts the intent; false when no activity handles it. */
	public static boolean startActivity(Context context, Intent intent) {
		try {
			if (!(context instanceof android.app.Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/** Starts the launcher activity of the installed package; false when it is not installed. */
	public static boolean launchApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		return intent != null && startActivity(context, intent);
	}
}
