/*
 * Shows a grid dialog of share targets and sends fixed content to WeChat, QQ or Qzone through
 * ShareWrapper. onCreate shows the dialog and then creates the wrapper, which also handles any
 * WeChat intent that started this activity. Item clicks run after onCreate returns, so mWrapper is
 * set by then. The WeChat (IWXAPIEventHandler) and QQ (IUiListener) callbacks and onActivityResult
 * report what happened through short toasts, and onActivityResult also passes the result to the
 * wrapper.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareActivity extends AsyncActivity implements AdapterView.OnItemClickListener, IWXAPIEventHandler, IUiListener {

    protected ShareWrapper mWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showShareDialog();
        mWrapper = new ShareWrapper(this);
        // 处理微信所传递过来的请求命令。
        mWrapper.handleWxIntent(getIntent(), this);
    }

    private void showShareDialog() {
        Dialog dialog = new Dialog(this, R.style.campus_theme_dialog);
        View contentView = getLayoutInflater().inflate(R.layout.pmd_campus_post_order_share_dialog, null);
        GridView grid = (GridView) contentView.findViewById(R.id.grid);

        // Titles and icons come from two parallel array resources; item positions 0 to 3 must
        // match the order used in onItemClick.
        grid.setAdapter(ShareAdapterFactory.create(this,
                R.array.campus_post_order_share_titles,
                R.array.campus_post_order_share_icons_square));
        grid.setOnItemClickListener(this);
        dialog.setContentView(contentView);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 both go to WeChat with flag 0 or 1 and need the WeChat app installed;
        // 2 is Qzone, 3 is QQ, and other positions do nothing.
        switch (position) {
            case 0:
                if (mWrapper.isWXAppInstalled()) {
                    shareWeb(0);
                } else {
                    showToastRes(R.string.campus_post_order_share_wechat_not_installed);
                }
                break;
            case 1:
                if (mWrapper.isWXAppInstalled()) {
                    shareWeb(1);
                } else {
                    showToastRes(R.string.campus_post_order_share_wechat_not_installed);
                }
                break;
            case 2:
                shareToQzone();
                break;
            case 3:
                shareToQQ();
                break;
            default:
                break;
        }
    }

    /***************************** qzone ***********************************/

    @Override
    public void onComplete(Object response) {
        // A null response is ignored; otherwise its class and text are shown as two toasts.
        if (null == response) {
            return;
        }
        showToast2(response.getClass().toString());
        showToast2(response.toString());
    }

    @Override
    public void onError(UiError e) {

    }

    @Override
    public void onCancel() {
        showToast2("取消分享到QQ/空间");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        showToast2(requestCode + " " + resultCode);

        // The result is passed on to the wrapper after the toast.
        mWrapper.onActivityResult(requestCode, resultCode, data);
    }
    /***************************** qzone ***********************************/


    @Override
    public void onReq(BaseReq req) {
        showToast2(req + "");
    }

    @Override
    public void onResp(BaseResp resp) {
        showToast2(resp + "");

    }

    private void shareWeb(int flag) {
        // The app logo is decoded on each share and used as the WeChat thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        mWrapper.shareWebpageToWeChat(flag, "http://m.baidu.com/", thumb, "这里填写标题", "这里填写内容");
    }

    private void shareToQzone() {
        mWrapper.shareToQzone("http://connect.qq.com/","http://img3.cache.netease.com/photo/0005/2013-03-07/8PBKS8G400BV0005.jpg","标题-QQ空间","summary");
    }

    private void shareToQQ() {
        mWrapper.shareToQqDefault("http://connect.qq.com/","http://img3.cache.netease.com/photo/0005/2013-03-07/8PBKS8G400BV0005.jpg","标题","summary");
    }

    /**
     * Shows plain text; showToastRes below takes a string resource id instead.
     */
    private void showToast2(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void showToastRes(int textRes) {
        Toast.makeText(this, textRes, Toast.LENGTH_SHORT).show();
    }


}
