package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer of XXRecyclerView. State 0 shows the spinner while more items load, 1 hides the footer
 * once loading is done, 2 shows the no-more text.
 */
public class LoadingFooter extends LinearLayout {
	public static final int STATE_LOADING = 0;
	public static final int STATE_COMPLETE = 1;
	public static final int STATE_NO_MORE = 2;

	private final ProgressBar progressBar;
	private final TextView textView;
	private String noMoreText = "没有更多了";
	private int progressStyle = -1;

	public LoadingFooter(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textView = new TextView(context);
		textView.setPadding(padding, 0, 0, 0);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setState(STATE_LOADING);
	}

	/** The spinner style asked for by the list; this footer draws the platform spinner for any. */
	public void setProgressStyle(int style) {
		progressStyle = style;
	}

	public int getProgressStyle() {
		return progressStyle;
	}

	public void setNoMoreText(String text) {
		noMoreText = text;
	}

	public void setState(int state) {
		switch (state) {
			case STATE_LOADING:
				progressBar.setVisibility(VISIBLE);
				textView.setText("正在加载...");
				setVisibility(VISIBLE);
				break;
			case STATE_NO_MORE:
				progressBar.setVisibility(GONE);
				textView.setText(noMoreText);
				setVisibility(VISIBLE);
				break;
			default:
				setVisibility(GONE);
				break;
		}
	}
}
