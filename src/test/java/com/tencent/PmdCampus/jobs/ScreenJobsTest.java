/*
 * Robolectric tests walk through screens end to end: head and dynamic head editing, team and group
 * chat creation, the image picker and its albums, PoPo posting, tweet and board lists, and tag
 * choice. setUp starts a BackendServer on the app's configured port, registers user m1 on it, and
 * writes the same user, with a school and jobauth 400, into both preference stores and the
 * application, so screens find m1 as the current user. Tests seed data with send, start screens
 * through AppHost, follow started intents with next, and confirm outgoing requests with await,
 * which reads what the server received. DeviceImages is registered under the media store authority
 * so the picker sees only the JPEGs a test wrote into the cache directory.
 */
package com.tencent.PmdCampus.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.tencent.PmdCampus.AppHost;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.PostsEvent;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.BbsListActivity;
import com.tencent.PmdCampus.view.ChooseRecordThumbsActivity;
import com.tencent.PmdCampus.view.ChooseTypeTagActivity;
import com.tencent.PmdCampus.view.ConfirmPhotoActivity;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.CreateGroupChatActivity;
import com.tencent.PmdCampus.view.CreatePopoActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.service.SendPopService;
import com.tencent.PmdCampus.view.CreateTeamActivity;
import com.tencent.PmdCampus.view.EditHeadActivity;
import com.tencent.PmdCampus.view.GroupChatActivity;
import com.tencent.PmdCampus.view.TeamChatActivity;
import com.tencent.PmdCampus.view.MyGroupsActivity;
import com.tencent.PmdCampus.presenter.im.a.LoginBusiness;
import com.tencent.PmdCampus.view.HeaderDetailActivity;
import com.tencent.PmdCampus.view.PickAlbumActivity;
import com.tencent.PmdCampus.view.PickImageActivity;
import com.tencent.PmdCampus.view.PreviewImageActivity;
import com.tencent.PmdCampus.view.PreviewRecordActivity;
import com.tencent.PmdCampus.view.RecommendTeamsActivityV2;
import com.tencent.PmdCampus.view.RecordActivity;
import com.tencent.PmdCampus.view.TeamHomepageActivity;
import com.tencent.PmdCampus.view.TestFragActivity;
import com.tencent.PmdCampus.view.TestScrollerViewPagerActivity;
import com.tencent.PmdCampus.view.TweetListActivity;
import com.tencent.PmdCampus.view.WebActivity;
import com.tencent.TIMConversationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the new-generation screens that other job tests do not reach. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {

    /**
     * Robolectric's application context, used for resources, preferences, the cache directory and
     * permissions.
     */
    private Context app;
    /**
     * Backend for one test, started in setUp and stopped in tearDown; await and the failure
     * messages read the requests it received.
     */
    private BackendServer stub;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The port comes from the app's configured http_url, so the app's own requests reach this
        // server.
        stub = BackendServer.start(URI.create(app.getString(R.string.http_url)).getPort());
        // m1 is registered on the backend before the local login is written, so screens loading
        // the current user find it there.
        send("POST", "m1", "api/v1/users", "{\"uid\":\"m1\",\"name\":\"Me\",\"gender\":1,\"jobauth\":400}");
        // The same login goes to UserPrefs and UserPref below, with a token built from the uid.
        LocalUserInfo info = new LocalUserInfo();
        info.setUid("m1");
        info.setAccesstoken("at-m1");
        info.setLoginType("2");
        UserPrefs.setLocalUserInfo(app, info);
        UserPref.setLocalUserInfo(app, info);
        User user = new User();
        user.setUid("m1");
        user.setName("Me");
        // jobauth 400 is set both on the backend and locally, so the two copies of m1 agree.
        user.setJobauth(400);
        UserSchool school = new UserSchool();
        school.setId(1);
        school.setName("Tech U");
        // A school is part of the local user; the team creation test checks that a school is
        // posted.
        user.setSchool(school);
        CampusApplication.getInstance().setUser(user);
        UserPrefs.setUserInfo(app, user);
        // A third copy of the user, stored as the remote user info next to UserPrefs and the
        // application's user.
        UserPref.setRemoteUserInfo(app, user);
        AppHost.idle();
    }

    @After
    public void tearDown() {
        // Only the server is stopped; the preferences still hold m1, and the next setUp writes
        // them again.
        stub.stop();
    }

    /**
     * Same as a strict sender, but the status is read and not checked, so a rejected seed only
     * shows later as missing data on screen.
     */
    private void send(String method, String asUser, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stub.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("x-user", asUser);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode is what sends the request and waits for the answer before the connection
        // is closed.
        c.getResponseCode();
        c.disconnect();
    }

    /** Waits until the screen shows the text, failing after a timeout. */
    private void awaitText(Activity a, String text) {
        // Polls for up to 8 s, idling between checks.
        long end = System.currentTimeMillis() + 8000;
        while (!AppHost.visibleTexts(a.getWindow().getDecorView()).contains(text) && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        // The failure message lists the visible texts and the requests the server received, to
        // tell a screen that drew nothing from a backend that got no call.
        assertTrue(text + " not shown in " + AppHost.visibleTexts(a.getWindow().getDecorView()) + " after " + stub.received(),
                AppHost.visibleTexts(a.getWindow().getDecorView()).contains(text));
    }

    /** Waits until the stand-in received a request of this method on this path. */
    private BackendServer.Received await(String method, String path) {
        // Polls the server's record for a request with this method and path for up to 8 s, idling
        // between tries so requests from the app's queued work can go out.
        long end = System.currentTimeMillis() + 8000;
        BackendServer.Received r;
        while ((r = stub.lastReceived(method, path)) == null && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        // A miss fails with the list of what was received instead of returning null.
        assertNotNull(method + " " + path + " not received: " + stub.received(), r);
        return r;
    }

    /** The next screen the activity started, checked to be of the expected class. */
    private Intent next(Activity from, Class<? extends Activity> expected) {
        // awaitStarted waits up to 5 s for an activity that from starts; a null intent fails with
        // the starting screen's name instead of a NullPointerException below.
        Intent next = AppHost.awaitStarted(from, 5000);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Writes an 8x8 ARGB bitmap as a JPEG at quality 90 into dir, creating the folders first, and
     * returns the file, e.g. cache/DCIM/Camera/a.jpg.
     */
    static File picture(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The device's image store: the pictures that a test put on the device, of one folder when asked. */
    public static class DeviceImages extends ContentProvider {
        /**
         * Static so tests fill it before the provider is set up; it outlives each test, so callers
         * clear it first.
         */
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only _ID and DATA columns are offered, whatever projection is asked for.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            // The first selection arg is taken as a LIKE pattern: a trailing % is dropped and
            // backslash escapes are removed, so DCIM\_x% becomes DCIM_x.
            String folder = args == null ? "" : args[0].replaceAll("%$", "").replaceAll("\\\\(.)", "$1");
            for (int i = 0; i < paths.size(); i++) {
                // A plain substring match, so the pattern DCIM/Camera would also match
                // DCIM/Camera2/b.jpg; the sibling-folder test depends on the pattern the app
                // passes.
                if (paths.get(i).contains(folder)) {
                    // Row ids are index + 1, so the first path gets _ID 1.
                    c.addRow(new Object[]{i + 1L, paths.get(i)});
                }
            }
            return c;
        }
        /**
         * Writes are not supported: these return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The own header's screen, opened by launchMe as its callers open it, with its menu of header actions shown. */
    private Activity ownHeaderWithItsMenu() throws Exception {
        HeaderDetailActivity.LaunchParams params = new HeaderDetailActivity.LaunchParams();
        // uid is m1, the signed-in user's uid, so the screen opens the own header.
        params.uid = "m1";
        params.photoUrl = stub.getBaseUrl() + "files/head";
        // AuthTipsActivity only serves as a running activity to launch from.
        Activity host = AppHost.start(new Intent(app, AuthTipsActivity.class));
        HeaderDetailActivity.launchMe(host, params);
        Activity header = AppHost.start(next(host, HeaderDetailActivity.class));
        // img_more opens the header actions as a dialog, which the tests then read with
        // ShadowDialog.getLatestDialog.
        header.findViewById(R.id.img_more).performClick();
        return header;
    }

    /** J29: the own header's dynamic avatar is recorded, previewed, given a cover and, both uploaded, saved as the head. */
    @Test
    public void dynamicHeaderIsRecordedGivenACoverAndSaved() throws Exception {
        Activity header = ownHeaderWithItsMenu();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_dynamichead_header).performClick();

        // Camera, audio and storage permissions are granted before RecordActivity is started from
        // the intent below.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity record = AppHost.start(next(header, RecordActivity.class));
        // The first click starts the take and the second, after the wait, ends it.
        record.findViewById(R.id.iv_record).performClick();
        long end = System.currentTimeMillis() + 1500; // a take shorter than 1.1 s is thrown away
        while (System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        record.findViewById(R.id.iv_record).performClick();
        AppHost.idle();
        Activity preview = AppHost.start(next(record, PreviewRecordActivity.class));
        preview.findViewById(R.id.iv_use).performClick();

        Intent thumbs = next(preview, ChooseRecordThumbsActivity.class);
        // The recorded file's path travels as an extra; Robolectric's retriever returns only
        // metadata and frames added for that path, so they are registered before the cover screen
        // starts.
        String video = thumbs.getStringExtra("com.tencent.PmdCampus.view.VIDEO_PATH");
        // A 1000 ms duration with frames at 0 and 500000 us, i.e. 0.5 s, gives the cover screen
        // the two frames asserted below.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(video, 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addFrame(video, 500000, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Activity cover = AppHost.start(thumbs);
        RecyclerView frames = cover.findViewById(R.id.recycle_view);
        long end2 = System.currentTimeMillis() + 5000;
        // The frames arrive after the screen starts, so the adapter is polled for up to 5 s.
        while (frames.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end2) {
            AppHost.idle();
        }
        assertEquals(2, frames.getAdapter().getItemCount());
        assertNotNull(((ImageView) cover.findViewById(R.id.image_detail)).getDrawable());

        cover.findViewById(R.id.tv_done).performClick();
        // The save is read from the PUT on m1: dynamichead must end with the video's file name,
        // e.g. /x.mp4, and head must be a URL on the server's files path.
        JsonObject sent = await("PUT", "api/v1/users/m1").body.getAsJsonObject();
        assertTrue(sent.get("dynamichead").getAsString().endsWith(video.substring(video.lastIndexOf('/'))));
        assertTrue(sent.get("head").getAsString().startsWith(stub.getBaseUrl() + "files/"));
    }

    /** J29: the own head changed with a still photo from the device is clipped, uploaded and saved. */
    @Test
    public void stillHeaderIsPickedClippedUploadedAndSaved() throws Exception {
        // One JPEG in a Camera folder is the only device image; the list is cleared first since it
        // is static.
        DeviceImages.paths.clear();
        DeviceImages.paths.add(picture(new File(app.getCacheDir(), "DCIM/Camera"), "me.jpg").getPath());
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity header = ownHeaderWithItsMenu();
        // The still-photo item of the header's dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_header).performClick();

        Intent editIntent = next(header, EditHeadActivity.class);
        Activity edit = AppHost.start(editIntent);
        Intent pickIntent = next(edit, PickImageActivity.class);
        Activity pick = AppHost.start(pickIntent);
        ((RecyclerView) pick.findViewById(R.id.rv_images)).getChildAt(1).performClick(); // past the camera tile
        pick.findViewById(R.id.btn_complete).performClick();
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to the editor by hand.
        shadowOf(edit).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        AppHost.idle();
        // Receiving the pick leaves the editor open; only the save item finishes it.
        assertFalse(edit.isFinishing());
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        assertTrue(edit.isFinishing());
        // The editor's result is handed to the header screen the same way, after which the head
        // PUT is awaited.
        shadowOf(header).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        JsonObject sent = await("PUT", "api/v1/users/m1").body.getAsJsonObject();
        assertTrue(sent.get("head").getAsString().startsWith(stub.getBaseUrl() + "files/"));
    }

    /** J34: a team made from the teams screen's menu is posted, its home opens, and its group's chat opens as a team chat. */
    @Test
    public void createTeamFromTheTeamsScreenPostsItAndOpensItsHome() throws Exception {
        Activity teams = AppHost.start(new Intent(app, RecommendTeamsActivityV2.class));
        // The teams screen's add item starts team creation.
        shadowOf(teams).clickMenuItem(R.id.menu_add);
        Activity create = AppHost.start(next(teams, CreateTeamActivity.class));
        ((EditText) create.findViewById(R.id.et_team_name)).setText("Chess Club");
        ((EditText) create.findViewById(R.id.et_team_intro)).setText("We play chess");
        create.findViewById(R.id.bt_create).performClick();
        // The POST body must carry the typed name and introduction.
        JsonObject sent = await("POST", "api/v1/teams").body.getAsJsonObject();
        assertEquals("Chess Club", sent.get("name").getAsString());
        assertEquals("We play chess", sent.get("introduction").getAsString());
        assertTrue(sent.has("school")); // the team page's header reads it
        // The new team's id is read from the home intent.
        Intent home = next(create, TeamHomepageActivity.class);
        // The chat is launched with a group conversation type and that id; it must open as a
        // TeamChatActivity.
        ChatActivity.launchMe(create, TIMConversationType.Group.ordinal(), home.getStringExtra(TeamHomepageActivity.INTENT_DATA_TEAM_ID));
        next(create, TeamChatActivity.class);
    }

    /** The device holds these pictures; the picker is asked for up to 9 of them, without the camera tile. */
    private Intent launchPicker(File... pictures) throws Exception {
        // Each call replaces the device's images with these files and registers the provider
        // again.
        DeviceImages.paths.clear();
        for (File picture : pictures) DeviceImages.paths.add(picture.getPath());
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = AppHost.start(new Intent(app, AuthTipsActivity.class));
        PickImageActivity.PickImageParams params = new PickImageActivity.PickImageParams();
        params.maxImageNum = 9;
        // Without the camera tile, grid child 0 is the first image.
        params.showCamera = false;
        // 9999 is the request code; tests read the picker's result from its shadow rather than
        // from the host.
        PickImageActivity.launchMe((Activity) host, params, 9999);
        return next(host, PickImageActivity.class);
    }

    /** J40: the picker switches to an album, previews the picked image and hands it back. */
    @Test
    public void pickImageFromAnAlbumPreviewsAndReturnsIt() throws Exception {
        // Two images in different folders: a in DCIM/Camera, b in Download.
        File a = picture(new File(app.getCacheDir(), "DCIM/Camera"), "a.jpg");
        Activity pick = AppHost.start(launchPicker(a, picture(new File(app.getCacheDir(), "Download"), "b.jpg")));

        shadowOf(pick).clickMenuItem(R.id.menu_gallery);
        Activity albums = AppHost.start(next(pick, PickAlbumActivity.class));
        // The first album counts both images and the Camera album only a.
        awaitText(albums, "最近照片(2)");
        awaitText(albums, "Camera(1)");
        RecyclerView albumList = albums.findViewById(R.id.recycler_view);
        // Child 1 is the first folder album, after the one that holds all images.
        albumList.getChildAt(1).performClick();
        assertTrue(albums.isFinishing());
        // A new intent naming PickAlbumActivity matches the one the picker started, so the album's
        // result reaches that request.
        shadowOf(pick).receiveResult(new Intent(pick, PickAlbumActivity.class), shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
        AppHost.idle();

        RecyclerView images = pick.findViewById(R.id.rv_images);
        // After switching, the grid holds only a from the Camera folder.
        assertEquals(1, images.getAdapter().getItemCount());
        images.getChildAt(0).performClick();
        pick.findViewById(R.id.tv_preview).performClick();
        Activity preview = AppHost.start(next(pick, PreviewImageActivity.class));
        // The preview counter shows 1 of 1 picked image, and the delete text is not shown.
        awaitText(preview, "1/1");
        assertFalse(AppHost.visibleTexts(preview.getWindow().getDecorView()).contains("删除"));

        pick.findViewById(R.id.btn_complete).performClick();
        assertTrue(pick.isFinishing());
        // The first returned path is a's.
        assertEquals(a.getPath(), shadowOf(pick).getResultIntent().getStringArrayListExtra(PickImageActivity.EXTRA_IMAGE_PATHS).get(0));
    }

    /** J40: an album holds only its own folder's images, not those of a folder whose name begins with its name. */
    @Test
    public void albumListsOnlyItsOwnFolderNotASiblingWithALongerName() throws Exception {
        // Camera and Camera2 share a prefix; each album must count one image.
        Activity pick = AppHost.start(launchPicker(picture(new File(app.getCacheDir(), "DCIM/Camera"), "a.jpg"),
                picture(new File(app.getCacheDir(), "DCIM/Camera2"), "b.jpg")));
        shadowOf(pick).clickMenuItem(R.id.menu_gallery);
        Activity albums = AppHost.start(next(pick, PickAlbumActivity.class));
        awaitText(albums, "Camera(1)");
        awaitText(albums, "Camera2(1)");
        ((RecyclerView) albums.findViewById(R.id.recycler_view)).getChildAt(1).performClick(); // Camera, past the recent album
        shadowOf(pick).receiveResult(new Intent(pick, PickAlbumActivity.class), shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
        AppHost.idle();

        // Only a.jpg is listed, not Camera2's b.jpg.
        assertEquals(1, ((RecyclerView) pick.findViewById(R.id.rv_images)).getAdapter().getItemCount());
    }

    /** J40: an image picked on the picker is still picked after the screen turns, and is handed back. */
    @Test
    public void pickImageKeepsThePickAcrossARotation() throws Exception {
        File a = picture(new File(app.getCacheDir(), "DCIM/Camera"), "a.jpg");
        // Built with a controller instead of AppHost so the activity can be recreated, as on a
        // rotation.
        ActivityController<PickImageActivity> controller = Robolectric.buildActivity(PickImageActivity.class, launchPicker(a)).setup();
        AppHost.idle();
        RecyclerView images = controller.get().findViewById(R.id.rv_images);
        assertEquals(1, images.getAdapter().getItemCount());
        images.getChildAt(0).performClick();

        // recreate destroys the activity and builds a new one from its saved state, so the pick
        // has to come back from that state.
        controller.recreate();
        AppHost.idle();
        // controller.get() now returns the new instance; the views read before recreate belong to
        // the old one.
        Activity pick = controller.get();
        pick.findViewById(R.id.btn_complete).performClick();
        assertTrue(pick.isFinishing());
        // Exactly one path, a's, is handed back.
        assertEquals(Collections.singletonList(a.getPath()), shadowOf(pick).getResultIntent().getStringArrayListExtra(PickImageActivity.EXTRA_IMAGE_PATHS));
    }

    /** J18: a PoPo needs a photo, which is taken with the camera, shown, uploaded, posted with its URL and shown from there. */
    @Test
    public void createPopoAsksForAPhotoTakesItAndPostsIt() throws Exception {
        Activity host = AppHost.start(new Intent(app, AuthTipsActivity.class));
        CreatePopoActivity.lanuchMe(host, null); // no PoPo listed yet
        Activity create = AppHost.start(next(host, CreatePopoActivity.class));
        shadowOf(create).clickMenuItem(R.id.menu_create);
        // Creating with no photo is refused with a toast.
        assertEquals("请先拍一张照片", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.iv_popo_photo).performClick();
        Intent take = next(create, ConfirmPhotoActivity.class);
        Activity camera = AppHost.start(take);
        // ConfirmPhotoActivity starts the camera itself; the capture is answered with an 8x8
        // bitmap in the data extra, the thumbnail form ACTION_IMAGE_CAPTURE returns without
        // EXTRA_OUTPUT.
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertTrue(camera.isFinishing());
        // The confirmed photo is handed back to the create screen by hand, which must then show
        // it.
        shadowOf(create).receiveResult(take, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertNotNull(((ImageView) create.findViewById(R.id.iv_popo_photo)).getDrawable());

        ((EditText) create.findViewById(R.id.et_content)).setText("At the lake");
        shadowOf(create).clickMenuItem(R.id.menu_create);
        // Sending closes the screen at once; the upload and POST are left to the service.
        assertTrue(create.isFinishing());
        Intent send = shadowOf(create).getNextStartedService(); // the PoPo is sent by SendPopService
        assertEquals(SendPopService.class.getName(), send.getComponent().getClassName());
        // Robolectric does not run started services, so the service is built and its intent
        // handled in place, then destroyed.
        Robolectric.buildIntentService(SendPopService.class, send).create().handleIntent().destroy();
        // The posted content must carry the text and an uploaded picture URL on the server's files
        // path.
        JsonObject content = await("POST", "api/v1/popos").body.getAsJsonObject().getAsJsonObject("content");
        assertEquals("At the lake", content.get("text").getAsString());
        assertTrue(content.getAsJsonArray("pics").get(0).getAsString().startsWith(stub.getBaseUrl() + "files/"));

        // The PoPo list shows it, its picture fetched from where the upload answered.
        String pic = content.getAsJsonArray("pics").get(0).getAsString();
        Activity list = AppHost.start(new Intent(app, PopoListActivity.class));
        awaitText(list, "At the lake");
        // The list must fetch the picture by the uploaded URL's path, i.e. the URL with the
        // server's base URL cut off.
        await("GET", pic.substring(stub.getBaseUrl().length()));
    }

    /** J22, J23: a blank name makes no room; a named group chat is made, its chat opens with its name and my groups list it. */
    @Test
    public void createGroupChatPostsTheRoomAndOpensItsChat() throws Exception {
        // The IM login runs before any chat screen opens.
        LoginBusiness.loginIm("m1", "sig", LoginBusiness.loginCallback);
        Activity host = AppHost.start(new Intent(app, AuthTipsActivity.class));
        host.startActivity(CreateGroupChatActivity.getCallingInent(host));
        Activity create = AppHost.start(next(host, CreateGroupChatActivity.class));
        ((EditText) create.findViewById(R.id.et_group_name)).setText("  ");
        // A name of only spaces is refused: no chatroom POST is sent and the screen stays open.
        create.findViewById(R.id.bt_create).performClick();
        AppHost.idle();
        assertNull(stub.lastReceived("POST", "api/v1/chatrooms"));
        assertFalse(create.isFinishing());
        ((EditText) create.findViewById(R.id.et_group_name)).setText("Night owls");
        create.findViewById(R.id.bt_create).performClick();
        JsonObject sent = await("POST", "api/v1/chatrooms").body.getAsJsonObject();
        // The request's name field is written with a capital N.
        assertEquals("Night owls", sent.get("Name").getAsString());
        com.tencent.PmdCampus.presenter.im.GroupInfo.getInstance().clear(); // the IM group list has not yet synced the new room
        Activity chat = AppHost.start(next(create, GroupChatActivity.class));
        // The chat screen's title is the room's name.
        assertEquals("Night owls", chat.getTitle().toString());
        Activity mine = AppHost.start(new Intent(app, MyGroupsActivity.class)); // J23: my groups list the room I made
        assertTrue(AppHost.visibleTexts(mine.getWindow().getDecorView()).contains("Night owls"));
    }

    /** D01: the two test screens start, with their fragments in place. */
    @Test
    public void testScreensStartWithTheirFragments() throws Exception {
        android.support.v4.app.FragmentActivity frag = (android.support.v4.app.FragmentActivity) AppHost.start(new Intent(app, TestFragActivity.class));
        // The fragment in test_fragment_container must have built its view; the second screen only
        // has to start.
        assertNotNull(frag.getSupportFragmentManager().findFragmentById(R.id.test_fragment_container).getView());
        AppHost.start(new Intent(app, TestScrollerViewPagerActivity.class));
    }

    /** J11: the friends' tweet list opened from a tweet picture shows the tweets. */
    @Test
    public void tweetListShowsTheFriendsTweets() throws Exception {
        // A tweet by m2 is seeded; the list, viewed as m1, must show it.
        send("POST", "m2", "api/v1/tweets", "{\"content\":{\"text\":\"Hello friends\"},\"type\":0}");
        Activity host = AppHost.start(new Intent(app, AuthTipsActivity.class));
        TweetListActivity.launchMe(host, 0);
        Activity list = AppHost.start(next(host, TweetListActivity.class));
        awaitText(list, "Hello friends");
    }

    /** J15: the hot board posts list shows the posts. */
    @Test
    public void bbsListShowsThePosts() throws Exception {
        // A plain post with a title and body text.
        send("POST", "m2", "api/v1/bbs", "{\"title\":\"bbs title\",\"content\":{\"text\":\"bbs body\"},\"arraycontent\":[{\"text\":\"bbs body\"}]}");
        send("POST", "m2", "api/v1/bbs", "{\"title2\":\"top post\",\"is_top\":1,\"content\":{\"text\":\"t\",\"pics\":[\"" + stub.getBaseUrl() + "files/1\"]}}"); // a banner row
        Activity host = AppHost.start(new Intent(app, AuthTipsActivity.class));
        BbsListActivity.launchMe(host, 0);
        Activity list = AppHost.start(next(host, BbsListActivity.class));
        // Both the plain post's body and the banner's title must show.
        awaitText(list, "bbs body");
        awaitText(list, "top post");
    }

    /** J15: a pinned (banner) row of the board list takes a count update and its tap opens its link. */
    @Test
    public void bbsBannerRowTakesCountsAndOpensItsLink() throws Exception {
        // This banner post has a postid, so the event below can name it, and a linkurl for its
        // tap.
        send("POST", "m2", "api/v1/bbs", "{\"postid\":\"top1\",\"title2\":\"top post\",\"is_top\":1,\"linkurl\":\"http://news.example/a\",\"content\":{\"text\":\"t\",\"pics\":[\"" + stub.getBaseUrl() + "files/1\"]}}");
        Activity host = AppHost.start(new Intent(app, AuthTipsActivity.class));
        BbsListActivity.launchMe(host, 0);
        Activity list = AppHost.start(next(host, BbsListActivity.class));
        awaitText(list, "top post");
        Posts seen = new Posts();
        seen.setPostid("top1");
        EventBus.getInstance().post(new PostsEvent(seen)); // its detail was read: the counts come back
        AppHost.idle();
        // The banner is still shown after the count update.
        awaitText(list, "top post");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_bbs_list);
        // The banner row is found as the visible row that has img_bbs_pics, and each such row is
        // clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.img_bbs_pics) != null) rows.getChildAt(i).performClick();
        }
        // The click must start WebActivity.
        assertEquals(WebActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** J27: choosing a tag again adds no second chip to the row of chosen tags. */
    @Test
    public void aTagChosenTwiceGetsOneChip() throws Exception {
        // Opened with a tag type extra.
        ChooseTypeTagActivity tags = (ChooseTypeTagActivity) AppHost.start(ChooseTypeTagActivity.getCallingIntent(app)
                .putExtra(ChooseTypeTagActivity.TAG_TYPE, "运动"));
        // onTagChoose is called directly, twice with the same tag; the selected row must end with
        // a single chip.
        tags.onTagChoose("跑步");
        tags.onTagChoose("跑步");
        assertEquals(1, ((ViewGroup) tags.findViewById(R.id.ll_selected_tags)).getChildCount());
    }
}
