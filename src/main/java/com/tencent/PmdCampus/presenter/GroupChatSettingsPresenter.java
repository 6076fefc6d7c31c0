package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.GroupQuitView;

/**
 * 群会话设置Presenter接口
 */

public interface GroupChatSettingsPresenter extends MvpPresenter<GroupQuitView> {

    /**
     * 检查当前是否可以退出群聊
     */
    void confirmQuit();

    /**
     * 退出群聊
     */
    void quitGroup(String teamId);

    /**
     * 查询群组人员列表
     * @param groupId 要查询的群组id
     * @param count 要返回的头像个数上限 (注意：并非实际的人数,实际的人数可能少于count个人)
     */
    void loadGroupMembers(String groupId, int count);

    /**
     * 设置或取消设置群标签
     */
    void setDraftFlag(boolean isChecked);


    /**
     * 设置免打扰
     */
    void setGroupMuted(boolean isChecked);
}
