/*
 * Lists comment messages in a recycler view with pull-to-refresh and load-more, fed by a presenter
 * that calls back showMessages. A refresh replaces the adapter's contents, and load-more appends
 * to them. An empty page leaves the items as they are and turns load-more off. Leaving the
 * foreground marks the messages read.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.CommentMessageAdapter;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.presenter.CommentMessageListPresenter;
import com.tencent.PmdCampus.presenter.CommentMessageListPresenterImpl;
import com.tencent.PmdCampus.presenter.im.BaseMessage;

import java.util.List;

public class CommentMessageListActivity extends BaseActivity implements
        XXRecyclerView.LoadingListener, MessageListView {

    private XXRecyclerView listView;
    private CommentMessageAdapter adapter;

    private CommentMessageListPresenter presenter;

    public static void launchMe(Context context) {
        Intent intent = new Intent(context, CommentMessageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment_message_list);

        listView = (XXRecyclerView) findViewById(R.id.rv_comments);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setLoadingListener(this);

        adapter = new CommentMessageAdapter(this);
        listView.setAdapter(adapter);

        // The presenter is built with a fixed identifier string, attached, and asked for the first
        // page straight away.
        presenter = new CommentMessageListPresenterImpl("C7E5D856F403E2E868190372839903A6");
        presenter.attachView(this);
        presenter.loadMessages(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marking read on pause counts the messages as read whenever the screen leaves the
        // foreground.
        presenter.markRead();
    }

    @Override
    public void onRefresh() {
        presenter.loadMessages(true);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMessages(false);
    }

    @Override
    public void showMessages(List<BaseMessage> messages, boolean refresh) {
        // The matching loading indicator is ended first, even when the page is empty, so it never
        // stays spinning.
        if (refresh) {
            listView.refreshComplete();
        } else {
            listView.resetLoadMore();
        }

        // A null or empty page, whether from a refresh or a load-more, changes no items and stops
        // further load-more requests.
        if (CollectionUtils.isEmpty(messages)) {
            enableLoadMore(false);
        } else {
            if (refresh) {
                adapter.clear();
                adapter.addAll(messages);
                adapter.notifyDataSetChanged();
            } else {
                // The position is taken before addAll, so it is based on the count held before the
                // new page; e.g. 10 existing items give 11.
                int insertAt = adapter.getItemCount() + 1;
                adapter.addAll(messages);
                adapter.notifyItemRangeInserted(insertAt, messages.size());
            }
        }
    }

    @Override
    public void enableLoadMore(boolean enable) {
        listView.setLoadingMoreEnabled(enable);
    }
}
