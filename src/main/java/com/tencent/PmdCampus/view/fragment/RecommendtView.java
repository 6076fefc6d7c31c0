/*
 * Callbacks through which a presenter delivers recommendation results, plus toasts from ToastView:
 * user lists for like rank and new students, schoolmate and interest-mate responses with a start
 * offset and distance type, and batch user lookups, one carrying a request id.
 */
package com.tencent.PmdCampus.view.fragment;

import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.RecommendResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

public interface RecommendtView extends ToastView{
	public void onGetLikeRank(List<User> result);

	public void onGetSchoolMate(RecommendResponse result, int start,int distanceType);

	public void onGetInterestMate(RecommendResponse result, int start,int distanceType);

	public void onGetNewStudents(List<User> result);
	
	public void onQueryMayKnowUser(BatchQueryUserResponse object);

	public void onQueryUserByIds(BatchQueryUserResponse object, int requestId);
}
