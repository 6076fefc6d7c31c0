/*
 * Shows a team's people as two stacked lists, managers on top and a paged list of users below, and
 * lets a team manager promote, demote or remove people. The arguments choose the mode, member or
 * fan, and the team. onViewCreated builds the presenter and both adapters. Refresh and load-more
 * call loadData, which asks the presenter for a page starting at mStart, and the presenter answers
 * through onQueryUsers and onQueryManagers. A long press opens an action menu, then a confirmation
 * dialog, then a presenter call, and the matching onSetManager, onCancelManager or onRemoveMember
 * callback moves or removes the user between the two adapters.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.CampusEventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.AdapterDataObserver;
import com.tencent.PmdCampus.adapter.BaseListAdapter;
import com.tencent.PmdCampus.busevent.team.MemberRemovedEvent;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DensityUtils;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.UserTextUtils;
import com.tencent.PmdCampus.comm.view.BaseFragment;
import com.tencent.PmdCampus.comm.widget.MySwipeToLoadLayout;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.TeamManagementPresenter;
import com.tencent.PmdCampus.presenter.TeamManagementPresenterImpl;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.List;

public class TeamManagementFragment2 extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, TeamManagementPresenter.ManagerActions, TeamManagementPresenter.TeamManagementView {

    /**
     * Bundle key for the parcelable Team read in onViewCreated.
     */
    private static final String ARG_TEAM = "arg_team";

    /**
     * Starts as the Team from the arguments and is replaced whenever onQueryManagers receives a
     * non-null team.
     */
    private Team mTeam;

    /**
     * Bundle key for the mode, which is TYPE_MEMBER or TYPE_FAN.
     */
    private static final String ARG_TYPE = "arg_type";

    private static final int TYPE_MEMBER = 1;

    private static final int TYPE_FAN = 2;

    /**
     * Requested page size; mStart advances by the count actually returned, not by this value.
     */
    private static final int PAGE_SIZE = 15;

    private static final String TAG = TeamManagementFragment2.class.getSimpleName();

    private MySwipeToLoadLayout mStllRoot;
    private RecyclerView mRvList;
    private RecyclerView mRvList2;
    private TeamManagementPresenter mTeamManagementPresenter;
    private LinearLayout mLlHeader;
    private LinearLayout mLlHeader2;

    /**
     * Stays TYPE_MEMBER when there are no arguments or the key is absent.
     */
    private int mType = TYPE_MEMBER;

    /**
     * mAdapter is built with isManagerList true and holds managers; mAdapter2 holds the paged
     * users.
     */
    private TeamManagementAdapter mAdapter;
    private TeamManagementAdapter mAdapter2;

    /**
     * Offset of the next page, equal to the number of users appended to mAdapter2 since the last
     * refresh; after pages of 15 and 15 it is 30, and onRefresh sets it back to 0.
     */
    private int mStart;

    /**
     * Hides the managers header whenever the managers adapter reports a change and is empty; it is
     * registered in onViewCreated and unregistered in onDestroyView.
     */
    private final AdapterDataObserver mDataObserver1 = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            mLlHeader.setVisibility(mAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Does the same as the first observer, but for the users header and mAdapter2.
     */
    private final AdapterDataObserver mDataObserver2 = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            mLlHeader2.setVisibility(mAdapter2.isEmpty() ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_team_management2;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_loading_empty_no_new_friend;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The type falls back to TYPE_MEMBER; the team has no fallback, so missing arguments end
        // setup at the null check below.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_TYPE, TYPE_MEMBER);
            mTeam = getArguments().getParcelable(ARG_TEAM);
        }

        // Returning here leaves the presenter, both adapters and all view fields unset.
        if (mTeam == null) {
            return;
        }
        mTeamManagementPresenter = new TeamManagementPresenterImpl(mTeam.getTeamid(), CampusApplication.getInstance().getService(TeamService.class));
        mTeamManagementPresenter.attachView(this);

        // Both adapters take the operate permission from the mode and the manager flag from the
        // team; the last argument marks which one is the managers list, and that choice decides
        // its long-press menu.
        mAdapter = new TeamManagementAdapter(getContext(), isMemberList(), mTeam.isManager(), true);
        mAdapter.registerAdapterDataObserver(mDataObserver1);
        mAdapter2 = new TeamManagementAdapter(getContext(), isMemberList(), mTeam.isManager(), false);
        mAdapter2.registerAdapterDataObserver(mDataObserver2);
        // setupViews attaches the adapters to the RecyclerViews, so it must run after they are
        // created; bindListeners also needs the swipe layout that setupViews finds.
        setupViews(view);
        bindListeners();

        // In member mode the managers list is filled at once from the team argument, before any
        // network reply; in fan mode it stays empty and hidden.
        if (isMemberList()) {
            if (mTeam.getManagerlists() != null) {
                mAdapter.addAll(mTeam.getManagerlists());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private boolean isMemberList() {
        return mType == TYPE_MEMBER;
    }

    private void setupViews(View contentView) {
        mLlHeader = (LinearLayout) contentView.findViewById(R.id.ll_header);
        mLlHeader2 = (LinearLayout) contentView.findViewById(R.id.ll_header2);
        mStllRoot = (MySwipeToLoadLayout) contentView.findViewById(R.id.srl_root);
        mRvList = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        mRvList.setNestedScrollingEnabled(false);
        mRvList2 = (RecyclerView) contentView.findViewById(R.id.rv_list2);
        mRvList2.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList2.setAdapter(mAdapter2);
        mRvList2.setNestedScrollingEnabled(false);

        // Only the managers list is hidden in fan mode; the users list is always shown.
        mRvList.setVisibility(isMemberList() ? View.VISIBLE : View.GONE);

        // Both headers use the same child ids, so each lookup is scoped to its own header.
        TextView tvName = (TextView) mLlHeader.findViewById(R.id.tv_name);
        TextView tvDesc = (TextView) mLlHeader.findViewById(R.id.tv_desc);
        TextView tvName2 = (TextView) mLlHeader2.findViewById(R.id.tv_name);
        TextView tvDesc2 = (TextView) mLlHeader2.findViewById(R.id.tv_desc);

        tvName.setText("管理员");
        // The long-press hint appears only when the current user manages the team, because only
        // then does the adapter open a menu.
        tvDesc.setText(mTeam.isManager() ? "(长按成员可设置权限)" : "");
        tvName2.setText("成员");
        tvDesc2.setText("");
    }

    private void bindListeners() {
        mStllRoot.setOnRefreshListener(this);
        mStllRoot.setOnLoadMoreListener(this);
        // Menu choices in both adapters come back to this fragment's ManagerActions methods.
        mAdapter.setCallback(this);
        mAdapter2.setCallback(this);
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    /**
     * Both modes page from mStart; member mode also tells the presenter whether a pull refresh is
     * in progress.
     */
    @Override
    protected void loadData() {
        showProgress(true);
        if (isMemberList()) {
            mTeamManagementPresenter.loadUsersAndManagers(mStllRoot.isPullRefreshing(), mStart, PAGE_SIZE);
        } else {
            mTeamManagementPresenter.loadUsers(mStart, PAGE_SIZE);
        }
    }

    @Override
    public void cancelManager(final User user) {
        // Progress is shown and the presenter is called only after the user confirms; the result
        // comes back in onCancelManager.
        InfoComfirmDialog.newInstance("取消管理员？", "", getString(R.string.dialog_confirm_text)).setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
            @Override
            public void onOk() {
                showProgress(true);
                mTeamManagementPresenter.cancelManager2(user);
            }

            @Override
            public void onCancel() {

            }
        }).show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void onCancelManager(User user, int errcode, String errmsg) {
        // Any non-null errmsg is toasted, even on success; errcode 0 marks success.
        showProgress(false);
        if (errmsg != null) {
            showToast(errmsg);
        }
        // On success the user's job is cleared and the user moves from the managers list to the
        // top of the users list.
        if (errcode == 0) {
            user.setJob(null);
            mAdapter.removeAndNotify(user);
            mAdapter2.addAndNotify(0, user);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver1);
        }
        if (mAdapter2 != null) {
            mAdapter2.unregisterAdapterDataObserver(mDataObserver2);
        }
    }

    @Override
    public void onQueryManagers(Team team) {
        showProgress(false);
        if (team != null) {
            mTeam = team;
            mAdapter.setManager(team.isManager());
            mAdapter2.setManager(team.isManager());
            if (team.getManagerlists() != null) {
                mAdapter.clear();
                mAdapter.addAll(team.getManagerlists());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onQueryUsers(List<User> users, boolean isLastPage) {
        showProgress(false);
        mStllRoot.setRefreshing(false);
        mStllRoot.setLoadingMore(false);
        if (!CollectionUtils.isEmpty(users)) {
            // mStart 0 means a first page, so it replaces the old contents. Later pages are
            // appended: with 15 users shown and 10 more arriving, rows 15 to 24 are inserted and
            // mStart becomes 25.
            if (mStart == 0) {
                mAdapter2.clear();
                mAdapter2.addAll(users);
                mAdapter2.notifyDataSetChanged();
            } else {
                int startIndex = mAdapter2.getItemCount();
                mAdapter2.addAll(users);
                mAdapter2.notifyItemRangeInserted(startIndex, users.size());
            }
            mStart += users.size();
            showContentPage();
        } else {
            // An empty first page clears stale users. The empty page is shown only when both lists
            // are empty, so a team with managers but no other users still shows its content.
            if (mStart == 0) {
                mAdapter2.clear();
                mAdapter2.notifyDataSetChanged();
            }
            if (mAdapter.getItemCount() + mAdapter2.getItemCount() == 0) {
                setEmpty(isMemberList() ? "还没有成员" : "还没有粉丝");
                showEmptyPage();
            }
        }
        // The last page turns load-more off; onRefresh turns it back on.
        mStllRoot.setLoadMoreEnabled(!isLastPage);
    }

    @Override
    public void onQueryUsersFailed() {
        showProgress(false);
        mStllRoot.setRefreshing(false);
        mStllRoot.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        showProgress(true);
        // The offset resets before loadData so the reply is treated as a first page and replaces
        // the list.
        mStart = 0;
        mStllRoot.setLoadMoreEnabled(true);
        loadData();
    }

    @Override
    public void onRemoveMember(User user, int errcode, String errmsg) {
        showProgress(false);
        if (errmsg != null) {
            showToast(errmsg);
        }
        // A removed user may sit in either list, so the user is removed from both, and a
        // MemberRemovedEvent goes out on the event bus.
        if (errcode == 0) {
            CampusEventBus.getInstance().post(new MemberRemovedEvent());
            mAdapter.removeAndNotify(user);
            mAdapter2.removeAndNotify(user);
        }
    }

    @Override
    public void onSetManager(User user, int errcode, String errmsg) {
        showProgress(false);
        if (errmsg != null) {
            showToast(errmsg);
        }
        // On success the user's job becomes "manager" and the user moves from the users list to
        // the end of the managers list.
        if (errcode == 0) {
            user.setJob("manager");
            mAdapter.addAndNotify(user);
            mAdapter2.removeAndNotify(user);
        }
    }

    @Override
    public void removeMember(final User user) {
        // Same confirm-then-call flow as cancelManager; the result arrives in onRemoveMember.
        InfoComfirmDialog.newInstance("移出社团？", "", getString(R.string.dialog_confirm_text)).setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
            @Override
            public void onOk() {
                showProgress(true);
                mTeamManagementPresenter.removeMember2(user);
            }

            @Override
            public void onCancel() {

            }
        }).show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void setManager(final User user) {
        // Same confirm-then-call flow; the result arrives in onSetManager.
        InfoComfirmDialog.newInstance("设为管理员？", "", getString(R.string.dialog_confirm_text)).setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
            @Override
            public void onOk() {
                showProgress(true);
                mTeamManagementPresenter.setManager2(user);
            }

            @Override
            public void onCancel() {

            }
        }).show(getChildFragmentManager(), "dialog");
    }

    /**
     * Private, so callers must pick a mode through newInstanceForMember or newInstanceForFan.
     */
    private static TeamManagementFragment2 newInstance(int type, Team team) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putParcelable(ARG_TEAM, team);
        TeamManagementFragment2 fragment = new TeamManagementFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    public static TeamManagementFragment2 newInstanceForMember(Team team) {
        return newInstance(TYPE_MEMBER, team);
    }

    public static TeamManagementFragment2 newInstanceForFan(Team team) {
        return newInstance(TYPE_FAN, team);
    }

    /**
     * One class serves both lists; the constructor flags decide whether a long press opens a menu
     * and which menu it opens.
     */
    private static class TeamManagementAdapter extends BaseListAdapter<User> {

        /**
         * True only in member mode; in fan mode a long press does nothing.
         */
        private final boolean mAllowOperate;
        /**
         * Not final, because onQueryManagers updates it after a refreshed team arrives.
         */
        private boolean mIsManager;
        private final boolean mIsManagerList;
        private TeamManagementPresenter.ManagerActions mCallback;

        TeamManagementAdapter(Context context, boolean isMemberList, boolean isManager, boolean isManagerList) {
            super(context);
            mAllowOperate = isMemberList;
            mIsManager = isManager;
            mIsManagerList = isManagerList;
        }

        public void setManager(boolean isManager) {
            mIsManager = isManager;
        }

        public void setCallback(TeamManagementPresenter.ManagerActions callback) {
            mCallback = callback;
        }

        /**
         * Uid of the user at the given adapter position.
         */
        public String getUid(int position) {
            return get(position).getUid();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_team_management, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
            final Holder holder = (Holder) baseHolder;
            User user = get(position);
            holder.tvName.setText(user.getName());
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, UserTextUtils.getNameIconRes(user), 0);
            holder.tvSchool.setText(UserTextUtils.getSchoolText(user, ""));
            int imgSize = ImageUtils.getAvatarSize();
            holder.ivHead.setImageUrl(ImageUtils.getThumbnailUrl(user.getHead(), imgSize, imgSize));
            // The listener reads getAdapterPosition at click time instead of the bound position,
            // because rows can shift through add and remove calls without a rebind; NO_POSITION
            // means the row is being removed, so the click is ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        User clickedUser = get(holder.getAdapterPosition());
                        HomepageActivity.launchMe(v.getContext(), clickedUser.getUid());
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns true only when a valid row was found, so the long press is consumed
                    // only then.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        User clickedUser = get(holder.getAdapterPosition());
                        showOperateDialog(clickedUser);
                        return true;
                    }
                    return false;
                }
            });
            // The last row gets a full-width divider; other rows are inset by 70 dp turned into
            // pixels, for example 140 px at density 2.
            if (position == (getItemCount() - 1)) {
                holder.ivDivider.setPadding(0, 0, 0, 0);
                holder.ivDivider.setVisibility(View.VISIBLE);
            } else {
                int leftInset = (int) (70 * DensityUtils.getDensity(holder.itemView.getContext()));
                holder.ivDivider.setPadding(leftInset, 0, 0, 0);
                holder.ivDivider.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Three guards: the current user never gets a menu for themselves, fan mode has no menu,
         * and non-managers have no menu.
         */
        private void showOperateDialog(User user) {
            // no operations on the current user
            if (ImUtils.isSameUser(user, CampusApplication.getInstance().getCurrentUser())) return;
            if (!mAllowOperate) return;
            if (!mIsManager) return;

            if (mIsManagerList) {
                showConfirmDialogForManager(user);
            } else {
                showConfirmDialogForMember(user);
            }

        }

        /**
         * Index 0 demotes the manager and index 1 removes them; both go through the fragment's
         * callback, which shows its own confirmation dialog.
         */
        private void showConfirmDialogForManager(final User user) {
            CharSequence[] items = new CharSequence[]{"取消管理员", "移出社团"};
            new AlertDialog.Builder(mContext).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            if (mCallback != null) {
                                mCallback.cancelManager(user);
                            }
                            break;
                        case 1:
                            if (mCallback != null) {
                                mCallback.removeMember(user);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }).show();
        }

        /**
         * Index 0 promotes the member and index 1 removes them, through the same callback and
         * confirmation flow as the manager menu.
         */
        private void showConfirmDialogForMember(final User user) {
            CharSequence[] items = new CharSequence[]{"设为管理员", "移出社团"};
            new AlertDialog.Builder(mContext).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            if (mCallback != null) {
                                mCallback.setManager(user);
                            }
                            break;
                        case 1:
                            if (mCallback != null) {
                                mCallback.removeMember(user);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }).show();
        }
    }

    /**
     * Caches the row's child views once per inflated item_team_management layout.
     */
    private static class Holder extends RecyclerView.ViewHolder {

        final TextView tvName;
        final TextView tvDesc;
        final TextView tvSchool;
        final RoundImageView ivHead;
        final ImageView ivDivider;

        Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvSchool = (TextView) itemView.findViewById(R.id.tv_school);
            ivHead = (RoundImageView) itemView.findViewById(R.id.iv_head);
            ivDivider = (ImageView) itemView.findViewById(R.id.iv_divider);
        }
    }
}
