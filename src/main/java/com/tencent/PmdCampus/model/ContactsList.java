/*
 * Holds a list of Contacts under users; the list is null until set.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class ContactsList {
    private List<Contacts> users;

    public List<Contacts> getUsers() {
        return users;
    }

    public void setUsers(List<Contacts> users) {
        this.users = users;
    }
}
