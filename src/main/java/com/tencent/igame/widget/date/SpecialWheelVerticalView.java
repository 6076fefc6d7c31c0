package com.tencent.igame.widget.date;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.igame.widget.spinnerwheel.WheelVerticalView;

/**
 * 为EffectWheelVerticalView扩充了方法的WheelView
 */
public class SpecialWheelVerticalView extends WheelVerticalView{
	private boolean isChanged =false;
	public SpecialWheelVerticalView(Context context) {
		super(context);
	}

	public SpecialWheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isChanged() {
		return isChanged;
	}

	public void setChanged(boolean isChanged) {
		this.isChanged = isChanged;
	}

	/**
	 * Each override runs the base behaviour first and then forwards the event to the listener,
	 * which lets a second wheel mirror this one.
	 */
	@Override
	public void onScrollStarted() {
		super.onScrollStarted();
		if (listener != null) {
			listener.onScrollStarted();
		}
	}

	@Override
	public void onScrollTouched() {
		super.onScrollTouched();
		if (listener != null) {
			listener.onScrollTouched();
		}
	}

	@Override
	public void onScrollTouchedUp() {
		super.onScrollTouchedUp();
		if (listener != null) {
			listener.onScrollTouchedUp();
		}
	}

	@Override
	public void doScroll(int delta) {
		super.doScroll(delta);
		if (listener!=null) {
			listener.doScroll(delta);
		}
	}

	@Override
	public void onScrollFinished() {
		super.onScrollFinished();
		if (listener != null) {
			listener.onScrollFinished();
		}
	}

	/**
	 * Programmatic jumps also signal onScrollFinished, so the listener hears about them too and
	 * not only about drags.
	 */
	@Override
	public void setCurrentItem(int index) {
		super.setCurrentItem(index);
		if (listener !=null) {
			listener.onScrollFinished();
		}
	}

	@Override
	public void setCurrentItem(int index, boolean animate) {
		super.setCurrentItem(index, animate);
		if (listener !=null) {
			listener.onScrollFinished();
		}
	}

	@Override
	public int getItemDimension() {
		return super.getItemDimension();
	}

	/**
	 * Only one listener is held. setListener replaces the previous one, and null stops forwarding.
	 */
	private  OnWheelScrollListener listener;

	public OnWheelScrollListener getListener() {
		return listener;
	}

	public void setListener(OnWheelScrollListener listener) {
		this.listener = listener;
	}

	/**
	 * This listener can be used to handle whole list scrolling events
	 *
	 */
	public interface OnWheelScrollListener {

		/** Callback method to be invoked when list changes are started */
		void onScrollStarted();

		/** Callback method to be invoked when list is touched */
		void onScrollTouched();

		/** Callback method to be invoked when list is touched and up event **/
		void onScrollTouchedUp();

		/** Callback method to be invoked when list is touched and doScroll event **/
		void doScroll(int delta);

		/** Callback method to be invoked when list changing is finished */
		void onScrollFinished();
	}
}
