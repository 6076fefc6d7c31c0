/*
 * Base fragment that wraps a subclass's content layout in a flipper with content, empty and error
 * pages, plus a loading spinner. onCreateView inflates the shell, places the subclass content,
 * fills the empty and error containers from overridable layouts, caches their text and icon views
 * and wires taps to empty hook methods. Callers then switch pages with the show methods, toggle
 * the spinner and retext the pages through the setters, and the show and spinner methods need
 * onCreateView to have run.
 */
package com.tencent.PmdCampus.comm.view;

import android.os.Bundle;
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
import com.tencent.PmdCampus.view.fragment.BaseFragment;

public abstract class LoadingFragment extends BaseFragment {

    /**
     * Child positions passed to setDisplayedChild, so they must follow the order of the flipper's
     * children in fragment_loading.
     */
    private static final int INDEX_CONTENT = 0;
    private static final int INDEX_EMPTY = 1;
    private static final int INDEX_ERROR = 2;

    private ViewFlipper mFlipper;
    private RelativeLayout mRlContentContainer;
    private ProgressBar mPbLoading;
    private LinearLayout mLlEmptyContainer;
    private LinearLayout mLlErrorContainer;

    private TextView mTvEmpty;
    private ImageView mIvEmpty;
    private TextView mTvEmptyAction;
    private TextView mTvError;
    private TextView mTvErrorAction;
    private ImageView mIvError;

    /**
     * The fields are private and never reassigned, so a subclass swaps layouts by overriding the
     * getters below.
     */
    private int mEmptyResourceId = R.layout.partial_loading_empty;
    private int mErrorResourceId = R.layout.partial_loading_error;

    protected abstract int getContentResourceId();

    protected int getEmptyResourceId() {
        return mEmptyResourceId;
    }

    protected int getErrorResourceId() {
        return mErrorResourceId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading, container, false);

        mFlipper = (ViewFlipper) view.findViewById(R.id.flipper);
        mRlContentContainer = (RelativeLayout) view.findViewById(R.id.rl_content_container);
        mPbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
        mLlEmptyContainer = (LinearLayout) view.findViewById(R.id.ll_empty_container);
        mLlErrorContainer = (LinearLayout) view.findViewById(R.id.ll_error_container);

        // Inflated with attachToRoot false to get the container's layout params without being
        // added, then added at index 0, so any children the container already has are drawn after
        // it.
        View contentView = inflater.inflate(getContentResourceId(), mRlContentContainer, false);
        mRlContentContainer.addView(contentView, INDEX_CONTENT);

        // The two-argument inflate attaches to the given root and returns that root, so the
        // lookups below search the whole container; a custom layout lacking one of these ids
        // leaves that field null.
        View emptyView = inflater.inflate(getEmptyResourceId(), mLlEmptyContainer);
        View errorView = inflater.inflate(getErrorResourceId(), mLlErrorContainer);

        mTvEmpty = (TextView) emptyView.findViewById(R.id.text_empty);
        mIvEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        mTvEmptyAction = (TextView) emptyView.findViewById(R.id.tv_empty_action);

        mTvError = (TextView) errorView.findViewById(R.id.text_error);
        mIvError = (ImageView) errorView.findViewById(R.id.iv_error);
        mTvErrorAction = (TextView) errorView.findViewById(R.id.tv_error_action);

        bindListeners();

        return view;
    }

    /**
     * Taps on an action text go to onErrorAction or onEmptyAction, taps elsewhere on a container
     * to onClickErrorPage or onClickEmptyPage; action listeners are set only when the view exists.
     */
    private void bindListeners() {
        mLlEmptyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEmptyPage();
            }
        });
        mLlErrorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickErrorPage();
            }
        });
        if (mTvErrorAction != null) {
            mTvErrorAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onErrorAction();
                }
            });
        }
        if (mTvEmptyAction != null) {
            mTvEmptyAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyAction();
                }
            });
        }
    }

    /**
     * Only the flipper page changes; the spinner stays as showProgress last set it.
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

    /**
     * GONE rather than INVISIBLE, so the hidden spinner gives up its layout space.
     */
    public void showProgress(boolean show) {
        mPbLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isProgressShowing() {
        return mPbLoading.getVisibility() == View.VISIBLE;
    }

    /**
     * Each setter does nothing when its view is null, either because the layout lacks that id or
     * because onCreateView has not run yet.
     */
    public void setErrorAction(int resId) {
        if (mTvErrorAction != null) {
            mTvErrorAction.setText(resId);
        }
    }

    public void setErrorAction(String text) {
        if (mTvErrorAction != null) {
            mTvErrorAction.setText(text);
        }
    }

    public void setEmptyAction(String text) {
        if (mTvEmptyAction != null) {
            mTvEmptyAction.setText(text);
        }
    }

    public void setEmptyAction(int resId) {
        if (mTvEmptyAction != null) {
            mTvEmptyAction.setText(resId);
        }
    }

    public void setEmptyIcon(int resId) {
        if (mIvEmpty != null) {
            mIvEmpty.setImageResource(resId);
        }
    }

    public void setErrorIcon(int resId) {
        if (mIvError != null) {
            mIvError.setImageResource(resId);
        }
    }

    public void setEmpty(int resId) {
        if (mTvEmpty != null) {
            mTvEmpty.setText(resId);
        }
    }

    public void setEmpty(String text) {
        if (mTvEmpty != null) {
            mTvEmpty.setText(text);
        }
    }

    public void setError(int resId) {
        if (mTvError != null) {
            mTvError.setText(resId);
        }
    }

    public void setError(String text) {
        if (mTvError != null) {
            mTvError.setText(text);
        }
    }

    /**
     * Empty hooks for subclasses: the action hooks fire from the action texts, the page hooks from
     * taps on the whole empty or error container.
     */
    protected void onEmptyAction() {

    }

    protected void onErrorAction() {

    }

    protected void onClickEmptyPage() {

    }

    protected void onClickErrorPage() {

    }
}
