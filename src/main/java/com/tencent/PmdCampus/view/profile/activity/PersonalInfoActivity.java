/*
 * Shows the signed-in user's profile and lets each field be edited. onCreate builds the views,
 * then initData calls loadUserInfo, which shows the flipper's loading page and requests the user;
 * onGetUserInfo stores the result in mUser and fills the rows. A row click either opens an editor
 * activity with a request code that onActivityResult handles, or uploads a partial User through
 * UserSession.uploadUser, whose reply arrives in onUpdateUserInfo. pendingUserInfo is shared by
 * the loading path and onAsyncCallback, so that a failed callback during loading switches to the
 * failure page.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.proto.RequireEditRsp;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.task.UserTask;
import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.activity.CollegeSelectActivity;
import com.tencent.PmdCampus.view.common.activity.SchoolSelectActivity;
import com.tencent.PmdCampus.view.common.widget.YearPickerDialog;
import com.tencent.PmdCampus.view.image.activity.ImgDetailsActivity;
import com.tencent.PmdCampus.view.setting.activity.CheckIDActivity;
import com.tencent.PmdCampus.view.setting.activity.CheckMobileActivity;
import com.tencent.igame.widget.image.Image;
import com.tencent.igame.widget.imagepicker.ImgPref;
import com.tencent.uaf.async.AsyncResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人资料
 */
public class PersonalInfoActivity extends AsyncActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request code used when onLoadData opens SchoolSelectActivity; onActivityResult handles its
     * result together with the college code 600.
     */
    public static final int EDIT_SCHOOL = 500;
    private ViewFlipper flipper;
    private ImageView headIconView;
    private TextView nickText;
    private TextView sexText;
    private TextView signatureText;
    private TextView collegeText;
    private TextView schoolText;
    private TextView gradeText;
    private TextView mobileText;
    private TextView failedText;
    private RelativeLayout headIconRow;
    private RelativeLayout nickRow;
    private RelativeLayout sexRow;
    private RelativeLayout signatureRow;
    private RelativeLayout schoolRow;
    private RelativeLayout collegeRow;
    private RelativeLayout gradeRow;
    private RelativeLayout mobileRow;
    private RelativeLayout idRow;
    private TextView authText;
    private ImageView authIconView;
    private SexPickerDialogFragment sexPicker;
    /**
     * Sex value that the picker OK button uploads: 1 is shown as male and 2 as female. It is
     * seeded from mUser when the picker opens and changed by onItemClick.
     */
    private int selectedSex = 1;
    /**
     * Null until onGetUserInfo delivers a user; the edit handlers then keep it in step with what
     * is displayed.
     */
    User mUser;
    public YearPickerDialog yearPickerDialog;

    // 个人信息数据获取中..
    private boolean pendingUserInfo = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the calls below matters, because initData uses the flipper and
        // yearPickerDialog that setupView creates.
        super.onCreate(savedInstanceState);
        // 取消默认的actionbar
        getToolBar().setVisibility(View.GONE);
        // 设置activity展示的view
        setSubContentView(R.layout.igame_personal_info_activity);
        // 初始化view
        setupView();
        // 设置假actionbar
        setupFakeActionbar();
        // 初始化并且读取用户数据
        initData();
    }

    @Override
    public void setupView() {
        super.setupView();

        flipper = (ViewFlipper) findViewById(R.id.personal_info_activity_vf_root);
        headIconView = (ImageView) findViewById(R.id.personal_info_activity_iv_headicon);
        nickText = (TextView) findViewById(R.id.personal_info_activity_tv_nick);
        sexText = (TextView) findViewById(R.id.personal_info_activity_tv_sex);
        signatureText = (TextView) findViewById(R.id.personal_info_activity_tv_signature);
        collegeText = (TextView) findViewById(R.id.campus_personal_info_activity_tv_college);
        schoolText = (TextView) findViewById(R.id.campus_personal_info_activity_tv_scholl);
        gradeText = (TextView) findViewById(R.id.personal_info_activity_tv_grade);
        mobileText = (TextView) findViewById(R.id.campus_personal_info_activity_tv_mobile);
        failedText = (TextView) findViewById(R.id.campus_user_homepage_activity_tv_failed);
        headIconRow = (RelativeLayout) findViewById(R.id.personal_info_activity_rl_headicon);
        nickRow = (RelativeLayout) findViewById(R.id.personal_info_activity_rl_nick);
        sexRow = (RelativeLayout) findViewById(R.id.personal_info_activity_rl_sex);
        signatureRow = (RelativeLayout) findViewById(R.id.personal_info_activity_rl_signature);
        schoolRow = (RelativeLayout) findViewById(R.id.personal_info_activity_rl_school);
        collegeRow = (RelativeLayout) findViewById(R.id.personal_info_activity_rl_college);
        gradeRow = (RelativeLayout) findViewById(R.id.personal_info_activity_rl_grade);
        mobileRow = (RelativeLayout) findViewById(R.id.personal_info_activity_rl_mobile);
        idRow = (RelativeLayout) findViewById(R.id.personal_info_activity_rl_id);
        authText = (TextView) findViewById(R.id.campus_personal_info_activity_auth_tv);
        authIconView = (ImageView) findViewById(R.id.campus_personal_info_activity_auth_img);

        headIconView.setOnClickListener(this);
        headIconRow.setOnClickListener(this);
        nickRow.setOnClickListener(this);
        signatureRow.setOnClickListener(this);
        schoolRow.setOnClickListener(this);
        collegeRow.setOnClickListener(this);
        gradeRow.setOnClickListener(this);
        sexRow.setOnClickListener(this);
        mobileRow.setOnClickListener(this);
        idRow.setOnClickListener(this);
        failedText.setOnClickListener(this);

        // Created here so that initData can attach the grade listener before any click can show
        // the dialog.
        yearPickerDialog = new YearPickerDialog(this);
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            // If the layout has no fake action bar, the exception is only logged and the title is
            // left unset.
            super.setupFakeActionbar();
            setFakeActionBarTitle("个人资料");
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Resets the ImgPref state kept for this context before the page loads.
        ImgPref.clear(this);

        // The selected year is handled by PersonalInfoYearListener, which receives this activity.
        yearPickerDialog.setOnYearSelectListener(new PersonalInfoYearListener(this));
        // 获取用户信息
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Flipper child 1 is shown while loading, child 0 once loaded, and child 2 on failure. If
        // the user is not logged in, no request is sent and the loading page stays.
        flipper.setDisplayedChild(1);
        pendingUserInfo = true;
        if (UserSession.getInstance(this).isLoggedIn()) {
            new UserTask().getUserInfo(this, this, UserSession.getInstance(this).getUid());
        }
    }

    private void bindUser(User user) {
        new GlideImageUtils().loadCircleImageWithBorder(this, 0.5f, user.getIcon(),
                R.drawable.igame_user_icon_cicle_default, headIconView);
        nickText.setText(user.getNick());
        // Any value other than 2, including 0, is shown as male.
        sexText.setText(user.getSex() == 2 ? "女" : "男");
        signatureText.setText(TextUtils.isEmpty(user.getSignature()) ? "暂无签名" : user.getSignature());
        // An empty school or college name shows the placeholder "未知" instead of a blank.
        schoolText.setText(TextUtils.isEmpty(user.getSchool().getName()) ? "未知" : user.getSchool().getName());
        collegeText.setText(TextUtils.isEmpty(user.getCollege().getName()) ? "未知" : user.getCollege().getName());
        // A grade of 0 means it is not set. Any other value is shown as is; for example, 2015
        // shows "2015".
        gradeText.setText(user.getGrade() == 0 ? "未设置" : user.getGrade() + "");
        // An empty mobile number or "0" counts as not set. The ID row click uses the same test to
        // decide whether CheckIDActivity must also verify the mobile number.
        mobileText.setText(TextUtils.isEmpty(user.getMoblie()) || ("0".equals(user.getMoblie())) ? "未设置" : user.getMoblie());
        bindAuthStatus(user);
    }

    /**
     * 显示实名认证状态
     */
    private void bindAuthStatus(User user) {
        // Auth 1 means verified, and the ID row is made unclickable. Auth 3 means under review:
        // the icon is hidden, but the row stays clickable. Any other value leaves the layout's
        // default look.
        if (user.getAuth() == 1) {
            authText.setText("已通过验证");
            authText.setTextColor(getResources().getColor(R.color.campus_personal_data_text_auth_pass));
            authIconView.setImageResource(R.drawable.ic_auth_pass);
            idRow.setClickable(false);
        } else if (user.getAuth() == 3) {
            authText.setText("正在审核中");
            authText.setTextColor(getResources().getColor(R.color.campus_personal_data_text_auth_pass));
            authIconView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetUserInfo(User user) {
        super.onGetUserInfo(user);
        pendingUserInfo = false;

        // The content page is shown even when the user is null; in that case the activity then
        // finishes.
        flipper.setDisplayedChild(0);
        mUser = user;

        if (mUser == null) {
            finish();
        } else {
            bindUser(mUser);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.campus_user_homepage_activity_tv_failed:
                // 重新加载用户信息
                loadUserInfo();
                break;
            // sex picker ok button
            case R.id.campus_perrsonal_info_activity_sex_picker_ok:
                if (sexPicker != null) {
                    sexPicker.dismiss();
                }

                if (mUser != null) {
                    // The upload carries only the uid and the new sex. mUser is updated before the
                    // server answers, and onUpdateUserInfo later applies the reply.
                    User u = new User();
                    u.setUid(mUser.getUid());
                    u.setSex(selectedSex);

                    mUser.setSex(selectedSex);

                    // 上传用户数据
                    progressDialog.show();
                    UserSession.uploadUser(this, this, u, 2);
                }
                break;
            // head
            case R.id.personal_info_activity_rl_headicon:
                startActivityForResult(new Intent(this, EditHeadActivity.class), 100);
                break;
            // head
            case R.id.personal_info_activity_iv_headicon:
                // The viewer gets a one-image list holding the current icon URL, opened at page 0.
                ArrayList<Image> images = new ArrayList<>();
                Image image = new Image();
                image.setNetURL(mUser.getIcon());
                images.add(image);
                intent = new Intent(this, ImgDetailsActivity.class);
                intent.putExtra("imageList", images);
                intent.putExtra("currentPage", 0);
                intent.putExtra("needHideNum", true);
                intent.putExtra("needSave", true);
                startActivity(intent);
                break;
            // nick
            case R.id.personal_info_activity_rl_nick:
                intent = new Intent(this, EditNameActivity.class);
                // The editor is seeded with the trimmed nickname as currently displayed.
                intent.putExtra("user_name", nickText.getText().toString().trim());
                startActivityForResult(intent, 200);
                break;
            // sex
            case R.id.personal_info_activity_rl_sex:
                sexPicker = new SexPickerDialogFragment();
                // The current sex is passed to the picker under "key_sex" so that it opens with
                // that choice.
                selectedSex = mUser.getSex();
                sexPicker.setArguments(ViewUtils.createIntBundle("key_sex", selectedSex));
                sexPicker.show(getSupportFragmentManager(), "sex");
                break;
            // signature
            case R.id.personal_info_activity_rl_signature:
                intent = new Intent(this, EditIntroActivity.class);
                intent.putExtra("user_signature",
                        TextUtils.isEmpty(mUser.getSignature()) ? "" : signatureText.getText().toString().trim());
                startActivityForResult(intent, 300);
                break;
            // mobile
            case R.id.personal_info_activity_rl_mobile:
                // The result of this request is matched against Activity.RESULT_OK, not
                // ACTIVITY_RESULT_SUCCESS, and a success reloads the whole profile.
                ViewUtils.startActivityForResultWithBundle(this, 400,
                        ViewUtils.createStringBundle("mobile",
                                mUser != null ? mUser.getMoblie() : ""), CheckMobileActivity.class);
                break;
            // id
            case R.id.personal_info_activity_rl_id:
                intent = new Intent(this, CheckIDActivity.class);
                // This uses the same not-set test for the mobile number as bindUser.
                if (TextUtils.isEmpty(mUser.getMoblie()) || "0".equals(mUser.getMoblie())) {
                    intent.putExtra("is_need_to_check_mobile", true);
                }
                startActivityForResult(intent, 700);
                StatUtils.trackEvent(this, "campus_profile_verification");
                break;
            // school
            case R.id.personal_info_activity_rl_school:
                // This row does not open a selector directly. It sends UserSession.deleteById with
                // 10000, and the school selector is opened only from onLoadData, when a response
                // with request code 244 has deny equal to 0.
                UserSession.deleteById(this, this, 10000);
                break;
            // college
            case R.id.personal_info_activity_rl_college:
                // The college selector receives the encoded uid, the current school id boxed as an
                // Integer, and the school name under the keys listed.
                ViewUtils.startActivityForResultWithBundle(this, 600,
                        ViewUtils.createSerializableBundle(
                                new String[]{"uid", "schoolIndex", "schoolName"},
                                new Serializable[]{mUser.getEncodeUid(), Integer.valueOf(mUser.getSchool().getId()),
                                        mUser.getSchool().getName()}),
                        CollegeSelectActivity.class);
                break;
            // grade
            case R.id.personal_info_activity_rl_grade:
                yearPickerDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The head, nick and signature editors (codes 100, 200 and 300) report success with
        // ACTIVITY_RESULT_SUCCESS. Their results update the view and mUser locally without
        // reloading.
        if (requestCode == 100 && resultCode == ACTIVITY_RESULT_SUCCESS) {
            // 修改头像的返回结果
            String headUrl = data.getStringExtra("header_path");

            new GlideImageUtils().loadCircleImageWithBorder(this, 0.5f, headUrl,
                    R.drawable.igame_user_icon_cicle_default, headIconView);

            mUser.setIcon(headUrl);
        } else if (requestCode == 200 && resultCode == ACTIVITY_RESULT_SUCCESS) {
            // 修改昵称的返回结果
            String nick = data.getStringExtra("user_name");
            nickText.setText(nick);

            mUser.setNick(nick);
        } else if (requestCode == 300 && resultCode == ACTIVITY_RESULT_SUCCESS) {
            // 修改签名的返回结果
            String signature = data.getStringExtra("user_signature");
            // An empty result shows the placeholder, but mUser stores the value exactly as
            // returned.
            signatureText.setText(TextUtils.isEmpty(signature) ? "暂无签名" : signature);

            mUser.setSignature(signature);
        } else if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            // 修改手机号的返回结果
            loadUserInfo();
        } else if (requestCode == EDIT_SCHOOL || requestCode == 600) {
            // Both the school and college selectors return school and department fields. A missing
            // id extra defaults to -1.
            if (resultCode == ACTIVITY_RESULT_SUCCESS) {
                int collegeId = data.getIntExtra("departmentIndex", -1);
                String collgeName = data.getStringExtra("departmentName");
                int schoolId = data.getIntExtra("schoolIndex", -1);
                String schoolName = data.getStringExtra("schoolName");
                if (mUser.getSchool() != null && mUser.getCollege() != null) {
                    // The upload happens only if the school id or the college id differs from
                    // mUser. For example, a result of school 12 and college 3 for a user already
                    // at 12 and 3 sends nothing and shows no progress dialog. This upload uses the
                    // encoded uid, while the sex upload uses getUid.
                    if ((mUser.getSchool().getId() != schoolId) || (mUser.getCollege().getId() != collegeId)) {
                        User user = new User();
                        user.setUid(mUser.getEncodeUid());
                        user.setSchool(new School(schoolId, schoolName));
                        user.setCollege(new College(collegeId, collgeName));
                        // 上传用户数据
                        progressDialog.show();
                        UserSession.uploadUser(this, this, user, 2);
                    }
                }
            }
        } else if (requestCode == 700 && resultCode == ACTIVITY_RESULT_SUCCESS) {
            // 认证后的返回结果
            loadUserInfo();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 selects male (1), and any later position selects female (2).
        if (position > 0) {
            selectedSex = 2;
        } else {
            selectedSex = 1;
        }
    }

    @Override
    public void onUpdateUserInfo(UserDetail userDetail) {
        super.onUpdateUserInfo(userDetail);
        // Only fields set in the reply are applied: sex 0, grade 0 and a null school or college
        // leave the current value and label as they are.
        dismissProgressDialog();
        showCampusToast("修改成功");
        User user = userDetail.getUser();
        if (user != null) {
            if (user.getSex() != 0) {
                sexText.setText(user.getSex() == 2 ? "女" : "男");
                mUser.setSex(user.getSex());
            }
            if (user.getSchool() != null) {
                schoolText.setText(TextUtils.isEmpty(user.getSchool().getName()) ? "未知" : user.getSchool().getName());
                mUser.setSchool(user.getSchool());
            }
            if (user.getCollege() != null) {
                collegeText.setText(TextUtils.isEmpty(user.getCollege().getName()) ? "未知" : user.getCollege().getName());
                mUser.setCollege(user.getCollege());
            }
            if (user.getGrade() != 0) {
                gradeText.setText(String.valueOf(user.getGrade()));
                mUser.setGrade(user.getGrade());
            }

            // Saves the merged mUser, not the partial reply, so the stored copy keeps the fields
            // the reply left out.
            UserInfoPrefs.saveSimpleUserInfo(this, mUser);
        }
    }

    @Override
    public void onLoadData(ServerResponse response) {
        super.onLoadData(response);
        switch (response.getRequestCode()) {
            case 244:
                // For request code 244, the data is cast to RequireEditRsp. Deny 0 opens the
                // school selector, a nonzero deny shows the prompt if it is not empty, and a null
                // deny does nothing.
                RequireEditRsp rsp = (RequireEditRsp) response.getData();
                if (rsp.deny != null) {
                    if (rsp.deny.intValue() == 0) {
                        ViewUtils.startActivityForResult(this, EDIT_SCHOOL, SchoolSelectActivity.class);
                    } else if (!TextUtils.isEmpty(rsp.prompt)) {
                        showToast(rsp.prompt);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAsyncCallback(int messageid, AsyncResult result) {
        // 如果pendding的情况，获取用户信息失败，页面变成获取失败
        if (pendingUserInfo) {
            // This runs for any callback that arrives while the profile load is pending, so the
            // page switches to the failure view and the user can tap failedText to retry.
            flipper.setDisplayedChild(2);
        }

        dismissProgressDialog();
        // Code 91 shows the server's own message, and 3719 shows a fixed illegal-character
        // message. All other codes fall through to the base handling.
        switch (result.errorCode) {
            case 91:
                showSuperToast(result.errorMessage, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                break;
            // 包含非法字符
            case 3719:
                showSuperToast("不能包含非法字符", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                break;
            default:
                super.onAsyncCallback(messageid, result);
                break;
        }
    }
}
