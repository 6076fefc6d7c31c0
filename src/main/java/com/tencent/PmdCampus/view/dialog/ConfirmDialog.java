/*
 * Builds a yes/no alert whose message and button labels come from fragment arguments, and forwards
 * button taps to an optional ConfirmListener. newInstance stores the three strings in arguments,
 * and onCreate reads them back into fields. onCreateDialog then builds an AlertDialog from those
 * fields.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;

public class ConfirmDialog extends
        ForceShowDialogFragment  {
    private String title;
    private String okText;
    private String cancelText;
    /**
     * The listener is held only in this field and not in the arguments, so a fragment recreated by
     * the system has no listener until setListener is called again.
     */
    private ConfirmDialog.ConfirmListener listener;

    public static ConfirmDialog newInstance(String title, String ok, String cancel) {
        ConfirmDialog dialog = new ConfirmDialog();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("ok", ok);
        args.putString("cancel", cancel);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public ConfirmDialog setListener(ConfirmDialog.ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = SafeExtras.safeGetString(getArguments(), "title");
        okText = SafeExtras.safeGetString(getArguments(), "ok");
        cancelText = SafeExtras.safeGetString(getArguments(), "cancel");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog is discarded; the AlertDialog built below is the one that gets shown.
        super.onCreateDialog(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(title)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener, the tap only closes the dialog, as AlertDialog buttons
                        // do by default.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });

        return builder.create();
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
