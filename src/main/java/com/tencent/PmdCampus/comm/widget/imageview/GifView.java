/*
 * Drives an ImageView through drawable resource ids by posting one Runnable to the view's own
 * queue. Each run shows a frame and reposts itself FRAME_DURATION ms later. start resets to frame
 * 0 and begins the chain. After the last frame the chain wraps or stops, and release cancels the
 * pending run.
 */
package com.tencent.PmdCampus.comm.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plays a sequence of drawable frames, 40 ms each, once or repeating, and reports the end.
 */
public class GifView extends ImageView {
	private static final long FRAME_DURATION = 40;

	public interface OnGifPlayListener {
		void onPlayEnd();
	}

	private int[] frameIds = new int[0];
	private boolean repeat = true;
	private OnGifPlayListener listener;
	private int frame;
	private boolean playing;

	private final Runnable nextFrame = new Runnable() {
		@Override
		public void run() {
			if (!playing) {
				return;
			}
			// Past the last id, repeat with at least one id wraps to 0. Otherwise, including an
			// empty array, playing turns false and the listener is told once.
			if (frame >= frameIds.length) {
				if (repeat && frameIds.length > 0) {
					frame = 0;
				} else {
					playing = false;
					if (listener != null) {
						listener.onPlayEnd();
					}
					return;
				}
			}
			// frame++ leaves frame on the next id: with ids {a, b} the runs show a, then b, then
			// find frame 2 and wrap or end.
			setImageResource(frameIds[frame++]);
			postDelayed(this, FRAME_DURATION);
		}
	};

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public GifView setFrameIds(int[] ids) {
		// Null becomes an empty array so the length checks in nextFrame never see null; the given
		// array is kept, not copied.
		frameIds = ids == null ? new int[0] : ids;
		return this;
	}

	public GifView setRepeat(boolean repeat) {
		this.repeat = repeat;
		return this;
	}

	public GifView setOnGifPlayListener(OnGifPlayListener listener) {
		this.listener = listener;
		return this;
	}

	public void start() {
		// Removing the pending run first stops a second start from running two chains at once,
		// which would show frames twice as fast.
		removeCallbacks(nextFrame);
		frame = 0;
		playing = true;
		post(nextFrame);
	}

	/** Stops playing and drops the frames. */
	public void release() {
		playing = false;
		removeCallbacks(nextFrame);
		setImageDrawable(null);
		listener = null;
	}
}
