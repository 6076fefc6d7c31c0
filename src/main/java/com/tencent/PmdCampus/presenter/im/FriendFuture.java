/*
 * Wraps a TIMFriendFutureItem and exposes its add source, identifier and add wording, with fixed
 * fallbacks when no item is wrapped. The type is copied out at construction and can be overridden
 * with setType without touching the item. The user's name and avatar come from the application's
 * user cache, keyed by identifier.
 */
package com.tencent.PmdCampus.presenter.im;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.model.User;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFutureFriendType;

import rx.Observable;

public class FriendFuture {

	/**
	 * Built by the private constructor with no item, so its getters return their fallbacks and
	 * getType returns null, and callers can detect it by identity.
	 */
	public static final FriendFuture NEW_FRIEND_HEADER = new FriendFuture();

	TIMFriendFutureItem mFutureItem;
	private TIMFutureFriendType mType;

	private FriendFuture() {
	}

	public FriendFuture(TIMFriendFutureItem futureItem) {
		mFutureItem = futureItem;
		// Read once here, so later setType calls change only this wrapper.
		mType = mFutureItem.getType();
	}

	public String getAddSource() {
		return mFutureItem != null ? mFutureItem.getAddSource() : "AddSource_Type_0";
	}

	public String getIdentify() {
		return mFutureItem != null ? mFutureItem.getIdentifier() : "";
	}

	public String getMessage() {
		return mFutureItem != null ? mFutureItem.getAddWording() : "";
	}

	public TIMFutureFriendType getType() {
		return mType;
	}

	/**
	 * For NEW_FRIEND_HEADER this queries with an empty identifier.
	 */
	public Observable<User> getUserObservable() {
		return CampusApplication.getCampusApplication().getCampusUserCache()
				.queryNameAndHead(getIdentify());
	}

	public void setType(TIMFutureFriendType type) {
		mType = type;
	}
}
