/*
 * Stacks a text view capped at COLLAPSED_LINES above a toggle label; each tap on the label flips
 * expanded, lifting or restoring the line cap and swapping the label between its two texts.
 * setText resets to the collapsed state and then, once the text is laid out, decides whether the
 * label is needed.
 */
package com.tencent.campus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text cut to a few lines, with a "more" switch below it that shows the whole text (and
 * "less" to cut it again). The switch appears only when the text is longer than that.
 */
public class ShowMoreTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    private final TextView contentText;
    private final TextView moreText;
    private boolean expanded;

    public ShowMoreTextView(Context context) {
        this(context, null);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setMaxLines(COLLAPSED_LINES);
        addView(contentText);
        moreText = new TextView(context);
        moreText.setText("展开");
        moreText.setVisibility(GONE);
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // Integer.MAX_VALUE serves as no line limit.
                contentText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                moreText.setText(expanded ? "收起" : "展开");
            }
        });
        addView(moreText);
    }

    public void setText(CharSequence text) {
        // A new text always starts collapsed, whatever the previous one showed.
        expanded = false;
        contentText.setMaxLines(COLLAPSED_LINES);
        contentText.setText(text);
        moreText.setText("展开");
        // Posting defers the check until the text has been laid out; before that getLayout can be
        // null and the line count is not yet known.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                boolean cut = contentText.getLayout() != null
                        && contentText.getLayout().getEllipsisCount(contentText.getLineCount() - 1) > 0
                        || contentText.getLineCount() > COLLAPSED_LINES;
                // expanded can only be true here if the label was tapped before this ran; the
                // label then stays so the text can be collapsed again.
                moreText.setVisibility(cut || expanded ? VISIBLE : GONE);
            }
        });
    }

    public void setTextColor(int color) {
        contentText.setTextColor(color);
    }

    public void setContentTextSize(int unit, float size) {
        contentText.setTextSize(unit, size);
    }
}
