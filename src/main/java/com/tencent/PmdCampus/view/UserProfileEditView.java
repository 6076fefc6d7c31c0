/*
 * Profile editing callbacks: fills user, school, college and grade fields, adds one photo path or
 * a list of paths, removes a photo, and reports when a put succeeds.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserCollege;
import com.tencent.PmdCampus.model.UserSchool;

import java.util.List;

public interface UserProfileEditView extends ToastView {
    void initUserData(User user);

    void initSchool(UserSchool userSchool);

    void initCollege(UserCollege college);

    void initGrade(String grade, int who);

    void addOnePhoto(String path);

    void removePhoto();

    void addPhoto(List<String> photos);

    void onPutSuccess();
}
