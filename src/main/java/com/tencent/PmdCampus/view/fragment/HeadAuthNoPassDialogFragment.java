/*
 * Shows a dialog with the user's cached head image and lets them pick a replacement. Tapping the
 * head or the change icon starts EditHeadActivity for a result, and onActivityResult routes that
 * result to onSelectHead. onSelectHead uploads the chosen file, sends the returned URL to the user
 * service, and only then writes it into the cached remote user. A progress dialog on the host
 * BaseActivity covers the upload; showUpdateMsg ends it with a toast, hides that progress dialog
 * and dismisses this dialog. The host activity is cast to BaseActivity, so it has to be one.
 */
package com.tencent.PmdCampus.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.SafeUtils;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.UploadPhotoResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.EditHeadActivity;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

/**
 * 注册时头像认证未通过时弹框，用于修改头像
 */
public class HeadAuthNoPassDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * 选择头像的请求码
     */
    private static final int REQ_CODE_EDIT_HEAD = 1;
    /**
     * Close, head and change views are bound in onCreateView, and all three send their clicks to
     * onClick.
     */
    private ImageView  mIvClose;
    private RoundImageView mIvHeadicon;
    private ImageView mIvChange;


    /**
     * 处理上传
     */
    private void onSelectHead(int resultCode, Intent intent) {
        // RESULT_OK starts the upload, RESULT_CANCELED does nothing, and any other code shows an
        // error toast in the else branch below.
        if (resultCode == Activity.RESULT_OK) {
            // The edited image's local path comes back from EditHeadActivity under this extra key.
            String headPath = SafeUtils.getStringExtra(intent,
                                                       "com.tencent.campusx.extras.EXTRA_HEAD_PATH");
            ((BaseActivity) getActivity()).showProgressDialog();
            // The chain runs the upload and then the user update on io threads and delivers
            // results on the main thread. The observeOn(io) before flatMap moves the update
            // request off whatever thread the upload emits on. The last observeOn lets the
            // handlers touch views and show toasts.
            UploadUtils.uploadFile(headPath)
                    .observeOn(rx.schedulers.Schedulers.io())
                    .flatMap(new Func1<UploadPhotoResponse, Observable<ResponseBody>>() {
                        @Override
                        public Observable<ResponseBody> call(UploadPhotoResponse uploadPhotoResponse) {
                            Observable<ResponseBody> result;
                            // If the upload URL is empty, or the fragment is already detached from
                            // its activity, the server call is skipped and an error is emitted so
                            // the failure handler runs.
                            if (!TextUtils.isEmpty(uploadPhotoResponse.getUrl()) && getActivity() != null) {
                                // The cached remote user gets the new head only after the server
                                // call succeeds.
                                final User userInfo = UserPref.getRemoteUserInfo(
                                        getActivity());
                                // The activity and URL are captured now because getActivity() can
                                // be null by the time the update response arrives in doOnNext.
                                final Activity activity = getActivity();
                                final String headUrl = uploadPhotoResponse.getUrl();


                                // The update body carries only the new head URL, not the rest of
                                // the cached user.
                                User userUpdate = new User();
                                userUpdate.setHead(uploadPhotoResponse.getUrl());

                                result = CampusApplication.getCampusApplication()
                                        .getRestfulService(UserService.class)
                                        .updateUserInfo(userInfo.getUid(), userUpdate)
                                        .doOnNext(new Action1<ResponseBody>() {
                                            @Override
                                            public void call(ResponseBody responseBody) {
                                                userInfo.setHead(headUrl);
                                                UserPref.setRemoteUserInfo(activity, userInfo);
                                            }
                                        });
                            } else {
                                // This case goes to the failure handler, which shows the failure
                                // message.
                                result = Observable.error(new Exception(""));
                            }

                            return result;
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseBody>() {

                        @Override
                        public void call(ResponseBody updateResponse) {
                            // The response can arrive after the dialog is gone, so the message and
                            // the dismissal run only while the fragment is attached and visible.
                            if (getActivity() != null && isVisible()) {
                                showUpdateMsg("更新成功");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (getActivity() != null && isVisible()) {
                                showUpdateMsg("更新失败");
                            }
                        }
                    });
        } else if (resultCode != Activity.RESULT_CANCELED) {
            showToast(R.string.personal_info_activity_error_select_head);
        }
    }


    private void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }
    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both success and failure end here: a toast, then closing the host's progress dialog opened
     * in onSelectHead, then closing this dialog.
     */
    private void showUpdateMsg(String msg) {
        showToast(msg);
        ((BaseActivity) getActivity()).dismissProgressDialog();
        dismiss();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only REQ_CODE_EDIT_HEAD is handled. The request was started through this fragment's
        // startActivityForResult, so its result is delivered here.
        switch (requestCode) {
            case REQ_CODE_EDIT_HEAD:
                onSelectHead(resultCode, intent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_close:
                StatUtils.trackCustomEvent(getContext(), "REGISTER_PERSONAL_INFO_PHOTO_CLOSE");
                dismiss();
                break;
            case R.id.iv_change:
            case R.id.iv_head_icon:
                // The head image and the change icon both open the picker; the close icon only
                // dismisses.
                doSelectHead();
                StatUtils.trackCustomEvent(getContext(), "REGISTER_PERSONAL_INFO_PHOTO_CAMERA");
                break;

        }
    }
    private void doSelectHead() {
        StatUtils.trackCustomEvent(getContext(), "PERSONAL_INFO_HEADER_SELECT_FROM_ALBUM");
        startActivityForResult(new Intent(getActivity(), EditHeadActivity.class),
                                     REQ_CODE_EDIT_HEAD);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestWindowFeature must run before the dialog's content is set, which is why it
        // happens here, right after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_head_auth_no_pass, container, false);
        mIvClose = (ImageView) view.findViewById(R.id.iv_close);

        mIvHeadicon = (RoundImageView) view.findViewById(R.id.iv_head_icon);
        User userInfo = UserPref.getRemoteUserInfo(
                getActivity());
        // With no cached user or no head URL, the layout's own image stays. Otherwise the cached
        // head loads with the default head as placeholder.
        if(userInfo!=null&& !TextUtils.isEmpty(userInfo.getHead())){
            ImageLoader.loadImage(Glide.with(this), userInfo.getHead(),
                                  R.drawable.ic_head_auth_no_pass_default_head, mIvHeadicon );
        }


        mIvChange = (ImageView) view.findViewById(R.id.iv_change);

        mIvClose.setOnClickListener(this);
        mIvHeadicon.setOnClickListener(this);
        mIvChange.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This is done in onStart, once the dialog window exists, so the dialog fills the
            // screen over a tinted background colour.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                         ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#b3000000")));
        }
    }
}
