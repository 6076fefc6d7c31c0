/*
 * Builds a fragment whose view is a ViewFlipper that switches between a content page, an empty
 * page and an error page, plus a separate loading progress bar. onCreateView inflates that frame,
 * puts the subclass's content layout and the empty and error layouts into their containers, caches
 * their text and image views and wires clicks to overridable hooks. Callers then fill in text and
 * icons with the setters and switch pages with the show methods. The show methods and
 * isProgressShowing dereference views without checks, so they need onCreateView to have run, while
 * the setters do nothing until then.
 */
package com.tencent.PmdCampus.comm.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.fragment.BaseLazyLoadFragment;

public abstract class LoadingStateFragment extends BaseLazyLoadFragment {

    /**
     * Child positions inside the flipper used by the show*Page methods; they assume the content
     * page is first, empty second and error third.
     */
    private static final int INDEX_CONTENT = 0;
    private static final int INDEX_EMPTY = 1;
    private static final int INDEX_ERROR = 2;

    private RelativeLayout mRlContentContainer;
    private LinearLayout mLlEmptyContainer;
    private LinearLayout mLlErrorContainer;
    private ViewFlipper mFlipper;
    private ProgressBar mPbLoading;

    private TextView mTvError;
    private TextView mTvErrorAction;
    private TextView mTvEmpty;
    private TextView mTvEmptyAction;
    private ImageView mIvEmpty;
    private ImageView mIvError;

    /**
     * Default page layouts; a subclass can override getEmptyResourceId or getErrorResourceId, and
     * the ids present in its layout decide which of the cached views below are found.
     */
    private int mEmptyResourceId = R.layout.partial_loading_empty;
    private int mErrorResourceId = R.layout.partial_loading_error;

    /**
     * A click anywhere on the empty or error container goes to the page hooks, while the action
     * text views get their own hooks; those are bound only when the inflated layout contains them,
     * since findViewById returns null for an absent id.
     */
    private void bindListeners() {
        mLlEmptyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickEmptyPage();
            }
        });
        mLlErrorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickErrorPage();
            }
        });
        if (mTvErrorAction != null) {
            mTvErrorAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onErrorAction();
                }
            });
        }
        if (mTvEmptyAction != null) {
            mTvEmptyAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEmptyAction();
                }
            });
        }
    }

    protected abstract int getContentResourceId();

    protected int getEmptyResourceId() {
        return mEmptyResourceId;
    }

    protected int getErrorResourceId() {
        return mErrorResourceId;
    }

    /**
     * Throws until onCreateView has assigned mPbLoading.
     */
    public boolean isProgressShowing() {
        return mPbLoading.getVisibility() == View.VISIBLE;
    }

    protected void onClickEmptyPage() {

    }

    protected void onClickErrorPage() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading, container, false);
        mFlipper = (ViewFlipper) view.findViewById(R.id.flipper);
        mRlContentContainer = (RelativeLayout) view.findViewById(R.id.rl_content_container);
        mPbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
        mLlEmptyContainer = (LinearLayout) view.findViewById(R.id.ll_empty_container);
        mLlErrorContainer = (LinearLayout) view.findViewById(R.id.ll_error_container);

        // The container is passed only for layout params (attachToRoot false), then the view is
        // added at index 0 so it is drawn below any children the container already holds.
        View contentView = inflater.inflate(getContentResourceId(), mRlContentContainer, false);
        mRlContentContainer.addView(contentView, 0);

        // With a non-null parent and no attach flag these calls attach the layout, so they return
        // the container itself and the lookups below search the whole container.
        View emptyView = inflater.inflate(getEmptyResourceId(), mLlEmptyContainer);
        View errorView = inflater.inflate(getErrorResourceId(), mLlErrorContainer);

        mTvEmpty = (TextView) emptyView.findViewById(R.id.text_empty);
        mIvEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        mTvEmptyAction = (TextView) emptyView.findViewById(R.id.tv_empty_action);

        mTvError = (TextView) errorView.findViewById(R.id.text_error);
        mIvError = (ImageView) errorView.findViewById(R.id.iv_error);
        mTvErrorAction = (TextView) errorView.findViewById(R.id.tv_error_action);

        // Bound after the lookups so the null checks on the action views reflect what the layouts
        // actually contain.
        bindListeners();

        return view;
    }

    protected void onEmptyAction() {

    }

    protected void onErrorAction() {

    }

    public void setEmpty(int resId) {
        if (mTvEmpty != null) {
            mTvEmpty.setText(resId);
        }
    }

    public void setEmpty(String resId) {
        if (mTvEmpty != null) {
            mTvEmpty.setText(resId);
        }
    }

    public void setEmptyAction(int resId) {
        if (mTvEmptyAction != null) {
            mTvEmptyAction.setText(resId);
        }
    }

    /**
     * Unlike the int overload, this also sets visibility: null or empty text hides the action
     * view, any other text shows it.
     */
    public void setEmptyAction(String resId) {
        if (mTvEmptyAction != null) {
            mTvEmptyAction.setText(resId);
            if (!TextUtils.isEmpty(resId)) {
                mTvEmptyAction.setVisibility(View.VISIBLE);
            } else {
                mTvEmptyAction.setVisibility(View.GONE);
            }
        }
    }

    public void setEmptyIcon(int resId) {
        if (mIvEmpty != null) {
            mIvEmpty.setImageResource(resId);
        }
    }

    public void setError(int resId) {
        if (mTvError != null) {
            mTvError.setText(resId);
        }
    }

    public void setError(String resId) {
        if (mTvError != null) {
            mTvError.setText(resId);
        }
    }

    public void setErrorAction(int resId) {
        if (mTvErrorAction != null) {
            mTvErrorAction.setText(resId);
        }
    }

    /**
     * Leaves visibility unchanged, unlike setEmptyAction(String).
     */
    public void setErrorAction(String resId) {
        if (mTvErrorAction != null) {
            mTvErrorAction.setText(resId);
        }
    }

    public void setErrorIcon(int resId) {
        if (mIvError != null) {
            mIvError.setImageResource(resId);
        }
    }

    /**
     * Each show method needs onCreateView to have assigned mFlipper.
     */
    public void showContentPage() {
        mFlipper.setDisplayedChild(INDEX_CONTENT);
    }

    public void showEmptyPage() {
        mFlipper.setDisplayedChild(INDEX_EMPTY);
    }

    public void showErrorPage() {
        mFlipper.setDisplayedChild(INDEX_ERROR);
    }

    public void showProgress(boolean show) {
        mPbLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
