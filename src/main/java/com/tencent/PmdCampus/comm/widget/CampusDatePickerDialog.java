/*
 * Dialog around a DatePicker that limits choices to 1966-01-01 through today, starts at 1986-01-01
 * and blocks focus on its child widgets. The complete button dismisses the dialog and passes the
 * picked year, zero-based month and day to the listener. updateDate and setDateRange use the
 * picker field assigned in init, so they work only after init has run. The listener must be set
 * before the button is tapped, since onClick calls it without a null check.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.tencent.PmdCampus.R;

import java.util.Calendar;

public class CampusDatePickerDialog extends BaseDialog{

    private DatePicker datePicker;

    private OnCompleteListener completeListener;

    public CampusDatePickerDialog(Context context) {
        super(context);
    }

    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        datePicker.updateDate(year, monthOfYear, dayOfMonth);
    }

    public void setDateRange(int minYear, int minMonthOfYear, int minDayOfMonth, int maxYear, int maxMonthOfYear, int maxDayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Months are zero-based and Calendar.set keeps the current time of day, so both limits
        // carry the time fields of the moment this runs.
        calendar.set(minYear, minMonthOfYear, minDayOfMonth);
        datePicker.setMinDate(calendar.getTimeInMillis());
        calendar.set(maxYear, maxMonthOfYear, maxDayOfMonth);
        datePicker.setMaxDate(calendar.getTimeInMillis());
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        completeListener = listener;
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.dialog_campus_date_picker);
        datePicker = (DatePicker) findViewById(R.id.dialog_date_picker);

        Calendar calendar = Calendar.getInstance();
        // Month 0 is January, so this is 1 January 1966 at the current time of day.
        calendar.set(1966, 0, 1);
        final long mindate = calendar.getTimeInMillis();

        datePicker.setMinDate(mindate);
        datePicker.setMaxDate(System.currentTimeMillis());
        //禁止子控件获得焦点
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        // The change listener does nothing; the date is read from the picker only when the
        // complete button is tapped.
        datePicker.init(1986, 0, 1, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        });

        findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the picker values are still read
                // from the dismissed dialog's view.
                dismiss();
                completeListener.onCompleteListener(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
        });
    }

    public interface OnCompleteListener {

        void onCompleteListener(int year, int month, int dayOfMonth);

    }

}
