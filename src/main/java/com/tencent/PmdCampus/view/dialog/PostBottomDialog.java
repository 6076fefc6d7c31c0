/*
 * Shows a dialog of posting choices (text, image, news, event) plus cancel, and sends every tap to
 * one caller-supplied click listener. init sets the window background and content view, then binds
 * that listener. setClickListener stores the listener and binds it again, so a listener stored
 * before the views exist is attached once init has run. With no listener, taps do nothing.
 */
package com.tencent.PmdCampus.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.widget.BaseDialog;

public class PostBottomDialog extends BaseDialog {
    private View.OnClickListener clickListener;

    public PostBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        // requestWindowFeature has to run before setContentView, so the title is removed before
        // the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.n_H5)));
        }
        setContentView(R.layout.dialog_post_bottom);
        bindClickListeners();
    }

    private void bindClickListeners() {
        // All five ids must exist in dialog_post_bottom. With a null listener, the views keep
        // whatever binding they already had.
        if (clickListener != null) {
            findViewById(R.id.tv_post_text).setOnClickListener(clickListener);
            findViewById(R.id.tv_post_image).setOnClickListener(clickListener);
            findViewById(R.id.tv_post_news).setOnClickListener(clickListener);
            findViewById(R.id.tv_post_event).setOnClickListener(clickListener);
            findViewById(R.id.bt_cancel).setOnClickListener(clickListener);
        }
    }

    public void setViewVisibility(int viewId, int visible) {
        // An id that is not in the layout is ignored. visible takes View.VISIBLE, INVISIBLE or
        // GONE.
        if (findViewById(viewId) != null) {
            findViewById(viewId).setVisibility(visible);
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
        bindClickListeners();
    }
}
