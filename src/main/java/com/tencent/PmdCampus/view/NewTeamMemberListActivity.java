/*
 * Lists pending requests to join a team and lets the user accept or delete each one, leaving the
 * network and messaging work to a NewTeamMemberPresenter. onCreate builds that presenter from the
 * team service, the IM manager and the current user's uid. The activity plays two roles: as the
 * adapter's listener it receives accept and delete taps from rows, and as the contract's view it
 * receives the presenter's results in onGetNewTeamMembers, onAccepted and onDeleted. The adapter
 * is created by ensureToolbar before the presenter loads, the presenter is attached before the
 * first load and detached in onDestroy, and every pause marks the membership unread count as
 * cleared.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.TeamMemberAdapter;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.pref.GroupConversationPref;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.presenter.NewTeamMemberContract;
import com.tencent.PmdCampus.presenter.NewTeamMemberPresenter;
import com.tencent.PmdCampus.view.fragment.InfoComfirmDialog;

import java.util.List;

public class NewTeamMemberListActivity extends LoadingActivity implements TeamMemberAdapter.TeamMemberListener,
        NewTeamMemberContract.NewTeamMemberView {
    private RecyclerView recyclerView;
    private TeamMemberAdapter adapter;
    private NewTeamMemberContract presenter;

    /**
     * Passes no extras; everything on this screen comes from the presenter's load.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewTeamMemberListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureToolbar();
        // The presenter must be built and attached before isActivityShowing starts the load,
        // because the load reports back through this view.
        presenter = new NewTeamMemberPresenter(CampusApplication.getInstance().getService(TeamService.class),
                CampusApplication.getInstance().getImManager(), CampusApplication.getInstance().getCurrentUser().getUid());
        presenter.attachView(this);
        isActivityShowing();
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_new_friend_list;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_loading_empty_no_new_friend;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so even briefly leaving the screen marks the team-membership unread
        // count as cleared in GroupConversationPref.
        GroupConversationPref.setMemberShipUnreadNumCleared(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter callbacks from reaching this view after it is destroyed.
        presenter.detachView();
    }

    @Override
    public void accept(NewTeamMemberContract.NewTeamMember member) {
        if (!member.isAccepted()) {
            showProgressDialog();
            presenter.acceptMember(member);
        }
    }

    @Override
    public void delete(NewTeamMemberContract.NewTeamMember member) {
        showDeleteConfirm(member);
    }

    @Override
    public void onGetNewTeamMembers(List<NewTeamMemberContract.NewTeamMember> newTeamMembers) {
        dismissProgressDialog();
        if (newTeamMembers == null) {
            this.showErrorPage();
            return;
        }
        if (newTeamMembers.size() == 0) {
            this.showEmptyPage();
            return;
        }
        this.showContentPage();
        adapter.addAll(newTeamMembers);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAccepted(NewTeamMemberContract.NewTeamMember member, int errorNo, String error) {
        dismissProgressDialog();
        if (error != null) {
            showToast(error);
        }
        if (errorNo == 0) {
            adapter.setApplyState(member, true);
        }
    }

    @Override
    public void onDeleted(NewTeamMemberContract.NewTeamMember member, int errorNo, String error) {
        if (error != null) {
            showToast(error);
        }
        if (errorNo == 0) {
            int pos = adapter.indexOf(member);
            if (pos != -1) {
                adapter.remove(member);
                adapter.notifyItemRemoved(pos);
            }
        }
    }

    /**
     * Sets up the list, the adapter with this activity as its listener, and the empty-state text;
     * onCreate runs it before the presenter exists.
     */
    private void ensureToolbar() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_new_friends);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamMemberAdapter(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        setEmpty("还没有新的社团成员申请");
    }


    private void showDeleteConfirm(final NewTeamMemberContract.NewTeamMember member) {
        InfoComfirmDialog
                .newInstance("删除这条申请消息？", "", getString(R.string.dialog_confirm_text))
                .setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {

                    @Override
                    public void onOk() {
                        presenter.rejectMember(member);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Starts the first load and shows progress, which onGetNewTeamMembers later dismisses.
     */
    private void isActivityShowing() {
        presenter.loadNewTeamMembers();
        showProgressDialog();
    }
}
