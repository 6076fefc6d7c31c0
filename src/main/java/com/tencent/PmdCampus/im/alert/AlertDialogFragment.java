/*
 * Dialog fragment that keeps the shared AlertMessageQueue showing flag in step with its own
 * visibility, so the queue holds back further alerts while it is on screen.
 */
package com.tencent.PmdCampus.im.alert;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

public class AlertDialogFragment extends DialogFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AlertMessageQueue queue = AlertMessageQueue.getInstance(getContext());
        // Set once the view exists; tryPut only calls next while this flag is false.
        queue.setCurrentShowing(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        AlertMessageQueue queue = AlertMessageQueue.getInstance(getContext());
        // Cleared on programmatic dismissal so the queue may start the next alert.
        queue.setCurrentShowing(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Covers back button and outside-touch cancels, which do not go through dismiss().
        AlertMessageQueue queue = AlertMessageQueue.getInstance(getContext());
        queue.setCurrentShowing(false);
    }


}
