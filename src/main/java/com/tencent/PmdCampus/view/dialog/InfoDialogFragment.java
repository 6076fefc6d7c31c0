/*
 * Shows a one-button notice dialog whose icon, title, subtitle, subtitle colour and confirm label
 * reach it through the argument bundle that Builder.build fills under the public key constants.
 * onCreateView reads those arguments back and fills the inflated views. The host must call
 * setListener to receive any confirm callback. The disableDismissResponse flag decides where
 * OnConfrimListener fires: from onClick on the confirm button when true, or from onDismiss after
 * every dismissal when false. Because build writes every key, a fragment made by it has each value
 * that onCreateView reads.
 */
package com.tencent.PmdCampus.view.dialog;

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

/**
 * 提示对话框
 */
public class InfoDialogFragment extends DialogFragment implements View.OnClickListener  {
    /**
     * Bundle keys written by Builder.build and read back in onCreateView; both sides use these
     * constants, so a key is changed in one place.
     */
    public static final String TITLE = "titleRes";
    public static final String TITLESTR = "titleStr";
    public static final String SUBTITLE = "subtitleRes";
    public static final String CONFIRMTEXT = "confirmText";
    public static final String ICON = "icon";
    public static final String SUBTITLECOLOR = "subtitlecolor";
    public static final String SUBTITLESTR = "subtitlestr";
    public static final String DISABLEDISMISSRESPONSE = "disableDismissResponse";

    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView btnConfirm;
    ImageView btCancel;
    /**
     * Copied from the arguments only in onCreateView, so it stays false until the view exists, and
     * a dismissal before that goes through the onDismiss path.
     */
    private boolean disableDismissResponse = false;
    /**
     * Set only through setListener and not stored in the arguments, so a fragment the system
     * recreates has no listener until the host sets one again.
     */
    private OnConfrimListener listener;

    public InfoDialogFragment() {
        // Required empty public constructor
    }

    /**
     * 确认按钮监听
     */
    public interface OnConfrimListener {
        public void onConfirmClick();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // With disableDismissResponse true the callback fires here, before dismiss; with
                // it false this test fails and onDismiss delivers it, so a confirm press reports
                // once either way.
                if (listener != null && disableDismissResponse) {
                    listener.onConfirmClick();
                }
                dismiss();
                break;
            case R.id.bt_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the platform title bar so only the inflated layout, with its own title view, is
        // shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_info_dialog, container, false);
        icon = (ImageView) view.findViewById(R.id.icon);
        title = (TextView) view.findViewById(R.id.titleRes);
        subtitle = (TextView) view.findViewById(R.id.sub_title);
        btnConfirm = (TextView) view.findViewById(R.id.bt_confirm);
        btCancel = (ImageView) view.findViewById(R.id.bt_cancel);

        btnConfirm.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        disableDismissResponse = SafeUtils.getBooleanExtra(getArguments(), DISABLEDISMISSRESPONSE);
        // An icon value of 0 hides the icon view; Builder defaults it to 0, so the icon shows only
        // after setIcon with a non-zero drawable id.
        if (SafeUtils.getIntExtra(getArguments(), ICON) == 0) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(SafeUtils.getIntExtra(getArguments(), ICON));
        }
        // The resource title is set first and then replaced by TITLESTR when that string is
        // non-empty, so a text title wins: setTitleStr("Hi") with the default titleRes shows Hi.
        title.setText(SafeUtils.getIntExtra(getArguments(), TITLE));

        if (!TextUtils.isEmpty(SafeUtils.getStringExtra(getArguments(), TITLESTR))) {
            title.setText(SafeUtils.getStringExtra(getArguments(), TITLESTR));
        }
        // Subtitle text is set only for a non-zero resource; unlike the title it has no default,
        // so with both subtitle values unset the view keeps whatever the layout gave it.
        if (SafeUtils.getIntExtra(getArguments(), SUBTITLE) != 0) {
            subtitle.setText(SafeUtils.getIntExtra(getArguments(), SUBTITLE));
        }
        // SUBTITLECOLOR holds a colour resource id that is resolved through getColor, not a colour
        // value; 0 leaves the layout colour.
        if (SafeUtils.getIntExtra(getArguments(), SUBTITLECOLOR) != 0) {
            subtitle.setTextColor(getDialog().getContext().getResources().getColor(
                    SafeUtils.getIntExtra(getArguments(), SUBTITLECOLOR)));
        }
        // Applied after the resource subtitle, so a non-empty SUBTITLESTR replaces it, the same
        // precedence as the title.
        if (!TextUtils.isEmpty(SafeUtils.getStringExtra(getArguments(), SUBTITLESTR))) {
            subtitle.setText(SafeUtils.getStringExtra(getArguments(), SUBTITLESTR));
        }
        // No zero check here: Builder defaults this to btn_confirm_text, so a built fragment
        // carries a label id unless setConfirmText changed it.
        btnConfirm.setText(SafeUtils.getIntExtra(getArguments(), CONFIRMTEXT));
        // The app background drawable replaces the window background, but only when the dialog has
        // a window.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        }
        return view;
    }

    /**
     * Runs on every dismissal, including the confirm and cancel buttons. A confirm press therefore
     * reaches onConfirmClick only from here, unless disableDismissResponse is set, in which case
     * onClick calls it instead.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null && !disableDismissResponse) {
            listener.onConfirmClick();
        }
    }

    /**
     * 设置确认按钮监听
     * @param listener 设置确认监听
     */
    public void setListener(OnConfrimListener listener) {
        this.listener = listener;
    }

    /**
     * 提示对话框参数
     */
    public static class Builder {
        private int icon = 0;
        /**
         * Zero for icon, subtitle and colour means unset to onCreateView, while the title and
         * confirm label start with real string ids so that unset ones still show text.
         */
        private int titleRes = R.string.notice;
        private String titleStr = "";
        private int subtitleRes = 0;
        private int btnConfirmTextRes = R.string.btn_confirm_text;
        private int subTitleColor = 0;
        private String subTitleStr = "";
        private boolean disableDismissResponse = false;

        /**
         * 设置图标
         * @param icon 图标
         * @return 参数
         */
        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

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
         * @param titleStr 标题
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
         * 确认按钮文字
         * @param btnConfirmTextRes 确认按钮文字
         * @return 参数
         */
        public Builder setConfirmText(int btnConfirmTextRes) {
            this.btnConfirmTextRes = btnConfirmTextRes;
            return this;
        }

        /**
         * 设置副标题文字颜色
         * @param subTitleColor 文字颜色
         * @return 参数
         */
        public Builder setSubTitleColor(int subTitleColor) {
            this.subTitleColor = subTitleColor;
            return this;
        }

        /**
         * 设置副标题文字
         * @param subTitleStr 副标题文字
         * @return 参数
         */
        public Builder setSubTitleStr(String subTitleStr) {
            this.subTitleStr = subTitleStr;
            return this;
        }

        /**
         * 设置关闭时不回调
         * @param disableDismissResponse 关闭时不回调
         * @return 参数
         */
        public Builder setDisableDismissResponse(boolean disableDismissResponse) {
            this.disableDismissResponse = disableDismissResponse;
            return this;
        }

        /**
         * 生成界面
         * @return 界面
         */
        public InfoDialogFragment build() {
            // Options travel in the arguments bundle rather than in fields, so they survive
            // recreation of the fragment; the listener is not part of it and must be set on the
            // instance.
            final InfoDialogFragment fragment = new InfoDialogFragment();
            final Bundle bundle = new Bundle();
            bundle.putInt(ICON, icon);
            bundle.putInt(TITLE, titleRes);
            bundle.putString(TITLESTR, titleStr);
            bundle.putInt(SUBTITLE, subtitleRes);
            bundle.putInt(CONFIRMTEXT, btnConfirmTextRes);
            bundle.putInt(SUBTITLECOLOR, subTitleColor);
            bundle.putString(SUBTITLESTR, subTitleStr);
            bundle.putBoolean(DISABLEDISMISSRESPONSE, disableDismissResponse);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
