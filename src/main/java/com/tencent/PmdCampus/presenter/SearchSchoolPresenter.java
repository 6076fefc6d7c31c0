/*
 * Contract for a presenter that loads schools page by page into a SchoolListView.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.SchoolListView;

public interface SearchSchoolPresenter extends MvpPresenter<SchoolListView> {

    void searchSchools(String cityId, int currentPage, int type);
}
