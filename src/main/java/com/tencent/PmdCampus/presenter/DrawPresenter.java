/*
 * Contract for a prize draw: draw starts it, and the view gets the DrawResultResponse or an error
 * callback.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.DrawResultResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface DrawPresenter extends MvpPresenter<DrawPresenter.DrawView> {

    public void draw();


    public interface DrawView extends ToastView {

        public void onDrawResult(DrawResultResponse drawResultResponse);

        void onDrawError();
    }

}
