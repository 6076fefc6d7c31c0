/*
 * Lists the device's image folders from the media store and opens the image grid for the folder
 * the user taps. First a "recent" entry is built from the newest images, then one entry per folder
 * that holds images; each folder's path is added to folderList in that order and mapped in
 * folderMap to a LocalFolder that has its name, image count and thumbnail. ListAdapter reads both
 * collections, using the list for order and the map for the data. On start the recent entry opens
 * at once when isFirstLoad is set. A close result from the image grid is passed back up so the
 * whole picker closes.
 */
package com.tencent.igame.widget.imagepicker;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.igame.base.view.activity.BaseActionBarActivity;
import com.tencent.igame.widget.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class FolderPickActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener {
    public static final String MAX_NUM = "max_num";
    public static final int DEFAULT_MAX_NUM = 8;

    private ListView mLvFolderList;
    /**
     * Folder keys in display order; the list position a click reports is the index into this list.
     */
    List folderList = new ArrayList();
    /**
     * Maps each folder key from folderList to its LocalFolder, and its key check stops a folder
     * from being added twice.
     */
    HashMap folderMap = new HashMap();
    private boolean isFirstLoad = true;
    /**
     * Localized label used both as the key and the display name of the recent-images entry.
     */
    private String RENCENT_IMG;
    private int maxNum = DEFAULT_MAX_NUM;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubContentView(R.layout.igame_image_folderpick_activity);
        setupView();
        initData();
    }

    protected void setupView() {
        super.setupView();
        mLvFolderList = (ListView) findViewById(R.id.image_folderpick_activity_ls_list);
        mLvFolderList.setOnItemClickListener(this);
    }

    /**
     * RENCENT_IMG must be read before initImgData, because queryRecentImgFolder uses it as a map
     * key and splits it, which fails on null.
     */
    protected void initData() {
        super.initData();
        setTitle(R.string.image_folderpick_activity_title);
        setTitleButtonText(R.string.words_btn_cancel);
        RENCENT_IMG = getString(R.string.image_folderpick_activity_recent);

        maxNum = getIntent().getIntExtra(MAX_NUM, DEFAULT_MAX_NUM);
        // Writes an empty array as ImgPref's temporary list, so each pick session starts with no
        // pending temp selection.
        ImgPref.setTempImgList(this, new JSONArray());
        initImgData();
        ListAdapter adapter = new ListAdapter(this);
        mLvFolderList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The recent folder opens on top of this list, so backing out of it lands on the folder
        // list.
        if (isFirstLoad) {
            jumpToImgList(RENCENT_IMG);
        }
    }

    /**
     * Because queryRecentImgFolder runs first, the recent entry takes position 0 of the list and
     * real folders follow in the order the media store returns their images.
     */
    private void initImgData() {
        queryRecentImgFolder();
        Uri originalImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();
        Cursor cursor = mContentResolver.query(originalImageUri,
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                long id = cursor
                        .getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String path = cursor
                        .getString(cursor
                                .getColumnIndex(MediaStore.Images.Media.DATA));
                //get folder path
                String folderPath = path.substring(0, path.lastIndexOf("/"));
                // The display name is the last path segment, e.g.
                // "/storage/emulated/0/DCIM/Camera/a.jpg" gives folderPath
                // "/storage/emulated/0/DCIM/Camera" and displayName "Camera".
                String displayName = folderPath.split("/")[folderPath.split("/").length - 1];
                // Only the first image seen in a folder creates its entry and gives its thumbnail;
                // later images of the same folder are skipped.
                if (!folderMap.containsKey(folderPath)) {
                    LocalFolder folder = new LocalFolder();
                    // count the images directly inside this folder, not those in its subfolders
                    Cursor cur = mContentResolver.query(originalImageUri,
                            null, LocalFolder.SELECTION, LocalFolder.selectionArgs(folderPath),
                            MediaStore.Images.ImageColumns._ID + " DESC");
                    folder.setFolderName(folderPath);
                    folder.setDisplayName(displayName);
                    // The count is the size of the per-folder query.
                    folder.setImgNumber(cur.getCount());
                    folder.setImgThumbnail(MediaStore.Images.Thumbnails.getThumbnail(mContentResolver, id, MediaStore.Images.Thumbnails.MICRO_KIND, null));
                    folderList.add(folderPath);
                    folderMap.put(folderPath, folder);
                    cur.close();
                }
                //move to the next image
                cursor.moveToNext();
            }
            //close the cursor
            cursor.close();
        }
    }

    /**
     * Rows are sorted newest added first, then newest modified, with "LIMIT 100" added to the sort
     * clause, so the count is the number of rows this query returns and the thumbnail comes from
     * the first, newest image.
     */
    private void queryRecentImgFolder() {
        Uri originalImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();
        Cursor cursor = mContentResolver.query(originalImageUri,
                null, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media.DATE_MODIFIED + " DESC LIMIT 100");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                long id = cursor
                        .getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                // The label is used as the folder key; jumpToImgList later sends this key as the
                // "folder" extra for this entry.
                String folderPath = RENCENT_IMG;
                String displayName = folderPath.split("/")[folderPath.split("/").length - 1];
                if (!folderMap.containsKey(folderPath)) {
                    LocalFolder folder = new LocalFolder();
                    folder.setFolderName(RENCENT_IMG);
                    folder.setDisplayName(displayName);
                    folder.setImgNumber(cursor.getCount());
                    folder.setImgThumbnail(MediaStore.Images.Thumbnails.getThumbnail(mContentResolver, id, MediaStore.Images.Thumbnails.MICRO_KIND, null));
                    folderList.add(folderPath);
                    folderMap.put(folderPath, folder);
                    cursor.close();
                }
            }
            //close the cursor
            cursor.close();
        }
    }

    /**
     * The folder key goes in the "folder" extra and the limit in MAX_NUM; the request code 0
     * brings the grid's result back to onActivityResult.
     */
    private void jumpToImgList(String folderPath) {
        Intent intent = new Intent(FolderPickActivity.this, ImgPickActivity.class);
        intent.putExtra("folder", folderPath);
        intent.putExtra(MAX_NUM, maxNum);
        this.startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.igame_slide_in_bottom, R.anim.igame_stay);
    }


    /**
     * Both title buttons close the picker with ACTIVITY_RESULT_CLOSE, so any caller waiting on a
     * result sees it as a close.
     */
    protected void onPressLeft() {
        super.onPressLeft();
        setResult(ACTIVITY_RESULT_CLOSE);
        finish();
    }

    protected void onPressRight() {
        super.onPressRight();
        setResult(ACTIVITY_RESULT_CLOSE);
        finish();
    }


    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        jumpToImgList((String) folderList.get(position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A close from the image grid is passed up and this activity also ends, so the whole
        // picker chain shuts in one step.
        if (resultCode == ACTIVITY_RESULT_CLOSE) {
            setResult(ACTIVITY_RESULT_CLOSE);
            finish();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // The slide-out-to-bottom animation undoes the slide-in used when picker screens are
        // opened.
        overridePendingTransition(R.anim.igame_stay, R.anim.igame_slide_out_bottom);
    }

    /**
     * Static adapter that holds the activity to read its folderList and folderMap; the rows show
     * whatever those held when notifyDataSetChanged was last called.
     */
    private static class ListAdapter extends BaseAdapter {
        final FolderPickActivity activity;

        ListAdapter(FolderPickActivity folderPickActivity) {
            super();
            activity = folderPickActivity;
        }

        public int getCount() {
            return activity.folderList.size();
        }

        public Object getItem(int index) {
            return activity.folderMap.get(activity.folderList.get(index));
        }

        public long getItemId(int index) {
            return index;
        }

        /**
         * Rows are reused through the ViewHolder tag, and each bind sets both thumbnail and text,
         * so a recycled row shows nothing from its old folder.
         */
        public View getView(int index, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder(this);
                view = activity.getLayoutInflater().inflate(R.layout.igame_image_folderpick_item, null);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                holder.imgView = (ImageView) view.findViewById(R.id.image_folderpick_item_image);
                holder.tvView = (TextView) view.findViewById(R.id.image_folderpick_item_text);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            LocalFolder folder = (LocalFolder) getItem(index);
            holder.imgView.setImageBitmap(folder.getImgThumbnail());
            // Shows the name with the count in brackets, e.g. "Camera(12)".
            holder.tvView.setText((new StringBuilder()).append(folder.getDisplayName()).append("(").append(folder.getImgNumber()).append(")").toString());
            return view;
        }

        private static class ViewHolder {
            final ListAdapter adapter;
            ImageView imgView;
            TextView tvView;

            ViewHolder(ListAdapter listAdapter) {
                adapter = listAdapter;
            }
        }
    }

}
