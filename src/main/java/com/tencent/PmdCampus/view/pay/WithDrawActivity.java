/*
 * Withdrawal screen that loads the user's balance in fen, pre-fills it as yuan, and submits a
 * withdrawal of the entered amount. loadBalance asks UserSession to sync and shows flipper child
 * 1. onGetBalance shows child 0 and sets the button, while other async callbacks show child 2,
 * whose click reloads. A click converts the input to fen, checks it against the balance and sends
 * it with startTime through queryById. Both a success and a command 0x61 callback finish this
 * screen and reopen BalanceActivity.
 */
package com.tencent.PmdCampus.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.NumberUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.order.PriceUtils;
import com.tencent.uaf.async.AsyncResult;

import de.keyboardsurfer.android.widget.crouton.Style;

/**
 *     进入时显示现有钱数
 *     输入金额不足最低提现额度时，提现按钮不可点击
 *     点击提现按钮后禁用按钮，完成后返回余额页面
 */
public class WithDrawActivity extends AsyncActivity implements TextWatcher, View.OnClickListener{
    private ViewFlipper viewFlipper;
    private Button withdrawButton;
    private EditText amountInput;
    private TextView balanceText;

    /**
     * Both are in fen; the display divides by 100.0, so 1234 shows as 12.34.
     */
    private int balance;
    private int withdrawAmount;
    private boolean isFirstComing = true;
    /**
     * Set while a withdrawal request is in flight so that repeated clicks only show a toast; it is
     * cleared by the command 0x61 callback.
     */
    private boolean withdrawing = false;
    /**
     * True once the loaded balance reaches minWithdrawAmount; the text watcher never enables the
     * button while this is false.
     */
    private boolean canWithdraw = false;

    private static int minWithdrawAmount = 100;//最低提现额度已分为单位

    /**
     * Recorded once in setupView and sent with every withdrawal request from this screen.
     */
    private long startTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubContentView(R.layout.campus_withdraw_activity);
        setupView();
        setupFakeActionbar();
        initData();
    }

    @Override
    protected void setupView() {
        super.setupView();

        viewFlipper = (ViewFlipper)findViewById(R.id.campus_withdraw_view_flipper);
        amountInput = (EditText) findViewById(R.id.campus_withdraw_withdraw_num_tv);
        withdrawButton = (Button)findViewById(R.id.campus_withdraw_withdraw_bt_tv);
        balanceText = (TextView)findViewById(R.id.campus_withdraw_withdraw_balance_tv);

        withdrawButton.setOnClickListener(this);
        amountInput.addTextChangedListener(this);
        findViewById(R.id.campus_order_detail_load_failure).setOnClickListener(this);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle("转出到微信");
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume skips the load already started by initData and clears the flag;
        // every later resume reloads.
        if (!isFirstComing){
            loadBalance();
        }
        isFirstComing = false;
    }

    @Override
    protected void initData() {
        super.initData();
        loadBalance();
    }

    private void loadBalance() {
        UserSession instance = UserSession.getInstance(this);
        instance.syncUser(this, this);
        // Shows the loading child until onGetBalance switches to child 0.
        viewFlipper.setDisplayedChild(1);
    }

    @Override
    public void onGetBalance(BalanceInfo response) {
        super.onGetBalance(response);
        viewFlipper.setDisplayedChild(0);
        balance = response.getBalance().getValue();
        balanceText.setText(String.valueOf(balance/100.0));
        // This setText fires afterTextChanged before canWithdraw is updated, so the explicit
        // enable or disable below decides the button's final state.
        amountInput.setText(String.valueOf(balance/100.0));
        amountInput.setSelection(String.valueOf(balance).length());
        withdrawAmount = balance;

        // For example, a balance of 99 fen disables withdrawal and 100 fen enables it.
        if (balance < minWithdrawAmount){
            withdrawButton.setEnabled(false);
            canWithdraw = false;

        }else{
            withdrawButton.setEnabled(true);
            canWithdraw = true;
        }
    }

    @Override
    public void onAsyncCallback(int cmd, AsyncResult asyncResult) {
        super.onAsyncCallback(cmd, asyncResult);

        // Only command 0x61 clears withdrawing and leaves the screen. Each listed error code gets
        // its own toast, an unlisted code gets none, and all of them return to the balance screen.
        // Any other command shows the failure child.
        if (cmd == 0x61){
            withdrawing = false;
            if (asyncResult.errorCode == 2785){
                showCampusToast("提现请求已提交,请等待");
            }else if(asyncResult.errorCode == 2787){
                // Integer division: 100 / 100 gives 1 in the message.
                showToast("提现请求不能小于" + (minWithdrawAmount/100) +"元");
            }else if (asyncResult.errorCode == 2786){
                showToast("提现太过频繁，请稍后再试");
            }
            returnToBalance();
        }
        else {
            viewFlipper.setDisplayedChild(2);
        }
    }

    @Override
    public void onWithDrawSucc(BalanceInfo response) {
        super.onWithDrawSucc(response);
        showToast("提现成功！");
        returnToBalance();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        double doubleNum;
        // Text that is not numeric leaves the button as it was.
        if (NumberUtils.isNumeric(amountInput.getText().toString())) {
            doubleNum = Double.valueOf(amountInput.getText().toString());
            // The cast truncates, so 0.999 gives 99 and the button stays disabled. The upper limit
            // against the balance is checked only on click.
            if (((int) (doubleNum * 100) >= minWithdrawAmount)&&canWithdraw) {//输入的数字大于规定最低提现数字
                withdrawButton.setEnabled(true);
            } else {
                withdrawButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.campus_order_detail_load_failure:
                loadBalance();
                break;
            case R.id.campus_withdraw_withdraw_bt_tv:
                // Tracked on every click, including clicks rejected below.
                StatUtils.trackEvent(this,"campus_balance_withdraw_done");
                if (withdrawing){
                    showToast("正在提现，请等待");
                    break;
                }
                if (NumberUtils.isNumeric(amountInput.getText().toString())) {
                    withdrawAmount = PriceUtils.toFen(this, Double.valueOf(amountInput.getText().toString()));
                }else {
                    showSuperToast("这里必要填准确金额", Style.ALERT);
                    break;
                }
                // Accepts 0 through balance inclusive; the minimum is enforced only through the
                // button's enabled state.
                if (withdrawAmount >= 0 && withdrawAmount <= balance){
                    withdrawing = true;
                    // This is the same button as withdrawButton, and it stays disabled because
                    // both outcomes close this screen.
                    findViewById(R.id.campus_withdraw_withdraw_bt_tv).setEnabled(false);
                    UserSession instance = UserSession.getInstance(this);
                    instance.queryById(this,this,withdrawAmount,startTime);
                }else {
                    // Shows the balance in yuan, for example 1234 fen as 12.34.
                    showSuperToast("提现余额不能大于" + (balance/100.0) + "元(角)", Style.ALERT);
                }
                break;
            default:
                break;
        }
    }

    private void returnToBalance(){
        // finish does not end this method, so the new BalanceActivity is still started.
        finish();
        Intent intent = new Intent(this,BalanceActivity.class);
        startActivity(intent);
    }

}
