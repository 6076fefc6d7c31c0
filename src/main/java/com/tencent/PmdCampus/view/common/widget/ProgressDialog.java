package com.tencent.PmdCampus.view.common.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.igame.widget.dialog.BaseDialog;

/**
 * Title-less loading dialog with a progress bar and a message text. setMessage makes the text
 * visible before updating it. show is guarded so that a second call while the dialog is already
 * visible does nothing.
 */
public class ProgressDialog extends BaseDialog {

    private TextView tvShow;
    private ProgressBar progressBar;

    public ProgressDialog(Activity activity) {
        super(activity);
        View contentView = activity.getLayoutInflater().inflate(R.layout.campus_dialog_progress, null);
        // Wrap-content sizing keeps the dialog only as large as the spinner and message need.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        progressBar = (ProgressBar) contentView.findViewById(R.id.dialog_progress_pb_loading);
        tvShow = (TextView) contentView.findViewById(R.id.dialog_progress_tv_show);
        // Hides the base dialog's title area so only the progress content is shown.
        setTitleVisibility(View.GONE);
        setSubContentView(contentView);
        tvShow.setVisibility(View.VISIBLE);
    }

    public void setMessage(CharSequence charSequence) {
        tvShow.setVisibility(View.VISIBLE);
        tvShow.setText(charSequence);
    }

    public void dismiss() {
        super.dismiss();
    }

    public void show() {
        // Calling show again while the dialog is showing is a no-op instead of showing it twice.
        if (!isShowing()) {
            super.show();
        }
    }
}
