/*
 * Contract for blocking and unblocking a user's content with a UGCBody and for marking a user as
 * disliked by uid; the view gets one no-argument callback for each kind of success.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.UGCBody;
import com.tencent.PmdCampus.view.ToastView;

/**
 * 屏蔽用户Presenter接口
 */
public interface ShieldPresenter extends MvpPresenter<ShieldPresenter.ShieldView> {

    /**
     * 屏蔽用户
     */
    void shieldUser(UGCBody ugcBody);

    /**
     * 取消屏蔽用户
     */
    void removeShieldUser(UGCBody ugcBody);

    /**
     * 不喜欢用户
     */
    void unlikeUser(String uid);

    interface ShieldView extends ToastView {
        void onShieldUser();
        void onRemoveShieldUser();
        void onUnLike();

    }
}
