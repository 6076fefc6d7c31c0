/*
 * Stand-in for the Tencent place search SDK. The search service cannot be reached from here, so
 * every query ends in onFailure (on the main thread), as a search without network does.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SuggestionParam;

public class TencentSearch {

    public TencentSearch(Context context) {
    }

    public void suggestion(SuggestionParam param, final HttpResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(-1, "place search service unavailable", null);
            }
        });
    }
}
