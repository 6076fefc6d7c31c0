/*
 * Cycles a TextSwitcher through an array of texts with push-up animations, switching at a fixed
 * interval. setTexts stores the array and either shows a single text directly or starts a Handler
 * loop. Each MSG_SWITCH_TEXT message advances currentIndex, sets the text and posts itself again.
 * Detaching from the window stops the loop.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.LogUtils;

public class CampusTextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Starts at -1 so the first switch shows index 0.
     */
    private int currentIndex = -1;
    private Context context;
    private Handler switchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SWITCH_TEXT:
                    currentIndex = nextIndex();
                    updateText();
                    switchHandler.sendEmptyMessageDelayed(MSG_SWITCH_TEXT, interval);
                    break;
            }
        }
    };
    private long interval;

    private CharSequence[] texts = new CharSequence[]{""};

    public CampusTextSwitchView(Context context) {
        this(context, null);
    }

    public CampusTextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSwitcher();
    }

    private void initSwitcher() {
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_out));
    }

    private int nextIndex() {
        int next = currentIndex + 1;
        // Wraps to the start: with 3 texts, index 2 gives 3 % 3 = 0. The modulo also copes with an
        // index left over from a longer earlier array, so with 2 texts an old index 4 gives 5 % 2
        // = 1.
        return next > texts.length - 1 ? next % texts.length : next;
    }

    private void updateText() {
        LogUtils.logDebug("CampusTextSwitchView", "updateText");
        setText(texts[currentIndex]);
    }

    /**
     * @param texts    need to show texts
     * @param interval to update text
     */
    public void setTexts(CharSequence[] texts, long interval) {
        this.texts = texts;
        // Any running loop stops first; an empty array shows nothing new and leaves the loop
        // stopped.
        switchHandler.removeMessages(MSG_SWITCH_TEXT);

        if (texts.length == 1) {
            setCurrentText(texts[0]);
        } else if (texts.length > 1) {
            this.interval = interval;
            // The first switch happens at once, and later ones every interval milliseconds.
            switchHandler.sendEmptyMessage(MSG_SWITCH_TEXT);
        }
    }

    @Override
    public View makeView() {
        // The switcher alternates between views built here; each shows one line cut off with an
        // ellipsis.
        TextView textView = new TextView(context);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        switchHandler.removeMessages(MSG_SWITCH_TEXT);
        LogUtils.logDebug("CampusTextSwitchView", "onDetachedFromWindow remove all messages");
    }

    private static final int MSG_SWITCH_TEXT = 1; // switch text after some time
}
