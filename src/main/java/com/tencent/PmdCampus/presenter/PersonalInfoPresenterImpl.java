/*
 * Edits the signed-in user's profile through picker dialogs and a user API, and keeps the locally
 * cached user in step. Each picker builds a User holding only the changed fields, shows a progress
 * dialog and calls updateUser. On success, updateUser merges those fields into UserPrefs and the
 * application's current user through mergeUserPrefs, then redraws the view with the merged result.
 * loadUserInfo fetches a profile and falls back to the cached copy on error. The view given to the
 * constructor is cast to Activity and BaseActivity throughout, so it must be both.
 */
package com.tencent.PmdCampus.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.CityPicker;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.UserProfileHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.CampusDatePickerDialog;
import com.tencent.PmdCampus.comm.widget.NumberPickerDialog;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.RecommendView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonalInfoPresenterImpl extends BasePresenterImpl<RecommendView> implements PersonalInfoPresenter {
    /**
     * Held separately from the MVP view so that pickers and callbacks can cast it to an Activity;
     * it is set only in the constructor.
     */
    private RecommendView view;

    public PersonalInfoPresenterImpl(RecommendView view) {
        this.view = view;
    }

    // Copies the edited field into the cached user and returns the cached user
    private User mergeUserPrefs(User data) {
        // The checks form a precedence chain. Lovestatus, head, name and gender each write one
        // field and return at once, so at most one of them applies. A school match does not
        // return, so school, college and then grade/degree, birthday or hometown can all be
        // applied in the same call. Example: a User with only grade and degree set skips every
        // earlier branch and is saved by the grade/degree check.
        Context context = CampusApplication.getAppContext();
        User user = null;

        if (data != null) {
            user = UserPrefs.getUserInfo(context);
            // A zero lovestatus counts as unset, so a selection of 0 is never saved through this
            // branch.
            if (data.getLovestatus() != 0) {
                user.setLovestatus(data.getLovestatus());
                UserPrefs.setUserInfo(context, user);
                CampusApplication.getInstance().getCurrentUser().setLovestatus(data.getLovestatus());
                return user;
            } else if (!TextUtils.isEmpty(data.getHead())) {
                user.setHead(data.getHead());
                UserPrefs.setUserInfo(context, user);
                CampusApplication.getInstance().getCurrentUser().setHead(data.getHead());
                return user;
            } else if (!TextUtils.isEmpty(data.getName())) {
                user.setName(data.getName());
                UserPrefs.setUserInfo(context, user);
                CampusApplication.getInstance().getCurrentUser().setName(data.getName());
                return user;
            } else if (data.getGender() != 0) {
                user.setGender(data.getGender());
                UserPrefs.setUserInfo(context, user);
                CampusApplication.getInstance().getCurrentUser().setGender(data.getGender());
                return user;
            } else if (data.getSchool() != null) {
                user.setSchool(data.getSchool());
                UserPrefs.setUserInfo(context, user);
                CampusApplication.getInstance().getCurrentUser().setSchool(data.getSchool());
            }

            // College is checked outside the chain above, so it is merged even after a school
            // change.
            if (data.getCollege() != null) {
                user.setCollege(data.getCollege());
                UserPrefs.setUserInfo(context, user);
                CampusApplication.getInstance().getCurrentUser().setCollege(data.getCollege());
            }

            // Grade and degree are merged only as a pair; if either is zero, neither is written
            // here.
            if (data.getDegree() != 0 && data.getGrade() != 0) {
                user.setDegree(data.getDegree());
                user.setGrade(data.getGrade());
                UserPrefs.setUserInfo(context, user);
                CampusApplication.getInstance().getCurrentUser().setGrade(data.getGrade());
                CampusApplication.getInstance().getCurrentUser().setDegree(data.getDegree());
                return user;
            } else if (data.getBirthday() != 0) {
                user.setBirthday(data.getBirthday());
                UserPrefs.setUserInfo(context, user);
                return user;
            } else if (!TextUtils.isEmpty(data.getHomeprovince()) && !TextUtils.isEmpty(data.getHomecity())) {
                user.setHomeprovince(data.getHomeprovince());
                user.setHomecity(data.getHomecity());
                UserPrefs.setUserInfo(context, user);
                return user;
            }

        }
        // Reached when data is null or no branch returned, including the case of a school or
        // college change only; the cache is re-read, so the caller gets what was just saved.
        user = UserPrefs.getUserInfo(context);
        return user;
    }


    @Override
    public void showGradePicker() {

        // These labels serve as both the displayed text and the stored values; the degree code is
        // chosen later from the selected index, not from the label.
        List<String> degrees = new ArrayList<>();
        degrees.add("专科");
        degrees.add("本科");
        degrees.add("研究生");
        List<String> years = new ArrayList<>();
        // Offers eleven entry years: with a current year Y, the list runs from Y-10 through Y
        // inclusive, oldest first.
        int currYear = Calendar.getInstance().get(Calendar.YEAR);
        int fromYear = currYear - 10;
        int toYear = currYear;
        for (int y = fromYear; y <= toYear; y++) {
            years.add(String.valueOf(y));
        }
        // NumberPickerDialog is built with an Activity, so view must be one.
        final NumberPickerDialog picker = new NumberPickerDialog((Activity) view);
        picker.setPickerCount(2);
        picker.setPickerData(0, degrees, degrees);
        picker.setPickerData(1, years, years);
        // Preselects index 1, the second degree entry, which maps to code 200 below.
        picker.getFirstPicker().setValue(1);

        picker.setCompleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String g = (String) picker.getSelectedItem(1);
                // If no year is selected, no request is sent and no progress dialog is shown.
                if (TextUtils.isEmpty(g)) {
                    return;
                }

                // Every year entry was built with String.valueOf(int), so this parse succeeds.
                int grade = Integer.valueOf(g);
                int degree;
                // f is the first picker's index; for example, index 2 maps to degree 300, and any
                // index other than 0, 1 or 2 falls to the default of 200.
                int f = picker.getFirstPicker().getValue();
                // degree codes for the entries of the first picker
                switch (f) {
                    case 0:
                        degree = 50;
                        break;
                    case 1:
                    default:
                        degree = 200;
                        break;
                    case 2:
                        degree = 300;
                        break;

                }
                // Only grade and degree are set on this request object; both are nonzero, which
                // the merge step needs in order to save them.
                User user = new User();
                user.setGrade(grade);
                user.setDegree(degree);
                ((BaseActivity) view).showProgressDialog();

                // The progress dialog shown above is dismissed by updateUser's success or error
                // handler.
                updateUser(CampusApplication.getInstance().getCurrentUser().getUid(), user);

            }
        });
        picker.show();

    }

    @Override
    public void updateUser(final String uid, final User user) {
        final UserApi userApi = CampusApplication.getInstance().getService(UserApi.class);

        // Only the fields set on user are sent; the same object is later passed to mergeUserPrefs,
        // so the cache receives exactly the edited fields.
        Subscription subscription = userApi.editUserInfo(uid, user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody data) {
                        // If the view has detached, everything is skipped, including dismissing
                        // the progress dialog.
                        if (isViewAttached()) {
                            getMvpView().showToast("修改成功");
                            ((BaseActivity) view).dismissProgressDialog();
                            // Merging runs only after the server accepts the change, so a failed
                            // edit never touches UserPrefs or the current user.
                            User mergedUser = mergeUserPrefs(user);
                            view.initLayoutUserData(mergedUser);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException("EditPersonalInfoPresenter", e);
                        if (isViewAttached()) {
                            ((BaseActivity) view).dismissProgressDialog();
                            // For an HTTP error, the message comes from ErrorParser, which is also
                            // given a default text; any other throwable gets a fixed failure
                            // toast.
                            if (e instanceof HttpException) {
                                Pair<Long, String> pair = ErrorParser.getErrorPair(e, "昵称不合法");
                                getMvpView().showToast(pair.second);
                            } else {
                                getMvpView().showToast("修改失败");
                            }
                        }
                    }
                });
        getSubscriptions().add(subscription);

    }


    @Override
    public void showHometownPicker(String province, String city) {
        // The picker opens at the province and city passed in.
        CityPicker cityPicker = new CityPicker((BaseActivity) view);
        cityPicker.show(province, city, new CityPicker.OnCitySelectedListener() {
            @Override
            public void onSelected(String strProvince, String strCity) {
                final User user = new User();
                user.setHomeprovince(strProvince);
                // mergeUserPrefs saves the hometown only if both province and city are non-empty.
                user.setHomecity(strCity);
                ((BaseActivity) view).showProgressDialog();
                // This flag is set before the request, so the refresh is requested even if the
                // update later fails.
                view.isNeedRefreshRecommend(true);
                updateUser(CampusApplication.getInstance().getCurrentUser().getUid(), user);


            }
        });

    }

    @Override
    public void loadUserInfo(final String uid, final boolean open) {
        // showStatus and isOpen always hold the same value. Together with falseFlag they fill the
        // positional flags, where the second and third arguments are always "1". With open false,
        // every flag after uid except those two is "0".
        final String showStatus = open ? "1" : "0";
        final String isOpen = open ? "1" : "0";
        String falseFlag = "0";
        UserApi userApi = CampusApplication.getInstance().getService(UserApi.class);
        Subscription subscription = userApi.getUserDetails(uid, "1", "1", falseFlag, falseFlag, falseFlag, falseFlag, showStatus, falseFlag, isOpen, falseFlag, isOpen, isOpen, isOpen, isOpen, falseFlag, falseFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User data) {
                        if (isViewAttached()) {
                            // Only an open load replaces the cached user, so a load with open
                            // false leaves UserPrefs untouched.
                            if (open) {
                                UserPrefs.setUserInfo(CampusApplication.getAppContext(), data);
                            }
                            view.initLayoutUserData(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Every error falls through to the cached display after the 404
                        // handling.
                        if (isViewAttached()) {
                            // On a 404 this screen is finished and
                            // UserProfileHelper.openPersonalInfo is called; execution still
                            // continues to the cached fallback below.
                            if (e instanceof HttpException && ((HttpException) e).code() == HttpURLConnection.HTTP_NOT_FOUND) {
                                ((Activity) view).finish();
                                UserProfileHelper.openPersonalInfo((Activity) view);
                            }
                            User userpref = UserPrefs.getUserInfo(CampusApplication.getAppContext());
                            // The cache is shown only if it belongs to the requested uid, so a
                            // failed load of another user never displays the cached user's data.
                            if (userpref != null && TextUtils.equals(uid, userpref.getUid()))
                                view.initLayoutUserData(userpref);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void showLoveStatusPicker() {

        Context context = (Activity) view;
        Resources resources = context.getResources();
        final NumberPickerDialog picker = new NumberPickerDialog(context);
        // getSelectedItem returns an entry from this values list, which is why the completion
        // listener casts it to Integer; the descriptions list is the second data argument.
        List<Integer> lovestatusValues = CollectionUtils.toIntegerList(resources.getIntArray(R.array.dialog_love_status_picker_value));
        List<String> lovestatusDescs = Arrays.asList(resources.getStringArray(R.array.dialog_love_status_picker_desc));
        picker.setPickerCount(1);
        picker.setPickerData(0, lovestatusValues, lovestatusDescs);
        picker.setCompleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer selected = (Integer) picker.getSelectedItem(0);
                User user = new User();

                // With no selection, lovestatus 0 is sent, and mergeUserPrefs treats that as
                // unset.
                user.setLovestatus(selected == null ? 0 : selected);
                ((BaseActivity) view).showProgressDialog();
                updateUser(CampusApplication.getInstance().getCurrentUser().getUid(), user);

            }
        });
        picker.show();
    }

    @Override
    public void showBirthdayPicker() {
        Activity activity = (Activity) view;
        // The view is cast before the check, so the method returns early only when view itself is
        // null.
        if (activity == null) {
            return;
        }

        CampusDatePickerDialog picker = new CampusDatePickerDialog(activity);
        picker.setOnCompleteListener(new CampusDatePickerDialog.OnCompleteListener() {
            @Override
            public void onCompleteListener(int year, int month, int day) {
                if ((Activity) view == null) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                // Only year, month and day are set, so the timestamp keeps the hour, minute,
                // second and millisecond of the current moment; Calendar.set takes a zero-based
                // month.
                calendar.set(year, month, day);
                long lBirthday = calendar.getTimeInMillis();
                User user = new User();
                // Stored in seconds: for example, 1,000,000,000,000 ms becomes 1,000,000,000.
                user.setBirthday(lBirthday / 1000);
                ((BaseActivity) view).showProgressDialog();
                // As with the hometown, the refresh flag is set before the update result is known.
                view.isNeedRefreshRecommend(true);
                updateUser(CampusApplication.getInstance().getCurrentUser().getUid(), user);
            }
        });
        picker.show();
    }
}
