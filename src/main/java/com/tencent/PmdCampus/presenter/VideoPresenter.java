/*
 * Contract for fetching a video signature: the view gets the signature response, or an error code
 * and message.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.SigResponse;
import com.tencent.PmdCampus.view.BaseView;

public interface VideoPresenter extends BasePresenter<VideoPresenter.View> {

    //获取签名
    void getSign();

    interface View extends BaseView{
        void onGetSignSuccess(SigResponse response);
        void onGetSignFailed(long ret,String msg);
    }
}
