/*
 * Holds optional views for a user row; the caller assigns the public fields. Each method touches
 * only the views that are non-null, so one holder serves layouts that include any subset of them.
 * setUser fills the avatar, name, auth badge, sex icon, college and school from a User. College
 * and school are written only while the current session is logged in; otherwise they keep whatever
 * text they had.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.igame.widget.flowlayout.FlowLayout;

public class UserInfoHolder {
    public ImageView avatarView;
    public TextView nameView;
    public TextView extraView;
    public ImageView sexView;
    public TextView timeView;
    public RelativeLayout contentLayout;
    public FlowLayout tagsLayout;
    public TextView collegeView;
    public TextView schoolView;
    public TextView authView;

    /**
     * Nothing here makes the view visible again, so a later setTime updates text that stays
     * hidden.
     */
    public void hideTime() {
        if (timeView != null) {
            timeView.setVisibility(View.GONE);
        }
    }

    public void setTime(long time) {
        if (timeView != null) {
            timeView.setText(TimeUtils.calTimesBefore(time));
        }
    }

    /**
     * The auth badge is shown either as a separate authView or as a left drawable on the name.
     * When authView exists, the drawable is cleared so the badge never appears twice. This is
     * reached only when nameView is non-null.
     */
    private void updateAuthIcon(User user) {
        if (authView == null) {
            if (user.isAuth()) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_authed_user, 0, 0, 0);
            } else {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            // just hide
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void setUser(User user) {
        if (avatarView != null) {
            // The 0.5f is the border argument to loadCircleImageWithBorder, and the default
            // drawable is used as the placeholder.
            new GlideImageUtils().loadCircleImageWithBorder(avatarView.getContext(), 0.5f, user.getIcon(),
                R.drawable.igame_user_icon_cicle_default, avatarView);
        }

        if (authView != null) {
            authView.setVisibility(user.isAuth() ? View.VISIBLE : View.GONE);
        }

        if (nameView != null) {
            nameView.setText(user.getName());
            updateAuthIcon(user);
        }

        if (sexView != null) {
            // Only 1 selects the male icon; any other value, including an unset one, shows the
            // female icon.
            if (user.getSex() == 1) {
                sexView.setImageDrawable(sexView.getContext().getResources()
                    .getDrawable(R.drawable.campus_order_item_male));
            } else {
                sexView.setImageDrawable(sexView.getContext().getResources()
                    .getDrawable(R.drawable.campus_order_item_female));
            }
        }

        // When not logged in, the text is left untouched, so a reused row keeps the previous
        // user's college.
        if (collegeView != null && isVerified(collegeView.getContext())) {
            if (user.getCollege() != null) {
                collegeView.setText(user.getCollege().getName());
            } else {
                collegeView.setText(null);
            }
        }

        if (schoolView != null && isVerified(schoolView.getContext())) {
            if (user.getSchool() != null) {
                // School and college are joined by two spaces; with no college the text ends with
                // those two spaces.
                schoolView.setText(user.getSchool().getName() + "  "
                    + (user.getCollege() != null ? user.getCollege().getName() : ""));
            } else {
                schoolView.setText(null);
            }
        }
    }

    /**
     * This checks only whether a session is logged in, not anything about the displayed user.
     */
    private boolean isVerified(Context context) {
        return UserSession.getInstance(context).isLoggedIn();
    }
}
