/*
 * Receives SpecialContact lists with an append flag, a hasMore flag for load-more, and an invite
 * code.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.presenter.im.SpecialContact;

import java.util.List;

public interface InviteView extends ToastView {
    void showUserInfo(List<SpecialContact> contacts, boolean append);

    void setLoadMore(boolean hasMore);

    void onGetInviteCode(String code);
}
