/*
 * Holds a list of PoPoFeed and an int named end. The getter returns the same list reference the
 * setter stored, and end defaults to 0.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

/**
 * Description: 接收泡泡列表的参数
 */
public class PopoListResponse{
    private List<PoPoFeed> mPoPoFeeds;
    private int end;

    public int getEnd() {
        return end;
    }

    public List<PoPoFeed> getPoPoFeeds() {
        return mPoPoFeeds;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setPoPoFeeds(List<PoPoFeed> poPoFeeds) {
        mPoPoFeeds = poPoFeeds;
    }
}
