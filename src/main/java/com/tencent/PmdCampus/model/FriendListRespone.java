/*
 * Holds a friend-list reply: a users list, a separate comm_friends list and an int total, each
 * stored as given.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class FriendListRespone
{
    private List<User> comm_friends;
    /**
     * total is kept apart from the lists, so nothing here ties it to users.size().
     */
    private int total;
    private List<User> users;

    public List<User> getComm_friends()
    {
        return comm_friends;
    }

    public int getTotal()
    {
        return total;
    }

    public List<User> getUsers()
    {
        return users;
    }

    public void setComm_friends(List<User> comm_friends)
    {
        this.comm_friends = comm_friends;
    }

    public void setTotal(int total)
    {
        this.total = total;
    }

    public void setUsers(List<User> users)
    {
        this.users = users;
    }
}
