/*
 * Shared link movement method that opens web links in WebActivity only on a short tap and lets
 * other clickable spans run their own onClick. onTouchEvent maps each down or up touch to a
 * character offset, records the time on down and acts on up.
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

public class CampusLinkMovementMethod extends LinkMovementMethod {
    private static CampusLinkMovementMethod sInstance;
    /**
     * One field on the shared instance, so every TextView using it reads the last down time any of
     * them recorded.
     */
    private long mStartTime;

    public static CampusLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CampusLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Moves touch coordinates into the text layout's space: padding removed, scroll added.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);


            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            // No span under the touch, like any action other than down or up, returns false and
            // leaves the event unconsumed.
            if (links.length == 0) {
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                // Non-URL spans yield an empty string and fall through to their onClick; a URL
                // span held 700 ms opens nothing, yet the up is still consumed.
                String url = links[0] instanceof URLSpan ? ((URLSpan) links[0]).getURL() : "";
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("www")) {
                    // only a short tap opens the web page
                    if (System.currentTimeMillis() - mStartTime < 500) {
                        WebActivity.WebParam webParam = new WebActivity.WebParam(((URLSpan) links[0]).getURL());
                        WebActivity.launchMe(widget.getContext(), webParam);
                    }
                } else {
                    links[0].onClick(widget);
                }
            } else {
                mStartTime = System.currentTimeMillis();
            }
            return true;
        } else {
            return false;
        }
    }
}
