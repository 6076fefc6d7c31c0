package com.tencent.PmdCampus.adapter;

import android.content.Context;

import com.tencent.PmdCampus.model.Team;

import java.util.List;

/**
 * Recommended teams, in the feed's may-know row and under the user's own teams; a row opens the
 * team's homepage.
 */
public class DynamicRecommendAdapter extends TeamAdapter {

    public DynamicRecommendAdapter(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        setTeams((List<Team>) items);
    }
}
