/*
 * Commits the picker's choice when the complete button is pressed. It applies the pending changes
 * in tempHashMap to imgHashMap and writes the merged selection to ImgPref. It then clears the
 * pending list and closes ImgPickActivity with the close result.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.view.View;

import com.tencent.igame.base.view.activity.BaseActivity;
import com.tencent.igame.widget.imagepicker.ImgPref;
import com.tencent.igame.widget.imagepicker.LocalImg;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;

class ImgSaveClickListener implements View.OnClickListener {
    final ImgPickActivity activity;

    ImgSaveClickListener(final ImgPickActivity activity) {
        this.activity = activity;
    }
    @Override
    //保存选择的照片
    public void onClick(final View view) {
        // Type 1 adds or replaces the stored entry for the path and type 2 removes it; any other
        // type leaves the stored entry as it was.
        for (final String key : (Set<String>) this.activity.tempHashMap.keySet()) {
            if (((LocalImg)this.activity.tempHashMap.get(key)).getModifyType() == 1) {
                this.activity.imgHashMap.put(key, this.activity.tempHashMap.get(key));
            }
            else if (((LocalImg)this.activity.tempHashMap.get(key)).getModifyType() == 2) {
                this.activity.imgHashMap.remove(key);
            }
        }
        // Entries follow HashMap iteration order, so the saved list need not match the order the
        // images were picked.
        final JSONArray jSONArray = new JSONArray();
        final Iterator keyIterator = this.activity.imgHashMap.keySet().iterator();
        while (keyIterator.hasNext()) {
            jSONArray.put(((LocalImg)this.activity.imgHashMap.get(keyIterator.next())).toJSONObject());
        }
        ImgPref.setImgList(this.activity, jSONArray);
        // Pending changes are cleared only after the merged list is written, so a reopened picker
        // starts from the saved state.
        ImgPref.setTempImgList(this.activity, new JSONArray());
        this.activity.setResult(BaseActivity.ACTIVITY_RESULT_CLOSE);
        this.activity.finish();
    }
}
