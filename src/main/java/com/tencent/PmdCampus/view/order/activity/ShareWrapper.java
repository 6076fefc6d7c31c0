/*
 * Holds the QQ and WeChat SDK clients for one activity. The constructor creates both clients from
 * the application context and registers the app with WeChat, so an instance can share as soon as
 * it exists. WeChat shares are built as webpage messages and sent with sendReq. QQ and Qzone
 * shares are parameter bundles whose outcome reaches a ShareListener, and the host forwards its
 * activity results through onActivityResult for the QQ SDK.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class ShareWrapper {

	/**
	 * Shared handler that ignores every request and response; passing it to handleWxIntent
	 * processes an intent without acting on its content.
	 */
	public static final IWXAPIEventHandler noOpHandler = new EmptyWxEventHandler();

	/**
	 * Package-visible so that ShareListener can show toasts and write results against it.
	 */
	AsyncActivity activity;
	protected Tencent qqApi;
	protected IWXAPI wxApi;
	/**
	 * Built with this wrapper so its callbacks read the activity through it; it serves every Qzone
	 * share and shareToQqDefault.
	 */
	private final IUiListener qqListener = new ShareListener(this);

	public ShareWrapper(AsyncActivity activity) {
		super();
		this.activity = activity;
		qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
		wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	/**
	 * 分享网页到微信
	 * 
	 * @param type
	 *            0 分享给微信好友 1 分享到微信朋友圈
	 * @param webUrl
	 *            被转链接（网页打开）
	 * @param thumb
	 *            缩略图
	 * @param title
	 *            消息标题
	 * @param desc
	 *            消息描述
	 */
	public void shareWebpageToWeChat(int type, String webUrl, Bitmap thumb, String title, String desc) {

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webUrl;

		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		msg.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Appending the current time in milliseconds gives each request its own transaction id,
		// unless two requests fall in the same millisecond.
		req.transaction = "share_transation" + String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Only 0 selects the friend session; any other value posts to the timeline.
		req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}

	/**
	 * 分享到QQ空间
	 * 
	 * @param targetUrl
	 *            被分享出去的链接地址
	 * @param imgUrl
	 *            缩略图
	 * @param title
	 *            消息标题
	 * @param summary
	 *            消息描述
	 */
	public void shareToQzone(String targetUrl, String imgUrl, String title, String summary) {

		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(imgUrl);
		// Qzone takes the image as a one-element list, whereas shareToQq passes a single string
		// under the same key.
		params.putStringArrayList("imageUrl", imageUrls);

		qqApi.shareToQzone(activity, params, qqListener);
	}

	/**
	 * 分享到QQ
	 * 
	 * @param targetUrl
	 *            分享出去的链接地址
	 * @param imgUrl
	 *            缩略图
	 * @param title
	 *            消息标题
	 * @param summary
	 *            消息描述
	 */
	public void shareToQq(String targetUrl, String imgUrl, String title, String summary, IUiListener listener) {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("targetUrl", targetUrl);
		params.putString("title", title);
		params.putString("imageUrl", imgUrl);
		params.putString("summary", summary);
		params.putString("appName", "同学我来了YOUR_QQ_APP_ID");

		// Results go to the listener passed in rather than to qqListener, so callers can handle
		// them themselves.
		qqApi.shareToQQ(activity, params, listener);
	}

	public void shareToQqDefault(String targetUrl, String imgUrl, String title, String summary) {
		shareToQq(targetUrl, imgUrl, title, summary, qqListener);
	}

	public void handleWxIntent(Intent intent, IWXAPIEventHandler eventHandler) {
		this.wxApi.handleIntent(intent, eventHandler);
	}

	/**
	 * The host activity must call this from its own onActivityResult for the QQ SDK to receive the
	 * result of a share.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		this.qqApi.onActivityResult(requestCode, resultCode, data);
	}

	public boolean isWXAppInstalled() {
		return this.wxApi.isWXAppInstalled();
	}
}
