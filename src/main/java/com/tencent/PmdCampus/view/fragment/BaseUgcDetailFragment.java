/*
 * Shows a user-generated post as a header view above a paged comment list, with a comment bar that
 * only accepts input from users whose job-auth code is 400. Subclasses supply the header layout,
 * the comment adapter, the detail refresh and the comment-count changes. onAttach subscribes to
 * the event bus and creates the presenter, onViewCreated wires the recycler, header and input bar,
 * onResume enables or disables the bar from the auth code, and onDetach releases the presenter and
 * subscriptions. The post (mUgc), the load offset and the reply target are shared by the send,
 * query and event paths.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.CommentAdapter;
import com.tencent.PmdCampus.adapter.PostCommentAdapter;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.busevent.UserInfoChangedEvent;
import com.tencent.PmdCampus.comm.CommentClickListener;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.CommentBar;
import com.tencent.PmdCampus.comm.widget.MessageBar;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentListResponse;
import com.tencent.PmdCampus.model.IUGC;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.CommentPresenter;
import com.tencent.PmdCampus.presenter.CommentPresenterImpl;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.dialog.AuthIngDialogFragment;

import java.util.UUID;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseUgcDetailFragment extends LoadingStateFragment implements View.OnClickListener, CommentClickListener, MessageBar.MessageBarListener, CommentPresenter.CommentView {


    protected XXRecyclerView mRecyclerView;
    //评论信息
    protected CommentAdapter mCommentAdapter;
    protected View mHeaderView;
    protected CommentPresenter mCommentPresenter;
    /**
     * Created with the fragment, filled by the subscription in onAttach and unsubscribed in
     * onDetach.
     */
    protected CompositeSubscription mSubscription = new CompositeSubscription(); // rxbus订阅
    protected String mResourceid;
    protected IUGC mUgc;//ugcdetail
    protected CommentBar mCbInput;
    protected User mCurrentUser;//当前用户
    /**
     * Count of comments loaded so far, used as the offset for the next page request.
     */
    protected int mCurrentLoadCommnetNum = 0;
    /**
     * User being replied to; null means the next message is a top-level comment.
     */
    protected User mReplyTo;

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_ugc_detail;
    }



    public abstract int getHeaderLayout();

    protected abstract void initHeaderviews(View headerView);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (XXRecyclerView) view.findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The subclass adapter is taken here and used for the rest of the view's life, so
        // getmCommentAdapter must not return null.
        mCommentAdapter = getmCommentAdapter();
        // Loaded here, since its uid is passed to the adapter before onResume runs.
        if(mCurrentUser == null) mCurrentUser = UserPrefs.getUserInfo(CampusApplication.getAppContext());
        mCommentAdapter.setKeyword(mCurrentUser.getUid());
        mCommentAdapter.setListener(this);
        mRecyclerView.setAdapter(mCommentAdapter);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingListener(new XXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                onRefreshDetail();
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page of up to 20 comments, sorted by ctime ascending, from the
                // current offset; after a first page of 20 the offset is 20.
                mCommentPresenter.queryComments("ctime","asc","",mResourceid,mCurrentLoadCommnetNum,20);
            }

        });
        // The content view is passed only so the header gets layout params; attachToRoot is false
        // because the recycler adds the header itself.
        mHeaderView = LayoutInflater.from(getContext()).inflate(getHeaderLayout(), (ViewGroup) view.findViewById(android.R.id.content), false);
        mRecyclerView.addHeaderView(mHeaderView);
        initHeaderviews(mHeaderView);
        initInputDevice(view);
    }

    protected abstract void onRefreshDetail();

    protected abstract CommentAdapter getmCommentAdapter();

    protected void initInputDevice(View view) {
        mCbInput = (CommentBar) view.findViewById(R.id.cb_input);
        mCbInput.setContentHintStr("评论一下吧");
        mCbInput.setOnMessageSendListener(this);
        mCbInput.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reacts to two bus events: a user-info change reloads the user and, at auth code 400,
        // re-enables the bar, while a comment deletion updates the adapter, lowers the count and
        // calls the presenter.
        EventBus.getInstance().subscribe(mSubscription, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                if (event instanceof UserInfoChangedEvent) {//用户信息发生变化
                    mCurrentUser = UserPrefs.getUserInfo(CampusApplication.getAppContext());//更新用户信息
                    if (mCurrentUser.getJobauth() == 400) {//表示已经认证
                        mCbInput.setContentHintStr("评论一下吧");
                        mCbInput.setEnabled(true);
                    }
                }
                if (event instanceof CommentDeleteEvent) {
                    Comment comment = ((CommentDeleteEvent) event).getComment();
                    if (comment != null) {
                        mCommentAdapter.bindComment(comment);
                        decressCommentNum();
                        // Sends the deleted comment's id with an empty string and the resource id
                        // to the presenter.
                        mCommentPresenter.replyComment(comment.getCommentid(), "", mResourceid);
                    }
                }
            }
        });
        mCommentPresenter = new CommentPresenterImpl(context);
        mCommentPresenter.attachView(this);
        mCommentAdapter = new PostCommentAdapter(getContext());
    }

    /**
     * 减少评论数量
     */
    public abstract void decressCommentNum();

    /**
     * 增加评论数量
     */
    public abstract  void inCressCommnetNum();



    /**
     * Auth codes 0 and -400 open the auth tips screen and 100 shows the in-progress dialog; any
     * other code shows nothing and returns true.
     */
    protected boolean showNeedJobPass() {
        boolean needAuth = false;
        if (mCurrentUser.getJobauth() == 0 || mCurrentUser.getJobauth() == -400) {
            AuthTipsActivity.launchMe(getContext());
        } else if (mCurrentUser.getJobauth() == 100) {//雇职等级判定
            AuthIngDialogFragment authIngDialogFragment = new AuthIngDialogFragment();
            authIngDialogFragment.show(getChildFragmentManager(), "dialog");
        } else {
            needAuth = true;
        }
        return needAuth;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_commnet_bar:
                // Called for its side effects; the returned flag is not used.
                if (showNeedJobPass()) {

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessageSend(String message) {//激发评论事件
        // Checks run in order: auth, network, resource id, then blank text, and only the first
        // failure is reported.
        if (mCurrentUser.getJobauth() != 400) {
            showNeedJobPass();
        } else if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.no_network_oper_forbid_tips, Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(mResourceid)) {
            Toast.makeText(getContext(), R.string.ugc_still_pending, Toast.LENGTH_LONG).show();
        } else if (message.trim().isEmpty()) {
            showToast("不能发送空白消息");
            mCbInput.clearMessage();
        } else {
            // The comment text is read from the bar rather than from the message parameter.
            Comment comment = generateComment(mCbInput.getMessage(), mReplyTo);
            mCommentPresenter.addComment(comment);
            mCommentAdapter.removeComment(comment);
            // If the post holds a comment list, the new comment is put first in it; otherwise only
            // the stored total goes up by one.
            if(mUgc.getComments() != null){
                mUgc.getComments().add(0,comment);
            }else{
                mUgc.setCommentnum(mUgc.getCommentnum() + 1);
            }
            mRecyclerView.scrollToItem(3);
            inCressCommnetNum();
            mCbInput.clearMessage();
            mCbInput.hideKeyboard();
            // Clears the reply target and restores the default hint so the next message is a
            // top-level comment again.
            mReplyTo = null;
            mCbInput.setContentHintStr("评论一下吧");
        }
    }

    protected Comment generateComment(String message,User replyto) {
        Comment comment = new Comment();
        // The author is a new User carrying only uid, name and head, copied from the current user.
        User user = new User.Builder().setUid(mCurrentUser.getUid()).setName(mCurrentUser.getName()).setHead(mCurrentUser.getHead()).build();
        comment.setUser(user);
        // A random UUID gives each locally created comment its own uniqid.
        comment.setUniqid(UUID.randomUUID().toString());
        comment.setContent(message);
        comment.setResourceid(mResourceid);//资源id
        comment.setResourcetype("popo");
        comment.setReplyto(replyto);
        // Converts milliseconds to whole seconds by integer division, so 5,999 ms becomes 5.
        comment.setCtime(System.currentTimeMillis() / 1000l);
        return comment;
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
    public void onClickOneComment(User user) {
        // A null user leaves the current reply target and hint unchanged.
        if (user != null) {
            mReplyTo = user;
            mCbInput.setContentHintStr("回复" + user.getName() + ":");
            mCbInput.showKeyboard();
        }
    }

    @Override
    public void onCommnetOpFailed() {

    }

    @Override
    public void onCommentOpSuccess(Comment comment) {

    }

    @Override
    public void onQueryCommentList(CommentListResponse commentListResponse) {
        // Reset before the null checks, so the load-more state is cleared even when the response
        // has no data.
        mRecyclerView.resetLoadMore();
        if(commentListResponse != null && commentListResponse.getData() != null){
            // The first page sets both the list and the server total; later pages only append, so
            // the total is read once.
            if(mUgc.getComments() == null){
                mUgc.setComments(commentListResponse.getData());
                mUgc.setCommentnum(commentListResponse.getTotal());
            }else{
                mUgc.getComments().addAll(commentListResponse.getData());
            }
            mCommentAdapter.addComments(commentListResponse.getData());
            // Moves the offset by the number actually returned; pages of 20 and then 15 leave it
            // at 35.
            mCurrentLoadCommnetNum += commentListResponse.getData().size();
        }
    }

    @Override
    public void onQueryCommentFailed() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Already loaded in onViewCreated; later updates arrive via UserInfoChangedEvent.
        if(mCurrentUser == null) mCurrentUser = UserPrefs.getUserInfo(CampusApplication.getAppContext());
        // Runs on every resume, so a change in auth status updates the bar once the screen is
        // shown again.
        if(mCurrentUser.getJobauth() != 400){
            mCbInput.setEnabled(false);
            mCbInput.setContentHintStr("需要通过身份认证才能评论");
        }else{
            mCbInput.setEnabled(true);
            mCbInput.setContentHintStr("评论一下吧");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCommentPresenter.detachView();
        // Unsubscribes only if that has not already happened.
        if(!mSubscription.isUnsubscribed())mSubscription.unsubscribe();
    }

}
