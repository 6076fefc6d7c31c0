/*
 * A bottom dialog with up to three NumberPickers. Each picker shows caller-supplied labels and
 * maps its index to a parallel list of arbitrary values. Callers first set the visible count with
 * setPickerNumber, then fill each picker with setValues. They read the choice back through
 * getSelectedPosition or getSelectedValue, typically inside the listener given to
 * setOnCompleteListener. mSelectedPositions is kept current by onValueChange and re-synced by
 * setValues, and mDataArray holds a copy of each picker's value list.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.tencent.PmdCampus.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PickersDialog extends BottomDialog
    implements NumberPicker.OnValueChangeListener {

    /**
     * Sizes both per-picker arrays, matching the three pickers looked up in init.
     */
    private static final int MAX_PICKER_NUMBER = 3;

    /**
     * Stays 0 until setPickerNumber runs, so until then every setValues call throws and
     * getSelectedPosition returns -1.
     */
    private int mPickerNumber; // from 1 to 3
    /**
     * One value list per picker, indexed so that a picker value is a list index; each list is
     * created on the first setValues for that picker.
     */
    private List[] mDataArray;
    private NumberPicker mNp1, mNp2, mNp3;
    private Button mBtnComplete;

    /**
     * Indexed by picker id 0..2 and written in onValueChange, so a picker the user never
     * scrolls reports position 0. setValues syncs it with the picker's current value.
     */
    private int[] mSelectedPositions; // the value has been selected

    public PickersDialog(Context context) {
        super(context);
    }

    public PickersDialog(Context context, int theme) {
        super(context, theme);
    }

    public PickersDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    // Replaces the selection divider drawable and height through reflection.
    private void trick() {
        // A single drawable instance is shared by all three pickers.
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#FFDCDCDC"));
        try {
            // These are private NumberPicker internals; if a platform lacks them, the exception is
            // printed and the pickers keep their default divider.
            Field dividerField = NumberPicker.class.getDeclaredField("mSelectionDivider");
            Field dividerHeight = NumberPicker.class.getDeclaredField("mSelectionDividerHeight");
            dividerField.setAccessible(true);
            dividerHeight.setAccessible(true);
            dividerField.set(mNp1, cd);
            dividerField.set(mNp2, cd);
            dividerField.set(mNp3, cd);
            dividerHeight.set(mNp1, 1);
            dividerHeight.set(mNp2, 1);
            dividerHeight.set(mNp3, 1);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the displayed values before changing the range,
     * then sets the new displayed values.
     */
    private void updateNumberPicker(NumberPicker picker, int length, List<String> displayedValues) {
        // Clearing the labels first means the new range is never checked against an older, shorter
        // label array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // length is the highest index, not the count: 5 values arrive as length 4, giving range
        // 0..4, so displayedValues needs at least length + 1 entries.
        picker.setMaxValue(length);
        picker.setDisplayedValues(displayedValues.toArray(new String[length]));
    }

    public NumberPicker getNp1() {
        return mNp1;
    }

    public NumberPicker getNp2() {
        return mNp2;
    }

    public NumberPicker getNp3() {
        return mNp3;
    }

    public int getPickerNumber() {
        return mPickerNumber;
    }

    /**
     * -1 marks a picker beyond the visible count.
     */
    public int getSelectedPosition(int pickerId) {
        if (pickerId >= mPickerNumber) {
            return -1;
        } else {
            return mSelectedPositions[pickerId];
        }
    }

    @SuppressWarnings("unchecked")
    public Object getSelectedValue(int pickerId) {
        if (pickerId < mPickerNumber) {
            int position = getSelectedPosition(pickerId);
            // The position comes from the picker value, so it indexes the stored list directly;
            // with values [a, b, c] and the picker at 2, this returns c.
            return position >= 0 ? mDataArray[pickerId].get(position) : null;
        } else {
            return null;
        }
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.dialog_pickers);
        // Both arrays are sized for the maximum whatever the visible count, so data for pickers
        // hidden later stays in place.
        mSelectedPositions = new int[MAX_PICKER_NUMBER];
        mDataArray = new List[MAX_PICKER_NUMBER];

        mNp1 = (NumberPicker) findViewById(R.id.np_1);
        mNp2 = (NumberPicker) findViewById(R.id.np_2);
        mNp3 = (NumberPicker) findViewById(R.id.np_3);

        // Must run after the three lookups, because it writes into each picker.
        trick();

        mBtnComplete = (Button) findViewById(R.id.btn_complete);

        mNp1.setOnValueChangedListener(this);
        mNp2.setOnValueChangedListener(this);
        mNp3.setOnValueChangedListener(this);

        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are chosen by scrolling rather than typing.
        mNp1.setDescendantFocusability(
            NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mNp2.setDescendantFocusability(
            NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mNp3.setDescendantFocusability(
            NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == mNp1) {
            // Min value is 0, so the picker value is also the index into mDataArray[0].
            mSelectedPositions[0] = newVal;
        } else if (picker == mNp2) {
            mSelectedPositions[1] = newVal;
        } else if (picker == mNp3) {
            mSelectedPositions[2] = newVal;
        }
    }

    public void setOnCompleteListener(final View.OnClickListener listener) {
        mBtnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing does not clear the fields, so the listener can still read
                // getSelectedValue afterwards.
                dismiss();
                if (null != listener) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setPickerNumber(int pickerNumber) {
        // Repeating the current count returns before validation; on a fresh dialog, passing 0
        // returns here instead of throwing.
        if (pickerNumber == mPickerNumber) {
            return;
        }

        // The first picker is never hidden; only pickers 2 and 3 toggle between VISIBLE and GONE.
        if (pickerNumber == 3) { // 1, 2, 3
            mNp3.setVisibility(View.VISIBLE);
            mNp2.setVisibility(View.VISIBLE);
        } else if (pickerNumber == 2) { // 1 2
            mNp3.setVisibility(View.GONE);
            mNp2.setVisibility(View.VISIBLE);
        } else if (pickerNumber == 1) {
            mNp3.setVisibility(View.GONE);
            mNp2.setVisibility(View.GONE);
        } else {
            throw new IllegalArgumentException("picker number should be [1, 3]");
        }
        // Assigned only after validation, so an out-of-range count leaves the previous state
        // intact.
        mPickerNumber = pickerNumber;
    }

    public <T> void setValues(int pickerId, List<T> values, List<String> displayedValues) {
        if (pickerId >= mPickerNumber || pickerId < 0) {
            throw new IllegalArgumentException("picker id is " + pickerId
                + ", picker number is " + mPickerNumber);
        }

        // Maps picker id 0..2 to its picker.
        NumberPicker[] pickers = new NumberPicker[]{mNp1, mNp2, mNp3};
        if (mDataArray[pickerId] == null) {
            mDataArray[pickerId] = new ArrayList<T>();
        }
        // The list object is reused across calls; clear plus addAll copies the elements in.
        mDataArray[pickerId].clear();
        mDataArray[pickerId].addAll(values);

        updateNumberPicker(pickers[pickerId], values.size() - 1, displayedValues);
        // The picker may keep its previous value when it still fits the new range, so reading it
        // back keeps the stored position in step with what is shown.
        mSelectedPositions[pickerId] = pickers[pickerId].getValue();
    }
}
