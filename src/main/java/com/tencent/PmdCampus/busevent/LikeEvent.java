package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.User;
import java.util.Collections;
import java.util.List;

/**
 * The like on a user changed; type 0 means it was removed.
 */
public class LikeEvent {
    private final String uid;
    private final int type;

    public LikeEvent(String uid, int type) {
        this.uid = uid;
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public List<User> getUsers() {
        return Collections.singletonList(userOf(uid));
    }

    private static User userOf(String uid) {
        User user = new User();
        user.setUid(uid);
        return user;
    }
}
