/*
 * Shows a paged list of schoolmates, lets the user send an authentication request for one of them,
 * and records the outcome locally. onCreate loads the current user from prefs and creates a
 * presenter with this activity attached as its view. It also subscribes to UserInfoUpdatedEvent on
 * RxBus, builds the list, and requests the first page. The presenter reports back through
 * onLoadUsersSuccess/Failed and onAuthSuccess/Failed. A successful request stores jobauth 100 in
 * the app's user, in the local copy and in prefs, then posts UserInfoUpdatedEvent, which this
 * activity's own listener also receives. The RxBus subscription is released in onDestroy.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.adapter.SchoolmateAuthAdapter;
import com.tencent.PmdCampus.busevent.UserInfoUpdatedEvent;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.UserAuthPresenter;
import com.tencent.PmdCampus.presenter.UserAuthPresenterImpl;
import com.tencent.PmdCampus.view.dialog.TipsInfoDialogFragment;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class SchoolMateHelpAuthActivity extends BaseActivity implements SchoolmateAuthAdapter.OnAuthClickListener, UserAuthPresenter.UserAuthView {

    private ViewFlipper viewFlipper;
    private TextView havorTextView;
    private XXRecyclerView recyclerView;
    private SchoolmateAuthAdapter adapter;
    private User currentUser;
    /**
     * Never changed in the shown code, so every refresh requests from 0.
     */
    private int pageIndex = 0;
    private TextView authButton;
    private UserAuthPresenter presenter;
    /**
     * Holds the RxBus subscription; unsubscribed in onDestroy.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_auth);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        havorTextView = (TextView) findViewById(R.id.text_havor);
        recyclerView = (XXRecyclerView) findViewById(R.id.recycle_view);
        currentUser = UserPrefs.getUserInfo(this);
        presenter = new UserAuthPresenterImpl(this);
        presenter.attachView(this);
        // On a user-info update, the user is reloaded from prefs and the list redrawn. The
        // listener reads the adapter, which isActivityShowing creates a few lines later.
        RxBus.getInstance().subscribe(subscriptions, new RxBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object rxEvent) {
                if(rxEvent instanceof UserInfoUpdatedEvent){
                    currentUser = UserPrefs.getUserInfo(getApplicationContext());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The adapter and loading listener must exist before requestUsers starts a load whose
        // callbacks use them.
        isActivityShowing();
        ensureToolbar();
    }

    private void ensureToolbar() {
        requestUsers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Falls back to prefs if the user could not be read during onCreate.
        if(currentUser == null){
            currentUser = UserPrefs.getUserInfo(CampusApplication.getAppContext());
        }
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * Updates the app's in-memory user and the stored prefs, then posts the event, so other
     * screens refresh as well as this one.
     */
    private void saveJobAuth(int result) {
        if(currentUser == null){
            currentUser = UserPrefs.getUserInfo(CampusApplication.getAppContext());
        }
        CampusApplication.getInstance().getCurrentUser().setJobauth(result);
        currentUser.setJobauth(result);
        UserPrefs.setUserInfo(CampusApplication.getAppContext(), currentUser);
        RxBus.getInstance().post(new UserInfoUpdatedEvent());
    }

    private void isActivityShowing() {
        adapter = new SchoolmateAuthAdapter(this,currentUser,this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.no_more_student_auth,recyclerView,false));
        recyclerView.setNoMoreLoadingText("没有更多了~~");
        recyclerView.setLoadingListener(new XXRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The first argument is the number of items already loaded. With 10 rows shown,
                // the next call is loadUsers(10, 10).
                presenter.loadUsers(adapter.getItemCount(), 10);
            }
            @Override
            public void onRefresh() {
                requestUsers();
            }
        });
        dismissAllDialogs();
    }

    private void dismissAllDialogs() {
        authButton = (TextView) findViewById(R.id.bt_auth);
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthenticateActivity.launchMe(SchoolMateHelpAuthActivity.this);
            }
        });
    }

    private void requestUsers() {
        presenter.loadUsers(pageIndex,10);
        // Re-enables load-more, which an earlier last page may have turned off.
        recyclerView.setLoadingMoreEnabled(true);
    }

    private void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            // Child 1 is the empty state, and child 0 is the list.
            viewFlipper.setDisplayedChild(1);
        } else {
            viewFlipper.setDisplayedChild(0);
        }
    }

    public static void launchMe(Context context){
        context.startActivity(new Intent(context,SchoolMateHelpAuthActivity.class));
    }

    @Override
    public void onAuthFailed(Long retCode, String retmsg, String uid) {
        showToast(retmsg);
        if (retCode == 900060007L) {
            adapter.refreshCurrentUser();
        } else if(retCode == 900060005L){
            adapter.refreshCurrentUser();
        } else if(retCode == 900060001L){
            adapter.markInvitedTime(uid);
        } else if(retCode == 900060009L){
            adapter.disableAuth(uid);
        }
    }

    @Override
    public void onAuthSuccess(String uid) {
        // Records jobauth 100 before marking the row as invited and showing the confirmation
        // dialog.
        saveJobAuth(100);
        adapter.markInvited(uid);
        TipsInfoDialogFragment dialog = new TipsInfoDialogFragment.TipsDialogBuilder()
                .setConfirmText("我知道了")
                .setTitle("已发送邀请")
                .setSubtitle("快联系Ta看看\"小猿通知\"为你验证吧~")
                .build();
        dialog.setOnConfirmListener(new TipsInfoDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {

            }
        });
        dialog.show(getSupportFragmentManager(),"dialog");
    }

    @Override
    public void onClick(View theView, int position) {
        // Ignores clicks while no users are loaded.
        if (adapter.getUsers() == null || adapter.getUsers().size() == 0){
            return;
        }
        StatHelper.trackCustomEvent(this, "SCHOOL_MATES_AUTH_INVITE_AUTH_CLICK", new String[0]);
        presenter.authenticate(adapter.getUsers().get(position).getUid());
    }

    @Override
    public void onLoadUsersSuccess(BatchQueryUserResponse batchQueryUserResp,boolean refresh) {
        // On refresh, the list is cleared so the result below replaces it instead of being
        // appended.
        if(refresh){
            recyclerView.refreshComplete();
            adapter.setUsers((List<User>)null);
        }else{
            recyclerView.resetLoadMore();
        }
        if (batchQueryUserResp != null) {
            if (adapter.getItemCount() == 0) {
                adapter.setUsers(batchQueryUserResp.getUsers());
                adapter.notifyDataSetChanged();
            } else {
                adapter.addUsers(batchQueryUserResp.getUsers());
            }
            // Example: a total of 25 with 20 loaded keeps load-more on; a total of 20 with 20
            // loaded turns it off and shows the no-more footer.
            if(batchQueryUserResp.getTotal() > adapter.getItemCount()){
                recyclerView.setLoadingMoreEnabled(true);
            }else{
                recyclerView.setLoadingMoreEnabled(false);
                recyclerView.showNoMore();
            }
        }
        // Runs whether or not a response arrived, so the empty state follows the current item
        // count.
        updateEmptyView();
    }

    @Override
    public void onLoadUsersFailed(boolean refresh) {
        if(refresh){
            recyclerView.refreshComplete();
        }else {
            recyclerView.resetLoadMore();
        }
        // Also runs on failure, so an empty list shows the empty state while a partly loaded list
        // stays visible.
        updateEmptyView();
    }
}
