package com.tencent.PmdCampus.comm.utils;

import android.app.Activity;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TweetsService;
import com.tencent.PmdCampus.presenter.im.DummyCallbacks;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Server calls behind the praise and "not interested" buttons of tweet lists.
 */
public class DynamicAdapterHelper {

	public static void thumbTweet(String tweetId, WeakReference<Activity> activityRef) {
		TweetListUtils.praiseTweetRemote(tweetId, activityRef);
	}

	public static void unThumbTweet(String tweetId, WeakReference<Activity> activityRef) {
		TweetListUtils.cancelPraiseRemote(tweetId, activityRef);
	}

	/** Tells the server the user is not interested in this recommended tweet. */
	public static void unLikeTweet(String tweetId) {
		CampusApplication.getInstance().getService(TweetsService.class).unLikeRecommnetTweets(tweetId)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(DummyCallbacks.ON_NEXT, DummyCallbacks.ON_ERROR);
	}
}
