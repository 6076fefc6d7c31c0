/*
 * Loads or deletes one big event of the fixed team through TeamService and reports the result to
 * the attached view. Each request runs on the IO scheduler and delivers on the Android main
 * thread, and its subscription is added to the base class's subscriptions collection. Callbacks
 * check isViewAttached first, because the view may be gone by the time the result arrives.
 */
package com.tencent.PmdCampus.presenter

import com.tencent.PmdCampus.api.TeamService
import com.tencent.PmdCampus.comm.utils.ErrorUtils
import com.tencent.PmdCampus.comm.utils.LogUtils

class TeamBigEventPresenter2(private val mTeamService: TeamService, private val mTeamId: String)
    : BasePresenterImpl<BigEventPresenter.BigEventView>(), BigEventPresenter {

    override fun getBigEvent(bigEventId: String) {
        val subscription = mTeamService.getTeamBigEvent(mTeamId, bigEventId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ bigEvent ->
                    if (isViewAttached) {
                        // Success passes a null error and the event, while failure passes the
                        // message and a null event, so the view tells the cases apart by which
                        // argument is null.
                        mvpView.onGetBigEvent(null, bigEvent)
                    }
                }, { throwable ->
                    LogUtils.logException("BigEventPresenterImpl", throwable)
                    if (isViewAttached) {
                        mvpView.onGetBigEvent(ErrorUtils.getErrorMessage(throwable), null)
                    }
                })
        subscriptions.add(subscription)
    }

    override fun deleteBigEvent(bigEventId: String) {
        val subscription = mTeamService.deleteTeamBigEvent(mTeamId, bigEventId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ _ ->
                    if (isViewAttached) {
                        mvpView.onDeleteBigEvent()
                    }
                }, { throwable ->
                    LogUtils.logException("BigEventPresenterImpl", throwable)
                    if (isViewAttached) {
                        // A failed delete shows a toast instead of calling onDeleteBigEvent.
                        mvpView.showToast(ErrorUtils.getErrorMessage(throwable))
                    }
                })
        subscriptions.add(subscription)
    }
}
