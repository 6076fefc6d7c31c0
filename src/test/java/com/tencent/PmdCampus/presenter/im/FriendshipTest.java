/*
 * Checks the friend request round trip across three presenters, each with a recorded view. First
 * gina sends a request to hank and gets the pending result. Then, with hank logged in, the request
 * is accepted, and gina shows up in FriendshipCache and in the list the friends presenter loads.
 * Switching LoginBusiness users between steps lets one test play both sides, so each check reads
 * the state of whoever is logged in at that point.
 */
package com.tencent.PmdCampus.presenter.im;

import static com.tencent.PmdCampus.presenter.im.ChatMessageTest.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.presenter.AddBuddyPresenterImpl;
import com.tencent.PmdCampus.presenter.FriendRequestPresenterImpl;
import com.tencent.PmdCampus.presenter.FriendsPresenterImpl;
import com.tencent.PmdCampus.presenter.im.a.LoginBusiness;
import com.tencent.PmdCampus.view.AddBuddyView;
import com.tencent.PmdCampus.view.FriendRequestView;
import com.tencent.PmdCampus.view.FriendshipView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Adding a friend and accepting a request, as AddBuddyActivity and NewFriendListActivity do. */
@RunWith(RobolectricTestRunner.class)
public class FriendshipTest {

    @Test
    public void requestAndAcceptanceReachTheFriendList() {
        Application app = RuntimeEnvironment.getApplication();
        LoginBusiness.loginIm("gina", "sig", LoginBusiness.loginCallback);
        List<String> friendCalls = new ArrayList<>(), addCalls = new ArrayList<>(), requestCalls = new ArrayList<>();
        List<Object[]> friendArgs = new ArrayList<>(), addArgs = new ArrayList<>(), requestArgs = new ArrayList<>();
        FriendsPresenterImpl friends = new FriendsPresenterImpl(app);
        friends.attachView(recorder(FriendshipView.class, friendCalls, friendArgs));
        AddBuddyPresenterImpl add = new AddBuddyPresenterImpl(app);
        add.attachView(recorder(AddBuddyView.class, addCalls, addArgs));
        FriendRequestPresenterImpl requests = new FriendRequestPresenterImpl(app);
        requests.attachView(recorder(FriendRequestView.class, requestCalls, requestArgs));
        try {
            add.uploadFiles(Collections.singletonList("hank"), "AddSource_Type_1", "hi, it is gina");
            // The first showAddBuddyResult argument must be the pending string, and hank is not
            // yet a friend in the cache.
            assertEquals(app.getString(R.string.add_buddy_activity_pending), addArgs.get(addCalls.indexOf("showAddBuddyResult"))[0]);
            assertFalse(FriendshipCache.getInstance().containsFriend("hank"));

            LoginBusiness.loginIm("hank", "sig", LoginBusiness.loginCallback); // hank accepts on his device
            requests.acceptFriendRequest("gina");
            assertEquals("gina", requestArgs.get(requestCalls.indexOf("onAcceptFriend"))[0]);
            // After acceptance the cache holds gina, as seen from hank's login.
            assertTrue(FriendshipCache.getInstance().containsFriend("gina"));

            // The presenter was built while gina was logged in, yet the test expects the list
            // loaded now, as hank, to include gina.
            friends.loadFriends();
            List<String> shown = new ArrayList<>();
            for (IndexedContact c : (List<IndexedContact>) friendArgs.get(friendCalls.indexOf("showFriends"))[0]) {
                shown.add(c.getDescription());
            }
            // The joined descriptions are the failure message, so a miss shows what was listed.
            assertTrue(shown.toString(), shown.contains("gina"));
        } finally {
            friends.detachView();
        }
    }
}
