/*
 * Name-only ProfileSummary with no avatar, description or click action.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;

public class GroupProfileIndex implements ProfileSummary {
    private String mName;

    public GroupProfileIndex(String name) {
        mName = name;
    }

    @Override
    public int getAvatarRes() {
        return 0;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getIdentify() {
        // Every instance returns this same fixed identify, so instances cannot be told apart by
        // it.
        return "GroupProfileIndex";
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void onClick(Context context) {

    }
}
