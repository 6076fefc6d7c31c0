package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.dialog.ShareBottomFragment;

import java.io.Serializable;

/**
 * In-app page for a web address: the page to open travels as a WebParam, an optional ShareParam
 * describes how the page is shared.
 */
public class WebActivity extends BaseActivity {

    private static final String INTENT_DATA_WEB_PARAM = "web_param";
    private static final String INTENT_DATA_SHARE_PARAM = "share_param";

    private WebView webView;
    private WebParam webParam;
    private ShareParam shareParam;

    public static class WebParam implements Serializable {
        public String url;
        public String title;
        public boolean asBack;
        public boolean needLogin;
        public boolean isAdPage;
        public boolean useWebTitle;

        public WebParam(String url) {
            this.url = url;
        }
    }

    public static class ShareParam implements Serializable {
        public String title;
        public String url;
        public String imageUrl;
        public String desc;
        public String description;

        public ShareParam(String title, String url, String imageUrl) {
            this.title = title;
            this.url = url;
            this.imageUrl = imageUrl;
        }
    }

    public static void launchMe(Context context, WebParam webParam) {
        launchMe(context, webParam, null);
    }

    public static void launchMe(Context context, WebParam webParam, ShareParam shareParam) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INTENT_DATA_WEB_PARAM, webParam);
        intent.putExtra(INTENT_DATA_SHARE_PARAM, shareParam);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webParam = (WebParam) getIntent().getSerializableExtra(INTENT_DATA_WEB_PARAM);
        shareParam = (ShareParam) getIntent().getSerializableExtra(INTENT_DATA_SHARE_PARAM);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (webParam.useWebTitle || TextUtils.isEmpty(webParam.title)) {
                    setTitle(title);
                }
            }
        });
        if (!TextUtils.isEmpty(webParam.title)) {
            setTitle(webParam.title);
        }
        webView.loadUrl(webParam.url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The page is offered for sharing only when its caller gave share data.
        if (shareParam != null) {
            getMenuInflater().inflate(R.menu.activity_web, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            show(new ShareBottomFragment.Builder(this)
                    .setmTitle(shareParam.title)
                    .setmDescription(TextUtils.isEmpty(shareParam.description) ? shareParam.desc : shareParam.description)
                    .setmTargetUrl(shareParam.url)
                    .setmImageUrl(shareParam.imageUrl)
                    .build());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
