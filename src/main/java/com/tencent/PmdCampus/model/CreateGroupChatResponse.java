/*
 * Carries the GroupId string from a group chat creation response; it stays null until set.
 */
package com.tencent.PmdCampus.model;

/**
 * 创建聊天室的返回数据
 */

public class CreateGroupChatResponse {
    private String  GroupId;

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }
}
