/*
 * Contract for loading recommendation lists into RecommendtView. The mate lists page by separate
 * boy and girl offsets; the other two page by one start offset.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.fragment.RecommendtView;

public interface RecommentPresenter extends MvpPresenter<RecommendtView> {
	void getSchoolMate(int start_boy,int start_girl, int pageSize);
	
	void getInterestMate(int start_boy,int start_girl, int pageSize);
	
	void getLikeRank(int start, int pageSize);
	
	void getNewStudents(int start, int pageSize);
}
