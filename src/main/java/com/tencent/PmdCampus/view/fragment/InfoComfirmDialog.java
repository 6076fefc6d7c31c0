/*
 * A two-button confirmation dialog fragment. newInstance packs the title, subtitle and both button
 * labels into the arguments bundle, and onCreateView reads them back into the inflated layout.
 * onClick routes the ok and cancel taps to an optional DiaglogInterFace listener and dismisses the
 * dialog. Both setters return the same instance so they can be chained after newInstance. The
 * cancel flag must be set before the view is built, while the listener is only read at click time.
 */
package com.tencent.PmdCampus.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.ViewUtils;
import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;

public class InfoComfirmDialog extends ForceShowDialogFragment implements View.OnClickListener {
    //标题
    protected static final String KEY_TITLE = "com.tencent.PmdCampus.view.fragment.TITLE";

    //副标题
    private static final String KEY_SUB_TITLE = "com.tencent.PmdCampus.view.fragment.SUB_TITLE";

    //确定按钮文本
    private static final String KEY_OK_BTN_TEXT = "com.tencent.PmdCampus.view.fragment.OK_BTN_TEXT";

    //取消按钮文本
    private static final String KEY_CANCEL_BTN_TEXT = "com.tencent.PmdCampus.view.fragment.CANCEL_BTN_TEXT";


    /**
     * Optional listener. When it is null, a tap only dismisses the dialog.
     */
    private DiaglogInterFace mDiaglogInterFace;

    private TextView mTitle;

    private TextView mSubTitle;

    private TextView mOkBtnText;

    private TextView mCancelBtnText;

    /**
     * Read only once, in onCreateView. It is false by default, so back press and outside touches
     * leave the dialog open unless setDialogCancelable(true) ran before the view was built.
     */
    private boolean mCancelable = false;


    public static InfoComfirmDialog newInstance(String title, String subtitle, String okstr) {
        // Passes null as the cancel label. onCreateView only replaces the layout's own cancel text
        // when the label read back is non-empty.
        return newInstance(title, subtitle, okstr, null);
    }


    public static InfoComfirmDialog newInstance(String title, String subtitle, String okstr, String cancleStr) {
        Bundle args = new Bundle();
        InfoComfirmDialog fragment = new InfoComfirmDialog();

        args.putString(KEY_TITLE, title);
        args.putString(KEY_SUB_TITLE, subtitle);
        args.putString(KEY_OK_BTN_TEXT, okstr);
        args.putString(KEY_CANCEL_BTN_TEXT, cancleStr);

        fragment.setArguments(args);
        return fragment;
    }


    protected int getContentResourceId() {
        return R.layout.fragment_simple_alert_dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog's content view is set, which
        // DialogFragment does only after onCreateDialog returns. Without it a platform title bar
        // would sit above the custom layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentResourceId(), container, false);


        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);


        mTitle = (TextView) view.findViewById(R.id.tv_title);

        mSubTitle = (TextView) view.findViewById(R.id.tv_title_sub);

        // The ok and cancel views are both click targets and label holders, so the same views
        // registered above are kept to set their text.
        mOkBtnText = (TextView) view.findViewById(R.id.tv_ok);
        mCancelBtnText = (TextView) view.findViewById(R.id.tv_cancel);


        ViewUtils.setTextOrHide(mTitle, SafeExtras.safeGetString(getArguments(), KEY_TITLE));
        ViewUtils.setTextOrHide(mSubTitle, SafeExtras.safeGetString(getArguments(), KEY_SUB_TITLE));

        // Labels only override the layout text when non-empty, so a missing label keeps the
        // default button text.
        String okstr = SafeExtras.safeGetString(getArguments(), KEY_OK_BTN_TEXT);
        if (!TextUtils.isEmpty(okstr)) {
            mOkBtnText.setText(okstr);
        }

        String cancelStr = SafeExtras.safeGetString(getArguments(), KEY_CANCEL_BTN_TEXT);
        if (!TextUtils.isEmpty(cancelStr)) {
            mCancelBtnText.setText(cancelStr);
        }


        // getDialog() is null when the fragment is used as a plain embedded fragment rather than
        // shown as a dialog, hence the null checks.
        Dialog dialog = getDialog();

        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // A transparent window background removes the default dialog frame, so only the
                // inflated layout's own drawing shows.
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
            dialog.setCanceledOnTouchOutside(mCancelable);
        }


        // Back-press cancelling follows the same flag as outside-touch cancelling above, so both
        // are either allowed or blocked together.
        setCancelable(mCancelable);
        return view;
    }

    /**
     * Returns this for chaining. Call it before the view is created, for example right after
     * newInstance and before showing, because mCancelable is only read in onCreateView.
     */
    public InfoComfirmDialog setDialogCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }


    @Override
    public void onClick(View v) {
        // Cancel dismisses first and then calls onCancel, while ok calls onOk first and then
        // dismisses. Ids not matched here are ignored.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                InfoComfirmDialog.this.dismiss();
                if (mDiaglogInterFace != null) mDiaglogInterFace.onCancel();
                break;

            case R.id.tv_ok:
                if (mDiaglogInterFace != null) mDiaglogInterFace.onOk();
                InfoComfirmDialog.this.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * 取消点击 或则确定 时，回调接口
     */
    public interface DiaglogInterFace {

        public void onOk();

        public void onCancel();

    }

    /**
     * Returns this for chaining. The listener is only looked up when a button is tapped, so it may
     * be set before or after the dialog is shown.
     */
    public InfoComfirmDialog setmDiaglogInterFace(DiaglogInterFace mDiaglogInterFace) {
        this.mDiaglogInterFace = mDiaglogInterFace;
        return this;
    }
}
