/*
 * Stores the photo URL-to-path map as photomap.json in the photo cache folder, using Gson. load
 * reads the file once, passes entries whose files still exist to ImageCache, and asks ImageCache
 * to download the URLs whose files are gone. updatePhotoMap replaces the held map with a copy and
 * writes it on a new thread, and writes run one at a time under the class lock.
 */
package com.tencent.PmdCampus.face;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.tencent.PmdCampus.comm.utils.CloseUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.PhotoMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PhotoMapStore {
    private static final String TAG = PhotoMapStore.class.getSimpleName();

    private volatile boolean loaded;

    private PhotoMap photoMap;

    private Gson gson;

    private static PhotoMapStore instance = new PhotoMapStore();

    public static PhotoMapStore getInstance() {
        return instance;
    }

    /**
     * Returns null when the file is missing, unreadable or not valid JSON; line breaks are dropped
     * when the lines are joined, which leaves valid JSON unchanged in meaning.
     */
    private PhotoMap readPhotoMap() {
        PhotoMap photoMap = null;
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader bufferedReader = null;
        try {
            fis = new FileInputStream(ImageCache.photoCacheDir + "photomap.json");
            isr = new InputStreamReader(fis, "UTF-8");
            bufferedReader = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            // Needs gson, which load creates just before calling this.
            photoMap = gson.fromJson(builder.toString(), PhotoMap.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.close(fis);
            CloseUtils.close(bufferedReader);
            CloseUtils.close(isr);
        }
        return photoMap;
    }

    private void restoreCachedPhotos() {
        if (null != photoMap && null != photoMap.getPhotoMap()) {
            Map<String, String> storedPaths = photoMap.getPhotoMap();
            Set<String> urls = storedPaths.keySet();
            Map<String, String> cachedPaths = new HashMap<String, String>();
            List<String> lostUrls = new ArrayList<String>();
            // Each URL is checked against the file system and goes into either the kept map or the
            // lost list.
            for (String url : urls) {
                String path = storedPaths.get(url);
                File file = new File(path);
                if (!file.exists() || file.isDirectory()) {//文件丢了，重新保存
                    lostUrls.add(url);
                } else {
                    cachedPaths.put(url, path);
                }
            }
            // Registered before cachePhoto saves a copy of the map, so the kept entries are saved too.
            ImageCache.putPhotoPaths(cachedPaths);
            // Each cachePhoto call starts a download and also saves the full map on its own writer
            // thread, so restoring three lost photos starts three writes.
            for (String url : lostUrls) {
                ImageCache.cachePhoto(url);
            }
        }
    }

    private void savePhotoMapAsync() {
        PhotoMapSaveThread thread = new PhotoMapSaveThread();
        thread.start();
    }

    private class PhotoMapSaveThread extends Thread {
        @Override
        public void run() {
            writePhotoMap();
        }
    }

    private void writePhotoMap() {
        // The class-level lock makes overlapping writer threads write the file one at a time; each
        // writes whatever photoMap holds when it gets the lock.
        synchronized (PhotoMapStore.class) {
            if (null != photoMap) {
                File file = new File(ImageCache.photoCacheDir + "photomap.json");
                if (file.exists()) {
                    boolean delete = file.delete();
                    LogUtils.logInfo(TAG, "delete photo map:" + delete);
                }
                Writer writer = null;
                try {
                    writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
                    gson.toJson(photoMap, writer);
                    // Closed inside the try so errors while flushing are caught here; the close in
                    // finally then runs on an already closed writer, which has no effect.
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonIOException e) {
                    e.printStackTrace();
                } finally {
                    CloseUtils.close(writer);
                }
            }
        }
    }

    public void updatePhotoMap(Map<String, String> paths) {
        if (null == photoMap) {
            photoMap = new PhotoMap();
        }
        // A copy is kept so later changes to ImageCache's map do not alter what a writer thread
        // serialises; null clears the stored map.
        photoMap.setPhotoMap(null == paths ? null : new HashMap<String, String>(paths));
        savePhotoMapAsync();
    }

    /**
     * Runs once per process, and later calls return at once. gson is created here, and
     * writePhotoMap uses it too, so load is expected before any save.
     */
    public synchronized void load() {
        if (!loaded) {
            gson = new Gson();
            photoMap = readPhotoMap();
            // gson and photoMap must be set before restoring, because restoring can call back into
            // updatePhotoMap and start writes.
            restoreCachedPhotos();
            loaded = true;
        }
    }
}
