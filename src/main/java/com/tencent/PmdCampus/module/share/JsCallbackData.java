/*
 * Holds the name of a JavaScript callback together with the JSON parameters for it; the accessors
 * do no checks, so either value may be null.
 */
package com.tencent.PmdCampus.module.share;

import org.json.JSONObject;

public class JsCallbackData {

    private String callbackName;
    private JSONObject params;

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

}
