/*
 * Draws a horizontal row of page-indicator dots as ImageViews, one of which shows the selected
 * drawable and size while the rest show the unselected ones. Sizes, margin and drawables start
 * from density-scaled defaults in init, may be overridden by XML attributes, and are applied only
 * when updateView rebuilds the children. dotViewList holds the ImageViews from the last rebuild,
 * so setSelectedNumber can restyle them in place without rebuilding. Most setters only store a
 * value, and it shows after the next updateView or setSelectedNumber call.
 */
package com.tencent.igame.widget.smalldot;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.R;

import java.util.ArrayList;
import java.util.List;

public class SmallDot extends LinearLayout {
    private int selectedResID;//选中圆点
    private int unSelectedResID;//未选中圆点
    private int totalNumber;//总数量
    private int selectedNumber;//选中的编号
    private int dotMargin;//圆点之间的边距
    private int singleDotWidth;//单个圆点宽
    private int singleDotHeight;//单个圆点高
    private int selectedDotWidth;//选中圆点宽
    private int selectedDotHeight;//选中圆点高
    /**
     * True only after a non-zero value is passed to the matching setter; otherwise updateView
     * copies the unselected size into the selected size.
     */
    private boolean selectedDotWidthSet;
    private boolean selectedDotHeightSet;

    /**
     * Raw list of the ImageViews added by the last updateView, in index order, read back by
     * setSelectedNumber.
     */
    private List dotViewList;

    public SmallDot(Context context) {
        super(context);
        init();
        updateView();
    }

    public SmallDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Runs after init so XML values replace the code defaults, then updateView builds the dots
        // from the merged values.
        getAttrs(context, attrs);
        updateView();
    }

    /**
     * 初始化数据
     */
    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        selectedResID = R.drawable.igame_widget_smalldot_dot_selected;
        unSelectedResID = R.drawable.igame_widget_smalldot_dot_unselected;
        totalNumber = 0;
        selectedNumber = 0;
        // Dimensions are dp scaled to pixels; with a density of 2.0 this gives a 10 px margin and
        // 30 x 24 px dots.
        dotMargin = (int) (5 * SystemUtils.getDensity(getContext()));
        singleDotWidth = (int) (15 * SystemUtils.getDensity(getContext()));
        singleDotHeight = (int) (12 * SystemUtils.getDensity(getContext()));
        dotViewList = new ArrayList();

    }

    /**
     * 获取xml属性
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmallDot);
        //选中圆点
        selectedResID = typedArray.getResourceId(R.styleable.SmallDot_selectedDotDrawable, R.drawable.igame_widget_smalldot_dot_selected);
        //未选中圆点
        unSelectedResID = typedArray.getResourceId(R.styleable.SmallDot_unSelectedDotDrawable, R.drawable.igame_widget_smalldot_dot_unselected);
        //总数量
        totalNumber = typedArray.getInteger(R.styleable.SmallDot_number, 0);
        //选中的编号
        selectedNumber = typedArray.getInteger(R.styleable.SmallDot_selected, 0);
        //圆点之间的边距
        dotMargin = typedArray.getDimensionPixelSize(R.styleable.SmallDot_dot_margin, (int) (5 * SystemUtils.getDensity(getContext())));
        //单个圆点宽
        singleDotWidth = typedArray.getDimensionPixelSize(R.styleable.SmallDot_dot_width, LinearLayout.LayoutParams.WRAP_CONTENT);
        //单个圆点高
        singleDotHeight = typedArray.getDimensionPixelSize(R.styleable.SmallDot_dot_height, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The TypedArray must be recycled once all values are read.
        typedArray.recycle();
    }

    /**
     * 更新视图
     */
    public void updateView() {
        // Every call starts from an empty layout and a new list, so repeated calls do not stack
        // dots.
        removeAllViews();//清空视图
        dotViewList = new ArrayList();
        //如果没有进行设置，选中和未选中的圆点大小设为一样
        if (!selectedDotWidthSet) {
            selectedDotWidth = singleDotWidth;
        }
        if (!selectedDotHeightSet) {
            selectedDotHeight = singleDotHeight;
        }
        LayoutParams lp;
        // With totalNumber at 0 no dots are added and the view stays empty.
        for (int i = 0; i < totalNumber; i++) {
            ImageView imageView;
            //重用imageview,原理只有当dotViewList里有数据时，且不为空时才进行重用，否则新建
            if (dotViewList.size() > totalNumber && dotViewList.get(i) != null) {
                imageView = (ImageView) dotViewList.get(i);
            } else {
                imageView = new ImageView(getContext());
                dotViewList.add(imageView);
            }
            //如果当前选中的个数不等于选中号
            if (i != selectedNumber) {
                lp = new LayoutParams(singleDotWidth, singleDotHeight);
                lp.setMargins(dotMargin, 0, dotMargin, 0);
                imageView.setScaleType(ImageView.ScaleType.FIT_END);
                imageView.setLayoutParams(lp);
                imageView.setImageResource(unSelectedResID);
            } else {
                lp = new LayoutParams(selectedDotWidth, selectedDotHeight);
                // The subtraction is zero, so the selected dot gets the same dotMargin on both
                // sides as the others.
                lp.setMargins(dotMargin - (selectedDotWidth - selectedDotWidth), 0, dotMargin - (selectedDotWidth - selectedDotWidth), 0);
                imageView.setScaleType(ImageView.ScaleType.FIT_END);
                imageView.setLayoutParams(lp);
                imageView.setImageResource(selectedResID);
            }
            addView(imageView);
        }
    }

    /**
     * 设置选中的图片
     */
    public void setSelectedDotRes(int res) {
        this.selectedResID = res;
    }

    /**
     * 设置未选中的图片
     */
    public void setUnSelectedDotRes(int res) {
        this.unSelectedResID = res;
    }

    /**
     * 设置选中的位置
     */
    public void setSelectedNumber(int selectedNumber) {
        // Indexes outside 0 to size minus 1 leave every dot unselected; with 4 dots, selecting 2
        // styles only the third dot as selected.
        this.selectedNumber = selectedNumber;
        //重新设置选中的圆点
        for (int i = 0; i < dotViewList.size(); i++) {
            if (i == selectedNumber) {
                ((ImageView) dotViewList.get(i)).setImageResource(selectedResID);
                LayoutParams lp = new LayoutParams(selectedDotWidth, selectedDotHeight);
                lp.setMargins(dotMargin - (selectedDotWidth - selectedDotWidth), 0, dotMargin - (selectedDotWidth - selectedDotWidth), 0);
                ((ImageView) dotViewList.get(i)).setLayoutParams(lp);
            } else {
                ((ImageView) dotViewList.get(i)).setImageResource(unSelectedResID);
                LayoutParams lp = new LayoutParams(singleDotWidth, singleDotHeight);
                lp.setMargins(dotMargin, 0, dotMargin, 0);
                ((ImageView) dotViewList.get(i)).setLayoutParams(lp);
            }
        }

    }

    /**
     * 设置总个数
     */
    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
        // Changing the count needs a full rebuild, unlike changing the selection.
        updateView();//更新视图
    }

    /**
     * 设置圆点之间的边距
     */
    public void setDotMargin(int dotMargin) {
        // The new margin is applied only when the dots are next rebuilt or restyled.
        this.dotMargin = dotMargin;
    }

    /**
     * 设置单个圆点高
     */
    public void setSingleDotHeight(int singleDotHeight) {
        this.singleDotHeight = singleDotHeight;
    }

    /**
     * 设置单个圆点宽
     */
    public void setSingleDotWidth(int singleDotWidth) {
        this.singleDotWidth = singleDotWidth;
    }

    public int getSelectedDotHeight() {
        return selectedDotHeight;
    }

    public void setSelectedDotHeight(int selectedDotHeight) {
        this.selectedDotHeight = selectedDotHeight;
        // Passing 0 clears the flag, so the next updateView resets this height to the unselected
        // dot height.
        this.selectedDotHeightSet = selectedDotHeight != 0;
    }

    public int getSelectedDotWidth() {
        return selectedDotWidth;
    }

    public void setSelectedDotWidth(int selectedDotWidth) {
        this.selectedDotWidth = selectedDotWidth;
        this.selectedDotWidthSet = selectedDotWidth != 0;
    }
}
