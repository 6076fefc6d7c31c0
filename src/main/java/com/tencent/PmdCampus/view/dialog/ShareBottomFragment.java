/*
 * Shows a bottom sheet of share targets (two WeChat rows and two QQ rows) for one title,
 * description, link and image supplied through the Builder. init wires the buttons and hides both
 * WeChat rows when the WeChat API cannot be created or reports a supported API level at or below a
 * fixed threshold. Each target passes the fields to a ShareUtils method and dismisses. The two QQ
 * targets pass this dialog as the IUiListener, so a completed share notifies the ShareListener,
 * while errors and cancels just dismiss.
 */
package com.tencent.PmdCampus.view.dialog;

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
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 封装用于分享的样式
 * 
 * 
 */
public class ShareBottomFragment extends BottomDialog implements View.OnClickListener, IUiListener {
    /**
     * Called only from onComplete, so only after a QQ share; WeChat shares never call it. It may
     * be null.
     */
    private ShareListener mListener;

    public static interface ShareListener {
        public void onShareSuccess();
    }

    private String  mTitle;
    private String  mDescription;
    private String  mTargetUrl;
    private String  mImageUrl;

    /**
     * The Builder sets this to true unless told otherwise.
     */
    private boolean mTitleFirst; // 分享到朋友圈和QQ空间时, 用标题还是内容作为文字

    @Override
    protected void init() {
        super.init();
        // Requested before setContentView below, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.gray10)));

        setContentView(R.layout.fragment_share_dialog);
        findViewById(R.id.tv_wechat_friend).setOnClickListener(this);
        findViewById(R.id.tv_wechat_bbs).setOnClickListener(this);
        findViewById(R.id.tv_qq_friends).setOnClickListener(this);
        findViewById(R.id.tv_qq_bbs).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        dealWechat();
        dealQQ();
    }

    private void dealQQ() {
        // 待处理
    }

    private void dealWechat() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER", false);

        // 未能获取微信API
        if (wxApi == null) {
            hideWechatShare();
        // 微信客户端版本不支持分享
        } else if (wxApi.getWXAppSupportAPI() <= 553779201) {
            hideWechatShare();
        }
    }

    private void hideWechatShare() {
        findViewById(R.id.tv_wechat_friend).setVisibility(View.GONE);
        findViewById(R.id.tv_wechat_bbs).setVisibility(View.GONE);
    }

    /**
     * This is IUiListener's cancel callback, not the dialog's: a cancelled QQ share just closes
     * the sheet.
     */
    @Override
    public void onCancel() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bt_cancel:
            dismiss();
            break;
        case R.id.tv_wechat_friend:
            ShareUtils.shareToWeChat(getContext(), mTitle, mDescription, mTargetUrl, mImageUrl);
            dismiss();
            break;
        case R.id.tv_wechat_bbs:
            // The timeline row gets one text, the title or the description depending on
            // mTitleFirst, and an empty second text.
            ShareUtils.shareToTimeline(getContext(), mTitleFirst ? mTitle : mDescription, "", mTargetUrl, mImageUrl);
            dismiss();
            break;
        case R.id.tv_qq_friends:
            // Passes this as the listener, so the result arrives in onComplete, onError or
            // onCancel.
            ShareUtils.shareToQqWithListener(getOwnerActivity(), mTitle, mDescription, mTargetUrl, mImageUrl, "site", "campus",
                    this);
            dismiss();
            break;
        case R.id.tv_qq_bbs:
            // The single image URL goes into a list because this call takes a list. A null
            // mImageUrl still gives one element.
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(mImageUrl);
            ShareUtils.shareImagesToQq(getOwnerActivity(), mTitleFirst ? mTitle : mDescription, "", mTargetUrl, imageUrls,
                    this);
            dismiss();
            break;
        }

    }

    @Override
    public void onComplete(Object response) { // QQ分享完成
        if (mListener != null) {
            mListener.onShareSuccess();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onError(UiError error) {
        dismiss();
    }

    public ShareBottomFragment(Context context) {
        super(context);
    }

    public ShareBottomFragment(Context context, int theme) {
        super(context, theme);
    }

    public ShareBottomFragment(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context   context;
        private String    mTitle;
        private String    mDescription;
        private String    mTargetUrl;
        private String    mImageUrl;
        private ShareListener mListener;
        /**
         * Defaults to true, so the title is used unless setTitleFirst(false) is called.
         */
        private boolean   mTitleFirst = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(ShareListener listener) {
            this.mListener = listener;
            return this;
        }

        public Builder setTitleFirst(boolean titleFirst) {
            this.mTitleFirst = titleFirst;
            return this;
        }

        public Builder setmDescription(String mDescription) {
            this.mDescription = mDescription;
            return this;
        }

        public Builder setmImageUrl(String mImageUrl) {
            this.mImageUrl = mImageUrl;
            return this;
        }

        public Builder setmTargetUrl(String mTargetUrl) {
            this.mTargetUrl = mTargetUrl;
            return this;
        }

        public Builder setmTitle(String mTitle) {
            this.mTitle = mTitle;
            return this;
        }

        /**
         * Copies each field straight into the dialog's private fields, which have no setters of
         * their own. Only the plain-context constructor is used.
         */
        public ShareBottomFragment build() {
            ShareBottomFragment dialog = new ShareBottomFragment(context);
            dialog.mTitle = mTitle;
            dialog.mDescription = mDescription;
            dialog.mTargetUrl = mTargetUrl;
            dialog.mImageUrl = mImageUrl;
            dialog.mListener = mListener;
            dialog.mTitleFirst = mTitleFirst;
            return dialog;
        }

    }
}
