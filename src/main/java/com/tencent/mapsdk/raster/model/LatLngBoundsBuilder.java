/*
 * Builds a latitude/longitude box from points passed to include, then build turns the current
 * extremes into LatLngBounds. Latitude grows as a plain min/max, while the longitude span grows
 * toward whichever edge is nearer and may cross the 180th meridian. Alongside it sit static
 * helpers: a spherical distance, little-endian int reading and writing, bitmap scaling and asset
 * loading, string joining, nine-patch padding extraction, and the point-on-segment test that
 * Polygon.contains uses.
 */
package com.tencent.mapsdk.raster.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 用来构建LatLngBounds，可以通过调用 include 来添加坐标点，再调用 build 得到范围。
 */
public final class LatLngBoundsBuilder {
    /**
     * Latitudes start at +infinity and -infinity so the first include replaces both; NaN
     * longitudes mark a builder with no points yet.
     */
    double minLatitude;
    double maxLatitude;
    double westLongitude;
    double eastLongitude;

    public LatLngBoundsBuilder() {

        this.minLatitude = Double.POSITIVE_INFINITY;
        this.maxLatitude = Double.NEGATIVE_INFINITY;
        this.westLongitude = Double.NaN;
        this.eastLongitude = Double.NaN;
    }

    /**
     * 构建LatLngBounds
     * 
     * @return 构建的LatLngBounds
     */
    public LatLngBounds build() {
        // If include was never called, the corners are built from the infinite latitudes and NaN
        // longitudes as they stand.
        final LatLng southwest = new LatLng(minLatitude, westLongitude);
        final LatLng northeast = new LatLng(maxLatitude, eastLongitude);

        return new LatLngBounds(southwest, northeast);
    }

    /**
     * 根据浮点型的经纬度坐标，来获取两者间的距离
     * 
     * @param src 原点坐标
     * @param dst 目标点坐标
     */
    public static double distance(LatLng src, LatLng dst) {
        double lngLeft = src.getLongitude(), latLeft = src.getLatitude();
        double lngRight = dst.getLongitude(), latRight = dst.getLatitude();
        // Math.sin and Math.cos take radians, so each degree value is scaled by the same factor
        // first.
        double lngA = lngLeft * 0.01745329251994329;
        double latA = latLeft * 0.01745329251994329;
        double lngB = lngRight * 0.01745329251994329;
        double latB = latRight * 0.01745329251994329;
        double sinLngA = Math.sin(lngA), sinLatA = Math.sin(latA), cosLngA = Math.cos(lngA), cosLatA = Math.cos(latA);
        double sinLngB = Math.sin(lngB), sinLatB = Math.sin(latB), cosLngB = Math.cos(lngB), cosLatB = Math.cos(latB);
        double pA[] = new double[3];
        double pB[] = new double[3];
        // pA and pB are the two points as unit vectors (x, y, z). Their straight-line distance is
        // a chord, asin of half the chord is half the central angle, and the final factor scales
        // that to a length. Identical points give 0.
        pA[0] = cosLngA * cosLatA;
        pA[1] = cosLatA * sinLngA;
        pA[2] = sinLatA;
        pB[0] = cosLatB * cosLngB;
        pB[1] = cosLatB * sinLngB;
        pB[2] = sinLatB;
        // 单位球上的弦长换算为地表弧长
        return Math.asin(Math.sqrt((pA[0] - pB[0]) * (pA[0] - pB[0]) + (pA[1] - pB[1]) * (pA[1] - pB[1])
                + (pA[2] - pB[2]) * (pA[2] - pB[2])) / 2.0) * 1.27420015798544E07;
    }

    /**
     * 按照小字节序读取整数
     * 
     * @param data
     * @param offset
     * @return
     */
    public static int readIntLE(byte[] data, int offset) {
        // Masking each byte with 0xff stops sign extension from spilling into higher bits; the
        // byte at offset is the lowest. Bytes 0x01, 0x02, 0, 0 give 513. offset + 3 must lie
        // inside data.
        int i = data[offset] & 0xff | (data[offset + 1] & 0xff) << 8
                | (data[offset + 2] & 0xff) << 16 | (data[offset + 3] & 0xff) << 24;
        return i;
    }

    /**
     * 缩放一张图
     * 
     * @param bitmap
     * @param scale
     * @return
     */
    public final static Bitmap scaleBitmap(Bitmap bitmap, float scale) {

        if (bitmap == null) {
            return null;
        }

        // The int cast truncates, so a 101-pixel side at scale 0.5 becomes 50.
        int newWidth = (int) (bitmap.getWidth() * scale);
        int newHeight = (int) (bitmap.getHeight() * scale);

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * 加载assets下的图片
     * 
     * @param file 图片
     * @return bitmap 成功则返回图片对象
     */
    public final static Bitmap loadAssetBitmap(final String file) {
        Bitmap bitmap = null;

        try {
            // The image is looked up on the class path under /assets/. Any exception, including
            // closing a null stream when the resource is missing, makes the method return null.
            InputStream open = BitmapDescriptorFactory.class.getResourceAsStream("/assets/" + file);
            bitmap = BitmapFactory.decodeStream(open);
            open.close();
        } catch (Exception e) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * 用来减少冗余代码
     * 
     * @param name
     * @param value
     * @return
     */
    public final static String formatPair(String name, Object value) {
        // String.valueOf prints null as the text null, so ("id", null) gives id=null.
        return name + "=" + String.valueOf(value);
    }

    /**
     * 用于连接参数集合
     * 
     * @param params
     * @return
     */
    public final static String joinWithCommas(String... params) {
        StringBuilder queryBuilder = new StringBuilder();
        int count = 0;
        // A comma follows every item except the last, so ("a","b","c") gives a,b,c; no arguments
        // give an empty string.
        for (String str : params) {
            queryBuilder.append(str);
            if (count != params.length - 1) {
                queryBuilder.append(",");
            }

            count++;
        }

        return queryBuilder.toString();
    }

    /**
     * 计算九宫图片的伸缩信息
     */
    public final static void applyNinePatchPadding(Bitmap bitmap, byte[] data) {
        // Scans the bottom marker row and the right marker column and writes the marked padding
        // into data as little-endian ints at offsets 12, 16, 20 and 24, so data needs at least 28
        // bytes. Only pixels exactly equal to opaque black count as markers; if none is found,
        // those offsets keep their old values.
        int length = bitmap.getWidth() - 2;
        int[] pixels = new int[length];
        // The bottom row is read from x = 1 for width - 2 pixels, which skips the corner pixel at
        // each end.
        bitmap.getPixels(pixels, 0, pixels.length, 1, bitmap.getHeight() - 1, pixels.length, 1);

        for (int i = 0; i < pixels.length; i++) {
            if (0xff000000 == pixels[i]) {
                putIntLE(data, 12, i);
                break;
            }
        }

        for (int i = pixels.length - 1; i >= 0; i--) {
            if (0xff000000 == pixels[i]) {
                // 右 = 总宽度 - 右标记 - 左标记之间的图像本身
                putIntLE(data, 16, pixels.length - i - 2);
                break;
            }
        }

        {
            length = bitmap.getHeight() - 2;
            pixels = new int[length];
            // The right column is read one pixel per row starting at y = 0; its first and last
            // markers go to offsets 20 and 24 by the same rules.
            bitmap.getPixels(pixels, 0, 1, bitmap.getWidth() - 1, 0, 1, pixels.length);

            for (int i = 0; i < pixels.length; i++) {
                if (0xff000000 == pixels[i]) {
                    putIntLE(data, 20, i);
                    break;
                }
            }

            for (int i = pixels.length - 1; i >= 0; i--) {
                if (0xff000000 == pixels[i]) {
                    // 底 = 总高度 - 下标记 - 顶标记之间的图像本身
                    putIntLE(data, 24, pixels.length - i - 2);
                    break;
                }
            }
        }

    }

    /**
     * Writes the lowest byte first, the same order readIntLE reads and putIntLE stores.
     */
    public final static void writeInt(OutputStream os, int v) throws IOException {
        os.write((v >> 0) & 0xff);
        os.write((v >> 8) & 0xff);
        os.write((v >> 16) & 0xff);
        os.write((v >>> 24));
    }

    /**
     * 按照小字节序写入整数
     * 
     * @param data
     * @param offset
     * @param value
     */
    private static void putIntLE(byte[] data, int offset, int value) {
        // Each cast keeps the low 8 bits of its shift; offset + 3 must lie inside data.
        data[offset] = (byte) (value >> 0);
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }

    /**
     * 判断点是否在线段（两点确定）上
     * 
     * @param x
     * @param y
     * @param sx
     * @param sy
     * @param ex
     * @param ey
     * @return
     */
    public static boolean isOnSegment(double x, double y, double sx, double sy, double ex, double ey) {
        // 判断在直线上
        final double eps = 1e-09;
        // This cross product is near zero only when the point and both ends are collinear; for
        // (1,1) and segment (0,0)-(2,2) it is (0-1)(2-1) - (2-1)(0-1) = 0.
        double numerator = (sx - x) * (ey - y) - (ex - x) * (sy - y);
        if (!(Math.abs(numerator) < eps)) {
            return false;
        }

        // 判断在小区域内
        if (!((x - sx) * (x - ex) <= 0.0) || !((y - sy) * (y - ey) <= 0.0)) {
            return false;
        }

        // Both products at most zero puts the point between the ends in x and y, ends included:
        // (1,1) gives (1-0)(1-2) = -1, while the collinear (3,3) fails.
        return true;
    }

    /**
     * 包含一个坐标点
     * 
     * @param latLng 坐标点
     * @return LatLngBoundsBuilder
     */
    public LatLngBoundsBuilder include(LatLng latLng) {
        // Latitudes never wrap, so min and max suffice.
        minLatitude = Math.min(minLatitude, latLng.getLatitude());
        maxLatitude = Math.max(maxLatitude, latLng.getLatitude());

        final double longitude = latLng.getLongitude();

        if (Double.isNaN(westLongitude)) {
            westLongitude = longitude;
            eastLongitude = longitude;
        } else {             
            // West above east means the span crosses the 180th meridian, so the point is inside
            // when it lies on either side: west 170, east -170 contains 175 and -175 but not 0.
            // Points already inside change nothing.
            if((westLongitude <= eastLongitude ? westLongitude <= longitude
                    && longitude <= eastLongitude : westLongitude <= longitude
                    || longitude <= eastLongitude)){
                return this;
            }
            // Otherwise the edge that LatLngBounds reports as nearer moves to the point; on a tie
            // the east edge moves.
            if (LatLngBounds.westDistance(westLongitude, longitude) < LatLngBounds.eastDistance(eastLongitude,
                    longitude)) {
                westLongitude = longitude;
            } else {
                eastLongitude = longitude;
            }
        }

        return this;
    }
}
