/*
 * Displays one post in detail, either a show post or an order, together with its replies, a popup
 * menu, a bottom bar and order progress steps, and lets the viewer reply, delete replies, share,
 * complain, evaluate and open chats. The static launch methods compare the uid with the session's
 * encoded uid to pick the maker or taker subclass, and they pass the uid and creation time as
 * extras. onCreate reads these values back, preferring saved state, and calls initData, which
 * starts one of two requests. Results arrive through callbacks: onLoadData handles shows and
 * onQueryOrderDetail handles orders; each stores the result in fields and then refreshes every
 * part of the screen from them. Sending, deleting and paging replies also report back through
 * callbacks, which edit the adapter's list in place, keep the order's reply count in step and post
 * EventBus events carrying the caller's list position.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.order.OrderItem;
import com.tencent.PmdCampus.common.order.ReplyCountEvent;
import com.tencent.PmdCampus.common.utils.EventBusHolder;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.common.utils.LinkClickMovementMethod;
import com.tencent.PmdCampus.comm.utils.NetworkUtil;
import com.tencent.PmdCampus.common.utils.NumberUtils;
import com.tencent.PmdCampus.common.utils.SpanUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.proto.GetShowRsp;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.PmdCampus.module.message.listener.MessageListener;
import com.tencent.PmdCampus.module.message.result.MessageResult;
import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.dataobject.Reply;
import com.tencent.PmdCampus.module.order.dataobject.Tag;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.order.protocol.OrderProtocol;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.Follower2;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.view.OnSendBtnClickListener;
import com.tencent.PmdCampus.view.SendBannerActivity2;
import com.tencent.PmdCampus.view.common.activity.LoginActivity;
import com.tencent.PmdCampus.view.common.widget.ButtonListDialog;
import com.tencent.PmdCampus.view.common.widget.MessageDialog;
import com.tencent.PmdCampus.view.common.widget.UserView;
import com.tencent.PmdCampus.view.message.activity.ChatActivity;
import com.tencent.PmdCampus.view.order.OrderTimeUtils;
import com.tencent.PmdCampus.view.order.SoftInputHider;
import com.tencent.PmdCampus.view.order.adapter.FeedItemAction;
import com.tencent.PmdCampus.view.order.adapter.FeedItemRequirement;
import com.tencent.PmdCampus.view.order.adapter.FeedItemUser;
import com.tencent.PmdCampus.view.order.adapter.FeedUtils;
import com.tencent.PmdCampus.view.order.adapter.OrderListAdapter;
import com.tencent.PmdCampus.view.order.adapter.ReplyActionListener;
import com.tencent.PmdCampus.view.order.adapter.ReplyAdapter2;
import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.widget.face.FaceTools;
import com.tencent.igame.widget.flowlayout.FlowLayout;
import com.tencent.igame.widget.resizelayout.ResizeLineLayout;
import com.tencent.igame.widget.xlistview.XListView;
import com.tencent.uaf.async.AsyncResult;
import cn.edu.hust.cm.commons.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 任务详情
 */
public abstract class OrderDetailActivity extends SendBannerActivity2 implements View.OnClickListener,
        MessageListener, OnSendBtnClickListener, ReplyActionListener ,ResizeLineLayout.OnSizeChangedListener,DialogInterface.OnClickListener {

    /**
     * Request code for the evaluation screen. onActivityResult reads the score, evaluate_time and
     * tags from the result only when this code comes back with RESULT_OK.
     */
    public static final int REQ_COMMENT2 = 1;

    public static final boolean DEBUG = false;

    /**
     * Extra keys shared by the launch methods, onCreate, onSaveInstanceState and the complaint and
     * evaluation intents. ORDER_MAKER_UID and ORDER_CTM together identify the post, and onCreate
     * finishes the activity when the uid is empty or the time is 0.
     */
    public static final String ORDER_CTM = "order_ctm";

    public static final String ORDER_MAKER_UID = "order_maker_uid";

    /**
     * Read in onQueryOrderDetail. The extra is removed from the intent before the share dialog
     * opens, so a later result for the same intent does not open the dialog again.
     */
    public static final String ORDER_SHOW_SHARE_DIALOG = "order_show_share_dialog";

    public static final String ORDER_TAKER_UID = "order_taker_uid";

    public static final String ORDER_COMMENT_TYPE = "order_comment_type";

    /**
     * When true, scrollToLastReply moves the list after each load; when false it does nothing.
     */
    public static final String ORDER_REPLY = "order_reply";

    /**
     * Chooses the show request path in loadOrderDetail. Among the launch methods, only launchShow
     * writes it.
     */
    public static final String ORDER_IS_SHOW = "order_isshow";

    /**
     * Set through setOrder when an order result arrives and null before that. Most update methods
     * read it directly instead of taking the order as an argument.
     */
    protected Order currentOrder;

    /**
     * The viewer's own entry from the detail result, set through setOwnerInfo. When it is
     * non-null, the bottom bar is put in the called state, startGroupChat queries unread counts,
     * and the cancel-apply item can show while the status is 1.
     */
    protected Follower2 follower;

    private ViewFlipper viewFlipper;

    protected ImageView backButton;

    protected ImageView moreButton;

    protected PopupWindow mPopupWindow;

    protected LinearLayout shareMenuItem;

    protected LinearLayout cancelHelpMenuItem;

    protected LinearLayout cancelHelpOtherMenuItem;

    protected LinearLayout cancelApplyMenuItem;

    protected LinearLayout complaintMenuItem;

    private TextView cancelHelpText;

    private LinearLayout headerView;

    private XListView listView;

    /**
     * Created in onCreate on the valid-input path and returned by getShareActivityWrapper.
     */
    ShareWrapper mWrapper;

    protected ReplyAdapter2 replyAdapter;

    /**
     * The user a new reply answers. onReplyClick sets it only when replying to someone other than
     * the viewer, focusReplyInput clears it, and onSendBtnClick attaches it to the outgoing reply
     * as the related user.
     */
    User replyTarget;

    private UserView posterView;

    private TextView postTimeText;

    private FeedItemAction actionView;

    private FeedItemRequirement requirementView;

    private View replyHeaderView;

    private TextView replyCountText;

    private TextView contentText;

    private GridView imageGrid;

    private FeedItemUser followerView;

    private String uid;

    /**
     * Built in onSendBtnClick and completed in onAddReplys, where its time and user are filled in
     * before it is appended to the adapter's list.
     */
    private Reply pendingReply;

    /**
     * The show returned for request code 772. It is also passed to the reply send call in
     * onSendBtnClick.
     */
    protected Show show;

    /**
     * The last reply from the most recent load or page. initReplyList resets it to null before
     * each full load.
     */
    Reply lastReply;

	/**
	 * Label text from the detail result. For official orders it becomes the text of the follow
	 * button.
	 */
	protected String label;


    /**
     * Cleared and refilled on every order result, so it holds only the followers from the latest
     * detail.
     */
    protected final List<Follower2> followers = new ArrayList<Follower2>();

    /**
     * Creation time of the post. A value of 0 means it is missing, and onCreate then finishes the
     * activity.
     */
    private long orderCtm;

    protected ProgressStepsView orderProgress;

    protected ImageView freeOrderImage;

    protected OrderBottomBarController bottomBar;

    private ViewGroup imageContainer;

    /**
     * Created only on onCreate's valid-input path. dispatchTouchEvent uses it on every touch.
     */
    private SoftInputHider touchHandler;

    /**
     * Set true when a reply is sent. It is cleared on success in onAddReplys, on error callback
     * 19, and on callback 259 with error 3719.
     */
    private boolean sendingReply = false;// 用于判断是否发送回复


    /**
     * The reply picked from a menu for deletion. onDelReplys removes this exact object from the
     * adapter's list.
     */
    private Reply deletingReply;//当前正在删除的评论




    /**
     * The post's position in the caller's list, -1 when not given. It is sent back in the order
     * and reply-count events so the list can update that row.
     */
    private int position = -1;

    private boolean isShowOrder;

	/**
	 * Copy of the ORDER_REPLY extra, kept across recreation through onSaveInstanceState.
	 */
	private boolean replyFlag;
    /**
     * Reports size changes to onSizeChanged, which treats a growing height as the keyboard
     * closing.
     */
    private ResizeLineLayout rootLayout;

    /**
     * Opens a show post without scrolling to the replies, by passing false for replyFlag.
     */
    public static void launchShow(Context context, String uid, long orderCtm) {
        launchShow(context,uid,orderCtm,false);
    }

    /**
     * The intent starts with OrderDetailActivity.class, but setClass always replaces it with the
     * maker or taker subclass, decided by whether uid equals the session's encoded uid. The
     * context is cast to Activity for the slide transition, so a non-Activity context fails at
     * that cast after the activity has already been started.
     */
    public static void launchShow(Context context,String uid,long orderCtm,boolean replyFlag) {
        Intent intent = new Intent(context,OrderDetailActivity.class);
        if (TextUtils.equals(uid, UserSession.getInstance(context).getEncodeUid())) {
            intent.setClass(context, OrderDetailMakerActivity.class);
        } else {
            intent.setClass(context, OrderDetailTakerActivity.class);
        }
        intent.putExtra(ORDER_MAKER_UID, uid);
        intent.putExtra(ORDER_CTM, orderCtm);
        intent.putExtra(ORDER_IS_SHOW,true);
		intent.putExtra(ORDER_REPLY,replyFlag);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

	/**
	 * Uses the same routing as launchShow but never sets ORDER_IS_SHOW, so the order request path
	 * runs. The position is stored under the literal key "order_position", which onCreate and
	 * onSaveInstanceState also use.
	 */
	public static void launchMe(Context context, String uid, long orderCtm,
			int position) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		if (TextUtils.equals(uid, UserSession.getInstance(context).getEncodeUid())) {
			intent.setClass(context, OrderDetailMakerActivity.class);
		} else {
			intent.setClass(context, OrderDetailTakerActivity.class);
		}
		intent.putExtra(ORDER_MAKER_UID, uid);
		intent.putExtra(ORDER_CTM, orderCtm);
		intent.putExtra("order_position", position);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
	/**
	 * key[0] and key[1] are stored as Serializable extras. The reads in onCreate and
	 * onQueryOrderDetail use getBooleanExtra, which returns the false default unless the stored
	 * value is a Boolean.
	 */
	public static void launchMe(Context context, String uid, long orderCtm,
			Serializable... key
			) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		if (TextUtils.equals(uid, UserSession.getInstance(context).getEncodeUid())) {
			intent.setClass(context, OrderDetailMakerActivity.class);
		} else {
			intent.setClass(context, OrderDetailTakerActivity.class);
		}
		intent.putExtra(ORDER_MAKER_UID, uid);
		intent.putExtra(ORDER_CTM, orderCtm);
		if(key != null && key.length > 0) {
			// 第一个参数为显示分享dialog
			intent.putExtra(ORDER_SHOW_SHARE_DIALOG, key[0]);
		}
		if(key != null && key.length > 1) {
			// 第二个参数为是否显示回复
			intent.putExtra(ORDER_REPLY, key[1]);
		}
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

    /**
     * setupView runs before the extras are read because initData needs viewFlipper and listView. A
     * saved bundle takes precedence over the intent, so a recreated activity keeps the uid,
     * creation time, position and flags it had before.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedLogin(false);
        getToolBar().setVisibility(View.GONE);
        setSubContentView(R.layout.campus_order_detail_content_header);
        setupView();
        if (null != savedInstanceState) {
            uid = savedInstanceState.getString(ORDER_MAKER_UID);
            orderCtm = savedInstanceState.getLong(ORDER_CTM);
			position = savedInstanceState.getInt("order_position", -1);
			replyFlag = savedInstanceState.getBoolean(ORDER_REPLY);
            this.isShowOrder = savedInstanceState.getBoolean(ORDER_IS_SHOW);
        } else {
            uid = getIntent().getStringExtra(ORDER_MAKER_UID);
            orderCtm = getIntent().getLongExtra(ORDER_CTM, 0);
			position = getIntent().getIntExtra("order_position", -1);
			replyFlag = getIntent().getBooleanExtra(ORDER_REPLY, false);
            this.isShowOrder = getIntent().getBooleanExtra(ORDER_IS_SHOW,false);
        }
        // Without a uid or a non-zero creation time there is nothing to load, so the activity
        // finishes. The send listener, share wrapper and touch handler are created only on this
        // path.
        if (!TextUtils.isEmpty(uid) && orderCtm != 0) {
            initData();
            setSendBtnClickListener(this);
            mWrapper = new ShareWrapper(this);
            mWrapper.handleWxIntent(this.getIntent(), ShareWrapper.noOpHandler);
            touchHandler = new SoftInputHider(this);
        } else {
           finish();
        }
    }

    /**
     * Writes exactly the keys that onCreate reads from a saved bundle, including the literal
     * "order_position".
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ORDER_MAKER_UID, uid);
        outState.putLong(ORDER_CTM, orderCtm);
		outState.putInt("order_position", position);
		outState.putBoolean(ORDER_REPLY,replyFlag);
        outState.putBoolean(ORDER_IS_SHOW, isShowOrder);
    }

    /**
     * Logs, at error level, the difference in milliseconds between now and the value from
     * OrderListAdapter.getLastRequestId().
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("OrderDetailActivity", "page open time interval is ["
				+ (System.currentTimeMillis() - OrderListAdapter.getLastRequestId()) + "]");
    }

    /**
     * Dismisses the payment-failure dialog and the share dialog this activity may have shown, so
     * that no dialog window outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != paymentFailDialog) {
            paymentFailDialog.dismiss();
        }
        if(null != shareDialog) {
            shareDialog.dismiss();
        }
    }

    /**
     * Two header views are added to the XListView before any adapter is set: the content header
     * first, then the reply-count header. headerView is inflated without a parent, so the
     * activity's own lookup cannot reach its children. The findViewById override falls back to it,
     * which lets the later lookups here and in createOrderProgress find views inside the header.
     */
    @Override
    protected void setupView() {
        super.setupView();
        viewFlipper = (ViewFlipper) findViewById(R.id.campus_order_detail_content_header_vf_root);
        listView = (XListView) findViewById(R.id.campus_order_detail_lv);
        // This must happen before any lookup of a content-header view. Until it runs, the
        // findViewById fallback has no header to search.
        headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.campus_order_detail_content_header_, null);
        listView.addHeaderView(headerView);
        freeOrderImage = (ImageView) headerView.findViewById(R.id.campus_order_detail_fee_free_order_img);
        replyHeaderView = getLayoutInflater().inflate(R.layout.campus_order_reply_item_header, null);
        listView.addHeaderView(replyHeaderView);
        replyCountText = (TextView) replyHeaderView.findViewById(R.id.commom);
        rootLayout = (ResizeLineLayout) findViewById(
                R.id.campus_order_detail_root);
        rootLayout.setOnSizeChangedListener(this);

        posterView = (UserView) findViewById(R.id.pmd_campus_helper_other_post_user);
        postTimeText = (TextView) findViewById(R.id.pmd_campus_helper_other_post_times);

        followerView = (FeedItemUser) findViewById(R.id.campus_order_detail_follower);
        actionView = (FeedItemAction) findViewById(R.id.pmd_campus_helper_other_post_action);
        contentText = (TextView) findViewById(R.id.campus_order_detail_content_header_tv_content);
        requirementView = (FeedItemRequirement) findViewById(R.id.pmd_campus_helper_other_people_requirement);
        imageGrid = (GridView) findViewById(R.id.grid);
        // Relies on the findViewById fallback, so it has to run after headerView is assigned.
        orderProgress = createOrderProgress();
        bottomBar = new OrderBottomBarController(findViewById(R.id.campus_order_detail_content_bottom_bar_root),
                findViewById(R.id.campus_order_detail_reply_layout));
        backButton = (ImageView) findViewById(R.id.campus_order_detail_actionbar_back);
        moreButton = (ImageView) findViewById(R.id.campus_order_detail_actionbar_more);

        // The popup is built once here. Its items are only shown or hidden later, by updateMenu
        // and updateShowMenu.
        createPopupMenu();

        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        // Hidden until updateMenu or updateShowMenu finds a reason to show it.
        moreButton.setVisibility(View.GONE);
        setupListView();
    }

    /**
     * Searches the activity's content first and then the detached list header. This returns null
     * only when neither contains the id.
     */
    @Override
    public View findViewById(int id) {
        View view = super.findViewById(id);
        if (null == view) {
            view = null != headerView ? headerView.findViewById(id) : null;
        }
        return view;
    }

    /**
     * Safe to call before the popup exists or while it is closed.
     */
    protected void dismissPopupMenu() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Handles clicks from the popup items. Only the share and complaint ids do anything here; each
     * opens its screen and then closes the popup.
     */
    public void onMenuClick(View view) {
        switch (view.getId()) {
        case R.id.menu_share:
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.show(getSupportFragmentManager(),"share");
            dismissPopupMenu();
            break;
        case R.id.menu_complaint:
            openComplaint();
            dismissPopupMenu();
            break;
        }
    }

    /**
     * Runs the same share and complaint actions for toolbar menu ids. It returns false in every
     * case.
     */
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.action_maker_share:
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.show(getSupportFragmentManager(),"share");
            break;
        case R.id.action_report:
            openComplaint();
            break;
        }
        return false;
    }

    /**
     * The popup is focusable, and it is given a background drawable so it draws with the action
     * bar color.
     */
    protected void createPopupMenu() {
        View popupView = getLayoutInflater().inflate(R.layout.order_detail_menu_layout, null);
        mPopupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        shareMenuItem = (LinearLayout) popupView.findViewById(R.id.menu_share);
        cancelHelpMenuItem = (LinearLayout) popupView.findViewById(R.id.menu_cancel_help);
        cancelHelpText = (TextView) popupView.findViewById(R.id.menu_cancel_help_text);
        cancelHelpOtherMenuItem = (LinearLayout) popupView.findViewById(R.id.menu_cancel_help_other);
        cancelApplyMenuItem = (LinearLayout) popupView.findViewById(R.id.menu_cancel_apply);
        complaintMenuItem = (LinearLayout) popupView.findViewById(R.id.menu_complaint);
        mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.campus_actionbar_color));
    }

    /**
     * Passes the order's creation time, the maker's encoded uid and the taker's encoded uid, so it
     * needs currentOrder with both maker and taker present. Request code 88 is matched in
     * onActivityResult to record the complaint locally.
     */
    private void openComplaint() {
        StatUtils.trackEvent(this, "campus_order_detail_click_complaint");
        Intent complaintIntent = new Intent(this, OrderComplaintActivity.class);
        complaintIntent.putExtra(ORDER_CTM, currentOrder.getCtm());
        complaintIntent.putExtra(ORDER_MAKER_UID, currentOrder.getMaker().getEncodeUid());
        complaintIntent.putExtra(ORDER_TAKER_UID, currentOrder.getTaker().getEncodeUid());
        if (hasComplaint(currentOrder)) {
            complaintIntent.putExtra("is_already_complaint", true);
        }
        startActivityForResult(complaintIntent, 88);
    }

    /**
     * Checks currentOrder. It returns true when the viewer is the maker and a maker complaint time
     * is set, or the viewer is the taker and a taker complaint time is set.
     */
    protected boolean hasComplaint(Order order) {
        return isMakerOf(currentOrder) && currentOrder.getMakerComplaintTime() != 0
                || isTakerOf(currentOrder) && currentOrder.getTakerComplaintTime() != 0;
    }

    /**
     * Shows flipper child 1 while the request runs. For a logged-in user with no stored mobile
     * number it calls bindAccount first, then starts the load. onViewClick calls this again to
     * retry after a failure.
     */
    protected void initData() {
        super.initData();
        setTitle(R.string.order_detail_activity_title);
        viewFlipper.setDisplayedChild(1);
        if (UserSession.getInstance(this).isLoggedIn()) {
            if (TextUtils.isEmpty(UserInfoPrefs.getUserMobile(this))) {
                UserSession.bindAccount(this, this, UserSession.getInstance(this).getUid());
            }
        }
        loadOrderDetail();
    }

    /**
     * The show path calls UserSession.sendRequest with the uid and creation time, and its result
     * comes back in onLoadData. The other path builds an Order holding only the maker uid and
     * creation time and hands it to OrderFacade.cancelOrder. Any exception there is logged, and
     * nothing is shown to the user.
     */
    protected void loadOrderDetail() {
        if(isShowOrder) {
            UserSession.sendRequest(this,uid,orderCtm,this);
        } else {
            Order order = new Order();
            User userInfo = new User();
            try {
                userInfo.setUid(uid);
                order.setMaker(userInfo);
                order.setCtm(orderCtm);
                OrderFacade.cancelOrder(this, this,order);
            }catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    /**
     * Picks the other party's encoded uid: the taker's when the viewer is the maker, or the
     * maker's when the viewer is the taker. It then queries that conversation's unread count, and
     * the result lands in onQueryUnreadMsgNum, which sets the message badge.
     */
    private void startChatWithCounterpart(Order order) {
        String uid = null;
        if (isMakerOf(order) && null != order.getTaker()) {
            uid = order.getTaker().getEncodeUid();
        } else if (isTakerOf(order) && null != order.getMaker() && !TextUtils.isEmpty(order.getTaker().getUid())) {
            uid = order.getMaker().getEncodeUid();
        }
        if (!TextUtils.isEmpty(uid)) {
            MessageHelper.queryUnreadMsgNum(this, this, uid);
        }
    }

    /**
     * Runs only for the maker or a viewer who has joined. The unread query is keyed by the maker
     * uid and the order's creation time, and the result fills the group-chat badge.
     */
    private void startGroupChat(Order order) {
        if (isMakerOf(order) || null != follower) {
            MessageHelper.queryUnreadByKey(this, this, order.getMaker().getUid(), order.getCtm());
        }
    }

    /**
     * Returns the dismissed fragment, or null when no fragment with that tag exists.
     */
    protected DialogFragment dismissFragmentByTag(String tag) {
        DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog != null) {
            dialog.dismiss();
        }
        return dialog;
    }

    /**
     * Stores the mobile number so that the bindAccount check in initData is skipped on later
     * loads.
     */
    public void onGetUserInfo(User user) {
        super.onGetUserInfo(user);
        UserInfoPrefs.setUserMobile(this, user.getMoblie());
    }

    /**
     * For the viewer's own show, this relabels the cancel-help item and makes it visible. It never
     * hides an item. The more button is then shown if any of the five items is visible.
     */
    private void updateShowMenu(Show show) {
        if(null != mPopupWindow && show != null) {
            if(show.user.uid != null && show.user.uid.equals(UserSession.getInstance(this).getEncodeUid()) ) {
                cancelHelpText.setText("删除");
                cancelHelpMenuItem.setVisibility(View.VISIBLE);
            }
            if(shareMenuItem.getVisibility() != View.VISIBLE
                    && cancelHelpMenuItem.getVisibility() != View.VISIBLE
                    && cancelHelpOtherMenuItem.getVisibility() != View.VISIBLE
                    && cancelApplyMenuItem.getVisibility() != View.VISIBLE
                    && complaintMenuItem.getVisibility() != View.VISIBLE) {
                moreButton.setVisibility(View.GONE);
            } else {
                moreButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Takes one of three branches. An official order only sets share from the officialOrderShare
     * custom property, which defaults to "0" (hidden), and then continues into the role block
     * below. A multiple order sets its own items and returns. Any other order goes straight to the
     * role block.
     */
    protected void updateMenu(Order order) {
        if (null != mPopupWindow && null != order) {
            if (order.isOfficial()) {
                boolean shareVisible = "1".equals(com.tencent.stat.StatConfig.getCustomProperty("officialOrderShare", "0"));
                shareMenuItem.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
            } else if (order.isMultiple()) {
                // A multiple order can be cancelled only by its maker while the status is 1 and
                // nobody has joined; for example, pnum 2 hides the item.
                if (canMakerCancel(order) && order.getPnum() == 0) {
                    cancelHelpMenuItem.setVisibility(View.VISIBLE);
                } else {
                    cancelHelpMenuItem.setVisibility(View.GONE);
                }
                boolean shareShow = "1".equals(com.tencent.stat.StatConfig.getCustomProperty("groupOrderShare", "0"));
                // With groupOrderShare at its default "0", the share item keeps whatever
                // visibility it already had.
                if(shareShow) {
                    if(isMakerOf(order) && order.getStatus() == 1) {
                        shareMenuItem.setVisibility(View.VISIBLE);
                    } else {
                        shareMenuItem.setVisibility(View.GONE);
                    }
                }
                if (null != follower && order.getStatus() == 1) {
                    cancelApplyMenuItem.setVisibility(View.VISIBLE);
                } else {
                    cancelApplyMenuItem.setVisibility(View.GONE);
                }
                if (null != follower) {
                    complaintMenuItem.setVisibility(View.GONE);
                } else {
                    complaintMenuItem.setVisibility(View.GONE);
                }
                // In this branch, all five items count toward showing the more button.
                if (shareMenuItem.getVisibility() != View.VISIBLE
                    && cancelHelpMenuItem.getVisibility() != View.VISIBLE
                    && cancelHelpOtherMenuItem.getVisibility() != View.VISIBLE
                    && cancelApplyMenuItem.getVisibility() != View.VISIBLE
                    && complaintMenuItem.getVisibility() != View.VISIBLE) {
                    moreButton.setVisibility(View.GONE);
                } else {
                    moreButton.setVisibility(View.VISIBLE);
                }
                return;
            }

            // For official orders, the share visibility set above is overwritten here when the
            // viewer is the maker or the taker.
            if (isMakerOf(order) || isTakerOf(order)) {
                if (canMakerCancel(order)) {
                    cancelHelpMenuItem.setVisibility(View.VISIBLE);
                } else {
                    cancelHelpMenuItem.setVisibility(View.GONE);
                }
                // Once payment has rolled back and the taker has confirmed, the taker's cancel
                // item stays hidden even if canTakerConfirm is true.
                if (order.getPayStatus() == Order.ORDER_PAY_ROLLBACK
                        && order.getTakerconfirmTime() > 0) {
                    cancelHelpOtherMenuItem.setVisibility(View.GONE);
                } else if (canTakerConfirm(order)) {
                    cancelHelpOtherMenuItem.setVisibility(View.VISIBLE);
                } else {
                    cancelHelpOtherMenuItem.setVisibility(View.GONE);
                }
                if (order.getStatus() == 2 || order.getStatus() == 3) {
                    complaintMenuItem.setVisibility(View.VISIBLE);
                } else {
                    complaintMenuItem.setVisibility(View.GONE);
                }
                if(isMakerOf(order) && order.getStatus() == 1) {
                    shareMenuItem.setVisibility(View.VISIBLE);
                } else {
                    shareMenuItem.setVisibility(View.GONE);
                }
                // Only the complaint, cancel-help and share items are counted here. A visible
                // cancel-help-other item alone does not show the more button.
                if (complaintMenuItem.getVisibility() == View.VISIBLE
                    || cancelHelpMenuItem.getVisibility() == View.VISIBLE
                    || shareMenuItem.getVisibility() == View.VISIBLE) {
                    moreButton.setVisibility(View.VISIBLE);
                } else {
                    moreButton.setVisibility(View.GONE);
                }
            } else {
                // A viewer who is neither maker nor taker gets no more button, whatever the item
                // states are.
                moreButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns at once if the activity is destroyed. Only request code 772 is handled; if its data
     * is not a GetShowRsp, the ClassCastException is logged and show keeps its old value. The
     * scroll and the switch to flipper child 0 run for every response code.
     */
    @Override
    public void onLoadData(ServerResponse serverResponse) {
        super.onLoadData(serverResponse);
        if (isDestroyed) {
            return;
        }
        final int CommandId = serverResponse.getRequestCode();
        switch (CommandId) {
        case 772:
            listView.stopRefresh();
            listView.stopLoadMore();
            try {
            GetShowRsp showRsp = (GetShowRsp) serverResponse.getData();
            this.show = showRsp.show;
            bindShow(showRsp);
            }catch (ClassCastException e) {
                Logger.e(e);
            }
            break;
        default:
            break;
        }
        scrollToLastReply();
        viewFlipper.setDisplayedChild(0);
    }

    /**
     * Converts each protocol reply with OrderProtocol.toReply and replaces the list. Passing true
     * for loadMore keeps pull-to-load off, so show replies are not paged here.
     */
    private void bindShow(GetShowRsp rsp) {
        final Show show = rsp.show;
        updateShowMenu(show);
        List<Reply> replyList = new ArrayList<Reply>();
        for (com.tencent.PmdCampus.module.base.net.proto.Reply item : show.replys) {
            replyList.add(OrderProtocol.toReply(item));
        }
        initReplyList(replyList, true, true);
        // toIntOrZero turns an unparsable rnum into 0. For example, "5" gives "评论 5", while null
        // or "0" gives just "评论".
        int replyCount = NumberUtils.toIntOrZero(show.rnum);
        if (replyCount > 0) {
            replyCountText.setText("评论 " + replyCount);
        } else {
            replyCountText.setText("评论");
        }
        viewFlipper.setDisplayedChild(0);

        // Marks the poster as non-official; updateMakerInfo sets the same tag from
        // order.isOfficial().
        posterView.setTag(false);
        FeedUtils.bindUserInfo(posterView, show.user,false);
        postTimeText.setText(TimeUtils.calTimesBefore(NumberUtils.toLongOrZero(show.ctime)));
        // Only the first text entry of the content is shown. Long-pressing it hands that plain
        // text to OrderTextLongClickListener, while the view itself shows the version with
        // expressions and spans.
        if(TextUtils.isEmpty(FeedUtils.extractFirstText(show.content))) {
            contentText.setVisibility(View.GONE);
        } else {
            final String clipboardContent = FeedUtils.extractFirstText(show.content);
            SpannableStringBuilder spannableString = SpanUtils.buildSpannable(
                    FaceTools.getInstace(this).getExpressionString(this,
                            FeedUtils.extractFirstText(show.content), 20), -1);
            contentText.setMovementMethod(LinkClickMovementMethod.getInstance());
            contentText.setOnLongClickListener(new OrderTextLongClickListener(this,clipboardContent));
            contentText.setText(spannableString);
            contentText.setVisibility(View.VISIBLE);
        }
        // Hides every order-only part (requirement, progress steps, taker block and bottom bar),
        // because shows have none of them.
        requirementView.setVisibility(View.GONE);
        orderProgress.hide();
        findViewById(R.id.campus_order_detail_taker).setVisibility(View.GONE);
        bottomBar.hideBottomBar();
        FeedUtils.bindImageGrid(this, imageGrid, FeedUtils.extractImagePair(show.content), null);
        FeedUtils.bindThumbs(this, followerView, show, null);
        FeedUtils.bindRoseButton(this, actionView, followerView, show);
        actionView.setVisibility(View.VISIBLE);
        actionView.setSource(null);
        actionView.setPv(NumberUtils.toIntOrZero(show.pv));
        actionView.setCommentEnabled(true);
        // The comment button opens the reply input through ReplyClickListener.
        actionView.getComment().setOnClickListener(
                new ReplyClickListener(this));
    }

    /**
     * The order event is posted before the isDestroyed check, so the caller's list row is updated
     * even when this screen is already gone.
     */
    public void onQueryOrderDetail(OrderDetail detail) {
		//更新显示内容，显示事件
		postOrderEvent(detail.getOrder(),position);

        if (isDestroyed) {
            return;
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        Order order = detail.getOrder();
        Follower2 owner = detail.getUserInfo();

        // setOrder and setOwnerInfo run before any update method, because those methods read
        // currentOrder and follower.
        label = detail.getLabel();

        setOrder(order);
        setOwnerInfo(owner);
        followers.clear();
        if (!CollectionUtils.isEmpty(detail.getFollowers())) {
            followers.addAll(detail.getFollowers());
        }
        // join is 1 when the viewer has an entry, and coupon is 1 when that entry holds at least
        // one coupon. For example, url "u", maker uid "a", ctm 5, gid 7 and two coupons give
        // "u?uid=a&ctime=5&join=1&coupon=1&gid=7".
        if (order.isOfficial()) {
            int join = 0, coupon = 0;
            if (owner != null) {
                join = 1;
                if (!CollectionUtils.isEmpty(owner.getCoupons())) {
                     coupon = owner.getCoupons().size() >= 1 ? 1 : 0;
                }
            }
            if(order.getMaker() != null ) {
                // The maker's college is cleared before the maker is shown for official orders.
                order.getMaker().setCollege(null);
            }
            order.setUrl(String.format(Locale.CHINA,order.getUrl() + "?uid=%s&ctime=%s&join=%s&coupon=%s&gid=%s",order.getMaker() != null ? order.getMaker().getUid():null, order.getCtm(), join, coupon, order.getGid()));
            TextView tv = (TextView) bottomBar.followButton.findViewById(R.id.follow_tv);
            tv.setText(label);
        }


        // Normal orders share by default, because normalOrderShare falls back to "1". Multiple
        // orders share only when groupOrderShare is set to "1". When the property blocks sharing,
        // the extra stays in the intent.
        if (getIntent().getBooleanExtra(ORDER_SHOW_SHARE_DIALOG, false)) {
            if(order.isNormal()) {
                boolean normalOrderShare = "1".equals(com.tencent.stat.StatConfig.getCustomProperty("normalOrderShare","1"));
                if(normalOrderShare) {
                    getIntent().removeExtra(ORDER_SHOW_SHARE_DIALOG);
                    shareDialog = showShareDialog(order, new Order.OrderKey(order.getMaker().getUid(), order.getCtm()));
                }
            } else if(order.isMultiple()) {
                boolean groupOrderShare = "1".equals(com.tencent.stat.StatConfig.getCustomProperty("groupOrderShare","0"));
                if(groupOrderShare) {
                    getIntent().removeExtra(ORDER_SHOW_SHARE_DIALOG);
                    shareDialog = showShareDialog(order, new Order.OrderKey(order.getMaker().getUid(), order.getCtm()));
                }
            }
        }

        // The menu is updated before the chat queries and the screen updates, and all of these
        // read currentOrder and follower as they were set above.
        updateMenu(order);
        if (order.isNormal()) {
            startChatWithCounterpart(order);

        } else if (order.isOfficial() || order.isMultiple()) {
            startGroupChat(order);
        }

        updateBottomBar(order);
        updateOrderProgress(order);
        bindFollowers(order,detail.getFollowers());
        updateComment(order);
        updateTakerInfo(order);
        updateContentImages(order);
        // The detail's hasMore flag is passed as loadMore, and that flag decides whether
        // pull-to-load is enabled for the reply list.
        initReplyList(detail.getActs(), detail.isHasMore(), true);
        updateReplyCount(order);
        scrollToLastReply();
        viewFlipper.setDisplayedChild(0);
        updateMakerInfo(order);
        // Uses the text of the first content entry, whatever its type. The long-press listener
        // copies the plain text rather than the spanned one.
        if (!CollectionUtils.isEmpty(order.getContentList())) {
            final String clipboardContent = ((Content) order.getContentList().get(0)).getText();
            SpannableStringBuilder spannableString = SpanUtils.buildSpannable(
                    FaceTools.getInstace(this).getExpressionString(this,
                            clipboardContent, 20), -1);
            contentText.setMovementMethod(LinkClickMovementMethod.getInstance());
            contentText.setOnLongClickListener(new OrderTextCopyListener(this,clipboardContent));
            contentText.setText(spannableString);
        } else {
            contentText.setText("");
        }
        requirementView.setPayStyle(order);
        requirementView.setOrder(order);
        // A pay status of 100 while the status is 1 shows a one-button dialog, which onDestroy
        // dismisses if it is still open.
        if (currentOrder.getPayStatus() == 100 && currentOrder.getStatus() == 1) {
            paymentFailDialog = new MessageDialog(this);
            paymentFailDialog.setText("支付失败. 处理中, 请稍候查看");
            paymentFailDialog.setRightButtonVisibility(View.GONE);
            paymentFailDialog.setLeftButton("确认", new DismissDialogListener2(this));
            paymentFailDialog.show();
        }
    }

	/**
	 * Does nothing unless replyFlag is set and the adapter has a list. It selects the list
	 * position equal to the reply count, then posts InitDataRunnable after 200 ms.
	 */
	private void scrollToLastReply() {
		if (!replyFlag || replyAdapter == null || replyAdapter.getReplyItems() == null) {
			return;
		}
		listView.setSelection(replyAdapter.getReplyItems().size());
		listView.postDelayed(new InitDataRunnable(this), 200);
	}

	MessageDialog paymentFailDialog;

	private Dialog shareDialog;

	/**
	 * Shown only for free orders. The image depends on whether the viewer's encoded uid matches
	 * the maker's uid, the taker's uid, or neither.
	 */
	protected void updateFreeOrderImage(Order order) {
        if (isFreeOrder(order)) {
            freeOrderImage.setVisibility(View.VISIBLE);
            if(null != order.getMaker() && TextUtils.equals(UserSession.getInstance(this).getEncodeUid(), order.getMaker().getUid())) {
                freeOrderImage.setImageResource(R.drawable.campus_order_free_he);
            } else if (null != order.getTaker() && TextUtils.equals(UserSession.getInstance(this).getEncodeUid(),order.getTaker().getUid())) {
                freeOrderImage.setImageResource(R.drawable.campus_order_free_u);
            } else {
                freeOrderImage.setImageResource(R.drawable.campus_order_free);
            }

        } else {
            freeOrderImage.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the poster view's tag to whether the order is official, before binding the maker and
     * the relative creation time.
     */
    protected void updateMakerInfo(Order order) {
        posterView.setTag(order.isOfficial());
        FeedUtils.bindUser(posterView, order.getMaker());
        postTimeText.setText(TimeUtils.calTimesBefore(order.getCtm()));
    }

    public ShareWrapper getShareActivityWrapper() {
        return mWrapper;
    }

    public Order getOrder() {
        return currentOrder;
    }

    /**
     * Returns a key of "" and 0 while no order has loaded, so callers always get a non-null key.
     */
    public Order.OrderKey getOrderKey(){
        return currentOrder != null ?new Order.OrderKey(currentOrder.getMaker().getEncodeUid() , currentOrder.getCtm()):new Order.OrderKey("",0);
    }

    /**
     * Builds the other party's details: the taker when the viewer is the maker, otherwise the
     * maker. The icon goes into the remark field, which onClick then passes on as userIcon.
     */
    private OrderUserInfo buildChatUser() {
        OrderUserInfo user = new OrderUserInfo(this);
        if (UserSession.getInstance(this).getEncodeUid().equals(currentOrder.getMaker().getUid())) {
            user.setUid(currentOrder.getTaker().getUid());
            user.setUserName(currentOrder.getTaker().getName());
            user.setRemark(currentOrder.getTaker().getIcon());
        } else {
            user.setUid(currentOrder.getMaker().getUid());
            user.setUserName(currentOrder.getMaker().getName());
            user.setRemark(currentOrder.getMaker().getIcon());
        }
        return user;
    }

    /**
     * Back finishes the activity with the reverse slide animation. The menu key is consumed so it
     * does nothing; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * The message branch clears the badge before opening the one-to-one chat. The comment branch
     * sends logged-out users to login and returns without focusing the input.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.message:
            StatUtils.trackEvent(this, "campus_order_detail_click_message");
            bottomBar.setMessageCount(0);
            Intent chatIntent = new Intent(this, ChatActivity.class);
            OrderUserInfo user = buildChatUser();
            chatIntent.putExtra("uid", user.getUid());
            chatIntent.putExtra("userName", user.getUserName());
            chatIntent.putExtra("userIcon", user.getRemark());
            startActivity(chatIntent);
            break;
        case R.id.comment:
            StatUtils.trackEvent(this, "campus_order_detail_click_reply");
            if (!UserSession.getInstance(this).isLoggedIn()) {
                ViewUtils.startActivity(this, LoginActivity.class);
                return;
            }
            focusReplyInput("");
            if (currentOrder.isNormal()) {
                StatUtils.trackEvent(this, "campus_single_order_detail_comment");
            } else if (currentOrder.isMultiple()) {
                StatUtils.trackEvent(this, "campus_group_order_detail_comment");
            }

            break;
        case R.id.group_chat:
            StatUtils.trackEvent(this, "campus_group_order_detail_goto_chat");
            bottomBar.setGroupChatCount(0);
            // Group chat opens only when the first content entry has type 1; that entry's text is
            // passed to the chat.
            if (null != currentOrder && !CollectionUtils.isEmpty(currentOrder.getContentList())) {
                if(((Content) currentOrder.getContentList().get(0)).getType() == 1) {
                    ChatActivity.launchGroupChat(this, currentOrder.getMaker().getUid(),
                            currentOrder.getCtm(), ((Content) currentOrder.getContentList().get(0)).getText());
                }
            }
            break;
        case R.id.evaluate:
            if (null != currentOrder) {
                Intent intent = new Intent(this, OrderEvaluateActivity.class);
                intent.putExtra(ORDER_MAKER_UID, currentOrder.getMaker().getUid());
                intent.putExtra(ORDER_CTM, currentOrder.getCtm());
                // An order is evaluated only once: a non-zero score shows the already-evaluated
                // toast. Otherwise the taker is sent with comment type 2, the maker with type 1,
                // and anyone else gets a toast.
                if (currentOrder.getScore() == 0) {
                    if (OrderTimeUtils.isSameEncodeUid(currentOrder.getTaker().getEncodeUid(),
                            UserSession.getInstance(this).getEncodeUid())) {
                        int commentType = 2;
                        intent.putExtra(ORDER_COMMENT_TYPE, commentType);
                        startActivityForResult(intent, REQ_COMMENT2);
                    } else if (OrderTimeUtils.isSameEncodeUid(currentOrder.getMaker()
                            .getEncodeUid(), UserSession.getInstance(this).getEncodeUid())) {
                        int commentType = 1;
                        intent.putExtra(ORDER_COMMENT_TYPE, commentType);
                        startActivityForResult(intent, REQ_COMMENT2);
                    } else {
                        showToast(R.string.order_detail_activity_can_not_comment);
                    }
                } else {
                    showToast(R.string.order_detail_activity_already_comment);
                }
            }
            break;
        case R.id.campus_order_detail_actionbar_back:
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            break;
        case R.id.campus_order_detail_actionbar_more:
            // The popup is shifted 100 dp to the left, converted to pixels with the density; for
            // example, density 3 gives -300 px.
            mPopupWindow.showAsDropDown(v, (int)(-100 * getDensity()), 0);
            break;
        case R.id.campus_order_detail_taker:
            Intent intent = new Intent(this,UserHomepageActivity.class);
            intent.putExtra("userInfo",currentOrder.getTaker().getUid());
            startActivity(intent);
            break;
        }
    }

    /**
     * The failure page's retry view reloads through initData.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
        case R.id.campus_order_detail_load_failure:
            initData();
            break;
        }
    }

    /**
     * A successful complaint records the current time locally, so hasComplaint becomes true
     * without a reload. An evaluation result is read only on RESULT_OK, and it refreshes the
     * bottom bar, progress and evaluation views from the updated order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 88 && resultCode == RESULT_OK) {
            if (isMakerOf(currentOrder)) {
                currentOrder.setMakerComplaintTime(System.currentTimeMillis());
            } else if (isTakerOf(currentOrder)) {
                currentOrder.setTakerComplaintTime(System.currentTimeMillis());
            }
        }
        if (requestCode == REQ_COMMENT2) {
            if (resultCode == RESULT_OK) {
                int score = data.getIntExtra("score", 0);
                long mEvaluateTime = data.getLongExtra("evaluate_time", 0);
                ArrayList<Tag> tags = data.getParcelableArrayListExtra("tags");
                if (null != currentOrder) {
                    currentOrder.setScore(score);
                    currentOrder.setEvaluatetime(mEvaluateTime);
                    currentOrder.setTagList(tags);
                    updateBottomBar(currentOrder);
                    updateOrderProgress(currentOrder);
                    updateComment(currentOrder);
                }
            } else if (resultCode == RESULT_CANCELED) {
                showToast(R.string.order_detail_activity_comment_canceled);
            } else
                showToast(R.string.order_detail_activity_comment_canceled);
        }
    }

    /**
     * Routes every toast through the alert-style super toast.
     */
    @Override
    public void showToast(CharSequence text) {
        showSuperToast(text, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
    }


    /**
     * Sets each state flag from the order and the viewer's role, then calls update() once so that
     * the bar is redrawn from the complete set of flags.
     */
    public void updateBottomBar(Order order) {
        bottomBar.setReplied(isMakerOf(order));
        bottomBar.setCalled(isTakerOf(order) || follower != null);
        bottomBar.setStatus(order.getStatus());
        bottomBar.setSent(order.getTakerconfirmTime() > 0);
        bottomBar.setEvaluated(order.getEvaluatetime() > 0);
        bottomBar.setTalkMode(order.isMultiple()).setClosed(order.isOfficial());
        bottomBar.setPnum(order.getPnum());
        bottomBar.update();
    }

    /**
     * Multiple and official orders never show the step bar. For them, status 3 shows a finished
     * text, -1 a cancelled text, and other negative statuses an expired text, with the string
     * depending on the order kind.
     */
    public void updateOrderProgress(Order order) {
        if (order.isMultiple() || order.isOfficial()) {
            orderProgress.hide();
            //显示拼单截止状态
            int status = order.getStatus();
            if (status == 3 || status < 0) {
                TextView textView = (TextView) ViewUtils.findActivityView(this, R.id.campus_order_detail_canceled);
                textView.setVisibility(View.VISIBLE);
                switch (status) {
                case 3:
                    textView.setText(order.isMultiple()?R.string.order_detail_activity_multiple_order_finished:R.string.order_detail_activity_official_order_finished);
                    break;
                case -1:
                    textView.setText(order.isMultiple()?R.string.order_detail_activity_multiple_order_canceled:R.string.order_detail_activity_official_order_canceled);
                    break;
                default:
                    textView.setText(order.isMultiple()?R.string.order_detail_activity_multiple_order_expired:R.string.order_detail_activity_official_order_expired);
                    break;
                }
            }
            return;
        }
        // Normal orders: status 1 shows step 1; status 3 shows step 4, then hides the bar if
        // already scored; status 2 or 4 shows step 3 once the taker has confirmed, otherwise step
        // 2. For negative statuses, -1 shows the cancelled text and any other value shows the
        // expired text.
        switch (order.getStatus()) {
        case 1:
            orderProgress.showStep1();
            break;
        case 3:
            orderProgress.showStep4();
            if (order.getScore() != 0) {
                orderProgress.hide();
            }
            break;
        case 2:
        case 4:
            if (order.getTakerconfirmTime() > 0)
                orderProgress.showStep3();
            else
                orderProgress.showStep2();
            break;
        default:
            int status = order.getStatus();
            if (status < 0) {
                orderProgress.hide();
                TextView textView = (TextView) ViewUtils.findActivityView(this, R.id.campus_order_detail_canceled);
                textView.setVisibility(View.VISIBLE);
                textView.setText(status == -1 ? R.string.order_detail_activity_order_canceled : R.string.order_detail_activity_order_expired);
            }
            break;
        }
    }

    /**
     * Normal orders hide the follower row. Multiple and official orders show it only when pnum is
     * above 0, with at most four avatars. For example, pnum 10 with 7 followers shows 4 avatars
     * and a count of 10.
     */
    protected void bindFollowers(Order order, List<Follower2> followerItems) {
        FeedItemUser followerViewView = followerView;
        if (order.isNormal()) {
            followerViewView.setVisibility(View.GONE);
        } else if (order.isMultiple() || order.isOfficial()) {
            if (order.getPnum() == 0) {
                followerViewView.setVisibility(View.GONE);
            } else {
                followerViewView.setVisibility(View.VISIBLE);
                List<String> urls = new ArrayList<String>();
                List<String> uids = new ArrayList<String>();
                for(int i = 0; !CollectionUtils.isEmpty(followerItems) && i < followerItems.size() && i < 4;i++) {
                    Follower2 item = followerItems.get(i);
                    urls.add(item.getmUser().getIcon());
                    uids.add(item.getmUser().getEncodeUid());
                }
                followerViewView.setIcon(R.drawable.campus_feed_item_follower);
                followerViewView.setUserCount(order.getPnum());
                followerViewView.setImageUrlsAndNames(urls,uids);
                followerViewView.setOnClickListener(new FollowerListClickListener(this));
            }
        }
    }

    /**
     * For example, rnum 3 shows "评论 3", while 0 or a negative value shows just "评论".
     */
    private void updateReplyCount(Order order) {
        if (order.getRnum() > 0) {
            replyCountText.setText("评论 " + order.getRnum());
        } else {
            replyCountText.setText("评论");
        }
    }

    /**
     * Only the maker and the taker see evaluations. The viewer's own evaluation appears once its
     * time is set: score 1 and -1 each show a coloured label, and any other score hides the label.
     * At most six tags are shown, and the old tags are removed first.
     */
    public void updateComment(Order order) {
        if (null == order) {
            return;
        }
        if (isMakerOf(order) || isTakerOf(order)) {
            View rateLayout = findViewById(R.id.campus_order_detail_comment);
            if (order.getEvaluatetime() > 0) {
                rateLayout.setVisibility(View.VISIBLE);
                int score = order.getScore();
                List<Tag> commentInfo = order.getTagList();
                TextView tv_RateScore = (TextView) findViewById(R.id.campus_order_detail_comment_score);
                FlowLayout flTags = (FlowLayout) findViewById(R.id.campus_order_detail_comment_tags);
                if (1 == score) {
                    tv_RateScore.setText(Html.fromHtml("<font color=0x888888>你对这次帮忙的看法: </font><font color=0xff9200>靠谱</font>"));
                } else if (-1 == score) {
                    tv_RateScore.setText(Html.fromHtml("<font color=0x888888>你对这次帮忙的看法: </font><font color=0xff9200>不靠谱</font>"));
                } else {
                    // 无星的评价隐藏
                    tv_RateScore.setVisibility(View.GONE);
                }
                if (commentInfo == null || commentInfo.size() == 0) {
                    flTags.setVisibility(View.GONE);
                } else {
                    flTags.removeAllViews();
                    int size = commentInfo.size() < 6 ? commentInfo.size() : 6;
                    for (int i = 0; i < size; i++) {
                        flTags.addView(createTagView(commentInfo.get(i).getText()));
                    }
                }
            }

            // The evaluation received from the other side becomes visible when its time is set,
            // but is hidden again if it has no tags.
            View feeLayout = findViewById(R.id.campus_order_detail_comment_to_me);
            if (order.getEvaluateTimeToMe() > 0) {
                feeLayout.setVisibility(View.VISIBLE);
                List<Tag> rateInfo = order.getTagListToMe();
                FlowLayout flTagsFee = (FlowLayout) findViewById(R.id.campus_order_detail_comment_tags_to_me);
                if (rateInfo == null || rateInfo.size() == 0) {
                    feeLayout.setVisibility(View.GONE);
                } else {
                    flTagsFee.removeAllViews();
                    int size_fee = rateInfo.size() < 6 ? rateInfo.size() : 6;
                    for (int i = 0; i < size_fee; i++) {
                        flTagsFee.addView(createTagView(rateInfo.get(i).getText()));
                    }
                }
            }
        }
    }

    /**
     * Free means status 4, or status 3 with the payment rolled back. A null order is not free.
     */
    protected boolean isFreeOrder(Order order) {
        if(order == null) {
            return false;
        }
        if (order.getStatus() == 4 || (order.getStatus() == 3 && order.getPayStatus() == Order.ORDER_PAY_ROLLBACK)) {
            return true;
        }
        return false;
    }

    /**
     * Shows the taker block only for normal orders with status 2 or 3, or free orders. A new
     * holder is filled on each call, and updateFreeOrderImage runs only on this path.
     */
    public void updateTakerInfo(Order order) {
        if (null == order) {
            return;
        }

        View takerInfoView = findViewById(R.id.campus_order_detail_taker);
        TakerInfoHolder holder = new TakerInfoHolder(this);
        if (order.isNormal()
                && (order.getStatus() == 2
                || order.getStatus() == 3
                || isFreeOrder(order))) {
            takerInfoView.setVisibility(View.VISIBLE);
            holder.contentLayout = (RelativeLayout) takerInfoView.findViewById(R.id.campus_order_detail_content_header_rl);
            holder.avatarView = (ImageView) takerInfoView.findViewById(R.id.campus_order_detail_content_header_headicon);
            holder.nameView = (TextView) takerInfoView.findViewById(R.id.campus_order_detail_content_header_tv_username);
            holder.sexView = (ImageView) takerInfoView.findViewById(R.id.campus_order_detail_content_header_iv_sex_icon);
            holder.schoolView = (TextView) takerInfoView.findViewById(R.id.campus_order_detail_content_header_tv_school);
            holder.collegeView = (TextView) takerInfoView.findViewById(R.id.campus_order_detail_content_header_tv_department);
            holder.timeView = (TextView) takerInfoView.findViewById(R.id.campus_topic_list_new_item_header_tv_ctime);
            holder.setUser(order.getTaker());
            holder.setTime(order.getTakeTime());
            updateFreeOrderImage(order);
        } else {
            takerInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh is on and pull-to-load starts off. Later, initReplyList and onQueryReplys
     * turn pull-to-load on only when their more-data flag is false.
     */
    private void setupListView() {
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new OrderListListener(this));
    }

    /**
     * 设置任务图片,如果是官方任务，那么只显示第一张图，否则以网格显示多张图片
     */
    private void updateContentImages(Order order) {
        // Runs only for content that has at least one image entry with non-empty text. After the
        // official layout has been inflated, imageContainer is set and later calls return early.
        // Non-official orders leave it null, so their grid is rebound on every call.
        if (order == null || CollectionUtils.isEmpty(order.getContentList())) {
            return;
        }
        if (null != imageContainer) {
            return;
        }
        int sum = 0;
        for (Content content : (List<Content>) order.getContentList()) {
            if (content.getType() == Content.TYPE_IMG && !TextUtils.isEmpty(content.getText())) {
                ++sum;
            }
        }
        if (sum == 0) {
            return;
        }

        ViewStub viewStub = (ViewStub) findViewById(R.id.campus_order_detail_content_header_ll_img);
        if (order.isOfficial()) {
            viewStub.setLayoutResource(R.layout.pmd_campus_post_order_img_official);
            imageContainer = (ViewGroup) viewStub.inflate().findViewById(
                    R.id.campus_post_img_pick_frag_pick_img_container);
            ImageView imageView = (ImageView) imageContainer.findViewById(R.id.order_detail_activity_img_official);
            if (!CollectionUtils.isEmpty(order.getContentList())) {
                // Only the first image entry is loaded, and its URL is the content text. Its
                // click listener is bound to that same entry.
                for (Content content : (List<Content>) order.getContentList()) {
                    if (content.getType() == Content.TYPE_IMG) {
                        GlideImageUtils.loadImageWithPlaceholder(OrderDetailActivity.this, content.getText(),
                                R.drawable.nopic_bg, imageView);
                        imageContainer.setOnClickListener(new ContentImageClickListener(this, content));
                        return;
                    }
                }
            }
        } else {
            FeedUtils.bindImageGrid(this, imageGrid,
                    order.getImageUrls(), null);
        }
    }

    /**
     * The adapter is created on the first call and bound to currentOrder and follower as they are
     * at that moment; later calls only replace its replies and set it on the list again. An empty
     * list with hideHeaderIfEmpty makes the header INVISIBLE, so it still takes up space.
     */
    public void initReplyList(List<Reply> replies, boolean loadMore,
            boolean hideHeaderIfEmpty) {
        lastReply = null;
        if (null == replyAdapter) {
            replyAdapter = new ReplyAdapter2(this);
            replyAdapter.setOrder(currentOrder);
            replyAdapter.setUser(follower);
            replyAdapter.setReplyListener(this);
        }
        replyAdapter.setReplies(replies);
        listView.setAdapter(replyAdapter);
        if (loadMore) {
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }
        if(replies != null && replies.size() > 0) {
            lastReply = replies.get(replies.size() -1);
        }
        if (hideHeaderIfEmpty && (replies == null || replies.size() == 0)) {
            if(null != replyHeaderView) {
                replyHeaderView.setVisibility(View.INVISIBLE);
            }
        } else {
            if(null !=replyHeaderView) {
                replyHeaderView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every lookup depends on the findViewById fallback into headerView.
     */
    public ProgressStepsView createOrderProgress() {
        ProgressStepsView holder = new ProgressStepsView();
        holder.container = findViewById(R.id.campus_order_detail_status_container);
        holder.progressBar = (ProgressBar) findViewById(R.id.status_progress_bar);
        holder.firstStep = (TextView) findViewById(R.id.status_icon_1);
        holder.secondStep = (TextView) findViewById(R.id.status_icon_2);
        holder.thirdStep = (TextView) findViewById(R.id.status_icon_3);
        holder.fourthStep = (TextView) findViewById(R.id.status_icon_4);
        return holder;
    }

    boolean isMakerOf(Order order) {
        return OrderTimeUtils.isMakerOfOrder(this, order);
    }

    boolean isTakerOf(Order order) {
        return OrderTimeUtils.isTakerOfOrder(this, order);
    }

    /**
     * True only for the taker while the status is 2.
     */
    boolean canTakerConfirm(Order order) {
        return isTakerOf(order) && order.getStatus() == 2;
    }

    /**
     * True only for the maker while the status is 1.
     */
    boolean canMakerCancel(Order order) {
        return isMakerOf(order) && order.getStatus() == 1;
    }


    protected void setOrder(Order order) {
        this.currentOrder = order;
    }

    protected void setOwnerInfo(Follower2 follower) {
        this.follower = follower;
    }

    /**
     * Inflated without a parent, so the FlowLayout that adds it supplies the layout params.
     */
    protected TextView createTagView(String tag) {
        TextView tagView = (TextView) getLayoutInflater().inflate(R.layout.campus_tags_layout_on_click, null, false);
        tagView.setText(tag);
        return tagView;
    }

    protected TextView createTextView(String tag, int layoutID) {
        TextView tagView = (TextView) getLayoutInflater().inflate(layoutID, null);
        tagView.setText(tag);
        return tagView;
    }

    /**
     * Ignored until both the bottom bar and the order exist. The count goes to the message badge
     * for normal orders, and to the group-chat badge for official and multiple orders.
     */
    @Override
    public void onQueryUnreadMsgNum(MessageResult messageResult) {
        if (null == bottomBar || null == currentOrder) {
            return;
        }
        if (currentOrder.isNormal()) {
            bottomBar.setMessageCount(messageResult.getUnreadNum());
        } else if (currentOrder.isOfficial() || currentOrder.isMultiple()) {
            bottomBar.setGroupChatCount(messageResult.getUnreadNum());
        }
    }

    /**
     * The other message callbacks have no effect on this screen.
     */
    @Override
    public void onGetMessage(MessageResult messageResult) {
    }

    @Override
    public void onConversation(MessageResult messageResult) {

    }

    @Override
    public void onDeleteConversation(MessageResult messageResult) {

    }

    @Override
    public void onGetMessageCount(MessageResult messageResult) {

    }

    @Override
    public void onSendMsg(MessageResult messageResult) {

    }


    /**
     * Empty text shows a toast and sends nothing. Otherwise the reply is built, and the input is
     * closed before the network check, so an offline attempt also closes it and only shows a
     * failure toast. The send goes through OrderFacade.deleteOrderReply with the show,
     * currentOrder and the pending reply, and success arrives in onAddReplys.
     */
    @Override
    public void onSendBtnClick(String text) {
        if (TextUtils.isEmpty(text)) {
            showToast("什么都没说呢。。");
            return;
        }
        pendingReply = new Reply();
        pendingReply.setContent(Content
                .createTextContent(text));
        if (replyTarget != null) {
            pendingReply.setmRelateUser(replyTarget);
            StatUtils.trackEvent(this, "campus_reply_one_reply");
        } else {
            StatUtils.trackEvent(this, "campus_add_a_reply");
        }

        sendingReply = true;
        refreshBottomBar();

        if (NetworkUtil.isNetworkConnected(this)) {
            OrderFacade.deleteOrderReply(this, this, show,
                    currentOrder, pendingReply);
        } else {
            showToast("操作失败，请稍后再试");
        }
    }

    /**
     * Clears replyTarget, so a caller that wants a target must set it after this call, as
     * onReplyClick does.
     */
    protected void focusReplyInput(String hint) {
        if (!bottomBar.isOnlyCommentShown()) {
            bottomBar.showEmptyState();
        }
        replyTarget = null;
        mEtContent.requestFocus();
        if (!TextUtils.isEmpty(hint)) {
            mEtContent.setHint(hint);
        } else {
            mEtContent.setHint("说点什么吧~");
        }
        showKeyboard();
    }

    /**
     * When the bar is not in its comment-only state, an order with status above 0 returns it to
     * the main state, and anything else hides all states. The input is hidden in every case.
     */
    protected void refreshBottomBar() {

        if (!bottomBar.isOnlyCommentShown()) {
            if (null != currentOrder && currentOrder.getStatus() > 0) {
                if (bottomBar.isOnlyCommentShown()) {
                    bottomBar.showEmptyState();
                } else {
                    bottomBar.showMainState();
                }
            } else {
                bottomBar.hideAllState();
            }
        }
        hideAllInput();
    }

    /**
     * Lets the touch handler close the keyboard for touches outside the input, before normal
     * dispatch continues.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchHandler.hideSoftInputIfOutside(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The detail's order id becomes the new reply's time, and the reply's user is set to the
     * session user if it had none. It is appended to the adapter's list, then rnum is increased
     * and a +1 event is posted; for example, rnum 4 becomes 5 and the header shows "评论 5".
     */
    @Override
    public void onAddReplys(OrderDetail detail) {
        super.onAddReplys(detail);
        sendingReply = false;
        pendingReply.setmCtime(detail.getOrderId());
        if(null != pendingReply.getmUser()) {
            pendingReply.getmUser().setEncodeUid(UserSession.getInstance(this).getEncodeUid());
        } else {
            pendingReply.setmUser(UserSession.getInstance(this).getUser());
        }
        StatUtils.trackEvent(this, "campus_reply_one_reply_success");
        showCampusToast("评论成功！");
        mEtContent.setText("");
        refreshBottomBar();
        if (null != pendingReply) {
            if (replyAdapter.getReplyItems() != null) {
                replyAdapter.getReplyItems().add(pendingReply);
                replyAdapter.notifyDataSetChanged();
            }
        }
        if(null != replyHeaderView) {
            replyHeaderView.setVisibility(View.VISIBLE);
        }
        if (currentOrder != null) {
            currentOrder.setRnum(currentOrder.getRnum() + 1);
            updateReplyCount(currentOrder);
        }
		// 添加回复，评论数+1
        postReplyEvent(1,position);
    }

    /**
     * 删除回复成功的回调
     */
    @Override
    public void onDelReplys(OrderDetail detail) {
        // Removes the exact reply object chosen in a menu, and hides the header once the list is
        // empty. rnum is decremented only when it is above 0, so it never goes negative, and a -1
        // event is posted for the caller's row.
        super.onDelReplys(detail);
        if (deletingReply != null) {
            if (replyAdapter.getReplyItems() != null) {
                replyAdapter.getReplyItems().remove(deletingReply);
                replyAdapter.notifyDataSetChanged();
            }
        }

        if(replyAdapter.getReplies().size() == 0 && null != replyHeaderView) {
            replyHeaderView.setVisibility(View.INVISIBLE);
        }

        if (currentOrder != null && currentOrder.getRnum() > 0) {
            currentOrder.setRnum(currentOrder.getRnum() - 1);
            updateReplyCount(currentOrder);
        }
		// 删除回复，评论数-1
        postReplyEvent(-1,position);

    }

    @Override
    public void onQueryReplys(List replies, boolean hasMore){
        super.onQueryReplys(replies,hasMore);
        listView.stopLoadMore();
        if(replies != null && replies.size() > 0) {
            replyAdapter.getReplies().addAll(replies);
            lastReply = (Reply) replies.get(replies.size() - 1);
            replyAdapter.notifyDataSetChanged();
        }

        if(hasMore) {
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }
    }


    /**
     * Action 19 shows the failure page (flipper child 2) and formats the error code into one of
     * two strings, chosen by whether the code is 2751. Action 259 reacts only to error 3719, which
     * also clears the sending flag.
     */
    @Override
    public void onAsyncCallback(int actonId, AsyncResult asyncResult) {
        super.onAsyncCallback(actonId, asyncResult);
        switch (actonId) {
        case 19:
            viewFlipper.setDisplayedChild(2);
            sendingReply = false;
            switch (asyncResult.errorCode) {
            case 2751:
                showAsyncError(asyncResult, String.format(getString(R.string.order_detail_activity_error_not_exists), asyncResult.errorCode));
                break;
            default:
                showAsyncError(asyncResult, String.format(getString(R.string.order_detail_activity_get_detail_failed), asyncResult.errorCode));
                break;
            }
            break;
        case 259:
            if (asyncResult.errorCode == 3719) {
                showAsyncError(asyncResult, "对不起！您的评论有脏字");
                sendingReply = false;
            }
            break;
        }
    }

    /**
     * The order's maker gets a reply-or-delete menu. deletingReply is set after the menu opens so
     * that a delete choice targets this reply. Other users reply with a plain input when the reply
     * has no author or is their own; otherwise the hint names the author, and the author becomes
     * the reply target.
     */
    @Override
    public void onReplyClick(Reply reply) {
        if (!UserSession.getInstance(this).isLoggedIn()) {
            ViewUtils.startActivity(this, LoginActivity.class);
            return;
        }
        if (currentOrder != null && TextUtils.equals(currentOrder.getMaker().getEncodeUid(),UserSession.getInstance(this).getEncodeUid())) {
            deletingReply = null;
            showReplyMenu(reply);
            deletingReply = reply;
            return;
        }
        if (null == reply.getmUser()) {
            focusReplyInput("");
        } else if (TextUtils.equals(reply.getmUser().getEncodeUid(), UserSession.getInstance(this).getEncodeUid())) {
            focusReplyInput("");
        } else {
            focusReplyInput("回复 " + reply.getmUser().getNick()
                    + ":");
            replyTarget = reply.getmUser();
        }
    }

    /**
     * Only the author of a reply gets the delete menu. deletingReply is cleared first, so that
     * choosing delete on someone else's reply has no earlier selection to act on.
     */
    @Override
    public void onDelClick(Reply reply) {
        this.deletingReply = null;
        if (!UserSession.getInstance(this).isLoggedIn()) {
            ViewUtils.startActivity(this, LoginActivity.class);
            return;
        }
        if (TextUtils.equals(reply.getmUser().getEncodeUid(),UserSession.getInstance(this).getEncodeUid())) {
            showDeleteMenu(reply);
            this.deletingReply = reply;
        }
    }


    /**
     * 监听键盘事件
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The layout grows when the keyboard closes. Unless the face panel is open,
        // RefreshTaskRunnable is posted after 100 ms.
        Logger.e("onSizeChanged", "w  " + w + "  h  " + h
                + "   oldw   " + oldw + "  oldh   " + oldh);
        if (oldh < h) {
            // 键盘的下拉事件
            if (!isFacePanelVisible()) {
                rootLayout.postDelayed(new RefreshTaskRunnable(
                        this), 100);
            }

        }
    }

    /**
     * Created on first use with a fixed two-entry list. Its item listener is replaced on each call
     * so that it acts on the current reply.
     */
    ButtonListDialog deleteMenuDialog;

    private void showDeleteMenu(Reply reply) {
        List<Object> entities = new ArrayList<Object>();
        entities.add("删除");
        entities.add("取消");
        if (null == deleteMenuDialog) {
            deleteMenuDialog = new ButtonListDialog(this);
            deleteMenuDialog.setTitle("请选择");
            deleteMenuDialog.setSelectedIndex(0);
            deleteMenuDialog.setList(entities);
            deleteMenuDialog.setSureTextVisibility(View.GONE);
            deleteMenuDialog.setCompleteButtonVisibility(View.GONE);
        }
        deleteMenuDialog.setItemClickListener(new ReplyDeleteItemListener(this,reply));
        deleteMenuDialog.show();
    }

    /**
     * Same pattern as the delete menu, with a reply entry added at the front.
     */
    ButtonListDialog replyMenuDialog;

    private void showReplyMenu(Reply reply) {
        List<Object> entities = new ArrayList<Object>();
        entities.add("回复");
        entities.add("删除");
        entities.add("取消");
        if (null == replyMenuDialog) {
            replyMenuDialog = new ButtonListDialog(this);
            replyMenuDialog.setTitle("请选择");
            replyMenuDialog.setSelectedIndex(0);
            replyMenuDialog.setList(entities);
            replyMenuDialog.setSureTextVisibility(View.GONE);
            replyMenuDialog.setCompleteButtonVisibility(View.GONE);
        }
        replyMenuDialog.setItemClickListener(new ReplyActionItemListener(this,reply));
        replyMenuDialog.show();
    }

    /**
     * The title is set for multiple and normal orders; other kinds keep the layout's default. The
     * grid's click listener receives the dialog, so a chosen share target can close it.
     */
    private Dialog showShareDialog(Order order,final Order.OrderKey key) {
        final Dialog dialog = new Dialog(this, R.style.campus_theme_dialog);
        View view = getLayoutInflater().inflate(R.layout.pmd_campus_post_order_share_dialog, null);
        final TextView titleView = (TextView)ViewUtils.findView(view, R.id.pmd_campus_post_order_share_dialog_title);
        if(order.isMultiple()) {
            titleView.setText(R.string.order_detail_activity_multiple_order_share_title);
        } else if(order.isNormal()) {
            titleView.setText(R.string.order_detail_activity_order_share_title);
        }
        ViewUtils.setViewClick(view, R.id.pmd_campus_post_order_show_details, new DismissDialogListener(this, dialog));
        GridView grid = (GridView) view.findViewById(R.id.grid);
        grid.setAdapter(ShareAdapterFactory.create(this, R.array.campus_post_order_share_titles, R.array.campus_post_order_share_icons_square));
        grid.setOnItemClickListener(new ShareItemClickListener(this,key,order, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }
    /**
     * 用EventBus发送任务事件，告诉列表更新该任务
     */
    private void postOrderEvent(Order order,int pos) {
        // Wraps the order with the caller's position so the list can replace that row.
        OrderItem orderItem = new OrderItem(order);
        orderItem.setPosition(pos);
        EventBusHolder.post(orderItem);
    }
    /**
     * 用EventBus发送回复事件，告诉列表更新回复数
     */
    private void postReplyEvent(int rnum ,int pos) {
        // rnum is the change to apply to the row's reply count: +1 after adding a reply and -1
        // after deleting one.
        Logger.e("EventBus", "---postReplyOrderOttoEvent-- and replyOrderEvent potin the position"
                + pos + " and rnumIncre is " + rnum);
        ReplyCountEvent event = new ReplyCountEvent();
        event.setPosition(pos);
        event.setRnum(rnum);
        EventBusHolder.post(event);
    }

    protected void showAsyncError(AsyncResult asyncResult,String msg) {
        // Shows the given message only when the result carries no error message of its own;
        // otherwise nothing is shown here.
        if(TextUtils.isEmpty(asyncResult.errorMessage)) {
            showSuperToast(msg, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
        }
    }


}
