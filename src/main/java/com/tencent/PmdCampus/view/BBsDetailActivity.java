package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.PostCommentAdapter;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.CommentListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Vote;
import com.tencent.PmdCampus.presenter.PostDetailPresenterImpl;
import com.tencent.PmdCampus.presenter.PostPresenter;

/**
 * A forum post (BBS) with its comments.
 */
public class BBsDetailActivity extends BaseActivity implements PostPresenter.PostMvpView {
    public static final String INTENT_DATA_POST_ID = "intent_data_post_id";
    public static final String INTENT_DATA_COMMENT_ID = "intent_data_comment_id";
    public static final String INTENT_DATA_JUMP_TO_COMMENT = "intent_data_jump_to_comment";

    private PostPresenter presenter;
    private PostCommentAdapter adapter;
    private RecyclerView recyclerView;
    private TextView titleView;
    private TextView contentView;
    private String postId;

    public static void lanuchMe(Context context, String postId) {
        context.startActivity(new Intent(context, BBsDetailActivity.class).putExtra(INTENT_DATA_POST_ID, postId));
    }

    public static void lanuchMe(Context context, String postId, String commentId) {
        context.startActivity(new Intent(context, BBsDetailActivity.class).putExtra(INTENT_DATA_POST_ID, postId)
                .putExtra(INTENT_DATA_COMMENT_ID, commentId));
    }

    public static void lanuchMe(Context context, String postId, boolean jumpToComment) {
        context.startActivity(new Intent(context, BBsDetailActivity.class).putExtra(INTENT_DATA_POST_ID, postId)
                .putExtra(INTENT_DATA_JUMP_TO_COMMENT, jumpToComment));
    }

    public static void launchMe(Context context, String postId, boolean jumpToComment, boolean newTask) {
        Intent intent = new Intent(context, BBsDetailActivity.class).putExtra(INTENT_DATA_POST_ID, postId)
                .putExtra(INTENT_DATA_JUMP_TO_COMMENT, jumpToComment);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_detail);
        titleView = (TextView) findViewById(R.id.tv_posts_title);
        contentView = (TextView) findViewById(R.id.tv_posts_content);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PostCommentAdapter(this);
        recyclerView.setAdapter(adapter);
        postId = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_POST_ID);
        presenter = new PostDetailPresenterImpl(this);
        presenter.attachView(this);
        adapter.setPresenter(presenter);
        presenter.queryPostDetail(postId);
        presenter.queryCommentList(postId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showTopicDetail(Posts posts) {
        adapter.setUgc(posts);
        titleView.setText(posts.getTitle());
        contentView.setText(posts.getContentText());
    }

    @Override
    public void queryDetailError() {
        showToast(R.string.campus_failed);
    }

    @Override
    public void onQueryCommentList(CommentListResponse response) {
        adapter.setComments(response.getData());
        adapter.notifyDataSetChanged();
        if (SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), INTENT_DATA_JUMP_TO_COMMENT) && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onQueryCommentFailed() {
        showToast(R.string.campus_failed);
    }

    @Override
    public void deletePostsSuccess() {
        finish();
    }

    @Override
    public void deletePostsFailed() {
        showToast(R.string.campus_failed);
    }

    @Override
    public void updateFollowStatus(int authorId) {
    }

    @Override
    public void updateCommentImageStatus(String content) {
    }

    @Override
    public void onSetNiceFlag(int pid, String content) {
        showToast(content);
    }

    @Override
    public void onRemoveNiceFlag(int pid, String content) {
        showToast(content);
    }

    @Override
    public void onVoteCallBack(Vote vote) {
    }

    @Override
    public void onRemoveFromSchool(int pid, String content) {
        showToast(content);
    }

    @Override
    public void onThumbResult(int thumbcount) {
    }

    @Override
    public void onThumb(boolean b) {
    }

    @Override
    public void onCancelThumb(boolean res) {
    }

    @Override
    public void onUnthumbResult(int thumbcount) {
    }
}
