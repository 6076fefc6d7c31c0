/*
 * Shows a configurable notice dialog with an optional icon, a title, a subtitle, one confirm
 * button and a close button. Builder stores every option in the arguments bundle, and onCreateView
 * reads them back to fill the views. A non-empty string title or subtitle overrides its resource
 * id. The listener set through setListener hears of confirmation either from the confirm tap or
 * from any dismissal, chosen by the disableDismissResponse flag.
 */
package com.tencent.PmdCampus.view.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeUtils;

public class InfoDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * These are the argument keys written by Builder.build and read back in onCreateView.
     */
    public static final String ICON = "icon";
    public static final String TITLE = "titleRes";
    public static final String TITLESTR = "titleStr";
    public static final String SUBTITLE = "subtitleRes";
    public static final String CONFIRMTEXT = "confirmText";
    public static final String SUBTITLECOLOR = "subtitlecolor";
    public static final String SUBTITLESTR = "subtitlestr";
    public static final String DISABLEDISMISSRESPONSE = "disableDismissResponse";


    /**
     * Views are bound in onCreateView from the inflated layout.
     */
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView btnConfirm;
    ImageView btCancel;

    /**
     * The listener is held only in this field and is not restored from the arguments, so it is set
     * on each instance before showing it.
     */
    private OnConfrimListener listener;

    /**
     * When false (the default), onDismiss calls the listener, so dismissing by any route,
     * including the close button, counts as a confirm. When true, only the confirm button calls
     * it.
     */
    private boolean disableDismissResponse = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_info_dialog, container, false);
        icon = (ImageView) v.findViewById(R.id.icon);
        title = (TextView) v.findViewById(R.id.titleRes);
        subtitle = (TextView) v.findViewById(R.id.sub_title);
        btnConfirm = (TextView) v.findViewById(R.id.bt_confirm);
        btCancel = (ImageView) v.findViewById(R.id.bt_cancel);


        btnConfirm.setOnClickListener(this);
        btCancel.setOnClickListener(this);

        disableDismissResponse = SafeUtils.getBooleanExtra(getArguments(), DISABLEDISMISSRESPONSE);
        // An icon id of 0, the Builder default, hides the icon view.
        if (SafeUtils.getIntExtra(getArguments(), ICON) == 0) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(SafeUtils.getIntExtra(getArguments(), ICON));
        }
        // The title resource is always applied first and is then replaced by the string title if
        // one was given.
        title.setText(SafeUtils.getIntExtra(getArguments(), TITLE));
        if (!TextUtils.isEmpty(SafeUtils.getStringExtra(getArguments(), TITLESTR))) {
            title.setText(SafeUtils.getStringExtra(getArguments(), TITLESTR));
        }
        // A subtitle id of 0 leaves the layout's own subtitle text.
        if (SafeUtils.getIntExtra(getArguments(), SUBTITLE) != 0) {
            subtitle.setText(SafeUtils.getIntExtra(getArguments(), SUBTITLE));
        }

        if (SafeUtils.getIntExtra(getArguments(), SUBTITLECOLOR) != 0) {
            // The colour argument is a colour resource id resolved through the dialog's context.
            // Because getDialog() is used here, the fragment is expected to be shown as a dialog.
            subtitle.setTextColor(getDialog().getContext().getResources().getColor(
                    SafeUtils.getIntExtra(getArguments(), SUBTITLECOLOR)));
        }
        // This is checked after the resource, so a non-empty string subtitle wins over SUBTITLE.
        if (!TextUtils.isEmpty(SafeUtils.getStringExtra(getArguments(), SUBTITLESTR))) {
            subtitle.setText(SafeUtils.getStringExtra(getArguments(), SUBTITLESTR));
        }
        // Always set from CONFIRMTEXT, which Builder defaults to btn_confirm_text.
        btnConfirm.setText(SafeUtils.getIntExtra(getArguments(), CONFIRMTEXT));


        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(
                    R.drawable.bg_info_dialog_fragment);
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener is called here only when dismiss response is disabled; otherwise
            // onDismiss calls it, so one confirm tap reaches onConfirmClick once.
            case R.id.bt_confirm:
                if (listener != null && disableDismissResponse) {
                    listener.onConfirmClick();
                }
                dismiss();
                break;
            case R.id.bt_cancel:
                dismiss();
                break;

        }
    }

    public void setListener(OnConfrimListener listener) {
        this.listener = listener;
    }

    public interface OnConfrimListener {
        public void onConfirmClick();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, including the dismiss() called by both buttons in onClick.
        if (listener != null && !disableDismissResponse) {
            listener.onConfirmClick();
        }
    }

    public static class Builder {


        /**
         * Defaults are no icon, the notice title, no subtitle, the standard confirm text, and
         * dismissal counting as a confirm. Empty strings leave the resource ids in use.
         */
        private int icon = 0;
        private int titleRes = R.string.notice;
        private String titleStr = "";
        private int subtitleRes = 0;
        private int btnConfirmTextRes = R.string.btn_confirm_text;
        private int subTitleColor = 0;
        private String subTitleStr = "";

        private boolean disableDismissResponse = false;

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setTitleStr(String titleStr) {
            this.titleStr = titleStr;
            return this;
        }

        public Builder setSubtitleRes(int subtitleRes) {
            this.subtitleRes = subtitleRes;
            return this;
        }

        public Builder setConfirmText(int btnConfirmTextRes) {
            this.btnConfirmTextRes = btnConfirmTextRes;
            return this;
        }

        public Builder setSubTitleColor(int subTitleColor) {
            this.subTitleColor = subTitleColor;
            return this;
        }

        public Builder setSubTitleStr(String subTitleStr) {
            this.subTitleStr = subTitleStr;
            return this;
        }

        public Builder setDisableDismissResponse(boolean disableDismissResponse) {
            this.disableDismissResponse = disableDismissResponse;
            return this;
        }

        /**
         * Copies every option into a new arguments bundle, so later changes to this Builder do not
         * reach a fragment already built.
         */
        public InfoDialogFragment build() {
            InfoDialogFragment fragment = new InfoDialogFragment();

            Bundle arguments = new Bundle();
            arguments.putInt(ICON, icon);
            arguments.putInt(TITLE, titleRes);
            arguments.putString(TITLESTR, titleStr);
            arguments.putInt(SUBTITLE, subtitleRes);
            arguments.putInt(CONFIRMTEXT, btnConfirmTextRes);
            arguments.putInt(SUBTITLECOLOR, subTitleColor);
            arguments.putString(SUBTITLESTR, subTitleStr);
            arguments.putBoolean(DISABLEDISMISSRESPONSE, disableDismissResponse);
            fragment.setArguments(arguments);

            return fragment;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
