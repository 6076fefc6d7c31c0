package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.PostCommentAdapter;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.comm.CommentClickListener;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.CommentBar;
import com.tencent.PmdCampus.comm.widget.MessageBar;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.Vote;
import com.tencent.PmdCampus.presenter.CommentPresenter;
import com.tencent.PmdCampus.presenter.CommentPresenterImpl;
import com.tencent.PmdCampus.presenter.PostDetailPresenterImpl;
import com.tencent.PmdCampus.presenter.PostPresenter;
import com.tencent.PmdCampus.view.dialog.AuthIngDialogFragment;

import java.util.Collections;
import java.util.UUID;

/**
 * A forum post (BBS) with its comments. The names of PostDetailPresenterImpl's methods do not tell
 * what their bodies do: publishComment lists the comments, queryCommentList thumbs the post,
 * cancelThumb cancels that thumb, likeComment and deleteComment thumb and unthumb a comment. A
 * comment is published through CommentPresenter.addComment, as the other detail screens do.
 */
public class BBsDetailActivity extends BaseActivity implements PostPresenter.PostMvpView, CommentPresenter.CommentView,
        MessageBar.MessageBarListener, CommentClickListener, PostCommentAdapter.PraiseListener, View.OnClickListener {
    public static final String INTENT_DATA_POST_ID = "intent_data_post_id";
    public static final String INTENT_DATA_COMMENT_ID = "intent_data_comment_id";
    public static final String INTENT_DATA_JUMP_TO_COMMENT = "intent_data_jump_to_comment";

    private PostPresenter presenter;
    private PostCommentAdapter adapter;
    private RecyclerView recyclerView;
    private TextView titleView;
    private TextView contentView;
    private TextView thumbView;
    private View voteLayout;
    private TextView[] voteOptionViews;
    private CommentBar commentBar;
    private CommentPresenter commentPresenter;
    private User currentUser;
    private User replyTo;
    private Posts posts;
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
        thumbView = (TextView) findViewById(R.id.tv_thumb);
        thumbView.setOnClickListener(this);
        voteLayout = findViewById(R.id.ll_vote);
        voteOptionViews = new TextView[]{(TextView) findViewById(R.id.tv_vote_blue), (TextView) findViewById(R.id.tv_vote_red)};
        for (TextView optionView : voteOptionViews) {
            optionView.setOnClickListener(this);
        }
        currentUser = UserPrefs.getUserInfo(CampusApplication.getAppContext());
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PostCommentAdapter(this);
        adapter.setKeyword(currentUser.getUid());
        adapter.setListener(this);
        adapter.setPraiseListener(this);
        recyclerView.setAdapter(adapter);
        commentBar = (CommentBar) findViewById(R.id.cb_input);
        commentBar.setContentHintStr("评论一下吧");
        commentBar.setOnMessageSendListener(this);
        postId = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_POST_ID);
        presenter = new PostDetailPresenterImpl(this);
        presenter.attachView(this);
        adapter.setPresenter(presenter);
        commentPresenter = new CommentPresenterImpl(this);
        commentPresenter.attachView(this);
        // The adapter's delete dialog posts the comment to remove.
        EventBus.getInstance().subscribe(getSubscription(), new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                if (event instanceof CommentDeleteEvent && ((CommentDeleteEvent) event).getComment() != null) {
                    Comment comment = ((CommentDeleteEvent) event).getComment();
                    adapter.bindComment(comment);
                    commentPresenter.replyComment(comment.getCommentid(), "", postId);
                }
            }
        });
        presenter.queryPostDetail(postId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        commentPresenter.detachView();
    }

    @Override
    public void showTopicDetail(Posts posts) {
        if (posts == null) {
            showToast(R.string.campus_failed);
            return;
        }
        this.posts = posts;
        adapter.setUgc(posts);
        titleView.setText(posts.getTitle());
        contentView.setText(posts.getContentText());
        bindThumb();
        bindVote();
        // The comment rows read the post (its owner and type), so they are asked for once it is here.
        presenter.publishComment("ctime", "asc", "bbs", postId, 0, 20);
    }

    private void bindThumb() {
        thumbView.setSelected(posts.getMythumb() != 0);
        thumbView.setText(getString(R.string.bbs_detail_thumb, posts.getThumbnum()));
    }

    private void bindVote() {
        if (CollectionUtils.isEmpty(posts.getVoteinfo()) || CollectionUtils.isEmpty(posts.getVoteinfo().get(0).getOptions())) {
            voteLayout.setVisibility(View.GONE);
            return;
        }
        voteLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < voteOptionViews.length; i++) {
            Vote.Option option = i < posts.getVoteinfo().get(0).getOptions().size() ? posts.getVoteinfo().get(0).getOptions().get(i) : null;
            voteOptionViews[i].setVisibility(option == null ? View.GONE : View.VISIBLE);
            if (option != null) {
                voteOptionViews[i].setTag(option);
                voteOptionViews[i].setText(option.getOption() + " " + option.getNum());
                // One vote a user: the options are closed once the user has voted.
                voteOptionViews[i].setEnabled(CollectionUtils.isEmpty(posts.getMyvote()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (posts == null) {
            return;
        }
        if (v.getId() == R.id.tv_thumb) {
            if (posts.getMythumb() != 0) {
                presenter.cancelThumb(postId);
            } else {
                presenter.queryCommentList(postId);
            }
        } else {
            Vote vote = new Vote();
            vote.setVoteid(posts.getVoteinfo().get(0).getVoteid());
            vote.setVote(posts.getVoteinfo().get(0).getVote());
            vote.setOptions(Collections.singletonList((Vote.Option) v.getTag()));
            presenter.voteOnPost(postId, vote);
        }
    }

    @Override
    public void onMessageSend(String content) {
        // The same checks as the other UGC detail screens: a verified user and some text.
        if (currentUser.getJobauth() != 400) {
            if (currentUser.getJobauth() == 0 || currentUser.getJobauth() == -400) {
                AuthTipsActivity.launchMe(this);
            } else if (currentUser.getJobauth() == 100) {
                new AuthIngDialogFragment().show(getSupportFragmentManager(), "dialog");
            }
        } else if (posts == null) {
            showToast(R.string.ugc_still_pending);
        } else if (content.trim().isEmpty()) {
            showToast("不能发送空白消息");
            commentBar.clearMessage();
        } else {
            Comment comment = new Comment();
            comment.setUser(new User.Builder().setUid(currentUser.getUid()).setName(currentUser.getName())
                    .setHead(currentUser.getHead()).build());
            comment.setUniqid(UUID.randomUUID().toString());
            comment.setContent(content);
            comment.setResourceid(postId);
            comment.setResourcetype("bbs");
            comment.setReplyto(replyTo);
            comment.setCtime(System.currentTimeMillis() / 1000L);
            commentPresenter.addComment(comment);
            // The adapter's removeComment appends the comment (after the all-comments header when
            // the list is empty).
            adapter.removeComment(comment);
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            commentBar.clearMessage();
            commentBar.hideKeyboard();
            replyTo = null;
            commentBar.setContentHintStr("评论一下吧");
        }
    }

    @Override
    public void onClickOneComment(User user) {
        if (user != null) {
            replyTo = user;
            commentBar.setContentHintStr("回复" + user.getName() + ":");
            commentBar.showKeyboard();
        }
    }

    @Override
    public void onPraiseClick(Comment comment) {
        // The adapter hands the comment before it flips its thumb.
        if (comment.isthumb()) {
            presenter.deleteComment(comment);
        } else {
            presenter.likeComment(comment);
        }
    }

    @Override
    public void onCommentOpSuccess(Comment comment) {
        // The published comment now carries its id and floor.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommnetOpFailed() {
    }

    @Override
    public void onThumbFailed() {
    }

    @Override
    public void onUnThumbFailed() {
    }

    @Override
    public void onSelectFace(CampusFace face) {
    }

    @Override
    public void onSelectPicture() {
    }

    @Override
    public void onSelectGift() {
    }

    @Override
    public void onTakePhoto() {
    }

    @Override
    public void onSelectSound() {
    }

    @Override
    public void queryDetailError() {
        showToast(R.string.campus_failed);
    }

    @Override
    public void onQueryCommentList(CommentListResponse response) {
        if (response == null) {
            return;
        }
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
        // Null when the vote failed; the presenter has already told the user.
        if (vote != null) {
            Vote.Option option = vote.getOptions().get(0);
            option.setNum(option.getNum() + 1);
            posts.setMyvote(Collections.singletonList(vote));
            bindVote();
        }
    }

    @Override
    public void onRemoveFromSchool(int pid, String content) {
        showToast(content);
    }

    @Override
    public void onThumbResult(int thumbcount) {
    }

    @Override
    public void onThumb(boolean success) {
        if (success) {
            posts.setMythumb(1);
            posts.setThumbnum(posts.getThumbnum() + 1);
            bindThumb();
        }
    }

    @Override
    public void onCancelThumb(boolean res) {
        if (res) {
            posts.setMythumb(0);
            posts.setThumbnum(posts.getThumbnum() - 1);
            bindThumb();
        }
    }

    @Override
    public void onUnthumbResult(int thumbcount) {
    }
}
