/*
 * Draws a square panel with a centered title, a subtitle of up to two lines, and a ring of eight
 * slots around a faint circle. Each slot shows a frame drawable plus either a user's avatar bitmap
 * or a default drawable. setUserList resets the bitmap list to one null entry per user and starts
 * a Glide load for each. Every finished load fills its index and posts a redraw. onMeasure caches
 * the square size in width and height, which onDraw uses for all positions.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.AppAttrs;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DisplayUtil;
import com.tencent.PmdCampus.comm.utils.ImageUrlUtil;
import com.tencent.PmdCampus.model.User;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GroupChatCircleView extends View {

    private Paint circlePaint, imagePaint;
    private float strokeWidth = 2;
    private int strokeColor;
    private Drawable frameDrawable, defaultDrawable;
    private List<User> userList;
    private float itemSize, avatarSize;
    private int width, height;
    private Paint textPaint;
    private String subTitle = "";
    /**
     * Parallel to userList by index; entries stay null until their avatar load finishes, and null
     * entries draw the default drawable.
     */
    private List<Bitmap> bitmaps = new ArrayList<>(8);

    private float defaultSize;
    private int titleTextSize;
    private int subTitleOffset;

    public GroupChatCircleView(Context context) {
        this(context, null);
    }

    public GroupChatCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupChatCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        defaultDrawable = ContextCompat.getDrawable(context, R.drawable.ic_shafa);
        // Defaults are given in dp and converted to pixels with the screen density; itemSize may
        // still be overridden by the styled attribute below.
        itemSize = 52.5f * DisplayUtil.getDensity(context);
        avatarSize = 38f * DisplayUtil.getDensity(context);
        defaultSize = 22.5f * DisplayUtil.getDensity(context);
        titleTextSize = (int) (14f * DisplayUtil.getDensity(context));
        subTitleOffset = (int) (24f * DisplayUtil.getDensity(context));

        // Attributes are read by index: 0 item size, 1 stroke width, 2 stroke color (red by
        // default), 3 frame drawable, and 4 default drawable, which falls back to the built-in one
        // when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, AppAttrs.ViewStyleables.GroupChatCircleView, defStyleAttr, 0);
        itemSize = a.getDimension(0, itemSize);
        strokeWidth = a.getDimension(1, strokeWidth);
        strokeColor = a.getColor(2, Color.RED);
        frameDrawable = a.getDrawable(3);
        defaultDrawable = a.getDrawable(4) == null ? defaultDrawable : a.getDrawable(4);
        a.recycle();

        initPaints();
    }

    private void initPaints() {
        //paint to draw circle
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(strokeColor);
        // Set after the color, so this alpha replaces any alpha strokeColor carried.
        circlePaint.setAlpha(43);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        //paint to draw image
        imagePaint = new Paint();
        //paint to draw text
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(titleTextSize);
    }

    /**
     * 画标题 "他们在聊"
     */
    private void drawTitle(Canvas canvas) {
        // Centers the title horizontally. The y term puts the text's vertical middle at the view's
        // middle, then lifts it by defaultSize above the subtitle.
        int fontStartX = (int) (width / 2 - textPaint.measureText("他们在聊") / 2);
        int fontStartY = (int) (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2 - defaultSize);
        textPaint.setTextSize(titleTextSize);
        textPaint.setColor(Color.parseColor("#06b9ff"));
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("他们在聊", fontStartX, fontStartY, textPaint);
    }

    /**
     * Glide异步加载头像，每加载完成一个触发一次postInvalidate()，最终加载完8个触发8次重绘
     */
    private void loadAvatar(String imageUrl, final int index) {
        // Captured so a load that finishes after setUserList has swapped in a new list can tell
        // its result is stale.
        final List<User> list = userList;
        ImageView imageView = new ImageView(getContext());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((int) avatarSize, (int) avatarSize);
        imageView.setLayoutParams(params);
        Log.e("QueryGroupChat", "getBitmapFromGlide() called with: imageUrl = ["
                + ImageUrlUtil.getResizedUrl(imageUrl, (int) avatarSize, (int) avatarSize) + "], " + "index = [" + index + "]");
        // Requests a 16 by 16 image, then center-crops, blurs and rounds it before it arrives in
        // setResource.
        Glide.with(getContext()).load(ImageUrlUtil.getResizedUrl(imageUrl, 16, 16))
                .asBitmap()
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(getContext()),
                        new jp.wasabeef.glide.transformations.BlurTransformation(getContext(), Glide.get(getContext()).getBitmapPool()),
                        new RoundedCornersTransformation(Glide.get(getContext()).getBitmapPool(), 67, 0))
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        Log.e("QueryGroupChat", "setResource() called with: resource = [" + resource + "]");
                        // Results for an older list, or for an index past the current bitmap list,
                        // are dropped, so a late load can't fill the wrong slot or make set throw.
                        if (list != GroupChatCircleView.this.userList || index >= GroupChatCircleView.this.bitmaps.size()) {
                            return;
                        }
                        GroupChatCircleView.this.bitmaps.set(index, resource);
                        GroupChatCircleView.this.postInvalidate();
                    }
                });
    }

    /**
     * 画副标题
     */
    private void drawSubTitle(Canvas canvas) {
        int fontStartX;
        int fontStartY;

        textPaint.setColor(Color.parseColor("#ffffff"));

        // Splits the subtitle into 13-character lines. Up to 13 characters draw one line, and 14
        // to 26 draw the rest subTitleOffset lower. Longer text keeps characters 13 to 25 plus
        // "...", so a 30-character subtitle shows characters 0–12, then 13–25 with the ellipsis.
        if (!"".equals(subTitle)) {
            if (subTitle.length() <= 13) {
                fontStartX = (int) (width / 2 - textPaint.measureText(subTitle) / 2);
                fontStartY = (int) (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2);
                canvas.drawText(subTitle, fontStartX, fontStartY, textPaint);
            } else {
                fontStartX = (int) (width / 2 - textPaint.measureText(subTitle.substring(0, 13)) / 2);
                fontStartY = (int) (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2);
                canvas.drawText(subTitle.substring(0, 13), fontStartX, fontStartY, textPaint);
                if (subTitle.length() <= 26) {
                    fontStartX = (int) (width / 2 - textPaint.measureText(subTitle.substring(13)) / 2);
                    fontStartY = (int) (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2 + subTitleOffset);
                    canvas.drawText(subTitle.substring(13), fontStartX, fontStartY, textPaint);
                } else {
                    fontStartX = (int) (width / 2 - textPaint.measureText(subTitle.substring(13, 26) + "...") / 2);
                    fontStartY = (int) (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2 + subTitleOffset);
                    canvas.drawText(subTitle.substring(13, 26) + "...", fontStartX, fontStartY, textPaint);
                }

            }
        }

    }

    public String getmSubTitle() {
        return subTitle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTitle(canvas);
        drawSubTitle(canvas);

        // The ring radius leaves half an item at each edge, so the slots stay inside the view.
        float circleRadius = (width - itemSize) / 2;
        canvas.translate(width / 2, height / 2);
        canvas.drawCircle(0, 0, circleRadius, circlePaint);
        // For slot i, the rotate, translate and counter-rotate move the origin to angle 90 + 45i
        // on the ring without leaving the canvas turned. With y pointing down, slot 0 sits
        // straight below the center and the others follow clockwise; the next rotate tilts only
        // the frame by 45i.
        for (int i = 0; i < 8; i++) {
            canvas.save();
            canvas.rotate(90 + 45 * i);
            canvas.translate(circleRadius, 0);
            canvas.rotate(-(90 + 45 * i));
            canvas.rotate(45 * i);
            // Slots shrink toward the top. Slots 0 to 4 scale by 1.0, 0.95, 0.90, 0.85 and 0.80,
            // and slots 5 to 7 mirror back as 0.85, 0.90 and 0.95.
            if (i < 5) {
                canvas.scale(1f - i * 0.05f, 1f - i * 0.05f);
            } else {
                canvas.scale(1f - (8 - i) * 0.05f, 1f - (8 - i) * 0.05f);
            }
            if (frameDrawable != null) {
                frameDrawable.setBounds((int) (-itemSize / 2), (int) (-itemSize / 2), (int) itemSize / 2, (int)
                        itemSize / 2);
                frameDrawable.draw(canvas);
            }
            // Undoes the frame tilt, so avatars and the default drawable are drawn upright.
            canvas.rotate(-45 * i);
            if (userList != null && i < userList.size() && i < bitmaps.size() && bitmaps.get(i) != null) {
                canvas.drawBitmap(bitmaps.get(i), -avatarSize / 2, -avatarSize / 2, imagePaint);
                // With eight or more users, slot 4 is darkened with a translucent black circle and
                // marked with "...".
                if (i == 4 && userList.size() >= 8) {

                    textPaint.setStyle(Paint.Style.FILL);
                    textPaint.setColor(Color.argb(204, 0, 0, 0));
                    canvas.drawCircle(0, 0, avatarSize / 2, textPaint);

                    int fontStartX;
                    canvas.rotate(-45 * i);

                    fontStartX = (int) (avatarSize / 2 - textPaint.measureText("...") / 2);

                    textPaint.setColor(Color.parseColor("#ffffff"));
                    // Fill style and CENTER alignment stay on the shared text paint. drawTitle
                    // sets alignment back to LEFT at the start of the next frame, before
                    // drawSubTitle uses the paint.
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText("...", 0, 0, textPaint);
                }
            } else {
                // Shown for slots with no user or whose avatar hasn't arrived yet.
                defaultDrawable.setBounds((int) -defaultSize / 2, (int) -defaultSize / 2, (int) defaultSize / 2, (int)
                        defaultSize / 2);
                defaultDrawable.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = width;
        setMeasuredDimension(width, width);
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
        Log.e("QueryGroupChat", "setUserList() called with: userList = [" + userList + "]");
        // Clearing, then adding one null per user, keeps the indices given to loadAvatar valid for
        // set; a null or empty list leaves every slot on the default drawable.
        bitmaps.clear();
        if (this.userList != null) {
            for (int i = 0; i < this.userList.size(); i++) {
                bitmaps.add(null);
                loadAvatar(this.userList.get(i).getHead(), i);
            }
        }
    }

    /**
     * 副标题set入口方法
     */
    public void setmSubTitle(String subTitle) {
        // postInvalidate lets this be called off the UI thread, and null is stored as empty, which
        // draws no subtitle.
        this.subTitle = subTitle == null? "" :subTitle;
        postInvalidate();
    }
}
