/*
 * Records a voice clip, uploads it, and reports the outcome to other screens as
 * VoiceRecordStateEvent posts on the event bus. On every resume the record view stays disabled
 * until storage and audio permissions are confirmed; then a handler shows a random tip every 1.5
 * s. When the record view reports a finished clip, the audio is uploaded with the cached upload
 * signature, or with a freshly fetched one when none is stored. A failed upload fetches a new
 * signature and tries again, up to twice. Cancel, error and too-short outcomes post an event and
 * close the screen.
 */
package com.tencent.PmdCampus.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.PhotoApi;
import com.tencent.PmdCampus.busevent.VoiceRecordStateEvent;
import com.tencent.PmdCampus.comm.config.AppConfig;
import com.tencent.PmdCampus.comm.pref.VideoSignPref;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.UploadFileUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.record.RecordView;
import com.tencent.PmdCampus.model.Configs;
import com.tencent.PmdCampus.model.SigResponse;
import com.tencent.upload.task.data.FileInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import rx.subscriptions.CompositeSubscription;

public class RecordVoiceActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    TextSwitcher tipsSwitcher;
    RecordView recordView;
    private RelativeLayout tipsHolder;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Loaded once, when the class is first used, in the static block; it stays null if the app
     * configs were not available at that moment, and then no tips are shown.
     */
    private static Configs.PlaneTips planeTips;

    /**
     * Holds the activity through a weak reference, so queued rotation messages do not keep a
     * destroyed screen alive.
     */
    private final TipRotationHandler tipHandler = new TipRotationHandler(this);
    private int recordDuration = 0;
    private String audioPath;
    /**
     * Counts retries of the current clip's upload; onRecordFinished resets it to 0.
     */
    private int uploadAttempts = 0;

    /**
     * Read from the needAutoClose extra; false when the screen is launched without it.
     */
    private boolean needAutoClose = false;

    static {
        if (CampusApplication.getInstance().getConfigs() != null) {
            planeTips = CampusApplication.getInstance().getConfigs().getPlanes();
        }
    }

    /**
     * Requests an upload signature on an IO thread and handles the reply on the main thread. A
     * success caches the signature and starts the upload; an error only shows a toast.
     */
    private void ensureToolbar() {
        /**
         *  首先获取签名
         */
        PhotoApi photoApi = CampusApplication.getInstance().getService(PhotoApi.class);
        subscriptions.add(photoApi.getUploadSignature(AppConfig.cosSigUrl)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("获取签名失败");
                    }

                    @Override
                    public void onNext(Object resWrapper) {
                        handleSignature((SigResponse) resWrapper);
                    }

                    private void handleSignature(SigResponse response) {
                        // Caching the signature lets the next finished recording skip this
                        // request, as onRecordFinished checks.
                        VideoSignPref.setVideoSign(CampusApplication.getAppContext(), response.getSig());
                        isActivityShowing();
                    }

        }));
    }

    /**
     * Uploads audioPath with a progress dialog; nothing happens if the screen is already closing.
     */
    private void isActivityShowing(){
        if(!isDestroyed() && !isFinishing()){
            showProgressDialog("正在上传语音...");
            UploadFileUtils.uploadAudio(this, audioPath, new UploadFileUtils.UploadCallback() {
                @Override
                public void onSucceed(FileInfo fileInfo) {
                    // The success event is always posted; finish happens only when needAutoClose is set.
                    // Otherwise the dialog is dismissed and the screen stays open.
                    VoiceRecordStateEvent event =
                            new VoiceRecordStateEvent(VoiceRecordStateEvent.STATE.STATE_SUCCESS, fileInfo.url);
                    event.setDuration(recordDuration);
                    EventBus.getInstance().post(event);
                    if (needAutoClose) {
                        finish();
                    }
                    // The dialog is dismissed on the UI thread even if finish() was just called.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    });

                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    // Allows up to two retries, each with a new signature, for three uploads in
                    // all. uploadAttempts is reset when a new recording finishes.
                    if (uploadAttempts < 2) {
                        uploadAttempts++;
                        //如果上传失败， 重新拉取Signature 并进行重传
                        ensureToolbar();
                    } else {
                        showToast("上传失败！" + msg);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    });
                }

                @Override
                public void onProgress(final long total, final long current) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(!isDestroyed() && !isFinishing()){
                                // Percent as a float: 512 of 2048 bytes gives 25.0. A total of 0
                                // throws nothing, but the value is not finite.
                                float progress = (float) current * 100 / total;
                                // A fixed locale keeps the one-decimal format the same whatever
                                // the device language is.
                                showProgressDialog("正在上传语音[" + String.format(Locale.CHINA, "%.1f", progress) + "%]");
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Sets the slide animations and the view factory; the factory must be set before showRandomTip
     * calls setText, which is why onCreate calls this before onResume starts the rotation.
     */
    private void dismissAllDialogs() {
        Animation in = AnimationUtils.makeInAnimation(this, false);
        Animation out = AnimationUtils.makeOutAnimation(this, false);
        tipsSwitcher.setAnimateFirstView(true);
        tipsSwitcher.setInAnimation(in);
        tipsSwitcher.setOutAnimation(out);
        tipsSwitcher.setFactory(tipViewFactory);
    }

    private void setupEmpty() {

    }

    /**
     * The switcher asks this factory for the two TextViews it alternates between: centred white
     * text in the font_2_5 size.
     */
    private ViewSwitcher.ViewFactory tipViewFactory = new ViewSwitcher.ViewFactory() {
        @Override
        public View makeView() {
            TextView textView = new TextView(RecordVoiceActivity.this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_2_5));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(RecordVoiceActivity.this, R.color.white));
            return textView;
        }
    };

    /**
     * The tip now shown; the next pick leaves it out whenever another tip exists.
     */
    private String currentTip = "";

    /**
     * Picks from a copy of the tip list. With tips [A, B, C] and B showing, it chooses from [A,
     * C]; with only [A], A stays in the list and is shown again.
     */
    private void showRandomTip() {
        if (planeTips == null) return;
        if (planeTips.getMarked_words() != null && planeTips.getMarked_words().size() > 0) {
            List<String> tipCandidates = new ArrayList<>(planeTips.getMarked_words());
            // keep at least one candidate so a single tip does not empty the list
            if (tipCandidates.contains(currentTip) && tipCandidates.size() > 1) {
                tipCandidates.remove(currentTip);
            }
            currentTip = tipCandidates.get(new Random().nextInt(tipCandidates.size()));
            tipCandidates.clear();
            tipsSwitcher.setText(currentTip);
        }
    }

    /**
     * Run on every resume and again by EasyPermissions once code 202 is granted; the record view
     * is enabled only after the check passes.
     */
    @AfterPermissionGranted(202)
    private void startTipRotation() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            recordView.setEnabled(true);
            // Clearing pending messages first keeps repeated resumes from starting parallel
            // rotation chains.
            tipHandler.removeMessages(TipRotationHandler.MSG_ROTATION);
            tipHandler.sendEmptyMessageDelayed(TipRotationHandler.MSG_ROTATION, 1000);
        } else {
            EasyPermissions.requestPermissions(this, "请求权限", 202, perms);
        }
    }

    public static void lanuchMe(Context context) {
        Intent intent = new Intent(context, RecordVoiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * The one-argument launcher omits the extra, so auto-close is off.
     */
    public static void lanuchMe(Context context, boolean needAutoClose) {
        Intent intent = new Intent(context, RecordVoiceActivity.class);
        intent.putExtra("needAutoClose", needAutoClose);
        context.startActivity(intent);
    }

    /**
     * The cancel event is posted after the default back handling finishes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getInstance().post(new VoiceRecordStateEvent(VoiceRecordStateEvent.STATE.STATE_CANCEL, ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_voice);
        tipsHolder = (RelativeLayout) findViewById(R.id.rl_tips_holder);
        // A tap on the tips area counts as a cancel and closes the screen.
        tipsHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getInstance().post(new VoiceRecordStateEvent(VoiceRecordStateEvent.STATE.STATE_CANCEL, ""));
                finish();
            }
        });
        needAutoClose = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), "needAutoClose");
        tipsSwitcher = (TextSwitcher) findViewById(R.id.text_switcher_tips);
        recordView = (RecordView) findViewById(R.id.record_voice_view);
        // On a finished clip, the path and duration are stored and the retry count is reset. The
        // upload starts at once if a signature is cached (isEmpty also treats null as missing);
        // otherwise ensureToolbar fetches one first.
        recordView.setmRecordStateListener(new RecordView.RecordStateListener() {
            @Override
            public void onRecordFinished(String path, int duration) {
                audioPath = path;
                recordDuration = duration;
                uploadAttempts = 0;
                String videoSig = VideoSignPref.getVideoSign(CampusApplication.getAppContext());
                if (!TextUtils.isEmpty(videoSig)) {
                    isActivityShowing();
                } else {
                    ensureToolbar();
                }
            }

            @Override
            public void onRecordTooShort(String msg) {
                EventBus.getInstance().post(new VoiceRecordStateEvent(VoiceRecordStateEvent.STATE.STATE_ERROR, msg));
                finish();
            }

            @Override
            public void onRecordDeleted() {
                EventBus.getInstance().post(new VoiceRecordStateEvent(VoiceRecordStateEvent.STATE.STATE_CANCEL, ""));
                finish();
            }
        });

        // dismissAllDialogs must run here, before onResume starts the tip rotation, because the
        // switcher needs its factory first.
        hideToolBar();
        dismissAllDialogs();
        setupEmpty();
    }

    /**
     * Stops the tip chain and cancels any pending signature request, so neither calls back into a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        tipHandler.removeMessages(TipRotationHandler.MSG_ROTATION);
        subscriptions.unsubscribe();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            EventBus.getInstance().post(new VoiceRecordStateEvent(VoiceRecordStateEvent.STATE.STATE_CANCEL, ""));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        recordView.onIndicatorRelease(true);
    }

    /**
     * Recording is impossible without the permissions, so listeners get an error event and the
     * screen closes.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        EventBus.getInstance().post(new VoiceRecordStateEvent(VoiceRecordStateEvent.STATE.STATE_ERROR, "需要授权后，才能录制"));
        finish();
    }

    /**
     * Starts the rotation at once rather than after the one-second delay used in startTipRotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        tipHandler.removeMessages(TipRotationHandler.MSG_ROTATION);
        tipHandler.sendEmptyMessage(TipRotationHandler.MSG_ROTATION);
    }

    /**
     * Hands the result to EasyPermissions, which dispatches to the callbacks above and to the
     * method annotated with 202.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The record view is disabled here and is only enabled by startTipRotation once the
     * permissions are confirmed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        recordView.setEnabled(false);
        startTipRotation();
    }

    /**
     * Built on the main thread when the activity is constructed, so its messages are handled
     * there. Each MSG_ROTATION shows a tip and queues the next one 1.5 s later, until the activity
     * is collected or onDestroy removes the messages.
     */
    private static final class TipRotationHandler extends Handler{

        private final WeakReference<RecordVoiceActivity> activityRef;
        public TipRotationHandler(RecordVoiceActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        private static final int MSG_ROTATION = 200;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_ROTATION:
                    if(activityRef.get() != null){
                        activityRef.get().showRandomTip();
                        sendEmptyMessageDelayed(MSG_ROTATION, 1500);
                    }
                    break;
            }
        }
    }
}
