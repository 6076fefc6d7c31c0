package com.tencent.PmdCampus.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.RegisteredFragmentAdapter;
import com.tencent.PmdCampus.comm.widget.CustomViewPager;
import com.tencent.PmdCampus.view.fragment.EditBirthHomeFragment;
import com.tencent.PmdCampus.view.fragment.PersonalInfoFragment;

/**
 * First registration step: name, gender and avatar on the first page, birthday and home town on
 * the second. PersonalInfoFragment unlocks swiping to the second page once its name and avatar
 * are set. "Next" saves both pages into the stored user and goes on to choosing the school.
 */
public class PersonalInfoActivity extends AbRegisterActivity {

    private CustomViewPager mViewPager;
    private RegisteredFragmentAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        mViewPager = (CustomViewPager) findViewById(R.id.viewpager);
        mViewPager.setSwipeEnabled(false);
        mPagerAdapter = new RegisteredFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new PersonalInfoFragment() : new EditBirthHomeFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
    }

    public void setViewPagerCanSilde(boolean canSlide) {
        mViewPager.setSwipeEnabled(canSlide);
    }

    @Override
    public void saveAndNext() {
        PersonalInfoFragment personalInfoFragment = (PersonalInfoFragment) mPagerAdapter.getRegisteredItem(0);
        // check() shows why it fails.
        if (!personalInfoFragment.check()) {
            return;
        }
        personalInfoFragment.saveRegisterInfo();
        ((EditBirthHomeFragment) mPagerAdapter.getRegisteredItem(1)).saveRegisterInfo();
        NearbySchoolActivity.launchMe(this);
    }
}
