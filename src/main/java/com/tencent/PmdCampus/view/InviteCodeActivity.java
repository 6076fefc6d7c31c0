/*
 * Shows the current user's invite code, invitation count and invited users, loaded through an
 * InvitePresenter. onCreate attaches the presenter, builds the views, reads the uid of the current
 * user, shows progress and asks for the code. The presenter answers through onGetInviteCode, which
 * hides progress and either fills the page or shows the error page. A retry from the error page
 * repeats the same fetch with the stored uid. The invite button opens sharing only after a
 * response has set inviteCode.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.InvitedUserAdapter;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.model.InviteActResponse;
import com.tencent.PmdCampus.model.InviteResponse;
import com.tencent.PmdCampus.presenter.InvitePresenter;
import com.tencent.PmdCampus.presenter.InvitePresenterImpl;

public class InviteCodeActivity extends LoadingActivity implements View.OnClickListener, InvitePresenter.InviteView {

    private TextView tvTitle;
    private TextView tvTitleSub;
    private TextView tvCode;
    private TextView tvInvite;
    private TextView tvInviteNum;
    private TextView tvLookGift;
    private RecyclerView recyclerInviter;
    private InvitedUserAdapter inviterAdapter;
    private TextView tvEmpty;
    private InvitePresenter presenter;
    /**
     * Kept after onCreate so onErrorAction can repeat the fetch for the same user.
     */
    private String uid;
    /**
     * Null until a response arrives, and set to null again when the response reports the activity
     * as ended; onClick shares only when this is non-empty.
     */
    private String inviteCode;

    public static void launchMe(Context context) {
        Intent intent = new Intent(context, InviteCodeActivity.class);
        context.startActivity(intent);
    }

    private void initViews(){
        tvTitle = (TextView) findViewById(R.id.tv_invide_code_title);
        tvTitleSub = (TextView) findViewById(R.id.tv_invide_code_title_sub);
        tvCode = (TextView) findViewById(R.id.tv_code);
        tvInvite = (TextView) findViewById(R.id.tv_invite);
        tvInvite.setOnClickListener(this);
        tvInviteNum = (TextView) findViewById(R.id.tv_invite_num);
        tvLookGift = (TextView) findViewById(R.id.tv_look_gift);
        tvLookGift.setOnClickListener(this);
        recyclerInviter = (RecyclerView) findViewById(R.id.recyclerview_inviter);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerInviter.setLayoutManager(linearLayoutManager);
        inviterAdapter = new InvitedUserAdapter();
        recyclerInviter.setAdapter(inviterAdapter);

        // The error text is set before any fetch starts, so a failing first request already shows
        // it.
        setError("加载失败，请重试~");
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_invite_code;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_invite:
                // Ignores taps before the first response and after the activity has ended, since
                // inviteCode is null in both cases.
                if(!TextUtils.isEmpty(inviteCode)){
                    SocialShareActivity.start(this, inviteCode);
                }
                break;
            case R.id.tv_look_gift:
                CouponListActivity.start(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be attached before the fetch below, because its answer comes back
        // through this view.
        presenter = new InvitePresenterImpl(this);
        presenter.attachView(this);
        initViews();
        // Assumes a logged-in user; the uid here is also reused on every retry.
        uid = CampusApplication.getInstance().getCurrentUser().getUid();
        showProgress(true);
        presenter.fetchInviteCode(uid);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onErrorAction() {
        // Retry path: shows progress again and repeats the same request that onCreate made.
        super.onErrorAction();
        showProgress(true);
        presenter.fetchInviteCode(uid);
    }

    @Override
    public void onOperError(long result, String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onGetInviteCode(InviteResponse response) {
        showProgress(false);
        // A null response is treated as a failed load and leads to the error page.
        if(response == null){
            showErrorPage();
        } else {
            showContentPage();
            tvTitle.setText(response.getTitle1());
            tvTitleSub.setText(response.getTitle2());
            // The code is always displayed, but once the activity has ended inviteCode is null, so
            // the invite button does nothing while the code stays visible.
            tvCode.setText(response.getInviteid());
            inviteCode = response.isAct_end() ? null : response.getInviteid();
            tvInviteNum.setText(String.valueOf("已成功邀请：" + response.getCount()));
            // The gift link depends on the count: with a count of 5 or more it shows, and with a
            // count of 4 it is hidden.
            if(response.getCount() >= 5){
                tvLookGift.setVisibility(View.VISIBLE);
            } else {
                tvLookGift.setVisibility(View.GONE);
            }
            // The list needs both a positive count and a non-empty invitee list; if either is
            // missing, the empty view replaces the list.
            if(response.getCount() > 0 && !CollectionUtils.isEmpty(response.getInvitee())){
                inviterAdapter.setUserList(response.getInvitee());
                inviterAdapter.notifyDataSetChanged();
            } else {
                recyclerInviter.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Required by InviteView; this screen takes no action for it.
     */
    @Override
    public void validSuccess(InviteResponse response) {
    }

    /**
     * Required by InviteView; this screen takes no action for it.
     */
    @Override
    public void onGetActState(InviteActResponse response) {
    }
}
