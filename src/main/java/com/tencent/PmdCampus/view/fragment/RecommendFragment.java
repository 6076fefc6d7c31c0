/*
 * Builds the home recommendation screen: a pull-to-refresh list whose four header sections show a
 * like ranking, schoolmates, interest matches and new students, plus a nickname search that takes
 * the list's place while text is entered. refreshData asks the recommend presenter for every
 * section, and each result comes back through its own view callback, which calls refreshComplete
 * and then rebuilds that section. Schoolmate and interest paging offsets returned by the server
 * are kept in fields and sent with the next change request. Search typing is debounced on
 * mHandler, sent to the search presenter and returned through showUserInfo. Event subscriptions,
 * pending searches and both presenters are released in onDestroyView and onDestroy.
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
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.FriendAdapter;
import com.tencent.PmdCampus.adapter.InterestMateAdapter;
import com.tencent.PmdCampus.adapter.HomepageAdapter;
import com.tencent.PmdCampus.adapter.SchoolMateAdapter;
import com.tencent.PmdCampus.busevent.RefreshInterestEvent;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.EventStat;
import com.tencent.PmdCampus.comm.utils.DensityUtils;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.view.BaseFragment;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.comm.widget.RecyclerItemClickListener;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.RecommendResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.RecommendPresenterImpl;
import com.tencent.PmdCampus.presenter.RecommentPresenter;
import com.tencent.PmdCampus.presenter.SearchFriendPresenter;
import com.tencent.PmdCampus.presenter.SearchFriendPresenterImpl;
import com.tencent.PmdCampus.presenter.im.SpecialContact;
import com.tencent.PmdCampus.view.EditPersonalInfoActivity;
import com.tencent.PmdCampus.view.FindRecomendActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.NewStudentActivity;
import com.tencent.PmdCampus.view.InviteView;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页推荐
 */
public class RecommendFragment extends BaseFragment
        implements TextWatcher, View.OnClickListener, XXRecyclerView.LoadingListener,
        RecommendtView, InviteView {

    private static final String TAG = "RecommendFragment";

    /**
     * Outer pull-to-refresh list. Every recommendation section is one of its header views, and it
     * stays hidden until the first presenter callback reaches refreshComplete.
     */
    private XXRecyclerView mXrvRoot;
    private RecyclerView mXrvSchoolMate;
    private RecyclerView mXrvInterest;

    private LinearLayout mLlStarsContainer;
    private HorizontalScrollView mHorizontalScrollView;
    private RadioButton mRbMale;
    private RadioButton mRbFemale;
    private RelativeLayout mRlSchoolMateTitle;
    private TextView mTvSchoolMateChange;
    private ImageView mImgSchoolMateLine;
    private TextView mTvNewStudentTitle;
    private TextView mTvNewStudentMore;
    private ImageView mImgNewStudentLine;

    //新生嘉宾
    private LinearLayout mLlNewStudentContainer;

    // 兴趣匹配
    private RelativeLayout mRlInterestTitle;
    private TextView mTvInterestChange;

    private RelativeLayout mRlInterestEmpty;
    //本周最红
    private ImageView mImgStarHeader;
    private RelativeLayout mRlRankEmptyContainer;
    private TextView mTvStarTitle;

    private RequestManager mRequestManager;
    private RecommentPresenter mRecommentPresenter;
    private InterestMateAdapter mInterestAdapter;
    private SchoolMateAdapter mSchoolMateAdapter;

    private com.tencent.PmdCampus.adapter.FriendAdapter mFriendAdapter;       // 搜索页面adapter
    private RelativeLayout rlSearchInit;                    //搜索前初始布局
    private RelativeLayout rlSearching;                    //搜索中布局
    private android.widget.TextView mIbClear;
    private EditText mEtNick;
    private LinearLayout mLlNoResult;
    private SearchFriendPresenter mSearchFriendPresenter;
    private XXRecyclerView mRvFriends;

    /**
     * mLastTime holds the moment of the last accepted tap on a change button. Both change buttons
     * share it, so a tap on either one within TIME_OF_DOUBLE_CHANGE of an accepted tap on the
     * other is ignored.
     */
    private long mLastTime;
    private long mCurrentTime;
    /**
     * Paging offsets taken from the last RecommendResponse for each section. The next change or
     * refresh sends them back. Only a RefreshInterestEvent resets the interest pair to 0; the
     * schoolmate pair is never reset.
     */
    private int mSchoolBoyStart;
    private int mSchoolGirlStart;
    private int mInterestBoyStart;
    private int mInterestGirlStart;
    /**
     * Throttle window in milliseconds for the change buttons. NUM_LIKE_RANK is both the ranking
     * request size and the child count below which a trailing filler tile is added.
     * NUM_NEW_STUDENT is the new-student page size and the threshold for showing the "more"
     * entries.
     */
    public static final long TIME_OF_DOUBLE_CHANGE = 1000;
    public static final int NUM_LIKE_RANK = 20;
    public static final int NUM_NEW_STUDENT = 15;
    /**
     * Holds the event bus subscription made in onCreateView and is cleared in onDestroyView, so
     * events stop arriving once the views are gone.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * The arguments Bundle is empty; the fragment reads nothing from it.
     */
    public static RecommendFragment newInstance() {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView() called with: inflater = ["
                + inflater + "], container = [" + container
                + "], savedInstanceState = [" + savedInstanceState + "]");

        // The search views are wired first, then the root list. The root starts GONE and becomes
        // visible in refreshComplete, which every data callback calls.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRequestManager = Glide.with(this);

        // The presenter gets this fragment both in its constructor and through attachView. It is
        // detached in onDestroy, not in onDestroyView.
        mRecommentPresenter = new RecommendPresenterImpl(this);
        mRecommentPresenter.attachView(this);

        setupSerachView(view);

        mXrvRoot = (XXRecyclerView) view.findViewById(R.id.fragment_recommend_xrv);
        mXrvRoot.setFocusableInTouchMode(false);
        mXrvRoot.setFocusable(false);
        mXrvRoot.setVisibility(View.GONE);
        mXrvRoot.setLayoutManager(new LinearLayoutManager(getActivity()));
        mXrvRoot.setPullRefreshEnabled(true);
        mXrvRoot.setLoadingMoreEnabled(false);//do not support the way of load more
        mXrvRoot.setLoadingListener(this);

        // Headers are added in display order: like ranking, schoolmates, interests, new students.
        // Each inflated header keeps its own views and adapter in the fields set by its setup
        // method.
        mXrvRoot.setItemViewCacheSize(5);

        //star
        View header = inflater.inflate(R.layout.layout_recommend_stars,
                (ViewGroup)view.findViewById(android.R.id.content), false);
        setupLikeRankView(header);
        mXrvRoot.addHeaderView(header);

        //school mate
        View schoolMateView = inflater.inflate(R.layout.layout_recommend_schoolmates,
                (ViewGroup)view.findViewById(android.R.id.content), false);
        setupSchoolMateView(schoolMateView);
        mXrvRoot.addHeaderView(schoolMateView);

        //interest mate
        View interestView = inflater.inflate(R.layout.layout_recommend_interestmates,
                (ViewGroup)view.findViewById(android.R.id.content), false);
        setupInterestView(interestView);
        mXrvRoot.addHeaderView(interestView);

        //new student
        View newStudentView = inflater.inflate(R.layout.layout_recommend_new_student,
                (ViewGroup)view.findViewById(android.R.id.content), false);
        setupNewStudentView(newStudentView);
        mXrvRoot.addHeaderView(newStudentView);

        //foot
        View footView = inflater.inflate(R.layout.the_fuck_foot_view,
                (ViewGroup)view.findViewById(android.R.id.content), false);
        mXrvRoot.setFootView(footView);

        // showNoMore puts the footer into its end state at once, which matches load-more being
        // disabled on the root list.
        mXrvRoot.showNoMore();

        // The list body comes from a HomepageAdapter built with no arguments; the visible sections
        // are the header views added above.
        HomepageAdapter emptyAdapter = new HomepageAdapter();
        mXrvRoot.setAdapter(emptyAdapter);

        // A RefreshInterestEvent restarts interest matching from offset 0 on both sides, so the
        // next page is the first one rather than the one after the stored offsets.
        EventBus.getInstance().subscribe(mCompositeSubscription, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                // 刷新兴趣爱好
                if (event instanceof RefreshInterestEvent) {
                    //设置默认值
                    mInterestBoyStart = 0;
                    mInterestGirlStart = 0;
                    //刷新
                    changeInterestMate();
                }

            }
        });

        return view;
    }

    /**
     * Binds the new-student header. Its "more" link opens NewStudentActivity and records the same
     * stat event as the trailing "more" tile added in onGetNewStudents.
     */
    private void setupNewStudentView(View view){
        mTvNewStudentTitle = (TextView) view.findViewById(R.id.tv_recommend_title);
        mTvNewStudentMore = (TextView) view.findViewById(R.id.tv_more);
        mImgNewStudentLine  = (ImageView) view.findViewById(R.id.img_line);
        mTvNewStudentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewStudentActivity.class);
                getActivity().startActivity(intent);
                EventStat.onEvent(getActivity(), "MEET_RECOMMENT_NEW_JOIN_CLICK_MORE", new String[0]);
            }
        });

        mLlNewStudentContainer = (LinearLayout) view.findViewById(R.id.ll_item_container);
    }

    /**
     * Sets up a two-column grid for schoolmates. Spacing is 10 dp converted to pixels, for example
     * 30 px at density 3.0.
     */
    private void setupSchoolMateView(View view){
        mRlSchoolMateTitle = (RelativeLayout) view.findViewById(R.id.rl_school_mate);
        mImgSchoolMateLine  = (ImageView) view.findViewById(R.id.img_line);

        mXrvSchoolMate = (RecyclerView) view.findViewById(R.id.xrv_schoolmate);
        mXrvSchoolMate.setFocusable(false);
        mXrvSchoolMate.setFocusableInTouchMode(false);
        mXrvSchoolMate.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int spacingInPixels = (int) (10 * DensityUtils.getDensity((Context) getActivity()));
        mXrvSchoolMate.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, false));
        mSchoolMateAdapter = new SchoolMateAdapter(getActivity());
        mXrvSchoolMate.setAdapter(mSchoolMateAdapter);

        mTvSchoolMateChange = (TextView) view.findViewById(R.id.tv_schoolmate_change_change);
        mTvSchoolMateChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter call runs only after more than 1000 ms since the last accepted
                // change; the stat event is logged on every tap, throttled or not.
                mCurrentTime = System.currentTimeMillis();
                if(mCurrentTime - mLastTime > TIME_OF_DOUBLE_CHANGE){
                    changeSchoolMate();
                    mLastTime = mCurrentTime;
                }
                EventStat.onEvent(getActivity(), "MEET_RECOMMEND_SCHOOLMATES_CHANGE", new String[0]);
            }
        });
    }

    /**
     * The interest header reuses the schoolmate view ids tv_schoolmate_change_change and
     * xrv_schoolmate inside its own layout, so these lookups resolve within this header only.
     */
    private void setupInterestView(View view){
        mRlInterestTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        mTvInterestChange = (TextView) view.findViewById(R.id.tv_schoolmate_change_change);
        mTvInterestChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentTime = System.currentTimeMillis();
                if(mCurrentTime - mLastTime > TIME_OF_DOUBLE_CHANGE){
                    changeInterestMate();
                    mLastTime = mCurrentTime;
                }
                EventStat.onEvent(getActivity(), "MEET_RECOMMNED_INTRISTER_MATES_CHANGE", new String[0]);
            }
        });

        mXrvInterest = (RecyclerView) view.findViewById(R.id.xrv_schoolmate);
        mXrvInterest.setFocusable(false);
        mXrvInterest.setFocusableInTouchMode(false);
        mXrvInterest.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int spacingInPixels = (int) (10 * DensityUtils.getDensity((Context) getActivity()));
        mXrvInterest.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, false));

        mInterestAdapter = new InterestMateAdapter(getActivity());
        mXrvInterest.setAdapter(mInterestAdapter);

        mRlInterestEmpty = (RelativeLayout) view.findViewById(R.id.rl_empty);
    }

    private void setupLikeRankView(View view){
        mHorizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.hsv_item_container);
        mRlRankEmptyContainer = (RelativeLayout) view.findViewById(R.id.rl_empty_container);
        mLlStarsContainer = (LinearLayout) view.findViewById(R.id.ll_item_container);
        mTvStarTitle = (TextView) view.findViewById(R.id.tv_recommend_title);
        mImgStarHeader = (ImageView) view.findViewById(R.id.img_line);
        mRbMale = (RadioButton) view.findViewById(R.id.rb_male);
        mRbFemale = (RadioButton) view.findViewById(R.id.rb_female);

        // Picks the initial ranking button from the stored gender: a value of 2 checks the male
        // button, and any other value checks the female button.
        UserPref userPref = UserPref.getInstance(CampusApplication.getAppContext());
        if(userPref.getGender() == 2){
            mRbMale.setChecked(true);
        }else{
            mRbFemale.setChecked(true);
        }

        // Both buttons call getRankMate, which reads which button is checked, so a tap reloads the
        // ranking for the newly checked side.
        mRbMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRankMate();
            }
        });

        mRbFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRankMate();
            }
        });
    }

    /**
     * The search presenter is attached here and detached in onDestroyView. Load-more on the
     * results list starts disabled until the presenter turns it on through setLoadMore.
     */
    private void setupSerachView(View view){
        mSearchFriendPresenter = new SearchFriendPresenterImpl();
        mSearchFriendPresenter.attachView(this);
        rlSearchInit = (RelativeLayout) view.findViewById(R.id.rl_search_init);
        rlSearching = (RelativeLayout) view.findViewById(R.id.rl_searching);
        mEtNick = (EditText) view.findViewById(R.id.et_nick);
        mLlNoResult = (LinearLayout) view.findViewById(R.id.ll_no_result);
        mIbClear = (android.widget.TextView) view.findViewById(R.id.ib_clear);
        mRvFriends = (XXRecyclerView) view.findViewById(R.id.rv_friends);
        mRvFriends.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvFriends.setPullRefreshEnabled(false);
        mRvFriends.setLoadingMoreEnabled(false);//do not support the way of load more
        bindSerachListener();

        mFriendAdapter = new FriendAdapter(getContext());
        mRvFriends.setAdapter(mFriendAdapter);
    }

    private void bindSerachListener() {

        // Tapping the idle search bar swaps in the editing layout, focuses the field and then
        // opens the keyboard. The focus has to come first so the keyboard attaches to mEtNick.
        rlSearchInit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSearchInit.setVisibility(View.GONE);
                rlSearching.setVisibility(View.VISIBLE);
                mEtNick.requestFocus();
                showSoftInput();
            }
        });

        mEtNick.addTextChangedListener(this);
        mIbClear.setOnClickListener(this);

        // This fragment is the loading listener for both lists. onLoadMore continues a search and
        // onRefresh reloads the sections.
        mRvFriends.setLoadingListener(this);

        // 监听点击
        mRvFriends.addOnItemTouchListener(new RecyclerItemClickListener(getContext(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Positions outside the adapter's range are ignored. The selected
                        // contact's getDescription value is what gets passed to
                        // HomepageActivity.launchMe.
                        int pos = position - 1; // 第一个是空的
                        if (pos >= 0 && pos < mFriendAdapter.getItemCount()) {
                            HomepageActivity.launchMe(getContext(), mFriendAdapter.get(pos).getDescription());
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));

        // 监听滚动
        mRvFriends.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Dragging the results list closes the keyboard so more of the list can be seen.
                // Other scroll states leave it as it is.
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
     * Both change helpers ask for 4 users starting at the stored offsets. The reply lands in
     * onGetInterestMate or onGetSchoolMate, which stores the next offsets.
     */
    private void changeInterestMate(){
        mRecommentPresenter.getInterestMate(mInterestBoyStart, mInterestGirlStart, 4);
    }

    private void changeSchoolMate(){
        mRecommentPresenter.getSchoolMate(mSchoolBoyStart, mSchoolGirlStart, 4);
    }

    /**
     * The female button requests the ranking with type 2, and otherwise type 1, always for
     * NUM_LIKE_RANK entries.
     */
    private void getRankMate(){
        if(mRbFemale.isChecked()){
            mRecommentPresenter.getLikeRank(NUM_LIKE_RANK, 2);
        }else{
            mRecommentPresenter.getLikeRank(NUM_LIKE_RANK, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRecommentPresenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the event subscription, drops any debounced SearchAction still queued on mHandler
        // so it cannot run against destroyed views, then detaches the search presenter.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.clear();
        }
        mHandler.removeCallbacksAndMessages(null);
        mSearchFriendPresenter.detachView();
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_recommend;
    }

    /**
     * Progress is shown here and hidden again by refreshComplete when the first section reply
     * arrives.
     */
    @Override
    protected void loadData() {
        showProgress(true);
        refreshData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint() called with: "
                + "isVisibleToUser = [" + isVisibleToUser + "]");
    }

    @Override
    public void onRefresh() {
        //调用刷新数据
        refreshData();
    }

    /**
     * Fetches the next page for the current trimmed keyword with refresh false, so the results are
     * appended. A blank field sends no request.
     */
    @Override
    public void onLoadMore() {
        String key = mEtNick.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            mSearchFriendPresenter.searchUsers(key, false);
        }
    }

    /**
     * Called at the start of every section callback, so the first reply to arrive ends the
     * pull-to-refresh spinner, hides the progress view and reveals the list. Later replies repeat
     * these steps without harm.
     */
    private void refreshComplete(){
        mXrvRoot.refreshComplete();
        showProgress(false);
        mXrvRoot.setVisibility(View.VISIBLE);
        showContentPage();
    }

    // 重置搜索结果
    private void clear() {
        mLlNoResult.setVisibility(View.GONE);
        mFriendAdapter.setKeyword(null);
        mFriendAdapter.clear();
        mFriendAdapter.notifyDataSetChanged();
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager)getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is only hidden when the input method is active for mEtNick, so views that
        // never had focus are left alone.
        if (imm.isActive(mEtNick)) {
            imm.hideSoftInputFromWindow(mEtNick.getWindowToken(), 0);
        }
    }

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager)getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtNick, 0);
    }

    @Override
    public void showUserInfo(List<SpecialContact> hlist, boolean refresh) {
        // Every reply resets the load-more state and shows the list. A null list leaves the
        // adapter unchanged. With refresh true the old rows are replaced rather than appended. The
        // no-result view follows the adapter count after the merge, so an empty first page shows
        // it.
        mRvFriends.setVisibility(View.VISIBLE);
        mRvFriends.resetLoadMore();
        if (hlist != null) {
            if (refresh) {
                mFriendAdapter.clear();
            }
            mFriendAdapter.addAll(hlist);
            mFriendAdapter.notifyDataSetChanged();

            if (mFriendAdapter.getItemCount() == 0) {
                mLlNoResult.setVisibility(View.VISIBLE);
            } else {
                mLlNoResult.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setLoadMore(boolean enabled) {
        mRvFriends.setLoadingMoreEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any non-empty text, even only spaces, hides the recommendation list and shows the search
     * results. Emptying the field brings the recommendations back.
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
    public void afterTextChanged(Editable s) {
        // Debounce: each change cancels the pending search and queues a new one 200 ms later, so
        // typing "abc" quickly sends only one query, for "abc". Text that is blank after trimming
        // clears the results instead.
        mHandler.removeCallbacksAndMessages(null);

        String key = s.toString().trim();
        if (!TextUtils.isEmpty(key)) {
            // 延时搜索，延迟200毫秒
            mHandler.postDelayed(new SearchAction(key), 200L);
        } else {
            // 清空列表
            clear();
        }
    }

    /**
     * Runs delayed searches on the thread that creates the fragment. Field initializers run when
     * the object is built, so mHandler exists before onCreateView even though it is declared down
     * here.
     */
    private Handler mHandler = new Handler();

    private class SearchAction implements Runnable {
        private final String mKeyword;

        SearchAction(String keyword) {
            mKeyword = keyword;
        }

        @Override
        public void run() {
            // The adapter receives the keyword before the request, and searchUsers is called with
            // refresh true so the first page replaces the earlier results.
            mFriendAdapter.setKeyword(mKeyword);
            mSearchFriendPresenter.searchUsers(mKeyword, true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The watcher is removed around setText(null) so clearing the field does not trigger its
        // callbacks. The screen is then restored by hand: keyboard closed, idle search bar shown,
        // recommendation list back and results cleared.
        if (id == R.id.ib_clear) {
            // 清空输入字符串
            mHandler.removeCallbacksAndMessages(null);
            mEtNick.removeTextChangedListener(this);
            mEtNick.setText(null);
            mEtNick.addTextChangedListener(this);
            hideSoftInput();
            rlSearchInit.setVisibility(View.VISIBLE);
            rlSearching.setVisibility(View.GONE);
            mXrvRoot.setVisibility(View.VISIBLE);
            mRvFriends.setVisibility(View.GONE);
            clear();
        } else if (id == R.id.fl_container) {
            // 点击容器后隐藏输入法
            hideSoftInput();
        }
    }


    @Override
    public void onGetInviteCode(String invitecode) {

    }

    @Override
    public void onQueryMayKnowUser(BatchQueryUserResponse response) {

    }

    @Override
    public void onQueryUserByIds(BatchQueryUserResponse response, int requestId) {

    }

    @Override
    public void onGetInterestMate(RecommendResponse response, int boyStart, int girlStart) {
        // Empty or missing users on the first page (both offsets 0) show the empty-interest prompt
        // and return before the stored offsets change. On a later page an empty list is kept and
        // goes on to the padding step.
        refreshComplete();
        List<User> data = null;
        if(response == null || CollectionUtils.isEmpty(response.getUsers())){
            data = new ArrayList<>();
            if(boyStart == 0 && girlStart == 0){
                showEmptyInterestView();
                return;
            }
        }else{
            data = response.getUsers();
            //show title
            dismissEmptyInterestView();
        }

        // The change button is hidden only when the first page has fewer than 4 users, meaning
        // there is nothing more to cycle through.
        if(boyStart == 0 && girlStart == 0 && data.size() < 4){
            mTvInterestChange.setVisibility(View.GONE);
        }else {
            mTvInterestChange.setVisibility(View.VISIBLE);
        }
        // Stores the server's next offsets. When response is null, the previous offsets stay.
        if(response != null){
            mInterestBoyStart = response.getBoy_start();
            mInterestGirlStart = response.getGirl_start();
        }

        // Pads odd counts with a placeholder user of type 1 so the two-column grid fills evenly: 1
        // becomes 2, 3 becomes 4, and an empty later page shows a single placeholder.
        if (data.size() == 0 || data.size() == 1 || data.size() == 3) {
            User user = new User();
            user.setType(1);
            data.add(user);
        }
        mInterestAdapter.setUserList(data);
        mInterestAdapter.notifyDataSetChanged();
    }

    /**
     * Works like onGetInterestMate, except that an empty first page hides the whole schoolmate
     * section instead of showing a prompt. A non-empty reply shows the section again if it was
     * hidden.
     */
    @Override
    public void onGetSchoolMate(RecommendResponse response, int boyStart, int girlStart) {
        refreshComplete();
        List<User> data = null;
        if(response == null || CollectionUtils.isEmpty(response.getUsers())){
            data = new ArrayList<>();
            if(boyStart == 0 && girlStart == 0){
                dismissSchoolMateLayout();
                return;
            }
        }else{
            data = response.getUsers();
            if(mRlSchoolMateTitle.getVisibility() == View.GONE){
                showSchoolMateLayout();
            }
        }

        if(boyStart == 0 && girlStart == 0 && data.size() < 4){
            mTvSchoolMateChange.setVisibility(View.GONE);
        }else {
            mTvSchoolMateChange.setVisibility(View.VISIBLE);
        }
        if(response != null){
            mSchoolBoyStart = response.getBoy_start();
            mSchoolGirlStart = response.getGirl_start();
        }

        if (data.size() == 0 || data.size() == 1 || data.size() == 3) {
            User user = new User();
            user.setType(1);
            data.add(user);
        }
        mSchoolMateAdapter.setUserList(data);
        mSchoolMateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLikeRank(List<User> data) {
        // Both containers are emptied first, so only one of the empty prompt or the ranking row is
        // left after each reply.
        refreshComplete();
        //清空视图啦
        mLlStarsContainer.removeAllViews();
        mRlRankEmptyContainer.removeAllViews();

        // An empty ranking adds a prompt to mRlRankEmptyContainer. The layout depends on the
        // checked button, and tapping the prompt text opens FindRecomendActivity. It is inflated
        // with mLlStarsContainer as the parent for layout params but is not attached to it.
        if(CollectionUtils.isEmpty(data)) {
            if(mRbFemale.isChecked()) {
                //添加漂亮姐姐
                View view = LayoutInflater.from(getActivity()).
                        inflate(R.layout.layout_recommend_rank_empty, mLlStarsContainer, false);
                TextView tvTitle = (TextView)view.findViewById(R.id.tv_empty_title_2);
                tvTitle.setText(Html.fromHtml("快去<font color=#06b9ff>随遇</font>挑一个妹子，送出“"));
                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindRecomendActivity.lanuchMe(getActivity());
                    }
                });
                mRlRankEmptyContainer.addView(view);
            } else { //本周最红为空
                //留给帅哥
                View view = LayoutInflater.from(getActivity()).
                        inflate(R.layout.layout_recommend_rank_empty_male, mLlStarsContainer, false);
                TextView tvTitle = (TextView)view.findViewById(R.id.tv_empty_title_2);
                tvTitle.setText(Html.fromHtml("快去<font color=#06b9ff>随遇</font>挑一个帅哥，送出“"));
                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindRecomendActivity.lanuchMe(getActivity());
                    }
                });
                mRlRankEmptyContainer.addView(view);
            }
        }else{
            int width;
            int height;
            // Thumbnail size asked from the image service is 120 by 130 dp in pixels, for example
            // 360 by 390 at density 3.0.
            width = (int) (120 * DensityUtils.getDensity(CampusApplication.getAppContext()));
            height = (int) (130 * DensityUtils.getDensity(CampusApplication.getAppContext()));

            for(int i = 0; i < data.size(); i++) {
                User user = data.get(i);
                //添加本周最红列表
                View view = LayoutInflater.from(getActivity()).
                        inflate(R.layout.item_layout_stars_recommend, mLlStarsContainer, false);
                //head
                ImageView imgHead = (ImageView) view.findViewById(R.id.img_recommend_photo);
                String headUrl = ImageUtils.getThumbnailUrl(user.getHead(), width, height);
                GlideUtils.loadImage(mRequestManager, headUrl, 0, imgHead);
                //name
                TextView tvName = (TextView)view.findViewById(R.id.tv_name);
                tvName.setText(user.getName());

                Drawable drawable;
                if(user.getGender() == 2){
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_female_recommend);
                }else{
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_male_recommend);
                }
                // The play badge is only made visible, never hidden, which is enough because each
                // reply builds new item views.
                if (!TextUtils.isEmpty(user.getDynamichead())) {
                    view.findViewById(R.id.img_vedio_play).setVisibility(View.VISIBLE);
                }

                //This is the important code, without which the drawable will not be shown.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // setCompoundDrawables draws the drawable with the bounds it already has, so
                // without the setBounds call above it would have zero size.
                tvName.setCompoundDrawables(null, null, drawable, null);

                //like
                String strNum;
                // Counts of 10000 or more use integer division by 10000 with a suffix, so 25300
                // shows as 2 plus the suffix. Smaller counts are shown in full.
                if(user.getWeek_fansnum() >= 10000){
                    strNum = String.valueOf(user.getWeek_fansnum()/10000 + "万+次");
                }else{
                    strNum = user.getWeek_fansnum() + "次";
                }

                TextView tvLikeNum = (TextView) view.findViewById(R.id.tv_like_num);
                tvLikeNum.setText(strNum);

                //crown
                if(i < 3){
                    view.findViewById(R.id.rl_crown).setVisibility(View.VISIBLE);
                    TextView tvCrown = (TextView) view.findViewById(R.id.tv_crown);
                    tvCrown.setText(String.valueOf(i + 1));
                }

                RelativeLayout mRlRank = (RelativeLayout) view.findViewById(R.id.rl_rank_like_root);
                // The user's uid is stored as the view tag. mStarsOnClickListener reads it back as
                // a String to open that user's homepage.
                mRlRank.setTag(user.getUid());
                mRlRank.setOnClickListener(mStarsOnClickListener);
                mLlStarsContainer.addView(view);
            }

            // When fewer than NUM_LIKE_RANK users were added, a filler tile ends the row; 20 users
            // means no filler.
            if(mLlStarsContainer.getChildCount() < NUM_LIKE_RANK){
                View view = LayoutInflater.from(getActivity()).inflate
                        (R.layout.layout_recommend_item_empty_like_rank, mLlStarsContainer, false);
                mLlStarsContainer.addView(view);
            }

            // The 200 ms delay lets the row lay out before the scroll view is moved to x = 1. The
            // guard skips the scroll if the fragment has lost its activity in the meantime.
            mLlStarsContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //防止切换到其他界面后再回调
                    if(getActivity() != null && null != mHorizontalScrollView){
                        mHorizontalScrollView.scrollTo(1, 0);
                    }
                }
            }, 200);
        }

    }

    /**
     * 新生嘉宾
     */
    @Override
    public void onGetNewStudents(List<User> data) {
        // Each reply rebuilds the row from scratch. An empty list hides the title, "more" link and
        // divider and removes old items.
        refreshComplete();
        if(CollectionUtils.isEmpty(data)){
            mTvNewStudentTitle.setVisibility(View.GONE);
            mTvNewStudentMore.setVisibility(View.GONE);
            mImgNewStudentLine.setVisibility(View.GONE);
            mLlNewStudentContainer.removeAllViews();
        }else{
            mTvNewStudentTitle.setVisibility(View.VISIBLE);
            // A full page of NUM_NEW_STUDENT users is taken to mean there may be more, which shows
            // both the header "more" link and a trailing "more" tile. Fewer than 15 shows neither.
            if(data.size() >= NUM_NEW_STUDENT){
                mTvNewStudentMore.setVisibility(View.VISIBLE);
            }else{
                mTvNewStudentMore.setVisibility(View.GONE);
            }
            mImgNewStudentLine.setVisibility(View.VISIBLE);
            mLlNewStudentContainer.removeAllViews();

            // Avatars are requested as 100 by 100 dp thumbnails, for example 300 by 300 px at
            // density 3.0, and loaded by the RoundImageView itself.
            int width = (int) (100 * DensityUtils.getDensity(CampusApplication.getAppContext()));
            int height = (int) (100 * DensityUtils.getDensity(CampusApplication.getAppContext()));
            for(int i = 0; i < data.size(); i++) {
                User user = data.get(i);
                //添加新生列表
                View view = LayoutInflater.from(getActivity()).inflate
                        (R.layout.item_layout_new_student_recommend, mLlNewStudentContainer, false);
                //head

                RoundImageView imgHead = (RoundImageView) view.findViewById(R.id.img_header);
                String headUrl = ImageUtils.getThumbnailUrl(user.getHead(), width, height);
                imgHead.setImageUrl(headUrl);

                //name
                TextView tvName = (TextView)view.findViewById(R.id.tv_name);
                tvName.setText(user.getName());

                Drawable drawable;
                if(user.getGender() == 2){
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_female_recommend);
                }else{
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_male_recommend);
                }

                //This is the important code, without which the drawable will not be shown.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, drawable, null);

                TextView tvSchool = (TextView) view.findViewById(R.id.tv_school);
                tvSchool.setText(user.getSchoolName());

                RelativeLayout mRlRank = (RelativeLayout) view.findViewById(R.id.rl_new_student_root);
                // The uid tag is read back by mNewStudentClickListener to open that student's
                // homepage.
                mRlRank.setTag(user.getUid());
                mRlRank.setOnClickListener(mNewStudentClickListener);
                mLlNewStudentContainer.addView(view);
            }

            if(data.size() >= NUM_NEW_STUDENT){
                View view = LayoutInflater.from(getActivity()).inflate
                        (R.layout.item_layout_new_student_recommend_more, mLlNewStudentContainer, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), NewStudentActivity.class);
                        getActivity().startActivity(intent);
                        EventStat.onEvent(getActivity(), "MEET_RECOMMENT_NEW_JOIN_CLICK_MORE", new String[0]);
                    }
                });
                mLlNewStudentContainer.addView(view);
            }
        }

    }

    /**
     * Adds spacing for a two-column grid. The includeEdge flag is accepted but not stored.
     */
    private class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;

        GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Column is the adapter position modulo spanCount. A position of -1 gives -1, which
            // matches neither branch and leaves the side offsets unchanged.
            int column = parent.getChildAdapterPosition(view) % spanCount;

            outRect.top = 0;
            outRect.bottom = spacing;
            // The outer edge gets the full spacing and the inner edge half. With 30 px, column 0
            // is left 30 and right 15, column 1 is left 15 and right 30, so the middle gap adds up
            // to 30, the same as each edge.
            if(column == 0){
                outRect.left = spacing;
                outRect.right = spacing / 2;
            }else if(column == 1){
                outRect.left = spacing / 2;
                outRect.right = spacing;
            }
        }
    }

    /**
     * Each listener casts the view tag set while building items to a uid String, opens that user's
     * homepage and logs its own stat event.
     */
    private View.OnClickListener mStarsOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String uid = (String) v.getTag(); // use uid
            HomepageActivity.launchMe(getActivity(), uid);
            EventStat.onEvent(getActivity(), "MEET_RECOMMNET_WEEKLY_POPULAR_CLICK_TO_HOMEPAGE", new String[0]);
        }
    };

    private View.OnClickListener mNewStudentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String uid = (String) v.getTag(); // use uid
            HomepageActivity.launchMe(getActivity(), uid);
            EventStat.onEvent(getActivity(), "MEET_RECOMMENT_NEW_JOIN_CLICK_TO_HOMEPAGE", new String[0]);
        }
    };

    private void dismissEmptyInterestView(){
        mRlInterestTitle.setVisibility(View.VISIBLE);
        mXrvInterest.setVisibility(View.VISIBLE);
        mRlInterestEmpty.setVisibility(View.GONE);
    }

    /**
     * Swaps the interest title and grid for the empty prompt. The prompt link opens
     * EditPersonalInfoActivity through getCallingIntent with 1000 and a boolean extra marking this
     * fragment as the caller. It is started with startActivity, so no result comes back here.
     */
    private void showEmptyInterestView(){
        mRlInterestEmpty.setVisibility(View.VISIBLE);
        mRlInterestTitle.setVisibility(View.GONE);
        mXrvInterest.setVisibility(View.GONE);
        TextView tvTag = (TextView) mRlInterestEmpty.findViewById(R.id.tv_complete_tag);
        tvTag.setText(Html.fromHtml(
                "<font color='#ff4e7d'><u>完善标签</u></font>" +
                        "<font color='#ff4e7d'>，</font>遇见合拍小伙伴"));

        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = EditPersonalInfoActivity.getCallingIntent(getActivity(), 1000);
                intent.putExtra("intent_data_from_recommend_fragment", true);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Sends the four section requests at once; each reply arrives on its own callback in any
     * order. Schoolmate and interest requests reuse the stored offsets, so a pull-to-refresh moves
     * on to the next page instead of returning to the first.
     */
    private void refreshData(){
        //获取学界大神
        mRecommentPresenter.getSchoolMate(mSchoolBoyStart, mSchoolGirlStart, 4);
        //获取兴趣匹配
        mRecommentPresenter.getInterestMate(mInterestBoyStart, mInterestGirlStart, 4);
        //获取本周最红
        getRankMate();
        //新生嘉宾
        mRecommentPresenter.getNewStudents(0, NUM_NEW_STUDENT);
    }

    /**
     * Shows and hides the schoolmate title, divider and grid together so the section is never
     * partly visible.
     */
    private void showSchoolMateLayout(){
        mRlSchoolMateTitle.setVisibility(View.VISIBLE);
        mImgSchoolMateLine.setVisibility(View.VISIBLE);
        mXrvSchoolMate.setVisibility(View.VISIBLE);
    }

    private void dismissSchoolMateLayout(){
        mRlSchoolMateTitle.setVisibility(View.GONE);
        mImgSchoolMateLine.setVisibility(View.GONE);
        mXrvSchoolMate.setVisibility(View.GONE);
    }
}
