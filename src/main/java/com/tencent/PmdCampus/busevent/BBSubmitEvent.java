/*
 * Bundles submitted text with a BB, and stamps that BB with the current user's info during
 * construction.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.model.BB;

public class BBSubmitEvent {


    public final String text;
    public final BB bb;

    public BBSubmitEvent(String text, BB bb) {
        // Writes the UserPrefs user info into the caller's BB in place, so a null bb throws
        // NullPointerException here.
        bb.setUser(UserPrefs.getUserInfo(CampusApplication.getAppContext()));
        // Null text becomes "", so readers of the final field never see null.
        this.text = text == null ? "" : text;
        this.bb = bb;
    }
}
