/*
 * A bottom sheet dialog offers four share targets plus a cancel button, and hands the configured
 * title, description, target URL and image URL to ShareUtils. Callers fill a Builder, and its
 * build() copies every value into a new instance. No value is required, so any unset value reaches
 * ShareUtils as null. init() sets up the window and sends each button to onClick, which starts the
 * chosen share and dismisses the dialog. Only the two QQ branches pass this dialog as the
 * callback, so onComplete, onError, onCancel and mListener are reached only through those shares.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.ShareUtils;
import com.tencent.PmdCampus.comm.widget.BottomDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class ShareBottomFragment extends BottomDialog implements View.OnClickListener, IUiListener {

    /**
     * Notified only from onComplete, that is after a QQ share reports success; may be null.
     */
    private ShareListener mListener;
    private String mTitle;
    private String mDescription;
    private String mTargetUrl;
    private String mImageUrl;

    public interface ShareListener {
        void onShareSuccess();
    }

    public static class Builder {
        private Context context;
        private String mTitle;
        private String mDescription;
        private String mTargetUrl;
        private String mImageUrl;
        private ShareListener mListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(ShareListener listener) {
            this.mListener = listener;
            return this;
        }

        public Builder setmTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setmDescription(String mDescription) {
            this.mDescription = mDescription;
            return this;
        }

        public Builder setmTargetUrl(String mTargetUrl) {
            this.mTargetUrl = mTargetUrl;
            return this;
        }

        public Builder setmImageUrl(String mImageUrl) {
            this.mImageUrl = mImageUrl;
            return this;
        }

        /**
         * Copies the builder's fields straight into the fragment's private fields, which the
         * nested class can reach. Later changes to the builder don't affect a dialog already
         * built.
         */
        public ShareBottomFragment build() {
            ShareBottomFragment fragment = new ShareBottomFragment(context);
            fragment.mTitle = mTitle;
            fragment.mDescription = mDescription;
            fragment.mTargetUrl = mTargetUrl;
            fragment.mImageUrl = mImageUrl;
            fragment.mListener = mListener;
            return fragment;
        }

    }

    public ShareBottomFragment(Context context) {
        super(context);
    }

    public ShareBottomFragment(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ShareBottomFragment(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        super.init();
        // The no-title feature must be requested before setContentView below, because a window
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(),R.color.gray10)));
        setContentView(R.layout.fragment_share_dialog);

        // Every clickable view sends its click to onClick, which tells them apart by view id.
        findViewById(R.id.tv_wechat_friend).setOnClickListener(this);
        findViewById(R.id.tv_wechat_bbs).setOnClickListener(this);
        findViewById(R.id.tv_qq_friends).setOnClickListener(this);
        findViewById(R.id.tv_qq_bbs).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);

    }

    @Override
    public void onCancel() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_wechat_friend:
                ShareUtils.shareToWeChat(getContext(), mTitle, mDescription, mTargetUrl, mImageUrl);
                dismiss();
                break;
            case R.id.tv_wechat_bbs:
                // The timeline share receives mDescription where the friend share passes mTitle,
                // and an empty string in the next text slot.
                ShareUtils.shareToTimeline(getContext(), mDescription, "", mTargetUrl, mImageUrl);
                dismiss();
                break;
            case R.id.tv_qq_friends:
                // This dialog is passed as the listener, so the QQ result comes back through
                // onComplete, onError or onCancel below.
                ShareUtils.shareToQqWithListener(getOwnerActivity(), mTitle, mDescription, mTargetUrl, mImageUrl,"site","campus",this);
                dismiss();
                break;
            case R.id.tv_qq_bbs:
                // A one-element list built from mImageUrl; if no image URL was set, it holds a
                // single null.
                ArrayList<String> picList = new ArrayList<>();
                picList.add(mImageUrl);
                ShareUtils.shareImagesToQq(getOwnerActivity(),mDescription, "", mTargetUrl, picList,this);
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
    public void onComplete(Object o) {
        // The listener is optional; dismiss runs either way, just as in onError and onCancel.
        if(mListener != null){
            mListener.onShareSuccess();
        }
        dismiss();
    }

    @Override
    public void onError(UiError uiError) {
        dismiss();
    }
}
