/*
 * Builds a post payload: a BB stamped with the stored user info, plus a target uid.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.model.BB;

/**
 * 发布BB Event
 *
 */
public class PostBBEvent
{
    public final String targetUid;
    public final BB obj;

    public PostBBEvent(String targetUid, BB obj){
    	// obj must not be null, because setUser is called on it before anything else runs.
    	obj.setUser(UserPref.getRemoteUserInfo(CampusApplication.getCampusApplicationContext()));
        // A null target uid becomes an empty string, so targetUid is never null.
        this.targetUid = targetUid == null ? "" : targetUid;
        this.obj = obj;
    }
}
