/*
 * Holds three Team lists, one for each relation (member, manager, follow). Each getter returns the
 * same list reference its setter stored, so changes made through one caller are seen by every
 * holder of that list.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

/**
 * Description: 我的组团列表
 */
public class MyTeamsResponse {

    /**
     * Any of the three lists may be null until set; nothing here substitutes an empty list.
     */
    private List<Team> teams_as_member;
    private List<Team> teams_as_manager;
    private List<Team> teams_as_follow;

    public List<Team> getTeams_as_follow() {
        return teams_as_follow;
    }

    public List<Team> getTeams_as_manager() {
        return teams_as_manager;
    }

    public List<Team> getTeams_as_member() {
        return teams_as_member;
    }

    public void setTeams_as_follow(List<Team> teams_as_follow) {
        this.teams_as_follow = teams_as_follow;
    }

    public void setTeams_as_manager(List<Team> teams_as_manager) {
        this.teams_as_manager = teams_as_manager;
    }

    public void setTeams_as_member(List<Team> teams_as_member) {
        this.teams_as_member = teams_as_member;
    }
}
