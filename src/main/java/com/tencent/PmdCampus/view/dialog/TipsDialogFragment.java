/*
 * Shows a title-less tip that cannot be cancelled, with a title, an optional message and one
 * confirm button. The getInstance factories store the strings in the arguments, and onCreateView
 * reads them back. A click on the confirm button dismisses the dialog and then calls the listener
 * registered through setOnConfirmClickListener, if one is set.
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
import com.tencent.PmdCampus.comm.utils.SafeUtils;

public class TipsDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String BUNDLE_DATA_TITLE = "bundle_data_title";
    public static final String BUNDLE_DATA_MESSAGE = "bundle_data_message";

    /**
     * Callback for the confirm button; it runs after dismiss has already been called.
     */
    public interface OnConfirmClickListener {
        public void onConfirmClick();
    }

    /** Creates a new instance of this fragment. */
    public static TipsDialogFragment getInstance(String title) {
        // Title-only variant: no message key is stored, so onCreateView hides the message view.
        TipsDialogFragment fragment = new TipsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_DATA_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TipsDialogFragment getInstance(String title, String message) {
        TipsDialogFragment fragment = new TipsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_DATA_TITLE, title);
        bundle.putString(BUNDLE_DATA_MESSAGE, message);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Held only in this field, not in the arguments, so it must be set on the same instance that
     * is shown.
     */
    private OnConfirmClickListener mOnConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only bt_confirm has this fragment as its click listener; any other id falls through and
        // is ignored.
        switch (view.getId()) {
            case R.id.bt_confirm:
                dismiss();
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick();
                }
                break;
            default:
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
        View rootView = inflater.inflate(R.layout.fragment_tips_dialog, container, false);
        rootView.findViewById(R.id.bt_confirm).setOnClickListener(this);

        String title = SafeUtils.getStringExtra(getArguments(), BUNDLE_DATA_TITLE);
        String message = SafeUtils.getStringExtra(getArguments(), BUNDLE_DATA_MESSAGE);
        TextView tvMessage = (TextView) rootView.findViewById(R.id.message);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.title);
        // An empty title leaves whatever text the layout declares, while an empty message hides
        // the message view. For getInstance("Saved") the title reads Saved and the message view is
        // GONE.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        
        if (getDialog().getWindow() != null) getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        // With cancel disabled, back presses and outside touches do not close the dialog, so the
        // confirm button is its only way out.
        this.setCancelable(false);
        return rootView;
    }

}
