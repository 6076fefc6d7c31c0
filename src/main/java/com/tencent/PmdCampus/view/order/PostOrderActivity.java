/*
 * Builds the screen where a user writes and posts an order in one of three modes picked by a
 * launch extra: a single-helper errand, a multi-helper request, or a show post with images and a
 * visibility choice. onCreate, setupView, initData and onStart build the form, the cost fragments,
 * the image picker and a popup of recent contents kept in per-user SharedPreferences, and onStart
 * then hides the rows that the mode does not use. Pressing next copies the fields into members,
 * checks them, records the content and address, and submits. Single-helper orders that need money
 * go through PayOrderActivity and are built and posted from onActivityResult, while the other
 * cases post directly. Posting shares currentOrder and the submitting flag with the server
 * callbacks, which clear the flag, show errors, or open the order detail and finish. Leaving with
 * back saves a draft that the next onResume restores and then clears.
 */
package com.tencent.PmdCampus.view.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Produce;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.order.OrderHolder;
import com.tencent.PmdCampus.common.utils.ChangeWatcher;
import com.tencent.PmdCampus.common.utils.EventBusHolder;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.PmdCampus.module.image.daoobject.Size;
import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.module.order.callback.OrderCallback;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Locate;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.dataobject.OrderInfo;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.task.UserTask;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.view.LocateActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.common.widget.FaceBarView;
import com.tencent.PmdCampus.view.common.widget.MessageDialog;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;
import com.tencent.PmdCampus.view.image.activity.ImgPickActivity;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;
import com.tencent.PmdCampus.view.order.activity.ShareWrapper;
import com.tencent.PmdCampus.view.order.activity.SexPickerFragment;
import com.tencent.PmdCampus.view.order.cost.MultiCostFragment;
import com.tencent.PmdCampus.view.order.cost.OneCostFragment;
import com.tencent.PmdCampus.view.pay.MidasPayActivity;
import com.tencent.PmdCampus.view.setting.activity.CheckMobileActivity;
import com.tencent.PmdCampus.view.setting.activity.UserHelpActivity;
import com.tencent.PmdCampus.view.setting.activity.UserHelpDetailActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.widget.face.ChatEmoji;
import com.tencent.igame.widget.face.FaceTools;
import com.tencent.igame.widget.face.FaceView;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.uaf.async.AsyncResult;

import cn.edu.hust.cm.commons.CollectionUtils;
import cn.edu.hust.cm.commons.android.DecimalDigitsInputFilter;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PostOrderActivity extends LocateActivity implements View.OnClickListener, View.OnFocusChangeListener,
        AdapterView.OnItemClickListener, OrderCallback, OrderViewCallback, FaceView.OnExpressionSelectedListener {
    /**
     * Mode values carried in INTENT_DATA_ORDER_TYPE. onCreate falls back to ORDER_TYPE_ONE_HELPER
     * when the extra is absent, and isOneHelper, isMultiHelper and isShowType compare mOrderType
     * against these.
     */
    public static final int ORDER_TYPE_ONE_HELPER = 0;
    public static final int ORDER_TYPE_MUTIL_HELPER = 1;

    public static final int ORDER_TYPE_SHOW = 2;
    /**
     * Intent extra keys. ORDER_CONTENT, ORDER_DESTINATION and ORDER_FEE prefill the form once in
     * onStart, and ORDER_FEE is an int in hundredths that is divided by 100 before it is shown.
     */
    public static final String INTENT_DATA_ORDER_TYPE = "intent_data_post_order_type";
    public static final String INTENT_DATA_CHOOSE_IMG_TYPE = "itent_data_choose_img_type";
    public static final String ORDER_CONTENT = "order_content";
    public static final String ORDER_IMG_LIST = "order_img_list";
    public static final String ORDER_DESTINATION = "order_destination";
    public static final String ORDER_FEE = "order_fee";
    /**
     * Constant true, so the recent-order popup is built in initData and the content is recorded on
     * each accepted submit.
     */
    private static final Boolean recentOrderEnabled = true; // 是否启用最近发过单

    /**
     * Creation time in seconds, made by integer division of the millisecond clock. postGroupOrder
     * sends it as the posting time of a show post.
     */
    private long mCtime = System.currentTimeMillis() / 1000l;
    /**
     * Starts the screen without an image-pick extra, so onCreate opens no picker and
     * isImagePickLaunch is false.
     */
    public static void launchMe(Context context, int orderType) {
        Intent intent = new Intent(context, PostOrderActivity.class);
        intent.putExtra(INTENT_DATA_ORDER_TYPE, orderType);
        context.startActivity(intent);
    }

    /**
     * imgType 1 opens the gallery picker (request 8001) and 2 opens the camera (request 8003) as
     * soon as the screen is created. Cancelling either of them finishes this screen, because
     * isImagePickLaunch is then true.
     */
    public static void launchMe(Context context, int orderType, int imgType) {
        Intent intent = new Intent(context, PostOrderActivity.class);
        intent.putExtra(INTENT_DATA_ORDER_TYPE, orderType);
        intent.putExtra(INTENT_DATA_CHOOSE_IMG_TYPE, imgType);
        context.startActivity(intent);
    }

    private LinearLayout rootLayout; //根布局
    LinearLayout mainLayout; //用于监听全局布局变化

    private LinearLayout actLayout; // 活动
    private TextView actTitleText; // 活动标题
    /**
     * Filled by onGetActs and emptied when the server reports respType 262. selectedAct is picked
     * from it after request 8100, and buildOrder attaches it to single-helper orders.
     */
    private List<OrderInfo> actList = new ArrayList<OrderInfo>();
    private OrderInfo selectedAct;

    private LinearLayout middleContainer;
    private RelativeLayout addressLayout; //仅用于一人帮

    private RelativeLayout prepaymentLayout; //仅用于一人帮

    private RelativeLayout helperNumLayout; //仅用于多人帮
    private ImageView helperNumLine; //仅用于多人帮
    private EditText helperNumEdit; //仅用于多人帮
    /**
     * Parsed in readInputs and set to 0 when the text is not an integer. validateOrder accepts 2
     * to 500 inclusive.
     */
    private int helperNum; //仅用于多人帮

    private EditText nameEdit;
    private EditText mEtContent;
    private EditText addressEdit; //仅用于一人帮
    private EditText prepaymentEdit; //仅用于一人帮
    private EditText feeEdit;

    /**
     * Built once in setupView and shared by prepaymentEdit and feeEdit: a decimal-digits filter
     * sized from a resource, plus a cap of 6 characters.
     */
    private InputFilter[] inputFilters;

    private TextView timeText;
    private TextView couponText; //仅用于一人帮
    private TextView phoneText;
    /**
     * The order most recently made by buildOrder. postOrder attaches the location to it,
     * onPostOrder completes it from the server reply, and produceNewOrderEvent hands it to bus
     * subscribers.
     */
    private Order currentOrder;

    private View contentLine; // 分割线
    private CheckBox otherContentCheck;
    private ImageView userHelpImage;
    private RelativeLayout otherContentLayout;
    private TextView orderHintText; // 提示语
    private TextView groupChoiceText; // 可见范围
    private TextView titleText; // 标题
    private RelativeLayout groupLayout;
    private SexPickerFragment groupDialog;
    ImageView rightButton;
    Button nextButton;
    private OneCostFragment oneHelperFragment;
    private MultiCostFragment multiHelperFragment;
    private RelativeLayout oneHelperContainer;
    private RelativeLayout multiHelperContainer;

    /**
     * Mode checks against mOrderType, which is set once in onCreate and not changed afterwards in
     * this class.
     */
    final boolean isOneHelper() {
        return mOrderType == ORDER_TYPE_ONE_HELPER;
    }
    public boolean isMultiHelper() {
        return mOrderType == ORDER_TYPE_MUTIL_HELPER;
    }

    private int mOrderType;
    private String orderContent;
    private String address;
    private String phone;
    private String mName;

    /**
     * Amounts in whole currency units, as typed. PriceUtils.toFen converts them for the order, and
     * onLoginSuccess multiplies by 100 for the payment amount.
     */
    private double fee;
    private double prepayment;

    /**
     * Set by postOrder and postGroupOrder so that a second post is ignored while one is in flight.
     * It is cleared by onPostOrder, onAsyncCallback and onLoadData.
     */
    private boolean submitting;
    /**
     * Set after the first onStart, or right away when the screen is restored. This keeps the
     * intent's prefill extras from overwriting text that the user has already edited.
     */
    private boolean launchExtrasApplied;

    /**
     * Expected finish time in milliseconds, where 0 means no limit. buildOrder sends it in
     * seconds, fillFromAct converts an act's seconds back, and onSaveInstanceState keeps it across
     * recreation.
     */
    private long expireTime;
    /**
     * Limits in currency units, loaded from integer resources given in hundredths by
     * loadCostLimits.
     */
    public double mMinCost;
    public double mMaxCost;
    /**
     * Value of the chosen coupon. It is subtracted from the fee when the payment amount is
     * computed and when the order is built in fee mode.
     */
    private double couponValue;
    /**
     * Visibility of a show post: 0 is public and 4 is mutual followers, as set in onItemClick and
     * sent by postGroupOrder.
     */
    private int seenType;

    /**
     * Picker positions taken from OrderTimePickerFragment and kept in the saved-instance bundle
     * under "time_index" and "time_index2".
     */
    private int dateIndex;
    private int timeIndex;
    /**
     * Index into couponList. It starts at 0, or at the restored value, and initData reads the
     * coupon at this index whenever the list is not empty.
     */
    private int couponIndex;
    /**
     * The ArrayList constructor copies CouponPickerFragment's list when this activity is
     * constructed, so indices chosen later in the picker are assumed to match this copy.
     */
    private final List couponList = new ArrayList<Coupon2>(CouponPickerFragment.getCouponList());

    /**
     * Checked on every touch in dispatchTouchEvent to hide the keyboard.
     */
    private SoftInputHider touchTracker;
    private Dialog progressDialog;

    private SharedPreferences recentOrderPrefs;
    private PopupWindow recentOrderPopup; // 下拉菜单
    private TextView recentFirstText;
    private TextView recentSecondText;
    private TextView recentThirdText;
    private RelativeLayout recentFirstLayout;
    private RelativeLayout recentSecondLayout;
    private RelativeLayout recentThirdLayout;
    /**
     * Next recent-content slot to write, from 1 to 3. saveRecentContent writes slot savedPosition
     * and then moves down, wrapping from 1 to 3, so slots fill in the order 3, 2, 1, 3 and so on.
     * The value is persisted as "save_position".
     */
    private int savedPosition = 3;

    /**
     * Path returned by ImgPickActivity.startCamera in onCreate. It is handed to the image fragment
     * in setupView, which runs later, so the camera result can find the file.
     */
    private String cameraImagePath;

    private ShareWrapper mWrapper;
    private boolean isShowType() {
        return mOrderType == ORDER_TYPE_SHOW;
    }

    /**
     * Pay style 1 of the single-helper cost fragment counts as fee mode and 2 as thanks mode.
     * fillFromAct switches between them with updatePayMode.
     */
    private boolean isFeeMode(){
        return oneHelperFragment.getPayStyle() == 1;
    }

    private boolean isThanksMode(){
        return oneHelperFragment.getPayStyle() == 2;
    }

    private FaceBarView faceBar; // 表情按钮
    private FaceTools mFaceTools;

    private View.OnClickListener viewClickListener = new PostOrderClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode, the picker launch and needLocation are all decided before super.onCreate, so
        // they are already set when the superclass runs.
        mOrderType = getIntent().getIntExtra(INTENT_DATA_ORDER_TYPE, ORDER_TYPE_ONE_HELPER);

        // Opens the picker on top of this screen at once. Its result comes back through
        // onActivityResult to the image fragment, or finishes the screen when it is cancelled.
        switch (getIntent().getIntExtra(INTENT_DATA_CHOOSE_IMG_TYPE, 0)) {
            case 1:
                Intent imgIntent = new Intent(this, ImgPickActivity.class);
                imgIntent.putExtra("intent_max", 9);
                imgIntent.putExtra("intent_show_camera", false);
                imgIntent.putExtra("intent_type", 2);
                startActivityForResult(imgIntent, 8001);
                break;
            case 2:
                try {
                    cameraImagePath = ImgPickActivity.startCamera(this, 8003);
                } catch (IOException e) {
                    Logger.e(e);
                }
                break;
            default:
                break;
        }

        // Only the two helper modes ask for a location. postOrder later uses it, or a saved
        // location that is recent enough.
        if (isOneHelper() || isMultiHelper()) {
            needLocation = true;
        }
        super.onCreate(savedInstanceState);
        // On recreation, restore the picker and coupon positions and the finish time, and mark the
        // launch extras as already applied so onStart does not overwrite restored text.
        if (savedInstanceState != null) {
            dateIndex = savedInstanceState.getInt("time_index");
            timeIndex = savedInstanceState.getInt("time_index2");
            couponIndex = savedInstanceState.getInt("coupon_index");
            expireTime = savedInstanceState.getLong("time");
            launchExtrasApplied = true;
        }
        // Preferences are kept per user id, so recent contents, the address and the slot counter
        // are not shared between accounts.
        recentOrderPrefs = getSharedPreferences("recent_order_" + UserSession.getInstance(this).getUid(), Context.MODE_PRIVATE);
        loadCostLimits();
        savedPosition = recentOrderPrefs.getInt("save_position", 3);
        getToolBar().setVisibility(View.GONE);
        // setupView must run before initData, which writes to timeText, couponText and the other
        // views that setupView looks up.
        setupView();
        initData();
        mWrapper = new ShareWrapper(this);
        mWrapper.handleWxIntent(getIntent(), ShareWrapper.noOpHandler);
        touchTracker = new SoftInputHider(this);
        // Runs after setupView, because the listener is attached to a view in the layout that
        // setupView inflated.
        ensureLayoutListener();
     }

    /** 只注册一次 mainLayout 的全局布局监听 */
    protected void ensureLayoutListener() {
        // The flag prevents a second registration and tells onDestroy whether there is a listener
        // to remove.
        if (!layoutListenerAdded) {
            mainLayout = (LinearLayout)findViewById(R.id.pmd_campus_post_order_activity_main_ll);
            mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            layoutListenerAdded = true;
        }
    }
    /**
     * Layout listener kept in a field so that onDestroy can remove the same instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);
    private boolean layoutListenerAdded = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is needed for produceNewOrderEvent to serve bus subscribers, and it is
        // paired with the unregister in onPause.
        EventBusHolder.getBus().register(this);
        // The title-bar button is enabled only when one of the text fields holds something, as
        // hasAnyInput reports.
        rightButton.setEnabled(hasAnyInput());
        // A draft saved by goBack is restored here. Emoji codes are turned back into images at
        // size 20 and the cursor is placed after the text.
        String content = UserInfoPrefs.getUserOrderContent(this);
        if (!TextUtils.isEmpty(content)) {
            mEtContent.setText(FaceTools.getInstace(this).getExpressionString(this, content, 20));
            mEtContent.setSelection(content.length());
        }
        // Image URLs saved with the draft are passed to the picker fragment as local images.
        Set<String> path = UserInfoPrefs.getUserOrderImgList(this);
        if(path != null){
            List<String> paths = new ArrayList<String>();
            paths.addAll(path);
            PostOrderImgPickFragment imageFragement = getImageFragment();
            imageFragement.addLocalImages(paths);
        }
        // The draft is cleared right after it is read, so each draft is restored once.
        UserInfoPrefs.setUserOrderContent(this, "");
        UserInfoPrefs.setUserOrderImgList(this, new ArrayList<String>());
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBusHolder.getBus().unregister(this);
    }
    /** 显示表情栏 */
    final void showFaceBar(int facePickVis) {
        // The argument is not read, and the bar is made visible in every case.
        faceBar.setVisibility(View.VISIBLE);
    }

    /** 表情选择界面未显示时隐藏表情栏 */
    final void hideFaceBar() {
        // The bar stays visible while its emoji panel is open.
        if (!faceBar.isFaceViewVisible()) {
            faceBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The payment error dialog and the progress dialog are dismissed so that no window
        // outlives the activity.
        if (paymentErrorDialog != null) {
            paymentErrorDialog.dismiss();
        }
        hideProgress();
        // The listener is removed only if ensureLayoutListener added it.
        if (layoutListenerAdded) {
            mainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putInt("time_index", dateIndex);
        outState.putInt("time_index2", timeIndex);
        outState.putInt("coupon_index", couponIndex);
        outState.putLong("time", expireTime);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The soft keyboard is hidden for touches outside the focused input, and the event is then
        // dispatched as usual.
        touchTracker.hideSoftInputIfOutside(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLocationSuccess() {
        super.onLocationSuccess();
    }

    @Override
    protected void setupView() {
        super.setupView();

        setTitle(R.string.post_order_activity_title);
        setTitleBackEnable(true);
        setTitleButtonText(R.string.post_order_activity_post_order);
        setTitleButtonVisibility(View.VISIBLE);
        setSubContentView(R.layout.pmd_campus_post_order_acitivity);
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, which gives the layout
        // listener on mainLayout a change to notice.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        titleText = (TextView) findViewById(R.id.igame_index_actionbar_tv_title);
        userHelpImage = (ImageView) findViewById(R.id.campus_post_activity_user_help_img);
        otherContentLayout = (RelativeLayout) findViewById(R.id.campus_post_order_activity_other_content_rl);
        orderHintText = (TextView) findViewById(R.id.campus_post_order_activity_tv_order_hint);
        groupChoiceText = (TextView) findViewById(R.id.campus_post_order_activity_tv_group_choice);
        groupLayout = (RelativeLayout) findViewById(R.id.campus_post_order_activity_rl_group);
        rootLayout = (LinearLayout) findViewById(R.id.root);
        // Taps on empty areas of the root layout go to PostOrderInputClickListener.
        rootLayout.setOnClickListener(new PostOrderInputClickListener(this));
        groupLayout.setOnClickListener(this);
        helperNumLayout = (RelativeLayout) findViewById(R.id.campus_post_order_activity_helper_num_rl);
        helperNumLine = (ImageView) findViewById(R.id.campus_post_order_activity_helper_num_rl_line);
        helperNumEdit = (EditText)findViewById(R.id.campus_post_order_activity_helper_num_et);

        mEtContent = (EditText) findViewById(R.id.campus_post_order_activity_et_content);
        contentLine = findViewById(R.id.campus_post_order_activity_et_content_line);
        mEtContent.setOnClickListener(this);
        mEtContent.setFocusable(true);

        addressEdit = (EditText) findViewById(R.id.campus_post_order_activity_et_address);
        phoneText = (TextView) findViewById(R.id.campus_post_order_activity_et_phone);
        nameEdit = (EditText) findViewById(R.id.campus_post_order_activity_et_name);
        prepaymentEdit = (EditText) findViewById(R.id.campus_post_order_activity_et_prepayment);

        couponText = (TextView) findViewById(R.id.campus_post_order_activity_tv_coupon);
        timeText = (TextView) findViewById(R.id.campus_post_order_activity_tv_time);
        rightButton = (ImageView) ViewUtils.findActivityView(this, R.id.igame_index_actionbar_txtext_right);
        nextButton = (Button) ViewUtils.findActivityView(this, R.id.campus_post_order_activity_btn_next);
        // Show posts allow up to 9 images and the helper modes allow 4.
        int imgCount = isShowType() ? 9 : 4;
        PostOrderImgPickFragment pickFragment = getImageFragment();
        // A fragment that survived recreation is reused, so a second picker is not added to the
        // container. Either way it gets the listener and camera path again, because those are not
        // kept across recreation.
        final boolean pickRestored = pickFragment != null;
        if (!pickRestored) {
            pickFragment = new PostOrderImgPickFragment(imgCount);
        }
        pickFragment.setUploadListener(this);
        pickFragment.setCameraPath(cameraImagePath);
        if (!pickRestored) {
            getSupportFragmentManager().beginTransaction().add(R.id.campus_post_order_img_pick_frag_container, pickFragment).commit();
        }
        middleContainer = (LinearLayout)findViewById(R.id.campus_post_order_activity_middle_container);
        addressLayout = (RelativeLayout)findViewById(R.id.campus_post_order_activity_address_rl);
        prepaymentLayout = (RelativeLayout)findViewById(R.id.campus_post_order_activity_tv_prepayment_rl);
        otherContentCheck = (CheckBox)findViewById(R.id.campus_post_order_activity_other_content_cb);
        actLayout = (LinearLayout) findViewById(R.id.ll_select_act);

        actTitleText = (TextView) findViewById(R.id.tv_act_title);
        prepaymentEdit.setOnFocusChangeListener(this);
        addressEdit.setOnFocusChangeListener(this);

        // addressWatcher is shared with the fee field in onStart, and contentWatcher watches only
        // the order text.
        addressEdit.addTextChangedListener(addressWatcher);
        mEtContent.addTextChangedListener(contentWatcher);
        // For example, with 6 as the length cap, "1234.5" fits, while a seventh character is
        // rejected whatever the decimal rule allows.
        inputFilters = new InputFilter[]{
                new DecimalDigitsInputFilter(
                        getResources().getInteger(R.integer.digits)),
                new InputFilter.LengthFilter(6)
        };
        prepaymentEdit.setFilters(inputFilters);

        oneHelperContainer = (RelativeLayout) findViewById(R.id.post_order_one_helper_fragment_container);
        multiHelperContainer = (RelativeLayout) findViewById(R.id.post_order_multi_heper_fragment_container);
        // New cost fragments replace whatever is in their containers on each setupView, so
        // isFeeMode and isThanksMode always read the fragment created here.
        oneHelperFragment = new OneCostFragment();
        multiHelperFragment = new MultiCostFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.post_order_one_helper_fragment_container, oneHelperFragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.post_order_multi_heper_fragment_container, multiHelperFragment).commit();
        faceBar = (FaceBarView) findViewById(R.id.campus_common_face_banner);
        // The face bar inserts and deletes emoji in the order-content field.
        faceBar.setmEtContent(mEtContent);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fee field belongs to the single-helper cost fragment. It is wired here rather than
        // in setupView, because the fragment transaction has been carried out by the time onStart
        // runs.
        feeEdit = oneHelperFragment.getCostEdit();
        feeEdit.setOnFocusChangeListener(this);
        feeEdit.addTextChangedListener(addressWatcher);
        feeEdit.setFilters(inputFilters);
        // Each prefill is applied only when launchExtrasApplied is false and the extra is
        // non-empty, or non-zero for the fee.
        if (!launchExtrasApplied && !TextUtils.isEmpty(getIntent().getStringExtra(ORDER_CONTENT))) {
            mEtContent.setText(getIntent().getStringExtra(ORDER_CONTENT));
        }
        if (!launchExtrasApplied && !TextUtils.isEmpty(getIntent().getStringExtra(ORDER_DESTINATION))) {
            addressEdit.setText(getIntent().getStringExtra(ORDER_DESTINATION));
        }
        if (!launchExtrasApplied && getIntent().getIntExtra(ORDER_FEE, 0) != 0) {
            // Divided as a double, so the fraction is kept. For example, 250 becomes "2.5".
            feeEdit.setText(String.valueOf(getIntent().getIntExtra(ORDER_FEE, 0) / 100.0));
        }
        // From here on, later onStart calls (after returning from another screen) leave the fields
        // as they are.
        launchExtrasApplied = true;

        // Per-mode visibility. One-helper shows the address, prepayment and single cost rows, and
        // shows the activity row only when acts are loaded. Multi shows the helper count and
        // closes the recent popup. Show hides the cost and extra sections and shows the visibility
        // row.
        if (isOneHelper()) {
            titleText.setText(getResources().getString(R.string.post_order_activity_title));
            helperNumLayout.setVisibility(View.GONE);
            helperNumLine.setVisibility(View.GONE);
            mEtContent.setHint(getString(R.string.post_order_activity_order_content_hint));
            addressLayout.setVisibility(View.VISIBLE);
            prepaymentLayout.setVisibility(View.VISIBLE);
            oneHelperContainer.setVisibility(View.VISIBLE);
            multiHelperContainer.setVisibility(View.GONE);
            actLayout.setVisibility(CollectionUtils.isEmpty(actList) ? View.GONE : View.VISIBLE);
            groupLayout.setVisibility(View.GONE);
        } else if (isMultiHelper()) {
            titleText.setText(getResources().getString(R.string.post_order_activity_title_mutil));
            helperNumLayout.setVisibility(View.VISIBLE);
            helperNumLine.setVisibility(View.VISIBLE);
            mEtContent.setHint(getString(R.string.post_order_activity_order_content_multi_hint));
            addressLayout.setVisibility(View.GONE);
            prepaymentLayout.setVisibility(View.GONE);
            oneHelperContainer.setVisibility(View.GONE);
            multiHelperContainer.setVisibility(View.VISIBLE);
            actLayout.setVisibility(View.GONE);
            groupLayout.setVisibility(View.GONE);
            userHelpImage.setVisibility(View.GONE);
            dismissRecentPopup();
        } else if (isShowType()) {
            titleText.setText(getResources().getString(R.string.post_order_activity_title_show));
            mEtContent.setHint(getResources().getString(R.string.post_order_activity_order_content_show_hint));
            userHelpImage.setVisibility(View.GONE);
            oneHelperContainer.setVisibility(View.GONE);
            multiHelperContainer.setVisibility(View.GONE);
            middleContainer.setVisibility(View.GONE);
            otherContentLayout.setVisibility(View.GONE);
            orderHintText.setVisibility(View.GONE);
            mEtContent.setMinLines(7);
            nextButton.setText("发布");
            groupLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same row switching as the helper branches of onStart, plus a statistics event. It leaves the
     * title, the group row and show mode unchanged.
     */
    final void applyModeLayout() {
        if (isOneHelper()) {
            StatUtils.trackEvent(this, "campus_post_order_inner_click_one_help");
            helperNumLayout.setVisibility(View.GONE);
            helperNumLine.setVisibility(View.GONE);
            mEtContent.setHint(getString(R.string.post_order_activity_order_content_hint));
            addressLayout.setVisibility(View.VISIBLE);
            prepaymentLayout.setVisibility(View.VISIBLE);
            oneHelperContainer.setVisibility(View.VISIBLE);
            multiHelperContainer.setVisibility(View.GONE);
            actLayout.setVisibility(CollectionUtils.isEmpty(actList) ? View.GONE : View.VISIBLE);
        } else if (isMultiHelper()) {
            StatUtils.trackEvent(this, "campus_post_order_inner_click_mutil_help");
            helperNumLayout.setVisibility(View.VISIBLE);
            helperNumLine.setVisibility(View.VISIBLE);
            mEtContent.setHint(getString(R.string.post_order_activity_order_content_multi_hint));
            addressLayout.setVisibility(View.GONE);
            prepaymentLayout.setVisibility(View.GONE);
            oneHelperContainer.setVisibility(View.GONE);
            multiHelperContainer.setVisibility(View.VISIBLE);
            actLayout.setVisibility(View.GONE);
            dismissRecentPopup();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The popup is built before the rest of the form data, because the next button's duplicate
        // check reads its three texts.
        if (recentOrderEnabled) {
            setupRecentOrders();
        }
        // expireTime is 0 on a fresh start or whatever was restored, and OrderTimeUtils formats
        // either.
        timeText.setText(OrderTimeUtils.formatOrderTime(expireTime));
        // The first shown coupon is the one at couponIndex, and its value becomes couponValue. The
        // count label then shows the list size minus one, so a list of 3 entries shows 2.
        if (couponList.size() > 0) {
            Coupon2 coupon = (Coupon2)couponList.get(couponIndex) ;
            couponText.setText(Coupon2.describe(this, coupon));
            couponValue = coupon.value;
        }
        ((TextView)findViewById(R.id.campus_post_order_activity_tv_coupon_count)).setText(
                String.format(getString(R.string.post_order_activity_coupon_count_format), couponList.size() - 1));
        if (!isShowType()) {
            // For a logged-in user with no cached mobile number, the profile is fetched first.
            // onGetUserInfo caches the number and then runs loadUserDefaults, so both paths end in
            // loadUserDefaults. Show posts skip this.
            if (UserSession.getInstance(this).isLoggedIn() && TextUtils.isEmpty(UserInfoPrefs.getUserMobile(this))) {
                new UserTask().getUserInfo(this, this, UserSession.getInstance(this).getUid());
            } else {
                loadUserDefaults();
            }
        }
        // The activity row stays hidden until onGetActs receives a non-empty list.
        actLayout.setVisibility(View.GONE);
        OrderFacade.loadOrders(this, this);
    }

    @Override
    public void onGetActs(List list) {
        super.onGetActs(list);
        // An empty or missing list leaves the previous acts and the hidden row as they were.
        if (isFinishing() || CollectionUtils.isEmpty(list)) {
            return;
        }
        actList.clear();
        actList.addAll(list);

        // Only the first act's title is shown, and a different act can be chosen through
        // ActListActivity (request 8100).
        actTitleText.setText(((OrderInfo) list.get(0)).getTitle());

        // Acts apply only to single-helper orders, so the row is never shown in the other modes.
        if (isOneHelper()) {
            actLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecentOrders() {
        // The popup is inflated once per screen. Its three rows call back into onClick, which
        // fills the content field from the chosen row.
        View recentOrderLayout = LayoutInflater.from(this).inflate(R.layout.campus_post_order_recent_order_layout, null);
        recentFirstText = (TextView) recentOrderLayout.findViewById(R.id.recent_order_first_tv);
        recentSecondText = (TextView) recentOrderLayout.findViewById(R.id.recent_order_second_tv);
        recentThirdText = (TextView) recentOrderLayout.findViewById(R.id.recent_order_third_tv);
        recentFirstLayout = (RelativeLayout) recentOrderLayout.findViewById(R.id.recent_order_first_rl);
        recentSecondLayout = (RelativeLayout) recentOrderLayout.findViewById(R.id.recent_order_second_rl);
        recentThirdLayout = (RelativeLayout) recentOrderLayout.findViewById(R.id.recent_order_third_rl);
        recentFirstLayout.setOnClickListener(this);
        recentSecondLayout.setOnClickListener(this);
        recentThirdLayout.setOnClickListener(this);
        recentOrderPopup = new PopupWindow(recentOrderLayout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // savedPosition + 1, wrapping 4 to 1, is the slot written last, and it is listed first.
        // For example, after saves to slots 3 and then 2, savedPosition is 1, rotate is 2, and the
        // rows read second, third, first, which is newest to oldest.
        int rotate = savedPosition + 1;
        if (rotate >= 4) rotate = 1;
        switch (rotate) {
            case 1:
                recentFirstText.setText(recentOrderPrefs.getString("first_order_content", ""));
                recentSecondText.setText(recentOrderPrefs.getString("second_order_content", ""));
                recentThirdText.setText(recentOrderPrefs.getString("third_order_content", ""));
                break;
            case 2:
                recentFirstText.setText(recentOrderPrefs.getString("second_order_content",""));
                recentSecondText.setText(recentOrderPrefs.getString("third_order_content", ""));
                recentThirdText.setText(recentOrderPrefs.getString("first_order_content", ""));
                break;
            case 3:
                recentFirstText.setText(recentOrderPrefs.getString("third_order_content", ""));
                recentSecondText.setText(recentOrderPrefs.getString("first_order_content", ""));
                recentThirdText.setText(recentOrderPrefs.getString("second_order_content", ""));
                break;
            default:
                break;
        }

        // Each empty slot hides its row and divider and lowers count. When all three are empty,
        // the fallback below shows three built-in sample contents.
        int count = 3;
        if (TextUtils.isEmpty(recentFirstText.getText())) {
            recentFirstLayout.setVisibility(View.GONE);
            recentOrderLayout.findViewById(R.id.line1).setVisibility(View.GONE);
            --count;
        }
        if (TextUtils.isEmpty(recentSecondText.getText())) {
            recentSecondLayout.setVisibility(View.GONE);
            recentOrderLayout.findViewById(R.id.line2).setVisibility(View.GONE);
            --count;
        }
        if (TextUtils.isEmpty(recentThirdText.getText())) {
            recentThirdLayout.setVisibility(View.GONE);
            recentOrderLayout.findViewById(R.id.line3).setVisibility(View.GONE);
            --count;
        }
        if (count <= 0) {
            recentFirstLayout.setVisibility(View.VISIBLE);
            recentOrderLayout.findViewById(R.id.line1).setVisibility(View.VISIBLE);
            recentFirstText.setText(R.string.campus_post_order_content_one);
            recentSecondLayout.setVisibility(View.VISIBLE);
            recentOrderLayout.findViewById(R.id.line2).setVisibility(View.VISIBLE);
            recentSecondText.setText(R.string.campus_post_order_content_two);
            recentThirdLayout.setVisibility(View.VISIBLE);
            recentOrderLayout.findViewById(R.id.line3).setVisibility(View.VISIBLE);
            recentThirdText.setText(R.string.campus_post_order_content_three);
        }
    }

    final void dismissRecentPopup() {
        // Safe to call before setupRecentOrders has run, or while the popup is closed.
        if (recentOrderPopup != null && recentOrderPopup.isShowing()) {
            recentOrderPopup.dismiss();
        }
    }

    final void showRecentPopup() {
        // The popup opens under the content divider only while the content is empty and the
        // activity is in front.
        if (TextUtils.isEmpty(mEtContent.getText()) &&
                recentOrderPopup != null && !recentOrderPopup.isShowing() && isFront()) {
            recentOrderPopup.showAsDropDown(contentLine);
        }
    }

    @Override
    protected void onPressButton() {
        super.onPressButton();
        // Only refreshes the member fields from the views. Validation and posting happen when the
        // next button is pressed.
        readInputs();
    }

    /**
     * The payment error dialog is kept in a field so that onDestroy can dismiss it. titledDialog
     * is created on first use and reused.
     */
    MessageDialog paymentErrorDialog;
    TitleMessageDialog titledDialog;
    private void showPayFailDialog(){
        // Built once, so a second failed payment shows the same dialog again. Its retry button is
        // handled by DismissAndActionClickListener.
        if (titledDialog == null) {
            titledDialog = new TitleMessageDialog(this);
            titledDialog.setText("  你的支付不成功，请重新支付");
            titledDialog.setTitleText("支付失败");
            titledDialog.setTitleColor(getResources().getColor(R.color.campus_actionbar_pressed_color));
            titledDialog.setLeftButton(R.string.cancel, new DismissClickListener(this));
            titledDialog.setRightButton("重新支付", new DismissAndActionClickListener(this));
        }
        titledDialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results arrive from the phone check (1000), the payment page (REQ_PAY), the act list
        // (8100), the payment SDK page (2000) and the image picker (8001–8003). A single result
        // can pass several of the checks below.
        super.onActivityResult(requestCode, resultCode, intent);

        // CANCELED_PAY_FROM_WECHAT_CODE on REQ_PAY shows the retry dialog. It is checked before
        // the RESULT_OK branch below.
        if(requestCode == PayOrderActivity.REQ_PAY && resultCode == PayOrderActivity.CANCELED_PAY_FROM_WECHAT_CODE){
            showPayFailDialog();
        }

        // Under RESULT_OK, each request code has its own branch. A non-OK REQ_PAY result shows a
        // cancel toast instead.
        if (resultCode == RESULT_OK) {
            // CheckMobileActivity returns the confirmed number under "mobile".
            if (requestCode == 1000) {
                phoneText.setText(intent.getStringExtra("mobile"));
            } else if (requestCode == PayOrderActivity.REQ_PAY) {
                // PAY_TYPE_CASH posts with pay status 0, and PAY_TYPE_TENPAY with 100. When the
                // extra is missing it counts as PAY_TYPE_TENPAY.
                if (intent.getIntExtra(PayOrderActivity.KEY_PAY_TYPE, PayOrderActivity.PAY_TYPE_TENPAY) == PayOrderActivity.PAY_TYPE_CASH){
                    // The order is rebuilt from the current fields. In fee mode it carries fee
                    // minus coupon plus the prepayment, and in thanks mode a zero fee plus the
                    // prepayment. For example, fee 5 and coupon 1 give a fee of 4. postOrder then
                    // sends it.
                    Order order = new Order();
                    if (isFeeMode()) {
                        order = buildOrder(fee - couponValue, prepayment);
                    } else if (isThanksMode()){
                        order = buildOrder(0, prepayment);
                    }
                    order.setPayStatus(0);
                    postOrder(order);
                } else if (intent.getIntExtra(PayOrderActivity.KEY_PAY_TYPE, PayOrderActivity.PAY_TYPE_TENPAY) == PayOrderActivity.PAY_TYPE_TENPAY){
                    Order order = new Order();
                    if (isFeeMode()) {
                        order = buildOrder(fee - couponValue, prepayment);
                    } else if (isThanksMode()){
                        order = buildOrder(0, prepayment);
                    }
                    order.setPayStatus(100);
                    postOrder(order);
                }
            } else if (requestCode == 8100) {
                // The returned act id is matched against actList, and the last match wins. When
                // nothing matches, selectedAct keeps its earlier value.
                String actTitle = intent.getStringExtra("act_title");
                int actId = intent.getIntExtra("act_id", -1);
                actTitleText.setText(actTitle);
                for (OrderInfo actItem : actList) {
                    if (actItem.getId() == actId) selectedAct = actItem;
                }
                // Applies the act's content, pay mode and finish time to the form. A null act
                // leaves the form unchanged.
                fillFromAct(selectedAct);
            }
        } else if (requestCode == PayOrderActivity.REQ_PAY) {
            // Any non-OK result for REQ_PAY is reported as a cancelled payment, including
            // CANCELED_PAY_FROM_WECHAT_CODE after its dialog.
            showSuperToast("取消支付", Style.ALERT);
        }
        // Request 2000 comes from MidasPayActivity, started in onLoginSuccess. Both SUCCESS and
        // FAILED post the order with pay status 100 and differ only in the toast, while any other
        // result shows a cancel toast.
        if (requestCode == 2000) {
            if(resultCode == ACTIVITY_RESULT_SUCCESS){
                showSuperToast("支付成功", Style.ALERT);
                Order order = new Order();
                if (isFeeMode()) {
                    order = buildOrder(fee - couponValue, prepayment);
                } else if (isThanksMode()){
                    order = buildOrder(0, prepayment);
                }
                order.setPayStatus(100);
                postOrder(order);
            } else if(resultCode == ACTIVITY_RESULT_FAILED){
                showSuperToast("正在支付中，请稍后查看详情", Style.ALERT);
                Order order = new Order();
                if (isFeeMode()) {
                    order = buildOrder(fee - couponValue, prepayment);
                } else if (isThanksMode()){
                    order = buildOrder(0, prepayment);
                }
                order.setPayStatus(100);
                postOrder(order);
            }else{
                showSuperToast("取消支付", Style.ALERT);
            }

        } else if (requestCode == 8001
                || requestCode == 8002
                || requestCode == 8003) {
            // Picker and camera results are handed to the image fragment, which owns the chosen
            // images.
            final Fragment fragment = getImageFragment();
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            }
        }

        // When the screen was opened directly into the gallery or the camera, cancelling that step
        // closes the screen too.
        switch (requestCode) {
            case 8003:
            case 8001:
                if (resultCode == RESULT_CANCELED) {
                    if (isImagePickLaunch()) { // 直接进入选图时取消则关闭页面
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean isImagePickLaunch() {
        // True for any non-zero image-type extra, that is, when onCreate opened the picker or the
        // camera at once.
        return getIntent().getIntExtra(INTENT_DATA_CHOOSE_IMG_TYPE, 0) != 0;
    }

    /**
     * Text is set and the cursor moved to the end before the watcher is attached, so these two
     * changes do not reach it. The watcher is kept in the view's tag so fillFromAct can remove it.
     */
    private static void setTextWithWatcher(EditText editView, String newText) {
        editView.setText(newText);
        Selection.setSelection(editView.getText(), editView.getText().length());
        PrefixLockWatcher watcher = new PrefixLockWatcher(newText, editView);
        editView.setTag(watcher);
        editView.addTextChangedListener(watcher);
    }

    private void fillFromAct(OrderInfo act) {
        // Without an act or its order, the form is left as it is.
        if (act == null || act.getOrder() == null) {
            return;
        }

        // The watcher from an earlier act is taken out, so at most one PrefixLockWatcher stays on
        // the content field.
        if (mEtContent.getTag() instanceof PrefixLockWatcher) {
            mEtContent.removeTextChangedListener((PrefixLockWatcher) mEtContent.getTag());
            mEtContent.setTag(null);
        }
        // 设置默认订单内容
        if (!CollectionUtils.isEmpty(act.getOrder().getContentList())) {
            String text = "";
            Content content = (Content) act.getOrder().getContentList().get(0);
            // Only a text content fills the field. Anything else clears it.
            if (content.getType() == Content.TYPE_TEXT) {
                text = content.getText();
            }
            if (!text.isEmpty()) {
                setTextWithWatcher(mEtContent, text);
            } else {
                mEtContent.setText(null);
            }
        } else {
            mEtContent.setText(null);
        }

        // A thank text switches the cost fragment to thanks mode (style 2) with that text.
        // Otherwise fee mode (style 1) takes the act's fee.
        final String thank = act.getOrder().getThank();
        if (!TextUtils.isEmpty(thank)) {
            oneHelperFragment.updatePayMode(2, thank, 0);
        } else {
            oneHelperFragment.updatePayMode(1, "", act.getOrder().getFee());
        }

        // 隐藏预付费用
        RelativeLayout prepaymentLayout = (RelativeLayout) findViewById(R.id.campus_post_order_activity_tv_prepayment_rl);
        // Act orders do not take a prepayment, so the row is hidden, and it stays hidden for the
        // rest of the screen.
        prepaymentLayout.setVisibility(View.GONE);

        // 设定期望完成时间
        if (act.getOrder().getExpireTime() > 0) {
            // The act gives seconds, so for example 3600 becomes 3 600 000 ms. The time row is
            // then disabled so it cannot be changed, and it is enabled again only for an act with
            // no finish time.
            expireTime = act.getOrder().getExpireTime() * 1000l;
            timeText.setText(OrderTimeUtils.formatOrderTime(expireTime));
            setViewEnabled(timeText, false);
        } else {
            // 显示 "不限"
            expireTime = 0l;
            timeText.setText(R.string.post_order_activity_time_none);
            setViewEnabled(timeText, true);
        }
    }

    private static void setViewEnabled(View v, boolean enabled) {
        // Disables both the enabled state and click handling, so the view takes no clicks while
        // disabled.
        v.setEnabled(enabled);
        v.setClickable(enabled);
    }

    final void submitOrder() {
        // For example, with fee 5, coupon 1 and prepayment 10, fee mode opens payment for 14.
        // Thanks mode pays only the prepayment, or posts at once with pay status 0 when there is
        // none. Paid orders are posted later, from onActivityResult.
        if (isOneHelper()) {
            if (isFeeMode()) {
                PayOrderActivity.launchMe(this, fee - couponValue + prepayment);
            } else if (isThanksMode()) {
                if (prepayment > 0) {
                    PayOrderActivity.launchMe(this, prepayment);
                } else {
                    Order order = buildOrder(0, 0);
                    order.setPayStatus(0);
                    postOrder(order);
                }
            }
        } else if (isMultiHelper()) {
            // Multi-helper orders carry no fee or price and need no payment.
            Order order = buildOrder(0, 0);
            order.setPayStatus(0);
            postOrder(order);
        } else if (isShowType()) {
            postGroupOrder();
        }
    }

    public void onViewClick(View v) {
        // Central click handler for the form's controls. The next button reads, checks, records
        // and submits, and the others open pickers or track events.
        switch (v.getId()) {
            case R.id.igame_index_actionbar_txtext_right:
                onPressButton();
                break;
            case R.id.igame_index_actionbar_text_right:
                if (isMultiHelper()) {
                    StatUtils.trackEvent(this,
                            "campus_post_order_mutil_help_click_cancel");
                } else {
                    StatUtils.trackEvent(this,
                            "campus_post_order_click_cancel");
                }
                goBack();
                break;
            case R.id.campus_post_order_activity_iv_input_select:
                FacePickerFragment.newInstance().show(getSupportFragmentManager(), "face");
                break;
            case R.id.campus_post_order_activity_tv_coupon:
                CouponPickerFragment couponPickerFragment = new CouponPickerFragment();
                couponPickerFragment.show(getSupportFragmentManager(), "coupon");
                break;
            case R.id.campus_post_order_activity_btn_cost_2:
            case R.id.campus_post_order_activity_btn_cost_3:
            case R.id.campus_post_order_activity_btn_cost_5:
                // The preset cost buttons keep their amount in the view tag, and it is copied into
                // the fee field.
                feeEdit.setText(v.getTag().toString()); //设置费用
                break;
            case R.id.campus_post_order_activity_tv_time:
                OrderTimePickerFragment f = new OrderTimePickerFragment();
                f.show(getSupportFragmentManager(), "time");
                if (isMultiHelper()) {
                    StatUtils.trackEvent(this,
                            "campus_post_order_mutil_help_click_expect_finished_time");
                } else {
                    StatUtils.trackEvent(this,
                            "campus_post_order_click_expect_finished_time");
                }
                break;
            case R.id.campus_post_order_activity_et_phone: //修改电话号码
                if (isMultiHelper()) {
                    StatUtils.trackEvent(this,
                            "campus_post_order_mutil_help_click_change_phone");
                } else {
                    StatUtils.trackEvent(this,
                            "campus_post_order_click_change_phone");
                }
                // CheckMobileActivity gets the current number and returns the confirmed one to
                // request 1000.
                ViewUtils.startActivityForResultWithBundle(this, 1000,
                        ViewUtils.createStringBundle("mobile", phoneText.getText().toString().trim()),
                        CheckMobileActivity.class);
                break;
            case R.id.campus_post_order_activity_btn_next:
                if (isMultiHelper()) {
                    StatUtils.trackEvent(this, "campus_post_order_mutil_help_click_next");
                } else {
                    StatUtils.trackEvent(this, "campus_post_order_one_help_click_next");
                }
                // The fields are read first, because validateOrder and submitOrder use only the
                // member copies.
                readInputs();

                if (validateOrder()) {
                    if (recentOrderEnabled) {
                        if (!isRecentContent()) { // 输入内容已在最近3单内时不再保存
                            // The content is written to slot savedPosition unless it already
                            // appears in the popup. For example, when savedPosition is 3, it goes
                            // to "third_order_content".
                            switch (savedPosition) {
                                case 1:
                                    saveRecentContent("first_order_content");
                                    break;
                                case 2:
                                    saveRecentContent("second_order_content");
                                    break;
                                case 3:
                                    saveRecentContent("third_order_content");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // The address is stored for the helper modes so that loadUserDefaults can
                    // prefill it next time.
                    if (isOneHelper() || isMultiHelper()) {
                        saveAddress();
                    }
                    submitOrder();
                }
                break;
            default:
                break;
        }
    }

    private Boolean isRecentContent() {
        // Compares the untrimmed content field with the three popup rows, which hold the built-in
        // samples when no recent content is saved.
        String input = mEtContent.getText().toString();
        return TextUtils.equals(input, recentFirstText.getText()) ||
                TextUtils.equals(input, recentSecondText.getText()) ||
                TextUtils.equals(input, recentThirdText.getText());
    }

    private DialogFragment dismissDialogByTag(final String tag) {
        // Returns the dialog even after dismissing it, so callers can still read its selection. It
        // returns null when no dialog has that tag.
        final DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog != null) {
            dialog.dismiss();
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The time and coupon pickers share these cancel and ok ids, so both tags are tried.
            case R.id.cancel:
                dismissDialogByTag("time");
                dismissDialogByTag("coupon");
                break;
            case R.id.ok: {
                // A time selection updates the picker indices and expireTime. A value of 0 is
                // shown in the hint style and any other value in the content style.
                OrderTimePickerFragment f = (OrderTimePickerFragment) dismissDialogByTag("time");
                if (f != null) {
                    this.dateIndex = f.getDateIndex();
                    this.timeIndex = f.getTimeIndex();
                    this.expireTime = f.getTime();
                    timeText.setText(OrderTimeUtils.formatOrderTime(expireTime));
                    if (expireTime != 0l) {
                        timeText.setTextAppearance(this, R.style.post_order_content);
                    } else {
                        timeText.setTextAppearance(this, R.style.post_order_hint);
                    }
                }
                // A coupon selection replaces couponIndex and couponValue, which are then used by
                // submitOrder, buildOrder and onLoginSuccess.
                CouponPickerFragment c = (CouponPickerFragment) dismissDialogByTag("coupon");
                if (c != null) {
                    this.couponIndex = c.getIndex();
                    final Coupon2 coupon = (Coupon2) couponList.get(couponIndex);
                    this.couponValue = coupon.value;
                    couponText.setText(Coupon2.describe(this, coupon));
                }
                break;
            }
            case R.id.recent_order_first_rl: {
                fillFromRecent(recentFirstText);
                break;
            }
            case R.id.recent_order_second_rl: {
                fillFromRecent(recentSecondText);
                break;
            }
            case R.id.recent_order_third_rl: {
                fillFromRecent(recentThirdText);
                break;
            }
            case R.id.pmd_campus_post_order_activity_main_ll: {
                dismissRecentPopup();
                break;
            }
            case R.id.ll_select_act:
                // The chosen act comes back to onActivityResult as request 8100.
                startActivityForResult(new Intent(this, ActListActivity.class), 8100);
                break;
            case R.id.campus_post_activity_user_help_img: //用户帮规则
                StatUtils.trackEvent(this,
                        "campus_post_order_click_help_rule");
                Intent userHelpIntent = new Intent(this, UserHelpActivity.class);
                startActivity(userHelpIntent);
                break;
            case R.id.campus_post_order_activity_et_content:
                if (isMultiHelper()) {
                    StatUtils.trackEvent(this,
                            "campus_post_order_mutil_help_click_content_edittext");
                } else {
                    StatUtils.trackEvent(this,
                            "campus_post_order_click_content_edittext");
                }
                // Tapping the content toggles the recent popup. It is closed if it is open, and
                // opened only in one-helper mode. When there is no popup, the close call does
                // nothing.
                if (recentOrderPopup == null || recentOrderPopup.isShowing()) {
                    dismissRecentPopup();
                } else if (isOneHelper()) {
                    showRecentPopup();
                }
                // The emoji panel is closed whenever the field is tapped.
                faceBar.hideFacePanel();
                break;
            case R.id.campus_post_order_activity_rl_group:
                // The picker opens with the current seenType. The row click is handled in
                // onItemClick, and the ok button in updateSeenText.
                groupDialog = new SexPickerFragment();
                Bundle arg = ViewUtils.createIntBundle("group", seenType);
                groupDialog.setArguments(arg);
                groupDialog.show(getSupportFragmentManager(), "group");
                StatUtils.trackEvent(this,
                        "campus_post_feeds_click_public");
                break;
            case R.id.campus_post_order_activity_shuoming_rl:
                if (isMultiHelper()) {
                    StatUtils.trackEvent(this,
                            "campus_post_order_mutil_help_click_fee_intruduce");
                } else {
                    StatUtils.trackEvent(this,
                            "campus_post_order_click_fee_intruduce");
                }
                Intent url = new Intent(this, UserHelpDetailActivity.class);
                url.putExtra("go_to_style", 5);
                startActivity(url);
                break;
            case R.id.campus_post_order_activity_other_content_cb:
                if (isMultiHelper()) {
                    StatUtils.trackEvent(this,
                            "campus_post_order_mutil_help_click_other_needs");
                } else {
                    StatUtils.trackEvent(this,
                            "campus_post_order_click_other_needs");
                }
                // The optional section follows the checkbox. loadUserDefaults checks the box when
                // no phone number is known, so that section is visible.
                middleContainer.setVisibility(otherContentCheck.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.campus_perrsonal_info_activity_sex_picker_ok:
                // The ok button of the visibility picker.
                updateSeenText();
                break;
            default:
                break;
        }
    }


    @Override
    public void onExpressionDeleted() {
        // An emoji delete is sent to the content field as a DEL key press.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        mEtContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    @Override
    public void onExpressionSelected(ChatEmoji emoji) {
        if (null == mFaceTools) {
            mFaceTools = FaceTools.getInstace(this);
        }
        // The emoji character is appended to the end of the text, not at the cursor. The whole
        // text is then turned into image spans again, and the cursor moves to the end.
        String targetText = mEtContent.getText().toString() + emoji.getCharacter();
        CharSequence info = mFaceTools.getExpressionString(this, targetText);
        mEtContent.setText(info);
        mEtContent.setSelection(info.length());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Statistics are logged on both gaining and losing focus.
        if (v == feeEdit) {
            if (isMultiHelper()) {
                StatUtils.trackEvent(this,
                        "campus_post_order_mutil_help_click_fee");
            } else {
                StatUtils.trackEvent(this,
                        "campus_post_order_click_fee");
            }
        }
        if (v == prepaymentEdit) {
            if (isMultiHelper()) {
                StatUtils.trackEvent(this,
                        "campus_post_order_mutil_help_click_pre_pay");
            } else {
                StatUtils.trackEvent(this,
                        "campus_post_order_click_pre_pay");
            }
        }
        if (v == addressEdit) {
            if (isMultiHelper()) {
                StatUtils.trackEvent(this,
                        "campus_post_order_mutil_help_click_address");
            } else {
                StatUtils.trackEvent(this,
                        "campus_post_order_click_address");
            }
        }
        // The address is stored each time its field loses focus.
        if (!hasFocus && v == addressEdit) {
            saveAddress();
        }
    }

    @Override
    public void onGetOrderList(List orderList, boolean more, boolean append) {
    }

    @Override
    public void onPostOrder(Order result) {
        // A reply that arrives after the screen has started finishing is ignored, and the progress
        // dialog is left as it is.
        if (isFinishing()) {
            return;
        }
        // The index screen is told to refresh before any other handling.
        EventBusHolder.post(new IndexActivity.UiUpdateEvent());
        if (currentOrder.isMultiple()) {
            StatUtils.trackEvent(this,
                    "campus_post_order_mutil_help_click_next_post_suc");
        } else {
            StatUtils.trackEvent(this,
                    "campus_post_order_one_help_click_next_post_suc");
        }
        // Clearing the flag lets a retry post again if the reply carried no order.
        submitting = false;

        // 设定发布时间
        if (result != null) {
            // The server's creation time replaces the local one. With the maker's uid, it
            // identifies the order for OrderDetailActivity.
            currentOrder.setCtm(result.getCtm());

            // 设定发布用户信息
            User user = new User();
            user.setUid(UserSession.getInstance(this).getEncodeUid());
            user.setEncodeUid(UserSession.getInstance(this).getEncodeUid());
            user.setIcon(UserSession.getInstance(this).getIcon());
            user.setSex(UserSession.getInstance(this).getUser().getSex());
            user.setName(UserSession.getInstance(this).getUser().getName());
            user.setNick(UserSession.getInstance(this).getUser().getNick());
            currentOrder.setMaker(user);
        }

        // When the server returned an order, its detail page is opened and this screen finishes. A
        // null reply keeps the form open so it can be submitted again.
        if (result != null) {
            OrderDetailActivity.launchMe(this, currentOrder.getMaker().getUid(), currentOrder.getCtm(),
                    new Serializable[]{true});
            finish();
        }
        hideProgress();
    }

    @Override
    public void onGetUserInfo(User user) {
        super.onGetUserInfo(user);
        // The fetched number is cached, so the next initData call skips the request and goes
        // straight to loadUserDefaults.
        phone = user.getMoblie();
        UserInfoPrefs.setUserMobile(this, phone);
        loadUserDefaults();
    }

    @Override
    public void onQueryOrderDetail(OrderDetail detail) {
    }

    @Override
    public void onAsyncCallback(final int respType, final AsyncResult result) {
        // Every async reply ends a submission and hides the progress dialog before the reply type
        // is examined.
        submitting = false;
        hideProgress();
        // For respType 18, the listed error codes pick a specific message and unlisted codes get a
        // generic posting-failure message. Three of the codes open the payment error dialog
        // instead of a toast, and every message includes the code.
        if (respType == 18) {
            switch (result.errorCode) {
                case 2789:
                    showToast(String.format(
                            getString(R.string.post_order_activity_error_qq_user_cant_pay), result.errorCode));
                    break;
                case 4504:
                    showToast(String.format(
                            getString(R.string.post_order_activity_error_exceeds_limit), result.errorCode));
                    break;
                case 3719:
                    showToast(String.format(
                            getString(R.string.post_order_activity_error_content_illegal), result.errorCode));
                    break;
                case 2750:
                    showToast(String.format(getString(R.string.post_order_activity_error_duplicated), result.errorCode));
                    break;
                case 2778:
                    showToast(String.format(
                            getString(R.string.post_order_activity_error_expired_time_illegal), result.errorCode));
                    break;
                case 4510:
                    showToast(String.format(
                            getString(R.string.post_order_activity_error_error_security_code), result.errorCode));
                    break;
                case 2780:
                    showPaymentError(String.format(
                            getString(R.string.post_order_activity_payment_insufficient_balance), result.errorCode));
                    break;
                case 2776:
                    showPaymentError(String.format(
                            getString(R.string.post_order_activity_payment_failure), result.errorCode));
                    break;
                case 2779:
                    showPaymentError(String.format(
                            getString(R.string.post_order_activity_payment_unknown), result.errorCode));
                    break;
                default:
                    showToast(String.format(
                            getString(R.string.post_order_activity_posting_failure), result.errorCode));
                    break;
            }
        } else if (respType == 262) {
            // For respType 262, the activity row is hidden and the acts are dropped, so buildOrder
            // attaches none.
            actLayout.setVisibility(View.GONE);
            actList.clear();
            selectedAct = null;
            showSuperToast(result.errorMessage, Style.ALERT);
        } else {
            // Other reply types are left to the superclass.
            super.onAsyncCallback(respType, result);
        }
    }

    private void showPaymentError(String errorMessage) {
        // A new dialog is built on each call and kept in the field so that onDestroy can dismiss
        // it. Its only button is a confirm handled by DismissFinishClickListener.
        paymentErrorDialog = new MessageDialog(this);
        paymentErrorDialog.setText(errorMessage + ". 请稍候到\"帮我的\"查看支付详情");
        paymentErrorDialog.setLeftButtonVisibility(View.GONE);
        paymentErrorDialog.setRightButton("确认", new DismissFinishClickListener(this));
        paymentErrorDialog.show();
        // Set after show, so a touch outside does not dismiss it. A cancel goes to
        // PostOrderCancelListener.
        paymentErrorDialog.setCanceledOnTouchOutside(false);
        paymentErrorDialog.setOnCancelListener(new PostOrderCancelListener(this));
    }

    private boolean validateOrder() {
        // The checks run in order and stop at the first failure, which shows a toast and returns
        // false. True is returned only when every check for the mode passes.
        boolean validate = false;
        if (isOneHelper() || isMultiHelper()) {
            if (TextUtils.isEmpty(orderContent)){
                showSuperToast(R.string.post_order_activity_content_empty, Style.ALERT);
                return validate;
            }
            // orderContent is trimmed by readInputs, so for example "  abcd " is 4 characters and
            // is rejected.
            if (orderContent.length() < 5) {
                showSuperToast(R.string.post_order_activity_content_not_enough, Style.ALERT);
                return validate;
            }
        } else if (isShowType()) {
            // A show post needs either text or at least one uploaded image.
            if (TextUtils.isEmpty(orderContent) && getImagePaths().size() == 0) {
                showSuperToast(R.string.post_order_activity_content_empty, Style.ALERT);
                return validate;
            }
        }

        // Every mode is limited to 300 characters of content.
        if (orderContent.length() > 300) {
            showSuperToast(R.string.post_order_activity_content_too_many, Style.ALERT);
        } else {

            if (!isShowType()) {
                // Helper modes allow an address of up to 30 characters and require a phone number.
                if (address.length() > 30) {
                    showSuperToast(R.string.post_order_activity_address_too_many, Style.ALERT);
                    return validate;
                }

                if (TextUtils.isEmpty(phone)) {
                    showSuperToast(R.string.post_order_activity_phone_empty, Style.ALERT);
                    return validate;
                }
            }

            if (isOneHelper()) {
                if (isFeeMode()) {
                    // The fee must be above 0 and at most 300. A fee field that cannot be parsed
                    // reads as 0 and fails here.
                    if (fee <= 0) {
                        showSuperToast(R.string.post_order_activity_cost_lt_min, Style.ALERT);
                        return validate;
                    } else if (fee > 300) {
                        showSuperToast(R.string.pay9, Style.ALERT);
                        return validate;
                    }
                }

                if (isThanksMode()) {
                    // Thanks mode needs the selected thanks box to be checked and to hold text.
                    CheckBox thanks = oneHelperFragment.getSelectedBox();
                    if (!thanks.isChecked()) {
                        showSuperToast(R.string.post_order_activity_thanks_tips, Style.ALERT);
                        return validate;
                    } else if (TextUtils.isEmpty(thanks.getText().toString())) {
                        showSuperToast(R.string.post_order_activity_thanks_tips2, Style.ALERT);
                        return validate;
                    }
                }
            } else if (isMultiHelper()) {
                // A helper count from 2 to 500 is accepted, so 1 and 501 both fail.
                if (helperNum < 2) {
                    showSuperToast(R.string.post_order_activity_multi_helper_num_tips, Style.ALERT);
                    return validate;
                } else if (helperNum > 500) {
                    showSuperToast(R.string.post_order_activity_multi_helper_num_tips2, Style.ALERT);
                    return validate;
                }
            }
            validate = true;
        }
        return validate;
    }

    final boolean hasAnyInput() {
        // The fee field only counts once onStart has set feeEdit, and it is skipped while feeEdit
        // is still null.
        return ViewUtils.hasText(mEtContent)
                || ViewUtils.hasText(addressEdit)
                || feeEdit != null && ViewUtils.hasText(feeEdit)
                || ViewUtils.hasText(phoneText);
    }

    private void saveAddress() {
        SharedPreferences.Editor editor = recentOrderPrefs.edit();
        // Newlines become spaces so the stored address stays on one line. It is read back by
        // loadUserDefaults.
        editor.putString("order_address", ViewUtils.getTrimmedText(addressEdit, true).replaceAll("\n", " "));
        editor.apply();
    }

    private void saveRecentContent(String order_content) {
        // 多人帮和晒单不保存最近订单内容
        if (isMultiHelper() || isShowType()) {
            return;
        }

        // The trimmed content goes to the given slot key. savedPosition then moves to the next
        // slot down, 3 to 2 to 1 and back to 3, and is persisted with it.
        SharedPreferences.Editor editor = recentOrderPrefs.edit();
        editor.putString(order_content, orderContent);
        --savedPosition;
        if (savedPosition <= 0) {
            savedPosition = 3;
        }
        editor.putInt("save_position", savedPosition);
        editor.apply();
        // The address is saved alongside the content.
        saveAddress();
    }

    private void fillFromRecent(TextView target) {
        // 用选中的最近订单内容填充输入框
        mEtContent.setText(target.getText().toString());
        // Focus and cursor are moved to the end of the filled text before the popup closes.
        mEtContent.requestFocus();
        mEtContent.setSelection(target.getText().length());
        dismissRecentPopup();
    }

    private void loadUserDefaults() {
        // The phone comes from the cached mobile number and the address from this user's
        // preferences.
        phoneText.setText(UserInfoPrefs.getUserMobile(this));
        addressEdit.setText(recentOrderPrefs.getString("order_address", ""));
        // With no phone number, the optional section is opened so the user can enter one.
        otherContentCheck.setChecked(TextUtils.isEmpty(phoneText.getText().toString()));
        middleContainer.setVisibility(otherContentCheck.isChecked() ? View.VISIBLE : View.GONE);
    }

    private void loadCostLimits() {
        // Resources hold hundredths, so for example 50 becomes 0.5 and 30000 becomes 300.0.
        mMinCost = (double) getResources().getInteger(R.integer.min_cost) / 100;
        mMaxCost = (double) getResources().getInteger(R.integer.max_cost) / 100;
    }
    /**
     * addressWatcher also watches the fee field once onStart has attached it.
     */
    private ChangeWatcher addressWatcher = new PostOrderTextWatcher(this);
    private ChangeWatcher contentWatcher = new PostOrderInputWatcher(this);

    private void readInputs() {
        // Content, address, phone and name are trimmed. The numbers fall back to 0 when their text
        // cannot be parsed, for example an empty field or a lone ".".
        orderContent = mEtContent.getText().toString().trim();
        address = addressEdit.getText().toString().trim();
        phone = phoneText.getText().toString().trim();
        mName = nameEdit.getText().toString().trim();
        try {
            // Integer.valueOf rejects decimals, so "2.5" gives a helper count of 0.
            helperNum = Integer.valueOf(helperNumEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            helperNum = 0;
        }
        try {
            fee = Double.parseDouble(feeEdit.getText().toString());
        } catch (NumberFormatException e) {
            fee = 0;
        }
        try {
            prepayment = Double.parseDouble(prepaymentEdit.getText().toString());
        } catch (NumberFormatException e) {
            prepayment = 0;
        }
    }

    private PostOrderImgPickFragment getImageFragment() {
        // Looks up the picker fragment by its container id. It returns null before the add
        // transaction in setupView has been carried out.
        return (PostOrderImgPickFragment) getSupportFragmentManager().findFragmentById(R.id.campus_post_order_img_pick_frag_container);
    }

    private Order buildOrder(double fee, double price) {
        // The result is also stored in currentOrder, so postOrder and onPostOrder work on this
        // same object.
        Order order = new Order();
        // 选择了活动时设置活动
        if (selectedAct != null) {
            order.setAct(selectedAct);
        }
        // 设定文字及图片订单内容
        List contentList = new ArrayList();
        // The text content always comes first, and newlines become spaces. Uploaded images follow
        // in the picker's order.
        Content content = new Content();
        content.setType(Content.TYPE_TEXT);
        content.setText(orderContent.replaceAll("\n", " "));
        contentList.add(content);
        PostOrderImgPickFragment imageFragment = getImageFragment();
        if (imageFragment != null) {
            // Each uploaded image becomes an image content with a fixed 100×100 size. A null URL
            // is stored as "".
            for (String s : (List<String>) imageFragment.getNetUrls()) {
                Content contentImg = new Content();
                contentImg.setType(Content.TYPE_IMG);
                if (s == null) {
                    s="";
                }
                contentImg.setText(s);
                contentImg.setSize(new Size(100, 100));
                contentList.add(contentImg);
            }
        }
        order.setContentList(contentList);

        // Only single-helper orders carry a destination, while every order carries the phone.
        if (isOneHelper()) order.setDestination(address.replaceAll("\n", " "));  // 设定订单送往的地点
        order.setMakePhone(phone); // 预留手机号码

        // 设定发布用户信息
        User user = new User();
        user.setUid(UserSession.getInstance(this).getEncodeUid());
        user.setIcon(UserSession.getInstance(this).getIcon());
        user.setSex(UserSession.getInstance(this).getUser().getSex());
        user.setName(UserSession.getInstance(this).getUser().getName());
        user.setNick(UserSession.getInstance(this).getUser().getNick());
        order.setMaker(user);

        // 期望完成时间
        order.setExpireTime(expireTime /1000l);
        // The fee and price are converted to fen by PriceUtils.toFen.
        order.setFee(PriceUtils.toFen(this, fee));
        order.setPrice(PriceUtils.toFen(this, price));

        // 与上一单内容相同且在90秒以内时沿用上一单的发布时间
        final int orderKey = order.hashCode();
        // For example, if the last order built had an equal hashCode and a ctm 30 000 ms ago, that
        // ctm is reused. After 95 000 ms the current time is used instead.
        final long timeNow = System.currentTimeMillis();
        // The comparison is made before the mode-specific fields are set.
        if (currentOrder != null && orderKey == currentOrder.hashCode() &&
                timeNow - currentOrder.getCtm() < 90000) {
            order.setCtm(currentOrder.getCtm());
        } else {
            order.setCtm(timeNow); // 订单发布时间
        }

        // Multi-helper orders are TYPE_MULTIPLE, carry the helper count, and never carry an act.
        if (isMultiHelper()) {
            order.setType(Order.TYPE_MULTIPLE);
            order.setTnum(helperNum);
            order.setPnum(0);
            order.setThank(multiHelperFragment.getSelectedBox().getText().toString());
            order.setAct(null);
        } else if (isOneHelper()) {
            order.setType(Order.TYPE_NORMAL);
            // 附加谢意
            if (isThanksMode()) {
                String thank = oneHelperFragment.getSelectedBox().getText().toString();
                order.setThank(thank);
            }
        }

        // Replaces the previous order, so the next buildOrder compares against this one.
        currentOrder = order;
        return order;
    }

    private void postOrder(Order order) {
        // While a post is in flight, further calls are dropped without building a request.
        if (submitting) {
            return;
        }
        submitting = true;
        showProgress();
        // A live location wins. Otherwise the saved location is used only if it is less than 10 ×
        // 60 × 1000 = 600 000 ms old, and with neither the order goes out with no location. It is
        // set on currentOrder, which is the order just built.
        if (currentLocation != null) {
            currentOrder.setLocate(new Locate(currentLocation.getLatitude(), currentLocation.getLongitude()));
        } else {
            // 保存的位置在十分钟以内时使用该位置
            final long timestamp = AppPrefs.getUserLocateTimestamp(this);
            final LatLng location = AppPrefs.getUserLocate(this);

            if (location != null && System.currentTimeMillis() - timestamp < 10 * 60 * 1000) {
                currentOrder.setLocate(new Locate(location.getLatitude(), location.getLongitude()));
            }
        }
        // The reply arrives in onPostOrder, or in onAsyncCallback on error.
        OrderFacade.loadOrder(this, this, order);
    }
    private void postGroupOrder(){
       // Shares the submitting guard with postOrder. The text is sent untrimmed together with the
       // uploaded image URLs and the chosen visibility.
       if (submitting) {
            return;
        }
        submitting = true;
        showProgress();
        // The creation-time seconds from mCtime are sent as the post time.
        OrderFacade.loadOrderPage(this, this, seenType, mCtime, 100, mEtContent.getText().toString(), getImagePaths());
    }

    private List getImagePaths(){
        PostOrderImgPickFragment imgFragment = this.getImageFragment();
        // Returns null when the picker fragment is not present.
        return imgFragment != null ? imgFragment.getNetUrls() : null;
    }

    private void showProgress() {
        // The dialog is built on first use and reused afterwards. hideProgress accepts the case
        // where it was never built.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.campus_theme_dialog);
            View contentView = getLayoutInflater().inflate(R.layout.campus_order_progress_dialog, null);
            progressDialog.setContentView(contentView);
        }
        progressDialog.show();
    }

    private void hideProgress() {
        // Does nothing if showProgress has never run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onLoadData(ServerResponse response) {
        // Request 771 ends the screen with RESULT_OK after the index screen is told to refresh,
        // unless the screen is already finishing.
        switch (response.getRequestCode()) {
            case 771:
                if (isFinishing()) {
                    return;
                }
                EventBusHolder.post(new IndexActivity.UiUpdateEvent());
                submitting = false;

                hideProgress();
                setResult(RESULT_OK);
                finish();
                break;
            default: break;
        }
    }

    public void payTest(int payType) {
        // Code 100 asks for the WeChat pay login, but only for session type 2, and shows a prompt
        // to log in with WeChat otherwise. Code 200 asks for the other pay login, and any other
        // code does nothing.
        switch (payType) {
            case 100:
                if(UserSession.getInstance(this).getType() != 2){
                    showSuperToast("请您使用微信登录", Style.ALERT);
                }else{
                    UserSession.requestWxPayLogin(this, this);
                }
                break;
            case 200:
                UserSession.requestPayLogin(this, this);
                break;
            default: break;
        }
    }

    @Override
    public void onLoginSuccess(UserDetail detail) {
        super.onLoginSuccess(detail);
        // Only result code 0 opens the payment page. Its result comes back as request 2000 in
        // onActivityResult.
        if(detail.getResultCode()==0){
            // 支付金额为总价减去帮币，单位为分
            Intent intent = new Intent(this,MidasPayActivity.class);
            // Amount is in fen, rounded rather than truncated. For example, fee 12.5 with coupon
            // 2.0 and no prepayment gives (10.5 × 100) = 1050. Math.round keeps a product such as
            // 1049.9999 from dropping to 1049. Prepayment is added to this amount.
            intent.putExtra("payVaue", Integer.toString((int) Math.round((fee - couponValue + prepayment) * 100.0)));
            startActivityForResult(intent, 2000);
        }
    }

    /**
     * Otto calls this producer when an OrderHolder subscriber registers while this activity is on
     * the bus, between onResume and onPause. The holder can wrap a null order before anything has
     * been built.
     */
    @Produce
    public OrderHolder produceNewOrderEvent() {
        return new OrderHolder(currentOrder);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Row 0 makes the post public (0) and row 1 limits it to mutual followers (4). Other rows
        // leave seenType unchanged.
        if (position == 0) {
            seenType = 0;
            StatUtils.trackEvent(this,
                    "campus_post_feeds_choose_seen_to_all");
        } else if (position == 1) {
            seenType = 4;
            StatUtils.trackEvent(this,
                    "campus_post_feeds_choose_seen_to_friends");
        }
    }

    private void updateSeenText() {
        // The label follows seenType, and a value other than 0 or 4 leaves the old text.
        if (seenType == 0) {
            groupChoiceText.setText("公开");
        } else if (seenType == 4) {
            groupChoiceText.setText("互相关注的人可见");
        }
        // The picker is closed only after the label has been updated.
        groupDialog.dismiss();
    }
    private void goBack(){
        // 保存草稿到UserInfoPrefs中
        UserInfoPrefs.setUserOrderContent(this, mEtContent.getText().toString());
        // The content text and uploaded image URLs are saved as a draft, which onResume restores
        // the next time the screen opens.
        List<String> imageUrls = getImageFragment().getNetUrls() ;
        UserInfoPrefs.setUserOrderImgList(this, imageUrls);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back saves the draft through goBack before the key is passed on to the superclass.
            case KeyEvent.KEYCODE_BACK:
                goBack();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUploadSucess(){
        // The next button is enabled once at least one image has an uploaded URL.
        if (getImagePaths().size() > 0){
            nextButton.setEnabled(true);
        }
    }
}
