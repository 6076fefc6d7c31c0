/*
 * Plays audio through one shared MediaPlayer owned by a lazily created, application-wide
 * singleton. Remote URLs go straight to the player, while IM sound elements are first fetched as
 * bytes, cached as a .wav file under the media root, and then played from that path. Asking to
 * play the source that is already playing works as a toggle: the player is released and the
 * listener's error callback fires as the stop signal. Each caught failure also ends in
 * onError(null, 0, 0), so one PlayStateListener hears about stops and failures alike. Playback
 * starts in onPrepared, and speaker or earpiece routing is stored in AudioModePref and flipped by
 * updatePlayMode.
 */
package com.tencent.PmdCampus.comm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.busevent.AudioFileErrorEvent;
import com.tencent.PmdCampus.comm.pref.AudioModePref;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.StoragePathUtils;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 音频播放控制类
 */
public class AudioPlayManager implements MediaPlayer.OnCompletionListener, MediaPlayer
        .OnErrorListener, MediaPlayer.OnPreparedListener {
    /**
     * Volatile so that the double-checked creation in getInstance makes a fully constructed object
     * visible to other threads.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AudioPlayManager instance;
    private final Context context;
    /**
     * The only live MediaPlayer, or null after release; each play call replaces it, and
     * releasePlayer and stopPlayer set it back to null.
     */
    private MediaPlayer player;
    private PlayStateListener playListener;
    private AudioManager audioManager;
    /**
     * Source of the last playAudio call, compared with new requests to spot a repeated tap; only
     * stopPlayer clears it.
     */
    private String currentUrl;

    private AudioPlayManager(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Keeps the application context rather than the caller's, so the long-lived singleton does not
     * hold on to an Activity; later calls ignore their argument.
     */
    public static AudioPlayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    instance = new AudioPlayManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Path of the last file passed to playLocalAudio, used for its toggle check and by
     * resumePlayback.
     */
    private String currentLocalPath;
    /**
     * Records whether the last started source was a URL or a local file, which decides the branch
     * resumePlayback takes.
     */
    private boolean isUrlSource;
    /**
     * Looping flag remembered from playAudio so that resumePlayback restarts remote audio the same
     * way.
     */
    private boolean looping;

    public int abandonFocus(AudioManager.OnAudioFocusChangeListener audioFocusChangeListener) {
        return audioManager.abandonAudioFocus(audioFocusChangeListener);
    }

    public int requestFocus(AudioManager.OnAudioFocusChangeListener audioFocusChangeListener, int streamType, int durationHint) {
        return audioManager.requestAudioFocus(audioFocusChangeListener, streamType, durationHint);
    }

    /**
     * Unlike releasePlayer, this also forgets both remembered sources, so a later resumePlayback
     * does nothing.
     */
    public void stopPlayer() {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalArgumentException e) {
                LogUtils.logErrorWithThrowable("AudioPlayManger", "stop", e);
            } finally {
                // Release sits in finally so the native player is freed and the field cleared even
                // when stopping throws.
                player.release();
                player = null;
            }
        }
        currentUrl = null;
        currentLocalPath = null;
    }

    /**
     * mode 1: 重新播放并隐藏提示; mode 2: 停止播放并隐藏提示; 其他: 重新播放并切换听筒/扬声器
     */
    public void updatePlayMode(TextView hint, int mode) {
        // Any current playback is torn down first, so resumePlayback below starts a fresh player
        // from the beginning instead of toggling it off.
        if (isPlaying()) {
            releasePlayer();
        }
        switch (mode) {
            case 1:
                resumePlayback();
                hint.setVisibility(View.GONE);
                break;
            case 2:
                stopPlayer();
                hint.setVisibility(View.GONE);
                break;
            default:
                resumePlayback();
                hint.setVisibility(View.VISIBLE);
                // When AudioModePref reports the default mode, output goes to the earpiece and
                // mode 1 is stored; otherwise it goes to the speaker and mode 0 is stored, so
                // repeated calls alternate between the two.
                if (AudioModePref.isAudioModeDefault(context)) {
                    useEarpiece();
                    hint.setText("当前听筒播放,点击切换为扬声器播放");
                    AudioModePref.setAudioMode(context, 1);
                    break;
                }
                useSpeaker();
                hint.setText("当前扬声器播放,点击切换为听筒播放");
                AudioModePref.setAudioMode(context, 0);
                break;
        }
    }

    public void setPlayListener(PlayStateListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Callers must pass a custom or sound element, because any other element is cast to
     * TIMSoundElem.
     */
    public void playMessage(TIMElem elem) {
        if (elem instanceof TIMCustomElem) {
            TIMCustomElem customElem = (TIMCustomElem) elem;
            MessageInfo message = new MessageInfo(customElem);
            // Custom messages for which isPlanEvoice() is false, or that have no "voice" field,
            // are silently ignored.
            if (message.isPlanEvoice()) {
                JSONObject jsonField = message.getJsonField("voice");
                if (jsonField != null) {
                    String url = jsonField.optString("url", "");
                    // Same toggle as in playAudio: a second tap on the message now playing stops
                    // it and reports through onError.
                    if (isPlaying() && TextUtils.equals(currentUrl, url)) {
                        releasePlayer();
                        onError(null, 0, 0);
                    } else {
                        playAudio(url, false);
                    }
                }
            }
        } else {
            final TIMSoundElem voice = (TIMSoundElem) elem;
            // The callback receives the sound data as bytes on success, or an error code and
            // message on failure.
            voice.a(new TIMValueCallBack<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    saveAndPlay(bytes);
                }

                // Caches the bytes in tmp/sound/ under the media root, naming the file by the hex
                // hashCode of voice.b(); for example, a hashCode of 255 gives "ff.wav", and a null
                // yields ".wav".
                public void saveAndPlay(byte[] bytes) {
                    try {
                        String path = StoragePathUtils.getMediaRootDir() + "tmp/sound/";
                        File dir = new File(path);
                        if (dir.exists() || dir.mkdirs()) {
                            String fileName = "";
                            if (voice.b() != null) {
                                fileName = Integer.toHexString((voice.b()).hashCode());
                            }
                            File cacheFile = new File(dir, fileName + ".wav");
                            // A file that already exists is played as it is, so repeat plays skip
                            // the write.
                            if (!cacheFile.exists()) {
                                boolean flag = cacheFile.createNewFile();
                                if (flag) {
                                    FileOutputStream fos = new FileOutputStream(cacheFile);
                                    try {
                                        fos.write(bytes);
                                        fos.flush();
                                    } catch (IOException e) {
                                        // Deletes the partial file so a later play does not reuse
                                        // a truncated cache, then rethrows to the outer catch.
                                        cacheFile.delete();
                                        throw e;
                                    } finally {
                                        fos.close();
                                    }
                                } else {
                                    // A false return from createNewFile is reported to the user as
                                    // missing storage permission, and the listener is told
                                    // playback ended.
                                    LogUtils.logError("AudioPlayManger", "onSuccess: can not create file");
                                    Toast.makeText(context, "应用无访问SD卡权限", Toast.LENGTH_LONG).show();
                                    releasePlayer();
                                    AudioPlayManager.this.onError(null, 0, 0);
                                    return;
                                }
                            }
                            playLocalAudio(cacheFile.getPath());
                        } else {
                            LogUtils.logError("AudioPlayManger", "onSuccess: can not mk dir");
                            Toast.makeText(context, "应用无访问SD卡权限", Toast.LENGTH_LONG).show();
                            releasePlayer();
                            AudioPlayManager.this.onError(null, 0, 0);
                        }
                    } catch (IOException e) {
                        Toast.makeText(context, "应用无访问SD卡权限", Toast.LENGTH_LONG).show();
                        releasePlayer();
                        EventBus.getDefault().post(new AudioFileErrorEvent());
                        AudioPlayManager.this.onError(null, 0, 0);
                        LogUtils.logException("AudioPlayManger", e);
                    }
                }

                @Override
                public void onError(int error, String message) {
                    // Covers the SDK failing to deliver the bytes; nothing is written and the
                    // listener is notified.
                    LogUtils.logError("AudioPlayManger", "onError: play failed error=" + error + " reason=" + message);
                    Toast.makeText(context, "播放失败，请检查网络", Toast.LENGTH_LONG).show();
                    releasePlayer();
                    AudioPlayManager.this.onError(null, 0, 0);
                }
            });
        }
    }

    public void playAudio(String url, boolean looping) {
        if (isPlaying() && TextUtils.equals(currentUrl, url)) {
            LogUtils.logInfo("AudioPlayManger", "playAudio: pause");
            releasePlayer();
            onError(null, 0, 0);
        } else {
            currentUrl = url;
            this.looping = looping;
            // The previous player is stopped and released before a new one is made, so at most one
            // player exists at a time.
            if (player != null) {
                player.stop();
                player.release();
                player = null;
                player = new MediaPlayer();
            } else {
                player = new MediaPlayer();
            }
            try {
                // Set before setDataSource so that resumePlayback chooses the URL branch even if
                // preparation later fails.
                isUrlSource = true;
                player.setDataSource(url);
                player.setOnPreparedListener(this);
                player.setOnCompletionListener(this);
                player.setOnErrorListener(this);
                // prepareAsync returns at once; playback actually begins in onPrepared.
                player.prepareAsync();
                player.setLooping(looping);
            } catch (IOException e) {
                LogUtils.logErrorWithThrowable("AudioPlayManger", "playAudio", e);
                releasePlayer();
                onError(null, 0, 0);
            }
        }
    }

    /**
     * 直接播放本地音频
     *
     * @param path
     */
    private void playLocalAudio(final String path) {
        // Mirrors playAudio for a file path, but with no looping; it leaves currentUrl untouched
        // and marks the source as local.
        LogUtils.logInfo("AudioPlayManger", "is playing " + isPlaying() + " same=" + TextUtils.equals(currentLocalPath, path));
        if (isPlaying() && TextUtils.equals(currentLocalPath, path)) {
            LogUtils.logInfo("AudioPlayManger", "playAudioByLocal: pause");
            releasePlayer();
            onError(null, 0, 0);
        } else {
            currentLocalPath = path;
            if (player != null) {
                player.stop();
                player.release();
                player = null;
                player = new MediaPlayer();
            } else {
                player = new MediaPlayer();
            }
            try {
                isUrlSource = false;
                player.setDataSource(path);
                player.setOnPreparedListener(this);
                player.setOnCompletionListener(this);
                player.setOnErrorListener(this);
                player.prepareAsync();
            } catch (IOException e) {
                LogUtils.logErrorWithThrowable("AudioPlayManger", "playAudioByLocal", e);
                releasePlayer();
                onError(null, 0, 0);
            }
        }
    }

    /**
     * Frees the player but keeps currentUrl and currentLocalPath, so resumePlayback can restart
     * the same source.
     */
    public void releasePlayer() {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                LogUtils.logException("AudioPlayManger", e);
            } finally {
                player.release();
                player = null;
            }
        }
    }

    public boolean isPlaying() {
        // Returns false whenever no player exists, which lets the toggle checks start fresh
        // playback after any release.
        return player != null && player.isPlaying();
    }


    /**
     * 使用扬声器播放
     */
    public void useSpeaker() {
        LogUtils.logInfo("audiodev", "打开扬声器");
        // AudioManager mode and speakerphone state apply to the whole device, not only to this
        // player.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * 听筒播放
     */
    public void useEarpiece() {
        LogUtils.logInfo("audiodev", "使用麦克风");
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }


    /**
     * Restarts the last source from the start: the URL when isUrlSource is set and currentUrl is
     * non-empty, otherwise the local path; when neither is set, as after stopPlayer, nothing
     * plays.
     */
    public void resumePlayback() {
        if (isUrlSource && !TextUtils.isEmpty(currentUrl)) {
            playAudio(currentUrl, looping);
        } else if (!TextUtils.isEmpty(currentLocalPath)) {
            playLocalAudio(currentLocalPath);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playListener != null) {
            playListener.onPlayCompleted(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (playListener != null) {
            playListener.onPlayError(mp, what, extra);
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (player != null) {
            if (AudioModePref.isAudioModeAlt(context)) {
                useEarpiece();
            }
            player.start();
        }
    }

    /**
     * onPlayError receives user-initiated stops as well as real failures, told apart only by the
     * null player and zero codes.
     */
    public interface PlayStateListener {
        void onPlayCompleted(MediaPlayer player);

        void onPlayError(MediaPlayer mp, int what, int extra);
    }
}
