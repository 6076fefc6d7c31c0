/* Stand-in for the Midas payment SDK: a request to buy game currency. */
package com.tencent.midas.api.request;

public class APMidasGameRequest {
    public String offerId;
    public String openId;
    public String openKey;
    public String sessionId;
    public String sessionType;
    public String zoneId;
    public String pf;
    public String pfKey;
    public String acctType;
    public String saveValue;
    public boolean isCanChange;
    public int resId;
    private boolean showNum;
    private String unit;

    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
