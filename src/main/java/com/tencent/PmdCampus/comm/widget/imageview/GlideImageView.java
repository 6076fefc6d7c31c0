/*
 * An ImageView that loads images from URLs through a Glide RequestManager. The manager is either
 * one set with setRequestManager or, when none is set, one resolved from the view's context on
 * each call. setImageUrl sends the URL through that manager and has the result decoded as a bitmap
 * into this view.
 */
package com.tencent.PmdCampus.comm.widget.imageview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideImageView extends ImageView {
    /**
     * Null until setRequestManager stores one; every load reads it through getRequestManager.
     */
    private RequestManager mRequestManager;

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four-argument ImageView constructor exists only from API 21, so this constructor may
     * only be called on Lollipop or later; the annotation only silences the lint check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Until a manager is set, this returns Glide.with(getContext()) without storing it, so every call
     * asks Glide.with again.
     */
    public RequestManager getRequestManager() {
        if (mRequestManager == null) {
            return Glide.with(getContext());
        }
        return mRequestManager;
    }

    /**
     * Passing null makes getRequestManager fall back to Glide.with again.
     */
    public void setRequestManager(RequestManager manager) {
        if (mRequestManager != manager) {
            mRequestManager = manager;
        }
    }

    public void setImageUrl(String url) {
        // asBitmap makes Glide decode the resource as a single Bitmap, and into(this) binds the
        // request to this view, replacing any earlier Glide request on it.
        getRequestManager().load(url).asBitmap().into(this);
    }

    public void setImageUrlRound(String url) {

    }

    public void setImageUrlRound(String url, float roundPixel) {

    }

    public void setImageUrlBlur(String url) {

    }

    public void setImageUrlBlur(String url, double sampling) {

    }
}
