/*
 * Declares a presenter that loads several kinds of recommended users for one view. These are
 * people the user may know, a like ranking, new students, school mates, interest mates and users
 * fetched by id.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.fragment.RecommendtView;

import java.util.List;

public interface RecommendUsersPresenter extends MvpPresenter<RecommendtView> {

    /***
     * 获取可能认识的人
     */
    void loadMayKnowUsers();

    /**
     * 大家赞排行榜
     */
    void loadLikeRank(int sorttype);

    /**
     * 加载新同学
     *
     * @param pageSize: 每页条数
     * @param pageNo：  页码
     */
    void loadNewStudents(int pageSize, int pageNo);

    /**
     * 获取校友
     */
    void loadSchoolMates(int pageSize, int pageNo, int fetchType);

    void queryUsersByIds(List<String> userIds, int loadType);

    /**
     * 共同兴趣
     */
    void loadInterestMates(int pageSize, int pageNo, int similarType);
}
