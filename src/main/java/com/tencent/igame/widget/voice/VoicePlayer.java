/*
 * Plays short audio through one shared MediaPlayer field: either a bundled start-of-recording
 * tone, or a local file followed by a bundled finish tone. Each play call first stops and releases
 * what the field holds and then stores its new player there, so isPlay and stop act on the most
 * recent one. Playing a file takes transient focus on the music stream, which is given up when the
 * file ends, when setup fails, or when stop finds it playing.
 */
package com.tencent.igame.widget.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.widget.R;

import java.io.IOException;

public class VoicePlayer {

    private static volatile VoicePlayer voicePlayer = null;

    MediaPlayer mediaPlayer;

    private AudioManager mAudioManager;
    /**
     * Focus changes are ignored; the listener exists so the same object can be passed to both the
     * request and the abandon call, which match the request by this listener.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * Listener to know play finish.
     */
    public interface IOnCompletionListener {

        /**
         * Called when the end of the play is reached.
         *
         * @param player
         *            the MediaPlayer that reached the end of the play
         */
        void onCompletion(MediaPlayer player);
    }

    /**
     * 单例实体类
     */
    private VoicePlayer() {

    }

    /**
     * 获取单例
     *
     * @return
     */
    public static VoicePlayer getInstance() {

        if (voicePlayer == null) {
            synchronized (VoicePlayer.class) {

                if (voicePlayer == null) {
                    voicePlayer = new VoicePlayer();
                }
            }
        }

        return voicePlayer;
    }

    /**
     * 是否在播放
     *
     * @return
     */
    public boolean isPlay() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 播放开始录音提示音
     *
     * @param context
     * @param listener
     */
    public void playStartRecord(Context context, final IOnCompletionListener listener) {
        releasePlayer();

        try {
            // create prepares the tone synchronously, so start can follow at once; this path
            // requests no audio focus and its completion listener only forwards to the caller.
            mediaPlayer = MediaPlayer.create(context, R.raw.igame_widget_voice_startrecord);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer player) {
                    if (listener != null) {
                        listener.onCompletion(player);
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            Logger.e(e);
        } catch (IllegalStateException e) {
            Logger.e(e);

        }

    }

    /**
     * 播放声音
     *
     * @param context
     * @param path     本地路径
     * @param listener
     */
    public void start(final Context context, String path, final IOnCompletionListener listener) {
        releasePlayer();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            // Focus is taken before the data source is set, so each catch below gives it back when
            // the path is rejected or preparation fails.
            requestAudioFocus(context);//获取焦点
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer player) {
                    // Order here: the caller is told first, then focus is released, the finished
                    // player freed, and the finish tone started in a new player stored in the
                    // field so a later play or stop reaches it.
                    if (listener != null) {
                        listener.onCompletion(player);
                    }
                    abandonAudioFocus(context);//释放焦点
                    player.release();
                    mediaPlayer = MediaPlayer.create(context, R.raw.igame_widget_voice_playfinish);
                    mediaPlayer.start();
                }
            });

        } catch (IllegalArgumentException e) {
            Logger.e(e);
            abandonAudioFocus(context);//释放焦点
        } catch (IllegalStateException e) {
            Logger.e(e);
            abandonAudioFocus(context);//释放焦点

        } catch (IOException e) {
            Logger.e(e);
            abandonAudioFocus(context);//释放焦点

        }

    }

    /**
     * Stops and releases the current player, if any, before a new one replaces it.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            // Called at the top of both play methods, so starting new audio cuts off whatever is
            // playing, including the finish tone.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }

    /**
     * 停止声音播放
     */
    public void stop(Context context) {
        // Does nothing if the player is idle or finished; the player is stopped but not released,
        // which happens at the next play call.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            abandonAudioFocus(context);//释放焦点
        }
    }


    /**
     * 获取焦点
     *
     * @param context
     */
    public void requestAudioFocus(Context context) {
        // Audio focus exists only above API level 7 (ECLAIR_MR1), so older devices skip the
        // request.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            if (null == mAudioManager) {
                // The manager is looked up once and kept until abandonAudioFocus clears it.
                mAudioManager = (AudioManager) (context
                        .getSystemService(Context.AUDIO_SERVICE));
            }
            if (mAudioManager != null) {
                Logger.i("Request audio focus");
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        }
    }

    /**
     * 释放焦点
     *
     * @param context
     */
    public void abandonAudioFocus(Context context) {
        // Runs only if a request set up the manager; clearing it afterward makes repeated calls do
        // nothing until the next request.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1 && mAudioManager != null) {
            Logger.i("Abandon audio focus");
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
            mAudioManager = null;
        }
    }

}
