/*
 * Registration step where the user sets an avatar, a name and a gender. When the view is created,
 * setupView wires the widgets, getUserInfoByWxOrQQ fetches the QQ or WeChat profile chosen by the
 * stored login type, stores it in UserPrefs and prefills the fields through initData, and the
 * invite-code row is hidden. Changes to the name or avatar re-run setViewPagerSlideStatus, which
 * tells the hosting PersonalInfoActivity whether paging onward is allowed. The avatar is edited in
 * HeaderDetailActivity and returned in onActivityResult; check validates the inputs and
 * saveRegisterInfo writes them into the stored User.
 */
package com.tencent.PmdCampus.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.QqUserInfoService;
import com.tencent.PmdCampus.api.WechatApi;
import com.tencent.PmdCampus.comm.config.AppConfig;
import com.tencent.PmdCampus.comm.pref.InviteChoicePref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.StringValidator;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.InviteActResponse;
import com.tencent.PmdCampus.model.InviteResponse;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.QQGetUserInfoResponse;
import com.tencent.PmdCampus.model.UploadPhotoResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.WXUserInfoResponse;
import com.tencent.PmdCampus.presenter.InvitePresenter;
import com.tencent.PmdCampus.presenter.InvitePresenterImpl;
import com.tencent.PmdCampus.view.HeaderDetailActivity;
import com.tencent.PmdCampus.view.PersonalInfoActivity;

import rx.Observer;

public class PersonalInfoFragment extends BaseFragment implements
        View.OnClickListener,InvitePresenter.InviteView{
    private static final String TAG = "PersonalInfoFragment";
    /**
     * Request code for HeaderDetailActivity; onActivityResult only handles results carrying this
     * code.
     */
    public static final int REQ_CODE_EDIT_HEAD = 9999;
    public static final String RESULT_DATA_HEADER = "result_data_header";
    /**
     * Extra key under which the edited User parcel is read back in onActivityResult.
     */
    public static final String RESULT_DATA_USER = "result_data_user";

    private RadioButton mCbMale;
    private RadioButton mCbFemale;
    private EditText mEtName;

    private EditText mEtInvate;
    private TextView mEtInvateHint;
    private ImageView mEtInvateUnderLine;


    private RoundImageView mIvHeadIcon;

    private RelativeLayout mRlRoot;

    /**
     * Full avatar URL, set from the third-party profile, the re-upload in initData, the upload
     * observer or HeaderDetailActivity's result; the upload and result paths display a 270x270
     * crop while this keeps the uncropped URL.
     */
    private String userHeaderUrl;
    /**
     * Dynamic avatar URL; only HeaderDetailActivity's result sets it, and it is sent back to that
     * activity on each edit and saved by saveRegisterInfo.
     */
    private String userVideoUrl;

    private TextView mTvBirthAndHome;

    private InvitePresenter mInviteCodePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The presenter is created for each view and detached in onDestroyView, pairing with this
        // attach.
        mInviteCodePresenter = new InvitePresenterImpl(this);
        mInviteCodePresenter.attachView(this);
        return inflater.inflate(R.layout.fragment_personal_info, container,
                false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupView must run first, because the profile callbacks and hideInvite all use the
        // widget fields it assigns.
        setupView(view);
        getUserInfoByWxOrQQ();

        hideInvite();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInviteCodePresenter.detachView();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Focus and the soft keyboard are requested again on every resume.
        openKeyBoard();
    }

    private void setupView(View rootView) {
        Log.e(TAG, "setupView() called with: " + "view = [" + rootView + "]");

        mRlRoot = (RelativeLayout) rootView.findViewById(R.id.rl_root);

        mIvHeadIcon = (RoundImageView) rootView.findViewById(R.id.iv_head_icon);
        mImgSelectPhoto = (ImageView) rootView.findViewById(R.id.img_edit_head_selector);


        mCbMale = (RadioButton) rootView.findViewById(R.id.rb_male);
        mCbFemale = (RadioButton) rootView.findViewById(R.id.cb_female);
        mCbMale.setOnClickListener(this);
        mCbFemale.setOnClickListener(this);

        mEtName = (EditText) rootView.findViewById(R.id.et_name);


        mEtInvate = (EditText) rootView.findViewById(R.id.ed_invate);
        mEtInvateHint = (TextView) rootView.findViewById(R.id.tv_invate_hint);
        mEtInvateUnderLine = (ImageView) rootView.findViewById(R.id.iv_invate_underline);


        mTvBirthAndHome = (TextView) rootView.findViewById(R.id.tv_birthday_and_hometown);
        // INVISIBLE keeps the row's space in the layout while it waits for a name and an avatar.
        mTvBirthAndHome.setVisibility(View.INVISIBLE);

        mRlRoot.setOnClickListener(this);
        mImgSelectPhoto.setOnClickListener(this);
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit, including setText from initData, re-evaluates whether the host may
                // page onward.
                setViewPagerSlideStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTvBirthAndHome.setOnClickListener(this);

        mEtInvate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is written straight to InviteChoicePref with the application
                // context, so the stored value follows the field without a separate save step.
                InviteChoicePref.setInviteId(CampusApplication.getAppContext(), s.toString());
            }
        });

    }

    /**
     * Returns false without a toast when the view was never created, and with a toast when no
     * avatar URL is set. The trimmed name is then checked against a limit of 20: codes 2, 3 and 1
     * show the too-long, empty and character-set messages and return false, and any other code
     * sets pass to true.
     */
    public boolean check() {
        boolean pass = false;
        if (mIvHeadIcon == null) {
            return pass;
        } else {
            if (TextUtils.isEmpty(mIvHeadIcon.getImageUrl())) {
                showToast("未设置头像");
                return pass;
            }
        }

        int failInfo = StringValidator.checkTextLength(mEtName.getText()
                .toString().trim(), 20);

        if (failInfo == 2) {

            showToast("名字不能超过10个汉字或20个字符");
        } else if (failInfo == 3) {
            showToast("名字不能为空");
        } else if (failInfo == 1) {
            showToast("只支持中英文和数字哦");
        } else {
            pass = true;
        }
        return pass;


    }

    private void doSelectHead() {
        // Opens HeaderDetailActivity in register mode with its edit dialog shown, passing the
        // current photo and video URLs; the result returns to onActivityResult under
        // REQ_CODE_EDIT_HEAD.
        StatHelper.trackCustomEvent(getContext(), "REGISTE_PAGE_CLICK_DYMIC_HEADER");
        Intent i = new Intent(getActivity(), HeaderDetailActivity.class);
        i.putExtra("intent_data_show_edit_header_dialog", true);
        i.putExtra("intent_data_photo_url", userHeaderUrl);
        i.putExtra("intent_data_vedio_url", userVideoUrl);
        i.putExtra("intent_data_is_register", true);

        startActivityForResult(i, REQ_CODE_EDIT_HEAD);
    }

    public void saveRegisterInfo() {
        // Loads the stored User and overwrites only name, gender, both avatar URLs and the
        // registration-state class name, so other stored fields are kept. Gender comes from
        // mGender, which stays 0 if setGender never ran.
        User userInfo = UserPrefs.getUserInfo(CampusApplication.getAppContext());
        userInfo.setName(mEtName.getText().toString().trim());
        userInfo.setGender(getGender());
        userInfo.setHead(userHeaderUrl);
        userInfo.setDynamichead(userVideoUrl);
        userInfo.setRegisteStateClassName("PersonalInfoActivity");
        UserPrefs.setUserInfo(CampusApplication.getAppContext(), userInfo);

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_EDIT_HEAD:
                // A result without data leaves the avatar as it was; a missing User parcel
                // likewise changes nothing.
                if (data == null) {
                    return;
                }
                User userInfo = (User) data.getParcelableExtra(RESULT_DATA_USER);
                if (userInfo != null) {
                    userHeaderUrl = userInfo.getHead();
                    userVideoUrl = userInfo.getDynamichead();
                    // The view shows a 270x270 crop while userHeaderUrl keeps the full URL, then
                    // paging is re-evaluated because an avatar may now exist.
                    mIvHeadIcon.setImageUrl(ImageUrlUtils.toCropUrl(userHeaderUrl, 270, 270));
                    setViewPagerSlideStatus();
                }
                break;
        }

    }

    public String getName() {
        // Trimmed, matching what check validates and saveRegisterInfo stores.
        return mEtName.getText().toString().trim();
    }

    private int getGender() {
        return mGender;
    }

    /**
     * 0 until setGender runs, then 1 for male or 2 for female.
     */
    private int mGender;
    private ImageView mImgSelectPhoto;

    private void onSelectHead(int resultCode, Intent data) {
        // On RESULT_OK the picked file path is uploaded while the host's progress dialog shows,
        // and mObserver handles the response; a cancel does nothing and any other code shows an
        // error toast. The host must be a BaseActivity for the cast.
        if (resultCode == Activity.RESULT_OK) {
            String head_path = SafeExtras.safeGetStringExtra(data, "com.tencent.campusx.extras.EXTRA_HEAD_PATH");
            ((BaseActivity)getActivity()).showProgressDialog();
            UploadUtils.uploadFile(head_path).subscribe(mObserver);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            return;
        } else {
            showToast(R.string.personal_info_activity_error_select_head);
        }

    }

    /**
     * Upload callbacks arrive after asynchronous work, so both skip UI updates when the fragment
     * is detached or has no activity.
     */
    Observer<UploadPhotoResponse> mObserver = new Observer<UploadPhotoResponse>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (isDetached() || (getActivity() == null)) {

            } else {
                showToast("上传头像失败，请重新选择头像上传");
                if (getActivity() != null && getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).dismissProgressDialog();
                }
            }
        }

        @Override
        public void onNext(UploadPhotoResponse response) {
            if (isDetached() || (getActivity() == null)) {

            } else {
                // Unlike the other fields, the new avatar URL is written to UserPrefs here at once
                // rather than waiting for saveRegisterInfo.
                userHeaderUrl = response.getUrl();
                mIvHeadIcon.setImageUrl(ImageUrlUtils.toCropUrl(userHeaderUrl, 270, 270));
                User userInfo = UserPrefs.getUserInfo(getActivity());
                userInfo.setHead(response.getUrl());
                UserPrefs.setUserInfo(getActivity(), userInfo);

                ((BaseActivity) getActivity()).dismissProgressDialog();
                setViewPagerSlideStatus();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The radio buttons map to gender codes 1 and 2; the birthday row only records a stat
            // event.
            case R.id.rb_male:
                setGender(1);
                break;
            case R.id.cb_female:
                setGender(2);
                break;
            case R.id.img_edit_head_selector:
                doSelectHead();
                break;
            case R.id.tv_birthday_and_hometown:
                StatHelper.trackEndEvent(getContext(), "REGISTER_EDIT_BIRTHDAT_HOMETOWN");
                break;
            default:
                break;
        }
    }

    private void setGender(int gender) {
        // Any value other than 2 becomes 1 and checks the male button; for example initData
        // passing a stored gender of 0 ends up male. Each call, programmatic ones included,
        // records a stat event.
        StatHelper.trackCustomEvent(getContext(), "REGISTER_CHOOSE_GENDER");
        if (gender == 2) {
            mGender = 2;
            mCbFemale.setChecked(true);
        } else {
            mGender = 1;
            mCbMale.setChecked(true);
        }
    }



    private void getUserInfoByWxOrQQ(){
        LocalUserInfo localUserInfo = UserPrefs.getLocalUserInfo(CampusApplication.getAppContext());
        // Login type "1" selects QQ and any other value WeChat. The request runs on the io
        // scheduler and its callbacks on the main thread, where the views may be touched.
        if (TextUtils.equals(localUserInfo.getLoginType(),"1")) {
            CampusApplication.getInstance().getService(QqUserInfoService.class)
                    .getQqUserInfo(AppConfig.qqUserInfoUrl,localUserInfo.getAccesstoken(),localUserInfo.getUid(),"YOUR_QQ_APP_ID")
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<QQGetUserInfoResponse>() {
                        @Override
                        public void call(QQGetUserInfoResponse response) {
                            // The response can arrive after the fragment is gone, so the stored
                            // user and the fields are updated only while attached to an activity.
                            if (getActivity() != null && !isDetached()) {
                                User userInfo = UserPrefs.getUserInfo(CampusApplication.getAppContext());
                                userInfo.setHead(response.getFigureurl_qq_2());
                                userInfo.setName(response.getNickname());
                                // QQ returns gender as text: 男 maps to 1, 女 to 2, and anything
                                // else leaves the stored gender unchanged.
                                if ("男".equals(response.getGender())){
                                    userInfo.setGender(1);
                                }else if ("女".equals(response.getGender())){
                                    userInfo.setGender(2);
                                }
                                UserPrefs.setUserInfo(CampusApplication.getAppContext(), userInfo);
                                // initData reads back the User just stored, so storing must come
                                // first.
                                initData();
                            }
                        }
                    }, new rx.functions.Action1<Throwable>() {

                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.logException(TAG, throwable);
                            if (getActivity() != null && isDetached()) {

                            }
                        }
                    });

        }else {
            CampusApplication.getInstance().getService(WechatApi.class)
                    .getWechatUserInfo(AppConfig.userInfoUrl,localUserInfo.getAccesstoken(),localUserInfo.getUid())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<WXUserInfoResponse>() {
                        @Override
                        public void call(WXUserInfoResponse response) {
                            if (getActivity() != null && !isDetached()) {
                                User userInfo = UserPrefs.getUserInfo(CampusApplication.getAppContext());
                                userInfo.setHead(response.getHeadimgurl());
                                userInfo.setName(response.getNickname());
                                // WeChat's numeric sex is stored as given; setGender later turns
                                // any value other than 2 into 1.
                                userInfo.setGender(response.getSex());
                                UserPrefs.setUserInfo(CampusApplication.getAppContext(), userInfo);
                                initData();
                            }
                        }
                    }, new rx.functions.Action1<Throwable>() {

                        @Override
                        public void call(Throwable throwable) {
                            // Failures are only logged; the fields stay as setupView left them for
                            // the user to fill in.
                            LogUtils.logException(TAG, throwable);
                        }
                    });
        }
    }

    private void initData() {
        // Reads through getActivity() without a null check, so callers must have checked the
        // activity first, as both profile callbacks do.
        User userInfo = UserPrefs.getUserInfo(getActivity());
        // setText fires the name watcher, so paging is re-evaluated here as well.
        mEtName.setText(userInfo.getName());
        setGender(userInfo.getGender());
        if (!TextUtils.isEmpty(userInfo.getHead())){
            mIvHeadIcon.setImageUrl(userInfo.getHead());
            userHeaderUrl = userInfo.getHead();
            final String externalHeaderUrl = userHeaderUrl;
            // The third-party avatar URL is uploaded again. userHeaderUrl holds the external URL
            // until the upload succeeds and is then replaced, unless the user has picked another
            // avatar meanwhile; on failure the external URL remains.
            UploadUtils.uploadFromUrl(userHeaderUrl).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<UploadPhotoResponse>() {
                @Override
                public void call(UploadPhotoResponse response) {
                    if (getActivity() != null && TextUtils.equals(userHeaderUrl, externalHeaderUrl)) {
                        userHeaderUrl = response.getUrl();
                    }
                }
            }, new rx.functions.Action1<Throwable>() {

                @Override
                public void call(Throwable throwable) {

                }
            });
        }

    }

    private void setViewPagerSlideStatus() {
        // Paging onward needs a non-blank trimmed name and a non-empty avatar URL; for example a
        // name of "  " trims to length 0 and keeps paging off. The host must be a
        // PersonalInfoActivity for the cast.
        if (mEtName.getText().toString().trim().length() > 0 && !TextUtils.isEmpty(mIvHeadIcon.getImageUrl())) {
            mTvBirthAndHome.setVisibility(View.VISIBLE);
            ((PersonalInfoActivity) getActivity()).setViewPagerCanSilde(true);
        } else {
            mTvBirthAndHome.setVisibility(View.INVISIBLE);
            ((PersonalInfoActivity) getActivity()).setViewPagerCanSilde(false);
        }
    }

    private void openKeyBoard() {

        mEtName.setFocusable(true);
        mEtName.setFocusableInTouchMode(true);
        mEtName.requestFocus();
        // The keyboard request is posted 200 ms later to the EditText's queue, so it runs after
        // the current resume pass instead of inside it.
        mEtName.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mEtName.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Passing 0 as the flags requests the keyboard without the implicit or forced
                // options.
                inputManager.showSoftInput(mEtName, 0);
            }
        }, 200);
    }

    private void hideInvite(){
        // GONE removes the hint, field and underline from the layout, so the invite input cannot
        // be edited.
        mEtInvateHint.setVisibility(View.GONE);
        mEtInvate.setVisibility(View.GONE);
        mEtInvateUnderLine.setVisibility(View.GONE);
    }


    @Override
    public void onOperError(long errorCode, String errorString) {

    }

    @Override
    public void onGetInviteCode(InviteResponse response) {
    }

    @Override
    public void onGetActState(InviteActResponse response) {
        if (response != null){
            boolean hasActEnd = response.isAct_end();
           if (hasActEnd){}
        }
    }

    @Override
    public void validSuccess(InviteResponse response) {

    }
}
