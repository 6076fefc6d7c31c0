/*
 * Wraps an emoji FaceView in a loading-state fragment, lets a parent move it to its first or last
 * page and read or set its tab, and hands it a chosen-expression listener. The listener may be set
 * before or after the view exists: it is stored, then applied in onViewCreated or at once by the
 * setter. Calls that arrive while mFaceView is still null do nothing, and getCurrentTab then
 * reports 0.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.emoji.FaceView;

/**
 * 表情Fragment
 */
public class FaceFragment extends LoadingStateFragment implements IFacePagerControll {

    private FaceView.OnExpressionSelectedListener mOnExpressionSelectedListener;
    private FaceView mFaceView;
    private boolean mInited;

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_face;
    }

    @Override
    public long getPkgId() {
        return 500;
    }

    @Override
    protected void loadData() {
        mInited = true;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        mFaceView = (FaceView) view.findViewById(R.id.fv_emoji);
        mFaceView.setBackgroundResource(R.color.bg_face_viewpager);
        if (null != mOnExpressionSelectedListener) {
            mFaceView.setOnExpressionSelectedListener(mOnExpressionSelectedListener);
        }
    }

    @Override
    public void scrollToFirst() {
        if (!mInited) {
            loadData();
        }
        if (null == mFaceView) {
            return;
        }
        // Posted to the view's message queue, so the page change runs on the UI thread after the
        // current work ends rather than inside the caller's call.
        mFaceView.post(new Runnable() {
            @Override
            public void run() {
                mFaceView.showFirstPage();
            }
        });
    }

    @Override
    public void scrollToLast() {
        if (!mInited) {
            loadData();
        }
        if (null == mFaceView) {
            return;
        }
        mFaceView.post(new Runnable() {
            @Override
            public void run() {
                mFaceView.showLastPage();
            }
        });
    }

    @Override
    public int getCurrentTab() {
        return null != mFaceView ? mFaceView.getCurrentTab() : 0;
    }

    @Override
    public void setCurrentTab(int tab) {
        if (null != mFaceView) {
            mFaceView.setCurrentTab(tab);
        }
    }

    public void setOnExpressionSelectedListener(FaceView.OnExpressionSelectedListener listener) {
        mOnExpressionSelectedListener = listener;
        if (null != mFaceView) {
            mFaceView.setOnExpressionSelectedListener(mOnExpressionSelectedListener);
        }
    }
}
