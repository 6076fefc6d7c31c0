/*
 * Uploads a local image file as a multipart request through YoutuService, first fetching a
 * signature when none is cached. uploadPhoto decides whether a signature fetch is needed. upload
 * builds the request from mUrl and the static sYoutuSig. retry turns a response without a url into
 * an error and resubscribes with delay. The signature lives in a static field, so once any
 * instance has fetched it, every instance reuses it.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.api.YoutuService;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.model.SigResponse;
import com.tencent.PmdCampus.model.UploadPhotoResponse;
import com.tencent.PmdCampus.view.BaseView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

public class YoutuPresenterImpl extends BasePresenterImpl<BaseView> {

    private static final boolean ANDROID = false;
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String BUCKET = "campusx";
    private static final String USER_ID = "0";
    private static final String HOST = "web.image.myqcloud.com";

    private YoutuService mYoutuService;
    private String mYoutuSigUrl;
    private String mUrl;

    /**
     * Static, so a signature fetched by any instance is shared by all of them; null means none has
     * been fetched yet, and uploadPhoto then asks for one first.
     */
    static String sYoutuSig;

    public YoutuPresenterImpl(YoutuService youtuService) {
        mYoutuService = youtuService;
        // Default upload endpoint: scheme and HOST, then /photos/v2/, then app id, bucket and user
        // id, each followed by a slash; setUrl replaces the whole string.
        mUrl = "https://" + HOST + "/photos/v2/" + APP_ID + "/" + BUCKET + "/" + USER_ID + "/";
    }

    // Fails the upload when the response carries no url, then retries with delay
    private Observable<UploadPhotoResponse> retry(Observable<UploadPhotoResponse> source) {
        // flatMap lets a response with an empty or missing url become an error, which retryWhen
        // sees and answers by resubscribing to the whole chain, source included.
        return source.flatMap(new Func1<UploadPhotoResponse, Observable<UploadPhotoResponse>>() {
            @Override
            public Observable<UploadPhotoResponse> call(final UploadPhotoResponse uploadPhotoResponse) {
                String url = uploadPhotoResponse.getUrl();
                if (url != null && url.length() != 0) {
                    return Observable.create(new Observable.OnSubscribe<UploadPhotoResponse>() {
                        @Override
                        public void call(Subscriber<? super UploadPhotoResponse> subscriber) {
                            if (!subscriber.isUnsubscribed()) {
                                try {
                                    subscriber.onNext(uploadPhotoResponse);
                                    subscriber.onCompleted();
                                } catch (Throwable e) {
                                    subscriber.onError(e);
                                }
                            }
                        }
                    });
                }

                return Observable.error(new Exception("upload file error"));
            }
        }).retryWhen(new RetryUtils.RetryWithDelay(2, 500));
    }

    private Observable<UploadPhotoResponse> upload(String absPath) {
        File file = new File(absPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);

        // The file is sent under the form field "filecontent", with the file's own name as the
        // part filename and image/png as its media type.
        MultipartBody.Part body = MultipartBody.Part.createFormData("filecontent", file.getName(), requestFile);

        return mYoutuService.uploadPhoto(mUrl, sYoutuSig, HOST, body);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setYoutuService(YoutuService youtuService) {
        mYoutuService = youtuService;
    }

    public void setYoutuSigUrl(String url) {
        mYoutuSigUrl = url;
    }

    public Observable<UploadPhotoResponse> uploadPhoto(final String absPath) {
        return sYoutuSig != null ? retry(upload(absPath)) : mYoutuService.getSig(mYoutuSigUrl).flatMap(new Func1<SigResponse, Observable<UploadPhotoResponse>>() {
            @Override
            public Observable<UploadPhotoResponse> call(SigResponse sigResp) {
                // The signature must be stored before upload runs, since upload reads sYoutuSig
                // when it builds the request.
                sYoutuSig = sigResp.getSig();
                return retry(upload(absPath));
            }
        });
    }

    public Observable<UploadPhotoResponse> uploadPhotoFromUrl(String url) {
        return null;
    }

}
