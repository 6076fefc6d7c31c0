/*
 * Displays one popo feed post in detail: a header with the author, text, image, love/pass votes
 * and a comment count, followed by the comment list in a recycler view that carries the header as
 * its header view. Most state comes from the base fragment: mLocalPopoFeed, mCurrentUser, the
 * comment bar mCbInput, the reply target mReplyTo and mangerPoPoPresenter. A love or pass vote
 * first changes the feed object and the views, then goes to the presenter. Its failure callbacks
 * undo the local change and redraw the header from the feed. The comment bar and the bottom
 * operate bar swap visibility, and on stop the typed text is saved as a draft under the current
 * popo id.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.CampusBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.PopoCommentAdapter;
import com.tencent.PmdCampus.busevent.FeedDeleteEvent;
import com.tencent.PmdCampus.busevent.FeedLikeEvent;
import com.tencent.PmdCampus.busevent.FeedShareEvent;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.BounceScaleAnimator;
import com.tencent.PmdCampus.comm.utils.ClipboardDialog;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.PostDraftStore;
import com.tencent.PmdCampus.comm.utils.SpannableUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.TweetListUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.LinkClickMovementMethod;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.emoji.EmojiManager;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserTags;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.PoPoLoveAndPassActivity;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog;
import com.tencent.PmdCampus.view.dialog.ReportUgcDialog;
import com.tencent.PmdCampus.view.dialog.TweetActionDialog;
import com.tencent.PmdCampus.view.popup.LoveOrPassWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Clicks from the header, the operate bar and the score area all come to the single onClick
 * switch, keyed by view id.
 */
public class PoPoDetailNormalFragment extends PoPoDetailBaseFragment implements View.OnClickListener {

    /**
     * Created on the first vote tap and reused after that, so only one popup instance exists per
     * fragment.
     */
    private LoveOrPassWindow mLoveOrPassWindow;
    /**
     * Passed to ReportUgcDialog as the visibility flag for its report buttons, and set from
     * outside through the isUserPopo(boolean) setter.
     */
    protected boolean isUserPopo;
    /**
     * Glide.with(this) ties image requests to this fragment's lifecycle; it is set in onCreateView
     * before initData runs.
     */
    private RequestManager mRequestManager;

    /**
     * Operate-bar views: mLlThumbRoot is the whole bar, swapped with the comment bar, and mLlThumb
     * is the vote button, which also anchors the love/pass popup.
     */
    private LinearLayout mLlThumb;
    private LinearLayout mLlForward;
    private LinearLayout mLlComment;
    private LinearLayout mLlThumbRoot;
    private TextView mTvThumb;
    private ImageView mImgThumb;

    /**
     * Used for a quick reply: the soft input flag is always true and the user to reply to goes
     * into the arguments under FAST_REPLY_TO.
     */
    public static PoPoDetailNormalFragment newInstance(PoPoFeed mPopoFeed, User fastReplyTo) {
        Bundle b = new Bundle();
        b.putParcelable("POPO_FEED", mPopoFeed);
        b.putBoolean("SHOW_SOFT_INPUT", true);
        b.putParcelable("FAST_REPLY_TO", fastReplyTo);
        PoPoDetailNormalFragment mFragment = new PoPoDetailNormalFragment();
        mFragment.setArguments(b);
        return mFragment;
    }

    /**
     * Here the caller chooses the soft input flag, and FAST_REPLY_TO is left out of the arguments.
     */
    public static PoPoDetailNormalFragment newInstance(PoPoFeed mPopoFeed, boolean needshowSoftInput) {
        Bundle b = new Bundle();
        b.putParcelable("POPO_FEED", mPopoFeed);
        b.putBoolean("SHOW_SOFT_INPUT", needshowSoftInput);
        PoPoDetailNormalFragment mFragment = new PoPoDetailNormalFragment();
        mFragment.setArguments(b);
        return mFragment;
    }

    /**
     * Called once from onCreateView, after the header holder and the operate-bar views have been
     * assigned.
     */
    private void initData() {
        getCurrentPoPoFeed();

        // popofeed header
        showHeaderView();
        // popofeed comment
        showComments();
    }

    /**
     * Redraws the whole header from mLocalPopoFeed; revertThumb calls it again after undoing a
     * vote so the views match the restored counts.
     */
    @Override
    protected void fillDataForPoPoHolder() {
        PoPoDetailBaseFragment.PopoViewNormalHolder mPopoHolder = mPopoViewNormalHolder;
        PoPoFeed item = mLocalPopoFeed;
        // The avatar is cropped to 40 dp in pixels, so a density of 3.0 asks for a 120 by 120
        // image.
        final int avatarSize = (int) (DeviceUtils.getDensity(CampusApplication.getAppContext()) * 40);
        String url = ImageUrlUtils.toCropUrl(item.getCreater().getHead(), avatarSize, avatarSize);
        GlideUtils.loadCircleUrl(mRequestManager, 0.5f, url, R.drawable.ic_default_head, mPopoHolder.header);
        mPopoHolder.name.setText(item.getCreater().getName());
        int gender = item.getCreater().getGender();
        // Only a gender value of 2 picks the female icon; any other value, including 0, shows the
        // male icon.
        int genderRes = gender == 2 ? R.drawable.ic_female : R.drawable.ic_male;
        mPopoHolder.gender.setImageResource(genderRes);
        mPopoHolder.school_colleage_grade.setText(mPopoHolder.school_colleage_grade.getContext().getString(R.string.item_popo_feed_school_info, item.getCreater().getSchoolName(), item.getCreater().getCollegeName()));

        mPopoHolder.time.setText(DateUtils.formatTimeAgo(item.getCtime()));

        //LoveOrPass
        if (!TextUtils.isEmpty(item.getMythumb())) {
            // A non-empty mythumb means the user has already voted, so the button shows that vote
            // and its click listener is removed to block a second vote; an empty value restores
            // the prompt icon and the listener.
            if (TextUtils.equals(item.getMythumb(), "love")) {
                mImgThumb.setImageResource(R.drawable.ic_popo_love_after);
                mTvThumb.setText("着迷");
            } else {
                mImgThumb.setImageResource(R.drawable.ic_popo_pass_after);
                mTvThumb.setText("路过");
            }
            mLlThumb.setOnClickListener(null);
        } else {
            mImgThumb.setImageResource(R.drawable.ic_love_or_pass);
            mTvThumb.setText("表态");
            mLlThumb.setOnClickListener(this);
        }

        // scores (include loveusers and passusers)
        if (item.getLovenum() > 0 || item.getPassnum() > 0) {
            // The score area shows only when at least one count is above zero, and each count
            // label hides on its own when that count is zero.
            mPopoHolder.score_user_container.setVisibility(View.VISIBLE);
            if (item.getLovenum() > 0) {
                mPopoHolder.love_num.setVisibility(View.VISIBLE);
                mPopoHolder.love_num.setText(String.valueOf("着迷 " + item.getLovenum()));
            } else {
                mPopoHolder.love_num.setVisibility(View.GONE);
            }
            if (item.getPassnum() > 0) {
                mPopoHolder.pass_num.setVisibility(View.VISIBLE);
                mPopoHolder.pass_num.setText(String.valueOf("路过 " + item.getPassnum()));
            } else {
                mPopoHolder.pass_num.setVisibility(View.GONE);
            }
            mPopoHolder.score_users.setUserList(item.getScoreusers());
        } else {
            mPopoHolder.score_user_container.setVisibility(View.GONE);
        }

        // The score area opens the love and pass user list through the score_list_view_container
        // case in onClick.
        mPopoHolder.rlThumbRoot.setOnClickListener(this);
        // Text that is blank after trimming hides the view; a null text would throw here.
        if (TextUtils.isEmpty(item.getContent().getText().trim())) {
            mPopoHolder.text_content.setVisibility(View.GONE);
        } else {
            mPopoHolder.text_content.setVisibility(View.VISIBLE);
            // The raw text is kept as the tag so the long-press handler in initHeaderView copies
            // the plain string rather than the emoji spans.
            mPopoHolder.text_content.setTag(item.getContent().getText());
            SpannableStringBuilder ssb = EmojiManager.getInstance(mPopoHolder.text_content.getContext()).buildEmojiText(mPopoHolder.text_content.getContext(), item.getContent().getText(), 20);
            SpannableUtils.highlightLinks(ssb, mPopoHolder.text_content.getContext().getResources().getColor(R.color.b));
            mPopoHolder.text_content.setText(ssb);
            mPopoHolder.text_content.setMovementMethod(LinkClickMovementMethod.getInstance());
        }

        // The image loads only while no URL tag is set; the tag is set further down on every pass,
        // so later redraws such as after a failed vote do not reload or resize the image.
        if (mPopoHolder.image_content.getTag(R.id.KEY_TAG_IMAGE_URL) == null) {
            int w = 0, h = 0;
            // Only the first size entry is read; with no sizes, w and h stay 0 and
            // computeDisplaySize decides the display size from that.
            if (item.getContent() != null && !CollectionUtils.isEmpty(item.getContent().getSizes())) {
                w = item.getContent().getSizes().get(0).getW();
                h = item.getContent().getSizes().get(0).getH();
            }
            final Size imageSize = mPopoHolder.image_content.computeDisplaySize(w, h);
            String imageUrl = ImageUrlUtils.toWidthHeightLimitedUrl(item.getContent().getPics().get(0), imageSize.getW(), imageSize.getH());
            GlideUtils.loadImageNoAnimate(mRequestManager, imageUrl, 0, mPopoHolder.image_content);

            // The display type chooses the tip: 2 shows the long-image label, 1 the wide-image
            // label, and any other type hides the tip.
            if (imageSize.getType() == 2) {
                // 长图显示
                mPopoHolder.tvImgTips.setVisibility(View.VISIBLE);
                mPopoHolder.tvImgTips.setText("长图");
            } else if(imageSize.getType() == 1) {
                mPopoHolder.tvImgTips.setVisibility(View.VISIBLE);
                mPopoHolder.tvImgTips.setText("宽图");
            }else{
                mPopoHolder.tvImgTips.setVisibility(View.GONE);
            }
        }
        // The first picture URL is stored as the tag, and the image click reads it back to build a
        // one-item preview list.
        mPopoHolder.image_content.setTag(R.id.KEY_TAG_IMAGE_URL, item.getContent().getPics().get(0));
        mPopoHolder.image_content.setOnClickListener(this);
        mPopoHolder.comment.setOnClickListener(this);
        // Delete is wired only for the author, and the feed is stored as the view's tag for the
        // confirm dialog to read.
        if (item.getCreater().getUid().equals(mCurrentUser.getUid())) {
            mPopoHolder.delete.setOnClickListener(this);
            mPopoHolder.delete.setTag(item);
            mPopoHolder.delete.setVisibility(View.VISIBLE);
        } else {
            mPopoHolder.delete.setVisibility(View.GONE);
        }

        // The more button appears only to users other than the author; it carries the feed as its
        // tag for the report dialog.
        if (item.getCreater().getUid().equals(mCurrentUser.getUid())) {
            mPopoHolder.more.setVisibility(View.GONE);
        } else {
            mPopoHolder.more.setOnClickListener(this);
            mPopoHolder.more.setTag(item);
            mPopoHolder.more.setVisibility(View.VISIBLE);
        }

        mPopoHolder.header.setOnClickListener(this);

        // comments
        int comment_datas_num = 0;
        // The count is only the size of the loaded comment list, so with 3 loaded comments the
        // label shows 3 whatever the server total is.
        if (mLocalPopoFeed.getComments() != null && mLocalPopoFeed.getComments().getData() != null) {
            comment_datas_num = mLocalPopoFeed.getComments().getData().size();
        }
        if (comment_datas_num == 0) {
            mPopoHolder.comment_num.setVisibility(View.GONE);
        } else {
            mPopoHolder.comment_num.setVisibility(View.VISIBLE);
            mPopoHolder.comment_num.setText(mPopoHolder.comment_num.getContext().getString(R.string.activity_detail_popo_commen_num, comment_datas_num));
        }

    }

    /**
     * Builds the holder on the inflated header layout; it has to run before fillDataForPoPoHolder,
     * which reads every view through mPopoViewNormalHolder.
     */
    private void initHeaderView(View rootView) {
        mPopoViewNormalHolder = new PopoViewNormalHolder(rootView);
        mPopoViewNormalHolder.text_content.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Copies the tag set in fillDataForPoPoHolder; when the text is blank that tag is
                // never set and the text view stays hidden.
                ClipboardDialog.showCopyDialog(v.getContext(), v.getTag().toString());
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks before the feed has loaded are ignored, because most cases below read
        // mLocalPopoFeed.
        if (mLocalPopoFeed == null) {
            return;
        }
        Context context = v.getContext();
        switch (v.getId()) {
            case R.id.iv_header:
                HomepageActivity.launchMe(context, mLocalPopoFeed.getCreater().getUid());
                StatHelper.trackCustomEvent(context, "FIND_POPO_CLICK_POSTER_HEADER");
                break;
            case R.id.iv_content_image:
                ArrayList<String> list = new ArrayList<>(1);
                list.add(v.getTag(R.id.KEY_TAG_IMAGE_URL).toString());
                TweetListUtils.previewImages(getActivity(), list, 0);
                break;
            // Tapping the input or the emoji key only refreshes the hint so it names the current
            // reply target, or shows the plain comment hint when there is none.
            case R.id.et_content:
            case R.id.ib_emoji:
                if (mReplyTo != null) {
                    mCbInput.setContentHintStr("回复" + mReplyTo.getName() + ":");
                } else {
                    mCbInput.setContentHintStr("评论一下吧");
                }
                break;
            // A plain comment clears any reply target before opening the input.
            case R.id.tv_comment:
                mReplyTo = null;
                mCbInput.setContentHintStr("评论一下吧");
                mCbInput.showInput();
                break;
            // The feed to delete comes from the view tag set in fillDataForPoPoHolder, and the
            // delete request goes to the presenter only after the dialog is confirmed.
            case R.id.tv_delete:
                final View view = v;
                ConfirmDialog.newInstance("确认删除","确认","取消").setListener(new ConfirmDialog.ConfirmListener() {

                            @Override
                            public void onConfirm() {
                                mangerPoPoPresenter.deletePopo((PoPoFeed) view.getTag());
                                // Only when the host is PoPoDetailActivity does the screen close
                                // and post a FeedDeleteEvent; in any other host the presenter call
                                // is the only effect.
                                if(getContext() instanceof PoPoDetailActivity){
                                    ((PoPoDetailActivity) getContext()).finish();
                                    CampusBus.get().post(new FeedDeleteEvent((PoPoFeed)view.getTag()));
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(getChildFragmentManager(), "dialog");
                break;
            // Opens the voter list with the popo id and both counts as they stand in the local
            // feed.
            case R.id.score_list_view_container:
                PoPoLoveAndPassActivity.launchMe(getActivity(), mLocalPopoFeed.getPopoid(), mLocalPopoFeed.getLovenum(), mLocalPopoFeed.getPassnum());
                break;
            case R.id.tv_more:
                // The report dialog opens only when the current user's jobauth equals 400; for any
                // other value showNeedJobPass is called instead.
                if (mCurrentUser.getJobauth() == 400) {
                    new ReportUgcDialog.Builder().setContext(v.getContext()).setTarget(v.getTag()).build().setReportButtonsVisible(isUserPopo).show();
                } else {
                    showNeedJobPass();
                }
                break;
            // Voting needs a logged-in user; AuthGuard.checkLogin returns false when the user is
            // not logged in.
            case R.id.ll_thumb:
                if (AuthGuard.checkLogin(getActivity())) {
                    showLoveOrPassWindow(mPopoViewNormalHolder, mLocalPopoFeed);
                }
                break;
            // Forwarding wraps the popo in a Tweet of type 100 so the shared tweet action dialog
            // can handle it.
            case R.id.ll_forward:
                Tweet tweet = new Tweet();
                tweet.setType(100);
                tweet.setPopo(mLocalPopoFeed);
                TweetListUtils.showTweetActionDialog(getActivity(), tweet);
                break;
            // Opens the comment bar with a null user, so any reply target set earlier is kept.
            case R.id.ll_comment:
                if (AuthGuard.checkLogin(getActivity())) {
                    showCommentBar(true, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * setHasOptionsMenu must be called here for onCreateOptionsMenu to be invoked and the menu
     * inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_tweet_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu stays inactive until the feed has loaded; a toast tells the user to wait and
        // the super result is still returned.
        if (mLocalPopoFeed == null) {
            showToast("正在加载，请稍等...");
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case R.id.menu_setting:
                showBottomMenu();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the feed action sheet for a logged-in user; edit and setting are always hidden, and
     * delete or the two shield entries show depending on authorship.
     */
    private void showBottomMenu() {
        if (AuthGuard.checkLogin(getActivity())) {
            // Only delete and share success have handlers here; the edit, setting and report
            // callbacks do nothing.
            final TweetActionDialog actionDialog = TweetActionDialog.forFeed(getActivity(), mLocalPopoFeed);
            actionDialog.setListener(new TweetActionDialog.ActionListener() {
                @Override
                public void onClickEdit() {
                }

                @Override
                public void onClickSetting() {
                }

                @Override
                public void onClickDelete() {
                    com.tencent.PmdCampus.view.dialog.ConfirmDialog.newInstance("确认删除","确认","取消").setListener(new com.tencent.PmdCampus.view.dialog.ConfirmDialog.ConfirmListener() {

                        @Override
                        public void onConfirm() {
                            mangerPoPoPresenter.deletePopo(mLocalPopoFeed);
                            if(getContext() instanceof PoPoDetailActivity){
                                ((PoPoDetailActivity) getContext()).finish();
                                CampusBus.get().post(new FeedDeleteEvent(mLocalPopoFeed));
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getChildFragmentManager(), "dialog");

                }

                @Override
                public void onClickReport() {
                }

                @Override
                public void onShareSuccess() {
                    showToast("分享成功");
                }
            });
            actionDialog.setViewVisibility(View.GONE, R.id.tv_setting);
            actionDialog.setViewVisibility(View.GONE, R.id.tv_edit);
            // Authorship is checked against the session's current user: the author sees delete,
            // and everyone else sees the two shield options.
            if (TextUtils.equals(CampusApplication.getUserSession().getCurrentUser().getUid(), mLocalPopoFeed.getCreater().getUid())) {
                actionDialog.setViewVisibility(View.VISIBLE, R.id.tv_delete);
                actionDialog.setViewVisibility(View.GONE, R.id.tv_shield_all);
                actionDialog.setViewVisibility(View.GONE, R.id.tv_shield_this);
            } else {
                actionDialog.setViewVisibility(View.GONE, R.id.tv_delete);
                actionDialog.setViewVisibility(View.VISIBLE, R.id.tv_shield_all);
                actionDialog.setViewVisibility(View.VISIBLE, R.id.tv_shield_this);
            }
            // The dialog is shown through BaseActivity, so the host activity must be a
            // BaseActivity or this cast throws.
            actionDialog.setOwnerActivity(getActivity());
            ((BaseActivity) getActivity()).show(actionDialog);
        }
    }

    /**
     * Toggles the love/pass popup anchored at the vote button, and records a vote only after the
     * first-time guide has been seen.
     */
    private void showLoveOrPassWindow(final PopoViewNormalHolder holder, final PoPoFeed feed) {
        // Set up once: the dismiss listener and update run only when the window is first created.
        if (mLoveOrPassWindow == null) {
            mLoveOrPassWindow = new LoveOrPassWindow(getActivity());
            mLoveOrPassWindow.initDismissListener();
            mLoveOrPassWindow.update();
        }
        // The listener is replaced on every call so its callbacks use the holder and feed passed
        // in this time.
        mLoveOrPassWindow.setListener(new LoveOrPassWindow.OnLoveOrPassListener() {
            @Override
            public void onLoveClick() {
                // The first tap only shows the guide dialog and marks it as shown; no vote is
                // recorded, so the user has to tap again to vote.
                if (!GuidePref.isFirstLoveLikePassGuideShown(CampusApplication.getAppContext())) {
                    InfoTipsDialog.newInstance(getActivity().getResources().getString(R.string.activity_popo_list_put_love_like_pass), "", "知道了").show(getActivity().getSupportFragmentManager(), "dialog");
                    GuidePref.setFirstLoveLikePassGuideShown(CampusApplication.getAppContext(), true);
                } else {
                    clickLoveOrPass(holder, feed, "love");
                }
            }

            @Override
            public void onPassClick() {
                if (!GuidePref.isFirstLoveLikePassGuideShown(CampusApplication.getAppContext())) {
                    InfoTipsDialog.newInstance(getActivity().getResources().getString(R.string.activity_popo_list_put_love_like_pass), "", "知道了").show(getActivity().getSupportFragmentManager(), "dialog");
                    GuidePref.setFirstLoveLikePassGuideShown(CampusApplication.getAppContext(), true);
                } else {
                    clickLoveOrPass(holder, feed, "pass");
                }
            }
        });
        // A second tap closes an open popup, and it is not reopened while it is still dismissing.
        if (mLoveOrPassWindow.isShowing()) {
            mLoveOrPassWindow.dismiss();
        } else {
            if (!mLoveOrPassWindow.isDismissing()) {
                mLoveOrPassWindow.showAtAnchor(mLlThumb);
            }
        }
    }

    /**
     * Called to refresh the header; it goes back through showHeaderView rather than filling the
     * holder directly.
     */
    @Override
    protected void updatePoPoHeader() {
        showHeaderView();
    }

    @Override
    protected void animationScore() {
        super.animationScore();
    }

    /**
     * The UI and counts change before the server replies. The thumb failure callbacks below undo
     * the local increment and enable the button again.
     */
    private void clickLoveOrPass(PopoViewNormalHolder holder, PoPoFeed item, String type) {
        // The vote type decides which icon, label and counter change; any type other than love is
        // handled as pass.
        if (TextUtils.equals(type, "love")) {
            mImgThumb.setImageResource(R.drawable.ic_popo_love_after);
            // Removing the listener stops a second vote while the request is pending;
            // fillDataForPoPoHolder puts it back if revertThumb clears mythumb.
            mLlThumb.setOnClickListener(null);
            mTvThumb.setText("着迷");
            //上传点赞数
            item.setMythumb("love");
            // The feed object is changed in place, so a later redraw or bus event sees the vote
            // before the server has confirmed it.
            item.setLovenum(item.getLovenum() + 1);

            mangerPoPoPresenter.thumbPopo(item.getPopoid(), "love");
        } else {
            mImgThumb.setImageResource(R.drawable.ic_popo_pass_after);
            mLlThumb.setOnClickListener(null);
            mTvThumb.setText("路过");
            //上传踩数
            item.setMythumb("pass");
            item.setPassnum(item.getPassnum() + 1);

            mangerPoPoPresenter.thumbPopo(item.getPopoid(), "pass");

        }
        //播放点赞动画
        BounceScaleAnimator.scaleBounce(mLlThumb);
        // The current user goes in at index 0, which is the entry revertThumb removes on failure.
        if (item.getScoreusers() == null) {
            item.setScoreusers(new ArrayList<User>());
        }
        item.getScoreusers().add(0, CampusApplication.getUserSession().getCurrentUser());
        item.setScoreusernum(item.getScoreusernum() + 1);
        holder.score_users.setUserList(item.getScoreusers());
        // The count labels use the same show and hide rules as fillDataForPoPoHolder, so a love
        // count of 0 going to 1 makes its label appear as "1".
        if (item.getLovenum() > 0 || item.getPassnum() > 0) {
            if (item.getLovenum() > 0) {
                holder.love_num.setVisibility(View.VISIBLE);
                holder.love_num.setText(String.valueOf("着迷 " + item.getLovenum()));
            } else {
                holder.love_num.setVisibility(View.GONE);
            }
            if (item.getPassnum() > 0) {
                holder.pass_num.setVisibility(View.VISIBLE);
                holder.pass_num.setText(String.valueOf("路过 " + item.getPassnum()));
            } else {
                holder.pass_num.setVisibility(View.GONE);
            }
        }
        // The score area follows scoreusernum, which has just been raised by one, so after a vote
        // it shows unless that count was negative before.
        if (item.getScoreusernum() == 0) {
            holder.score_user_container.setVisibility(View.GONE);
        } else {
            holder.score_user_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts a FeedShareEvent and a FeedLikeEvent, both carrying the same local feed that already
     * holds the new vote.
     */
    @Override
    public void onThumbSuccess() {
        CampusBus.get().post(new FeedShareEvent(mLocalPopoFeed));
        CampusBus.get().post(new FeedLikeEvent(mLocalPopoFeed));
    }

    @Override
    public void onUnThumbFailed() {
    }

    /**
     * Both failure callbacks do the same thing: undo the local vote.
     */
    @Override
    public void onThumbFailed() {
        revertThumb();
    }

    @Override
    public void onThumbFailed(String code, String msg) {
        revertThumb();
    }

    /**
     * Undoes clickLoveOrPass using mythumb to choose the counter; for example a love count raised
     * from 3 to 4 goes back to 3, mythumb becomes empty and the user added at index 0 is removed.
     */
    private void revertThumb() {
        // With no feed or no recorded vote there is nothing to undo, which also makes a second
        // failure callback for the same vote do nothing.
        if (mLocalPopoFeed == null || TextUtils.isEmpty(mLocalPopoFeed.getMythumb())) {
            return;
        }
        PoPoFeed item = mLocalPopoFeed;
        if (TextUtils.equals(item.getMythumb(), "love")) {
            item.setLovenum(item.getLovenum() - 1);
        } else {
            item.setPassnum(item.getPassnum() - 1);
        }
        // Clearing mythumb first matters, because fillDataForPoPoHolder then shows the prompt icon
        // and enables voting again.
        item.setMythumb("");
        // Removes only index 0, where clickLoveOrPass put the current user; scoreusernum is
        // lowered even when the list is empty.
        if (item.getScoreusers() != null && !item.getScoreusers().isEmpty()) {
            item.getScoreusers().remove(0);
        }
        item.setScoreusernum(item.getScoreusernum() - 1);
        fillDataForPoPoHolder();
    }


    private void updateThumer(PopoViewNormalHolder holder, String type) {
        if (mLocalPopoFeed == null)
            return;
        mLocalPopoFeed.setMythumb(type);
        if (TextUtils.equals(type, "love")) {
            mLocalPopoFeed.setLovenum(mLocalPopoFeed.getLovenum() + 1);
            if (mLocalPopoFeed.getLoveusers() == null) {
                mLocalPopoFeed.setLoveusers(new ArrayList<User>());
            }
            mLocalPopoFeed.getLoveusers().add(0, CampusApplication.getUserSession().getCurrentUser());
            if (mLocalPopoFeed.getLovenum() == 0 || mLocalPopoFeed.getLoveusers() == null || mLocalPopoFeed.getLoveusers().size() == 0) {
                holder.score_user_container.setVisibility(View.GONE);
            } else {
                holder.score_user_container.setVisibility(View.VISIBLE);
                holder.score_user_container.setOnClickListener(PoPoDetailNormalFragment.this);
                holder.score_users.setUserList(mLocalPopoFeed.getLoveusers());
            }

            holder.love_num.setText(holder.love_num.getContext().getString(R.string.item_popo_feed_score_num, mLocalPopoFeed.getLovenum()));
        } else if (TextUtils.equals(type, "like")) {
            mLocalPopoFeed.setLikenum(mLocalPopoFeed.getLikenum() + 1);
        } else {
            mLocalPopoFeed.setPassnum(mLocalPopoFeed.getPassnum() + 1);
        }
    }

    private void removeThumer(PopoViewNormalHolder holder, String type) {
        mLocalPopoFeed.setMythumb("");
        if (TextUtils.equals(type, "love")) {
            mLocalPopoFeed.setLovenum(mLocalPopoFeed.getLovenum() - 1);
            mLocalPopoFeed.getLoveusers().remove(0);
            if (mLocalPopoFeed.getLovenum() == 0 || mLocalPopoFeed.getLoveusers() == null || mLocalPopoFeed.getLoveusers().size() == 0) {
                holder.score_user_container.setVisibility(View.GONE);
            } else {
                holder.score_user_container.setVisibility(View.VISIBLE);
                holder.score_user_container.setOnClickListener(PoPoDetailNormalFragment.this);
                holder.score_users.setUserList(mLocalPopoFeed.getLoveusers());
            }
            holder.love_num.setText(holder.love_num.getContext().getString(R.string.item_popo_feed_score_num, mLocalPopoFeed.getLovenum()));

        } else if (TextUtils.equals(type, "like")) {
            mLocalPopoFeed.setLikenum(mLocalPopoFeed.getLikenum() - 1);
        } else {
            mLocalPopoFeed.setPassnum(mLocalPopoFeed.getPassnum() - 1);

        }

    }

    private List<String> extractTags(List<UserTags> tags) {
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                if (tags.get(i).getType().equals("个性标签")) {
                    return tags.get(i).getItems();
                }
            }
            return Collections.emptyList();
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Inflates the page layout and wires the operate bar. The header layout is added to the
     * recycler view before the adapter is set, and holder setup and data binding run last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_popo_detail_page, container, false);
        // Must be set before initData, because fillDataForPoPoHolder loads the avatar and image
        // through this manager.
        mRequestManager = Glide.with(this);
        mRecyclerView = (XXRecyclerView) rootView.findViewById(R.id.recycle_view);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes an open comment bar; returning false lets the
                // recycler view go on scrolling and handling clicks.
                if (mCbInput != null && mCbInput.getVisibility() == View.VISIBLE) {
                    showCommentBar(false, null);
                }
                return false;
            }
        });
        // The thumb, forward and comment views live in the page layout, not the header, so they
        // stay in place while the list scrolls.
        mLlThumbRoot = (LinearLayout) rootView.findViewById(R.id.ll_operate_bar);
        mLlThumb = (LinearLayout) rootView.findViewById(R.id.ll_thumb);
        mLlThumb.setOnClickListener(this);
        mTvThumb = (TextView) rootView.findViewById(R.id.tv_biao_tai);
        mImgThumb = (ImageView) rootView.findViewById(R.id.img_thumb);
        mLlForward = (LinearLayout) rootView.findViewById(R.id.ll_forward);
        mLlForward.setOnClickListener(this);
        mLlComment = (LinearLayout) rootView.findViewById(R.id.ll_comment);
        mLlComment.setOnClickListener(this);
        // The header is inflated with attachToRoot false and then handed to the recycler view as
        // its header view.
        View popoDetailHeaderView = inflater.inflate(R.layout.activity_popo_detail_normal_header, container, false);
        mRecyclerView.addHeaderView(popoDetailHeaderView);
        // The adapter gets this fragment, which is where onClickOneComment arrives when a comment
        // is tapped.
        poPoCommentAdapter = new PopoCommentAdapter(this);
        mRecyclerView.setAdapter(poPoCommentAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs after the header view exists and before initData, so the holder is ready when data
        // is first bound.
        initHeaderView(popoDetailHeaderView);
        initData();
        return rootView;
    }

    /**
     * With a null user this changes nothing, so the earlier reply target and hint stay in place.
     */
    private void setupCommentBar(final User user) {
        if(user != null) {
            mReplyTo = user;
            mCbInput.setContentHintStr("回复" + user.getName() + ":");
            // Reply mode gets a cancel handler that clears the target and goes back to the plain
            // comment hint.
            mCbInput.setReplyMode(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mReplyTo = null;
                    mCbInput.setReplyMode(false, null);
                    mCbInput.setContentHintStr("评论一下吧");
                }
            });
        }
    }

    /**
     * The comment bar and the operate bar take turns: showing input makes the operate bar
     * INVISIBLE, which keeps its space, and hiding input brings it back.
     */
    private void showCommentBar(boolean show, User user) {
        if (show) {
            setupCommentBar(user);
            mCbInput.setVisibility(View.VISIBLE);
            mCbInput.showInput();
            mLlThumbRoot.setVisibility(View.INVISIBLE);
        } else {
            mCbInput.hideInput();
            mCbInput.setVisibility(View.GONE);
            mLlThumbRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Meant for the host's back-key handling: it returns true when it closed an open comment bar
     * and false otherwise.
     */
    public boolean onKeyDown() {
        if (mCbInput != null && mCbInput.getVisibility() == View.VISIBLE) {
            showCommentBar(false, mReplyTo);
            return true;
        }
        return false;
    }

    /**
     * The draft is saved on every stop under the current popo id, even when the input is empty.
     */
    @Override
    public void onStop() {
        super.onStop();
        String content = mCbInput.getMessage();
        // With no reply target an empty User is saved in its place, so the draft store never gets
        // a null user.
        if(mReplyTo != null){
            PostDraftStore.saveDraft(mCurrentPoPoid, content, mReplyTo);
        }else{
            PostDraftStore.saveDraft(mCurrentPoPoid, content, new User());
        }
    }

    /**
     * After the base refresh, the comment count label is recomputed with the same rule used in
     * fillDataForPoPoHolder.
     */
    @Override
    protected void updateComment() {
        super.updateComment();
        int comment_datas_num = 0;
        if (mLocalPopoFeed.getComments() != null && mLocalPopoFeed.getComments().getData() != null) {
            comment_datas_num = mLocalPopoFeed.getComments().getData().size();
        }
        if (comment_datas_num == 0) {
            mPopoViewNormalHolder.comment_num.setVisibility(View.GONE);
        } else {
            mPopoViewNormalHolder.comment_num.setVisibility(View.VISIBLE);
            mPopoViewNormalHolder.comment_num.setText(mPopoViewNormalHolder.comment_num.getContext().getString(R.string.activity_detail_popo_commen_num, comment_datas_num));
        }
    }

    /**
     * Tapping a comment opens the input as a reply to that comment's author; a null user leaves
     * the bar unchanged.
     */
    @Override
    public void onClickOneComment(User user) {
        super.onClickOneComment(user);
        if (user != null) {
            showCommentBar(true, user);
        }
    }

    /**
     * Set by the host; the value is read when the report dialog opens from the more button.
     */
    public void isUserPopo(boolean isUserPopo) {
        this.isUserPopo = isUserPopo;
    }

    public boolean isUserPopo() {
        return isUserPopo;
    }
}
