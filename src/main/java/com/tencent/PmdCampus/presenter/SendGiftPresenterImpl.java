/*
 * Loads the gift list, picks the gift named 玫瑰 and shows its name and remaining count, then sends
 * that gift to a receiver with the view's count and text. loadGifts must succeed before sendGift,
 * because roseGiftId is set only while scanning the list and is sent as the gift id. A successful
 * send builds the message for the view locally; a failed send takes an error message from the HTTP
 * body when it can.
 */
package com.tencent.PmdCampus.presenter;

import okhttp3.ResponseBody;
import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GiftApi;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.model.Extra;
import com.tencent.PmdCampus.model.GiftX;
import com.tencent.PmdCampus.model.Gifts;
import com.tencent.PmdCampus.model.GiftsResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SendGiftPresenterImpl extends BasePresenterImpl<SendGiftPresenter.SendGiftView> implements
        SendGiftPresenter {

    private GiftApi giftApi;
    //默认使用玫瑰
    private String roseGiftId;
    /**
     * Used to read the stored user when building the sent gift.
     */
    private Context context;

    public SendGiftPresenterImpl(Context context) {
        this.context = context;
        this.giftApi = CampusApplication.getInstance().getService(GiftApi.class);
    }

    @Override
    public void loadGifts() {
        // Only one request, with arguments 0 and 20, is made, so the rose must appear in that
        // response to be found.
        final Subscription subscription = giftApi
                .getGifts(0, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GiftsResponse>() {
                    @Override
                    public void call(GiftsResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        handleGifts(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        LogUtils.logException("SendGiftPresenterImpl", t);
                        if (!isViewAttached()) {
                            return;
                        }
                        // -1 marks a failed load, as distinct from 0, which is used when the list
                        // has no rose.
                        getMvpView().error(-1);
                    }
                });

        getSubscriptions().add(subscription);
    }

    private void handleGifts(GiftsResponse response) {
        // An empty gift list ends silently with no call to the view.
        if (CollectionUtils.isEmpty(response.getGifts())) {
            return;
        }

        Pair<String, Integer> rosePair = findRoseGift(response);
        if (rosePair == null) {
            getMvpView().error(0);
            return;
        }

        // A null remaining count is shown as 0.
        getMvpView().setTitleAndLeft(rosePair.first, rosePair.second != null ? rosePair.second : 0);
    }

    /**
     * Returns the first gift named 玫瑰 and stores its id for sendGift. Returns null when none
     * matches, which leaves any earlier id in place.
     */
    private Pair<String, Integer> findRoseGift(GiftsResponse response) {
        for (Gifts gift : response.getGifts()) {
            if ("玫瑰".equals(gift.getName())) {
                roseGiftId = gift.getGcid();
                return Pair.create(gift.getName(), gift.getLeftnum());
            }
        }
        return null;
    }

    @Override
    public void sendGift(String receiver_id) {
        // Count and text are read from the view before the request and captured, so the local
        // message uses exactly what was sent; the view must be attached here.
        final int giftNum = getMvpView().getGiftNum();
        final String giftText = getMvpView().getGiftText();
        final GiftX gift_x = new GiftX(receiver_id);
        gift_x.setNum(giftNum);
        gift_x.setContent(giftText);

        // roseGiftId stays null until loadGifts has found the rose.
        final Subscription subscription = giftApi
                .sendGift(roseGiftId, gift_x)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // The response body is ignored. The message for the view is built locally
                        // from the values just sent, with SUBTYPE_GIFT and the stored user as
                        // sender.
                        final BB gift = new BB();
                        gift.setContent(giftText);
                        gift.setSubtype(BB.SUBTYPE_GIFT);
                        gift.setUser(UserPrefs.getUserInfo(context));
                        // Extra carries the gift count; its first argument is fixed at 0.
                        gift.setExtra(new Extra(0, giftNum));

                        getMvpView().onSent(gift, null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        LogUtils.logException("SendGiftPresenterImpl", t);
                        if (!isViewAttached()) {
                            return;
                        }

                        if (t instanceof HttpException) {
                            // The HTTP error body is parsed as JSON, and its "error"
                            // field is shown. Text that is not JSON falls back to a fixed message,
                            // and errors that are not HTTP pass a null message.
                            try {
                                String body = ((HttpException) t).response().errorBody().string();
                                JSONObject error = new JSONObject(body);
                                getMvpView().onSent(null, error.optString("error"));
                            } catch (JSONException | IOException e) {
                                LogUtils.logException("SendGiftPresenterImpl", e);
                                getMvpView().onSent(null, "送花失败");
                            }
                        } else {
                            getMvpView().onSent(null, null);
                        }
                    }
                });

        getSubscriptions().add(subscription);
    }
}
