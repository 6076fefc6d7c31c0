/*
 * Binds optional data to views, hiding a view with GONE when there is nothing to show so its space
 * collapses, and setting it VISIBLE otherwise.
 */
package com.tencent.PmdCampus.comm.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;

public class ViewFillUtils {

    /**
     * A null or empty url hides the image. Otherwise ImageLoader loads it, circular when isCircle
     * is true, with 0 as the third argument. VISIBLE is set explicitly so a view hidden by an
     * earlier call shows again.
     */
    public static void setAutoVisbleImageView(RequestManager with, ImageView imageView, String url, boolean isCircle) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            if (isCircle) {
                ImageLoader.loadCircleImage(with, url, 0, imageView);
            } else {
                ImageLoader.loadImage(with, url, 0, imageView);
            }
        }
    }

    /**
     * Only zero hides the text; any other value, negatives included, is shown in decimal, e.g. -3
     * shows "-3".
     */
    public static void setAutoVisibleText(TextView textView, int number) {
        if (number == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(number));
        }
    }

    /**
     * A null or empty string hides the view, but a string of spaces is not empty and is shown.
     */
    public static void setAutoVisibleText(TextView textView, String str) {
        if (TextUtils.isEmpty(str)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
        }
    }


}
