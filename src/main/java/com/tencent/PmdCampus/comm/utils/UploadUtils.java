/*
 * Uploads images through PhotoApi and returns the result as RxJava Observables. Each chain first
 * fetches a signature from AppConfig.youtuSigUrl, then posts the image with it as a multipart part
 * named "filecontent" to a fixed photo URL. A response with an empty url becomes an error; one
 * with a url is passed on as a single item. Every outcome is reported to StatHelper with the
 * elapsed time and code 200 or 403. The public methods differ in where the image bytes come from
 * and in whether they retry or choose threads. isGifFile, isGifPath and getMimeType are small type
 * helpers.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PhotoApi;
import com.tencent.PmdCampus.comm.config.AppConfig;
import com.tencent.PmdCampus.comm.widget.xrichText.BitmapFileSaver;
import com.tencent.PmdCampus.model.SigResponse;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.UploadPhotoResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Deprecated
public class UploadUtils {

    /**
     * Compresses the bitmap to JPEG in memory and uploads the bytes. The chain retries through
     * RetryWithDelay, works on the io scheduler and delivers on the main thread.
     */
    public static Observable<UploadPhotoResponse> uploadBitmap(final Bitmap bitmap) {
        final PhotoApi photoApi = CampusApplication.getInstance().getService(PhotoApi.class);
        // Taken when the method is called, not at subscription. The reported time therefore
        // includes any wait before subscribing and every retried attempt.
        final long startTime=System.currentTimeMillis();
        // retryWhen sits after both flatMaps, so a retry resubscribes from getSignature. Each
        // attempt then fetches a new signature and compresses the bitmap again.
        return photoApi.getSignature(AppConfig.youtuSigUrl)
                .flatMap(new Func1<SigResponse, Observable<UploadPhotoResponse>>() {
                    @Override
                    public Observable<UploadPhotoResponse> call(final SigResponse sigResponse) {
                        // Built from fixed path segments; every upload method here builds the same
                        // URL.
                        final String url = new StringBuilder("https://web.image.myqcloud.com/photos/v2/")
                                .append("YOUR_APP_ID").append("/").append("campusx").append("/").append("0").append("/").toString();

                        //将bitmap转化成byte
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Quality 80 on the 0–100 JPEG scale; the whole encoded image is held in a
                        // byte array before sending.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                        byte[] bitmapByte = baos.toByteArray();

                        // The part gets the fixed file name "video_cut", as there is no source
                        // file to take a name from.
                        MultipartBody.Part file = MultipartBody.Part.createFormData("filecontent", "video_cut", RequestBody.create(MediaType.parse("image/png"), bitmapByte));

                        return photoApi.uploadPhoto(url, sigResponse.getSig(), "web.image.myqcloud.com", file);
                    }
                })
                .flatMap(new Func1<UploadPhotoResponse, Observable<UploadPhotoResponse>>() {
                    @Override
                    public Observable<UploadPhotoResponse> call(final UploadPhotoResponse response) {
                        // TextUtils.isEmpty treats null and "" alike, so both take the error
                        // branch.
                        if(!TextUtils.isEmpty(response.getUrl())) {
                            return Observable.create(new Observable.OnSubscribe<UploadPhotoResponse>() {
                                @Override
                                public void call(Subscriber<? super UploadPhotoResponse> subscriber) {
                                    subscriber.onNext(response);
                                    subscriber.onCompleted();
                                    // The timing and the stat are taken only after the item and
                                    // completion have been handed downstream.
                                    long endTime = System.currentTimeMillis();
                                    StatHelper.reportApiMonitor(CampusApplication.getAppContext(), "interface_stat__upload_photo", 100000, 5000, endTime - startTime, 200);
                                    Log.e("uploadPhotos", "success,upload photo time use = [" + (endTime-startTime) + "]");
                                }
                            });
                        }else {
                            long endTime = System.currentTimeMillis();
                            StatHelper.reportApiMonitor(CampusApplication.getAppContext(), "interface_stat__upload_photo",100000,5000, endTime - startTime, 403);
                            Log.e("uploadPhotos","failed,upload photo time use = [" + (endTime-startTime) +"]");
                            // retryWhen reacts to this error, so an empty url can start another
                            // full attempt.
                            return Observable.error(new Exception("upload file error"));
                        }
                    }
                })
                .retryWhen(new RetryUtils.RetryWithDelay(2, 100)) //上传失败后重试机制，默认重试两次，间隔100毫秒
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads the file at path unchanged and fills the response with that path and the image's
     * pixel size. Unlike uploadBitmap, it never retries.
     */
    public static Observable<UploadPhotoResponse> uploadFile(final String path) {
        final File file = new File(path);
        final long startTime=System.currentTimeMillis();
        // The two slots let the first flatMap record width and height for the second to read. The
        // anonymous classes can only capture final locals, and the array's contents stay writable.
        final int[] size = new int[2];
        final PhotoApi photoApi = CampusApplication.getInstance().getService(PhotoApi.class);
        return photoApi.getSignature(AppConfig.youtuSigUrl)
                .flatMap(new Func1<SigResponse, Observable<UploadPhotoResponse>>() {
                    @Override
                    public Observable<UploadPhotoResponse> call(final SigResponse sigResponse) {
                        //获取宽和高
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Reads only the image header, so no pixel memory is allocated. If the
                        // file cannot be decoded, Android sets outWidth and outHeight to -1, and
                        // those values reach the response size.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        size[0] = options.outWidth;
                        size[1] = options.outHeight;

                        final String url = new StringBuilder("https://web.image.myqcloud.com/photos/v2/")
                                .append("YOUR_APP_ID").append("/").append("campusx").append("/").append("0").append("/").toString();
                        // OkHttp streams the file from disk when the request body is written, not
                        // here.
                        RequestBody rb = RequestBody.create(MediaType.parse("image/png"), file);
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("filecontent", file.getName(), rb);
                        return photoApi.uploadPhoto(url, sigResponse.getSig(), "web.image.myqcloud.com", filePart);
                    }
                })
                .flatMap(new Func1<UploadPhotoResponse, Observable<UploadPhotoResponse>>() {
                    @Override
                    public Observable<UploadPhotoResponse> call(final UploadPhotoResponse response) {
                        if(!TextUtils.isEmpty(response.getUrl())) {
                            // Success adds the local path and the size recorded in step one, so a
                            // caller can pair the remote url with its local image and dimensions.
                            response.setFilePath(path);
                            response.setSize(new Size(size[0], size[1]));
                            return Observable.create(new Observable.OnSubscribe<UploadPhotoResponse>() {
                                @Override
                                public void call(Subscriber<? super UploadPhotoResponse> subscriber) {
                                    subscriber.onNext(response);
                                    subscriber.onCompleted();
                                    long endTime = System.currentTimeMillis();
                                    StatHelper.reportApiMonitor(CampusApplication.getAppContext(), "interface_stat__upload_photo", 100000, 5000, endTime - startTime, 200);
                                    Log.e("uploadPhotos", "success,upload photo time use = [" + (endTime-startTime) + "]");
                                }
                            });
                        }else {
                            long endTime = System.currentTimeMillis();
                            StatHelper.reportApiMonitor(CampusApplication.getAppContext(), "interface_stat__upload_photo",100000,5000, endTime - startTime, 403);
                            Log.e("uploadPhotos","failed,upload photo time use = [" + (endTime-startTime) +"]");
                            return Observable.error(new Exception("upload file error"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    public static Observable<UploadPhotoResponse> uploadCompressedFile(final String path, final int maxWidth, final int maxHeight) {
        final long startTime=System.currentTimeMillis(); //获取开始时间
        Log.e("before fileLength", "[" + new File(path).length() + "]");
        // savedPath and size carry the saved copy's path and the thumbnail's size from the first
        // flatMap to the second.
        final String[] savedPath = new String[1];
        final int[] size = new int[2];
        final PhotoApi photoApi = CampusApplication.getInstance().getService(PhotoApi.class);
        return photoApi.getSignature(AppConfig.youtuSigUrl)
                .flatMap(new Func1<SigResponse, Observable<UploadPhotoResponse>>() {
                    @Override
                    public Observable<UploadPhotoResponse> call(final SigResponse sigResponse) {
                        Bitmap bitmap = BitmapUtil.decodeThumbnail(path, maxWidth, maxHeight);
                        // A failed decode ends the chain with an error before any upload request
                        // is made.
                        if (bitmap == null) {
                            return Observable.error(new Exception("Compress file error"));
                        }
                        // This is the decoded thumbnail's size, not the original image's.
                        size[0] = bitmap.getWidth();
                        size[1] = bitmap.getHeight();
                        //保存到file文件中，生成路径
                        String savePath = BitmapFileSaver.saveBitmap(bitmap);
                        savedPath[0] = savePath;
                        File file = new File(savePath);
                        Log.e("after fileLength", "[" + file.length() + "]");

                        final String url = new StringBuilder("https://web.image.myqcloud.com/photos/v2/")
                                .append("YOUR_APP_ID").append("/").append("campusx").append("/").append("0").append("/").toString();
                        RequestBody rb = RequestBody.create(MediaType.parse("image/png"), file);
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("filecontent", file.getName(), rb);
                        return photoApi.uploadPhoto(url, sigResponse.getSig(), "web.image.myqcloud.com", filePart);
                    }
                })
                .flatMap(new Func1<UploadPhotoResponse, Observable<UploadPhotoResponse>>() {
                    @Override
                    public Observable<UploadPhotoResponse> call(final UploadPhotoResponse response) {
                        if(!TextUtils.isEmpty(response.getUrl())) {
                            // The response points at the saved copy, not at the path passed in.
                            response.setFilePath(savedPath[0]);
                            response.setSize(new Size(size[0], size[1]));
                            return Observable.create(new Observable.OnSubscribe<UploadPhotoResponse>() {
                                @Override
                                public void call(Subscriber<? super UploadPhotoResponse> subscriber) {
                                    subscriber.onNext(response);
                                    subscriber.onCompleted();
                                    long endTime = System.currentTimeMillis();
                                    // This variant only reports the stat; it writes no timing log.
                                    StatHelper.reportApiMonitor(CampusApplication.getAppContext(), "interface_stat__upload_photo", 100000, 5000, endTime - startTime, 200);
                                }
                            });
                        }else {
                            long endTime = System.currentTimeMillis();
                            StatHelper.reportApiMonitor(CampusApplication.getAppContext(), "interface_stat__upload_photo",100000,5000, endTime - startTime, 403);
                            return Observable.error(new Exception("upload file error"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * When needScale is true, compressFileToTemp runs first with 1080, 1080 and its temp file is
     * uploaded; otherwise the original path is used. That step runs synchronously on the calling
     * thread at call time, before any subscription. The chain sets no schedulers of its own, so
     * threads are left to the caller.
     */
    public static Observable<UploadPhotoResponse> uploadScaledFile(final String path, final boolean needScale) {
        String filePath = null;
        if (needScale) {
            filePath = BitmapUtil.compressFileToTemp(path, 1080, 1080);
        } else {
            filePath = path;
        }
        final File file = new File(filePath);
        final long startTime=System.currentTimeMillis();
        final PhotoApi photoApi = CampusApplication.getInstance().getService(PhotoApi.class);
        return photoApi.getSignature(AppConfig.youtuSigUrl)
                .flatMap(new Func1<SigResponse, Observable<UploadPhotoResponse>>() {
                    @Override
                    public Observable<UploadPhotoResponse> call(final SigResponse sigResponse) {
                        final String url = new StringBuilder("https://web.image.myqcloud.com/photos/v2/")
                                .append("YOUR_APP_ID").append("/").append("campusx").append("/").append("0").append("/").toString();
                        RequestBody rb = RequestBody.create(MediaType.parse("image/png"), file);
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("filecontent", file.getName(), rb);
                        return photoApi.uploadPhoto(url, sigResponse.getSig(), "web.image.myqcloud.com", filePart);
                    }
                })
                .flatMap(new Func1<UploadPhotoResponse, Observable<UploadPhotoResponse>>() {
                    @Override
                    public Observable<UploadPhotoResponse> call(final UploadPhotoResponse response) {
                        // Here the response gets neither filePath nor size.
                        if(!TextUtils.isEmpty(response.getUrl())) {
                            return Observable.create(new Observable.OnSubscribe<UploadPhotoResponse>() {
                                @Override
                                public void call(Subscriber<? super UploadPhotoResponse> subscriber) {
                                    subscriber.onNext(response);
                                    subscriber.onCompleted();
                                    long endTime = System.currentTimeMillis();
                                    Log.e("uploadPhotos", "success,upload photo time use = [" + (endTime - startTime) + "]");
                                    StatHelper.reportApiMonitor(CampusApplication.getAppContext(), "interface_stat__upload_photo", 100000, 5000, endTime - startTime, 200);
                                }
                            });
                        }else {
                            long endTime = System.currentTimeMillis();
                            StatHelper.reportApiMonitor(CampusApplication.getAppContext(), "interface_stat__upload_photo",100000,5000, endTime - startTime, 403);
                            Log.e("uploadPhotos","failed,upload photo time use = [" + (endTime-startTime) +"]");
                            // As in uploadBitmap, this error feeds retryWhen, which restarts from
                            // getSignature.
                            return Observable.error(new Exception("upload file error"));
                        }
                    }
                })
                .retryWhen(new RetryUtils.RetryWithDelay(2, 500)); //上传失败后重试机制，重试两次，间隔500毫秒
    }

    public static boolean isGifFile(File f) {
        String mimeType = BitmapUtil.getImageMimeType(f);
        // Calling equals on the literal makes a null mime type give false instead of throwing.
        return "image/gif".equals(mimeType);
    }

    /**
     * Downloads the image at url into a temp file under the image save dir, then uploads it with
     * uploadFile. The result therefore carries the temp file's path and pixel size.
     */
    public static Observable<UploadPhotoResponse> uploadFromUrl(final String url) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                InputStream is = null;
                OutputStream os = null;
                try {
                    String localPath = FileUtils.createTempFilePath("tmp", "png", BitmapUtil.getSaveImageDir());
                    // A null path ends the chain with an error before any network access.
                    if (localPath == null) {
                        LogUtils.logError("UploadUtils", "create tmp file failed!");
                        subscriber.onError(new Exception("create tmp file failed!"));
                        return;
                    }
                    File file = new File(localPath);
                    if (!file.exists()) {
                        // A false from createNewFile ends the chain with the same error as a null
                        // path.
                        if (!file.createNewFile()) {
                            subscriber.onError(new Exception("create tmp file failed!"));
                            return;
                        }
                    }

                    URL imageURL = new URL(url);
                    is = imageURL.openStream();
                    os = new FileOutputStream(localPath);

                    // 下载
                    byte buf[] = new byte[2 * 1024];
                    int count;
                    // Copies in 2 KB chunks until read returns -1 at end of stream.
                    while ((count = is.read(buf)) != -1) {
                        os.write(buf, 0, count);
                    }
                    is.close();
                    os.close();
                    // The streams are closed before the path is emitted, so uploadFile reads a
                    // fully written file.
                    subscriber.onNext(localPath);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure here, including a malformed URL or a network error, ends the
                    // chain; nothing is uploaded.
                    subscriber.onError(e);
                } finally {
                    CloseUtils.closeQuietly(is);
                    CloseUtils.closeQuietly(os);
                }
            }
        })
                .flatMap(new Func1<String, Observable<UploadPhotoResponse>>() {
                    @Override
                    public Observable<UploadPhotoResponse> call(String localPath) {
                        // uploadFile brings its own signature request, stats and schedulers; the
                        // outer chain applies io and main-thread schedulers as well.
                        return uploadFile(localPath);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static String getMimeType(File f) {
        Uri uri = Uri.fromFile(f);
        ContentResolver cr = CampusApplication.getInstance().getContentResolver();
        String type = cr.getType(uri);
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(f.getAbsolutePath());
        }
        return type;
    }

    /**
     * Like uploadFile, but the part's content type follows the file's detected mime type, and each
     * outcome is logged through LogUtils. The response gets filePath but no size, and no retry is
     * set.
     */
    public static Observable<UploadPhotoResponse> uploadFileLogged(final String path) {
        final long startTime=System.currentTimeMillis();
        LogUtils.logError("before fileLength", "[" + new File(path).length() + "]");
        final PhotoApi photoApi = CampusApplication.getInstance().getService(PhotoApi.class);
        return photoApi.getSignature(AppConfig.youtuSigUrl)
                .flatMap(new Func1<SigResponse, Observable<UploadPhotoResponse>>() {
                    @Override
                    public Observable<UploadPhotoResponse> call(final SigResponse sigResponse) {
                        final String url = new StringBuilder("https://web.image.myqcloud.com/photos/v2/")
                                .append("YOUR_APP_ID").append("/").append("campusx").append("/").append("0").append("/").toString();
                        // image/png is only the fallback for when getMimeType finds nothing.
                        MediaType type = MediaType.parse("image/png");
                        String mimeType = getMimeType(new File(path));
                        if (mimeType != null) {
                            type = MediaType.parse(mimeType);
                        }
                        RequestBody rb = RequestBody.create(type, new File(path));
                        // Here the form file name is the full path, not just the file's name as in
                        // uploadFile.
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("filecontent", path, rb);
                        return photoApi.uploadPhoto(url, sigResponse.getSig(), "web.image.myqcloud.com", filePart);
                    }
                })
                .flatMap(new Func1<UploadPhotoResponse, Observable<UploadPhotoResponse>>() {
                    @Override
                    public Observable<UploadPhotoResponse> call(final UploadPhotoResponse response) {
                        if(!TextUtils.isEmpty(response.getUrl())) {
                            response.setFilePath(path);
                            LogUtils.logError("UploadUtils", "upload succeed, path:" + path + ", url:" + response.getUrl());
                            return Observable.create(new Observable.OnSubscribe<UploadPhotoResponse>() {
                                @Override
                                public void call(Subscriber<? super UploadPhotoResponse> subscriber) {
                                    subscriber.onNext(response);
                                    subscriber.onCompleted();
                                    long endTime = System.currentTimeMillis();
                                    StatHelper.reportApiMonitor(CampusApplication.getAppContext(), "interface_stat__upload_photo", 100000, 5000, endTime - startTime, 200);
                                }
                            });
                        }else {
                            long endTime = System.currentTimeMillis();
                            StatHelper.reportApiMonitor(CampusApplication.getAppContext(), "interface_stat__upload_photo",100000,5000, endTime - startTime, 403);
                            LogUtils.logError("UploadUtils", "upload failed, path:" + path);
                            return Observable.error(new Exception("upload file error"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same check as isGifFile, with the mime type read from a path.
     */
    public static boolean isGifPath(String path) {
        String type = BitmapUtil.getImageMimeTypeFromPath(path);
        return "image/gif".equals(type);
    }
}
