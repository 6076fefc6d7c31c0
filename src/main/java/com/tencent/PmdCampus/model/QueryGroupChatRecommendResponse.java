/*
 * Holds one recommended group chat: its id, name and introduction, recommendation tags, member
 * list, head strings and user list. It has no logic beyond accessors and toString. The setters
 * store the lists they are given without copying them.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class QueryGroupChatRecommendResponse {

    private String GroupId;
    private String Name;
    private String Introduction;
    private List<RecommendTag> recommenddesc;
    private List<ImMember> MemberList;
    private List<String> heads;
    private List<User> userList;

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        // The field GroupId and the parameter groupId differ only in case, so the plain name
        // refers to the field without this. The same holds for Name, Introduction and MemberList.
        GroupId = groupId;
    }


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public List<RecommendTag> getRecommenddesc() {
        return recommenddesc;
    }

    public void setRecommenddesc(List<RecommendTag> recommenddesc) {
        this.recommenddesc = recommenddesc;
    }

    public List<ImMember> getMemberList() {
        return MemberList;
    }

    public void setMemberList(List<ImMember> memberList) {
        MemberList = memberList;
    }

    public List<String> getHeads() {
        return heads;
    }

    public void setHeads(List<String> heads) {
        this.heads = heads;
    }

    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    @Override
    public String toString() {
        // String fields are printed inside single quotes, while lists are printed with their own
        // toString. A null field prints as null rather than throwing.
        return "QueryGroupChatRecommendResponse{" +
                "GroupId='" + GroupId + '\'' +
                ", Name='" + Name + '\'' +
                ", Introduction='" + Introduction + '\'' +
                ", recommenddesc=" + recommenddesc +
                ", MemberList=" + MemberList +
                ", heads=" + heads +
                ", userList=" + userList +
                '}';
    }
}
