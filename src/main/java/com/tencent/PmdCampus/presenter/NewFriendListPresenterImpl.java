/*
 * Presenter for the new-friend list screen, built on TIMFriendshipManager: it loads pages of
 * pending friendship items, answers a request by accepting or rejecting it, and reports the
 * messages as read. The three sequence fields act as the paging cursor. Each successful load
 * stores the cursors returned in the response meta, so the next getNewFriends call continues from
 * where the last one stopped. Results reach the view only while isViewAttached() holds. Errors are
 * logged, and for accept and refuse they are also shown as toasts.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;

import com.tencent.PmdCampus.R;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEvent;
import com.tencent.PmdCampus.view.NewFriendListView;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendAddResponse;
import com.tencent.TIMFriendFutureMeta;
import com.tencent.TIMFriendResponseType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGetFriendFutureListSucc;
import com.tencent.TIMPageDirectionType;
import com.tencent.TIMValueCallBack;

public class NewFriendListPresenterImpl extends BasePresenterImpl<NewFriendListView> implements NewFriendListPresenter {
	/**
	 * Number of items requested per page.
	 */
	private static final int PAGE_SIZE = 20;
	/**
	 * Paging cursors start at 0 and are sent unchanged with each load. They are overwritten only
	 * on success, so a failed load asks again for the same page.
	 */
	private long pendSeq;
	private long decideSeq;
	private long recommendSeq;
	/**
	 * Used only to resolve string resources for toast messages.
	 */
	private Context mContext;

	public NewFriendListPresenterImpl(Context context) {
		mContext = context;
	}

	/**
	 * Builds the request meta from the current cursors, pages downward, and hands the returned
	 * item list to the view.
	 */
	private void _getNewFriends() {
		TIMFriendFutureMeta meta = new TIMFriendFutureMeta();
		meta.setReqNum(PAGE_SIZE);
		meta.setPendencySeq(pendSeq);
		meta.setDecideSeq(decideSeq);
		meta.setRecommendSeq(recommendSeq);
		meta.setDirectionType(TIMPageDirectionType.TIM_PAGE_DIRECTION_DOWN_TYPE);
		// Bitwise OR of fixed bits: 2 | 0 | 1 | 8 gives 11. The next argument, 0 | 1, gives 1.
		long flags = 2L | (0L | 1L | 8L);
		TIMFriendshipManager.getInstance().getFutureFriends(flags, 0L | 1L, null, meta, new TIMValueCallBack<TIMGetFriendFutureListSucc>() {
			@Override
			public void onError(int code, String desc) {
				Logger.e("onError code" + code + " msg " + desc);

			}

			@Override
			public void onSuccess(TIMGetFriendFutureListSucc timGetFriendFutureListSucc) {
				// The cursors are updated before the attachment check, so paging advances even
				// when no view is shown.
				pendSeq = timGetFriendFutureListSucc.getMeta().getPendencySeq();
				decideSeq = timGetFriendFutureListSucc.getMeta().getDecideSeq();
				recommendSeq = timGetFriendFutureListSucc.getMeta().getRecommendSeq();

				if (isViewAttached()) {
					getMvpView().onGetFriendshipMessage(timGetFriendFutureListSucc.getItems());
				}
			}
		});

	}

	@Override
	public void acceptFriend(String from) {
		// An AgreeAndAdd response accepts the request from the given identifier.
		TIMFriendAddResponse acceptrequest = new TIMFriendAddResponse();
		acceptrequest.setIdentifier(from);
		acceptrequest.setType(TIMFriendResponseType.AgreeAndAdd);
		TIMFriendshipManager.getInstance().addFriendResponse(acceptrequest, new TIMValueCallBack<TIMFriendResult>() {
			@Override
			public void onError(int code, String desc) {
				Logger.e("error=" + code + ", reason=" + desc);
				if (isViewAttached()) {
					// These two error codes select the same two resource messages that the
					// matching statuses choose in onSuccess. Any other code falls back to a fixed
					// failure text.
					if (code == 30615) {
						getMvpView().showToast(mContext.getString(R.string.add_buddy_activity_full2));
					} else if (code == 30630) {
						getMvpView().showToast(mContext.getString(R.string.add_buddy_activity_full));
					} else {
						getMvpView().showToast("加好友失败");
					}
				}
			}

			@Override
			public void onSuccess(TIMFriendResult result) {
				if (isViewAttached()) {
					// A successful call still carries a status. Only TIM_FRIEND_STATUS_SUCC
					// reports the identifier back through onAcceptFriend. The other statuses end
					// in a toast.
					switch (result.getStatus()) {
						case TIM_FRIEND_STATUS_SUCC:
							getMvpView().onAcceptFriend(from);
							break;
						case TIM_ADD_FRIEND_STATUS_SELF_FRIEND_FULL:
							getMvpView().showToast(mContext.getString(R.string.add_buddy_activity_full2));
							break;
						case TIM_RESPONSE_FRIEND_STATUS_OTHER_SIDE_FRIEND_FULL:
							getMvpView().showToast(mContext.getString(R.string.add_buddy_activity_full));
							break;
						default:
							getMvpView().showToast("加好友失败");
							break;
					}
				}
			}
		});
	}

	@Override
	public void refuseFriend(String from) {
		// A Reject response declines the request from the given identifier. A failure is shown as
		// a resource toast.
		TIMFriendAddResponse reject = new TIMFriendAddResponse();
		reject.setIdentifier(from);
		reject.setType(TIMFriendResponseType.Reject);
		TIMFriendshipManager.getInstance().addFriendResponse(reject, new TIMValueCallBack<TIMFriendResult>() {
			@Override
			public void onError(int code, String desc) {
				Logger.e("error=" + code + ", reason=" + desc);
				if (isViewAttached()) {
					getMvpView().showToast(R.string.new_friend_list_activity_op_failed);
				}
			}

			@Override
			public void onSuccess(TIMFriendResult result) {
				if (isViewAttached()) {
				}
			}
		});
	}

	/**
	 * Public entry point. Each call fetches the page after the one the stored cursors point to.
	 */
	@Override
	public void getNewFriends() {
		_getNewFriends();
	}

	@Override
	public void readFriendshipMessage(long timestamp) {
		// Reports friendship messages as read using the given timestamp. On success it notifies
		// the FriendshipEvent singleton so its listeners learn that the messages were read.
		TIMFriendshipManager.getInstance().pendencyReport(timestamp, new TIMCallBack() {
			@Override
			public void onError(int code, String desc) {
				Logger.e("error=" + code + ", reason=" + desc);
			}

			@Override
			public void onSuccess() {
                FriendshipEvent.getInstance().OnFriendshipMessageRead();
			}
		});
	}
}
