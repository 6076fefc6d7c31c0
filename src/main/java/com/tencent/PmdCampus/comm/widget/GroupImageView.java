/*
 * Shows a horizontally scrolling row of images inside one LinearLayout with a divider between
 * children. The set methods clear the row and rebuild it from URLs or drawable ids, tagging each
 * child with its position and an optional caller tag, and can append a trailing "more" cell.
 * Clicks on any child reach the listener with the position, the current child count and the tag.
 * showMore is only read during a rebuild, so setShowMore must come before the set call it should
 * affect.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.AppAttrs;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.ImageLoadUtil;
import com.tencent.PmdCampus.comm.utils.LogUtil;

import java.util.List;

public class GroupImageView extends HorizontalScrollView implements View.OnClickListener {
    private LinearLayout container;
    /**
     * Defaults are raw pixels used when the attributes are absent. If both sizes are 0, children
     * are laid out MATCH_PARENT wide and WRAP_CONTENT tall.
     */
    private int itemWidth = 56;
    private int itemHeight = 56;
    private int placeholderRes = R.drawable.bg_default_image;
    private boolean circular = false;
    private OnItemClickListener onItemClickListener;
    private com.bumptech.glide.RequestManager glideRequests;
    private boolean showMore = false;

    public GroupImageView(Context context) {
        super(context);
        init(null, 0);
    }

    public GroupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public GroupImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private ImageView createImageView(int position, LinearLayout container, Object tag) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Position and caller tag travel on the view itself, so one click listener serves every
        // child.
        imageView.setTag(R.id.tag1, position);
        imageView.setTag(R.id.tag2, tag);
        imageView.setOnClickListener(this);
        if (itemWidth == 0 && itemHeight == 0) {
            container.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));
        } else {
            container.addView(imageView, new LinearLayout.LayoutParams(itemWidth, itemHeight));
        }
        return imageView;
    }

    private void addMoreView(int size, LinearLayout container) {
        TextView tv = new TextView(getContext());
        // The more cell reports the image count as its position and "more" as its tag; with three
        // images it gets position 3, and its click reports a count of 4.
        tv.setTag(R.id.tag1, size);
        tv.setTag(R.id.tag2, "more");
        tv.setOnClickListener(this);
        tv.setText("看更多");
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.bg_default_image);
        if (itemWidth == 0 && itemHeight == 0) {
            container.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));
        } else {
            container.addView(tv, new LinearLayout.LayoutParams(itemWidth, itemHeight));
        }
    }

    private void init(AttributeSet attrs, int defStyle) {
        // In the layout editor no attributes are read and no row container is created.
        if (isInEditMode()) return;
        glideRequests = Glide.with(getContext());

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, AppAttrs.ViewStyleables.GroupImageView, defStyle, 0);

        itemWidth = (int) a.getDimension(0, itemWidth);
        itemHeight = (int) a.getDimension(1, itemHeight);
        placeholderRes = a.getResourceId(2, placeholderRes);
        circular = a.getBoolean(3, circular);

        a.recycle();
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        container.setDividerDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.divider_ll_horizontal));
        addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        this.container = container;
    }

    public void setImageUrlsWithTags(List<String> urls, List<?> tags) {
        // A tag list must match the image list in length, or this throws; a null tag list gives
        // every child a null tag.
        if (tags != null && urls.size() != tags.size()) {
            throw new IllegalArgumentException();
        }
        LinearLayout container = this.container;
        // Old children are removed first, so each call replaces the row rather than appending to
        // it.
        container.removeAllViews();
        for (int i = 0; i < urls.size(); ++i) {
            ImageView view;
            if (tags == null) {
                view = createImageView(i, container, null);
            } else {
                view = createImageView(i, container, tags.get(i));
            }
            // Circular loading applies to URL images only; setImageIdsWithTags loads every
            // resource the same way.
            if (circular) {
                ImageLoadUtil.loadCircleImage(glideRequests, urls.get(i), placeholderRes, view);
            } else {
                ImageLoadUtil.loadImage(glideRequests, 0.5f, urls.get(i), placeholderRes, view);
            }
        }
        if (showMore) {
            addMoreView(urls.size(), container);
        }
    }

    public void setImageIdsWithTags(int[] ids, List<?> tags) {
        if (tags != null && ids.length != tags.size()) {
            throw new IllegalArgumentException();
        }
        LinearLayout container = this.container;
        container.removeAllViews();
        for (int i = 0; i < ids.length; ++i) {
            ImageView view;
            if (tags == null) {
                view = createImageView(i, container, null);
            } else {
                view = createImageView(i, container, tags.get(i));
            }
            ImageLoadUtil.loadResource(glideRequests, ids[i], view);
        }
        if (showMore) {
            addMoreView(ids.length, container);
        }
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // Children without a position tag are ignored, and a non-Integer tag is caught and
            // logged.
            if (view.getTag(R.id.tag1) != null) {
                try {
                    int position = (Integer) view.getTag(R.id.tag1);
                    // count is the container's child count, which includes the more cell when one
                    // was added.
                    onItemClickListener.onItemClick(position, container.getChildCount(), view.getTag(R.id.tag2));
                } catch (ClassCastException e) {
                    LogUtil.e("GroupImageView", e);
                }
            }
        }
    }

    public void setImageIds(int[] ids) {

        setImageIdsWithTags(ids, null);
    }

    public void setImageUrls(List<String> urls) {
        setImageUrlsWithTags(urls, null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, int count, Object tag);
    }

}
