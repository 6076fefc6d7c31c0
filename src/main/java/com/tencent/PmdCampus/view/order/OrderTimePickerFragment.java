/*
 * Shows an OrderTimePicker in a bottom dialog. Its date column lists the OrderTimeUtils date
 * options, and its time column is set to full range. The host activity must be a
 * View.OnClickListener; it receives the cancel, ok and reset clicks and reads the choice back
 * through getTime or the raw indexes. All of these return 0 when no view exists.
 */
package com.tencent.PmdCampus.view.order;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;

import java.util.Calendar;
import java.util.List;

public class OrderTimePickerFragment extends BottomDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.Theme_Igame_Dialog_Bottom_NumberPicker);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This enforces the requirement that the host handles the three buttons; onViewCreated
        // casts the host to a listener for them.
        if (!(getActivity() instanceof View.OnClickListener)) {
            throw new IllegalStateException();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pmd_campus_post_order_time_fragment, container, false);
        OrderTimePicker timePicker = (OrderTimePicker) view.findViewById(R.id.picker);

        List<String> dateOptions = OrderTimeUtils.getDateOptions();
        // With the default two days this passes the range 0..2 and three labels.
        timePicker.setDateRange(0, dateOptions.size() - 1, dateOptions.toArray(new String[dateOptions.size()]));
        timePicker.setFullTimeRange();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        setButtonClickListener(R.id.cancel, (View.OnClickListener) activity);
        setButtonClickListener(R.id.ok, (View.OnClickListener) activity);
        setButtonClickListener(R.id.reset, (View.OnClickListener) activity);
    }

    public long getTime() {
        View view = getView();
        if (view == null) {
            return 0;
        }

        OrderTimePicker timePicker = (OrderTimePicker) view.findViewById(R.id.picker);
        // Index 0 is the open-ended first option and gives 0, the same as a missing view;
        // formatOrderTime turns 0 back into that label.
        if (timePicker.getDateIndex() == 0) {
            return 0;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.SECOND, 0);
            // Date index 1 is today, so the offset is the index minus one: index 2 adds one day.
            calendar.add(Calendar.DAY_OF_MONTH, timePicker.getDateIndex() - 1);
            // The time index counts half-hour slots from midnight: index 5 gives hour 5/2 = 2 and,
            // because 5 is odd, minute 30, which is 02:30.
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getTimeIndex() / 2);
            calendar.set(Calendar.MINUTE, timePicker.getTimeIndex() % 2 == 0 ? 0 : 30);
            return calendar.getTimeInMillis();
        }
    }

    public int getDateIndex() {
        View view = getView();
        if (view == null) {
            return 0;
        }

        OrderTimePicker timePicker = (OrderTimePicker) view.findViewById(R.id.picker);
        return timePicker.getDateIndex();
    }

    public int getTimeIndex() {
        View view = getView();
        if (view == null) {
            return 0;
        }

        OrderTimePicker timePicker = (OrderTimePicker) view.findViewById(R.id.picker);
        return timePicker.getTimeIndex();
    }
}
