/*
 * Shows the bundled license HTML page from the app assets in a WebView with wide viewport,
 * overview mode and zoom controls. The back key steps back through the WebView's page history
 * before it leaves the screen.
 */
package com.tencent.PmdCampus.view;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;

public class LicenseDetailActivity extends BaseActivity {

    /**
     * Asset URL of the license page bundled with the app.
     */
    public static final String LICENSE_PATH = "file:///android_asset/help_license.html";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_detail);
        webView = (WebView)findViewById(R.id.wb_license_detail);
        webView.loadUrl(LICENSE_PATH);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        // A plain WebViewClient keeps link clicks loading inside this WebView instead of handing
        // them to another app.
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ){
            // Remove JavaScript interfaces the system may expose to page scripts
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the WebView has history to go back to; otherwise the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
