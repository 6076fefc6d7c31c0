/*
 * Lets the user share one link (title, url, description, image) to WeChat friends, the WeChat
 * timeline, QQ friends or a QQ image share, all through ShareUtils. The Builder copies its fields
 * onto the dialog. init wires the four share rows and cancel to onClick, and hides both WeChat
 * rows when the WeChat API reports too low a support level. Each share click dismisses the dialog
 * at once. The two QQ calls also pass this dialog as their IUiListener, so a QQ completion, error
 * or cancel lands in onComplete, onError or onCancel.
 */
package com.tencent.PmdCampus.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.ShareUtils;
import com.tencent.PmdCampus.comm.widget.BaseDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class ShareDialog extends BaseDialog implements View.OnClickListener, IUiListener {

	public static class Builder {
		private Context context;
		private OnShareCompleteListener listener;
		
		/**
		 * No Builder setter changes this, so every built dialog gets preferTitle true.
		 */
		private boolean preferTitleFlag = true;
		
		private String title;
		private String url;
		private String description;
		private String imageUrl;

		public Builder(Context ctx) {
			context = ctx;
		}
		
		public Builder setListener(OnShareCompleteListener l) {
			listener = l;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setUrl(String url) {
			this.url = url;
			return this;
		}

		public Builder setDescription(String description) {
			this.description = description;
			return this;
		}

		public Builder setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
			return this;
		}

		/**
		 * Copies each field straight into the dialog's protected fields; any field that was never
		 * set stays null.
		 */
		public ShareDialog build() {
			ShareDialog dialog = new ShareDialog(context);
			dialog.title = title;
			dialog.url = url;
			dialog.description = description;
			dialog.imageUrl = imageUrl;
			dialog.listener = listener;
			dialog.preferTitle = preferTitleFlag;
			return dialog;
		}
		
	}

	protected String title;
	protected String url;
	protected String description;
	protected String imageUrl;

	protected OnShareCompleteListener listener;
	protected boolean preferTitle;

	public ShareDialog(Context context) {
		super(context);
	}

	/**
	 * A subclass may override this to supply another layout, which must still contain all five
	 * clicked ids.
	 */
	protected int getLayoutId() {
		return R.layout.fragment_share_dialog;
	}
	
	private void onInitExtra() {}

	@Override
	protected void init() {
		super.init();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(
				new ColorDrawable(ContextCompat
						.getColor(getContext(), R.color.gray10)));
		setContentView(getLayoutId());

		findViewById(R.id.tv_wechat_friend).setOnClickListener(this);
		findViewById(R.id.tv_wechat_bbs).setOnClickListener(this);
		findViewById(R.id.tv_qq_friends).setOnClickListener(this);
		findViewById(R.id.tv_qq_bbs).setOnClickListener(this);
		findViewById(R.id.bt_cancel).setOnClickListener(this);

		checkWeChatSupport();
		onInitExtra();
	}

	private void checkWeChatSupport() {
		IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
		if (api == null) {
			hideWeChatOptions();
		}
		// Both WeChat rows are hidden when the reported support level is below this value.
		if (api.getWXAppSupportAPI() < 0x21020001) {
			// 553779201 = 0x21020001
			hideWeChatOptions();
		}
	}

	private void hideWeChatOptions() {
		findViewById(R.id.tv_wechat_friend).setVisibility(View.GONE);
		findViewById(R.id.tv_wechat_bbs).setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCancel() {
		dismiss();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.bt_cancel:
			dismiss();
			break;

		case R.id.tv_wechat_friend:
			ShareUtils.shareToWeChat(getContext(), title, url, description, imageUrl);
			dismiss();
			break;

		case R.id.tv_wechat_bbs:
			// Timeline and QQ image shares pass title or url in the title position, depending on
			// preferTitle, and pass "" as the link argument. With preferTitle true and title "Hi",
			// "Hi" is sent and url is not.
			ShareUtils.shareToTimeline(getContext(), preferTitle?title:url, "", description, imageUrl);
			dismiss();
			break;

		case R.id.tv_qq_friends:
			// The QQ calls take the dialog's owner activity rather than its context.
			ShareUtils.shareToQqWithListener(getOwnerActivity(), title, url, description, imageUrl, "site", "campus",this);
			dismiss();
			break;

		case R.id.tv_qq_bbs:
			ArrayList<String> imageData = new ArrayList<String>();
			// The single imageUrl is wrapped in a one-element list, even when it is null.
			imageData.add(imageUrl);
			ShareUtils.shareImagesToQq(getOwnerActivity(), preferTitle?title:url, "", description, imageData, this);
			dismiss();
			break;
		}
	}
	
	
	@Override
	public void onComplete(Object response) {
		if(listener!=null){
			listener.onShared();
		}
		dismiss();
	}

	@Override
	public void onError(UiError error) {
		dismiss();
	}
	
	/**
	 * 分享完成后的回调
	 *
	 */
	public interface OnShareCompleteListener{
		public void onShared();
	}

}
