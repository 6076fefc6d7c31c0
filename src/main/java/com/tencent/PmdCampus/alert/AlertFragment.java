/*
 * Dialog fragment that reports whether it is on screen to the shared AlertQueue, so the queue
 * holds further alerts while this one is showing. The flag is set when the view is created and
 * cleared on both dismiss() and onDismiss().
 */
package com.tencent.PmdCampus.alert;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;

/**
 * Dialog that marks the alert queue as visible while it is shown.
 */
public class AlertFragment extends ForceShowDialogFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AlertQueue.getInstance(getContext()).setVisible(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        AlertQueue.getInstance(getContext()).setVisible(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        AlertQueue.getInstance(((Dialog) dialog).getContext()).setVisible(false);
    }
}
