/*
 * Contract for fetching one page of a user's liked list.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.MyLikedView;

public interface MyLikedPresenter extends BasePresenter<MyLikedView> {

    void getLikedList(String uid, int offset, int limit, int random);
}
