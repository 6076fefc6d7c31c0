/*
 * Lets the user search for people by nickname and, while the box is empty, browse a paged "may
 * know" list whose header holds invite-sharing buttons and a bind-mobile tip. Typing is debounced
 * through a Handler: afterTextChanged posts a SearchFriendTask 200 ms later, the presenter answers
 * in showUserInfo, and onTextChanged swaps which list is visible. The may-know flow has two steps:
 * refreshMayKnow fetches a lightweight user list into mayKnowUsers (showMayKnowSimpleUsers), then
 * loadMayKnowSimageUser sends its uids 20 at a time and each batch comes back to showUserList.
 * offset, lastPageCount and firstPage are the paging state those steps share. The invite code
 * fetched in onCreate feeds the share URLs and gates the share dialog shown after a share.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.FriendAdapter;
import com.tencent.PmdCampus.adapter.UserListAdapter;
import com.tencent.PmdCampus.busevent.ShareEvent;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.ShareUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.RecyclerItemClickListener;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserPlaceHolder;
import com.tencent.PmdCampus.presenter.MayKnowPresenter;
import com.tencent.PmdCampus.presenter.MayKnowPresenterImpl;
import com.tencent.PmdCampus.presenter.SearchFriendPresenter;
import com.tencent.PmdCampus.presenter.SearchFriendPresenterImpl;
import com.tencent.PmdCampus.presenter.im.SpecialContact;
import com.tencent.PmdCampus.view.dialog.TipsDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * The activity is passed as its own text watcher, click listener, search-list loading and
 * item-click listener, presenter view and share result listener, so those callbacks all land on
 * this instance.
 */
public class SearchFriendActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        XXRecyclerView.LoadingListener, RecyclerItemClickListener.OnItemClickListener, MayKnowPresenter.MayKnowView,
        InviteView, IUiListener {

    /**
     * Key for the invite code in the saved state bundle, so a recreated activity has the code
     * before the presenter answers again.
     */
    public static final String EXTRA_INVITE_CODE = "com.tencent.campusx.extras.EXTRA_INVITE_CODE";

    private EditText nickEdit;
    private TextView clearButton;
    private XXRecyclerView friendsList;
    private XXRecyclerView mayKnowList;
    private LinearLayout mayKnowContainer;
    private LinearLayout noResultLayout;
    private FrameLayout containerLayout;

    private LinearLayout qqShareLayout;
    private LinearLayout wxShareLayout;
    private LinearLayout shareLayout;
    private RelativeLayout tipsLayout;
    private TextView gotoText;

    private FriendAdapter searchAdapter;
    private UserListAdapter mayKnowAdapter;

    /**
     * Holds the EventBus subscription made in onCreate; onDestroy unsubscribes it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private SearchFriendPresenter searchPresenter;
    private MayKnowPresenter mayKnowPresenter;
    /**
     * Carries the debounced SearchFriendTask; afterTextChanged and onDestroy drop every pending
     * callback on it.
     */
    private Handler handler = new Handler();
    private String inviteCode;
    /**
     * Set when a ShareEvent arrives while an invite code is known; onResume shows the dialog once
     * and clears the flag.
     */
    private boolean shareDialogPending;
    /**
     * Full lightweight list from the presenter. It is null before the first reply and after each
     * refresh, and loadMoreMayKnow then refuses to page.
     */
    private List<User> mayKnowUsers;
    // offset 当前可知好友加载的位置
    private int offset = 0;
    private int pageSize = 20;
    /**
     * Number of uids sent in the latest page, so offset - lastPageCount is where that page starts
     * in mayKnowUsers.
     */
    private int lastPageCount = 0;
    /**
     * True when the page being loaded started at offset 0; showUserList uses it to replace rather
     * than append.
     */
    private boolean firstPage = true;

    /**
     * Keeps each returned user whose uid matches one of the uids in the page just sent and copies
     * that entry's may-know reason onto it; UserPlaceHolder entries pass through untouched and
     * unmatched users are dropped. Example: offset 40 and lastPageCount 20 scan
     * mayKnowUsers[20..39]. A null result gives an empty list, and the order follows the response.
     */
    private List<User> filterMayKnowUsers(List<User> result) {
        if (result == null) {
            return new ArrayList<>();
        } else {
            // 根据发送过去的uid 设置相关属性
            List<User> usersResult = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                User user = result.get(i);
                if (!(user instanceof UserPlaceHolder)) {
                    for (int j = offset - lastPageCount; j < offset; j++) {
                        if (TextUtils.equals(user.getUid(), mayKnowUsers.get(j).getUid())) {
                            user.setMay_know_reason(mayKnowUsers.get(j).getMay_know_reason());
                            usersResult.add(user);
                            break;
                        }
                    }
                } else {
                    usersResult.add(user);
                }
            }
            return usersResult;
        }
    }

    /**
     * Takes up to pageSize uids from offset onward, moves offset past them and counts them.
     * Example: 45 users, offset 40, pageSize 20 gives uids 40 to 44, lastPageCount 5 and offset
     * 45; the next call returns an empty list. mayKnowUsers must not be null here.
     */
    private List<String> loadNextUids(int pageSize) {
        List<String> uidList = new ArrayList<>();
        // Read before offset advances, so it describes where this page starts.
        firstPage = offset == 0;
        int i = offset;
        lastPageCount = 0;
        while (i < offset + pageSize && i < mayKnowUsers.size()) {
            uidList.add(mayKnowUsers.get(i).getUid());
            i++;
            lastPageCount++;
        }
        offset = i;
        return uidList;
    }

    /**
     * Runs on the handler once typing pauses; the adapter gets the keyword before the presenter is
     * asked for a fresh search, unlike onLoadMore, which passes false to continue one.
     */
    private class SearchFriendTask implements Runnable {

        private final String keyword;

        public SearchFriendTask(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            searchAdapter.setKeyword(keyword);
            searchPresenter.searchUsers(keyword, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        // Restores the invite code so sharing works before getInviteCode answers.
        if (savedInstanceState != null) {
            inviteCode = SafeExtras.safeGetString(savedInstanceState, EXTRA_INVITE_CODE);
        }
        // Binds the views; it must run before the adapters are attached below.
        isActivityShowing();
        searchAdapter = new FriendAdapter(this);
        friendsList.setAdapter(searchAdapter);

        mayKnowAdapter = new UserListAdapter(this);
        mayKnowList.setAdapter(mayKnowAdapter);

        ensureToolbar();
        // Wires the listeners, including the share buttons, so it must follow ensureToolbar, which
        // creates those header views.
        dismissAllDialogs();

        searchPresenter = new SearchFriendPresenterImpl();
        mayKnowPresenter = new MayKnowPresenterImpl();
        searchPresenter.attachView(this);
        mayKnowPresenter.attachView(this);
        searchPresenter.getInviteCode(CampusApplication.getInstance().getCurrentUser().getUid());
        EventBus.getInstance().subscribe(subscriptions, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object obj) {
                if (obj instanceof ShareEvent) {
                    // A share event after destruction or without an invite code clears any pending
                    // dialog instead.
                    if (!isDestroyed() && hasInviteCode()) {
                        shareDialogPending = true;
                    } else {
                        shareDialogPending = false;
                    }
                }
            }
        });
        // Dismissed by showMayKnowSimpleUsers or showUserList when the presenter answers.
        showProgressDialog();
        refreshMayKnow();
    }

    /**
     * Inflates the may-know list header with the share buttons and the tip that opens
     * BindMobileActivity. The WeChat button is hidden when the API object is null or the app is
     * not installed.
     */
    private void ensureToolbar() {
        View view = LayoutInflater.from(this).inflate(R.layout.search_frind_may_know_friends_header, mayKnowList, false);
        qqShareLayout = (LinearLayout) view.findViewById(R.id.ll_qq_share);
        wxShareLayout = (LinearLayout) view.findViewById(R.id.ll_wx_share);
        shareLayout = (LinearLayout) view.findViewById(R.id.ll_share);
        tipsLayout = (RelativeLayout) view.findViewById(R.id.rl_tips);
        tipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindMobileActivity.launchMe(SearchFriendActivity.this);
            }
        });
        gotoText = (TextView) view.findViewById(R.id.tv_goto);

        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (api == null || !api.isWXAppInstalled()) {
            wxShareLayout.setVisibility(View.GONE);
        }
        mayKnowList.addHeaderView(view);
        mayKnowAdapter.setHeaderCount(2);
    }

    /**
     * Binds the views and turns off pull-refresh and load-more on both lists; refreshMayKnow later
     * enables load-more for the may-know list, and the presenter does so for the search list
     * through setLoadMore.
     */
    private void isActivityShowing() {
        nickEdit = (EditText) findViewById(R.id.et_nick);
        clearButton = (TextView) findViewById(R.id.ib_clear);
        friendsList = (XXRecyclerView) findViewById(R.id.rv_friends);
        mayKnowList = (XXRecyclerView) findViewById(R.id.rv_may_know_friends);
        noResultLayout = (LinearLayout) findViewById(R.id.ll_no_result);
        containerLayout = (FrameLayout) findViewById(R.id.fl_container);
        friendsList.setLayoutManager(new LinearLayoutManager(this));
        mayKnowList.setLayoutManager(new LinearLayoutManager(this));
        friendsList.setPullRefreshEnabled(false);
        mayKnowList.setPullRefreshEnabled(false);
        friendsList.setLoadingMoreEnabled(false);
        mayKnowList.setLoadingMoreEnabled(false);
        mayKnowContainer = (LinearLayout) findViewById(R.id.ll_may_know_friends_container);
    }

    private void dismissAllDialogs() {
        nickEdit.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        friendsList.setLoadingListener(this);
        containerLayout.setOnClickListener(this);
        friendsList.addOnItemTouchListener(new RecyclerItemClickListener(this, this));
        friendsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard hides as soon as the
                // user drags the results.
                if (newState == 1) {
                    hideKeyboard();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        qqShareLayout.setOnClickListener(this);
        wxShareLayout.setOnClickListener(this);
        // The may-know list gets its own listener; the activity's onRefresh and onLoadMore serve
        // only the search list.
        mayKnowList.setLoadingListener(new XXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshMayKnow();
            }

            @Override
            public void onLoadMore() {
                loadMoreMayKnow();
            }
        });
    }

    /**
     * Clears the cached list and the paging state before asking the presenter, so load-more
     * requests in between are ignored; the reply arrives in showMayKnowSimpleUsers.
     */
    private void refreshMayKnow() {
        mayKnowList.setLoadingMoreEnabled(true);
        mayKnowUsers = null;
        offset = 0;
        mayKnowPresenter.loadMayKnowUsers();
    }


    private void loadMoreMayKnow() {
        if (mayKnowUsers == null) {
            // Ends the loading footer, since there is nothing to page yet.
            mayKnowList.resetLoadMore();
            return;
        }
        loadMayKnowSimageUser();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active for the nickname field.
        if (imm.isActive(nickEdit)) {
            imm.hideSoftInputFromWindow(nickEdit.getWindowToken(), 0);
        }
    }

    private void clearSearchResults() {
        noResultLayout.setVisibility(View.GONE);
        searchAdapter.setKeyword(null);
        searchAdapter.clear();
        searchAdapter.notifyDataSetChanged();
    }

    private void showShareDialog() {
        // The "dialog" tag check keeps a second dialog from stacking when onResume and onComplete
        // both ask for one.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("dialog");
        if (dialog == null) {
            final TipsDialog tipsDialog = TipsDialog.newInstance(getString(R.string.social_share_activity_share_dialog_title),
                    getString(R.string.social_share_activity_share_dialog_message));
            tipsDialog.setConfirmListener(new TipsDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    tipsDialog.dismiss();
                }
            });
            tipsDialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    private boolean hasInviteCode() {
        return !TextUtils.isEmpty(inviteCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shareDialogPending && hasInviteCode()) {
            showShareDialog();
            shareDialogPending = false;
        }
        // The bind-mobile tip shows while the current user has no mobile number.
        if (TextUtils.isEmpty(CampusApplication.getInstance().getCurrentUser().getMobile())) {
            tipsLayout.setVisibility(View.VISIBLE);
        } else {
            tipsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes a share result to this listener's onComplete, onError or onCancel.
        Tencent.handleResultData(data, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_INVITE_CODE, inviteCode);
    }

    /**
     * Drops the event subscription, the adapter's subscriptions and any pending debounced search,
     * then detaches both presenters.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        mayKnowAdapter.unsubscribe();
        handler.removeCallbacksAndMessages(null);
        searchPresenter.detachView();
        mayKnowPresenter.detachView();
    }

    /**
     * Handles one page of full users. A first page ends the refresh and empties the adapter; a
     * later page ends the load-more footer. A null reply on an empty adapter adds a placeholder
     * user of showing type 404; a non-null reply is filtered against the uids just sent, then
     * replaces or appends.
     */
    @Override
    public void showUserList(BatchQueryUserResponse response) {
        this.dismissProgressDialog();
        if (firstPage) {
            mayKnowList.refreshComplete();
            mayKnowAdapter.clearUsers();
        } else {
            mayKnowList.resetLoadMore();
        }
        if (response == null && mayKnowAdapter.getItemCount() == 0) {
            User user = new User();
            user.setShowingType(404);
            mayKnowAdapter.addUser(user);
            mayKnowAdapter.notifyDataSetChanged();
        } else if (response != null) {
            List<User> users = filterMayKnowUsers(response.getUsers());
            if (firstPage) {
                mayKnowAdapter.setUsers(users);
            } else {
                mayKnowAdapter.addUsers(users);
            }
            mayKnowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null result leaves the list and the no-result view as they are. A new search replaces old
     * rows; afterwards the no-result view shows only when the adapter is empty.
     */
    @Override
    public void showUserInfo(List<SpecialContact> data, boolean isNewSearch) {
        friendsList.resetLoadMore();
        if (data != null) {
            if (isNewSearch) {
                searchAdapter.clear();
            }
            searchAdapter.addAll(data);
            searchAdapter.notifyDataSetChanged();
            if (searchAdapter.getItemCount() == 0) {
                noResultLayout.setVisibility(View.VISIBLE);
            } else {
                noResultLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setLoadMore(boolean enabled) {
        friendsList.setLoadingMoreEnabled(enabled);
    }

    /**
     * A null response only dismisses the progress dialog and leaves mayKnowUsers null. Otherwise
     * null users becomes an empty list, an empty list adds the 404 placeholder, and paging
     * restarts at offset 0 with the first batch request.
     */
    @Override
    public void showMayKnowSimpleUsers(BatchQueryUserResponse response) {
        this.dismissProgressDialog();
        if (response != null) {
            mayKnowUsers = response.getUsers() == null ? new ArrayList<User>() : response.getUsers();
            if (mayKnowUsers.size() == 0) {
                User user = new User();
                user.setShowingType(404);
                mayKnowAdapter.addUser(user);
                mayKnowAdapter.notifyDataSetChanged();
            }
            offset = 0;
            loadMayKnowSimageUser();
        }
    }

    /**
     * Each edit cancels the pending search and schedules a new one, so typing "abc" quickly sends
     * one search for "abc". Blank or whitespace-only input clears results at once.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        handler.removeCallbacksAndMessages(null);
        final String input = editable.toString().trim();
        if (!TextUtils.isEmpty(input)) {
            handler.postDelayed(new SearchFriendTask(input), 200);
        } else {
            clearSearchResults();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Tests the raw, untrimmed text, so whitespace-only input still shows the search list
        // while afterTextChanged clears its results.
        if (s.toString().isEmpty()) {
            mayKnowContainer.setVisibility(View.VISIBLE);
            friendsList.setVisibility(View.GONE);
        } else {
            mayKnowContainer.setVisibility(View.GONE);
            friendsList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the next batch of uids; the reply comes to showUserList. With none left, load-more
     * is turned off and "no more" shows only when earlier pages were loaded, so an empty list
     * never shows it.
     */
    public void loadMayKnowSimageUser() {
        List<String> uids = loadNextUids(pageSize);
        if (uids == null || uids.size() == 0) {
            if (!firstPage) {
                mayKnowList.showNoMore();
            }
            mayKnowList.setLoadingMoreEnabled(false);
        } else {
            mayKnowPresenter.loadUserList(uids);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_clear) {
            // The watcher is detached while clearing, so neither the search debounce nor the
            // visibility toggle fires. Results are cleared and visibility is reset directly below.
            nickEdit.removeTextChangedListener(this);
            nickEdit.setText(null);
            nickEdit.addTextChangedListener(this);
            clearSearchResults();
            mayKnowContainer.setVisibility(View.VISIBLE);
            friendsList.setVisibility(View.GONE);
        } else if (view.getId() == R.id.fl_container) {
            hideKeyboard();
        } else if (view.getId() == R.id.ll_qq_share) {
            StatHelper.trackCustomEvent(this, "ADD_FRIENDS_INVITE_QQ_FRIENDS_CLICK");
            ShareUtils.shareToQq(this,
                    SocialShareActivity.getShareTitle(),
                    SocialShareActivity.getShareSlogan(),
                    SocialShareActivity.getShareUrl(inviteCode),
                    "http://cdn.example/logo/logo_v2.png",
                    "site",
                    "campus");
        } else if (view.getId() == R.id.ll_wx_share) {
            StatHelper.trackCustomEvent(this, "ADD_FRIENDS_INVITE_WECHAT_FRIENDS_CLICK");
            ShareUtils.shareToWeChat(this,
                    SocialShareActivity.getShareTitle(),
                    SocialShareActivity.getShareSlogan(),
                    SocialShareActivity.getShareUrl(inviteCode),
                    "http://cdn.example/logo/logo_v2.png");
        }
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Continues the current search with the trimmed text; an empty box requests nothing.
     */
    @Override
    public void onLoadMore() {
        String input = nickEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(input)) {
            searchPresenter.searchUsers(input, false);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The list position is shifted down by one before indexing the adapter; positions outside
        // the adapter's range are ignored.
        int index = position - 1;
        if (index >= 0 && index < searchAdapter.getItemCount()) {
            HomepageActivity.launchMe(this, searchAdapter.get(index).getDescription());
        }
    }

    @Override
    public void onLongItemClick(View view, int position) {
    }

    @Override
    public void onGetInviteCode(String inviteCode) {
        // Kept for share URLs and saved in onSaveInstanceState.
        this.inviteCode = inviteCode;
    }


    @Override
    public void onComplete(Object o) {
        if (hasInviteCode()) {
            showShareDialog();
        }
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    public static void launchMe(Context context) {
        Intent intent = new Intent(context, SearchFriendActivity.class);
        context.startActivity(intent);
    }
}
