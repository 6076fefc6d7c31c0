/*
 * Pay screen for the fee passed under KEY_FEE. It pays with account balance topped up online
 * through MidasPayActivity, or with cash, and returns the pay type and fee to the caller. launchMe
 * starts it for REQ_PAY. onCreate rejects a fee that is not positive and allows balance only for
 * session user type 2. When balance is allowed, a user sync fills the balance in through
 * onGetBalance or onAsyncCallback, which call refreshPayViews. Confirming either returns at once,
 * for cash or a fully covering balance, or launches online payment for the shortfall and returns
 * from onActivityResult.
 */
package com.tencent.PmdCampus.view.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.pay.MidasPayActivity;
import com.tencent.uaf.async.AsyncResult;

import de.keyboardsurfer.android.widget.crouton.Style;

public class PayOrderActivity extends AsyncActivity {

    /**
     * Result code sent back when online payment ends in any state other than success or failure.
     */
    public static final int CANCELED_PAY_FROM_WECHAT_CODE = 520;
    public static final int REQ_PAY = 10000;
    public static final String KEY_FEE = "order_fee";
    public static final String KEY_PAY_TYPE = "order_pay_type";
    /**
     * Values placed under KEY_PAY_TYPE in the result intent.
     */
    public static final int PAY_TYPE_TENPAY = 1;
    public static final int PAY_TYPE_CASH = 2;

    private int payType = PAY_TYPE_TENPAY;
    private double fee;

    private TextView balanceLabel, balanceText, tenpayText;
    private CheckedTextView tenpayCheck, cashCheck;
    private View balanceContainer, tenpayContainer;

    /**
     * Largest fee, in yuan, allowed for the balance/online option.
     */
    private double mMaxCost;
    /**
     * Balance in yuan; stays 0 until onGetBalance receives a non-null value.
     */
    private double balance;
    private boolean canUseBalance;

    public static void launchMe(Activity activity, double price) {
        Intent intent = new Intent(activity, PayOrderActivity.class);
        intent.putExtra(KEY_FEE, price);
        activity.startActivityForResult(intent, REQ_PAY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolBar().setVisibility(View.GONE);

        // A missing extra defaults to 0 and is rejected like any fee that is not positive.
        fee = getIntent().getDoubleExtra(KEY_FEE, 0);
        if (fee <= 0) {
            showSuperToast("非法请求", Style.ALERT);
            finish();
            return;
        }

        // Users of any other session type are limited to cash.
        canUseBalance = UserSession.getInstance(this).getType() == 2;
        payType = canUseBalance ? PAY_TYPE_TENPAY : PAY_TYPE_CASH;

        mMaxCost = PriceUtils.toYuan(this, getResources().getInteger(R.integer.max_cost));

        setupView();
        initData();
    }

    @Override
    protected void setupView() {
        super.setupView();
        setSubContentView(R.layout.pmd_campus_pay_order_acitivity);
        balanceContainer = (View) ViewUtils.findActivityView(this, R.id.campus_pay_order_balance_container);
        tenpayContainer = (View) ViewUtils.findActivityView(this, R.id.campus_pay_order_tenpay_container);
        tenpayCheck = (CheckedTextView) ViewUtils.findActivityView(this, R.id.campus_pay_order_tenpay);
        cashCheck = (CheckedTextView) ViewUtils.findActivityView(this, R.id.campus_pay_order_cash);
        balanceLabel = (TextView) ViewUtils.findActivityView(this, R.id.campus_pay_order_tv_balance_label);
        balanceText = (TextView) ViewUtils.findActivityView(this, R.id.campus_pay_order_tv_balance);
        tenpayText = (TextView) ViewUtils.findActivityView(this, R.id.campus_pay_order_tv_tenpay);
    }

    @Override
    protected void initData() {
        super.initData();
        TextView priceText = (TextView) ViewUtils.findActivityView(this, R.id.campus_pay_order_tv_fee);
        priceText.setText(getString(R.string.pay3, fee));

        if (canUseBalance) {
            // The progress dialog stays up until onGetBalance or onAsyncCallback dismisses it.
            UserSession.syncUser(this, this);
            progressDialog.setMessage("请稍候");
            progressDialog.show();
        } else {
            // Without balance the online option is hidden and cash is preselected.
            tenpayCheck.setVisibility(View.GONE);
            tenpayCheck.setChecked(false);
            cashCheck.setChecked(true);
            findViewById(R.id.campus_pay_order_divider)
                    .setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the online option or either of its rows selects it and redraws the amounts with the
     * last known balance; choosing cash does not redraw them.
     */
    public void onSwitchPayType(View view) {
        switch (view.getId()) {
            case R.id.campus_pay_order_tenpay:
            case R.id.campus_pay_order_balance_container:
            case R.id.campus_pay_order_tenpay_container:
                tenpayCheck.setChecked(true);
                cashCheck.setChecked(false);
                payType = PAY_TYPE_TENPAY;
                refreshPayViews(balance);
                break;
            case R.id.campus_pay_order_cash:
                tenpayCheck.setChecked(false);
                cashCheck.setChecked(true);
                payType = PAY_TYPE_CASH;
                break;
            default:
                break;
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.igame_index_actionbar_text_right:
                finish();
                break;
            case R.id.campus_pay_order_confirm:
                // The limit applies to the whole fee even when balance would cover it. With a
                // limit of 500, a fee of 600 is refused even with a balance of 600.
                if (payType == PAY_TYPE_TENPAY && fee > mMaxCost) {
                    showSuperToast(R.string.post_order_activity_order_exceeds_tenpay_limit, Style.ALERT);
                } else {
                    if (payType == PAY_TYPE_TENPAY) {
                        // The balance alone covers the fee, so the screen returns without online
                        // payment.
                        if (balance >= fee) {// 余额支付
                            Intent intent = new Intent().putExtra(KEY_PAY_TYPE, payType);
                            intent.putExtra(KEY_FEE, fee);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {// 根据当前登录用户是否为游客判断支付类型
                            // For session type 0 only a toast is shown; otherwise the dialog is
                            // dismissed in onActivityResult once MidasPayActivity returns.
                            progressDialog.show();
                            if (UserSession.getInstance(this).getType() == 0) {
                                showCampusToast("请先登录后在操作！");
                            } else {
                                startTenpay();
                            }
                        }
                    } else {
                        Intent intent = new Intent().putExtra(KEY_PAY_TYPE, payType);
                        intent.putExtra(KEY_FEE, fee);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is dismissed for every result. Request 2000 is the one startTenpay uses.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dismissProgressDialog();
        if (requestCode == 2000) {
            if (resultCode == ACTIVITY_RESULT_SUCCESS) {
                showSuperToast("支付成功", Style.ALERT);
                Intent intent = new Intent().putExtra(KEY_PAY_TYPE, PAY_TYPE_TENPAY);
                intent.putExtra(KEY_FEE, fee);
                setResult(RESULT_OK, intent);
                finish();
            } else if (resultCode == ACTIVITY_RESULT_FAILED) {
                showSuperToast("正在支付中，请稍后查看详情", Style.ALERT);
                Intent intent = new Intent().putExtra(KEY_PAY_TYPE, PAY_TYPE_TENPAY);
                intent.putExtra(KEY_FEE, fee);
                setResult(RESULT_OK, intent);
                finish();
            } else {// 用户取消，支付流程返回了错误
                showSuperToast("用户取消支付，可以稍后点开详情支付", Style.ALERT);
                setResult(CANCELED_PAY_FROM_WECHAT_CODE);
                finish();
            }
        }
    }

    private void startTenpay() {
        Intent intent = new Intent(this, MidasPayActivity.class);
        // The shortfall is sent in hundredths of a yuan under the extra key spelled "payVaue". For
        // a fee of 12.5 and a balance of 2.3, 10.2 × 100 rounds to 1020.
        intent.putExtra("payVaue", Integer.toString((int) Math.round((fee - balance) * 100)));
        startActivityForResult(intent, 2000);
    }

    /**
     * A null result leaves the balance at 0, and the dialog is dismissed either way.
     */
    public void onGetBalance(BalanceInfo balance) {
        if (balance != null) {
            this.balance = PriceUtils.toYuan(this, balance.getBalance().getValue());
            PriceUtils.setPriceText(balanceLabel, "账户余额(" + getString(R.string.pay2) + ")", balance.getBalance().getValue());
            refreshPayViews(this.balance);
        }
        dismissProgressDialog();
    }

    @Override
    public void onAsyncCallback(int actionId, AsyncResult netMsg) {
        super.onAsyncCallback(actionId, netMsg);
        // A failure under action id 96 shows an error and lays the views out as for zero balance;
        // the dialog is dismissed for any callback.
        if (actionId == 96) {
            balanceText.setText("获取余额失败");
            refreshPayViews(0);
        }
        dismissProgressDialog();
    }

    /**
     * With a fee of 10: a balance of 15 shows only the balance row at -10; a balance of 0 shows
     * only the online row at -10; a balance of 4 shows both rows, at -4 and -6.
     */
    private void refreshPayViews(double balance) {
        if (balance >= fee) {
            balanceContainer.setVisibility(View.VISIBLE);
            tenpayContainer.setVisibility(View.GONE);
            balanceText.setText("-" + getString(R.string.pay3, fee));
        } else if (balance <= 0) {
            balanceContainer.setVisibility(View.GONE);
            tenpayContainer.setVisibility(View.VISIBLE);
            tenpayText.setText("-" + getString(R.string.pay3, fee));
        } else {
            balanceContainer.setVisibility(View.VISIBLE);
            tenpayContainer.setVisibility(View.VISIBLE);
            balanceText.setText("-" + getString(R.string.pay3, balance));
            tenpayText.setText("-" + getString(R.string.pay3, fee - balance));
        }

        // When online payment is disabled by resource, both rows are hidden whatever the balance.
        if (!getResources().getBoolean(R.bool.tenpay_enabled)) {
            tenpayContainer.setVisibility(View.GONE);
            balanceContainer.setVisibility(View.GONE);
        }
    }
}
