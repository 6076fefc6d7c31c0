/*
 * Drives the order-detail screen on the maker's side, on top of the shared detail screen in
 * OrderDetailActivity, which holds currentOrder and the views used here. Server callbacks for
 * querying, cancelling, confirming and ending sign-up redraw the progress view, bottom bar and
 * menu, and map error codes to messages. Click and menu handlers open confirmation dialogs.
 * DialDialogFragment instances are shown under the tags "dial_contact" and "dial_stop_follow", and
 * the fragment's call button is routed by looking up which tagged fragment is still attached.
 * Every override calls its super method, so the base screen's handling always runs as well.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.EventBusHolder;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;
import com.tencent.PmdCampus.view.order.PostOrderActivity;
import com.tencent.uaf.async.AsyncResult;

public class OrderDetailMakerActivity extends OrderDetailActivity {

	/**
	 * After the base class has stored and drawn the order, sets the stop button's label from the
	 * applicant count. A null currentOrder counts as having applicants, so it gets the second
	 * label. The same hasNoApplicants check in onClick chooses between the cancel dialog and the
	 * stop-sign-up dialog, which keeps the label and the action in step.
	 */
	@Override
	public void onQueryOrderDetail(OrderDetail info) {
		super.onQueryOrderDetail(info);
		boolean hasNoApplicants = hasNoApplicants();
		TextView stopTextView = (TextView) bottomBar.rootView.findViewById(R.id.stop_title);
		if (hasNoApplicants) {
			stopTextView.setText("取消帮忙");
		} else {
			stopTextView.setText("结束报名");
		}
	}
	
	/**
	 * Redraws the screen as cancelled without touching currentOrder. A fresh Order with status -1
	 * is fed to the progress and bottom-bar updaters. invalidateOptionsMenu makes the menu
	 * rebuild, and moreButton is hidden so the popup menu can't be opened again.
	 */
	@Override
	public void onMakerCancelOrder(Order order) {
		super.onMakerCancelOrder(order);
		dismissProgressDialog();
		moreButton.setVisibility(View.GONE);
		showCampusToast(R.string.order_detail_activity_order_canceled);
		invalidateOptionsMenu();
		bottomBar.update();
		Order emptyOrder = new Order();
		emptyOrder.setStatus(-1);
		updateOrderProgress(emptyOrder);
		updateBottomBar(emptyOrder);
	}

    /**
     * Marks currentOrder as status 3 and copies the confirm time from the server's order, then
     * redraws the bottom bar, progress, comment area and menu from it. It then opens
     * OrderEvaluateActivity with request code 1, passing the maker's encoded uid, the order's ctm
     * and comment type 1.
     */
    @Override
    public void onMakerConfirm(Order order) {
        super.onMakerConfirm(order);
        dismissProgressDialog();
        showCampusToast(R.string.order_detail_activity_order_got);
        moreButton.setVisibility(View.GONE);
        if (currentOrder != null) {
            currentOrder.setStatus(3);
            currentOrder.setMakerconfirmTime(order.getMakerconfirmTime());
            updateBottomBar(currentOrder);
            updateOrderProgress(currentOrder);
            updateComment(currentOrder);
            updateMenu(currentOrder);
        }
        orderProgress.refreshProgress();
        //start evaluate activity to give comment after accepting
        Intent evaluate = new Intent(this, OrderEvaluateActivity.class);
        evaluate.putExtra("order_maker_uid", currentOrder.getMaker().getEncodeUid());
        evaluate.putExtra("order_ctm", currentOrder.getCtm());
        evaluate.putExtra("order_comment_type", 1);
        startActivityForResult(evaluate, 1);
    }
    
    /**
     * Ends sign-up on the screen. bottomBar.update() runs before the placeholder-driven redraw
     * below.
     */
    @Override
    public void onStopFollow(Order order) {
		super.onStopFollow(order);
		dismissProgressDialog();
		showCampusToast("结束报名");
		bottomBar.update();
		// A placeholder with status 3, type TYPE_MULTIPLE and the signed-in user as maker drives the redraw;
		// currentOrder is not changed.
		Order emptyOrder = new Order();
		emptyOrder.setStatus(3);
		emptyOrder.setType(Order.TYPE_MULTIPLE);
		emptyOrder.setMaker(UserSession.getInstance(this).getUser());
		updateOrderProgress(emptyOrder);
		updateBottomBar(emptyOrder);
    }
	
    /**
     * The base handler runs first, then the error text is chosen. Event 515 has its own table:
     * code 2769 there gets a dedicated string, and any other code shows the server message with
     * the code in brackets, e.g. message "x" and code 12 give "x【12】". For all other events, 2769
     * only gets the generic formatted error.
     */
    @Override
    public void onAsyncCallback(int event, AsyncResult result) {
        super.onAsyncCallback(event, result);
        if (event == 515) {
        	switch(result.errorCode) {
        	case 2769:
        	    showAsyncError(result, getString(R.string.order_detail_activity_maker_cancel_multiple_order_error));
        	    break;
            default:
                showAsyncError(result,result.errorMessage+"【"+result.errorCode+"】");
                break;
        	}
        } else {
            switch (result.errorCode) {
                // Instead of a plain error, this code opens a dialog whose right button contacts
                // the other party through DialPhoneListener.
                case 2755:
                    TitleMessageDialog dialog = new TitleMessageDialog(this);
                    dialog.setText(R.string.order_detail_activity_maker_cancel_order_message2);
                    dialog.setTitleText(R.string.order_detail_activity_maker_cancel_order_title2);
                    dialog.setLeftButton(R.string.close, new DismissDialogListener(this, dialog));
                    dialog.setRightButton(R.string.order_detail_activity_maker_cancel_order_contact_maker, new DialPhoneListener(this, dialog));
                    dialog.show();
                    break;
                case 2756:
                	// In these formatted cases errorCode is the format argument of the resource
                	// string. The plain default passes errorMessage through unchanged.
                	showAsyncError(result, String.format(getString(R.string.order_detail_activity_error), result.errorCode));
                	break;
                case 2752:
                case 2754:
                case 2760:
                case 2761:
                    showAsyncError(result, String.format(getString(R.string.order_detail_activity_error), result.errorCode));
                    break;
                case 2781:
                    showAsyncError(result, String.format(getString(R.string.post_order_activity_payment_failure), result.errorCode));
                    break;
                case 2782:
                    showAsyncError(result, String.format(getString(R.string.post_order_activity_payment_unknown), result.errorCode));
                    break;
                case 2783:
                    showAsyncError(result, String.format(getString(R.string.post_order_activity_payment_unknown), result.errorCode));
                    break;
                case 2784:
                    showAsyncError(result, String.format(getString(R.string.post_order_activity_payment_failure), result.errorCode));
                    break;
                case 2769:
                    showAsyncError(result, String.format(getString(R.string.order_detail_activity_error), result.errorCode));
                    break;
                default:
                    showAsyncError(result, result.errorMessage);
                    break;
            }
        }
    }
    
    /**
     * When the base class's show field is set, the cancel entry asks to delete instead of
     * cancelling the order. The popup menu is dismissed on both paths.
     */
    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        switch (view.getId()) {
            case R.id.menu_cancel_help:
                if (show != null) {
                    showDeleteConfirmDialog();
                } else {
                    StatUtils.trackEvent(this, "campus_order_detail_click_cancel");
                    if (isMakerOf(currentOrder)) {
                        showCancelOrderDialog();
                    }
                }
                dismissPopupMenu();
                break;
        }
    }

    /**
     * The confirm button hands the delete to DeleteFeedsListener. The cancel button only closes
     * the dialog.
     */
    private void showDeleteConfirmDialog() {
        TitleMessageDialog dialog = new TitleMessageDialog(this);
        dialog.setText("删除后，该条动态及评论将全部删除");
        dialog.setTitleText("确认删除");
        dialog.setLeftButton(R.string.cancel, new CloseDialogListener(this, dialog));
        dialog.setRightButton(R.string.ok, new DeleteFeedsListener(this, dialog));
        dialog.show();
    }
    
	/**
	 * Response 779 closes the screen. The progress dialog is dismissed and an
	 * IndexActivity.UiUpdateEvent is posted on the event bus first, so the index screen refreshes.
	 * Other request codes are left to the base class.
	 */
	@Override
	public void onLoadData(ServerResponse response) {
		super.onLoadData(response);
		switch (response.getRequestCode()) {
			case 779:
				dismissProgressDialog();
				EventBusHolder.post(new IndexActivity.UiUpdateEvent());
				finish();
				break;
		}
	}

    /**
     * The cancel dialog opens only when isMakerOf accepts currentOrder. Whatever happens here, the
     * return value always comes from the base class.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_maker_cancel:
                StatUtils.trackEvent(this, "campus_order_detail_click_cancel");
                if (isMakerOf(currentOrder)) {
                    showCancelOrderDialog();
                }
                break;
        }
        return super.onMenuItemClick(item);
    }

    /**
     * When a case ends with break, the base onClick also runs afterwards.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        	// Routes the call button of whichever DialDialogFragment is attached. Tags are checked
        	// in this order and only the first match acts: the contact and maker-cancel dialogs
        	// both dial, and the stop-follow dialog ends sign-up.
        	case R.id.campus_dial_dialog_fragment_call:
                if (this.getSupportFragmentManager().findFragmentByTag("dial_contact") != null) {
                    dismissFragmentByTag("dial_contact");
                    dialTakerMobile();
                } else if (this.getSupportFragmentManager().findFragmentByTag("dial_maker_cancel") != null) {
                    dismissFragmentByTag("dial_maker_cancel");
                    dialTakerMobile();
                } else if (this.getSupportFragmentManager().findFragmentByTag("dial_stop_follow") != null) {
                    dismissFragmentByTag("dial_stop_follow");
                    stopFollowOrder();                    
                }
                break;
            case R.id.call:
                StatUtils.trackEvent(this, "campus_order_detail_click_call");
                DialDialogFragment fragment = new DialDialogFragment();
                Bundle args = new Bundle();
                args.putString("title", "");
                // If currentOrder is null, the dialog shows only the prefix with no number.
                args.putString("text", "拨打: " + (currentOrder != null ? currentOrder.getTaker().getMoblie() : ""));
                args.putBoolean("display_cancel", true);
                args.putBoolean("display_title", false);
                args.putBoolean("display_text2", false);
                fragment.setArguments(args);
                fragment.show(getSupportFragmentManager(), "dial_contact");
                break;
            case R.id.post_again:
                // Prefills PostOrderActivity from the first content's text, destination and fee.
                // Nothing happens when the content list is null or empty.
                if (currentOrder.getContentList() != null && currentOrder.getContentList().size() > 0) {
                    Intent intent = new Intent(this, PostOrderActivity.class);
                    intent.putExtra("order_content", ((Content) currentOrder.getContentList().get(0)).getText());
                    intent.putExtra("order_destination", currentOrder.getDestination());
                    intent.putExtra("order_fee", currentOrder.getFee());
                    startActivity(intent);
                }
                break;
            case R.id.got:
                StatUtils.trackEvent(this, "campus_order_detail_click_has_confirm_received");
                if (currentOrder != null) {
                    TitleMessageDialog dialog = new TitleMessageDialog(this);
                    dialog.setTitleText(R.string.order_detail_activity_maker_confirm_order_title);
                    // Status 4 selects the alternative confirm message.
                    if (currentOrder.getStatus() == 4) {
                    	dialog.setText(R.string.order_detail_activity_maker_confirm_order_message_free);
                    } else {
                    	dialog.setText(R.string.order_detail_activity_maker_confirm_order_message);
                    }
                    dialog.setLeftButton(R.string.order_detail_activity_maker_confirm_order_left_btn, new HideDialogListener(this, dialog));
                    dialog.setRightButton(R.string.order_detail_activity_maker_confirm_order_right_btn, new ConfirmAcceptListener(this, dialog));
                    dialog.show();
                    break;
                }
                // With no currentOrder, this returns early and skips the base onClick, unlike
                // every other case.
                return;
            case R.id.stop:
                boolean hasNoApplicants = hasNoApplicants();
                if (hasNoApplicants) {
                	StatUtils.trackEvent(this, "campus_order_detail_click_cancel");
                    if (isMakerOf(currentOrder)) {
                        showCancelOrderDialog();
                    }	
                } else {
                	showStopFollowDialog();
                }
                break;
        }
        super.onClick(view);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
    
    /**
     * Returns false when currentOrder is null, so a missing order never offers the cancel path.
     */
    private boolean hasNoApplicants() {
    	return (currentOrder != null && currentOrder.getPnum() == 0);
    }

    /**
     * The left button is wired to CancelDialogListener and the right one to
     * ConfirmCancelOrderListener, which performs the cancellation.
     */
    private void showCancelOrderDialog() {
        TitleMessageDialog dialog = new TitleMessageDialog(this);
        dialog.setText(R.string.order_detail_activity_maker_cancel_order_message);
        dialog.setTitleText(R.string.order_detail_activity_maker_cancel_order_title);
        dialog.setLeftButton(R.string.order_detail_activity_maker_cancel_order_message_left_bnt, new CancelDialogListener(this, dialog));
        dialog.setRightButton(R.string.ok, new ConfirmCancelOrderListener(this, dialog));
        dialog.show();
    }
    
    /**
     * Shown under the tag "dial_stop_follow", so that its call button reaches stopFollowOrder
     * through onClick.
     */
    private void showStopFollowDialog() {
        DialDialogFragment fragment = new DialDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", "结束报名后，仍可通过评论或私信联系报名方");
        args.putString("text", "确认结束");
        args.putBoolean("display_cancel", true);
        args.putBoolean("display_title", true);
        args.putBoolean("display_text2", false);
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "dial_stop_follow");	
    }
    
    /**
     * Sends currentOrder to OrderFacade.payOrder with this activity passed twice; nothing is sent
     * when there is no order.
     */
    private void stopFollowOrder() {
        if (currentOrder != null) {
            OrderFacade.payOrder(this, this, currentOrder);
        }	
    }

    /**
     * ACTION_DIAL opens the dialer with the taker's number filled in but places no call. A failure
     * to start it, such as having no dialer app, is caught and only printed.
     */
    private void dialTakerMobile() {
        if (currentOrder != null) {
            String mobile = currentOrder.getTaker().getMoblie();
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + mobile));
            try {
                startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

}
