/*
 * Callbacks that fill a form with user, school, college and grade data, and remove, add or append
 * photos.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserCollege;
import com.tencent.PmdCampus.model.UserSchool;

import java.util.List;

public interface AuthenticateView extends BaseView {

  void initUserData(User user);
  void initSchool(UserSchool school);
  void initCollege(UserCollege college);
  /**
   * Passes the grade text together with an int named selected.
   */
  void initGrade(String grade, int selected);
  void removePhoto();
  void addPhoto(List<String> photoList);
  void addOnePhoto(String filePath);
  void onPutSuccess();

}
