/*
 * Shows a title-less tips dialog whose title, subtitle and confirm text come from arguments built
 * by TipsDialogBuilder. Closing it through the confirm button, the cancel button or any other
 * dismissal notifies the OnConfirmListener once. The confirm button calls it directly and sets
 * confirmed, and onDismiss calls it for every other close that is not caused by a configuration
 * change of the host.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;

public class TipsInfoDialogFragment extends ForceShowDialogFragment implements View.OnClickListener {

    TextView titleView;

    TextView subtitleView;
    TextView confirmView;
    ImageView cancelView;
    /**
     * Optional and not saved with the fragment, so it is absent after re-creation unless it is set
     * again.
     */
    private OnConfirmListener listener;
    /**
     * Tracks whether the confirm button has already notified the listener.
     */
    private boolean confirmed = false;


    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.bt_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                // keeps onDismiss from notifying the listener a second time
                confirmed = true;
                dismiss();
                break;
            case R.id.bt_cancel:
                // Cancel does not skip the listener, because onDismiss still calls onConfirm while
                // confirmed stays false.
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_tips_info_dialog, container, false);

        titleView = view.findViewById(R.id.titleRes);
        subtitleView = view.findViewById(R.id.sub_title);
        confirmView = view.findViewById(R.id.bt_confirm);
        cancelView = view.findViewById(R.id.bt_cancel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // SafeExtras reads each text from the arguments Bundle that TipsDialogBuilder.build
        // filled.
        titleView.setText(SafeExtras.safeGetString(getArguments(), "title"));
        subtitleView.setText(SafeExtras.safeGetString(getArguments(), "subtitle"));
        titleView.setText(SafeExtras.safeGetString(getArguments(), "title"));
        confirmView.setText(SafeExtras.safeGetString(getArguments(), "confirmText"));

        // getWindow() may be null, so the background is applied only when a window exists.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Skipped during a configuration change, when the dialog is torn down only to be rebuilt,
        // so a rotation does not count as a close.
        if (listener != null && !confirmed
                && !(getActivity() != null && getActivity().isChangingConfigurations())) {
            listener.onConfirm();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Fields left unset keep their defaults, so build always supplies all three argument keys.
     */
    public static class TipsDialogBuilder {
        private String title = "tips";
        private String subtitle = "我知道了";
        private String confirmText = "确认";

        public TipsDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call creates a new fragment with its own argument Bundle, so one builder can
         * produce several dialogs.
         */
        public TipsInfoDialogFragment build() {
            TipsInfoDialogFragment f = new TipsInfoDialogFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("subtitle", subtitle);
            args.putString("confirmText", confirmText);
            f.setArguments(args);
            return f;
        }

        public TipsDialogBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public TipsDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }
    }
}
