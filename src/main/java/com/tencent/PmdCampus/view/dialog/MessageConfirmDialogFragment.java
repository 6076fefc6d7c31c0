/*
 * Shows a two-button confirm dialog. Builder.build puts the title, subtitle and button label
 * values into the arguments and hands the OnButtonClickListener straight to the fragment, and
 * onCreateView reads the arguments back to fill the views. Either button dismisses the dialog
 * first and then calls the matching listener method if one is set. A zero value hides the subtitle
 * or the cancel button, while a zero title falls back to the text title or the notice string.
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

/**
 * 按钮对话框
 */
public class MessageConfirmDialogFragment extends DialogFragment {
    /**
     * Argument keys written by Builder.build and read in onCreateView.
     */
    public static final String TITLE = "titleRes";
    public static final String SUBTITLE = "subtitleRes";
    public static final String CANCELTEXT = "cancelText";
    public static final String CONFIRMTEXT = "confirmText";
    public static final String TITLE_STR = "titleResStr";
    TextView title;
    TextView subtitle;
    TextView btnCancel;
    TextView btnConfirm;
    /**
     * Set by build or setOnButtonClickListener and held only in this field, not in the arguments,
     * so a recreated fragment has no listener until one is set again.
     */
    OnButtonClickListener mOnButtonClickListener;

    /**
     * 按钮对话框参数
     */
    public static class Builder {
        /**
         * Zero title and subtitle mean unset; titleStr has no default, so a builder given neither
         * title makes the dialog show the notice string.
         */
        private int titleRes = 0;
        private String titleStr;
        private int subtitleRes = 0;
        private int btnCancelTextRes = R.string.btn_cancel_text;
        private int btnConfirmTextRes = R.string.btn_confirm_text;
        private OnButtonClickListener onConfirmClickListener;

        /**
         * 设置标题
         * @param titleRes 标题
         * @return 参数
         */
        public Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        /**
         * 设置标题文字
         * @param titleStr 标题文字
         * @return 参数
         */
        public Builder setTitleStr(String titleStr) {
            this.titleStr = titleStr;
            return this;
        }

        /**
         * 设置副标题
         * @param subtitleRes 副标题
         * @return 参数
         */
        public Builder setSubtitleRes(int subtitleRes) {
            this.subtitleRes = subtitleRes;
            return this;
        }


        /**
         * 设置取消按钮文字
         * @param btnCancelTextRes 取消按钮文字
         * @return 参数
         */
        public Builder setCancelText(int btnCancelTextRes) {
            this.btnCancelTextRes = btnCancelTextRes;
            return this;
        }

        /**
         * 设置确认按钮文字
         * @param btnConfirmTextRes 确认按钮文字
         * @return 参数
         */
        public Builder setConfirmText(int btnConfirmTextRes) {
            this.btnConfirmTextRes = btnConfirmTextRes;
            return this;
        }

        /**
         * 设置监听
         * @param listener 监听
         * @return 参数
         */
        public Builder setOnConfirmClickListener(OnButtonClickListener listener) {
            this.onConfirmClickListener = listener;
            return this;
        }

        /**
         * 生成对话框UI
         * @return 对话框
         */
        public MessageConfirmDialogFragment build() {
            final MessageConfirmDialogFragment fragment = new MessageConfirmDialogFragment();
            final Bundle bundle = new Bundle();
            bundle.putInt(TITLE, titleRes);
            bundle.putString(TITLE_STR, titleStr);
            bundle.putInt(SUBTITLE, subtitleRes);
            bundle.putInt(CANCELTEXT, btnCancelTextRes);
            bundle.putInt(CONFIRMTEXT, btnConfirmTextRes);
            fragment.setArguments(bundle);
            // The listener skips the bundle and goes straight onto the new instance.
            fragment.setOnButtonClickListener(onConfirmClickListener);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_confirm_dialog, container, false);
        title = (TextView) view.findViewById(R.id.title);
        subtitle = (TextView) view.findViewById(R.id.sub_title);
        btnCancel = (TextView) view.findViewById(R.id.bt_cancel);
        btnConfirm = (TextView) view.findViewById(R.id.bt_confirm);
        // Title order: a non-zero titleRes wins, then a non-empty titleStr, then the notice
        // string; setTitleStr("Delete?") alone shows Delete?, but adding a non-zero setTitleRes
        // shows that resource instead.
        if (SafeUtils.getIntExtra(getArguments(), TITLE) == 0) {
            if(!TextUtils.isEmpty(SafeUtils.getStringExtra(getArguments(), TITLE_STR))) {
                title.setText(SafeUtils.getStringExtra(getArguments(), TITLE_STR));
            }else {
                title.setText(R.string.notice);
            }
        } else {
            title.setText(SafeUtils.getIntExtra(getArguments(), TITLE));
        }
        if (SafeUtils.getIntExtra(getArguments(), SUBTITLE) == 0) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setText(SafeUtils.getIntExtra(getArguments(), SUBTITLE));
        }

        // The cancel label defaults to btn_cancel_text, so the button is hidden only after
        // setCancelText(0), which leaves a single-button dialog.
        if (SafeUtils.getIntExtra(getArguments(), CANCELTEXT) == 0) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setText(SafeUtils.getIntExtra(getArguments(), CANCELTEXT));
        }
        // The confirm label has no hide case and is set straight from its id.
        btnConfirm.setText(SafeUtils.getIntExtra(getArguments(), CONFIRMTEXT));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so the listener is called with the dialog
                // already closing.
                dismiss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onCancelClick();
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onConfirmClick();
                }
            }
        });
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        return view;
    }

    /**
     * 回调
     */
    public interface OnButtonClickListener {
        public  void onCancelClick();
        public  void onConfirmClick();
    }

    public void setOnButtonClickListener(OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }
}
