/*
 * A MessageBar variant for comments that turns recording off and supplies its own layout.
 * MessageBar handles each click first, and clicks on the text field and on the emoji button are
 * then also forwarded to a listener set through setOnClickListener.
 */
package com.tencent.PmdCampus.comm.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.PmdCampus.R;

public class CommentBar extends MessageBar {
    private OnClickListener clickListener;

    public CommentBar(Context context) {
        super(context);
    }

    public CommentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommentBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isRecordEnabled() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.partial_comment_bar;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks on any other child id are handled only by MessageBar.
        switch (v.getId()) {
            case R.id.et_content:
            case R.id.ib_emoji:
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                break;
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }
}
