/*
 * Immutable wrapper holding one User in a final field.
 */
package com.tencent.PmdCampus.view.profile.activity;

import com.tencent.PmdCampus.module.user.dataobject.User;

public class UserHolder
{
    public final User user;

    public UserHolder(User user)
    {
        this.user = user;
    }
}
