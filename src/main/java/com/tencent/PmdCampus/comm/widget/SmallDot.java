/*
 * Builds a horizontal row of page-indicator dots as ImageViews. The constructors load defaults,
 * apply styled attributes when given, and then build the row with refreshDots. Each dot's
 * drawable, size and padding depend on whether its index equals selectedIndex. Each dot's click
 * moves an attached ViewPager to that dot's position. setSelectedNumber restyles the existing dots
 * in place and setTotalNumber rebuilds the row. Most other setters only store values, which take
 * effect on the next refreshDots or setSelectedNumber.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.PmdCampus.AppAttrs;
import com.tencent.PmdCampus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 小圆点
 *
 */
public class SmallDot extends LinearLayout {

  private int unselectedDotRes;//未被选中的小圆点资源ID
  private int selectedDotRes;//选中小圆点的资源ID

  private int singleDotWidth;//单个小圆点宽度
  private int singleDotHeight;//单个小圆点高度
  private int selectedDotWidth;//选中的小圆点宽度
  private int selectedDotHeight;//选中的小圆点高度
  /**
   * Becomes true when setSelectedDotWidth gets a nonzero value. While false, refreshDots copies
   * singleDotWidth into selectedDotWidth.
   */
  private boolean selectedDotWidthSet;
  private boolean selectedDotHeightSet;
  private int dotPadding;//小圆点之间的间隔
  private int totalNumber;//小圆点总个数
  private int selectedIndex; //选中的小圆点下标

  /**
   * Holds the same views as the children, in index order. setSelectedNumber restyles dots through
   * this list.
   */
  private List<ImageView> dotViews;//小圆点列表
  private ViewPager viewPager;//关联的viewpager

  public SmallDot(Context context) {
    super(context);
    initDefaults();
    refreshDots();
  }

  public SmallDot(Context context, AttributeSet attrs) {
    super(context, attrs);
    initDefaults();
    readStyledAttributes(context, attrs);
    refreshDots();
  }

  /**
   * Reads attributes by position 0 to 6, so those positions must match the order of
   * AppAttrs.ViewStyleables.SmallDot. When the width or height attribute is absent, the fallback
   * WRAP_CONTENT replaces the 15 dp and 12 dp values from initDefaults.
   */
  private void readStyledAttributes(Context context, AttributeSet attrs) {
    int defVal = 0;
    TypedArray a = context.obtainStyledAttributes(attrs, AppAttrs.ViewStyleables.SmallDot);
    selectedDotRes = a.getResourceId(0, R.drawable.igame_widget_smalldot_dot_selected);
    unselectedDotRes = a.getResourceId(1, R.drawable.igame_widget_smalldot_dot_unselected);
    totalNumber = a.getInteger(2, defVal);
    selectedIndex = a.getInteger(3, defVal);
    // The fallback is 5 dp converted to pixels. For example, density 2 gives 10 px.
    dotPadding = a.getDimensionPixelSize(4, (int) (5 * getContext().getApplicationContext().getResources().getDisplayMetrics().density));
    singleDotWidth = a.getDimensionPixelSize(5, FrameLayout.LayoutParams.WRAP_CONTENT);
    singleDotHeight = a.getDimensionPixelSize(6, FrameLayout.LayoutParams.WRAP_CONTENT);
    // The TypedArray must not be read after recycle, so every value is copied into a field first.
    a.recycle();
  }

  /**
   * Runs before readStyledAttributes so styled values can override it. The int casts truncate:
   * density 3 gives padding 15, width 45 and height 36.
   */
  private void initDefaults() {
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    selectedDotRes = R.drawable.igame_widget_smalldot_dot_selected;
    unselectedDotRes = R.drawable.igame_widget_smalldot_dot_unselected;
    totalNumber = 0;
    selectedIndex = 0;
    dotPadding = (int) (5 * getContext().getApplicationContext().getResources().getDisplayMetrics().density);
    singleDotWidth = (int) (15 * getContext().getApplicationContext().getResources().getDisplayMetrics().density);
    singleDotHeight = (int) (12 * getContext().getApplicationContext().getResources().getDisplayMetrics().density);
    dotViews = new ArrayList<ImageView>();
  }

  /**
   * 重新生成所有小圆点
   */
  public void refreshDots() {
    // Clears the old children and list so a rebuild never duplicates dots.
    removeAllViews();
    dotViews = new ArrayList<ImageView>();
    // Unless set, the selected size follows the single size on every rebuild.
    if (!selectedDotWidthSet) {
      selectedDotWidth = singleDotWidth;
    }
    if (!selectedDotHeightSet) {
      selectedDotHeight = singleDotHeight;
    }
    ImageView imageView;
    for (int i = 0; i < totalNumber; i++) {
      if (dotViews.size() > totalNumber && dotViews.get(i) != null) {
        imageView = dotViews.get(i);
      } else {
        imageView = new ImageView(getContext());
        dotViews.add(imageView);
      }
      // Copied into a final local so each click listener keeps its own index.
      final int position = i;
      // viewPager is read when the click happens, so a pager attached after the build still works.
      imageView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (viewPager != null) {
            viewPager.setCurrentItem(position);
          }
        }
      });
      // The selected dot is taken from the selectedIndex field. setSelectedNumber updates that
      // field, so a rebuild keeps the current index.
      if (i != selectedIndex) {
        LayoutParams pointLp = new LayoutParams(singleDotWidth, singleDotHeight);
        imageView.setPadding(dotPadding, dotPadding, dotPadding, dotPadding);
        imageView.setScaleType(ImageView.ScaleType.FIT_END);
        imageView.setLayoutParams(pointLp);
        imageView.setImageResource(unselectedDotRes);
      } else {
        LayoutParams pointLp = new LayoutParams(selectedDotWidth, selectedDotHeight);
        // Shrinks the padding by the extra selected width. For example, padding 10, single width
        // 30 and selected width 40 give 10 - 10 = 0. A width difference larger than dotPadding
        // makes the padding negative.
        int diffPadding = dotPadding - (selectedDotWidth - singleDotWidth);
        imageView.setPadding(diffPadding, diffPadding, diffPadding, diffPadding);
        imageView.setScaleType(ImageView.ScaleType.FIT_END);
        imageView.setLayoutParams(pointLp);
        imageView.setImageResource(selectedDotRes);
      }
      // Children are added in index order, which keeps them aligned with dotViews.
      addView(imageView);

    }
  }

  public int getSelectedDotHeight() {
    return selectedDotHeight;
  }

  public int getSelectedDotWidth() {
    return selectedDotWidth;
  }


  public void setDotPadding(int dotPadding) {
    this.dotPadding = dotPadding;
  }


  public void setSelectedDotHeight(int selectedDotHeight) {
    this.selectedDotHeight = selectedDotHeight;
    // Passing 0 clears the flag, so refreshDots goes back to using the single height.
    this.selectedDotHeightSet = selectedDotHeight != 0;
  }


  public void setSelectedDotRes(int selectedDotRes) {
    this.selectedDotRes = selectedDotRes;
  }


  public void setSelectedDotWidth(int selectedDotWidth) {
    this.selectedDotWidth = selectedDotWidth;
    this.selectedDotWidthSet = selectedDotWidth != 0;
  }


  /**
   * Wraps the index when there are dots. For example, total 4 and input 6 give 2. A negative input
   * stays negative, such as -1 % 4 = -1, so it matches no dot and every dot is styled as
   * unselected. This uses the selected size fields as they stand; the copy from the single size
   * happens only in refreshDots.
   */
  public void setSelectedNumber(int selectedNumber) {
    if (totalNumber > 0) {
      selectedNumber = selectedNumber % totalNumber;
    }
    selectedIndex = selectedNumber;
    for (int i = 0; i < dotViews.size(); i++) {
      if (i == selectedNumber) {
        dotViews.get(i).setImageResource(selectedDotRes);
        LayoutParams layoutParamers = new LayoutParams(selectedDotWidth, selectedDotHeight);
        // Same padding rule as refreshDots, so selecting in place matches a rebuilt row.
        int padding = dotPadding - (selectedDotWidth - singleDotWidth);
        dotViews.get(i).setPadding(padding, padding, padding, padding);
        dotViews.get(i).setLayoutParams(layoutParamers);


      } else {
        dotViews.get(i).setImageResource(unselectedDotRes);
        LayoutParams layoutParamers = new LayoutParams(singleDotWidth, singleDotHeight);
        dotViews.get(i).setPadding(dotPadding, dotPadding, dotPadding, dotPadding);
        dotViews.get(i).setLayoutParams(layoutParamers);


      }
    }
  }


  public void setSingleDotHeight(int singleDotHeight) {
    this.singleDotHeight = singleDotHeight;
  }


  public void setSingleDotWidth(int singleDotWidth) {
    this.singleDotWidth = singleDotWidth;
  }


  /**
   * Rebuilds right away, so pending size, padding and drawable settings are applied too. A value
   * of 0 empties the row.
   */
  public void setTotalNumber(int totalNumber) {
    this.totalNumber = totalNumber;
    refreshDots();
  }


  public void setUnSelectedDotRes(int unSelectedDotRes) {
    this.unselectedDotRes = unSelectedDotRes;
  }


  /**
   * 绑定ViewPager，点击小圆点时ViewPager切换到对应的页
   *
   * @param viewpager 关联的ViewPager
   */
  public void setViewPager(ViewPager viewpager) {
    this.viewPager = viewpager;
  }
}
