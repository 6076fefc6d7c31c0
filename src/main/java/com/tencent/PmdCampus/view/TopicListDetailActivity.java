/*
 * Shows one topic by name: a header for the topic and its introduction, a hot post list and a
 * latest post list, all inside a swipe layout for refresh and for loading more latest posts. The
 * name comes from saved state or the launching intent, and the screen finishes when none is found.
 * The presenter's firstQuery returns both lists to onFirstQuery, which hands them on to
 * onQueryTopicRecommendBbs and onQueryTopicBbs. Further latest pages are requested with the cursor
 * gret, and a null gret marks the first page.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.BbsListAdapter;
import com.tencent.PmdCampus.adapter.TopicAdapter;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.MySwipeToLoadLayout;
import com.tencent.PmdCampus.model.PostListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Topic;
import com.tencent.PmdCampus.presenter.PostListPresenter;
import com.tencent.PmdCampus.presenter.TopicDetailPresenterImpl;
import com.tencent.campus.view.ShowMoreTextView;

import java.util.List;

public class TopicListDetailActivity extends LoadingActivity implements View.OnClickListener
                    ,com.aspsine.swipetoloadlayout.OnRefreshListener,com.aspsine.swipetoloadlayout.OnLoadMoreListener,PostListPresenter.PostListView{

    private MySwipeToLoadLayout swipeLayout;

    private TextView refreshRecommend;
    private RecyclerView recommendList;
    private RecyclerView newList;

    private RelativeLayout recommendLayout;
    private RelativeLayout newLayout;

    private TextView newTitle;
    private TextView hotTitle;
    private ShowMoreTextView descText;

    private BbsListAdapter newAdapter;
    private BbsListAdapter recommendAdapter;
    /**
     * Holder borrowed from TopicAdapter to render the topic header outside any list.
     */
    private TopicAdapter.TopicViewHolder headerHolder;

    private String gret;//更多分页码
    private PostListPresenter presenter; //请求server的类
    private String topicName;//话题名称

    public static final String EXTRA_TOPIC_NAME = "com.tencent.campusx.extras.EXTRA_TOPIC_NAME";//跳转intent携带的key, value是话题名称

    public static void start(Context context, String topicName) {
        Intent intent = new Intent(context, TopicListDetailActivity.class);
        intent.putExtra(EXTRA_TOPIC_NAME, topicName);
        context.startActivity(intent);
    }

    private void initViews() {
        swipeLayout = (MySwipeToLoadLayout) findViewById(R.id.srl_root);
        swipeLayout.setRefreshCompleteDelayDuration(800);
        recommendLayout = (RelativeLayout) findViewById(R.id.rl_recommend);
        refreshRecommend = (TextView) findViewById(R.id.tv_refresh_recommend);
        refreshRecommend.setVisibility(View.GONE);
        recommendList = (RecyclerView) findViewById(R.id.rv_list_recommend);

        newLayout = (RelativeLayout) findViewById(R.id.rl_new);
        // Both sections contain a title view with the same id, so each title is looked up inside
        // its own layout.
        newTitle = (TextView) newLayout.findViewById(R.id.tv_title);
        hotTitle = (TextView) recommendLayout.findViewById(R.id.tv_title);
        hotTitle.setText("热门");
        newList = (RecyclerView) findViewById(R.id.rv_list_new);
        descText = (ShowMoreTextView) findViewById(R.id.tv_desc);

        headerHolder = new TopicAdapter.TopicViewHolder(findViewById(R.id.ll_topic_root));
        headerHolder.setNameMaxLines(2);
        headerHolder.moreIcon.setVisibility(View.GONE);
        headerHolder.dividerView.setVisibility(View.GONE);


        // A single vertical divider (orientation 1) is shared by both lists.
        DividerItemDecoration dividerDecl = new DividerItemDecoration(this,1);
        dividerDecl.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_vertical_divider_1px));

        recommendAdapter = new BbsListAdapter(this,5);
        recommendList.setLayoutManager(new LinearLayoutManager(this));
        recommendList.addItemDecoration(dividerDecl);
        recommendList.setAdapter(recommendAdapter);

        newAdapter= new BbsListAdapter(this,6);
        newList.setLayoutManager(new LinearLayoutManager(this));
        newList.addItemDecoration(dividerDecl);
        newList.setAdapter(newAdapter);


        // Both adapters receive the topic name, so topicName must be set before initViews runs.
        newAdapter.setSource(topicName);
        recommendAdapter.setSource(topicName);


        recommendList.setNestedScrollingEnabled(false);
        newList.setNestedScrollingEnabled(false);

        swipeLayout.setVisibility(View.GONE);//初始化交给首次查询
        setTitle(topicName);
    }

    private void setupListeners() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        refreshRecommend.setOnClickListener(this);
    }


    @Override
    protected int getContentResourceId() {
        return R.layout.activity_topic_list_detail;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Refreshes only the hot list. onQueryTopicRecommendBbs hides the progress on any
            // result.
            case R.id.tv_refresh_recommend:
                showProgress(true);
                presenter.queryTopicRecommend(topicName);
                break;
        }
    }

    @Override
    protected void onClickErrorPage() {
        super.onClickErrorPage();
        //首次查询回调 onFirstQuery()
        showProgress(true);
        presenter.firstQuery(topicName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is preferred over the intent so the name survives recreation.
        // onSaveInstanceState writes it under the same key.
        if (savedInstanceState != null) {
            //找出话题名
            topicName = SafeExtras.safeGetString(savedInstanceState, EXTRA_TOPIC_NAME);
        }else {
            topicName = SafeExtras.safeGetStringExtra(getIntent(), EXTRA_TOPIC_NAME);
        }
        // When neither source gave a name, a second intent key is tried before giving up.
        if(topicName == null)topicName = SafeExtras.safeGetStringExtraOrEmpty(getIntent(),"topic_name");
        if(topicName == null) {
            LogUtils.logError("TopicListDetailActivity", "onCreate: topic name is null");
            // Without a name there is nothing to query, so the activity finishes before any views
            // or the presenter are set up. The null check in onDestroy covers this path.
            finish();
            return;
        }

        initViews();
        setupListeners();
        presenter = new TopicDetailPresenterImpl(CampusApplication.getInstance().getService(PostService.class));
        presenter.attachView(this);
        showProgress(true);
        //回调 onFirstQuery(..)
        presenter.firstQuery(topicName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_topic_list_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null)presenter.detachView();
    }

    @Override
    public void onLoadMore() {
        // Continues from the cursor left by the last latest-list page.
        presenter.queryTopicBbs(topicName, gret);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_add:
                // Opens the compose screen with this topic's name as a one-element list.
                CreateNewThingsActivity.launchMe(this, null, CollectionUtils.listOf(new String[]{topicName}));
                break;
            // Other items go to the base class, and its answer is returned.
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onRefresh() {
        gret = null;//in case:调用该方法前对gret 进行相应修改(这个地方直接置空,因为这是第一次请求)
        //回调 onFirstQuery(..)
        presenter.firstQuery(topicName);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_TOPIC_NAME, topicName);
    }


    private void bindTopic(PostListResponse r) {
        Topic topic = r.getTopic();
        // A topic whose introduction is blank after trimming hides the description view.
        if(r.getTopic() != null){
            headerHolder.bind(topic);
            if (TextUtils.isEmpty(topic.getIntroduction().trim())) {
                descText.setVisibility(View.GONE);
            } else {
                descText.setText(topic.getIntroduction());
                descText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFirstQuery(String errMsg, PostListResponse recommend, PostListResponse latestBBS) {

        // The first response, success or failure, reveals the swipe layout that initViews hid.
        if(swipeLayout.getVisibility() == View.GONE)swipeLayout.setVisibility(View.VISIBLE);
        showProgress(false);
        // Load-more is turned on before the results are handled, and onQueryTopicBbs may turn it
        // off again from the end flag.
        swipeLayout.setLoadMoreEnabled(true);
        if(errMsg == null){
            // onQueryTopicBbs treats latestBBS as a first page only while gret is null. onRefresh
            // clears it, and on first creation it was never set.
            onQueryTopicRecommendBbs(null,recommend.getBbs());
            onQueryTopicBbs(null,latestBBS);
            bindTopic(latestBBS);
            showContentPage();
        }else {
            showErrorPage();
        }
    }

    @Override
    public void onQueryTopicBbs(String errMsg, PostListResponse postListResponse) {
        // Both swipe indicators stop however the request ended.
        showProgress(false);
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        if(errMsg == null){
            // An empty first page hides the whole latest section, but the cursor and load-more state
            // below are still updated.
            if(gret == null && CollectionUtils.isEmpty(postListResponse.getBbs())){
                //最新广场没有数据时将最新广场相关控件都GONE掉
                newList.setVisibility(View.GONE);
                newLayout.setVisibility(View.GONE);
            }else {
                if(gret == null){//第一页直接替换数据
                    newAdapter.setPosts(postListResponse.getBbs());
                    newAdapter.notifyDataSetChanged();
                }else if(!CollectionUtils.isEmpty(postListResponse.getBbs())){
                    // New posts go after the current ones. For example, with 10 held and 5 new,
                    // positions 10 to 14 are reported. An empty later page adds nothing but still
                    // keeps the section visible.
                    int start = newAdapter.getItemCount();
                    newAdapter.addPosts(postListResponse.getBbs());
                    newAdapter.notifyItemRangeInserted(start, postListResponse.getBbs().size());
                }

                newList.setVisibility(View.VISIBLE);
                newLayout.setVisibility(View.VISIBLE);
            }
            //bind header
            bindTopic(postListResponse);
            // The cursor advances even from an empty page, and load-more stays on until a response
            // marks the end.
            gret = postListResponse.getGret();
            swipeLayout.setLoadMoreEnabled(!postListResponse.isTheend());
        }else {
            // On error the list, cursor and load-more state stay unchanged, and only a toast
            // appears.
            showToast(errMsg);
        }
    }

    @Override
    public void onQueryTopicRecommendBbs(String errMsg, List<Posts> postses) {
        showProgress(false);
        if(errMsg == null){
            // An empty or missing hot list hides its whole section. A non-empty one replaces the
            // adapter contents rather than appending.
            if(CollectionUtils.isEmpty(postses)){
                recommendList.setVisibility(View.GONE);
                recommendLayout.setVisibility(View.GONE);
            }else {
                //only bind data list
                recommendAdapter.setPosts(postses);
                recommendAdapter.notifyDataSetChanged();
                recommendList.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.VISIBLE);
            }
        }else {
            // An error keeps the previous hot list on screen.
            showToast(errMsg);
        }
    }
}
