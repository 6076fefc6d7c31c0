/* Stand-in for the Tencent location SDK: a place near a position fix. */
package com.tencent.map.geolocation;

public interface TencentPoi {

    String getName();

    String getAddress();

    String getCatalog();

    double getDistance();

    double getLatitude();

    double getLongitude();
}
