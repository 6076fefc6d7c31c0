/*
 * A non-cancelable upgrade prompt shown as a DialogFragment. Builder puts title, content and the
 * force flag into the fragment arguments and sets the button listener directly on the instance.
 * onCreateView reads the arguments back: an empty title keeps the layout's text, empty content is
 * hidden, and a forced upgrade hides the cancel button. Each button dismisses the dialog before
 * calling the listener.
 */
package com.tencent.PmdCampus.comm.widget;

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

public class UpgradeDialog extends DialogFragment{

    /**
     * Argument keys shared by Builder.build, which writes them, and onCreateView, which reads
     * them.
     */
    public final static String TITLE = "titleRes";
    public final static String CONTENT = "content";
    public final static String IS_FORCE = "is_force";


    /**
     * Either callback runs after dismiss has already been called.
     */
    public interface OnBtnClickListener {
        void onCancelClick();

        void onConfirmClick();
    }

    OnBtnClickListener mOnBtnClickListener;

    TextView title;
    TextView content;
    TextView btnCancel;
    TextView btnConfirm;

    public static class Builder {
        private String titleStr;
        private String content;
        private boolean isFroce;
        private OnBtnClickListener onBtnClickListener;

        public Builder setTitleStr(String titleStr) {
            this.titleStr = titleStr;
            return this;
        }

        public Builder setContentInfo(String content) {
            this.content = content;
            return this;
        }
        public Builder setFroce(boolean isForce) {
            this.isFroce = isForce;
            return this;
        }
        public Builder setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
            this.onBtnClickListener = onBtnClickListener;
            return this;
        }

        /**
         * Only the title, content and force values go into the arguments Bundle; the listener is
         * kept only in the fragment field set below.
         */
        public UpgradeDialog build(){
            UpgradeDialog upgradeDialog = new UpgradeDialog();
            Bundle args = new Bundle();
            args.putString(TITLE, titleStr);
            args.putString(CONTENT, content);
            args.putBoolean(IS_FORCE,isFroce);
            upgradeDialog.setArguments(args);

            upgradeDialog.setOnBtnClickListener(onBtnClickListener);
            return upgradeDialog;
        }
    }


    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener){
       this.mOnBtnClickListener = onBtnClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the dialog, so it ends only through one of
        // its buttons.
        setCancelable(false);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window title bar is removed, and the title is shown in the layout's own TextView
        // instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_upgrade_layout,container,false);

        title = (TextView) v.findViewById(R.id.title);
        content = (TextView) v.findViewById(R.id.content);
        btnCancel = (TextView) v.findViewById(R.id.bt_cancel);
        btnConfirm = (TextView) v.findViewById(R.id.bt_confirm);

       // When the title is empty, the title view keeps whatever text the layout gives it.
       if (!TextUtils.isEmpty(SafeUtils.getStringExtra(getArguments(), TITLE)))
            title.setText(SafeUtils.getStringExtra(getArguments(), TITLE));

       if (!TextUtils.isEmpty(SafeUtils.getStringExtra(getArguments(), CONTENT)) )
           content.setText(SafeUtils.getStringExtra(getArguments(), CONTENT));
       else
           content.setVisibility(View.GONE);

       // For a forced upgrade only confirm stays visible, and with setCancelable(false) confirm is
       // then the only way to close the dialog.
       if(SafeUtils.getBooleanExtra(getArguments(), IS_FORCE))btnCancel.setVisibility(View.GONE);


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null listener is allowed; the button then only dismisses.
                if (mOnBtnClickListener != null)
                    mOnBtnClickListener.onCancelClick();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnBtnClickListener != null)
                    mOnBtnClickListener.onConfirmClick();
            }
        });

        // The background drawable is applied only when the dialog has a window.
        if(getDialog().getWindow()!=null)
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        return v;
    }

    /** Button callbacks under the names the about screen uses. */
    public interface UpgradeDialogListener {
        void onConfirm();

        void onCancel();
    }

    /** Builder under the names the about screen uses; it fills a Builder. */
    public static class UpgradeDialogBuilder {
        private final Builder builder = new Builder();

        public UpgradeDialogBuilder setTitle(String title) {
            builder.setTitleStr(title);
            return this;
        }

        public UpgradeDialogBuilder setInfo(String info) {
            builder.setContentInfo(info);
            return this;
        }

        public UpgradeDialogBuilder setForce(boolean force) {
            builder.setFroce(force);
            return this;
        }

        /**
         * Wraps the listener so that onCancelClick calls onCancel and onConfirmClick calls
         * onConfirm.
         */
        public UpgradeDialogBuilder setListener(final UpgradeDialogListener listener) {
            builder.setOnBtnClickListener(new OnBtnClickListener() {
                @Override
                public void onCancelClick() {
                    listener.onCancel();
                }

                @Override
                public void onConfirmClick() {
                    listener.onConfirm();
                }
            });
            return this;
        }

        /**
         * Each call returns a new UpgradeDialog built from the values set so far.
         */
        public UpgradeDialog build() {
            return builder.build();
        }
    }
}
