package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.model.User;

import java.util.List;

/**
 * Shows a row of round user avatars, sized so that a fixed number of them fit across the screen.
 * The constructor reads the count, gap and placeholder from attributes and computes one avatar
 * width shared by all images. setUserList then rebuilds the row, creating one ImageView per user
 * and loading a resized head image into it through Glide.
 */
public class FeedUserListImageView extends LinearLayout {

    private RequestManager mRequestManager;

    private int mPlaceHolderImage = R.drawable.bg_default_image;

    private int mImageCount = 6;
    private int mImagePadding = 4;
    private int mImageWidth;

    private int screenWidth;

    public static final int KEY_TAG_UID = 10000;

    public FeedUserListImageView(Context context) {
        this(context, null);
    }

    public FeedUserListImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedUserListImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenWidth = SystemUtils.getScreenWidth(context);
        initViews(attrs, defStyle);
    }

    /**
     * The first image gets a gap on both sides and the rest only on the right, which gives count +
     * 1 gaps across the row.
     */
    private ImageView createImageView(int position, Object tag) {
        ImageView img = new ImageView(getContext());
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setTag(R.id.KEY_TAG_UID, tag);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mImageWidth, mImageWidth);
        if (position == 0) {
            params.setMargins(mImagePadding, 0, mImagePadding, 0);
        } else {
            params.setMargins(0, 0, mImagePadding, 0);
        }
        this.addView(img, params);
        return img;
    }

    private void initViews(AttributeSet attrs, int defStyle) {
        mRequestManager = Glide.with(getContext());
        TypedArray type = getContext().obtainStyledAttributes(attrs, R.styleable.FeedUserListImageView, defStyle, 0);
        mPlaceHolderImage = type.getResourceId(2, mPlaceHolderImage);
        mImageCount = type.getInt(0, mImageCount);
        mImagePadding = type.getDimensionPixelSize(1, mImagePadding);
        type.recycle();
        // This uses the screen width, not the view's own width. Example: 1080 px, 6 images and 4
        // px gaps give (1080 - 28) / 6 = 175 px.
        mImageWidth = (screenWidth - (mImageCount + 1) * mImagePadding) / mImageCount;
    }

    public void setUserList(List<User> list) {
        // A null or empty list returns before removeAllViews, so the avatars already shown stay in
        // place.
        if (list == null || list.size() <= 0) {
            return;
        }
        removeAllViews();
        // Users beyond mImageCount are not shown.
        for (int i = 0; i < list.size()&& i < mImageCount; i++) {
            ImageView img = createImageView(i, list.get(i).getUid());
            ImageLoader.loadSquareCircleImage(mRequestManager, 0.5F, ImageUtils.getResizeUrl(list.get(i).getHead(), mImageWidth, mImageWidth), mPlaceHolderImage, img);
        }
    }

}
