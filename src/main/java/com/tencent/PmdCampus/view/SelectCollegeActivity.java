/*
 * Lets the user pick a college and, if asked, an enrollment year and degree for a school passed in
 * the launching intent. It then either returns the picks to the caller or saves them to the user
 * profile and registers the user. onCreate reads the school and flags, loadColleges asks the
 * college presenter, and onShowSelectCollegeDialog shows the list in a picker whose completion
 * sets college and may open showEnrollmentPicker. The fields school, college, grade, gradeChosen
 * and degreeValue hold the current picks; updateSelectionViews mirrors them on three chips, and
 * onPrepareOptionsMenu enables Save from isSelectionValid. Save either sets a result when the
 * caller asked for a callback, or runs saveUserInfo and, for unregistered users, registerUser.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.pref.NewUserTagPref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.NumberPickerDialog;
import com.tencent.PmdCampus.comm.widget.TagTextView;
import com.tencent.PmdCampus.model.Tag;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserCollege;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.presenter.SelectCollegePresenter;
import com.tencent.PmdCampus.presenter.SelectCollegePresenterImpl;
import com.tencent.PmdCampus.presenter.TagPresenter;
import com.tencent.PmdCampus.presenter.TagPresenterImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectCollegeActivity extends LoadingActivity implements View.OnClickListener, TagPresenter.TagView, CollegeDialogView {
    /**
     * Keys shared by the launching intent, which carries only the school, and the result intent
     * built on Save, which carries all four.
     */
    public static final String EXTRA_SCHOOL = "com.tencent.campusx.extras.EXTRA_SCHOOL";
    public static final String EXTRA_COLLEGE = "com.tencent.campusx.extras.EXTRA_COLLEGE";
    public static final String EXTRA_GRADE = "com.tencent.campusx.extras.EXTRA_GRADE";
    public static final String EXTRA_DEGREE = "com.tencent.campusx.extras.EXTRA_DEGREE";

    /**
     * Read in onCreate with a default of true; when false the enrollment chip stays hidden and
     * Save does not wait for a year.
     */
    public static final String EXTRA_IS_NEED_SHOW_ENROLLMENT = "extra_is_need_show_enrollment";

    private TagTextView schoolView;

    private TagTextView collegeView;

    private TagTextView enrollmentView;

    private UserSchool school;

    private UserCollege college;

    private TagPresenter userInfoPresenter;

    private SelectCollegePresenter collegePresenter;

    /**
     * Set from the "extra_data_need_callback" intent extra; true makes Save return the picks with
     * setResult instead of saving and registering.
     */
    private boolean needCallback;
    // 是否需要显示入学年份
    private boolean showEnrollment = true;

    // 学历在选择器中的位置，默认本科
    private int degreeValue = 1;

    /**
     * Starts at the current year minus 10, the first year the picker offers; with the year Y this
     * is Y-10, and Save carries this value if no year is ever picked.
     */
    private int grade = Calendar.getInstance().get(Calendar.YEAR) - 10;

    // 是否已在选择器中选定入学年份
    private boolean gradeChosen = false;

    // 院系列表是否加入“不限”选项
    private boolean showUnlimitedChoice = false;


    /**
     * Shows one of four chip states by how far the picks go. Nothing picked shows only the school
     * prompt, and a school alone adds the college prompt. A college with gradeValue 0 shows its
     * name and, when showEnrollment, the year prompt. A nonzero gradeValue only writes the year
     * into the enrollment chip and marks it selected, leaving visibility as an earlier call set
     * it. Callers pass 0 to force the unpicked year prompt.
     */
    private void updateSelectionViews(UserSchool school, UserCollege college, int gradeValue) {

        if (school == null && college == null) {
            schoolView.setText("选择学校");
            schoolView.setSelected(false);
            schoolView.setVisibility(View.VISIBLE);
            collegeView.setVisibility(View.GONE);
            enrollmentView.setVisibility(View.GONE);
        } else if (college == null) {
            schoolView.setText(school.getName());
            schoolView.setSelected(true);

            collegeView.setText("选择院系");
            collegeView.setSelected(false);

            schoolView.setVisibility(View.VISIBLE);
            collegeView.setVisibility(View.VISIBLE);
            enrollmentView.setVisibility(View.GONE);
        } else if (gradeValue == 0) {
            collegeView.setText(college.getName());
            collegeView.setSelected(true);

            enrollmentView.setText("入学年份");
            enrollmentView.setSelected(false);

            schoolView.setVisibility(View.VISIBLE);
            collegeView.setVisibility(View.VISIBLE);
            if (showEnrollment) {
                enrollmentView.setVisibility(View.VISIBLE);
            } else {
                enrollmentView.setVisibility(View.GONE);
            }

        } else {
            enrollmentView.setText(Integer.toString(gradeValue));
            enrollmentView.setSelected(true);
        }
    }

    /**
     * Maps a degree picker position to the stored degree code: 0 (专科) gives 50, 1 (本科) 200, 2
     * (研究生) 300, and any other value also gives 50. The default degreeValue of 1 yields 200.
     */
    private int degreeFromPosition(int position) {
        return position == 2 ? 300 : position == 1 ? 200 : 50;
    }

    // 发起注册请求
    private void registerUser() {
        // The progress dialog stays up until one of the two subscribers dismisses it. The request
        // sends the profile from UserPrefs on the io scheduler and delivers results on the main
        // thread so the callbacks can touch views.
        showProgressDialog();

        CampusApplication app = CampusApplication.getInstance();
        UserApi userApi = app.getService(UserApi.class);
        User curUser = UserPrefs.getUserInfo(this);

        userApi.updateUser(UserPrefs.getLocalUserInfo(this).getUid(), curUser).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<okhttp3.ResponseBody>() {

                    @Override
                    public void call(okhttp3.ResponseBody response) {
                        // Skipped once the activity is destroyed, so no dialog or navigation work
                        // runs on a dead activity.
                        if (!isDestroyed()) {
                            dismissProgressDialog();

                            // Re-read from prefs rather than reusing the request body, then
                            // stamped with the registration time and the cleared registration
                            // state before being stored and cached.
                            User curUser = UserPrefs.getUserInfo(SelectCollegeActivity.this);
                            // 注册成功
                            curUser.setRegistertime(System.currentTimeMillis());
                            curUser.setRegisteStateClassName("");  // 重置
                            UserPrefs.setUserInfo(SelectCollegeActivity.this, curUser);

                            // 更新缓存
                            CampusApplication.getInstance().setUser(curUser);

                            // 标志用户为新用户
                            NewUserTagPref.setNewUserTag(SelectCollegeActivity.this, true);

                            // 跳转授权页面
                            if (CampusApplication.getInstance().getConfigs() != null
                                    && CampusApplication.getInstance().getConfigs().getInvites() != null
                                    && CampusApplication.getInstance().getConfigs().getInvites().isShow_when_register()) {

                                // Reached only when configs, their invites and show_when_register
                                // are all present and true; both branches start the next screen in
                                // a cleared task.
                                Intent intent = new Intent(SelectCollegeActivity.this, AuthTipsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(SelectCollegeActivity.this, MapAuthActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                                StatHelper.trackCustomEvent(CampusApplication.getAppContext(), "AUTH_LBS_AUTH_CLICK");
                            }
                            finish();
                        }
                    }


                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable e) {
                        if (!isDestroyed()) {
                            dismissProgressDialog();
                            // On failure the picks stay as they were, so Save can be tapped again.
                            showToast("注册失败，请重试");
                        }
                    }
                });

    }

    private void showEnrollmentPicker() {
        // Builds a two-column picker with degrees by position 0 to 2, matching degreeFromPosition,
        // and years from the current year minus 10 up to the current year. That is eleven year
        // entries, since the loop runs through i == size.
        List<String> degrees = new ArrayList<String>();
        degrees.add("专科");
        degrees.add("本科");
        degrees.add("研究生");
        List<String> years = new ArrayList<String>();
        int size = 10, startYear = Calendar.getInstance().get(Calendar.YEAR) - size;
        for (int i = 0; i <= size; i++) {
            years.add(String.valueOf(startYear + i));
        }

        NumberPickerDialog dialog = new NumberPickerDialog(this);
        dialog.setPickerCount(2);
        dialog.setPickerData(0, degrees, degrees);
        dialog.setPickerData(1, years, years);
        // Defaults the degree column to position 1, the same as the degreeValue field's default.
        dialog.getFirstPicker().setValue(1); // 默认本科
        dialog.setCompleteListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a non-empty year string triggers the update. It is parsed into grade, and
                // gradeChosen is set so isSelectionValid can pass. The degree position is stored
                // raw and mapped later; invalidateOptionsMenu makes onPrepareOptionsMenu re-check
                // Save.
                String strValue = (String) dialog.getSelectedItem(1);
                if (!TextUtils.isEmpty(strValue)) {
                    SelectCollegeActivity.this.grade = Integer.valueOf(strValue);
                    SelectCollegeActivity.this.gradeChosen = true;
                    SelectCollegeActivity.this.degreeValue = dialog.getFirstPicker().getValue();

                    updateSelectionViews(school, college, grade);
                    invalidateOptionsMenu();
                }
            }
        });
        dialog.show();
    }

    /**
     * Needs a non-null school; the click listeners that call this are attached only after onCreate
     * finds one. onShowSelectCollegeDialog turns the progress indicator off again.
     */
    private void loadColleges() {
        showProgress(true);
        collegePresenter.loadColleges(Integer.toString(school.getId()));
    }

    /**
     * Copies the current picks onto the stored profile, converting the degree position to its
     * code. It records this activity's class name as the registration state, which registerUser
     * clears on success, and hands the updated user to the tag presenter.
     */
    private void saveUserInfo() {
        User curUser = UserPrefs.getUserInfo(this);

        curUser.setSchool(school);
        curUser.setCollege(college);
        curUser.setGrade(grade);
        curUser.setDegree(degreeFromPosition(degreeValue));
        curUser.setRegisteStateClassName(getClass().getName());  // 标识注册状态

        userInfoPresenter.saveTags(curUser);
    }

    /**
     * Decides the Save item's enabled state through onPrepareOptionsMenu.
     */
    private boolean isSelectionValid() {
        boolean ret;
        if (showEnrollment) {
            // With enrollment shown, save needs a school, a college and a year picked by the user.
            ret = school != null && college != null && gradeChosen;
        } else {
            ret = college != null && college != null;
        }
        return ret;
    }

    /**
     * Opens the screen for a school without the callback extra, so Save takes the
     * save-and-register path.
     */
    public static void launchMe(Context context, Parcelable school) {
        Intent intent = new Intent(context, SelectCollegeActivity.class);
        intent.putExtra(EXTRA_SCHOOL, school);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_select_college;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Tapping the school chip closes this screen, the college chip reloads the list, and the
        // year chip reopens the year picker.
        case R.id.tv_selected_school:
            finish();
            break;
        case R.id.tv_selected_college:
            loadColleges();
            break;
        case R.id.tv_selected_enrollment:
            showEnrollmentPicker();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        needCallback = SafeExtras.safeGetBooleanExtraOrFalse(intent, "extra_data_need_callback");

        // The presenters are created and attached before loadColleges can run, and the chips are
        // looked up before updateSelectionViews touches them.
        collegePresenter = new SelectCollegePresenterImpl();
        userInfoPresenter = new TagPresenterImpl(this);
        collegePresenter.attachView(this);
        userInfoPresenter.attachView(this);

        schoolView = (TagTextView) findViewById(R.id.tv_selected_school);
        collegeView = (TagTextView) findViewById(R.id.tv_selected_college);
        enrollmentView = (TagTextView) findViewById(R.id.tv_selected_enrollment);

        showUnlimitedChoice = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(),
                "extra_data_need_show_un_limit_choice");

        //是否显示入学年
        showEnrollment = SafeExtras.safeGetBooleanExtra(intent, EXTRA_IS_NEED_SHOW_ENROLLMENT, true);

        // Without a school, the nearby-school screen opens and this one finishes, so the rest of
        // the screen never works with a null school.
        school = (UserSchool) SafeExtras.safeGetParcelableExtra(intent, EXTRA_SCHOOL);
        if (school != null) {
            // Passing 0 shows the school as picked together with the college prompt; the college
            // list is then fetched right away.
            updateSelectionViews(school, college, 0);
            loadColleges();

            schoolView.setOnClickListener(this);
            collegeView.setOnClickListener(this);
            enrollmentView.setOnClickListener(this);
        } else {
            NearbySchoolActivity.launchMe(this);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_comm_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are detached on each destroy, matching the attach calls in onCreate.
        collegePresenter.detachView();
        userInfoPresenter.detachView();
    }

    @Override
    protected void onErrorAction() {
        super.onErrorAction();
        showProgress(true);
        showContentPage();
        loadColleges();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_save) {
            StatHelper.trackCustomEvent(this, "REGISTER_SELECT_SCHOOL_FINISH");

            // With a callback, the picks go back as extras, the degree as its code and the grade
            // as an int, even when no year was picked.
            if (needCallback) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SCHOOL, school);
                intent.putExtra(EXTRA_COLLEGE, college);
                intent.putExtra(EXTRA_GRADE, grade);
                intent.putExtra(EXTRA_DEGREE, degreeFromPosition(degreeValue));

                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // 保存用户信息，未注册时发起注册
                saveUserInfo();
                // Registration runs only for users not yet registered; registered users just get
                // the saved profile.
                if (!UserPrefs.isRegistered(this)) {
                    registerUser();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu, so Save turns on only once isSelectionValid
        // holds.
        menu.findItem(R.id.menu_save).setEnabled(isSelectionValid());
        return super.onPrepareOptionsMenu(menu);
    }

    // 未使用
    @Override
    public void showTags(List<Tag> tags) {
    }

    @Override
    public void onShowSelectCollegeDialog(List<UserCollege> colleges) {
        showProgress(false);
        // A null list means loading failed and shows the error page, whose retry is onErrorAction.
        if (colleges == null) {
            showErrorPage();
        } else {
            List<String> items = new ArrayList<String>();
            if (showUnlimitedChoice) {
                // The 不限 entry with id 0 goes into the received list itself, so the value list and
                // the name list stay aligned by index.
                colleges.add(0, new UserCollege(0, "不限"));
            }
            for (UserCollege college : colleges) {
                items.add(college.getName());
            }

            NumberPickerDialog dialog = new NumberPickerDialog(this);
            dialog.setPickerCount(1);
            dialog.setPickerData(0, colleges, items);
            dialog.setCompleteListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The chosen college is shown with grade 0, which puts the year chip back to
                    // its prompt. With enrollment shown, the year picker opens at once and
                    // refreshes the menu when it completes.
                    SelectCollegeActivity.this.college = (UserCollege) dialog.getSelectedItem(0);
                    SelectCollegeActivity.this.updateSelectionViews(school, college, 0);

                    if (SelectCollegeActivity.this.showEnrollment) {
                        showEnrollmentPicker();
                    } else {
                        invalidateOptionsMenu();
                    }
                }
            });
            dialog.show();
        }
    }
}
