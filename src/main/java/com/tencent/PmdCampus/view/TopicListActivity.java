/*
 * Shows a paged list of topics inside a SwipeToLoadLayout that supports both pull-to-refresh and
 * load-more. Each request passes the cursor gret and a page size of 20 to the presenter.
 * onQueryTopics receives an error message, the response and an end flag. loadedCount decides
 * whether a result replaces the adapter contents or is appended. onRefresh, and taps on the empty
 * or error page, reset both the count and the cursor to start again from the first page.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.TopicAdapter;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.model.Topic;
import com.tencent.PmdCampus.model.TopicResponse;
import com.tencent.PmdCampus.presenter.TopicListPresenter;
import com.tencent.PmdCampus.presenter.TopicListPresenterImpl;

import java.util.List;

public class TopicListActivity extends LoadingActivity implements com.aspsine.swipetoloadlayout.OnRefreshListener,
                    com.aspsine.swipetoloadlayout.OnLoadMoreListener,TopicListPresenter.TopicListView {

    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private TopicAdapter adapter;

    private TopicListPresenter presenter;

    private int loadedCount;
    /**
     * An empty string requests the first page. Each non-empty response replaces it with the next
     * cursor.
     */
    private String gret = "";

    private void initViews() {
        setEmpty("还没有话题");
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.srl_root);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new TopicAdapter(this);
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TopicListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_loading_empty_no_new_friend;
    }

    @Override
    protected void onClickEmptyPage() {
        super.onClickEmptyPage();
        onRefresh();
    }

    @Override
    protected void onClickErrorPage() {
        super.onClickErrorPage();
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        presenter = new TopicListPresenterImpl(CampusApplication.getInstance().getService(PostService.class));
        presenter.attachView(this);
        presenter.queryTopics(gret,20);
        showProgress(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onLoadMore() {
        presenter.queryTopics(gret, 20);
        showProgress(true);
    }



    @Override
    public void onQueryTopics(String errMsg, TopicResponse topicResponse, boolean theEnd) {
        showProgress(false);
        // Both swipe indicators are stopped on every response, whether it succeeded, failed or
        // came back empty.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        // Errors and empty results switch to the error or empty page only while nothing is listed
        // yet. Otherwise the current list stays as it is.
        if(errMsg != null) {
            //error
            if(adapter.getItemCount() == 0)showErrorPage();
        }else {
            if(topicResponse == null || CollectionUtils.isEmpty(topicResponse.getTopics())) {
                //no data
                if(adapter.getItemCount() == 0)showEmptyPage();
            }else {
                List<Topic> topics = topicResponse.getTopics();
                if(loadedCount == 0){
                    adapter.clear();
                    adapter.addAll(topics);
                    adapter.notifyDataSetChanged();
                }else {
                    // The appended range starts at the adapter's current size. For example, with
                    // 20 held and 20 new, positions 20 to 39 are reported.
                    int startCount = adapter.getItemCount();
                    adapter.addAll(topics);
                    adapter.notifyItemRangeInserted(startCount ,topics.size());
                }
                // The count and the cursor advance only when topics arrived, so a failed load-more
                // retries the same cursor.
                loadedCount+=topics.size();
                gret = topicResponse.getGret();
                showContentPage();
            }
        }
        // The end flag switches load-more even after an error or an empty result.
        swipeLayout.setLoadMoreEnabled(!theEnd);

    }

    @Override
    public void onRefresh() {
        loadedCount = 0;
        gret = "";
        presenter.queryTopics(gret, 20);
        showProgress(true);
    }
}
