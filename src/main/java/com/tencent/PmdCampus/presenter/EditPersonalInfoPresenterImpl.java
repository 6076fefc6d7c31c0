/*
 * Presenter logic for the personal-info edit screen: it loads a profile over the network, opens
 * pickers and confirmation dialogs, and sends each picked change to the server as a partial User
 * holding only the edited fields. Requests run on an RxJava io thread, results come back on the
 * Android main thread, and each subscription is added to getSubscriptions(). Callbacks touch the
 * view only while isViewAttached() is true. The date, hometown, enrollment and love-status pickers
 * each end in updateUserInfo, whose success handler merges the partial User into the UserPref
 * cache through setRemoteUserInfo and redraws the layout from that cache.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.CitySelectUtil;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.comm.utils.RegistUtil;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.CampusDatePickerDialog;
import com.tencent.PmdCampus.comm.widget.PersonalSexPickerDialog;
import com.tencent.PmdCampus.comm.widget.PickersDialog;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.EditPersonalInfoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EditPersonalInfoPresenterImpl extends BasePresenterImpl<EditPersonalInfoView> implements
        EditPersonalInfoPresenter {

    /**
     * The view is kept here as well as through getMvpView(), and is cast to Activity and
     * BaseActivity throughout, so the object passed to the constructor must be a BaseActivity
     * subclass or those casts throw ClassCastException.
     */
    private EditPersonalInfoView mEditPersonalInfoView;

    public EditPersonalInfoPresenterImpl(EditPersonalInfoView editPersonalInfoView) {
        this.mEditPersonalInfoView = editPersonalInfoView;
    }

    @Override
    public void getUserInfoByNet(final String uid, final boolean isSelf) {
        // The request takes fourteen positional flag strings after the uid, each either this
        // constant or n. Two of them follow isSelf, so they are sent as "1" only when the caller
        // asks for its own profile.
        final String y = "1";
        final String n = "0";
        // subscribeOn moves the network call onto the io scheduler and observeOn delivers both
        // callbacks on the main thread, where the view may be touched.
        getSubscriptions().add(CampusApplication.getCampusApplication().getRestfulService(UserService.class).getUserInfo(uid,
                y, y, n, n, n, n, isSelf ? y : n,
                n, isSelf ? y : n, n, n, n, y, n)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (isViewAttached()) {
                            if (isSelf) {
                                // Only the caller's own profile overwrites the UserPref cache, so
                                // viewing another user never replaces the cached self profile.
                                UserPref.setRemoteUserInfo(CampusApplication.getCampusApplicationContext(), user);
                            }
                            mEditPersonalInfoView.initLayoutUserData(user);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every error falls through to the cached display after the 404
                        // handling.
                        if (isViewAttached()) {
                            // A 404 closes this screen and starts the registration flow.
                            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 404) {
                                ((Activity) mEditPersonalInfoView).finish();
                                RegistUtil.jumpToRegisteStep((Activity) mEditPersonalInfoView);
                            }
                            User user = UserPref.getRemoteUserInfo(CampusApplication.getCampusApplicationContext());
                            // The cache holds one profile, so it is shown only when its uid equals
                            // the requested uid; otherwise the layout is left unfilled.
                            if (user != null && TextUtils.equals(uid, user.getUid())) {
                                mEditPersonalInfoView.initLayoutUserData(user);
                            }
                        }
                    }
                }));
    }

    @Override
    public void showDatePickerDialog() {
        if ((Activity) mEditPersonalInfoView!= null) {
            CampusDatePickerDialog.OnCompleteListener onDatePickerCompleteListener =
                    new CampusDatePickerDialog.OnCompleteListener() {
                        @Override
                        public void onCompleteListener(int year, int month, int dayOfMonth) {
                            if ((Activity) mEditPersonalInfoView!= null) {
                                Calendar calendar = Calendar.getInstance();
                                // Calendar.set with three arguments keeps the current time-of-day
                                // fields and reads month as zero-based.
                                calendar.set(year, month, dayOfMonth);
                                long s = calendar.getTimeInMillis();
                                User user = new User();
                                // The server field is in seconds, so the millisecond value is
                                // divided by 1000 with integer truncation; for example
                                // 1,000,000,999 ms becomes 1,000,000 s.
                                user.setBirthday(s / 1000);
                                ((BaseActivity) (mEditPersonalInfoView)).showProgressDialog();
                                // Birthday and hometown edits both flag the recommendation list
                                // for refresh before the request is sent.
                                mEditPersonalInfoView.isNeedRefreshRecommend(true);
                                // The update always targets the uid from getCurrentUser(),
                                // whichever profile the screen loaded.
                                updateUserInfo(CampusApplication.getCampusApplication().getCurrentUser().getUid(), user);
                            }
                        }
                    };
            CampusDatePickerDialog campusDatePickerDialog = new CampusDatePickerDialog((Activity) mEditPersonalInfoView);
            campusDatePickerDialog.setOnCompleteListener(onDatePickerCompleteListener);
            campusDatePickerDialog.show();
        }
    }

    @Override
    public void showEditHeaderWarningDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder((Activity)mEditPersonalInfoView);
        alertDialog.setTitle(R.string.activity_edit_personal_info_edit_header_dialog_title);
        alertDialog.setMessage(R.string.activity_edit_personal_info_edit_header_dialog_message);
        // The dialog cannot be dismissed by back or outside taps, so the user must pick a button;
        // AlertDialog buttons dismiss the dialog, and only the positive one goes on to the header
        // editor.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(R.string.activity_edit_personal_info_edit_header_dialog_right_btn, new DialogInterface.
                OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mEditPersonalInfoView.goToEditHeader();
                    }
                });
        alertDialog.setNegativeButton(R.string.activity_edit_personal_info_edit_header_dialog_left_btn, new DialogInterface.
                OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertDialog.show();
    }

    @Override
    public void showEditSchoolWarningDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder((Activity) mEditPersonalInfoView);
        alertDialog.setTitle(R.string.activity_edit_personal_info_edit_school_dialog_title);
        // As with the header warning, only the positive button leads on, here to the school
        // editor.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(R.string.activity_edit_personal_info_edit_school_dialog_right_btn, new DialogInterface.
                OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mEditPersonalInfoView.goToEditSchool();
            }
        });
        alertDialog.setNegativeButton(R.string.activity_edit_personal_info_edit_school_dialog_left_btn, new DialogInterface.
                OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

    @Override
    public void showPersonalSexPickerDialog() {
        PersonalSexPickerDialog.OnSexCompleteListener onSexCompleteListener = new PersonalSexPickerDialog.OnSexCompleteListener() {
            @Override
            public void onCompleteListener(int selected) {

            }
        };
        // The dialog is created and shown, but the callback given to it performs no update.
        PersonalSexPickerDialog personalSexPickerDialog = new PersonalSexPickerDialog((Activity) mEditPersonalInfoView,
                onSexCompleteListener);
        personalSexPickerDialog.show();
    }

    @Override
    public void showProvinceCityDialog(final String realProv, final String realCity) {
        CitySelectUtil.OnCitySeletClickListener onCitySeletClickListener = new CitySelectUtil.OnCitySeletClickListener() {
            @Override
            public void onCitySeletClick(String prov, String city) {
                // Province and city are sent together; setRemoteUserInfo copies them into the
                // cache only when both are non-empty.
                User user = new User();
                user.setHomeprovince(prov);
                user.setHomecity(city);
                ((BaseActivity) (mEditPersonalInfoView)).showProgressDialog();
                mEditPersonalInfoView.isNeedRefreshRecommend(true);
                updateUserInfo(CampusApplication.getCampusApplication().getCurrentUser().getUid(), user);
            }
        };
        // The current values are passed straight to CitySelectUtil, and the listener above runs
        // with the new choice.
        new CitySelectUtil((BaseActivity) (mEditPersonalInfoView)).showProvinceCityDialog(realProv, realCity,
                onCitySeletClickListener);
    }

    @Override
    public void showSelectEnrollmentDialog() {
        // Index order here must match the switch below, which maps picker positions 0, 1 and 2 to
        // server codes.
        final List<String> degrees = new ArrayList<>();
        degrees.add("专科");
        degrees.add("本科");
        degrees.add("研究生");
        final List<String> grades = new ArrayList<>();
        // The loop runs from index 0 through range inclusive, so eleven years are offered: if the
        // current year is Y, the list runs from Y-10 to Y.
        final int fromYear = Calendar.getInstance().get(Calendar.YEAR) - 10;
        int range = 10;
        for (int index = 0; index <= range; index++) {
            grades.add(String.valueOf(fromYear + index));
        }

        final PickersDialog dialog = new PickersDialog((Activity) mEditPersonalInfoView);
        dialog.setPickerNumber(2);
        // Each column is given the same list as both values and display text, so getSelectedValue
        // returns the shown string.
        dialog.setValues(0, degrees, degrees);
        dialog.setValues(1, grades, grades);
        // The degree column starts on position 1, the middle entry.
        dialog.getNp1().setValue(1);
        dialog.setOnCompleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String year = (String) dialog.getSelectedValue(1);
                // Integer.valueOf needs a numeric string; the grades list holds only
                // String.valueOf(int) results, so parsing succeeds whenever a year is selected.
                if (!TextUtils.isEmpty(year)) {
                    int yearInt = Integer.valueOf(year);
                    int degreeSelect = dialog.getNp1().getValue();
                    // Server-side degree codes for the picker's three entries
                    int degree;
                    // Position 1 and any unexpected position both map to 200.
                    switch (degreeSelect) {
                        case 0:
                            degree = 50;
                            break;
                        case 2:
                            degree = 300;
                            break;
                        case 1:
                        default:
                            degree = 200;
                            break;
                    }
                    User user = new User();
                    // Grade and degree are sent together because setRemoteUserInfo caches them
                    // only when both are non-zero.
                    user.setGrade(yearInt);
                    user.setDegree(degree);
                    ((BaseActivity) (mEditPersonalInfoView)).showProgressDialog();
                    updateUserInfo(CampusApplication.getCampusApplication().getCurrentUser().getUid(), user);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void showSelectLoveStatusDialog() {
        Context context = (Activity) mEditPersonalInfoView;
        Resources resources = context.getResources();

        final PickersDialog loveDialog = new PickersDialog(context);
        // Values come from an int array resource and labels from a string array resource, paired
        // by index, so the two arrays must have the same order and length.
        List<Integer> loveStatusValues = Collects.asList(resources.getIntArray(R.array.dialog_love_status_picker_value));
        List<String> loveStatusText = Arrays.asList(resources.getStringArray(R.array.dialog_love_status_picker_desc));

        loveDialog.setPickerNumber(1);
        loveDialog.setValues(0, loveStatusValues, loveStatusText);
        loveDialog.setOnCompleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer loveStatus = (Integer) loveDialog.getSelectedValue(0);
                User user = new User();
                // With no selection the status is sent as 0, which is also the value
                // setRemoteUserInfo treats as "not set", so the cache step skips the love-status
                // branch for it.
                user.setLovestatus(loveStatus == null ? 0 : loveStatus);
                ((BaseActivity) (mEditPersonalInfoView)).showProgressDialog();
                updateUserInfo(CampusApplication.getCampusApplication().getCurrentUser().getUid(), user);
            }
        });
        loveDialog.show();
    }

    @Override
    public void updateUserInfo(String uid, final User user) {
        UserService userService = CampusApplication.getCampusApplication().getRestfulService(UserService.class);
        // The request is tracked in getSubscriptions(), like the fetch in getUserInfoByNet.
        getSubscriptions().add(userService.updateUserInfo(uid, user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        if (isViewAttached()) {
                            getMvpView().showToast("修改成功");
                            ((BaseActivity) (mEditPersonalInfoView)).dismissProgressDialog();
                            // The redraw uses the merged cache entry, not the partial User, so
                            // fields that were not edited stay on screen.
                            User userInfo = setRemoteUserInfo(user);
                            mEditPersonalInfoView.initLayoutUserData(userInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            ((BaseActivity) (mEditPersonalInfoView)).dismissProgressDialog();
                            if (throwable instanceof HttpException) {
                                // For HTTP errors RegexUtil extracts a code and message pair from
                                // the throwable, given a default message, and only the message
                                // half is shown.
                                Pair<Long, String> errorMsg = RegexUtil.extractErrCodeMsg(throwable, "昵称不合法");
                                getMvpView().showToast(errorMsg.second);
                            } else {
                                // Any failure that is not an HTTP error gets the same generic
                                // failure toast.
                                getMvpView().showToast("修改失败");
                            }
                        }
                    }
                }));
    }

    /**
     * Copies the edited field of a partial User into the cached profile and onto the in-memory
     * user from getCurrentUser, then returns the cached profile. Checks run in a fixed order and the
     * first match returns. A User with several of love status, head, name or gender set updates
     * only the first of these.
     */
    private User setRemoteUserInfo(User user) {
        Context context = CampusApplication.getCampusApplicationContext();
        User userInfo;

        if (user != null) {
            // The cached profile is loaded once and modified in place; each branch saves it back
            // with setRemoteUserInfo before returning.
            userInfo = UserPref.getRemoteUserInfo(context);
            // Numeric fields use 0 as "not set" and string fields use empty or null, matching how
            // the callers build partial Users with only the edited fields filled.
            if (user.getLovestatus() != 0) {
                userInfo.setLovestatus(user.getLovestatus());
                UserPref.setRemoteUserInfo(context, userInfo);
                CampusApplication.getCampusApplication().getCurrentUser().setLovestatus(user.getLovestatus());
                return userInfo;
            }
            if (!TextUtils.isEmpty(user.getHead())) {
                userInfo.setHead(user.getHead());
                UserPref.setRemoteUserInfo(context, userInfo);
                CampusApplication.getCampusApplication().getCurrentUser().setHead(user.getHead());
                return userInfo;
            }
            if (!TextUtils.isEmpty(user.getName())) {
                userInfo.setName(user.getName());
                UserPref.setRemoteUserInfo(context, userInfo);
                CampusApplication.getCampusApplication().getCurrentUser().setName(user.getName());
                return userInfo;
            }
            if (user.getGender() != 0) {
                userInfo.setGender(user.getGender());
                UserPref.setRemoteUserInfo(context, userInfo);
                CampusApplication.getCampusApplication().getCurrentUser().setGender(user.getGender());
                return userInfo;
            }
            // School and college may be updated together with the fields below
            if (user.getSchool() != null) {
                // These two branches do not return, so a User carrying only a school is copied,
                // skips every later check, and reaches the final read, which then returns the
                // cache just saved with the new school.
                userInfo.setSchool(user.getSchool());
                UserPref.setRemoteUserInfo(context, userInfo);
                CampusApplication.getCampusApplication().getCurrentUser().setSchool(user.getSchool());
            }
            if (user.getCollege() != null) {
                userInfo.setCollege(user.getCollege());
                UserPref.setRemoteUserInfo(context, userInfo);
                CampusApplication.getCampusApplication().getCurrentUser().setCollege(user.getCollege());
            }
            // Both values must be non-zero; the enrollment dialog always sets both, for example
            // grade Y with degree 200.
            if (user.getDegree() != 0 && user.getGrade() != 0) {
                userInfo.setDegree(user.getDegree());
                userInfo.setGrade(user.getGrade());
                UserPref.setRemoteUserInfo(context, userInfo);
                CampusApplication.getCampusApplication().getCurrentUser().setGrade(user.getGrade());
                CampusApplication.getCampusApplication().getCurrentUser().setDegree(user.getDegree());
                return userInfo;
            }
            // Birthday and hometown go only to the cache, not to the getCurrentUser user.
            if (user.getBirthday() != 0) {
                userInfo.setBirthday(user.getBirthday());
                UserPref.setRemoteUserInfo(context, userInfo);
                return userInfo;
            }
            if (!TextUtils.isEmpty(user.getHomeprovince()) && !TextUtils.isEmpty(user.getHomecity())) {
                userInfo.setHomeprovince(user.getHomeprovince());
                userInfo.setHomecity(user.getHomecity());
                UserPref.setRemoteUserInfo(context, userInfo);
                return userInfo;
            }
        }
        // Reached when user is null or no checked field is set, returning the cache as it stands,
        // including any school or college saved above.
        userInfo = UserPref.getRemoteUserInfo(context);
        return userInfo;
    }
}
