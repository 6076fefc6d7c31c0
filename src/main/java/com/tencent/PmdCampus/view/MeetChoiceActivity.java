/*
 * Lets the user edit a set of meeting filters (school, college, gender, hometown and star) that
 * are held in one MeetChoice loaded lazily from MeetChoicePref. Each filter row is a ViewSwitcher
 * that flips between an unset child and a chosen child. Clicking the unset row opens a picker: a
 * dialog, a city picker, or a school or college activity started for a result. Clicking the chosen
 * row clears that filter. Every change writes into the in-memory choice and then calls
 * refreshViews, which rebuilds all five rows from it. The edits reach preferences only when the
 * confirm button saves them and finishes with RESULT_OK.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.MeetChoicePref;
import com.tencent.PmdCampus.comm.utils.CityPicker;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.SexPickerDialog;
import com.tencent.PmdCampus.model.MeetChoice;
import com.tencent.PmdCampus.model.UserCollege;
import com.tencent.PmdCampus.model.UserSchool;

public class MeetChoiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for the school and college activities; onActivityResult handles both of them
     * in one shared branch.
     */
    public static final int MEET_SELECT_SCHOOL = 1001;//学校
    public static final int MEET_SELECT_COLLEGE = 1002;//院系

    private RelativeLayout starChoiceLayout;
    private ViewSwitcher starSwitcher;
    private RelativeLayout starChoosedLayout;
    private TextView starChoosedText;

    private RelativeLayout hometownChoiceLayout;
    private ViewSwitcher hometownSwitcher;
    private RelativeLayout hometownChoosedLayout;
    private TextView hometownChoosedText;

    private RelativeLayout genderChoiceLayout;
    private ViewSwitcher genderSwitcher;
    private RelativeLayout genderChoosedLayout;
    private TextView genderChoosedText;

    private RelativeLayout collegeChoiceLayout;
    private ViewSwitcher collegeSwitcher;
    private RelativeLayout collegeChoosedLayout;
    private TextView collegeChoosedText;

    private RelativeLayout schoolChoiceLayout;
    private ViewSwitcher schoolSwitcher;
    private RelativeLayout schoolChoosedLayout;
    private TextView schoolChoosedText;

    private TextView confirmButton;

    /**
     * Working copy of the filters. It stays null until the first refreshViews call loads it
     * through loadChoice. Every click handler assumes it is loaded, which holds because initViews
     * ends with a refresh.
     */
    private MeetChoice choice;

    /**
     * Opens the gender dialog with the current gender preselected. The selection is stored on
     * choice, tracked as a statistic only when it is 1 or 2, and then the rows are redrawn.
     */
    private void pickGender() {
        SexPickerDialog sexDialog = new SexPickerDialog(this, new SexPickerDialog.OnSexSelectedListener() {
            @Override
            public void onSelected(int gender) {
                choice.setGender(gender);
                if (gender == 1) {
                    StatHelper.trackCustomEvent(MeetChoiceActivity.this, "MEET_CHOOSE_GENDER_MALE");
                } else if (gender == 2) {
                    StatHelper.trackCustomEvent(MeetChoiceActivity.this, "MEET_CHOOSE_GENDER_FEMALE");
                }
               refreshViews();
            }
        }, true, choice.getGender());
        sexDialog.show();
    }

    /***选择地市****/
    private void pickHometown() {
        StatHelper.trackCustomEvent(this, "MEET_CHOOSE_CLICK_HOMETOWN");
        CityPicker picker = new CityPicker(this, true);
        picker.show(choice.getProvince(), choice.getCity(), new CityPicker.OnCitySelectedListener() {
            @Override
            public void onSelected(String province, String city) {
                // The picker reports "不限" for a level with no restriction. If both levels are
                // unrestricted the hometown is cleared; if only the city is unrestricted the
                // province is kept and the city is empty. For example, ("P", "不限") stores province
                // "P" and city "".
                if (TextUtils.equals(province, "不限")&& TextUtils.equals(city, "不限")) {
                    choice.setProvince("");
                    choice.setCity("");
                } else if (TextUtils.equals(city, "不限")) {
                    choice.setProvince(province);
                    choice.setCity("");
                } else {
                    choice.setProvince(province);
                    choice.setCity(city);
                }
                refreshViews();
            }
        });
    }


    /***选择星座****/
    private void pickStar() {

    }





    private void pickSchool() {
        // Starts NearbySchoolActivity under MEET_SELECT_SCHOOL. The extras ask for a callback
        // result and for the unrestricted option to be shown, and the picked school comes back in
        // onActivityResult.
        Intent toSchool = new Intent(this, NearbySchoolActivity.class);
        toSchool.putExtra("extra_data_need_callback", true);
        toSchool.putExtra("extra_data_do_not_need_auto_goto_selelct_college", false);
        toSchool.putExtra("extra_data_need_show_un_limit_choice", true);
        startActivityForResult(toSchool, MEET_SELECT_SCHOOL);
    }

    private void pickCollege() {
        String schoolName = choice.getSchoolName();
        int schoolId = choice.getSchoolid();
        UserSchool school = new UserSchool();
        school.setId(schoolId);
        school.setName(schoolName);
        // A college is only chosen within a known school. A school id of 0 or an empty school name
        // sends the user to the school picker instead.
        if (school.getId() == 0 || TextUtils.isEmpty(school.getName())) {
            pickSchool();
            return;
        }
        Intent selectCollege = new Intent(this, SelectCollegeActivity.class);
        // The school goes under the same extra key that onActivityResult reads back. The result
        // arrives under MEET_SELECT_COLLEGE.
        selectCollege.putExtra("com.tencent.campusx.extras.EXTRA_SCHOOL", school);
        selectCollege.putExtra("extra_data_need_callback", true);
        selectCollege.putExtra("extra_is_need_show_enrollment", false);
        selectCollege.putExtra("extra_data_need_show_un_limit_choice", true);
        startActivityForResult(selectCollege, MEET_SELECT_COLLEGE);
    }

    /**
     * Each filter has a row to pick and a row to clear. Both rows use this activity as their click
     * listener, and onClick dispatches them by view id.
     */
    private void initViews() {
        confirmButton = (TextView) findViewById(R.id.bt_confirm);

        starChoiceLayout = (RelativeLayout) findViewById(R.id.rl_star_choice);
        starChoiceLayout.setOnClickListener(this);
        starSwitcher = (ViewSwitcher) findViewById(R.id.sw_star);
        starChoosedLayout = (RelativeLayout) findViewById(R.id.rl_star_choosed);
        starChoosedLayout.setOnClickListener(this);
        starChoosedText = (TextView) findViewById(R.id.tv_star_choosed);

        hometownChoiceLayout = (RelativeLayout) findViewById(R.id.rl_homwtown_choice);
        hometownChoiceLayout.setOnClickListener(this);
        hometownSwitcher = (ViewSwitcher) findViewById(R.id.sw_hometown);
        hometownChoosedLayout = (RelativeLayout) findViewById(R.id.rl_hometown_choosed);
        hometownChoosedLayout.setOnClickListener(this);
        hometownChoosedText = (TextView) findViewById(R.id.tv_hometown_choosed);

        genderChoiceLayout = (RelativeLayout) findViewById(R.id.rl_gender_choice);
        genderChoiceLayout.setOnClickListener(this);
        genderSwitcher = (ViewSwitcher) findViewById(R.id.sw_gender);
        genderChoosedLayout = (RelativeLayout) findViewById(R.id.rl_gender_choosed);
        genderChoosedLayout.setOnClickListener(this);
        genderChoosedText = (TextView) findViewById(R.id.tv_gender_choosed);

        collegeChoiceLayout = (RelativeLayout) findViewById(R.id.rl_college_choice);
        collegeChoiceLayout.setOnClickListener(this);
        collegeSwitcher = (ViewSwitcher) findViewById(R.id.sw_college);
        collegeChoosedLayout = (RelativeLayout) findViewById(R.id.rl_college_choosed);
        collegeChoosedLayout.setOnClickListener(this);
        collegeChoosedText = (TextView) findViewById(R.id.tv_college_choosed);

        schoolChoiceLayout = (RelativeLayout) findViewById(R.id.rl_school_choice);
        schoolChoiceLayout.setOnClickListener(this);
        schoolSwitcher = (ViewSwitcher) findViewById(R.id.sw_school);
        schoolChoosedLayout = (RelativeLayout) findViewById(R.id.rl_school_choosed);
        schoolChoosedLayout.setOnClickListener(this);
        schoolChoosedText = (TextView) findViewById(R.id.tv_school_choosed);

        // Confirm is the only path that writes choice to preferences. Leaving the screen any other
        // way discards the edits made here.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatHelper.trackCustomEvent(MeetChoiceActivity.this, "MEET_CHOOSE_CONFIRM_CLICK");
                saveChoice();
                showToast("已保存");
                setResult(RESULT_OK);
                finish();
            }
        });

        // Must run after all five switchers are found. It also performs the first refreshViews,
        // which is the call that loads choice.
        setupAnimations();
    }

    /**
     * Reads preferences only while choice is null. Later calls keep the in-memory copy, so unsaved
     * edits survive every refresh.
     */
    private void loadChoice() {
        if (choice == null) {
            Context context = CampusApplication.getAppContext();
            choice = MeetChoicePref.getMeetChoice(context);
        }
    }

    private void saveChoice() {
        Context context = CampusApplication.getAppContext();
        MeetChoicePref.setMeetChoice(context, choice);
    }

    private void setupAnimations() {
        // A single fade-in instance and a single fade-out instance are shared by all five
        // switchers.
        Animation fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        schoolSwitcher.setInAnimation(fadeIn);
        schoolSwitcher.setOutAnimation(fadeOut);
        collegeSwitcher.setInAnimation(fadeIn);
        collegeSwitcher.setOutAnimation(fadeOut);
        genderSwitcher.setInAnimation(fadeIn);
        genderSwitcher.setOutAnimation(fadeOut);
        hometownSwitcher.setInAnimation(fadeIn);
        hometownSwitcher.setOutAnimation(fadeOut);
        starSwitcher.setInAnimation(fadeIn);
        starSwitcher.setOutAnimation(fadeOut);

        refreshViews();
    }

    /**
     * Rebuilds every row from choice, so callers can change any field and then make one call.
     * Child 1 is shown for an unset filter; child 0 is shown for a set filter, with its text
     * filled in.
     */
    private void refreshViews() {
        loadChoice();
        // A school id of 0 means no school is set. The college row is hidden in that case because
        // pickCollege needs a school.
        if (choice.getSchoolid() == 0) {
            schoolSwitcher.setDisplayedChild(1);
            collegeChoiceLayout.setVisibility(View.GONE);
        } else {
            schoolSwitcher.setDisplayedChild(0);
            schoolChoosedText.setText(choice.getSchoolName());
            collegeChoiceLayout.setVisibility(View.VISIBLE);
        }

        if (choice.getCollegeid() == 0) {
            collegeSwitcher.setDisplayedChild(1);

        } else {
            collegeSwitcher.setDisplayedChild(0);
            collegeChoosedText.setText(choice.getCollegeName());
        }

        if (choice.getGender() == 0) {
            genderSwitcher.setDisplayedChild(1);
        } else {
            genderSwitcher.setDisplayedChild(0);
            // Any nonzero gender other than 1 is shown as "女".
            genderChoosedText.setText(choice.getGender() == 1 ? "男" : "女");
        }

        // The hometown counts as set if either part is non-empty. With only a province, the text
        // is the province followed by a trailing space.
        if (TextUtils.isEmpty(choice.getProvince()) && TextUtils.isEmpty(choice.getCity())) {
            hometownSwitcher.setDisplayedChild(1);
        } else {
            hometownSwitcher.setDisplayedChild(0);
            hometownChoosedText.setText(choice.getProvince() + " " + choice.getCity());
        }

        if (TextUtils.isEmpty(choice.getStar())) {
            starSwitcher.setDisplayedChild(1);
        } else {
            starSwitcher.setDisplayedChild(0);
            starChoosedText.setText(choice.getStar());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_school_choice:
                StatHelper.trackCustomEvent(this, "MEET_CHOOSE_SCHOOL_CLICK");
                pickSchool();
                break;
            case R.id.rl_school_choosed:
                // Clearing the school also clears the college, so a college is never left without
                // its school.
                choice.setSchoolid(0);
                choice.setSchoolName("");
                choice.setCollegeid(0);
                choice.setCollegeName("");
                refreshViews();
                break;
            case R.id.rl_college_choice:
                pickCollege();
                break;
            case R.id.rl_college_choosed:
                choice.setCollegeid(0);
                choice.setCollegeName("");
                refreshViews();
                break;
            case R.id.rl_gender_choice:
                pickGender();
                break;
            case R.id.rl_gender_choosed:
                choice.setGender(0);
                refreshViews();
                break;
            case R.id.rl_homwtown_choice:
                pickHometown();
                break;
            case R.id.rl_hometown_choosed:
                choice.setProvince("");
                choice.setCity("");
                refreshViews();
                break;
            case R.id.rl_star_choice:
                pickStar();
                break;
            case R.id.rl_star_choosed:
                choice.setStar("");
                refreshViews();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing. The result intent may carry a school, a college or
        // both, and each one present overwrites that part of choice before the rows are redrawn.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MEET_SELECT_SCHOOL:
                case MEET_SELECT_COLLEGE:
                    MeetChoice meetChoice = MeetChoicePref.getMeetChoice(CampusApplication.getAppContext());
                    UserSchool schoolData = (UserSchool) SafeExtras.safeGetParcelableExtra(data, "com.tencent.campusx.extras.EXTRA_SCHOOL");
                    UserCollege collegeData = (UserCollege) SafeExtras.safeGetParcelableExtra(data, "com.tencent.campusx.extras.EXTRA_COLLEGE");

                    if (schoolData != null) {
                        meetChoice.setSchoolid(schoolData.getId());
                        meetChoice.setSchoolName(schoolData.getName());
                        choice.setSchoolid(schoolData.getId());
                        choice.setSchoolName(schoolData.getName());
                    }

                    if (collegeData != null) {
                        meetChoice.setCollegeid(collegeData.getId());
                        meetChoice.setCollegeName(collegeData.getName());
                        choice.setCollegeid(collegeData.getId());
                        choice.setCollegeName(collegeData.getName());
                    }
                    refreshViews();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_choice);
        // initViews must come after setContentView because it looks up views by id.
        initViews();
    }
}
