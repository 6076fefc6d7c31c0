/*
 * Presenter contract for the connection screen, with no methods of its own.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.MyConnectionView;

public interface MyConnectionPresenter extends BasePresenter<MyConnectionView> {
}
