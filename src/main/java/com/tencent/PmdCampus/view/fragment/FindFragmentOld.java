/*
 * Fragment that shows a pull-to-refresh list whose header holds five tappable entry rows, filled
 * in by a presenter. onAttach creates the find and group-chat presenters and subscribes to the
 * event bus so the cached user is reloaded after an auth event. onCreateView inflates the list,
 * header and footer, then calls loadData, which asks the presenter for friend tweets and the plane
 * total; the answers arrive through the onGet callbacks, which update the tweet avatar bubble and
 * the plane-count text. Tapping a chat room runs joinGroupChat under the isClickingItem guard,
 * then either opens the chat, after a one-time guide dialog, or shows a failure dialog. onDetach
 * unsubscribes and detaches both presenters.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.adapter.ChatRecyclerViewAdapter;
import com.tencent.PmdCampus.adapter.FindFraBbsAdapter;
import com.tencent.PmdCampus.adapter.SingleItemAdapter;
import com.tencent.PmdCampus.busevent.AuthUserInfoEvent;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.pref.TweetResponsePref;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.AuthUtils;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.ChatRoomsResponse;
import com.tencent.PmdCampus.model.HomeBbsResponse;
import com.tencent.PmdCampus.model.PlaneTotalResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.QueryPopListResponse;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.FindPresenter;
import com.tencent.PmdCampus.presenter.FindPresenterImpl;
import com.tencent.PmdCampus.presenter.JoinGroupChatPresenter;
import com.tencent.PmdCampus.presenter.JoinGroupChatPresenterImpl;
import com.tencent.PmdCampus.view.BbsListActivity;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.ChatRoomListActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.PaperPlaneActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.view.TweetListActivity;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class FindFragmentOld extends BaseFragment
        implements View.OnClickListener, ChatRecyclerViewAdapter.OnItemClickListener,
        FindPresenter.View, JoinGroupChatPresenter.View {
    public static final String TAG = FindFragmentOld.class.getSimpleName();
    private static final int HOT_POPO_LIST_SIZE = 3;
    private static final int TWEET_LIST_SIZE = 6;

    private FindPresenter findPresenter;

    private RecyclerView mRvBbsList;
    private RelativeLayout mRlBbsTitleEmpty;
    private RelativeLayout mRlBbsTitle;
    /**
     * Blocks further chat-room taps while a join is pending. onItemClick sets it, and it is
     * cleared in onJoinFail or in afterJoinGroup, which after a first-time guide dialog runs only
     * when that dialog is confirmed.
     */
    private boolean isClickingItem;

    private XRecyclerView mRvContent;
    private FindFraBbsAdapter mFindFraBbsAdapter;
    /**
     * Holds the bus subscription made in onAttach; onDetach releases it.
     */
    private CompositeSubscription _subscription = new CompositeSubscription();
    /**
     * Loaded in onCreateView, reloaded on AuthUserInfoEvent and in onItemClick when null, and used
     * by onGetFriendTweets to skip the user's own tweets.
     */
    User mCurrentUser;
    private LinearLayout mRlTweetHeader;
    private ImageView mImgMoreTweet;
    private ImageView mImgMoreTweetRed;
    private TextView tv_plane_total;

    private JoinGroupChatPresenter mJoinGroupChatPresenter;
    /**
     * Carries the tapped group's name from onItemClick to afterJoinGroup, because the join
     * callbacks receive only the group id.
     */
    private String mClickGroupName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the host would not route menu creation and item selection to the overrides
        // below.
        setHasOptionsMenu(true);
        Log.e(TAG, "onCreate() called with: " + "savedInstanceState = [" + savedInstanceState + "]");

    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Read before loadData so that onGetFriendTweets has a uid to compare tweets against.
        mCurrentUser = UserPref.getRemoteUserInfo(getContext());
        Log.e(TAG, "onCreateView() called with: " + "inflater = [" + inflater + "], container = ["
              + container + "], savedInstanceState = [" + savedInstanceState + "]");


        View fragmentRoot = inflater.inflate(R.layout.fragment_activities, container, false);
        mRvContent = (XRecyclerView) fragmentRoot.findViewById(R.id.find_fragment_rv_content);
        View headerView =
                inflater.inflate(R.layout.header_find_fragment_layout, container, false);
        // The parent is passed only to resolve layout parameters; false keeps the footer detached
        // until it is handed to the list.
        View footView = inflater.inflate(R.layout.the_fuck_foot_view,
                                         (ViewGroup)
                                                 fragmentRoot.findViewById(android.R.id.content),
                                         false);
        // Must run before loadData, because the tweet and plane callbacks write to the views this
        // lookup stores.
        initHeaderView(headerView);
        mRvContent.a(headerView);
        mRvContent.b(footView);
        mRvContent.b();
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvContent.setPullRefreshEnabled(true);
        // Load-more is off, so onLoadMore below is never needed and stays empty.
        mRvContent.setLoadingMoreEnabled(false);
        mRvContent.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull refresh repeats both initial requests.
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        SingleItemAdapter adapter = new SingleItemAdapter();

        mRvContent.setAdapter(adapter);


        //数据应该放在初始化完成之后
        loadData();
        return fragmentRoot;
    }

    /**
     * Sends taps on the five header rows to onClick and keeps the plane subtitle and the two tweet
     * bubble images, which the presenter callbacks later change.
     */
    private void initHeaderView(View headerView) {
        headerView.findViewById(R.id.rl_find_fragment_bbs).setOnClickListener(this);
        headerView.findViewById(R.id.rl_find_fragment_plane).setOnClickListener(this);
        headerView.findViewById(R.id.rl_find_fragment_popo).setOnClickListener(this);
        headerView.findViewById(R.id.rl_find_fragment_tweet).setOnClickListener(this);
        headerView.findViewById(R.id.rl_find_fragment_chat_room).setOnClickListener(this);
        tv_plane_total =
                ((TextView)
                        headerView.findViewById(R.id.tv_find_fragment_plane_sub_title));
        mImgMoreTweet = (ImageView) headerView.findViewById(R.id.img_more_header);
        mImgMoreTweetRed = (ImageView) headerView.findViewById(R.id.img_more_header_red_point);

    }

    private void initBbsLayout(View fragmentRoot) {
        mRlBbsTitleEmpty =
                (RelativeLayout) fragmentRoot.findViewById(R.id.bbs_list_titile_rl_empty);
        mRlBbsTitleEmpty.setOnClickListener(this);
    }

    private void initPaperPlaneLayout(View fragmentRoot) {
        fragmentRoot.findViewById(R.id.rl_paper_plane).setOnClickListener(this);
    }

    private void initChatRoomLayout(View fragmentRoot) {
        fragmentRoot.findViewById(R.id.rl_chat_room).setOnClickListener(this);
    }

    private void initPopoLayout(View fragmentRoot) {
        fragmentRoot.findViewById(R.id.rl_popo_title).setOnClickListener(this);
    }

    private void initTweetsLayout(View fragmentRoot) {
        mRlTweetHeader = (LinearLayout) fragmentRoot.findViewById(R.id.rl_find_tweet_header);
        fragmentRoot.findViewById(R.id.rl_tweet).setOnClickListener(this);

    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onDestroyView() called with: " + "");
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume() called with: " + "");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause() called with: " + "");
    }

    /**
     * Both requests are issued back to back and their results arrive separately through
     * onGetFriendTweets and onGetPlaneTotal. findPresenter is created in onAttach, which the
     * fragment lifecycle runs before onCreateView, so it is set by the time this runs.
     */
    final void loadData() {
        findPresenter.getFriendTweets();
        findPresenter.getPlaneTotal();
    }

    /**
     * Merges school boards, tagged type 0, ahead of hot boards, tagged type 1, into one list. For
     * example, 2 school boards and 3 hot boards give 5 posts whose first two have type 0.
     */
    @Override
    public void onGetHomeBbs(HomeBbsResponse homeBbs) {
        mRvContent.c();
        List<Posts> posts = new ArrayList<>();
        if (homeBbs != null) {
            if (!Collects.isEmpty(homeBbs.getSch_bbs())) {
                for (Posts posts1 : homeBbs.getSch_bbs()) {
                    posts1.setPostsType(0);
                    posts.add(posts1);
                }
            }

            if (!Collects.isEmpty(homeBbs.getHot_bbs())) {
                for (Posts posts1 : homeBbs.getHot_bbs()) {
                    posts1.setPostsType(1);    //1 代表的是热门论坛
                    posts.add(posts1);
                }


            }

        }
        // A null response or two empty lists lead here and switch the section to its empty title;
        // otherwise the merged list goes to the adapter and it is told to redraw.
        if(Collects.isEmpty(posts)){
            mRlBbsTitleEmpty.setVisibility(View.VISIBLE);
            mRlBbsTitle.setVisibility(View.GONE);
            mRvBbsList.setVisibility(View.GONE);
        }else{
            mFindFraBbsAdapter.setPostsList(posts);
            mFindFraBbsAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onGetHotPopoList(QueryPopListResponse queryPopListResponse) {
    }

    @Override
    public void onGetRecommendChatRoomList(ChatRoomsResponse chatRoomsResponse) {
    }

    @Override
    public void onGetFriendTweets(TweetResponse tweetResponse) {
        mRvContent.c();
        if (tweetResponse != null) {
            if (!Collects.isEmpty(tweetResponse.getTweets())) {
                if (mRlTweetHeader != null) {
                    mRlTweetHeader.setVisibility(View.VISIBLE);
                }
                //获取到同校朋友的动态之后立刻弹出
                List<Tweet> tweets = tweetResponse.getTweets();
                if(tweets.size() > 0){
                    // Walks the tweets in order and skips the current user's own. The first other
                    // tweet that differs from the cached one shows the avatar and red point,
                    // becomes the cached tweet, sets the new flag and ends the scan. If that tweet
                    // equals the cached one and the new flag is cleared, both images are hidden
                    // and the method returns. If the flag is still set, the bubble stays and the
                    // scan ends. If every tweet is the user's own, nothing changes, and a null
                    // response changes nothing either.
                    for (int i = 0; i < tweets.size(); i++) {
                        //跳过自己的动态
                        if (TextUtils.equals(mCurrentUser.getUid(),
                                tweets.get(i).getCreater().getUid())) {
                            continue;
                        }
                        // Compares against the tweet last stored with TweetResponsePref.setTweet,
                        // so a tweet already shown does not raise the bubble again.
                        if (TextUtils.equals(tweets.get(i).getTweetid(),
                                TweetResponsePref.getTweet(getActivity()).getTweetid())) {

                            // In this fragment only the tweet header row in onClick clears the
                            // flag, so once the list has been opened a repeated cached tweet hides
                            // the images.
                            if (!TweetResponsePref.isHasNewTweet(getContext())) {
                                //隐藏头部显示的同学吧小气泡
                                mImgMoreTweetRed.setVisibility(View.GONE);
                                mImgMoreTweet.setVisibility(View.GONE);
                                return;
                            }
                            break;

                        } else {

                            //加载用户头像
                            mImgMoreTweetRed.setVisibility(View.VISIBLE);
                            mImgMoreTweet.setVisibility(View.VISIBLE);

                            //缓存动态的信息，来的时候和已经缓存的进行比对，如果相同说明已经查看过直接返回，如果不同则弹出，并且缓存新的动态
                            TweetResponsePref.setTweet(getActivity(), tweets.get(i));
                            // Setting the flag keeps the bubble visible on later responses that
                            // repeat this tweet until the user opens the tweet list.
                            TweetResponsePref.setHasNewTweet(getActivity(), true);
                            // The avatar is requested at 30 dp converted to pixels and truncated
                            // to int: density 3 asks for 90 by 90, and density 1.5 for 45 by 45.
                            ImageLoader
                                    .loadCircleImage(Glide.with(mImgMoreTweet.getContext()),
                                                     ImageUtils.getResizeUrl(tweets.get(i)
                                                                                     .getCreater()
                                                                                     .getHead(),
                                                                             (int)
                                                                                     (30 *
                                                                                             SystemUtils.getDensity(getActivity())),
                                                                             (int)
                                                                                     (30 *
                                                                                             SystemUtils.getDensity(getActivity()))),
                                                     R.drawable.ic_default_head,
                                                     mImgMoreTweet);

                            break ;

                        }
                    }
                }
            } else {
                // A response with an empty tweet list hides both bubble images.
                mImgMoreTweetRed.setVisibility(View.GONE);
                mImgMoreTweet.setVisibility(View.GONE);
            }

        }

    }


    @Override
    public void onGetPlaneTotal(PlaneTotalResponse planeTotalResponse) {
        mRvContent.c();
        int planeTotal;
        if (planeTotalResponse == null) {
            // Fallback when the response is null: Math.random is in [0, 1), so times 920 and cast
            // gives 0 to 919, and adding 80 yields a count from 80 to 999.
            planeTotal = (int) (Math.random() * 920) + 80;
        } else {
            planeTotal = planeTotalResponse.getTotal();
        }

        // The number is wrapped in a colored font tag inside the fixed sentence and rendered
        // through Html.fromHtml, so only the count is colored.
        tv_plane_total.setText(Html.fromHtml(String.format(
                "<font color=\"#ff4e7d\">%d</font>颗寂寞的人在这里等待碰撞", planeTotal)));
    }

    @Override
    public void onError() {
    }


    @Override
    public void loadMoreComplete() {
        mRvContent.a();
    }

    @Override
    public void refreshComplete() {
        mRvContent.c();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both presenters are created and attached here and detached in onDetach, so they live for
        // the whole attachment.
        findPresenter = new FindPresenterImpl();
        findPresenter.attachView(this);
        mJoinGroupChatPresenter = new JoinGroupChatPresenterImpl(getContext());
        mJoinGroupChatPresenter.attachView(this);
        Log.e(TAG, "onAttach() called with: " + "context = [" + context + "]");
        // On an auth event the user is reread so that own-tweet filtering and chat joins use the
        // current account.
        RxBus.getRxBusSingleton().subscribe(_subscription, new RxBus.EventLisener() {
            @Override
            public void dealRxEvent(Object o) {
                if (o instanceof AuthUserInfoEvent) {
                    mCurrentUser = UserPref.getRemoteUserInfo(getContext());
                }

            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible the host toolbar is shown. getActivity can be null if
        // the hint arrives before attachment, and the host must be an IndexActivity or the cast
        // throws.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                ((IndexActivity) getActivity()).showToolBar();
            }
        }
        if (findPresenter != null) {
        }
        Log.e(TAG, "setUserVisibleHint() called with: " + "isVisibleToUser = [" + isVisibleToUser
                   + "]");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unsubscribes only if still subscribed, then detaches the views attached in onAttach.
        if (!_subscription.isUnsubscribed()) {
            _subscription.unsubscribe();
        }
        findPresenter.detachView();
        mJoinGroupChatPresenter.detachView();
        Log.e(TAG, "onDetach() called with: " + "");
    }


    @Override
    public void onClick(View view) {
        // Each header row opens its screen and records a tracking event.
        switch (view.getId()) {
            case R.id.rl_find_fragment_bbs:
                BbsListActivity.launchMe(getActivity());
                break;

            case R.id.rl_find_fragment_plane:
                PaperPlaneActivity.launchMe(getActivity());
                StatUtils.trackCustomEvent(getContext(), "FIND_PLANE_GATE");
                break;
            case R.id.rl_find_fragment_popo:
                PopoListActivity.launchMe(getActivity(), 1);
                StatUtils.trackCustomEvent(getContext(), "FIND_MORE_POPO");
                break;
            case R.id.rl_find_fragment_tweet:
                TweetListActivity.launchMe(getActivity(), 0);
                // Opening the tweet list hides the bubble and clears the new flag, so the next
                // response that repeats the cached tweet keeps the images hidden.
                mImgMoreTweet.setVisibility(View.GONE);
                mImgMoreTweetRed.setVisibility(View.GONE);
                TweetResponsePref.setHasNewTweet(getActivity(), false);
                StatUtils.trackCustomEvent(getActivity(), "FIND_SCHOOL_MATES_CLICK_MORE");
                break;
            case R.id.rl_find_fragment_chat_room:
                startActivity(new Intent(getContext(), ChatRoomListActivity.class));
                StatUtils.trackCustomEvent(getContext(), "FIND_MORE_GOUP_CHAT");
                StatUtils.trackGenderCustomEvent(getContext(), "MORE_CHAT_ROOM");
                break;
            default:
                break;
        }


    }


    @Override
    public void onItemClick(int pos, String groupId, String groupName) {
        // Taps are ignored while a join is pending.
        if (!isClickingItem) {
            StatUtils.trackCustomEvent(getContext(), "FIND_ENTER_GOUP_CHAT");
            StatUtils.trackGenderCustomEvent(getContext(), "ENTER_CHAT_ROOM");

            if (mCurrentUser == null) {
                mCurrentUser = UserPref.getRemoteUserInfo(getContext());
            }
            // When the auth check fails nothing is shown and isClickingItem stays false, so the
            // tap can be retried. When it passes, the progress dialog is shown before the join
            // request is sent.
            if (AuthUtils.checkAuthState(getActivity())) {
                ((BaseActivity) getActivity()).showProgressDialog();
                isClickingItem = true;
                mClickGroupName = groupName;
                mJoinGroupChatPresenter.joinGroupChat(groupId);
            }
        }
    }

    /**
     * Dismisses the progress dialog; isClickingItem stays set until afterJoinGroup opens the chat.
     */
    @Override
    public void onJoinSuccess(String groupId) {
        ((BaseActivity) getActivity()).dismissProgressDialog();

        showFirstJoinGroupDialog(groupId);
    }

    @Override
    public void onJoinFail(long errorCode, String param) {
        ((BaseActivity) getActivity()).dismissProgressDialog();
        // The guard is cleared first so the user can tap another room whichever dialog follows.
        isClickingItem = false;
        // Codes 0 and 900060005 get an info dialog built from string resources, 900060006 gets a
        // confirm dialog whose message is param, and any other code only dismisses the progress
        // dialog.
        if (errorCode == 0 || errorCode == 900060005) {
            InfoDialogFragment dialogFragment = new InfoDialogFragment.Builder()
                    .setTitleRes(R.string.info_dialog_title_default)
                    .setSubtitleRes(R.string.dialog_notice_join_group_chat_max_num)
                    .setConfirmText(R.string.activity_select_group_chat_change)
                    .build();
            dialogFragment.setListener(new InfoDialogFragment.OnConfrimListener() {
                @Override
                public void onConfirmClick() {
                }
            });
            dialogFragment.show(getChildFragmentManager(), "dialog");

        } else if (errorCode == 900060006) {
            ConfirmDialogFragment
                    .getInstance(param, "管理群聊", "取消")
                    .setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {

                        }
                    })
                    .show(getChildFragmentManager(), "dialog");
        }
    }

    private void showFirstJoinGroupDialog(final String groupId) {
        // The first time, the chat opens only when the tips dialog is confirmed, and the
        // preference is saved right after showing so the dialog appears once; later joins open the
        // chat directly.
        if (!GuidePref.isShowedJoinGroupDialog(getContext())) {
            TipsDialogFragment dialogFragment = TipsDialogFragment.getInstance(getString(R
                    .string.guide_first_join_group_title), getString(R.string
                    .guide_first_join_group_message));
            dialogFragment.setOnConfirmClickListener(new TipsDialogFragment
                    .OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    afterJoinGroup(groupId);
                }
            });
            dialogFragment.show(getFragmentManager(), "dialog");
            GuidePref.setShowedJoinGroupDialog(getContext(), true);
        } else {

            afterJoinGroup(groupId);
        }
    }

    /**
     * Opens the group conversation using the group type's ordinal, the id and the stored group
     * name, then releases the tap guard.
     */
    final void afterJoinGroup(String groupId) {
        ChatActivity.launchMe(getContext(), TIMConversationType.Group.ordinal(), groupId,
                mClickGroupName);
        isClickingItem = false;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Splits a gap between items arranged in groups of three. With space 10, positions with
     * remainder 1 get left 10 and right 5, remainder 0 get left 5 and right 10, and remainder 2
     * get 5 on both sides.
     */
    private static class ChatSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public ChatSpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Integer division halves the gap first, so an odd space loses a pixel: space 7 gives
            // 3 on each side, and the widened side becomes 3 times 2, which is 6.
            outRect.left = space / 2;
            outRect.right = space / 2;

            if (parent.getChildLayoutPosition(view) % 3 == 1) {
                outRect.left = space / 2 * 2;
            } else if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.right = space / 2 * 2;
            }
        }
    }

}
