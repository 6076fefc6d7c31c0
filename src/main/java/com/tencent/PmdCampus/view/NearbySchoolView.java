/*
 * Callbacks for the nearby school list: the schools found, an error message, or a progress state.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.UserSchool;

import java.util.List;

/**
 * 文件描述 ：附近的学校
 */
public interface NearbySchoolView  extends BaseView{


    public void showSchools(List<UserSchool> schools);


    public void showError(String message);

    public void showProgress();

}
