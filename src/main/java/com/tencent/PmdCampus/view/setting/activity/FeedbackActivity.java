/*
 * Collects free-text feedback, checks it, and sends it through UpgradeHelper, then closes the
 * screen once the reply reports success. The posting flag is set in submitFeedback and cleared by
 * any async reply, so the post button cannot send a second request while one is in flight. The
 * back key and the left action-bar button both go through onPressLeft, which asks before
 * discarding non-blank text.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.update.UpgradeHelper;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.widget.MessageDialog;
import com.tencent.uaf.async.AsyncResult;

public class FeedbackActivity extends AsyncActivity implements View.OnClickListener {

    EditText mEtContent;

    TextView leftNumView;

    Button postButton;

    // fields
    boolean posting = false;

    private TextWatcher watcher = new FeedbackTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setVisibility(View.GONE);
        setSubContentView(R.layout.igame_setting_feedback_activity);
        setNeedLogin(false);
        setupView();
        setupFakeActionbar();
        initData();
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle("反馈");
            setFakeActionbarRightText("提交");
            // The right-side submit text is created hidden, but its listener is still attached
            // here.
            setFakeActionbarRightVisiable(View.GONE);
            setFakeActionbarOnRightClickListener(new FeedbackSubmitListener(this));
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupView() {
        mEtContent = (EditText) findViewById(R.id.campus_setting_feedback_activity_et_content);
        leftNumView = (TextView) findViewById(R.id.campus_setting_feedback_activity_tv_left_num);
        mEtContent.requestFocus();
        mEtContent.addTextChangedListener(watcher);
        postButton = (Button) findViewById(R.id.campus_setting_feedback_activity_post);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Starts the counter label at 0 before any typing.
        leftNumView.setText(getString(R.string.setting_feedback_left, Integer.valueOf(0)));

    }

    final void submitFeedback(String feedbackText) {
        // The progress dialog is shown only when the superclass has created one.
        if (progressDialog != null)
            progressDialog.show();
        posting = true;
        UpgradeHelper.startFeedback(this, this, feedbackText);
    }

    @Override
    public void onAsyncCallback(int action, AsyncResult result) {
        // Any reply, whatever its action, clears posting and hides the dialog. Only errorCode 0
        // shows the success toast and closes the screen, so a failure leaves the text in place for
        // another try.
        super.onAsyncCallback(action, result);
        posting = false;
        if (progressDialog != null)
            progressDialog.dismiss();
        if (result.errorCode == 0) {
            showToast(R.string.feedback_activity_success);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Runs the discard check and consumes the back key.
                onPressLeft();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPressLeft() {
        // Text that is only whitespace counts as empty and closes the screen without asking; any
        // other text brings up a cancel-or-exit dialog.
        if (mEtContent.getText().toString().trim().length() > 0) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setText("退出本次编辑？");
            messageDialog.setLeftButton("取消", new FeedbackDialogDismissListener(this, messageDialog));
            messageDialog.setRightButton("退出", new FeedbackDialogExitListener(this, messageDialog));
            messageDialog.show();
        } else {
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.campus_setting_feedback_activity_post: {
                if (!posting) {
                    String feedbackText = mEtContent.getText().toString();
                    // The 200-character limit is checked before trimming, so surrounding spaces
                    // count: 195 letters plus 10 spaces makes 205, which is rejected.
                    if (feedbackText.length() > 200) {
                        showToast(R.string.feedback_activity_error_too_long);
                        return;
                    }
                    feedbackText = feedbackText.trim();
                    if (feedbackText.equals("")) {
                        showToast(R.string.feedback_activity_error_empty);
                        return;
                    }
                    submitFeedback(feedbackText);
                }
                break;
            }

            case R.id.campus_setting_feedback_activity_go_to_qq: {
                // Opens a fixed web address with ACTION_VIEW and leaves the choice of handling app
                // to the system.
                String url = "http://wpa.qq.com/msgrd?v=3&uin=123456789&site=qq&menu=yes";
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(it);
                break;
            }
            default:
                break;
        }
    }
}
