/*
 * A square popup, 120 dp per side, that loads a face image with Glide and shows it just above an
 * anchor view. dismiss sets a dismissing flag, and the listener from initDismissListener, also
 * installed by prepare, clears it once the window closes. prepare or initDismissListener must be
 * called before the first dismiss, or the flag stays true.
 */
package com.tencent.PmdCampus.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.model.CampusFace;

/**
 * A popup above a face cell that shows the face larger while it is pressed.
 */
public class FacePreviewWindow extends PopupWindow {
    private final Context context;
    private ImageView imageView;
    private boolean dismissing;

    public FacePreviewWindow(Context context) {
        super(context);
        this.context = context;
        // 120 dp in pixels, for example 360 on a density-3 screen; this size is used for both
        // width and height.
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        setContentView(imageView);
        setWidth(size);
        setHeight(size);
    }

    /**
     * Keeps isDismissing true from a dismiss until the window has gone.
     */
    public void initDismissListener() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the flag here ends the dismissing state that dismiss began.
                dismissing = false;
            }
        });
    }

    public void prepare() {
        initDismissListener();
    }

    public void showFace(CampusFace face) {
        // Glide loads the image into imageView on its own schedule, so the image can appear after
        // the window is already showing.
        Glide.with(context).load(face.getUrl()).into(imageView);
    }

    public void setFace(CampusFace face) {
        showFace(face);
    }

    public boolean isDismissing() {
        return dismissing;
    }

    public boolean isPending() {
        // Gives the same answer as isDismissing.
        return isDismissing();
    }

    @Override
    public void dismiss() {
        // Set before super.dismiss, so the dismiss listener, when it runs, leaves the flag false.
        dismissing = true;
        super.dismiss();
    }

    public void showAtAnchor(View anchor) {
        // showAsDropDown puts the popup's top at the anchor's bottom. Shifting it up by the
        // anchor's height plus the popup's height puts its bottom at the anchor's top; for
        // example, a 100 px anchor with a 360 px popup gives y = -460.
        showAsDropDown(anchor, 0, -anchor.getHeight() - getHeight());
    }

    public void showAt(View anchor) {
        showAtAnchor(anchor);
    }
}
