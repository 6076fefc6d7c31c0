/*
 * Shows a user's profile rows (avatar, name, gender, school, college, degree and grade, birthday,
 * hometown, love status, phone and tags) and, when the viewer is that user, lets each row open an
 * editor. onCreate decides whether the viewer is looking at their own profile, binds the views and
 * asks PersonalInfoPresenter to load the user; the presenter calls back into initLayoutUserData,
 * which fills every row and rebuilds the tag groups. Editors are started for a result with the
 * request codes below. onActivityResult then either sends a partial User to the presenter or
 * rereads the stored user from UserPrefs and redraws. The isSelf flag, set once in onCreate, is
 * read by most methods and decides titles, row visibility, tag layouts and whether clicks do
 * anything.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.StubEventB;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.DateUtil;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.RightFlowLayout;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserCollege;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.model.UserTags;
import com.tencent.PmdCampus.presenter.PersonalInfoPresenter;
import com.tencent.PmdCampus.presenter.PersonalInfoPresenterImpl;
import com.tencent.PmdCampus.presenter.im.DummyCallbacks;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the RecommendView handed to the presenter, so it receives loaded user data through
 * initLayoutUserData and the refresh flag through isNeedRefreshRecommend. It also acts as the
 * click listener for the editable rows.
 */
public class EditPersonalInfoActivity extends BaseActivity implements View.OnClickListener, RecommendView {

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them, and codes that
     * share a case (school and college, student auth and mobile) are handled identically.
     */
    public static final int REQUEST_CODE_FOR_EDIT_HEADER = 110;
    public static final int REQUEST_CODE_FOR_EDIT_NAME = 120;
    public static final int REQUEST_CODE_FOR_EDIT_SCHOOL = 130;
    public static final int REQUEST_CODE_FOR_EDIT_COLLEGE = 140;
    public static final int REQUEST_CODE_FOR_EDIT_TAGS = 150;
    public static final int REQUEST_CODE_FOR_STUDENT_AUTH = 160;
    public static final int REQUEST_CODE_FOR_EDIT_HIGH_SCHOOL = 170;
    public static final int REQUEST_CODE_FOR_EDIT_MOBLIE = 180;

    /**
     * Boolean extra read in onCreate, defaulting to false. When it is true, onPause may post a
     * StubEventB.
     */
    public static final String INTENT_DATA_FROM_RECOMMEND_FRAGMENT = "intent_data_from_recommend_fragment";
    /**
     * Int extra written by getCallingIntent and read in onCreate, defaulting to 0. It gives the
     * distance in pixels the scroll view moves after the first resume.
     */
    public static final String SCROLLER_DISTANCE = "scroller_distance";
    private int scrollDistance = 0;


    private PersonalInfoPresenter presenter;
    private ScrollView scrollView;
    private RoundImageView headerImage;
    private TextView nameText;
    private TextView schoolText;
    private TextView collegeText;
    private TextView gradeText;
    private TextView birthdayText;
    private RelativeLayout birthdayLayout;
    private TextView hometownText;
    private RelativeLayout hometownLayout;
    private TextView sexText;
    private TextView personalityTagTitle;
    private TextView interestTagTitle;
    private TextView loveStatusText;
    private RelativeLayout phoneNumLayout;
    private TextView phoneNumText;
    /**
     * Built lazily by dismissAllDialogs. It maps each love status code to the description at the
     * same index in the resource arrays.
     */
    private android.support.v4.util.ArrayMap<Integer, String> loveStatusMap;
    private LinearLayout personalityTagContainer;
    private LinearLayout interestTagContainer;
    /**
     * School of the last loaded user, passed to SelectCollegeActivity. It stays null if the user
     * has no school.
     */
    private UserSchool userSchool;
    /**
     * Set by initLayoutUserData or reread from UserPrefs after an edit. The click handlers only
     * act once it is non-null.
     */
    private User currentUser;
    private boolean fromRecommendFragment;
    /**
     * Set by the presenter through isNeedRefreshRecommend or after a tag edit, and read only in
     * onPause.
     */
    private boolean needRefreshRecommend;
    private String displayedUid; // 当前展示的身份id
    private boolean isSelf; // 自己看自己是true,否则是false

    /**
     * Returns the user info stored in UserPrefs; it has nothing to do with the toolbar.
     * onActivityResult uses it to pick up changes an editor screen has already saved.
     */
    private User ensureToolbar() {
        return UserPrefs.getUserInfo(this);
    }


    /**
     * Maps the numeric degree code to its display label. The codes 50, 200 and 300 each have a
     * label, and any other code gives an empty string, so only the grade would appear after the
     * two spaces.
     */
    private String degreeText(int degree) {
        String s;
        switch (degree) {
            case 50:
                s = "专科";
                break;
            case 200:
                s = "本科";
                break;
            case 300:
                s = "研究生";
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

    /**
     * 显示控件
     */
    private void isActivityShowing() {
        // Despite its name, this method binds every view field and sets the title. It must run
        // after setContentView and after isSelf is known, because it reads isSelf to choose the
        // title, the tag captions and whether the phone row is shown and clickable.
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        headerImage = (RoundImageView) findViewById(R.id.edit_personal_header_img);
        nameText = (TextView) findViewById(R.id.edit_personal_name_tv);
        schoolText = (TextView) findViewById(R.id.edit_personal_school_tv);
        collegeText = (TextView) findViewById(R.id.edit_personal_college_tv);
        gradeText = (TextView) findViewById(R.id.edit_personal_grade_tv);
        birthdayText = (TextView) findViewById(R.id.edit_personal_birthday_tv);
        birthdayLayout = (RelativeLayout) findViewById(R.id.edit_personal_birthday_rl);
        hometownText = (TextView) findViewById(R.id.edit_personal_hometown_tv);
        hometownLayout = (RelativeLayout) findViewById(R.id.edit_personal_hometown_rl);
        sexText = (TextView) findViewById(R.id.edit_personal_sex_tv);
        personalityTagContainer = (LinearLayout) findViewById(R.id.edit_personal_info_item_container_1);
        interestTagContainer = (LinearLayout) findViewById(R.id.edit_personal_info_item_container_2);
        personalityTagTitle = (TextView) findViewById(R.id.tv_tag1);
        interestTagTitle = (TextView) findViewById(R.id.tv_tag2);
        loveStatusText = (TextView) findViewById(R.id.edit_personal_love_status_tv);
        phoneNumLayout = (RelativeLayout) findViewById(R.id.rl_edit_personal_phone_num);
        phoneNumText = (TextView) findViewById(R.id.tv_edit_personal_phone_num);


        // For another user the phone row is hidden and the tag captions switch to third-person
        // wording.
        if (isSelf) {
            setTitle("编辑资料");
            phoneNumLayout.setVisibility(View.VISIBLE);
            phoneNumLayout.setOnClickListener(this);

        } else {
            setTitle("更多资料");
            // 默认显示Ta的标签
            this.personalityTagTitle.setText("Ta的个性标签");
            this.interestTagTitle.setText("Ta的兴趣标签");
            phoneNumLayout.setVisibility(View.GONE);

        }
    }


    /**
     * Despite its name, this method dismisses nothing. On the first call it fills loveStatusMap by
     * pairing each value with the description at the same index, and later calls return at once.
     * The description array must be at least as long as the value array, or get(i) throws.
     */
    private void dismissAllDialogs() {
        if (this.loveStatusMap == null) {
            this.loveStatusMap = new android.support.v4.util.ArrayMap<>();
            Resources resources = this.getResources();
            final List<Integer> values = CollectionUtils.toIntegerList(resources.getIntArray(R.array.dialog_love_status_picker_value));
            final List<String> descriptions = Arrays.asList(resources.getStringArray(R.array.dialog_love_status_picker_desc));
            for (int i = 0; i < values.size(); i++) {
                this.loveStatusMap.put(values.get(i), descriptions.get(i));
            }
        }
    }

    /**
     * Builds an intent that carries only the scroll distance. With no uid extra, onCreate treats
     * the screen as the viewer's own profile.
     */
    public static Intent getCallingIntent(Context context, int scrollDistance) {
        Intent intent = new Intent(context, EditPersonalInfoActivity.class);
        intent.putExtra(SCROLLER_DISTANCE, scrollDistance);
        return intent;
    }

    /**
     * Opens the screen for the given uid. A null or empty uid, or the viewer's own uid, opens it
     * in editable self mode.
     */
    public static void start(Context context, String uid) {
        Intent i = new Intent(context, EditPersonalInfoActivity.class);
        i.putExtra("com.tencent.PmdCampus.extras.EXTRA_UID", uid);
        context.startActivity(i);
    }

    /**
     * Returns the app-private path for name through Context.getFileStreamPath. Nothing in this
     * class calls it.
     */
    public File getDbFilePath(String name) {
        return getFileStreamPath(name);
    }


    /**
     * Called by the presenter with loaded data; a null user leaves the screen unchanged. Missing
     * head, name, school or college leave those views as they were, while birthday and hometown
     * fall back to placeholder text in the secondary colour.
     */
    @Override
    public void initLayoutUserData(User user) {
        if (null != user) {
            this.currentUser = user;
            if (!TextUtils.isEmpty(user.getHead())) {
                // The avatar is requested cropped to a 35dp square in pixels, so a density of 3.0
                // gives a 105 by 105 image.
                int size = (int) (35 * DeviceUtils.getDensity(this));
                headerImage.setImageUrl(ImageUrlUtils.toCropUrl(user.getHead(), size, size));
            }
            if (!TextUtils.isEmpty(user.getName())) {
                nameText.setText(user.getName());
            }
            // Any gender value other than 1, including 0, is shown as female.
            if (user.getGender() == 1) {
                sexText.setText("男");
            } else {
                sexText.setText("女");
            }
            if (user.getSchool() != null) {
                // Kept so the college picker can be opened for this school.
                this.userSchool = user.getSchool();
                schoolText.setText(userSchool.getName());
            }
            if (user.getCollege() != null) {
                collegeText.setText(user.getCollege().getName());
            }
            // The grade row is filled only when both degree and grade are non-zero. For example,
            // degree 200 and grade 2015 show the undergraduate label, two spaces, then 2015.
            if (user.getDegree() != 0 && user.getGrade() != 0) {
                gradeText.setText(degreeText(user.getDegree()) + "  " + user.getGrade());
            }
            // A birthday of 0 counts as unset. The owner then sees placeholder text in R.color.h2
            // and the row stays visible and tappable, while other viewers do not see the row at
            // all.
            if (user.getBirthday() != 0) {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(user.getBirthday() * 1000L);
                String dateText = DateUtil.format(user.getBirthday());
                birthdayText.setText(dateText);
                birthdayText.setTextColor(getResources().getColor(R.color.h1));
                birthdayLayout.setVisibility(View.VISIBLE);

            } else {

                birthdayText.setText(R.string.default_text_edit_birthday);
                birthdayText.setTextColor(getResources().getColor(R.color.h2));
                if (isSelf) {
                    birthdayLayout.setVisibility(View.VISIBLE);
                } else {
                    birthdayLayout.setVisibility(View.GONE);
                }

            }
            // The hometown is shown only when both province and city are non-empty; each is
            // trimmed and the two are joined with two spaces. The owner's values are the ones the
            // hometown picker opens with in onClick.
            if (!TextUtils.isEmpty(user.getHomeprovince()) && !TextUtils.isEmpty(user.getHomecity())) {
                hometownText.setText(user.getHomeprovince().trim() + "  " + user.getHomecity().trim());
                hometownText.setTextColor(getResources().getColor(R.color.h1));
                if (isSelf) {
                    currentUser.setHomeprovince(user.getHomeprovince());
                    currentUser.setHomecity(user.getHomecity());
                }
                hometownLayout.setVisibility(View.VISIBLE);
            } else {
                hometownText.setText(R.string.default_text_edit_hometown);
                hometownText.setTextColor(getResources().getColor(R.color.h2));
                if (isSelf) {
                    hometownLayout.setVisibility(View.VISIBLE);
                } else {
                    hometownLayout.setVisibility(View.GONE);
                }

            }
            // The map must exist before the lookup. A status code missing from the resource arrays
            // returns null, which setText shows as empty text.
            dismissAllDialogs();
            this.loveStatusText.setText(loveStatusMap.get(user.getLovestatus()));
            // The phone row exists only for the owner. An empty mobile number shows a prompt in
            // the secondary colour instead.
            if (isSelf) {
                if (!TextUtils.isEmpty(currentUser.getMobile())) {
                    phoneNumText.setText(currentUser.getMobile());
                    phoneNumText.setTextColor(getResources().getColor(R.color.h1));
                } else {
                    phoneNumText.setText("找到一起来玩的通讯录好友");
                    phoneNumText.setTextColor(getResources().getColor(R.color.h2));
                }
            }
            // Tags are redrawn last, after every other row.
            initTagsLayout(user.getTags());
        }
    }

    /**
     * 初始化标签布局
     */
    public void initTagsLayout(List<UserTags> tags) {
        //清空两个Layout
        personalityTagContainer.removeAllViews();
        // Both containers are cleared first so repeated calls, such as after a tag edit, do not
        // duplicate rows. If tags is null the containers stay empty and the caption visibility is
        // left as it was.
        interestTagContainer.removeAllViews();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                LinearLayout linearLayout;
                // Father types 1 and 3 go to the personality group and every other type goes to
                // the interest group. The chip style chosen below follows the same split.
                if (tags.get(i).getFather_type() == 1 || tags.get(i).getFather_type() == 3) {
                    linearLayout = personalityTagContainer;
                } else {
                    linearLayout = interestTagContainer;
                }
                // Owners get a row layout with an arrow and other viewers get one without.
                // attachToRoot is false because the row is added explicitly further down.
                View itemView = LayoutInflater.from(this).inflate(isSelf ? R.layout.item_edit_personal_info_tag_layout : R.layout.item_edit_personal_info_tag_layout_no_arrow, linearLayout, false);
                ((TextView) itemView.findViewById(R.id.item_homepage_tag_type_tv)).setText(tags.get(i).getType());
                RightFlowLayout tagContainer = (RightFlowLayout) itemView.findViewById(R.id.item_homepage_tag_ll);
                // Chip spacing is given in dp and converted to pixels, so a density of 2.0 gives
                // 20 px horizontally and 10 px vertically.
                tagContainer.setHorizontalMargin((int) (10 * DeviceUtils.getDensity(this)));
                tagContainer.setVerticalMargin((int) (5 * DeviceUtils.getDensity(this)));
                tagContainer.removeAllViews();
                // For other users, groups without items produce no chips. For the viewer, the
                // items are iterated even when the group is empty, but not when it has no list.
                if (!(CollectionUtils.isEmpty((Collection<String>) tags.get(i).getItems()))||isSelf && tags.get(i).getItems() != null) {
                    List<String> tagDatas = tags.get(i).getItems();


                    for (String tagData : tagDatas) {
                        TextView tagItemView;
                        if (tags.get(i).getFather_type() == 1 || tags.get(i).getFather_type() == 3) {
                            tagItemView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_homepage_tag, tagContainer, false);
                        } else {
                            tagItemView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_homepage_tag_b, tagContainer, false);
                        }
                        tagItemView.setText(tagData);
                        tagContainer.addView(tagItemView);
                    }
                }
                // A row left without chips shows the group's desc as placeholder text.
                if(tagContainer.getChildCount()==0){
                    ((TextView)itemView.findViewById(R.id.item_homepage_default_text)).setText(tags.get(i).getDesc());
                }
                // The list index is stored as the view tag so tagClickListener can find the same
                // group in currentUser's tags. This holds when the list came from
                // initLayoutUserData, which first stores that user in currentUser.
                itemView.setTag(i);
                itemView.setOnClickListener(tagClickListener);
                linearLayout.addView(itemView);

            }

            // The last row in each group hides its divider line. A group with no rows hides its
            // caption instead.
            View lastChild;
            if (personalityTagContainer.getChildCount() != 0) {

                lastChild = personalityTagContainer.getChildAt(personalityTagContainer.getChildCount() - 1);
                lastChild.findViewById(R.id.item_homepage_tag_line).setVisibility(View.GONE);
                personalityTagTitle.setVisibility(View.VISIBLE);
            } else {
                personalityTagTitle.setVisibility(View.GONE);
            }
            if (interestTagContainer.getChildCount() != 0) {

                lastChild = interestTagContainer.getChildAt(interestTagContainer.getChildCount() - 1);
                lastChild.findViewById(R.id.item_homepage_tag_line).setVisibility(View.GONE);
                interestTagTitle.setVisibility(View.VISIBLE);
            } else {
                interestTagTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the owner can edit tags. A click opens ChooseTypeTagActivity for the tapped group's
     * type and father type under REQUEST_CODE_FOR_EDIT_TAGS. It then logs an interest event for
     * father type 2 and a personality event for any other type.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isSelf) {
                Intent intent = ChooseTypeTagActivity.getCallingIntent(v.getContext());
                intent.putExtra("need_to_update", true);
                intent.putExtra("tag_type", currentUser.getTags().get((int) v.getTag()).getType());
                intent.putExtra("tag_father_type", currentUser.getTags().get((int) v.getTag()).getFather_type());
                startActivityForResult(intent, REQUEST_CODE_FOR_EDIT_TAGS);
                if (currentUser.getTags().get((int) v.getTag()).getFather_type() == 2) {
                    StatHelper.trackCustomEvent(EditPersonalInfoActivity.this, "PERSONAL_INFO_INTEREST_TAG");
                } else {
                    StatHelper.trackCustomEvent(EditPersonalInfoActivity.this, "PERSONAL_INFO_PERSONALITY_TAG");
                }
            }
        }
    };


    /**
     * Only RESULT_OK is handled, so a cancelled editor changes nothing. After the header, student
     * auth, mobile and tag editors, the stored user is reread and redrawn. Name and school changes
     * are sent to presenter.updateUser as a User holding only the changed fields, under the
     * logged-in uid, with a progress dialog shown first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_FOR_EDIT_HEADER:
                    /*刷新用户数据User对象*/
                    currentUser = ensureToolbar();
                    /*更新界面*/
                    initLayoutUserData(currentUser);
                    break;

                case REQUEST_CODE_FOR_EDIT_NAME:

                    String newName = SafeExtras.safeGetStringExtra(data, "result_extra_name");
                    User user = new User();
                    user.setName(newName);
                    showProgressDialog();
                    presenter.updateUser(CampusApplication.getInstance().getCurrentUser().getUid(), user);
                    break;

                case REQUEST_CODE_FOR_EDIT_SCHOOL:
                case REQUEST_CODE_FOR_EDIT_COLLEGE:
                    UserSchool school = (UserSchool) SafeExtras.safeGetParcelableExtra(data, "com.tencent.campusx.extras.EXTRA_SCHOOL");
                    UserCollege college = (UserCollege) SafeExtras.safeGetParcelableExtra(data, "com.tencent.campusx.extras.EXTRA_COLLEGE");
                    // degree 学位 grade 入学年份
                    int grade = SafeExtras.safeGetIntExtraOrZero(data, "com.tencent.campusx.extras.EXTRA_GRADE");
                    int degree = SafeExtras.safeGetIntExtraOrZero(data, "com.tencent.campusx.extras.EXTRA_DEGREE");
                    User schoolUpdate = new User();
                    // A null extra is left out, so the update does not touch that field.
                    if (null != school) {
                        schoolUpdate.setSchool(school);
                    }
                    if (null != college) {
                        schoolUpdate.setCollege(college);
                    }
                    // Degree and grade are sent only as a pair. If either one is 0, both are
                    // dropped.
                    if (degree != 0 && grade != 0) {
                        schoolUpdate.setDegree(degree);
                        schoolUpdate.setGrade(grade);
                    }
                    showProgressDialog();
                    presenter.updateUser(CampusApplication.getInstance().getCurrentUser().getUid(), schoolUpdate);
                    break;

                case REQUEST_CODE_FOR_STUDENT_AUTH:
                case REQUEST_CODE_FOR_EDIT_MOBLIE:
                    currentUser = ensureToolbar();
                    initLayoutUserData(currentUser);
                    break;

                //保存标签

                case REQUEST_CODE_FOR_EDIT_TAGS:
                    // Besides redrawing, a tag edit sets needRefreshRecommend so onPause posts the
                    // refresh event when the screen came from the recommend fragment.
                    currentUser = ensureToolbar();
                    initLayoutUserData(currentUser);
                    /*是否需要刷新推荐页消息*/
                    needRefreshRecommend = true;
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Rows respond only for the owner and only once currentUser is loaded; otherwise every
        // click is ignored. Each branch opens an editor, a presenter picker or a toast. All but
        // the phone, high school and love status rows also log a StatHelper event.
        if (this.isSelf && currentUser != null) {
            switch (v.getId()) {
                case R.id.edit_personal_header_rl:
                    goToEditHeader();
                    StatHelper.trackCustomEvent(EditPersonalInfoActivity.this, "PERSONAL_INFO_CLICK_HEADER");
                    break;
                case R.id.rl_edit_personal_phone_num:
                    startActivityForResult(new Intent(this, BindMobileActivity.class), REQUEST_CODE_FOR_EDIT_MOBLIE);
                    break;
                case R.id.edit_personal_name_rl:
                    Intent i = new Intent(this, EditNameActivity.class);
                    i.putExtra("intent_data_name", nameText.getText().toString());
                    startActivityForResult(i, REQUEST_CODE_FOR_EDIT_NAME);
                    StatHelper.trackCustomEvent(EditPersonalInfoActivity.this, "PERSONAL_INFO_CLICK_NAME");
                    break;
                case R.id.edit_personal_sex_rl:
                    // Gender cannot be changed here; a toast says so.
                    showToast(R.string.activity_edit_personal_info_edit_can_not_edit_sex);
                    StatHelper.trackCustomEvent(EditPersonalInfoActivity.this, "PERSONAL_INFO_CLICK_SEX");
                    break;

                /*学校信息*/
                case R.id.edit_personal_school_rl:
                    StatHelper.trackCustomEvent(EditPersonalInfoActivity.this, "PERSONAL_INFO_CLICK_SCHOOL");
                    // When getJobAuth() returns 400 the school cannot be edited, and a toast is
                    // shown instead of the picker.
                    if (CampusApplication.getInstance().getJobAuth() == 400) {
                        showToast(R.string.activity_edit_personal_info_edit_can_not_edit_school);
                    } else {
                        goToEditSchool();
                    }
                    break;

                case R.id.edit_personal_college_rl:
                    StatHelper.trackCustomEvent(EditPersonalInfoActivity.this, "PERSONAL_INFO_CLICK_COLLEGE");
                    // The college picker receives the current school and the callback flag. Its
                    // result shares the school case in onActivityResult.
                    Intent intent = new Intent(this, SelectCollegeActivity.class);
                    intent.putExtra("com.tencent.campusx.extras.EXTRA_SCHOOL", userSchool);
                    intent.putExtra("extra_data_need_callback", true);
                    startActivityForResult(intent, REQUEST_CODE_FOR_EDIT_COLLEGE);
                    break;

                case R.id.edit_personal_grade_rl:
                    StatHelper.trackCustomEvent(EditPersonalInfoActivity.this, "PERSONAL_INFO_CLICK_GRADE");
                    presenter.showGradePicker();
                    break;

                case R.id.edit_personal_birthday_rl:
                    StatHelper.trackCustomEvent(EditPersonalInfoActivity.this, "PERSONAL_INFO_BIRTHDAY");
                    presenter.showBirthdayPicker();
                    break;

                case R.id.edit_personal_hometown_rl:
                    StatHelper.trackCustomEvent(EditPersonalInfoActivity.this, "PERSONAL_INFO_HOMETOWN");
                    // The hometown picker opens on the user's current province and city, which may
                    // be empty when unset.
                    presenter.showHometownPicker(currentUser.getHomeprovince(), currentUser.getHomecity());

                    break;
                case R.id.edit_personal_high_school_rl:
                    SelectSchoolActivity.launchMe(this, REQUEST_CODE_FOR_EDIT_HIGH_SCHOOL);
                    break;

                case R.id.edit_personal_love_status_rl:
                    presenter.showLoveStatusPicker();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 进入编辑头像的界面
     */
    public void goToEditHeader() {
        // Passes the current photo URL, uid and dynamic head URL to HeaderDetailActivity. On
        // RESULT_OK this screen rereads the stored user rather than reading result extras.
        Intent intent = new Intent(this, HeaderDetailActivity.class);
        intent.putExtra("intent_data_photo_url", currentUser.getHead());
        intent.putExtra("intent_data_uid", currentUser.getUid());
        intent.putExtra("intent_data_vedio_url", currentUser.getDynamichead());
        startActivityForResult(intent, REQUEST_CODE_FOR_EDIT_HEADER);
    }

    /*编辑大学名称*/
    public void goToEditSchool() {
        // The school is picked in NearbySchoolActivity. onActivityResult reads the chosen school
        // from the EXTRA_SCHOOL extra.
        Intent intent = new Intent(this, NearbySchoolActivity.class);
        intent.putExtra("extra_data_need_callback", true);
        startActivityForResult(intent, REQUEST_CODE_FOR_EDIT_SCHOOL);
    }


    // 是否需要刷新RecommendView的消息
    @Override
    public void isNeedRefreshRecommend(boolean isNeedRefresh) {
        // Presenter callback. The flag is only acted on in onPause.
        this.needRefreshRecommend = isNeedRefresh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before views are bound. The presenter is attached before
        // loadUserInfo so its callbacks have a view. isSelf is decided before isActivityShowing,
        // which depends on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_info);
        Intent intent = getIntent();
        this.fromRecommendFragment = SafeExtras.safeGetBooleanExtraOrFalse(intent, INTENT_DATA_FROM_RECOMMEND_FRAGMENT);
        /*初始化Presenter*/
        this.presenter = new PersonalInfoPresenterImpl(this);
        presenter.attachView(this);
        if (savedInstanceState != null) {
            // A recreated instance takes the uid written in onSaveInstanceState, so it shows the
            // same profile regardless of the launching intent.
            this.displayedUid = SafeExtras.safeGetString(savedInstanceState, "com.tencent.PmdCampus.extras.EXTRA_UID");
        } else {
            this.displayedUid = SafeExtras.safeGetStringExtra(getIntent(), "com.tencent.PmdCampus.extras.EXTRA_UID");
        }
        String uid = CampusApplication.getInstance().getCurrentUser().getUid();
        // A null or empty uid, or the viewer's own uid, means self mode. displayedUid is then
        // replaced with the logged-in uid, so loadUserInfo and the saved state carry a real id.
        this.isSelf = TextUtils.isEmpty(this.displayedUid) || this.displayedUid.equals(uid);
        // 如果是自己看自己，则uid是自己的uid
        if (this.isSelf) {
            this.displayedUid = CampusApplication.getInstance().getCurrentUser().getUid();
        }
        isActivityShowing();
        this.presenter.loadUserInfo(this.displayedUid, this.isSelf);
        // Read here but used only in onResume.
        this.scrollDistance = SafeExtras.safeGetIntExtraOrZero(getIntent(), SCROLLER_DISTANCE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        this.presenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts on every pause while both flags hold, so leaving the screen more than once can
        // post more than once.
        if (fromRecommendFragment && this.needRefreshRecommend) {
            EventBus.getDefault().post(new StubEventB());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume only, the scroll view is moved by scrollDistance one second later on
        // the main thread; a distance of 0 moves nothing. Errors go to DummyCallbacks.ON_ERROR.
        // Clearing the flag keeps later resumes from scrolling again.
        if (isFristLoad) {
            Observable.timer(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        scrollView.smoothScrollBy(0, scrollDistance);
                    }
                }, DummyCallbacks.ON_ERROR);
            isFristLoad = false;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // In self mode this is already the logged-in uid, so a restored instance stays in self
        // mode.
        outState.putString("com.tencent.PmdCampus.extras.EXTRA_UID", this.displayedUid);
    }


}
