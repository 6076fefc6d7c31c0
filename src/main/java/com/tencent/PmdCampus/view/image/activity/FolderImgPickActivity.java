package com.tencent.PmdCampus.view.image.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.image.picker.ImageSelectAdapter;
import com.tencent.igame.widget.imagepicker.LocalFolder;
import com.tencent.igame.widget.imagepicker.ImgPref;
import com.tencent.igame.widget.imagepicker.LocalImg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Grid of the images in one folder, taken from the "folder" extra, or of the recent images. Result
 * 5 means the whole picker was closed.
 */
public class FolderImgPickActivity
  extends AsyncActivity
{
  private GridView mGvView;
  List imgList = new ArrayList();
  private ImageSelectAdapter imageAdapter;

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    getToolBar().setVisibility(View.GONE);
    setSubContentView(R.layout.campus_image_imgpick_activity);
    setupView();
    initData();
  }

  protected void setupView()
  {
    super.setupView();
    this.mGvView = ((GridView) findViewById(R.id.image_imgpick_activity_gv_pick_grid));
  }

  protected void initData() {
    super.initData();
    setTitleButtonVisibility(View.GONE);
    Intent localIntent = getIntent();
    String str = localIntent.getStringExtra("folder");
    // The title is the last path segment, so "/sdcard/DCIM/Camera" shows "Camera". The extra must
    // not be null.
    setTitle(str.split("/")[(str.split("/").length - 1)]);
    queryImgs(str);
    this.imageAdapter = new ImageSelectAdapter(this);
    this.mGvView.setAdapter(this.imageAdapter);
    // The list is already filled by queryImgs, so one notify is enough.
    this.imageAdapter.setImgList(this.imgList);
    this.imageAdapter.notifyDataSetChanged();
    this.mGvView.setOnItemClickListener(new FolderImgClickListener(this));
  }

  protected void onPressButton()
  {
    super.onPressButton();
    // Clears the stored temporary selection before closing with result 5.
    ImgPref.setTempImgList(this, new JSONArray());
    setResult(5);
    finish();
  }

  private void queryImgs(String paramString) {
    Cursor localCursor;
    // The recent label selects the newest images. Any other value is treated as a folder path.
    if (!paramString.equals(getString(R.string.image_folderpick_activity_recent))) {
      ContentResolver localContentResolver = getContentResolver();
      Uri localUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      String[] arrayOfString = null;
      // Only the folder's direct files, not those in its subfolders.
      String str4 = LocalFolder.SELECTION;
      String[] args = LocalFolder.selectionArgs(paramString);
      // Highest id first, so the newest inserts are shown first.
      String str7 = "_id DESC";
      localCursor = localContentResolver.query(localUri, arrayOfString, str4, args, str7);
      if (localCursor == null)  return;
      localCursor.moveToFirst();
      while (!localCursor.isAfterLast()) {
        LocalImg localLocalImg = new LocalImg();
        String str8 = localCursor.getString(localCursor.getColumnIndex("_data"));
        localLocalImg.setFilePath(str8);
        long l = localCursor.getLong(localCursor.getColumnIndex("_id"));
        localLocalImg.setThumbNailId(l);
        this.imgList.add(localLocalImg);
        localCursor.moveToNext();
      }
    }
    else {
      ContentResolver localContentResolver2 = getContentResolver();
      Uri localUri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      String[] arrayOfString2 = null;
      String str9 = null;
      // The LIMIT rides on the sort clause and caps the result at 100 images.
      String str11 = "date_added DESC, date_modified DESC LIMIT 100";
      localCursor = localContentResolver2.query(localUri2, arrayOfString2, str9, arrayOfString2, str11);
      if (localCursor == null)  return;
      localCursor.moveToFirst();
      while (!localCursor.isAfterLast()) {
        LocalImg localLocalImg2 = new LocalImg();
        String str12 = localCursor.getString(localCursor.getColumnIndex("_data"));
        localLocalImg2.setFilePath(str12);
        long l2 = localCursor.getLong(localCursor.getColumnIndex("_id"));
        localLocalImg2.setThumbNailId(l2);
        this.imgList.add(localLocalImg2);
        localCursor.moveToNext();
      }
    }

    if (localCursor != null)
      localCursor.close();
  }

  public void finish()
  {
    super.finish();
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Result 5 from a child passes up the chain so that every picker screen closes.
    if (resultCode == 5) {
      setResult(5);
      finish();
    }
  }
}
