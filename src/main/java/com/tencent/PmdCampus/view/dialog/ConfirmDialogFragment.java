/*
 * A reusable yes/no dialog whose message and two button labels travel in the fragment arguments.
 * getInstance writes them, onCreate reads them back, and onCreateDialog builds an AlertDialog from
 * them. Button presses go to an optional ConfirmDialogListener. The listener is held only in a
 * field and not in the arguments, so it is absent after the fragment is recreated; in that case
 * presses just close the dialog.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.tencent.PmdCampus.comm.utils.SafeUtils;

public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Argument keys shared by getInstance and onCreate.
     */
    public static final String TITLE = "title";

    public static final String OK_BTN = "ok";
    public static final String CANCEL_BTN = "cancel";

    private String title;
    private String okDes;
    private String cancelDes;

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    private ConfirmDialogListener listener;

    /**
     * Callers chain setListener onto the result, e.g. getInstance(msg, ok,
     * cancel).setListener(l).show(manager, tag).
     */
    public static ConfirmDialogFragment getInstance(String title, String okDes, String cancelDes) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putString(TITLE, title);
        bundle.putString(OK_BTN, okDes);
        bundle.putString(CANCEL_BTN, cancelDes);

        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public ConfirmDialogListener getListener() {
        return listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read through SafeUtils rather than directly from the Bundle, so these calls are made
        // even when getArguments() is null.
        title = SafeUtils.getStringExtra(getArguments(), TITLE);
        okDes = SafeUtils.getStringExtra(getArguments(), OK_BTN);
        cancelDes = SafeUtils.getStringExtra(getArguments(), CANCEL_BTN);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog returned here is discarded; the AlertDialog built below is the one
        // shown.
        super.onCreateDialog(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The "title" argument is shown as the message body, not as a dialog title.
        builder.setMessage(title)
                .setPositiveButton(okDes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a listener the button only closes the dialog, which AlertDialog
                        // does by default.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                }).setNegativeButton(cancelDes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                }
        );

        return builder.create();
    }

    /**
     * Returns this for chaining; the listener must be set again if the fragment is recreated.
     */
    public ConfirmDialogFragment setListener(ConfirmDialogListener listener) {
        this.listener = listener;
        return this;
    }
}
