package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.User;

import java.util.List;

/**
 * 我赞过的人的视图界面
 */
public interface MyLikedView extends BaseView
{
    /**
     * 处理我点赞过的人的信息的获取结果数据
     * @param result 结果集合
     * @param totalCount 信息的总数
     */
    public void onGetLikedList(List<User> result, int totalCount);
}
