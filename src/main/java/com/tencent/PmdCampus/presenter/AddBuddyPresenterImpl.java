/*
 * Adds one buddy through the TIM friendship API and reports the outcome to an AddBuddyView as
 * string-resource text. uploadFiles takes the first entry of its list as the identifier and builds
 * the request list with buildFriendItems. It then calls DeleteBuddyPresenter.delFriend for that
 * identifier, and only when that call succeeds does sendAddFriendRequest submit the list. Results
 * go either to showAddBuddyStatus, once per returned item, or to showAddBuddyError with a numeric
 * code. Both display helpers read their messages through the stored Context and do nothing while
 * no view is attached.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.view.AddBuddyView;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;
import com.tencent.TIMAddFriendRequest;

import java.util.ArrayList;
import java.util.List;

public class AddBuddyPresenterImpl extends BasePresenterImpl<AddBuddyView> implements FileUploadPresenter {

    /**
     * Used only to resolve the R.string messages, and held for the presenter's whole lifetime.
     */
    private Context context;
    /**
     * Prefixes msg with three underscores only when fromType equals AddSource_Type_1, so
     * ("AddSource_Type_1", "hi") gives "___hi". A null or any other fromType returns msg
     * unchanged, because equals is called on the literal.
     */
    private static String prefixTypeName(String fromType, String msg) {
        return "AddSource_Type_1".equals(fromType) ? "___" + msg : msg;
    }

    /**
     * Returns a fresh single-element list on each call; commit passes through prefixTypeName,
     * keyed by fromType, before it is set on the request.
     */
    public static List<TIMAddFriendRequest> buildFriendItems(String identifier, String fromType, String commit) {
        List<TIMAddFriendRequest> items = new ArrayList<TIMAddFriendRequest>();
        TIMAddFriendRequest item = new TIMAddFriendRequest();
        item.b(fromType);
        item.c(prefixTypeName(fromType, commit));
        item.a(identifier);
        items.add(item);
        return items;
    }


    public AddBuddyPresenterImpl(Context context ) {
        this.context = context;
    }

    /**
     * Codes 30535, 30519 and 6011 each pick their own message. Every other code, including the -1
     * used when the preceding delete fails, shows add_buddy_activity_unknown.
     */
    private void showAddBuddyError(int code) {
        if (isViewAttached()) {
            if (code == 30535) {
                getMvpView().showAddBuddyResult(context.getString(R.string.add_buddy_activity_full));
            } else if (code == 30519) {
                getMvpView().showAddBuddyResult(context.getString(R.string.add_buddy_activity_full2));
            } else if (code == 6011) {
                getMvpView().showAddBuddyResult(context.getString(R.string.add_buddy_activity_not_found));
            } else {
                getMvpView().showAddBuddyResult(context.getString(R.string.add_buddy_activity_unknown));
            }
        }
    }

    private void showAddBuddyStatus(TIMFriendResult resultItem) {

        if (isViewAttached()) {

            AddBuddyView addBuddyView = getMvpView();

            // The two full-list constants reuse the strings that showAddBuddyError uses for its
            // codes (full2 and full). TIM_FRIEND_STATUS_UNKNOWN and any unlisted constant both
            // fall to the unknown message.
            switch (resultItem.b()) {
                case TIM_ADD_FRIEND_STATUS_SELF_FRIEND_FULL:
                    getMvpView().showAddBuddyResult(context.getString(R.string.add_buddy_activity_full2));
                    break;
                case TIM_RESPONSE_FRIEND_STATUS_OTHER_SIDE_FRIEND_FULL:
                    getMvpView().showAddBuddyResult(context.getString(R.string.add_buddy_activity_full));
                    break;
                case TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND:
                    addBuddyView.showAddBuddyResult(context.getString(R.string.add_buddy_activity_already_friend));

                    break;
                case TIM_FRIEND_STATUS_SUCC:
                    addBuddyView.showAddBuddyResult(context.getString(R.string.add_buddy_activity_success));

                    break;
                case TIM_ADD_FRIEND_STATUS_PENDING:
                    addBuddyView.showAddBuddyResult(context.getString(R.string.add_buddy_activity_pending));

                    break;
                case TIM_FRIEND_STATUS_UNKNOWN:
                    addBuddyView.showAddBuddyResult(context.getString(R.string.add_buddy_activity_unknown));

                    break;
                default:
                    addBuddyView.showAddBuddyResult(context.getString(R.string.add_buddy_activity_unknown));

                    break;
            }
        }
    }

    private void sendAddFriendRequest(List<TIMAddFriendRequest> items) {

        TIMFriendshipManager.a().a(items, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onSuccess(List<TIMFriendResult> addFriendResultItems) {
                LogUtils.logDebug("AddBuddyPresenterImpl", "addFriend succ");
                // Shows one message per returned item, so an empty list leaves the view unchanged.
                for (TIMFriendResult resultItem : addFriendResultItems) {

                    showAddBuddyStatus(resultItem);

                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.logError("AddBuddyPresenterImpl", "addFriend failed: " + code + " desc: " + desc);
                showAddBuddyError(code);
            }
        });
    }


    @Override
    public void uploadFiles(final List<String> files, String buddiesName, final String fromType) {

        // Only the first path is read; an empty list throws IndexOutOfBoundsException before any
        // request is made.
        final String identifier = files.get(0);
        final List<TIMAddFriendRequest> items = buildFriendItems(identifier, buddiesName, fromType);
        // The add is sent only from the delete's success callback, so the two calls never overlap
        // and a failed delete means no add is attempted.
        DeleteBuddyPresenter.delFriend(identifier, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onSuccess(List<TIMFriendResult> delFriendResultItems) {

                sendAddFriendRequest(items);

            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.logError("AddBuddyPresenterImpl", "addBuddy: error=" + code + ", reason=" + desc);
                if (isViewAttached()) {
                    showAddBuddyError(-1);
                }
            }
        });
    }
}
