/*
 * An ImageButton that turns a press into a platform drag. On ACTION_DOWN, no more than once per
 * second, it marks itself pressed, notifies the listener and bounces when one is set, then starts
 * a drag with a text/plain clip and a 1×1 blank shadow. Move events go to the listener, and
 * ACTION_UP clears the pressed state and reports a release. Every event is also fed to a
 * GestureDetector whose listener overrides nothing, and the view consumes all touches.
 */
package com.tencent.PmdCampus.comm.widget.record;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.tencent.PmdCampus.comm.utils.Technique;

public class RecordIndicator extends ImageButton {

    private GestureDetector gestureDetector2;
    /**
     * Wall-clock time in ms of the last drag started. ACTION_DOWN compares against it to throttle
     * drags.
     */
    private long lastDragTime;
    /**
     * Holds the IndicatorActionListener given to setIndicatorActionListener. It may be null, so
     * every call site checks it.
     */
    private IndicatorActionListener gestureDetector;

    public RecordIndicator(Context context) {
        super(context);
        initGestureDetector();
    }

    public RecordIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public RecordIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector2 = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        });
    }

    /**
     * Also reached from RecordView's synthetic ACTION_UP at drag end. From this class, release is
     * always reported with isCanceled false.
     */
    public void resetPressed() {
        setPressed(false);
        if (gestureDetector != null)
            gestureDetector.onIndicatorRelease(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long now = System.currentTimeMillis();
                // 两次拖动之间至少间隔 1 秒
                if (now - lastDragTime > 1000) {
                    setPressed(true);
                    if (gestureDetector != null) {
                        gestureDetector.onIndicatorPressed();
                        Technique.BOUNCE_OBJECT.playOn(this);
                    }

                    ClipData.Item item = new ClipData.Item("Tag");
                    // The text/plain MIME type is what RecordView's ACTION_DRAG_STARTED check
                    // accepts.
                    // The shadow is a blank view; it needs a positive size, else the drag throws.
                    View shadow = new View(getContext());
                    shadow.layout(0, 0, 1, 1);
                    startDrag(new ClipData("IMAGEVIEW_TAG", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item), new DragShadowBuilder(shadow), null, 0);
                    // Set only after startDrag, so a failed or skipped drag does not restart the
                    // one-second window.
                    lastDragTime = now;
                }
                break;
            case MotionEvent.ACTION_UP:
                resetPressed();
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureDetector != null) {
                    gestureDetector.onIndicatorMove(ev);
                }
                break;
            default:
                break;
        }

        gestureDetector2.onTouchEvent(ev);
        // Returning true for every action claims the whole gesture, so the later events of the
        // same gesture come back to this view.
        return true;
    }

    public void setIndicatorActionListener(IndicatorActionListener gestureListener) {
        this.gestureDetector = gestureListener;
    }

    public interface IndicatorActionListener {
        void onIndicatorPressed();

        void onIndicatorMove(MotionEvent motionEvent);

        void onIndicatorRelease(boolean isCanceled);
    }
}
