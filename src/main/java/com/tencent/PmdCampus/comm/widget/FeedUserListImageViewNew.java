/*
 * Draws a row of round user avatars, up to maxCount of them. The slot at index maxCount-1 is an
 * ImageViewShowMore with no click handler. Every other avatar is tagged with the user's uid, and a
 * tap opens that user's homepage and logs a stat event. The size, spacing, count and placeholder
 * are worked out once at construction. In edit mode this step is skipped, leaving no Glide manager
 * and a size of zero.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.AppAttrs;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.List;

public class FeedUserListImageViewNew extends LinearLayout implements View.OnClickListener{
    private RequestManager glideManager;

    private int defaultHeadRes = R.drawable.ic_default_head;
    private int maxCount = 6;
    /**
     * This default is used as pixels, not dp, unless the attribute overrides it.
     */
    private int itemSpacing = 4;
    private int itemSize;
    private int screenWidth;

    public FeedUserListImageViewNew(Context context) {
        this(context, null);
    }

    public FeedUserListImageViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedUserListImageViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenWidth = DeviceUtils.getDisplayWidth(context);
        if (!isInEditMode()) {
            initAttributes(attrs, defStyle);
        }
    }

    private ImageView createItemView(int pos, Object object) {
        ImageView view;
        // The show-more slot still receives the user's avatar image from setUserList, but it
        // carries no uid tag or click listener.
        if (pos == maxCount - 1) {
            view = new ImageViewShowMore(getContext());
        } else {
            view = new ImageView(getContext());
            view.setTag(R.id.KEY_TAG_UID, object);
            view.setOnClickListener(this);
        }
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
        // The first avatar gets spacing on both sides and later ones only on the right. With 4 px
        // spacing, the row begins 4 px in and each avatar is followed by a 4 px gap.
        if (pos == 0){
            params.setMargins(itemSpacing, 0, itemSpacing, 0);
        }else{
            params.setMargins(0, 0, itemSpacing, 0);
        }
        addView(view, params);
        return view;
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        glideManager = Glide.with(getContext());
        // The styleable indices used here are 0 for maxCount, 1 for spacing and 2 for the default
        // head.
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppAttrs.ViewStyleables.FeedUserListImageView, defStyle, 0);
        defaultHeadRes = a.getResourceId(2, defaultHeadRes);
        maxCount = a.getInt(0, maxCount);
        itemSpacing = a.getDimensionPixelSize(1, itemSpacing);
        a.recycle();
        // Each avatar is a fixed 25 dp square. The same size is used to request a cropped image
        // URL.
        itemSize = (int) (25 * DeviceUtils.getDensity(getContext()));
    }

    public void setUserList(final List<User> listUser) {
        // A null list leaves the current avatars untouched. A non-null list, even an empty one,
        // rebuilds the row from scratch.
        if(listUser!=null) {
            removeAllViews();
            for (int i = 0; i < listUser.size() && i < maxCount; i++) {
                ImageView view = createItemView(i, listUser.get(i).getUid());
                String image = ImageUrlUtils.toCropUrl(listUser.get(i).getHead(), itemSize, itemSize);
                GlideUtils.loadCircleUrl(glideManager, 0.5f, image, defaultHeadRes, view);
            }
            // Redraws once more 100 ms after the image loads have been started.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            },100);
        }
    }

    @Override
    public void onClick(View view) {
        // Relies on every clickable avatar having a uid tag from createItemView.
        HomepageActivity.launchMe(getContext(), view.getTag(R.id.KEY_TAG_UID).toString());
        StatHelper.trackCustomEvent(getContext(),"FIND_POPO_CLICK_GRADER_HEADER");
    }


}
