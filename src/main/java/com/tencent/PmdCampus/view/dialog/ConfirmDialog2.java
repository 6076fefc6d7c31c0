/*
 * Shows a confirm dialog whose title, optional subtitle and button labels come from the fragment's
 * arguments, and reports which button was pressed to an optional listener. The Builder writes its
 * values into a Bundle under fixed string keys, and onCreateView reads the same keys back to fill
 * the views. The listener is handed to the fragment through a plain field rather than the Bundle,
 * so it is not part of the arguments. Each button click dismisses the dialog first and only then
 * calls the listener.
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

/**
 * Fragment for showing a dialog with a title, an optional subtitle<br/>
 * and cancel / confirm buttons in a {@link Dialog}<br/>
 */
public class ConfirmDialog2 extends DialogFragment {

    /**
     * Callbacks for the two buttons, invoked after the dialog has already been dismissed.
     */
    public interface ButtonClickListener {
        void onConfirmClick();

        void onCancelClick();
    }

    /**
     * Defaults: a title id of 0 falls back to other title sources, a subtitle id of 0 hides the
     * subtitle, and both buttons start with the standard cancel and confirm strings.
     */
    public static class Builder {
        private int titleRes = 0;
        /**
         * Only used when titleRes is left at 0, since the resource id takes precedence in
         * onCreateView.
         */
        private String titleText;
        private int subTitleRes = 0;
        private int cancelRes = R.string.btn_cancel_text;
        private int confirmRes = R.string.btn_confirm_text;
        private ButtonClickListener listener;

        public Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setListener(ButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitleText(String title) {
            this.titleText = title;
            return this;
        }


        /**
         * The keys written here must match the ones onCreateView reads, for example "titleResStr"
         * carries the plain title text and "cancelText" the cancel label id.
         */
        public ConfirmDialog2 build() {
            ConfirmDialog2 dialog = new ConfirmDialog2();
            Bundle bundle = new Bundle();
            bundle.putInt("titleRes", titleRes);
            bundle.putString("titleResStr", titleText);
            bundle.putInt("subtitleRes", subTitleRes);
            bundle.putInt("cancelText", cancelRes);
            bundle.putInt("confirmText", confirmRes);
            dialog.setArguments(bundle);
            // The listener cannot go into the Bundle, so it is set directly on the new fragment.
            dialog.setListener(listener);
            return dialog;
        }

        public Builder setSubTitleRes(int subTitleRes) {
            this.subTitleRes = subTitleRes;
            return this;
        }

        /**
         * Passing 0 hides the cancel button, which leaves a single-button dialog.
         */
        public Builder setCancelRes(int cancelRes) {
            this.cancelRes = cancelRes;
            return this;
        }

        public Builder setConfirmRes(int confirmRes) {
            this.confirmRes = confirmRes;
            return this;
        }
    }

    /**
     * May be null; both click handlers check it before calling.
     */
    ButtonClickListener listener;
    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }
    TextView titleView;
    TextView subTitleView;
    TextView cancelView;
    TextView confirmView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window's own title bar so the layout's title view is the only heading.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_dialog, container, false);
        titleView = (TextView) view.findViewById(R.id.title);
        subTitleView = (TextView) view.findViewById(R.id.sub_title);
        cancelView = (TextView) view.findViewById(R.id.bt_cancel);
        confirmView = (TextView) view.findViewById(R.id.bt_confirm);
        // Title precedence is resource id, then non-empty text, then R.string.notice; e.g.
        // titleRes 0 with titleText "" shows the notice string.
        if(SafeExtras.safeGetIntOrZero(getArguments(),"titleRes") != 0){
            titleView.setText(SafeExtras.safeGetIntOrZero(getArguments(), "titleRes"));
        } else if(!TextUtils.isEmpty(SafeExtras.safeGetString(getArguments(),"titleResStr"))){
            titleView.setText(SafeExtras.safeGetString(getArguments(), "titleResStr"));
        }else {
            titleView.setText(R.string.notice);
        }

        // A subtitle id of 0 sets the view to GONE so it takes no space in the layout.
        if(SafeExtras.safeGetIntOrZero(getArguments(), "subtitleRes") != 0){
            subTitleView.setText(SafeExtras.safeGetIntOrZero(getArguments(), "subtitleRes"));
        } else {
            subTitleView.setVisibility(View.GONE);
        }

        // A cancel id of 0 hides the cancel button instead of setting empty text.
        if(SafeExtras.safeGetIntOrZero(getArguments(), "cancelText") == 0){
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setText(SafeExtras.safeGetIntOrZero(getArguments(), "cancelText"));
        }
        confirmView.setText(SafeExtras.safeGetIntOrZero(getArguments(), "confirmText"));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs with the dialog already
                // on its way out.
                dismiss();
                if(listener != null)
                    listener.onCancelClick();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener != null)
                    listener.onConfirmClick();
            }
        });
        // Replaces the default dialog window background with the app's dialog drawable.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        return view;
    }


}
