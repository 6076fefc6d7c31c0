/*
 * Dialog with up to three NumberPicker wheels, plus a title, a complete button and a cancel
 * button. The caller sets the number of visible wheels with setPickerCount, fills each wheel with
 * setPickerData (data objects plus display titles), and reads results with getSelectedIndex or
 * getSelectedItem. selectedValues holds each wheel's current index and is kept up to date by
 * onValueChange and by both setters. valueLists holds, for each wheel, the data objects those
 * indexes point into. init assigns the views and arrays that all other methods use.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NumberPickerDialog extends BaseDialog implements NumberPicker.OnValueChangeListener {

    private NumberPicker firstPicker;
    private NumberPicker secondPicker;
    private NumberPicker thirdPicker;
    private TextView titleView;
    private TextView completeView;
    /**
     * One list per wheel, indexed 0 to 2; the raw type lets each wheel hold a different element
     * type.
     */
    private List[] valueLists;

    /**
     * Starts at 0 for each picker and changes through onValueChange. setPickerValue and
     * setPickerData also update it, because NumberPicker.setValue does not call the change listener.
     */
    private int[] selectedValues;

    /**
     * Starts at 0, so until setPickerCount runs, getSelectedIndex returns -1 for every
     * non-negative id and setPickerData throws.
     */
    private int pickerCount;

    public NumberPickerDialog(Context context) {
        super(context);
    }

    private void setPickerValues(NumberPicker picker, int maxValue, final List<String> values) {
        // Clearing the old labels first means the new range is never checked against labels sized
        // for the previous range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        // The titles must cover the range 0..maxValue. Five items give max 4 and need five titles;
        // toArray allocates a larger array when the list is longer than maxValue.
        picker.setDisplayedValues(values.toArray(new String[maxValue]));
    }

    // sets the divider color and height through the NumberPicker's private fields
    private void setDividerStyle(){
        // Light grey divider, applied by setting NumberPicker's private fields through reflection.
        // Any failure is only printed, and the pickers keep their default style.
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#FFDCDCDC"));
        try {
            Field selectorWheelPaintField = NumberPicker.class.getDeclaredField("mSelectionDivider");
            Field dividerHeightField = NumberPicker.class.getDeclaredField("mSelectionDividerHeight");
            selectorWheelPaintField.setAccessible(true);
            dividerHeightField.setAccessible(true);
            selectorWheelPaintField.set(firstPicker, drawable);
            selectorWheelPaintField.set(secondPicker, drawable);
            selectorWheelPaintField.set(thirdPicker, drawable);
            // Divider height of 1 pixel.
            dividerHeightField.set(firstPicker, 1);
            dividerHeightField.set(secondPicker, 1);
            dividerHeightField.set(thirdPicker, 1);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getSelectedIndex(int pickerId) {
        // Ids at or above the visible wheel count report -1, meaning nothing is selected.
        if(pickerId >= pickerCount)
            return -1;
        return selectedValues[pickerId];
    }

    public NumberPicker getFirstPicker() {
        return firstPicker;
    }

    public void setPickerValue(int pickId, int value){
        // NumberPicker.setValue does not call the change listener, so the value is read back and
        // recorded here. Reading it back stores what the picker accepted after clamping or
        // wrapping the request. Ids other than 0 to 2 are ignored.
        switch (pickId){
            case 0:
                firstPicker.setValue(value);
                selectedValues[0] = firstPicker.getValue();
                break;
            case 1:
                secondPicker.setValue(value);
                selectedValues[1] = secondPicker.getValue();
                break;
            case 2:
                thirdPicker.setValue(value);
                selectedValues[2] = thirdPicker.getValue();
                break;
        }
    }

    public <T>void setPickerData(int pickerId, List<T> data, List<String> title) {
        // Rejects ids outside the visible wheels, so setPickerCount must run first.
        if(pickerId >= pickerCount || pickerId < 0){
            throw new IllegalArgumentException("picker id is " + pickerId + ", picker number is " + pickerCount);
        }
        NumberPicker[] pickers = new NumberPicker[]{firstPicker, secondPicker, thirdPicker};
        // Each wheel's list is created once and then reused. Its contents are replaced with a copy
        // of the data, so later changes to the caller's list do not affect getSelectedItem.
        if(null == valueLists[pickerId]){
            valueLists[pickerId] = new ArrayList<T>();
        }
        valueLists[pickerId].clear();
        valueLists[pickerId].addAll(data);
        // The maximum is the last data index, so the wheel's positions line up one to one with
        // valueLists entries.
        setPickerValues(pickers[pickerId], data.size() - 1, title);
        // Read again because changing the range can move the current value.
        selectedValues[pickerId] = pickers[pickerId].getValue();
    }

    public void setCompleteListener(final View.OnClickListener listener){
        completeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs; the selection fields remain
                // readable inside the callback.
                dismiss();
                if(listener != null)
                    listener.onClick(v);
            }
        });
    }

    public void setTitleText(String text){
        if(titleView != null)
            titleView.setText(text);
    }

    public NumberPicker getSecondPicker() {
        return secondPicker;
    }

    public Object getSelectedItem(int pickerId){
        // Returns null for an id outside the visible wheels or an index of -1; otherwise returns
        // the data object at the wheel's index.
        if(pickerId >= pickerCount){
            return null;
        }
        int selectedIndex = getSelectedIndex(pickerId);
        if(selectedIndex < 0){
            return null;
        }
        return valueLists[pickerId].get(selectedIndex);
    }

    public void setPickerCount(int count) {
        // Setting the same count again does nothing. Counts outside 1 to 3 throw before anything
        // changes. The first wheel's visibility is never changed here.
        if(count == pickerCount){
            return;
        }
        if(count == 3){
            thirdPicker.setVisibility(View.VISIBLE);
            secondPicker.setVisibility(View.VISIBLE);
        } else if(count == 2){
            thirdPicker.setVisibility(View.GONE);
            secondPicker.setVisibility(View.VISIBLE);
        } else if(count == 1){
            thirdPicker.setVisibility(View.GONE);
            secondPicker.setVisibility(View.GONE);
        } else {
            throw new IllegalArgumentException("picker number should be [1, 3]");
        }
        pickerCount = count;
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.dialog_pickers);
        // The arrays are always sized for three wheels, whatever the visible count.
        selectedValues = new int[3];
        valueLists = new List[3];
        firstPicker = (NumberPicker) findViewById(R.id.np_1);
        secondPicker = (NumberPicker) findViewById(R.id.np_2);
        thirdPicker = (NumberPicker) findViewById(R.id.np_3);
        setDividerStyle();
        completeView = (TextView) findViewById(R.id.tv_complete);
        firstPicker.setOnValueChangedListener(this);
        secondPicker.setOnValueChangedListener(this);
        thirdPicker.setOnValueChangedListener(this);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the soft keyboard.
        firstPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        secondPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        thirdPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        titleView = (TextView) findViewById(R.id.tv_title);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The wheel is identified by reference and its slot in selectedValues is updated.
        if(picker == firstPicker){
            selectedValues[0] = newVal;
        } else if(picker == secondPicker){
            selectedValues[1] = newVal;
        } else if(picker == thirdPicker){
            selectedValues[2] = newVal;
        }
    }

    @Override
    public void setTitle(int resid) {
        if(titleView != null)
            titleView.setText(resid);
    }


}
