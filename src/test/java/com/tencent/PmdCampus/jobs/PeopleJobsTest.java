package com.tencent.PmdCampus.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.PmdCampus.AppHost;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.model.FriendListRespone;
import com.tencent.PmdCampus.model.GuessResultResponse;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserCollege;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.presenter.AddBuddyPresenterImpl;
import com.tencent.PmdCampus.presenter.DeleteBuddyPresenter;
import com.tencent.PmdCampus.presenter.FriendRequestPresenterImpl;
import com.tencent.PmdCampus.presenter.StudentAuthPresenter;
import com.tencent.PmdCampus.presenter.StudentAuthPresenterImpl;
import com.tencent.TIMFriendAddResponse;
import com.tencent.TIMFriendResponseType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;
import com.tencent.PmdCampus.view.AddBuddyActivity;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.CouponListActivity;
import com.tencent.PmdCampus.view.CreateBBActivity2;
import com.tencent.PmdCampus.view.EditPersonalInfoActivity;
import com.tencent.PmdCampus.view.FindRecommendActivity;
import com.tencent.PmdCampus.view.FindSchoolmateActivity;
import com.tencent.PmdCampus.view.GuessLikeActivity;
import com.tencent.PmdCampus.view.GuessResultActivity;
import com.tencent.PmdCampus.view.dialog.BingoDialogFragment;
import com.tencent.PmdCampus.view.HisFriendsActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.MayKnowFriendsActivity;
import com.tencent.PmdCampus.view.MoreTagsListActivity;
import com.tencent.PmdCampus.view.MyFriendsActivity;
import com.tencent.PmdCampus.view.NewFriendListActivity;
import com.tencent.PmdCampus.presenter.im.business.LoginBusiness;
import com.tencent.PmdCampus.view.MyLikedActivity;
import com.tencent.PmdCampus.view.MyRecentGiftsActivity;
import com.tencent.PmdCampus.view.NearbySchoolActivity;
import com.tencent.PmdCampus.view.SelectCollegeActivity;
import com.tencent.PmdCampus.view.SelectSchoolActivity;
import com.tencent.PmdCampus.view.SendGiftActivity;
import com.tencent.PmdCampus.view.VisitorsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding and knowing people: matching, schoolmates, likes, friends, homepages, profile, school. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    private Context app;
    private BackendServer stub;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        stub = BackendServer.start(URI.create(app.getString(R.string.http_url)).getPort());
        post("u1", "api/v1/users", "{\"uid\":\"u1\",\"name\":\"Me\",\"gender\":1,\"jobauth\":400}");
        post("u2", "api/v1/users", "{\"uid\":\"u2\",\"name\":\"Amy\",\"gender\":2}");
        // Signed in as the login screen leaves it: the local login info and the user record.
        LocalUserInfo info = new LocalUserInfo();
        info.setUid("u1");
        info.setAccesstoken("at-u1");
        info.setLoginType("2");
        UserPrefs.setLocalUserInfo(app, info);
        UserPref.setLocalUserInfo(app, info);
        User me = new User();
        me.setUid("u1");
        me.setName("Me");
        me.setGender(1);
        me.setJobauth(400); // authenticated
        me.setRegistertime(1);
        CampusApplication.getInstance().setUser(me);
        UserPrefs.setUserInfo(app, me);
        UserPref.setRemoteUserInfo(app, me);
        AppHost.idle();
    }

    @After
    public void tearDown() {
        stub.stop();
        // No stored login is left behind (the caches are statics).
        UserPrefs.clearUserInfo(app);
        UserPref.setLocalUserInfo(app, new LocalUserInfo());
        CampusApplication.getInstance().clearUser();
    }

    /** J07: the match radar shows a recommended user and a like on the card reaches api/v1/likes. */
    @Test
    public void randomMatchShowsUserAndLikesThem() throws Exception {
        Activity a = AppHost.start(intent(FindRecommendActivity.class));
        assertTrue(await(() -> shows(a, "Amy")));

        a.findViewById(R.id.tv_like).performClick();
        assertTrue(await(() -> stub.last("POST", "api/v1/likes") != null));
        assertEquals("u2", stub.last("POST", "api/v1/likes").get("uid").getAsString());
    }

    /** The match pager run past the last card onto the load-more row: the gift button there opens nothing. */
    @Test
    public void giftPastTheLastMatchCardOpensNothing() throws Exception {
        Activity a = AppHost.start(intent(FindRecommendActivity.class));
        assertTrue(await(() -> shows(a, "Amy")));

        ((RecyclerView) a.findViewById(R.id.root_view).findViewById(R.id.viewpager)).scrollToPosition(1);
        a.findViewById(R.id.tv_gift_gate).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** J07: a meet choice saved from the match screen starts the match search again. */
    @Test
    public void meetChoiceRefreshesMatch() throws Exception {
        Activity a = AppHost.start(intent(FindRecommendActivity.class));
        assertTrue(await(() -> shows(a, "Amy")));
        int before = queries("query_match");
        a.findViewById(R.id.ll_right).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        Activity choice = AppHost.start(open);
        choice.findViewById(R.id.bt_confirm).performClick();
        shadowOf(a).receiveResult(open, shadowOf(choice).getResultCode(), null);
        assertTrue(await(() -> queries("query_match") > before));
    }

    /** J08: the schoolmates screen lists the students the backend recommends. */
    @Test
    public void findSchoolmatesListsStudents() throws Exception {
        Activity a = AppHost.start(intent(FindSchoolmateActivity.class));
        assertTrue(await(() -> shows(a, "Amy")));
    }

    /** J09, J26: someone likes me, I guess them among the candidates, the hit earns a draw, the draw wins the lottery's coupon and the coupon list shows it. */
    @Test
    public void guessWhoLikesMeHitsAndDraws() throws Exception {
        post("u2", "api/v1/likes", "{\"uid\":\"u1\"}");
        post("op", "api/v1/coupons", "{\"name\":\"Q币10个\"}");
        for (int i = 3; i <= 5; i++) post("u" + i, "api/v1/users", "{\"uid\":\"u" + i + "\",\"name\":\"P" + i + "\"}");
        Activity a = AppHost.start(intent(GuessLikeActivity.class));
        View first = a.findViewById(R.id.rl_guess_user_1);
        assertTrue(await(() -> first.getVisibility() == View.VISIBLE));

        first.performClick();
        Intent result = AppHost.awaitStarted(a, 5000);
        assertEquals(GuessResultActivity.class.getName(), result.getComponent().getClassName());
        GuessResultResponse r = result.getParcelableExtra(GuessResultActivity.GUESSRESULTACTIVITY_KEY_GUESS_OBJECT);
        assertEquals("u2", stub.last("PUT", "api/v1/guesslikeusers").get("uid").getAsString());
        assertTrue(r.isBingo());
        assertTrue(r.isHasAward());

        FragmentActivity draw = (FragmentActivity) AppHost.start(result);
        draw.findViewById(R.id.rl_prize).performClick();
        assertTrue(await(() -> draw.getSupportFragmentManager().findFragmentByTag("dialog") instanceof BingoDialogFragment));
        assertTrue(stub.lastReceived("PUT", "api/v1/guesslikeusers").params.containsKey("draw"));
        View dialog = draw.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        assertTrue(AppHost.visibleTexts(dialog).toString().contains("Q币10个"));
        Activity coupons = AppHost.start(intent(CouponListActivity.class)); // J26: the Me tab's coupon list holds the won coupon
        assertTrue(await(() -> shows(coupons, "Q币10个")));
    }

    /** J10: my liked list shows whom I like, and unliking there deletes the like. */
    @Test
    public void likedListShowsAndUnlikes() throws Exception {
        post("u1", "api/v1/likes", "{\"uid\":\"u2\"}");
        Intent open = intent(MyLikedActivity.class).putExtra(MyLikedActivity.EXTRA_LIKE_TYPE, 0);
        Activity a = AppHost.start(open);
        assertTrue(await(() -> shows(a, "Amy")));

        RecyclerView list = a.findViewById(R.id.recyclerview_my_liked);
        list.findViewById(R.id.item_my_liked_root_rl).performLongClick();
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_header).performClick();
        AppHost.idle();
        android.support.v4.app.DialogFragment confirm = (android.support.v4.app.DialogFragment)
                ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("dialog");
        confirm.getDialog().findViewById(R.id.bt_confirm).performClick();
        assertTrue(await(() -> stub.lastReceived("DELETE", "api/v1/likes") != null));
        assertEquals("[u2]", String.valueOf(stub.lastReceived("DELETE", "api/v1/likes").params.get("uid")));
        assertTrue(await(() -> !shows(a, "Amy")));
    }

    /** A user's friends list, refreshed, with common friends on its first page: scrolled to its end it asks for the friends after the 20 shown. */
    @Test
    public void hisFriendsNextPageFollowsTheFriendsShown() throws Exception {
        HisFriendsActivity a = (HisFriendsActivity) AppHost.start(intent(HisFriendsActivity.class).putExtra(HisFriendsActivity.EXTRA_UID, "u2"));
        assertTrue(await(() -> shows(a, "还没有好友哦")));
        FriendListRespone page = new FriendListRespone(); // a first page as a server with common friends answers it
        page.setComm_friends(new ArrayList<User>());
        page.setUsers(new ArrayList<User>());
        for (int i = 0; i < 25; i++) (i < 5 ? page.getComm_friends() : page.getUsers()).add(new User());
        page.setTotal(25);
        a.onGetFriendList(page);
        a.onRefresh(); // as pulling the list down does; the stand-in knows no friends
        assertTrue(await(() -> shows(a, "还没有好友哦")));
        a.onGetFriendList(page);
        XXRecyclerView list = a.findViewById(R.id.rv_friends);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the refresh header settles
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // as the scroll to the end stops
        assertTrue(await(() -> stub.lastReceived("GET", "api/v1/users/u2").params.containsKey("start")
                && "[20]".equals(String.valueOf(stub.lastReceived("GET", "api/v1/users/u2").params.get("start")))));
    }

    /** J25: a friends list of 21 scrolled to its end after one friend left: the empty page that answers leaves the 20 friends shown. */
    @Test
    public void hisFriendsEmptyLaterPageKeepsTheFriendsShown() throws Exception {
        for (int i = 0; i < 21; i++) post("pal" + i, "api/v1/users", "{\"uid\":\"pal" + i + "\",\"name\":\"Pal " + i + "\"}");
        befriend("hf", 21);
        HisFriendsActivity a = (HisFriendsActivity) AppHost.start(intent(HisFriendsActivity.class).putExtra(HisFriendsActivity.EXTRA_UID, "hf"));
        XXRecyclerView list = a.findViewById(R.id.rv_friends);
        assertTrue(await(() -> shows(a, "Pal ")));
        DeleteBuddyPresenter.delFriend("pal20", ignored()); // as his homepage's delete does
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the refresh header settles
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // as the scroll to the end stops
        assertTrue(await(() -> "[20]".equals(String.valueOf(stub.lastReceived("GET", "api/v1/users/hf").params.get("start")))));
        long end = System.currentTimeMillis() + 2000; // the empty page is answered
        while (System.currentTimeMillis() < end) AppHost.idle();
        assertTrue(shows(a, "Pal "));
        assertFalse(shows(a, "还没有好友哦"));
        for (int i = 0; i < 20; i++) DeleteBuddyPresenter.delFriend("pal" + i, ignored()); // the IM stand-in lives on
        LoginBusiness.logout(LoginBusiness.DUMMY);
    }

    /** J25: a friends list opened without a user (as a homepage without one opens it) says so and closes. */
    @Test
    public void hisFriendsWithoutAUserCloses() throws Exception {
        Activity a = AppHost.start(intent(HisFriendsActivity.class));
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    /** Makes the user an IM friend of n others (pal0 ...): each asks, and the user agrees, as the add-buddy and new-friends screens do. Leaves the user logged in to IM. */
    private static void befriend(String owner, int n) {
        for (int i = 0; i < n; i++) {
            LoginBusiness.loginIm("pal" + i, "sig", null);
            TIMFriendshipManager.getInstance().a(AddBuddyPresenterImpl.buildFriendItems(owner, "", "hi"), ignored());
        }
        LoginBusiness.loginIm(owner, "sig", null);
        for (int i = 0; i < n; i++) {
            TIMFriendAddResponse agree = new TIMFriendAddResponse();
            agree.setIdentifier("pal" + i);
            agree.setType(TIMFriendResponseType.AgreeAndAdd);
            TIMFriendshipManager.getInstance().addFriendResponse(agree, ignored());
        }
    }

    private static <T> TIMValueCallBack<T> ignored() {
        return new TIMValueCallBack<T>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(T result) {
            }
        };
    }

    /** J24/J25: my buddy request stays pending until Amy accepts it on her new-friends list; then we are friends, and my homepage counts her. */
    @Test
    public void buddyRequestAcceptedFromNewFriendList() throws Exception {
        LoginBusiness.loginIm("u1", "sig", null);
        Activity a = AppHost.start(intent(AddBuddyActivity.class).putExtra(AddBuddyActivity.EXTRA_PEER, "u2"));
        ((EditText) a.findViewById(R.id.et_request)).setText("hi, I am Me");
        shadowOf(a).clickMenuItem(R.id.menu_send);
        assertTrue(await(a::isFinishing));

        LoginBusiness.loginIm("u2", "sig", null); // Amy on this device
        Activity requests = AppHost.start(intent(NewFriendListActivity.class));
        RecyclerView list = requests.findViewById(R.id.rv_new_friends);
        assertTrue(await(() -> shows(requests, "Me") && list.getChildCount() == 2));
        Button accept = list.getChildAt(1).findViewById(R.id.btn_accept);
        assertTrue(accept.isEnabled());
        accept.performClick();
        assertTrue(await(() -> !((Button) list.getChildAt(1).findViewById(R.id.btn_accept)).isEnabled()));

        Activity friends = AppHost.start(intent(MyFriendsActivity.class));
        assertTrue(await(() -> shows(friends, "Me")));
        Activity home = AppHost.start(intent(HomepageActivity.class).putExtra(HomepageActivity.INTENT_DATA_UID, "u1"));
        assertTrue(await(() -> "1".equals(((TextView) home.findViewById(R.id.tv_friend_num)).getText().toString())));
        DeleteBuddyPresenter.delFriend("u1", ignored()); // the IM stand-in lives on
        LoginBusiness.logout(LoginBusiness.DUMMY);
        CampusApplication.pendingKeywords.remove("u2"); // u1's device would keep its mark; this one goes on as another
    }

    /** J24: a friend whose name starts with no letter is listed under the "#" section header, not above it. */
    @Test
    public void friendWithoutLetterIsListedUnderTheHashHeader() throws Exception {
        post("7up", "api/v1/users", "{\"uid\":\"7up\",\"name\":\"Seven\",\"gender\":2}");
        LoginBusiness.loginIm("7up", "sig", null); // Seven asks on this device
        Activity a = AppHost.start(intent(AddBuddyActivity.class).putExtra(AddBuddyActivity.EXTRA_PEER, "u1"));
        shadowOf(a).clickMenuItem(R.id.menu_send);
        assertTrue(await(a::isFinishing));
        LoginBusiness.loginIm("u1", "sig", null);
        new FriendRequestPresenterImpl(null).acceptFriendRequest("7up");

        Activity friends = AppHost.start(intent(MyFriendsActivity.class));
        assertTrue(await(() -> shows(friends, "Seven")));
        List<String> rows = AppHost.visibleTexts(friends.findViewById(R.id.rv_friends));
        assertTrue(rows.toString(), rows.indexOf("#") >= 0 && rows.indexOf("#") < rows.indexOf("Seven"));
        DeleteBuddyPresenter.delFriend("7up", ignored()); // the IM stand-in lives on
        LoginBusiness.logout(LoginBusiness.DUMMY);
        CampusApplication.pendingKeywords.remove("u1");
    }

    /** J24: the may-know list (the feed's "more") shows whom the backend suggests; adding one opens the request to them. */
    @Test
    public void mayKnowFriendsListsUsersToAdd() throws Exception {
        Activity a = AppHost.start(intent(MayKnowFriendsActivity.class));
        assertTrue(await(() -> shows(a, "Amy")));
        a.findViewById(R.id.tv_user_list_make_friend).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(AddBuddyActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("u2", add.getStringExtra(AddBuddyActivity.EXTRA_PEER));
    }

    /** J25: another user's homepage shows them and records me as a visitor. */
    @Test
    public void homepageShowsUserAndRecordsVisit() throws Exception {
        Activity a = AppHost.start(intent(HomepageActivity.class).putExtra(HomepageActivity.INTENT_DATA_UID, "u2"));
        assertTrue(await(() -> shows(a, "Amy")));
        assertTrue(await(() -> stub.last("POST", "api/v1/visitors") != null));
        assertEquals("u2", stub.last("POST", "api/v1/visitors").get("uid").getAsString());
    }

    /** J25: a homepage whose tweets carry no picture asks for the album once more at most, not without end. */
    @Test
    public void homepageWithPicturelessTweetsStopsAskingForTheAlbum() throws Exception {
        post("u2", "api/v1/tweets", "{\"content\":{\"text\":\"words only\"},\"type\":0}");
        Activity a = AppHost.start(intent(HomepageActivity.class).putExtra(HomepageActivity.INTENT_DATA_UID, "u2"));
        assertTrue(await(() -> shows(a, "Amy")));
        assertTrue(await(() -> queries("albums") > 0));
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) AppHost.idle();
        assertTrue("the album was asked for " + queries("albums") + " times", queries("albums") <= 2);
    }

    /** J25: one's own homepage shows no like box. */
    @Test
    public void ownHomepageShowsNoLikeBox() throws Exception {
        Activity a = AppHost.start(intent(HomepageActivity.class).putExtra(HomepageActivity.INTENT_DATA_UID, "u1"));
        assertTrue(await(() -> shows(a, "Me")));
        assertFalse(a.findViewById(R.id.img_homepage_like).isShown());
    }

    /** J25: my homepage counts the visits kept for me and the flowers sent to me. */
    @Test
    public void homepageCountsVisitsAndFlowers() throws Exception {
        for (String by : new String[]{"u2", "u2", "u3"}) post(by, "api/v1/visitors", "{\"uid\":\"u1\"}");
        post("u2", "api/v1/gifts", "{\"gcid\":\"g1\",\"name\":\"玫瑰\"}");
        post("u2", "api/v1/gifts/g1?send", "{\"receiver\":\"u1\",\"num\":5}");
        Activity a = AppHost.start(intent(HomepageActivity.class).putExtra(HomepageActivity.INTENT_DATA_UID, "u1"));
        assertTrue(await(() -> "3".equals(((TextView) a.findViewById(R.id.tv_visitor_num)).getText().toString())
                && "5".equals(((TextView) a.findViewById(R.id.tv_flower_num)).getText().toString())));
    }

    /** J25: a homepage lists the user's profile tags; the unverified badge leads to the auth tips, the bottom bar to a gift. */
    @Test
    public void homepageShowsTagsAndItsBadgeAndGiftButtonsWork() throws Exception {
        post("u2", "api/v1/users", "{\"uid\":\"u2\",\"name\":\"Amy\",\"gender\":2,\"shortinfo\":[{\"key\":\"Hobby\",\"tags\":[\"chess\",\"go\"]}]}");
        Activity a = AppHost.start(intent(HomepageActivity.class).putExtra(HomepageActivity.INTENT_DATA_UID, "u2"));
        assertTrue(await(() -> shows(a, "chess") && shows(a, "go")));

        a.findViewById(R.id.tv_header_auth_tag).performClick();
        assertEquals(AuthTipsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(await(() -> a.findViewById(R.id.rl_homepage_send_gift) != null));
        a.findViewById(R.id.rl_homepage_send_gift).performClick();
        assertEquals(SendGiftActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** J31: my recent gifts list the gift sent to me with the time it was sent. */
    @Test
    public void recentGiftsShowWhenTheyWereSent() throws Exception {
        post("u2", "api/v1/gifts", "{\"gcid\":\"g1\",\"name\":\"玫瑰\"}");
        post("u2", "api/v1/gifts/g1?send", "{\"receiver\":\"u1\",\"num\":5,\"ctime\":1700000000}");
        Activity a = AppHost.start(intent(MyRecentGiftsActivity.class));
        assertTrue(await(() -> shows(a, "Amy")));
        assertEquals(new SimpleDateFormat("yy-MM-dd HH:mm", Locale.getDefault()).format(new Date(1700000000000L)),
                ((TextView) a.findViewById(R.id.tv_time)).getText().toString());
    }

    /** J25/J31/J32: a homepage opened from a match card leads to its visitors and a barrage, and its like reaches api/v1/likes. */
    @Test
    public void homepageFromMatchLikesAndLeadsToVisitorsAndBarrage() throws Exception {
        Activity a = AppHost.start(intent(HomepageActivity.class).putExtra(HomepageActivity.INTENT_DATA_UID, "u2")
                .putExtra(HomepageActivity.INTENT_DATA_IS_FROM_MATCH_PAGE, true).putExtra(HomepageActivity.INTENT_DATA_IS_NEED_LIKE_FINISH, true));
        assertTrue(await(() -> shows(a, "Amy") && a.findViewById(R.id.img_homepage_like).isShown()));
        a.findViewById(R.id.ll_visitor_num).performClick();
        assertEquals(VisitorsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_send_bb).performClick();
        assertEquals(CreateBBActivity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.img_homepage_like).performClick();
        assertTrue(await(() -> stub.last("POST", "api/v1/likes") != null));
        assertEquals("u2", stub.last("POST", "api/v1/likes").get("uid").getAsString());
    }

    /** J25: another user's homepage menu shows its shield item under the shield title (items are addressed by position). */
    @Test
    public void homepageMenuShowsShieldUnderItsTitle() throws Exception {
        Activity a = AppHost.start(intent(HomepageActivity.class).putExtra(HomepageActivity.INTENT_DATA_UID, "u2"));
        assertTrue(await(() -> shows(a, "Amy")));
        Menu menu = new PopupMenu(a, a.getWindow().getDecorView()).getMenu();
        a.onCreateOptionsMenu(menu);
        a.onPrepareOptionsMenu(menu);
        MenuItem shield = menu.findItem(R.id.menu_shield);
        assertTrue(shield.isVisible());
        assertEquals(app.getString(R.string.homepage_menu_shield), shield.getTitle().toString());
    }

    /** J27: the profile editor lists the user's tags as chips; a group with no items shows its description. */
    @Test
    public void editProfileListsTags() throws Exception {
        post("u1", "api/v1/users", "{\"uid\":\"u1\",\"name\":\"Me\",\"gender\":1,\"tags\":[{\"type\":\"Sport\",\"father_type\":2,\"items\":[\"chess\"]},{\"type\":\"Music\",\"father_type\":2,\"desc\":\"Add music\"}]}");
        Activity a = AppHost.start(EditPersonalInfoActivity.getCallingIntent(app, 0));
        assertTrue(await(() -> shows(a, "Sport") && shows(a, "chess") && shows(a, "Add music")));
    }

    /** J27: picking a love status on the profile editor saves it with edit_user_info. */
    @Test
    public void editProfileSavesLoveStatus() throws Exception {
        Activity a = AppHost.start(EditPersonalInfoActivity.getCallingIntent(app, 0));
        assertTrue(await(() -> shows(a, "Me")));
        a.findViewById(R.id.edit_personal_love_status_rl).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker np = picker.findViewById(R.id.np_1);
        np.setValue(1); // as a scroll of the wheel does, which tells its listener
        ((NumberPicker.OnValueChangeListener) picker).onValueChange(np, 0, 1);
        picker.findViewById(R.id.tv_complete).performClick();
        assertTrue(await(() -> stub.lastReceived("PUT", "api/v1/users/u1") != null));
        BackendServer.Received put = stub.lastReceived("PUT", "api/v1/users/u1");
        assertTrue(put.params.containsKey("edit_user_info"));
        assertEquals(1, put.body.getAsJsonObject().get("lovestatus").getAsInt());
    }

    /** J27: the name row opens the name editor; a name with a symbol gets the validator's word, a good one is saved with edit_user_info and shown. */
    @Test
    public void editProfileSavesNewName() throws Exception {
        Activity a = AppHost.start(EditPersonalInfoActivity.getCallingIntent(app, 0));
        assertTrue(await(() -> shows(a, "Me")));
        a.findViewById(R.id.edit_personal_name_rl).performClick();
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity editor = AppHost.start(edit);
        EditText name = editor.findViewById(R.id.et_name);
        assertEquals("Me", name.getText().toString());
        name.setText("Max!");
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        assertEquals("只支持中英文和数字哦", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        name.setText("Max");
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        shadowOf(a).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(await(() -> stub.lastReceived("PUT", "api/v1/users/u1") != null));
        BackendServer.Received put = stub.lastReceived("PUT", "api/v1/users/u1");
        assertTrue(put.params.containsKey("edit_user_info"));
        assertEquals("Max", put.body.getAsJsonObject().get("name").getAsString());
        assertTrue(await(() -> shows(a, "Max")));
    }

    /** J27: the profile editor opened to scroll down hands the scroll from its timer to the main thread. */
    @Test
    public void editProfileScrollsDownOnTheMainThread() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            Activity a = AppHost.start(EditPersonalInfoActivity.getCallingIntent(app, 1000));
            ScrollView scroll = a.findViewById(R.id.scrollView);
            clock.advanceTimeBy(1, TimeUnit.SECONDS); // the timer fires on the thread that advances it
            assertEquals("scrolled on the timer's thread", 0, scroll.getScrollY());
            AppHost.idle();
            assertTrue(scroll.getScrollY() > 0);
        } finally {
            RxJavaHooks.reset();
        }
    }

    /** J28: nearby school, then college and enrollment year, come back to the caller. */
    @Test
    public void chooseSchoolCollegeAndYear() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(113.93);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        post("u1", "api/v1/schools", "{\"id\":7,\"name\":\"Harbor University\"}");
        post("u1", "api/v1/schools/7/colleges", "{\"id\":3,\"name\":\"Physics\"}");
        Activity nearby = AppHost.start(intent(NearbySchoolActivity.class).putExtra(NearbySchoolActivity.EXTRA_DATA_NEED_CALLBACK, true));
        assertTrue(await(() -> shows(nearby, "Harbor University")));
        ((RecyclerView) nearby.findViewById(R.id.rv_nearby_schools)).getChildAt(0).performClick();

        Intent next = AppHost.awaitStarted(nearby, 5000);
        assertEquals(SelectCollegeActivity.class.getName(), next.getComponent().getClassName());
        Activity college = AppHost.start(next);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog collegePicker = ShadowDialog.getLatestDialog();
        collegePicker.findViewById(R.id.tv_complete).performClick();
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        shadowOf(college).clickMenuItem(R.id.menu_save);

        Intent picked = shadowOf(college).getResultIntent();
        assertEquals("Harbor University", ((UserSchool) picked.getParcelableExtra(SelectCollegeActivity.EXTRA_SCHOOL)).getName());
        assertEquals("Physics", ((UserCollege) picked.getParcelableExtra(SelectCollegeActivity.EXTRA_COLLEGE)).getName());
        assertTrue(picked.getIntExtra(SelectCollegeActivity.EXTRA_GRADE, 0) > 2000);
    }

    /** J28: a school search with 11 matches pages on to the 11th school. */
    @Test
    public void schoolSearchPagesToTheLastMatch() throws Exception {
        for (int i = 1; i <= 11; i++) post("u1", "api/v1/schools", "{\"id\":" + (20 + i) + ",\"name\":\"Lake " + (10 + i) + "\"}");
        Activity search = AppHost.start(intent(SelectSchoolActivity.class));
        ((TextView) search.findViewById(R.id.tv_query)).setText("Lake");
        assertTrue(await(() -> shows(search, "Lake 21")));

        XXRecyclerView list = search.findViewById(R.id.rv_schools);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(search, "Lake 11");
        }));
    }

    /** J04: the last registration step saves the profile and marks me registered. */
    @Test
    public void registerTagsStepSavesProfile() throws Exception {
        UserPrefs.getUserInfo(app).setRegistertime(0);
        Activity a = AppHost.start(intent(MoreTagsListActivity.class).putExtra(MoreTagsListActivity.REGITSTE_TAGS, true));
        shadowOf(a).clickMenuItem(R.id.action_next);
        Intent next = AppHost.awaitStarted(a, 5000);
        assertEquals(AuthTipsActivity.class.getName(), next.getComponent().getClassName());
        JsonObject body = stub.last("POST", "api/v1/users/u1");
        assertEquals("Me", body.get("name").getAsString());
        assertTrue(UserPrefs.isRegistered(app));
    }

    /** A failed first page of classmates to vouch for reaches the view as no load-more, a failed later page as a load-more. */
    @Test
    public void classmatesPageFailureTellsLoadMore() throws Exception {
        List<Boolean> loadMore = new ArrayList<>();
        StudentAuthPresenterImpl presenter = new StudentAuthPresenterImpl(app);
        presenter.attachView(new StudentAuthPresenter.View() {
            public void onLoadUsersSuccess(BatchQueryUserResponse response, boolean first) {}
            public void onLoadUsersFailed(boolean isLoadMore) { loadMore.add(isLoadMore); }
            public void onAuthSuccess(String receiver) {}
            public void onAuthFailed(Long errCode, String errMsg, String receiver) {}
            public void showToast(int stringId) {}
            public void showToast(String content) {}
        });
        stub.stop(); // no network
        presenter.listAuthableClassMates(0, 20);
        assertTrue(await(() -> loadMore.size() == 1));
        presenter.listAuthableClassMates(20, 20);
        assertTrue(await(() -> loadMore.size() == 2));
        assertEquals(Arrays.asList(false, true), loadMore);
    }

    /** How many requests the stand-in received whose query holds this part. */
    private int queries(String part) {
        int n = 0;
        for (BackendServer.Received r : stub.received()) if (r.query != null && r.query.contains(part)) n++;
        return n;
    }

    private Intent intent(Class<?> type) {
        return new Intent(app, type);
    }

    private static boolean shows(Activity a, String text) {
        for (String t : AppHost.visibleTexts(a.getWindow().getDecorView())) if (t.contains(text)) return true;
        return false;
    }

    private static boolean await(BooleanSupplier ok) {
        long end = System.currentTimeMillis() + 8000;
        while (!ok.getAsBoolean() && System.currentTimeMillis() < end) AppHost.idle();
        return ok.getAsBoolean();
    }

    /** Puts data into the stand-in through the HTTP calls the app makes, as the given user. */
    private void post(String asUser, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stub.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("x-user", asUser);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
        c.disconnect();
    }
}
