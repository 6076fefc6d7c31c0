/* Stand-in for the Midas payment SDK: receives the outcome of launchPay. */
package com.tencent.midas.api;

public interface IAPMidasPayCallBack {

    void MidasPayCallBack(APMidasResponse response);

    void MidasPayNeedLogin();
}
