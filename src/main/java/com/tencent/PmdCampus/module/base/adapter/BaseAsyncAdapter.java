/*
 * Gives list adapters a base that is at once a ListView adapter, a UserListener and an
 * AsyncCallback, so a subclass overrides only the list methods and callbacks it needs. Every
 * callback body is empty, and the adapter methods describe an empty list, so an unmodified
 * instance shows no rows. The AsyncActivity given to the constructor is also the context for image
 * loading. A Fragment can be attached afterwards through setFragment.
 */
package com.tencent.PmdCampus.module.base.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.order.dataobject.Coupon2;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.dataobject.WxKey;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.listener.UserListener;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.uaf.async.AsyncResult;
import com.tencent.uaf.result.CheckIdResult;
import com.tencent.uaf.callback.AsyncCallback;

import java.util.List;

/**
 * 实现UserListener, AsyncCallback 这两个Listener的Adapter基类.
 */
public class BaseAsyncAdapter extends BaseAdapter implements UserListener, AsyncCallback{
    /**
     * Set once by the constructor; loadCircleImage and loadImage pass it to the image loader as
     * their context.
     */
    public AsyncActivity activity;
    protected Fragment mFragment;

    /** 上次post的request id */
    private static long lastRequestId = 0;

    public static long getLastRequestId() {
        return lastRequestId;
    }

    public static void setLastRequestId(long lastRequestId) {
        BaseAsyncAdapter.lastRequestId = lastRequestId;
    }

    public BaseAsyncAdapter(AsyncActivity activity) {
        this.activity = activity;
    }

    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    protected void loadCircleImage(String url, ImageView image, boolean hasBorder){
        // hasBorder only picks the loader variant; both pass the same 0.5f value and the round
        // default avatar drawable as the placeholder.
        if(hasBorder){
            new GlideImageUtils().loadCircleImageWithBorder(activity, 0.5f, url, R.drawable.igame_user_icon_cicle_default, image);
        }else{
            new GlideImageUtils().loadCircleImage(activity, 0.5f, url, R.drawable.igame_user_icon_cicle_default, image);
        }
    }

    protected void loadImage(String url, ImageView image){
        GlideImageUtils.loadImageWithPlaceholder(activity, url, R.drawable.nopic_bg, image);
    }

    @Override
    public int getCount() {
        // These four defaults describe an empty list: zero rows, null items and null views. A
        // subclass with data overrides them together so that getCount and getView agree.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void onLoadData(ServerResponse data) {
    }

    @Override
    public void onLoginSuccess(UserDetail data) {
    }


    @Override
    public void onLoginout(UserDetail user) {

    }

    @Override
    public void onGetWxToken(WxKey token) {

    }

    @Override
    public void onGetUserInfo(User user) {

    }

    @Override
    public void onUpdateUserInfo(UserDetail userInfo) {

    }

    @Override
    public void onGetBalance(BalanceInfo balanceInfo) {

    }

    @Override
    public void onWithDrawSucc(BalanceInfo info) {

    }

    @Override
    public void onCheckID(CheckIdResult result) {

    }

    @Override
    public void onQueryCoupons(List coupons, boolean hashead, boolean hasTail) {

    }

    @Override
    public void onGetCouponDetail(Coupon2 coupon) {

    }

    @Override
    public void onQueryAlbum(List users, boolean hashead, boolean hasTail) {

    }

    @Override
    public void onQueryGroupMembers(List uins, List admins, int getNum, boolean hassuc, boolean hasTail) {

    }

    @Override
    public void onAsyncCallback(int eid, AsyncResult reply) {}

}
