/*
 * Drives the feed screens end to end under Robolectric: each test seeds data over HTTP into a
 * BackendServer, launches the app's activities through AppHost, works their views, then checks
 * what the screens show and which requests the server recorded. Before every test, setUp starts
 * the server on the port of the app's own http_url string, signs in u1 and creates a second user
 * u2. After every test, tearDown stops the server and clears the location properties that one test
 * sets. The helpers poll the main looper against a deadline, search view trees by tag or exact
 * text, and follow the next activity a screen starts, so screens are chained in the order a user
 * reaches them.
 */
package com.tencent.PmdCampus.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.PmdCampus.AppHost;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.pref.TipsPref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.widget.FeedItemComments;
import com.tencent.PmdCampus.comm.widget.xrichText.RichTextEditor;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.Poi;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.AlbumBrowseActivity;
import com.tencent.PmdCampus.view.AlbumsActivity;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.BBsDetailActivity;
import com.tencent.PmdCampus.view.CommentDetailActivity;
import com.tencent.PmdCampus.view.CreateNewThingsActivity;
import com.tencent.PmdCampus.view.SearchBbsActivity;
import com.tencent.PmdCampus.view.CreateTweetActivity;
import com.tencent.PmdCampus.view.ForwardActivity;
import com.tencent.PmdCampus.view.GridAlbumActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.TopicListDetailActivity;
import com.tencent.PmdCampus.view.NewThingsTagActivity;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.PoiSelectActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.view.TweetDetailActivity;
import com.tencent.PmdCampus.view.TweetPoiActivity;
import com.tencent.PmdCampus.view.dialog.ReportUgcDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the feeds: friend feed, tweets, places, albums, BBS posts and comments. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

    /**
     * The test application context, set in setUp and used for intents, resources, preferences and
     * system services.
     */
    private Context app;
    /**
     * A server started fresh for each test; assertions read its record of received requests
     * through last and lastReceived.
     */
    private BackendServer stub;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The port comes from the same http_url resource the app's requests use, so those requests
        // reach this server. URI.getPort gives -1 when that URL names no port.
        stub = BackendServer.start(URI.create(app.getString(R.string.http_url)).getPort());
        // Sign-in comes before any activity starts, so every screen opens as the logged-in user
        // u1.
        signIn("u1", "Me");
        // u2 is the other author that most tests seed content as. Its record carries no jobauth
        // field, unlike the one signIn writes.
        post("u2", "api/v1/users", "{\"uid\":\"u2\",\"name\":\"Other\",\"gender\":2}");
    }

    @After
    public void tearDown() {
        // Stopping frees the port, so the next test's setUp can start a new server on it.
        stub.stop();
        // These properties are set by pickPlaceFromLocationThenListItsTweets. Clearing them keeps
        // them from leaking into later tests in the same JVM.
        System.clearProperty("location.city");
        System.clearProperty("location.places");
    }

    /** Signs in as the login screen does, as a verified student, with the user record on the stand-in. */
    private void signIn(String uid, String name) throws Exception {
        // The server record is created before the local stores are written. Its jobauth 400 is the
        // value that unverifiedUserCannotCommentOnABbsPost later lowers to 0 locally.
        post(uid, "api/v1/users", "{\"uid\":\"" + uid + "\",\"name\":\"" + name + "\",\"gender\":1,\"jobauth\":400}");
        LocalUserInfo info = new LocalUserInfo();
        info.setUid(uid);
        info.setAccesstoken("at-" + uid);
        info.setLoginType("2");
        // The same LocalUserInfo is written to both preference classes, and the same User below to
        // both user stores, so every copy agrees on who is signed in.
        UserPrefs.setLocalUserInfo(app, info);
        UserPref.setLocalUserInfo(app, info);
        User user = new User();
        user.setUid(uid);
        user.setName(name);
        user.setJobauth(400);
        // The application singleton holds the user too, so code that asks the application rather
        // than the preferences sees the same uid and jobauth.
        CampusApplication.getInstance().setUser(user);
        UserPrefs.setUserInfo(app, user);
        UserPref.setRemoteUserInfo(app, user);
        // Lets work posted by these preference and application writes run before the test goes on.
        AppHost.idle();
    }

    /** Puts data into the stand-in through the HTTP calls the app makes, as the given user. */
    private String post(String asUser, String path, String json) throws Exception {
        // Seeds data through the server's public API rather than its internals, so the stored
        // records have the shape the app itself would produce.
        return http("POST", asUser, path, json);
    }

    private String http(String method, String asUser, String path, String json) throws Exception {
        // path has no leading slash and is appended straight to the base URL, as in
        // "api/v1/tweets".
        HttpURLConnection c = (HttpURLConnection) new URL(stub.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The acting user is named only by the x-user header. No access token is sent on these
        // seeding calls.
        c.setRequestProperty("x-user", asUser);
        // GET and DELETE calls pass null, so they send no body and no Content-Type.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The whole response is read as UTF-8. HttpURLConnection.getInputStream throws for an
        // error status, so a seed the server rejects fails the test here.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        c.disconnect();
        return body;
    }

    /**
     * Reads one member of a JSON object response as a string, such as the tweetid or postid of a
     * record just created. A missing member makes get return null, and the call then throws.
     */
    private static String field(String json, String name) {
        return JsonParser.parseString(json).getAsJsonObject().get(name).getAsString();
    }

    /** Runs the main looper until the condition holds, failing after a timeout. */
    private static void await(String what, BooleanSupplier done) {
        // The deadline is wall-clock time, 8000 ms from the first call, not looper time.
        long end = System.currentTimeMillis() + 8000;
        // The condition is checked before each idle, so a condition that already holds returns
        // without running the looper at all.
        while (!done.getAsBoolean()) {
            // Once the deadline has passed while the condition still fails, the assertion fails
            // with the given message.
            assertTrue(what, System.currentTimeMillis() < end);
            AppHost.idle();
        }
    }

    private static boolean shows(Activity a, String text) {
        // This is a substring test over the joined text list. "图书馆" would also match inside
        // "东图书馆", which is why the place test checks absence and order as well.
        return AppHost.visibleTexts(a.getWindow().getDecorView()).toString().contains(text);
    }

    /** The first view under root whose tag matches. */
    private static View tagged(View root, Predicate<Object> match) {
        // Depth-first, pre-order: the root is tested before its children. Untagged views pass a
        // null tag, so predicates built on instanceof reject them.
        if (match.test(root.getTag())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = tagged(((ViewGroup) root).getChildAt(i), match);
                if (v != null) return v;
            }
        }
        // No match returns null, so a caller that clicks the result fails with a
        // NullPointerException rather than an assertion message.
        return null;
    }

    /** The first text view under root that shows the text. */
    private static View withText(View root, String text) {
        // Unlike shows, this needs the whole text of one TextView to be equal, not just contained.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private Activity startNext(Activity from, Class<?> expected) throws Exception {
        // Waits up to 8000 ms for the activity from to start an intent. A null result fails the
        // test with the activity's simple name.
        Intent next = AppHost.awaitStarted(from, 8000);
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        // Compares the intent's component class name. An intent without a component would throw
        // here instead of failing the assertion.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The started intent is launched as a new activity through AppHost, so the chain carries
        // on from the screen the app asked for.
        return AppHost.start(next);
    }

    /** J11: the Meet tab of the home screen lists the tweets of the user's friends. */
    @Test
    public void meetTabListsFriendTweets() throws Exception {
        // The tweet is seeded before IndexActivity starts, so the tab's first load already
        // includes it.
        post("u2", "api/v1/tweets", "{\"content\":{\"text\":\"hello feed\"},\"type\":0}");
        Activity index = AppHost.start(new Intent(app, IndexActivity.class));
        ((TabLayout) index.findViewById(R.id.tab)).getTabAt(IndexActivity.INDEX_FEEDS).select();
        await("the meet tab did not list the friend's tweet", () -> shows(index, "hello feed"));
    }

    /**
     * J12: the composer, opened with a place as the quick-post panel opens it, goes to the picker; the tweet
     * carries the uploaded picture and the place; its detail shows it, sends a thumb and forwards it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked picture is decoded as the start command decodes it
    public void postTweetThenThumbItOnItsDetail() throws Exception {
        // The image list is static and shared with ScreenJobsTest, so it is cleared before one
        // picture file is added.
        ScreenJobsTest.DeviceImages.paths.clear();
        ScreenJobsTest.DeviceImages.paths.add(ScreenJobsTest.picture(new File(app.getCacheDir(), "DCIM"), "t.jpg").getPath());
        // Registers the test image provider under the MediaStore authority, so the picker's media
        // queries return the file added above.
        Robolectric.setupContentProvider(ScreenJobsTest.DeviceImages.class, MediaStore.AUTHORITY);
        // Storage permission is granted up front, so no permission prompt stands between the
        // composer and the picker.
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Poi library = new Poi();
        library.setName("Library");
        // The coordinates are floats. The posted lat is later checked against 30.5 with a 0.01
        // tolerance.
        library.setLat(30.5f);
        library.setLng(114.4f);
        CreateTweetActivity.CreateTweetParams params = new CreateTweetActivity.CreateTweetParams();
        params.poi = library;
        Activity host = AppHost.start(new Intent(app, IndexActivity.class));
        // The composer is launched from a host activity as the quick-post panel does, and
        // startNext checks that it really is CreateTweetActivity.
        CreateTweetActivity.launchMe(host, params);
        Activity create = startNext(host, CreateTweetActivity.class);
        // The composer starts the picker on its own, with no tap from the test.
        Intent pickIntent = AppHost.awaitStarted(create, 5000);
        Activity pick = AppHost.start(pickIntent);
        ((RecyclerView) pick.findViewById(R.id.rv_images)).getChildAt(1).performClick(); // past the camera tile
        pick.findViewById(R.id.btn_complete).performClick();
        // Hands the picker's result code and intent to the composer, as the framework would on
        // return, keyed by the same intent.
        shadowOf(create).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        ((EditText) create.findViewById(R.id.et_content)).setText("my first tweet");
        shadowOf(create).clickMenuItem(R.id.menu_create);
        // The composer finishing is taken as the sign that the send completed.
        await("the tweet was not sent", create::isFinishing);
        JsonObject sent = stub.last("POST", "api/v1/tweets");
        assertEquals("my first tweet", sent.getAsJsonObject("content").get("text").getAsString());
        // The picture URL must point under the server's files path, which shows the picture was
        // uploaded before the tweet was posted.
        assertTrue(sent.getAsJsonObject("content").getAsJsonArray("pics").get(0).getAsString().startsWith(stub.getBaseUrl() + "files/"));
        assertEquals("Library", sent.getAsJsonObject("content").get("location_name").getAsString());
        assertEquals(30.5f, sent.get("lat").getAsFloat(), 0.01f);

        // u1 has posted only this tweet, so element 0 of u1's own list is its id.
        String tid = JsonParser.parseString(http("GET", "u1", "api/v1/u1/tweets", null)).getAsJsonObject()
                .getAsJsonArray("tweets").get(0).getAsJsonObject().get("tweetid").getAsString();
        Activity detail = AppHost.start(new Intent(app, TweetDetailActivity.class)
                .putExtra(TweetDetailActivity.INTENT_DATA_TWEET_ID, tid));
        await("the detail did not show the tweet", () -> shows(detail, "my first tweet"));
        detail.findViewById(R.id.ll_thumb).performClick();
        // A thumb is a PUT on the tweet's path. The wait ends once any such request is recorded.
        await("the thumb was not sent", () -> stub.lastReceived("PUT", "api/v1/tweets/" + tid) != null);
        assertTrue(stub.lastReceived("PUT", "api/v1/tweets/" + tid).params.containsKey("thumb"));
        // Reopening with the same intent makes the detail load the tweet again. It now knows u1
        // has thumbed it, so the same tap must send cancel_thumb.
        Activity again = AppHost.start(detail.getIntent()); // reopened, it knows the thumb: a tap takes it back
        await("the reopened detail did not show the tweet", () -> shows(again, "my first tweet"));
        again.findViewById(R.id.ll_thumb).performClick();
        await("the reopened detail thumbed again", () -> stub.lastReceived("PUT", "api/v1/tweets/" + tid).params.containsKey("cancel_thumb"));

        // Forward it, as the tweet's action dialog does.
        ForwardActivity.start(detail, new Gson().fromJson(http("GET", "u1", "api/v1/tweets/" + tid, null), Tweet.class));
        Activity forward = startNext(detail, ForwardActivity.class);
        ((EditText) forward.findViewById(R.id.et_content)).setText("look at this");
        shadowOf(forward).clickMenuItem(R.id.menu_create);
        await("the forward was not sent", forward::isFinishing);
        JsonObject fwd = stub.last("POST", "api/v1/tweets");
        // A forward is a new POST to the tweets path of type 6000. Its content names the original
        // by tweetid and carries the typed text.
        assertEquals(6000, fwd.get("type").getAsInt());
        assertEquals(tid, fwd.getAsJsonObject("content").get("tweetid").getAsString());
        assertEquals("look at this", fwd.getAsJsonObject("content").get("text").getAsString());
    }

    /** J12: a friend's new-avatar post shows in the Meet tab, and its picture opens the album browser on it. */
    @Test
    public void newAvatarPostOpensTheAlbumBrowser() throws Exception {
        // The avatar URL sits under the server's files path, and the browser's intent extra must
        // carry exactly this URL.
        String head = stub.getBaseUrl() + "files/head1";
        // Type 200 with a userhead object is the kind of post this test expects to be laid out
        // with the clickable rl_zipai_container.
        post("u2", "api/v1/tweets", "{\"content\":{\"text\":\"new face\"},\"type\":200,\"userhead\":{\"head\":\"" + head + "\"}}");
        Activity index = AppHost.start(new Intent(app, IndexActivity.class));
        ((TabLayout) index.findViewById(R.id.tab)).getTabAt(IndexActivity.INDEX_FEEDS).select();
        await("the meet tab did not list the post", () -> shows(index, "new face"));
        // Clicks the first rl_zipai_container in the tree. The seeded post is the only feed item,
        // so it is this post's picture.
        index.findViewById(R.id.rl_zipai_container).performClick();
        Intent browse = AppHost.awaitStarted(index, 5000);
        assertEquals(AlbumBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(head, browse.getStringExtra("intent_data_url"));
    }

    /** J13: the picker lists the city and places around; its search finds the nearest library, whose tweets are listed. */
    @Test
    public void pickPlaceFromLocationThenListItsTweets() throws Exception {
        // Both properties are set before PoiSelectActivity starts and are cleared in tearDown.
        System.setProperty("location.city", "武汉");
        // Each place is written as name@lat,lng and places are separated by ";". Measured from
        // (30.5, 114.4), the offsets are 0.1 and 0.1 degrees for the first place, 0.002 for the
        // second and 0.001 for the third.
        System.setProperty("location.places", "东图书馆@30.6,114.5;体育馆@30.502,114.402;图书馆@30.501,114.401");
        post("u2", "api/v1/tweets", "{\"content\":{\"text\":\"at the library\"},\"type\":0}");
        // Grants every permission the manifest requests, so location access needs no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager() // the user allows what the manifest asks
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.5);
        here.setLongitude(114.4);
        // The network provider's last known fix is (30.5, 114.4), the point the place offsets
        // above are measured from.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        Activity select = AppHost.start(new Intent(app, PoiSelectActivity.class));
        View root = select.getWindow().getDecorView();
        // Waits for both the city name and one nearby place before searching, so the first list
        // has loaded.
        await("no place was offered", () -> shows(select, "武汉") && shows(select, "体育馆"));
        ((EditText) select.findViewById(R.id.edit_text_search_poi)).setText("图书馆");
        select.findViewById(R.id.btn_search).performClick();
        // "体育馆" disappearing shows the list was replaced by search results. "东图书馆" being present
        // shows the search ran, since "图书馆" alone would match by substring.
        await("the search found no library", () -> !shows(select, "体育馆") && shows(select, "东图书馆"));
        List<String> texts = AppHost.visibleTexts(root);
        // "图书馆" is 0.001 degrees off on each axis and "东图书馆" 0.1, so the nearer place must come
        // first in the visible texts.
        assertTrue(texts.toString(), texts.indexOf("图书馆") < texts.indexOf("东图书馆"));
        // Result rows are tagged with their Poi. The match is by exact name, so the farther "东图书馆"
        // is not clicked.
        tagged(root, t -> t instanceof Poi && "图书馆".equals(((Poi) t).getName())).performClick();
        assertTrue(select.isFinishing());
        // Picking a place finishes the picker at once. Its result intent carries the chosen Poi as
        // a parcelable.
        Poi poi = shadowOf(select).getResultIntent().getParcelableExtra(PoiSelectActivity.RESULT_DATA_POI);
        assertEquals(30.501f, poi.getLat(), 0.0001f);

        TweetPoiActivity.start(select, poi.getLat(), poi.getLng(), "Library");
        Activity place = startNext(select, TweetPoiActivity.class);
        RecyclerView list = place.findViewById(R.id.fragment_dynamic_root);
        await("the place did not list its tweets", () -> {
            // The first row lists visitors. Scrolling to the last position makes the RecyclerView
            // lay out the tweet rows so their text becomes visible.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // past the row of visitors
            return shows(place, "at the library");
        });
        // The place's tweet query carries the picked latitude as the decimal string "30.501".
        assertEquals("30.501", stub.lastReceived("GET", "api/v1/tweets").params.get("lat").get(0));
    }

    /** J13: a place with tweets but nobody else around still lists its tweets. */
    @Test
    public void placeWithNobodyAroundListsItsTweets() throws Exception {
        // With u2 deleted, u1 is the only user left, so the place has tweets but no other user
        // around.
        http("DELETE", "u2", "api/v1/users/u2", null); // the only other user: nobody is around
        post("u1", "api/v1/tweets", "{\"content\":{\"text\":\"alone at the library\"},\"type\":0}");
        Activity place = AppHost.start(new Intent(app, TweetPoiActivity.class)
                .putExtra(TweetPoiActivity.EXTRA_LAT, 30501000).putExtra(TweetPoiActivity.EXTRA_LNG, 114401000)
                .putExtra(TweetPoiActivity.EXTRA_LOCATION_NAME, "Library"));
        await("the place did not list its tweet", () -> shows(place, "alone at the library"));
    }

    /** J14: a user's album shows the pictures of their tweets and opens the browser on one. */
    @Test
    public void albumShowsTweetPicturesAndOpensOne() throws Exception {
        String pic = stub.getBaseUrl() + "files/pic1";
        post("u2", "api/v1/tweets", "{\"content\":{\"text\":\"photo\",\"pics\":[\"" + pic + "\"]},\"type\":0}");
        Activity albums = AppHost.start(new Intent(app, AlbumsActivity.class)
                .putExtra(AlbumsActivity.INTENT_DATA_UID, "u2"));
        ViewGroup list = albums.findViewById(R.id.grid_album_recyclerview);
        // Child 0 is the refresh header, so a child count above 1 means at least one album cell is
        // laid out.
        await("the album did not show the picture", () -> list.getChildCount() > 1); // past the refresh header
        // The album is loaded from the user's tweets path with an albums parameter, not from a
        // separate album path.
        assertTrue(stub.lastReceived("GET", "api/v1/u2/tweets").params.containsKey("albums"));
        // The first cell after the header is the only picture, so the browser must open on its
        // URL.
        list.getChildAt(1).findViewById(R.id.rl_album_item_root).performClick();
        Intent browse = AppHost.awaitStarted(albums, 5000);
        assertEquals(AlbumBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(pic, browse.getStringExtra("intent_data_url"));
    }

    /** J14: after my only picture's tweet is deleted, a refresh of my album grid leaves just the add button. */
    @Test
    public void myAlbumRefreshDropsADeletedPicture() throws Exception {
        String pic = stub.getBaseUrl() + "files/pic1";
        String tid = field(post("u1", "api/v1/tweets", "{\"content\":{\"text\":\"photo\",\"pics\":[\"" + pic + "\"]},\"type\":0}"), "tweetid");
        Activity grid = AppHost.start(new Intent(app, GridAlbumActivity.class)
                .putExtra(GridAlbumActivity.INTENT_DATA_UID, "u1").putExtra(GridAlbumActivity.INTENT_DATA_IS_CAN_LOAD_MORE, true));
        RecyclerView list = grid.findViewById(R.id.grid_album_recyclerview);
        // Counts the laid-out children that hold an album cell root. This counts the add button
        // and the pictures but not the refresh header.
        java.util.function.IntSupplier cells = () -> {
            int n = 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).findViewById(R.id.rl_album_item_root) != null) n++;
            }
            return n;
        };
        // Two cells mean the add button plus the one seeded picture.
        await("the album did not show the picture", () -> cells.getAsInt() == 2); // the add button and the picture
        http("DELETE", "u1", "api/v1/tweets/" + tid, null);
        // The last recorded GET is kept so the next wait can tell a new request apart by
        // reference, not by content.
        BackendServer.Received asked = stub.lastReceived("GET", "api/v1/u1/tweets");
        ((GridAlbumActivity) grid).onRefresh(); // as the pull on the grid does
        // A different Received object means the refresh request reached the server after the
        // delete.
        await("the refresh was not sent", () -> stub.lastReceived("GET", "api/v1/u1/tweets") != asked);
        // Runs the looper once more so the refreshed response is bound before the cells are
        // counted.
        AppHost.idle();
        await("the deleted picture stayed in the album", () -> cells.getAsInt() == 1);
    }

    /** J15: the News tab lists BBS posts (all rows laid out), and one opens on its detail with its text. */
    @Test
    public void newsTabListsBbsPostsAndOpensOne() throws Exception {
        // Six older posts are created first, so "older 1" is the oldest one. Seeing it together
        // with the newest titled post means the whole list was laid out.
        for (int i = 1; i <= 6; i++) post("u2", "api/v1/bbs", "{\"title\":\"t\",\"content\":{\"text\":\"older " + i + "\"}}");
        post("u2", "api/v1/bbs", "{\"title\":\"bbs title\",\"content\":{\"text\":\"bbs body\"},\"arraycontent\":[{\"text\":\"bbs body\"}]}");
        // Only this last post carries voteinfo, so the vote list must hold exactly one item.
        post("u2", "api/v1/bbs", "{\"title\":\"t\",\"content\":{\"text\":\"pick one\"},\"voteinfo\":[{\"voteid\":7,\"vote\":\"pick one\",\"options\":[{\"optionid\":1,\"option\":\"a\"}]}]}");
        Activity index = AppHost.start(new Intent(app, IndexActivity.class));
        ((TabLayout) index.findViewById(R.id.tab)).getTabAt(IndexActivity.INDEX_NEWS).select();
        await("the news tab did not lay out all posts", () -> shows(index, "bbs title") && shows(index, "older 1"));
        assertEquals("only posts with a vote are listed under the votes", 1, ((RecyclerView) index.findViewById(R.id.rv_list_vote)).getAdapter().getItemCount());
        // Post rows are tagged with their Posts model. The one titled "bbs title" is the only post
        // whose text is "bbs body".
        tagged(index.getWindow().getDecorView(), t -> t instanceof Posts && "bbs title".equals(((Posts) t).getTitle())).performClick();
        Activity detail = startNext(index, BBsDetailActivity.class);
        await("the post's detail did not show it", () -> shows(detail, "bbs body"));
    }

    /** J15: a topic's page (as a post's topic opens it) shows the topic's record and lists its hot and latest posts, only its own. */
    @Test
    public void topicPageListsItsPosts() throws Exception {
        // The query_topics path seeds the topic's record: its introduction and a num of 3 that the
        // page must show inside "3人已参与".
        post("u2", "api/v1/bbs?query_topics", "{\"topics\":[{\"name\":\"campus\",\"introduction\":\"life on campus\",\"num\":3}]}");
        post("u2", "api/v1/bbs", "{\"title\":\"t\",\"tags\":{\"def\":[\"campus\"]},\"content\":{\"text\":\"on topic\"}}");
        // A post tagged with another topic, which must not appear on the campus page.
        post("u2", "api/v1/bbs", "{\"title\":\"t\",\"tags\":{\"def\":[\"karaoke\"]},\"content\":{\"text\":\"off topic\"}}");
        Activity topic = AppHost.start(new Intent(app, TopicListDetailActivity.class).putExtra(TopicListDetailActivity.EXTRA_TOPIC_NAME, "campus"));
        // Both tab labels must be shown as well as the on-topic post, so the hot and the latest
        // lists are both in place.
        await("the topic page did not list its post", () -> shows(topic, "热门") && shows(topic, "最新") && shows(topic, "on topic"));
        assertFalse("the topic page listed another topic's post", shows(topic, "off topic"));
        assertTrue("the topic page did not show its record", shows(topic, "life on campus") && shows(topic, "3人已参与"));
    }

    /**
     * J15/J17: a BBS post's detail lists its comments (an unthumbed one once, not also as hot), sends a typed
     * comment and lists it, sends a vote and, on a tap only, a thumb; reopened, it shows the vote and the thumb.
     */
    @Test
    public void commentVoteAndThumbOnABbsPost() throws Exception {
        // Option ids are 1 for blue and 2 for red, so a tap on red must send optionid 2.
        String pid = field(post("u2", "api/v1/bbs", "{\"title\":\"sides\",\"content\":{\"text\":\"which side\"},\"voteinfo\":[{\"voteid\":7,"
                + "\"vote\":\"which side\",\"options\":[{\"optionid\":1,\"option\":\"blue\"},{\"optionid\":2,\"option\":\"red\"}]}]}"), "postid");
        // This comment is created without thumbs. The hot-comments header must therefore not
        // appear, or the comment would be listed twice.
        post("u2", "api/v1/comments", "{\"resourceid\":\"" + pid + "\",\"content\":\"first!\"}");
        Activity detail = AppHost.start(new Intent(app, BBsDetailActivity.class).putExtra(BBsDetailActivity.INTENT_DATA_POST_ID, pid));
        await("the detail did not list the post's comment", () -> shows(detail, "first!"));
        assertFalse("a comment with no thumbs was listed as hot too", shows(detail, "热门评论"));
        View bar = detail.findViewById(R.id.cb_input);
        ((EditText) bar.findViewById(R.id.et_content)).setText("my view");
        bar.findViewById(R.id.btn_send).performClick();
        // Waits until the latest comment POST contains the typed text, then checks that it targets
        // this post.
        await("the comment was not sent", () -> stub.last("POST", "api/v1/comments").toString().contains("my view"));
        assertEquals(pid, stub.last("POST", "api/v1/comments").get("resourceid").getAsString());
        await("the comment was not listed", () -> shows(detail, "my view"));

        detail.findViewById(R.id.tv_vote_red).performClick();
        await("the vote was not sent", () -> stub.last("PUT", "api/v1/bbs/" + pid) != null);
        // The vote goes as a PUT on the post with an options array. Its first element holds the
        // chosen option id.
        assertEquals(2, stub.last("PUT", "api/v1/bbs/" + pid).getAsJsonArray("options").get(0).getAsJsonObject().get("optionid").getAsInt());
        // If opening the detail had sent a thumb PUT after the vote, the latest query would not
        // start with "vote".
        assertTrue("opening the post thumbed it", stub.lastReceived("PUT", "api/v1/bbs/" + pid).query.startsWith("vote"));
        detail.findViewById(R.id.tv_thumb).performClick();
        // The thumb is a separate PUT whose whole query string is "thumb=1".
        await("the thumb was not sent", () -> "thumb=1".equals(stub.lastReceived("PUT", "api/v1/bbs/" + pid).query));
        Activity again = AppHost.start(new Intent(app, BBsDetailActivity.class).putExtra(BBsDetailActivity.INTENT_DATA_POST_ID, pid));
        // The reopened detail loads the stored vote and shows the red option with its count of 1.
        await("the reopened post did not show the vote", () -> shows(again, "red 1"));
        // A post already voted on disables the other option's button.
        assertFalse("the reopened post let the user vote again", again.findViewById(R.id.tv_vote_blue).isEnabled());
        assertTrue("the reopened post did not show the thumb", again.findViewById(R.id.tv_thumb).isSelected());
    }

    /** J41: the block-content row of the report menu on another user's BBS post blocks that post as a post. */
    @Test
    public void blockingABbsPostShieldsThePost() throws Exception {
        // The Posts target is deserialized from the create response, so it carries the postid the
        // server assigned.
        Posts posts = new Gson().fromJson(post("u2", "api/v1/bbs", "{\"title\":\"t\",\"content\":{\"text\":\"unwanted\"}}"), Posts.class);
        Activity index = AppHost.start(new Intent(app, IndexActivity.class));
        // The dialog is built on a running activity with the post as its target, as the report
        // menu is.
        ReportUgcDialog dialog = new ReportUgcDialog.Builder().setContext(index).setTarget(posts).build();
        dialog.show();
        dialog.findViewById(R.id.tv_report_the_ugc).performClick();
        // Blocking goes to the ugcs path with the post's id, not to the bbs path.
        String path = "api/v1/ugcs/" + posts.getPostid();
        await("the block was not sent", () -> stub.lastReceived("PUT", path) != null);
        // The query parameter shield_one_ugc marks this block request. The body's resourcetype
        // must be "post".
        assertTrue("the post was blocked as a photo show", stub.lastReceived("PUT", path).params.containsKey("shield_one_ugc"));
        assertEquals("post", stub.last("PUT", path).get("resourcetype").getAsString());
        // The toast text is compared exactly, and only after the request is recorded.
        await("the block was not confirmed", () -> "屏蔽成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Another user's BBS post holds a comment with this text and four replies; its "see all replies" line opens the comment's detail. */
    private Activity openCommentDetail(String text) throws Exception {
        String pid = field(post("u2", "api/v1/bbs", "{\"title\":\"bbs title\",\"content\":{\"text\":\"bbs body\"}}"), "postid");
        StringBuilder replies = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // A comma goes before every element but the first, so the four replies r0 to r3 form a
            // valid JSON array.
            replies.append(i == 0 ? "" : ",").append("{\"commentid\":\"r" + i + "\",\"content\":\"reply " + i + "\",\"user\":{\"uid\":\"u2\",\"name\":\"Other\"}}");
        }
        // replynum 4 matches the number of replies given, and the link text clicked below carries
        // the same count.
        post("u2", "api/v1/comments", "{\"resourceid\":\"" + pid + "\",\"content\":\"" + text + "\",\"replynum\":4,\"replys\":[" + replies + "]}");
        Activity detail = AppHost.start(new Intent(app, BBsDetailActivity.class).putExtra(BBsDetailActivity.INTENT_DATA_POST_ID, pid));
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        await("the comment was not listed", () -> {
            // Scrolls to the last position on every poll, so the comment row lies past the post
            // body and is laid out.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(detail, text);
        });
        // The link is found by its exact text. The 4 in it must match replynum, or withText
        // returns null and the click throws.
        withText(detail.getWindow().getDecorView(), "查看全部4条回复").performClick();
        return startNext(detail, CommentDetailActivity.class);
    }

    /** J17: the "see all replies" line of a comment on a BBS post opens that comment's detail, where a reply typed is sent and listed. */
    @Test
    public void bbsCommentRepliesOpenTheCommentDetail() throws Exception {
        Activity comment = openCommentDetail("has replies");
        assertTrue(shows(comment, "has replies"));
        View bar = comment.findViewById(R.id.cb_input);
        ((EditText) bar.findViewById(R.id.et_content)).setText("my reply");
        bar.findViewById(R.id.btn_send).performClick();
        await("the reply was not sent", () -> stub.last("POST", "api/v1/comments").toString().contains("my reply"));
        // The reply goes to the comment's writer, u2, even though u1 is the one typing it.
        assertEquals("u2", stub.last("POST", "api/v1/comments").getAsJsonObject("replyto").get("uid").getAsString());
        await("the reply was not listed", () -> shows(comment, "my reply"));
    }

    /** J17: a long press on the comment in its detail offers copy, which puts the comment's text on the clipboard. */
    @Test
    public void commentDetailCopiesTheCommentText() throws Exception {
        Activity comment = openCommentDetail("copy me");
        // The first rl_comment_root in the detail is the comment itself. Its tv_content is
        // long-pressed, not a reply's.
        comment.findViewById(R.id.rl_comment_root).findViewById(R.id.tv_content).performLongClick();
        AppHost.idle();
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The menu must be a support AlertDialog that is showing. Any other dialog type fails here
        // before the cast below.
        assertTrue("the long press offered no menu", menu instanceof android.support.v7.app.AlertDialog && menu.isShowing());
        android.widget.ListView items = ((android.support.v7.app.AlertDialog) menu).getListView();
        // Item 0 is clicked by building its view from the list's adapter, as a tap on the first
        // row would.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        AppHost.idle();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold the comment's text exactly.
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** J17: a user who has not passed verification is sent to its tips instead of commenting on a BBS post. */
    @Test
    public void unverifiedUserCannotCommentOnABbsPost() throws Exception {
        // Only the UserPrefs copy is changed to jobauth 0. The server record and the other stores
        // keep the value signIn wrote.
        User user = UserPrefs.getUserInfo(app);
        user.setJobauth(0);
        UserPrefs.setUserInfo(app, user);
        String pid = field(post("u2", "api/v1/bbs", "{\"title\":\"bbs title\",\"content\":{\"text\":\"bbs body\"}}"), "postid");
        Activity detail = AppHost.start(new Intent(app, BBsDetailActivity.class).putExtra(BBsDetailActivity.INTENT_DATA_POST_ID, pid));
        await("the detail did not show the post", () -> shows(detail, "bbs body"));
        View bar = detail.findViewById(R.id.cb_input);
        ((EditText) bar.findViewById(R.id.et_content)).setText("my view");
        bar.findViewById(R.id.btn_send).performClick();
        // The send tap must open AuthTipsActivity, and no comment POST may have reached the
        // server.
        startNext(detail, AuthTipsActivity.class);
        assertNull(stub.last("POST", "api/v1/comments"));
    }

    /** J18: a PoPo passed in the list that a cell of the PoPo grid opens is sent, the grid below lays out its update, and the list opened again shows it. */
    @Test
    public void passAPopoOpenedFromTheGrid() throws Exception {
        // Four PoPos of type 1 share one picture URL under the server's files path.
        for (int i = 0; i < 4; i++) {
            post("u2", "api/v1/popos", "{\"type\":1,\"content\":{\"text\":\"p" + i + "\",\"pics\":[\"" + stub.getBaseUrl() + "files/1\"]}}");
        }
        // Marks the love-or-pass tips as already shown before any PoPo screen opens.
        TipsPref.setLoveOrPassTipsShown(app, true);
        Activity host = AppHost.start(new Intent(app, IndexActivity.class));
        PopoListActivity.launchMe(host, 1);
        // The first PopoListActivity shows the grid. Clicking a cell opens a second
        // PopoListActivity with the list.
        Activity grid = startNext(host, PopoListActivity.class);
        await("the grid listed no PoPo", () -> grid.findViewById(R.id.item_popo_rl_root) != null);
        grid.findViewById(R.id.item_popo_rl_root).performClick();
        Activity list = startNext(grid, PopoListActivity.class);
        await("the list showed no PoPo", () -> list.findViewById(R.id.tv_love_or_pass) != null);
        list.findViewById(R.id.tv_love_or_pass).performClick();
        ((ViewGroup) shadowOf((Application) app).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        await("the pass was not sent", () -> stub.lastReceived("PUT", "api/v1/popos/") != null);
        // The pass is a PUT under the popos path whose whole query string is "thumb=pass".
        assertEquals("thumb=pass", stub.lastReceived("PUT", "api/v1/popos/").query);
        // Running the looper lets the grid below lay out the passed PoPo's cell again. It must
        // still be found afterwards.
        AppHost.idle(); // the grid lays out the passed PoPo's cell again
        assertNotNull(grid.findViewById(R.id.item_popo_rl_root));
        Activity again = AppHost.start(list.getIntent());
        // The list reopened from its own intent must show the pass count of 1 inside "1人路过".
        await("the reopened list did not show the pass", () -> shows(again, "1人路过"));
    }

    /** J15: a keyword typed in the BBS search lists the posts of that tag. */
    @Test
    public void searchBbsAsksForTheKeyword() throws Exception {
        post("u2", "api/v1/bbs", "{\"title\":\"t\",\"tags\":{\"def\":[\"chess\"]},\"content\":{\"text\":\"on chess\"}}");
        post("u2", "api/v1/bbs", "{\"title\":\"t\",\"tags\":{\"def\":[\"karaoke\"]},\"content\":{\"text\":\"on karaoke\"}}");
        Activity search = AppHost.start(new Intent(app, SearchBbsActivity.class));
        EditText box = search.findViewById(R.id.et_nick);
        box.setText("chess");
        // Only an ACTION_UP key event is sent, with the enter key code, and that is enough to
        // start the search.
        box.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        await("the search was not sent", () -> stub.lastReceived("GET", "api/v1/bbs") != null
                && stub.lastReceived("GET", "api/v1/bbs").query.contains("tag=chess"));
        await("the search did not list the tagged post", () -> shows(search, "on chess"));
        // The karaoke-tagged post must not be listed, so the search filters by tag.
        assertFalse("the search listed a post without the tag", shows(search, "on karaoke"));
    }

    /** J16: a BBS post written in the editor with a picture (uploaded on insertion) goes on to the tag screen, which sends it. */
    @Test
    public void writeBbsPostWithAPictureAndSendIt() throws Exception {
        // Clears the shared static image list and adds one picture, as the tweet composer test
        // does, so the picker shows exactly this file.
        ScreenJobsTest.DeviceImages.paths.clear();
        ScreenJobsTest.DeviceImages.paths.add(ScreenJobsTest.picture(new File(app.getCacheDir(), "DCIM"), "p.jpg").getPath());
        Robolectric.setupContentProvider(ScreenJobsTest.DeviceImages.class, MediaStore.AUTHORITY);
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity create = AppHost.start(new Intent(app, CreateNewThingsActivity.class) // as a topic's page opens it
                .putStringArrayListExtra(CreateNewThingsActivity.EXTRA_SELECTED_TOPIC, new java.util.ArrayList<>(java.util.Collections.singletonList("Campus"))));
        ((EditText) create.findViewById(R.id.et_new_title)).setText("My post");
        RichTextEditor editor = create.findViewById(R.id.et_new_content);
        // Types into the editor's current text field, which becomes the first block of the post's
        // content.
        editor.getCurrentFacusEdit().setText("some words here");
        create.findViewById(R.id.ib_picture).performClick();
        Intent pickIntent = AppHost.awaitStarted(create, 5000);
        Activity pick = AppHost.start(pickIntent);
        ((RecyclerView) pick.findViewById(R.id.rv_images)).getChildAt(1).performClick(); // past the camera tile
        pick.findViewById(R.id.btn_complete).performClick();
        shadowOf(create).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The image count becoming 1 is the sign that the picker's result was inserted into the
        // editor.
        await("the picture was not inserted", () -> editor.getImageCount() == 1);
        create.findViewById(R.id.ib_vote).performClick(); // a vote goes on top of the post
        // The vote dialog's fields are reached by child position under its content frame: children
        // 1 and 2 are the two option fields and child 3 is clicked to confirm.
        android.view.ViewGroup dialog = (android.view.ViewGroup) ((android.widget.FrameLayout) org.robolectric.shadows.ShadowDialog
                .getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) dialog.getChildAt(1)).setText("Tea");
        ((EditText) dialog.getChildAt(2)).setText("Coffee");
        dialog.getChildAt(3).performClick();
        // The second option's text must appear on the composer right after confirming.
        assertEquals("Coffee", ((TextView) create.findViewById(R.id.tv_vote_right_text)).getText().toString());

        create.findViewById(R.id.tv_next).performClick();
        Activity tags = startNext(create, NewThingsTagActivity.class);
        // The tag screen sends the post from its menu item, not from the composer.
        shadowOf(tags).clickMenuItem(R.id.menu_post);
        await("the post was not sent", () -> stub.last("POST", "api/v1/bbs") != null);
        JsonObject sent = stub.last("POST", "api/v1/bbs");
        assertEquals("My post", sent.get("title").getAsString());
        assertEquals("Campus", sent.getAsJsonObject("tags").getAsJsonArray("def").get(0).getAsString()); // the topic's chip
        // The vote's options keep their order, so option index 1 is the second value typed.
        assertEquals("Coffee", sent.getAsJsonArray("voteinfo").get(0).getAsJsonObject().getAsJsonArray("options").get(1).getAsJsonObject().get("option").getAsString());
        // The typed text is block 0 of arraycontent and the inserted picture is block 1. Its URL
        // lies under the server's files path, showing it was uploaded.
        assertTrue(sent.getAsJsonArray("arraycontent").get(1).getAsJsonObject().getAsJsonArray("pics").get(0).getAsString()
                .startsWith(stub.getBaseUrl() + "files/"));
    }

    /** J17: a comment written on a tweet's detail is sent for that tweet and listed there. */
    @Test
    public void commentOnTweetIsSentAndListed() throws Exception {
        String tid = field(post("u2", "api/v1/tweets", "{\"content\":{\"text\":\"comment me\"},\"type\":0}"), "tweetid");
        Activity detail = AppHost.start(new Intent(app, TweetDetailActivity.class)
                .putExtra(TweetDetailActivity.INTENT_DATA_TWEET_ID, tid));
        await("the detail did not show the tweet", () -> shows(detail, "comment me"));
        // Tapping the comment action is done before the input bar is filled.
        detail.findViewById(R.id.ll_comment).performClick();
        View bar = detail.findViewById(R.id.cb_input);
        ((EditText) bar.findViewById(R.id.et_content)).setText("nice one");
        bar.findViewById(R.id.btn_send).performClick();
        await("the comment was not sent", () -> stub.last("POST", "api/v1/comments") != null);
        JsonObject sent = stub.last("POST", "api/v1/comments");
        // The comment's resourceid must be the tweet's id from the create response.
        assertEquals(tid, sent.get("resourceid").getAsString());
        assertTrue(sent.toString().contains("nice one"));
        await("the comment was not listed", () -> shows(detail, "nice one"));
    }

    /** J17/J25: the name in a reply on a PoPo links to that user, and the link opens their homepage. */
    @Test
    public void tappingANameInAReplyOpensTheirHomepage() throws Exception {
        String pid = field(post("u2", "api/v1/popos", "{\"type\":1,\"content\":{\"text\":\"Sunset\",\"pics\":[\"" + stub.getBaseUrl() + "files/1\"]}}"), "popoid");
        // The comment is written by u1 as a reply to u2, so its text holds a link on u2's name.
        post("u1", "api/v1/comments", "{\"resourceid\":\"" + pid + "\",\"content\":\"same here\",\"user\":{\"uid\":\"u1\",\"name\":\"Me\"},\"replyto\":{\"uid\":\"u2\",\"name\":\"Other\"}}");
        Activity host = AppHost.start(new Intent(app, IndexActivity.class));
        // lunchMe is called with the PoPo id, false, false and null, as the test needs no other
        // options.
        PoPoDetailActivity.lunchMe(host, pid, false, false, null);
        Activity detail = startNext(host, PoPoDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recycle_view);
        // A one-element array lets the lambda below store the reply view it finds.
        TextView[] reply = new TextView[1];
        await("the reply was not listed", () -> {
            // Scrolls to the last position on each poll, so the comment rows past the PoPo itself
            // are laid out.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            for (int i = 0; i < list.getChildCount(); i++) {
                View t = list.getChildAt(i).findViewById(R.id.tv_content);
                // Every laid-out row is checked, and the last row whose content holds the reply
                // text is the one kept.
                if (t instanceof TextView && ((TextView) t).getText().toString().contains("same here")) reply[0] = (TextView) t;
            }
            return reply[0] != null;
        });
        ((Spanned) reply[0].getText()).getSpans(0, reply[0].length(), URLSpan.class)[0].onClick(reply[0]);
        Intent link = shadowOf(detail).getNextStartedActivity();
        // Resolves the link intent through the package manager to learn which activity handles it.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(HomepageActivity.class.getName(), target.activityInfo.name);
        // The link intent is started with the resolved class set explicitly, because AppHost.start
        // needs a concrete activity.
        AppHost.start(new Intent(link).setClassName(app, target.activityInfo.name));
        // A GET for u2's user record shows the homepage loaded the linked user, not the one signed
        // in.
        await("the homepage did not load the linked user", () -> stub.lastReceived("GET", "api/v1/users/u2") != null);
    }

    /** J17: tapping another user's comment on a PoPo makes the next comment a reply to them. */
    @Test
    public void tappingACommentOnAPopoRepliesToItsWriter() throws Exception {
        String pid = field(post("u2", "api/v1/popos", "{\"type\":1,\"content\":{\"text\":\"Sunset\",\"pics\":[\"" + stub.getBaseUrl() + "files/1\"]}}"), "popoid");
        // The comment is written by u2, so tapping it must target u2 as the reply's recipient.
        post("u2", "api/v1/comments", "{\"resourceid\":\"" + pid + "\",\"content\":\"so pretty\",\"user\":{\"uid\":\"u2\",\"name\":\"Other\"}}");
        Activity host = AppHost.start(new Intent(app, IndexActivity.class));
        PoPoDetailActivity.lunchMe(host, pid, false, false, null);
        Activity detail = startNext(host, PoPoDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recycle_view);
        await("the comment was not listed", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // past the PoPo itself
            return shows(detail, "so pretty");
        });
        // Tapping the comment row arms the input bar to reply to the comment's writer.
        detail.findViewById(R.id.rl_comment_root).performClick();
        View bar = detail.findViewById(R.id.cb_input);
        ((EditText) bar.findViewById(R.id.et_content)).setText("thank you");
        bar.findViewById(R.id.btn_send).performClick();
        await("the reply was not sent", () -> stub.last("POST", "api/v1/comments").toString().contains("thank you"));
        // The reply's replyto uid is u2, the tapped comment's writer.
        assertEquals("u2", stub.last("POST", "api/v1/comments").getAsJsonObject("replyto").get("uid").getAsString());
    }

    /** J11: a feed row's reply to a user whose name is part of the writer's ("Bob" to "Bo") links the target's name. */
    @Test
    public void feedReplyToANameWithinTheWritersNameLinksTheTarget() {
        User bob = new User();
        bob.setUid("u3");
        bob.setName("Bob");
        User bo = new User();
        bo.setUid("u4");
        bo.setName("Bo");
        Comment reply = new Comment();
        reply.setUser(bob);
        reply.setReplyto(bo);
        reply.setContent("hi");
        FeedItemComments comments = new FeedItemComments(app);
        // Binds one reply to the row view with the arguments 1 and 1.
        comments.bindComments(Collections.singletonList(reply), 1, 1);
        Spanned row = (Spanned) ((TextView) comments.findViewById(R.id.comment_1)).getText();
        for (URLSpan link : row.getSpans(0, row.length(), URLSpan.class)) {
            // In "Bob 回复 Bo" the target's name starts at index 7: three letters, a space, two
            // characters and a space. A link placed at the first "Bo" would start at 0, inside
            // "Bob".
            if (link.getURL().endsWith("uid=u4")) assertEquals(7, row.getSpanStart(link)); // "Bob 回复 " before it
        }
        // Exactly two links must be present, one for the writer and one for the target.
        assertEquals(2, row.getSpans(0, row.length(), URLSpan.class).length);
    }
}
