/*
 * Base fragment that turns async result codes into user feedback and supplies empty bodies for the
 * order and user callbacks, so subclasses override only the ones they need. onResume sets isFront,
 * and onStop and onDestroy clear it. onAsyncCallback reads isFront so server messages toast only
 * while the fragment is in front. Authentication error codes instead send the host activity to
 * LoginActivity, or only toast when that activity is the login screen itself.
 */
package com.tencent.PmdCampus.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.order.callback.OrderCallback;
import com.tencent.PmdCampus.module.order.dataobject.Coupon2;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.listener.UserListener;
import com.tencent.PmdCampus.module.user.dataobject.Follower2;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.dataobject.WxKey;
import com.tencent.PmdCampus.view.common.activity.LoginActivity;
import com.tencent.uaf.async.AsyncResult;
import com.tencent.uaf.result.CheckIdResult;
import com.tencent.uaf.callback.AsyncCallback;

import java.util.List;

public class BaseFragment extends Fragment
        implements OrderCallback, UserListener, AsyncCallback {

    /**
     * Written by setSelected for subclasses to read.
     */
    protected boolean isSelected = false;
    protected long lastUpdateTime = 0;
    private boolean userVisible = false;
    /**
     * True from onResume until onStop or onDestroy; it gates the server-message toast in
     * onAsyncCallback.
     */
    private boolean isFront = false;

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setUserVisible(boolean userVisible) {

        this.userVisible = userVisible;
    }

    /**
     * Always true here; subclasses may override it to answer differently.
     */
    public boolean canPop() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void onStop() {
        isFront = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        isFront = false;
        super.onDestroy();
    }

    @Override
    public void onAsyncCallback(int cmd, AsyncResult result) {

        // The host activity must be an IGameBaseActivity or this cast throws ClassCastException; a
        // detached fragment gets null and the result is dropped.
        IGameBaseActivity _Activity = (IGameBaseActivity) getActivity();
        if (_Activity != null) {
            switch (result.errorCode) {

                // authentication errors: back to login
                case 1:
                case 3:
                case 5:
                case 58:
                    // When the host already is LoginActivity, a toast replaces the redirect;
                    // otherwise LoginActivity is started and the current activity finished, so
                    // back does not return to it.
                    if (_Activity instanceof LoginActivity) {
                        _Activity.showToast(R.string.words_loading_failed_normal);
                    } else {
                        _Activity.startActivity(new Intent(_Activity, LoginActivity.class));
                        _Activity.finish();
                    }
                    break;

                default:
                    // Codes 0, 3703, 3744 and 3719 never toast. Any other code toasts only when
                    // above 1000, with a non-empty message, and while isFront: code 2005 with text
                    // while resumed shows it, while code 500, or code 2005 after onStop, shows
                    // nothing.
                    if (result.errorCode != 0
                            && result.errorCode != 3703
                            && result.errorCode != 3744
                            && result.errorCode != 3719) {
                        // show msg from server
                        if (result.errorCode > 1000 && !TextUtils.isEmpty(result.errorMessage) && isFront) {
                            _Activity.showToast(result.errorMessage);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Empty callback bodies from here on let a subclass override only the callbacks it uses; this
     * class reacts to none of them.
     */
    @Override
    public void onLoginSuccess(UserDetail userDetail) {
    }

    @Override
    public void onLoginout(UserDetail userDetail) {
    }

    @Override
    public void onGetWxToken(WxKey wxKey) {
    }

    @Override
    public void onGetUserInfo(User user) {
    }

    @Override
    public void onUpdateUserInfo(UserDetail userDetail) {
    }

    @Override
    public void onGetBalance(BalanceInfo balanceInfo) {
    }

    @Override
    public void onWithDrawSucc(BalanceInfo balanceInfo) {
    }


    @Override
    public void onCheckID(CheckIdResult result) {

    }


    @Override
    public void onQueryCoupons(List coupons, boolean hasMore, boolean isOverCount) {
    }

    @Override
    public void onGetCouponDetail(Coupon2 coupon) {

    }

    @Override
    public void onQueryAlbum(List urls, boolean hasMore, boolean isOverCount) {
    }

    @Override
    public void onQueryGroupMembers(List used, List recommend, int sn, boolean hasMore, boolean isOverCount) {
    }

    @Override
    public void onGetOrderList(List orders, boolean hasMore, boolean isOverCount) {
    }

    @Override
    public void onPostOrder(Order order) {
    }

    @Override
    public void onQueryOrderDetail(OrderDetail orderDetail) {
    }

    @Override
    public void onTakeOrder(Order order) {
    }

    @Override
    public void onTakerCancelOrder() {
    }

    @Override
    public void onPostEvaluate() {
    }

    @Override
    public void onTakerConfirm(Order order) {
    }

    @Override
    public void onMakerCancelOrder(Order order) {
    }

    @Override
    public void onMakerConfirm(Order order) {
    }


    @Override
    public void onQueryDefaultTags(List tags) {
    }

    @Override
    public void onQueryReplys(List comments, boolean hasMore) {
    }

    @Override
    public void onLoadData(ServerResponse sr) {
    }

    @Override
    public void onDelReplys(OrderDetail orderDetail) {
    }

    @Override
    public void onAddReplys(OrderDetail orderDetail) {
    }

    @Override
    public void onGetBanners(List banners) {
    }

    @Override
    public void onPostComplaint() {
    }

    @Override
    public void onGetComplaintContent(String content) {
    }

    @Override
    public void onGetActs(List acts) {
    }

    @Override
    public void onGetThanks(List thanks, int total) {
    }

    @Override
    public void onGetOrderFollowers(OrderDetail orderDetail, boolean isSucc) {
    }

    @Override
    public void onFollowOrder(Follower2 follower) {
    }

    @Override
    public void onCancelFollow(Order order) {
    }

    @Override
    public void onStopFollow(Order order) {
    }

    @Override
    public void ongetNearByOrderList(OrderDetail orderDetail, boolean isSucc, int total) {
    }

}
