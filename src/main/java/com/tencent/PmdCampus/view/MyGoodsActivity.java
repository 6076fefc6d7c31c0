/*
 * Shows how many roses the user has left and how many have expired, next to a round avatar. The
 * avatar URL comes from the launch intent, or from the stored user profile if the intent has none.
 * The presenter loads the first 10 goods and reports back through onGetMyGoods. That callback
 * switches the loading activity between its error page and its content page, and retrying from the
 * error page repeats the same load.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.Gifts;
import com.tencent.PmdCampus.model.GiftsResponse;
import com.tencent.PmdCampus.presenter.GoodsPresenter;
import com.tencent.PmdCampus.presenter.GoodsPresenterImpl;

public class MyGoodsActivity extends LoadingActivity implements GoodsPresenter.GoodsView{
	/**
	 * Intent extra key carrying the avatar URL passed to launchMe.
	 */
	public static final String INTENT_DATA_HEAD = "intent_data_head";

	private TextView leftNumView;

	private TextView expireView;

	private RoundImageView headImage;

	private GoodsPresenter presenter;

	private String headUrl;

	public static void launchMe(Context host, String head) {
		Intent intent = new Intent(host, MyGoodsActivity.class);
		intent.putExtra(INTENT_DATA_HEAD, head);
		host.startActivity(intent);
	}

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_my_goods;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		headUrl = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_HEAD);
		// A missing or empty extra falls back to the head URL saved in the user profile.
		if (TextUtils.isEmpty(headUrl)) {
			headUrl = UserPrefs.getUserInfo(CampusApplication.getAppContext()).getHead();
		}

		presenter = new GoodsPresenterImpl(this);
		presenter.attachView(MyGoodsActivity.this);

		// Must run after headUrl is resolved, because it loads the avatar from it.
		ensureToolbar();

		// 加载我拥有的礼物
		presenter.loadMyGoods(0, 10);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}

	@Override
	protected void onErrorAction() {
		super.onErrorAction();
		// Shows the progress state again before retrying, because onGetMyGoods hides it when the
		// result arrives.
		showProgress(true);
		// 重新加载
		presenter.loadMyGoods(0, 10);
	}

	@Override
	public void onGetMyGoods(GiftsResponse goods) {
		showProgress(false);

		// A null response is treated as a failed load and shows the error page.
		if (goods == null) {
			showErrorPage();
		} else {
			showContentPage();

			if (!CollectionUtils.isEmpty(goods.getGifts())) {
				// Only the first Gifts entry is read; any further entries are ignored.
				Gifts gifts = goods.getGifts().get(0);
				leftNumView.setText(String.valueOf(gifts.getLeftnum()));

				// The expired line appears only for a positive count; for example, 3 shows
				// "3朵玫瑰已过期", and 0 hides the line.
				if (gifts.getExpirenum() > 0) {
					expireView.setVisibility(View.VISIBLE);
					expireView.setText(gifts.getExpirenum() + "朵玫瑰已过期");
				} else {
					expireView.setVisibility(View.GONE);
				}
			} else {
				// An empty or missing gift list shows 0 left and hides the expired line.
				leftNumView.setText(String.valueOf(0));
				expireView.setVisibility(View.GONE);
			}
		}
	}

	private void ensureToolbar() {
		headImage = (RoundImageView) findViewById(R.id.img_header);
		leftNumView = (TextView) findViewById(R.id.tv_num);
		expireView = (TextView) findViewById(R.id.tv_expirenum);

		// Requests a square crop 35 dp wide in pixels; at density 3.0 that is 105 by 105.
		headImage.setImageUrl(ImageUrlUtils.toCropUrl(headUrl, (int) (35 * DeviceUtils
			.getDensity(this)), (int) (35 * DeviceUtils.getDensity(this))));
	}
}
