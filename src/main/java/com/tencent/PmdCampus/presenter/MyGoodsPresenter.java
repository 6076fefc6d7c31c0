/*
 * Contract for paged loading of goods, with one view callback that receives each response.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.GiftsResponse;
import com.tencent.PmdCampus.view.BaseView;

public interface MyGoodsPresenter extends BasePresenter<MyGoodsPresenter.View> {

    void getMyGoods(int offset, int limit);

    interface View extends BaseView {
        void onGetMyGoods(GiftsResponse response);
    }
}
