/*
 * Image view whose height comes from its measured width and the screen's height-to-width ratio,
 * with the image aligned to the start. Only the three-argument constructor runs initView, so
 * FIT_START is set only on views built through it.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;

public class MostMatchImageView extends ImageView {
    private int screenWidth;
    private int screenHeight;
    private int measuredHeight;
    private int measuredWidth;
    private boolean needLargeLitterHeight=false;

    private Paint paint;
    public MostMatchImageView(Context context) {
        super(context);
    }

    public MostMatchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MostMatchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }



    private void initView(){
        paint=new Paint();
        paint.setColor(Color.WHITE);
        setScaleType(ScaleType.FIT_START);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        screenWidth = DeviceUtils.getDisplayWidth(getContext());
        screenHeight = DeviceUtils.getDisplayHeight(getContext());
        // On a 1080 x 1920 screen the ratio is about 1.78, taking the first branch; with software
        // navigation keys a 1080-pixel width gives 907, and the 25 dp extra at density 3 adds 75
        // for 982.
        float rate = screenHeight * 1.0f / screenWidth;

        measuredWidth=getMeasuredWidth();
        measuredHeight=0;
        // height follows the screen aspect ratio
        if(rate>1.7){
            if(DeviceUtils.hasSoftwareNavKeys(getContext())){
                measuredHeight=(int)(measuredWidth*4.2f/5);
            }else{
                measuredHeight=(int)(measuredWidth*4.95f/5)-10;
            }
        }else if(rate>1.68&&rate<1.7){
            measuredHeight=(int)(measuredWidth*4.45f/5);
        }else{
            measuredHeight=(int)(measuredWidth*4.18f/5);
        }
        // The float product is added to the int and truncated by the compound assignment.
        measuredHeight += 25* DeviceUtils.getDensity(CampusApplication.getAppContext());

        setMeasuredDimension(measuredWidth,measuredHeight);
    }
    public void setNeedLargeLitterHeight(boolean needLargeLitterHeight) {
        this.needLargeLitterHeight = needLargeLitterHeight;
    }
}
