/*
 * Bottom dialog that shows a grid of share targets. Picking one dismisses the dialog and shares
 * the hosting WebActivity's current page (URL, title, content, picture) through that activity's
 * ShareWrapper. A grid position maps straight to PLATFORMS, so the adapter from
 * ShareAdapterFactory.createDefault must list its items in the same order. shareToPlatform is
 * static and takes its data as arguments. It checks that the target app is installed before it
 * calls ShareWrapper, and shows a toast if it is not.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.PackageUtils;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.activity.WebActivity;
import com.tencent.PmdCampus.view.order.BottomDialogFragment;
import com.tencent.PmdCampus.view.order.activity.ShareAdapterFactory;
import com.tencent.PmdCampus.view.order.activity.ShareWrapper;

public class ShareDialogFragment extends BottomDialogFragment implements View.OnClickListener,
    AdapterView.OnItemClickListener {

    private static final String SHARE_PLATFORM_NAME_WECHAT = "wechat";
    private static final String SHARE_PLATFORM_NAME_WECHAT_TIMELINE = "timeline";
    private static final String SHARE_PLATFORM_NAME_QZONE = "qzone";
    private static final String SHARE_PLATFORM_NAME_QQ = "qq";

    /**
     * The order is the contract with the grid: position 0 is WeChat chat, 1 is timeline, 2 is
     * Qzone and 3 is QQ.
     */
    private static final String[] PLATFORMS = new String[] {SHARE_PLATFORM_NAME_WECHAT,
        SHARE_PLATFORM_NAME_WECHAT_TIMELINE, SHARE_PLATFORM_NAME_QZONE, SHARE_PLATFORM_NAME_QQ};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pmd_campus_post_order_share, container, false);
        TextView title = (TextView) ViewUtils.findView(view, R.id.campus_post_order_share_dialog_title);
        title.setText(R.string.campus_web_activity_share_dialog_title);
        GridView gridView = (GridView) view.findViewById(R.id.grid);
        // The items must appear in the same order as PLATFORMS, because onItemClick uses the grid
        // position as an index into that array.
        ListAdapter adapter = ShareAdapterFactory.createDefault(getActivity());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // The cancel button is the only view wired to onClick, which just closes the dialog.
        view.findViewById(R.id.campus_dial_dialog_fragment_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();

        // The cast assumes the host is a WebActivity; any other host throws ClassCastException.
        // The null check covers a fragment that is no longer attached.
        WebActivity w = (WebActivity) getActivity();
        if (w != null) {
            String shareUrl = w.getShareUrl();
            ShareWrapper shareWrapper = w.getShareActivityWrapper();
            shareToPlatform(PLATFORMS[position], w.getShareTitle(), w.getShareContent(), w.getSharePicUrl(), shareUrl,
                w, shareWrapper);
        }
    }

    /**
     * A platform string that matches none of the four names does nothing. Both WeChat paths send
     * the bundled logo bitmap as the thumbnail and ignore iconUrl, while the QQ and Qzone paths
     * pass iconUrl on.
     */
    public static void shareToPlatform(String platform, String title, String content, String iconUrl,
        String shareUrl, AsyncActivity activity, ShareWrapper shareWrapper) {
        if (SHARE_PLATFORM_NAME_WECHAT.equals(platform)) {
            if (shareWrapper.isWXAppInstalled()) {
                // scene 0: chat session
                shareWrapper.shareWebpageToWeChat(0, shareUrl,
                    BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo152), title, content);
            } else {
                activity.showToast(R.string.campus_post_order_share_wechat_not_installed);
            }
        } else if (SHARE_PLATFORM_NAME_WECHAT_TIMELINE.equals(platform)) {
            if (shareWrapper.isWXAppInstalled()) {
                // scene 1: timeline
                shareWrapper.shareWebpageToWeChat(1, shareUrl,
                    BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo152), title, content);
            } else {
                activity.showToast(R.string.campus_post_order_share_wechat_not_installed);
            }
        } else if (SHARE_PLATFORM_NAME_QZONE.equals(platform)) {
            // Qzone sharing is allowed if either the QQ app or the Qzone app is installed, while
            // plain QQ sharing below requires the QQ package itself.
            if (PackageUtils.isPackageInstalled(activity, "com.tencent.mobileqq")
                || PackageUtils.isPackageInstalled(activity, "com.qzone")) {
                shareWrapper.shareToQzone(shareUrl, iconUrl, title, content);
            } else {
                activity.showToast(R.string.campus_post_order_share_qq_qzone_not_installed);
            }
        } else if (SHARE_PLATFORM_NAME_QQ.equals(platform)) {
            if (PackageUtils.isPackageInstalled(activity, "com.tencent.mobileqq")) {
                shareWrapper.shareToQqDefault(shareUrl, iconUrl, title, content);
            } else {
                activity.showToast(R.string.campus_post_order_share_qq_not_installed);
            }
        }
    }
}
