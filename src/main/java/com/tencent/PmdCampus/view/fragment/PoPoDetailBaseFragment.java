/*
 * Runs the detail screen for a single popo feed item, showing its comment list and a bottom input
 * bar for new comments, while subclasses draw the header through the abstract hooks. onCreate
 * builds the comment and popo presenters with this fragment as their view, subscribes to the app
 * event bus and loads the current user. The arguments are then read into mLocalPopoFeed and
 * mCurrentPoPoid, and onActivityCreated binds the input bar. Sending goes onMessageSend, then
 * generateComment, then the presenter's addComment, and the result returns in onCommentOpSuccess,
 * which updates the adapter, the local comment total and the input bar. Comment deletions come
 * back through CommentDeleteEvent on the bus and lower the same local total.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.PopoCommentAdapter;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.busevent.FeedSelectedEvent;
import com.tencent.PmdCampus.busevent.ReplyTextEvent;
import com.tencent.PmdCampus.busevent.UserInfoChangedEvent;
import com.tencent.PmdCampus.comm.CommentClickListener;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.comm.utils.PostDraftStore;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.widget.CommentBar;
import com.tencent.PmdCampus.comm.widget.FeedUserListImageViewNew;
import com.tencent.PmdCampus.comm.widget.MessageBar;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.comm.widget.imageview.DynamicSingleImageView;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.emoji.EmojiTextView;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentListResponse;
import com.tencent.PmdCampus.model.CommentWrapper;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.CommentPresenter;
import com.tencent.PmdCampus.presenter.CommentPresenterImpl;
import com.tencent.PmdCampus.presenter.PopoPresenter;
import com.tencent.PmdCampus.presenter.PopoPresenterImpl;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.PopoButtonView;
import com.tencent.PmdCampus.view.dialog.AuthIngDialogFragment;

import java.util.Collections;
import java.util.UUID;

import rx.subscriptions.CompositeSubscription;

public abstract class PoPoDetailBaseFragment extends BaseFragment implements View.OnClickListener,
        CommentClickListener, MessageBar.MessageBarListener,
        CommentPresenter.CommentView, PopoPresenter.PopoView {
    private static final String TAG = "PoPoDetailBaseFragment";

    /**
     * Holds the event bus subscription made in onCreate so that onDestroy can cancel it in one
     * call.
     */
    private CompositeSubscription _compositeSubscription = new CompositeSubscription();

    // pass data
    protected PoPoFeed mNetworkPopoFeed;//网络上的PoPoFeed
    /**
     * Feed shown on screen; its comments wrapper total is raised or lowered locally as comments
     * are added or deleted, and the header is redrawn from it.
     */
    protected PoPoFeed mLocalPopoFeed;//当前界面的PoPoFeed
    /**
     * Target of a reply; null means a top-level comment. It is cleared after a successful send, or
     * in onResume when it is the current user.
     */
    protected User mReplyTo = null;//@的人
    /**
     * Read from the arguments and used once in onResume, which sets it back to false.
     */
    protected boolean needShowSoftInput = false;

    /**
     * Id of the feed; used as the draft key, as the resource id of new comments, and to filter
     * delete events.
     */
    protected String mCurrentPoPoid;

    // UI Object
    protected PopoViewNormalHolder mPopoViewNormalHolder;
    protected PopoViewOfficialHolder mPopoViewOfficialHolder;
    protected PopoCommentAdapter poPoCommentAdapter;
    protected CommentBar mCbInput;
    protected XXRecyclerView mRecyclerView;

    //网络请求接口
    protected CommentPresenter mCommentPresenter;
    protected PopoPresenter mangerPoPoPresenter;

    /**
     * Loaded in onCreate and reloaded on UserInfoChangedEvent; its jobauth value decides whether
     * commenting is allowed.
     */
    protected User mCurrentUser;

    /**
     * Binds the views of the official feed layout by id once per holder.
     */
    protected class PopoViewOfficialHolder extends RecyclerView.ViewHolder {
        ImageView header;
        TextView name;
        EmojiTextView introduce;
        ImageView banner;
        ImageView comment;
        TextView comment_num;

        public PopoViewOfficialHolder(View itemView) {
            super(itemView);
            header = (ImageView) itemView.findViewById(R.id.iv_header);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            introduce = (EmojiTextView) itemView.findViewById(R.id.tv_introduce);
            banner = (ImageView) itemView.findViewById(R.id.iv_banner);
            comment = (ImageView) itemView.findViewById(R.id.tv_comment);
            comment_num = (TextView) itemView.findViewById(R.id.tv_comment_num);
        }
    }

    /**
     * Binds the views of the normal feed layout; score_user_container and rlThumbRoot are looked
     * up by the same id and so refer to the same view.
     */
    protected class PopoViewNormalHolder extends RecyclerView.ViewHolder {
        ImageView header;
        TextView name;
        ImageView gender;
        TextView school_colleage_grade;
        TextView time;
        TextView text_content;
        DynamicSingleImageView image_content;
        ImageView image_content_2;
        ImageView delete;
        ImageView comment;
        ImageView more;
        TextView love_num;
        TextView pass_num;
        TextView score_num;
        TextView tag1;
        TextView tag2;
        TextView tag3;
        RelativeLayout score_user_container;
        FeedUserListImageViewNew score_users;
        TextView comment_num;

        PopoButtonView popo_button_view;

        RelativeLayout rlThumbRoot;

        TextView tvImgTips;

        public PopoViewNormalHolder(View itemView) {
            super(itemView);
            header = (ImageView) itemView.findViewById(R.id.iv_header);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            gender = (ImageView) itemView.findViewById(R.id.iv_gender);
            school_colleage_grade = (TextView) itemView.findViewById(R.id.tv_school_colloge_grade);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            text_content = (TextView) itemView.findViewById(R.id.tv_content_text);
            image_content = (DynamicSingleImageView) itemView.findViewById(R.id.iv_content_image);
            image_content_2 = (ImageView) itemView.findViewById(R.id.iv_content_image_2);
            delete = (ImageView) itemView.findViewById(R.id.tv_delete);
            comment = (ImageView) itemView.findViewById(R.id.tv_comment);
            more = (ImageView) itemView.findViewById(R.id.tv_more);
            love_num = (TextView) itemView.findViewById(R.id.tv_love_num);
            pass_num = (TextView) itemView.findViewById(R.id.tv_pass_num);
            score_num = (TextView) itemView.findViewById(R.id.tv_score_num);
            tag1 = (TextView) itemView.findViewById(R.id.tv_tag1);
            tag2 = (TextView) itemView.findViewById(R.id.tv_tag2);
            tag3 = (TextView) itemView.findViewById(R.id.tv_tag3);
            score_user_container = (RelativeLayout) itemView.findViewById(R.id.score_list_view_container);
            score_users = (FeedUserListImageViewNew) itemView.findViewById(R.id.score_list_view);
            comment_num = (TextView) itemView.findViewById(R.id.tv_comment_num);
            popo_button_view=(PopoButtonView)itemView.findViewById(R.id.popo_button_view);
            rlThumbRoot=(RelativeLayout)itemView.findViewById(R.id.score_list_view_container);
            tvImgTips=(TextView)itemView.findViewById(R.id.tv_img_tips);
        }
    }


    /**
     * Lowers the local comment total by one, so mLocalPopoFeed must already have a comments
     * wrapper. The redraw is posted to the main looper so the holder is always touched on the UI
     * thread, whatever thread delivered the delete event.
     */
    private void decressCommentNum() {
        mLocalPopoFeed.getComments().setTotal(mLocalPopoFeed.getComments().getTotal() - 1);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fillDataForPoPoHolder();
            }
        });
    }

    /**
     * 根据当前用户，生成一条评论
     *
     * @param content
     */
    private Comment generateComment(String content, User replyto) {
        // Copies only uid, name and head of the current user into the comment, gives it a random
        // UUID as its unique id, and stores ctime in whole seconds (for example 12,345 ms becomes
        // 12).
        Comment comment = new Comment();
        comment.setUser(new User.Builder()
                .setUid(mCurrentUser.getUid())
                .setName(mCurrentUser.getName())
                .setHead(mCurrentUser.getHead())
                .build());
        comment.setUniqid(UUID.randomUUID().toString());
        comment.setContent(content);
        comment.setResourceid(mCurrentPoPoid);
        comment.setResourcetype("popo");
        comment.setReplyto(replyto);
        comment.setCtime(System.currentTimeMillis() / 1000);
        return comment;
    }

    /**
     * Subclass hook that redraws the feed header when a FeedSelectedEvent arrives.
     */
    protected abstract void updatePoPoHeader();

    /**
     * Subclass hook that fills the header holder from mLocalPopoFeed; it is called after every
     * change to the local comment count.
     */
    protected abstract void fillDataForPoPoHolder();

    /**
     * Empty by default; runs right after updatePoPoHeader on a FeedSelectedEvent so subclasses can
     * animate the score.
     */
    protected void animationScore() {
    }

    /**
     * Reads the feed, the soft-input flag and the reply target from the arguments. The "POPO_FEED"
     * argument must be present, and poPoCommentAdapter and mCurrentUser must already be set, or
     * the last two lines fail.
     */
    protected void getCurrentPoPoFeed() {
        mLocalPopoFeed = (PoPoFeed) SafeExtras.safeGetParcelable(getArguments(), "POPO_FEED");
        needShowSoftInput = SafeExtras.safeGetBoolean(getArguments(), "SHOW_SOFT_INPUT");
        mReplyTo = (User) SafeExtras.safeGetParcelable(getArguments(), "FAST_REPLY_TO");
        mCurrentPoPoid = mLocalPopoFeed.getPopoid();
        poPoCommentAdapter.setUid(mCurrentUser.getUid());
    }


    /**
     * Needs getView() to be non-null and mCurrentPoPoid to be set already, because any saved draft
     * is looked up by the feed id and placed back into the bar.
     */
    protected void initInputDevice() {

        mCbInput = (CommentBar) getView().findViewById(R.id.cb_input);
        mCbInput.setContentHintStr("评论一下吧");
        mCbInput.setOnMessageSendListener(this);
        mCbInput.setOnClickListener(this);
        String draft = PostDraftStore.getDraft(mCurrentPoPoid);
        if (!TextUtils.isEmpty(draft)) {
            mCbInput.setMessage(draft);
        }
    }

    /**
     * Binds the input bar here because the fragment's view exists by this point.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initInputDevice();
    }


    @Override
    public void onClickOneComment(User replyTo) {
    }

    /**
     * Runs when the presenter reports that a comment was added. A null comment changes nothing.
     */
    @Override
    public void onCommentOpSuccess(final Comment comment) {
        if (comment != null) {
            // Announces the new comment on the bus together with the feed id before the local
            // state is updated.
            EventBus.getInstance().post(new ReplyTextEvent(comment, mCurrentPoPoid));
            poPoCommentAdapter.addComment(comment);
            poPoCommentAdapter.notifyDataSetChanged();
            // With no wrapper yet, a new one is made holding just this comment with total 1.
            // Otherwise only the total goes up by one, and the comment itself was already given to
            // the adapter above.
            if (mLocalPopoFeed.getComments() == null) {
                CommentWrapper commentWrapper = new CommentWrapper();
                commentWrapper.setTotal(1);
                commentWrapper.addData(Collections.singletonList(comment));
                mLocalPopoFeed.setComments(commentWrapper);
            } else {
                mLocalPopoFeed.getComments().setTotal(mLocalPopoFeed.getComments().getTotal() + 1);
            }

            /**
             * 发送评论成功后，把RecyclerView滚到最底部
             */
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The scroll runs 200 ms later, so it checks that the activity still exists
                    // and is not destroyed before touching the list.
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        mRecyclerView.scrollToPosition(poPoCommentAdapter.getItemCount() + 2);
                    }
                }
            }, 200);
            // Redraws the header so it shows the new comment count.
            fillDataForPoPoHolder();

            // 成功发送后。清理输入框
            mCbInput.clearInput();
            mCbInput.hideSoftInput();
            // Resets the reply target and the hint so the next message is sent as a top-level
            // comment.
            mReplyTo = null;
            mCbInput.setContentHintStr("评论一下吧");

            poPoCommentAdapter.updateComment(comment);
        }
    }

    @Override
    public void onCommnetOpFailed() {

    }

    /**
     * Both presenters take this fragment as their view here and are detached again in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mangerPoPoPresenter = new PopoPresenterImpl(getContext());
        mangerPoPoPresenter.attachView(this);

        mCommentPresenter = new CommentPresenterImpl(getContext());
        mCommentPresenter.attachView(this);


        EventBus.getInstance().subscribe(_compositeSubscription, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object o) {
                // Logs every bus event, whatever its type, at error level.
                Log.e(TAG, "dealRxEvent() called with: event = [" + o + "]");
                // Header refresh and score animation are posted to the main looper so they run on
                // the UI thread.
                if (o instanceof FeedSelectedEvent) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            updatePoPoHeader();
                            animationScore();
                        }
                    });
                }
                if (o instanceof CommentDeleteEvent) {
                    final Comment comment = ((CommentDeleteEvent) o).getComment();
                    // Only deletions whose resource id matches this feed are handled. The comment
                    // is removed from the adapter, the local total is lowered, and the presenter's
                    // replyComment is called with the comment id, an empty string and the feed id.
                    if (comment != null && TextUtils.equals(comment.getResourceid(), mCurrentPoPoid)) {
                        poPoCommentAdapter.removeComment(comment);
                        decressCommentNum();
                        mCommentPresenter.replyComment(comment.getCommentid(), "", mCurrentPoPoid);
                    }
                }

                // Reloads the user so later auth checks and new comments use the changed info.
                if (o instanceof UserInfoChangedEvent) {
                    mCurrentUser = UserPrefs.getUserInfo(getContext());
                }
            }
        });
        // Loads the current user last in onCreate, so later lifecycle steps and sends can read it.
        mCurrentUser = UserPrefs.getUserInfo(getContext());
    }


    @Override
    public void onDestroy() {
        mangerPoPoPresenter.detachView();
        mCommentPresenter.detachView();
        if (!_compositeSubscription.isUnsubscribed()) {
            _compositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Checks run in a fixed order: auth value (anything but 400 stops here), network, a stats
     * event, then a feed without a popoid yet. Blank input such as "   " trims to empty, so it
     * shows a toast and clears the bar. Otherwise the comment is built from the bar's current
     * message and the reply target.
     */
    @Override
    public void onMessageSend(String content) {
        if (mCurrentUser.getJobauth() != 400) {
            showNeedJobPass();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.no_network_oper_forbid_tips, Toast.LENGTH_LONG).show();
            return;
        }

        StatHelper.trackGenderEvent(getContext(), "POPO_COMMENT_SUM");
        if (TextUtils.isEmpty(mLocalPopoFeed.getPopoid())) {
            Toast.makeText(getContext(), R.string.ugc_still_pending, Toast.LENGTH_LONG).show();
            return;
        }
        if (!content.trim().isEmpty()) {
            Comment comment = generateComment(mCbInput.getMessage(), mReplyTo);
            mCommentPresenter.addComment(comment);
        } else {
            showToast("不能发送空白消息");
            mCbInput.clearInput();
        }
    }

    @Override
    public void onOperPopoFailed(PoPoFeed feed) {

    }

    @Override
    public void onOperPopoSuccess(PoPoFeed feed) {

    }

    @Override
    public void onQueryCommentFailed() {

    }

    /**
     * The response's total is copied only when the wrapper is created here, while its data always
     * replaces the local list. The count label on mPopoViewNormalHolder, which must be bound by
     * now, is shown with the response total and hidden when the response is null or the total is
     * 0.
     */
    @Override
    public void onQueryCommentList(CommentListResponse commentListResponse) {
        if(commentListResponse!=null&&commentListResponse.getData()!=null){
            if (mLocalPopoFeed.getComments() == null) {
                mLocalPopoFeed.setComments(new CommentWrapper());
                mLocalPopoFeed.getComments().setTotal(commentListResponse.getTotal());
            }
            mLocalPopoFeed.getComments().setData(commentListResponse.getData());
            updateComment();
        }
        PopoViewNormalHolder viewHolder=mPopoViewNormalHolder;

        if(commentListResponse != null&&commentListResponse.getTotal()!=0){
            viewHolder.comment_num.setVisibility(View.VISIBLE);
            viewHolder.comment_num.setText(viewHolder.comment_num.getContext().getString(R.string.activity_detail_popo_commen_num, commentListResponse.getTotal()));
        }else {
            viewHolder.comment_num.setVisibility(View.GONE);
        }

    }


    /**
     * Users whose jobauth is not 400 only get a hint that they must be verified. Otherwise, when
     * the arguments asked for it, the bar is shown and the keyboard opened 200 ms later. The flag
     * is cleared at once so later resumes do not reopen it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mCurrentUser.getJobauth() != 400) {
            mCbInput.setContentHintStr("需要通过学生认证才能评论");

        } else {
            if (needShowSoftInput) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mReplyTo != null) {
                            // A reply to yourself is dropped, so the message is sent as a
                            // top-level comment with the default hint.
                            if (TextUtils.equals(mReplyTo.getUid(), mCurrentUser.getUid())) {//自己别回复自己了
                                mReplyTo = null;
                            } else {//回复别人
                                mCbInput.setContentHintStr("回复" + mReplyTo.getName() + ":");
                            }
                        }
                        mCbInput.setVisibility(View.VISIBLE);
                        mCbInput.showSoftInput();
                    }
                }, 200);
                needShowSoftInput = false;
            }
        }
    }

    @Override
    public void onSelectFace(CampusFace campusFace) {

    }

    @Override
    public void onSelectGift() {

    }

    @Override
    public void onSelectPicture() {

    }

    @Override
    public void onSelectSound() {

    }

    @Override
    public void onTakePhoto() {

    }

    /**
     * Shows any comments already cached in the feed first, then asks for the full list sorted by
     * ctime ascending, from offset 0 with a limit of 10000. The answer arrives in
     * onQueryCommentList.
     */
    protected void showComments() {
        updateComment();
        //一次性拿回所有评论
        mCommentPresenter.queryComments("ctime", "asc", "", mCurrentPoPoid, 0, 10000);
    }

    /**
     * Turns off pull-to-refresh on the list before the header is filled.
     */
    protected void showHeaderView() {
        mRecyclerView.setPullRefreshEnabled(false);
        fillDataForPoPoHolder();
    }

    /**
     * Jobauth 0 or -400 opens AuthTipsActivity and 100 shows AuthIngDialogFragment. Any other
     * value other than 400 does nothing here.
     */
    protected void showNeedJobPass() {
        if (mCurrentUser.getJobauth() == 0 || mCurrentUser.getJobauth() == -400) {
            AuthTipsActivity.launchMe(getContext());
        } else if (mCurrentUser.getJobauth() == 100) {
            new AuthIngDialogFragment().show(getChildFragmentManager(), "dialog");
        }
    }

    /**
     * Does nothing while the feed has no comments wrapper. The fragment is set as the adapter's
     * comment listener only the first time, and the adapter then gets the wrapper's list and a
     * full refresh.
     */
    protected void updateComment() {
        if (mLocalPopoFeed.getComments() != null) {
            if(poPoCommentAdapter.getCommentListener()==null){
                poPoCommentAdapter.setCommentListener(this);
            }
            poPoCommentAdapter.setComments(mLocalPopoFeed.getComments().getData());
            poPoCommentAdapter.notifyDataSetChanged();
        }
    }
}
