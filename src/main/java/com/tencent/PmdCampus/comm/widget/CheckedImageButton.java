/*
 * An ImageButton that keeps a checked flag, exposes it as the platform state_checked drawable
 * state so selectors can style it, and reports changes to one optional listener. setChecked and
 * toggle update the flag, refresh the drawable state and notify the listener.
 * onCreateDrawableState adds the checked state to what the button reports. Below Lollipop,
 * setImageTintList keeps the tint list itself, and drawableStateChanged applies the list's colour
 * for the current state as a colour filter.
 */
package com.tencent.PmdCampus.comm.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageButton;

public class CheckedImageButton extends ImageButton implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;
    /**
     * True while the listener is being called; setChecked uses it to skip nested notifications
     * when the listener itself changes the checked state, though the flag and drawable state still
     * update.
     */
    private boolean broadcasting;
    private ColorStateList imageTintList;
    private OnCheckedChangeListener checkedChangeListener;


    public interface OnCheckedChangeListener {
        public abstract void onCheckedChanged(Checkable c, boolean isChecked);
    }

    public CheckedImageButton(Context context) {
        super(context);
    }

    public CheckedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckedImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CheckedImageButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Below Lollipop the platform tint is not available, so the stored list is resolved
        // against the current drawable state on every state change; a state with no entry in the
        // list gives colour 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (imageTintList != null) {
                setColorFilter(imageTintList.getColorForState(getDrawableState(), 0));
            }
        }
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for state_checked; without
        // it the merge would not fit in the array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes state and notifies, so setting the same value twice fires
        // the listener once.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            if (!broadcasting) {
                broadcasting = true;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(this, this.checked);
                }
                broadcasting = false;
            }
        }
    }

    @Override
    public void setImageTintList(ColorStateList tint) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.setImageTintList(tint);
        } else {
            imageTintList = tint;
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
