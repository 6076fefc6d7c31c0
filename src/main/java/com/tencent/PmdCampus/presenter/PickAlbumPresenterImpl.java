/*
 * Builds the album list for an image picker from the MediaStore and shows it in the AlbumView.
 * load runs queryAlbums on the io scheduler and emits each album. toList gathers them back into
 * one list, which is delivered on the main thread; errors go to DummyCallbacks.ON_ERROR.
 * queryAlbums puts a recent-photos album first. Then comes one album per existing folder that
 * directly holds images, in the order folders are first met while walking all images
 * newest-modified first.
 */
package com.tencent.PmdCampus.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.PmdCampus.comm.pref.ImageItem;
import com.tencent.PmdCampus.comm.utils.CloseUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.presenter.im.DummyCallbacks;
import com.tencent.PmdCampus.view.AlbumView;
import com.tencent.igame.widget.imagepicker.LocalFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PickAlbumPresenterImpl extends BasePresenterImpl<AlbumView> implements SingleLoadContract {

    private Context context;

    public PickAlbumPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void load() {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<ImageItem>() {
            @Override
            public void call(Subscriber<? super ImageItem> subscriber) {
                try{
                    List<ImageItem> items = queryAlbums();
                    for (ImageItem item : items) {
                        // Once unsubscribed, the remaining albums are not emitted, but onCompleted
                        // is still sent.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(item);
                        }
                    }
                    subscriber.onCompleted();
                }catch (Exception e){
                    subscriber.onError(e);
                }
            }
        })
        .toList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<ImageItem>>() {
            @Override
            public void call(List<ImageItem> items) {
                getMvpView().showAlbum(items);
            }
        }, DummyCallbacks.ON_ERROR);
        // Registered with getSubscriptions alongside the presenter's other work.
        getSubscriptions().add(subscription);
    }

    /**
     * 查询相册
     * 1、通过Uri先查询最近的100张照片，取得第一张照片作为“最近照片”的相册封面
     * 2、遍历cursor，获得图片的路径（不是文件夹路径,截断即可），
     * 然后从第一张遍历相册，利用图片路径和%符号联合查询，得到属于相册的图片
     */
    public  List<ImageItem> queryAlbums() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // t1 to t3 only time the two query phases for the debug logs.
        long t1 = System.currentTimeMillis();
        // paths keeps album order, which the HashMap dirs does not. dirs maps a folder path to its
        // album and prevents duplicates.
        List<String> paths = new ArrayList<>();
        Map<String, ImageItem> dirs = new HashMap<>();
        String orderBy = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC, "
                + MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC";

        ContentResolver contentResolver = null;

            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            contentResolver = context.getContentResolver();
            // First query: at most 100 newest images. Its row count, up to 100, becomes the recent
            // album's count, and its first row's id gives that album's micro thumbnail.
            Cursor cursorFirst = contentResolver.query(uri, columns, null, null, orderBy + " LIMIT 100");
            if(cursorFirst != null && cursorFirst.moveToFirst()){
                int indexOfId = cursorFirst.getColumnIndex(MediaStore.Images.Media._ID);
                long imageId = cursorFirst.getLong(indexOfId);
                // The key "" marks the recent album. dirs is still empty here, so this entry is
                // always added, and always first.
                if(!dirs.containsKey("")) {
                    ImageItem i = new ImageItem();
                    i.setPath("");
                    // The url field carries the album's name text, as the folder name does for the
                    // other albums.
                    i.setUrl("最近照片");
                    i.setCount(cursorFirst.getCount());
                    Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                            contentResolver, imageId, MediaStore.Images.Thumbnails.MICRO_KIND, null);
                    i.setThumbnail(bitmap);
                    paths.add("");
                    dirs.put("", i);
                }
                cursorFirst.close();

            }else{
                // No images, or no cursor, means no albums at all: the result is an empty list
                // without even the recent album.
                CloseUtils.closeQuietly(cursorFirst);
                return Collections.emptyList();
            }

        long t2 = System.currentTimeMillis();
        LogUtils.logDebug("PickAlbumPresenterImpl","t1=" + (t2 - t1));
        // Second query: every image, newest modified first, with no limit. It reuses the uri and
        // contentResolver from the first step.
        Cursor cursor = contentResolver.query(uri,columns,null,null,MediaStore.Images.ImageColumns.DATE_MODIFIED+" DESC");
        if (cursor == null) {
            return Collections.emptyList();
        } else {
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop is
            // skipped.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (!TextUtils.isEmpty(path)) {
                    if (path.contains("/")) {
                        // The folder is the path before the last slash. For example,
                        // /sdcard/DCIM/Camera/a.jpg gives /sdcard/DCIM/Camera and the name Camera.
                        // A path without a slash is skipped, as is one like /a.jpg whose folder is
                        // empty.
                        String dir = path.substring(0, path.lastIndexOf("/"));
                        if (!TextUtils.isEmpty(dir)) {
                            if (new File(dir).exists()) {
                                String dirName = dir.split("/")[dir.split("/").length - 1];
                                // Each folder is set up from the first of its images met here,
                                // which is the most recently modified one; that image's id
                                // supplies the cover thumbnail.
                                if (!dirs.containsKey(dir)) {
                                    ImageItem i = new ImageItem();
                                    // The selection leaves out images in subfolders, so the
                                    // count covers direct children only.
                                    Cursor cAlbum = contentResolver.query(uri, null,
                                            LocalFolder.SELECTION, LocalFolder.selectionArgs(dir),
                                            MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
                                    // Only a folder whose own query finds a row becomes an album.
                                    // A folder that does not is not stored, so each later image in
                                    // it runs the query again.
                                    if(cAlbum != null) {
                                        if (cAlbum.moveToFirst()) {
                                            i.setPath(dir);
                                            i.setUrl(dirName);
                                            i.setCount(cAlbum.getCount());
                                            Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                                                    contentResolver,
                                                    id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
                                            i.setThumbnail(bitmap);
                                            paths.add(dir);
                                            dirs.put(dir, i);
                                        }
                                        cAlbum.close();
                                    }
                                }
                            }
                        }
                    }
                }
                cursor.moveToNext();
            }
            cursor.close();
            long t3 = System.currentTimeMillis();
            LogUtils.logDebug("PickAlbumPresenterImpl","t2=" + (t3 - t2));
            // Albums come out in paths order: the recent album first, then folders in the order
            // they were first met.
            List<ImageItem> res = new ArrayList<>();
            for (String p : paths) {
                res.add(dirs.get(p));
            }
            return res;
        }
    }

}
