/*
 * A dialog fragment that can't be cancelled shows a title, an optional message and a single
 * confirm button. The getInstance factories put the texts into the arguments Bundle, and
 * onCreateView reads them back and sets up the view. onClick dismisses the dialog and then
 * notifies an optional OnConfirmClickListener. The class extends the support-library
 * DialogFragment.
 */
package com.tencent.PmdCampus.view.fragment;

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
import com.tencent.PmdCampus.comm.utils.SafeUtils;

public class TipsDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String BUNDLE_DATA_TITLE = "bundle_data_title";
    public static final String BUNDLE_DATA_MESSAGE = "bundle_data_message";

    /**
     * Only the title is stored, so onCreateView finds no message and hides the message view.
     */
    public static TipsDialogFragment getInstance(String title) {
        TipsDialogFragment tipsDialogFragment = new TipsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_DATA_TITLE, title);
        tipsDialogFragment.setArguments(bundle);
        return tipsDialogFragment;
    }

    public static TipsDialogFragment getInstance(String title, String message) {
        TipsDialogFragment tipsDialogFragment = new TipsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_DATA_TITLE, title);
        bundle.putString(BUNDLE_DATA_MESSAGE, message);
        tipsDialogFragment.setArguments(bundle);
        return tipsDialogFragment;
    }

    /**
     * Held only in this field and not in the arguments, so the caller sets it through
     * setOnConfirmClickListener.
     */
    private OnConfirmClickListener mOnConfirmClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tips_dialog, container, false);
        view.findViewById(R.id.bt_confirm).setOnClickListener(this);
        String title = SafeUtils.getStringExtra(getArguments(), BUNDLE_DATA_TITLE);
        String message = SafeUtils.getStringExtra(getArguments(), BUNDLE_DATA_MESSAGE);
        TextView titleTextView = (TextView) view.findViewById(R.id.title);
        TextView messageTextView = (TextView) view.findViewById(R.id.message);
        // An empty title leaves in place whatever text the layout defines, rather than clearing
        // it.
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            messageTextView.setText(message);
        }
        // Visibility follows the same emptiness test, so a null or empty message collapses its
        // view with GONE.
        messageTextView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        }
        // Back presses and outside touches no longer close the dialog, which leaves the confirm
        // button as the way out.
        setCancelable(false);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // The dialog is dismissed first and the listener runs afterwards; without a
                // listener, the button only closes the dialog.
                dismiss();
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick();
                }
                break;
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

}
