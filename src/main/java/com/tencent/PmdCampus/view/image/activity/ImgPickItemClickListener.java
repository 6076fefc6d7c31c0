/*
 * Handles taps on the image picker grid of ImgPickActivity, reading and writing that activity's
 * fields directly instead of going through methods. In multi-select mode (selectType 2), a tap on
 * the camera cell launches the camera. Any other tap toggles the tapped LocalImg and records the
 * change in tempHashMap, measured against the already committed imgHashMap. It then recounts
 * totalNum and refreshes the grid and the confirm button. In any other mode the camera cell works
 * the same way, while a tap on a picture stores that single image through ImgPref and finishes the
 * activity with ACTIVITY_RESULT_CLOSE.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.igame.base.view.activity.BaseActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.widget.imagepicker.ImgPref;
import com.tencent.igame.widget.imagepicker.LocalImg;

import org.json.JSONArray;

class ImgPickItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Activity whose public fields (lists, maps, counters, adapter, button) this listener reads
     * and mutates on every tap.
     */
    final ImgPickActivity pickActivity;

    ImgPickItemClickListener(ImgPickActivity activity)
    {
        pickActivity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        boolean flag = false;
        if(pickActivity.selectType == 2) //是否是多选
        {
            // The camera cell exists only at position 0 of the unfiltered grid (empty folderName)
            // and only when the activity shows a camera. Inside a folder, position 0 is an
            // ordinary image and falls to the else branch.
            if(position == 0 && TextUtils.isEmpty(pickActivity.folderName) && pickActivity.isShowCamera())
            {
                //相机入口
                if(pickActivity.totalNum >= pickActivity.maxNum)
                {
                    // A full selection ignores the camera tap silently, unlike the image branch,
                    // which shows a hint.
                    return;
                }
                if(pickActivity.cameraImgPath == null)
                {
                    // When cameraImgPath is null, launching is refused with a toast and nothing
                    // else changes.
                    pickActivity.showToast("\u76F8\u673A\u5B58\u50A8\u8DEF\u5F84\u521B\u5EFA\u5931\u8D25\uFF0C\u8BF7\u6E05\u7406\u60A8\u7684\u5B58\u50A8\u7A7A\u95F4\u540E\u518D\u8BD5");
                    return;
                }
                // Exceptions from launching or tracking are only logged, so the picker stays open
                // in its current state.
                try
                {
                    pickActivity.launchCamera();
                    StatUtils.trackEvent(pickActivity, "campus_act_img_pic_camera");
                }
                catch(Exception e)
                {
                    Logger.e(e);
                }
            } else
            {
                // A tap is rejected when the count is above maxNum, or at maxNum on an unselected
                // image. For example, with maxNum 9 and totalNum 9, tapping a selected image
                // passes and deselects it, while tapping an unselected one shows the hint.
                if(pickActivity.totalNum >= pickActivity.maxNum && (pickActivity.totalNum != pickActivity.maxNum ||
                        !((LocalImg) pickActivity.imgList.get(position)).isSelected()))
                {
                    pickActivity.showToast(pickActivity.getString(R.string.image_imgpick_activity_max_hint, new Object[] {
                        Integer.valueOf(pickActivity.maxNum)
                    }));
                } else
                {
                    ((LocalImg) pickActivity.imgList.get(position)).setSelected(!((LocalImg) pickActivity.imgList.get(position)).isSelected());
                    // Four cases compare the toggled state with imgHashMap. New and uncommitted
                    // goes into tempHashMap with modify type 1. Deselected and committed goes in
                    // with type 2. Reselected and committed drops its pending entry. Deselected
                    // and uncommitted drops its pending entry.
                    if(((LocalImg) pickActivity.imgList.get(position)).isSelected() && !pickActivity.imgHashMap.containsKey(((LocalImg) pickActivity.imgList.get(position)).getFilePath()))
                    {
                        ((LocalImg) pickActivity.imgList.get(position)).setModifyType(1);
                        pickActivity.tempHashMap.put(((LocalImg) pickActivity.imgList.get(position)).getFilePath(), pickActivity.imgList.get(position));
                    } else
                    if(!((LocalImg) pickActivity.imgList.get(position)).isSelected() && pickActivity.imgHashMap.containsKey(((LocalImg) pickActivity.imgList.get(position)).getFilePath()))
                    {
                        ((LocalImg) pickActivity.imgList.get(position)).setModifyType(2);
                        pickActivity.tempHashMap.put(((LocalImg) pickActivity.imgList.get(position)).getFilePath(), pickActivity.imgList.get(position));
                    } else
                    if(((LocalImg) pickActivity.imgList.get(position)).isSelected() && pickActivity.imgHashMap.containsKey(((LocalImg) pickActivity.imgList
                        .get(position)).getFilePath()))
                    {
                        ((LocalImg) pickActivity.imgList.get(position)).setModifyType(1);
                        // Reselecting a committed image cancels any pending type 2 entry for its
                        // path and stamps the committed copy in imgHashMap with the current time.
                        pickActivity.tempHashMap.remove(((LocalImg) pickActivity.imgList.get(position)).getFilePath());
                        ((LocalImg) pickActivity.imgHashMap.get(((LocalImg) pickActivity.imgList.get(position)).getFilePath())).setAddedTimeStamp(System
                            .currentTimeMillis());
                    } else
                    if(!((LocalImg) pickActivity.imgList.get(position)).isSelected() && !pickActivity.imgHashMap.containsKey(((LocalImg) pickActivity.imgList
                        .get(position)).getFilePath()))
                    {
                        // Selecting and then deselecting an image that was never committed leaves
                        // no entry behind.
                        pickActivity.tempHashMap.remove(((LocalImg) pickActivity.imgList.get(position)).getFilePath());
                    }
					// The count is recomputed by calTotalSelectedImg rather than adjusted by one
					// here.
					pickActivity.totalNum = pickActivity.calTotalSelectedImg();
                    if(pickActivity.totalNum == 0)
                    {
                        // With nothing selected, the adapter's local image is cleared by passing
                        // null before the redraw.
                        pickActivity.imgAdapter.setLocalImg(null);
                    }
                    pickActivity.imgAdapter.notifyDataSetChanged();
                }
                // This runs after rejected taps too. The label shows the plain complete text at
                // zero, or the formatted count otherwise, e.g. 3 after three images are selected.
                pickActivity.mBtnSure.setText(pickActivity.totalNum == 0? pickActivity.getString(R.string.words_btn_complete): pickActivity.getString(R.string.image_imgpick_activity_complete, new Object[] {
                    Integer.valueOf(pickActivity.totalNum)
                }));
                if(pickActivity.totalNum != 0)
                {
                    flag = true;
                }
                // The confirm button is enabled only while at least one image is selected.
                pickActivity.mBtnSure.setEnabled(flag);
            }
        } else
        if(position == 0 && TextUtils.isEmpty(pickActivity.folderName) && pickActivity.isShowCamera())
        {
            if(pickActivity.cameraImgPath == null)
            {
                pickActivity.showToast("\u76F8\u673A\u5B58\u50A8\u8DEF\u5F84\u521B\u5EFA\u5931\u8D25\uFF0C\u8BF7\u6E05\u7406\u60A8\u7684\u5B58\u50A8\u7A7A\u95F4\u540E\u518D\u8BD5");
                return;
            }
            // In single-select mode the camera is launched without any maxNum check, and a
            // different event name is tracked.
            pickActivity.launchCamera();
            StatUtils.trackEvent(pickActivity, "campus_topic_img_pick_camera");
        } else
        {
            // The tapped image goes back as a one-element JSONArray saved through ImgPref;
            // setResult carries only the result code.
            JSONArray jsonarray = new JSONArray();
            jsonarray.put(((LocalImg) pickActivity.imgList.get(position)).toJSONObject());
            ImgPref.setImgList(pickActivity, jsonarray);
            pickActivity.setResult(BaseActivity.ACTIVITY_RESULT_CLOSE);
            pickActivity.finish();
        }
    }
}
