/*
 * Lets the user enter a phone number, request a security code for it, and submit the number with
 * the code. A finished change is saved to preferences and returned to the caller. onCreate takes
 * the number from the launching intent or, failing that, from preferences, then builds the views
 * and resumes any resend countdown left from the last request. Requests go out through UserSession
 * with this activity as the callback target, and replies arrive in onGetUserInfo, onUpdateUserInfo
 * or onAsyncCallback, which set the mobileChecking and mobileModified flags. The finish button
 * sends a verify request first and, once mobileModified is set, saves and closes on a later press.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.common.utils.WeakCallbackHandler;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;
import com.tencent.uaf.async.AsyncResult;

/**
 * 验证手机活动
 */
public class CheckMobileActivity extends AsyncActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Extra key used both to read the starting number from the launch intent and to return the
     * entered number in the result intent.
     */
    public static final String KEY_MOBILE = "mobile";

    /**
     * Result extra carrying the trimmed security code when the activity finishes with RESULT_OK.
     */
    public static final String KEY_SECURITY_CODE = "security_code";

    EditText mobileInput;

    EditText securityCodeInput;

    Button finishButton;

    /**
     * Number saved on finish; starts as the intent or preference value and is replaced by each
     * number a code is requested for.
     */
    String mobile;

    private TextView resendView;

    /**
     * Seconds still to show on the resend view; handleMessage shows the value and then decrements
     * it, so a start of 60 displays 60 down to 0 before the view is reset.
     */
    private int countdown;

    /**
     * Receives the countdown ticks through handleMessage and also runs the delayed
     * ModifyMobileSuccessTask; a posted Runnable runs directly and does not reach handleMessage.
     */
    private WeakCallbackHandler countdownHandler = new WeakCallbackHandler(this);
    /**
     * True while a verify request is outstanding; verifyMobile ignores presses until a reply
     * clears it.
     */
    private boolean mobileChecking;
    /**
     * Set only by a successful update reply; decides whether the finish button saves and closes or
     * verifies again.
     */
    private boolean mobileModified;
    /**
     * Kept so onDestroy can dismiss a dialog that is still showing when the activity goes away.
     */
    private TitleMessageDialog errorDialog;

    @Override
    public boolean handleMessage(Message msg) {
        // Each tick shows the current value before decrementing it, and while the value is still
        // zero or more it schedules the next tick one second later; once the value goes negative
        // the resend view is re-enabled instead.
        resendView.setText(String.format(getString (R.string.check_mobile_activity_resend), countdown));
        countdown --;
        if (countdown >= 0) {
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            resetResendButton();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setVisibility(View.GONE);
        mobile = getIntent().getStringExtra(KEY_MOBILE);
        // Falls back to the stored number only when the intent carries no extra; an empty string
        // from the intent is kept as is.
        if (mobile == null) {
            mobile = UserInfoPrefs.getUserMobile(this);
        }
        // setupView must run before initData, because initData may start a countdown that writes
        // to resendView.
        setupView();
        setupFakeActionbar();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (errorDialog != null && errorDialog.isShowing()){
            errorDialog.dismiss();
        }
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle(getString(R.string.check_mobile_activity_title));
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        setSubContentView(R.layout.campus_check_mobile_activity);
        mobileInput = (EditText) ViewUtils.findActivityView(this, R.id.mobile);
        resendView = (TextView) ViewUtils.findActivityView(this, R.id.get_security_code);
        finishButton = (Button) ViewUtils.findActivityView(this, R.id.campus_check_mobile_finish);
        finishButton.setOnClickListener(this);
        securityCodeInput = (EditText) ViewUtils.findActivityView(this, R.id.security_code);
        securityCodeInput.addTextChangedListener(new CheckMobileTextWatcher(this));
        mobileInput.setText(mobile);
    }

    @Override
    protected void initData() {
        super.initData();
        long lastDate = UserInfoPrefs.getLastCheckMobileTime(this);
        // Remaining cooldown in whole seconds since the last code request; for example, a request
        // 15 s ago gives 60 - 15 = 45.
        long cd = 60 - ((System.currentTimeMillis() - lastDate) / 1000);
        // Only a partial cooldown restarts the timer: 60 or more seconds elapsed gives zero or
        // less, and a request in the same second gives exactly 60, and both are skipped.
        if (cd > 0 && cd < 60) {
            startCountdown((int) cd);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_security_code: {
                String mobile = mobileInput.getText().toString();
                // Accepts input of exactly 11 characters only; the characters are not checked for
                // digits here.
                if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                    showSuperToast(R.string.check_mobile_activity_input_mobile, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                    return;
                }
                progressDialog.setMessage(getString(R.string.check_mobile_activity_wait_for_security_code));
                progressDialog.show();
                UserSession.updateNickname(this, this, mobile);
                // Stores the request time so initData can resume the countdown if the activity is
                // recreated within 60 seconds.
                UserInfoPrefs.setLastCheckMobileTime(this, System.currentTimeMillis());
                this.mobile = mobile;
                startCountdown(60);
                break;
            }
            case R.id.campus_check_mobile_finish: {
                // After a successful update reply, the next press saves the mobile field to
                // preferences and returns both trimmed inputs to the caller.
                if (mobileModified) {
                    showSuperToast(R.string.check_mobile_activity_modify_mobile_success, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                    UserInfoPrefs.setUserMobile(this, mobile);
                    setResult(RESULT_OK, new Intent().putExtra(KEY_SECURITY_CODE, ViewUtils.getTrimmedText(securityCodeInput, true)).putExtra(KEY_MOBILE, ViewUtils.getTrimmedText(mobileInput, true)));
                    finish();
                } else {
                    verifyMobile();
                }
                break;
            }
        }

    }

    /**
     * modify mobile success
     */
    @Override
    public void onUpdateUserInfo(UserDetail userDetail) {
        super.onUpdateUserInfo(userDetail);
        mobileChecking = false;
        mobileModified = true;
        // Waits two seconds before running the success task on countdownHandler.
        countdownHandler.postDelayed(new ModifyMobileSuccessTask(this), 2000);
    }

    /**
     * get security_code send to mobile success
     */
    @Override
    public void onGetUserInfo(User user) {
        super.onGetUserInfo(user);
        dismissProgressDialog();
        showSuperToast(R.string.check_mobile_activity_security_code_sent, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
    }

    @Override
    public void onAsyncCallback(int action, AsyncResult result) {
        // The progress dialog is closed for every action, including the actions passed on to the
        // superclass.
        dismissProgressDialog();
        switch (action) {
            // mobile update request
            case 7:
                // A failed update clears both flags so the finish button can send a new verify
                // request; error codes other than 4510 show nothing.
                mobileChecking = false;
                mobileModified = false;
                switch (result.errorCode) {
                    case 4510: {
                        showSuperToast(R.string.check_mobile_activity_error_security_code, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                        break;
                    }
                    default:
                        break;
                }
                break;
            // security code request
            case 14:
                // Codes other than the three below are dropped without feedback, and none of these
                // replies stops the running countdown.
                switch (result.errorCode) {
                    case 4506: {
                        showSuperToast(R.string.check_mobile_activity_error_phone_number, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                        break;
                    }
                    case 4507: {
                        showSuperToast(R.string.check_mobile_activity_error_frequent_request, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                        break;
                    }
                    case 4512: {
                        TitleMessageDialog dialog = new TitleMessageDialog(this);
                        dialog.setTitleText(R.string.check_mobile_activity_dialog_title);
                        dialog.setText(R.string.check_mobile_activity_dialog_text);
                        dialog.setLeftButton(R.string.cancel, new CheckMobileDialogDismissListener(this, dialog));
                        dialog.setRightButton(R.string.ok, new CheckMobileDialogCloseListener(this, dialog));
                        dialog.show();
                        // Stored so onDestroy can dismiss it if it is still showing.
                        errorDialog = dialog;
                        break;
                    }
                }
                break;
            default:
                // Only actions other than 7 and 14 reach the superclass handler.
                super.onAsyncCallback(action, result);
                break;
        }
    }

    final void verifyMobile() {
        // Drops repeat presses while a verify request is outstanding; the flag is cleared in
        // onUpdateUserInfo or on an action 7 reply.
        if (mobileChecking) {
            return;
        }
        mobileChecking = true;
        progressDialog.setMessage(getString(R.string.check_mobile_activity_checking_mobile));
        progressDialog.show();
        User user = new User();
        user.setUid(UserSession.getInstance(this).getEncodeUid());
        user.setMoblie(ViewUtils.getTrimmedText(mobileInput, true));
        // The security code travels in a separate string bundle under the key security_code, next
        // to the user object that holds the encoded uid and the trimmed number.
        UserSession.uploadUserWithExtras(this, this, user, 2, ViewUtils.createStringBundle("security_code", ViewUtils.getTrimmedText(securityCodeInput, true)));
    }

    private void startCountdown(int cd) {
        countdown = cd;
        resendView.setEnabled(false);
        // A zero delay makes the first tick show the starting value at once.
        countdownHandler.sendEmptyMessageDelayed(0, 0);
    }

    private void resetResendButton() {
        // Re-enables the resend view and restores its default label once the countdown runs past
        // zero.
        resendView.setEnabled(true);
        resendView.setText(R.string.check_mobile_activity_get_security_code);
    }
}
