/*
 * Bottom sheet that shares the current order to WeChat friends, the WeChat timeline, Qzone or QQ.
 * onCreateView sets the sheet's title from the host activity's order and fills a grid from
 * ShareAdapterFactory. A tapped cell's position picks the platform, and the static helpers build
 * the detail URL, title and body. shareTo then checks that the target app is installed and calls
 * the matching ShareWrapper method. ShareItemClickListener also uses these helpers, so they take
 * the context and order as arguments instead of reading fragment state.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.PackageUtils;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.order.BottomDialogFragment;
import com.tencent.PmdCampus.view.order.PriceUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import cn.edu.hust.cm.commons.CollectionUtils;

import java.util.Random;

public class ShareDialogFragment extends BottomDialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.pmd_campus_post_order_share, container, false);
		TextView tv = (TextView) ViewUtils.findView(mainView, R.id.campus_post_order_share_dialog_title);
		// The host must be an OrderDetailActivity or the cast throws. With no order, or one that
		// is neither multiple nor normal, the layout's own title text stays.
		Order order = ((OrderDetailActivity) getActivity()).getOrder();
		if (order != null) {
			if (order.isMultiple()) {
				tv.setText(R.string.order_detail_activity_multiple_order_share_title2);
			} else if (order.isNormal()) {
				tv.setText(R.string.order_detail_activity_order_share_title2);
			}
		}
		GridView gv = (GridView) mainView.findViewById(R.id.grid);
		gv.setAdapter(ShareAdapterFactory.createDefault(this.getActivity()));
		gv.setOnItemClickListener(this);
		mainView.findViewById(R.id.campus_dial_dialog_fragment_cancel).setOnClickListener(this);
		return mainView;
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The sheet closes before sharing; getActivity returns null when the fragment is no longer
		// attached, and then nothing is shared.
		dismiss();
		OrderDetailActivity activity = (OrderDetailActivity) getActivity();
		if (activity != null) {
			String url = getDetailUrl(activity, activity.getOrderKey());
			ShareWrapper wrapper = activity.getShareActivityWrapper();
			// Grid positions map by index: 0 wechat, 1 timeline, 2 qzone, 3 qq. A position of 4 or
			// more throws, so the adapter must offer at most these four cells, in this order.
			String platform = (new String[] { "wechat", "timeline", "qzone", "qq" })[position];
			String title = getShareTitle(activity, platform, activity.getOrder());
			String content = getShareContent(activity, platform, activity.getOrder());
			shareTo(platform, title, content, url, activity, wrapper);
		}
	}

	/**
	 * 按平台分享：wechat 微信好友，timeline 微信朋友圈，qzone QQ空间，qq QQ好友
	 */
	public static void shareTo(String platform, String title, String content, String url, AsyncActivity activity, ShareWrapper shareWrapper) {
		// Each platform first checks that its app is present and shows a not-installed toast
		// instead of sharing; an unrecognised platform string does nothing.
		if ("wechat".equals(platform)) {
			if (!shareWrapper.isWXAppInstalled()) {
				activity.showToast(R.string.campus_post_order_share_wechat_not_installed);
			} else {
				// WeChat gets a bitmap thumbnail decoded from the bundled logo, while the QQ
				// targets below get an image URL.
				shareWrapper.shareWebpageToWeChat(SendMessageToWX.Req.WXSceneSession, url, BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo152),
						title, content);
			}
		} else if ("timeline".equals(platform)) {
			if (!shareWrapper.isWXAppInstalled()) {
				activity.showToast(R.string.campus_post_order_share_wechat_not_installed);
			} else {
				shareWrapper.shareWebpageToWeChat(SendMessageToWX.Req.WXSceneTimeline, url, BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo152),
						title, content);
			}
		} else if ("qzone".equals(platform)) {
			// Qzone sharing goes ahead if either of the two packages is installed, while QQ below
			// needs the first one.
			if (!PackageUtils.isPackageInstalled(activity, "com.tencent.mobileqq") && !PackageUtils.isPackageInstalled(activity, "com.qzone")) {
				activity.showToast(R.string.campus_post_order_share_qq_qzone_not_installed);
			} else {
				shareWrapper.shareToQzone(url, "http://cdn.example/images/campus/logo/logo80.png", title, content);
			}
		} else if ("qq".equals(platform)) {
			if (!PackageUtils.isPackageInstalled(activity, "com.tencent.mobileqq")) {
				activity.showToast(R.string.campus_post_order_share_qq_not_installed);
			} else {
				shareWrapper.shareToQqDefault(url, "http://cdn.example/images/campus/logo/logo80.png", title, content);
			}
		}
	}

	public static String getDetailUrl(Context context, Order.OrderKey orderKey) {
		// The web_host string is prefixed with no separator added, so it must supply its own
		// trailing slash. For uid 42 and timestamp 1500, the URL ends in
		// order-detail.php?uid=42&ctime=1500.
		return String.format("%spmdcampus/wx-app/order-detail.php?uid=%s&ctime=%s", context.getString(R.string.web_host), orderKey.uid, orderKey.timestamp);
	}

	public static String getShareTitle(Context context, String platform, Order order) {
		// An empty string is returned for a null order, and for a non-timeline platform when the
		// order is neither multiple nor normal.
		String title = "";
		if (order == null) {
			return title;
		}
		// The maker's nickname fills every title format, so the order must have a maker.
		String nickname = order.getMaker().getNick();
		if ("qzone".equals(platform)) {
			if (order.isMultiple()) {
				title = context.getString(R.string.campus_post_multi_order_share_to_qzone_title, nickname);
			} else if (order.isNormal()) {
				title = context.getString(R.string.campus_post_order_share_to_qzone_title, nickname);
			}
		} else if ("qq".equals(platform)) {
			if (order.isMultiple()) {
				title = context.getString(R.string.campus_post_multi_order_share_to_friend_title, nickname);
			} else if (order.isNormal()) {
				title = context.getString(R.string.campus_post_order_share_to_friend_title, nickname);
			}
		} else if ("wechat".equals(platform)) {
			// WeChat friends reuse the same friend-title strings as QQ.
			if (order.isMultiple()) {
				title = context.getString(R.string.campus_post_multi_order_share_to_friend_title, nickname);
			} else if (order.isNormal()) {
				title = context.getString(R.string.campus_post_order_share_to_friend_title, nickname);
			}
		} else if ("timeline".equals(platform)) {
			if (order.isMultiple()) {
				String[] groups = context.getResources().getStringArray(R.array.campus_post_multi_order_share_to_timeline_titles);
				// Timeline titles are picked at random from a string array, so repeated shares can
				// differ. With three entries, nextInt(3) gives 0, 1 or 2; an empty array makes
				// nextInt throw, so both arrays need at least one entry.
				title = String.format(groups[(new Random().nextInt(groups.length))], nickname);
			} else {
				// This branch takes every non-multiple order, not only normal ones.
				String[] groups = context.getResources().getStringArray(R.array.campus_post_order_share_to_timeline_titles);
				title = String.format(groups[(new Random().nextInt(groups.length))], nickname);
			}
		}
		return title;
	}

	public static String getShareContent(Context context, String platform, Order order) {
		String content = "";
		// An empty content list returns an empty body, which keeps the get(0) calls below in
		// range.
		if (order == null || CollectionUtils.isEmpty(order.getContentList())) {
			return content;
		}
		// Timeline shares always get an empty body, because no branch handles that platform.
		if ("qzone".equals(platform)) {
			if (order.isMultiple()) {
				content = context.getString(R.string.campus_post_multi_order_share_to_qzone_content);
			} else if (order.isNormal()) {
				content = context.getString(R.string.campus_post_order_share_to_qzone_content);
			}
		} else if ("qq".equals(platform)) {
			if (order.isMultiple()) {
				// Bodies for QQ and WeChat friends quote the text of the first content item;
				// normal orders also show the fee converted by PriceUtils.toYuan.
				content = context.getString(R.string.campus_post_multi_order_share_to_friend_content, ((Content) order.getContentList().get(0)).getText());
			} else if (order.isNormal()) {
				content = context.getString(R.string.campus_post_order_share_to_friend_content, PriceUtils.toYuan(context, order.getFee()), ((Content) order.getContentList().get(0))
						.getText());
			}
		} else if ("wechat".equals(platform)) {
			if (order.isMultiple()) {
				content = context.getString(R.string.campus_post_multi_order_share_to_friend_content, ((Content) order.getContentList().get(0)).getText());
			} else if (order.isNormal()) {
				content = context.getString(R.string.campus_post_order_share_to_friend_content, PriceUtils.toYuan(context, order.getFee()), ((Content) order.getContentList().get(0))
						.getText());
			}
		}
		return content;
	}

}
