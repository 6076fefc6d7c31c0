/*
 * Text view that acts as a toggleable tag: each tap flips it between a normal and a selected
 * background and text color and reports the new state with its String tag to an optional listener.
 * The look for each state comes from styled attributes, falling back to the tag_background shapes
 * and the tag_text_color color.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.PmdCampus.AppAttrs;
import com.tencent.PmdCampus.R;

public class NewTagTextView extends AppCompatTextView implements View.OnClickListener {
    private boolean isSelected = false;
    private int normalBackground = R.drawable.tag_background_normal_shape;
    private int selectedBackground = R.drawable.tag_background_selected_shape;
    private int normalTextColor;
    private int selectedTextColor;

    private OnTagClickListener tagClickListener;

    public NewTagTextView(Context context) {
        this(context, null);
    }

    public NewTagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both defaults read the same color resource, so unless attribute 2 or 3 sets a different
        // color, the text color does not change on selection.
        normalTextColor = android.support.v4.content.ContextCompat.getColor(context, R.color.tag_text_color);
        selectedTextColor = android.support.v4.content.ContextCompat.getColor(context, R.color.tag_text_color);
        TypedArray a = context.obtainStyledAttributes(attrs,
                AppAttrs.ViewStyleables.TagTextView, defStyleAttr, 0);

        // Attributes are read by index 0 to 3 of AppAttrs.ViewStyleables.TagTextView: normal
        // background, selected background, normal text color, selected text color.
        normalBackground = a.getResourceId(0, normalBackground);
        selectedBackground = a.getResourceId(1, selectedBackground);
        normalTextColor = a.getColor(2, normalTextColor);
        selectedTextColor = a.getColor(3, selectedTextColor);

        a.recycle();

        setBackgroundResource(normalBackground);
        setTextColor(normalTextColor);

        setOnClickListener(this);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void onClick(View v) {
        isSelected = !isSelected;
        setSelected(isSelected);

        if (this.tagClickListener != null) {
            // The view's tag must be a String or null here, or the cast throws.
            String tag = (String) getTag();
            tagClickListener.onTagClick(tag, isSelected);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection lives in this field and the look is swapped directly; super.setSelected is not
        // called, so isSelected above reports this field rather than the view's built-in selected
        // state.
        isSelected = selected;

        if (isSelected) {
            setBackgroundResource(selectedBackground);
            setTextColor(selectedTextColor);
        } else {
            setBackgroundResource(normalBackground);
            setTextColor(normalTextColor);
        }
    }

    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(String tagName, boolean isSelect);
    }
}
