/*
 * Shows a grid of the device's images for one folder chosen earlier, or the 100 most recently
 * added images when the folder equals the "recent" string resource. The "folder" intent extra
 * drives both the title and the MediaStore query. queryImgs fills imgList with LocalImg entries
 * before the list is handed to ImageSelectAdapter. Pressing the title button clears the temporary
 * selection stored in ImgPref and closes with ACTIVITY_RESULT_CLOSE, and a close result from a
 * child screen is passed back up the same way.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.content.Intent;
import android.database.Cursor;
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

public class FolderImgPickActivity
  extends AsyncActivity
{
  private GridView mGvView;
  /**
   * The adapter holds this same list object, so entries added here appear in the grid once
   * notifyDataSetChanged is called.
   */
  List imgList = new ArrayList();
  private ImageSelectAdapter imageAdapter;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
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
    String folder = getIntent().getStringExtra("folder");
    // Titles the screen with the last path segment, e.g. "/sdcard/DCIM/Camera" gives "Camera";
    // split drops trailing empty strings, so "/sdcard/DCIM/" gives "DCIM".
    setTitle(folder.split("/")[(folder.split("/").length - 1)]);
    // Must run before the adapter gets the list, so that the first notifyDataSetChanged already
    // sees every image.
    queryImgs(folder);
    this.imageAdapter = new ImageSelectAdapter(this);
    this.mGvView.setAdapter(this.imageAdapter);
    this.imageAdapter.setImgList(this.imgList);
    this.imageAdapter.notifyDataSetChanged();
    this.mGvView.setOnItemClickListener(new FolderImgClickListener(this));
  }

  protected void onPressButton()
  {
    super.onPressButton();
    // An empty JSONArray overwrites any stored selection, so closing from here leaves no picked
    // images behind.
    ImgPref.setTempImgList(this, new JSONArray());
    setResult(ACTIVITY_RESULT_CLOSE);
    finish();
  }

  private void queryImgs(String folder) {
    Cursor cursor;
    // Only the exact "recent" resource string takes the unfiltered branch; any other value is
    // treated as a folder path.
    if (!folder.equals(getString(R.string.image_folderpick_activity_recent))) {
      // Only the folder's direct files, not those in its subfolders, highest id first, so the
      // newest inserts are shown first.
      cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, LocalFolder.SELECTION, LocalFolder.selectionArgs(folder), "_id DESC");
    }
    else {
      // The LIMIT appended to the sort order caps this at the 100 newest rows, matching the count
      // shown for the recent entry in FolderPickActivity.
      cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added DESC, date_modified DESC LIMIT 100");
    }
    if (cursor == null)  return;
    // On an empty cursor moveToFirst leaves it after the last row, so the loop adds nothing and
    // imgList stays empty.
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {
      LocalImg img = new LocalImg();
      img.setFilePath(cursor.getString(cursor.getColumnIndex("_data")));
      // The MediaStore _id doubles as the thumbnail id; ImageSelectAdapter draws a camera cell
      // instead of a photo for any entry whose id is 0.
      img.setThumbNailId(cursor.getLong(cursor.getColumnIndex("_id")));
      this.imgList.add(img);
      cursor.moveToNext();
    }
    cursor.close();
  }

  public void finish()
  {
    super.finish();
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes a close result from a child screen on to this screen's caller, so the whole picker
    // chain unwinds at once.
    if (resultCode == ACTIVITY_RESULT_CLOSE) {
      setResult(ACTIVITY_RESULT_CLOSE);
      finish();
    }
  }
}
