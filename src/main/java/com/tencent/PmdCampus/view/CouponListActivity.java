package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.CouponListAdapter;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.Coupon;
import com.tencent.PmdCampus.presenter.CouponListPresenter;
import com.tencent.PmdCampus.presenter.CouponListPresenterImpl;

import java.util.List;

/**
 * The user's coupons (礼券); a new coupon opens its exchange page from the adapter.
 */
public class CouponListActivity extends BaseActivity implements CouponListPresenter.View, CouponListAdapter.OnCouponClickListener {
    private CouponListPresenter presenter;
    private CouponListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponListAdapter(this);
        list.setAdapter(adapter);
        presenter = new CouponListPresenterImpl(this);
        presenter.attachView(this);
        presenter.queryCoupons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showCoupons(List<Coupon> coupons) {
        if (coupons == null) {
            showToast(R.string.campus_failed);
            return;
        }
        adapter.clear();
        adapter.addAll(coupons);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateCoupon(Coupon coupon) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(Coupon coupon) {
    }
}
