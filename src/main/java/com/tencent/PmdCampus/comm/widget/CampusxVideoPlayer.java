/*
 * Video player built on JCVideoPlayerStandard that draws its video in a square and reports
 * playback errors and start-button clicks. onVideoSizeChanged forces the shared texture view to
 * the player's measured width in both directions, while makeSquare and setPlayerHeight size the
 * player itself. prepareMediaPlayer completes every other player before setting up this one's
 * texture view. It then keeps the screen on and registers this player as the current one.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.VideoStartClickEvent;
import com.tencent.PmdCampus.comm.utils.StatHelper;

public class CampusxVideoPlayer extends fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard {


    private Point videoSize = new Point();

    public CampusxVideoPlayer(Context context) {
        super(context);
    }

    public CampusxVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void makeSquare() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Copies whatever width the layout params hold at call time into the height.
        layoutParams.height = layoutParams.width;
        setLayoutParams(layoutParams);
    }

    public void setPlayerHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    @Override
    public void onError(final int what, final int extra) {
        super.onError(what, extra);
        // Runs after super; the failed video's url is reported to StatHelper.
        StatHelper.trackPlayVideoError(getContext(), url);
    }

    @Override
    public void onVideoSizeChanged() {
        // The reported video size is ignored: texture size and video size are both set from the
        // view width, so the picture fills a width-by-width square.
        videoSize.set(getWidth(), getWidth());
        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) fm.jiecao.jcvideoplayer_lib.JCMediaManager.textureView.getLayoutParams();
        videoParams.width = getMeasuredWidth();
        videoParams.height = getMeasuredWidth();
        fm.jiecao.jcvideoplayer_lib.JCMediaManager.textureView.setLayoutParams(videoParams);
        fm.jiecao.jcvideoplayer_lib.JCMediaManager.textureView.setVideoSize(videoSize);
    }

    @Override
    public void prepareMediaPlayer() {
        // Completing the other players first frees the shared JCMediaManager state this player is
        // about to set.
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.completeAll();

        Log.d("JieCaoVideoPlayer", "prepareMediaPlayer [" + this.hashCode() + "] ");
        initTextureView();
        addTextureView();
        // Keeps the screen on for the activity that hosts the player.
        fm.jiecao.jcvideoplayer_lib.JCUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fm.jiecao.jcvideoplayer_lib.JCMediaManager.CURRENT_PLAYING_URL = url;

        setUiWitStateAndScreen(1);

        fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.setFirstFloor(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Runs after the library's own click handling; only the start button posts
        // VideoStartClickEvent.
        if (v.getId() == R.id.start) {
            EventBus.getInstance().post(new VideoStartClickEvent());
        }
    }
}
