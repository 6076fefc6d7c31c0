/*
 * Shows one bundled help page in a WebView, chosen by the GO_TO_STYLE integer in the launching
 * intent. onCreate runs setupView to find the WebView, then initData to map the code to a title
 * and asset URL and load it, then setupFakeActionbar to show that title; this order matters
 * because each step uses fields set by the one before. The back key walks the WebView's history
 * before leaving the screen.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.AsyncActivity;

/**
 * 帮忙必读页面
 * */
public class UserHelpDetailActivity extends AsyncActivity {
	
	//打开方式
	public static final String GO_TO_STYLE = "go_to_style";
	//规则
	public static final int GO_TO_RULE = 1;
	//公约
	public static final int GO_TO_PACT = 2;
	//协议
	public static final int GO_TO_TREATY = 3;
	//问题
	public static final int GO_TO_PROBLEM = 4;
	//红包规则
	public static final int GO_TO_RED_PACKET_RULE = 5;
	//软件许可
	public static final int GO_TO_LICENSE = 6;

	/**
	 * Found in setupView; initData and onKeyDown dereference it, so setupView must run first.
	 */
	private WebView webView;
	private String filePath = "";
	/**
	 * Set only by initData's switch; stays null if the code matches no case.
	 */
	private String mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getToolBar().setVisibility(View.GONE);

		setSubContentView(R.layout.campus_user_help_detail_activity);
		setNeedLogin(false);
		setupView();
		// Must run after setupView, which assigns webView, and before setupFakeActionbar, which
		// reads mTitle.
		initData();

		setupFakeActionbar();
	}
	
	@Override
	protected void setupView() {
		super.setupView();
		webView = (WebView) findViewById(R.id.campus_user_help_activity_webview);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			// WebView's searchBoxJavaBridge_ interface is a known security hole
			// that lets an attacker run java code, so remove it.
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
	}

	@Override
	protected void initData() {
		super.initData();
		Intent intent = getIntent();
		// A missing extra defaults to GO_TO_RULE; an unknown value such as 7 matches no case,
		// leaving mTitle null and filePath at its initial value.
		int styleToGo = intent.getIntExtra(GO_TO_STYLE, GO_TO_RULE);
		switch(styleToGo){
		case GO_TO_RULE:
			mTitle = "帮忙规则";
			filePath = "file:///android_asset/help_rule.html";
			break;
		case GO_TO_PACT:
			mTitle = "帮忙公约";
			filePath = "file:///android_asset/help_pact.html";
			break;
		case GO_TO_TREATY:
			mTitle = "帮忙协议";
			filePath = "file:///android_asset/help_treaty.html";
			break;
		case GO_TO_PROBLEM:
			mTitle = "常见问题";
			filePath = "file:///android_asset/help_problem.html";
			break;
		case GO_TO_RED_PACKET_RULE:
			mTitle = "帮忙规则";
			// Same rule page as GO_TO_RULE with a fragment added, so the page opens scrolled to
			// that section under the same title.
			filePath = "file:///android_asset/help_rule.html#hongbaoshuoming";
			break;
		case GO_TO_LICENSE:
			mTitle = "软件许可及服务协议";
			filePath = "file:///android_asset/help_license.html";
			break;
		}
		// The URL is loaded before the settings below are applied; the load completes
		// asynchronously, after this method returns.
		webView.loadUrl(filePath);
		
		WebSettings ws = webView.getSettings();
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setBuiltInZoomControls(true);
		// Setting a plain WebViewClient makes links open inside this WebView instead of handing
		// them to an external browser, which is what gives goBack history to use.
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void setupFakeActionbar() {
		try {
			super.setupFakeActionbar();
			setFakeActionBarTitle(mTitle);
		} catch (ActionBarNotIncludeException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back steps through pages visited inside the WebView and consumes the key; with no
		// history left it falls through to the default back handling, which closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			if (webView.canGoBack())
				webView.goBack();
			else
				finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
