/*
 * Builds a popup of a praise label and a comment label; a tap closes the window and then calls
 * onPraise or onComment on the listener, if one is set. The content is built in init rather than
 * in the constructor, so init must run before show and before setPraiseText, which needs the
 * praise label that init keeps.
 */
package com.tencent.PmdCampus.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup beside a tweet with praise (or its undo) and comment. A choice closes it.
 */
public class TweetOperWindow extends PopupWindow {

    public interface OnTweetOperListener {
        void onPraise();

        void onComment();
    }

    /**
     * Kept because the labels are built in init, not in the constructor.
     */
    private final Context context;
    private OnTweetOperListener listener;
    private TextView praiseView;

    public TweetOperWindow(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Each call builds a new content view and replaces praiseView, so later setPraiseText calls
     * reach only the newest label.
     */
    public void init() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        praiseView = item("赞", true);
        layout.addView(praiseView);
        layout.addView(item("评论", false));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private TextView item(String text, final boolean praise) {
        TextView view = new TextView(context);
        view.setText(text);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    if (praise) {
                        listener.onPraise();
                    } else {
                        listener.onComment();
                    }
                }
            }
        });
        return view;
    }

    public void setOnTweetOperListener(OnTweetOperListener listener) {
        this.listener = listener;
    }

    /**
     * Relabels only the praise item; a tap on it still calls onPraise. praiseView is null until
     * init has run.
     */
    public void setPraiseText(String text) {
        praiseView.setText(text);
    }

    /**
     * True while the window is on its way in or out; without animations it never is.
     */
    public boolean isBusy() {
        return false;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
