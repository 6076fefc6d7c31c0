package com.tencent.igame.widget.imagepicker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.igame.widget.image.Image;

import java.util.ArrayList;
import java.util.Iterator;

class ImagePickerView$2 implements AdapterView.OnItemClickListener {
    final ImagePickerView picker;

    ImagePickerView$2(ImagePickerView imagePickerView) {
        picker = imagePickerView;
    }

    public void onItemClick(AdapterView adapterview, View view, int index, long id) {
        // Positions at or beyond the list size belong to the add cell, which opens the
        // camera/gallery dialog.
        if (picker.adapter.getList().size() <= index) {
            picker.pickerDialog.show();
        } else {
            // Otherwise every selected image is copied into an Image, and ImgDetailsActivity opens
            // at the tapped index.
            ArrayList<Image> images = new ArrayList<>();
            Iterator<LocalImg> it = picker.adapter.getList().iterator();
            while (it.hasNext()) {
                LocalImg localImg = it.next();
                Image image = new Image();
                image.setFileFolder(localImg.getFileFolder());
                image.setFilePath(localImg.getFilePath());
                image.setThumbNailsId(localImg.getThumbNailId());
                image.setSelected(localImg.isSelected());
                images.add(image);
            }

            Intent intent = new Intent(picker.activity, ImgDetailsActivity.class);
            intent.putExtra("imageList", images);
            intent.putExtra("currentPage", index);
            picker.activity.startActivityForResult(intent, 0);
        }
        // Any tap leaves delete mode.
        picker.adapter.setShowDel(false);
        picker.adapter.notifyDataSetChanged();
    }
}
