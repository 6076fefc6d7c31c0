/*
 * One shared instance plays voice clips through a single MediaPlayer and routes them to the
 * loudspeaker or the earpiece. A clip arrives as an instant-message element, a URL or a local
 * file. Sound elements are first written to a cached file, and every path ends in prepareAsync.
 * onPrepared then takes transient audio focus, registers the proximity sensor and starts playback.
 * onSensorChanged switches routing and the screen wake lock as the phone nears or leaves the ear,
 * and restarts the clip through replayVoice from the remembered URL or path. onCompletion and
 * onError undo the focus, sensor and routing changes, while the headset receiver keeps
 * isPlugingEar current so that proximity readings are ignored while a headset is plugged in.
 */
package com.tencent.PmdCampus.comm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.busevent.RequirePermissionEvent;
import com.tencent.PmdCampus.comm.pref.AudioModePref;
import com.tencent.igame.tools.utils.FilePathCreator;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.presenter.im.CustomMessage;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class AudioPlayManger implements SensorEventListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    /**
     * Also used as the wake lock tag in setScreenOff.
     */
    private static final String TAG = "AudioPlayManger";

    /**
     * volatile is needed for the double-checked locking in newInstance, so a thread never sees a
     * partly built instance.
     */
    private static volatile AudioPlayManger mAudioPlayManger;

    private Sensor mSensor; //距离传感器
    private SensorManager mSensorManager;

    private AudioManager mAudioManager;
    /**
     * Created lazily by setScreenOff and released and nulled by setScreenOn.
     */
    private PowerManager.WakeLock wakeLock;
    private PowerManager mPowerManager;

    private String mCurrentFilePath; //当前正在播放语音路径
    private String mCurrentUrl; //当前正在播放语音url

    /**
     * Chooses which remembered source replayVoice restarts: playAudio(url, ...) sets it to true
     * and playAudioByLocal sets it to false.
     */
    private boolean isPlayUrl;

    /**
     * Passed to setLooping and handed back to playAudio when replayVoice restarts a URL clip.
     */
    private boolean mcurrentMode = false; //循环还是单次播放

    private MediaPlayListener mediaPlayListener;

    private MediaPlayer mediaPlayer;

    private HeadsetReceiver mHeadsetReceiver;

    private PlayModeChangeListener mPlayModeChangeListener;

    private OnHeadsetListener mOnHeadsetListener;

    private Runnable mHideAudioModeTask = new Runnable() {
        @Override
        public void run() {
            hideAudioMode();
        }
    };

    /**
     * Written by HeadsetReceiver and onSwitchAudioMode; while true, onSensorChanged ignores every
     * reading.
     */
    private boolean isPlugingEar; //耳机是否插着

    /**
     * Zero means no reading seen yet; it holds the time of the last reading that passed the 500 ms
     * throttle.
     */
    private long lastSenserChangeTime = 0L;

    private AudioPlayManger() {
    }

    /**
     * mSensorManager is not fetched here; installSenser fetches it on demand.
     */
    private void initMangers() {
        mAudioManager = (AudioManager) CampusApplication.getCampusApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mPowerManager = (PowerManager) CampusApplication.getCampusApplicationContext().getSystemService(Context.POWER_SERVICE);
    }

    /**
     * Despite the name, it returns one shared instance; the second null check inside the lock
     * stops two racing threads from both constructing one.
     */
    public static AudioPlayManger newInstance() {
        if (mAudioPlayManger == null) {
            synchronized (AudioPlayManger.class) {
                if (mAudioPlayManger == null) {
                    mAudioPlayManger = new AudioPlayManger();
                }
            }
        }
        return mAudioPlayManger;
    }

    /**
     * Each call replaces mHeadsetReceiver, so only the latest registration can be undone by
     * unRegisterHeadsetPlugReceiver.
     */
    public void registerHeadsetPlugReceiver(Context context) {
        mHeadsetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        context.registerReceiver(mHeadsetReceiver, intentFilter);
    }

    /**
     * Speaker mode is judged only by the audio mode being MODE_NORMAL, not by the speakerphone
     * flag.
     */
    public boolean isSpeakerMode() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) CampusApplication.getCampusApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        return mAudioManager.getMode() == AudioManager.MODE_NORMAL;
    }


    public void switchToSpeakerMode() {

        if (mAudioManager == null) {
            mAudioManager = (AudioManager) CampusApplication.getCampusApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }

        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(true);
    }

    /**
     * The listener is told first, then the sensor, wake lock, focus and routing are reset; the
     * player itself is not released here.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onCompletion(mp);
        }
        resetAuduioManger();
    }

    /**
     * When MediaPlayer itself reports the error, returning false makes it call onCompletion
     * afterwards as well.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onError(mp, what, extra);
        }
        resetAuduioManger();
        return false;
    }

    /**
     * isSpeakerMode is read before the preference switch at the end. So with preference 1 while
     * the device is still in MODE_NORMAL, playback starts at once and is then moved to the
     * earpiece.
     */
    @Override
    public void onPrepared(final MediaPlayer mp) {
        if (mediaPlayer != null) {
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            installSenser();
            Log.e(TAG, "onPrepared() called with: " + "mp = [" + mp + "]");
            if (!isSpeakerMode()) {

                //一秒后仍未开始播放就直接播放
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read when the delayed task runs, so a player that onStop
                        // nulled in the meantime is skipped, and the isPlaying check avoids a
                        // second start.
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    }
                }, 1000);
            } else {
                mediaPlayer.start();
            }
        }

        // Value 1 is what onSwitchAudioMode stores together with switchToCallInMode, so the
        // earpiece preference is reapplied on every prepare.
        if (AudioModePref.getAudioMode(CampusApplication.getCampusApplicationContext()) == 1) {
            switchToCallInMode();
        }
    }

    /**
     * Throttle example: the first reading at t=0 only stamps the time and returns because 0 < 500.
     * A reading at t=300 is dropped, and one at t=600 is handled and moves the stamp to 600.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.e(TAG, "onSensorChanged() called with: " + "event = [" + event + "]");
        if (lastSenserChangeTime == 0) {
            lastSenserChangeTime = System.currentTimeMillis();
        }

        if (System.currentTimeMillis() - lastSenserChangeTime < 500) {
            return;
        }

        lastSenserChangeTime = System.currentTimeMillis();

        // The stamp is already updated, so readings taken while a headset is in still reset the
        // 500 ms window.
        if(isPlugingEar) return;

        // Only a reading at or above the sensor's maximum range counts as far; any smaller
        // distance is treated as near the ear.
        float distance = event.values[0];
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (mSensor != null && distance >= mSensor.getMaximumRange()) {
                // Far while playing: the loudspeaker is restored only when the stored preference
                // is 0, so an earpiece preference keeps earpiece routing.
                if (AudioModePref.getAudioMode(CampusApplication.getCampusApplicationContext()) == 0) {
                    switchToSpeakerMode();
                }
                setScreenOn();
            } else {
                Log.e(TAG, "切换听筒");
                // onStop nulls mediaPlayer first, so replayVoice's same-source check fails and the
                // clip starts over in a new player instead of toggling off. The 10 ms post lets
                // the mode change settle before preparing.
                onStop();
                switchToCallInMode();

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replayVoice();
                    }
                }, 10);
                setScreenOff();
            }
        } else if (mSensor != null && distance == mSensor.getMaximumRange()) {
            switchToSpeakerMode();
            setScreenOn();
        }
        // The listener fires after every reading that passed the throttle and headset checks, even
        // if nothing changed.
        if (mPlayModeChangeListener != null) {
            mPlayModeChangeListener.onPlayModeChange();
        }
    }


    /**
     * The player is stopped and released only while it is playing; a prepared or paused player
     * stays assigned. Listeners and routing are left to the callers.
     */
    public void onStop() {
        Log.e(TAG, "onStop() called");
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } catch (IllegalStateException e) {
                Logger.e(e);
            }

        }

    }

    /**
     * type 1 replays and marks a headset as in, and type 2 marks it out and forgets the local path
     * while keeping the URL. Any other value replays and flips both the stored preference and the
     * routing. The preference is written synchronously before the asynchronous prepare finishes,
     * so onPrepared sees the new value. tvStatus must be non-null for every type.
     */
    public void onSwitchAudioMode(TextView tvStatus, int type) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            onStop();
        }

        switch (type) {
            case 1:
                replayVoice();
                isPlugingEar = true;
                break;
            case 2:
                isPlugingEar = false;
                mCurrentFilePath = null;
                break;
            default:
                replayVoice();
                isPlugingEar = false;
                //当前为扬声器模式则切换到听筒，否则切换到扬声器
                if (AudioModePref.getAudioMode(CampusApplication.getCampusApplicationContext()) == 0) {
                    switchToCallInMode();
                    tvStatus.setText("当前听筒播放,点击切换为扬声器播放");
                    AudioModePref.setAudioMode(CampusApplication.getCampusApplicationContext(), 1);
                } else {
                    switchToSpeakerMode();
                    tvStatus.setText("当前扬声器播放,点击切换为听筒播放");
                    AudioModePref.setAudioMode(CampusApplication.getCampusApplicationContext(), 0);
                }
                break;
        }

        if (isPlugingEar) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
        }
    }


    private void hideAudioMode() {
    }

    /**
     * The label follows the actual AudioManager mode, not the stored preference.
     */
    private void initAudioMode(TextView tvAudioMode) {
        if (isSpeakerMode()) {
            tvAudioMode.setText("当前扬声器播放,点击切换为听筒播放");
        } else {
            tvAudioMode.setText("当前听筒播放,点击切换为扬声器播放");
        }
    }

    /**
     * Playing the same voice URL again acts as a stop toggle, and onError(null, 0, 0) is used to
     * signal that stop. An element that is not a custom element must be a sound element, or the
     * cast throws.
     */
    public void playAudio(TIMElem elem) {
        if (elem instanceof TIMCustomElem) {
            CustomMessage msg = new CustomMessage((TIMCustomElem) elem);
            //语音消息
            if (msg.isPlaneVoice()) {
                JSONObject data = msg.getDataAsJsonObject("voice");
                if (data != null) {
                    String url = data.optString("url", "");
                    if (mediaPlayer != null && mediaPlayer.isPlaying() && TextUtils.equals(mCurrentUrl, url)) {
                        onStop();
                        if (mediaPlayListener != null) {
                            mediaPlayListener.onError(null, 0, 0);
                        }
                    } else {
                        playAudio(url, false);
                    }
                }
            }
        } else { //语音，需要先下载本地才能播放哦
            final TIMSoundElem soundElem = (TIMSoundElem) elem;
            soundElem.getSound(new TIMValueCallBack<byte[]>() {
                @Override
                public void onError(int code, String desc) {
                    Toast.makeText(CampusApplication.getCampusApplicationContext(), "播放失败，请检查网络", Toast.LENGTH_LONG).show();
                    onStop();
                    if (mediaPlayListener != null) {
                        mediaPlayListener.onError(null, 0, 0);
                    }
                }

                @Override
                public void onSuccess(byte[] soundData) {
                    try {
                        // Clips are cached as the element's uuid plus .wav under this folder, and
                        // an existing file is played without rewriting the downloaded bytes.
                        String localPath = FilePathCreator.getTencentExternalPath() + "tmp/sound/";
                        File file = new File(localPath);
                        if (!file.exists()) {
                            if (!file.mkdirs()) {
                                Toast.makeText(CampusApplication.getCampusApplicationContext(), "应用无访问SD卡权限", Toast.LENGTH_LONG).show();
                                onStop();
                                if (mediaPlayListener != null) {
                                    mediaPlayListener.onError(null, 0, 0);
                                }
                                return;
                            }
                        }
                        File soundFile = new File(file, soundElem.getUuid() + ".wav");
                        if (!soundFile.exists()) {
                            if (!soundFile.createNewFile()) {
                                Toast.makeText(CampusApplication.getCampusApplicationContext(), "应用无访问SD卡权限", Toast.LENGTH_LONG).show();
                                onStop();
                                if (mediaPlayListener != null) {
                                    mediaPlayListener.onError(null, 0, 0);
                                }
                                return;
                            }
                            FileOutputStream fos = new FileOutputStream(soundFile);
                            try {
                                fos.write(soundData);
                                fos.flush();
                            } catch (IOException e) {
                                // The partial file is deleted so a later attempt does not mistake
                                // it for a cached clip. Rethrowing reaches the outer catch, which
                                // also handles failures from createNewFile and close.
                                soundFile.delete();
                                throw e;
                            } finally {
                                fos.close();
                            }
                        }
                        playAudioByLocal(soundFile.getPath());
                    } catch (IOException e) {
                        Toast.makeText(CampusApplication.getCampusApplicationContext(), "应用无访问SD卡权限", Toast.LENGTH_LONG).show();
                        onStop();
                        // Besides stopping and signalling an error, a RequirePermissionEvent is
                        // sent on the bus.
                        RxBus.getRxBusSingleton().send(new RequirePermissionEvent());
                        if (mediaPlayListener != null) {
                            mediaPlayListener.onError(null, 0, 0);
                        }
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * The same URL while playing stops and resets instead of restarting. For any other URL, an
     * existing player is stopped and released before a new one is built.
     */
    public void playAudio(String url, boolean isLooping) {
        if (mediaPlayer != null && mediaPlayer.isPlaying() && TextUtils.equals(mCurrentUrl, url)) {
            onStop();
            resetAuduioManger();
            if (mediaPlayListener != null) {
                mediaPlayListener.onError(null, 0, 0);
            }
        } else {
            // mSensorManager is set only by installSenser and cleared by uninstallSenser, so this
            // re-fetch runs whenever the sensor is not registered.
            if (mAudioManager == null || mPowerManager == null || mSensorManager == null) {
                initMangers();
            }
            // The URL and looping flag are stored before setDataSource so replayVoice can retry
            // even if this attempt fails.
            mCurrentUrl = url;
            mcurrentMode = isLooping;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer = new MediaPlayer();
            }

            try {
                isPlayUrl = true;
                mediaPlayer.setDataSource(url);
                // The listeners are attached before prepareAsync so onPrepared cannot be missed.
                // On IOException, onError is called directly to notify the listener and reset
                // routing, and then the player is dropped.
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.prepareAsync();
                mediaPlayer.setLooping(isLooping);
            } catch (IOException e) {
                e.printStackTrace();
                onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                mediaPlayer.release();
                mediaPlayer = null;
            }

        }
    }

    /**
     * Same toggle rule as the URL variant, keyed on mCurrentFilePath. mCurrentUrl is kept but
     * ignored by replayVoice because isPlayUrl becomes false, and no looping flag is set.
     */
    public void playAudioByLocal(String path) {
        if (mediaPlayer != null && mediaPlayer.isPlaying() && TextUtils.equals(mCurrentFilePath, path)) {
            Logger.i("jxuanwu", "相同path=" + path);
            onStop();
            resetAuduioManger();
            if (mediaPlayListener != null) {
                mediaPlayListener.onError(null, 0, 0);
            }
        } else {
            mCurrentFilePath = path;
            if (mAudioManager == null || mPowerManager == null || mSensorManager == null) {
                initMangers();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer = new MediaPlayer();
            }

            try {
                isPlayUrl = false;
                mediaPlayer.setDataSource(path);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                mediaPlayer.release();
                mediaPlayer = null;
            }

        }
    }


    /**
     * Example: after playAudioByLocal("a.wav"), isPlayUrl is false, so a.wav replays even if
     * mCurrentUrl still holds an earlier URL. When both sources are empty, nothing happens.
     */
    private void replayVoice() {
        if (isPlayUrl && !TextUtils.isEmpty(mCurrentUrl)) {
            playAudio(mCurrentUrl, mcurrentMode);
        } else if (!TextUtils.isEmpty(mCurrentFilePath)) {
            playAudioByLocal(mCurrentFilePath);
        }
    }


    /**
     * Order: stop sensor events and release the screen lock, give up focus, then force speaker
     * mode whatever the stored preference is.
     */
    private void resetAuduioManger() {

        uninstallSenser();
        setScreenOn();

        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }

        switchToSpeakerMode();

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //do nothing
    }

    public MediaPlayListener getMediaPlayListener() {
        return mediaPlayListener;
    }

    /**
     * Forgets both sources so replayVoice does nothing afterwards. The sensor is unregistered;
     * focus and audio mode are left as they are.
     */
    public void reaseAll() {
        // Unlike onStop, this stops and releases the player whatever state it is in.
        uninstallSenser();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mCurrentUrl = null;
        mCurrentFilePath = null;

    }

    /**
     * The manager and proximity sensor are fetched lazily, and the listener is registered on every
     * call, normally once per onPrepared.
     */
    private void installSenser() {
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) CampusApplication.getCampusApplicationContext().getSystemService(
                    Context.SENSOR_SERVICE);
        }
        if (mSensor == null) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        mSensorManager.registerListener(this, mSensor,
                SensorManager.SENSOR_DELAY_NORMAL);

    }

    /**
     * Both references are nulled only when both are set, so the next installSenser fetches them
     * afresh.
     */
    private void uninstallSenser() {
        if (mSensor != null && mSensorManager != null) {
            mSensorManager.unregisterListener(this, mSensor);
            mSensor = null;
            mSensorManager = null;
        }

    }

    /**
     * mPowerManager must already be set, which playAudio and playAudioByLocal do through
     * initMangers. The lock is reused, and each near reading adds another acquire.
     */
    private void setScreenOff() {
        // 贴近时灭屏
        if (wakeLock == null) {
            wakeLock = mPowerManager.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        wakeLock.acquire();
    }

    private void setScreenOn() {
        // 放开电源锁
        if (wakeLock != null) {
            // Turning reference counting off before release frees every stacked acquire at once,
            // instead of one per release call.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Speakerphone is turned off before the mode is set, and after this call isSpeakerMode returns
     * false.
     */
    public void switchToCallInMode() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) CampusApplication.getCampusApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }


        mAudioManager.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    public void setOnHeadsetListener(OnHeadsetListener onHeadsetListener) {
        mOnHeadsetListener = onHeadsetListener;
    }


    /**
     * Static and shared, and the same instance is passed to requestAudioFocus and
     * abandonAudioFocus, because focus is abandoned by listener identity.
     */
    public static AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                default:
            }
        }
    };

    public void setmPlayModeChangeListener(PlayModeChangeListener playModeChangeListener) {
        mPlayModeChangeListener = playModeChangeListener;
    }

    /**
     * The label text reflects the current AudioManager mode.
     */
    public void showAudioMode(TextView tvAudioMode) {
        initAudioMode(tvAudioMode);
        tvAudioMode.setVisibility(View.VISIBLE);
    }

    /**
     * The task is posted to the main looper and runs after delay milliseconds.
     */
    public void hideAudioModeDelayed(long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                hideAudioMode();
            }
        }, delay);
    }

    /**
     * onError(null, 0, 0) is also used here for a user stop or a local save failure, so
     * implementations must accept a null player.
     */
    public interface MediaPlayListener {
        void onCompletion(MediaPlayer mp);

        void onError(MediaPlayer mp, int what, int extra);
    }

    /**
     * Called by HeadsetReceiver after isPlugingEar has been updated.
     */
    public interface OnHeadsetListener {
        void onEarPlugIn();

        void onEarPullOut();
    }

    /**
     * Fired by onSensorChanged after each handled proximity reading.
     */
    public interface PlayModeChangeListener {
        void onPlayModeChange();
    }

    /**
     * An inner, non-static class, so it writes this manager's isPlugingEar. A state of 0 means
     * unplugged and 1 means plugged, per the platform broadcast; other values or a missing extra
     * are ignored.
     */
    public class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            if (data.getAction().equalsIgnoreCase(Intent.ACTION_HEADSET_PLUG)) {
                if (data.hasExtra("state")) {
                    if (data.getIntExtra("state", 0) == 0) {
                        isPlugingEar = false;
                        if (mOnHeadsetListener != null) {
                            mOnHeadsetListener.onEarPullOut();
                        }
                    } else if (data.getIntExtra("state", 0) == 1) {
                        isPlugingEar = true;
                        if (mOnHeadsetListener != null) {
                            mOnHeadsetListener.onEarPlugIn();
                        }
                    }
                }

            }
        }
    }

    /**
     * An IllegalArgumentException, thrown when the receiver is not registered with this context,
     * is caught and only printed.
     */
    public void unRegisterHeadsetPlugReceiver(Context context) {
        try {
            context.unregisterReceiver(mHeadsetReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlugingEar() {
        return isPlugingEar;
    }
}
