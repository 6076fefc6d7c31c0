/*
 * Binds a new mobile number to the current user through an SMS verification code. Two text
 * watchers gate the buttons. Get-code needs at least 11 characters and no running countdown, and
 * submit needs a code of at least 4 characters plus such a number. Requesting a code starts a
 * 60-second CodeCountDownTimer and calls VerifyCodePresenter, and a failed request unlocks the
 * timer at once. Submitting stores a Code in the code field, which onBindMobile reads on success
 * to update the user in memory and in prefs before returning RESULT_OK.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.MobileBoundEvent;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.Code;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.VerifyCodePresenter;
import com.tencent.PmdCampus.presenter.VerifyCodePresenterImpl;

/**
 * 绑定手机号
 */
public class BindMobileActivity extends BaseActivity implements View.OnClickListener,
        VerifyCodePresenter.VerifyCodeView {
    /**
     * Bundle keys that carry the typed number and code across activity recreation.
     */
    public static final String EXTRA_NUMBER_TEXT = "extra_number_text";
    public static final String EXTRA_CODE_TEXT = "extra_code_text";
    private EditText mobileEdit;
    private EditText codeEdit;
    private TextView getCodeButton;
    private TextView postButton;
    private CodeCountDownTimer countDownTimer;

    private VerifyCodePresenter presenter;
    /**
     * Set only when submit is clicked; onBindMobile reads its mobile, so a successful bind
     * callback relies on a submit having come first.
     */
    private Code code;

    /** 是否在倒计时中，true-表示在倒计时中中，false-表示已经冷却完毕 */
    private boolean counting;

    /**
     * Must run after setContentView, because findViewById needs the inflated layout.
     */
    private void initViews() {
        mobileEdit = (EditText) findViewById(R.id.et_number);
        codeEdit = (EditText) findViewById(R.id.et_verification_code);
        getCodeButton = (TextView) findViewById(R.id.tv_go_verification_code);
        postButton = (TextView) findViewById(R.id.tv_post);
        //发送验证码后，60秒时间去接收短信
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
    }

    private void setListeners() {
        // Both buttons start disabled until the watchers see valid input.
        getCodeButton.setEnabled(false);
        postButton.setEnabled(false);
        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // counting keeps the button locked during a countdown even when the number becomes
                // long enough; onFinish reevaluates it later.
                if (!counting && s.length() >= 11) {
                    getCodeButton.setEnabled(true);
                } else {
                    getCodeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: code "1234" with an 11-digit number enables submit, while "123" or a
                // 10-digit number disables it.
                if (s.length() >= 4
                        && mobileEdit.getText().toString().trim().length() >= 11) {
                    postButton.setEnabled(true);
                } else {
                    postButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getCodeButton.setOnClickListener(this);
        postButton.setOnClickListener(this);
    }

    public static void launchMe(Context context) {
        context.startActivity(new Intent(context, BindMobileActivity.class));
    }

    @Override
    public void onBindMobile(boolean success) {

        if (success) {
            // Updates the in-memory current user and the saved UserPrefs copy, so both report the
            // same number.
            CampusApplication.getInstance().getCurrentUser().setMobile(code.getMobile());
            User user = UserPrefs.getUserInfo(CampusApplication.getAppContext());
            user.setMobile(code.getMobile());
            UserPrefs.setUserInfo(CampusApplication.getAppContext(), user);
            // The contacts screen is started before this activity finishes and the
            // MobileBoundEvent is posted.
            PhoneContactsActivity.luanchMe(this);
            setResult(Activity.RESULT_OK);
            finish();
            // 绑定手机成功发送一个小广播
            EventBus.getInstance().post(new MobileBoundEvent());
        } else {
            showToast("绑定失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_verification_code:
                // Compares the trimmed input with the already bound number; on a match it only
                // shows a toast, with no timer and no request.
                if (TextUtils.equals(mobileEdit.getText().toString().trim(),
                        CampusApplication.getInstance().getCurrentUser().getMobile())) {
                    showToast("手机号码与已绑定的相同");
                } else {
                    // The timer starts before the request, so the button locks at once; onGetCode
                    // unlocks it if the request fails.
                    countDownTimer.start();
                    presenter.getCode(mobileEdit.getText().toString().trim());
                }
                break;
            case R.id.tv_post:
                code = new Code();
                code.setMobile(mobileEdit.getText().toString().trim());
                code.setCode(codeEdit.getText().toString().trim());
                presenter.bindMobile(code);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_number);
        presenter = new VerifyCodePresenterImpl(this);
        presenter.attachView(this);
        // Views are looked up first, because setListeners uses the fields that initViews fills.
        initViews();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also cancels the timer so no countdown callbacks touch the views after destruction.
        presenter.detachView();
        countDownTimer.cancel();
    }

    @Override
    public void onGetCode(boolean success) {
        //如果验证码获取失败，则解锁倒计时
        if (!success) {
            countDownTimer.cancel();
            // onFinish is called directly because CountDownTimer.cancel does not invoke it; this
            // clears counting, restores the label and reevaluates the button.
            countDownTimer.onFinish();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The null checks guard the fields, which onCreate has normally set by the time restore
        // runs.
        if (mobileEdit != null) {
            mobileEdit.setText(savedInstanceState.getString(EXTRA_NUMBER_TEXT));
        }
        if (codeEdit != null) {
            codeEdit.setText(savedInstanceState.getString(EXTRA_CODE_TEXT));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_NUMBER_TEXT, mobileEdit.getText().toString().trim());
        outState.putString(EXTRA_CODE_TEXT, codeEdit.getText().toString().trim());
    }

    /**
     * An inner class, so its callbacks can change the activity's counting flag and buttons
     * directly.
     */
    class CodeCountDownTimer extends CountDownTimer {

        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            counting = false;
            getCodeButton.setText("获取验证码");
            // After cooldown the button is enabled again only if the number field still holds at
            // least 11 characters.
            if (mobileEdit.length() >= 11) {
                getCodeButton.setEnabled(true);
            } else {
                getCodeButton.setEnabled(false);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            counting = true;
            getCodeButton.setEnabled(false);
            // Shows whole seconds left, truncated by integer division; for example, 59400 ms
            // displays as "59s".
            getCodeButton.setText(String.valueOf(millisUntilFinished / 1000
                    + "s"));
        }
    }

}
