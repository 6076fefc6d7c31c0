/*
 * Runs a camera video-recording screen: the launch intent supplies a maximum length, and camera,
 * storage and audio permissions are granted before the GL record view is configured. The record
 * button toggles between startRecording and stopRecording on the recording flag. While recording,
 * a background Timer ticks every 100 ms to drive the progress bar and stops the recording when the
 * bar is full. A finished clip of at least 11 ticks opens the preview screen with its path; a
 * shorter clip is deleted. A SuccessFinishedRecordEvent on the event bus closes the screen.
 */
package com.tencent.PmdCampus.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.SuccessFinishedRecordEvent;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import rx.subscriptions.CompositeSubscription;

public class RecordActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Output file of the current take, rebuilt on each startRecording; it is the file
     * deleteVideoFile removes.
     */
    String videoPath;
    private org.wysaid.view.CameraRecordGLSurfaceView recordView;
    private ProgressBar progressBar;
    private TextView stateText;
    private ImageView recordButton;
    private ImageView closeButton;
    private ImageView changeButton;
    private Timer timer;
    /**
     * Counts 100 ms timer ticks since recording began; it is written on the Timer thread and read
     * on the UI thread for the progress bar and the length check.
     */
    private int elapsedTicks = 0;
    /**
     * Value of the MAX_RECORD_TIME extra; it is 0 when the extra is absent.
     */
    private int maxRecordTime = 0;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Carries the recorded file path (recordUrl) to the preview screen opened by openPreview.
     */
    private PreviewRecordActivity.LaunchParams previewConfig = new PreviewRecordActivity.LaunchParams();
    /**
     * Set to true only once the library confirms recording started, so a tap during startup still
     * calls startRecording again.
     */
    private boolean recording = false;

    /**
     * Only maxRecordTime from the config is passed along, as the MAX_RECORD_TIME extra that
     * ensureToolbar reads back.
     */
    public static void lanuchMe(Context context, RecordConfig config){
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("MAX_RECORD_TIME", config.maxRecordTime);
        context.startActivity(intent);
    }

    private void ensureToolbar(){
        Intent startIntent = getIntent();
        maxRecordTime = SafeExtras.safeGetIntExtraOrZero(startIntent, "MAX_RECORD_TIME");
    }

    private void isActivityShowing(){
        // Bar maximum in 100 ms ticks: the default of 8 gives 8*10+2 = 82 ticks; a missing extra
        // (0) gives 2, so recording stops on the second tick.
        progressBar.setMax(maxRecordTime * 10+2);
        elapsedTicks = 0;
        // Cancels any timer left from an earlier take, so only one task increments elapsedTicks.
        dismissAllDialogs();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; every view change is posted through
                // runOnUiThread.
                elapsedTicks += 1;
                if (elapsedTicks >= progressBar.getMax()) {
                    Log.e("RecordActivity","run() stopRecord");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopRecording();
                        }
                    });
                    // Returning does not cancel the timer; stopRecording cancels it through
                    // dismissAllDialogs once it runs on the UI thread.
                    return;
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The posted update can arrive after the screen is closing, so views
                            // are left alone then.
                            if(!isDestroyed() && !isFinishing()){
                                progressBar.setProgress(elapsedTicks);
                            }

                        }
                    });
                }
            }
        }, 0, 100);
    }

    /**
     * Cancels and clears the progress timer; does nothing when none is running.
     */
    private void dismissAllDialogs(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    private void initViews(){
        closeButton = (ImageView) findViewById(R.id.iv_close);
        changeButton = (ImageView) findViewById(R.id.iv_change);
        closeButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        recordView = (org.wysaid.view.CameraRecordGLSurfaceView) findViewById(R.id.record_view);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        stateText = (TextView) findViewById(R.id.tv_record_state);
        recordButton = (ImageView) findViewById(R.id.iv_record);
        recordButton.setOnClickListener(this);
    }

    /**
     * EasyPermissions calls this method again once request code 202 is fully granted, so the same
     * code must be used in the request below.
     */
    @AfterPermissionGranted(202)
    private void requestPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            initRecordView();
        } else {
            EasyPermissions.requestPermissions(this, "请求权限", 202, perms);
        }
    }

    /**
     * Configures the camera view, and applies the beauty filter and its 0.8 intensity only after
     * the view's surface has been created successfully.
     */
    private void initRecordView(){
        recordView.presetCameraForward(false);
        recordView.setMaskBitmap(null, false);
        recordView.presetRecordingSize(480, 480);
        recordView.setZOrderOnTop(false);
        recordView.setZOrderMediaOverlay(true);

        recordView.setOnCreateCallback(new org.wysaid.view.CameraGLSurfaceView.OnCreateCallback() {
            @Override
            public void createOver(boolean success) {
                if (success) {
                    Log.i("RecordActivity", "view 创建成功");
                    //初始化一个滤镜
                    recordView.setFilterWithConfig("@beautify face 1 640 640 @curve RGB(0, 0)(62, 111)(255, 255) @adjust contrast 1.24");
                    recordView.setFilterIntensity(0.8F);
                } else {
                    Log.e("RecordActivity", "view 创建失败!");
                }
            }
        });

        recordView.setFitFullView(true);
        recordView.setPictureSize(600, 600, true);
    }

    /**
     * The progress timer starts before the library confirms recording; if startup fails, resetUi
     * cancels it and restores the idle UI.
     */
    private void startRecording(){
        Log.i("RecordActivity", "Start recording...");
        isActivityShowing();
        // Translucent red while recording; stopRecording sets it back to fully transparent.
        recordView.setClearColor(1.0f, 0.0f, 0.0f, 0.3f);
        // Names the file in the app's image directory with the current time in milliseconds, so
        // each take gets its own file.
        videoPath = org.wysaid.myUtils.ImageUtil.getPath(getApplicationContext()) + "/campusx_rect_" + System.currentTimeMillis() + ".mp4";
        previewConfig.recordUrl = videoPath;
        recordView.startRecording(videoPath, new org.wysaid.view.CameraRecordGLSurfaceView.StartRecordingCallback() {
            @Override
            public void startRecordingOver(boolean success) {
                if (success) {
                    Log.e("RecordActivity","启动录制成功...");
                    recording = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("已开启美颜");
                            stateText.setText("点击停止拍摄");
                            recordButton.setImageResource(R.drawable.ic_record_pressed);
                        }
                    });

                } else {
                    Log.e("RecordActivity","启动录制失败...");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resetUi();
                        }
                    });
                }
            }
        }, true);

    }

    /**
     * Disables the record button and shows a saving dialog until the library reports that the file
     * is written; cancelling the timer first freezes elapsedTicks for the length check.
     */
    private void stopRecording(){
        Log.e("RecordActivity","录制完毕，" + " 存储为 "+videoPath);
        Log.e("RecordActivity", "End recording...");
        showProgressDialog("正在保存视频");
        recordButton.setEnabled(false);
        recordView.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        dismissAllDialogs();

        recordView.endRecording(new org.wysaid.view.CameraRecordGLSurfaceView.EndRecordingCallback() {
            @Override
            public void endRecordingOK() {
                Log.i("RecordActivity", "End recording OK");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stateText.setText("点击开始拍摄");
                        progressBar.setProgress(0);
                        recordButton.setImageResource(R.drawable.ic_record_normal);
                        // Only a clip of at least 11 ticks reaches the preview; on success the
                        // button stays disabled until onResume enables it again.
                        if (isRecordLongEnough()) {
                            openPreview();
                        }
                        dismissProgressDialog();
                    }
                });
                // Cleared on the callback's thread, after the UI work has been posted.
                recording = false;
            }
        });
    }

    /**
     * Fewer than 11 ticks is about one second, because the first tick fires at time 0. A short
     * clip shows a toast, re-enables the button and deletes the file.
     */
    private boolean isRecordLongEnough(){
        if(elapsedTicks < 11){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("拍摄时间太短，请重新拍摄！");
                    recordButton.setEnabled(true);
                }
            });

            deleteVideoFile();
            return false;
        }
        return true;
    }

    /**
     * Returns whether the file was deleted; the only caller ignores the result.
     */
    private boolean deleteVideoFile(){
        File file = new File(videoPath);
        return file.delete();
    }

    /**
     * Shared by a failed recording start and onPause: it cancels the timer and returns the button,
     * text and flag to idle.
     */
    private void resetUi(){
        dismissAllDialogs();
        stateText.setText("点击录制");
        progressBar.setProgress(0);
        recordButton.setImageResource(R.drawable.ic_record_normal);
        recording = false;
    }

    /**
     * Public static path, recomputed on every onCreate from the app file directory.
     */
    public static String lastVideoPathFileName=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        lastVideoPathFileName = org.wysaid.myUtils.FileUtil.getPath(getApplicationContext()) +"/lastVideoPath.txt";

        // initViews must run first: requestPermissions may call initRecordView at once, and that
        // method uses recordView.
        initViews();
        ensureToolbar();
        requestPermissions();

        // The subscription is stored in subscriptions and released in onDestroy.
        EventBus.getInstance().subscribe(subscriptions, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                if(event instanceof SuccessFinishedRecordEvent){
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    /**
     * Stops the camera and releases the GL view when the screen leaves the foreground; resetUi
     * drops the recording flag and timer without calling endRecording.
     */
    @Override
    protected void onPause() {
        super.onPause();
        org.wysaid.camera.CameraInstance.getInstance().stopCamera();
        recordView.release(null);
        recordView.onPause();
        resetUi();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        initRecordView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        // Re-enables the record button that stopRecording disabled, for example when the user
        // returns from the preview.
        super.onResume();
        recordView.onResume();
        progressBar.setProgress(0);
        recordButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_change:
                recordView.switchCamera();
                break;
            case R.id.iv_record:
                // The recording flag decides the action, so the same button both starts and stops
                // a take.
                if (recording){
                    //the recording stops here
                    StatHelper.trackCustomEvent(this, "RECORD_DYMIC_STOP_RECORD_CLICK", new String[0]);
                    stopRecording();
                }else{
                    //the beginning of recording
                    StatHelper.trackCustomEvent(this, "RECORD_DYMIC_BEGAIN_RECORD_CLICK", new String[0]);
                    startRecording();
                }
                break;
        }
    }

    private void openPreview(){
        PreviewRecordActivity.lanuchMe(this, previewConfig);
    }

    /**
     * Default maximum of 8, which gives 82 progress ticks.
     */
    public static class RecordConfig{
        public int maxRecordTime = 8;
    }
}
