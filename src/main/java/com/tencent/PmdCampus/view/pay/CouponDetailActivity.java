/*
 * Shows one coupon's title, taken from the launching intent, and lets the user copy the code text
 * to the clipboard. The caller supplies the id and title extras under the two public keys.
 * initData passes the id to UserSession.deleteItem with this activity as the async callback, and
 * onGetCouponDetail only logs what it receives. Copying works once per screen, because the code
 * row is made unclickable after the first tap.
 */
package com.tencent.PmdCampus.view.pay;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.order.dataobject.Coupon2;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.AsyncActivity.ActionBarNotIncludeException;

import de.keyboardsurfer.android.widget.crouton.Style;

public class CouponDetailActivity extends AsyncActivity implements
		View.OnClickListener {

	public static final String INTENT_DATA_COUPON_CID = "intent_data_coupon_cid";

	public static final String INTENT_DATA_COUPON_TITLE = "intent_data_coupon_title";
	private TextView titleText;

	private LinearLayout copyLayout;

	private TextView codeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 隐藏系统Actionbar，加载自定义actionbar
		this.getToolBar().setVisibility(View.GONE);
		setContentView(R.layout.campus_coupon_detail_activity);
		setNeedLogin(true);
		setupFakeActionbar();
		// setupView must run before initData, which writes into titleText.
		setupView();
		initData();
	}

	@Override
	protected void setupView() {
		super.setupView();
		titleText = (TextView) findViewById(R.id.campus_coupon_detail_title_tv);
		copyLayout = (LinearLayout) findViewById(R.id.campus_coupon_detail_coupon_code_ll);
		codeText = (TextView) findViewById(R.id.campus_coupon_detail_coupon_code_tv);
		
		copyLayout.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		super.initData();

		String cid = getIntent().getStringExtra(INTENT_DATA_COUPON_CID);
		String title = getIntent().getStringExtra(INTENT_DATA_COUPON_TITLE);
		titleText.setText(title);
		UserSession.deleteItem(this, this, cid);
	}

	public void copy() {
		ClipboardManager cmb = (ClipboardManager) this
				.getSystemService(CLIPBOARD_SERVICE);
		// The clip has a null label, and its text is whatever codeText shows at the moment of the
		// tap.
		cmb.setPrimaryClip(ClipData.newPlainText(null, codeText.getText()));

	}

	@Override
	protected void setupFakeActionbar() {
		try {
			super.setupFakeActionbar();
			setFakeActionBarTitle("礼券详情");
		} catch (ActionBarNotIncludeException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGetCouponDetail(Coupon2 coupon) {
		super.onGetCouponDetail(coupon);
		Log.i("dev_user", "coupon=" + coupon);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.campus_coupon_detail_coupon_code_ll:
			copy();
			copyLayout.setBackgroundResource(R.drawable.bg_copy_coupon_code_after);
			// After the first copy the row switches to the "after" background and stops taking
			// clicks, so the copy and the toast cannot repeat.
			copyLayout.setClickable(false);
			showSuperToast("复制成功", Style.ALERT);
			break;
		}
	}
}
