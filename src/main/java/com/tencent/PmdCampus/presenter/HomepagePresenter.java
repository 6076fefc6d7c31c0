package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.fragment.HomepageView;

/**
 * 主页
 */
public interface HomepagePresenter extends MvpPresenter<HomepageView> {

    /**
     * 获取数据
     */
    void loadHomepage(String uid);

    /**
     * 更新个性签名
     */
    void updateSignature(String context, String signature);

    /**
     * 设置关注状态
     */
    void setFollowed(String uid, boolean followed);

    /**
     * 加载用户动态
     */
    void loadFeeds(String uid, int pageNum, int pageSize);

    /**
     * 更新主页
     */
    void refreshHomepage(String uid);

    /**
     * 加载更多动态
     */
    void loadMoreFeeds(String uid, int pageNum, int pageSize);

    /**
     * 关注用户
     *
     * @param uid 被关注的uid
     */
    void followUser(String uid);

    /**
     * 取消关注用户
     *
     * @param uid 被取消关注的uid
     */
    void unfollowUser(String uid);
}
