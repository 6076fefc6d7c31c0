/*
 * Holds the ranks as a concrete ArrayList of ContributionWeeklyRank; getRanks returns that same
 * list, or null when none was set.
 */
package com.tencent.PmdCampus.model;

import java.util.ArrayList;

public class ContributionWeeklyRankResponse {
    private ArrayList<ContributionWeeklyRank> ranks;

    public ArrayList<ContributionWeeklyRank> getRanks() {
        return ranks;
    }

    public void setRanks(ArrayList<ContributionWeeklyRank> ranks) {
        this.ranks = ranks;
    }
}
