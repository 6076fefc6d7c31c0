package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.SelectSchoolResponse;
import com.tencent.PmdCampus.model.UserSchool;

public class SelectSchoolPresenterImpl extends BasePresenterImpl<SelectSchoolPresenter.SelectSchoolView> implements
        SelectSchoolPresenter {

    private PostService schoolApi;

    /**
     * Unlike the other presenters, the service is passed in rather than taken from
     * CampusApplication.
     */
    public SelectSchoolPresenterImpl(PostService schoolApi) {
        this.schoolApi = schoolApi;
    }

    @Override
    public void selectSchool(UserSchool school) {
        rx.j subscription = schoolApi.getSelectSchools()
                .b(rx.e.a_2.d())
                .a(rx.a.b.a_2.a())
                .a(new rx.b.b_2<SelectSchoolResponse>() {
                    @Override
                    public void call(SelectSchoolResponse selectSchoolResponse) {
                        if (isViewAttached()) {

                            getMvpView().onSelectSchool(selectSchoolResponse);
                        }
                    }
                }, new rx.b.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, and the view receives no callback.
                        LogUtils.logException("NewPresenterImpl", throwable);
                    }
                });
        getSubscriptions().a(subscription);
    }
}
