/*
 * Wraps the views of one voice-message bubble in a chat row. The two factories find the bubble,
 * the play-state icon and the content text by left-side or right-side ids, and record which side
 * was used. That side then picks the animation and the still frame for playback. Callers set the
 * duration, which can widen the bubble, the read flag and a click listener, and call playAnimation
 * and reset around playback. The factories leave voiceUnread and voiceDuration unset, so a caller
 * must assign them before calling setDuration, setRead or setVisibility.
 */
package com.tencent.PmdCampus.comm.widget.record;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.presenter.im.Message;

public class VoiceView {
    public interface OnVoiceClickListener {
        public void onClick(Message msg, VoiceView voiceView, View.OnClickListener listener);
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
     * density 1.5 gives 15.0 + 0.5, which casts to 15.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()) + 0.5);
    }

    public static VoiceView getLeftVoiceView(View convertView) {
        VoiceView voiceView = new VoiceView();
        voiceView.root = convertView.findViewById(R.id.campuse_chat_left_dialog_item);
        voiceView.voiceState = (ImageView) convertView.findViewById(R.id.campuse_chat_left_dialog_item_voice_state);
        voiceView.voiceContent = (TextView) convertView.findViewById(R.id.campuse_chat_left_dialog_item_voice_content);
        voiceView.left = true;
        return voiceView;
    }

    public static VoiceView getRightVoiceView(View convertView) {
        VoiceView voiceView = new VoiceView();
        voiceView.root = convertView.findViewById(R.id.campuse_chat_right_dialog_item);
        voiceView.voiceState = (ImageView) convertView.findViewById(R.id.campuse_chat_right_dialog_item_voice_state);
        voiceView.voiceContent = (TextView) convertView.findViewById(R.id.campuse_chat_right_dialog_item_voice_content);
        voiceView.left = false;
        return voiceView;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    View root;
    ImageView voiceState;
    TextView voiceContent;
    public ImageView voiceUnread;
    public TextView voiceDuration;
    private boolean left;
    private View.OnClickListener mListener;

    private VoiceView() {
    }

    /**
     * The width grows linearly with the seconds. The dp value is truncated to int before
     * conversion: 7 s gives 72.6, truncated to 72 dp, which is 144 px at density 2.
     */
    public void adjustWidth(int time) {
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        lp.width = dp2px(root.getContext(), (int) (time * 1.8 + 60));
        // When the pixel width would exceed the screen, it is replaced by the screen width minus
        // 300 px, not clamped to the screen edge.
        if (lp.width > getScreenWidth()) {
            lp.width = getScreenWidth() - 300;
        }
        root.setLayoutParams(lp);
    }

    /**
     * Compares by identity with the listener last passed to setOnClickListener, so a caller can
     * tell whether this bubble still carries its own listener.
     */
    public boolean isRecycled(View.OnClickListener listener) {
        return mListener == listener;
    }

    public void performClick() {
        root.performClick();
    }

    /**
     * A new AnimationDrawable is loaded on each call. It must be set on the icon before start().
     */
    public void playAnimation() {
        AnimationDrawable progressDrawable;
        if (left) {
            progressDrawable = (AnimationDrawable)
                    ContextCompat.getDrawable(root.getContext(), R.drawable.campus_voice_play_left_anim);
        }
        else {
            progressDrawable = (AnimationDrawable)
                    ContextCompat.getDrawable(root.getContext(), R.drawable.campus_voice_play_right_anim);
        }
        voiceState.setImageDrawable(progressDrawable);
        progressDrawable.start();

    }

    public void reset() {
        // The running animation is stopped before the icon is replaced by the side's still frame.
        Drawable drawable = voiceState.getDrawable();
        if (drawable != null &&
                drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.stop();
        }

        if (left) {
            voiceState.setImageResource(R.drawable.campus_voice_play_left3);
        } else {
            voiceState.setImageResource(R.drawable.campus_voice_play_right3);
        }
    }

    public void setDuration(int time, boolean adjust) {
        // Zero is shown as 1. A negative time is displayed as it is, and the time > 0 check then
        // skips resizing. For example, 5 shows as 5''.
        if (time == 0)
            time = 1; // 不让为0
        voiceDuration.setText(time + "''");
        if (adjust && time > 0) adjustWidth(time);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is kept as well as set on the root, so isRecycled can compare against it.
        root.setOnClickListener(listener);
        mListener = listener;
    }

    public void setRead(boolean read) {
        if (read) {
            voiceUnread.setVisibility(View.INVISIBLE);
        } else {
            voiceUnread.setVisibility(View.VISIBLE);
        }
    }

    public void setVisibility(int visibility) {
        root.setVisibility(visibility);
        voiceDuration.setVisibility(visibility);
        // A visible bubble shows the unread marker, and a hidden or gone bubble hides it.
        // setRead(false) makes the marker visible.
        if (visibility == View.VISIBLE) {
            setRead(false);
        } else {
            setRead(true);
        }
    }
}
