/*
 * Base for screens that play voice audio and switch between speaker and earpiece as the phone
 * nears the ear. Subclasses call beforePlay to take transient audio focus and start listening to
 * the proximity sensor. They call afterPlay to stop listening, return to the speaker, release the
 * player and give focus back, and onStop always runs afterPlay. A headset receiver registered in
 * onCreate and removed in onDestroy tracks whether a headset is in, which turns the sensor
 * switching off. Near readings move playback to the earpiece and hold a wake lock; far readings
 * release the lock and restore the speaker when that is the saved mode.
 */
package com.tencent.PmdCampus.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.comm.AudioPlayManager;
import com.tencent.PmdCampus.comm.pref.AudioModePref;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;

public abstract  class VoiceActivity extends BaseActivity implements SensorEventListener {

    protected com.tencent.PmdCampus.comm.AudioPlayManager mAudioPlayManager;

    /**
     * Set true by a plug broadcast and set false only by the becoming-noisy broadcast. While it is
     * true, proximity readings are ignored.
     */
    protected boolean mIsHeadsetPlugged;
    protected HeadsetReceiver mHeadsetReceiver;

    private Sensor sensor;//  距離感應器
    private SensorManager manager; //  傳感器管理器

    /**
     * Time of the last handled sensor event, used to drop events that come less than 500 ms apart.
     */
    private long lastSensorTime = 0;

    /**
     * Created on the first near reading and set back to null when released.
     */
    private PowerManager.WakeLock wakeLock;//  屏幕控制
    private PowerManager powerManager;

    /**
     * Any loss of focus, short or permanent, releases the player if it is playing; focus gains are
     * ignored.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (mAudioPlayManager.isPlaying()) {
                        mAudioPlayManager.releasePlayer();
                    }
                    break;
            }
        }
    };

    protected abstract  TextView getCurrentPlayModeTextView();

    /**
     * 耳机插拔回调
     */
    protected void onHeadsetUnplugged() {
        LogUtils.logDebug("VoiceActivity", "onHeadsetUnplugged");
        if (mAudioPlayManager.isPlaying()) {
            TextView playMode = getCurrentPlayModeTextView();
            if (playMode != null) {
                mAudioPlayManager.updatePlayMode(playMode, 2);
            }
        }
    }

    protected void onHeadsetPlugged() {
        LogUtils.logDebug("VoiceActivity", "onHeadsetPlugged");
        if (mAudioPlayManager.isPlaying()) {
            TextView playMode = getCurrentPlayModeTextView();
            if (playMode != null) {
                mAudioPlayManager.updatePlayMode(playMode, 1);
            }
        }
    }

    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A plug broadcast with state 0 changes nothing, because unplugging is handled through
            // the becoming-noisy broadcast instead. The plug broadcast is sticky, so registering
            // also delivers the current state at once.
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_HEADSET_PLUG)) {
                if (intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 0) {
                        // Headset is unplugged
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        // Headset is plugged
                        mIsHeadsetPlugged = true;
                        onHeadsetPlugged();
                    } else {
                        // unknown
                    }
                }
            } else if (intent.getAction().equals(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                mIsHeadsetPlugged = false;
                onHeadsetUnplugged();
            }
        }
    }

    /**
     * 请求音频焦点，成功后监听距离感应器
     */
    protected boolean beforePlay() {
        // Returns true only when focus is granted. Only then does the sensor listener start, and
        // only if the device has a proximity sensor.
        boolean success = false;
        int focus = mAudioPlayManager.requestFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        if (focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            success = true;
            LogUtils.logInfo("VoiceActivity", "beforePlay: audio focus granted");
            if (manager != null && sensor != null) {
                // Register a listener for sensor events.
                manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        return success;
    }

    protected void afterPlay() {
        // Sensor events stop first, so a late reading cannot move output back to the earpiece
        // while the player is being torn down.
        if (manager != null && sensor != null) {
            manager.unregisterListener(this, sensor);
        }
        mAudioPlayManager.useSpeaker();
        mAudioPlayManager.releasePlayer();
        mAudioPlayManager.abandonFocus(audioFocusListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        manager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Null on devices without a proximity sensor; the register and unregister calls check for
        // that.
        sensor = manager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Registers the headset receiver, paired with the unregister in onDestroy.
        ensureToolbar();

        mAudioPlayManager = AudioPlayManager.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the headset receiver; an IllegalArgumentException for a receiver that is not
        // registered is only logged.
        isActivityShowing();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (mIsHeadsetPlugged) {
            return;
        }

        // For example, with events at 0 ms and 300 ms the second is dropped, while one at 600 ms
        // is handled.
        if (System.currentTimeMillis() - lastSensorTime < 500) {
            return;
        }

        lastSensorTime = System.currentTimeMillis();

        // A reading at or above the sensor's maximum range counts as far, for example 5 with a
        // maximum of 5; anything lower counts as near.
        float distance = event.values[0];
        if (sensor != null && distance >= sensor.getMaximumRange()) {
            LogUtils.logDebug("VoiceActivity", "远离听筒");
            // The speaker is restored only when the saved mode is the default one, but the wake
            // lock is released either way.
            if (AudioModePref.isAudioModeDefault(this)) {
                mAudioPlayManager.useSpeaker();
            }
            showLoadingGif();
        } else {
            LogUtils.logDebug("VoiceActivity", "靠近听筒");
            // On a near reading the player is released, output moves to the earpiece, playback
            // resumes, and a wake lock is taken for 15 seconds.
            mAudioPlayManager.releasePlayer();
            mAudioPlayManager.useEarpiece();
            mAudioPlayManager.resumePlayback();
            dismissAllDialogs();
        }
        // The mode label is refreshed after both branches.
        onPlayModeChange();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onPlayModeChange() {
        TextView playMode = getCurrentPlayModeTextView();
        if (playMode != null) {
            showAudioMode(playMode);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping always ends playback and sensor listening, and hides the mode label.
        afterPlay();
        TextView playMode = getCurrentPlayModeTextView();
        if (playMode != null) {
            playMode.setVisibility(View.GONE);
        }
    }

    protected void showAudioMode(TextView playMode) {
        // The label text follows the saved preference, not the output in use right now.
        if (AudioModePref.isAudioModeDefault(this)) {
            playMode.setText("当前扬声器播放,点击切换为听筒播放");
        } else {
            playMode.setText("当前听筒播放,点击切换为扬声器播放");
        }
        playMode.setVisibility(View.VISIBLE);
    }

    private void ensureToolbar() {
        // The null check keeps a second call from registering the receiver twice.
        if (mHeadsetReceiver == null) {
            mHeadsetReceiver = new HeadsetReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            registerReceiver(mHeadsetReceiver, intentFilter);
        }
    }

    private void isActivityShowing() {
        if (mHeadsetReceiver != null) {
            try {
                unregisterReceiver(mHeadsetReceiver);
            } catch (IllegalArgumentException e) {
                LogUtils.logException("VoiceActivity",e);
            }
            mHeadsetReceiver = null;
        }
    }

    private void dismissAllDialogs() {
        if (wakeLock == null) {
            String className = this.getClass().getSimpleName();
            // On API 21 and above, where supported, a proximity lock turns the screen off near the
            // ear; otherwise a partial lock only keeps the CPU running.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, className);
            } else {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, className);
            }
        }
        if (wakeLock != null) {
            // The 15000 ms timeout releases the lock by itself if no far reading comes, for
            // example when the phone stays at the ear.
            wakeLock.acquire(15000);
        }
    }

    /**
     * Releases and drops the wake lock after a far reading, so the next near reading builds a
     * fresh one.
     */
    private void showLoadingGif() {
        // 设置WakeLock为非引用计数，一次release即可释放
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }

    }
}
