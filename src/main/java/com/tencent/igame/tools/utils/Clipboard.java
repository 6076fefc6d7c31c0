/*
 * Copies text to the system clipboard, choosing the API by platform level.
 */
package com.tencent.igame.tools.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class Clipboard {

	public static void copy(Context context, String text) {
		// HONEYCOMB is API 11, which introduced ClipboardManager with ClipData. Older releases use
		// the text-only android.text.ClipboardManager.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			copyWithOldApi(context, text);
		} else {
			copyWithNewApi(context, text);
		}
	}

	@TargetApi(11)
	private static void copyWithNewApi(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData data = ClipData.newPlainText("newPlainTextLabel", text);
		clipboard.setPrimaryClip(data);
	}

	@TargetApi(8)
	private static void copyWithOldApi(Context context, String text) {
		android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Only this older path trims the text; the newer one copies it unchanged under a fixed
		// label.
		clipboard.setText(text.trim());
	}
}
