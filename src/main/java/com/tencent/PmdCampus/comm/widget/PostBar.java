/*
 * A MessageBar variant that supplies its own layout and enables tint lists. It redirects
 * setOnClickListener: the listener is stored rather than installed on the bar. It is then called
 * only for clicks on the content field or the emoji button, after MessageBar's own click handling.
 */
package com.tencent.PmdCampus.comm.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.PmdCampus.R;

public class PostBar extends MessageBar {

    private View.OnClickListener mOnClickListener;

    public PostBar(Context context) {
        super(context);
    }

    public PostBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public PostBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.partial_post_bar;
    }

    @Override
    protected boolean isTintListEnabled() {
        return true;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Not passed to super, so this call attaches no click listener to the bar view itself.
        mOnClickListener = l;
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first, so MessageBar's reaction to these views happens before the
        // external listener is called.
        super.onClick(v);
        if (v.getId() == R.id.et_content || v.getId() == R.id.ib_emoji) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        }
    }
}
