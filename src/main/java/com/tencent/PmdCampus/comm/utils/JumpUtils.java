package com.tencent.PmdCampus.comm.utils;

import android.content.Context;

import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.ForwardActivity;

import java.util.ArrayList;

/**
 * Screens a feed item leads to.
 */
public class JumpUtils {

	/** Full-screen pictures, starting at index. */
	public static void viewImages(Context context, ArrayList<String> urls, int index) {
		TweetListUtils.previewImages(context, urls, index);
	}

	/** The share / report / delete action sheet of the item. */
	public static void showMoreActions(Context context, Tweet tweet) {
		TweetListUtils.showTweetActionDialog(context, tweet);
	}

	public static void forwardTweet(Context context, Tweet tweet) {
		ForwardActivity.start(context, tweet);
	}
}
