/*
 * Shows a team's member list, with managers above ordinary members, or its fan list; it pages
 * through the list and lets a team manager promote, demote or remove people. Two adapters back two
 * lists: the first holds managers and the second holds members or fans, and each list hides its
 * own header while it is empty. loadData asks the presenter for one page; it is also run on
 * refresh and load-more. The presenter answers through the TeamManagementView callbacks, which
 * fill the adapters and advance mStart. A long press on a row opens an action menu in the adapter,
 * which calls the fragment's ManagerActions methods; these confirm with a dialog and call the
 * presenter, and its result callbacks move the user between the two lists.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.AppEventBus;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.BaseDataObserver;
import com.tencent.PmdCampus.adapter.BaseListAdapter;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.busevent.payload.PayloadStub;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.UserUtils;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.MySwipeToLoadLayout;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.TeamManagementPresenter;
import com.tencent.PmdCampus.presenter.TeamManagementPresenterImpl;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.TIMValueCallBack;

import java.util.List;

public class TeamManagementFragment extends LoadingStateFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        TeamManagementPresenter.ManagerActions, TeamManagementPresenter.TeamManagementView {
    private static final String TAG = "TeamManagementFragment";

    /**
     * Bundle keys read back in onViewCreated; the type defaults to TYPE_MEMBER when it is absent.
     */
    private static final String ARG_TYPE = "arg_type";
    private static final String ARG_TEAM = "arg_team";

    /**
     * Member mode shows both lists and allows manager actions; fan mode shows only the second
     * list, read-only.
     */
    private static final int TYPE_MEMBER = 1;
    private static final int TYPE_FAN = 2;

    /**
     * Number of users asked for per request, used as the page size for both loadUsersAndManagers
     * and loadUsers.
     */
    private static final int PAGE_SIZE = 15;

    private RecyclerView mRvList;

    private RecyclerView mRvList2;

    private MySwipeToLoadLayout mStllRoot;

    private LinearLayout mLlHeader;

    private LinearLayout mLlHeader2;

    private TeamManagementAdapter mAdapter;
    private TeamManagementAdapter mAdapter2;

    /**
     * Offset of the next page, equal to the number of member or fan rows loaded since the last
     * refresh. For example, after two full pages it is 30, so the next load-more starts at 30.
     */
    private int mStart;

    /**
     * Taken from the arguments, then replaced by the team passed to onQueryManagers, so manager
     * state reflects the latest query.
     */
    private Team mTeam;
    private int mType = TYPE_MEMBER;

    private TeamManagementPresenter mTeamManagementPresenter;

    /**
     * Re-evaluated on every onChanged, so the manager header is visible only while the manager
     * adapter has rows.
     */
    private final BaseDataObserver mDataObserver1 = new BaseDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            mLlHeader.setVisibility(mAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        }
    };

    private final BaseDataObserver mDataObserver2 = new BaseDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            mLlHeader2.setVisibility(mAdapter2.isEmpty() ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Runs after setupViews, because it needs the swipe layout and both adapters to exist; the
     * fragment receives the menu actions of both lists.
     */
    private void bindListeners() {
        mStllRoot.setOnRefreshListener(this);
        mStllRoot.setOnLoadMoreListener(this);
        mAdapter.setCallback(this);
        mAdapter2.setCallback(this);
    }

    private boolean isMemberList() {
        return mType == TYPE_MEMBER;
    }

    /**
     * Compares the viewer's identity in the team; nickname prefetch and lookup run only for these
     * two identities.
     */
    private boolean isMemberOrManager() {
        return mTeam.getIdentity() == Team.IDENTITY_MEMBER || mTeam.getIdentity() == Team.IDENTITY_MANAGER;
    }

    /**
     * The team travels as a Parcelable in the arguments, so it is restored with the fragment.
     */
    private static TeamManagementFragment newInstance(int type, Team team) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putParcelable(ARG_TEAM, team);
        TeamManagementFragment fragment = new TeamManagementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static TeamManagementFragment newInstanceForFan(Team team) {
        return newInstance(TYPE_FAN, team);
    }

    public static TeamManagementFragment newInstanceForMember(Team team) {
        return newInstance(TYPE_MEMBER, team);
    }

    private void setupViews(View contentView) {

        mLlHeader = (LinearLayout) contentView.findViewById(R.id.ll_header);
        mLlHeader2 = (LinearLayout) contentView.findViewById(R.id.ll_header2);

        mStllRoot = (MySwipeToLoadLayout) contentView.findViewById(R.id.srl_root);
        // Keeps the refresh indicator showing for 800 ms after the refresh is reported complete.
        mStllRoot.setRefreshCompleteDelayDuration(800);

        mRvList = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        // Nested scrolling is disabled for both lists, which share one swipe layout.
        mRvList.setNestedScrollingEnabled(false);

        mRvList2 = (RecyclerView) contentView.findViewById(R.id.rv_list2);
        mRvList2.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList2.setAdapter(mAdapter2);
        mRvList2.setNestedScrollingEnabled(false);

        // Only the manager list is hidden in fan mode; the member list always stays visible.
        mRvList.setVisibility(isMemberList() ? View.VISIBLE : View.GONE);

        TextView vHeaderName = (TextView) mLlHeader.findViewById(R.id.tv_name);
        TextView vHeaderDesc = (TextView) mLlHeader.findViewById(R.id.tv_desc);
        TextView vHeaderName2 = (TextView) mLlHeader2.findViewById(R.id.tv_name);
        TextView vHeaderDesc2 = (TextView) mLlHeader2.findViewById(R.id.tv_desc);

        vHeaderName.setText("管理员");
        // The long-press hint only appears for a viewer who is a manager, matching who can open
        // the action menu.
        vHeaderDesc.setText(mTeam.isManager() ? "(长按成员可设置权限)" : "");
        vHeaderName2.setText("成员");
        vHeaderDesc2.setText("");
    }

    @Override
    public void cancelManager(final User user) {
        // Confirms first; only OK shows progress and asks the presenter, whose answer arrives in
        // onCancelManager.
        InfoComfirmDialog.newInstance("取消管理员？", "", getString(R.string.dialog_confirm_text))
                .setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        showProgress(true);
                        mTeamManagementPresenter.cancelManager2(user);
                    }
                }).show(getChildFragmentManager(), "dialog");
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_team_management2;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_loading_empty_no_new_friend;
    }

    @Override
    protected void loadData() {
        showProgress(true);
        if (isMemberList()) {
            // Member mode also passes whether a pull-to-refresh is running, together with the page
            // offset; fan mode asks only for users.
            mTeamManagementPresenter.loadUsersAndManagers(mStllRoot.isRefreshing(), mStart, PAGE_SIZE);
        } else {
            mTeamManagementPresenter.loadUsers(mStart, PAGE_SIZE);
        }
    }

    @Override
    public void onCancelManager(User user, int errCode, String err) {
        showProgress(false);
        if (err != null) {
            showToast(err);
        }

        if (errCode == 0) {
            user.setJob(null);
            mAdapter.removeAndNotify(user);
            mAdapter2.addAndNotify(0, user);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Both adapters stay null when onViewCreated returned early without a team, so the
        // observers are unregistered only if they were set up.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver1);
        }

        if (mAdapter2 != null) {
            mAdapter2.unregisterAdapterDataObserver(mDataObserver2);
        }
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onQueryManagers(Team team) {
        showProgress(false);
        if (team != null) {
            mTeam = team;
            mAdapter.setManager(mTeam.isManager());
            mAdapter2.setManager(mTeam.isManager());
            if (team.getManagerlists() != null) {
                mAdapter.clear();
                mAdapter.addAll(team.getManagerlists());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onQueryUsers(List<User> users, boolean isEnd) {
        showProgress(false);
        mStllRoot.setRefreshing(false);
        mStllRoot.setLoadingMore(false);

        if (!CollectionUtils.isEmpty(users)) {
            // mStart of 0 means a first load or a refresh, so the page replaces the list; later
            // pages are appended. For example, with 15 rows shown, a new page of 15 is announced
            // as inserted at positions 15 to 29.
            if (mStart == 0) {
                mAdapter2.clear();
                mAdapter2.addAll(users);
                mAdapter2.notifyDataSetChanged();
            } else {
                int count = mAdapter2.getItemCount();
                mAdapter2.addAll(users);
                mAdapter2.notifyItemRangeInserted(count, users.size());
            }

            // Advances by the rows actually received, so a short last page still gives the correct
            // next offset.
            mStart += users.size();

            // Fetches nicknames ahead for the new page, under the same condition onBindViewHolder
            // uses to look them up.
            if (isMemberOrManager() && isMemberList()) {
                mTeamManagementPresenter.prefetchNicks(users);
            }

            showContentPage();
        } else {
            // A first load or refresh clears old members. An empty page shows the empty state only
            // when both lists are empty. If managers are already shown, or earlier pages were
            // loaded, the content stays.
            if (mStart == 0) {
                mAdapter2.clear();
                mAdapter2.notifyDataSetChanged();
            }
            int count = mAdapter.getItemCount() + mAdapter2.getItemCount();
            if (count == 0) {
                setEmpty(isMemberList() ? "还没有成员" : "还没有粉丝");
                showEmptyPage();
            }
        }
        // The server's end flag turns off load-more; onRefresh turns it back on before asking
        // again.
        mStllRoot.setLoadMoreEnabled(!isEnd);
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
        // Resets the offset before loading, so onQueryUsers treats the answer as a replacement.
        mStart = 0;
        mStllRoot.setLoadMoreEnabled(true);
        loadData();
    }

    @Override
    public void onRemoveMember(User user, int errCode, String err) {
        showProgress(false);
        if (err != null) {
            showToast(err);
        }

        if (errCode == 0) {
            AppEventBus.getInstance().post(new PayloadStub());
            mAdapter.removeAndNotify(user);
            mAdapter2.removeAndNotify(user);
        }
    }

    @Override
    public void onSetManager(User user, int errCode, String err) {
        showProgress(false);
        if (err != null) {
            showToast(err);
        }

        if (errCode == 0) {
            user.setJob("manager");
            mAdapter.addAndNotify(user);
            mAdapter2.removeAndNotify(user);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_TYPE, TYPE_MEMBER);
            mTeam = getArguments().getParcelable(ARG_TEAM);
        }

        // Without a team, nothing is built: the presenter, the adapters and the views stay unset.
        if (mTeam == null) {
            return;
        }

        mTeamManagementPresenter = new TeamManagementPresenterImpl(
                mTeam.getTeamid(), CampusApplication.getInstance().getService(TeamService.class));
        mTeamManagementPresenter.attachView(this);

        // The last argument marks which adapter holds managers; it chooses between the demote menu
        // and the promote menu on long press.
        mAdapter = new TeamManagementAdapter(getContext(), isMemberList(), mTeam.isManager(), true);
        mAdapter.registerAdapterDataObserver(mDataObserver1);

        mAdapter2 = new TeamManagementAdapter(getContext(), isMemberList(), mTeam.isManager(), false);
        mAdapter2.registerAdapterDataObserver(mDataObserver2);

        setupViews(view);
        bindListeners();

        // Managers already carried by the team are shown at once, before the first page of members
        // arrives.
        if (isMemberList()) {
            if (mTeam.getManagerlists() != null) {
                if (isMemberOrManager() && isMemberList()) {
                    mTeamManagementPresenter.prefetchNicks(mTeam.getManagerlists());
                }
                mAdapter.addAll(mTeam.getManagerlists());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void removeMember(final User user) {
        // Confirms before removing; the presenter's answer comes back through onRemoveMember.
        InfoComfirmDialog.newInstance("移出社团？", "", getString(R.string.dialog_confirm_text))
                .setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        showProgress(true);
                        mTeamManagementPresenter.removeMember2(user);
                    }
                }).show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void setManager(final User user) {
        // Confirms before promoting; the presenter's answer comes back through onSetManager.
        InfoComfirmDialog.newInstance("设为管理员？", "", getString(R.string.dialog_confirm_text))
                .setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        showProgress(true);
                        mTeamManagementPresenter.setManager2(user);
                    }
                }).show(getChildFragmentManager(), "dialog");
    }

    /**
     * Caches the row's views from item_team_management so binding does not look them up again.
     */
    private static class Holder extends RecyclerView.ViewHolder {

        final RoundImageView ivHead;

        final ImageView ivDivider;

        final TextView tvActiveTime;

        final TextView tvDesc;

        final TextView tvName;

        final TextView tvSchool;

        Holder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvSchool = (TextView) itemView.findViewById(R.id.tv_school);
            ivHead = (RoundImageView) itemView.findViewById(R.id.iv_head);
            ivDivider = (ImageView) itemView.findViewById(R.id.iv_divider);
            tvActiveTime = (TextView) itemView.findViewById(R.id.tv_active_time);
        }
    }

    /**
     * One row list of users. The constructor flags decide whether long press offers actions and
     * which menu it shows; mIsManager can change later through setManager.
     */
    private class TeamManagementAdapter extends BaseListAdapter<User> {

        /**
         * Set from member mode and fixed for the adapter's life; fan lists never show actions or
         * active time.
         */
        private final boolean mAllowOperate;
        private boolean mIsManager;
        private final boolean mIsManagerList;
        private TeamManagementPresenter.ManagerActions mCallback;

        private boolean isShowActiveTime;

        TeamManagementAdapter(Context context, boolean isMemberList, boolean isManager, boolean isManagerList) {
            super(context);
            mAllowOperate = isMemberList;
            mIsManager = isManager;
            mIsManagerList = isManagerList;
        }

        /**
         * Menu for a manager row: index 0 demotes and index 1 removes, both passed to the fragment
         * through mCallback.
         */
        private void showConfirmDialogForManager(final User user) {
            CharSequence[] items = new CharSequence[]{"取消管理员", "移出社团"};
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setItems(items, new DialogInterface.OnClickListener() {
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
                    }
                }
            }).show();
        }

        /**
         * Menu for a member row: index 0 promotes and index 1 removes, matching the order of the
         * item labels.
         */
        private void showConfirmDialogForMember(final User user) {
            CharSequence[] items = new CharSequence[]{"设为管理员", "移出社团"};
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setItems(items, new DialogInterface.OnClickListener() {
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
                    }
                }
            }).show();
        }

        /**
         * Opens a menu only when all three hold: the row is not the current user, the list is in
         * member mode, and the viewer is a manager. Otherwise a long press does nothing visible.
         */
        private void showOperateDialog(final User user) {
            if (!ImUtils.isSameUser(user, CampusApplication.getInstance().getCurrentUser())) {
                if (mAllowOperate && mIsManager) {
                    if (mIsManagerList) {
                        showConfirmDialogForManager(user);
                    } else {
                        showConfirmDialogForMember(user);
                    }
                }
            }
        }

        public String getUid(int position) {
            return get(position).getUid();
        }

        public boolean isShowActiveTime() {
            return isShowActiveTime;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            final Holder holder = (Holder) viewHolder;
            final User user = get(position);

            // The tag records which user this holder shows now. The asynchronous nickname
            // callbacks compare it, so a holder recycled for another user before the answer
            // arrives is not overwritten.
            holder.tvName.setTag(user);
            if(isMemberOrManager() && isMemberList()) {
                // A cached nickname is used at once; otherwise the nickname is loaded, and the
                // account name is the fallback when loading fails or returns an empty nickname.
                String nick = mTeamManagementPresenter.getNick(user.getUid());
                if(!TextUtils.isEmpty(nick)) {
                    holder.tvName.setText(nick);
                } else {
                    mTeamManagementPresenter.loadNick(user.getUid(), new TIMValueCallBack<String>() {
                        @Override
                        public void onError(int errorCode, String errorInfo) {
                            LogUtils.logError(TAG, "error="+errorCode+", reason="+errorInfo);
                            if (holder.tvName.getTag() != user) {
                                return;
                            }
                            holder.tvName.setText(user.getName());
                        }

                        @Override
                        public void onSuccess(String result) {
                            if (holder.tvName.getTag() != user) {
                                return;
                            }
                            if(!TextUtils.isEmpty(result)) {
                                holder.tvName.setText(result);
                            } else {
                                holder.tvName.setText(user.getName());
                            }
                        }
                    });
                }
            } else {
                holder.tvName.setText(user.getName());
            }

            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, UserUtils.getAvatarResId(user), 0);
            holder.tvSchool.setText(UserUtils.getSchoolInfo(user, ""));

            int sizePx = ImageUrlUtils.getFortyDpPx();
            holder.ivHead.setImageUrl(ImageUrlUtils.toWidthHeightLimitedUrl(user.getHead(), sizePx, sizePx));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user is read from the current adapter position at click time, not the
                    // bound position, because rows shift as users are added and removed.
                    // NO_POSITION means the row is being removed, so the click is ignored.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        final User user = get(holder.getAdapterPosition());
                        HomepageActivity.launchMe(v.getContext(), user.getUid());
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press is reported as handled only when the row still has a position,
                    // even if showOperateDialog ends up opening nothing.
                    boolean handled = false;
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        final User user = get(holder.getAdapterPosition());
                        showOperateDialog(user);
                        handled = true;
                    }
                    return handled;
                }
            });

            // Last active time is shown only to a manager viewing members, the same case in which
            // the action menu is available.
            if (mIsManager && mAllowOperate) {
                holder.tvActiveTime.setVisibility(View.VISIBLE);
                holder.tvActiveTime.setText(String.valueOf(DateUtils.formatTimeAgo(user.getActivetime()) + "活跃"));
            } else {
                holder.tvActiveTime.setVisibility(View.GONE);
            }

            // The last row's divider spans the full width. Every other divider is inset by 70 dp
            // converted to pixels, so at a density of 3.0 the left padding is 210 px.
            if (position == getItemCount() - 1) {
                holder.ivDivider.setPadding(0, 0, 0, 0);
                holder.ivDivider.setVisibility(View.VISIBLE);
            } else {
                int inset = (int) (70.0f * DeviceUtils.getDensity(holder.itemView.getContext()));
                holder.ivDivider.setPadding(inset, 0, 0, 0);
                holder.ivDivider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_team_management, parent, false));
        }

        public void setCallback(TeamManagementPresenter.ManagerActions callback) {
            mCallback = callback;
        }

        /**
         * Called from onQueryManagers, so rows bound afterwards use the refreshed manager status.
         */
        public void setManager(boolean isManager) {
            mIsManager = isManager;
        }

        public void setShowActiveTime(boolean showActiveTime) {
            isShowActiveTime = showActiveTime;
        }
    }
}
