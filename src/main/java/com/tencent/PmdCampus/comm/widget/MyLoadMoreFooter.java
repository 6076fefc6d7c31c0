/*
 * Footer for a swipe-to-load layout that shows a prompt, a progress bar and a success image as a
 * pull-up load moves through its stages. The layout calls onPrepare, onMove while dragging,
 * onLoadMore once loading starts, then onComplete and onReset. The views these callbacks use are
 * found in onFinishInflate, so the inflated content must contain all three ids.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

public class MyLoadMoreFooter extends com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout {

    private TextView textView;
    private ImageView successImage;
    private ProgressBar progressBar;

    /**
     * Pull distance in pixels past which the prompt switches to release-to-load.
     */
    private int footerHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);

    public MyLoadMoreFooter(Context context) {
        this(context, null);
    }

    public MyLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) findViewById(R.id.tvLoadMore);
        successImage = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @Override
    public void onLoadMore() {
        // The text means "Loading...".
        textView.setText("加载中...");
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            successImage.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            // A pull-up reports y as negative, so -y is the distance: with a 100-pixel footer, y =
            // -120 shows "release to load now" and y = -80 shows "pull up to load more".
            if (-y >= footerHeight) {
                textView.setText("释放立即加载");
            } else {
                textView.setText("上拉加载更多");
            }
        }
    }

    @Override
    public void onPrepare() {
        successImage.setVisibility(GONE);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(GONE);
        successImage.setVisibility(VISIBLE);
    }

    @Override
    public void onReset() {
        successImage.setVisibility(GONE);
    }

}
