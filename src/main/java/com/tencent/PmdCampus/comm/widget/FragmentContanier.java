/*
 * Hosts a child fragment inside a LinearLayout that this view creates with the id
 * KEY_FRAGMENT_CONTAINER. setHolderFragment must be called first, with the fragment that owns this
 * view, because setFragment adds the child through that fragment's child fragment manager.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.PmdCampus.R;

public class FragmentContanier extends FrameLayout {

    private Fragment mFragment;

    public FragmentContanier(Context context) {
        this(context, null);
    }

    public FragmentContanier(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FragmentContanier(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(context);
        layout.setId(R.id.KEY_FRAGMENT_CONTAINER);
        layout.setLayoutParams(params);
        this.addView(layout);
    }

    public void setFragment(Fragment fragment) {
        if (mFragment == null) {
            // With no holder fragment there is no child fragment manager to use, so the call
            // throws here.
            throw new IllegalArgumentException("you need set a fragment to holder this fragment");
        }
        // This uses add rather than replace, so each call stacks another fragment in the same
        // container. commit runs the transaction asynchronously.
        mFragment.getChildFragmentManager()
                .beginTransaction()
                .add(R.id.KEY_FRAGMENT_CONTAINER, fragment)
                .commit();
    }

    /**
     *
     * 针对这个view 设置一个fragment保存这个
     */
    public void setHolderFragment(Fragment fragment) {
        mFragment = fragment;
    }

}
