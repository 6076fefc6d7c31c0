/*
 * Contract for popo list screens: the presenter loads hot, newest or a single user's popos, and
 * thumbs a feed item. Hot and newest lists both arrive through showPops, while a user's list
 * arrives through showUserPopo.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.QueryPopListResponse;
import com.tencent.PmdCampus.view.BaseView;

public interface QueryPopListPresenter extends BasePresenter<QueryPopListPresenter.View> {
	
	interface View extends BaseView{
		void showPops(QueryPopListResponse response);
		void showUserPopo(QueryPopListResponse response);
		void queryPopsError();
		void onThumbSuccess(PoPoFeed feed);
		void onThumbFaild(String popoId, String type);
	}
	
	void queryHotPopList(String keyword,float score,int page,String extra,int time,int popocount);
	void queryAllPopList(String campusId,String direction,String pivotPopoId,int count);
	void queryUserPopList(String uid,int pageSize,int pivot);
	void thumbPopo(PoPoFeed feed, String type);
}
