/*
 * Shows a one-item dialog whose "复制" entry puts the given text on the system clipboard as
 * unlabelled plain text and confirms with a long toast.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

/**
 * 复制
 */
public class ClipboardDialog {
    public static void showCopyDialog(final Context context, final String text) {
        new AlertDialog.Builder(context)
            .setItems(new CharSequence[]{"复制"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Index 0 is the only item, so other values do nothing.
                    switch (which) {
                        case 0:
                            ClipboardManager cp = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData myClip = ClipData.newPlainText(null, text);
                            cp.setPrimaryClip(myClip);

                            Toast.makeText(context, "已复制", Toast.LENGTH_LONG).show();
                            break;
                    }
                }
            })
            .show();
    }
}
