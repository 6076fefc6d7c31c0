/*
 * Lets the user pick a birthday and a hometown and stores them on the saved user. Tapping the
 * birthday row opens a date dialog; the first pick also shows the hometown row and opens the
 * presenter's city picker. The presenter reports the choice back through setProvinceCity.
 * saveRegisterInfo writes whatever was picked into UserPrefs.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.DateUtil;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.widget.CampusDatePickerDialog;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.EditBirthHomePresenter;
import com.tencent.PmdCampus.presenter.EditBirthHomePresenterImpl;

import java.io.File;
import java.util.Calendar;

public class EditBirthHomeFragment extends BaseFragment implements View.OnClickListener, EditBirthHomeView {

    private TextView mTvSelectBirthday;
    private TextView mTvSelectHome;
    private RelativeLayout mHomeRl;
    /**
     * Divider images, hidden once the matching value has been picked.
     */
    private ImageView mLineImg_1, mLineImg_2, mLineImg_3, mLineImg_4;

    /**
     * Birthday in milliseconds; 0 means none picked yet.
     */
    private long myBirthDayTime;
    private String mProvince;
    private String mCity;
    /**
     * Set on the first birthday pick, so later picks don't reopen the city picker; it is not tied
     * to a hometown being chosen.
     */
    private boolean isSelectedHome = false;
    private EditBirthHomePresenter mEditBirthHomePresenter;

    private void setupView(View root) {
        mTvSelectBirthday = (TextView) root.findViewById(R.id.complete_birth_home_select_birthday_tv);
        mTvSelectBirthday.setOnClickListener(this);
        mTvSelectHome = (TextView) root.findViewById(R.id.complete_birth_home_select_home_tv);
        mTvSelectHome.setOnClickListener(this);
        mHomeRl = (RelativeLayout) root.findViewById(R.id.complete_birth_home_select_home_rl);

        mLineImg_1 = (ImageView) root.findViewById(R.id.complete_birth_home_line_1);
        mLineImg_2 = (ImageView) root.findViewById(R.id.complete_birth_home_line_2);
        mLineImg_3 = (ImageView) root.findViewById(R.id.complete_birth_home_line_3);
        mLineImg_4 = (ImageView) root.findViewById(R.id.complete_birth_home_line_4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_complete_birth_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here rather than in onCreateView; onClick and onDetach rely on it being set.
        mEditBirthHomePresenter = new EditBirthHomePresenterImpl(this);
        mEditBirthHomePresenter.attachView(this);
        setupView(view );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete_birth_home_select_birthday_tv:
                showBirthDialog();
                break;
            case R.id.complete_birth_home_select_home_tv:
                mEditBirthHomePresenter.showCityPicker();

                break;
        }
    }

    public void showBirthDialog() {
        if (getActivity() != null) {
            CampusDatePickerDialog dialog =  new CampusDatePickerDialog(getActivity());
            dialog.setOnCompleteListener(new CampusDatePickerDialog.OnCompleteListener() {
                @Override
                public void onCompleteListener(int year, int month, int day) {
                    // The dialog can report after the fragment has left its activity, and
                    // getActivity is used below.
                    if (getActivity() == null)
                        return;
                    Calendar calendar = Calendar.getInstance();
                    // The age is the current year minus the birth year, whether or not the
                    // birthday has passed yet this year.
                    int updateAge = calendar.get(Calendar.YEAR) - year;
                    mTvSelectBirthday.setText(updateAge + "岁  " + DateUtil.formatMonthDay(month + 1, day));
                    mTvSelectHome.setVisibility(View.VISIBLE);
                    // The month is 0-based, as Calendar.set expects, which is why the display adds
                    // 1. The time of day is kept from now.
                    calendar.set(year, month, day);
                    myBirthDayTime = calendar.getTimeInMillis();
                    mLineImg_1.setVisibility(View.GONE);
                    mLineImg_2.setVisibility(View.GONE);
                    mHomeRl.setVisibility(View.VISIBLE);
                    mTvSelectBirthday.setTextColor(getActivity().getResources().getColor(R.color.h1));
                    if(!isSelectedHome){
                        isSelectedHome = true;
                        mEditBirthHomePresenter.showCityPicker();
                    }
                }

            });
            dialog.show();

        }
    }

    @Override
    public void setProvinceCity(String province, String city) {
        // Trimmed values are kept for saveRegisterInfo, which skips them when either is empty.
        mProvince = province.trim();
        mCity = city.trim();
        mTvSelectHome.setText(mProvince + "  " + mCity);
        mLineImg_3.setVisibility(View.GONE);
        mLineImg_4.setVisibility(View.GONE);
        mTvSelectHome.setTextColor(getActivity().getResources().getColor(R.color.h1));

    }

    @Override
    public File getDbFilePath(String fileName) {
        // Resolves the name inside the app's private files directory.
        return getActivity().getFileStreamPath(fileName);
    }

    public void saveRegisterInfo() {
        User user = UserPrefs.getUserInfo(CampusApplication.getAppContext());
        // Stored in seconds. If no birthday was picked the stored birthday is kept.
        if (myBirthDayTime != 0) {
            user.setBirthday(myBirthDayTime / 1000);
        }
        // Province and city are written only as a pair.
        if ((!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity))) {
            user.setHomeprovince(mProvince);
            user.setHomecity(mCity);
        }
        // The registration state is set on each save, whatever was picked.
        user.setRegisteStateClassName("PersonalInfoActivity");
        UserPrefs.setUserInfo(CampusApplication.getAppContext(), user);
        // The stat event fires only when birthday, province and city were all set.
        if (myBirthDayTime != 0 && !TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)) {
            StatHelper.trackCustomEvent(CampusApplication.getAppContext(),
                    "REGISTER_FINISH_BIRTHDAT_HOMETOWN", new String[0]);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mEditBirthHomePresenter.detachView();
    }

}
