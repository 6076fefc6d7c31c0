/*
 * Queries the MediaStore external images table for JPEG and PNG rows, newest _ID first. It keeps
 * only the paths under three DCIM camera folders of the primary external storage. A LinkedHashSet
 * keeps the query's newest-first order and drops repeated paths.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class LocalImageScanner {

    public static HashSet<String> queryImagePaths(Context context){
        String root = Environment.getExternalStorageDirectory().toString();

        // Despite the name, these are the projected columns (ID and file path), not selection
        // arguments.
        String[] whereArgs = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA
        };

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                whereArgs,
                MediaStore.Images.Media.MIME_TYPE+"=? OR "+ MediaStore.Images.Media.MIME_TYPE+"=?",
                new String[]{"image/jpeg","image/png"},
                MediaStore.Images.Media._ID + " DESC"
        );

        HashSet<String> paths = new LinkedHashSet<>();
        // The resolver can return null; callers then get an empty set rather than an exception.
        if (cursor == null) {
            return paths;
        }
        try {
        while (cursor.moveToNext()){
            long id_i = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Log.i("Media_ID=",""+id_i);
            String path_i = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // Rows with no stored path are skipped.
            if (path_i == null) {
                continue;
            }
            // "/DCIM/100MEDIA" and "/DCIM/100Andro" have no trailing slash, so they match any
            // folder whose name starts with those prefixes, while "/DCIM/Camera/" matches only
            // that folder.
            if (path_i.startsWith(root+"/DCIM/100MEDIA")
                    ||
                    path_i.startsWith(root+"/DCIM/Camera/")
                    ||
                    path_i.startsWith(root+"/DCIM/100Andro")){
                Log.i("image path=",path_i);
                paths.add(path_i);
            }
        }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws mid-loop.
            cursor.close();
        }

        return paths;
    }
}
