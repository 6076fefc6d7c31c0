/*
 * Callback that hands the User tied to a tapped comment to its implementer.
 */
package com.tencent.PmdCampus.comm;

import com.tencent.PmdCampus.model.User;

public interface CommentClickListener {

    void onClickOneComment(User mUser);
}
