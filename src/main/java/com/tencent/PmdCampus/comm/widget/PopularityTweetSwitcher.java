/*
 * Flips through one single-line TextView per popularity tweet of a team, built by setTeam. Callers
 * start and stop the cycling with startSwitching and stopSwitching. Starting has no effect until
 * setTeam has added at least two children.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.model.PopularityTweet;
import com.tencent.PmdCampus.model.Team;

import java.util.List;

/**
 * Cycles through the descriptions of a team's popularity tweets, one every three seconds.
 */
public class PopularityTweetSwitcher extends ViewFlipper {

	public PopularityTweetSwitcher(Context context) {
		this(context, null);
	}

	public PopularityTweetSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The interval is in milliseconds, so each text stays on screen for three seconds.
		setFlipInterval(3000);
	}

	public void setTeam(Team team) {
		// Old texts are removed first, so binding again does not pile up views; a null team or a
		// null tweet list leaves the switcher empty.
		removeAllViews();
		List<PopularityTweet> tweets = team == null ? null : team.getPopularitytweets();
		if (tweets == null) {
			return;
		}
		for (PopularityTweet tweet : tweets) {
			TextView text = new TextView(getContext());
			text.setSingleLine(true);
			text.setText(tweet.getDesc());
			addView(text);
		}
	}

	public void startSwitching() {
		// With zero or one text there is nothing to flip to, so cycling is not started.
		if (getChildCount() > 1) {
			startFlipping();
		}
	}

	public void stopSwitching() {
		stopFlipping();
	}
}
