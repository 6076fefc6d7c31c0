/*
 * A loading-state screen whose empty state shows a prompt to publish an article, with a "发布"
 * action button. It swaps in its own content and empty layouts but keeps the base error layout.
 * loadData fetches nothing, and the empty and error actions show toasts after calling the base
 * handlers.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;

public class LocalNewsFragment extends LoadingStateFragment {

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static LocalNewsFragment newInstance() {

        Bundle args = new Bundle();

        LocalNewsFragment fragment = new LocalNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_local_news;
    }

    @Override
    protected int getErrorResourceId() {
        return super.getErrorResourceId();
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_loading_empty2;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The empty-state text and action label are set only after the base class has returned its
        // view.
        View view = super.onCreateView(inflater, container, savedInstanceState);


        setEmpty("这里空空如也，快发布文章抢占全校焦点！");

        setEmptyAction("发布");

        return view;
    }


    @Override
    protected void onEmptyAction() {
        super.onEmptyAction();

        showToast("TODO 发布");
    }

    @Override
    protected void onErrorAction() {
        super.onErrorAction();
        showToast("TODO 重试, 加载中");
    }

}
