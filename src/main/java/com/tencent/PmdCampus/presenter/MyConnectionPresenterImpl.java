/*
 * Presenter for the connection screen. It keeps the view passed to its constructor and adds no
 * behaviour beyond its base class.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.MyConnectionView;

public class MyConnectionPresenterImpl extends BasePresenterImpl<MyConnectionView>
        implements MyConnectionPresenter {

    private MyConnectionView mMyConnectionView;

    public MyConnectionPresenterImpl(MyConnectionView myConnectionView) {
        mMyConnectionView = myConnectionView;
    }


}
