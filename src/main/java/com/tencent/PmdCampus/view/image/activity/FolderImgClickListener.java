/*
 * Handles a tap in the folder image grid. It stores the tapped image as the selection through
 * ImgPref, then closes the screen with the close result code so the caller can read the list.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.igame.base.view.activity.BaseActivity;
import com.tencent.igame.widget.imagepicker.ImgPref;
import com.tencent.igame.widget.imagepicker.LocalImg;

import org.json.JSONArray;

class FolderImgClickListener implements AdapterView.OnItemClickListener {
    final FolderImgPickActivity activity;
    FolderImgClickListener(final FolderImgPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final JSONArray jSONArray = new JSONArray();
        // The array built here holds only the tapped image, so the list passed to ImgPref has
        // exactly one entry.
        jSONArray.put(((LocalImg)this.activity.imgList.get(position)).toJSONObject());
        ImgPref.setImgList(this.activity, jSONArray);
        this.activity.setResult(BaseActivity.ACTIVITY_RESULT_CLOSE);
        this.activity.finish();
    }
}
