/*
 * Lets a user file a complaint about an order, or view one already filed. The order ctm, maker
 * uid, taker uid and an already-complained flag arrive as extras, and the flag picks one of two
 * layouts. The viewing path refreshes the order and fills a text view when the complaint content
 * comes back. The filing path checks the text length and posts the text through
 * OrderFacade.commentOrder; on success it returns RESULT_OK and closes. Listed server error codes
 * are mapped to alert messages.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.setting.activity.UserHelpDetailActivity;
import com.tencent.uaf.async.AsyncResult;

public class OrderComplaintActivity extends AsyncActivity implements View.OnClickListener {

    /**
     * Limits for the complaint text: the maximum is checked on the raw input, the minimum after
     * trimming.
     */
    private static final int TEXT_MAX_LENGTH = 200;
    private static final int TEXT_MIN_LENGTH = 7;
    private boolean alreadyComplaint = false;
    public static final String IS_ALREADY_COMPLAINT = "is_already_complaint";
    private EditText complaintEditText;
    private Long orderCtm;
    private String makerUid;
    private String takerUid;
    private TextView alreadyComplaintView;
    Button postButton;
    TextView leftNumView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setNeedLogin(true);
        this.getToolBar().setVisibility(View.GONE);
        setupView();
    }

    @Override
    protected void setupView() {
        super.setupView();
        Intent intent = getIntent();
        // A missing order_ctm becomes 0, while missing uids stay null and are copied as they are
        // into the Order objects built below.
        orderCtm = intent.getLongExtra("order_ctm", 0);
        makerUid = intent.getStringExtra("order_maker_uid");
        takerUid = intent.getStringExtra("order_taker_uid");
        alreadyComplaint = intent.getBooleanExtra(IS_ALREADY_COMPLAINT, false);

        // The read-only layout is set before the refresh, so alreadyComplaintView exists when
        // onGetComplaintContent writes into it. Only the ctm and maker uid are filled in for that
        // request, and the early return skips the complaint editor entirely.
        if (alreadyComplaint) {
            showAlreadyComplaintLayout();
            Order order = new Order();
            order.setCtm(orderCtm);
            User maker = new User();
            maker.setUid(makerUid);
            order.setMaker(maker);
            OrderFacade.refreshOrder(this, this, order);
            return;
        }

        showComplaintLayout();


    }

    private void showAlreadyComplaintLayout() {
        setSubContentView(R.layout.campus_order_already_complaint_activity);
        alreadyComplaintView = (TextView) findViewById(R.id.campus_order_complaint_activity_already_complaited_content);
    }

    /**
     * Only works on the already-complained path, since that is the only place alreadyComplaintView
     * is bound.
     */
    @Override
    public void onGetComplaintContent(String content){
        super.onGetComplaintContent(content);
        alreadyComplaintView.setText(content);
    }

    private void showComplaintLayout() {
        setSubContentView(R.layout.campus_order_complaint_activity);

        postButton = (Button) findViewById(R.id.campus_order_complaint_activity_post);
        complaintEditText = (EditText) findViewById(R.id.campus_order_complaint_activity_et);
        leftNumView = (TextView) findViewById(R.id.campus_order_complaint_activity_tv_left_num);
        // The counter starts from the format string filled with 0, before any typing.
        leftNumView.setText(getString(R.string.setting_feedback_left, 0));
        complaintEditText.addTextChangedListener(new ComplaintTextWatcher(this));
    }



    /**
     * Shows the progress dialog when one exists, then builds an Order carrying only the maker,
     * taker and ctm and posts the content. The dialog is later dismissed in onPostComplaint or
     * onAsyncCallback.
     */
    private void sendComplaint(String content){
        if (progressDialog != null) {
            progressDialog.setMessage("正在提交...");
            progressDialog.show();
        }

        Order order = new Order();
        User maker = new User();
        maker.setUid(makerUid);
        order.setMaker(maker);
        User taker = new User();
        taker.setUid(takerUid);
        order.setTaker(taker);
        order.setCtm(orderCtm);
        OrderFacade.commentOrder(OrderComplaintActivity.this, OrderComplaintActivity.this, order, content);

    }

    /**
     * Success path: dismiss the progress dialog, confirm, and return RESULT_OK so the caller can
     * tell a complaint was filed, then close.
     */
    @Override
    public void onPostComplaint() {
        super.onPostComplaint();
        dismissProgressDialog();
        showCampusToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_actionbar_left:
                // complaintEditText is bound only on the complaint layout, so the keyboard is
                // hidden only there; on the read-only layout the field is null.
                if(!alreadyComplaint){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(complaintEditText.getWindowToken(), 0);
                }

                finish();
                break;
            case R.id.campus_order_complaint_activity_post:
                checkAndSubmit();
                break;
            // Opens an external chat page in whatever app handles the VIEW intent.
            case R.id.campus_order_complaint_activity_go_to_qq:
                Uri uri = Uri.parse("http://wpa.qq.com/msgrd?v=3&uin=100000001&site=qq&menu=yes");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.campus_order_complaint_activity_tv_problem: {
                Intent intentProblem = new Intent(this, UserHelpDetailActivity.class);
                intentProblem.putExtra("go_to_style", 4);
                startActivity(intentProblem);
            }
            break;
        }
    }

    private void checkAndSubmit() {
        String content = complaintEditText.getText().toString();
        // Example: 201 characters are rejected even if most are spaces, while "   abc   " (9
        // characters) passes this check but trims to 3, below the minimum of 7, so it is rejected
        // next.
        if (content.length() > TEXT_MAX_LENGTH) {
            showSuperToast("字数不能超过" + TEXT_MAX_LENGTH, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
        } else {
            content = content.trim();
            if (content.length() < TEXT_MIN_LENGTH) {
                showSuperToast("内容不能少于" + TEXT_MIN_LENGTH + "个字", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                return;
            }
            // Only the trimmed text is sent.
            sendComplaint(content);
        }
    }

    @Override
    public void onAsyncCallback(int requestCode, AsyncResult result) {
        // The dialog is dismissed first, so every result, listed or not, clears the progress
        // dialog.
        dismissProgressDialog();
        // 服务端返回的错误码
        switch (result.errorCode) {
            // Each listed code gets its own alert, and code 91 shows the server's own message; any
            // other code, including 0, shows nothing more.
            case 2752:
                showSuperToast("订单被删啦", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                break;
            case 2770:
                showSuperToast("你无法评论别人的订单哦", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                break;
            case 91:
                showSuperToast(result.errorMessage, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                break;
            case 2788:
                showSuperToast("您无权限投诉该订单", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                break;
            case 2773:
                showSuperToast("我们已经收到您的投诉反馈，请耐心等待处理结果", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                break;
        }
    }


}
