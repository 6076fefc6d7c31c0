/*
 * Builds a JSON result object and hands its text to a named JavaScript callback through the
 * activity.
 */
package com.tencent.PmdCampus.module.jsbridge;

import com.tencent.PmdCampus.view.CallBackActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.mapsdk.raster.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the page's JS callbacks: {"ret": code} plus, for a position, "lat" and "lng".
 */
public class JsCallbackHelper {

    public static void callbackLocation(CallBackActivity activity, String callback, int ret, LatLng latLng) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("ret", ret);
            // With a null latLng only ret is sent. If a JSONException is thrown, it is logged and
            // the callback is not invoked.
            if (latLng != null) {
                jo.put("lat", latLng.getLatitude());
                jo.put("lng", latLng.getLongitude());
            }
            activity.callJsMethod(callback, jo.toString());
        } catch (JSONException e) {
            Logger.e(e);
        }
    }
}
