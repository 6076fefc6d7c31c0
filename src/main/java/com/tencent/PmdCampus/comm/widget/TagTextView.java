/*
 * Shows text that switches between a normal and a selected background and text color. The
 * constructor reads these from styled attributes with defaults, and setSelected applies the
 * matching pair.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.PmdCampus.AppAttrs;
import com.tencent.PmdCampus.R;

@Deprecated
public class TagTextView extends TextView {

  private int normalBgResource = R.drawable.tag_background_normal_shape;
  private int selectedBgResource = R.drawable.tag_background_selected_shape;
  private int normalTextColor;
  private int selectedTextColor;
  /**
   * isSelected reads this field, and setSelected never calls super, so the View's own selected
   * state is not changed.
   */
  private boolean selected = false;

  public TagTextView(Context context) {
    this(context, null);
  }

  public TagTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Both defaults use the same color resource, so without attributes only the background changes
    // on selection.
    normalTextColor = ContextCompat.getColor(context, R.color.tag_text_color);
    selectedTextColor = ContextCompat.getColor(context, R.color.tag_text_color);

    // Values are read by position 0 to 3, which must match the order of
    // AppAttrs.ViewStyleables.TagTextView.
    TypedArray ta = context.obtainStyledAttributes(attrs, AppAttrs.ViewStyleables.TagTextView,
        defStyleAttr, 0);
    normalBgResource = ta.getResourceId(0, normalBgResource);
    selectedBgResource = ta.getResourceId(1, selectedBgResource);
    normalTextColor = ta.getColor(2, normalTextColor);
    selectedTextColor = ta.getColor(3, selectedTextColor);
    ta.recycle();

    setBackgroundResource(normalBgResource);
    setTextColor(normalTextColor);
  }

  @Override
  public boolean isSelected() {
    return selected;
  }

  @Override
  public void setSelected(boolean selected) {
    this.selected = selected;
    if (selected) {
      setBackgroundResource(selectedBgResource);
      setTextColor(selectedTextColor);
    } else {
      setBackgroundResource(normalBgResource);
      setTextColor(normalTextColor);
    }
  }
}
