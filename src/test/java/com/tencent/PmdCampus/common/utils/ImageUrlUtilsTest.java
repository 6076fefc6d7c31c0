/*
 * Checks how ImageUrlUtils sizes image URLs. URLs on HOST get one trailing size segment chosen by
 * a size index, and it replaces any segment already there. Other hosts pass through unchanged, and
 * null becomes an empty string. Remote URLs get exactly one imageView2 query parameter, which
 * later calls replace rather than add to, while local file paths are left as they are.
 */
package com.tencent.PmdCampus.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** How image URLs are sized before they are loaded: the size paths of the old image host and the imageView2 parameters. */
public class ImageUrlUtilsTest {

    /**
     * Only URLs starting with this prefix get a size segment; URLs anywhere else come back
     * unchanged.
     */
    private static final String HOST = "http://img.service.example/";

    @Test
    public void oldHostTakesOneSizeSuffixInPlaceOfAnyOther() {
        assertEquals(HOST + "abc/88", ImageUrlUtils.resizeImageUrl(HOST + "abc", 1)); // avatars
        assertEquals(HOST + "abc/220", ImageUrlUtils.resizeImageUrl(HOST + "abc/", 2)); // thumbnails
        assertEquals(HOST + "abc/420", ImageUrlUtils.resizeImageUrl(HOST + "abc/220", 3));
        assertEquals(HOST + "abc/1080", ImageUrlUtils.resizeImageUrl(HOST + "abc/88", 5));
        assertEquals("http://other.example/abc/220", ImageUrlUtils.resizeImageUrl("http://other.example/abc/220", 1));
        assertEquals("", ImageUrlUtils.resizeImageUrl(null, 1));
    }

    @Test
    public void cloudImagesGetOneImageViewParameterAndLocalFilesNone() {
        String url = "https://cdn.example/p/a.jpg";
        assertEquals(url + "?imageView2/1/w/80/h/60", ImageUrlUtils.toCropUrl(url, 80, 60));
        assertEquals(url + "?imageView2/2/w/300/h/200", ImageUrlUtils.toWidthHeightLimitedUrl(url, 300, 200));
        assertEquals(url + "?imageView2/2/h/240", ImageUrlUtils.toHeightLimitedUrl(url, 240));
        // a thumbnail opened full size: the old parameter is replaced, not stacked
        String thumb = ImageUrlUtils.toHeightLimitedUrl(url, 240);
        assertEquals(url, ImageUrlUtils.stripImageViewParams(thumb));
        assertEquals(url + "?imageView2/2/w/1080", ImageUrlUtils.toWidthLimitedUrl(thumb, 1080));
        // When the URL already has a query, the parameter is joined after it with &, so v=2 is
        // kept.
        assertEquals(url + "?v=2&imageView2/2/w/1080", ImageUrlUtils.toWidthLimitedUrl(url + "?v=2", 1080));

        assertEquals("/sdcard/DCIM/a.jpg", ImageUrlUtils.toCropUrl("/sdcard/DCIM/a.jpg", 80, 80));
        assertEquals("", ImageUrlUtils.toCropUrl(null, 80, 80));
    }
}
