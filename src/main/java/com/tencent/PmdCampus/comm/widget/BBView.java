/*
 * Abstract layout that inflates one shared panel and switches it between three display states: on,
 * off and empty. Every constructor calls init, which binds the child views, gives the list a
 * vertical linear layout with a slide-in-up item animator, and hides the add label and the second
 * section. turnOn and turnOff change visibility only when mOn actually flips, while turnEmpty
 * applies its state on every call. Subclasses supply the item count and the adapter binding.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.BbAdapter;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public abstract class BBView extends RelativeLayout {

	private int mCount;
	/**
	 * True only between a turnOn and the next turnOff or turnEmpty; the guards in turnOn and
	 * turnOff read it to decide whether to change any view.
	 */
	private boolean mOn;
	private int mHead = 3;
	private int mTail = 3;
	private int mDuration = 4 * 1000;

	protected TextView mTvBBAdd;
	protected ImageView mIvBBOn;
	protected RecyclerView mRvBBList;
	protected TextView mTvBBCount;
	protected LinearLayout mLLSection2;

	public BBView(Context context) {
		super(context);
		init();
	}

	public BBView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BBView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public BBView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.partitial_bb, this);

		mTvBBAdd = (TextView) findViewById(R.id.tv_bb_add);
		mIvBBOn = (ImageView) findViewById(R.id.tv_bb_on);
		mTvBBCount = (TextView) findViewById(R.id.tv_bb_count);
		mRvBBList = (RecyclerView) findViewById(R.id.rv_bb_list);
		mLLSection2 = (LinearLayout) findViewById(R.id.ll_section2);

		mRvBBList.setLayoutManager(new LinearLayoutManager(getContext()));
		// Tension 1 on the overshoot interpolator makes inserted rows slide slightly past their
		// place before settling.
		mRvBBList.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1f)));

		mTvBBAdd.setVisibility(View.GONE);
		mLLSection2.setVisibility(View.GONE);
	}

	public boolean isOn() {
		return mOn;
	}
	public void turnOn() {
		// The guard makes repeated calls a no-op, so the views change only on an off-to-on
		// transition.
		if (!mOn) {
			mOn = true;
			mTvBBAdd.setVisibility(GONE);
			mIvBBOn.setVisibility(View.VISIBLE);
			mLLSection2.setVisibility(GONE);
		}
	}

	public void turnOff() {
		if (mOn) {
			mOn = false;
			mTvBBAdd.setVisibility(GONE);
			mIvBBOn.setVisibility(View.GONE);
			mLLSection2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This has no guard and resets mOn to false, so a later turnOff does nothing until turnOn has
	 * run.
	 */
	public void turnEmpty() {
		mTvBBAdd.setVisibility(VISIBLE);
		mIvBBOn.setVisibility(View.GONE);
		mLLSection2.setVisibility(GONE);
		mOn = false;
	}

	public abstract int getItemCount();

	public abstract void setAdapter(BbAdapter adapter);
}
