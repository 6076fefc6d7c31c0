/*
 * A grid widget in which the user builds a list of picked images, with one more cell for adding
 * that opens a camera or gallery choice. The host must call init with its activity and the image
 * limit, and forward its onActivityResult here, for camera results to be added. Gallery picks go
 * through FolderPickActivity and come back through ImgPref, which update reads into the adapter;
 * camera shots are added to the media store and the adapter directly, then the full list is
 * written to ImgPref. A tap on an image opens a full-size view, and a long press turns on delete
 * mode in the adapter.
 */
package com.tencent.igame.widget.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.BitmapTools;
import com.tencent.igame.tools.utils.FilePathCreator;
import com.tencent.igame.widget.R;
import com.tencent.igame.widget.dialog.BtnListDialog;
import com.tencent.igame.widget.image.Image;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagePickerView extends GridView {

    Activity activity;
    ImageSelectAdapter adapter;
    BtnListDialog pickerDialog;
    /**
     * Largest number of images that can be picked; it is passed to FolderPickActivity as MAX_NUM.
     */
    private int maxImage = 4;
    /**
     * Set when the camera opens and read in onActivityResult to find the file the camera wrote.
     */
    private Uri photoUri;
    private static final int TAKE_PHOTO = 1;
    private String tempPath;

    private OnItemClickListener myItemClickListener = new PreviewOrAddClickListener(this);

    private OnItemLongClickListener myItemLongClickListener = new DeleteModeLongClickListener(this);

    /**
     * The XML constructor only calls super; adapter, activity and the dialog stay null until init
     * runs, and the click listeners read adapter and pickerDialog.
     */
    public ImagePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    /**
     * The same limit is set on the adapter, capping its cells, and on this view, for the gallery
     * picker; ImgPref is cleared so no selection from earlier is shown.
     */
    public void init(Activity activity, int maxItem) {
        this.activity = activity;
        adapter = new ImageSelectAdapter(activity);
        adapter.setMaxNum(maxItem);
        adapter.setNumOfRow(4);
        setMaxImage(maxItem);
        setAdapter(adapter);
        setOnItemClickListener(myItemClickListener);
        setOnItemLongClickListener(myItemLongClickListener);
        ImgPref.clear(activity);

        String[] picPick = getResources().getStringArray(R.array.PicPick);
        List<String> pickList = new ArrayList<String>();
        for (String aPicPick : picPick) {
            pickList.add(aPicPick);
        }
        pickerDialog = new BtnListDialog(activity);
        pickerDialog.setList(pickList);
        pickerDialog.setOnItemClickListener(new BtnListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                pickerDialog.dismiss();
                // Positions follow the order of the PicPick string array: index 0 starts the
                // camera, 1 the gallery.
                switch (pos) {
                    case 0:
                        doPickPhotoFromCamera();
                        break;
                    case 1:
                        doPickPhotoFromGallery();
                        break;
                }
            }
        });

        // Camera files go under a "temp" folder in the app's external path, or in the external
        // cache folder if that path throws IOException.
        try {
            tempPath = FilePathCreator.getTencentExternalPath() + "/temp/";
        } catch (IOException e) {
            tempPath = activity.getExternalCacheDir() + "/temp/";
        }
    }


    public ImagePickerView(Context context) {
        super(context);
        String[] picPick = getResources().getStringArray(R.array.PicPick);
        List<String> pickList = new ArrayList<>();
        for (String aPicPick : picPick) {
            pickList.add(aPicPick);
        }

        if (pickerDialog != null)
            pickerDialog.setList(pickList);
    }

    public void setImageSize(int imgSize) {
        if (adapter != null)
            adapter.setImageSize(imgSize);
    }

    /**
     * An empty stored list leaves the adapter's current images in place; otherwise the adapter
     * list is rebuilt from ImgPref, and an entry that fails to parse is logged and left out, so
     * three stored entries with one bad give two images.
     */
    public void update() {
        JSONArray imgList = ImgPref.getImgList(getContext());
        if (imgList.length() != 0) {
            adapter.getList().clear();
            for (int i = 0; i < imgList.length(); i++) {
                JSONObject imgJson = null;
                try {
                    imgJson = imgList.getJSONObject(i);
                    adapter.getList().add(LocalImg.toLocalImg(imgJson));
                } catch (JSONException e) {
                    Logger.e(e);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    public void removeDeleteMode() {
        if (adapter != null && adapter.isShowDel()) {
            adapter.setShowDel(false);
            adapter.notifyDataSetChanged();
        }
    }

    public int getImgNumber() {
        if (adapter != null)
            return adapter.getImgNumber();
        return 0;
    }

    /**
     * Returns the adapter's own list, not a copy; when there is no adapter an empty new list is
     * returned.
     */
    public List getImgList() {
        if (adapter != null)
            return adapter.getList();
        return new ArrayList<>();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only camera results are handled; other request codes, and cancels, change nothing.
        if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            Cursor cursor = null;
            try {
                // The captured file is added to the media store and read back, so the new item
                // gets its stored file path and row id, which the adapter uses to load its
                // thumbnail.
                String inserted = MediaStore.Images.Media.insertImage(activity.getContentResolver(), photoUri.getPath(), null, null);
                Uri uri = inserted != null ? Uri.parse(inserted) : null;
                cursor = uri != null ? activity.getContentResolver().query(uri, null, null, null, MediaStore.Images.ImageColumns._ID + " DESC") : null;
                if (cursor != null && cursor.moveToFirst()) {
                    LocalImg item = new LocalImg();
                    item.setFilePath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    item.setThumbNailId(cursor.getLong(cursor.getColumnIndex("_ID")));
                    adapter.getList().add(item);
                    adapter.notifyDataSetChanged();
                }
            } catch (FileNotFoundException e) {
                Logger.e(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // The stored list is rewritten from the adapter even when the insert failed, so
            // ImgPref then matches the grid, and the temporary list is emptied.
            JSONArray selectedArray = new JSONArray();
            Iterator<LocalImg> it = adapter.getList().iterator();
            while (it.hasNext()) {
                LocalImg item = it.next();
                selectedArray.put(item.toJSONObject());
            }
            ImgPref.setImgList(activity, selectedArray);
            ImgPref.setTempImgList(activity, new JSONArray());
        }
    }

    public void doPickPhotoFromGallery() {
        Intent intent = new Intent(activity, FolderPickActivity.class);
        intent.putExtra(FolderPickActivity.MAX_NUM, maxImage);
        // Gallery picks return no result here; the chosen images reach ImgPref and are shown when
        // update is called.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.igame_slide_in_bottom, R.anim.igame_stay);
    }

    public void doPickPhotoFromCamera() {
        File file = new File(tempPath);
        if (!file.exists())
            file.mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its picture to the file behind photoUri, which onActivityResult reads
        // back.
        photoUri = Uri.fromFile(BitmapTools.getImageFile(tempPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    private void setMaxImage(int maxImage) {
        this.maxImage = maxImage;
    }

    private static class PreviewOrAddClickListener implements AdapterView.OnItemClickListener {
        final ImagePickerView picker;

        PreviewOrAddClickListener(ImagePickerView imagePickerView) {
            picker = imagePickerView;
        }

        public void onItemClick(AdapterView adapterview, View view, int index, long id) {
            // Indexes at or past the list size are the add cell, which opens the camera or gallery
            // choice; any other index opens the full-size view of all picked images at that index.
            if (picker.adapter.getList().size() <= index) {
                picker.pickerDialog.show();
            } else {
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
                intent.putExtra(ImgDetailsActivity.INTENT_DATA_IMAGELIST, images);
                intent.putExtra(ImgDetailsActivity.INTENT_DATA_CURRENTPAGE, index);
                picker.activity.startActivityForResult(intent, 0);
            }
            // Any tap turns delete mode off again.
            picker.adapter.setShowDel(false);
            picker.adapter.notifyDataSetChanged();
        }
    }

    private static class DeleteModeLongClickListener implements AdapterView.OnItemLongClickListener {
        final ImagePickerView picker;

        DeleteModeLongClickListener(ImagePickerView imagePickerView) {
            picker = imagePickerView;
        }

        public boolean onItemLongClick(AdapterView adapterview, View view, int index, long id) {
            picker.adapter.setShowDel(true);
            picker.adapter.notifyDataSetChanged();
            // Returning true consumes the long press, so it does not go on to be a normal click.
            return true;
        }
    }
}
