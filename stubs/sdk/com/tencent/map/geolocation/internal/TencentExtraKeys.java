/* Stand-in for the Tencent location SDK: extra request options. */
package com.tencent.map.geolocation.internal;

import com.tencent.map.geolocation.TencentLocationRequest;

public class TencentExtraKeys {

    public static void setAllowGps(TencentLocationRequest request, boolean allowGps) {
        request.setAllowGps(allowGps);
    }
}
