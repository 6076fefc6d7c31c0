/*
 * A single-button information dialog fragment. newInstance stores the title, subtitle and ok label
 * in the arguments bundle, and onCreateView shows them in the inflated layout and decides whether
 * the dialog can be cancelled. A tap on ok calls the optional DiaglogInterFace.onOk and then
 * dismisses. The setter returns the same instance for chaining and can be called before or after
 * showing, since the listener is only read on click.
 */
package com.tencent.PmdCampus.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.ViewUtils;
import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;

/*
    只有一个”确定“按钮的信息框
 */
public class InfoTipsDialog extends ForceShowDialogFragment
        implements View.OnClickListener {


    /**
     * 确定点击时，回调接口
     */
    public interface DiaglogInterFace {
        public void onOk();
    }

    //标题
    public static final String KEY_TITLE = "com.tencent.PmdCampus.view.fragment.TITLE";

    //副标题
    public static final String KEY_SUB_TITLE = "com.tencent.PmdCampus.view.fragment.SUB_TITLE";

    //确定按钮文本
    public static final String KEY_OK_BTN_TEXT = "com.tencent.PmdCampus.view.fragment.OK_BTN_TEXT";

    //不允许被认为的取消掉Dialog
    public static final String KEY_DONT_CANCELABLE = "com.tencent.PmdCampus.view.fragment.DONT_CANCELABLE";


    /**
     * Optional listener. When it is null, tapping ok only dismisses the dialog.
     */
    private DiaglogInterFace mDiaglogInterFace;

    private TextView mTitle;

    private TextView mSubTitle;

    private TextView mOkBtnText;


    /**
     * Writes the title, subtitle and ok-label keys only. KEY_DONT_CANCELABLE is not set here;
     * onCreateView reads it from the same arguments bundle.
     */
    public static InfoTipsDialog newInstance(String title, String subtitle, String okstr) {
        Bundle args = new Bundle();
        InfoTipsDialog fragment = new InfoTipsDialog();

        args.putString(KEY_TITLE, title);
        args.putString(KEY_SUB_TITLE, subtitle);
        args.putString(KEY_OK_BTN_TEXT, okstr);

        fragment.setArguments(args);
        return fragment;
    }


    protected int getContentResourceId() {
        return R.layout.dialog_info_tips;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentResourceId(), container, false);


        view.findViewById(R.id.tv_ok).setOnClickListener(this);


        mTitle = (TextView) view.findViewById(R.id.tv_title);

        mSubTitle = (TextView) view.findViewById(R.id.tv_title_sub);

        mOkBtnText = (TextView) view.findViewById(R.id.tv_ok);


        ViewUtils.setTextOrHide(mTitle, SafeExtras.safeGetString(getArguments(), KEY_TITLE));
        ViewUtils.setTextOrHide(mSubTitle, SafeExtras.safeGetString(getArguments(), KEY_SUB_TITLE));

        // The ok label only replaces the layout's text when non-empty, so a null or empty label
        // keeps the default.
        String okstr = SafeExtras.safeGetString(getArguments(), KEY_OK_BTN_TEXT);
        if (!TextUtils.isEmpty(okstr)) {
            mOkBtnText.setText(okstr);
        }

        // getDialog() is null when the fragment is not shown as a dialog, so the window styling is
        // skipped in that case.
        Dialog dialog = getDialog();

        if (dialog != null) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }

        }

        // The local holds the KEY_DONT_CANCELABLE value. When it is true, setCancelable(false)
        // blocks back press and outside-touch dismissal; otherwise the dialog stays cancelable.
        boolean mCancelable = SafeExtras.safeGetBoolean(getArguments(), KEY_DONT_CANCELABLE);

        if (mCancelable) {
            setCancelable(false);
        } else {
            setCancelable(true);
        }


        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The callback runs before dismiss, matching the ok order of the two-button dialog.
            case R.id.tv_ok:
                if (mDiaglogInterFace != null) mDiaglogInterFace.onOk();
                InfoTipsDialog.this.dismiss();
                break;

            default:
                break;
        }
    }

    public InfoTipsDialog setmDiaglogInterFace(DiaglogInterFace mDiaglogInterFace) {
        this.mDiaglogInterFace = mDiaglogInterFace;
        return this;
    }
}
