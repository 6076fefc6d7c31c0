/*
 * Hold-to-record voice widget driven by plain int states: 1 idle, 2 started, 3 over delete, 4
 * recording, 5 dropped on delete. Pressing the indicator sets state 2, takes transient audio
 * focus, starts a one-second counter through the weak handler and starts a MediaRecorder. A task
 * 61 seconds later stops the recorder if the hold lasts that long. Dragging onto and off the
 * delete button switches states 3 and 4, and a drop sets 5. Each release ends in finishRecord,
 * which deletes the file, rejects it as too short, or reports it, before returning to state 1.
 */
package com.tencent.PmdCampus.comm.widget.record;

import android.content.ClipDescription;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.Technique;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.StoragePathUtils;

import java.io.File;
import java.io.IOException;

/**
 * 录音view
 */
public class RecordView extends LinearLayout implements Handler.Callback, View.OnDragListener, RecordIndicator.IndicatorActionListener {

    private ImageView leftAmplitude;
    private ImageView rightAmplitude;
    private TextView durationText;
    private RecordIndicator startButton;

    private ImageView deleteButton;
    private View divider;

    private AudioManager audioManager;
    // 回调
    private RecordStartListener recordStartListener;
    private RecordStateListener recordStateListener;

    private MediaRecorder recorder;
    /**
     * Set by maxDurationTask and cleared on entering state 2. While it is true, states 2 and 4
     * show a static frame instead of the animation.
     */
    private boolean durationLimitReached;
    /**
     * Set by startRecord and nulled on failure or after a successful report. The delete and
     * too-short paths leave it set until the next startRecord overwrites it.
     */
    private String voicePath;
    /**
     * Elapsed seconds, incremented by message 1 and zeroed in setState(1).
     */
    private int recordDuration;
    private int state;
    /**
     * Carries message what=1, the one-second tick. It holds this view only weakly.
     */
    private HandlerHolder.WeakCallbackHandler<RecordView> handler;

    /**
     * One static listener shared by all instances. It ignores every focus change. Request and
     * abandon pass this same instance so the two match.
     */
    public static AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                default:
                    break;
            }

        }
    };

    public RecordView(Context context) {
        super(context);
        audioManager = (AudioManager) CampusApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        initViews();
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) CampusApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        initViews();
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        audioManager = (AudioManager) CampusApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        initViews();
    }


    /**
     * Reposts itself every 300 ms on the view's queue until setAmplitudePolling(true) removes it.
     * Each tick only reschedules.
     */
    private Runnable amplitudeTicker = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
            }
            postDelayed(amplitudeTicker, 300);
        }
    };

    /**
     * Posted 61 s after recording starts. By then the counter shows "1:00". The order matters:
     * resetAmplitude runs while the flag is already true, then the counter and polling stop and
     * the recorder is released. The state is left unchanged, so the later release still goes
     * through finishRecord, which finds the recorder null and reports the file.
     */
    private Runnable maxDurationTask = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(getContext(), "录制时间不能超过1分钟", Toast.LENGTH_SHORT).show();
            durationLimitReached = true;
            resetAmplitude();
            stopDurationTimer();
            setAmplitudePolling(true);
            stopRecorder();
        }
    };

    /**
     * Skipped in state 3 so the cancel hint stays visible. 7 gives "0:07", 42 gives "0:42", and 60
     * or more gives "1:00".
     */
    private void updateDurationText(int recordDuration) {
        if (this.state != 3) {
            if (recordDuration < 10) {
                durationText.setText("0:0" + recordDuration);
            } else if (10 <= recordDuration && recordDuration < 60) {
                durationText.setText("0:" + recordDuration);
            } else {
                durationText.setText("1:00");
            }
        }
    }


    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * true picks either the animation or the static frame by the limit flag. false stops the
     * animation and clears both images with resource 0.
     */
    private void updateAmplitudeAnimation(boolean start) {
        if (start) {
            if (!durationLimitReached)
                startAmplitudeAnimation();
            else
                resetAmplitude();
        } else {
            stopAmplitudeAnimation();
            leftAmplitude.setImageResource(0);
            rightAmplitude.setImageResource(0);
        }
    }

    private void setButtonsVisible(boolean visible) {
        if (visible) {
            divider.setVisibility(VISIBLE);
            deleteButton.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(INVISIBLE);
            deleteButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * 轮询声音级别
     */
    private void setAmplitudePolling(boolean stop) {
        // The flag is inverted: true removes the ticker, and false schedules its first run.
        if (stop)
            removeCallbacks(amplitudeTicker);
        else
            postDelayed(amplitudeTicker, 300);
    }

    private void initViews() {
        // Created before inflation so the handler exists before any press can send message 1.
        handler = new HandlerHolder.WeakCallbackHandler<RecordView>(this);

        View root = View.inflate(getContext(), R.layout.campus_record_view, this);
        leftAmplitude = (ImageView) root.findViewById(R.id.record_amplitude_left);
        rightAmplitude = (ImageView) root.findViewById(R.id.record_amplitude_right);
        durationText = (TextView) root.findViewById(R.id.record_duration);
        startButton = (RecordIndicator) root.findViewById(R.id.record_start);
        deleteButton = (ImageView) root.findViewById(R.id.record_delete);
        divider = root.findViewById(R.id.record_divider);

        deleteButton.setOnDragListener(this);
        startButton.setIndicatorActionListener(this);
    }

    /**
     * 开始录制语音
     */
    private void startRecord() {
        // The start listener is called first, before any file or recorder exists. On IOException
        // or IllegalStateException the path is nulled, and the 61-second task and polling are
        // never scheduled. The counter already sent by onIndicatorPressed keeps running until
        // release.
        try {
            // 回调
            if (recordStartListener != null) {
                recordStartListener.onRecordStart();
            }

            // 语音文件,路径
            this.voicePath = StoragePathUtils.buildFilePathWithSuffix(String.valueOf(System.currentTimeMillis()),
                    3, null, ".aac");
            // 创建 .nomedia 文件
            ensureVoiceDirectory();
            // 初始化 MediaRecorder
            prepareRecorder();
            // Scheduled only after the recorder has started. The removeCallbacks call drops any
            // leftover limit task from an earlier press, so it cannot fire early in this session.
            setAmplitudePolling(false);
            removeCallbacks(maxDurationTask);
            postDelayed(maxDurationTask, 61000);
        } catch (IOException e) {
            LogUtils.logErrorWithThrowable("RecordView", "startRecord", e);
            showToast("录音失败");
            voicePath = null;
        } catch (IllegalStateException e) {
            LogUtils.logErrorWithThrowable("RecordView", "startRecord", e);
            showToast("录音失败");
            voicePath = null;
        }
    }


    /**
     * 准备录制数据
     */
    private void prepareRecorder() throws IOException, IllegalStateException {
        // MediaRecorder needs this order: source, then output format, then file and encoder, then
        // prepare and start. Out of order, it throws IllegalStateException, which startRecord
        // catches.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(voicePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.prepare();
        recorder.start();
    }

    /**
     * 停止并释放录音
     */
    private void stopRecorder() {
        // The null check makes repeated calls harmless: maxDurationTask and finishRecord may both
        // call this. stop() can throw, for example right after start with no data, so it is caught
        // so that release still runs. Audio focus is abandoned only when a recorder existed.
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                LogUtils.logException("RecordView", e);
            }
            recorder.release();
            recorder = null;
            abandonAudioFocus();
        }
    }

    /**
     * Creates a .nomedia marker in the voice directory. It returns true only when the file was
     * newly made. createNewFile throws IOException when it cannot create the file, and startRecord
     * then treats the start as failed.
     */
    private boolean ensureVoiceDirectory() throws IOException {
        String nomedia = StoragePathUtils.getMediaRootDir()
                + "/voice/.nomedia";
        File mediaFile = new File(nomedia);
        if (!mediaFile.exists()) {
            return mediaFile.createNewFile();
        }
        return false;
    }


    /**
     * State 1 means the session was already finished. Both the drag-end synthetic ACTION_UP and a
     * real ACTION_UP can arrive, and only the first one does any work. State 5 is checked before
     * duration. For example, a release after 0.8 s has recordDuration 0, so the recording is too
     * short and its file is deleted.
     */
    private void finishRecord() {
        if (state == 1) {
            return;
        }
        boolean delete = state == 5;
        removeCallbacks(maxDurationTask);
        setAmplitudePolling(true);
        stopRecorder();

        if (delete) {
            deleteVoiceFile();
            if (recordStateListener != null)
                recordStateListener.onRecordDeleted();
        } else if (getRecordDuration() < 1) {
            // 录制时间太短
            deleteVoiceFile();
            // Too short is reported only when a path exists, that is, when startRecord did not
            // fail.
            if (recordStateListener != null && !TextUtils.isEmpty(voicePath))
                recordStateListener.onRecordTooShort("录音时间太短");
        } else {
            // 录制成功
            if (recordStateListener != null && voicePath != null && new File(voicePath).exists())
                recordStateListener.onRecordFinished(voicePath, recordDuration);
            // Cleared so that a later delete cannot remove a file already handed to the listener.
            this.voicePath = null;
        }
    }

    /**
     * Returns false when the path is null or the delete fails.
     */
    private boolean deleteVoiceFile() {
        LogUtils.logInfo("RecordView", "delete voice file " + voicePath);
        return voicePath != null && new File(voicePath).delete();
    }

    /**
     * 状态对应UI变化
     *
     * @param newState
     */
    private void setState(int newState) {
        // The state is stored before the UI changes. State 5 has no UI branch, but finishRecord
        // reads it.
        this.state = newState;

        switch (newState) {
            case 1:              // 正常状态
                updateAmplitudeAnimation(false);
                setButtonsVisible(false);
                durationText.setText("按住说话");
                // Zeroed here, so callers must run finishRecord before setState(1), or the
                // duration check would always see 0.
                recordDuration = 0;
                break;
            case 2:              // 开始录音
                updateAmplitudeAnimation(true);
                setButtonsVisible(true);
                durationText.setText("0:00");
                durationLimitReached = false;
                break;
            case 3:              // 拖到删除按钮上
                updateAmplitudeAnimation(false);
                durationText.setText("松手取消发送");
                break;
            case 4:              // 录音中
                updateAmplitudeAnimation(true);
                // Coming off the delete button restores the elapsed time that state 3 had hidden.
                updateDurationText(recordDuration);
                break;
            default:
                break;
        }
    }

    @Override
    public void onIndicatorPressed() {
        // The state goes first so the UI shows "0:00". The first tick lands 1 s later, and only
        // then is the recorder started.
        setState(2);
        requestAudioFocus();
        handler.sendEmptyMessageDelayed(1, 1000);
        startRecord();
    }

    @Override
    public void onIndicatorMove(MotionEvent motionEvent) {
    }

    @Override
    public void onIndicatorRelease(boolean isCanceled) {
        // The counter stops before finishRecord reads the duration, and finishRecord runs before
        // setState(1) resets state and duration.
        handler.removeMessages(1);
        finishRecord();
        setState(1);
    }


    public void requestAudioFocus() {
        // Transient gain on the music stream, held until stopRecorder abandons it.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    /**
     * Stops any animation and shows the static campus_record00 frame on both sides.
     */
    public void resetAmplitude() {
        stopAmplitudeAnimation();
        leftAmplitude.setImageResource(R.drawable.campus_record00);
        rightAmplitude.setImageResource(R.drawable.campus_record00);
    }


    @Override
    protected void detachAllViewsFromParent() {
        super.detachAllViewsFromParent();
    }

    public void stopAmplitudeAnimation() {
        Drawable leftDrawable = leftAmplitude.getDrawable();
        Drawable rightDrawable = rightAmplitude.getDrawable();
        if (leftDrawable != null && leftDrawable instanceof AnimationDrawable)
            ((AnimationDrawable) leftDrawable).stop();
        if (rightDrawable != null && rightDrawable instanceof AnimationDrawable)
            ((AnimationDrawable) rightDrawable).stop();
    }

    /**
     * Each call loads fresh drawables. The casts assume both resources are animation lists.
     */
    public void startAmplitudeAnimation() {
        if (durationLimitReached) {
        }
        AnimationDrawable leftDrawable = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.animation_voice_record_left);
        AnimationDrawable rightDrawable = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.animation_voice_record_right);
        leftAmplitude.setImageDrawable(leftDrawable);
        rightAmplitude.setImageDrawable(rightDrawable);
        leftDrawable.start();
        rightDrawable.start();
    }

    public void stopDurationTimer() {
        handler.removeMessages(1);
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    /**
     * Message 1 reschedules itself every second until removeMessages(1) runs. A press at 0 s gives
     * ticks at 1, 2 and 3 s, showing "0:03". Every message is reported as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.recordDuration++;
                updateDurationText(recordDuration);
                handler.sendEmptyMessageDelayed(1, 1000);
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending ticks once the view leaves its window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                event.getClipData().getItemAt(0);
                setState(5);
                return true;
            case DragEvent.ACTION_DRAG_STARTED:
                return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
            case DragEvent.ACTION_DRAG_ENDED:
                deleteButton.setPressed(false);

                // The coordinates do not matter. The indicator's ACTION_UP path only calls
                // resetPressed, which releases through onIndicatorRelease and finishRecord.
                MotionEvent motionEvent = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0);
                startButton.onTouchEvent(motionEvent);
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                deleteButton.setPressed(true);
                Technique.BOUNCE_OBJECT.playOn(deleteButton);
                // Entering state 3 makes updateDurationText stop overwriting the cancel hint while
                // ticks continue.
                setState(3);
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                deleteButton.setPressed(false);
                setState(4);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch reaching the container is logged at error level, then handled by default.
        Log.e("RecordView", "onTouchEvent() called with: event = [" + event + "]");
        return super.onTouchEvent(event);
    }

    public interface RecordStartListener {
        void onRecordStart();
    }

    /**
     * The listener is called at the start of every startRecord, before the file path is created.
     */
    public void setOnRecordListener(RecordStartListener recordStartListener) {
        this.recordStartListener = recordStartListener;
    }

    public void setRecordImageResource(int resId) {
        startButton.setImageResource(resId);
    }

    public void setmRecordStateListener(RecordStateListener mRecordStateListener) {
        this.recordStateListener = mRecordStateListener;
    }

    /**
     * At most one of these methods is called per finished recording. The duration is given in
     * whole seconds.
     */
    public interface RecordStateListener {
        public void onRecordDeleted();

        public void onRecordTooShort(String msg);

        public void onRecordFinished(String voicePath, int duration);
    }

}
