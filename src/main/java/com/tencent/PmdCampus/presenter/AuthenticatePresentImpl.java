/*
 * Drives an identity-verification screen. It gets camera and storage permissions, launches the
 * camera to write a photo into a numbered file, turns activity results into photo, school, college
 * and grade updates on the view, and uploads the edited User through UserService. The
 * constructor's view is cast to Activity and, in doAuthenticate, to BaseActivity, so it must be
 * one. mPhotoNo links a camera launch to its later result.
 */
package com.tencent.PmdCampus.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.comm.utils.SafeUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserCollege;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.view.AuthImgDetailActivity;
import com.tencent.PmdCampus.view.AuthenticateView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action1;

public class AuthenticatePresentImpl extends BasePresenterImpl<AuthenticateView> {
    /**
     * Held separately from the view given to attachView; most calls here go through this field
     * rather than getMvpView().
     */
    private AuthenticateView mAuthenticateView;
    /**
     * Slot index of the last launched camera capture. A later launch overwrites it, so only the
     * most recent capture's file is reported.
     */
    private int mPhotoNo = 0;

    public AuthenticatePresentImpl(AuthenticateView view) {
        mAuthenticateView = view;
    }

    public static final int KEY_REQUEST_TAKE_PHOTO = 0x6e;
    public static final int REQUEST_CODEPERMISSION_CAMERA = 0xc8;
    public static final int REQUEST_CODE_READ_EXTERNAL_STORAGE = 0x12c;

    /**
     * Builds the path by plain concatenation; for example, index 2 gives the save path followed by
     * "auth2.jpg". Returns null only when building the path throws.
     */
    public static File getImageFile(int index) {
        File file = null;
        try {
            file = new File(BitmapUtil.getCampusXSaveImagePath() + "auth" + index + ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Below Android M the camera opens at once. Otherwise the camera permission is checked first,
     * then read-external-storage, and whichever is missing first is requested. Neither request
     * opens the camera or stores photoNo, so the camera starts only on a call made while both are
     * granted.
     */
    public void checkTakePhoto(int photoNo) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            goToTakePhoto(photoNo);
        } else {
            int i = ContextCompat.checkSelfPermission((Activity) mAuthenticateView, Manifest.permission.CAMERA);
            if (i != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mAuthenticateView, new
                        String[]{Manifest.permission.CAMERA}, REQUEST_CODEPERMISSION_CAMERA);
            } else {
                int person = ContextCompat.checkSelfPermission((Activity) mAuthenticateView, android.Manifest
                        .permission.READ_EXTERNAL_STORAGE);
                if (person != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mAuthenticateView, new
                            String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_CODE_READ_EXTERNAL_STORAGE);
                } else {
                    goToTakePhoto(photoNo);
                }
            }
        }
    }

    /**
     * Shows a progress dialog, then sends the user to putUserInfo under the current user's uid.
     * Success calls onPutSuccess. Any error dismisses the dialog, but only an HttpException shows
     * a toast with the message parsed by RegexUtil. Both callbacks do nothing once the view is
     * detached.
     */
    public void doAuthenticate(User user) {
        ((BaseActivity)mAuthenticateView).showProgressDialog();

        UserService userService = CampusApplication.getCampusApplication().getRestfulService(UserService.class);
               getSubscriptions().add(userService
                       .putUserInfo(CampusApplication.getCampusApplication().getCurrentUser().getUid(), user)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Action1<ResponseBody>() {
                           @Override
                           public void call(ResponseBody yResponse) {
                               if (!isViewAttached()) {
                                   return;
                               }
                               mAuthenticateView.onPutSuccess();
                           }
                       }, new Action1<Throwable>() {
                           @Override
                           public void call(Throwable e) {
                               if (!isViewAttached()) {
                                   return;
                               }
                               if (e instanceof HttpException) {
                                   Pair<Long,String> errs= RegexUtil.extractErrCodeMsg(e,"系统繁忙");
                                   getMvpView().showToast(errs.second);
                               }
                               ((BaseActivity) mAuthenticateView).dismissProgressDialog();
                           }
                       }));

    }

    /**
     * Reads the stored remote user info from UserPref and passes it straight to the view, with no
     * network call.
     */
    public void getUserInfo(String id) {
        User user = UserPref.getRemoteUserInfo((Activity) mAuthenticateView);
        mAuthenticateView.initUserData(user);
    }

    public void goToTakePhoto(int photoNo) {
        // getImageFile returns null only if building the path failed, so the user gets a toast
        // instead of a camera with nowhere to write.
        if (getImageFile(photoNo) == null) {
            getMvpView().showToast("无法拉起相机，请检查权限");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // EXTRA_OUTPUT makes the camera app write the full image to this file rather than
            // returning it in the result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getImageFile(photoNo)));
            ((Activity) mAuthenticateView).startActivityForResult(intent, KEY_REQUEST_TAKE_PHOTO);
            // Set only after the launch succeeds, so an ActivityNotFoundException leaves the
            // previous slot index in place.
            mPhotoNo = photoNo;
        } catch (ActivityNotFoundException e) {
            Logger.e(e);
        }
    }

    /**
     * Handles only RESULT_OK results; cancelled results and unknown request codes fall through
     * with no view update.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 333: photos picked, 223: photo deleted, 145: school chosen
        if (resultCode == Activity.RESULT_OK && requestCode == 333) {
            ArrayList<String> result = SafeUtils.getStringArrayListExtra(data,
                    "com.tencent.campusx.extras.EXTRA_IMAGE_PATHS");
            // An empty or missing path list is ignored rather than passed to addPhoto.
            if (!Collects.isEmpty(result)) {
                mAuthenticateView.addPhoto(result);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == KEY_REQUEST_TAKE_PHOTO) {
            // Rebuilds the file from mPhotoNo because the camera wrote to the path it was given;
            // the result Intent is not read here.
            File photo = getImageFile(mPhotoNo);
            if (photo != null)
                mAuthenticateView.addOnePhoto(photo.getAbsolutePath());
        } else if (resultCode == Activity.RESULT_OK && requestCode == AuthImgDetailActivity.REQUEST_CODE_FOR_IMG_DETAIL) {
            mAuthenticateView.removePhoto();
        } else if (requestCode == 145 && resultCode ==
                Activity.RESULT_OK) {
            UserSchool school = (UserSchool) SafeUtils.getParcelableExtra(data,
                    "com.tencent.campusx.extras.EXTRA_SCHOOL");
            UserCollege college = (UserCollege) SafeUtils.getParcelableExtra(data,
                    "com.tencent.campusx.extras.EXTRA_COLLEGE");
            int grade = SafeUtils.getIntExtra(data, "com.tencent.campusx.extras.EXTRA_GRADE");
            int spin_degree = SafeUtils.getIntExtra(data, "com.tencent.campusx.extras.EXTRA_DEGREE");
            mAuthenticateView.initSchool(school);
            mAuthenticateView.initCollege(college);
            // Grade is passed as its decimal string, so 3 becomes "3", together with the degree
            // value read from the same Intent.
            mAuthenticateView.initGrade(String.valueOf(grade), spin_degree);
        }
    }
}
