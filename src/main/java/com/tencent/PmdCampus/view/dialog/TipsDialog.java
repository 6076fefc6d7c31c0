/*
 * Shows a non-cancelable dialog with a title, an optional message and one confirm button. The
 * newInstance factories put the texts in the arguments bundle, and onCreateView reads them back
 * under the same keys. The confirm button closes the dialog and then notifies an optional
 * ConfirmListener.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeExtras;

public class TipsDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Title only; no message key is stored, so onCreateView hides the message view.
     */
    public static TipsDialog newInstance(String title) {
        TipsDialog f = new TipsDialog();

        Bundle b = new Bundle();
        b.putString("bundle_data_title", title);
        f.setArguments(b);

        return f;
    }

    public static TipsDialog newInstance(String title, String message) {
        TipsDialog f = new TipsDialog();

        Bundle b = new Bundle();
        b.putString("bundle_data_title", title);
        b.putString("bundle_data_message", message);
        f.setArguments(b);

        return f;
    }

    /**
     * A plain field, not part of the arguments, so a fragment recreated by the system has no
     * listener until setConfirmListener is called again.
     */
    private ConfirmListener listener;

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // The dialog closes before the listener runs, and a null listener only closes it.
                dismiss();
                if(listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tips_dialog, container, false);
        v.findViewById(R.id.bt_confirm).setOnClickListener(this);
        String title = SafeExtras.safeGetString(getArguments(), "bundle_data_title");
        String message = SafeExtras.safeGetString(getArguments(), "bundle_data_message");
        TextView titleText = (TextView)v.findViewById(R.id.title);
        TextView messageText = (TextView)v.findViewById(R.id.message);
        // An empty or missing title leaves the text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }

        // The message view is removed from layout when there is no message, so the title is not
        // followed by an empty gap.
        messageText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        }
        // Back press and outside touches cannot close the dialog, so the confirm button is the
        // only way out.
        this.setCancelable(false);
        return v;
    }

    public interface ConfirmListener {
        public void onConfirm();
    }
}
