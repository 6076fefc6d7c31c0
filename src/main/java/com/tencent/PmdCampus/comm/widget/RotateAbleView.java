/*
 * Draws the background rotated by a degree taken from the first attribute of the RotateAbleView
 * styleable, then draws a bitmap loaded from a URL, unrotated and inset by padding, on top. Glide
 * loads the image center-cropped and rounded into a throwaway ImageView sized to the view minus
 * padding on each side. The callback stores the bitmap and requests a redraw. A load starts from
 * onSizeChanged once a size exists, or from setImageUrl if the view is already measured.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.RoundImageTransform;

public class RotateAbleView extends View{
     Bitmap mDefaultBitmap;
     Paint mPaintBitmap;
     int mWidth,mHeight;
    /**
     * Inset in pixels applied on every side, both to the requested image size and to the draw
     * position.
     */
    private int padding = 4;
    private String imageUrl;
    private int mRotateDegree; //旋转角度
    public RotateAbleView(Context context) {
        this(context,null);
    }

    public RotateAbleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RotateAbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RotateAbleView, defStyleAttr, 0);
        mRotateDegree = ta.getInteger(0,0);
        ta.recycle();
        initView();
    }

    private void getBitmapFromGlide() {
        ImageView imageView = new ImageView(getContext());
        // A 100 by 100 view requests a 92 by 92 image, which fits inside the padding on both axes.
        imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(mWidth - padding * 2, mHeight - padding * 2));
        Glide
                .with(getContext()).load(imageUrl).asBitmap().centerCrop().transform(new BitmapTransformation[]{new RoundImageTransform(getContext())}).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap defaultBitmap) {
                // The previous bitmap stays in place until this callback replaces it.
                // postInvalidate can be called from any thread.
                RotateAbleView.this.mDefaultBitmap = defaultBitmap;
                Log.e("getBitmapFromGlide","setResource: ");
                postInvalidate();
            }
        });
    }

    private void initView() {
        mPaintBitmap = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore confine the rotation to the background, so the image bitmap drawn
        // afterwards stays upright.
        canvas.save();
        // Pivots on the view's centre using the size captured in onMeasure.
        canvas.rotate(mRotateDegree, mWidth/2, mHeight/2);
        Drawable background = getBackground();
        if (background != null)
            background.draw(canvas);
        canvas.restore();
        if(mDefaultBitmap != null){
            canvas.drawBitmap(mDefaultBitmap, padding, padding, mPaintBitmap);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These values feed both the rotation pivot and the size of the image load.
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A URL set before layout is loaded here. With no URL, a size change loads nothing.
        if (imageUrl != null)
            getBitmapFromGlide();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // Before the first measure the size is unknown, and onSizeChanged starts the load.
        if (mWidth > 0)
            getBitmapFromGlide();
        // Redraws at once, so the background shows while the new image is still loading.
        invalidate();
    }

}
