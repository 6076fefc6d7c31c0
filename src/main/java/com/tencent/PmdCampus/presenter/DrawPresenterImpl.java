/*
 * Runs a prize draw for a screen hosted in a BaseActivity. draw shows a progress dialog, requests
 * GuessApi.drawGuessResult on the io scheduler and handles the reply on the main thread. A reply
 * is first passed to the view and then shown in a dialog: a BingoDialogFragment whose button opens
 * an exchange web page when the reply carries a non-empty cid, and a NoBingoDialog otherwise.
 * Success uses the view passed to the constructor, errors use getMvpView(), and both paths act
 * only after isViewAttached().
 */
package com.tencent.PmdCampus.presenter;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GuessApi;
import com.tencent.PmdCampus.comm.config.EnvConfig;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.DrawResultResponse;
import com.tencent.PmdCampus.view.WebActivity;
import com.tencent.PmdCampus.view.dialog.BingoDialogFragment;
import com.tencent.PmdCampus.view.dialog.NoBingoDialog;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DrawPresenterImpl extends BasePresenterImpl<DrawPresenter.DrawView> implements DrawPresenter{

    /**
     * Receives onDrawResult; toasts and onDrawError go through getMvpView() instead.
     */
    private DrawPresenter.DrawView view;
    /**
     * Hosts the progress dialog, supplies the fragment manager for both result dialogs and is the
     * launch context for the web page.
     */
    private BaseActivity activity;


    public DrawPresenterImpl(DrawPresenter.DrawView view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    private void showResultDialog(String title,String message){
        NoBingoDialog noBingoDialog = NoBingoDialog.newInstance(title,message);
        noBingoDialog.show(activity.getSupportFragmentManager(),"dialog");
    }

    /**
     * cid is final so the click listener can build the exchange URL from it when the button is
     * pressed.
     */
    private void showResultDialogWithLink(String title,String message,final String cid){
      final   BingoDialogFragment bingoDialog = BingoDialogFragment.newInstance(title,message);
        bingoDialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.WebParam param = new WebActivity.WebParam(EnvConfig.getGuessQbExchangeUrl(cid));
                WebActivity.launchMe(activity,param );

            }
        });
        bingoDialog.show(activity.getSupportFragmentManager(),"dialog");
    }

    @Override
    public void draw() {

        activity.showProgressDialog("抽奖中...");

        GuessApi drawService = CampusApplication.getInstance().getService(GuessApi.class);
        Subscription subscription = drawService.drawGuessResult().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DrawResultResponse>() {
                    @Override
                    public void call(DrawResultResponse response) {

                        handleDrawResult(response);

                    }

                    private void handleDrawResult(DrawResultResponse response){

                        // The progress dialog is dismissed only inside this check, so it stays up
                        // if the view has detached by the time the reply arrives.
                        if(isViewAttached()) {
                            activity.dismissProgressDialog();
                            view.onDrawResult(response);

                            // A null reply still reaches onDrawResult but opens no dialog.
                            // TextUtils.isEmpty treats a null cid and an empty cid alike, so
                            // either one picks the plain dialog.
                            if(response!=null){

                                if(!TextUtils.isEmpty(response.getCid())){

                                    showResultDialogWithLink(response.getTitle(),response.getPrompt(),response.getCid());
                                }else{
                                    showResultDialog(response.getTitle(),response.getPrompt() );

                                }
                            }

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleDrawError(throwable);
                    }

                    private void handleDrawError(Throwable e){
                        if(isViewAttached()) {
                            activity.dismissProgressDialog();

                            // Non-HTTP errors only close the progress dialog, with no toast and no
                            // onDrawError.
                            if (e instanceof HttpException) {

                                Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "系统繁忙");

                                getMvpView().showToast(errorPair.second);

                                getMvpView().onDrawError();

                            }
                        }
                    }
                });

        getSubscriptions().add(subscription);

    }

}
