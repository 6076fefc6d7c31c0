/*
 * Loads local images from the device media store for a picker view and tracks new photos.
 * queryImages and queryCameraImages each build a list that starts with an unnamed placeholder
 * entry when mShowCamera is set, add one LocalImg per readable file found, and hand the list to
 * the view. shouldShowRecentPhotos finds the newest image taken today and compares its id with the
 * one stored in ImgPref. closeRecentPhotos stores that same id, so it must run after
 * shouldShowRecentPhotos to save anything. startListenGallery and stopListenGallery add and remove
 * one content observer that tells the view when the external image collection changes.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.PmdCampus.comm.pref.ImgPref;
import com.tencent.PmdCampus.comm.pref.LocalImg;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.view.PickImageView;
import com.tencent.igame.widget.imagepicker.LocalFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PickImagePresenterImpl extends BasePresenterImpl<PickImageView> implements PickImagePresenter {

    private Context mContext;
    /**
     * Defaults to true, so both query methods put the placeholder first unless
     * setShowCamera(false) is called before querying.
     */
    private boolean mShowCamera = true;
    /**
     * Set only by shouldShowRecentPhotos. It stays 0 until then, and is 0 when no image was taken
     * today or the lookup threw.
     */
    private long mCurrentPhotoId;
    /**
     * Non-null exactly while an observer is registered; startListenGallery and stopListenGallery
     * check it to avoid registering or unregistering twice.
     */
    private MyContentObserver mContentObserver;

    public PickImagePresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    /**
     * With a non-empty path, lists images whose DATA begins with the path followed by a slash but not
     * the path followed by two more slashes, newest id first, and count is not used. With an empty path, lists the
     * newest count images by date added, then by date modified.
     */
    @Override
    public void queryImages(String path, int count) {
        List<LocalImg> files = new ArrayList<>();
        Uri originalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        if (mShowCamera) {
            // The placeholder has time 0 and no name, and it sits at index 0 of the list the view
            // receives.
            LocalImg imageFile = new LocalImg();
            imageFile.setTime(0);
            files.add(imageFile);
        }

        Cursor cursor = null;
        if (!TextUtils.isEmpty(path)) {
            // Example: path "/DCIM" keeps "/DCIM/a.jpg" and drops "/DCIM/Camera/a.jpg", because
            // the second has two more slashes after the path.
            cursor = mContext.getContentResolver().query(originalUri, null,
                    LocalFolder.SELECTION, LocalFolder.selectionArgs(path), MediaStore.Images.Media._ID + " DESC");
        } else {
            // The limit is spliced into the sort order. With count 50 the order reads date_added
            // DESC, date_modified DESC LIMIT 50; with count 0 no rows come back.
            cursor = mContext.getContentResolver().query(
                    originalUri,
                    null,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC"
                            + ", " + MediaStore.Images.Media.DATE_MODIFIED + " DESC LIMIT " + count);
        }

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // Rows with no file path, or whose file is missing or unreadable, are skipped, so
                // the list may hold fewer than count images.
                if (TextUtils.isEmpty(displayName)) {
                    continue;
                }

                File file = new File(displayName);
                if (!file.exists() || !file.canRead()) {
                    continue;
                }

                LocalImg imageFile = new LocalImg();
                imageFile.setName(displayName);
                // The time field holds the media store row id, not a timestamp.
                imageFile.setTime(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                files.add(imageFile);
            }
            cursor.close();
        }

        if (getMvpView() != null) {
            getMvpView().showImages(files);
        }
    }

    @Override
    public boolean shouldShowRecentPhotos() {
        // The arguments 0, 0 and MINUTES go to detectNewImage, and the result is kept for
        // closeRecentPhotos.
        mCurrentPhotoId = detectNewImage(0, 0, TimeUnit.MINUTES);

        long savedId = ImgPref.getLatestPhotoId(mContext);
        // Example: a stored id of 120 and a newest id today of 135 gives true. With no image today
        // the id is 0, which gives false for any stored id of 0 or more.
        return mCurrentPhotoId > savedId;
    }

    @Override
    public void closeRecentPhotos() {
        // Turns the recent photos option off in UserPref whether or not an id was found.
        UserPref.setShowRecentPhotos(mContext, false);

        // Skipping 0 keeps a failed or empty lookup from overwriting the stored id.
        if (mCurrentPhotoId > 0) {
            ImgPref.setLatestPhotoId(mContext, mCurrentPhotoId);
        }
    }

    @Override
    public long detectNewImage(long maxAgeMinutes, int tries, TimeUnit tryDelayUnits) {
        long detected = 0;
        // Any exception from the query is logged, and the method then returns 0.
        try {
            detected = _detectNewImage(maxAgeMinutes, tries, tryDelayUnits);
        } catch (Exception e) {
            Logger.e(e);
        }

        return detected;
    }

    // Returns the id of the most recently added image taken since the start of today, or 0.
    private long _detectNewImage(long maxAgeMinutes, int tries, TimeUnit tryDelayUnits) {
        Calendar c = Calendar.getInstance();
        // Zeroing hour, minute and second on the current local time gives the cutoff in epoch
        // milliseconds, the same unit DATE_TAKEN uses.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        String dateSelection = MediaStore.Images.Media.DATE_TAKEN + " > ?";
        String[] selectionArgs = new String[]{
                Long.toString(c.getTimeInMillis())};
        // The limit in the sort order makes the cursor hold at most one row, the most recently
        // added match.
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC limit 1";
        String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.Images.ImageColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,

        };

        Cursor cursor = mContext.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                dateSelection,
                selectionArgs,
                sortOrder);

        long id = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            }

            cursor.close();
        }

        return id;
    }

    /**
     * Called from the observer on each gallery change. The view learns only that something
     * changed, not which image.
     */
    private void notifyContentChange() {
        if (isViewAttached()) {
            getMvpView().setHasNewImage();
        }
    }

    @Override
    public void queryCameraImages(int count) {
        List<LocalImg> files = new ArrayList<>();
        Uri originalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        if (mShowCamera) {
            LocalImg imageFile = new LocalImg();
            imageFile.setTime(0);
            files.add(imageFile);
        }

        String[] PROJECTION = new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns._ID};/**获取图片数据*/
        String[] selectionArgs = {"Camera"};/** 指定要获取的图片*/
        // Only images whose bucket display name equals Camera are read, newest taken first and at
        // most count rows; the rows are then filtered and mapped as in queryImages.
        Cursor cursor = mContext.getContentResolver().query(originalUri, PROJECTION, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", selectionArgs,
                MediaStore.Images.Media.DATE_TAKEN + " DESC LIMIT " + count);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (TextUtils.isEmpty(displayName)) {
                    continue;
                }

                File file = new File(displayName);
                if (!file.exists() || !file.canRead()) {
                    continue;
                }

                LocalImg imageFile = new LocalImg();
                imageFile.setName(displayName);
                imageFile.setTime(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                files.add(imageFile);
            }
            cursor.close();
        }

        if (getMvpView() != null) {
            getMvpView().showImages(files);
        }
    }

    @Override
    public void startListenGallery() {
        if (mContentObserver == null) {
            mContentObserver = new MyContentObserver(null, this);
            Uri originalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Passing false for notifyForDescendants means changes are reported for this exact URI
            // or its ancestors, not for URIs below it.
            mContext.getContentResolver().registerContentObserver(originalUri, false, mContentObserver);
        }
    }

    @Override
    public void stopListenGallery() {
        if (mContentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mContentObserver);
            // Clearing the field lets a later startListenGallery call register again.
            mContentObserver = null;
        }
    }

    /**
     * Static, so it reaches the presenter only through its own field, which keeps the presenter
     * reachable while the observer is registered with the content resolver.
     */
    private static class MyContentObserver extends ContentObserver {
        private PickImagePresenterImpl mPickImagePresenter;

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public MyContentObserver(Handler handler, PickImagePresenterImpl pickImagePresenter) {
            super(handler);

            mPickImagePresenter = pickImagePresenter;
        }

        @Override
        public void onChange(boolean selfChange) {
            // The one-argument form forwards to the two-argument form so both callbacks take the
            // same path; the selfChange and uri values are not used.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            mPickImagePresenter.notifyContentChange();
        }
    }
}
