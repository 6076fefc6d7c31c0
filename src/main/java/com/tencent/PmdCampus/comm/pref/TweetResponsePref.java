/*
 * Keeps, for the current user, a flag telling whether a new tweet is pending and the latest Tweet
 * itself as Gson JSON, both in a file named tweet_for_red_ plus that uid.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.model.Tweet;

public class TweetResponsePref {

    public static final String DATA_FOR_HAS_NEW_TWEET = "data_for_has_new_tweet";

    public static final String DATA_FOR_TWEET = "data_for_tweet";

    /**
     * With nothing stored, the "{}" default parses into a Tweet with no fields set, so callers get
     * an empty object rather than null.
     */
    public static Tweet getTweet(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        String json = pref.getString(DATA_FOR_TWEET, "{}");
        Gson parser = new Gson();
        return parser.fromJson(json, Tweet.class);
    }

    public static boolean isHasNewTweet(Context context) {
        return getSharedPreferences(context).getBoolean(DATA_FOR_HAS_NEW_TWEET, false);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("tweet_for_red_"
                + CampusApplication.getCampusApplication().getCurrentUser().getUid(),
                Context.MODE_PRIVATE);
    }

    public static void setHasNewTweet(Context context, boolean hasNewState) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(DATA_FOR_HAS_NEW_TWEET, hasNewState);
        editor.apply();
    }

    /**
     * The whole Tweet is rewritten as one JSON string under DATA_FOR_TWEET, replacing any earlier
     * one.
     */
    public static void setTweet(Context context, Tweet tweet) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        Gson parser = new Gson();
        String json = parser.toJson(tweet);
        editor.putString(DATA_FOR_TWEET, json);
        editor.apply();
    }

}
