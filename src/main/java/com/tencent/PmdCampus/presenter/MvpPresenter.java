package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.ToastView;

/**
 * Base interface that defines methods to manage the View state.
 */
public interface MvpPresenter<V extends ToastView> {
	/**
	 * Set or attach the view to this presenter
	 */
	void attachView(V view);

	/**
	 * Detach the view from this presenter
	 */
	void detachView();
}
