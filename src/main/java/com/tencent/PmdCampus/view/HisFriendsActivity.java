/*
 * Lists a user's friends in a paged list, with the user's common friends shown above them on the
 * first page. onCreate takes the uid from the saved state or from the launch Intent, builds the
 * list and asks FriendListPresenterImpl for the first page of 20; each page comes back through
 * onGetFriendList. Refresh restarts at offset 0, while load-more works the offset out from the
 * rows already shown. The single offset field is how onGetFriendList tells a first page from a
 * later one. From onResume on, a failed StatusEvent on the event bus removes a user from the
 * adapter by the event's message.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.HisFriendsAdapter;
import com.tencent.PmdCampus.busevent.StatusEvent;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.FriendListRespone;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.FriendListPresenter;
import com.tencent.PmdCampus.presenter.FriendListPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class HisFriendsActivity extends LoadingActivity implements XXRecyclerView.LoadingListener, FriendListView {
    public static final String TAG = "HisFriendsActivity";
    /**
     * Key used both for the launch extra and for the saved instance state.
     */
    public static final String EXTRA_UID = "com.tencent.campusx.extras.EXTRA_UID";
    private XXRecyclerView recyclerView;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private FriendListPresenter presenter;
    private HisFriendsAdapter adapter;
    private String uid;
    /**
     * Offset of the latest request; 0 marks a first page or a refresh.
     */
    private int offset;
    // Rows of the first page that are not in the user's friends list: the common friends and
    // their title and footer.
    private int commonFriendRows;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_his_friends;
    }

    @Override
    protected void onClickEmptyPage() {
        super.onClickEmptyPage();
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the saved uid is used instead of the Intent extra.
        if (savedInstanceState != null) {
            uid = SafeExtras.safeGetString(savedInstanceState, EXTRA_UID);
        } else {
            uid = SafeExtras.safeGetStringExtra(getIntent(), EXTRA_UID);
        }
        // Without a uid nothing can load, so the screen closes before any view or presenter is set
        // up.
        if (TextUtils.isEmpty(uid)) {
            showToast("用户不存在");
            finish();
            return;
        }
        ensureToolbar();
        // Registers this as the list's loading listener, so it must follow ensureToolbar, which
        // creates recyclerView.
        isActivityShowing();
        presenter = new FriendListPresenterImpl();
        presenter.attachView(this);
        presenter.loadFriendList(uid, offset, 20);
        showProgress(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null when onCreate returned early for a missing uid.
        if (presenter != null)
            presenter.detachView();
        if (!subscriptions.isUnsubscribed())
            subscriptions.unsubscribe();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_UID, uid);
    }

    private void ensureToolbar() {
        adapter = new HisFriendsAdapter();
        recyclerView = (XXRecyclerView) findViewById(R.id.rv_friends);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setEmpty("还没有好友哦");
        // The title changes only when the list is the current user's own.
        if (uid.equals(CampusApplication.getInstance().getCurrentUser().getUid())) {
            setTitle(R.string.homepage_my_liked_title_self);
        }
    }

    private void isActivityShowing() {
        recyclerView.setLoadingListener(this);

    }

    public static void launchMe(Context context, String uid) {
        Intent intent = new Intent(context, HisFriendsActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        context.startActivity(intent);
    }

    @Override
    protected void onErrorAction() {
        super.onErrorAction();
        onRefresh();
    }

    @Override
    public void onGetFriendList(FriendListRespone friendListRespone) {
        showProgress(false);
        // Ends whichever indicator started the request: pull-to-refresh for the first page,
        // load-more for later ones.
        if (offset == 0) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.resetLoadMore();
        }
        // A failed or empty later page only ends the load-more; the friends shown stay.
        if (friendListRespone == null) {
            if (offset == 0) {
                showErrorPage();
            }
        } else if (CollectionUtils.isEmpty(friendListRespone.getUsers())) {
            if (offset == 0) {
                showEmptyPage();
            }
        } else {
            showContentPage();
            if (offset == 0) {
                List<User> users = new ArrayList<>();
                // Common friends are wrapped by a title item (type 1) and a footer item (type 2).
                if (!CollectionUtils.isEmpty(friendListRespone.getComm_friends())) {
                    User friendsTitle = new User();
                    friendsTitle.setCustomType(1);
                    users.add(friendsTitle);
                    users.addAll(friendListRespone.getComm_friends());
                    User friendsFooter = new User();
                    friendsFooter.setCustomType(2);
                    users.add(friendsFooter);
                }
                // E.g. 3 common friends give 5 rows: the title, the 3 friends and the footer.
                commonFriendRows = users.size();
                users.addAll(friendListRespone.getUsers());
                adapter.setUserList(users);
                adapter.notifyDataSetChanged();
            } else {
                // Taken from the count before addDataList; e.g. with 25 items shown and 20 new,
                // the insertion is reported from position 26 for 20 items.
                int rangeStart = adapter.getItemCount() + 1;
                int range = friendListRespone.getUsers().size();
                adapter.addDataList(friendListRespone.getUsers());
                adapter.notifyItemRangeInserted(rangeStart, range);
            }

            // Once the adapter holds at least getTotal() friends besides the common friends' rows,
            // load-more is switched off.
            if (adapter.getItemCount() - commonFriendRows >= friendListRespone.getTotal()) {
                recyclerView.setLoadingMoreEnabled(false);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The next page starts after the friends shown, not counting the common friends' rows, e.g.
        // after 20 friends the request asks for offset 20 with page size 20.
        offset = adapter.getItemCount() - commonFriendRows;
        presenter.loadFriendList(uid, offset, 20);
    }

    @Override
    public void onRefresh() {
        offset = 0;
        // Turned back on because the last page may have switched it off.
        recyclerView.setLoadingMoreEnabled(true);
        presenter.loadFriendList(uid, offset, 20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getInstance().subscribe(subscriptions, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                Log.e(TAG, "dealRxEvent() called with: event = [" + event + "]");
                // Only failed StatusEvents remove a user, with the event's message passed to
                // removeUser.
                if (event instanceof StatusEvent && !((StatusEvent) event).isSuccess()) {
                    adapter.removeUser(((StatusEvent) event).getMessage());
                }
            }
        });
    }
}
