/*
 * Shows a dialog for sending a chosen number of gifts, plus an optional short note, to the user
 * whose uid arrives in the intent. onCreate reads the uid, wires the views and a presenter, then
 * loads gift data behind a progress dialog. The presenter answers through setTitleAndLeft, which
 * stores the remaining count and reveals the dialog, or through error, which closes the screen.
 * The less, more and ok buttons check the typed count against that remaining count. Ok hands off
 * to presenter.sendGift, whose answer arrives in onSent, and the count and note are exposed
 * through getGiftNum and getGiftText.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.BBContentEvent;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.emoji.EmojiEditText;
import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.presenter.SendGiftPresenter;
import com.tencent.PmdCampus.presenter.SendGiftPresenterImpl;

import java.util.Locale;

public class SendGiftActivity extends BaseActivity implements SendGiftPresenter.SendGiftView, View.OnClickListener {

    /**
     * These keys serve both as intent extras and as saved-state keys; only the uid is ever put
     * into the launching intent.
     */
    public static final String EXTRA_UID = "com.tencent.campusx.extras.EXTRA_UID";
    public static final String EXTRA_LEFT = "com.tencent.campusx.extras.EXTRA_LEFT";

    private View rootLayout;

    private LinearLayout dialogLayout;

    private TextView titleText;

    private EditText numEdit;

    private TextView leftText;

    private EditText contentEdit;

    private TextView lessButton;

    private TextView moreButton;

    private TextView cancelButton;

    private TextView okButton;

    private String giftUid;

    /**
     * Remaining gift count, 0 until setTitleAndLeft runs; it caps the more button and the ok
     * check.
     */
    private int leftGifts;

    private SendGiftPresenter presenter;

    /**
     * The progress dialog shown here stays up until setTitleAndLeft or error dismisses it.
     */
    private void loadGifts() {
        showProgressDialog();
        presenter.loadGifts();
    }

    private void setListeners() {
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        lessButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        // LengthFilter returns null when the edit fits in 20 chars and a cut-down replacement
        // otherwise, so the toast fires only when input is truncated: with 18 chars typed, pasting
        // 5 keeps 2 and shows the toast.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20) {
                                                     @Override
                                                     public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                                         CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                                                         if (result != null) {
                                                             showToast("附言字数超限");
                                                         }
                                                         return result;
                                                     }
                                                 }
        });
    }

    private void initViews() {
        rootLayout = findViewById(R.id.activity_send_gift);
        dialogLayout = (LinearLayout) findViewById(R.id.ll_dialog);
        titleText = (TextView) findViewById(R.id.tv_title);
        numEdit = (EditText) findViewById(R.id.tv_num);
        leftText = (TextView) findViewById(R.id.tv_left);
        contentEdit = (EmojiEditText) findViewById(R.id.et_content);
        lessButton = (TextView) findViewById(R.id.tv_less);
        moreButton = (TextView) findViewById(R.id.tv_more);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        okButton = (TextView) findViewById(R.id.tv_ok);
        // Tapping the count field selects all of it, so a typed number replaces the old one
        // instead of appending.
        numEdit.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           numEdit.requestFocus();
                                           numEdit.selectAll();
                                       }
                                   }
        );
        // Puts the caret after the layout's initial count text.
        int l = numEdit.getText().length();
        numEdit.setSelection(l, l);
    }

    private int getLeftGifts() {
        return leftGifts;
    }

    /**
     * Launches only when AuthGuard.checkLogin passes; the fade-in override applies only when the
     * caller is an Activity.
     */
    public static void start(Context context, String uid) {
        if (AuthGuard.checkLogin(context)) {
            Intent i = new Intent(context, SendGiftActivity.class);
            i.putExtra(SendGiftActivity.EXTRA_UID, uid);
            context.startActivity(i);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, 0);
            }
        }
    }

    @Override
    public void error(int errCode) {
        // Code 0 gets its own toast, any other code a retry toast; both paths close the screen.
        if (errCode == 0) {
            showToast("暂无礼物");
        } else {
            showToast("无法获取礼物，请稍候重试");
        }
        dismissProgressDialog();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit runs with no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public int getGiftNum() {
        String numStr = numEdit.getText().toString();
        // Falls back to 1 when the text is not a valid int, e.g. an empty field, "abc", or a value
        // past Integer.MAX_VALUE.
        int num = 1;
        try {
            num = Integer.parseInt(numStr);
        } catch (NumberFormatException ex) {
            LogUtils.logException("SendGiftActivity", ex);
        }
        return num;
    }

    @Override
    public String getGiftText() {
        String content = contentEdit.getText().toString().trim();
        // Returns null rather than an empty string when the note is blank or only whitespace.
        return TextUtils.isEmpty(content) ? null : content;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_send_gift:
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_less:
                // Keeps the count at least 1: from "1", cur is 0 and the field stays unchanged.
                int cur = getGiftNum() - 1;
                if (cur > 0) {
                    numEdit.setText(Integer.toString(cur));
                    int len = numEdit.getText().length();
                    numEdit.setSelection(len, len);
                }
                break;
            case R.id.tv_more:
                // cur reuses the variable declared in the tv_less case, which shares the switch
                // scope; with 3 left and "3" typed, cur is 4 and the toast shows instead.
                if ((cur = getGiftNum() + 1) <= getLeftGifts()) {
                    numEdit.setText(Integer.toString(cur));
                    int len = numEdit.getText().length();
                    numEdit.setSelection(len, len);
                } else {
                    showToast("玫瑰数量不足，明天登录来领取吧");
                }
                break;
            case R.id.tv_ok:
                // Checks run in order: nothing left, then no count, then more than remaining, and
                // the first failure stops the send.
                if (getLeftGifts() <= 0) {
                    showToast("玫瑰数量不足，明天登录来领取吧");
                    break;
                }
                // The explicit empty-text check is needed because getGiftNum turns an empty field
                // into 1.
                if (numEdit.getText().toString().trim().isEmpty() || getGiftNum() == 0) {
                    showToast("请输入玫瑰数量");
                    break;
                }
                if (getGiftNum() > getLeftGifts()) {
                    showToast("玫瑰数量不足，明天登录来领取吧");
                    break;
                }
                // Hides the dialog while sending; onSent closes the screen on success and failure
                // alike.
                rootLayout.setVisibility(View.GONE);
                showProgressDialog();
                presenter.sendGift(giftUid);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_gift);
        // After a restore the uid and remaining count come from saved state; a fresh launch starts
        // at 0 until the presenter reports.
        if (savedInstanceState != null) {
            giftUid = SafeExtras.safeGetString(savedInstanceState, EXTRA_UID);
            leftGifts = SafeExtras.safeGetIntOrZero(savedInstanceState, EXTRA_LEFT);
        } else {
            giftUid = SafeExtras.safeGetStringExtra(getIntent(), EXTRA_UID);
            leftGifts = 0;
        }
        // Without a uid the screen closes before the presenter exists, which is why onDestroy
        // checks it for null.
        if (TextUtils.isEmpty(giftUid)) {
            finish();
            return;
        }
        initViews();
        setListeners();
        hideToolBar();
        presenter = new SendGiftPresenterImpl(this);
        presenter.attachView(this);
        loadGifts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_UID, giftUid);
        outState.putInt(EXTRA_LEFT, leftGifts);
    }

    @Override
    public void onSent(BB gift, String msg) {
        dismissProgressDialog();
        // A non-null gift means success and is broadcast with the uid on the EventBus; otherwise
        // the server message is shown, or a default when it is empty.
        if (gift != null) {
            showToast("你的玫瑰已经抛向Ta啦");
            EventBus.getInstance().post(new BBContentEvent(giftUid, gift));
        } else {
            showToast(TextUtils.isEmpty(msg) ?
                            "发送失败，请稍候重试" : msg
            );
        }
        finish();
    }

    @Override
    public void setTitleAndLeft(String title, int left) {
        // Storing the count here is what lets the more and ok checks pass.
        leftGifts = left;
        titleText.setText(String.format(Locale.CHINA, "赠送%s", title));
        leftText.setText(String.format(Locale.CHINA, "目前剩余: %d朵", left));
        dialogLayout.setVisibility(View.VISIBLE);
        dismissProgressDialog();
    }
}
