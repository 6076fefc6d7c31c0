/*
 * Shows a just-recorded video in a looping player whose height is set equal to its width, and lets
 * the user close it, go back to record again, or continue to ChooseRecordThumbsActivity with the
 * video's path. The path comes from the RECORD_URL extra that lanuchMe puts on the intent.
 * onCreate wires the views before setupVideo reads that path, because setupVideo starts playback
 * on the VideoView that initViews looked up. A subscription on the app EventBus closes the screen
 * when a finished-record or StubEventK event arrives, and onDestroy drops it.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.StubEventK;
import com.tencent.PmdCampus.busevent.SuccessFinishedRecordEvent;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;

/**
 * The preview recorded video Activity
 */
public class PreviewRecordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeButton;
    private VideoView videoView;
    private TextView useView, reRecordView;

    private String recordUrl;
    /**
     * Holds the EventBus subscription made in onCreate; it is unsubscribed in onDestroy so the
     * listener cannot finish this activity after it is gone.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    private void setupVideo() {
        recordUrl = SafeExtras.safeGetStringExtra(getIntent(), "com.tencent.PmdCampus.view.RECORD_URL");
        // A missing or empty path closes the screen at once, before anything is handed to the
        // player.
        if (TextUtils.isEmpty(recordUrl)) {
            finish();
            return;
        }
        // Remote addresses are replaced by the proxy address from CampusApplication, and the
        // prefix test also matches https; local file paths are played directly. The replaced value
        // stays in recordUrl and is what the use button passes on.
        if (recordUrl.startsWith("http")) {
            recordUrl = CampusApplication.getProxyUrl(this, recordUrl);
        }
        videoView.setVideoPath(recordUrl);
        videoView.start();
        videoView.requestFocus();
    }

    private void initViews() {

        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        videoView = (VideoView) findViewById(R.id.jc_video);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
        // Copies the width value into the height, so the player area gets the same height setting
        // as its width.
        layoutParams.height = layoutParams.width;
        videoView.setLayoutParams(layoutParams);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Loops playback: on completion the player is restarted and, once it reports
                // playing, moved back to the start.
                videoView.start();
                if (videoView != null && videoView.isPlaying()) {
                    videoView.seekTo(0);
                }
            }
        });

        reRecordView = (TextView) findViewById(R.id.tv_re_record);
        reRecordView.setOnClickListener(this);

        useView = (TextView) findViewById(R.id.iv_use);
        useView.setOnClickListener(this);
    }

    public static void lanuchMe(Context context, LaunchParams params) {
        Intent intent = new Intent(context, PreviewRecordActivity.class);
        intent.putExtra("com.tencent.PmdCampus.view.RECORD_URL", params.recordUrl);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Re-record only logs the click and closes this screen, returning to whatever launched
            // it.
            case R.id.tv_re_record:
                StatHelper.trackCustomEvent(this, "RECORD_DYMIC_TRY_AGIN_CLICK", new String[0]);
                this.finish();
                break;
            case R.id.iv_use:
                StatHelper.trackCustomEvent(this, "RECORD_DYMIC_CLICK_USE", new String[0]);
                // Hands the possibly proxied recordUrl on as the video path; this screen stays
                // open underneath.
                ChooseRecordThumbsActivity.LaunchParams params = new ChooseRecordThumbsActivity.LaunchParams();
                params.videoPath = recordUrl;
                ChooseRecordThumbsActivity.lanuchMe(this, params);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_record);

        initViews();
        setupVideo();

        EventBus.getInstance().subscribe(subscriptions, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                // Either event type ends this preview, so it leaves the back stack once recording
                // is finished elsewhere.
                if (event instanceof SuccessFinishedRecordEvent || event instanceof StubEventK) {
                    PreviewRecordActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from the thumbnail screen, and reloads
        // the same path whenever the player is not playing.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.setVideoPath(recordUrl);
            videoView.start();
        }
    }

    public static class LaunchParams {
        public String recordUrl;
    }
}
