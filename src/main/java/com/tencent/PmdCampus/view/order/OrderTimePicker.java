/*
 * Two NumberPickers side by side, one for the date and one for the time slot, where the time
 * picker starts invisible. The view listens to both pickers. Choosing a date rebuilds the time
 * picker's range from TimeSlots around the current slot index and updates dateIndex and timeIndex,
 * while scrolling the time picker updates timeIndex directly. Callers set the date range with
 * setDateRange and read the choice through getDateIndex and getTimeIndex. The selection dividers
 * are restyled through reflection on private NumberPicker fields.
 */
package com.tencent.PmdCampus.view.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class OrderTimePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

	private Context mContext;
	
	private int prevValue = 0;
	/**
	 * Changes only through the date picker's change events, so it stays 0 until the user moves
	 * that picker.
	 */
	private int dateIndex;//当前选择的日期
	
	private int prevTimeIndex = 0;
	private int timeIndex;
	
	private NumberPicker datePicker, timePicker;
	
	public OrderTimePicker(Context context) {
		super(context);
		init(context);
	}
	public OrderTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderTimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context){
		mContext = context;
		datePicker = new NumberPicker(mContext);
		timePicker = new NumberPicker(mContext);

        // Blocking descendant focus keeps the pickers' inner text fields from taking focus, so
        // tapping does not open the keyboard.
        datePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //分隔线颜色
		ColorDrawable dd = new ColorDrawable(Color.parseColor("#FFDCDCDC"));
		// The divider fields are private to NumberPicker; if they cannot be found or set, the
		// error is logged and the default divider is kept.
		try {
	        Field dividerField = NumberPicker.class.getDeclaredField("mSelectionDivider");  
	        Field dividerHeightField = NumberPicker.class.getDeclaredField("mSelectionDividerHeight");  
            dividerField.setAccessible(true);  
            dividerHeightField.setAccessible(true);  
            try {  
                dividerField.set(datePicker, dd);  
                dividerField.set(timePicker, dd);  
                dividerHeightField.set(datePicker, 1);  
                dividerHeightField.set(timePicker, 1);  
            } catch (IllegalArgumentException e) {  
                e.printStackTrace();  
            } catch (IllegalAccessException e) {  
                e.printStackTrace();  
            }  
		}catch (NoSuchFieldException e) {  
            e.printStackTrace();  
        }catch (Exception e) {  
            e.printStackTrace();  
        }
		// It becomes visible only when date 1 or a date above 2 is chosen; dates 0 and 2 leave its
		// visibility as it is.
		timePicker.setVisibility(View.INVISIBLE);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Equal weights give both pickers the same share of the spare width.
		layoutParams.weight = 1;
		addView(datePicker,layoutParams);
		addView(timePicker,layoutParams);
		
		datePicker.setOnValueChangedListener(this);
		timePicker.setOnValueChangedListener(this);
	}


	/**
     * 设置日期范围
     */
    public void setDateRange(int minValue, int maxValue,String[] displayArr){
        // Clearing the labels first lets the range change without the old array being indexed by
        // the new range. displayArr must have at least maxValue - minValue + 1 entries, or
        // NumberPicker rejects it.
        datePicker.setDisplayedValues(null);
        datePicker.setMinValue(minValue);
        datePicker.setMaxValue(maxValue);
        datePicker.setDisplayedValues(displayArr);
    }

    /**
     * 手动设置时间范围
     */
    public void setTimeRange(int minValue, int maxValue,String[] displayArr){
    	timePicker.setDisplayedValues(null);
    	timePicker.setMinValue(minValue);
    	timePicker.setMaxValue(maxValue);
    	timePicker.setDisplayedValues(displayArr);
    }
    
    /**
     * 设置全部时间范围
     */
    public void setFullTimeRange(){
    	// Covers every slot, from index 0 to the last index of TIME_SLOTS.
    	setTimeRange(0, TimeSlots.TIME_SLOTS.length - 1,TimeSlots.TIME_SLOTS);
    }
    
    /**
     * 获取当前选中的日期
     */
    public int getDateIndex(){
    	return dateIndex;
    }

    /**
     * 获取当前选中时间点的序号
     */
    public int getTimeIndex(){
    	return timeIndex;
    }

	//onchange事件
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Time values are slot indexes into TimeSlots.TIME_SLOTS, so timeIndex can be used
		// directly even when the range starts above 0. For date 0, timeIndex keeps its
		// previous value; for date 2 it follows the picker's clamped value.
		if(picker == datePicker){
			prevValue = oldVal;
			dateIndex = newVal;
			if(newVal == 0){
				// Three blank labels fill the time picker for date 0.
				setTimeRange(0, 2, new String[]{"  ","  ","  "});
			}else if(newVal == 1){
				// For example, with 10 slots and a current index of 4, the range becomes 4 to 9,
				// the picker shows slot 4 and timeIndex becomes 4.
				TimeSlots slots = new TimeSlots();
				int start = slots.getCurrentIndex();
				int end = TimeSlots.TIME_SLOTS.length - 1;
				setTimeRange(start, end, TimeSlots.subRange(start, end));
				timePicker.setVisibility(View.VISIBLE);
				// NumberPicker.setValue does not fire onValueChange, so timeIndex is updated by
				// hand below.
				timePicker.setValue(start);
				prevTimeIndex = timeIndex;
				timeIndex  = start;
			}else if(newVal == 2){
				// Slots run from 0 to the current index. If the picker was at 7 and the current
				// index is 4, the new maximum clamps it to 4 and timeIndex becomes 4.
				TimeSlots slots = new TimeSlots();
				int end = slots.getCurrentIndex();
				setTimeRange(0, end, TimeSlots.subRange(0,end));
				if(timeIndex != timePicker.getValue()){
					prevTimeIndex = timeIndex;
					timeIndex = timePicker.getValue();
				}
			}else{
				// Any other date offers every slot and preselects the current one.
				TimeSlots slots = new TimeSlots();
				int start = slots.getCurrentIndex();
				setFullTimeRange();
				timePicker.setVisibility(View.VISIBLE);
				timePicker.setValue(start);
				prevTimeIndex = timeIndex;
				timeIndex  = start; 
			}
		}else if(picker == timePicker){
			// Because the time range uses slot indexes as values, newVal is already the slot
			// index.
			timeIndex = newVal;
			prevTimeIndex = oldVal;
		}
	}
	
}
