package com.tencent.igame.widget.imagepicker;

import android.view.View;
import android.widget.AdapterView;

class ImagePickerView$3 implements AdapterView.OnItemLongClickListener {
    final ImagePickerView picker;

    ImagePickerView$3(ImagePickerView imagePickerView) {
        picker = imagePickerView;
    }

    /**
     * A long press on any cell, including the add cell, turns on delete buttons.
     */
    public boolean onItemLongClick(AdapterView adapterview, View view, int index, long id) {
        picker.adapter.setShowDel(true);
        picker.adapter.notifyDataSetChanged();
        return true;
    }
}
