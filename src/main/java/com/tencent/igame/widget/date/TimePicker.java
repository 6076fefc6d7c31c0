/*
 * Builds a horizontal hour and minute picker from two EffectWheelVerticalView wheels, with text
 * labels and a colon, and selects the current system time when constructed. Each wheel's change
 * listener stores the chosen value in currentHour or currentMinute, which the getters return; no
 * callback is raised. Both wheels start at 0, so a wheel index equals the hour or minute it shows,
 * and setCurrentTime passes values straight through as indexes.
 */
package com.tencent.igame.widget.date;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.spinnerwheel.AbstractWheel;
import com.tencent.igame.widget.spinnerwheel.OnWheelChangedListener;

import java.util.Calendar;
import java.util.Date;

public class TimePicker extends LinearLayout {

    EffectWheelVerticalView hourWheel;
    EffectWheelVerticalView minuteWheel;
    int currentHour;
    int currentMinute;
    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setupView();
        initData();
    }

    public void setupView() {
        //初始化时
        hourWheel = new EffectWheelVerticalView(getContext());
        hourWheel.setLayoutSize((int)(50 * SystemUtils.getDensity(getContext())), (int)(120 * SystemUtils.getDensity(getContext())));
        // Hours 0–23 shown as two digits, e.g. 7 as "07"; the minute wheel below uses 0–59 the
        // same way.
        hourWheel.setRange(0, 23, "%02d");
        hourWheel.setTextSize(20, 30);
        hourWheel.setAdapter();//必需要调用
        addView(hourWheel);

        //显示时后面的"时"字
        addTextView("时", false);
        // The colon sits after the hour label and before the minute wheel; its 40 dp left and 55
        // dp right margins set the gap between the two wheels.
        addColonTextView();

        //初始化分
        minuteWheel = new EffectWheelVerticalView(getContext());
        minuteWheel.setLayoutSize((int) (50 * SystemUtils.getDensity(getContext())), (int) (120 * SystemUtils.getDensity(getContext())));
        minuteWheel.setRange(0, 59, "%02d");
        minuteWheel.setTextSize(20, 30);
        minuteWheel.setAdapter();//必需要调用
        addView(minuteWheel);

        //显示分后面的"分"字
        addTextView("分", true);

        minuteWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // The minimum is 0, so the value equals the index, e.g. index 45 is minute 45.
                currentMinute = minuteWheel.getMinValue() + newValue;
            }
        });

        hourWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                currentHour = hourWheel.getMinValue() + newValue;
            }
        });
    }

    private void initData() {
        Calendar cal = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        cal.setTime(date);
        //初始化时间,当前系统时间
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        currentHour = hour;
        currentMinute = minute;
        //设置初始值
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
    }

    /**
     * 在滚轮后面添加一个TextView
     * @param text
     */
    private void addTextView(String text, boolean forceRight){
        TextView textView = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = (int)(3 * SystemUtils.getDensity(getContext()));
        // Only the last label skips the right margin, so it sits flush at the row's end.
        if(!forceRight) {
            params.rightMargin = (int) (15 * SystemUtils.getDensity(getContext()));
        }
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextColor(0xff666666);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        addView(textView);

    }

    /**
     * 在两个滚轮之间添加一个冒号TextView
     */
    private void addColonTextView(){
        TextView textView = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.leftMargin = (int) (40 * SystemUtils.getDensity(getContext()));
        params.rightMargin = (int) (55 * SystemUtils.getDensity(getContext()));
        textView.setLayoutParams(params);
        textView.setText(":");
        textView.setTextColor(0xff666666);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
        addView(textView);
    }

    /**
     * 设置默认时间
     * @param hour
     * @param minute
     */
    public void setCurrentTime(int hour, int minute) {
        // Hour is expected in 0–23 and minute in 0–59, since both are used directly as wheel
        // indexes.
        this.currentHour = hour;
        this.currentMinute = minute;
        //设置初始值
        hourWheel.setCurrentItem(currentHour);
        minuteWheel.setCurrentItem(currentMinute);
    }

    public int getCurrentHour() {
        return currentHour;

    }

    public int getCurrentMinute() {
        return currentMinute;
    }

}
