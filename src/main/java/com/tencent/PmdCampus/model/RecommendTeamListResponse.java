/*
 * Holds a team recommendation page split into two lists, carefully_selected_teams and
 * same_place_teams, along with a gret string and a theend flag, all set and read through plain
 * accessors.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class RecommendTeamListResponse {

    private String gret;
    private boolean theend;

    /**
     * The two lists are set independently, either may be null when not set, and nothing here stops
     * a team from appearing in both.
     */
    private List<Team> carefully_selected_teams;
    private List<Team> same_place_teams;

    public void setGret(final String gret) {
        this.gret = gret;
    }

    public void setTheend(final boolean theend) {
        this.theend = theend;
    }

    public void setCarefully_selected_teams(final List<Team> carefully_selected_teams) {
        this.carefully_selected_teams = carefully_selected_teams;
    }

    public void setSame_place_teams(final List<Team> same_place_teams) {
        this.same_place_teams = same_place_teams;
    }

    public String getGret() {
        return gret;
    }

    public boolean isTheend() {
        return theend;
    }

    public List<Team> getCarefully_selected_teams() {
        return carefully_selected_teams;
    }

    public List<Team> getSame_place_teams() {
        return same_place_teams;
    }
}
