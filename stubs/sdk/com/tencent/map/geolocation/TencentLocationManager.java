/*
 * Stand-in for the Tencent location SDK. No positioning service runs here: a request is answered
 * (on the main thread) with the position the settings give (internal.LocationSettings), else the
 * device's last known position from Android's LocationManager, or, when there is none, with
 * ERROR_NETWORK. The fix's city and nearby places come from the settings.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.tencent.map.geolocation.internal.LocationSettings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TencentLocationManager {
    private static TencentLocationManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TencentLocationListener> listeners = new CopyOnWriteArrayList<TencentLocationListener>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.context != (context.getApplicationContext() != null ? context.getApplicationContext() : context)) {
            instance = new TencentLocationManager(context); // one per application
        }
        return instance;
    }

    /** Returns 0: the request is accepted and answered once. */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                Location last = LocationSettings.lastKnown(context, request.isAllowGps());
                if (last != null) {
                    listener.onLocationChanged(new Fix(last), TencentLocation.ERROR_OK, "OK");
                } else {
                    listener.onLocationChanged(null, TencentLocation.ERROR_NETWORK, "no location");
                }
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    /** A fix made from an Android position; of the address parts only the city is known (settings). */
    private static final class Fix implements TencentLocation {
        private final Location location;

        Fix(Location location) {
            this.location = location;
        }

        public String getProvider() {
            return location.getProvider();
        }

        public double getLatitude() {
            return location.getLatitude();
        }

        public double getLongitude() {
            return location.getLongitude();
        }

        public double getAltitude() {
            return location.getAltitude();
        }

        public float getAccuracy() {
            return location.getAccuracy();
        }

        public String getName() {
            return "";
        }

        public String getAddress() {
            return "";
        }

        public String getNation() {
            return "";
        }

        public String getProvince() {
            return "";
        }

        public String getCity() {
            return LocationSettings.city();
        }

        public String getDistrict() {
            return "";
        }

        public String getTown() {
            return "";
        }

        public String getVillage() {
            return "";
        }

        public String getStreet() {
            return "";
        }

        public String getStreetNo() {
            return "";
        }

        public List<TencentPoi> getPoiList() {
            return LocationSettings.placesAround(location.getLatitude(), location.getLongitude(), null);
        }

        public long getTime() {
            return location.getTime();
        }
    }
}
