/*
 * Checks the greenDAO queries of MessageManager and FriendStore on Robolectric's SQLite. Names
 * contain an apostrophe, which would break a query that pasted them into its SQL text. Each test
 * resets a store's singleton before getting it, then saves rows and checks counts and ordering. It
 * also checks that reading or listing rows changes their unread state.
 */
package com.tencent.PmdCampus.module.message.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.PmdCampus.module.base.net.proto.College;
import com.tencent.PmdCampus.module.base.net.proto.School;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.friend.dao.FriendRecord;
import com.tencent.PmdCampus.module.message.cache.MessageManager;
import com.tencent.PmdCampus.module.user.friend.store.FriendStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The greenDAO queries of the message and friend stores, on SQLite, with values that need binding. */
@RunWith(RobolectricTestRunner.class)
public class DaoQueryTest {

    /**
     * sortIndex is the negated time, so an ascending sort puts newer rows first: times 10 and 20
     * give -10 and -20, which places the time-20 row ahead.
     */
    private static MessageEntity message(String userName, long time, int type, int sendState) {
        MessageEntity m = new MessageEntity();
        m.setUserName(userName);
        m.setTime(time);
        m.setSortIndex(-time);
        m.setType(type);
        m.setSendState(sendState);
        return m;
    }

    @Test
    public void messagesAreQueriedByNameAndTimeAndMarkedRead() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing first makes getInstance build the store for this test's application rather than
        // reuse an earlier one.
        MessageManager.clearInstance();
        MessageManager store = MessageManager.getInstance(app);
        store.saveMessage(message("o'neil", 10, 4, 0), 0);
        store.saveMessage(message("o'neil", 20, 1, 0), 0);
        store.saveMessage(message("o'neil", 30, 1, 1), 0); // sendState 1 is left out
        store.saveMessage(message("bob", 40, 4, 0), 0);

        // One of o'neil's rows counts as unread. Bob's row is counted only under bob.
        assertEquals(1, store.countUnread("o'neil"));
        // With all-zero arguments the two rows with sendState 0 come back, and the sendState 1 row
        // is left out.
        List<MessageEntity> all = store.queryMessages("o'neil", 0, 0, 0, 0);
        assertEquals(2, all.size());
        assertEquals(20L, all.get(0).getTime().longValue()); // ordered by sort index
        // A nonzero second argument of 15 narrows the result to one of the two rows, at times 10
        // and 20.
        assertEquals(1, store.queryMessages("o'neil", 15, 0, 0, 0).size());
        assertEquals(0, store.countUnread("o'neil")); // reading marked it read
        assertEquals(1, store.countUnread("bob"));
    }

    @Test
    public void friendRowsAreFoundByUserId() {
        // Releasing the singleton lets getInstance open the store afresh.
        FriendStore.release();
        FriendStore store = FriendStore.getInstance(RuntimeEnvironment.getApplication());
        UserInfo amy = new UserInfo.Builder().uid("a'my").nick("Amy")
                .school(new School.Builder().id(1).name("S").build())
                .college(new College.Builder().id(2).name("C").build()).build();
        // Amy is saved both as a new-friend entry and as friend info. The relation asserted below
        // is looked up by her userId.
        store.saveNewFriendList(Collections.singletonList(amy));
        store.saveFriendInfo(amy);

        assertEquals(1, store.countNewFriends(0));
        FriendRecord record = (FriendRecord) store.getNewFriends(0).get(0);
        assertEquals(1, record.getRelationFollow().intValue()); // set by the userId query
        assertEquals(0, store.countNewFriends(0)); // listing marked it read

        store.removeFriend(amy);
        assertEquals(0, store.getFriends().size());
        // After removeFriend the friend list is empty, but the new-friend row remains, now with
        // relationFollow 0.
        assertEquals(0, ((FriendRecord) store.getNewFriends(0).get(0)).getRelationFollow().intValue());
    }
}
