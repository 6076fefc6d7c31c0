/*
 * Shows the introduction pages in a ViewPager, with a row of three dots that follows the selected
 * page, and records that the introduction has been seen. The screen needs location but not login.
 * The back key is swallowed, so back cannot leave the screen.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.LocateActivity;
import com.tencent.PmdCampus.view.common.friends.IntroPagerAdapter;
import com.tencent.igame.base.module.storage.pref.BasePref;
import com.tencent.igame.widget.smalldot.SmallDot;

public class IntroduceActivity extends LocateActivity {
    SmallDot  mSmallDot;
    private ViewPager mVpPager;
    private IntroPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate, so they already hold when the base class's
        // onCreate runs.
        needLogin    = false;
        needLocation = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_pre_introduce_activity);
        setupView();
        initData();
    }

    @Override
    protected void setupView() {
        super.setupView();
        mVpPager    = (ViewPager)findViewById(R.id.pre_introduce_activity_vp_pager);
        mSmallDot   = (SmallDot) findViewById(R.id.pre_introduce_activity_smalldot);
        mSmallDot.setSelectedDotRes(R.drawable.campus_introduce_dot_selected);
        mSmallDot.setUnSelectedDotRes(R.drawable.campus_introduce_dot_normal);
        // The dot count is fixed at three rather than read from the adapter.
        mSmallDot.setTotalNumber(3);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new IntroPagerAdapter(IntroduceActivity.this);
        mVpPager.setAdapter(adapter);
        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position is passed as is, so page 0 lights the first dot.
                mSmallDot.setSelectedNumber(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The flag is cleared as soon as the pager is set up, not when the user leaves. The
        // introduction counts as seen once it has been opened.
        BasePref.setIsFirstIntroduce(IntroduceActivity.this, false);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
        // Returning true consumes the back key, so the screen can only be left by some other way.
        case KeyEvent.KEYCODE_BACK:
            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
    } 
}
