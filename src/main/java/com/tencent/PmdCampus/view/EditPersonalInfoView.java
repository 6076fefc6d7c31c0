/*
 * View contract for profile editing: opening the header and school editors, filling the layout
 * from a User, a per-uid file path and a recommend-refresh flag.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.User;

import java.io.File;

public interface EditPersonalInfoView extends BaseView{

    public void goToEditHeader();

    public void goToEditSchool();

    public void initLayoutUserData(User user);

    public File getDbFilePath(String uid);

    public void isNeedRefreshRecommend(boolean isNeed);
}
