/*
 * Lets a user edit a group's notice text and save it to the server. A launcher puts the group uid,
 * ctm, order type and current notice into the intent. onCreate reads them back, binds the editor
 * and its counter, then prefills the editor. Saving sends the trimmed text with those keys through
 * UserSession.reportEvent. A zero result code shows a success toast and closes the screen, while a
 * non-zero async error code shows the server's message.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.uaf.async.AsyncResult;

public class EditGroupNoticeActivity extends AsyncActivity {

    /**
     * Intent extra keys; the launcher and onCreate must use the same keys, or the values fall back
     * to their defaults.
     */
    public static final String UID = "uid";
    public static final String CTM = "ctm";
    //订单类型
    public static final String TYPE = "type";
    //公告内容
    public static final String NOTICE = "notice";

    EditText noticeEditText;
    TextView leftWordCountView;


    private int mType;

    private long groupCtm;
    private String groupUid;
    private String notice = "";

    private TextWatcher watcher = new NoticeTextWatcher(this);



    /**
     * Starts the editor with every value it needs as intent extras; the notice may be null or
     * empty, in which case the editor opens blank.
     */
    public static void lanuchEditGroupNoticiActivity(Context context, String groupUid, long groupCtm, int type, String notice) {
        Intent intent = new Intent(context, EditGroupNoticeActivity.class);
        intent.putExtra(UID, groupUid);
        intent.putExtra(CTM, groupCtm);
        intent.putExtra(TYPE, type);
        intent.putExtra(NOTICE, notice);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubContentView(R.layout.campus_edit_group_chat_notice_activity);


        try {
            groupUid = getIntent().getStringExtra(UID);
            groupCtm = getIntent().getLongExtra(CTM, 0);
            // A missing type extra becomes 100 and a missing ctm becomes 0, while a missing uid or
            // notice stays null.
            mType = getIntent().getIntExtra(TYPE, 100);
            notice = getIntent().getStringExtra(NOTICE);
        } catch (Exception e) {

        }

        // setupView must run before initData, because initData writes into the EditText that
        // setupView looks up.
        setupView();
        initData();
    }

    @Override
    protected void setupView() {
        super.setupView();
        setupFakeActionbar();

        noticeEditText = (EditText) findViewById(R.id.campus_group_chat_more_edit_notict_et);
        // The watcher is attached before initData prefills the text, so it sees the initial notice
        // as well as the user's later edits.
        noticeEditText.addTextChangedListener(watcher);
        leftWordCountView = (TextView) findViewById(R.id.campus_group_chat_more_edit_notict_left_word_tv);
        leftWordCountView.setText("0/100");

    }

    @Override
    protected void initData() {
        super.initData();

        // A null or empty notice leaves the editor blank, so a null extra never reaches setText.
        if (!TextUtils.isEmpty(notice)) {
            noticeEditText.setText("" + notice);
        }
    }



    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();

            this.setFakeActionBarTitle("编辑公告");
            this.setFakeActionbarRightText("保存");
            this.setFakeActionbarRightVisiable(View.VISIBLE);
            // If the layout lacks the fake action bar, the exception is only logged, and setting
            // the title and save action stops at the point where it was thrown.
            this.setFakeActionbarOnRightClickListener(new GroupNoticeActionListener(this));
        } catch (AsyncActivity.ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAsyncCallback(int requestCode, AsyncResult result) {
        super.onAsyncCallback(requestCode, result);

        // Any non-zero error code is shown as the server's message, and the screen stays open so
        // the user can try again.
        if (result.errorCode != 0) {
            showToast(result.errorMessage);
        }
    }

    @Override
    public void onLoadData(ServerResponse response) {
        super.onLoadData(response);
        // Only result code 0 counts as a successful save; it shows a toast and closes the editor,
        // while other codes leave it open.
        if (response.getResultCode() == 0) {
            showToast("更新群公告成功");
            finish();
        }
    }

    /**
     * 保存更改
     */
    final void submitNotice() {
        // Package-private so other classes in this package can trigger the save. The text is
        // trimmed first, so a notice made only of spaces is submitted as an empty string.
        UserSession.reportEvent(
                this,
                this,
                groupUid,
                groupCtm,
                noticeEditText.getText().toString().trim(),
                mType);
    }


}
