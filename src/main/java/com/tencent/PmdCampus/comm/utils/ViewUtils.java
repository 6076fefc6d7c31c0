/*
 * Binds strings and images to views. A view is set GONE when its content is null or empty and back
 * to VISIBLE otherwise, so a reused view shows again after being hidden.
 */
package com.tencent.PmdCampus.comm.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.emoji.EmojiManager;

public class ViewUtils {
    public static void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
    public static void setTruncatedText(TextView textView, String text, int visibleLines) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // Keeps at most 100 characters per visible line. With visibleLines 2, a 350-character
            // text is cut to its first 200 before buildEmojiText gets it with 20.
            int end = text.length() > visibleLines * 100 ? visibleLines * 100 : text.length();
            String substring = text.substring(0, end);
            textView.setText(EmojiManager.getInstance(textView.getContext()).buildEmojiText(textView.getContext(), substring, 20));
        }
    }

    public static void loadImage(com.bumptech.glide.RequestManager requestManager, ImageView imageView, String path, boolean round) {
        if (TextUtils.isEmpty(path)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // round picks the rounded loader with placeholder; both loaders are passed 0 as their
            // third argument.
            if (round) GlideUtils.loadRoundedBitmapWithPlaceholder(requestManager, path, 0, imageView);
            else GlideUtils.loadImageNoAnimate(requestManager, path, 0, imageView);
        }
    }
}
