/*
 * Image view for cropping: the user pans, pinches and double-taps the image, and captureBitmap
 * cuts out a window inset by horizontalPadding on each side, width * ratio - 2 * horizontalPadding
 * tall and centred vertically. Every transform accumulates in one Matrix applied through
 * setImageMatrix, and after each change fixTranslation pulls the image edges back so the image
 * keeps covering the window. The initial fit and the zoom limits are computed once, on the first
 * global layout that has a drawable, so setHorizontalPadding and setRadio must be called before
 * that layout. Touch events first go to a double-tap detector, then to the scale detector and the
 * drag logic in onTouch.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set in onGlobalLayout to the initial fit scale; it is the lower limit for pinching and the
     * target when double-tapping out.
     */
    private float minScale                = 1.0f;
    /**
     * maxScale is static, so it is shared by every instance and holds the value from the most
     * recent first layout. Each instance keeps its own limits in viewMaxScale, midScale and
     * minScale.
     */
    public static float maxScale          = 4.0f;
    private float viewMaxScale            = 4.0f;
    private float midScale                = 2.0f;
    /**
     * Cleared after the first successful init and never set again, so a drawable set later does
     * not recompute the fit.
     */
    private boolean needsInit             = true;
    /**
     * Blocks a new double-tap zoom until the running ZoomAnimator reaches its target.
     */
    private boolean animating;

    private boolean dragging;
    private float lastFocusX;
    private float lastFocusY;
    /**
     * Nothing in this class assigns touchSlop, so it stays 0 and any movement counts as past the
     * slop.
     */
    private int touchSlop;

    /**
     * The pointer count from the previous event; a change resets the drag baseline so the focus
     * point does not jump.
     */
    private int pointerCount;
    private int horizontalPadding;                                   // 水平方向与View的边距
    private int verticalPadding;
    private float ratio = 1;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector = null;
    private final Matrix matrix           = new Matrix();
    /**
     * Scratch array filled by getScale.
     */
    private final float[] matrixValues    = new float[9];

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);

        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onDoubleTap(MotionEvent e) {
                if (!ZoomImageView.this.animating) {
                    float x = e.getX();
                    float y = e.getY();

                    // A double tap toggles the zoom: below midScale it zooms in to midScale around
                    // the tap point, otherwise it zooms back out to minScale. The 16 ms delay is
                    // roughly one frame.
                    if (ZoomImageView.this.getScale() < ZoomImageView.this.midScale) {

                        ZoomImageView.this.postDelayed(new ZoomAnimator(ZoomImageView.this.midScale, x, y), 16);
                        ZoomImageView.this.animating = true;
                    } else {
                        ZoomImageView.this.postDelayed(new ZoomAnimator(ZoomImageView.this.minScale, x, y), 16);
                        ZoomImageView.this.animating = true;
                    }
                }
                return true;
            }
        });
        this.scaleDetector = new ScaleGestureDetector(context, this);
        this.setOnTouchListener(this);
    }

    // 测试：判断是否已经超过TouchSlop
    private boolean exceedsTouchSlop(float dx, float dy) {
        // Compares the straight-line distance of the move with the slop.
        return Math.sqrt(dx * dx + dy * dy) >= this.touchSlop;
    }

    // 当matrix上下左右未到边时修正
    private void fixTranslation() {
        RectF rect = getMatrixRectF();
        float deltaX = 0.0F;
        float deltaY = 0.0F;
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Each axis is corrected only when the image at least spans the window on that axis, with
        // 0.01 px of tolerance for float rounding. With the window's left edge at 20 and rect.left
        // at 35, deltaX = -15 closes the gap.
        boolean fits = rect.width() + 0.01D >= viewWidth - horizontalPadding * 2;

        if (fits) {
            if (rect.left > horizontalPadding) {
                deltaX = -rect.left + horizontalPadding;
            }
            if (rect.right < viewWidth - horizontalPadding) {
                deltaX = viewWidth - horizontalPadding - rect.right;
            }
        }

        fits = rect.height() + 0.01D >= viewHeight - verticalPadding * 2;
        if (fits) {
            if (rect.top > verticalPadding) {
                deltaY = -rect.top + verticalPadding;
            }
            if (rect.bottom < viewHeight - verticalPadding) {
                deltaY = viewHeight - verticalPadding - rect.bottom;
            }
        }

        this.matrix.postTranslate(deltaX, deltaY);
    }

    // 获取图片显示范围矩形
    private RectF getMatrixRectF() {
        Matrix matrix = this.matrix;
        RectF rect = new RectF();
        Drawable d = getDrawable();

        if (null != d) {
            // Mapping the drawable's intrinsic bounds through the matrix gives its on-screen
            // rectangle; with no drawable the result is an empty rect.
            rect.set(0.0F, 0.0F, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }

        return rect;
    }

    // 获取裁剪后的图片
    public Bitmap captureBitmap() {

        // The whole view is drawn into an RGB_565 bitmap, which has no alpha, and the window is
        // cropped out of it.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        draw(new Canvas(bitmap));

        // null is returned for a negative padding or crop width, after the full bitmap has already
        // been drawn.
        if (horizontalPadding < 0 || verticalPadding < 0 || getWidth() - horizontalPadding * 2 < 0) {
            return null;
        }

        // With width 720, padding 40 and ratio 1, the crop is 640 x 640 starting at (40,
        // verticalPadding).
        return Bitmap.createBitmap(bitmap, horizontalPadding, verticalPadding, getWidth() - horizontalPadding * 2, (int)(getWidth() * ratio - horizontalPadding * 2));
    }


    public final float getScale() {
        this.matrix.getValues(this.matrixValues);
        // Index 0 is the X scale. It equals the overall scale because only equal-factor postScale
        // and postTranslate are ever applied to the matrix.
        return this.matrixValues[0];
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered while the view is attached and removed on detach.
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    // 图片的初始缩放和移动
    public void onGlobalLayout() {
        if (needsInit) {

            Drawable drawable = getDrawable();
            if (drawable != null) {
                // 图片Y轴方向上下边距
                verticalPadding = (int)((getHeight() - (getWidth() * ratio - horizontalPadding * 2)) / 2);

                int viewWidth = getWidth();
                int viewHeight = getHeight();

                int drawableWidth = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();


                // The scale stays 1 when the image is larger than the window on both axes. A
                // narrow, tall image is fitted to the width and a short, wide one to the height.
                // When both sides are smaller, the larger ratio is used: a 300 x 500 image in a
                // 640 x 640 window gets max(2.133, 1.28) = 2.133.
                float scale = 1.0f;

                // 宽不够，缩放图片宽至裁剪宽
                if (drawableWidth < getWidth() - horizontalPadding * 2 && drawableHeight > getHeight() - verticalPadding * 2) {
                    scale = (getWidth() * 1.0f - horizontalPadding * 2) / drawableWidth;
                }
                // 高不够，缩放图片高至裁剪高
                if (drawableHeight < getHeight() - verticalPadding * 2 && drawableWidth > getWidth() - horizontalPadding * 2) {
                    scale = (getHeight() * 1.0f - verticalPadding * 2) / drawableHeight;
                }
                // 上述情况的叠加，就是都不够
                if (drawableWidth < getWidth() - horizontalPadding * 2 && drawableHeight < getHeight() - verticalPadding * 2) {
                    scale = Math.max((getWidth() * 1.0f - horizontalPadding * 2) / drawableWidth, (getHeight() * 1.0f - verticalPadding * 2) / drawableHeight) ;
                }

                minScale = scale;
                midScale = scale * 2;
                // maxScale is static and shared, so it takes the most recent instance's value;
                // this view's own limit is viewMaxScale.
                maxScale = scale * 4;
                viewMaxScale = scale * 4;

                // The image is first translated so it is centred, then scaled about the view
                // centre, so it stays centred after scaling.
                matrix.postTranslate((viewWidth - drawableWidth) / 2, (viewHeight - drawableHeight) / 2);
                matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
                setImageMatrix(matrix);
                needsInit = false;
            }
        }
    }

    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();

        // A pinch applies only when zooming in below the maximum or out above the minimum.
        if ((this.getDrawable() != null)
                && ((scale < this.viewMaxScale) && (scaleFactor > 1.0f) || (scale > this.minScale)
                        && (scaleFactor < 1.0f))) {

            // The factor is clamped so the result lands exactly on a limit. At scale 1.5 with
            // minimum 1, a factor of 0.5 would give 0.75, so it becomes 1 / 1.5 and the scale ends
            // at 1.
            float newFactor = this.minScale / scale;
            if (scaleFactor * scale < this.minScale) {
                scaleFactor = newFactor;
            }
            if (scaleFactor * scale > this.viewMaxScale) {
                scaleFactor = this.viewMaxScale / scale;
            }
            this.matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            fixTranslation();
            setImageMatrix(matrix);
        }
        return true;
    }

    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector) {}

    // 匀速动画
    private class ZoomAnimator implements Runnable {
        private float focusX;
        private float focusY;
        private float targetScale;
        private float scaleStep;

        public ZoomAnimator(float targetScale, float focusX, float focusY) {
            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;
            if (getScale() < this.targetScale) {
                // Each frame scales by 7%, multiplicatively, so going from 1 to 2 takes 11 frames
                // (1.07^11 ≈ 2.105).
                this.scaleStep = 1.07f;
            } else {
                this.scaleStep = 0.93f;
            }
        }

        public void run() {
            ZoomImageView.this.matrix.postScale(scaleStep, scaleStep, focusX, focusY);
            fixTranslation();
            setImageMatrix(matrix);

            float scale = ZoomImageView.this.getScale();

            // The animation keeps stepping until it reaches or passes the target.
            if( (scaleStep > 1.0F && scale < targetScale) || (scaleStep < 1.0F && targetScale < scale) ) {
                ZoomImageView.this.postDelayed(this,16);
            }else{
                // Any overshoot is corrected: at 2.105 with target 2, scaleFix ≈ 0.95 lands
                // exactly on 2.
                float scaleFix = targetScale / scale;
                ZoomImageView.this.matrix.postScale(scaleFix, scaleFix, this.focusX, this.focusY);
                fixTranslation();
                setImageMatrix(matrix);
                ZoomImageView.this.animating = false;
            }

        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        // A consumed double tap skips scaling and dragging for this event.
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        }

        this.scaleDetector.onTouchEvent(event);

        int count = event.getPointerCount();
        float sumX = 0.0F;
        float sumY = 0.0F;

        for (int i = 0; i < count; i++) {
            sumX += event.getX(i);
            sumY += event.getY(i);
        }

        // 获取接触点坐标
        float focusX = sumX / count;
        float focusY = sumY / count;

        // 触点数发生改变时重置参数
        if (count != this.pointerCount) {
            this.dragging = false;
            this.lastFocusX = focusX;
            this.lastFocusY = focusY;
        }

        this.pointerCount = count;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.pointerCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // 实时重置变量
                float dx = focusX - this.lastFocusX;
                float dy = focusY - this.lastFocusY;
                // dragging becomes true once the move passes the slop and stays true until the
                // pointer count changes.
                if ((!this.dragging) && (this.dragging = this.exceedsTouchSlop(dx, dy))) {
                    ;
                }
                if (dragging) {
                    if (getDrawable() != null) {
                        RectF rect = getMatrixRectF();
                        // 如图片宽/高小于view框，将移动关闭
                        dx = rect.width() > getWidth() - horizontalPadding * 2 ? dx : 0.0F;
                        dy = rect.height() > getHeight() - verticalPadding * 2 ? dy : 0.0F;
                        this.matrix.postTranslate(dx, dy);
                        fixTranslation();
                        setImageMatrix(this.matrix);
                    }
                }
                this.lastFocusX = focusX;
                this.lastFocusY = focusY;
        }
        // The event is always consumed, so this listener handles every touch on the view.
        return true;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setRadio(float radio) {
        this.ratio = radio;
    }

}
