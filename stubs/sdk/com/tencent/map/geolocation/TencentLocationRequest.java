/* Stand-in for the Tencent location SDK: what a location request asks for. */
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    public static final int REQUEST_LEVEL_GEO = 0;
    public static final int REQUEST_LEVEL_NAME = 1;
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;
    public static final int REQUEST_LEVEL_POI = 4;

    /**
     * The location manager here answers each request once and reads only allowGps, while the real
     * SDK repeats fixes every interval.
     */
    private long interval = 10000;
    private int requestLevel = REQUEST_LEVEL_GEO;
    private boolean allowGps = true;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** 0 asks for one fix only. */
    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public int getRequestLevel() {
        return requestLevel;
    }

    public void setAllowGps(boolean allowGps) {
        this.allowGps = allowGps;
    }

    public boolean isAllowGps() {
        return allowGps;
    }
}
