/*
 * Shows a paged two-column grid of group chat rooms and handles joining one. Loading is keyed by
 * lastRoom: null asks for the first page, otherwise the page after that room. onGetChatRoomList
 * uses the same null test to choose between replacing and appending, and filterNewRooms drops
 * groups already shown. An item click passes a login check and goes through joinPresenter, with
 * the joining flag blocking repeat taps until a result arrives. currentUser comes from prefs, is
 * reloaded on UserInfoChangedEvent, and its jobauth decides where the random-chat button leads.
 */
package com.tencent.PmdCampus.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.SecretChatListAdapter;
import com.tencent.PmdCampus.busevent.UserInfoChangedEvent;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.ChatRoom;
import com.tencent.PmdCampus.model.ChatRoomsResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.ChatRoomListPresenter;
import com.tencent.PmdCampus.presenter.ChatRoomListPresenterImpl;
import com.tencent.PmdCampus.presenter.JoinGroupPresenter;
import com.tencent.PmdCampus.presenter.JoinGroupPresenterImpl;
import com.tencent.PmdCampus.presenter.im.GroupMemberCache;
import com.tencent.PmdCampus.view.dialog.AuthIngDialogFragment;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog;
import com.tencent.PmdCampus.view.dialog.InfoDialog;
import com.tencent.PmdCampus.view.dialog.TipsDialog;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 秘密群聊列表页面
 */
public class ChatRoomListActivity extends LoadingActivity implements View.OnClickListener,
        SecretChatListAdapter.OnItemClickListener, XXRecyclerView.LoadingListener,
        JoinGroupPresenter.JoinGroupView, ChatRoomListView {

    public static final int GRID_LINE_NUM = 2;
    private XXRecyclerView recyclerView; // 列表
    private SecretChatListAdapter adapter; // 列表适配器
    private ChatRoomListPresenter chatRoomPresenter; // 列表Presenter
    private JoinGroupPresenter joinPresenter; // 加群Presenter
    /**
     * Last room shown in the adapter, used as the paging cursor; null means the next load is a
     * first page.
     */
    private ChatRoom lastRoom;
    private String groupName;
    private User currentUser; // 当前用户
    private boolean joining = false;
    /**
     * Group ids already shown across all pages; cleared only by onRefresh.
     */
    private Set<String> loadedGroupIds = new HashSet<>(); // 已加载的群列表
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * The ids are recorded in a second pass, so a group repeated within one response is kept each
     * time. Example: with {A} loaded and a response of [A, B], it returns [B] and the loaded set
     * becomes {A, B}.
     */
    private List<ChatRoom> filterNewRooms(List<ChatRoom> chatRooms) {
        List<ChatRoom> newRoomList = new ArrayList<>();
        for (ChatRoom room : chatRooms) {
            if (!loadedGroupIds.contains(room.getGroupid())) {
                newRoomList.add(room);
            }
        }
        for (ChatRoom room : newRoomList) {
            loadedGroupIds.add(room.getGroupid());
        }
        return newRoomList;
    }

    /**
     * The tip appears only if it was never shown and the group is not in GroupMemberCache. The
     * shown flag is saved at once, so the tip appears only once even if the user dismisses it
     * without confirming. joining is cleared here, and the chat opens only on confirm.
     */
    private void joinOrConfirm(final String groupId) {
        //如果是第一次加入群聊，则首先弹窗提示用户
        if (!GuidePref.isFirstJoinGroupGuideShown(this)
                && !GroupMemberCache.getInstance().containsMember(groupId)) {
            TipsDialog dialog = TipsDialog.newInstance(
                    getString(R.string.guide_first_join_group_title),
                    getString(R.string.guide_first_join_group_message));
            dialog.setConfirmListener(new TipsDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    joinChat(groupId);
                }
            });
            dialog.show(getSupportFragmentManager(), "dialog");
            GuidePref.setFirstJoinGroupGuideShown(this, true);
            joining = false;
        } else {
            joinChat(groupId);
        }
    }

    private void initViews() {
        recyclerView = (XXRecyclerView) findViewById(R.id.xrecyclerview_chat_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, GRID_LINE_NUM));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        // A 10 dp gap converted to pixels; density 2.0 gives 20.
        int space = (int) (10 * DeviceUtils.getDensity(this));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(GRID_LINE_NUM, space, false));
        adapter = new SecretChatListAdapter();
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.img_go_to_selecte_chat).setOnClickListener(this);
    }

    private void joinChat(String groupId) {
        // Opens a group conversation, using the groupName saved in onItemClick.
        ChatActivity.launchMe(this, TIMConversationType.Group.ordinal(), groupId, groupName);
        joining = false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_secret_chat_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_go_to_selecte_chat:
                StatHelper.trackCustomEvent(this, "FIND_GOUP_CHAT_LIST_CLICK_RANDOM", new String[0]);
                StatHelper.trackGenderEvent(this, "CLICK_RANDOM_CHAT_ROOM");
                // A jobauth of 100 shows the in-progress dialog instead; any other value opens
                // group selection.
                if (currentUser.getJobauth() == 0 || currentUser.getJobauth() ==-400) { // 未认证跳转认证提示页
                    AuthTipsActivity.launchMe(this);
                } else if (currentUser.getJobauth() == 100) {
                    new AuthIngDialogFragment().show(getSupportFragmentManager(),"dialog");
                } else {
                    Intent intent = new Intent(this, SelectGroupChatActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onClickEmptyPage() {
        super.onClickEmptyPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatRoomPresenter = new ChatRoomListPresenterImpl(this);
        chatRoomPresenter.attachView(this);
        joinPresenter = new JoinGroupPresenterImpl(this);
        joinPresenter.attachView(this);
        // The subscription is held in subscriptions and released in onDestroy.
        EventBus.getInstance().subscribe(subscriptions, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object o) {
                if (o instanceof UserInfoChangedEvent) {
                    currentUser = UserPrefs.getUserInfo(ChatRoomListActivity.this);
                }
            }
        });

        initViews();
        showProgress(true); // 开始加载
        setEmpty("暂无数据");
        // A null lastRoom makes this first load a first-page request.
        lastRoom = null;
        chatRoomPresenter.loadChatRooms(lastRoom); // 列表拉数据
        currentUser = UserPrefs.getUserInfo(this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.activity_secret_chat_list, menu);
        View createBtn = menu.findItem(R.id.menu_create).getActionView();
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on the custom action view do not reach the menu handler by themselves, so
                // they are forwarded as item 0.
                onOptionsItemSelected(menu.getItem(0));
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        chatRoomPresenter.detachView();
        joinPresenter.detachView();
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected void onErrorAction() {
        // The retry resumes from the current cursor, so a failed later page is requested again
        // rather than the first.
        super.onErrorAction();
        showProgress(true);
        chatRoomPresenter.loadChatRooms(lastRoom);
    }

    @Override
    public void onGetChatRoomList(ChatRoomsResponse response) {
        showProgress(false);

        // The same null test picks which widget state to reset: end of a pull-to-refresh, or end
        // of a load-more.
        if (lastRoom == null) {
            recyclerView.refreshComplete();
            recyclerView.setLoadingMoreEnabled(true);
        } else {
            recyclerView.resetLoadMore();
        }

        // An empty first page shows the empty page; an empty later page marks the list as having
        // no more items.
        if (response == null || CollectionUtils.isEmpty(response.getRooms())) {
            if (lastRoom == null) {
                showEmptyPage();
            } else {
                recyclerView.setLoadingMoreEnabled(false);
                recyclerView.setIsnomore(true);
            }
        } else {
            if (lastRoom == null) {
                adapter.setChatRooms(filterNewRooms(response.getRooms()));
            } else {
                adapter.appendChatRooms(filterNewRooms(response.getRooms()));
            }
            // The last adapter item becomes the cursor for the next onLoadMore.
            lastRoom = CollectionUtils.getLast(adapter.getChatRooms());
            showContentPage();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position, String groupId, String groupName) {
        StatHelper.trackCustomEvent(this, "FIND_ENTER_GOUP_CHAT", new String[0]);
        StatHelper.trackGenderEvent(this, "JOIN_CHAT_ROOM");
        // joining drops taps while a join is pending; it is reset in the join callbacks, or later
        // in joinOrConfirm or joinChat on success.
        if (!joining && AuthGuard.checkLogin(this)) {
            joining = true;
            showProgressDialog("加入中...");
            this.groupName = groupName;
            joinPresenter.joinGroup(groupId);
        }
    }

    @Override
    public void onJoinFail(long code, String info) {
        dismissProgressDialog();
        joining = false;
        // Codes 0 and 900060005 show the info dialog and 900060006 shows a confirm dialog with the
        // server's text; any other code shows nothing.
        if (code == 0 || code == 900060005) {
            InfoDialog infoDialog = new InfoDialog.Builder()
                    .setTitleRes(R.string.info_dialog_title_default)
                    .setSubtitleRes(R.string.dialog_notice_join_group_chat_max_num)
                    .setConfirmText(R.string.activity_select_group_chat_change)
                    .build();
            infoDialog.setListener(new InfoDialog.DismissListener() {
                @Override
                public void onDismissed() {
                }
            });
            infoDialog.show(getSupportFragmentManager(), "dialog");
        } else if (code == 900060006) {
            ConfirmDialog.newInstance(info, "管理群聊", "取消")
                    .setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                }
            }).show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void onJoinSuccess(String groupId) {
        dismissProgressDialog();
        // Either opens the chat directly or shows the first-join tip first.
        joinOrConfirm(groupId);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the current cursor.
        chatRoomPresenter.loadChatRooms(lastRoom);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_create:
                if (AuthGuard.checkLogin(this)) {
                    startActivity(CreateGroupChatActivity.getCallingInent(this));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor and the seen ids makes the reload replace the list, and clearing
        // the no-more flag allows paging again.
        lastRoom = null;
        loadedGroupIds = new HashSet<>();
        chatRoomPresenter.loadChatRooms(lastRoom);
        recyclerView.setIsnomore(false);

    }

    /**
     * Pads the two columns asymmetrically, using only spanCount and spacing. Example: with spacing
     * 20, top and bottom are 5; column 0 gets left 5 and right 20, and column 1 gets left 20 and
     * right 5, giving a 40 px gap between columns and 5 px at the outer edges.
     */
    private class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount;
            outRect.top = spacing / 4;
            outRect.bottom = spacing / 4;

            if (column == 0) {
                outRect.left = spacing / 4;
                outRect.right = spacing;
            } else if (column == 1) {
                outRect.left = spacing;
                outRect.right = spacing / 4;
            }
        }
    }
}
