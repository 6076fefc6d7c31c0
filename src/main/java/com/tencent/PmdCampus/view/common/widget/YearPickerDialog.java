/*
 * Dialog pinned to the bottom of the window for picking one year in the range 2006 to 2016. The
 * constructor first inflates and configures the picker in setupView, then wires the sure and
 * cancel buttons in initData. The sure listener reports the picker's current year to an optional
 * YearSelectListener before dismissing the dialog; cancel only dismisses it.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.igame.widget.date.DatePicker;

public class YearPickerDialog extends Dialog {

    private TextView mTvTitle;
    /**
     * Package-private so YearPickerSureListener can read the chosen year.
     */
    DatePicker yearPicker;
    private TextView sureButton;
    private TextView cancelButton;
    /**
     * Optional; when it is null, the sure button only dismisses the dialog.
     */
    YearSelectListener listener;

    public YearPickerDialog(Activity context) {
        super(context, R.style.IgameTheme_DataSheet);
        // setupView must run before initData, because initData attaches listeners to the buttons
        // that setupView finds.
        setupView();
        initData();
    }

    private void setupView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = -1000;
        params.gravity = Gravity.BOTTOM;
        // The changed attributes are pushed to the window so the bottom gravity takes effect.
        onWindowAttributesChanged(params);
        setCanceledOnTouchOutside(true);
        View contentView = getLayoutInflater().inflate(R.layout.campus_common_yearpicker_dialog, null);
        contentView.setMinimumWidth(10000);
        setContentView(contentView);

        mTvTitle = (TextView) contentView.findViewById(R.id.common_yearpicker_dialog_tv_title);
        yearPicker = (DatePicker) contentView.findViewById(R.id.common_yearpicker_dialog_dp_picker);
        sureButton = (TextView) contentView.findViewById(R.id.common_yearpicker_dialog_tv_sure);
        cancelButton = (TextView) contentView.findViewById(R.id.common_yearpicker_dialog_tv_cancel);
        yearPicker.setYearRange(2006, 2016);
        yearPicker.setPickerType(2);
        yearPicker.init();
    }

    private void initData() {
        sureButton.setOnClickListener(new YearPickerSureListener(this));
        cancelButton.setOnClickListener(new YearPickerCancelListener(this));

    }

    public void setOnYearSelectListener(YearSelectListener yearSelectListener) {
        this.listener = yearSelectListener;
    }

    /**
     * Overrides Dialog.setTitle to write into the layout's own title view rather than the window
     * title.
     */
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

}
