/*
 * Tells the server the user entered a group chat and stores the name card it returns. reqBurn()
 * scans the IM conversations for the first normal group and forwards its peer with isBurn false.
 * reqBurn(groupId, isBurn) sends the request on an io thread and handles the reply on the main
 * thread.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.IMService;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.igame.tools.log.Logger;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BurnPresenterImpl {

    private Context mContext;

    public BurnPresenterImpl(Context context) {
        mContext = context;
    }

    public void reqBurn() {

        long count = TIMManager.getInstance().getConversationCount();

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                TIMConversation conversation = TIMManager.getInstance().getConversationByIndex(i);
                if (ImUtils.isNormalGroupConversation(conversation)) {
                    reqBurn(conversation.getPeer(), false);
                    // Only the first normal group conversation found is reported; the loop stops
                    // there, and with no group conversation nothing is sent.
                    break;
                }
            }
        }

    }

    public void reqBurn(String groupId, boolean isBurn) {

        final Context context = mContext;

        // isBurn is sent as "1" or "0"; the request runs on the io scheduler and both callbacks on
        // the Android main thread, so UserPref is written from the main thread.
        CampusApplication.getCampusApplication().getRestfulService(IMService.class)
                .enterGroupChat(groupId, isBurn ? "1" : "0")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody resp) {
                        try {
                            JSONObject jsonObject = new JSONObject(resp.string());
                            // optString yields an empty string when "namecard" is absent, so such
                            // a reply passes "" to setUserNameCard.
                            UserPref.setUserNameCard(context, jsonObject.optString("namecard"));
                        } catch (JSONException e) {
                            // Malformed JSON or a failed body read is only logged, and
                            // setUserNameCard is not called.
                            Logger.e(e);
                        } catch (IOException e) {
                            Logger.e(e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable);
                    }
                });

    }

}
