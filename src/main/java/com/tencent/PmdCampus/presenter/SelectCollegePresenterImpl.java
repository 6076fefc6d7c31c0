/*
 * Fetches a school's colleges and passes them to a CollegeDialogView to show a selection dialog.
 * The response is mapped to its college list before the thread switch. Success and failure both
 * end in onShowSelectCollegeDialog, with null signalling failure.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.SchoolService;
import com.tencent.PmdCampus.model.CollegeResponse;
import com.tencent.PmdCampus.model.UserCollege;
import com.tencent.PmdCampus.view.CollegeDialogView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SelectCollegePresenterImpl extends BasePresenterImpl<CollegeDialogView> implements
        SelectCollegePresenter {

    /**
     * Holds the most recent mapped request; each loadColleges call replaces it.
     */
    private Observable<List<UserCollege>> collegesObservable;

    private static final String[] COLLEGE_NAMES = {
            "计算机学院",
            "环境科学与工程学院",
            "电子系",
            "电信系",
    };

    @Override
    public void loadColleges(String schoolId) {
        SchoolService schoolApi = CampusApplication.getInstance().getService(SchoolService.class);
        // The arguments 0 and 150 are fixed, so every call makes the same single request for the
        // given school.
        collegesObservable = schoolApi.getSchoolColleges(schoolId, 0, 150).map(
                new Func1<CollegeResponse, List<UserCollege>>() {
                    @Override
                    public List<UserCollege> call(CollegeResponse response) {
                        // Whatever getColleges returns, including null, goes to the view
                        // unchanged.
                        return response.getColleges();
                    }
                });
        Subscription subscription = collegesObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<UserCollege>>() {
                    @Override
                    public void call(List<UserCollege> userColleges) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onShowSelectCollegeDialog(userColleges);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Null tells the dialog view that loading failed, the same value a null
                        // college list from a successful response would give.
                        getMvpView().onShowSelectCollegeDialog(null);
                    }
                });
        getSubscriptions().add(subscription);
    }
}
