/*
 * Reads image records from the MediaStore on the calling thread and hands them to the attached
 * ImagePickerView as LocalImg entries. Calling setIncludeCamera before loadImages decides whether
 * a blank placeholder entry opens the list.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.PmdCampus.comm.pref.LocalImg;
import com.tencent.PmdCampus.view.ImagePickerView;
import com.tencent.igame.widget.imagepicker.LocalFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalImagePresenterImpl extends BasePresenterImpl<ImagePickerView> implements LocalImagePresenter {

    private Context context;
    /**
     * On by default, so the placeholder is added unless setIncludeCamera(false) was called.
     */
    private boolean includeCameraItem = true;

    public LocalImagePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadImages(String path, int num) {

        List<LocalImg> images = new ArrayList<>();
        LocalImg img;
        Cursor cursor = null;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if(this.includeCameraItem) {
            img = new LocalImg();
            // The placeholder has no name and a time of 0.
            img.setTime(0);
            images.add(img);
        }
        // A folder path lists that folder's images, newest _ID first, with no limit; num is
        // ignored in this branch.
        if(!TextUtils.isEmpty(path)){
            // The selection leaves out images two or more levels below the folder.
            cursor = context.getContentResolver().query(uri, null, LocalFolder.SELECTION,
                    LocalFolder.selectionArgs(path), MediaStore.Images.ImageColumns._ID + " DESC");
        }else {
            // With no path, the newest images by date added, then by date modified, are read,
            // capped at num by the LIMIT appended to the sort order; e.g. num 50 with the camera
            // entry gives at most 51 entries.
            String orderBy = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC, "
                    + MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC";
            cursor = context.getContentResolver().query(uri, null, null, null, orderBy + " LIMIT " + num);
        }
        if(cursor != null){
            while (cursor.moveToNext()){
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if(TextUtils.isEmpty(name)){
                    continue;
                }
                File file = new File(name);
                // Rows whose file is missing or unreadable are skipped.
                if(file.exists() && file.canRead()){
                    img = new LocalImg();
                    img.setName(name);
                    // The time field holds the image's _ID, not a timestamp.
                    img.setTime(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)));
                    images.add(img);
                }
            }
            cursor.close();
        }
        if( getMvpView() != null){
            getMvpView().showImages(images);
        }

    }

    @Override
    public void setIncludeCamera(boolean includeCamera) {
        this.includeCameraItem = includeCamera;
    }
}
