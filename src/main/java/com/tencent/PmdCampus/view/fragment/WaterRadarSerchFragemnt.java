/*
 * Runs a radar-style search screen. Four rings pulse outward without end, an ImageSwitcher swaps
 * to a random picture every 700 ms, and the user's avatar sits in the middle. The picture pool
 * depends on the gender read from MeetChoicePref: 0 uses the mixed pool, 1 the male pool, and any
 * other value the female pool. MyHandler drives the swaps with message 1. startAutoScroll queues
 * that message from onAttach, each handled message swaps the picture and queues itself again while
 * the fragment is visible, and stopAutoScroll in onDetach removes the pending message. The ring
 * animations are built once per view in onResume and cancelled in onDestroyView.
 */
package com.tencent.PmdCampus.view.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.MeetChoicePref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 水波纹搜索雷达动画，展示图片切换与头像
 */
public class WaterRadarSerchFragemnt extends BaseFragment {

    private static final String TAG = "WaterRadarSerchFragemnt";
    /**
     * Created in onAttach if it does not exist yet, and replaced in onCreateView.
     * sendScrollMessage always posts through whichever handler the field holds at that moment.
     */
    private MyHandler handler;

    /**
     * The handler is static and holds the fragment only through a weak reference, so pending
     * delayed messages do not keep the fragment reachable.
     */
    private static class MyHandler extends Handler{

        private WeakReference<WaterRadarSerchFragemnt> reference;

        public MyHandler(WaterRadarSerchFragemnt fragemnt) {
            reference = new WeakReference<>(fragemnt);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    int delaytime = 700;
                    // When the fragment has been collected or is not visible, the message is not
                    // queued again. The cycle then stays stopped until startAutoScroll runs again.
                    if (reference.get() != null && reference.get().isVisible()) {
                        // 执行切换操作
                        reference.get().setImageResoureNew();
                        // Each swap queues the next one 700 ms later, which keeps the loop going.
                        reference.get().sendScrollMessage(delaytime);
                    }
                    break;
            }
        }
    }

    private ImageSwitcher mImageSwitcher;
    /**
     * Marks that the current view has no ring animations yet. onResume clears it and onDestroyView
     * sets it again.
     */
    private boolean isFirstLoad = true;
    //等待动画的未知数只有两个：外部圈的scalex和scaley,所以采用默认的等效差值加速。动画的alpha因子要与scalex和scaley同时进行，
    // 但是实际上alpha会最后才结束，而且alpha采用非线性差值
    private DecelerateInterpolator mDecelerateInterpolator;
    private TextView mCircle1, mCircle2, mCircle3, mCircle4;
    /**
     * Animations started for the current view, kept here so that onDestroyView can cancel them.
     */
    private List<AnimatorSet> animatorSets = new ArrayList<>();
    private ImageView mImageView;


    /**
     * ImageSwitcher calls makeView for each child view it needs. Each child fills the switcher and
     * scales its picture with FIT_CENTER.
     */
    private class ViewFactory implements ImageSwitcher.ViewFactory {

        private WeakReference<Context> contextWeakReference;

        public ViewFactory(Context context) {
            contextWeakReference = new WeakReference<Context>(context);
        }

        @Override
        public View makeView() {
            ImageView imageView = new ImageView(contextWeakReference.get());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ImageSwitcher.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT
            ));
            return imageView;
        }
    }

    private Integer[] malesRes = {R.drawable.ic_male_radar1,
            R.drawable.ic_male_radar2,
            R.drawable.ic_male_radar3,
            R.drawable.ic_male_radar4,
            R.drawable.ic_male_radar5,
            R.drawable.ic_male_radar6
    };
    private Integer[] femalesRes = {R.drawable.ic_female_radar1,
            R.drawable.ic_female_radar2,
            R.drawable.ic_female_radar3,
            R.drawable.ic_female_radar4,
            R.drawable.ic_female_radar5,
            R.drawable.ic_female_radar6
    };
    /**
     * Mixed pool that alternates male and female pictures. It has 12 entries, against 6 in each
     * single-gender pool.
     */
    private Integer[] allGenderRes = {R.drawable.ic_male_radar1,
            R.drawable.ic_female_radar1,
            R.drawable.ic_male_radar2,
            R.drawable.ic_female_radar2,
            R.drawable.ic_male_radar3,
            R.drawable.ic_female_radar3,
            R.drawable.ic_male_radar4,
            R.drawable.ic_female_radar4,
            R.drawable.ic_male_radar5,
            R.drawable.ic_female_radar5,
            R.drawable.ic_male_radar6,
            R.drawable.ic_female_radar6
    };
    /**
     * Animates the view's scale from 1 up to scale and its alpha from 1 down to 0, with the alpha
     * slowing toward the end. Every part repeats forever. The set's setDuration(2000) applies to
     * all of its child animators, so it replaces their 1500 ms. For example, a scale of 1.8 grows
     * the ring to 1.8 times its size as it fades. The set is already started when it is returned.
     */
    private AnimatorSet animation(View view, float scale) {
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator scalex = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale);
        scalex.setRepeatCount(ValueAnimator.INFINITE);
        scalex.setDuration(1500);
        ValueAnimator scaley = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale);
        scaley.setRepeatCount(ValueAnimator.INFINITE);
        scaley.setDuration(1500);
        ValueAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        alpha.setInterpolator(new DecelerateInterpolator());
        alpha.setDuration(1500);
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.play(scalex).with(scaley);
        animatorSet.play(alpha).with(scalex);
        animatorSet.setDuration(2000);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Decodes a new bitmap from the raw resource on every call.
     */
    private BitmapDrawable getBitmap(int res) {
        return new BitmapDrawable(getResources(), BitmapUtil.decodeRawResource(getContext(), res));
    }

    private void setImageResoureNew() {
        // The index is the random value times the pool length, rounded down, so it always falls in
        // range. For example, 0.99 × 12 gives 11, the last entry of the mixed pool.
        int gender = MeetChoicePref.getMeetChoice(CampusApplication.getAppContext()).getGender();
        if (gender == 0) {
            mImageSwitcher.setImageDrawable(getBitmap(allGenderRes[(int) (Math.random() * allGenderRes.length)]));
        } else if (gender == 1) {
            mImageSwitcher.setImageDrawable(getBitmap(malesRes[(int) (Math.random() * malesRes.length)]));
        } else {
            mImageSwitcher.setImageDrawable(getBitmap(femalesRes[(int) (Math.random() * femalesRes.length)]));
        }
    }

    private void setImageResoure() {
        int gender = MeetChoicePref.getMeetChoice(CampusApplication.getAppContext()).getGender();
        if (gender == 0) {
            mImageSwitcher.setImageResource(allGenderRes[(int) (Math.random() * allGenderRes.length)]);
        } else if (gender == 1) {
            mImageSwitcher.setImageResource(malesRes[(int) (Math.random() * malesRes.length)]);
        } else {
            mImageSwitcher.setImageResource(femalesRes[(int) (Math.random() * femalesRes.length)]);
        }
    }

    private void recyclerBitmap() {
        if (mImageSwitcher.getCurrentView() != null && mImageSwitcher.getCurrentView() instanceof ImageView) {
            ImageView imageView = (ImageView) mImageSwitcher.getCurrentView();
            if (imageView.getDrawable()!= null && imageView.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                bitmap.recycle();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Queues the first swap 500 ms after attaching, before the view exists. Its handling
        // checks isVisible first, so it does nothing until the fragment is shown.
        Log.e(TAG, "onAttach() called with: context = [" + context + "]");
        super.onAttach(context);
        if (handler == null) {
            handler = new MyHandler(this);
        }
        startAutoScroll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.logDebug(TAG, "onCreateView");
        View v = inflater.inflate(R.layout.radar_animate_search_fragment, container, false);
        mCircle1 = (TextView) v.findViewById(R.id.circle1);
        mCircle2 = (TextView) v.findViewById(R.id.circle2);
        mCircle3 = (TextView) v.findViewById(R.id.circle3);
        mCircle4 = (TextView) v.findViewById(R.id.circle4);
        mImageView = (ImageView) v.findViewById(R.id.image);

        mImageSwitcher = (ImageSwitcher)v.findViewById(R.id.image_switcher);
        mImageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up));
        mImageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down));
        mImageSwitcher.setFactory(new ViewFactory(getContext()));

        // 按性别设置初始图片
        int gender = MeetChoicePref.getMeetChoice(CampusApplication.getAppContext()).getGender();
        // The first picture is set straight away from the resource, so the switcher is not empty
        // before the first timed swap.
        if (gender == 0) {
            mImageSwitcher.setImageResource(allGenderRes[(int) (Math.random() * allGenderRes.length)]);
        } else if (gender == 1) {
            mImageSwitcher.setImageResource(malesRes[(int) (Math.random() * malesRes.length)]);
        } else {
            mImageSwitcher.setImageResource(femalesRes[(int) (Math.random() * femalesRes.length)]);
        }
        handler = new MyHandler(this);

        return v;
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        // Cancelling stops the endlessly repeating animators along with the view. Clearing the
        // list and resetting isFirstLoad lets onResume build new animations for a recreated view.
        for (AnimatorSet set : animatorSets) {
            set.cancel();
        }
        animatorSets.clear();
        isFirstLoad = true;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This guard keeps repeated resumes of the same view from stacking another set of ring
        // animations.
        if (isFirstLoad) {
            isFirstLoad = false;
            mDecelerateInterpolator = new DecelerateInterpolator();
            //显示用户头像
            GlideUtils.loadRoundedBitmap(Glide.with(getActivity()),
                    UserPrefs.getUserInfo(getActivity()).getHead(),
                    mImageView);
            // Scales grow from the inner ring to the outer one, from 1.3 to 3.0, and the starting
            // alphas fall from 0.6 to 0.15, which spreads the rings into the pulse pattern.
            animatorSets.add(animation(this.mCircle1, 1.3f));
            mCircle2.setAlpha(0.6f);
            animatorSets.add(animation(this.mCircle2, 1.8f));
            mCircle3.setAlpha(0.4f);
            animatorSets.add(animation(this.mCircle3, 2.4f));
            mCircle4.setAlpha(0.15f);
            animatorSets.add(animation(this.mCircle4, 3.0f));

            for (AnimatorSet set : animatorSets) {
                set.start();
            }
        }
    }

    @Override
    public void onDetach() {
        Log.e(TAG, "onDetach() called with: ");
        super.onDetach();
        stopAutoScroll();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void sendScrollMessage(long delay) {
        // Removing pending messages first means this handler never holds more than one queued
        // swap.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, delay);
    }

    public void startAutoScroll() {
        sendScrollMessage(500L);
    }

    public void stopAutoScroll() {
        // handler can be null if onAttach has not run yet, which is why it is checked.
        if (handler != null) {
            handler.removeMessages(1);
        }
    }
}
