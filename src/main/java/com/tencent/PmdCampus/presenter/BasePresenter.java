package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.BaseView;

/**
 * Presenter Base Interface
 */
public interface BasePresenter<V extends BaseView> {

    /**
     * Attach target view to Presenter.
     * @param view view to attach.
     */
    void attachView(V view);

    /**
     * Detach view from Presenter.
     */
    void detachView();

}
