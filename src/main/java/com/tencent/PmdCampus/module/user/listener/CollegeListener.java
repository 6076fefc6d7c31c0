/*
 * Callback that receives CollegeData, alongside whatever AsyncCallback itself declares.
 */
package com.tencent.PmdCampus.module.user.listener;

import com.tencent.PmdCampus.module.user.event.CollegeData;
import com.tencent.uaf.callback.AsyncCallback;

public interface CollegeListener extends AsyncCallback {
    public abstract void onGetCollege(CollegeData collegeData);
}
