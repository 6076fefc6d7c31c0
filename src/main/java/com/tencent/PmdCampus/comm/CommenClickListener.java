/*
 * Single-method callback taking a User, for a click on one comment.
 */
package com.tencent.PmdCampus.comm;

import com.tencent.PmdCampus.model.User;

public interface CommenClickListener {
    public void onClickOneComment(User mUser);
}
