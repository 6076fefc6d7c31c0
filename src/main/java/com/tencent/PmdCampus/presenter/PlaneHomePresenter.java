/*
 * Presenter contract for the plane home view; it adds no methods of its own.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.fragment.PlaneHomeView;

public interface PlaneHomePresenter extends MvpPresenter<PlaneHomeView> {
}
