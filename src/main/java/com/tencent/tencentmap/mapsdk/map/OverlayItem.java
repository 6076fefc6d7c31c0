/*
 * Builds marker options from a GeoPoint given in E6 microdegrees, converting it to a LatLng in
 * degrees. One constructor keeps the default icon, anchored at its horizontal middle and full
 * height. The other renders a Drawable into a Bitmap icon anchored at its centre. Both make the
 * marker draggable, and setDragable can change that later on the same options object.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.tencent.mapsdk.internal.LatLngE6;
import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;

/**
 * 覆盖物项，包含了覆盖物的一些基本信息
 */
public class OverlayItem {

    private MarkerOptions markerOptions;

    public OverlayItem(final GeoPoint geoPoint, final String title, final String snippet) {
        LatLngE6 mc = new LatLngE6(geoPoint.getLatitudeE6(), geoPoint.getLongitudeE6());
        // Dividing by the double 1E6 keeps the fraction: 39915000 gives 39.915.
        double markLat = mc.latitudeE6 / 1E6;
        double markLng = mc.longitudeE6 / 1E6;
        // The anchor fractions (0.5, 1) differ from the (0.5, 0.5) used by the Drawable
        // constructor.
        setMarkerOptions(new MarkerOptions().anchor(0.5f, 1)
                .position(new LatLng(markLat, markLng)).title(title).snippet(snippet)
                .draggable(true));
    }

    public OverlayItem(final GeoPoint geoPoint, final String title, final String snippet,
            final Drawable drawable) {
        int lat = geoPoint.getLatitudeE6();
        int lng = geoPoint.getLongitudeE6();
        LatLngE6 mc = new LatLngE6(lat, lng);
        double markLat = mc.latitudeE6 / 1E6;
        double markLng = mc.longitudeE6 / 1E6;
        MarkerOptions mMarkOpt = new MarkerOptions().anchor(0.5f, 0.5f)
                .position(new LatLng(markLat, markLng)).title(title).snippet(snippet);

        // A drawable that is not opaque needs an alpha channel, so it gets ARGB_8888, while an
        // opaque one uses the smaller RGB_565.
        Bitmap.Config config =
                (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        // Intrinsic width and height must be positive, because createBitmap throws for sizes of
        // zero or less. A drawable with no intrinsic size reports -1 and would fail here.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        // A Drawable paints only inside its bounds, so they are set to the full bitmap before
        // draw.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        BitmapDescriptor descriptor = new BitmapDescriptor(bitmap);
       setMarkerOptions(mMarkOpt.icon(descriptor).draggable(true));
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }
    
    public void setDragable(boolean b){
    	// This mutates the stored options in place. Both constructors set them, but it throws if
    	// setMarkerOptions(null) was called first.
    	markerOptions.draggable(b);
	}

	public void setMarkerOptions(MarkerOptions markerOptions) {
		this.markerOptions = markerOptions;
	}
}
