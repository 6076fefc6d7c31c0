/*
 * Shows invite-sharing targets for QQ and WeChat, each sharing a title, slogan and URL built from
 * InviteActPref and the invite code. A QQ share result comes back through onActivityResult, which
 * Tencent.handleResultData forwards to this activity's onComplete. Other share completions arrive
 * as ShareCompletedEvent on the EventBus, which sets shareReady so onResume can show the dialog.
 * The confirmation dialog is shown only when an invite code exists, and the "dialog" tag keeps it
 * from stacking.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.ShareCompletedEvent;
import com.tencent.PmdCampus.comm.pref.InviteActPref;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.ShareUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.dialog.TipsDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

public class SocialShareActivity extends BaseActivity implements View.OnClickListener, IUiListener {
    public static final String EXTRA_INVITE_CODE = "com.tencent.campusx.extras.EXTRA_INVITE_CODE";

    private LinearLayout qqShareLayout;

    private LinearLayout wxShareLayout;

    private LinearLayout mobileShareLayout;

    private String inviteCode;

    /**
     * Owns the EventBus subscription made in onCreate; it is unsubscribed in onDestroy.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Set by the bus listener and cleared by onResume once the dialog is shown.
     */
    private boolean shareReady;

    /**
     * Uses the running campaign's subtitle when one is set; once the campaign has ended, subTitle
     * stays "" and the default slogan resource is returned.
     */
    public static String getShareSlogan() {
        String subTitle = "";
        if (!InviteActPref.isInviteActEnd(CampusApplication.getAppContext())) {
            subTitle = InviteActPref.getInviteActSubTitle(CampusApplication.getAppContext());
        }
        return TextUtils.isEmpty(subTitle) ?
                CampusApplication.getAppContext().getString(R.string.social_share_activity_share_slogan_no_act)
                : subTitle;
    }

    /**
     * Same fallback as the slogan, except the default title is formatted with the current user's
     * name.
     */
    public static String getShareTitle() {
        String title = "";
        if (!InviteActPref.isInviteActEnd(CampusApplication.getAppContext())) {
            title = InviteActPref.getInviteActTitle(CampusApplication.getAppContext());
        }
        return TextUtils.isEmpty(title) ?
                CampusApplication.getAppContext().getString(R.string.social_share_activity_share_title, CampusApplication.getInstance().getCurrentUser().getName())
                : title;
    }

    /**
     * A non-empty code is placed into ShareUtils.INVITE_URL; without one the fixed download page
     * URL is returned.
     */
    public static String getShareUrl(String inviteCode) {
        return !TextUtils.isEmpty(inviteCode) ?
                String.format(Locale.CHINA, ShareUtils.INVITE_URL, inviteCode)
                : "http://download.example/app/download.php";
    }

    public static void start(Context context, String inviteCode) {
        Intent i = new Intent(context, SocialShareActivity.class);
        i.putExtra(SocialShareActivity.EXTRA_INVITE_CODE, inviteCode);
        context.startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The SDK reads the QQ share result from the intent and calls onComplete, onError or
        // onCancel here.
        Tencent.handleResultData(intent, this);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The mobile row has a listener but no action.
            case R.id.ll_mobile_share:
                break;
            case R.id.ll_qq_share:
                StatHelper.trackCustomEvent(this, "ADD_FRIENDS_INVITE_QQ_FRIENDS_CLICK", new String[0]);
                // Passing this as the listener is what routes the QQ result into onComplete.
                ShareUtils.shareToQqWithListener(this, getShareTitle(), getShareSlogan(), getShareUrl(inviteCode), "http://files.example/logo/logo_v2.png", "site", "campus", this);
                break;
            case R.id.ll_wx_share:
                StatHelper.trackCustomEvent(this, "ADD_FRIENDS_INVITE_WECHAT_FRIENDS_CLICK", new String[0]);
                ShareUtils.shareToWeChat(this, getShareTitle(), getShareSlogan(), getShareUrl(inviteCode), "http://files.example/logo/logo_v2.png");
                break;
        }
    }

    @Override
    public void onComplete(Object o) {
        // Unlike the bus path, this shows the dialog at once, without waiting for onResume.
        if (hasInviteCode()) {
            showShareDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_share);
        if (savedInstanceState != null) {
            inviteCode = SafeExtras.safeGetString(savedInstanceState, EXTRA_INVITE_CODE);
        } else {
            inviteCode = SafeExtras.safeGetStringExtra(getIntent(), EXTRA_INVITE_CODE);
        }
        initViews();
        setListeners();
        // Only ShareCompletedEvent matters; a destroyed activity or a missing code leaves
        // shareReady false.
        EventBus.getInstance().subscribe(subscriptions, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object busEvent) {
                if (busEvent instanceof ShareCompletedEvent) {
                    // The dialog is shown on the next onResume
                    if (!isDestroyed() && hasInviteCode()) {
                        shareReady = true;
                    } else {
                        shareReady = false;
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onError(UiError e) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag after showing means one event yields at most one dialog.
        if (shareReady && hasInviteCode()) {
            showShareDialog();
            shareReady = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_INVITE_CODE, inviteCode);
    }

    private void initViews() {
        qqShareLayout = (LinearLayout) findViewById(R.id.ll_qq_share);
        wxShareLayout = (LinearLayout) findViewById(R.id.ll_wx_share);
        mobileShareLayout = (LinearLayout) findViewById(R.id.ll_mobile_share);
        // The WeChat row is hidden when the API object is null or WeChat is not installed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        if (api == null || !api.isWXAppInstalled()) {
            wxShareLayout.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        qqShareLayout.setOnClickListener(this);
        wxShareLayout.setOnClickListener(this);
        mobileShareLayout.setOnClickListener(this);
    }

    private void showShareDialog() {
        // The tag lookup stops a second dialog when both onComplete and onResume try to show it.
        if (getSupportFragmentManager().findFragmentByTag("dialog") == null) {
            final TipsDialog tipsDialog = TipsDialog.newInstance(getString(R.string.social_share_activity_share_dialog_title), getString(R.string.social_share_activity_share_dialog_message));
            tipsDialog.setConfirmListener(new TipsDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    tipsDialog.dismiss();
                }
            });
            tipsDialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    private boolean hasInviteCode() {
        return !TextUtils.isEmpty(inviteCode);
    }
}
