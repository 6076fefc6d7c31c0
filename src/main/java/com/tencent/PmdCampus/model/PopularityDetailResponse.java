/*
 * Aggregates a popularity score, a rank, a beat percentage, a QA url string and three lists:
 * description entries, detail entries and a statistic series. Each list stays null until set, and
 * its getter returns the same reference.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class PopularityDetailResponse {
    /**
     * beatpercent, popularity and rank are ints that default to 0 when not set.
     */
    private int beatpercent;
    private List<PopularityDesc> descurls;
    private List<PopularityDetail> details;
    private int popularity;
    private String qaurl;
    private int rank;
    /**
     * Holds PopularityStatistic entries, which sort by popularity through their compareTo.
     */
    private List<PopularityStatistic> statistic30;

    public int getBeatpercent() {
        return beatpercent;
    }

    public List<PopularityDesc> getDescurls() {
        return descurls;
    }

    public List<PopularityDetail> getDetails() {
        return details;
    }

    public int getPopularity() {
        return popularity;
    }

    public String getQaurl() {
        return qaurl;
    }

    public int getRank() {
        return rank;
    }

    public List<PopularityStatistic> getStatistic30() {
        return statistic30;
    }

    public void setBeatpercent(int beatpercent) {
        this.beatpercent = beatpercent;
    }

    public void setDescurls(List<PopularityDesc> descurls) {
        this.descurls = descurls;
    }

    public void setDetails(List<PopularityDetail> details) {
        this.details = details;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setQaurl(String qaurl) {
        this.qaurl = qaurl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setStatistic30(List<PopularityStatistic> statistic30) {
        this.statistic30 = statistic30;
    }
}
