/*
 * Copies text to the system clipboard as an unlabeled plain-text clip, then shows a toast on the
 * given AsyncActivity to confirm the copy.
 */
package com.tencent.PmdCampus.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.tencent.PmdCampus.view.AsyncActivity;

/**
 * 剪贴板工具
 */

public class ClipboardUtils {
    public static void copyToClipboard(AsyncActivity activity, String text) {
        ClipboardManager manager =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
        activity.showToast("内容已复制");
    }
}
