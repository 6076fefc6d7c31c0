/*
 * A BaseDialog with no title that shows a ProgressWheel and a line of text. setMessage updates the
 * text, and dismiss calls the wheel's init before the normal dismissal.
 */
package com.tencent.igame.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.tencent.igame.widget.ProgressWheel;
import com.tencent.igame.widget.R;

public class ProgressDialog extends BaseDialog {

    private ProgressWheel pbLoading; // 加载图标
    private TextView tvShow; // 加载文字

    public ProgressDialog(Activity activity) {
        super(activity);
        // 设置子布局
        View subView = activity.getLayoutInflater().inflate(R.layout.igame_dialog_progress, null);
        subView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pbLoading = (ProgressWheel) subView.findViewById(R.id.dialog_progress_pb_loading);
        tvShow = (TextView) subView.findViewById(R.id.dialog_progress_tv_show);
        // Also hides the divider, so the body sits directly at the top of the column.
        setTitleVisibility(View.GONE);

        setSubContentView(subView);
        // The text line is shown even before any message has been set.
        tvShow.setVisibility(View.VISIBLE);
    }

    /**
     * 加载信息
     */
    public void setMessage(CharSequence msg) {
        tvShow.setVisibility(View.VISIBLE);
        tvShow.setText(msg);
    }

    @Override
    public void dismiss() {
        pbLoading.init();
        super.dismiss();
    }

}
