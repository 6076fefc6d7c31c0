/*
 * Wraps a single GroupId string from a response; getGroupId returns null until it is set.
 */
package com.tencent.PmdCampus.model;

public class AnswerPlainResponse {
    private String  GroupId;

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }
}
