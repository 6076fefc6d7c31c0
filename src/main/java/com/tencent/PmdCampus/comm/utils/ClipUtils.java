/*
 * Shows a one-item dialog whose only choice copies the given text to the system clipboard as plain
 * text with no label, then confirms with a toast.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

public class ClipUtils {
    public static void showClipDialog(final Context context, final String text) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(new CharSequence[]{"复制"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is the single 复制 item, and no other index can come from this list.
                switch (which) {
                    case 0: {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, text));
                        Toast.makeText(context, "已复制", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });

        builder.create().show();
    }
}
