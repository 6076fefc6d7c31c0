package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.User;
import java.util.Collections;
import java.util.List;

/**
 * The shield on a user changed; type 0 means it was removed, 600 that it was set, -1 nothing changed.
 */
public class ShieldEvent {
    private final String uid;
    private final int type;

    public ShieldEvent(String uid, int type) {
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
