package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Recommended schoolmates (interest mates, people you may know). With setShowReason(true) a user's
 * may-know reason replaces the college and grade line when the user has one.
 */
public class SchoolmateRecommendAdapter extends SchoolmateRecommendAdapter2 {

    private boolean showReason;

    public SchoolmateRecommendAdapter(Activity activity) {
        super(activity);
    }

    public void setShowReason(boolean showReason) {
        this.showReason = showReason;
    }

    @Override
    public void bindItem(SchoolmateViewHolder holder, int position) {
        super.bindItem(holder, position);
        if (showReason && holder.gradeText != null) {
            String reason = getUser(position).getMay_know_reason_desc();
            if (!TextUtils.isEmpty(reason)) {
                holder.gradeText.setText(reason);
            }
        }
    }
}
