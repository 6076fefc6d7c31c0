package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.PmdCampus.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages through photos to preview them; a long press hands the photo's path to the listener.
 * Centred images (faces) keep their own size.
 */
public class PhotoPagerAdapter extends ImagePageAdapter {

    public interface OnImageLongClickListener {
        void onImageLongClick(View v, String photoUrl);
    }

    private final List<String> paths = new ArrayList<String>();
    private OnImageLongClickListener longClickListener;
    private boolean centerImage;

    public PhotoPagerAdapter(Context context) {
        super(null);
    }

    public void addImages(List<String> images) {
        paths.addAll(images);
        addAll(images);
    }

    public void removeImage(String path) {
        paths.remove(path);
        remove(path);
    }

    public void setCenterImage(boolean centerImage) {
        this.centerImage = centerImage;
    }

    public void setLongClickListener(OnImageLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) super.instantiateItem(container, position);
        PhotoView imageView = (PhotoView) view.findViewById(R.id.pv_image);
        if (centerImage) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        }
        final String path = paths.get(position);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onImageLongClick(v, path);
                }
                return longClickListener != null;
            }
        });
        return view;
    }
}
