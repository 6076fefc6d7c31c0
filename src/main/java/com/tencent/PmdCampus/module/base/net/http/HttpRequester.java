/*
 * Starts a GetHttpTask for the given URL; its outcome reaches the caller only through
 * HttpCallback.
 */
package com.tencent.PmdCampus.module.base.net.http;

import com.tencent.igame.tools.log.Logger;

public class HttpRequester {

    public void get(String router, HttpCallback httpCallback) {
        Logger.e("AsynHttpRequest " + router);
        new GetHttpTask(this, router, httpCallback).execute();
    }
}
