/*
 * Builds the list of image folders for the picker from MediaStore and returns the chosen folder
 * path to the caller. A "recent images" entry is added first, then one entry per distinct parent
 * directory of every image. Each folder gets its image count from its own query and a thumbnail
 * from the first image found in it. folderList keeps the display order and folderMap maps each
 * path to its LocalFolder. Both are filled in initData before the adapter is attached. A row tap
 * finishes with ACTIVITY_RESULT_SUCCESS and the path in the "folder" extra; the left and right
 * buttons finish with ACTIVITY_RESULT_CLOSE.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.igame.widget.imagepicker.LocalFolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FolderPickActivity
  extends AsyncActivity
  implements AdapterView.OnItemClickListener
{
  private ListView mLvFolderList;
  /**
   * Folder paths in display order; index 0 is the recent entry whenever any image exists.
   */
  List folderList = new ArrayList();
  /**
   * Path to LocalFolder lookup; its keys also stop a folder from being queried twice.
   */
  HashMap folderMap = new HashMap();
  private String RENCENT_IMG;

  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setNeedLogin(false);
    getToolBar().setVisibility(View.GONE);
    setSubContentView(R.layout.campus_image_folderpick_activity);
    setupView();
    setupFakeActionbar();
    initData();
  }

  protected void setupView() {
    super.setupView();
    this.mLvFolderList = ((ListView) findViewById(R.id.image_folderpick_activity_ls_list));
    this.mLvFolderList.setOnItemClickListener(this);
  }

  protected void setupFakeActionbar()
  {
    try
    {
      super.setupFakeActionbar();
      setFakeActionBarTitle("选择相册");
    } catch (AsyncActivity.ActionBarNotIncludeException e) {
      e.printStackTrace();
    }
  }

  protected void initData()
  {
    super.initData();
    // Must be set before initImgData, because queryRecentImgFolder uses this string as the recent
    // entry's key and name.
    this.RENCENT_IMG = getString(R.string.image_folderpick_activity_recent);
    initImgData();
    FolderPickAdapter fAdapter = new FolderPickAdapter(this);
    this.mLvFolderList.setAdapter(fAdapter);
    fAdapter.notifyDataSetChanged();
  }

  private void initImgData() {
    // Runs first so that the recent entry, when present, sits at index 0 of folderList.
    queryRecentImgFolder();
    ContentResolver resolver = getContentResolver();
    Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    Cursor mCursor = resolver.query(mImageUri, null, null, null, null);
    if (mCursor == null)  return;
    mCursor.moveToFirst();
    while (!mCursor.isAfterLast())
    {
      long imgId = mCursor.getLong(mCursor.getColumnIndex("_id"));
      String imgPath = mCursor.getString(mCursor.getColumnIndex("_data"));
      // e.g. "/storage/emulated/0/DCIM/Camera/a.jpg" gives folderPath
      // "/storage/emulated/0/DCIM/Camera" and folderName "Camera".
      String folderPath = imgPath.substring(0, imgPath.lastIndexOf("/"));
      String folderName = folderPath.split("/")[(folderPath.split("/").length - 1)];

      // Many images share a folder; only the first one seen creates the entry, and its id supplies
      // the folder thumbnail.
      if (!this.folderMap.containsKey(folderPath)) {
        LocalFolder localFolder = new LocalFolder();
        // Same selection FolderImgPickActivity uses, so the count shown here matches the grid that
        // opens for this folder.
        Cursor folderCursor = resolver.query(mImageUri, null, LocalFolder.SELECTION, LocalFolder.selectionArgs(folderPath), "_id DESC");

        localFolder.setFolderName(folderPath);
        localFolder.setDisplayName(folderName);
        localFolder.setImgNumber(folderCursor.getCount());
        localFolder.setImgThumbnail(MediaStore.Images.Thumbnails.getThumbnail(resolver, imgId, 3, null));
        this.folderList.add(folderPath);
        this.folderMap.put(folderPath, localFolder);
        folderCursor.close();
      }
      mCursor.moveToNext();
    }
    mCursor.close();
  }

  private void queryRecentImgFolder() {
    ContentResolver resolver = getContentResolver();
    Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    // The LIMIT appended to the sort order caps the result at 100 rows, so the recent entry never
    // counts more than 100 images.
    Cursor mCursor = resolver.query(mImageUri, null, null, null, "date_added DESC, date_modified DESC LIMIT 100");
    if (mCursor == null) return;
    // With no images at all, no recent entry is added and folderList starts with a real folder.
    if (!mCursor.moveToFirst()) {
      mCursor.close();
      return;
    }
    // The first row is the newest image, and its id becomes the recent entry's thumbnail.
    long imgId = mCursor.getLong(mCursor.getColumnIndex("_id"));
    String folderPath = this.RENCENT_IMG;
    // Display name is the text after the last "/" of the resource string, or the whole string when
    // it has no slash.
    String folderName = folderPath.split("/")[(folderPath.split("/").length - 1)];
    if (!this.folderMap.containsKey(folderPath)) {
      LocalFolder localFolder = new LocalFolder();
      localFolder.setFolderName(this.RENCENT_IMG);
      localFolder.setDisplayName(folderName);
      localFolder.setImgNumber(mCursor.getCount());
      localFolder.setImgThumbnail(MediaStore.Images.Thumbnails.getThumbnail(resolver, imgId, 3, null));
      this.folderList.add(folderPath);
      this.folderMap.put(folderPath, localFolder);
      mCursor.close();
    }
    mCursor.close();
  }

  private void jumpToImgList(String folderPath) {
    Intent mIntent = new Intent();
    // The caller reads the chosen folder from the "folder" extra, the same key
    // FolderImgPickActivity reads.
    mIntent.putExtra("folder", folderPath);
    setResult(ACTIVITY_RESULT_SUCCESS, mIntent);
      finish();
  }

  protected void onPressLeft()
  {
    super.onPressLeft();
    setResult(ACTIVITY_RESULT_CLOSE);
    finish();
  }

  protected void onPressRight()
  {
    super.onPressRight();
    setResult(ACTIVITY_RESULT_CLOSE);
    finish();
  }

  public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
  {
    // Row 0 is the entry added first by queryRecentImgFolder and is returned as an empty string;
    // other rows return their stored folder path.
    jumpToImgList(position == 0 ? "" : (String)this.folderList.get(position));
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // A close result from a screen started from here is passed back to this screen's caller.
    if (resultCode == ACTIVITY_RESULT_CLOSE) {
      setResult(ACTIVITY_RESULT_CLOSE);
      finish();
    }
  }

  public void finish()
  {
    super.finish();
  }
}
