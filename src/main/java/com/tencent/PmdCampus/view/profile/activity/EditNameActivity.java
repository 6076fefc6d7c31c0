/*
 * Edits the user's nickname. The current name comes from the starting intent and the encoded uid
 * from the user session. A text watcher measures the name in bytes, caps it at 16, and shows how
 * many units remain as half of the free bytes. The input also carries a byte-length input filter
 * of 16. The save button in the action bar hands off to a separate listener, and when the
 * user-info update callback arrives the trimmed name is returned with a success result.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.ByteLengthFilter;
import com.tencent.uaf.async.AsyncResult;

/**
 * 用途: 编辑名字 <br/>
 */
public class EditNameActivity extends AsyncActivity {

    EditText nameEditText;
    TextView leftNumText;
    String userId;
    String userName;
    public static final String USER_NAME = "user_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolBar().setVisibility(View.GONE);
        setSubContentView(R.layout.igame_personal_info_edit_name_activity);

        setupView();
        setupFakeActionbar();
        initData();
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle("修改昵称");
            setFakeActionbarRightText("保存");
            setFakeActionbarRightVisiable(View.VISIBLE);
            setFakeActionbarOnRightClickListener(new EditNameActionbarListener(this));
        } catch (AsyncActivity.ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupView() {
        super.setupView();
        nameEditText = (EditText) findViewById(R.id.setting_personal_info_edit_name_activity_et_name);
        nameEditText.setFilters(new InputFilter[]{new ByteLengthFilter(16)});
        leftNumText = (TextView) findViewById(R.id.campus_setting_feedback_activity_tv_left_num);
        // The watcher is attached here, before initData sets the starting name, so that setText
        // already runs it and fills in the counter.
        nameEditText.addTextChangedListener(watcher);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(R.string.setting_modify_name_title);
        setTitleButtonVisibility(View.VISIBLE);
        setTitleButtonText(R.string.words_title_save);

        userName = getIntent().getStringExtra(USER_NAME);
        userId = UserSession.getInstance(this).getEncodeUid();
        nameEditText.setText(userName);
        nameEditText.requestFocus();
        nameEditText.setSelection(nameEditText.getText().length());

    }

    @Override
    protected void onResume() {
        super.onResume();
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

        @Override
        public void afterTextChanged(Editable s) {
            StringBuilder builder = new StringBuilder(16);
            int currentLength = 0;
            // Empty text skips the loop, so the counter is first set to the full allowance.
            leftNumText.setText((16 - currentLength) / 2 + getString(R.string.users_info_edit_name_text));
            for (char c : s.toString().toCharArray()) {
                // Each char's byte count comes from String.getBytes with the platform default
                // charset, UTF-8 on Android, so an ASCII letter counts 1 and a common Chinese
                // character counts 3. Example: "ab" is 2 bytes and gives a counter of (16-2)/2 =
                // 7. Adding one Chinese character brings it to 5 bytes and (16-5)/2 = 5 after
                // integer division.
                currentLength += String.valueOf(c).getBytes().length;
                if (currentLength <= 16) {
                    builder.append(c);
                    leftNumText.setText((16 - currentLength) / 2 + getString(R.string.users_info_edit_name_text));
                } else {
                    // 超出16字节
                    showCampusToast(getString(R.string.setting_modify_name_title_max_text) + (16 / 2) + getString(R.string.users_info_edit_name_text));
                    // Setting the text to the part that fit, at most 16 bytes, runs this watcher
                    // again on the shorter text, which refreshes the counter; this loop then stops
                    // and the cursor moves to the end. Example: seven Chinese characters (21
                    // bytes) keep the first five (15 bytes) and leave (16-15)/2 = 0.
                    nameEditText.setText(builder);
                    nameEditText.setSelection(builder.length());
                    break;
                }
            }
        }
    };

    @Override
    public void onUpdateUserInfo(UserDetail user) {
        super.onUpdateUserInfo(user);
        dismissProgressDialog();
        showCampusToast("修改成功");

        Intent intent = new Intent();
        intent.putExtra(USER_NAME, nameEditText.getText().toString().trim());

        setResult(ACTIVITY_RESULT_SUCCESS, intent);
        finish();
    }

    @Override
    public void onAsyncCallback(int cmd, AsyncResult result) {
        dismissProgressDialog();
        // As on the intro screen, 3719 and 91 get alerts, and 91 shows the server's own message.
        // Any other code only dismisses the progress dialog.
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
