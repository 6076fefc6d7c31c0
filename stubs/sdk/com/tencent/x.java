/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** A friendship check: the users to check the relation with. */
public class x {
    private final List<String> users = new ArrayList<>();

    /** Sets the users to check. */
    public void a(List<String> users) {
        this.users.clear();
        if (users != null) this.users.addAll(users);
    }

    List<String> getUsers() {
        return users;
    }
}
