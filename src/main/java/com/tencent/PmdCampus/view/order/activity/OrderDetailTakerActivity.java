/*
 * Runs the order-detail screen for a user who is not the order's maker and may take, deliver,
 * follow (sign up for) or cancel an order. It reacts to callbacks from OrderDetailActivity (take,
 * confirm, cancel, follow, unfollow, detail loaded, user info loaded) by patching currentOrder in
 * place and then refreshing the bottom bar, progress, comments, taker info and menu, instead of
 * reloading the order. Clicks start multi-step flows: the flags waitingUserInfo and
 * waitingOrderDetail tie a click to the callback that later answers it. Dial dialog fragments are
 * told apart by tag, so their shared call and cancel buttons know which dialog fired.
 * onAsyncCallback clears the pending flags and turns error codes into messages or dialogs.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;

import cn.edu.hust.cm.commons.CollectionUtils;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.Follower2;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.view.common.activity.LoginActivity;
import com.tencent.PmdCampus.view.common.activity.WebActivity;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;
import com.tencent.PmdCampus.view.order.OrderTimeUtils;
import com.tencent.PmdCampus.view.setting.activity.CheckIDActivity;
import com.tencent.PmdCampus.view.setting.activity.CheckMobileActivity;
import com.tencent.uaf.async.AsyncResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shares currentOrder, follower, followers, replyAdapter, label, progressDialog and
 * cancelHelpOtherMenuItem with its parent class; none of them are declared here, and most handlers
 * below read or change them.
 */
public class OrderDetailTakerActivity extends OrderDetailActivity {
    /**
     * Built in onCreate and used only by handleSignupResult, which opens the link returned by the
     * web signup page for official orders.
     */
    private AppLinkHandler officialOrderHelper;
    /**
     * Set when the help button is tapped, even before the login check, and reset by every async
     * callback.
     */
    private boolean helpRequested = false;
    /**
     * Set by the follow click just before the account lookup, so onGetUserInfo acts only on a
     * lookup this screen started. It is cleared there on success and in onAsyncCallback on
     * failure, so no stale request is left pending.
     */
    private boolean waitingUserInfo = false;
    /**
     * Set by the follow_info click; the next onQueryOrderDetail then shows the follow dialog once
     * and clears it.
     */
    private boolean waitingOrderDetail = false;
    /**
     * Kept as a field so onDestroy can dismiss it if it is still showing.
     */
    private InputMessageDialog followConfirmDialog;
    OrderConfirmDialog sentConfirmDialog;
    /**
     * pTime of the current user's follow entry, and 0 when not followed. onFollowOrder reads it
     * before updating it, so a value above 0 selects the "followed again" toast; onCancelFollow
     * resets it to 0.
     */
    long followId;
    /**
     * Text of the first content in follower, used as the preset text of the follow dialog. It
     * keeps its old value when follower has no contents.
     */
    String orderContentText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppLinkHandler takes the activity, so it is created in onCreate rather than at field
        // initialisation.
        officialOrderHelper = new AppLinkHandler(this);
    }

    /**
     * Dismisses all three dialogs this class may still have on screen, since an Android dialog
     * left open while its activity is destroyed leaks its window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (takeOrderDialog != null) {
            takeOrderDialog.dismiss();
        }
        if (sentConfirmDialog != null) {
            sentConfirmDialog.dismiss();
        }
        if (followConfirmDialog != null) {
            followConfirmDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // Redraws the bottom bar each time the screen comes back to the foreground, for example
        // from CheckMobileActivity or WebActivity. Before the first order has loaded, currentOrder
        // is null and nothing is redrawn.
        super.onResume();
        if (currentOrder != null) {
            updateBottomBar(currentOrder);
        }
    }

    @Override
    public void onTakeOrder(Order o) {
        super.onTakeOrder(o);
        // The progress dialog shown while the take request ran is closed here; the cancel-help
        // menu item becomes visible because the user is now the taker.
        dismissProgressDialog();
        showCampusToast(R.string.order_detail_activity_taken);
        cancelHelpOtherMenuItem.setVisibility(View.VISIBLE);

        if (currentOrder != null) {
            // Status 2 is set locally instead of reloading the order; only the take time is copied
            // from the server's order.
            currentOrder.setStatus(2);
        	User user = UserSession.getInstance(this).getUser();
        	User userNet = UserInfoPrefs.getSimpleUserInfo(this);
        	// The session user is reused as the taker record: its uid is replaced by the encoded
        	// uid, and school, college, rating and auth come from the cached simple user info. If
        	// there is no session user, the taker becomes null.
        	if(user != null){
            	user.setUid(user.getEncodeUid());
            	user.setSchool(userNet.getSchool());
            	user.setCollege(userNet.getCollege());
            	user.setRating(userNet.getRating());
            	user.setAuth(userNet.getAuth());
        	}
            currentOrder.setTaker(user);
            currentOrder.setTakeTime(o.getTakeTime());

            updateBottomBar(currentOrder);
            updateOrderProgress(currentOrder);
            updateComment(currentOrder);
            updateTakerInfo(currentOrder);
            updateMenu(currentOrder);
        }
    }

    @Override
    public void onTakerConfirm(Order o) {
        // Copies status, taker-confirm time and pay status from o. onAsyncCallback also calls this
        // with a synthetic order built from status 3 and the current time, so the pay status there
        // is whatever a new Order holds.
        super.onTakerConfirm(o);
        dismissProgressDialog();
        cancelHelpOtherMenuItem.setVisibility(View.GONE);
        showCampusToast(R.string.order_detail_activity_sent);

        if (currentOrder != null) {
            currentOrder.setStatus(o.getStatus());
            currentOrder.setTakerconfirmTime(o.getTakerconfirmTime());
            currentOrder.setPayStatus(o.getPayStatus());
            updateBottomBar(currentOrder);
            updateOrderProgress(currentOrder);
            updateComment(currentOrder);
            updateMenu(currentOrder);
            updateFreeOrderImage(currentOrder);
        }
    }

    @Override
    public void onTakerCancelOrder() {
        // Undoing a take puts the order back to status 1 and hides the cancel-help item.
        // updateTakerInfo then redraws the taker section from the order as it stands.
        super.onTakerCancelOrder();
        dismissProgressDialog();
        cancelHelpOtherMenuItem.setVisibility(View.GONE);
        showCampusToast(R.string.order_detail_activity_taker_order_canceled);

        if (currentOrder != null) {
            currentOrder.setStatus(1);
            updateBottomBar(currentOrder);
            updateOrderProgress(currentOrder);
            updateMenu(currentOrder);
            updateComment(currentOrder);
            updateTakerInfo(currentOrder);
        }
    }

    @Override
    public void onGetUserInfo(User user) {
        super.onGetUserInfo(user);

        dismissProgressDialog();
        // Ignores user info that arrives when no follow click is pending. A user without a mobile
        // number is sent to CheckMobileActivity first. A non-network URL shows the local follow
        // dialog: for example an empty or null URL makes isNetworkUrl false. An http or https URL
        // opens WebActivity for request code 2100, and its result comes back through
        // onActivityResult.
        if (waitingUserInfo) {
            waitingUserInfo = false;
            if (TextUtils.isEmpty(user.getMoblie())) {
                ViewUtils.startActivity(this, CheckMobileActivity.class);
            } else if (!URLUtil.isNetworkUrl(currentOrder.getUrl())) {
                showFollowConfirmDialog();
            } else {
                Intent intent = new Intent(this, WebActivity.class);
                // Extras read by WebActivity: the page needs login, has no bottom bar and an empty
                // title, and the URL is the order's own signup page.
                intent.putExtra("NeedLogin", true);
                intent.putExtra("bottombar", false);
                intent.putExtra("title", "");
                intent.putExtra("back_or_close", false);
                intent.putExtra("URL", currentOrder.getUrl());
                startActivityForResult(intent, 2100);
            }
        }
    }

    /**
     * The method name is a string tag. Only "onFollowOrder" and "onCancelFollow" are accepted, and
     * anything else throws IllegalArgumentException. Both branches read follower, so it must
     * already be set (follow) or not yet cleared (cancel).
     */
    private void updateFollowList(String methodName){
        // Adds follower at the head of followers and raises pnum only if no entry is already the
        // same user, so a repeated follow does not count twice. Example: followers [A, B] with
        // follower A stays as it is, while follower C gives [C, A, B] and pnum goes up by 1.
        if ("onFollowOrder".equals(methodName)) {
            boolean followed = false;
            for(Follower2 f : followers){
                if(follower !=null && OrderTimeUtils.isSameUser(f.getmUser(), follower.getmUser())){
                    followed = true;
                    break;
                }
            }
            if(!followed){
                currentOrder.setPnum(currentOrder.getPnum() + 1);
                followers.add(0, follower);
                if(replyAdapter !=  null){
                    replyAdapter.setUser(follower);
                    replyAdapter.notifyDataSetChanged();
                }
            }
        } else if ("onCancelFollow".equals(methodName)){
            // pnum drops by one even when no entry matches. The iterator removes every entry for
            // the same user, so with [C, A, C] and follower C the list becomes [A], and the
            // adapter is refreshed once for each removal.
            currentOrder.setPnum(currentOrder.getPnum() - 1);
            if(!CollectionUtils.isEmpty(followers) && follower != null){
                Iterator<Follower2> it = followers.iterator();
                while(it.hasNext()){
                    if(OrderTimeUtils.isSameUser(it.next().getmUser(), follower.getmUser())){
                        it.remove();
                        replyAdapter.setUser(null);
                        replyAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            throw new IllegalArgumentException();
        }
    }
    
    @Override
    public void onFollowOrder(Follower2 f) {
        super.onFollowOrder(f);
        dismissProgressDialog();
        // The toast is chosen from followId before it is overwritten below, so it reflects whether
        // the user had followed before this call.
        showCampusToast(followId > 0 ? R.string.order_detail_activity_followed_again :
            R.string.order_detail_activity_followed
        );

        if (f != null) {
            // A null reply keeps the previous followId.
            followId = f.getPTime();
        }

        if (currentOrder != null) {
        	// follower must be set before updateFollowList, which compares list entries against
        	// it.
        	Follower2 owner = new Follower2();
        	// The owner entry is built from the session user with the new pTime, so the list and
        	// the adapter show the current user as the follower.
        	owner.setPTime(followId);
        	owner.setmUser(UserSession.getInstance(this).getUser());
        	setOwnerInfo(owner);
        	updateFollowList("onFollowOrder");
            updateBottomBar(currentOrder);
            bindFollowers(currentOrder, followers);
            updateMenu(currentOrder);
        }
    }

    @Override
    public void onCancelFollow(Order order) {
    	super.onCancelFollow(order);
        dismissProgressDialog();
        // Resetting followId to 0 makes the next follow show the first-follow toast again.
        showCampusToast("已取消报名");
        followId = 0L;
        if (currentOrder != null) {
        	// This must run before setOwnerInfo(null). Otherwise follower is null and no entry is
        	// removed.
        	updateFollowList("onCancelFollow");
            setOwnerInfo(null);
            updateBottomBar(currentOrder);
            bindFollowers(currentOrder, followers);
            updateMenu(currentOrder);
        }
    }

    @Override
    public void onQueryOrderDetail(OrderDetail orderDetail) {
        // This is also the last step of the follow_info flow, so the dialog opens with text taken
        // from freshly loaded follower contents.
        super.onQueryOrderDetail(orderDetail);
        // followId and orderContentText are read from follower only after super has handled the
        // detail.
        if (follower != null) {
            followId = follower.getPTime();
        }
        if (follower != null && !CollectionUtils.isEmpty(follower.getContents())) {
        	orderContentText = ((Content) follower.getContents().get(0)).getText();
        }

        if (waitingOrderDetail) {
            waitingOrderDetail = false;
            showFollowConfirmDialog();
            dismissProgressDialog();
        }
    }

    /**
     * Replaced on every call to showTakeOrderDialog and dismissed in onDestroy.
     */
    TitleMessageDialog takeOrderDialog;

    /**
     * Asks the user to confirm before taking the order: the right button hands the action to
     * ConfirmTakerActionListener, and the left button only dismisses the dialog.
     */
    private void showTakeOrderDialog() {
        takeOrderDialog = new TitleMessageDialog(this);
        takeOrderDialog.setText(R.string.order_detail_activity_taker_take_order_message);
        takeOrderDialog.setTitleText(R.string.order_detail_activity_taker_take_order_title);
        takeOrderDialog.setLeftButton(R.string.order_detail_activity_taker_take_order_left_btn,
                new DismissFirstDialogListener(this));
        takeOrderDialog.setRightButton(R.string.ok, new ConfirmTakerActionListener(this));
        takeOrderDialog.show();
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        // Popup-menu version of the action bar handling below. The cancel-help dial fragment opens
        // only for the order's taker, and its tag "dial_taker_cancel" is what onClick checks later
        // to pick rejectOrder.
        switch (v.getId()) {
        case R.id.menu_cancel_help_other: // 取消帮忙
            StatUtils.trackEvent(this, "campus_order_detail_click_cancel");
            if (isTakerOf(currentOrder)) {
                DialDialogFragment newFragment = new DialDialogFragment();
                newFragment.show(getSupportFragmentManager(), "dial_taker_cancel");
            }
            dismissPopupMenu();
            break;
        case R.id.menu_cancel_apply: // 取消报名
            showCancelFollowDialog();
            dismissPopupMenu();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Same actions as the popup menu, reached from the action bar. Whatever the case, the
        // return value comes from super.
        switch (item.getItemId()) {
            case R.id.action_taker_cancel:
                StatUtils.trackEvent(this, "campus_order_detail_click_cancel");
                if (isTakerOf(currentOrder)) {
                    DialDialogFragment newFragment = new DialDialogFragment();
                    newFragment.show(getSupportFragmentManager(), "dial_taker_cancel");
                }
                break;
            case R.id.action_cancel_follow:
                showCancelFollowDialog();
                break;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.follow:
            // A missing order is also sent to login, because the steps that follow need
            // currentOrder.
            if (!UserSession.getInstance(this).isLoggedIn() || currentOrder == null) {
                ViewUtils.startActivity(this, LoginActivity.class);
                return;
            } else {
                // The flag is set before the lookup starts so the answer in onGetUserInfo is
                // recognised; the progress dialog stays up until that answer or an error arrives.
                waitingUserInfo = true;
				progressDialog.show();
                UserSession.bindAccount(this, this, UserSession.getInstance(this).getUid());
                if (currentOrder.isMultiple()) {
                    StatUtils.trackEvent(this, "campus_group_order_detail_signup");
                } else if (currentOrder.isOfficial()) {
                    StatUtils.trackEvent(this, "campus_official_order_detail_signup");
                    StatUtils.trackEvent(this, "campus_square_hotchat_take_order");
                }
            }
            break;

        case R.id.help:
            helpRequested = true;
            StatUtils.trackEvent(this, "campus_order_detail_click_let_me_help");
            // On the not-logged-in path the method returns at once, so neither the final tracking
            // event nor super.onClick runs.
            if (!UserSession.getInstance(this).isLoggedIn()) {
                ViewUtils.startActivity(this, LoginActivity.class);
                return;
            } else {
                // The maker of an order cannot take it, so only someone else gets the take dialog.
                if (!isMakerOf(currentOrder)) {
                    showTakeOrderDialog();
                } else {
                    showToast("不能接自己发的单");
                }
            }
            StatUtils.trackEvent(this, "campus_single_order_detail_help");
            break;
        case R.id.sent:
            StatUtils.trackEvent(this, "campus_order_detail_click_has_send");
            sentConfirmDialog = new OrderConfirmDialog(this);
            sentConfirmDialog.setTitle(R.string.order_detail_activity_taker_order_confirm);
            // The extra fee text appears only when the order was paid online; otherwise the dialog
            // has a title and no body. Confirming goes through ConfirmSignupListener.
            if (currentOrder.getPayStatus() == Order.ORDER_PAY_ONLINE_DONE) {
                sentConfirmDialog
                        .setText(R.string.order_detail_activity_taker_order_confirm_fee_infomation);
            } else {
                sentConfirmDialog.setText(null);
            }
            sentConfirmDialog.setLeftButton(
                    R.string.order_detail_activity_taker_order_confirm_left_btn,
                    new DismissSecondDialogListener(this));
            sentConfirmDialog.setRightButton(R.string.ok, new ConfirmSignupListener(this));
            sentConfirmDialog.show();
            break;
        case R.id.call:
            StatUtils.trackEvent(this, "campus_order_detail_click_call");
            // Contact dialog without title and second line; its text shows the maker's phone,
            // which is empty when there is no maker.
            DialDialogFragment fragment = new DialDialogFragment();
            Bundle data = new Bundle();
            data.putString("title", "");
            data.putString("text", "拨打: " + getMakerPhone());
            data.putBoolean("display_cancel", true);
            data.putBoolean("display_title", false);
            data.putBoolean("display_text2", false);
            fragment.setArguments(data);
            fragment.show(getSupportFragmentManager(), "dial_contact");
            break;
        case R.id.campus_dial_dialog_fragment_call:
            // The call button is shared by all three dial fragments. The first tag found, in this
            // order, is dismissed, and then the maker's number is dialled whichever fragment was
            // shown.
            if (getSupportFragmentManager().findFragmentByTag("dial_contact") != null) {
                dismissFragmentByTag("dial_contact");
            } else if (getSupportFragmentManager().findFragmentByTag("dial_taker_cancel") != null) {
                dismissFragmentByTag("dial_taker_cancel");
            } else if (getSupportFragmentManager().findFragmentByTag("dial_cancel_follow") != null) {
                dismissFragmentByTag("dial_cancel_follow");
            }
            dialPhone();
            break;
        case R.id.campus_dial_dialog_fragment_cancel_order:
            StatUtils.trackEvent(this, "campus_order_detail_click_cancel");
            // The cancel button of the unfollow fragment sends the order to the current follower,
            // while the same button in the taker-cancel fragment rejects the order. If both
            // fragments are present, the unfollow one wins; if neither is, nothing is sent.
            if (getSupportFragmentManager().findFragmentByTag("dial_cancel_follow") != null) {
                dismissFragmentByTag("dial_cancel_follow");
				progressDialog.show();
                OrderFacade.sendOrderToUser(this, this, currentOrder, follower);
            } else if (getSupportFragmentManager().findFragmentByTag("dial_taker_cancel") != null) {
                dismissFragmentByTag("dial_taker_cancel");
				progressDialog.show();
                OrderFacade.rejectOrder(this, this, currentOrder);
            }
            break;
        case R.id.follow_info:
            // The dialog is not shown yet: it waits for the reload, which arrives in
            // onQueryOrderDetail.
            waitingOrderDetail = true;
			progressDialog.show();
            loadOrderDetail();
            break;
        }
        // Runs after this class's handling for every case except the two early returns above.
        super.onClick(v);
    }

    @Override
    public void onAsyncCallback(int type, AsyncResult result) {
        super.onAsyncCallback(type, result);

        // Any async reply, success or error, ends the pending follow, detail and help flows, so a
        // failed lookup cannot later open a dialog by surprise.
        waitingOrderDetail = false;
        waitingUserInfo = false;
        helpRequested = false;
        // Types 513 and 514 show the server message with its code in brackets. For example,
        // message "x" with code 2770 gives "x【2770】". Type 514 with code 2772 gets a fixed text
        // instead.
        if (type == 513) {
            int code = result.errorCode;
            showAsyncError(result, result.errorMessage + "【" + result.errorCode + "】");
        } else if (type == 514) {
            int code = result.errorCode;
            if (code == 2772) {
                showAsyncError(result, "报名已结束");
            } else {
                showAsyncError(result, result.errorMessage + "【" + result.errorCode + "】");
            }
        } else {
            // Every other type is mapped by errorCode; codes with no case fall through to the raw
            // server message.
            switch (result.errorCode) {
                case 2768: // 非法操作
                    showAsyncError(result,
                            getString(R.string.order_detail_activity_taker_take_order_illegal_operator));
                    break;
                case 2752: // 单子已被删除
                    showAsyncError(result,
                            getString(R.string.order_detail_activity_taker_take_order_not_exists));
                    break;
                case 2759: // 单子已过期
                    showAsyncError(result,
                            getString(R.string.order_detail_activity_taker_take_order_expired));
                    break;
                case 2762: // 单子已被接了
                    showAsyncError(result,
                            getString(R.string.order_detail_activity_taker_take_order_already_taken));
                    break;
                case 2758: // 单子已被取消
                    showAsyncError(result,
                            getString(R.string.order_detail_activity_taker_take_order_already_canceled));
                    break;
                case 2764: // 已确认配送
                    showCampusToast(R.string.order_detail_activity_sent);
                    break;
                case 2766: // 已经送达
                    // This code is handled as a success: a synthetic order with status 3 and the
                    // current time goes through onTakerConfirm, so the screen updates as if the
                    // confirm had succeeded.
                    Order o = new Order();
                    o.setTakerconfirmTime(System.currentTimeMillis());
                    o.setStatus(3);
                    onTakerConfirm(o);
                    break;
                case 2765:
                    showAsyncError(result,
                            getString(R.string.order_detail_activity_taker_take_order_already_sent));
                    break;
                case 2803:
                // Both codes show the server message and then open CheckIDActivity.
                case 2804:
                    showAsyncError(result, result.errorMessage);
                    Intent intent = new Intent(this, CheckIDActivity.class);
                    startActivity(intent);
                    break;
                case 4502:
                    // Like 2757 below, this is a one-button dialog: the right button is hidden,
                    // and the left button's listener receives the dialog so it can close it.
                    TitleMessageDialog freqDialog = new TitleMessageDialog(this);
                    freqDialog
                            .setTitleText(R.string.order_detail_activity_taker_take_order_failed_title2);
                    freqDialog.setText(R.string.order_detail_activity_taker_take_order_failed_message2);
                    freqDialog.setLeftButton(
                            R.string.order_detail_activity_taker_take_order_failed_left_btn2,
                            new DismissTakerPromptListener(this, freqDialog));
                    freqDialog.setRightButtonVisibility(View.GONE);
                    freqDialog.show();
                    break;
                case 2757:
                    TitleMessageDialog dialog = new TitleMessageDialog(this);
                    dialog.setTitleText(R.string.order_detail_activity_taker_take_order_failed_title);
                    dialog.setText(R.string.order_detail_activity_taker_take_order_failed_message);
                    dialog.setLeftButton(
                            R.string.order_detail_activity_taker_take_order_failed_left_btn,
                            new DismissTakerAlertListener(this, dialog));
                    dialog.setRightButtonVisibility(View.GONE);
                    dialog.show();
                    break;
                case 2767:
                case 2770:
                case 2772:
                    // The error code is passed as the format argument of the shared error string.
                    showAsyncError(result, String.format(getString(R.string.order_detail_activity_error), result.errorCode));
                    break;
                case 2790:
                    showAsyncError(result,
                                   getString(R.string.order_detail_activity_taker_take_order_pay_online_not_support));
                    break;
                default:
                    showAsyncError(result, result.errorMessage);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only the web signup page opened from onGetUserInfo uses this code. Official orders
            // reload their detail whatever the result, before it is handled.
            case 2100:
                if (currentOrder.isOfficial()) {
                    loadOrderDetail();
                }
                handleSignupResult(resultCode, data);
                break;
        }
    }

    /**
     * Dialog button presses that reach this listener do nothing; the dialogs in this class each
     * get their own listener objects.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    private void handleSignupResult(int resultCode, Intent data) {
        // A successful multiple-person order opens the follow dialog so the user can add text. A
        // successful official order opens the link the page returned, but only when the result
        // Intent is present. Result codes other than the two handled here are ignored.
        switch (resultCode) {
            case ACTIVITY_RESULT_SUCCESS:
                if (currentOrder.isMultiple()) {
                	showSuperToast("报名成功", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                    showFollowConfirmDialog();
                } else if (currentOrder.isOfficial() && data != null) {
                    String url = data.getStringExtra(WebActivity.OFFICIAL_ORDER_SUCCESS_URL);
                    officialOrderHelper.openLink(url);
                }
                break;
            case ACTIVITY_RESULT_FAILED:
                showSuperToast("报名失败", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                break;
        }
    }

    private void showFollowConfirmDialog() {
        // The title is label when it is not empty, otherwise the default confirm-follow string.
        // The preset text is orderContentText, which stays null until a follower with contents has
        // been loaded.
        followConfirmDialog = createFollowDialog(
        		TextUtils.isEmpty(label) ? getString(R.string.order_detail_activity_title_confirm_follow)
        				: label,
        		orderContentText,
        		getString(R.string.ok));
        followConfirmDialog.show();
    }

    /**
     * The local variable hides the field of the same name; the caller stores the returned dialog
     * in the field. The order's remark is shown as the input hint, and each button listener
     * receives the dialog.
     */
    private InputMessageDialog createFollowDialog(String title, String text, String rightButton) {
        InputMessageDialog followConfirmDialog = new InputMessageDialog(this);
        followConfirmDialog.setHint(currentOrder.getRemark());
        followConfirmDialog.setTitleText(title);
        followConfirmDialog.setText(text);
        followConfirmDialog.setLeftButton(R.string.cancel, new CancelSignupListener(this,
                followConfirmDialog));
        followConfirmDialog.setRightButton(rightButton, new ConfirmSignupWithTextListener(this,
                followConfirmDialog));
        return followConfirmDialog;
    }

    /**
     * Submits the entered text as a single text content for the current order.
     */
    final void sendOrderMessage(String orderContentText, long ptime) {
        // The list always holds exactly one text content; ptime is passed to confirmOrder
        // unchanged.
        List<Content> contents = new ArrayList<Content>();
        Content content = new Content();
        content.setText(orderContentText);
        content.setType(Content.TYPE_TEXT);
        contents.add(content);
        OrderFacade.confirmOrder(this, this, currentOrder, contents, ptime);
    }

    /**
     * Unlike the plain contact dialog, this one shows a title and a second text line. Its tag
     * "dial_cancel_follow" sends the cancel button in onClick to sendOrderToUser.
     */
    private void showCancelFollowDialog() {
        DialDialogFragment fragment = new DialDialogFragment();
        Bundle data = new Bundle();
        data.putString("title", getString(R.string.order_detail_activity_multiple_order_dial_fragment_title));
        data.putString("text", "拨打: " + getMakerPhone());
        data.putString("text2", getString(R.string.order_detail_activity_multiple_order__dial_fragment_text2));
        data.putBoolean("display_cancel", true);
        data.putBoolean("display_title", true);
        data.putBoolean("display_text2", true);
        fragment.setArguments(data);
        fragment.show(getSupportFragmentManager(), "dial_cancel_follow");
    }

    private void dialPhone() {
        if (currentOrder != null) {
            String phone = getMakerPhone();
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call. An empty phone gives the URI "tel:".
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            // A failure to start the dialer, such as no app handling ACTION_DIAL, is printed and
            // otherwise ignored.
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getMakerPhone() {
        // Returns "" when there is no order or the order has no maker, so callers can concatenate
        // the result without a null check.
        return currentOrder != null ? currentOrder.getMaker() != null ? currentOrder
                .getMaker().getMoblie() : "" : "";
    }
}
