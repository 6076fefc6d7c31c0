/*
 * Single shared LinkMovementMethod that turns touches on link spans into actions. On down and up
 * it converts the touch point to a text offset and finds the clickable spans there. A down records
 * the time. An up opens WebActivity for http, https or www URLs only if it comes within 500 ms of
 * the down, and any other span runs its own onClick. The event is consumed only when a span lies
 * under the finger; the base class handler is never called.
 */
package com.tencent.PmdCampus.comm.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.tencent.PmdCampus.view.WebActivity;

/**
 * LinkMovementMethod处理页面跳转
 */
public class LinkClickMovementMethod extends LinkMovementMethod {

    /**
     * Shared by every TextView that uses getInstance, so lastClickTime is shared among them too.
     */
    private static LinkClickMovementMethod instance;

    private long lastClickTime;

    public static LinkClickMovementMethod getInstance() {
        if (null == instance) {
            instance = new LinkClickMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: e.g. a touch at x 50 with 10 px
            // left padding and 0 scroll maps to 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns the spans covering that offset; only the first one is
            // used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // A span that is not a URLSpan falls through to its own onClick.
                    String url = link[0] instanceof URLSpan ? ((URLSpan) link[0]).getURL() : "";
                    // Besides the two schemes, any URL that merely starts with "www" is also
                    // routed to WebActivity.
                    if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("www")) {
                        // 长时间点击不会响应
                        if ((System.currentTimeMillis() - lastClickTime) < 500) {
                            // Example: a down at time t and an up at t+300 ms opens the page, but
                            // an up at t+700 ms does nothing.
                            WebActivity.WebParam webParam = new WebActivity.WebParam(((URLSpan) link[0]).getURL());
                            WebActivity.launchMe(widget.getContext(), webParam);
                        }
                    } else {
                        // URLSpans with other schemes also land here and use their own onClick.
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // The time is recorded only when the down lands on a span, since this branch
                    // is inside the span check.
                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            }
        }
        return false;
    }

}
