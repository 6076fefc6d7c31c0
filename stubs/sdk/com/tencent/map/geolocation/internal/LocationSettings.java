/*
 * Part of the stand-ins for the Tencent location and place search SDKs (no such class in the SDKs):
 * the device position, its city and the places around it, from system properties as a run sets
 * them: location.lat and location.lng (degrees), location.city, and location.places, a list of
 * name@lat,lng joined by ";". Unset, there is no city and no place, and the position is Android's
 * last known one, if any.
 */
package com.tencent.map.geolocation.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tencent.map.geolocation.TencentPoi;

import java.util.ArrayList;
import java.util.List;

public final class LocationSettings {

    private LocationSettings() {
    }

    /** {lat, lng} from location.lat and location.lng, or null when either is unset. */
    public static double[] position() {
        String lat = System.getProperty("location.lat"), lng = System.getProperty("location.lng");
        return lat == null || lng == null ? null : new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
    }

    /** The settings' position, else Android's last known one (network, GPS if allowed, passive), or null. */
    @SuppressLint("MissingPermission")
    public static Location lastKnown(Context context, boolean allowGps) {
        double[] set = position();
        if (set != null) {
            Location location = new Location("settings");
            location.setLatitude(set[0]);
            location.setLongitude(set[1]);
            location.setTime(System.currentTimeMillis());
            return location;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        List<String> providers = new ArrayList<String>();
        providers.add(LocationManager.NETWORK_PROVIDER);
        if (allowGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.PASSIVE_PROVIDER);
        for (String provider : providers) {
            try {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (RuntimeException e) {
                // no permission or no such provider
            }
        }
        return null;
    }

    public static String city() {
        return System.getProperty("location.city", "");
    }

    /** Whether location.places names any place. */
    public static boolean hasPlaces() {
        return !System.getProperty("location.places", "").trim().isEmpty();
    }

    /** The places whose names hold the keyword (null: all), with their distance from lat/lng in metres, nearest first. */
    public static List<TencentPoi> placesAround(double lat, double lng, String keyword) {
        List<TencentPoi> res = new ArrayList<TencentPoi>();
        for (String p : System.getProperty("location.places", "").split(";")) {
            int at = p.lastIndexOf('@');
            if (at < 0) {
                continue;
            }
            String[] ll = p.substring(at + 1).split(",");
            String name = p.substring(0, at).trim();
            if (keyword == null || name.contains(keyword)) {
                res.add(new Place(name, Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()), lat, lng));
            }
        }
        res.sort((a, b) -> Double.compare(a.getDistance(), b.getDistance()));
        return res;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static final class Place implements TencentPoi {
        private final String name;
        private final double lat, lng, distance;

        Place(String name, double lat, double lng, double fromLat, double fromLng) {
            this.name = name;
            this.lat = lat;
            this.lng = lng;
            this.distance = distance(fromLat, fromLng, lat, lng);
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return "";
        }

        public String getCatalog() {
            return "";
        }

        public double getDistance() {
            return distance;
        }

        public double getLatitude() {
            return lat;
        }

        public double getLongitude() {
            return lng;
        }
    }
}
