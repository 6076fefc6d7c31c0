package com.tencent.PmdCampus.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tencent.PmdCampus.CampusApplication;

/**
 * Keeps the one unsent post draft, as JSON in the app's preferences.
 */
public class BbsDraftManager {

    private static final String PREFS_NAME = "bbs_draft";
    private static final String KEY_DRAFT = "draft";

    private static final BbsDraftManager INSTANCE = new BbsDraftManager();

    private final Gson gson = new Gson();

    private BbsDraftManager() {
    }

    public static BbsDraftManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return CampusApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The saved draft, or null when there is none.
     */
    public BbsDraft getDraft() {
        String json = prefs().getString(KEY_DRAFT, null);
        return json == null ? null : gson.fromJson(json, BbsDraft.class);
    }

    /**
     * Replaces any saved draft; true when it was written.
     */
    public boolean saveDraft(BbsDraft draft) {
        return prefs().edit().putString(KEY_DRAFT, gson.toJson(draft)).commit();
    }

    public void clearDraft() {
        prefs().edit().remove(KEY_DRAFT).apply();
    }
}
