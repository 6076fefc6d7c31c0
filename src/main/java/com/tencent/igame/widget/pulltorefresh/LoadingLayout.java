/*
 * Builds a vertical, centred pair of text views in code. The state text switches among three
 * labels through pullToRefresh, releaseToRefresh and refreshing, which PullToRefreshBase calls as
 * a pull goes on. The last-updated text is shown only when it has content. A footer (start false)
 * gets its own three default labels.
 */
package com.tencent.igame.widget.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A header or footer of a pull-to-refresh view: a state text ("pull", "release", "refreshing")
 * over the last-updated text.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {
    private final TextView stateText;
    private final TextView updatedText;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "释放刷新";
    private CharSequence refreshingLabel = "正在刷新...";

    LoadingLayout(Context context, boolean start) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels with the screen density; at density 3 this is 36 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        if (!start) {
            pullLabel = "上拉加载更多";
            releaseLabel = "释放加载";
            refreshingLabel = "正在加载...";
        }
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        updatedText = new TextView(context);
        updatedText.setGravity(Gravity.CENTER);
        // Hidden until setLastUpdatedLabel gives it a non-empty text.
        updatedText.setVisibility(View.GONE);
        addView(stateText);
        addView(updatedText);
        // Shows the initial state text from the labels chosen above, so it must stay after that
        // choice.
        pullToRefresh();
    }

    void pullToRefresh() {
        stateText.setText(pullLabel);
    }

    void releaseToRefresh() {
        stateText.setText(releaseLabel);
    }

    void refreshing() {
        stateText.setText(refreshingLabel);
    }

    public void setLastUpdatedLabel(CharSequence label) {
        updatedText.setText(label);
        updatedText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        // Applied at once, which also resets the visible text to the pull label even while another
        // state is showing.
        pullToRefresh();
    }

    public void setRefreshingLabel(CharSequence refreshingLabel) {
        // Takes effect on the next refreshing call; the text on screen does not change now.
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(CharSequence releaseLabel) {
        // Takes effect on the next releaseToRefresh call.
        this.releaseLabel = releaseLabel;
    }
}
