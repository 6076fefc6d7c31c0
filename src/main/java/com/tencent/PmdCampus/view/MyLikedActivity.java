/*
 * Shows a paged list of users for the current user's id and a like type read from the launch
 * intent or saved state, and lets a long press remove a user from the list. LikedListPresenter
 * fetches pages of NUM_OF_USER_EACH_TIME users from offset and returns them through
 * onGetLikedList, which replaces the rows when offset is 0, appends them otherwise, and then
 * advances offset. Pull-to-refresh resets offset to 0, while load-more and error retry request
 * from the current offset; allLoaded records when offset has reached the server total. A long
 * press leads through two dialogs to cancelLike, which calls LikeApi directly and then pulls a
 * replacement page. A bus listener registered in onResume appends the users carried by LikeEvent.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.RxEventCenter;
import com.tencent.PmdCampus.adapter.MyLikedAdapter;
import com.tencent.PmdCampus.api.LikeApi;
import com.tencent.PmdCampus.busevent.LikeEvent;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.EditHeaderDialog;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.LikedListPresenter;
import com.tencent.PmdCampus.presenter.LikedListPresenterImpl;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;

import java.util.List;

/**
 * 我喜欢的人
 * 互相喜欢的人
 *
 */
public class MyLikedActivity extends LoadingActivity implements XXRecyclerView.LoadingListener, LikedListView {

    public static final String TAG = "MyLikedActivity";
    public static final String EXTRA_LIKE_TYPE = "com.tencent.campusx.extras.EXTRA_LIKE_TYPE";
    /**
     * Page size sent as the limit of every list request, including the reload after a cancelled
     * like.
     */
    public static final int NUM_OF_USER_EACH_TIME = 20;
    private XXRecyclerView recyclerView;
    private MyLikedAdapter likedAdapter;
    /**
     * Only 0, 1 and 2 are accepted. Type 2 changes the title and the empty layout, type 0 sets its
     * own title, and type 1 keeps the default title; any other value only shows a toast in
     * onCreate.
     */
    private int likeType = 0;
    private String userId;
    private LikedListPresenter likedPresenter;
    /**
     * Count of users already received, used as the start index of the next request. When it is 0,
     * the next response replaces the rows instead of appending to them.
     */
    private int offset = 0;
    /**
     * Set once offset reaches totalCount and cleared when a first page arrives; while it is set,
     * cancelLike skips the page reload.
     */
    private boolean allLoaded = false;
    private int totalCount;
    /**
     * Holds the event-bus listener added in onResume so that onDestroy can release it.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private boolean eventListenerRegistered = false;

    /**
     * Asks the server to drop the like on an io thread and handles the result on the main thread.
     * On success the row is removed locally, and if more pages remain the next page is requested
     * again.
     */
    private void cancelLike(final String likedUserId) {
        CampusApplication.getInstance().getService(LikeApi.class)
                .unlikeUser(likedUserId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<okhttp3.ResponseBody>() {
                    @Override
                    public void call(okhttp3.ResponseBody response) {
                        // The response can arrive after the screen is closed, so views and adapter
                        // are touched only while the activity is alive.
                        if (!isDestroyed()) {
                            showToast("\u53d6\u6d88\u6210\u529f");
                            likedAdapter.removeUser(likedUserId);
                            if (!allLoaded) {
                                // The server list has shrunk by one, so the next page starts one
                                // index earlier. For example, with 20 rows shown, removing one
                                // gives offset 19; the old 21st user is now at index 19 and is
                                // fetched instead of being skipped. Because offset is not 0, the
                                // response is appended.
                                offset--;
                                likedPresenter.loadLikedList(userId, offset, NUM_OF_USER_EACH_TIME, likeType);
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isDestroyed()) {
                            showToast("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        }
                    }
                });
    }

    /**
     * Reuses EditHeaderDialog as a one-action menu: only the save button does anything, and it
     * opens the confirmation dialog.
     */
    private void showUnlikeOptions(final String likedUserId, final String userName) {
        EditHeaderDialog dialog = new EditHeaderDialog(this, new EditHeaderDialog.EditHeaderListener() {
            @Override
            public void onDynamicHeadClick() {

            }

            @Override
            public void onEditClick() {

            }

            @Override
            public void onSaveClick() {
                showUnlikeConfirmDialog(likedUserId, userName);
            }

            @Override
            public void onDismissClick() {

            }
        });
        // The save button is relabelled and the title hidden, so the sheet shows a single action.
        dialog.setSaveText("\u53d6\u6d88\u559c\u6b22").hideTitle(true).show();
    }

    /**
     * Sets the title from likeType and wires the list to this activity for refresh and load-more.
     * Long presses are routed into the unlike flow.
     */
    private void ensureToolbar() {
        if (likeType == 2) {
            setTitle("\u4e92\u76f8\u559c\u6b22\u7684\u4eba");
        } else if (likeType == 0) {
            setTitle("\u6211\u559c\u6b22\u7684\u4eba");
        }
        recyclerView = (XXRecyclerView) findViewById(R.id.recyclerview_my_liked);
        likedAdapter = new MyLikedAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(likedAdapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        likedAdapter.setListener(new MyLikedAdapter.LikedLongClickListener() {
            @Override
            public void onItemLongClick(final String userId, final String userName, int position) {
                showUnlikeOptions(userId, userName);

            }
        });
    }

    /**
     * Confirming is the only path that reaches cancelLike; cancel just closes the dialog.
     */
    private void showUnlikeConfirmDialog(final String likedUserId, final String userName) {
        new ConfirmDialog2.Builder().setTitleText("\u53d6\u6d88\u559c\u6b22" + userName + "\uff1f")
                .setSubTitleRes(0)
                .setCancelRes(R.string.dialog_unlike_title_cancel)
                .setConfirmRes(R.string.dialog_unlike_title_confirm)
                .setListener(new ConfirmDialog2.ButtonClickListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        cancelLike(likedUserId);
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Replaces the icon and text of the empty page before it is shown. onGetLikedList calls this
     * only for type 2.
     */
    private void isActivityShowing() {
        ImageView emptyIcon = (ImageView) findViewById(R.id.iv_empty);
        emptyIcon.setImageResource(R.drawable.ic_look_for);
        TextView emptyText = (TextView) findViewById(R.id.text_empty);
        emptyText.setText(R.string.no_both_like);
    }

    /**
     * Starts the screen with the given like type, which onCreate reads back under EXTRA_LIKE_TYPE.
     */
    public static void launchMe(Context context, int likeType) {
        Intent intent = new Intent(context, MyLikedActivity.class);
        intent.putExtra(EXTRA_LIKE_TYPE, likeType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_my_liked;
    }

    @Override
    protected int getEmptyResourceId() {
        // Type 2 uses its own empty layout, which must contain the views that isActivityShowing
        // looks up.
        if (likeType == 2) {
            return R.layout.partial_loading_empty_both_like;
        }
        return super.getEmptyResourceId();
    }

    @Override
    protected void onClickEmptyPage() {
        super.onClickEmptyPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // likeType is set before super.onCreate runs, so any call to getEmptyResourceId made
        // during it sees the restored type rather than the default 0.
        if (savedInstanceState != null) {
            likeType = SafeExtras.safeGetIntOrZero(savedInstanceState, EXTRA_LIKE_TYPE);
        } else {
            likeType = SafeExtras.safeGetIntExtraOrZero(getIntent(), EXTRA_LIKE_TYPE);
        }
        super.onCreate(savedInstanceState);

        // The current user's id is the owner of the list in every request.
        userId = CampusApplication.getInstance().getCurrentUser().getUid();

        if (likeType != 0 && likeType != 2 && likeType != 1) {
            showToast("\u6ca1\u6709\u559c\u6b22\u7684\u4eba~");
        } else {
            likedPresenter = new LikedListPresenterImpl(this);
            likedPresenter.attachView(this);
            ensureToolbar();

            // The first request uses offset 0, so its response takes the replace branch.
            showProgress(true);
            setEmpty("\u8fd8\u6ca1\u6709\u559c\u6b22\u8fc7\u4efb\u4f55\u4eba\u54e6");
            setError("\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5");
            offset = 0;
            likedPresenter.loadLikedList(userId, offset, NUM_OF_USER_EACH_TIME, likeType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // no presenter is created for an unsupported like type
        if (likedPresenter != null) {
            likedPresenter.detachView();
        }
        // Releasing the set also removes the bus listener registered in onResume.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected void onErrorAction() {
        // Retries the request that failed, from the offset reached so far, with the progress view
        // shown.
        super.onErrorAction();
        showProgress(true);
        showContentPage();
        likedPresenter.loadLikedList(userId, offset, NUM_OF_USER_EACH_TIME, likeType);
    }

    @Override
    public void onGetLikedList(List<User> users, int totalCount) {
        showProgress(false);

        // A first page ends the pull-to-refresh animation and re-enables load-more, which an
        // earlier last page may have turned off.
        if (offset == 0) {
            recyclerView.refreshComplete();
            recyclerView.setLoadingMoreEnabled(true);
            allLoaded = false;
        } else {
            recyclerView.resetLoadMore();
        }

        this.totalCount = totalCount;

        if (null == users || users.size() == 0) {
            // An empty later page changes nothing on screen. Only an empty first page switches to
            // the empty page.
            if (offset == 0) {
                if (likeType == 2) {
                    isActivityShowing();
                }
                showEmptyPage();
            }
            return;
        } else {
            if (offset == 0) {
                likedAdapter.setUsers(users);
            } else {
                likedAdapter.addUsers(users);
            }
            // For example, with 45 users in total: pages of 20, 20 and 5 give offsets 20, 40 and
            // 45. The third page turns load-more off and sets allLoaded.
            offset += users.size();
            if (offset >= this.totalCount) {
                recyclerView.setLoadingMoreEnabled(false);
                allLoaded = true;
            }
        }
        showContentPage();
        likedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Continues from offset; the response is appended because offset is above 0.
        likedPresenter.loadLikedList(userId, offset, NUM_OF_USER_EACH_TIME, likeType);
    }

    @Override
    public void onRefresh() {
        // Restarting at 0 makes the response replace every row and clear allLoaded.
        offset = 0;
        likedPresenter.loadLikedList(userId, offset, NUM_OF_USER_EACH_TIME, likeType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered on the first resume only, into a subscription set that is
        // released only in onDestroy. Only LikeEvent type 0 adds rows.
        if (eventListenerRegistered) {
            return;
        }
        eventListenerRegistered = true;
        RxEventCenter.getInstance().register(subscriptions, new RxEventCenter.RxEventListener() {
            @Override
            public void dealRxEvent(Object o) {
                Log.e(TAG, "dealRxEvent() called with: event = [" + o + "]");
                if (o instanceof LikeEvent) {
                    if (((LikeEvent) o).getType() == 0) {
                        // Rows added here do not advance offset, so the next load-more still
                        // starts from the count received from the server.
                        likedAdapter.addUsers(((LikeEvent) o).getUsers());
                    }
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_LIKE_TYPE, likeType);
    }
}
