/*
 * Builds the view holders for a mixed feed list and carries out the network actions that its rows
 * trigger. Each create*Holder method inflates one row layout against the parent RecyclerView and
 * wraps it in a holder that looks up its views once. TweetHolder holds the views shared by post
 * rows, and its subclasses add the views for one kind of post or for a forwarded post. The static
 * action methods send like, unlike, delete, shield and pairing requests on the io scheduler and
 * handle the results on the main thread. Deletions announce success on the app EventBus, while the
 * other calls only report failures, through a toast or a log line.
 */
package com.tencent.PmdCampus.comm.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.HeadImageAdapter;
import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.api.UgcApi;
import com.tencent.PmdCampus.busevent.FeedDeleteEvent;
import com.tencent.PmdCampus.busevent.PostsUpdateEvent;
import com.tencent.PmdCampus.busevent.tweet.IdEvent;
import com.tencent.PmdCampus.comm.widget.EditHeaderDialog;
import com.tencent.PmdCampus.comm.widget.FeedUserListImageViewNew;
import com.tencent.PmdCampus.comm.widget.HorizentalRecyclerView;
import com.tencent.PmdCampus.comm.widget.NewFeedItemComments;
import com.tencent.PmdCampus.comm.widget.TweetsGridView;
import com.tencent.PmdCampus.comm.widget.imageview.DynamicSingleImageView;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.RecourceUGCBody;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.TweetPreviewImageActivity;
import com.tencent.PmdCampus.view.dialog.TweetActionDialog;
import com.tencent.PmdCampus.view.fragment.InfoComfirmDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TweetListUtils {
    /**
     * Log tag used by every helper below. It is taken from TweetHolder, so these log lines carry
     * that nested class's simple name.
     */
    public static final String TAG = TweetHolder.class.getSimpleName();

    /**
     * Holder for item_dynamic_tweet rows. It adds the img_one_photo view and the iv_content_image
     * grid to the shared TweetHolder views.
     */
    public static class TweetItemHolder extends TweetHolder{
        public DynamicSingleImageView photoImage;
        public TweetsGridView imageGrid;

        public TweetItemHolder(View view) {
            super(view);
            photoImage = (DynamicSingleImageView)view.findViewById(R.id.img_one_photo);
            imageGrid = (TweetsGridView)view.findViewById(R.id.iv_content_image);
            // The grid is dereferenced at once, so the layout must contain iv_content_image.
            // Turning focus off keeps the nested grid from taking focus away from the row it
            // belongs to.
            imageGrid.setFocusable(false);
            imageGrid.setFocusableInTouchMode(false);
        }
    }
    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. The parent is
     * still passed so the layout's root layout params are resolved against it. Every factory below
     * follows the same pattern.
     */
    public static TweetItemHolder createTweetHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_tweet, viewGroup, false);
        return new TweetItemHolder(view);
    }

    /**
     * Holder for item_dynamic_popo rows. It adds the popo image and its description text to the
     * shared views.
     */
    public static class PopoHolder extends TweetHolder{
        public DynamicSingleImageView popoImage;
        public TextView popoDescText;
        public PopoHolder(View view) {
            super(view);
            popoImage = (DynamicSingleImageView) view.findViewById(R.id.img_popo);
            popoDescText = (TextView)view.findViewById(R.id.tv_popo_desc);
        }
    }
    public static PopoHolder createPopoHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_popo, viewGroup, false);
        return new PopoHolder(view);
    }

    /**
     * Holder for item_dynamic_bbs rows. It adds one picture view plus the post content and topic
     * texts.
     */
    public static class BbsHolder extends TweetHolder{
        public ImageView bbsPicsImage;
        public TextView bbsContentText;
        public TextView bbsTopicText;
        public BbsHolder(View view) {
            super(view);
            bbsPicsImage = (ImageView) view.findViewById(R.id.img_bbs_pics);
            bbsContentText = (TextView)view.findViewById(R.id.tv_bbs_content);
            bbsTopicText = (TextView)view.findViewById(R.id.tv_bbs_topic);
        }
    }
    public static BbsHolder createBbsHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_bbs, viewGroup, false);
        return new BbsHolder(view);
    }
    /**
     * Holder for item_dynamic_change_header rows. Here rl_zipai_container is cast to
     * RelativeLayout, while the forward holders cast the same id to LinearLayout. Each layout must
     * therefore declare the matching view class, or the cast throws ClassCastException.
     */
    public static class ChangeHeaderHolder extends TweetHolder{
        public RelativeLayout forwardContainer;
        public ImageView forwardHeaderImage;
        public ImageView forwardHeaderPlayImage;
        public ChangeHeaderHolder(View view) {
            super(view);
            forwardContainer = (RelativeLayout)view.findViewById(R.id.rl_zipai_container);
            forwardHeaderImage = (ImageView) view.findViewById(R.id.img_header);
            forwardHeaderPlayImage = (ImageView) view.findViewById(R.id.img_header_play);
        }
    }
    public static ChangeHeaderHolder createChangeHeaderHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_change_header, viewGroup, false);
        return new ChangeHeaderHolder(view);
    }
    /**
     * Base holder for every post row: profile views, content and tag views, the time and counter
     * texts, and the score and comment lists. findViewById returns null for ids a layout lacks, so
     * any of these fields may be null in a given row type.
     */
    public static class TweetHolder extends RecyclerView.ViewHolder{
        public TextView friendsDescText;
        public TextView addFriendsText;
        public ImageView closeIcon;
        //个人资料
        public ImageView headerImage;
        public ImageView genderImage;
        public TextView nameText;
        public TextView schoolText;
        public ImageView moreImage;
        //内容
        public TextView contentText;
        public TextView managerTagText;
        public TextView managerTagForwardText;
        public TextView teamTagForwardText;

        public TextView timeText;
        public TextView praiseText;
        public TextView loveOrPassText;
        public TextView commentText;
        public TextView forwardText;
        //点赞评论
        public LinearLayout praiseCommentLayout;
        public TextView scoreNumText;
        public FeedUserListImageViewNew scoreListView;
        public NewFeedItemComments commentList;
        public TextView locationText;
        public TextView teamTagText;
        public TextView imgTipsText;
        /**
         * Subclasses call this through super first and then look up their own views from the same
         * inflated view.
         */
        public TweetHolder(View view) {
            super(view);
            friendsDescText = (TextView)view.findViewById(R.id.tv_may_know_friends_des);
            addFriendsText = (TextView)view.findViewById(R.id.tv_add_friends);
            closeIcon = (ImageView)view.findViewById(R.id.iv_close);

            headerImage = (ImageView) view.findViewById(R.id.iv_header);
            genderImage = (ImageView)view.findViewById(R.id.iv_gender);
            nameText = (TextView)view.findViewById(R.id.tv_name);
            schoolText = (TextView)view.findViewById(R.id.tv_school_colloge_grade);
            moreImage = (ImageView)view.findViewById(R.id.img_more);

            contentText = (TextView)view.findViewById(R.id.tv_content_text);
            managerTagText = (TextView)view.findViewById(R.id.tv_manager_tag);
            managerTagForwardText = (TextView)view.findViewById(R.id.tv_manager_tag_forward);
            teamTagForwardText = (TextView)view.findViewById(R.id.tv_team_tag_forward);

            timeText = (TextView)view.findViewById(R.id.tv_time);
            praiseText = (TextView)view.findViewById(R.id.tv_praise);
            loveOrPassText = (TextView)view.findViewById(R.id.tv_love_or_pass);
            commentText = (TextView)view.findViewById(R.id.tv_comment);
            forwardText = (TextView)view.findViewById(R.id.tv_forward);

            praiseCommentLayout = (LinearLayout)view.findViewById(R.id.ll_praise_comment);
            scoreNumText = (TextView)view.findViewById(R.id.tv_score_num);
            scoreListView = (FeedUserListImageViewNew)view.findViewById(R.id.score_list_view);
            commentList = (NewFeedItemComments)view.findViewById(R.id.comment_list);
            locationText = (TextView)view.findViewById(R.id.tv_location);

            teamTagText = (TextView)view.findViewById(R.id.tv_team_tag);
            imgTipsText = (TextView)view.findViewById(R.id.tv_img_tips);
        }

    }


    /**
     * Holder for item_dynamic_tweet_forward rows. It adds the forwarded post's container, author
     * name, text, location, single photo and image grid.
     */
    public static class TweetForwardHolder extends TweetHolder{
        public LinearLayout forwardContainer;
        public TextView forwardNameText;
        public TextView forwardContentText;
        //发布图片
        public DynamicSingleImageView forwardPhotoImage;
        public TweetsGridView forwardImageGrid;
        public TextView forwardLocationText;
        public TweetForwardHolder(View view) {
            super(view);
            forwardContainer = (LinearLayout)view.findViewById(R.id.rl_zipai_container);
            forwardNameText = (TextView)view.findViewById(R.id.tv_name_forward);
            forwardContentText = (TextView)view.findViewById(R.id.tv_content_text_forward);
            forwardPhotoImage = (DynamicSingleImageView) view.findViewById(R.id.img_one_photo);
            forwardImageGrid = (TweetsGridView) view.findViewById(R.id.iv_content_image);
            // As in TweetItemHolder, the grid is used immediately, so this layout must also
            // contain iv_content_image. Focus is turned off for the same reason.
            forwardImageGrid.setFocusable(false);
            forwardImageGrid.setFocusableInTouchMode(false);
            forwardLocationText = (TextView)view.findViewById(R.id.tv_location_forward);
        }
    }
    public static TweetForwardHolder createTweetForwardHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_tweet_forward, viewGroup, false);
        return new TweetForwardHolder(view);
    }

    /**
     * Holder for item_dynamic_popo_forward rows. It adds the forward container, name and text, one
     * photo and the popo tag text.
     */
    public static class PopoForwardHolder extends TweetHolder{
        public LinearLayout forwardContainer;
        public TextView forwardNameText;
        public TextView forwardContentText;
        //发布图片
        public DynamicSingleImageView forwardPhotoImage;
        public TextView forwardPopoTagText;
        public PopoForwardHolder(View view) {
            super(view);
            forwardContainer = (LinearLayout)view.findViewById(R.id.rl_zipai_container);
            forwardNameText = (TextView)view.findViewById(R.id.tv_name_forward);
            forwardContentText = (TextView)view.findViewById(R.id.tv_content_text_forward);
            forwardPhotoImage = (DynamicSingleImageView) view.findViewById(R.id.img_one_photo);
            forwardPopoTagText = (TextView)view.findViewById(R.id.tv_popo_tag);
        }
    }
    public static PopoForwardHolder createPopoForwardHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_popo_forward, viewGroup, false);
        return new PopoForwardHolder(view);
    }

    /**
     * Holder for item_dynamic_new_things_forward rows. It combines the forward container, name and
     * text with the bbs picture, content and topic views, using the same ids as BbsHolder.
     */
    public static class NewThingsForwardHolder extends TweetHolder{
        public LinearLayout forwardContainer;
        public TextView forwardNameText;
        public TextView forwardContentText;
        //发布图片
        public ImageView forwardPicsImage;
        public TextView forwardBbsContentText;
        public TextView forwardBbsTopicText;
        public NewThingsForwardHolder(View view) {
            super(view);
            forwardContainer = (LinearLayout)view.findViewById(R.id.rl_zipai_container);
            forwardNameText = (TextView)view.findViewById(R.id.tv_name_forward);
            forwardContentText = (TextView)view.findViewById(R.id.tv_content_text_forward);
            forwardPicsImage = (ImageView) view.findViewById(R.id.img_bbs_pics);
            forwardBbsContentText = (TextView)view.findViewById(R.id.tv_bbs_content);
            forwardBbsTopicText = (TextView)view.findViewById(R.id.tv_bbs_topic);
        }
    }
    public static NewThingsForwardHolder createNewThingsForwardHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_new_things_forward, viewGroup, false);
        return new NewThingsForwardHolder(view);
    }
    /**
     * Holder for item_dynamic_change_head_forward rows. It uses the same img_header and
     * img_header_play ids as ChangeHeaderHolder, but treats the container as a LinearLayout.
     */
    public static class ChangeHeadForwardHolder extends TweetHolder{
        public LinearLayout forwardContainer;
        public TextView forwardNameText;
        public TextView forwardContentText;
        public ImageView forwardHeaderImage;
        public ImageView forwardHeaderPlayImage;

        public ChangeHeadForwardHolder(View view) {
            super(view);
            forwardContainer = (LinearLayout)view.findViewById(R.id.rl_zipai_container);
            forwardNameText = (TextView)view.findViewById(R.id.tv_name_forward);
            forwardContentText = (TextView)view.findViewById(R.id.tv_content_text_forward);
            forwardHeaderImage = (ImageView) view.findViewById(R.id.img_header);
            forwardHeaderPlayImage = (ImageView) view.findViewById(R.id.img_header_play);
        }
    }
    public static ChangeHeadForwardHolder createChangeHeadForwardHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_change_head_forward, viewGroup, false);
        return new ChangeHeadForwardHolder(view);
    }

    /**
     * Row holding a nested HorizentalRecyclerView of tweets. It extends RecyclerView.ViewHolder
     * directly, so none of TweetHolder's fields exist on it.
     */
    public static class GuessLikeHolder extends RecyclerView.ViewHolder{
        public LinearLayout rootLayout;
        public HorizentalRecyclerView guessLikeTweets;

        public GuessLikeHolder(View view) {
            super(view);
            rootLayout = (LinearLayout)view.findViewById(R.id.item_guess_like_root);
            guessLikeTweets = (HorizentalRecyclerView)view.findViewById(R.id.guess_like_tweets);
            // Turning focus off keeps the nested list from taking focus from the outer list it
            // sits in.
            guessLikeTweets.setFocusableInTouchMode(false);
            guessLikeTweets.setFocusable(false);
        }
    }
    /**
     * Wraps item_dynamic_recomment_tweet. No adapter or layout manager is attached to the nested
     * list here.
     */
    public static GuessLikeHolder createRecommendTweetHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_recomment_tweet, viewGroup, false);
        return new GuessLikeHolder(view);
    }

    /**
     * Wraps item_dynamic_recomment_friends. As with the other recommendation rows, the nested list
     * gets no adapter here; only HeadersHolder wires its list in its constructor.
     */
    public static MayKnowFriendsHolder createRecommendFriendsHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_recomment_friends, viewGroup, false);
        return new MayKnowFriendsHolder(view);
    }


    /**
     * Row with a tv_more text and a nested HorizentalRecyclerView of users. Like the other
     * recommendation holders, it turns off the nested list's focus.
     */
    public static class  MayKnowFriendsHolder extends RecyclerView.ViewHolder{
        public RelativeLayout rootLayout;
        public TextView moreText;
        public HorizentalRecyclerView mayKnowUsers;

        public MayKnowFriendsHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout)view.findViewById(R.id.item_may_know_friends_root);
            moreText = (TextView)view.findViewById(R.id.tv_more);
            mayKnowUsers = (HorizentalRecyclerView)view.findViewById(R.id.may_know_users);
            mayKnowUsers.setFocusableInTouchMode(false);
            mayKnowUsers.setFocusable(false);
        }
    }
    public static MayKnowGroupsHolder createRecommendTeamsHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_recomment_teams, viewGroup, false);
        return new MayKnowGroupsHolder(view);
    }

    /**
     * Same shape as MayKnowFriendsHolder, but for groups, with its own root and list ids. tv_more
     * is looked up by the same id in both layouts.
     */
    public static class MayKnowGroupsHolder extends RecyclerView.ViewHolder{
        public RelativeLayout rootLayout;
        public TextView moreText;
        public HorizentalRecyclerView mayKnowGroups;
        public MayKnowGroupsHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout)view.findViewById(R.id.item_may_know_groups_root);
            moreText = (TextView)view.findViewById(R.id.tv_more);
            mayKnowGroups = (HorizentalRecyclerView)view.findViewById(R.id.may_know_groups);
            mayKnowGroups.setFocusableInTouchMode(false);
            mayKnowGroups.setFocusable(false);
        }
    }

    /**
     * Returns the HeadersHolder typed as a plain ViewHolder. Longitude and latitude go straight
     * into the HeadImageAdapter that the holder's constructor builds.
     */
    public static RecyclerView.ViewHolder createUsersHolder(ViewGroup viewGroup,float longitude,float latitude) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_users, viewGroup, false);
        return new HeadersHolder(view,longitude,latitude);
    }
    /**
     * Unlike the other holders, this one fully wires its list at construction: a horizontal
     * LinearLayoutManager, a divider and its own HeadImageAdapter. The fields are final, so a
     * recycled holder always exposes the same adapter.
     */
    public static class HeadersHolder extends RecyclerView.ViewHolder{
        public final RecyclerView headersList;
        public final HeadImageAdapter headersAdapter;

        public HeadersHolder(View view,float longitude,float latitude){
            super(view);
            headersList = (RecyclerView) view.findViewById(R.id.rv_headers);
            headersList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));

            // The decoration's default drawable is replaced with divider_ll_horizontal_8dp.
            // HORIZONTAL orientation spaces items laid out side by side, which matches the layout
            // manager above.
            final DividerItemDecoration divider = new DividerItemDecoration(view.getContext(), DividerItemDecoration.HORIZONTAL);
            divider.setDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.divider_ll_horizontal_8dp));
            headersList.addItemDecoration(divider);

            headersAdapter = new HeadImageAdapter(view.getContext(),longitude,latitude);
            headersList.setAdapter(headersAdapter);

        }
    }
    /**
     * Wraps item_dynamic_empty in an EmptyFriendsHolder.
     */
    public static EmptyFriendsHolder createEmptyHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_empty, viewGroup, false);
        return new EmptyFriendsHolder(view);
    }
    /**
     * Holder for empty-state rows. createRecentPhotosHolder also reuses it for a different layout.
     */
    public static class EmptyFriendsHolder extends RecyclerView.ViewHolder{
        public TextView emptyText;

        public EmptyFriendsHolder(View view) {
            super(view);
            emptyText = (TextView)view.findViewById(R.id.tv_empty_friends);
            // The null check lets this holder wrap layouts without tv_empty_friends, such as
            // layout_recent_photos. When the view is present, its prompt reads "go add friends",
            // with the middle words coloured #ff4e7d through an HTML font tag.
            if(emptyText != null){
                emptyText.setText(Html.fromHtml("快去<font color=#ff4e7d>添加好友</font>吧"));
            }
        }
    }

    /** An empty row for the placeholder view type; DynamicAdapter binds nothing into it. */
    public static RecyclerView.ViewHolder createPlaceholderHolder(ViewGroup viewGroup) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed. The bare
        // View is created in code with no layout params and no inflated layout.
        return new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {
        };
    }

    /**
     * Inflates layout_recent_photos and forces its tv_line view visible when the layout has one.
     * The EmptyFriendsHolder serves only as a wrapper, since its text lookup finds nothing unless
     * this layout also contains tv_empty_friends.
     */
    public static RecyclerView.ViewHolder createRecentPhotosHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_recent_photos, viewGroup, false);
        if(view.findViewById(R.id.tv_line) != null){
            view.findViewById(R.id.tv_line).setVisibility(View.VISIBLE);
        }
        return new EmptyFriendsHolder(view);
    }

    /**
     * Launches TweetPreviewImageActivity with the given image list, starting at clickIndex. The
     * list and index are passed on as given, with no range check here.
     */
    public static void previewImages(Context context, ArrayList<String> images, int clickIndex){
        TweetPreviewImageActivity.PreviewImageParams params = new TweetPreviewImageActivity.PreviewImageParams();
        params.imagePaths = images;
        params.currentIndex = clickIndex;
        TweetPreviewImageActivity.launchMe(context,params);
    }
    /**
     * Shows the item menu with its save button relabelled "delete" ("删除") and no title. Only the
     * save callback acts, opening a confirmation before anything is sent; the other three
     * callbacks do nothing.
     */
    public static void showDeleteMenu(final Context context, final Tweet tweet){
        final EditHeaderDialog dialog = new EditHeaderDialog(context, new EditHeaderDialog.EditHeaderListener() {
            @Override
            public void onEditClick() {
            }

            @Override
            public void onDynamicHeadClick() {

            }

            @Override
            public void onSaveClick() {
                showDeleteConfirmDialog(context,tweet);
            }

            @Override
            public void onDismissClick() {

            }
        });
        dialog.setSaveText("删除").hideTitle(true).show();
    }

    /**
     * The context must be a FragmentActivity, since the dialog is shown through its support
     * fragment manager below.
     */
    private static void showDeleteConfirmDialog(Context context, final Tweet tweet) {
        if (!(context instanceof FragmentActivity)) {
            LogUtils.logError("TAG", "showDelComfirmDialog() - context type error");
        }
        // Confirmation prompt ("confirm delete?") with an empty message and a confirm button.
        // Nothing is deleted until onOk runs.
        InfoComfirmDialog diaglog = InfoComfirmDialog.newInstance("确认删除？", "", "确认")
                .setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
                    @Override
                    public void onOk() {
                        // The post type picks the delete route: 300 uses the bbs post endpoints,
                        // 100 uses the popo endpoint, and any other value, for example 0, falls
                        // through to deleteTweet.
                        if (tweet.getType() == 300) {
                            deleteBbsPost(tweet);
                        } else if (tweet.getType() == 100) {
                            deletePopo(tweet);
                        } else {
                            deleteTweet(tweet);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        diaglog.show(((FragmentActivity) context).getSupportFragmentManager(), "Dialog");
    }

    /**
     * Likes a bbs post. The response is ignored, and on failure the error is logged and shown as a
     * toast. The Activity is held weakly so a pending request does not keep a closed screen alive;
     * the toast is skipped once the Activity has been collected.
     */
    public static void likeBbsRemote(String postid, final WeakReference<Activity> activityRef) {
        // Network work runs on the io scheduler, and both callbacks run on the main thread, which
        // the Toast requires. The Subscription is not kept, so the request cannot be cancelled
        // from here.
        CampusApplication.getInstance().getService(PostService.class)
                .thumbPost(postid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                               @Override
                               public void call(ResponseBody response) {
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.logException(TAG, throwable);

                                // ErrorParser turns the throwable into a code and message pair,
                                // with "系统繁忙" ("system busy") passed as the default message. Only
                                // the message half is shown.
                                Pair<Long, String> p = ErrorParser.getErrorPair(throwable, "系统繁忙");
                                if (activityRef != null && activityRef.get() != null) {
                                    Toast.makeText(activityRef.get(), p.second, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
    }
    /**
     * Mirrors likeBbsRemote but calls cancelThumbPost, withdrawing a like on the post. The post
     * itself is not deleted here, and failures are reported the same way.
     */
    public static void deleteBbsRemote(String postid, final WeakReference<Activity> activityRef) {
        CampusApplication.getInstance().getService(PostService.class)
                .cancelThumbPost(postid)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                               @Override
                               public void call(ResponseBody response) {
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.logException(TAG, throwable);

                                Pair<Long, String> p = ErrorParser.getErrorPair(throwable, "系统繁忙");
                                if (activityRef != null && activityRef.get() != null) {
                                    Toast.makeText(activityRef.get(), p.second, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
    }
    /**
     * Does nothing unless AuthGuard finds the user logged in. The context must be an Activity
     * because it becomes the dialog's owner.
     */
    public static void showTweetActionDialog(Context context, final Tweet tweet) {
        if (!AuthGuard.checkLogin(context)) {
            return;
        }
        TweetActionDialog dialog = TweetActionDialog.forTweet(context, tweet);
        dialog.hideBottomBar();
        dialog.setOwnerActivity((Activity)context);
        // Hides the tv_forward_team option when the item already has a team, looked up by type.
        // Type 0 reads the tweet's own team, 300 and 6300 read the bbs post's team, and 6000 reads
        // the nested tweet's team. For example, a type 300 post whose bbs has a team loses the
        // option, while any other type keeps it. For 300, 6300 and 6000, getBbs() or getTweet()
        // must be non-null, since they are dereferenced without a check.
        switch (tweet.getType()) {
            case 0:
                if (tweet.getTeam() != null) {
                    dialog.setViewVisibility(View.GONE, R.id.tv_forward_team);
                }
                break;
            case 300:
            case 6300:
                if (tweet.getBbs().getTeam() != null) {
                    dialog.setViewVisibility(View.GONE, R.id.tv_forward_team);
                }
                break;
            case 6000:
                if (tweet.getTweet().getTeam() != null) {
                    dialog.setViewVisibility(View.GONE, R.id.tv_forward_team);
                }
                break;
        }
        dialog.show();
    }

    /**
     * Deletes through the team endpoint when the tweet has a team, and otherwise through TweetApi.
     * On success it posts an IdEvent. On failure it only logs, so no event is sent.
     */
    public static void deleteTweet(final Tweet tweet) {
        Observable<ResponseBody> deleteApi;
        if (tweet.getTeam() != null) {
            deleteApi = CampusApplication.getInstance().getService(
                    TeamService.class).deleteTeamTweet(tweet.getTeam().getTeamid(), tweet.getTweetid());
        } else {
            deleteApi = CampusApplication.getInstance()
                    .getService(TweetApi.class)
                    .deleteTweet(tweet.getTweetid());
        }
        deleteApi.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                               @Override
                               public void call(ResponseBody response) {
                                   // Only the id travels in the event, so subscribers must match
                                   // their items by tweetid.
                                   EventBus.getInstance().post(new IdEvent(tweet.getTweetid()));
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.logException(TAG, throwable);
                            }
                        });
    }

    /**
     * Deletes the popo attached to the tweet; a tweet without a popo is ignored with no request
     * and no event. Success posts a FeedDeleteEvent that carries the popo object rather than the
     * tweet.
     */
    private static void deletePopo(final Tweet tweet) {
        if (tweet.getPopo() != null) {
            CampusApplication.getInstance()
                    .getService(PoPoService.class)
                    .deletePoPo(tweet.getPopo().getPopoid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseBody>() {
                                   @Override
                                   public void call(ResponseBody response) {
                                       EventBus.getInstance().post(new FeedDeleteEvent(tweet.getPopo()));
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    LogUtils.logException(TAG, throwable);
                                }
                            });
        }
    }

    /**
     * Makes the same team-or-plain choice as deleteTweet, applied to the bbs post. A team post
     * uses deleteTeamPost with the team id and post id; any other post uses deletePost. Success
     * posts a PostsUpdateEvent with the post, and a null post sends nothing.
     */
    public static void deleteBbsPost(final Tweet tweet) {
        Posts bbs = tweet.getBbs();
        if (bbs != null) {
            Observable<ResponseBody> deleteApi;
            if (bbs.getTeam() != null) {
                deleteApi = CampusApplication.getInstance()
                        .getService(TeamService.class)
                        .deleteTeamPost(bbs.getTeam().getTeamid(), bbs.getPostid());
            } else {
                deleteApi = CampusApplication.getInstance()
                        .getService(PostService.class)
                        .deletePost(bbs.getPostid());
            }
            deleteApi.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseBody>() {
                                   @Override
                                   public void call(ResponseBody response) {
                                       EventBus.getInstance().post(new PostsUpdateEvent(tweet.getBbs()));
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    LogUtils.logException(TAG, throwable);
                                }
                            });
        }
    }
    /**
     * Returns true when the current user owns the item or holds IDENTITY_MANAGER in its team,
     * checking the tweet's team and then the bbs post's team. For example, someone else's tweet in
     * a team where the user is manager returns true. TextUtils.equals treats two nulls as equal.
     * getCurrentUser() must be non-null.
     */
    public static boolean isOwnTweet(Tweet tweet) {
        if (TextUtils.equals(tweet.getOwnerUid(), CampusApplication.getInstance().getCurrentUser().getUid())) {
            return true;
        }
        if (tweet.getTeam() != null && tweet.getTeam().getIdentity() == Team.IDENTITY_MANAGER) {
            return true;
        }
        if (tweet.getBbs() != null && tweet.getBbs().getTeam() != null && tweet.getBbs().getTeam().getIdentity() == Team.IDENTITY_MANAGER) {
            return true;
        }
        return false;
    }

    /**
     * Likes a tweet via thumbTweet, passing "1" as the second argument. Success is ignored, and
     * failures are logged and toasted while the Activity is still reachable.
     */
    public static void praiseTweetRemote(String tweetId, final WeakReference<Activity> activityRef) {
        CampusApplication.getInstance()
                .getService(TweetApi.class)
                .thumbTweet(tweetId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                               @Override
                               public void call(ResponseBody response) {
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.logException(TAG, throwable);

                                Pair<Long, String> p = ErrorParser.getErrorPair(throwable, "系统繁忙");
                                if (activityRef != null && activityRef.get() != null) {
                                    Toast.makeText(activityRef.get(), p.second, Toast.LENGTH_LONG).show();
                                }

                            }
                        });
    }

    /**
     * Undoes a like via cancelThumb with the same "1" argument. Error handling matches
     * praiseTweetRemote.
     */
    public static void cancelPraiseRemote(String tweetId, final WeakReference<Activity> activityRef) {
        CampusApplication.getInstance()
                .getService(TweetApi.class)
                .cancelThumb(tweetId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                               @Override
                               public void call(ResponseBody response) {
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.logException(TAG, throwable);

                                Pair<Long, String> p = ErrorParser.getErrorPair(throwable, "系统繁忙");
                                if (activityRef != null && activityRef.get() != null) {
                                    Toast.makeText(activityRef.get(), p.second, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
    }

    /**
     * Sends a shieldUgc request for the tweet id with a RecourceUGCBody built from "tweet".
     * Without an Activity reference, failures go only to Log.e and show nothing to the user.
     */
    public static void submitUgcTweet(String tweetId) {
        CampusApplication.getInstance()
                .getService(UgcApi.class)
                .shieldUgc(tweetId, new RecourceUGCBody("tweet"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                               @Override
                               public void call(ResponseBody response) {
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, "call() called with: throwable = [" + throwable + "]");
                            }
                        });
    }

    /**
     * Calls thumbPoPo with the popo id and user id. Success is ignored and failures are only
     * logged.
     */
    public static void sendPairRequest(String popoId, String uid){
        CampusApplication.getInstance()
                .getService(PoPoService.class)
                .thumbPoPo(popoId,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                               @Override
                               public void call(ResponseBody response) {
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.logException(TAG, throwable);
                            }
                        });
    }
}
