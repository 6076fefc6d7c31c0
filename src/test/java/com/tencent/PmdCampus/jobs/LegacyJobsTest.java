package com.tencent.PmdCampus.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.tencent.PmdCampus.AppHost;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.net.proto.AddOrderReq;
import com.tencent.PmdCampus.module.base.net.proto.ComplaintReq;
import com.tencent.PmdCampus.module.base.net.proto.EvaluateReq;
import com.tencent.PmdCampus.module.base.net.proto.ReplyReq;
import com.tencent.PmdCampus.module.base.net.proto.CommReq;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.request.OrderApi;
import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.module.user.auth.UserApi;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.common.activity.HelperOrderListActivity;
import com.tencent.PmdCampus.view.common.feed.OrderListFragment;
import com.tencent.PmdCampus.view.common.activity.LoginActivity;
import com.tencent.PmdCampus.view.common.activity.QQLoginActivity;
import com.tencent.PmdCampus.view.common.activity.RegisterActivity;
import com.tencent.PmdCampus.view.order.PayOrderActivity;
import com.tencent.PmdCampus.view.pay.MidasPayActivity;
import com.tencent.PmdCampus.view.setting.activity.SettingActivity;
import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;
import com.tencent.PmdCampus.view.image.activity.ImgPickActivity;
import com.tencent.PmdCampus.view.image.activity.FolderPickActivity;
import com.tencent.PmdCampus.module.base.net.proto.UpdateGroupChatAnnounceReq;
import com.tencent.igame.widget.imagepicker.ImgPref;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import com.tencent.PmdCampus.view.order.PostOrderActivity;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;
import com.tencent.PmdCampus.view.order.activity.OrderDetailMakerActivity;
import com.tencent.PmdCampus.view.order.activity.OrderDetailTakerActivity;
import com.tencent.PmdCampus.view.order.activity.OrderEvaluateActivity;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.tencent.PmdCampus.module.base.net.request.CommResponse;
import com.tencent.PmdCampus.module.message.cache.ConversationManager;
import com.tencent.PmdCampus.module.message.codec.MessageCodec;
import com.tencent.PmdCampus.module.message.connection.MessageConnection;
import com.tencent.PmdCampus.module.message.dao.Conversation;
import com.tencent.PmdCampus.module.message.dataobject.ChatMessage;
import com.tencent.PmdCampus.module.message.logic.MessageService;
import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.PmdCampus.module.message.cache.MessageManager;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.module.message.listener.MessageListener;
import com.tencent.PmdCampus.module.message.result.MessageResult;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.tencent.PmdCampus.view.message.activity.ChatActivity;

import com.tencent.PmdCampus.module.base.net.proto.GetSecurityCodeReq;
import com.tencent.PmdCampus.module.base.net.proto.SetUserInfoReq;
import com.tencent.PmdCampus.view.setting.activity.CheckMobileActivity;

import com.tencent.PmdCampus.view.profile.activity.FollowersOrFansActivity;

import stub.legacy.LegacyServer;
import stub.legacy.WxLoginHost;
import com.tencent.PmdCampus.view.common.activity.NewFriendsActivity;
import android.app.AlarmManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import com.tencent.PmdCampus.receiver.HeartBeatReceiver;
import com.tencent.PmdCampus.view.common.activity.CodePageActivity;

/** The older version's jobs (L01-L12), run from their entry screens against the legacy TCP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LegacyJobsTest {
    private static final String UIN = "10001";
    private Context app;
    private LegacyServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        signInAs(UIN);
        server = LegacyServer.start(app.getResources().getInteger(R.integer.port));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The account the sign-in stand-in logs in: Amy, with password secret. */
    static void signInAs(String uin) {
        System.setProperty("wtlogin.uin", uin);
        System.setProperty("wtlogin.password", "secret");
        System.setProperty("wtlogin.a2", "a2-" + uin);
        System.setProperty("wtlogin.eid", "eid-" + uin);
        System.setProperty("wtlogin.key", "key-" + uin);
        System.setProperty("wtlogin.nick", "Amy");
    }

    static HashMap<String, Object> params(String uid) {
        HashMap<String, Object> p = new HashMap<String, Object>();
        p.put("uid", uid);
        p.put("A2", "a2-" + uid);
        p.put("eid", "eid-" + uid);
        p.put("encodeKey", "key-" + uid);
        p.put("loginType", "2");
        p.put("deviceid", "channel");
        p.put("versionCode", "1");
        p.put("seq", "0");
        return p;
    }

    /** Registers a user on the stand-in through the app's own legacy user client. */
    private void register(String uid, String nick) throws Exception {
        server.setKey("eid-" + uid, "key-" + uid);
        User u = new User();
        u.setUid(uid);
        u.setNick(nick);
        new UserApi(params(uid)).bindAccount(u, 1, "qq");
    }

    /** The QQ login screen's password page (as the login screen opens it) with the account and password sent. */
    private Activity signInWithPassword(boolean registered) throws Exception {
        UserSession.getInstance(app).clearLoginData(app); // a session left by an earlier test in this JVM
        UserSession.getInstance(app).clear(app);
        if (registered) register(UIN, "Amy");
        else server.setKey("eid-" + UIN, "key-" + UIN);
        Activity login = AppHost.start(new Intent(app, LoginActivity.class).putExtra(LoginActivity.LOING_TYPE, 1));
        Intent next = AppHost.awaitStarted(login, 2000);
        assertEquals(QQLoginActivity.class.getName(), next.getComponent().getClassName());
        Activity qq = AppHost.start(next);
        ((EditText) qq.findViewById(R.id.pre_login_activity_et_account)).setText(UIN);
        ((EditText) qq.findViewById(R.id.pre_login_activity_et_pwd)).setText("secret");
        qq.findViewById(R.id.pre_login_activity_btn_login).performClick();
        return qq;
    }

    /** L01: QQ login from the login screen (password page, WtLogin stand-in, 2610 on the TCP stand-in) opens the home. */
    private Activity login() throws Exception {
        Activity qq = signInWithPassword(true);
        Intent home = AppHost.awaitStarted(qq, 5000);
        assertNotNull("no screen after login", home);
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(UserSession.getInstance(app).isLoggedIn());
        return qq;
    }

    @Test
    public void legacyQqLoginOpensHome() throws Exception {
        login();
        assertEquals(2610, (int) server.getReceived().get(server.getReceived().size() - 1).cmd);
        // the push heartbeat is scheduled, as after the login screen's own logins
        assertEquals(HeartBeatReceiver.class.getName(), shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
    }

    /** L01: an account with no user registers on the register screen (2611) and goes on to the home. */
    @Test
    public void newAccountRegistersAndOpensHome() throws Exception {
        Intent next = AppHost.awaitStarted(signInWithPassword(false), 5000);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        Activity reg = AppHost.start(next);
        reg.findViewById(R.id.campus_register_activity_tv_school).performClick();
        shadowOf(reg).receiveResult(shadowOf(reg).getNextStartedActivity(), 1, new Intent().putExtra("schoolIndex", 3)
                .putExtra("schoolName", "Tech U").putExtra("departmentIndex", 2).putExtra("departmentName", "Physics"));
        reg.findViewById(R.id.campus_register_activity_btn_register).performClick();
        Intent home = AppHost.awaitStarted(reg, 5000);
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2611, (int) server.getReceived().get(server.getReceived().size() - 1).cmd);
    }

    /** L01: when the sign-in asks for a picture check, the captcha page takes the answer and the login goes on to the home. */
    @Test
    public void pictureCheckAnsweredOnTheCaptchaPageCompletesTheLogin() throws Exception {
        System.setProperty("wtlogin.captcha", "k7p2");
        try {
            Activity qq = signInWithPassword(true);
            Intent asked = AppHost.awaitStarted(qq, 5000);
            assertEquals(CodePageActivity.class.getName(), asked.getComponent().getClassName());
            Activity page = AppHost.start(asked);
            ((EditText) page.findViewById(R.id.pre_codepage_activity_et_inputCode)).setText("k7p2");
            page.findViewById(R.id.pre_codepage_activity_btn_submit).performClick();
            AppHost.idle();
            assertTrue(page.isFinishing());
            shadowOf(qq).receiveResult(asked, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
            Intent home = AppHost.awaitStarted(qq, 5000);
            assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(UserSession.getInstance(app).isLoggedIn());
        } finally {
            System.clearProperty("wtlogin.captcha");
        }
    }

    /** L01: a WeChat login: WeChat's answer reaches the login screen, the WeChat login host trades the code, and the TCP login (2610) opens the home. */
    @Test
    public void wechatLoginOpensHome() throws Exception {
        UserSession.getInstance(app).clearLoginData(app);
        UserSession.getInstance(app).clear(app);
        register("wxamy", "Amy"); // the WeChat account (its code stands for it) has a user
        System.setProperty("wechat.auth.code", "wxamy");
        // the host is on Wi-Fi as a device is (Robolectric's default network has no type name)
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        WxLoginHost host = WxLoginHost.start(app.getString(R.string.wx_http_host), server);
        try {
            Activity login = AppHost.start(new Intent(app, LoginActivity.class));
            login.findViewById(R.id.pre_login_activity_rl_wechat).performClick();
            AppHost.start(shadowOf(login).getNextStartedActivity());
            AppHost.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // WeChat's answer
            Intent home = AppHost.awaitStarted(login, 5000);
            assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("wxamy", awaitCmd(2610).uid);
            assertTrue(UserSession.getInstance(app).isLoggedIn());
        } finally {
            host.stop();
            System.clearProperty("wechat.auth.code");
        }
    }

    /** L01: a WeChat account with no user yet (2610 answers 3703) is kept as not registered, also when its WeChat profile can't be fetched. */
    @Test
    public void newWechatAccountIsKeptForRegistering() throws Exception {
        UserSession.getInstance(app).clearLoginData(app);
        UserSession.getInstance(app).clear(app);
        System.setProperty("wechat.auth.code", "wxnew");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        WxLoginHost host = WxLoginHost.start(app.getString(R.string.wx_http_host), server);
        try {
            Activity login = AppHost.start(new Intent(app, LoginActivity.class));
            login.findViewById(R.id.pre_login_activity_rl_wechat).performClick();
            AppHost.start(shadowOf(login).getNextStartedActivity());
            AppHost.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // WeChat's answer
            assertEquals("wxnew", awaitCmd(2610).uid);
            long end = System.currentTimeMillis() + 5000;
            while (!"wxnew".equals(UserSession.getInstance(app).getUid()) && System.currentTimeMillis() < end) {
                AppHost.idle();
            }
            assertEquals("wxnew", UserSession.getInstance(app).getUid());
            assertTrue(AppPrefs.isUserNotRegistered(app));
        } finally {
            host.stop();
            System.clearProperty("wechat.auth.code");
        }
    }

    /** The last request of the command that the stand-in received, waiting up to 5 s for it. */
    private CommReq awaitCmd(int cmd) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            for (CommReq r : server.getReceived()) {
                if (r.cmd == cmd) {
                    return r;
                }
            }
            AppHost.idle();
        }
        List<Integer> got = new ArrayList<Integer>();
        for (CommReq r : server.getReceived()) {
            got.add(r.cmd);
        }
        throw new AssertionError("command " + cmd + " never reached the stand-in, only " + got);
    }

    /** Opens the post screen as "post again" does and presses next: the pay screen comes up. */
    private Activity fillOrder(String content) throws Exception {
        Activity post = AppHost.start(new Intent(app, PostOrderActivity.class)
                .putExtra("order_content", content).putExtra("order_destination", "library").putExtra("order_fee", 500));
        ((TextView) post.findViewById(R.id.campus_post_order_activity_et_phone)).setText("13800000000");
        ((TextView) post.findViewById(R.id.campus_post_order_activity_et_address)).setText("library");
        post.findViewById(R.id.campus_post_order_activity_btn_next).performClick();
        // the pay screen covers it, so the system pauses it (it leaves the event bus)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(post);
        return post;
    }

    /** L04: a one-helper order paid in cash reaches the stand-in (2601) and opens its detail page. */
    @Test
    public void postedOrderReachesTheServer() throws Exception {
        login();
        Activity post = fillOrder("buy me a coffee please");
        Intent pay = AppHost.awaitStarted(post, 2000);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(5.0, pay.getDoubleExtra(PayOrderActivity.KEY_FEE, 0), 0.001);
        Activity payScreen = AppHost.start(pay);
        payScreen.findViewById(R.id.campus_pay_order_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(payScreen).getResultCode());
        shadowOf(post).receiveResult(pay, Activity.RESULT_OK, shadowOf(payScreen).getResultIntent());
        AddOrderReq sent = AddOrderReq.ADAPTER.decode(awaitCmd(2601).body.toByteArray());
        assertEquals("library", sent.order.destination);
        assertEquals(500, (int) sent.order.fee);
        Intent detail = AppHost.awaitStarted(post, 5000);
        assertEquals(OrderDetailMakerActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** L04: an order posted with a fee of 1.15 reaches the stand-in with 115 fen, not 114. */
    @Test
    public void orderFeeReachesTheServerToTheCent() throws Exception {
        login();
        Activity post = AppHost.start(new Intent(app, PostOrderActivity.class)
                .putExtra("order_content", "buy me a pen").putExtra("order_destination", "library").putExtra("order_fee", 115));
        ((TextView) post.findViewById(R.id.campus_post_order_activity_et_phone)).setText("13800000000");
        post.findViewById(R.id.campus_post_order_activity_btn_next).performClick();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(post); // covered by the pay screen
        Intent pay = AppHost.awaitStarted(post, 2000);
        Activity payScreen = AppHost.start(pay);
        payScreen.findViewById(R.id.campus_pay_order_confirm).performClick();
        shadowOf(post).receiveResult(pay, Activity.RESULT_OK, shadowOf(payScreen).getResultIntent());
        assertEquals(115, (int) AddOrderReq.ADAPTER.decode(awaitCmd(2601).body.toByteArray()).order.fee);
    }

    /** An order that the user posts through the app's own legacy order client (2601). */
    private Order postAs(String uid, long ctm) throws Exception {
        server.setKey("eid-" + uid, "key-" + uid);
        User maker = new User();
        maker.setUid(uid);
        Order order = new Order();
        order.setMaker(maker);
        order.setCtm(ctm);
        order.setDestination("gate " + uid);
        return new OrderApi(params(uid)).cancelOrder(order).getOrder();
    }

    /** An order of the user that another user has taken (2605). */
    private Order takenOrder(long ctm) throws Exception {
        Order mine = postAs(UIN, ctm);
        server.setKey("eid-taker", "key-taker");
        new OrderApi(params("taker")).refundOrder(mine);
        return mine;
    }

    private Order stored(Order order) throws Exception {
        return new OrderApi(params(UIN)).payOrder(order).getOrder(); // 2603 GetOrder
    }

    private Activity openDetail(Class<?> screen, Order order) throws Exception {
        return AppHost.start(new Intent(app, screen).putExtra(OrderDetailActivity.ORDER_MAKER_UID, order.getMaker().getUid())
                .putExtra(OrderDetailActivity.ORDER_CTM, order.getCtm()));
    }

    private void confirmLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buttonbar_btn_right).performClick();
    }

    /** L05: the user takes another's order on its detail page (2605), and confirms one of theirs that was taken (2608). */
    @Test
    public void orderIsTakenAndConfirmedFromItsDetailPages() throws Exception {
        login();
        Order theirs = postAs("maker", 1700000000000L);
        Activity taker = openDetail(OrderDetailTakerActivity.class, theirs);
        assertEquals(android.view.View.VISIBLE, taker.findViewById(R.id.help).getVisibility());
        taker.findViewById(R.id.help).performClick();
        confirmLatestDialog();
        awaitCmd(2605);
        AppHost.idle();
        assertEquals(Order.ALREADY_TAKE, stored(theirs).getStatus());
        assertEquals(UIN, stored(theirs).getTaker().getUid());

        Order mine = takenOrder(1700000001000L);
        Activity maker = openDetail(OrderDetailMakerActivity.class, mine);
        assertEquals(android.view.View.VISIBLE, maker.findViewById(R.id.got).getVisibility());
        maker.findViewById(R.id.got).performClick();
        confirmLatestDialog();
        awaitCmd(2608);
        AppHost.idle();
        assertEquals(Order.FINISHED, stored(mine).getStatus());
    }

    /** Posts an order of several helpers that I make, with the given places (0: no limit), and signs Bob up to it (2643). */
    private Order myOrderBobSignedUpTo(long ctm, int places) throws Exception {
        server.setKey("eid-" + UIN, "key-" + UIN);
        User me = new User();
        me.setUid(UIN);
        Order mine = new Order();
        mine.setMaker(me);
        mine.setCtm(ctm);
        mine.setType(Order.TYPE_MULTIPLE);
        mine.setPnum(places);
        mine = new OrderApi(params(UIN)).cancelOrder(mine).getOrder();
        server.setKey("eid-bob", "key-bob");
        new OrderApi(params("bob")).addOrderContent(mine, null, new Object[]{null, null});
        return mine;
    }

    /** Idles until the view is shown, up to 5 s. */
    private View awaitShown(Activity activity, int id) {
        long end = System.currentTimeMillis() + 5000;
        while (activity.findViewById(id).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        return activity.findViewById(id);
    }

    /** L05: the maker of an order of several helpers that Bob signed up to (2643) ends the sign-ups from its page (2645); the order is then done. */
    @Test
    public void makerEndsTheSignUpsOfAnOrderOfSeveralHelpers() throws Exception {
        login();
        Order mine = myOrderBobSignedUpTo(1700000007000L, 0);
        Activity maker = openDetail(OrderDetailMakerActivity.class, mine);
        awaitShown(maker, R.id.stop).performClick(); // "结束报名", as Bob signed up
        AppHost.idle();
        ((OrderDetailMakerActivity) maker).getSupportFragmentManager().findFragmentByTag("dial_stop_follow").getView()
                .findViewById(R.id.campus_dial_dialog_fragment_call).performClick(); // "确认结束"
        awaitCmd(2645);
        AppHost.idle();
        assertEquals(Order.FINISHED, stored(mine).getStatus());
    }

    /** L04: a show that Bob posts (2668, as the post screen sends it) opens on its detail page, as launchShow opens it (2669), with its text. */
    @Test
    public void postedShowOpensOnItsDetailPage() throws Exception {
        login();
        server.setKey("eid-bob", "key-bob");
        new OrderApi(params("bob")).createOrder(0, 1700000008L, 100, "lost a blue umbrella", null);
        Activity page = AppHost.start(new Intent(app, OrderDetailTakerActivity.class).putExtra(OrderDetailActivity.ORDER_MAKER_UID, "bob")
                .putExtra(OrderDetailActivity.ORDER_CTM, 1700000008L).putExtra(OrderDetailActivity.ORDER_IS_SHOW, true));
        awaitCmd(2669);
        String texts = awaitTexts(page, "lost a blue umbrella");
        assertTrue(texts, texts.contains("lost a blue umbrella"));
    }

    /** L04: a show's detail page that the system recreates (a rotation) loads the show again (2669), not an order. */
    @Test
    public void showDetailPageStillShowsTheShowAfterARotation() throws Exception {
        login();
        server.setKey("eid-bob", "key-bob");
        new OrderApi(params("bob")).createOrder(0, 1700000009L, 100, "found a red scarf", null);
        ActivityController<OrderDetailTakerActivity> controller = Robolectric.buildActivity(OrderDetailTakerActivity.class,
                new Intent(app, OrderDetailTakerActivity.class).putExtra(OrderDetailActivity.ORDER_MAKER_UID, "bob")
                        .putExtra(OrderDetailActivity.ORDER_CTM, 1700000009L).putExtra(OrderDetailActivity.ORDER_IS_SHOW, true)).setup();
        awaitTexts(controller.get(), "found a red scarf");
        controller.recreate();
        String texts = awaitTexts(controller.get(), "found a red scarf");
        assertTrue(texts, texts.contains("found a red scarf"));
    }

    /** L05: the maker rates the helper on the screen that confirming opens (1 = praise), and the order keeps the score (2609). */
    @Test
    public void evaluationIsKeptOnTheOrder() throws Exception {
        login();
        Order mine = takenOrder(1700000002000L);
        Activity evaluate = AppHost.start(new Intent(app, OrderEvaluateActivity.class).putExtra("order_maker_uid", UIN)
                .putExtra("order_ctm", mine.getCtm()).putExtra("order_comment_type", 1));
        View submit = awaitShown(evaluate, R.id.activity_actionbar_right); // shown once the order is loaded
        evaluate.findViewById(R.id.campus_order_evaluate_praise_rb).performClick();
        submit.performClick();
        assertEquals(1, (int) EvaluateReq.ADAPTER.decode(awaitCmd(2609).body.toByteArray()).score);
        AppHost.idle();
        assertEquals(1, stored(mine).getScore());
    }

    /** L05: with no default tags on the stand-in, the rater adds a tag of their own (shown checked) and still rates the order (2609). */
    @Test
    public void ownTagIsAddedWhenNoDefaultTagsExist() throws Exception {
        login();
        Order mine = takenOrder(1700000003000L);
        Activity evaluate = AppHost.start(new Intent(app, OrderEvaluateActivity.class).putExtra("order_maker_uid", UIN)
                .putExtra("order_ctm", mine.getCtm()).putExtra("order_comment_type", 1));
        View submit = awaitShown(evaluate, R.id.activity_actionbar_right);
        evaluate.findViewById(R.id.campus_order_evaluate_add_tags_tv).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.popup_window_et)).setText("quick");
        dialog.findViewById(R.id.popup_window_confirm).performClick();
        assertTrue(AppHost.visibleTexts(evaluate.getWindow().getDecorView()).contains("quick"));
        evaluate.findViewById(R.id.campus_order_evaluate_praise_rb).performClick();
        submit.performClick();
        assertEquals(1, (int) EvaluateReq.ADAPTER.decode(awaitCmd(2609).body.toByteArray()).score);
    }

    /** L05: the maker cancels an open order from the detail page's menu (2604). */
    @Test
    public void makerCancelsAnOpenOrderFromTheMenu() throws Exception {
        login();
        Order mine = postAs(UIN, 1700000006000L);
        Activity maker = openDetail(OrderDetailMakerActivity.class, mine);
        awaitShown(maker, R.id.campus_order_detail_actionbar_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_cancel_help).performClick();
        confirmLatestDialog();
        awaitCmd(2604);
        AppHost.idle();
        assertEquals(-1, stored(mine).getStatus());
    }

    /** L05: the maker of a taken order complains from the detail page's menu (2630); the screen closes with success. */
    @Test
    public void complaintFromTheDetailMenuReachesTheServer() throws Exception {
        login();
        Activity maker = openDetail(OrderDetailMakerActivity.class, takenOrder(1700000003000L));
        awaitShown(maker, R.id.campus_order_detail_actionbar_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.menu_complaint).performClick();
        Activity complaint = AppHost.start(AppHost.awaitStarted(maker, 2000));
        ((EditText) complaint.findViewById(R.id.campus_order_complaint_activity_et)).setText("nobody came to the gate");
        complaint.findViewById(R.id.campus_order_complaint_activity_post).performClick();
        assertEquals("nobody came to the gate", ComplaintReq.ADAPTER.decode(awaitCmd(2630).body.toByteArray()).content.get(0).text);
        long end = System.currentTimeMillis() + 5000;
        while (!complaint.isFinishing() && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(complaint).getResultCode());
    }

    /** L05: a reply sent from another's order page reaches the stand-in (2672) and is listed when the page opens again. */
    @Test
    public void orderReplyIsListedOnTheDetailPage() throws Exception {
        login();
        Order theirs = postAs("maker", 1700000004000L);
        Activity taker = openDetail(OrderDetailTakerActivity.class, theirs);
        taker.findViewById(R.id.comment).performClick();
        ((EditText) taker.findViewById(R.id.campus_chat_activity_et_comment_content)).setText("which gate?");
        taker.findViewById(R.id.campus_chat_activity_btn_send).performClick();
        assertEquals("which gate?", ReplyReq.ADAPTER.decode(awaitCmd(2672).body.toByteArray()).reply.content.get(0).text);
        AppHost.idle();
        ListView list = (ListView) openDetail(OrderDetailTakerActivity.class, theirs).findViewById(R.id.campus_order_detail_lv);
        List<String> rows = new ArrayList<String>(); // the reply rows, below the order's header rows
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) != null) {
                rows.addAll(AppHost.visibleTexts(list.getAdapter().getView(i, null, list)));
            }
        }
        assertTrue(rows.toString(), rows.contains("which gate?"));
    }

    /** Logs in as a WeChat user, stored as the WeChat login (UserService) stores its user and keys. */
    private void loginWithWeChat() throws Exception {
        login();
        User wx = UserSession.getInstance(app).getUser();
        wx.setType(2);
        UserSession.getInstance(app).saveUser(app, wx);
        UserInfoPrefs.setUserEid(app, "eid-" + UIN);
        UserInfoPrefs.setUserEncodeKey(app, "key-" + UIN);
    }

    /** L06: a WeChat user's online payment goes to Midas; the stand-in answers unpaid, so the order is not posted. */
    @Test
    public void unpaidOnlinePaymentPostsNoOrder() throws Exception {
        loginWithWeChat();
        Activity post = fillOrder("carry my parcel upstairs");
        Intent pay = AppHost.awaitStarted(post, 2000);
        Activity payScreen = AppHost.start(pay);
        payScreen.findViewById(R.id.campus_pay_order_confirm).performClick();
        Intent midas = AppHost.awaitStarted(payScreen, 2000);
        assertEquals(MidasPayActivity.class.getName(), midas.getComponent().getClassName());
        assertEquals("500", midas.getStringExtra(MidasPayActivity.PAY_VALUE));
        Activity midasScreen = AppHost.start(midas);
        assertTrue(midasScreen.isFinishing());
        shadowOf(payScreen).receiveResult(midas, shadowOf(midasScreen).getResultCode(), shadowOf(midasScreen).getResultIntent());
        assertEquals(PayOrderActivity.CANCELED_PAY_FROM_WECHAT_CODE, shadowOf(payScreen).getResultCode());
        assertTrue(payScreen.isFinishing());
        shadowOf(post).receiveResult(pay, shadowOf(payScreen).getResultCode(), null);
        AppHost.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // "pay again" dialog
        for (CommReq r : server.getReceived()) {
            assertTrue(r.cmd != 2601);
        }
    }

    /** L06: an online payment of 0.29 asks Midas for 29 fen, not 28. */
    @Test
    public void onlinePaymentAsksForTheFeeToTheCent() throws Exception {
        loginWithWeChat();
        Activity payScreen = AppHost.start(new Intent(app, PayOrderActivity.class).putExtra(PayOrderActivity.KEY_FEE, 0.29));
        payScreen.findViewById(R.id.campus_pay_order_confirm).performClick();
        Intent midas = AppHost.awaitStarted(payScreen, 2000);
        assertEquals(MidasPayActivity.class.getName(), midas.getComponent().getClassName());
        assertEquals("29", midas.getStringExtra(MidasPayActivity.PAY_VALUE));
    }

    /** The device's image store: the pictures on the device, newest first. */
    public static class DeviceImages extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{2L, "/sdcard/DCIM/b.jpg"});
            c.addRow(new Object[]{1L, "/sdcard/DCIM/a.jpg"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** L12: the picker lists the device's images, and tapping one (single pick) hands it back. */
    @Test
    public void imagePickerListsDeviceImagesAndReturnsThePickedOne() throws Exception {
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        Activity pick = AppHost.start(new Intent(app, ImgPickActivity.class)
                .putExtra(ImgPickActivity.INTENT_SHOW_CAMERA, false).putExtra(ImgPickActivity.INTENT_DATA_TYPE, ImgPickActivity.SELECT_TYPE_TOPIC));
        GridView grid = (GridView) pick.findViewById(R.id.image_imgpick_activity_gv_pick_grid);
        assertEquals(2, grid.getAdapter().getCount());
        pick.findViewById(R.id.activity_actionbar_right).performClick(); // 相册 in the bar opens the album list
        assertEquals(FolderPickActivity.class.getName(), AppHost.awaitStarted(pick, 2000).getComponent().getClassName());
        grid.performItemClick(null, 1, 1);
        assertEquals(5, shadowOf(pick).getResultCode());
        assertTrue(pick.isFinishing());
        assertEquals("/sdcard/DCIM/a.jpg", ImgPref.getImgList(app).getJSONObject(0).getString("filePath"));
    }

    /** L08/L09: another user's homepage loads their profile (2615) and shows their signature and how many they follow and have as fans. */
    @Test
    public void homepageShowsTheUsersProfile() throws Exception {
        login();
        server.setKey("eid-bob", "key-bob");
        User bob = new User();
        bob.setUid("bob");
        bob.setSignature("I fix bikes");
        new UserApi(params("bob")).bindAccount(bob, 1, "qq");
        register("carl", "Carl");
        for (String fan : new String[]{UIN, "carl"}) new UserApi(params(fan)).queryUsersByIds(Collections.singletonList(bob)); // Bob's fans (2652)
        User carl = new User();
        carl.setUid("carl");
        new UserApi(params("bob")).queryUsersByIds(Collections.singletonList(carl)); // Bob follows Carl
        Activity home = AppHost.start(new Intent(app, UserHomepageActivity.class).putExtra(UserHomepageActivity.USER_UID, "bob"));
        awaitCmd(2615);
        AppHost.idle();
        assertTrue(AppHost.visibleTexts(home.getWindow().getDecorView()).toString(),
                AppHost.visibleTexts(home.getWindow().getDecorView()).contains("I fix bikes"));
        assertEquals("1", ((TextView) home.findViewById(R.id.activity_setting_user_homepage_text_fnum)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.activity_setting_user_homepage_text_lnum)).getText().toString());
    }

    /** L03: from another user's homepage, the count of orders they posted opens the list of them (2678). */
    @Test
    public void homepageOpensTheOrdersTheUserPosted() throws Exception {
        login();
        register("bob", "Bob");
        postAs("bob", 1700000005000L);
        Activity home = AppHost.start(new Intent(app, UserHomepageActivity.class).putExtra(UserHomepageActivity.USER_UID, "bob"));
        awaitCmd(2615);
        AppHost.idle();
        home.findViewById(R.id.activity_setting_user_homepage_make_help_count).performClick();
        Activity list = AppHost.start(AppHost.awaitStarted(home, 2000));
        awaitCmd(2678);
        String texts = awaitTexts(list, "gate bob");
        assertTrue(texts, texts.contains("gate bob"));
    }

    /** L03: an order list whose user info says not signed in today (showsign 100) animates the sign button (the stand-in keeps no showsign, so the answer is handed in as bindAccount hands it). */
    @Test
    public void orderListAnimatesTheSignButtonBeforeSigningIn() throws Exception {
        Activity list = AppHost.start(new Intent(app, HelperOrderListActivity.class).putExtra(HelperOrderListActivity.ORDER_TYPE, HelperOrderListActivity.ORDER_TYPE_NEAR));
        User user = new User();
        user.setShowsign(100);
        ((OrderListFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentById(R.id.campus_helper_order_list_activity_rl_fragment)).onGetUserInfo(user);
        assertTrue(list.findViewById(R.id.campus_index_fragment_sign_bt).getBackground() instanceof AnimationDrawable);
    }

    /** L11: logging out from the settings screen ends the session and closes the screen. */
    @Test
    public void settingsLogoutEndsTheSession() throws Exception {
        login();
        Activity settings = AppHost.start(new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.campus_setting_activity_rl_logout).performClick();
        confirmLatestDialog();
        long end = System.currentTimeMillis() + 5000;
        while (!settings.isFinishing() && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        assertTrue(settings.isFinishing());
        assertTrue(!UserSession.getInstance(app).isLoggedIn());
    }

    /** L07: a message sent from the chat screen goes to the stand-in (2614), which pushes it on the receiver's heartbeat connection. */
    @Test
    public void chatMessageReachesTheReceiversPushConnection() throws Exception {
        login();
        server.setKey("eid-bob", "key-bob");
        MessageConnection bob = new MessageConnection(params("bob"));
        bob.sendMessage(new ChatMessage(), 0); // heartbeat 2600 opens bob's push
        Activity chat = AppHost.start(new Intent(app, ChatActivity.class).putExtra(ChatActivity.UID, "bob").putExtra(ChatActivity.USER_NAME, "Bob"));
        assertTrue(AppHost.visibleTexts(chat.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Bob", "发送"))); // the peer's name in the bar, the send button's word
        ((EditText) chat.findViewById(R.id.campus_chat_activity_et_comment_content)).setText("see you at the gate");
        chat.findViewById(R.id.campus_chat_activity_btn_send).performClick();
        awaitCmd(2614);
        CommResponse pushed = bob.receive();
        bob.disconnect();
        assertEquals(2600, pushed.cmd);
        assertEquals("see you at the gate", new MessageCodec(new HashMap<String, String>()).parseHeartBeatRsp(pushed.body).getMessages().get(0).getContent());
    }

    /** L07: the maker's order group chat opens its menu from the bar; 编辑公告 there opens the editor, whose 保存 in the bar sends the notice (2661). */
    @Test
    public void groupChatNoticeIsEditedFromTheBar() throws Exception {
        login();
        Order mine = postAs(UIN, 1700000005000L);
        Activity chat = AppHost.start(new Intent(app, ChatActivity.class).putExtra(ChatActivity.ORDER_ID, UIN).putExtra(ChatActivity.ORDER_CTM, mine.getCtm()));
        chat.findViewById(R.id.activity_actionbar_right).performClick();
        ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        Activity edit = AppHost.start(AppHost.awaitStarted(chat, 2000));
        ((EditText) edit.findViewById(R.id.campus_group_chat_more_edit_notict_et)).setText("meet at six");
        edit.findViewById(R.id.activity_actionbar_right).performClick();
        assertEquals("meet at six", UpdateGroupChatAnnounceReq.ADAPTER.decode(awaitCmd(2661).body.toByteArray()).content.get(0).text);
    }

    /** L07: the maker opens the group chat of an order whose one place Bob took; the chat is full, yet the maker can still write and open its menu. */
    @Test
    public void makerChatsInAFullGroupChat() throws Exception {
        login();
        Order mine = myOrderBobSignedUpTo(1700000008000L, 1);
        Activity chat = AppHost.start(new Intent(app, ChatActivity.class).putExtra(ChatActivity.ORDER_ID, UIN).putExtra(ChatActivity.ORDER_CTM, mine.getCtm()));
        awaitCmd(2658);
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        assertTrue(chat.findViewById(R.id.campus_chat_activity_et_comment_content).isEnabled());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.activity_actionbar_right).getVisibility());
    }

    /** L07: leaving an order's group chat clears that chat's unread count, not another one's. */
    @Test
    public void leavingAnOrderGroupChatClearsItsUnreadCount() throws Exception {
        login();
        ConversationManager.clearInstance(); // a store left by an earlier test in this JVM
        ConversationManager store = ConversationManager.getInstance(app);
        store.clearAll();
        store.updateConversation(conversation("bob", 3));
        store.updateConversation(conversation("16_" + UIN + "_1500", 2));
        // as the group chat screen calls it: no friend uid, the order's maker uid and time
        assertEquals(2, new MessageService(app).loadOrder(null, UIN, 1500).getUnreadNum());
        assertEquals(3, store.getTotalUnread()); // bob's 3 are left
    }

    /** L06/L07: a tapped conversation's messages and a left group chat's cleared unread count reach the listener that asked. */
    @Test
    public void queriedMessagesAndClearedUnreadCountReachTheListener() throws Exception {
        login();
        ConversationManager.clearInstance();
        ConversationManager.getInstance(app).clearAll();
        ConversationManager.getInstance(app).updateConversation(conversation("16_" + UIN + "_1500", 2));
        MessageManager.clearInstance();
        MessageEntity hi = new MessageEntity();
        hi.setUserName("bob");
        hi.setContent("hi amy");
        hi.setSendState(0);
        hi.setType(4); // unread
        MessageManager.getInstance(app).saveMessage(hi, 1);
        Map<String, Object> got = new ConcurrentHashMap<String, Object>();
        MessageListener listener = (MessageListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {MessageListener.class},
                (proxy, method, args) -> got.put(method.getName(), args[args.length - 1]));
        MessageHelper.queryMessage(app, listener, conversation("bob", 0)); // as the message list does on a tap
        MessageHelper.loadOrder(app, listener, null, UIN, 1500); // as the group chat does on leaving
        long end = System.currentTimeMillis() + 5000;
        while (got.size() < 2 && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        assertTrue(got.toString(), got.containsKey("onGetMessage") && got.containsKey("onQueryUnreadMsgNum"));
        assertEquals("hi amy", ((MessageResult) got.get("onGetMessage")).getMessages().get(0).getContent());
        assertEquals(2, ((MessageResult) got.get("onQueryUnreadMsgNum")).getUnreadNum());
    }

    private static Conversation conversation(String id, int unread) {
        Conversation c = new Conversation();
        c.setId(id);
        c.setUserId(id);
        c.setUserName(id);
        c.setNewNum(unread);
        return c;
    }

    /** L10: the mobile check screen asks the stand-in for a code (2618), then sends the number with the code (2617). */
    @Test
    public void mobileCheckRequestsACodeAndSendsItWithTheNumber() throws Exception {
        login();
        Activity check = AppHost.start(new Intent(app, CheckMobileActivity.class).putExtra(CheckMobileActivity.KEY_MOBILE, ""));
        assertTrue(AppHost.visibleTexts(check.getWindow().getDecorView()).contains("获取验证码"));
        ((EditText) check.findViewById(R.id.mobile)).setText("13800000000");
        check.findViewById(R.id.get_security_code).performClick();
        assertEquals("13800000000", GetSecurityCodeReq.ADAPTER.decode(awaitCmd(2618).body.toByteArray()).mobile);
        ((EditText) check.findViewById(R.id.security_code)).setText("123456");
        check.findViewById(R.id.campus_check_mobile_finish).performClick();
        SetUserInfoReq sent = SetUserInfoReq.ADAPTER.decode(awaitCmd(2617).body.toByteArray());
        assertEquals("13800000000", sent.user.mobile);
        assertEquals("123456", sent.code);
    }

    private Activity list;

    /** Signs the user in, and Bob, a new user, follows them (2652). */
    private void signInWithBobAsAFan() throws Exception {
        login();
        register("bob", "Bob");
        User me = new User();
        me.setUid(UIN);
        new UserApi(params("bob")).queryUsersByIds(Collections.singletonList(me));
    }

    /** The visible texts of the screen once they hold the text, or after 5 s. */
    private static String awaitTexts(Activity screen, String text) {
        long end = System.currentTimeMillis() + 5000;
        String texts = "";
        while (!texts.contains(text) && System.currentTimeMillis() < end) {
            AppHost.idle();
            texts = AppHost.visibleTexts(screen.getWindow().getDecorView()).toString();
        }
        return texts;
    }

    /** Opens the follow (1) or fans (2) list of the user, waiting up to 5 s for the name to show. */
    private String listed(int type, String uid, String name) throws Exception {
        list = AppHost.start(new Intent(app, FollowersOrFansActivity.class)
                .putExtra(FollowersOrFansActivity.INTENT_DATA_USER_EUID, uid).putExtra(FollowersOrFansActivity.INTENT_DATA_ACTIVITY_TYPE, type));
        awaitCmd(type == 1 ? 2666 : 2667);
        return awaitTexts(list, name);
    }

    /** L09: after Bob follows the user (2652), the user's fans list (2667) and Bob's follow list (2666) show it. */
    @Test
    public void followShowsInFansAndFollowLists() throws Exception {
        signInWithBobAsAFan();
        String fans = listed(2, UIN, "Bob");
        assertTrue(fans, fans.contains("Bob"));
        String follows = listed(1, "bob", "Amy");
        assertTrue(follows, follows.contains("Amy"));
    }

    /** L09: following back a fan from the fans list sends the follow (2652) and the row reads mutual. */
    @Test
    public void followBackAFanFromTheFansList() throws Exception {
        signInWithBobAsAFan();
        listed(2, UIN, "Bob");
        list.findViewById(R.id.campus_school_friends_item_follow).performClick();
        String texts = awaitTexts(list, "互相关注");
        assertTrue(texts, texts.contains("互相关注"));
        assertTrue(server.getReceived().stream().anyMatch(r -> r.cmd == 2652 && UIN.equals(r.uid)));
    }

    /** L09: a new fan the user does not follow back (2652 by Bob) is listed on the new friends screen (2655). */
    @Test
    public void newFanIsListedAmongNewFriends() throws Exception {
        signInWithBobAsAFan();
        Activity list = AppHost.start(new Intent(app, NewFriendsActivity.class));
        awaitCmd(2655);
        String texts = awaitTexts(list, "Bob");
        assertTrue(texts, texts.contains("Bob"));
    }
}
