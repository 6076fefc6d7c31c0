/*
 * Builds a horizontal row of wheel pickers for a calendar date: a year wheel and, in full mode,
 * month and day wheels, each followed by a text label. Callers set the year range and picker type,
 * then call init, which creates the wheels from those settings and selects today's date. Each
 * wheel's change listener turns the selected index back into a value by adding the wheel's
 * minimum. It stores the value in currentYear, currentMonth or currentDay and reports all three to
 * the OnDateChangeListener. Month changes, and year changes while February is selected, resize the
 * day wheel through updateDayOfMonth so the day range fits the month.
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

/**
 * 一个日期选择器的控件
 */
public class DatePicker extends LinearLayout {

    /**
     * setupView builds the month and day wheels only when pickerType equals PICKER_TYPE_FULL; any
     * other value gives a year-only picker.
     */
    public static final int PICKER_TYPE_FULL = 1;
    public static final int PICKER_TYPE_ONLY_YEAR = 2;
    EffectWheelVerticalView yearWheel;
    EffectWheelVerticalView monthWheel;
    EffectWheelVerticalView dayWheel;
    /**
     * These hold real values, with month as 1–12, not wheel indexes; in year-only mode month and
     * day keep whatever initData or setCurrentDay stored.
     */
    int currentYear;
    int currentMonth;
    int currentDay;
    /**
     * May be null, in which case wheel changes only update the current fields.
     */
    OnDateChangeListener onDateChangeListener;
    private int maxYear;
    private int minYear;
    private int pickerType;
    /**
     * The constructor only stores defaults (years 2015–2030, full mode) and builds no wheels, so
     * setYearRange and setPickerType still take effect if called before init.
     */
    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setYearRange(2015, 2030);
        setPickerType(PICKER_TYPE_FULL);
    }

    public void setYearRange(int minYear, int maxYear){
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    public void setPickerType(int pickerType){
        this.pickerType = pickerType;
    }

    /**
     * setupView reads minYear, maxYear and pickerType, so the setters must run first; the wheels,
     * and the getters' initial values, exist only after this call.
     */
    public void init(){
        setupView();
        initData();
    }

    private void setupView() {
        //初始化年
        yearWheel = new EffectWheelVerticalView(getContext());
        // Sizes are dp multiplied by screen density, e.g. density 3 gives 270 by 360 px; they must
        // be set before setAdapter because the adapter's item size is taken from them.
        yearWheel.setLayoutSize((int)(90 * SystemUtils.getDensity(getContext())), (int)(120 * SystemUtils.getDensity(getContext())));
        yearWheel.setRange(minYear, maxYear);
        yearWheel.setTextSize(20, 30);
        yearWheel.setAdapter();//必需要调用
        addView(yearWheel);

        //显示年后面的"年"字
        addTextView("年", false);
        yearWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // The listener reports an index, so the value is minimum plus index, e.g. range
                // 2015–2030 and index 9 give 2024.
                currentYear = yearWheel.getMinValue() + newValue;
                // Only February's length depends on the year, and dayWheel is null in year-only
                // mode. updateDayOfMonth applies the Gregorian leap year rule: 2024 gives 29
                // days, 2025 and 2100 give 28.
                if(currentMonth == 2 && dayWheel != null){
                    updateDayOfMonth();
                }
                if(onDateChangeListener != null){
                    onDateChangeListener.onDataChange(getCurrentYear(), getCurrentMonth(), getCurrentDay());
                }
            }
        });

        if(pickerType == PICKER_TYPE_FULL) {
            //初始化月
            monthWheel = new EffectWheelVerticalView(getContext());
            monthWheel.setLayoutSize((int) (50 * SystemUtils.getDensity(getContext())), (int) (120 * SystemUtils.getDensity(getContext())));
            // "%02d" shows months as two digits, e.g. 3 as "03".
            monthWheel.setRange(1, 12, "%02d");
            monthWheel.setTextSize(20, 30);
            monthWheel.setAdapter();//必需要调用
            addView(monthWheel);

            //显示月后面的"月"字
            addTextView("月", false);

            //初始化日
            dayWheel = new EffectWheelVerticalView(getContext());
            dayWheel.setLayoutSize((int) (50 * SystemUtils.getDensity(getContext())), (int) (120 * SystemUtils.getDensity(getContext())));
            // The day wheel gets no range or adapter here; updateDayOfMonth, called from initData,
            // supplies both once currentMonth and currentYear are known.
            dayWheel.setTextSize(20, 30);
            addView(dayWheel);

            //显示日后面的"日"字
            addTextView("日", true);

            monthWheel.addChangingListener(new OnWheelChangedListener() {

                @Override
                public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                    //新的月份
                    currentMonth = monthWheel.getMinValue() + newValue;
                    // Resizing runs before the listener is told, so it sees the clamped day, e.g.
                    // moving from 31 March to April reports day 30.
                    updateDayOfMonth();
                    if(onDateChangeListener != null){
                        onDateChangeListener.onDataChange(getCurrentYear(), getCurrentMonth(), getCurrentDay());
                    }
                }
            });

            dayWheel.addChangingListener(new OnWheelChangedListener() {

                @Override
                public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                    currentDay = dayWheel.getMinValue() + newValue;
                    if(onDateChangeListener != null){
                        onDateChangeListener.onDataChange(getCurrentYear(), getCurrentMonth(), getCurrentDay());
                    }
                }
            });
        }
    }

    private void initData() {
        Calendar cal = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        cal.setTime(date);
        //初始化时间,当前系统时间
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        currentYear = year;
        // Calendar.MONTH is zero-based (January is 0), while the wheels and currentMonth use 1–12.
        currentMonth = month + 1;
        currentDay = day;
        // The index is the year minus the wheel minimum, e.g. 2025 − 2015 = 10.
        yearWheel.setCurrentItem(currentYear - yearWheel.getMinValue());
        if(monthWheel != null) {
            //设置初始值
            monthWheel.setCurrentItem(currentMonth - monthWheel.getMinValue());
            // The day range and adapter must exist before the day wheel's item is set, so
            // updateDayOfMonth runs first.
            updateDayOfMonth();
        }
        if(dayWheel != null) {
            //设置初始值
            dayWheel.setCurrentItem(currentDay - dayWheel.getMinValue());
        }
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
     * 改变 dayWheel 的范围值，主要是每个月的天数不一样
     */
    final void updateDayOfMonth() {
        // Each branch sets the range, rebuilds the adapter and clamps the day; a month outside
        // 1–12 matches no branch and keeps the previous range.
        if(currentMonth == 1 || currentMonth == 3 || currentMonth == 5 || currentMonth == 7
                || currentMonth ==8 || currentMonth == 10 || currentMonth == 12){
            dayWheel.setRange(1, 31, "%02d");//刷新dayWheel滚轮的范围值，即最大日天数
            dayWheel.setAdapter();
            clampCurrentDay(31);
        } else if(currentMonth == 4 || currentMonth == 6 || currentMonth == 9 || currentMonth == 11){
            dayWheel.setRange(1, 30, "%02d");//刷新dayWheel滚轮的范围值，即最大日天数
            dayWheel.setAdapter();
            clampCurrentDay(30);
        } else if(currentMonth == 2){
            // Gregorian rule: divisible by 4 but not by 100, or divisible by 400.
            int febDays = (currentYear % 4 == 0 && currentYear % 100 != 0) || currentYear % 400 == 0 ? 29 : 28;
            dayWheel.setRange(1, febDays, "%02d");
            dayWheel.setAdapter();
            clampCurrentDay(febDays);
        }
        dayWheel.setAdapter();
    }

    /**
     * Only lowers currentDay when it exceeds maxDay, e.g. day 31 with maxDay 30 becomes 30 and
     * selects index 29 (minimum 1); a day already in range leaves the wheel untouched.
     */
    private void clampCurrentDay(int maxDay) {
        if(currentDay > maxDay) {
            currentDay = maxDay;
            dayWheel.setCurrentItem(currentDay - dayWheel.getMinValue());
        }
    }

    /**
     * 设置默认时间
     * @param year
     * @param month
     * @param day
     */
    public void setCurrentDay(int year, int month, int day) {
        // The month is taken as 1–12, and init must have run, since the wheels are created there.
        // In full mode the day range is updated before the day is selected, so (2023, 2, 30)
        // becomes 28 February at index 27. In year-only mode only the year wheel moves.
        this.currentYear = year;
        this.currentMonth = month;
        this.currentDay = day;
        yearWheel.setCurrentItem(currentYear - yearWheel.getMinValue());
        if(monthWheel != null) {
            monthWheel.setCurrentItem(currentMonth - monthWheel.getMinValue());
            updateDayOfMonth();
            dayWheel.setCurrentItem(currentDay - dayWheel.getMinValue());
        }
    }

    public int getCurrentYear() {
        return currentYear;

    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    public int getCurrentDay() {
        return currentDay;
    }

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        this.onDateChangeListener = onDateChangeListener;
    }

    /**
     * Receives year, month (1–12) and day after any wheel change; in year-only mode month and day
     * are the stored values, not wheel selections.
     */
    public interface OnDateChangeListener{
        void onDataChange(int year, int month, int day);
    }

}
