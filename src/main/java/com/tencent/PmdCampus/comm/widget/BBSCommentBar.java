/*
 * A comment bar that can carry an image: a local path shown as a 60dp popup thumbnail below the
 * bar, and a network URL that counts as content even when the text is empty. setImagePath creates
 * the popup lazily and shows or dismisses it; tapping the thumbnail opens a preview of the local
 * path, and all other clicks go to the parent bar. setImageUrl also shows the emoji button only
 * when the value is a network URL.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.view.PreviewImageActivity;

public class BBSCommentBar extends CommentBar {

    private PopupWindow imagePopup;
    private String imagePath;
    private String imageUrl;

    private ImageView imageView;

    public BBSCommentBar(Context context) {
        super(context);
    }

    public BBSCommentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BBSCommentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BBSCommentBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Offsets the thumbnail 40dp to the right (80px at density 2); does nothing before
     * createPopup.
     */
    private void showPopupImage(String path) {
        if (imagePopup != null) {
            GlideUtils.loadImageNoAnimate(Glide.with(getContext()), path, 0, imageView);
            imagePopup.showAsDropDown(this, (int) (40.0F * DeviceUtils.getDensity(getContext())), 0);
        }
    }

    /**
     * Built once and reused; the popup takes no focus and outside touches do not dismiss it.
     */
    private void createPopup() {
        if (imagePopup == null) {
            int size = (int) (60.0F * DeviceUtils.getDensity(getContext()));

            View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_bbs_comment_image, null);
            PopupWindow popupWindow = new PopupWindow(view, size, size, false);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);

            imageView = (ImageView) view.findViewById(R.id.iv_image);
            // Thumbnail taps come back to this class's onClick.
            imageView.setOnClickListener(this);

            imagePopup = popupWindow;
        }
    }

    private void dismissPopup() {
        if (imagePopup != null) {
            // The image is cleared before dismissing so a later show does not briefly display the
            // old thumbnail.
            imageView.setImageResource(0);
            imagePopup.dismiss();
        }
    }

    public void clearImage() {
        setImagePath(null);
        setImageUrl(null);
    }

    @Override
    protected boolean hasContent(String content) {
        // Empty text with an http or https imageUrl still counts as content; empty text with only
        // a local imagePath does not.
        return content.length() > 0 || URLUtil.isNetworkUrl(imageUrl);
    }

    public void updatePopupPosition() {
        if (imagePopup != null) {
            int size = (int) (60.0F * DeviceUtils.getDensity(getContext()));
            // Uses the same 60dp size and 40dp offset as showPopupImage, re-anchored to the bar's
            // current position.
            imagePopup.update(this, (int) (40.0F * DeviceUtils.getDensity(getContext())), 0, size, size);
        }
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.partial_bbs_comment_bar;
    }

    @Override
    public void onClick(View view) {
        // Only an image tap with a local path opens the preview; without a path even that tap
        // falls through to the parent.
        if (view.getId() == R.id.iv_image && imagePath != null) {
            PreviewImageActivity.ImageParams params = new PreviewImageActivity.ImageParams();
            // The preview gets a single-image list with index and save hidden.
            params.doNotHideDelete = true;
            params.hideIndex = true;
            params.hideSave = true;
            params.imagePaths = CollectionUtils.listOf(new String[]{imagePath});
            PreviewImageActivity.launchMe(getContext(), params);
        } else {
            super.onClick(view);
        }
    }

    public void setImagePath(String imagePath) {
        // The popup is created even when clearing, so dismissPopup always has one to act on.
        createPopup();

        this.imagePath = imagePath;
        if (imagePath == null) {
            dismissPopup();
        } else {
            showPopupImage(imagePath);
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // Null or non-http(s) values hide the emoji button, so clearImage leaves it hidden.
        if (URLUtil.isNetworkUrl(imageUrl)) {
            setEmojiButtonVisible(true);
        } else {
            setEmojiButtonVisible(false);
        }
    }
}
