/*
 * Lets the user pick a cover frame for a recorded video, then uploads the video and the chosen
 * frame. Frames are pulled from the video path passed in the intent, shown in a horizontal strip
 * and previewed in a large image. Tapping done may first fetch an upload signature through the
 * presenter, whose success callback starts the video upload. A successful video upload triggers
 * the cover upload, and only after both succeed is a SuccessFinishedRecordEvent posted on the
 * EventBus, since the activity returns no result. Rx subscriptions are gathered in one composite
 * so onDestroy can drop any still running.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.ThumbnailAdapter;
import com.tencent.PmdCampus.busevent.RecordCanceledEvent;
import com.tencent.PmdCampus.busevent.SuccessFinishedRecordEvent;
import com.tencent.PmdCampus.comm.pref.VideoSignPrefs;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.comm.utils.VideoUploader;
import com.tencent.PmdCampus.comm.utils.VideoUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.model.SigResponse;
import com.tencent.PmdCampus.model.UploadPhotoResponse;
import com.tencent.PmdCampus.presenter.SigPresenter;
import com.tencent.PmdCampus.presenter.SigPresenterImpl;
import com.tencent.upload.task.data.FileInfo;

import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class ChooseRecordThumbsActivity extends BaseActivity implements View.OnClickListener, SigPresenter.SigMvpView {
    public static final int MAX_TRY_TIME = 2;
    private TextView titleView2;
    private TextView doneButton;
    private ImageView thumbImage;
    private RecyclerView thumbRecyclerView;
    private ThumbnailAdapter thumbAdapter;
    private RelativeLayout headerLayout;
    private ImageView backButton;

    private String videoPath;
    private String coverUrl;
    private String videoUrl;
    SigPresenter signPresenter;
    /**
     * Counts signature-refresh retries after upload failures; it only ever increases during this
     * activity's life.
     */
    private int uploadTryCount = 0;

    /**
     * Set when the user taps another frame and cleared once the cover has been uploaded.
     */
    private boolean thumbChanged = true;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Results travel through the EventBus rather than setResult, because lanuchMe starts this
     * activity without asking for a result.
     */
    private void finishWithResult(String videoUrl, String coverUrl) {
        EventBus.getInstance().post(new SuccessFinishedRecordEvent(this.videoPath, videoUrl, coverUrl));
        this.finish();
    }

    /**
     * Expects at least one frame, since the first bitmap becomes the initial preview.
     */
    private void setThumbs(List<Bitmap> thumbs) {
        this.thumbAdapter.setBitmaps(thumbs);
        this.thumbAdapter.notifyDataSetChanged();
        this.thumbImage.setImageBitmap(this.thumbAdapter.getBitmaps().get(0));
    }

    /**
     * A missing or empty path closes the screen at once; otherwise the subscription is kept in the
     * composite so leaving the screen stops frame extraction.
     */
    private void loadThumbs() {
        this.videoPath = SafeExtras.safeGetStringExtra(this.getIntent(), "com.tencent.PmdCampus.view.VIDEO_PATH");
        if (TextUtils.isEmpty(this.videoPath)) {
            this.finish();
            return;
        }
        this.showProgressDialog("正在提取封面图片，请稍后。。", false);
        this.subscriptions.add(VideoUtils.loadFrames(videoPath).subscribe(new Subscriber<List<Bitmap>>() {

            @Override
            public void onCompleted() {
                ChooseRecordThumbsActivity.this.dismissProgressDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                // Frame extraction failures are reported as low memory and the screen closes, so
                // the user never sees an empty chooser.
                ChooseRecordThumbsActivity.this.showToast("机器内存不足，请清理后重试！");
                ChooseRecordThumbsActivity.this.dismissProgressDialog();
                ChooseRecordThumbsActivity.this.finish();
            }

            @Override
            public void onNext(List<Bitmap> thumbs) {
                // Runs before onCompleted dismisses the dialog, so the preview is set while the
                // dialog is still up.
                setThumbs(thumbs);
            }
        }));
    }

    private void initViews() {
        this.headerLayout = (RelativeLayout) this.findViewById(R.id.header);
        this.backButton = (ImageView) this.findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(this);
        this.titleView2 = (TextView) this.findViewById(R.id.tv_title);
        this.doneButton = (TextView) this.findViewById(R.id.tv_done);
        this.doneButton.setOnClickListener(this);
        this.thumbImage = (ImageView) this.findViewById(R.id.image_detail);
        this.thumbRecyclerView = (RecyclerView) this.findViewById(R.id.recycle_view);
        // false means not reversed.
        this.thumbRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.thumbAdapter = new ThumbnailAdapter(this, new ThumbnailAdapter.OnThumbClickListener() {
            @Override
            public void onThumbSelected(int position) {
                // The large preview shows the tapped frame, and uploadCover later reads its bitmap
                // back from this ImageView, so the preview is the single source of the chosen
                // cover.
                ChooseRecordThumbsActivity.this.thumbImage.setImageBitmap(ChooseRecordThumbsActivity.this.thumbAdapter.getBitmaps().get(position));
                ChooseRecordThumbsActivity.this.thumbChanged = true;
            }
        });
        this.thumbRecyclerView.setAdapter(this.thumbAdapter);
    }

    /**
     * With an empty stored value, a signature is fetched first and onGetSignSuccess then calls
     * uploadVideo; otherwise the upload starts directly.
     */
    private void uploadWithSign() {
        if (TextUtils.isEmpty(VideoSignPrefs.getAdVisited(this))) {
            this.signPresenter.getSign();
            return;
        } else {
            this.uploadVideo();
            return;
        }
    }

    private boolean shouldUploadCover() {
        return true;
    }

    private void uploadVideo() {
        this.showProgressDialog("正在上传，请耐心等待", false);
        VideoUploader.uploadVideo(this, this.videoPath, new VideoUploader.UploadCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.e("RecordThumbsActiv", "uploadError() called with: errorCode = [" + errorCode + "], errorMsg = [" + errorMsg + "]");
                // For these error codes, fetch a new signature and retry a limited number of times
                if ((errorCode == -72 || errorCode == -71 || errorCode == -70 || errorCode == -96) && ChooseRecordThumbsActivity.this.uploadTryCount < 2) {
                    ++ChooseRecordThumbsActivity.this.uploadTryCount;
                    ChooseRecordThumbsActivity.this.signPresenter.getSign();
                    return;
                } else {
                    ChooseRecordThumbsActivity.this.showToast("视频上传失败  errorCode = [" + errorCode + "], errorMsg = [" + errorMsg + "]");
                    ChooseRecordThumbsActivity.this.dismissProgressDialog();
                    return;
                }
            }

            @Override
            public void onProgress(final long total, final long uploaded) {
                // The percentage text is built on the UI thread because the progress dialog is a
                // view.
                ChooseRecordThumbsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Percent is uploaded * 100 / total with one decimal, e.g. 512 of 2048
                        // bytes gives "25.0".
                        ChooseRecordThumbsActivity.this.showProgressDialog("上传进度：" + String.format(Locale.CHINA, "%.1f", Float.valueOf((float) uploaded * 100.0f / (float) total)) + "%", false);
                    }
                });
            }

            @Override
            public void onSuccess(FileInfo fileInfo) {
                // The video URL is kept so finishWithResult can send it together with the cover
                // URL.
                ChooseRecordThumbsActivity.this.videoUrl = fileInfo.url;
                if (ChooseRecordThumbsActivity.this.shouldUploadCover()) {
                    ChooseRecordThumbsActivity.this.uploadCover();
                }
            }
        });
    }

    private void uploadCover() {
        // Returns without uploading when the preview holds no bitmap, for example if no frame was
        // ever shown.
        if (!(this.thumbImage.getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        this.subscriptions.add(UploadUtils.uploadBitmap(((BitmapDrawable) this.thumbImage.getDrawable()).getBitmap()).subscribe(new Subscriber<UploadPhotoResponse>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // Upload callbacks can arrive after the screen is gone, so UI work is skipped once
                // it is destroyed.
                if (ChooseRecordThumbsActivity.this.isDestroyed()) {
                    return;
                }
                Pair pair = ErrorParser.getErrorPair(throwable, "封面图片上传失败");
                // ErrorParser yields a code and message pair that is shown through the same toast
                // path used for signature failures.
                ChooseRecordThumbsActivity.this.onGetSignFailed((Long) pair.first, (String) pair.second);
                ChooseRecordThumbsActivity.this.dismissProgressDialog();
            }

            @Override
            public void onNext(UploadPhotoResponse uploadPhotoResponse) {
                if (ChooseRecordThumbsActivity.this.isDestroyed()) {
                    return;
                }
                ChooseRecordThumbsActivity.this.coverUrl = uploadPhotoResponse.getUrl();
                ChooseRecordThumbsActivity.this.thumbChanged = false;
                // Posts the event with both URLs and finishes; the dialog is dismissed afterwards
                // so it does not outlive the activity.
                ChooseRecordThumbsActivity.this.finishWithResult(ChooseRecordThumbsActivity.this.videoUrl, ChooseRecordThumbsActivity.this.coverUrl);
                ChooseRecordThumbsActivity.this.dismissProgressDialog();
            }
        }));
    }

    /**
     * Only the video path is passed along; loadThumbs reads it back under the same extra key.
     */
    public static void lanuchMe(Context context, LaunchParams launchParams) {
        Intent intent = new Intent(context, ChooseRecordThumbsActivity.class);
        intent.putExtra("com.tencent.PmdCampus.view.VIDEO_PATH", launchParams.videoPath);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                // Going back tells listeners the recording was dropped before closing.
                EventBus.getInstance().post(new RecordCanceledEvent());
                this.finish();
                return;
            }
            case R.id.tv_done: {
                StatHelper.trackCustomEvent(this, "RECORD_DYMIC_CLICK_DONE", new String[0]);
                this.uploadWithSign();
                return;
            }
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_record_choose_thumb);
        // Views and the adapter must exist before loadThumbs, because its callbacks write into
        // them.
        this.initViews();
        this.loadThumbs();
        // The presenter is created here and used only after a done tap, so it is ready before any
        // upload starts.
        this.signPresenter = new SigPresenterImpl(this);
        this.signPresenter.attachView(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        this.signPresenter.detachView();
        // Clearing the composite unsubscribes frame extraction and cover upload, so their
        // callbacks stop reaching this destroyed activity.
        this.subscriptions.clear();
    }

    @Override
    public void onGetSignFailed(long errCode, String errMsg) {
        // Also used to report cover upload failures. It shows a toast and closes the progress dialog.
        this.showToast("errCode = [" + errCode + "], errMsg = [" + errMsg + "]");
        this.dismissProgressDialog();
    }

    @Override
    public void onGetSignSuccess(SigResponse sigResponse) {
        // A fresh signature always leads straight into another video upload attempt.
        Log.e("RecordThumbsActiv", "onGetSignSuccess() called");
        this.uploadVideo();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    public static class LaunchParams {
        public String videoPath;
    }

}
