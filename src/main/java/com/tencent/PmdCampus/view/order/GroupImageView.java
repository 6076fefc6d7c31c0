/*
 * Horizontally scrolling strip of images, each a child of a single inner horizontal LinearLayout
 * with dividers between items. Images come from URLs or drawable ids loaded through
 * GlideImageUtils. Each load call appends to the existing children instead of replacing them, so
 * clear() resets the strip. Every ImageView stores its child index at creation in tag1 and an
 * optional per-item value in tag2, and onClick reports these with the current child count to the
 * registered SelectionCallback. Styled attributes set item size, placeholder and whether plain or
 * circular image views are used.
 */
package com.tencent.PmdCampus.view.order;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.widget.image.CircleImageView;

import java.util.List;

/**
 * 显示一组图片 网址或图片id
 */
public class GroupImageView extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Defaults are used as raw pixels, because getDimension returns pixels and passes the default
     * through unchanged when the attribute is absent.
     */
    private int itemWidth = 56;
    private int mItemHeight = 56;
    private int placeholderRes = R.drawable.nopic_bg;
    /**
     * When false, items are CircleImageView instances; when true, plain ImageViews.
     */
    private boolean plainImageView = false;

    private LinearLayout mContainer;
    private SelectionCallback itemClickListener;

    public GroupImageView(Context context) {
        super(context);
        initLayout(null, 0);
    }

    public GroupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(attrs, 0);
    }

    public GroupImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(attrs, defStyle);
    }

    private void initLayout(AttributeSet attrs, int defStyleAttr) {
        // Indexes 0 to 3 follow the order of attributes in R.styleable.GroupImageView, and
        // reordering either side breaks the mapping.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GroupImageView, defStyleAttr, 0);

        itemWidth = (int) a.getDimension(0, itemWidth);
        mItemHeight = (int) a.getDimension(1, mItemHeight);
        placeholderRes = a.getResourceId(2, placeholderRes);
        plainImageView = a.getBoolean(3, plainImageView);

        // Recycled only after all four values have been read.
        a.recycle();

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Dividers appear only between children, never before the first or after the last.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.linear_layout_divider_middle));
        // HorizontalScrollView accepts a single direct child, so every image goes into this
        // container.
        addView(linearLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContainer = linearLayout;
    }

    /**
     * The click listener is dropped too, so it must be set again after clearing.
     */
    public void clear() {
        mContainer.removeAllViews();
        itemClickListener = null;
    }

    public void setImageUrls(List<String> urls) {
        loadImageUrls(urls, null);
    }

    /**
     * When parms is given it must match urls in size, and parms.get(i) becomes the tag2 value of
     * the i-th image; otherwise tag2 is null.
     */
    public void loadImageUrls(List<String> urls, List parms) {
        if (parms != null && urls.size() != parms.size()) {
            throw new IllegalArgumentException();
        }

        ImageView imageView = null;
        LinearLayout layout = mContainer;
        for (int i = 0; i < urls.size(); i++) {
            if (parms == null) {
                // The position is the child count before adding, so with two images already
                // present the first new one gets position 2.
                imageView = createImageView(layout.getChildCount(), layout, null);
            } else {
                imageView = createImageView(layout.getChildCount(), layout, parms.get(i));
            }
            String url = urls.get(i);
            GlideImageUtils.loadImageWithPlaceholder(getContext(), url, placeholderRes, imageView);
        }
    }

    public void setImageIds(int[] imageResIds) {
        loadImageIds(imageResIds, null);
    }

    public void loadImageIds(int[] imageResIds, List parms) {
        if (parms != null && imageResIds.length != parms.size()) {
            throw new IllegalArgumentException();
        }
        ImageView imageView = null;
        LinearLayout layout = mContainer;
        for (int i = 0; i < imageResIds.length; i++) {
            if (parms == null) {
                imageView = createImageView(layout.getChildCount(), layout, null);
            } else {
                imageView = createImageView(layout.getChildCount(), layout, parms.get(i));
            }
            int resId = imageResIds[i];
            // Resource images are loaded without the placeholder used for URLs.
            GlideImageUtils.loadImageRes(getContext(), resId, imageView);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            return;
        }
        Object tag = v.getTag(R.id.tag1);
        // Views without a tag1 position are ignored.
        if (tag == null) {
            return;
        }
        // A view that is not an ImageView, or a tag1 that is not an Integer, raises
        // ClassCastException, which is logged and the click ignored.
        try {
            ImageView imageView = (ImageView) v;
            int position = (Integer) imageView.getTag(R.id.tag1);
            // The callback receives the item's position, the total number of items now shown and
            // its tag2 value.
            itemClickListener.onItemChanged(position, mContainer.getChildCount(), imageView.getTag(R.id.tag2));
        } catch (ClassCastException e) {
            Logger.e(e);
        }
    }

    public void setOnItemClickListener(SelectionCallback callback) {
        this.itemClickListener = callback;
    }

    private ImageView createImageView(int position, LinearLayout parent, Object param) {
        ImageView imageView = null;
        if (plainImageView) {
            imageView = new ImageView(getContext());
        } else {
            imageView = new CircleImageView(getContext());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView.setTag(R.id.tag1, position);
        imageView.setTag(R.id.tag2, param);
        imageView.setOnClickListener(this);
        // Only when both sizes are 0 is the MATCH_PARENT width with WRAP_CONTENT height used;
        // otherwise both values are applied as fixed pixel sizes as they stand.
        if (itemWidth == 0 && mItemHeight == 0) {
            parent.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            parent.addView(imageView, new LinearLayout.LayoutParams(itemWidth, mItemHeight));
        }
        return imageView;
    }
}
