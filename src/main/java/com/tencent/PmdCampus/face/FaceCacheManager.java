/*
 * Keeps an in-memory face catalogue (a FaceResponse holding packages of CampusFace entries) in
 * step with a JSON file and image files in ImageCache.faceCacheDir, and with the remote FaceApi.
 * init must run first: it creates the Gson and the service, refills the cache directory from the
 * bundled integrated_face.zip asset when the cache is incomplete, loads the saved JSON, maps the
 * cached image paths and then requests a fresh catalogue. Every non-null server reply goes through
 * updateFaceResponse, which swaps the volatile faceResponse, re-caches images, posts an event and
 * writes the JSON on a background thread. The query methods read whichever response is current and
 * return null before one exists.
 */
package com.tencent.PmdCampus.face;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.api.FaceApi;
import com.tencent.PmdCampus.busevent.face.EventCollectFaceSuccess;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.StreamUtils;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.model.CancelCollectFace;
import com.tencent.PmdCampus.model.CreateFace;
import com.tencent.PmdCampus.model.FaceResponse;
import com.tencent.PmdCampus.model.Facepackage;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.UploadPhotoResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;


/**
 * 联网获取表情资源，缓存表情图片。
 * 
 */
public class FaceCacheManager {

    public static final String TAG = FaceCacheManager.class.getSimpleName();

    /**
     * Compares two equal literals, so this is always false and unzipIfNeeded extracts the asset
     * only when isFaceCacheComplete returns false.
     */
    private static final boolean FORCE_UNZIP = !"rel".equals("rel");

    /**
     * Receives the outcome of the upload, create, collect and cancel requests: the new
     * FaceResponse on success, or null when the request errors or, for uploadFace, when the upload
     * returns no URL.
     */
    public interface FaceCallback {
        void onResult(FaceResponse faceResponse);
    }

    /*
     * Writes the current face response to disk off the calling thread.
     */
    private class SaveThread extends Thread {
        @Override
        public void run() {
            // Saving locks on the class, so several SaveThreads started by quick updates write the
            // file one at a time.
            saveFaceResponse();
        }
    }

    /**
     * Created eagerly when the class loads; its fields stay unset until init runs.
     */
    private static FaceCacheManager INSTANCE = new FaceCacheManager();

    /**
     * Uid of the user whose catalogue was last loaded; init compares it with the current user so
     * that switching accounts triggers a full reload.
     */
    private String uid = "";

    public static FaceCacheManager getInstance() {
        synchronized (FaceCacheManager.class) {
            return INSTANCE;
        }
    }

    private FaceApi faceService;

    /**
     * Volatile because it is read and replaced from the main thread, IO threads and SaveThread;
     * this class always swaps the whole reference instead of editing it.
     */
    private volatile FaceResponse faceResponse;

    private Gson gson;

    /**
     * Set as the last step of init, so an exception thrown partway through leaves it false and the
     * next init call runs the whole sequence again.
     */
    private volatile boolean initialized;

    /**
     * Scans only the custom package (pkgid 0) from getCustomFaces; the loop keeps going after a
     * match, and a missing catalogue or package gives false.
     */
    public boolean containsFid(long fid) {
        List<CampusFace> customFaces = getCustomFaces();
        boolean result = false;
        if (customFaces != null) {
            for (int i = 0; i < customFaces.size(); i++) {
                if (customFaces.get(i).getFid() == fid) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Same scan as containsFid but matches the exact URL string with equals.
     */
    public boolean containsUrl(String url) {
        List<CampusFace> customFaces = getCustomFaces();
        boolean result = false;
        if (customFaces != null) {
            for (int i = 0; i < customFaces.size(); i++) {
                if (customFaces.get(i).getUrl().equals(url)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Deletes children depth-first before the entry itself, because File.delete fails on a
     * non-empty directory; a plain file skips the loop. The result is only logged, so a failed
     * delete does not stop the caller.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.exists() && fileOrDirectory.isDirectory() && fileOrDirectory.listFiles() != null) {
            File[] files = fileOrDirectory.listFiles();
            for (File child : files) {
                deleteRecursive(child);
            }
        }
        boolean result = fileOrDirectory.delete();
        LogUtils.logInfo(TAG, "deleteRecursive, path:" + fileOrDirectory.getAbsolutePath() + ", ret:" + result);
    }

    /**
     * Runs the full setup when it has never completed or the stored uid differs from the current
     * user's. The order matters: gson must exist before unzipIfNeeded and loadFaceResponse parse
     * JSON, extraction must precede loading so the JSON file exists, and cacheFaceImages reads the
     * faceResponse just loaded. The network fetch is started last and replaces faceResponse later
     * on the main thread. Being synchronized, two concurrent callers cannot interleave these
     * steps.
     */
    public synchronized void init() {
        LogUtils.logInfo(TAG, "start init");
        if (!initialized
                || (!TextUtils.equals(uid, CampusApplication.getInstance().getCurrentUser().getUid()))) {
            gson = new Gson();
            faceService = CampusApplication.getInstance().getService(FaceApi.class);
            ImageCache.init();
            unzipIfNeeded();
            faceResponse = loadFaceResponse();
            logFaceSizes(faceResponse);
            cacheFaceImages();
            fetchFacesFromNet();
            uid = CampusApplication.getInstance().getCurrentUser().getUid();
            initialized = true;
        }
    }

    /**
     * Only logs counts: pkgid 1001 is reported as the integrated package and 0 as the custom one,
     * while other ids appear only in the package total.
     */
    private void logFaceSizes(FaceResponse faceResponse) {
        if (faceResponse == null || faceResponse.getPkgs() == null) {
            LogUtils.logError(TAG, "response null, or pkg null");
            return;
        }
        List<Facepackage> pkgs = faceResponse.getPkgs();
        LogUtils.logInfo(TAG, "pkg size:" + pkgs.size());
        for (int i = 0; i < pkgs.size(); i++) {
            Facepackage pkg = pkgs.get(i);
            if (pkg.getPkgid() == 1001) {
                if (CollectionUtils.isEmpty(pkg.getFacearray())) {
                    LogUtils.logInfo(TAG, "integrated face size 0");
                } else {
                    LogUtils.logInfo(TAG, "integrated face size " + pkg.getFacearray().size());
                }
            } else if (pkg.getPkgid() == 0) {
                if (CollectionUtils.isEmpty(pkg.getFacearray())) {
                    LogUtils.logInfo(TAG, "custom face size 0");
                } else {
                    LogUtils.logInfo(TAG, "custom face size " + pkg.getFacearray().size());
                }
            }
        }
    }

    /**
     * Does nothing when init has not created the service or there is no user. The request runs on
     * an IO thread and the reply arrives on the main thread, where a non-null reply replaces the
     * catalogue; errors are only logged, so the cached catalogue stays in use.
     */
    private void fetchFacesFromNet() {
        LogUtils.logInfo(TAG, "getFacesFromNet");
        if (null != faceService
                && null != CampusApplication.getInstance().getUser()) {
            faceService
                    .getFaces(CampusApplication.getInstance().getCurrentUser().getUid())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.logException(TAG, e);
                        }

                        @Override
                        public void onNext(Object response) {
                            FaceResponse resp = (FaceResponse) response;
                            if (resp != null) {
                                updateFaceResponse(resp);
                            }
                        }

                    });
        }
    }

    /**
     * With FORCE_UNZIP false, the asset is extracted only when the on-disk cache fails the
     * completeness check; the extraction result is only logged.
     */
    private void unzipIfNeeded() {
        LogUtils.logInfo(TAG, "unzip force:" + FORCE_UNZIP);
        if (FORCE_UNZIP || !isFaceCacheComplete()) {
            boolean result = unzipIntegratedFaces(ImageCache.faceCacheDir);
            LogUtils.logInfo(TAG, "unzip ret:" + result);
        }
    }

    /**
     * Returns true only when faceresponse.json is a file that parses into at least one package
     * and, for each package with pkgid 1001, the saved version is at least the asset's version and
     * every face image exists under its hashed-URL name. Packages with other ids are not checked,
     * so a file with no 1001 package passes. Example: a saved version 3 against an asset version 4
     * returns false and the asset is extracted again.
     */
    private boolean isFaceCacheComplete() {
        File file = new File(ImageCache.faceCacheDir + "faceresponse.json");
        if (!file.exists() || file.isDirectory()) {
            return false;
        }
        FaceResponse response = loadFaceResponse();
        if (response == null || CollectionUtils.isEmpty(response.getPkgs())) {
            return false;
        }
        List<Facepackage> pkgs = response.getPkgs();
        for (int i = 0; i < pkgs.size(); i++) {
            Facepackage pkg = pkgs.get(i);
            if (pkg == null || pkg.getFacearray() == null) {
                continue;
            }
            if (pkg.getPkgid() == 1001) {
                if (pkg.getVersion() >= readIntegratedVersion()) {
                    for (int j = 0; j < pkg.getFacearray().size(); j++) {
                        // Image files are named by the decimal String.hashCode of the URL, so a
                        // negative hash gives a name starting with "-"; cacheFaceImages looks
                        // files up by the same name.
                        String hashedUrl = String.valueOf(pkg.getFacearray().get(j)
                                .getUrl().hashCode());
                        file = new File(ImageCache.faceCacheDir + hashedUrl);
                        if (!file.exists() || file.isDirectory()) {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Streams the bundled zip, parses only its faceresponse.json entry and returns the version of
     * the last pkgid 1001 package found there. It returns 0 when the entry or package is missing
     * or the asset cannot be read.
     */
    private int readIntegratedVersion() {
        int version = 0;
        InputStream is = null;
        ZipInputStream zis = null;
        BufferedReader jsonBrReader = null;
        InputStreamReader jsonReader = null;
        try {
            is = CampusApplication.getInstance().getAssets().open("integrated_face.zip");
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze = null;
            while ((ze = zis.getNextEntry()) != null) {
                String filename = ze.getName();
                if (ze.isDirectory()) {
                    zis.closeEntry();
                    continue;
                }
                if (filename.equals("faceresponse.json")) {
                    // ZipInputStream reports end of stream at the end of the current entry, so
                    // this reader consumes only the JSON entry.
                    jsonReader = new InputStreamReader(zis, "UTF-8");
                    jsonBrReader = new BufferedReader(jsonReader);
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    while ((line = jsonBrReader.readLine()) != null) {
                        sb.append(line);
                    }
                    FaceResponse response = new Gson().fromJson(sb.toString(), FaceResponse.class);
                    if (response != null && response.getPkgs() != null) {
                        List<Facepackage> pkgs = response.getPkgs();
                        for (int i = 0; i < pkgs.size(); i++) {
                            Facepackage pkg = pkgs.get(i);
                            if (pkg != null && pkg.getPkgid() == 1001) {
                                version = pkg.getVersion();
                            }
                        }
                    }
                }

                zis.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            StreamUtils.close(jsonReader);
            StreamUtils.close(jsonBrReader);
            StreamUtils.close(is);
            StreamUtils.close(zis);
        }
        return version;
    }

    /**
     * Deletes the contents but keeps the directory itself; an empty path, a missing directory or
     * an unlistable one is a no-op.
     */
    private void clearDirectory(String targetDir) {
        if (TextUtils.isEmpty(targetDir)) {
            return;
        }
        File file = new File(targetDir);
        if (!file.exists() || !file.isDirectory() || file.listFiles() == null) {
            return;
        }
        File[] files = file.listFiles();
        for (File f : files) {
            deleteRecursive(f);
        }
    }

    /**
     * Empties the face cache first, so saved custom images and the saved JSON are removed and
     * replaced by the asset's contents. The only caller passes ImageCache.faceCacheDir, so the
     * cleared and the filled directories are the same. Entry names are appended straight to
     * targetDir, which therefore must end with a separator. On failure it returns false and any
     * files already written stay.
     */
    private boolean unzipIntegratedFaces(String targetDir) {
        InputStream is = null;
        ZipInputStream zis = null;
        FileOutputStream fout = null;
        try {
            clearDirectory(ImageCache.faceCacheDir);
            String filename;
            is = CampusApplication.getInstance().getAssets().open("integrated_face.zip");
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            // Entries are copied in 1024-byte chunks; count holds the bytes read by each call, and
            // -1 marks the end of the entry.
            byte[] buffer = new byte[1024];
            int count;
            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();

                if (ze.isDirectory()) {
                    File fmd = new File(targetDir + filename);
                    boolean result = fmd.mkdirs();
                    LogUtils.logInfo(TAG, "unzip, mkdir " + targetDir + filename + ", result:" + result);
                    zis.closeEntry();
                    continue;
                }

                fout = new FileOutputStream(targetDir + filename);

                while ((count = zis.read(buffer)) != -1) {
                    fout.write(buffer, 0, count);
                }

                // Each file is closed after its copy because the next entry reuses fout; the close
                // in finally covers a stream left open when a copy throws.
                StreamUtils.close(fout);
                zis.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        } finally {
            StreamUtils.close(fout);
            StreamUtils.close(is);
            StreamUtils.close(zis);
        }
        return true;
    }

    /**
     * For every face with a URL in packages 0 and 1001, an existing image file is mapped from URL
     * to path, while a missing one is handed to ImageCache.cacheFace. The map is passed on even
     * when empty. It reads the faceResponse field, so callers must assign it first.
     */
    private void cacheFaceImages() {
        Map<String, String> urlToPathMaps = new HashMap<String, String>();
        if (faceResponse != null && faceResponse.getPkgs() != null) {
            List<Facepackage> pkgs = faceResponse.getPkgs();
            for (int i = 0; i < pkgs.size(); i++) {
                Facepackage pkg = pkgs.get(i);
                if (pkg != null && (pkg.getPkgid() == 0 || pkg.getPkgid() == 1001)
                        && pkg.getFacearray() != null) {
                    for (int j = 0; j < pkg.getFacearray().size(); j++) {
                        CampusFace face = pkg.getFacearray().get(j);
                        if (face.getUrl() != null) {
                            String hashedUrl = String.valueOf(face.getUrl().hashCode());
                            File file = new File(ImageCache.faceCacheDir + hashedUrl);
                            if (!file.exists() || file.isDirectory()) {
                                ImageCache.cacheFace(face.getUrl());
                            } else {
                                urlToPathMaps.put(face.getUrl(), ImageCache.faceCacheDir
                                        + hashedUrl);
                            }
                        }
                    }
                }

            }

        }
        ImageCache.putFacePaths(urlToPathMaps);
    }

    /**
     * Returns null when the file is missing, unreadable or not valid JSON. Lines are joined
     * without separators, which leaves the JSON content intact. It uses the gson field, so init
     * must have set it.
     */
    private FaceResponse loadFaceResponse() {
        InputStreamReader reader = null;
        BufferedReader br = null;
        InputStream is = null;
        FaceResponse resp = null;
        try {
            is = new FileInputStream(ImageCache.faceCacheDir + "faceresponse.json");
            reader = new InputStreamReader(is, "UTF-8");
            br = new BufferedReader(reader);

            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            resp = gson.fromJson(sb.toString(), FaceResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.close(is);
            StreamUtils.close(br);
            StreamUtils.close(reader);
        }
        return resp;
    }

    /**
     * Replaces the catalogue wholesale, caches its images, posts EventCollectFaceSuccess for every
     * update (plain fetches and cancellations included) and then saves asynchronously. It runs on
     * whichever thread delivers the reply: the main thread for fetch and cancel, an IO thread for
     * create and collect.
     */
    public void updateFaceResponse(FaceResponse response) {
        LogUtils.logInfo(TAG, "updateFaceResponse");
        logFaceSizes(response);
        faceResponse = response;
        cacheFaceImages();
        EventBus.getInstance().post(new EventCollectFaceSuccess());
        startSaveThread();
    }

    /**
     * Each call starts a new thread. Each save writes whatever faceResponse is current when it
     * gets the class lock, not the value present when the thread started.
     */
    private void startSaveThread() {
        new SaveThread().start();
    }

    /**
     * Deletes the old file before writing the new one, so a write that fails leaves no JSON. The
     * next init then finds the cache incomplete and extracts the asset again.
     */
    private void saveFaceResponse() {
        synchronized (FaceCacheManager.class) {
            if (faceResponse == null) {
                return;
            }
            File f = new File(ImageCache.faceCacheDir + "faceresponse.json");
            if (f.exists()) {
                boolean result = f.delete();
                LogUtils.logInfo(TAG, "delete face response:" + result);
            }
            try {
                Writer writer = new OutputStreamWriter(
                        new FileOutputStream(f), "UTF-8");
                gson.toJson(faceResponse, writer);
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JsonIOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Works in two steps: it uploads the local file, and when the upload returns a non-empty URL
     * it hands that URL, the size and the callback to createFace. Failure paths call the callback
     * with null on an IO thread.
     */
    public void uploadFace(String path, Size size, final FaceCallback callback) {
        UploadUtils.uploadFileLogged(path)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.Subscriber() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        UploadPhotoResponse resp = (UploadPhotoResponse) response;
                        if (!TextUtils.isEmpty(resp.getUrl())) {
                            createFace(resp.getUrl(), size, callback);
                        } else {
                            LogUtils.logException(TAG, new Exception("upload file error"));
                            if (null != callback) {
                                callback.onResult(null);
                            }
                        }
                    }
                });
    }

    /**
     * Each call sends a new random UUID as uniqid. When init has not created faceService nothing
     * is sent and the callback is never called. On success the image is cached and the catalogue
     * updated before the callback gets the reply on an IO thread.
     */
    public void createFace(final String url, Size size, final FaceCallback callback) {
        LogUtils.logInfo(TAG, "createFace, url:" + url);
        CreateFace createFace = new CreateFace();
        createFace.setUniqid(UUID.randomUUID().toString());
        createFace.setUrl(url);
        createFace.setSize(size);
        if (faceService != null) {
            faceService.createFace(createFace)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new rx.Subscriber() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.logException(TAG, e);
                            if (null != callback) {
                                callback.onResult(null);
                            }
                        }

                        @Override
                        public void onNext(Object response) {
                            FaceResponse resp = (FaceResponse) response;
                            if (resp != null) {
                                ImageCache.cacheFace(url);
                                updateFaceResponse(resp);
                            }
                            if (null != callback) {
                                callback.onResult(resp);
                            }
                        }

                    });
        }
    }

    /**
     * Follows the same pattern as createFace but identifies the face by fid, and caches that
     * face's existing URL before updating the catalogue.
     */
    public void collectFace(final CampusFace face, final FaceCallback callback) {
        LogUtils.logInfo(TAG, "collectFace, fid:" + face.getFid());
        if (faceService != null) {
            faceService.collectFace(face.getFid())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new rx.Subscriber() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.logException(TAG, e);
                            if (null != callback) {
                                callback.onResult(null);
                            }
                        }

                        @Override
                        public void onNext(Object response) {
                            FaceResponse resp = (FaceResponse) response;
                            if (resp != null) {
                                ImageCache.cacheFace(face.getUrl());
                                updateFaceResponse(resp);
                            }
                            if (null != callback) {
                                callback.onResult(resp);
                            }
                        }

                    });
        }
    }

    /**
     * The space-joined fid list is built only for the log, so fids must not be null. Unlike create
     * and collect, the reply and callback are delivered on the main thread.
     */
    public void cancelCollectFaces(List<Long> fids, final FaceCallback callback) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fids.size(); i++) {
            sb.append(fids.get(i)).append(" ");
        }
        LogUtils.logInfo(TAG, "cancelCollectFace, fids:" + sb.toString());
        CancelCollectFace cancelCollectFace = new CancelCollectFace();
        cancelCollectFace.setFids(fids);
        if (faceService != null) {
            faceService.cancelCollectFace(cancelCollectFace)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.logException(TAG, e);
                            if (null != callback) {
                                callback.onResult(null);
                            }
                        }

                        @Override
                        public void onNext(Object response) {
                            FaceResponse resp = (FaceResponse) response;
                            if (resp != null) {
                                updateFaceResponse(resp);
                            }
                            if (null != callback) {
                                callback.onResult(resp);
                            }
                        }

                    });
        }
    }

    /**
     * Returns the face list of the first package with pkgid 0, or null when there is no catalogue
     * or no such package.
     */
    public List<CampusFace> getCustomFaces() {
        if (faceResponse != null && !CollectionUtils.isEmpty(faceResponse.getPkgs())) {
            for (int i = 0; i < faceResponse.getPkgs().size(); i++) {
                Facepackage pkg = faceResponse.getPkgs().get(i);
                if (pkg.getPkgid() == 0) {
                    return pkg.getFacearray();
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getCustomFaces, but for the first package with pkgid 1001.
     */
    public List<CampusFace> getIntegratedFaces() {
        if (faceResponse != null && !CollectionUtils.isEmpty(faceResponse.getPkgs())) {
            for (int i = 0; i < faceResponse.getPkgs().size(); i++) {
                Facepackage pkg = faceResponse.getPkgs().get(i);
                if (pkg.getPkgid() == 1001) {
                    return pkg.getFacearray();
                }
            }
        }
        return null;
    }

    /**
     * With no catalogue loaded it starts a network fetch and returns null; the data arrives later
     * through updateFaceResponse and its EventCollectFaceSuccess event. Before init the fetch does
     * nothing.
     */
    public List<Facepackage> getFacePackages() {
        List<Facepackage> pkgs = null;
        if (faceResponse != null) {
            if (faceResponse.getPkgs() != null) {
                LogUtils.logInfo(TAG, "face pkg size:" + faceResponse.getPkgs().size());
            }
            pkgs = faceResponse.getPkgs();
        } else {
            fetchFacesFromNet();
        }
        return pkgs;
    }

}
