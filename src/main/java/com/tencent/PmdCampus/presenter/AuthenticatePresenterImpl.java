/*
 * Drives the authentication form on a UserProfileEditView that must also be an Activity, because
 * permission checks, intents and progress dialogs cast the view directly. Photo capture runs from
 * checkPermissionAndTakePhoto to takePhoto, which has the camera app write to a per-type file.
 * onActivityResult later rebuilds that file path from pendingRequestCode, so both sides must agree
 * on the type. onActivityResult also routes gallery selections, image-detail deletions and school
 * picks back into the view. updateUser posts the form with RxJava off the main thread and reports
 * success, or a parsed HTTP error.
 */
package com.tencent.PmdCampus.presenter;

import okhttp3.ResponseBody;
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
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserCollege;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.view.AuthImgDetailActivity;
import com.tencent.PmdCampus.view.UserProfileEditView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import retrofit2.adapter.rxjava.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AuthenticatePresenterImpl extends BasePresenterImpl<UserProfileEditView> implements AuthenticatePresenter {


    /**
     * Kept from the constructor and used directly for Android calls through casts to Activity and
     * BaseActivity; the Rx callbacks still check isViewAttached() before touching it.
     */
    private UserProfileEditView view;

    /**
     * Type of the photo last sent to the camera; onActivityResult passes it to createImageFile to
     * find where the camera wrote. It starts at 0 and changes only after startActivityForResult
     * returns without throwing.
     */
    private int pendingRequestCode = 0;

    public AuthenticatePresenterImpl(UserProfileEditView view) {
        super();
        this.view = view;
    }

    /**
     * Returns a fixed file per type, or null when BitmapUtil.getSaveImageDir throws; the same type
     * always maps to the same path, so each capture of that type reuses one file.
     */
    public static File createImageFile(int type) {
        File file = null;
        try {
            String saveDir = BitmapUtil.getSaveImageDir();
            // The name is appended straight to the directory string with no separator inserted,
            // e.g. type 2 gives saveDir + "auth2.jpg".
            file = new File(saveDir + "auth" + type + ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public void checkPermissionAndTakePhoto(int type) {
        // Before Android M, permissions are granted at install time, so the camera is launched
        // straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            takePhoto(type);
        } else {
            int permissionCheck = ContextCompat.checkSelfPermission((Activity) view,
                    Manifest.permission.CAMERA);
            // Each missing permission is requested on its own, camera first (request code 200,
            // then 300 for storage); the method returns without a photo, so the photo is taken
            // only on a later call once both are granted.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) view,
                        new String[]{Manifest.permission.CAMERA}, 200);
                return;
            }
            permissionCheck = ContextCompat.checkSelfPermission((Activity) view,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) view,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 300);
            } else {
                takePhoto(type);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on; cancellations and unknown request codes have no
        // effect. Code 333 carries the selected gallery paths, and an empty or missing list is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 333){ //选择相册
            ArrayList<String> mSelectPath = SafeExtras.safeGetStringArrayListExtra(data,
                    "com.tencent.campusx.extras.EXTRA_IMAGE_PATHS");
            if (!CollectionUtils.isEmpty((Collection) mSelectPath)){
                view.addPhoto(mSelectPath);
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == 110){ //拍照
            // The camera returns no path itself, so the file is rebuilt from the type saved in
            // takePhoto; if the directory cannot be resolved now, no photo is added.
            File tempFileImage = createImageFile(pendingRequestCode);
            if (tempFileImage != null){
                view.addOnePhoto(tempFileImage.getAbsolutePath());
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == AuthImgDetailActivity.REQUEST_CODE_FOR_IMG_DETAIL){
            view.removePhoto();
        }else if (requestCode == 145 && resultCode == Activity.RESULT_OK) {
            UserSchool school = (UserSchool) SafeExtras.safeGetParcelableExtra(data,
                    "com.tencent.campusx.extras.EXTRA_SCHOOL");
            UserCollege college = (UserCollege) SafeExtras.safeGetParcelableExtra(data,
                    "com.tencent.campusx.extras.EXTRA_COLLEGE");
            // Missing grade or degree extras come back as 0, so in that case the grade is shown as
            // the string "0".
            int grade = SafeExtras.safeGetIntExtraOrZero(data, "com.tencent.campusx.extras.EXTRA_GRADE");
            int degree = SafeExtras.safeGetIntExtraOrZero(data, "com.tencent.campusx.extras.EXTRA_DEGREE");
            view.initSchool(school);
            view.initCollege(college);
            view.initGrade(String.valueOf(grade), degree);
        }
    }

    /**
     * Shows a progress dialog, then submits the user through UserApi.applyAuth keyed by the
     * current logged-in user's uid rather than any id on the passed user. The call runs on the IO
     * scheduler, results arrive on the main thread, and the subscription joins the base
     * presenter's collection.
     */
    @Override
    public void updateUser(User user) {
        ((BaseActivity)view).showProgressDialog();
        UserApi userApi = CampusApplication.getInstance().getService(UserApi.class);
        getSubscriptions().add(userApi.applyAuth(CampusApplication.getInstance().getCurrentUser().getUid(), user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody responseBodyResponse) {
                                if (isViewAttached()) {
                                    view.onPutSuccess();
                                }

                            }
                        }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (isViewAttached()) {
                            // Only HTTP errors produce a toast, using the parsed message or the
                            // fallback text; other failures just close the dialog.
                            if (e instanceof HttpException) {
                                Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "系统繁忙");
                                getMvpView().showToast(errorPair.second);
                            }
                            ((BaseActivity) view).dismissProgressDialog();
                        }
                    }
                }));
    }

    @Override
    public void loadUserData(String uid) {
        // Reads the cached profile from UserPrefs rather than the network; the view serves as the
        // Activity context for that read.
        view.initUserData(UserPrefs.getUserInfo((Activity) view));
    }

    @Override
    public void takePhoto(int type) {
        File photoFile = createImageFile(type);
        // Guards against an unresolvable save directory by showing a toast instead of launching
        // the camera.
        if (photoFile == null){
            getMvpView().showToast("无法拉起相机，请检查权限");
        }else {
            try {
                Intent intentClick = new Intent();
                intentClick.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intentClick.addCategory(Intent.CATEGORY_DEFAULT);
                Uri uri = Uri.fromFile(createImageFile(type));
                // EXTRA_OUTPUT tells the camera app to write the image to this file URI, which is
                // why onActivityResult can find it at the same path.
                intentClick.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                ((Activity)view).startActivityForResult(intentClick,110);
                // Recorded only once the camera has started; if no camera activity exists, the
                // exception is logged and the previous type is kept.
                pendingRequestCode = type;
            } catch (ActivityNotFoundException e) {
                LogUtils.logException("AuthenticatePresentImpl", e);
            }
        }
    }

}
