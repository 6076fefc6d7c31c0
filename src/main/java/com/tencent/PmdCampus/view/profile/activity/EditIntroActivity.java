/*
 * Edits the user's short self-introduction. The current text arrives in the starting intent and is
 * placed in the input with the cursor at its end, and a counter shows its length out of 20. The
 * action bar's right button, labelled save, hands off to a separate listener. When the user-info
 * update callback arrives, the trimmed text is returned with a success result and the screen
 * closes. Failed calls dismiss the progress dialog and show an alert for two specific error codes.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.uaf.async.AsyncResult;

/**
 * 用途: 编辑个人简介 <br/>
 */
public class EditIntroActivity extends AsyncActivity {

    public static final String USER_SIGNATURE = "user_signature";
    EditText introEditText;
    TextView leftNumText;
    String signature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolBar().setVisibility(View.GONE);
        setSubContentView(R.layout.igame_personal_info_edit_intro_activity);

        setupView();
        setupFakeActionbar();
        initData();
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle("简介");
            setFakeActionbarRightText("保存");
            setFakeActionbarRightVisiable(View.VISIBLE);
            setFakeActionbarOnRightClickListener(new EditIntroActionbarListener(this));
        } catch (AsyncActivity.ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setupView() {
        super.setupView();
        introEditText = (EditText) findViewById(R.id.personal_info_edit_intro_activity_et_intro);
        leftNumText = (TextView) findViewById(R.id.personal_info_edit_intro_activity_tv_left_num);
    }

    @Override
    public void initData() {
        setTitle("简介");
        setTitleButtonVisibility(View.VISIBLE);
        setTitleButtonText(R.string.words_title_save);
        setTitleButtonTextColor(getResources().getColor(R.color.campus_text_white_color));
        signature = getIntent().getStringExtra(USER_SIGNATURE);
        introEditText.setText(signature);
        introEditText.requestFocus();
        // The signature extra must be present, since its length sets both the cursor position and
        // the starting counter; a 7-character intro, for example, shows "7/20".
        introEditText.setSelection(signature.length());
        leftNumText.setText(signature.length() + "/20");
        introEditText.addTextChangedListener(watcher);
    }

    @Override
    protected void onPressLeft() {
        // The cancel result is set before the press is handed to the base class.
        setResult(ACTIVITY_RESULT_CANCEL);
        super.onPressLeft();
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Counts the characters of the whole text. At 21 or more a toast is shown and the method
        // returns before the counter is updated, so the counter keeps its last value under the
        // limit and the text is left as typed.
        @Override
        public void afterTextChanged(Editable s) {
            if (introEditText.getText().length() > 20) {
                showCampusToast("最多20个字符");
                return;
            }
            leftNumText.setText(introEditText.getText().length()
                    + "/20");
        }
    };

    @Override
    public void onUpdateUserInfo(UserDetail user) {
        super.onUpdateUserInfo(user);
        dismissProgressDialog();
        showCampusToast("修改成功");

        Intent intent = new Intent();
        intent.putExtra(USER_SIGNATURE, introEditText.getText().toString().trim());

        setResult(ACTIVITY_RESULT_SUCCESS, intent);
        finish();
    }

    @Override
    public void onAsyncCallback(int cmd, AsyncResult result) {
        dismissProgressDialog();
        // Only errors 3719 and 91 get an alert, and 91 shows the server's own message; any other
        // code only dismisses the dialog. This override does not call the base callback.
        switch (result.errorCode) {
            case 3719:
                //非法字符
                showSuperToast("名字不能包含非法字符", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                break;
            case 91:
                showSuperToast(result.errorMessage, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                break;
        }
    }
}
