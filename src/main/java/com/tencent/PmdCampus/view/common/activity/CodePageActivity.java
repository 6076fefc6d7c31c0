/*
 * Shows a picture code for an account and lets the user type it in, submit it, or ask for a new
 * picture, all through the login helper held by LoginActivity. onResume points that helper's
 * listener at this screen and draws the picture and prompt from the intent extras. The listener's
 * answers drive the rest. A wrong code (ret 2) swaps in the helper's latest picture and keeps the
 * screen open. Any other ret finishes the screen with ret as the result code and the account and
 * ErrMsg as extras.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.DialogUtils;
import com.tencent.PmdCampus.view.IGameBaseActivity;
import com.tencent.igame.widget.IgameEditText;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.t;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

public class CodePageActivity extends IGameBaseActivity {
    ImageView mIvCode;
    private TextView mTvRefresh;
    /** 输入校验码 */
    IgameEditText mEtInput;
    private Button mBtnSubmit;
    TextView mTvPrompt;
    String account;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubContentView(R.layout.igame_pre_codepage_activity);
        setTitle(R.string.pre_codepage_activity_title);
        setupView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on each resume, so the helper's answers come to this screen
        // while it is in front.
        LoginActivity.mLoginHelper.SetListener(mListener);
        Bundle b = new Bundle();
        b = getIntent().getExtras();
        // Extras are read again on every resume, so the picture goes back to the intent's CODE
        // bytes, which hold the latest picture. CODE is required, because data.length is read
        // without a null check.
        account = b.getString("ACCOUNT");
        String prompt = b.getString("PROMPT");
        if ( null != prompt && prompt.length() > 0 )
            mTvPrompt.setText(prompt);
        byte[] data = b.getByteArray("CODE");
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        mIvCode.setImageBitmap(bmp);
    }

    @Override
    protected void setupView() {
        super.setupView();
        mIvCode = (ImageView) findViewById(R.id.pre_codepage_activity_iv_code);
        mTvRefresh  = (TextView) findViewById(R.id.pre_codepage_activity_tv_refresh);
        mTvRefresh.setOnClickListener(onClick);
        mEtInput    = (IgameEditText) findViewById(R.id.pre_codepage_activity_et_inputCode);
        mBtnSubmit  = (Button) findViewById(R.id.pre_codepage_activity_btn_submit);
        mBtnSubmit.setOnClickListener(onClick);
        mTvPrompt   = (TextView) findViewById(R.id.pre_codepage_activity_tv_prompt);
    }

    private View.OnClickListener onClick = new View.OnClickListener() {

        // One WUserSigInfo is made per listener object and is passed to both the refresh and the
        // submit calls for as long as the screen lives.
        WUserSigInfo sigInfo = new WUserSigInfo();
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pre_codepage_activity_tv_refresh:
                    LoginActivity.mLoginHelper.RefreshPictureData(account, sigInfo);
                    break;
                case R.id.pre_codepage_activity_btn_submit:
                    // The typed text goes to the helper as bytes in the platform default charset.
                    // The answer arrives later in OnCheckPictureAndGetSt, not here.
                    LoginActivity.mLoginHelper.CheckPictureAndGetSt(account,
                            mEtInput.getText().toString().getBytes(), sigInfo);
                    break;

                default:
                    break;
            }
        }
    };

    t mListener = new t() {

        @Override
        public void OnCheckPictureAndGetSt(String uin, byte[] code,
                WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
            if (ret == 2) {//验证码错误，刷新图片
                // The error dialog and the clearing of the input happen only when the helper has a
                // new picture. If it has none, the screen stays as it was and shows no message.
                if (showLatestPicture(uin)) {
                    DialogUtils.showDialog(CodePageActivity.this, getString(R.string.pre_codepage_activity_input_error));
                    CodePageActivity.this.mEtInput.setText("");
                }
            } else {
                util.LOGI("time_difference:" + LoginActivity.mLoginHelper.GetTimeDifference());
                // Every ret other than 2, success or failure, ends here. The caller reads ret as
                // the result code and gets the ACCOUNT and ERRMSG extras.
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("ACCOUNT", uin);
                b.putParcelable("ERRMSG", errMsg);
                intent.putExtras(b);
                CodePageActivity.this.setResult(ret, intent);
                CodePageActivity.this.finish();
            }
        }

        @Override
        public void OnRefreshPictureData(String uin, WUserSigInfo userSigInfo,
                byte[] picture, int ret, ErrMsg errMsg) {
            // A failed refresh leaves the old picture on screen.
            if (ret == 0) {
                showLatestPicture(uin);
            }
        }
    };

    /**
     * Shows the login helper's current picture and prompt for uin and stores both in the intent,
     * so onResume shows them again. An empty prompt keeps the text already shown. With no picture
     * nothing changes and false is returned.
     */
    private boolean showLatestPicture(String uin) {
        byte[] data = LoginActivity.mLoginHelper.GetPictureData(uin);
        if ( null == data ) {
            return false;
        }
        String tips = LoginActivity.mLoginHelper.GetPicturePromptValue(uin);
        if ( null != tips && tips.length() > 0 )
            mTvPrompt.setText(tips);

        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        mIvCode.setImageBitmap(bmp);
        getIntent().putExtra("CODE", data);
        getIntent().putExtra("PROMPT", tips);
        return true;
    }
}
