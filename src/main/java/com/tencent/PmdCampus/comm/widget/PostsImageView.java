/*
 * An ImageView that sizes itself from an image's pixel dimensions against a base width equal to
 * the screen width minus 30 dp. initSize writes the result into its LinearLayout params along with
 * a top margin, and returns it as a Size. The base width is fixed once in the constructor.
 * initSize needs the view to already hold LinearLayout.LayoutParams.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.model.Size;

/**
 *
 * 图片自动适配
 *
 * 初始化   mImageView.initSize(int width, int height, int topMargin);
 */
public class PostsImageView extends ImageView{

    private static final String TAG = "PostsImageView";


    private int screenWidht;//屏幕的宽度
    private Context context;

    public PostsImageView(Context context) {
        this(context,null);
    }

    public PostsImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Uses application-context metrics: a 1080 px screen at density 3 gives a base width of
        // 1080 - 90 = 990.
        screenWidht = (int)(SystemUtils.getScreenWidth(CampusApplication.getCampusApplicationContext()) - 30* SystemUtils.getDensity(CampusApplication.getCampusApplicationContext()));
    }

    /**
     * 初始化 图片
     */
    public Size initSize(int width, int height, int topMargin){

        // FIT_XY stretches the image to exactly the computed box.
        setScaleType(ScaleType.FIT_XY);

        // This square default is kept when width equals height or either is 0.
        int nWidth = screenWidht;
        int nHeight = screenWidht;

        if(width!=height && width!=0 && height != 0) {
            // Landscape takes the full base width and scales the height: with base 990, a 400x200
            // image becomes 990x495.
            if(width > height){
                nWidth = screenWidht;
                nHeight = (int)(screenWidht / ( width * 1.0f ) * height);

            }else{
                // A portrait image wider than half the base also takes the full width: 600x900
                // becomes 990x1485.
                if(width>screenWidht/2){
                    nWidth = screenWidht;
                    nHeight = (int)(screenWidht / ( width * 1.0f ) * height);
                }else {
                    // A narrow portrait image shorter than half the base gets the base as its
                    // height: 200x400 becomes 495x990.
                    if (height < screenWidht/2) {
                        nHeight = screenWidht;
                        nWidth = (int)(screenWidht / ( height * 1.0f ) * width);
                    }else{
                        // Otherwise the height is 1.2 times the base: 300x600 gives a height of
                        // 1188 and a width of 1188 / 600 * 300 = 594.
                        nHeight = (int) (screenWidht * 1.2);
                        nWidth = (int)(nHeight / ( height * 1.0f ) * width);
                    }
                }
            }
        }
        // The cast throws ClassCastException unless the parent supplies LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        params.width = nWidth;
        params.height = nHeight;
        params.topMargin = topMargin;
        setLayoutParams(params);

        return new Size(nWidth,nHeight);
    }
}
