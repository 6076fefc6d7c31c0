/*
 * Builds a "meet schoolmates" page: a pull-to-refresh root list whose content is five inflated
 * header sections (weekly like rank, may-know, same school, shared interest, new students), plus a
 * search box that swaps that list for a friend-search result list. RecommendUsersPresenter fetches
 * each section and calls back into the matching onGet/onQuery method, which fills that header;
 * most of these call refreshComplete, which ends the spinner and reveals the root list. Paging
 * cursors returned with the school and interest results are kept in fields and sent back on the
 * next "change" request. Typing in the search box is debounced through mHandler into
 * SearchFriendPresenter, whose results arrive in showUserInfo. onCreateView must build every
 * section before loadData fires, because the callbacks write straight into those views.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.FriendAdapter;
import com.tencent.PmdCampus.adapter.HomepageAdapter;
import com.tencent.PmdCampus.adapter.SchoolmateRecommendAdapter;
import com.tencent.PmdCampus.adapter.SchoolmateRecommendAdapter2;
import com.tencent.PmdCampus.busevent.RefreshInterestMatesEvent;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.RecyclerItemClickListener;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.RecommendResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.RecommendUsersPresenter;
import com.tencent.PmdCampus.presenter.RecommendUsersPresenterImpl;
import com.tencent.PmdCampus.presenter.SearchFriendPresenter;
import com.tencent.PmdCampus.presenter.SearchFriendPresenterImpl;
import com.tencent.PmdCampus.presenter.im.SpecialContact;
import com.tencent.PmdCampus.view.EditPersonalInfoActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.InviteView;
import com.tencent.PmdCampus.view.NewStudentActivity;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the text watcher for the search box, the click listener for the clear button, the
 * loading listener for both the root list and the search list, and the view that both presenters
 * call back into.
 */
public class FindSchoolmateFragment extends LoadingStateFragment implements TextWatcher, View.OnClickListener,
    XXRecyclerView.LoadingListener, RecommendtView, InviteView {

  private static final String TAG = "FindSchoolmateFragment";
  private XXRecyclerView mXrvRoot;
  /**
   * Created with Glide.with(this), so image loads through it follow this fragment's lifecycle.
   */
  private RequestManager mRequestManager;
  private RecommendUsersPresenter mRecommentPresenter;

  private SchoolmateRecommendAdapter mInterestAdapter;//兴趣adapter

  private RadioButton mRbMale; //显示男生radiobutton
  private RadioButton mRbFemale; //显示女生radiobuuton
  private LinearLayout mLlStarsContainer;//互动排行笑容填充容器
  private TextView mTvStarTitle;//最近一周受欢迎title

  private SchoolmateRecommendAdapter2 mSchoolMateAdapter;//同校同学adapter
  private TextView mTvSchoolMateChange;//同学换一批
  private RelativeLayout mRlSchoolMateTitle;//同校title项
  private RecyclerView mXrvSchoolMate;//相同学校显示同学列表
  private ImageView mImgSchoolMateLine;//同校line

  private RelativeLayout mRlInterestTitle;//兴趣title项目
  private TextView mTvInterestChange;//兴趣换一批
  private ImageView mImgStarHeader;
  private LinearLayout mLlNewStudentContainer;//新生通道子view 添加容器
  private RecyclerView mXrvInterest;//兴趣猜你想认识 recyclerview
  private RelativeLayout mRlInterestEmpty;//兴趣为空view
  /**
   * Server-issued paging cursors for the interest section; 0 for both means the first page, and
   * each response overwrites them with the cursor for the next batch.
   */
  private int mInterestBoyStart;
  private int mInterestGirlStart;
  /**
   * Same cursors for the same-school section; refreshData sends the stored values, so a
   * pull-to-refresh continues from the last batch rather than restarting.
   */
  private int mSchoolBoyStart;
  private int mSchoolGirlStart;
  /**
   * Index in mMayKnowUsers of the first of the four users shown; steps by 4 and wraps to 0.
   */
  private int mStartMayKnowPosition;
  /**
   * Minimum gap in milliseconds between two accepted "change" taps.
   */
  public static final long TIME_OF_DOUBLE_CHANGE = 1000; //快速点击事件
  /**
   * One timestamp shared by all three change buttons, so an accepted tap on any of them blocks the
   * others for the next second.
   */
  private long mLastTime;
  private long mCurrentTime;

  private TextView mTvNewStudentTitle;//新生title子view
  private TextView mTvNewStudentMore;//新生更多
  private ImageView mImgNewStudentLine;//新生title项下方一条
  private HorizontalScrollView mHorizontalScrollView; //水平滚动的ScrollView

  private RelativeLayout mRlMayKnowTitle;//可能认识项子view
  private ImageView mImgMayKnowLine;//可能认识line
  private RecyclerView mRvMayKnow;
  private SchoolmateRecommendAdapter mMayKnowAdapter;
  private List<User> mMayKnowUsers;//可能认识数据集合

  private LinearLayout mLlNoResult;
  private FriendAdapter mFriendAdapter;
  private RelativeLayout rlSearchInit;
  private RelativeLayout rlSearching;
  private TextView mIbClear;
  private EditText mEtNick;
  private SearchFriendPresenter mSearchFriendPresenter;
  private XXRecyclerView mRvFriends;
  /**
   * Holds the pending SearchAction; it is emptied on every text change, on clear and in
   * onDestroyView, so at most one search waits at a time.
   */
  private Handler mHandler = new Handler();

  private RelativeLayout mRlRankEmptyContainer;//空数据容器

  /**
   * Holds the EventBus subscription made in onCreateView; it is cleared in onDestroyView.
   */
  private CompositeSubscription mCompositeSubscription =
      new CompositeSubscription();

  /**
   * Arguments are an empty bundle; the fragment reads nothing from them.
   */
  public static FindSchoolmateFragment newInstance() {
    Bundle args = new Bundle();
    FindSchoolmateFragment fragment = new FindSchoolmateFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getContentResourceId() {
    return R.layout.fragment_recommend;
  }

  /**
   * Wires the interest header: a two-column grid with a 10dp gutter (density 3 gives 30px), an
   * empty-state view, and a debounced change button that requests the next batch using the stored
   * interest cursors.
   */
  private void setupInterestView(View stub) {
    mRlInterestTitle = (RelativeLayout) stub.findViewById(R.id.rl_title);
    mTvInterestChange = (TextView) stub.findViewById(R.id.tv_schoolmate_change_change);
    mTvInterestChange.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mCurrentTime = System.currentTimeMillis();
        // Taps within one second of the last accepted one are dropped, but the stat event below is
        // still logged for every tap.
        if ((mCurrentTime - mLastTime) > TIME_OF_DOUBLE_CHANGE) {
          changeInterestMate();
          mLastTime = mCurrentTime;
        }
        StatHelper.trackCustomEvent(getActivity(),
            "MEET_RECOMMNED_INTRISTER_MATES_CHANGE");
      }
    });

    mXrvInterest = (RecyclerView) stub.findViewById(R.id.xrv_schoolmate);
    mXrvInterest.setFocusable(false);
    mXrvInterest.setFocusableInTouchMode(false);
    mXrvInterest.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    // Converts 10dp to pixels by multiplying by screen density, then truncates to int.
    int spacing = (int) (DeviceUtils.getDensity((Context) getActivity()) * 10);
    mXrvInterest.addItemDecoration(new GridSpacingItemDecoration(2, spacing, false));
    mInterestAdapter = new SchoolmateRecommendAdapter(getActivity());
    mXrvInterest.setAdapter(mInterestAdapter);

    mRlInterestEmpty = (RelativeLayout) stub.findViewById(R.id.rl_empty);
  }

  /**
   * Spaces a two-column grid so the outer edges and the gap between columns are each one full
   * spacing.
   */
  private class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
      this.spanCount = spanCount;
      this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
      // A view without an adapter position yields -1, and -1 % 2 is -1 in Java, so neither column
      // branch runs and only the bottom offset is set.
      int position = parent.getChildAdapterPosition(view); // item position
      int column = position % spanCount; // item column
      outRect.top = 0;
      outRect.bottom = spacing;
      // Left column takes a full left margin and half on the right, the right column the reverse;
      // with spacing 30 the middle gap is 15 + 15 = 30, matching the 30px edges.
      if (column == 0) { //Left
        outRect.left = spacing;
        outRect.right = spacing / 2;
      } else if (column == 1) { //right
        outRect.left = spacing / 2;
        outRect.right = spacing;
      }
    }
  }


  /**
   * Finds the new-student header views; the "more" label opens NewStudentActivity and logs a stat
   * event. Its items are filled later by onGetNewStudents.
   */
  private void setupNewStudentView(View stub) {
    mTvNewStudentTitle = (TextView) stub.findViewById(R.id.tv_recommend_title);
    mTvNewStudentMore = (TextView) stub.findViewById(R.id.tv_more);
    mImgNewStudentLine = (ImageView) stub.findViewById(R.id.img_line);
    mTvNewStudentMore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(getActivity(), NewStudentActivity.class);
        getActivity().startActivity(intent);
        StatHelper.trackCustomEvent(getActivity(), "MEET_RECOMMENT_NEW_JOIN_CLICK_MORE");
      }
    });
    mLlNewStudentContainer = (LinearLayout) stub.findViewById(R.id.ll_item_container);
  }

  /**
   * Finds the like-rank header views and sets the starting gender filter from the stored user's
   * gender: a stored value of 2 checks the male button, anything else checks the female button.
   */
  private void setupLikeRankView(View stub) {
    mHorizontalScrollView = (HorizontalScrollView) stub.findViewById(R.id.hsv_item_container);
    mRlRankEmptyContainer = (RelativeLayout) stub.findViewById(R.id.rl_empty_container);
    mLlStarsContainer = (LinearLayout) stub.findViewById(R.id.ll_item_container);
    mTvStarTitle = (TextView) stub.findViewById(R.id.tv_recommend_title);
    mImgStarHeader = (ImageView) stub.findViewById(R.id.img_line);

    mRbMale = (RadioButton) stub.findViewById(R.id.rb_male);
    mRbFemale = (RadioButton) stub.findViewById(R.id.rb_female);

    if (UserPrefs.getUserInfo(CampusApplication.getAppContext()).getGender() == 2) {
      mRbMale.setChecked(true);
    } else {
      mRbFemale.setChecked(true);
    }
    // Both buttons reload the ranking; getRankMate reads which button is checked at that moment,
    // so they can share the same action.
    mRbMale.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getRankMate();
      }
    });
    mRbFemale.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getRankMate();
      }
    });
  }

  /**
   * Reuses the interest layout for the may-know section with its own title; its adapter is told to
   * show each user's reason.
   */
  private void setupMayKnowView(View stub) {
    mRlMayKnowTitle = (RelativeLayout) stub.findViewById(R.id.rl_title);
    mImgMayKnowLine = (ImageView) stub.findViewById(R.id.img_line);
    TextView mTvLikeRankTitle = (TextView) stub.findViewById(R.id.tv_recommend_title);
    mTvLikeRankTitle.setText("可能认识的同学");
    View mTvChange = stub.findViewById(R.id.tv_schoolmate_change_change);
    // Pages through the already fetched mMayKnowUsers locally, four at a time, with no new list
    // request; with 10 users the start goes 0, 4, 8, then 12 ≥ 10 wraps it back to 0.
    mTvChange.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mCurrentTime = System.currentTimeMillis();
        if ((mCurrentTime - mLastTime) > TIME_OF_DOUBLE_CHANGE) {
          // With no list loaded the tap is still accepted and resets the debounce timer, but
          // nothing changes.
          if (!CollectionUtils.isEmpty(mMayKnowUsers)) {
            mStartMayKnowPosition += 4;
            if (mStartMayKnowPosition >= mMayKnowUsers.size()) {
              mStartMayKnowPosition = 0;
            }
            changeMayKnowStudents();
          }
          mLastTime = mCurrentTime;
        }
      }
    });
    mRvMayKnow = (RecyclerView) stub.findViewById(R.id.xrv_schoolmate);
    mRvMayKnow.setFocusable(false);
    mRvMayKnow.setFocusableInTouchMode(false);
    mRvMayKnow.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    int spacing = (int) (DeviceUtils.getDensity((Context) getActivity()) * 10);
    mRvMayKnow.addItemDecoration(new GridSpacingItemDecoration(2, spacing, false));
    mMayKnowAdapter = new SchoolmateRecommendAdapter(getActivity());
    mMayKnowAdapter.setShowReason(true);
    mRvMayKnow.setAdapter(mMayKnowAdapter);
  }

  /**
   * Sets up the friend search: creates and attaches SearchFriendPresenter, whose results come back
   * through showUserInfo and setLoadMore. The result list starts with pull-to-refresh and
   * load-more both off.
   */
  private void setupSerachView(View stub) {
    mSearchFriendPresenter = new SearchFriendPresenterImpl();
    mSearchFriendPresenter.attachView(this);
    rlSearchInit = (RelativeLayout) stub.findViewById(R.id.rl_search_init);
    rlSearching = (RelativeLayout) stub.findViewById(R.id.rl_searching);
    mEtNick = (EditText) stub.findViewById(R.id.et_nick);
    mLlNoResult = (LinearLayout) stub.findViewById(R.id.ll_no_result);
    mIbClear = (TextView) stub.findViewById(R.id.ib_clear);

    mRvFriends = (XXRecyclerView) stub.findViewById(R.id.rv_friends);
    mRvFriends.setLayoutManager(new LinearLayoutManager(getContext()));
    mRvFriends.setPullRefreshEnabled(false);
    mRvFriends.setLoadingMoreEnabled(false);
    // Must run after the views above are found, since it attaches listeners to them; the
    // item-click listener reads mFriendAdapter only when clicked, so creating the adapter
    // afterwards is fine.
    bindSerachListener();
    mFriendAdapter = new FriendAdapter(getContext());
    mRvFriends.setAdapter(mFriendAdapter);
  }

  /**
   * Connects the search widgets: tapping the idle bar opens the input with the keyboard, text
   * changes drive the debounced search, and dragging the results hides the keyboard.
   */
  private void bindSerachListener() {
    rlSearchInit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        rlSearchInit.setVisibility(View.GONE);
        rlSearching.setVisibility(View.VISIBLE);
        mEtNick.requestFocus();
        showSoftInput();
      }
    });

    // Registers this fragment's TextWatcher methods; hideSearch temporarily removes it while
    // clearing the text.
    mEtNick.addTextChangedListener(this);
    mIbClear.setOnClickListener(this);
    mRvFriends.setLoadingListener(this);
    mRvFriends.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener
        .OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Click positions are one ahead of adapter positions, so position 1 maps to item 0;
        // anything outside the adapter's range is ignored.
        int realPosition = position - 1;
        if (realPosition >= 0 && realPosition < mFriendAdapter.getItemCount()) {
          SpecialContact contact = mFriendAdapter.get(realPosition);
          // The contact's description is what gets passed to HomepageActivity.launchMe as the user
          // to open.
          HomepageActivity.launchMe(getContext(), contact.getDescription());
        }
      }

      @Override
      public void onLongItemClick(View view, int position) {

      }
    }));

    mRvFriends.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Hides the keyboard as soon as the user starts dragging the result list.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          hideSoftInput();
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  /**
   * Same grid setup as the interest section, but with SchoolmateRecommendAdapter2 and its own
   * debounced change button using the school cursors.
   */
  private void setupSchoolMateView(View stub) {
    mRlSchoolMateTitle = (RelativeLayout) stub.findViewById(R.id.rl_school_mate);
    mImgSchoolMateLine = (ImageView) stub.findViewById(R.id.img_line);
    mXrvSchoolMate = (RecyclerView) stub.findViewById(R.id.xrv_schoolmate);
    mXrvSchoolMate.setFocusable(false);
    mXrvSchoolMate.setFocusableInTouchMode(false);
    mXrvSchoolMate.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    int spacing = (int) (DeviceUtils.getDensity((Context) getActivity()) * 10);
    mXrvSchoolMate.addItemDecoration(new GridSpacingItemDecoration(2, spacing, false));
    mSchoolMateAdapter = new SchoolmateRecommendAdapter2(getActivity());
    mXrvSchoolMate.setAdapter(mSchoolMateAdapter);
    mTvSchoolMateChange = (TextView) stub.findViewById(R.id.tv_schoolmate_change_change);
    mTvSchoolMateChange.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mCurrentTime = System.currentTimeMillis();
        if ((mCurrentTime - mLastTime) > TIME_OF_DOUBLE_CHANGE) {
          changeSchoolMate();
          mLastTime = mCurrentTime;
        }
        StatHelper.trackCustomEvent(getActivity(),
            "MEET_RECOMMEND_SCHOOLMATES_CHANGE");
      }
    });
  }

  /**
   * Inflates the base layout via the superclass, then builds the root list and adds the five
   * section headers in display order: rank, may-know, school, interest, new students. The root
   * list stays hidden until the first section callback calls refreshComplete.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    Log.e(TAG, "onCreateView() called with: " + "inflater = [" + inflater + "], container = ["
        + container + "], savedInstanceState = [" + savedInstanceState + "]");
    View contentView = super.onCreateView(inflater, container, savedInstanceState);

    mRequestManager = Glide.with(this);
    // The presenter is created and attached before any header is built or data is requested, so
    // every request started below has a view to call back into.
    mRecommentPresenter = new RecommendUsersPresenterImpl(this);
    mRecommentPresenter.attachView(this);

    setupSerachView(contentView);
    mXrvRoot = (XXRecyclerView) contentView.findViewById(R.id.fragment_recommend_xrv);
    mXrvRoot.setFocusableInTouchMode(false);
    mXrvRoot.setFocusable(false);
    // Kept hidden behind the superclass progress state until refreshComplete makes it visible.
    mXrvRoot.setVisibility(View.GONE);
    mXrvRoot.setLayoutManager(new LinearLayoutManager(getActivity()));
    mXrvRoot.setPullRefreshEnabled(true);
    // The root list only pulls to refresh; more rows never load, and showNoMore fixes the footer
    // in its end state.
    mXrvRoot.setLoadingMoreEnabled(false);
    mXrvRoot.setLoadingListener(this);
    // Caches five off-screen rows, matching the five headers, so scrolling does not rebind them.
    mXrvRoot.setItemViewCacheSize(5);

    //个个头部view头部
    View mHeadView = inflater.inflate(
        R.layout.layout_recommend_stars, (ViewGroup) contentView.findViewById(android.R.id.content), false);
    setupLikeRankView(mHeadView);
    mXrvRoot.addHeaderView(mHeadView);

    View mayKnowHeadView = inflater.inflate(
        R.layout.layout_recommend_interestmates, (ViewGroup) contentView.findViewById(android.R.id.content), false);
    setupMayKnowView(mayKnowHeadView);
    mXrvRoot.addHeaderView(mayKnowHeadView);

    //同校头部view同校同学
    View stubSchoolMate = inflater.inflate(R.layout.layout_recommend_schoolmates,
        (ViewGroup) contentView.findViewById(android.R.id.content), false);
    setupSchoolMateView(stubSchoolMate);
    mXrvRoot.addHeaderView(stubSchoolMate);

    //个个猜你想认识
    View stubInterest = inflater.inflate(R.layout.layout_recommend_interestmates,
        (ViewGroup) contentView.findViewById(android.R.id.content), false);
    setupInterestView(stubInterest);
    mXrvRoot.addHeaderView(stubInterest);

    //新生头部
    View stubNewStudent = inflater.inflate(
        R.layout.layout_recommend_new_student, (ViewGroup) contentView.findViewById(android.R.id.content), false);
    setupNewStudentView(stubNewStudent);
    mXrvRoot.addHeaderView(stubNewStudent);

    //脚布局
    View footView = inflater.inflate(R.layout.the_fuck_foot_view, (ViewGroup) contentView.findViewById(android.R.id.content), false);
    mXrvRoot.setFootView(footView);
    mXrvRoot.showNoMore();
    HomepageAdapter adapter = new HomepageAdapter();
    mXrvRoot.setAdapter(adapter);
    // A RefreshInterestMatesEvent restarts the interest section from its first page by zeroing
    // both cursors before requesting.
    EventBus.getInstance().subscribe(mCompositeSubscription, new EventBus.RxEventListener() {
      @Override
      public void dealRxEvent(Object event) {
        if (event instanceof RefreshInterestMatesEvent) {
          mInterestBoyStart = 0;
          mInterestGirlStart = 0;
          changeInterestMate();
        }
      }
    });

    // Starts loading only after every header is bound, since the callbacks write into those views.
    loadData();
    return contentView;
  }

  /**
   * Fires all five section requests at once; they return independently and each fills only its own
   * header. The may-know start is reset so the new list is shown from its first user.
   */
  private void refreshData() {
    mRecommentPresenter.loadSchoolMates(mSchoolBoyStart, mSchoolGirlStart, 4);
    mRecommentPresenter.loadInterestMates(mInterestBoyStart, mInterestGirlStart, 4);
    getRankMate();
    mRecommentPresenter.loadNewStudents(0, NUM_NEW_STUDENT);
    mStartMayKnowPosition = 0;
    mRecommentPresenter.loadMayKnowUsers();
  }

  /**
   * Only the root list can trigger this, since pull-to-refresh is off on the search list.
   */
  @Override
  public void onRefresh() {
    refreshData();
  }

  /**
   * Only the search list has load-more, and only when setLoadMore enables it; false asks the
   * presenter to append rather than replace. A blank keyword does nothing.
   */
  @Override
  public void onLoadMore() {
    String keyword = mEtNick.getText().toString().trim();
    if (!TextUtils.isEmpty(keyword)) {
      mSearchFriendPresenter.searchUsers(keyword, false);
    }
  }

  @Override
  public void onGetInviteCode(String code) {

  }

  /**
   * With isRefresh the old results are cleared first; a null list changes nothing beyond showing
   * the list and resetting load-more, and an empty adapter after adding shows the no-result view.
   */
  @Override
  public void showUserInfo(List<SpecialContact> fansSpecialContacts, boolean isRefresh) {
    mRvFriends.setVisibility(View.VISIBLE);
    mRvFriends.resetLoadMore();
    if (fansSpecialContacts != null) {
      if (isRefresh) {
        mFriendAdapter.clear();
      }
      mFriendAdapter.addAll(fansSpecialContacts);
      mFriendAdapter.notifyDataSetChanged();
      if (mFriendAdapter.getItemCount() == 0) {
        mLlNoResult.setVisibility(View.VISIBLE);
      } else {
        mLlNoResult.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Lets the search presenter turn load-more on or off depending on whether more results exist.
   */
  @Override
  public void setLoadMore(boolean isVisible) {
    mRvFriends.setLoadingMoreEnabled(isVisible);
  }

  /**
   * Every time the fragment starts, the search box is emptied and the recommendation list is shown
   * again.
   */
  @Override public void onStart() {
    super.onStart();
    hideSearch();
  }

  /**
   * Requests the next four interest users from the cursors stored by the previous response.
   */
  private void changeInterestMate() {
    //hard code 显示4个条item
    mRecommentPresenter.loadInterestMates(mInterestBoyStart, mInterestGirlStart, 4);
  }

  /**
   * Requests the next four same-school users from the stored school cursors.
   */
  private void changeSchoolMate() {
    //hard code 显示4个条item
    mRecommentPresenter.loadSchoolMates(mSchoolBoyStart, mSchoolGirlStart, 4);

  }

  /**
   * Takes up to four uids from mMayKnowUsers starting at mStartMayKnowPosition and asks for their
   * full profiles; the start index goes along so onQueryUserByIds can match reasons.
   */
  private void changeMayKnowStudents() {
    //hard code 显示4个条item
    List<String> queryIds = new ArrayList<>();

    // The end is start + 4, capped at the list size: with 10 users and start 8, 10 − 8 = 2 is not
    // > 4, so the end is 10 and only uids 8 and 9 are sent.
    int endPosition = mMayKnowUsers.size() - mStartMayKnowPosition > 4 ? mStartMayKnowPosition + 4
        : mMayKnowUsers.size();
    for (int i = mStartMayKnowPosition; i < endPosition; i++) {
      queryIds.add(mMayKnowUsers.get(i).getUid());
    }
    mRecommentPresenter.queryUsersByIds(queryIds, mStartMayKnowPosition);
  }


  /**
   * 互动排行
   */
  private void getRankMate() {
    // Sends 2 when the female button is checked and 1 otherwise.
    if (mRbFemale.isChecked()) {
      mRecommentPresenter.loadLikeRank(2);
    } else {
      mRecommentPresenter.loadLikeRank(1);
    }
  }

  /**
   * Rebuilds the weekly like-rank strip from scratch: both containers are emptied, then either a
   * gender-specific empty layout is shown or one card is inflated per user, followed by one
   * trailing spacer view.
   */
  @Override
  public void onGetLikeRank(List<User> users) {
    refreshComplete();
    mLlStarsContainer.removeAllViews();
    mRlRankEmptyContainer.removeAllViews();
    if (CollectionUtils.isEmpty(users)) {
      // The empty layout is inflated against mLlStarsContainer for layout parameters but is added
      // to the separate empty container.
      int rankLayoutId = mRbFemale.isChecked() ? R.layout.layout_recommend_rank_empty :
          R.layout.layout_recommend_rank_empty_male;
      //Add sample like rank view
      View starEmpty = LayoutInflater.from(getActivity())
          .inflate(rankLayoutId, mLlStarsContainer, false);
      mRlRankEmptyContainer.addView(starEmpty);
      return;
    }


    // Avatars are requested cropped to 120×130dp in pixels, matching the card image size.
    final int width = (int) (120 * DeviceUtils.getDensity(CampusApplication.getAppContext()));
    final int height = (int) (130 * DeviceUtils.getDensity(CampusApplication.getAppContext()));
    for (int i = 0; i < users.size(); i++) {
      final User user = users.get(i);
      View item = LayoutInflater.from(getActivity())
          .inflate(R.layout.item_layout_stars_recommend, mLlStarsContainer, false);
      final ImageView headerPhotoView = (ImageView) item.findViewById(R.id.img_recommend_photo);
      final String url = ImageUrlUtils.toCropUrl(user.getHead(), width, height);
      GlideUtils.loadRoundedCorners2dp(mRequestManager, url, 0, headerPhotoView);
      TextView nameView = (TextView) item.findViewById(R.id.tv_name);
      nameView.setText(user.getName());
      Drawable drawable;
      // A gender value of 2 gets the female icon; every other value gets the male icon.
      if (user.getGender() == 2) {
        drawable =
            ContextCompat.getDrawable(getContext(), R.drawable.ic_female_recommend);
      } else {
        drawable =
            ContextCompat.getDrawable(getContext(), R.drawable.ic_male_recommend);
      }
      // A user with a dynamic head shows the play marker on the card.
      if(!TextUtils.isEmpty(user.getDynamichead())){//动态头像
        View mImgViewPlay = item.findViewById(R.id.img_vedio_play);
        mImgViewPlay.setVisibility(View.VISIBLE);
      }
      // setCompoundDrawables draws nothing without bounds, so the icon is given its natural size
      // first.
      drawable.setBounds(0, 0,
          drawable.getMinimumWidth(),
          drawable.getMinimumHeight()); //设置边界
      nameView.setCompoundDrawables(null, null, drawable, null);

      String likeTxt;
      // Counts of 10000 or more are shown in units of 10000 using integer division: 25300 becomes
      // "2万+".
      if (user.getWeek_received() >= 10000) {
        likeTxt = String.valueOf(user.getWeek_received()/10000 + "万+");
      } else {
        likeTxt = String.valueOf(user.getWeek_received());
      }
      TextView likeNumView =
          (TextView) item.findViewById(R.id.tv_like_num);
      likeNumView.setText(likeTxt);

      // The first three users in list order get a crown numbered 1 to 3.
      if (i < 3) {
        //add crown
        View crownContainer = item.findViewById(R.id.rl_crown);
        crownContainer.setVisibility(View.VISIBLE);
        TextView mTvCrown = (TextView) item.findViewById(R.id.tv_crown);
        mTvCrown.setText(String.valueOf(i + 1));
      }
      RelativeLayout rl_rank_like_root =
          (RelativeLayout) item.findViewById(R.id.rl_rank_like_root);
      // The uid is stored as the view tag so one shared listener can open the right homepage.
      rl_rank_like_root.setTag(user.getUid());
      rl_rank_like_root.setOnClickListener(mStarsOnClickListener);
      mLlStarsContainer.addView(item);
    }
    // 互动排行添加过多显示的空View
    View star_like_empty = LayoutInflater.from(getActivity())
        .inflate(R.layout.layout_recommend_item_empty_like_rank, mLlStarsContainer, false);
    mLlStarsContainer.addView(star_like_empty);

    // 延迟将横向列表滚动1像素
    mLlStarsContainer.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (getActivity() != null && mHorizontalScrollView != null) {
          mHorizontalScrollView.scrollTo(1, 0);
        }
      }
    }, 200);
  }

  /**
   * Runs a deferred search for one keyword; the adapter receives the keyword before the search
   * starts, and true asks the presenter for a fresh first page.
   */
  private class SearchAction implements Runnable{

    private final String mKeyword;

    SearchAction(String keyword){
      mKeyword = keyword;
    }

    @Override
    public void run() {
      mFriendAdapter.setKeyword(mKeyword);
      mSearchFriendPresenter.searchUsers(mKeyword, true);
    }
  }

  /**
   * Shared by all rank cards; reads the uid from the clicked view's tag.
   */
  private View.OnClickListener mStarsOnClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      String uid = (String) v.getTag();
      HomepageActivity.launchMe(getActivity(), uid);
      StatHelper.trackCustomEvent(getActivity(),
          "MEET_RECOMMNET_WEEKLY_POPULAR_CLICK_TO_HOMEPAGE");
    }
  };

  /**
   * Shows one batch of same-school users. An empty first page hides the whole section; an empty
   * later page still shows a grid made of a single placeholder.
   */
  @Override public void onGetSchoolMate(RecommendResponse response, int boyStart, int girlStart) {
    refreshComplete();
    List<User> users;
    if (response == null
        || CollectionUtils.isEmpty(response.getUsers())) {
      users = new ArrayList<>();
      if (boyStart == 0 && girlStart == 0) {
        dismissSchoolMateLayout();
        return;
      }
    } else {
      users = response.getUsers();
      if(mRlSchoolMateTitle.getVisibility() == View.GONE){
        showSchoolMateLayout();
      }
    }
    // The change button is hidden only when the first page returns fewer than four users; on later
    // pages it stays visible even for a short batch.
    if(boyStart == 0 && girlStart == 0 &&users.size() < 4){//数据已经发送完毕
      mTvSchoolMateChange.setVisibility(View.GONE);
    }else{
      mTvSchoolMateChange.setVisibility(View.VISIBLE);
    }
    // The response carries the cursors for the next batch; without a response the old cursors are
    // kept.
    if (response != null) {
      mSchoolBoyStart = response.getBoy_start();
      mSchoolGirlStart = response.getGirl_start();
    }
    // Odd counts and zero get one placeholder user of type 1 so the two-column grid fills evenly:
    // 3 becomes 4 and 1 becomes 2, while 2 and 4 stay as they are.
    if (users.size() == 0 || users.size() == 1 || users.size() == 3) {
      User user = new User();//添加空白
      user.setType(1);
      users.add(user);
    }
    mSchoolMateAdapter.setUsers(users);
    mSchoolMateAdapter.notifyDataSetChanged();
  }

  private void showSchoolMateLayout() {
    mRlSchoolMateTitle.setVisibility(View.VISIBLE);
    mImgSchoolMateLine.setVisibility(View.VISIBLE);
    mXrvSchoolMate.setVisibility(View.VISIBLE);
  }

  private void dismissSchoolMateLayout() {
    mRlSchoolMateTitle.setVisibility(View.GONE);
    mImgSchoolMateLine.setVisibility(View.GONE);
    mXrvSchoolMate.setVisibility(View.GONE);
  }

  /**
   * Same flow as onGetSchoolMate for the interest section, except an empty first page shows a
   * prompt to complete tags instead of hiding the section.
   */
  @Override public void onGetInterestMate(RecommendResponse response, int boyStart,
      final int girlStart) {
    refreshComplete();
    List<User> users;
    if (response == null
        || CollectionUtils.isEmpty(response.getUsers())) {
      users = new ArrayList<>();
      if (boyStart == 0 && girlStart == 0) {
        showEmptyInterestView();
        return;
      }
    } else {
      users = response.getUsers();
      dismissEmptyInterestView();
    }
    if(boyStart == 0 && girlStart == 0 &&users.size() < 4){
      mTvInterestChange.setVisibility(View.GONE);
    }else{
      mTvInterestChange.setVisibility(View.VISIBLE);
    }
    if (response != null) {
      mInterestBoyStart = response.getBoy_start();
      mInterestGirlStart = response.getGirl_start();
    }

    if (users.size() == 0 || users.size() == 1 || users.size() == 3) {
      User user = new User();
      user.setType(1);
      users.add(user);
    }
    mInterestAdapter.setUsers(users);
    mInterestAdapter.notifyDataSetChanged();
  }

  /**
   * Replaces the interest title and grid with the empty prompt, whose styled text opens
   * EditPersonalInfoActivity, passing 1000 and a flag extra.
   */
  private void showEmptyInterestView() {
    mRlInterestEmpty.setVisibility(View.VISIBLE);
    mRlInterestTitle.setVisibility(View.GONE);
    mXrvInterest.setVisibility(View.GONE);
    TextView tvCompleteTag = (TextView) mRlInterestEmpty.findViewById(R.id.tv_complete_tag);
    tvCompleteTag.setText(Html.fromHtml("<font color='#ff4e7d'><u>完善标签</u></font><font color='#ff4e7d'>，</font>遇见合拍小伙伴"));
    tvCompleteTag.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final Intent callingIntent = EditPersonalInfoActivity.getCallingIntent(getActivity(), 1000);
        callingIntent.putExtra("intent_data_from_recommend_fragment", true);
        getActivity().startActivity(callingIntent);
      }
    });
  }

  private void dismissEmptyInterestView() {
    mRlInterestTitle.setVisibility(View.VISIBLE);
    mXrvInterest.setVisibility(View.VISIBLE);
    mRlInterestEmpty.setVisibility(View.GONE);
  }

  /**
   * Pairs each returned user by index with mMayKnowUsers starting at startPosition and copies that
   * entry's may-know reason; the loop stops at the end of either list. Unlike the other callbacks
   * it does not call refreshComplete.
   */
  @Override
  public void onQueryUserByIds(BatchQueryUserResponse response, int startPosition) {
    if(response != null && response.getUsers() != null) {
      List<User> users = response.getUsers();
      for (int i = 0, j = startPosition; i < users.size() && j < mMayKnowUsers.size(); i++, j++) {
        users.get(i).setMay_know_reason(mMayKnowUsers.get(j).getMay_know_reason());
      }
      // Pads to an even count with a type-1 placeholder, the same rule as the other two-column
      // grids.
      if (users.size() == 0 || users.size() == 1 || users.size() == 3) {//添加空白占位
        User user = new User();
        user.setType(1);
        users.add(user);
      }
      mMayKnowAdapter.setUsers(users);
      mMayKnowAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Rebuilds the horizontal new-student row. An empty list hides the header and clears the row;
   * otherwise one card is added per user, with a trailing "more" card when a full page came back.
   */
  @Override
  public void onGetNewStudents(List<User> users) {
    refreshComplete();
    if (CollectionUtils.isEmpty(users)) {
      mTvNewStudentTitle.setVisibility(View.GONE);
      mTvNewStudentMore.setVisibility(View.GONE);
      mImgNewStudentLine.setVisibility(View.GONE);
      mLlNewStudentContainer.removeAllViews();
      return;
    } else {
      mTvNewStudentTitle.setVisibility(View.VISIBLE);
      // The "more" label shows only when at least NUM_NEW_STUDENT users came back, the same count
      // that was requested, taken as a sign that more exist.
      if (users.size() >= NUM_NEW_STUDENT) {
        mTvNewStudentMore.setVisibility(View.VISIBLE);
      } else {
        mTvNewStudentMore.setVisibility(View.GONE);
      }
      mImgNewStudentLine.setVisibility(View.VISIBLE);
      mLlNewStudentContainer.removeAllViews();
    }

    // Avatars are requested as 100×100dp squares converted to pixels.
    final int width = (int) (100 * DeviceUtils.getDensity(CampusApplication.getAppContext()));
    final int height = (int) (100 * DeviceUtils.getDensity(CampusApplication.getAppContext()));
    for (int i = 0; i < users.size(); i++){
      final User user = users.get(i);
      View item = LayoutInflater.from(getActivity())
          .inflate(R.layout.item_layout_new_student_recommend, mLlNewStudentContainer, false);
      final RoundImageView headerPhotoView= (RoundImageView) item.findViewById(R.id.img_header);
      final String url = ImageUrlUtils.toCropUrl(user.getHead(), width, height);
      headerPhotoView.setImageUrl(url);
      TextView nameView= (TextView) item.findViewById(R.id.tv_name);
      nameView.setText(user.getName());
      Drawable drawable;
      if (user.getGender() == 2) {
        drawable =
            ContextCompat.getDrawable(getContext(), R.drawable.ic_female_recommend);
      } else {
        drawable =
            ContextCompat.getDrawable(getContext(), R.drawable.ic_male_recommend);
      }
      drawable.setBounds(0, 0,
          drawable.getMinimumWidth(),
          drawable.getMinimumHeight()); //设置边界

      nameView.setCompoundDrawables(null, null, drawable, null);
      TextView schoolName = (TextView) item.findViewById(R.id.tv_school);

      String school = user.getSchoolName();
      schoolName.setText(school);
      RelativeLayout rlStarOutRoot = (RelativeLayout) item.findViewById(R.id.rl_new_student_root);
      rlStarOutRoot.setTag(user.getUid());
      rlStarOutRoot.setOnClickListener(mNewStudentClickListener);
      mLlNewStudentContainer.addView(item);
    }
    if (users.size() >= NUM_NEW_STUDENT) {
      View mNewStudentMoreView = LayoutInflater.from(getActivity())
          .inflate(R.layout.item_layout_new_student_recommend_more, mLlNewStudentContainer, false);
      mNewStudentMoreView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(getActivity(), NewStudentActivity.class);
          getActivity().startActivity(intent);
          StatHelper.trackCustomEvent(getActivity(), "MEET_RECOMMENT_NEW_JOIN_CLICK_MORE");
        }
      });
      mLlNewStudentContainer.addView(mNewStudentMoreView);
    }
  }

  /**
   * Shared by every new-student card; the uid comes from the card's tag.
   */
  private View.OnClickListener mNewStudentClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      String uid = (String) v.getTag();
      HomepageActivity.launchMe(getActivity(), uid);
      StatHelper.trackCustomEvent(getActivity(), "MEET_RECOMMENT_NEW_JOIN_CLICK_TO_HOMEPAGE");
    }
  };

  /**
   * Receives the full may-know list. An empty result hides only the section title and line;
   * otherwise the list is stored and its first page of four is requested.
   */
  @Override
  public void onQueryMayKnowUser(BatchQueryUserResponse response) {
    if(response == null || CollectionUtils.isEmpty(response.getUsers())){
      mRlMayKnowTitle.setVisibility(View.GONE);
      mImgMayKnowLine.setVisibility(View.GONE);
    }else{
      mRlMayKnowTitle.setVisibility(View.VISIBLE);
      mImgMayKnowLine.setVisibility(View.VISIBLE);
      mMayKnowUsers = response.getUsers();
      changeMayKnowStudents();
    }
  }

  /**
   * Called by most section callbacks; whichever response arrives first stops the pull-to-refresh
   * indicator and the progress view and reveals the list.
   */
  private void refreshComplete() {
    mXrvRoot.refreshComplete();
    showProgress(false);
    mXrvRoot.setVisibility(View.VISIBLE);
    showContentPage();
  }

  /**
   * Page size for new-student requests and the threshold for showing "more".
   */
  public static final int NUM_NEW_STUDENT = 15; //每次获取的数据

  /**
   * Shows the progress view, then starts the same five requests as a pull-to-refresh.
   */
  @Override
  protected void loadData() {
    showProgress(true);
    refreshData();
  }

  /**
   * Clears the EventBus subscription so refresh events stop reaching this view, drops any pending
   * search, and detaches the search presenter.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (!mCompositeSubscription.isUnsubscribed()) {
      mCompositeSubscription.clear();
    }
    mHandler.removeCallbacksAndMessages(null);
    mSearchFriendPresenter.detachView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mRecommentPresenter.detachView();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  /**
   * Any text shows the search results in place of the recommendation list; empty text switches
   * back.
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (s.toString().isEmpty()) {
      mXrvRoot.setVisibility(View.VISIBLE);
      mRvFriends.setVisibility(View.GONE);
    } else {
      mXrvRoot.setVisibility(View.GONE);
      mRvFriends.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Each edit cancels the search still waiting, so fast typing of "ab" searches only "ab", 200ms
    // after the last key. Blank or whitespace-only text clears the results instead.
    mHandler.removeCallbacksAndMessages(null);
    String keyword = editable.toString().trim();
    if (!TextUtils.isEmpty(keyword)) {
      mHandler.postDelayed(new SearchAction(keyword),200);
    } else {
      clear();
    }
  }

  @Override
  public void onClick(View v) {
    // The clear button cancels any pending search before resetting the search state.
    if (v.getId() == R.id.ib_clear) {
      mHandler.removeCallbacksAndMessages(null);
      hideSearch();
    } else if (v.getId() == R.id.fl_container) {
      hideSoftInput();
    }
  }

  /**
   * The watcher is removed while the text is cleared so the reset fires no text callbacks; the
   * views that onTextChanged and afterTextChanged would have set are then set here directly.
   */
  private void hideSearch() {
    mEtNick.removeTextChangedListener(this);
    mEtNick.setText(null);
    mEtNick.addTextChangedListener(this);
    hideSoftInput();
    rlSearchInit.setVisibility(View.VISIBLE);
    rlSearching.setVisibility(View.GONE);
    mXrvRoot.setVisibility(View.VISIBLE);
    mRvFriends.setVisibility(View.GONE);
    clear();
  }

  /**
   * Drops the adapter's keyword and items and hides the no-result view.
   */
  private void clear() {
    mLlNoResult.setVisibility(View.GONE);
    mFriendAdapter.setKeyword(null);
    mFriendAdapter.clear();
    mFriendAdapter.notifyDataSetChanged();
  }

  private void showSoftInput() {
    InputMethodManager imm = (InputMethodManager) getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(mEtNick, 0);
  }

  /**
   * Hides the keyboard only if the input method reports the search box as active.
   */
  private void hideSoftInput() {
    InputMethodManager imm = (InputMethodManager) getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm.isActive(mEtNick)) {
      imm.hideSoftInputFromWindow(mEtNick.getWindowToken(), 0);
    }
  }

}
