/* Stand-in for the Midas payment SDK: the outcome of a payment. */
package com.tencent.midas.api;

public class APMidasResponse {
    public int resultCode;
    public String resultMsg = "";
    public int realSaveNum;
    public int payChannel;
    public int payState;
    public int provideState;
}
