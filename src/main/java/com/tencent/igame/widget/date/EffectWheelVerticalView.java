/*
 * Draws one picker from two synchronized number wheels over the same range: a three-row bottom
 * wheel, and a one-row white top wheel centered over it with larger text. Fading mask images cover
 * the rows above and below the center. The bottom wheel's scroll events are forwarded through
 * SpecialWheelVerticalView's listener to the top wheel, so the enlarged middle value moves in
 * step. Size, range, format and text sizes are only stored by their setters, and setAdapter
 * rebuilds both adapters from them, so it must follow any of those setters for them to show.
 */
package com.tencent.igame.widget.date;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.R;
import com.tencent.igame.widget.spinnerwheel.OnWheelChangedListener;
import com.tencent.igame.widget.spinnerwheel.adapter.NumericWheelAdapter;

/**
 * 日历时间选择器
 */
public class EffectWheelVerticalView extends RelativeLayout{
    /**
     * Defaults installed by initData; callers override both through setTextSize.
     */
    private static final int LARGE_TEXTSIZE = 30;//中间的字体大小
    private static final int NORMAL_TEXTSIZE = 24;//两边的字体大小
    SpecialWheelVerticalView topWheel;
    private SpecialWheelVerticalView bottomWheel;
    private NumericWheelAdapter topAapter;
    private NumericWheelAdapter bottomAapter;
    private int maskHeight;
    /**
     * Rows visible in the bottom wheel; also the divisor for item height and mask height.
     */
    private int max = 3;
    private int rangeStart;
    private int rangeEnd;
    private String rangeFormat;
    private int largeTextSize;
    private int normalTextSize;
    private int width;
    private int height;

    public EffectWheelVerticalView(Context context) {
        super(context);
        setupView();
        initData();
    }

    public EffectWheelVerticalView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        setupView();
        initData();
    }

    public void setupView(){
        // A default size is set first so height is nonzero when maskHeight is computed below.
        setLayoutSize((int)(90 * SystemUtils.getDensity(getContext())), (int)(180 * SystemUtils.getDensity(getContext())));

        bottomWheel = new SpecialWheelVerticalView(getContext());
        bottomWheel.setVisibleItems(max);

        topWheel = new SpecialWheelVerticalView(getContext());
        topWheel.setOnTouchHandler(false);
        // One visible row, centered, with a white background covering the bottom wheel's middle
        // row beneath it.
        topWheel.setVisibleItems(1);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        topWheel.setLayoutParams(params);
        topWheel.setBackgroundColor(Color.WHITE);
        // Runs while range, format and text sizes still hold their field defaults; initData
        // rebuilds both adapters with the real defaults.
        setAdapter();//这个方法必需调用，为每个滚轮指定adapter

        // Children are added bottom wheel first, then masks, then top wheel, so the top wheel
        // draws above the masks and the masks above the bottom wheel.
        addView(bottomWheel);

        setCyclic(true);

        // Each mask covers one outer row, e.g. height 540 px with max 3 gives 540*2/3 = 360,
        // halved to 180. It is computed once here, so later setLayoutSize calls change neither
        // maskHeight nor the masks' sizes.
        maskHeight = (height * (max - 1)/max)/2;

        ImageView maskTop = new ImageView(getContext());
        LayoutParams topParams = new LayoutParams(width, maskHeight);
        topParams.addRule(ALIGN_PARENT_TOP);
        maskTop.setLayoutParams(topParams);
        maskTop.setScaleType(ImageView.ScaleType.FIT_XY);
        maskTop.setImageResource(R.drawable.igame_widget_date_mask_top);
        addView(maskTop);

        ImageView maskBottom = new ImageView(getContext());
        LayoutParams bottomParams = new LayoutParams(width, maskHeight);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        maskBottom.setLayoutParams(bottomParams);
        maskBottom.setScaleType(ImageView.ScaleType.FIT_XY);
        maskBottom.setImageResource(R.drawable.igame_widget_date_mask_bottom);
        addView(maskBottom);

        addView(topWheel);
    }

    private void initData(){
        //为各滚轮指定默认值
        normalTextSize = NORMAL_TEXTSIZE;
        largeTextSize = LARGE_TEXTSIZE;
        // setRange only stores the range; setAdapter below shows it.
        setRange(2001, 2034);
        setAdapter();
        //同步滚轮
        bottomWheel.setListener(new SpecialWheelVerticalView.OnWheelScrollListener() {
            @Override
            public void onScrollTouchedUp() {
                //这个地方就用到了topWheel的onScrollTouchedUp方法
                topWheel.onScrollTouchedUp();
            }

            @Override
            public void onScrollTouched() {
                //这个地方就用到了topWheel的onScrollTouched方法
                topWheel.onScrollTouched();
            }

            @Override
            public void onScrollStarted() {
                //这个地方就用到了topWheel的onScrollStarted方法
                topWheel.onScrollStarted();
            }

            @Override
            public void onScrollFinished() {
                //这个地方就用到了topWheel的onScrollFinished方法
                topWheel.onScrollFinished();
            }

            @Override
            public void doScroll(int delay) {
                // Passes the bottom wheel's value unchanged so the top wheel scrolls the same
                // amount.
                topWheel.doScroll(delay);

            }
        });

    }

    public void setLayoutSize(int width, int height){
        // Width and height reach the adapters' item size only at the next setAdapter call.
        this.width = width;
        this.height = height;
        setLayoutParams(new LayoutParams(width, height));
    }

    public void setTextSize(int normalTextSize, int largeTextSize){
        this.normalTextSize = normalTextSize;
        this.largeTextSize = largeTextSize;
    }

    public void setCyclic(boolean isCyclic){
        if(bottomWheel != null){
            bottomWheel.setCyclic(isCyclic);
        }
        if(topWheel != null){
            topWheel.setCyclic(isCyclic);
        }
    }

    public void setRange(int rangeStart, int rangeEnd){
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    /**
     * The format is a String.format pattern such as "%02d"; the two-argument setRange leaves any
     * earlier format in place.
     */
    public void setRange(int rangeStart, int rangeEnd, String rangeFormat){
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.rangeFormat = rangeFormat;
    }

    public void setAdapter(){

        // A null or empty format selects the adapter without a format argument.
        if(TextUtils.isEmpty(rangeFormat)) {
            bottomAapter = new NumericWheelAdapter(getContext(), rangeStart, rangeEnd);
        }else{
            bottomAapter = new NumericWheelAdapter(getContext(), rangeStart, rangeEnd, rangeFormat);
        }
        bottomAapter.setTextSize(normalTextSize);
        // Rows are a third of the view height, e.g. 360 px gives 120 px rows, so three bottom rows
        // fill the view.
        bottomAapter.setItemLayoutSize(width, height/max);
        bottomAapter.setTextColor(0xff666666);
        bottomWheel.setViewAdapter(bottomAapter);

        if(TextUtils.isEmpty(rangeFormat)) {
            topAapter = new NumericWheelAdapter(getContext(), rangeStart, rangeEnd);
        }else{
            topAapter = new NumericWheelAdapter(getContext(), rangeStart, rangeEnd, rangeFormat);
        }
        // Apart from the larger text, the top adapter matches the bottom one, so an index shows
        // the same value in both wheels.
        topAapter.setTextSize(largeTextSize);
        topAapter.setItemLayoutSize(width, height / max);
        topAapter.setTextColor(0xff666666);
        topWheel.setViewAdapter(topAapter);

    }

    /**
     * Listeners go only on the bottom wheel, the one scrolled by the user; the top wheel follows
     * through forwarded events.
     */
    public void addChangingListener(OnWheelChangedListener listener){
        if(bottomWheel != null){
            bottomWheel.addChangingListener(listener);
        }
    }

    /**
     * SpecialWheelVerticalView.setCurrentItem also calls its listener's onScrollFinished, so
     * setting the bottom wheel triggers the top wheel's onScrollFinished too.
     */
    public void setCurrentItem(int item){

        if(topWheel != null){
            topWheel.setCurrentItem(item);
        }

        if(bottomWheel != null){
            bottomWheel.setCurrentItem(item);
        }
    }

    public void setCurrentItem(int item, boolean animated){

        if(topWheel != null){
            topWheel.setCurrentItem(item, animated);
        }

        if(bottomWheel != null){
            bottomWheel.setCurrentItem(item, animated);
        }

    }

    /**
     * Callers add this to a wheel index to get its value; it is 0 before any adapter exists.
     */
    public int getMinValue(){
        return topAapter != null ?  topAapter.getMinValue() : 0;
    }

    public Object getItemText(int index){
        return topAapter != null ? topAapter.getItemText(index) : Integer.valueOf(0);
    }

    public int getMaskHeight(){
        return maskHeight;
    }

}
