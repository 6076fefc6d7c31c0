/*
 * Contract for an item that supplies an avatar, name, description and identifier, and handles
 * clicks.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;

public interface ProfileSummary {
    int getAvatarRes();

    String getAvatarUrl();

    String getDescription();

    String getIdentify();

    String getName();

    void onClick(Context context);
}
