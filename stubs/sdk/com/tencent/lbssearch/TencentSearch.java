/*
 * Stand-in for the Tencent place search SDK. The search service cannot be reached from here: a
 * keyword suggestion answers (on the main thread) the places the settings name
 * (map.geolocation.internal.LocationSettings) whose names hold the keyword, in the region asked
 * (the settings' city, or any), nearest the device first (the settings' position, else Android's
 * last known one); with no places set it ends in onFailure, as a search without network does.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.map.geolocation.internal.LocationSettings;

import java.util.ArrayList;

public class TencentSearch {

    private final Context context;

    public TencentSearch(Context context) {
        this.context = context;
    }

    public void suggestion(final SuggestionParam param, final HttpResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!LocationSettings.hasPlaces()) {
                    listener.onFailure(-1, "place search service unavailable", null);
                    return;
                }
                Location here = LocationSettings.lastKnown(context, true);
                SuggestionResultObject res = new SuggestionResultObject();
                res.data = new ArrayList<SuggestionResultObject.SuggestionData>();
                boolean inRegion = param.region == null || param.region.isEmpty() || param.region.equals(LocationSettings.city());
                for (TencentPoi p : inRegion ? LocationSettings.placesAround(here != null ? here.getLatitude() : 0, here != null ? here.getLongitude() : 0, param.keyword) : new ArrayList<TencentPoi>()) {
                    SuggestionResultObject.SuggestionData d = new SuggestionResultObject.SuggestionData();
                    d.id = String.valueOf(res.data.size() + 1);
                    d.title = p.getName();
                    d.city = LocationSettings.city();
                    d.location = new SuggestionResultObject.Location();
                    d.location.lat = (float) p.getLatitude();
                    d.location.lng = (float) p.getLongitude();
                    res.data.add(d);
                }
                res.count = res.data.size();
                listener.onSuccess(200, res);
            }
        });
    }
}
