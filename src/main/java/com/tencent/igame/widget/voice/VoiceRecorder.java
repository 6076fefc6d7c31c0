/*
 * Runs a voice recording behind a singleton and reports to one RecordCallback. startRecord starts
 * an AudioRecorder and, on success, an AsyncTask that polls amplitude every 200 ms and feeds
 * onRecording on the UI thread until stopRecord clears its running flag or the time limit is hit.
 * The task then stops the recorder and, on the UI thread, reports too short or success with whole
 * seconds and the file path. stopRecord also drops the singleton, so the next getInstance gives a
 * fresh object needing addListener again.
 */
package com.tencent.igame.widget.voice;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.R;

import java.io.IOException;

public class VoiceRecorder {

    /**
     * 最大发送语音时长 (s)
     */
    public static int MAX_TIME = 60;
    /**
     * Shortest accepted length in seconds, compared with the elapsed count truncated to an int, so
     * a count under 1.0 fails as too short.
     */
    static int MIX_TIME = 1;

    /**
     * 全局回调
     */
    RecordCallback recordCallback;

    /**
     * 录音核心实现类
     */
    AudioRecorder voiceRecorder;

    /**
     * 异步任务，图片更新；
     */
    TimeRecordTask timeRecordTask = new TimeRecordTask(this);

    /**
     * 单例模式
     */
    public static volatile VoiceRecorder helper;

    private VoiceRecorder() {

    }

    /**
     * 获取实例化方法
     *
     * @return
     */
    public static VoiceRecorder getInstance() {

        if (helper == null) {
            synchronized (VoiceRecorder.class) {
                if (helper == null) {
                    helper = new VoiceRecorder();
                }
            }
        }
        return helper;
    }

    /**
     * 绑定回调
     *
     * @param recordCallback
     */
    public void addListener(RecordCallback recordCallback) {
        // Replaces any earlier callback; only one listener is kept.
        this.recordCallback = recordCallback;
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        // A failed start is reported here, and the timing task below is then not started.
        voiceRecorder = new AudioRecorder();

        try {
            voiceRecorder.start();
        } catch (IOException e) {
            Logger.e(e);
            if (recordCallback != null) {
                recordCallback.onRecordFailed(RecordCallback.ERROR_IO_EXCEPTION);
            }
            return;
        } catch (IllegalStateException e) {
            Logger.e(e);
            if (recordCallback != null) {
                recordCallback.onRecordFailed(RecordCallback.ERROR_FREQUENTLY);
            }
            return;
        }

        // A new task each time because an AsyncTask instance can be executed only once.
        timeRecordTask = new TimeRecordTask(this);
        timeRecordTask.init();
        timeRecordTask.execute();
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        // Posting with zero delay runs the stop after the current message on the calling thread's
        // looper; new Handler() needs that thread to have a looper, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The polling loop checks this flag, exits within about 200 ms and then stops the
                // recorder.
                if (timeRecordTask.isRunning) {
                    timeRecordTask.stopRecord();
                }
                // The callback bound to this instance is not carried to the next one that
                // getInstance creates.
                helper = null;
            }
        }, 0);
    }

    /**
     * 取消录音
     */
    public void deleteRecord() {
    }

    /**
     * 录音时间太短Toast显示
     *
     * @param context
     * @param text
     */
    public static void showWarnToast(Context context, String text) {
        Toast toast = new Toast(context);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        // Outer padding is in raw pixels, while the text padding below is scaled by
        // SystemUtils.getDensity to 15 by 8 density units.
        ll.setPadding(20, 20, 20, 20);

        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.igame_widget_voice_to_short);

        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.WHITE);

        LinearLayout.LayoutParams reLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        reLayout.gravity = Gravity.CENTER_HORIZONTAL;
        tv.setLayoutParams(reLayout);
        tv.setPadding((int) (SystemUtils.getDensity(context) * 15), (int) (SystemUtils.getDensity(context) * 8), (int) (SystemUtils.getDensity(context) * 15), (int) (SystemUtils.getDensity(context) * 8));

        ll.addView(image);
        ll.addView(tv);

        ll.setGravity(Gravity.CENTER);
        ll.setBackgroundResource(R.drawable.igame_widget_voice_dialog_bg_dark);
        toast.setView(ll);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    /**
     * 录音结果返回
     *
     */
    static class RecordResult {
        /**
         * Status code, where 0 means the recording ended normally; recordLength holds elapsed
         * seconds truncated toward zero.
         */
        int result;
        int recordLength;
        final VoiceRecorder recorder;

        RecordResult(VoiceRecorder recorder) {
            this.recorder = recorder;
        }
    }

    /**
     * 录音时显示图片更新工具类
     */
    static class TimeRecordTask extends AsyncTask<Void, Double, RecordResult> {

        private double voiceValue = 0.0;
        boolean isRunning = true;
        private double recordLength = 0;
        final VoiceRecorder recorder;

        TimeRecordTask(VoiceRecorder recorder) {
            this.recorder = recorder;
        }

        final void init() {
            this.isRunning = true;
            this.recordLength = 0;
            this.voiceValue = 0.0;
        }

        final void stopRecord() {
            this.isRunning = false;
        }

        @Override
        protected RecordResult doInBackground(Void... params) {
            RecordResult result = new RecordResult(recorder);
            // Loops until stopped or the elapsed count reaches MAX_TIME; setting MAX_TIME to 0
            // removes the limit. Each pass adds 0.2 s after a 200 ms sleep, so time is counted in
            // ticks rather than measured.
            while (isRunning && !(recordLength >= MAX_TIME && MAX_TIME != 0)) {
                try {
                    Thread.sleep(200);
                    recordLength = recordLength + 0.2;
                    voiceValue = recorder.voiceRecorder.getAmplitude();
                    publishProgress(voiceValue);
                } catch (InterruptedException e) {
                    Logger.e(e);
                }
            }
            try {
                // A failure while stopping is only logged, and the result still carries code 0.
                recorder.voiceRecorder.stop();
                voiceValue = 0.0;
            } catch (Exception e) {
                Logger.e(e);
            }
            result.result = 0;
            // Example: stopping after 7 ticks gives 1.4, stored as 1, which meets MIX_TIME and
            // succeeds; after 4 ticks 0.8 becomes 0 and fails as too short.
            result.recordLength = (int) recordLength;
            return result;
        }

        @Override
        protected void onProgressUpdate(Double... values) {
            super.onProgressUpdate(values);
            // Runs on the UI thread; values[0] is the amplitude just read in the loop.
            if (recorder.recordCallback != null) {
                recorder.recordCallback.onRecording(values[0]);
            }
        }

        @Override
        protected void onPostExecute(RecordResult result) {
            super.onPostExecute(result);
            switch (result.result) {
            case 0:

                if (result.recordLength < MIX_TIME) {
                    if (recorder.recordCallback != null) {
                        recorder.recordCallback
                                .onRecordFailed(RecordCallback.ERROR_TO_SHORT);
                    }
                } else {
                    if (recorder.recordCallback != null) {
                        recorder.recordCallback.onRecordSuccess(result.recordLength,
                                recorder.voiceRecorder.getFilePath());
                    }
                }
                break;
            // Any nonzero code is passed straight to onRecordFailed as the failure type.
            default:
                if (recorder.recordCallback != null) {
                    recorder.recordCallback.onRecordFailed(result.result);
                }
                break;
            }
        }
    }

}
