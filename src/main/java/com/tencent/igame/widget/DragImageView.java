/*
 * Zooms and pans itself from its own touch events: a two-finger pinch sets scaleX and scaleY
 * within 1 to MAX_SCALE, and one finger moves the translation only while zoomed. Each change goes
 * through clampTranslation, which uses the size set by setScreen_W and setScreen_H, or the view's
 * own size while those are 0.
 */
package com.tencent.igame.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image that two fingers zoom (1x to 4x) and one finger drags while zoomed, kept within the
 * screen size the page sets.
 */
public class DragImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private Activity activity;
    private int screenW;
    private int screenH;
    private float startDistance;
    private float startScale = 1f;
    private float lastX;
    private float lastY;

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setScreen_W(int screenW) {
        this.screenW = screenW;
    }

    public void setScreen_H(int screenH) {
        this.screenH = screenH;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    // getX is in the view's unscaled coordinates, so multiplying by the current
                    // scale gives the finger distance on screen.
                    startDistance = distance(event) * getScaleX();
                    startScale = getScaleX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    // The new scale is the start scale times the ratio of on-screen finger
                    // distances: starting at 1x, fingers moving from 200 px to 300 px apart give
                    // 1.5x, capped at 4x and floored at 1x.
                    float scale = Math.max(1f, Math.min(MAX_SCALE, startScale * distance(event) * getScaleX() / startDistance));
                    setScaleX(scale);
                    setScaleY(scale);
                    clampTranslation();
                } else if (event.getPointerCount() == 1 && getScaleX() > 1f) {
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                    clampTranslation();
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Clearing startDistance stops the pinch until a new second finger lands.
                startDistance = 0;
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                // getRawX belongs to pointer 0; adding the remaining finger's offset from it,
                // scaled to screen pixels, estimates where that finger is, so the next one-finger
                // move does not jump.
                lastX = event.getRawX() + (event.getX(keep) - event.getX(0)) * getScaleX();
                lastY = event.getRawY() + (event.getY(keep) - event.getY(0)) * getScaleY();
                break;
            default:
                break;
        }
        return true;
    }

    /** A zoomed image may move by at most the part that overflows the screen. */
    private void clampTranslation() {
        float w = screenW > 0 ? screenW : getWidth();
        float h = screenH > 0 ? screenH : getHeight();
        // With the default centre pivot, each side overflows by half the extra size: width 1080,
        // screen 1080 and scale 2 give a limit of ±540; a negative limit becomes 0, which holds
        // the image centred.
        float maxX = (getWidth() * getScaleX() - w) / 2f;
        float maxY = (getHeight() * getScaleY() - h) / 2f;
        setTranslationX(Math.max(-Math.max(0, maxX), Math.min(Math.max(0, maxX), getTranslationX())));
        setTranslationY(Math.max(-Math.max(0, maxY), Math.min(Math.max(0, maxY), getTranslationY())));
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
