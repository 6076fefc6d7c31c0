/*
 * Builds a popup of two text choices side by side, love first, and closes the window before
 * passing a tap on either to an OnLoveOrPassListener. It also keeps a dismissing flag: the dismiss
 * override raises it, and only the listener installed by initDismissListener lowers it again, so
 * what isDismissing reports depends on that call having been made.
 */
package com.tencent.PmdCampus.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small popup beside a popo's button with two choices, love and pass. A choice closes it.
 */
public class LoveOrPassWindow extends PopupWindow {

    /**
     * One of the two methods runs per tap, chosen by the love flag the label was built with;
     * neither runs while no listener is set.
     */
    public interface OnLoveOrPassListener {
        void onLoveClick();

        void onPassClick();
    }

    private OnLoveOrPassListener listener;
    private boolean dismissing;

    public LoveOrPassWindow(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(choice(context, "喜欢", true));
        layout.addView(choice(context, "略过", false));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private TextView choice(Context context, String text, final boolean love) {
        TextView view = new TextView(context);
        view.setText(text);
        // 10 dp in pixels, truncated toward zero: density 1.5 gives 15 px, 2.0 gives 20.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing comes before the callback, so the listener runs with the window already
                // dismissed.
                dismiss();
                if (listener != null) {
                    if (love) {
                        listener.onLoveClick();
                    } else {
                        listener.onPassClick();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Keeps isDismissing true from a dismiss until the window has gone.
     */
    public void initDismissListener() {
        // PopupWindow keeps one dismiss listener, so a later setOnDismissListener call replaces
        // this one and the flag is then no longer lowered.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissing = false;
            }
        });
    }

    public void setListener(OnLoveOrPassListener listener) {
        this.listener = listener;
    }

    public boolean isDismissing() {
        return dismissing;
    }

    @Override
    public void dismiss() {
        dismissing = true;
        super.dismiss();
    }

    public void showAtAnchor(View anchor) {
        showAsDropDown(anchor);
    }
}
