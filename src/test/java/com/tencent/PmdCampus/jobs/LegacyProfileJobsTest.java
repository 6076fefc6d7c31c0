/*
 * Drives the profile, identity, album, settings and help screens under Robolectric. It checks both
 * what those screens show and which protocol requests reach a LegacyServer listening on the app's
 * configured port. setUp signs in as UIN and starts the server. Most tests then call login, which
 * registers a user through UserApi and walks the QQ login screens, before opening the screen under
 * test. Requests are found by command number with awaitCmd and albumRequests, and their bodies are
 * decoded with the generated ADAPTERs. Started screens are only recorded, so the tests launch them
 * and hand their results back with receiveResult.
 */
package com.tencent.PmdCampus.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.PmdCampus.AppHost;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.net.proto.AuthInfo;
import com.tencent.PmdCampus.module.base.net.proto.AuthReq;
import com.tencent.PmdCampus.module.base.net.proto.CommReq;
import com.tencent.PmdCampus.module.base.net.proto.FeedbackReq;
import com.tencent.PmdCampus.module.base.net.proto.QueryAlbumReq;
import com.tencent.PmdCampus.module.base.net.proto.SetUserInfoReq;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.order.request.OrderApi;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.auth.UserApi;
import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.common.activity.CollegeSelectActivity;
import com.tencent.PmdCampus.view.common.activity.LoginActivity;
import com.tencent.PmdCampus.view.common.activity.SchoolSelectActivity;
import com.tencent.PmdCampus.view.profile.activity.EditNameActivity;
import com.tencent.PmdCampus.view.profile.activity.PersonalInfoActivity;
import com.tencent.PmdCampus.view.profile.activity.RecommendActivity;
import com.tencent.PmdCampus.view.profile.activity.UserPhotosActivity;
import com.tencent.PmdCampus.view.setting.activity.CheckIDActivity;
import com.tencent.PmdCampus.view.setting.activity.CheckMobileActivity;
import com.tencent.PmdCampus.view.setting.activity.FeedbackActivity;
import com.tencent.PmdCampus.view.setting.activity.SettingActivity;
import com.tencent.PmdCampus.view.setting.activity.UserHelpActivity;
import com.tencent.PmdCampus.view.setting.activity.UserHelpDetailActivity;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.legacy.ImageHost;
import stub.legacy.LegacyServer;

/** The older version's profile, identity and settings jobs (L02, L08, L10, L11), against the legacy TCP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LegacyProfileJobsTest {
    /**
     * Typed as the QQ account in login and used as the uid of the user most tests log in as.
     */
    private static final String UIN = "10001";
    private Context app;
    /**
     * A new server per test, started in setUp and stopped in tearDown, so one test's recorded
     * requests never reach another's awaitCmd.
     */
    private LegacyServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Signs in before the server starts; login later clears this session and logs in again
        // through the screens.
        LegacyJobsTest.signInAs(UIN);
        // The server listens on the port held in R.integer.port.
        server = LegacyServer.start(app.getResources().getInteger(R.integer.port));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Registers the user on the stand-in through the app's own legacy user client. */
    private void register(User u) throws Exception {
        // Stores a pair derived from the uid, for example eid-bob and key-bob for bob, before the
        // bind. The bind is sent as that same user through LegacyJobsTest.params.
        server.setKey("eid-" + u.getUid(), "key-" + u.getUid());
        new UserApi(LegacyJobsTest.params(u.getUid())).bindAccount(u, 1, "qq");
    }

    /** The user, registered and logged in with QQ on the login screens (as LegacyJobsTest's L01 does). */
    private void login(User me) throws Exception {
        // Stored login data and the session are both cleared first, so the isLoggedIn check at the
        // end can only pass through this login.
        UserSession.getInstance(app).clearLoginData(app);
        UserSession.getInstance(app).clear(app);
        register(me);
        // With LOING_TYPE 1, the first screen the login screen starts is the QQ account form that
        // is filled below.
        Activity login = AppHost.start(new Intent(app, LoginActivity.class).putExtra(LoginActivity.LOING_TYPE, 1));
        // The login screen only records its next intent; it is taken within 2 s and launched here.
        Activity qq = AppHost.start(AppHost.awaitStarted(login, 2000));
        ((EditText) qq.findViewById(R.id.pre_login_activity_et_account)).setText(UIN);
        ((EditText) qq.findViewById(R.id.pre_login_activity_et_pwd)).setText("secret");
        // Login counts as done when the form starts its next screen within 5 s. That intent is not
        // checked, only the session state afterwards.
        qq.findViewById(R.id.pre_login_activity_btn_login).performClick();
        AppHost.awaitStarted(qq, 5000);
        assertTrue(UserSession.getInstance(app).isLoggedIn());
    }

    /** A user of school 7, college 3 (registration always sets both). */
    private static User user(String uid, String nick) {
        User u = new User();
        u.setUid(uid);
        u.setNick(nick);
        u.setSchool(new School(7, "Lake University"));
        u.setCollege(new College(3, "Physics"));
        return u;
    }

    /** The last request of the command that the stand-in received, waiting up to 5 s for it. */
    private CommReq awaitCmd(int cmd) {
        // Scans newest first, so a command sent more than once yields its latest request, such as
        // a second 2648 after a retry. Between scans the main looper is idled so the app keeps
        // working.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            List<CommReq> got = server.getReceived();
            for (int i = got.size() - 1; i >= 0; i--) {
                if (got.get(i).cmd == cmd) {
                    return got.get(i);
                }
            }
            AppHost.idle();
        }
        // On timeout, the error lists every command number received, in order, to show what
        // arrived instead.
        List<Integer> got = new ArrayList<Integer>();
        for (CommReq r : server.getReceived()) {
            got.add(r.cmd);
        }
        throw new AssertionError("command " + cmd + " never reached the stand-in, only " + got);
    }

    /** L08: the nick edited from the personal info screen is saved on the stand-in (2617) and shown there. */
    @Test
    public void editedNickReachesTheServerAndShows() throws Exception {
        login(user(UIN, "Amy"));
        Activity info = AppHost.start(new Intent(app, PersonalInfoActivity.class));
        // Waits for the 2615 request, then idles once more so the screen's work on that exchange
        // has run before its texts are read.
        awaitCmd(2615);
        AppHost.idle();
        assertTrue(AppHost.visibleTexts(info.getWindow().getDecorView()).contains(app.getString(R.string.people_edit_name)));
        assertTrue(AppHost.visibleTexts(info.getWindow().getDecorView()).contains("个人资料")); // the title in the bar
        // Tapping the nick row only records EditNameActivity's intent; the test starts that screen
        // itself.
        info.findViewById(R.id.personal_info_activity_rl_nick).performClick();
        Intent edit = AppHost.awaitStarted(info, 2000);
        assertEquals(EditNameActivity.class.getName(), edit.getComponent().getClassName());
        Activity name = AppHost.start(edit);
        ((EditText) name.findViewById(R.id.setting_personal_info_edit_name_activity_et_name)).setText("Amelia");
        name.findViewById(R.id.activity_actionbar_right).performClick();
        // The last 2617 request is decoded as SetUserInfoReq, and only its nick is checked.
        assertEquals("Amelia", SetUserInfoReq.ADAPTER.decode(awaitCmd(2617).body.toByteArray()).user.nick);
        awaitFinish(name);
        // The edit screen's result code and intent are delivered to the info screen by hand, as
        // its return would.
        shadowOf(info).receiveResult(edit, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertTrue(AppHost.visibleTexts(info.getWindow().getDecorView()).contains("Amelia"));
    }

    /** L08: a user's album (25 photos) with its first page shown: the retry asks for the photos after the 20 shown (2648) and adds them below, keeping the 20. */
    @Test
    public void albumRetryAfterAPageKeepsThePhotosShown() throws Exception {
        login(user(UIN, "Amy"));
        register(user("bob", "Bob"));
        List<String> pics = new ArrayList<String>();
        for (int i = 0; i < 25; i++) pics.add("http://127.0.0.1/bob" + i + ".jpg");
        // Creates, as Bob, the order that carries his 25 pictures; its other arguments are fixed
        // values.
        new OrderApi(LegacyJobsTest.params("bob")).createOrder(0, 1700000010L, 100, "my album", pics); // Bob's show with 25 pictures (2668)
        Activity photos = AppHost.start(new Intent(app, UserPhotosActivity.class) // as Bob's homepage opens his album
                .putExtra(UserPhotosActivity.INTENT_DATA_USER_UID, "bob").putExtra(UserPhotosActivity.INTENT_DATA_PHOTOS_NUM, 25));
        RecyclerView grid = (RecyclerView) photos.findViewById(R.id.squre_xlistview);
        // Waits for at least 20 and then asserts exactly 20, so a first load that brought all 25
        // would fail here.
        await(() -> grid.getAdapter().getItemCount() >= 20);
        assertEquals(20, grid.getAdapter().getItemCount());
        // The retry must go on from what is shown. With 25 photos and 20 shown, the second 2648
        // carries start 20 and the 5 it adds make 25.
        photos.findViewById(R.id.campus_load_data_again).performClick(); // 重新加载
        await(() -> albumRequests().size() >= 2);
        // Index 0 is the first page's request; index 1 is the retry's.
        assertEquals(20, (int) QueryAlbumReq.ADAPTER.decode(albumRequests().get(1).body.toByteArray()).start);
        // Waits for the count to move off 20 before checking the new total.
        await(() -> grid.getAdapter().getItemCount() != 20);
        assertEquals(25, grid.getAdapter().getItemCount());
    }

    /** L08: a photo deleted from my album (25 photos) in the viewer (2676): scrolled to the end, the album asks for the photos after the 19 left and shows all 24. */
    @Test
    public void albumAfterADeletionLoadsTheRestWithoutSkipping() throws Exception {
        login(user(UIN, "Amy"));
        List<String> pics = new ArrayList<String>();
        for (int i = 0; i < 25; i++) pics.add("http://127.0.0.1/amy" + i + ".jpg");
        new OrderApi(LegacyJobsTest.params(UIN)).createOrder(0, 1700000011L, 100, "my album", pics); // my show with 25 pictures (2668)
        Activity photos = AppHost.start(new Intent(app, UserPhotosActivity.class)
                .putExtra(UserPhotosActivity.INTENT_DATA_USER_UID, UserSession.getInstance(app).getEncodeUid()).putExtra(UserPhotosActivity.INTENT_DATA_PHOTOS_NUM, 25));
        RecyclerView grid = (RecyclerView) photos.findViewById(R.id.squre_xlistview);
        await(() -> grid.getAdapter().getItemCount() >= 20);
        // Opens the viewer on the grid's first photo.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.campus_user_photo_item_img).performClick();
        Intent show = AppHost.awaitStarted(photos, 2000);
        Activity viewer = AppHost.start(show);
        viewer.findViewById(R.id.image_imgdetails_activity_tv_album_delete).performClick();
        // The viewer asks before deleting; the latest dialog's right button confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buttonbar_btn_right).performClick(); // 删除
        awaitCmd(2676);
        // After the 2676 delete, the viewer's header counts from position 1 over 24 photos, which
        // is 25 minus one. This wait has no assertion of its own.
        await(() -> "1/24".equals(((TextView) viewer.findViewById(R.id.image_imgdetails_activity_tv_header)).getText().toString()));
        viewer.findViewById(R.id.image_imgdetails_activity_iv_back).performClick();
        shadowOf(photos).receiveResult(show, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        // The grid keeps its first page less the deleted photo: 20 - 1 = 19 cells.
        assertEquals(19, grid.getAdapter().getItemCount());
        grid.scrollBy(0, 100000); // the user scrolls to the end
        // scrollBy delivers no scroll-state change, so the idle state is passed to the grid
        // directly, as a finished fling would.
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // as the scroll to the end stops
        await(() -> albumRequests().size() >= 2);
        // The next page starts at 19, the count of cells held, not at 20, the page size. With one
        // photo gone, start 20 would skip the photo that moved up to position 19. Then 19 plus the
        // 5 returned gives 24.
        assertEquals(19, (int) QueryAlbumReq.ADAPTER.decode(albumRequests().get(1).body.toByteArray()).start);
        await(() -> grid.getAdapter().getItemCount() != 19);
        assertEquals(24, grid.getAdapter().getItemCount());
    }

    /** The album requests (2648) that the stand-in received, in order. */
    private List<CommReq> albumRequests() {
        // Keeps the server's arrival order, so index 0 is the first album page and index 1 the
        // next.
        List<CommReq> got = new ArrayList<CommReq>();
        for (CommReq r : server.getReceived()) {
            if (r.cmd == 2648) got.add(r);
        }
        return got;
    }

    /** Waits up to 5 s, idling the main looper, until the condition holds. */
    private static void await(BooleanSupplier ok) {
        // Returns silently on timeout, so a caller that needs the condition checks it itself.
        long end = System.currentTimeMillis() + 5000;
        while (!ok.getAsBoolean() && System.currentTimeMillis() < end) AppHost.idle();
    }

    /** Waits up to 5 s for the screen to close itself. */
    private static void awaitFinish(Activity activity) {
        long end = System.currentTimeMillis() + 5000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        // Unlike await, this fails the test when the screen has not closed by the deadline.
        assertTrue(activity.isFinishing());
    }

    /** Taps the row of the list that shows the text. */
    private static void pick(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // One loop serves both pickers. A College row matches on its name; any other row
            // matches only if it is a String equal to the text.
            if (text.equals(item instanceof College ? ((College) item).getName() : item)) {
                // Clicks by position with no row view, passing the position as the id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(text + " is not listed");
    }

    /** The school picker that the caller started: waits for the list (2612) and taps the school. */
    private Activity pickSchool(Activity caller, String name) throws Exception {
        Intent intent = AppHost.awaitStarted(caller, 5000);
        assertEquals(SchoolSelectActivity.class.getName(), intent.getComponent().getClassName());
        Activity schools = AppHost.start(intent);
        // Waits for the 2612 request and idles, so the list is filled before pick reads it.
        awaitCmd(2612);
        AppHost.idle();
        pick((ListView) schools.findViewById(R.id.campuse_sidebar_activity_lv_list), name);
        // The picker is returned so the caller can read its result and hand it back.
        return schools;
    }

    /** L02: on the personal info screen the user changes school (2649), picks the school (2612) and its college (2613); both are saved (2617). */
    @Test
    public void pickedSchoolAndCollegeAreSaved() throws Exception {
        User bob = user("bob", "Bob");
        // Bob registers with school 8 and college 5 before Amy logs in, so Hill College and
        // Chemistry exist on the server when the pickers ask.
        bob.setSchool(new School(8, "Hill College"));
        bob.setCollege(new College(5, "Chemistry"));
        register(bob);
        login(user(UIN, "Amy"));
        Activity info = AppHost.start(new Intent(app, PersonalInfoActivity.class));
        awaitCmd(2615);
        AppHost.idle();
        info.findViewById(R.id.personal_info_activity_rl_school).performClick();
        awaitCmd(2649);
        // Peeking leaves the intent recorded, so pickSchool's awaitStarted still finds it. It is
        // kept here to deliver the picker's result later.
        Intent schoolIntent = shadowOf(info).peekNextStartedActivity();
        Activity schools = pickSchool(info, "Hill College");
        Intent collegeIntent = AppHost.awaitStarted(schools, 2000);
        assertEquals(CollegeSelectActivity.class.getName(), collegeIntent.getComponent().getClassName());
        Activity colleges = AppHost.start(collegeIntent);
        awaitCmd(2613);
        AppHost.idle();
        pick((ListView) colleges.findViewById(R.id.campuse_sidebar_activity_lv_list), "Chemistry");
        // Results go back inner screen first. The college choice reaches the school picker, and
        // that picker's own result then reaches the info screen, which sends 2617 with both.
        shadowOf(schools).receiveResult(collegeIntent, shadowOf(colleges).getResultCode(), shadowOf(colleges).getResultIntent());
        shadowOf(info).receiveResult(schoolIntent, shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());
        UserInfo sent = SetUserInfoReq.ADAPTER.decode(awaitCmd(2617).body.toByteArray()).user;
        assertEquals("Hill College", sent.school.name);
        assertEquals("Chemistry", sent.college.name);
    }

    /** L10: the identity check from the personal info screen uploads the camera photo and sends name, school and photo URL (2629), then goes on to the mobile check. */
    @Test
    public void identityCheckSendsNameSchoolAndPhoto() throws Exception {
        login(user(UIN, "Amy"));
        ImageHost images = ImageHost.start(app.getString(R.string.image_http_host));
        // the host is on Wi-Fi as a device is (Robolectric's default network has no type name)
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Installed as the active network, the Wi-Fi info is what the connectivity service reports
        // to the app.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // The image host is stopped in finally, whatever the outcome of the test.
        try {
            Activity info = AppHost.start(new Intent(app, PersonalInfoActivity.class));
            awaitCmd(2615);
            AppHost.idle();
            info.findViewById(R.id.personal_info_activity_rl_id).performClick();
            Activity check = AppHost.start(AppHost.awaitStarted(info, 2000));
            // The name field's hint must come from the legacy_check_id_name_hint string.
            assertEquals(app.getString(R.string.legacy_check_id_name_hint), ((EditText) check.findViewById(R.id.campus_check_id_activity_tv_name)).getHint().toString());
            ((EditText) check.findViewById(R.id.campus_check_id_activity_tv_name)).setText("Amy Lee");
            check.findViewById(R.id.campus_check_id_activity_school).performClick();
            // Kept for handing back the school picker's result, as in the school test above.
            Intent schoolIntent = shadowOf(check).peekNextStartedActivity();
            Activity schools = pickSchool(check, "Lake University");
            shadowOf(check).receiveResult(schoolIntent, shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());
            takeCardPhoto(check);
            check.findViewById(R.id.campus_check_id_next).performClick();
            // The 2629 body is decoded as AuthReq. Its first authurl must be held by the image
            // host, which shows the photo was uploaded before the request was sent.
            AuthInfo sent = AuthReq.ADAPTER.decode(awaitCmd(2629).body.toByteArray()).auth;
            assertEquals("Amy Lee", sent.name);
            assertEquals("Lake University", sent.school.name);
            assertNotNull("the photo is not on the image host", images.get(sent.authurl.get(0)));
            // After the request, the check screen moves on to CheckMobileActivity within 5 s.
            assertEquals(CheckMobileActivity.class.getName(), AppHost.awaitStarted(check, 5000).getComponent().getClassName());
        } finally {
            images.stop();
        }
    }

    /** Takes the card photo on the identity check screen, through the picker and the camera, as a user does. */
    private static void takeCardPhoto(Activity check) throws Exception {
        check.findViewById(R.id.campus_check_id_activity_camera_container).performClick();
        Intent pickIntent = AppHost.awaitStarted(check, 2000);
        Activity pick = AppHost.start(pickIntent);
        Intent camera = AppHost.awaitStarted(pick, 2000);
        // The camera intent names its output file in MediaStore.EXTRA_OUTPUT. No camera runs, so
        // the test creates the folder and writes the bytes there itself.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), "a photo of a student card".getBytes(StandardCharsets.UTF_8));
        // The camera returns RESULT_OK with no data, since its output is the file. The picker's
        // own result code is then passed on to the check screen.
        shadowOf(pick).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(check).receiveResult(pickIntent, shadowOf(pick).getResultCode(), null);
    }

    /** L10: a photo taken for the identity check is deleted in the viewer that tapping it opens, and leaves the check. */
    @Test
    public void identityPhotoIsDeletedFromItsViewer() throws Exception {
        login(user(UIN, "Amy"));
        Activity check = AppHost.start(new Intent(app, CheckIDActivity.class));
        takeCardPhoto(check);
        View pic = check.findViewById(R.id.campus_check_id_activity_pic1);
        assertEquals(View.VISIBLE, pic.getVisibility());
        pic.performClick();
        Intent browse = AppHost.awaitStarted(check, 2000);
        Activity viewer = AppHost.start(browse);
        viewer.findViewById(R.id.activity_browse_user_icon_img_delete).performClick();
        // The delete tap finishes the viewer at once, with no idling needed.
        assertTrue(viewer.isFinishing());
        // Only the viewer's result code is returned, with no data.
        shadowOf(check).receiveResult(browse, shadowOf(viewer).getResultCode(), null);
        // The thumbnail that was shown after the photo was taken must be hidden again.
        assertEquals(View.GONE, pic.getVisibility());
    }

    /** L11: feedback written from the settings screen is posted (2619) and the screen closes. */
    @Test
    public void feedbackFromSettingsIsPosted() throws Exception {
        login(user(UIN, "Amy"));
        Activity settings = AppHost.start(new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.campus_setting_activity_rl_feedback).performClick();
        Intent intent = AppHost.awaitStarted(settings, 2000);
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        Activity feedback = AppHost.start(intent);
        ((EditText) feedback.findViewById(R.id.campus_setting_feedback_activity_et_content)).setText("  the map is slow  ");
        feedback.findViewById(R.id.campus_setting_feedback_activity_post).performClick();
        // The text was typed with spaces on both sides; the first content item of the 2619 body
        // must hold it trimmed.
        assertEquals("the map is slow", FeedbackReq.ADAPTER.decode(awaitCmd(2619).body.toByteArray()).content.get(0).text);
        awaitFinish(feedback);
    }

    /** L11: pressing back over written feedback keeps the screen and its text. */
    @Test
    public void backOverWrittenFeedbackKeepsTheScreen() throws Exception {
        login(user(UIN, "Amy"));
        Activity feedback = AppHost.start(new Intent(app, FeedbackActivity.class));
        ((EditText) feedback.findViewById(R.id.campus_setting_feedback_activity_et_content)).setText("the map is slow");
        // Both halves of the key press are sent, because an activity handles back on the key-up
        // event by default.
        feedback.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        feedback.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.idle();
        assertFalse(feedback.isFinishing());
        assertEquals("the map is slow", ((EditText) feedback.findViewById(R.id.campus_setting_feedback_activity_et_content)).getText().toString());
    }

    /** Tapping the group header of the recommended people opens no homepage and keeps the screen. */
    @Test
    public void tappingTheRecommendGroupHeaderOpensNoHomepage() throws Exception {
        login(user(UIN, "Amy"));
        Activity recommend = AppHost.start(new Intent(app, RecommendActivity.class));
        ListView list = (ListView) ((PullToRefreshListView) recommend.findViewById(R.id.campus_recommend_activity_xlistview)).getRefreshableView();
        // The adapter builds row 0's view, so the click listener receives a real view and not
        // null.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppHost.idle();
        // A null next started intent means the tap started nothing.
        assertNull(shadowOf(recommend).getNextStartedActivity());
        assertFalse(recommend.isFinishing());
    }

    /** L11: clearing the cache from the settings screen reports it once. */
    @Test
    public void clearingTheCacheIsReportedOnce() throws Exception {
        login(user(UIN, "Amy"));
        Activity settings = AppHost.start(new Intent(app, SettingActivity.class));
        // Clears the toasts from login and start-up, so only the ones from the cleanup are
        // counted.
        ShadowToast.reset();
        settings.findViewById(R.id.campus_setting_activity_rl_clear).performClick();
        // Idles the full 3 s instead of stopping at the first toast, so a second report arriving
        // later is still counted.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("成功清理缓存"));
    }

    /** L11: on the help page, tapping "common problems" opens the detail page with that page loaded. */
    @Test
    public void helpPageOpensTheChosenDetail() throws Exception {
        // The help pages need no login and no server request.
        Activity help = AppHost.start(new Intent(app, UserHelpActivity.class));
        help.findViewById(R.id.campus_user_help_problem).performClick();
        Intent intent = AppHost.awaitStarted(help, 2000);
        // The chosen page travels as the GO_TO_STYLE int extra.
        assertEquals(UserHelpDetailActivity.GO_TO_PROBLEM, intent.getIntExtra(UserHelpDetailActivity.GO_TO_STYLE, 0));
        Activity detail = AppHost.start(intent);
        WebView page = (WebView) detail.findViewById(R.id.campus_user_help_activity_webview);
        assertEquals("file:///android_asset/help_problem.html", shadowOf(page).getLastLoadedUrl());
    }
}
