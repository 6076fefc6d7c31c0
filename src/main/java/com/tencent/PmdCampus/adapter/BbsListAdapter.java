package com.tencent.PmdCampus.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.CountFormatter;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.PostDraftStore;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.emoji.EmojiManager;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.presenter.im.TopicManager;
import com.tencent.PmdCampus.view.BBsDetailActivity;
import com.tencent.PmdCampus.view.WebActivity;
import com.tencent.PmdCampus.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Owns the posts list once it is set or added to. Rows are bound with posts.get(position), while
 * change notifications are sent at headerCount + index.
 */
public class BbsListAdapter extends RecyclerView.Adapter<BaseViewHolder<Posts>> {

    private Context context;
    private List<Posts> posts;
    private final BaseFragment fragment;
    private final int mode;
    private PostActionListener listener;
    private String source;
    /**
     * Offset added to a list index when notifying rows. It defaults to 1, so the post at list
     * index 0 is notified as row 1.
     */
    private int headerCount = 1;
    /**
     * Set only in the constructors, and true only for mode 3. A row shows its red dot only when
     * this is true and TopicManager has a count above zero for the post.
     */
    private boolean showRedPoint;
    private boolean showClose;
    /**
     * Shared by every row and reads the Posts set as the view's tag in onBindViewHolder. The
     * checks run in a fixed order: the scroll-to-top sentinel, then banner links, then the post
     * detail screen.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null && tag instanceof Posts) {
                String linkUrl;
                String id;
                boolean isBanner;
                linkUrl = ((Posts) tag).getLinkurl();
                id = ((Posts) tag).getPostid();
                // Only banner rows set the tag1 marker, so other row types never take the link
                // branch.
                isBanner = "banner".equals(v.getTag(R.id.tag1));
                // The sentinel row scrolls the host fragment back to the top. It does nothing when
                // the adapter was built from a plain Context, because fragment is then null.
                if ("POST_LAST_POSITION".equals(id)) {
                    if (fragment != null) {
                        fragment.scrollToTop(true);
                    }
                } else if (isBanner && ((Posts) tag).getType() != 5000 && !TextUtils.isEmpty(linkUrl)) {
                    openUrl(linkUrl);
                } else if (id != null) {
                    openPost(id);
                }
            }
        }
    };

    /**
     * Takes its context from the fragment, so the fragment must already be attached, or
     * getContext() can return null.
     */
    public BbsListAdapter(BaseFragment fragment, int mode) {
        this.context = fragment.getContext();
        this.fragment = fragment;
        this.mode = mode;
        showRedPoint = mode == 3;
    }


    /**
     * No fragment is kept, so tapping the POST_LAST_POSITION sentinel does nothing here.
     */
    public BbsListAdapter(Context context, int mode) {
        this.context = context;
        this.fragment = null;
        this.mode = mode;
        showRedPoint = mode == 3;
    }

    public List<Posts> getPosts() {
        return posts;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /**
     * Static form of the open path used by openPost, for callers without an adapter. It does not
     * mark the post as read or refresh any row.
     */
    public static void openDetail(Context context, String id) {
        BBsDetailActivity.lanuchMe(context, id);
        StatHelper.trackCustomEvent(context, "BBS_LIST_CLICK_TO_DETAIL");
        TopicManager.getInstance(context).removeKey(id);
    }

    public static void openLink(Context context, String url) {


        if (URLUtil.isNetworkUrl(url)) {
            WebActivity.launchMe(context, new WebActivity.WebParam(url));
        } else if (url.startsWith("campus://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                LogUtils.logException("BbsListAdapter", ex);
            }
        }
    }

    /**
     * Opens the detail screen, clears the post's unread key and marks it read. It then rebinds the
     * first row with that id so its title switches to the read colour. For example, id found at
     * list index 2 with headerCount 1 calls notifyItemChanged(3).
     */
    private void openPost(String id) {
        BBsDetailActivity.lanuchMe(context, id);
        StatHelper.trackCustomEvent(context, "BBS_LIST_CLICK_TO_DETAIL");
        TopicManager.getInstance(context).removeKey(id);
        PostDraftStore.markRead(id);
        for (int i = 0; i < posts.size(); i++) {
            if (TextUtils.equals(id, posts.get(i).getPostid())) {
                notifyItemChanged(headerCount + i);
                break;

            }
        }

    }

    /**
     * A non-empty topic (the adapter's source) always wins. Otherwise it returns the trimmed first
     * default tag. It returns "" when the tags, the def list or its first entry are missing, which
     * makes bindPost hide the topic label.
     */
    private static String firstTag(Posts posts, String topic) {

        if (TextUtils.isEmpty(topic)) {
            if (posts.getTags() == null) {
                return "";
            }
            if (posts.getTags().getDef() == null) {
                return "";
            }
            if (posts.getTags().getDef().size() == 0) {
                return "";
            }
            String tag = posts.getTags().getDef().get(0);
            if (tag == null) {
                return "";
            }
            return tag.trim();
        }

        return topic;

    }

    /**
     * Same routing as openLink, using this adapter's context.
     */
    private void openUrl(String linkUrl) {
        if (URLUtil.isNetworkUrl(linkUrl)) {
            WebActivity.launchMe(context, new WebActivity.WebParam(linkUrl));
        } else if (linkUrl.startsWith("campus://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                LogUtils.logException("BbsListAdapter", ex);
            }
        }
    }

    /**
     * viewType is itself a layout id, so it is inflated directly. Every layout other than the
     * banner and three-image ones, including the last-position sentinel, gets a PostViewHolder.
     */
    @Override
    public BaseViewHolder<Posts> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.layout.item_layout_bbs_banner_15dp:
                return new BbsListAdapter.BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
            case R.layout.item_layout_bbs_news_3image:
                return new BbsListAdapter.ThreeImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);
            default:
                return new BbsListAdapter.PostViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType,
                        parent, false), viewType);
        }
    }

    /**
     * Branches on the same layout id used in onCreateViewHolder, so each cast matches the holder
     * type created for that view type.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder<Posts> holder, final int position) {
        if (getItemViewType(position) == R.layout.item_layout_bbs_banner_15dp) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bannerViewHolder.bind(posts.get(position));
            // Both tags are read by itemClickListener. The "banner" marker lets it send a tap to
            // openUrl instead of the detail screen.
            bannerViewHolder.itemView.setTag(posts.get(position));
            bannerViewHolder.itemView.setTag(R.id.tag1, "banner");
            bannerViewHolder.itemView.setOnClickListener(itemClickListener);
        } else if (getItemViewType(position) == R.layout.item_layout_bbs_news_3image) {
            final ThreeImageViewHolder threeImageViewHolder = (ThreeImageViewHolder) holder;
            // source must be set before bind, because bindPost passes it to firstTag as the topic
            // override.
            threeImageViewHolder.source = source;
            threeImageViewHolder.bind(posts.get(position));
            threeImageViewHolder.rootView.setTag(posts.get(position));
            threeImageViewHolder.rootView.setOnClickListener(itemClickListener);
            if (threeImageViewHolder.redPointView != null) {
                // The post counts as new when TopicManager holds a count above zero for its id.
                boolean isNew = TopicManager.getInstance(context).getCount(posts.get(position).getPostid()) > 0;
                threeImageViewHolder.redPointView.setVisibility(showRedPoint && isNew ? View.VISIBLE : View.GONE);
            }
            if (threeImageViewHolder.closeView != null) {
                if (showClose) {
                    threeImageViewHolder.closeView.setVisibility(View.VISIBLE);
                    // The listener reads getAdapterPosition at click time rather than capturing
                    // position. -1 means the holder is no longer bound to a row, and such clicks
                    // are dropped.
                    threeImageViewHolder.closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = threeImageViewHolder.getAdapterPosition();
                            if (listener != null && index != -1) {
                                listener.closeItem(BbsListAdapter.this, index);

                            }
                        }
                    });

                } else {
                    threeImageViewHolder.closeView.setVisibility(View.GONE);
                }

            }

            if (threeImageViewHolder.topicView != null) {
                threeImageViewHolder.topicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = threeImageViewHolder.getAdapterPosition();
                        if (listener != null && index != -1) {
                            // The tag holds the topic text that bindPost stored, without the
                            // surrounding # marks. A hidden topic view keeps no new tag.
                            Object tag = threeImageViewHolder.topicView.getTag();
                            if (tag instanceof String) {
                                listener.clickTopic((String) tag);
                            }

                        }
                    }
                });
            }
        } else {
            final PostViewHolder postViewHolder = (PostViewHolder) holder;

            postViewHolder.source = source;
            postViewHolder.bind(posts.get(position));
            postViewHolder.rootView.setTag(posts.get(position));
            postViewHolder.rootView.setOnClickListener(itemClickListener);
            if (postViewHolder.redPointView != null) {
                boolean isNew = TopicManager.getInstance(context).getCount(posts.get(position).getPostid()) > 0;
                postViewHolder.redPointView.setVisibility(showRedPoint && isNew ? View.VISIBLE : View.GONE);
            }
            // When showClose is true this branch only attaches the listener. The view keeps the
            // visibility it has in the layout or from an earlier bind.
            if (postViewHolder.closeView != null) {
                if (showClose) {
                    postViewHolder.closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = postViewHolder.getAdapterPosition();
                            if (listener != null && index != -1) {
                                listener.closeItem(BbsListAdapter.this, index);

                            }
                        }
                    });

                } else {
                    postViewHolder.closeView.setVisibility(View.GONE);
                }

            }
            if (postViewHolder.topicView != null) {
                postViewHolder.topicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = postViewHolder.getAdapterPosition();
                        if (listener != null && index != -1) {
                            Object tag = postViewHolder.topicView.getTag();
                            if (tag instanceof String) {
                                listener.clickTopic((String) tag);
                            }

                        }
                    }
                });
            }

            // Only in the one-line recommend layout does the last recommended row show a divider.
            // For example, with three posts of sflag 10 at positions 0 to 2, countRecommended() is
            // 3 and only position 2 shows it.
            if (getItemViewType(position) == R.layout.item_layout_recommend_one_line && postViewHolder.dividerView != null) {
                if (position == countRecommended() - 1) {
                    postViewHolder.dividerView.setVisibility(View.VISIBLE);
                } else {
                    postViewHolder.dividerView.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Partial rebind. "uv" refreshes the two counters and the read colour of the content text.
     * "new_replay" refreshes only the red dot. Banner holders, and any other payload, fall back to
     * a full bind.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<Posts> holder, int position, List<Object> payloads) {
        if (!(holder instanceof PostViewHolder)) {
            super.onBindViewHolder(holder, position, payloads);
        } else if (payloads.contains("uv")) {
            PostViewHolder postViewHolder = (PostViewHolder) holder;
            Posts item = posts.get(position);
             // Each view is null-checked because the lookup returns null in layouts that lack that
             // id.
             if (postViewHolder.readCountView != null) {
                 postViewHolder.readCountView.setText(CountFormatter.formatCount(item.getThumbnum
                         ()));
             }
             if (postViewHolder.commentCountView != null) {
                 postViewHolder.commentCountView.setText(CountFormatter.formatCount(item
                         .getCommentnum()));
             }
             if (postViewHolder.contentView != null) {
                 boolean isRead = PostDraftStore.isRead(item.getPostid());
                 postViewHolder.contentView.setTextColor(ContextCompat.getColor(context, isRead ? R.color
                         .h2 : R.color.h1));
             }
         } else if (payloads.contains("new_replay")) {
             PostViewHolder postViewHolder = (PostViewHolder) holder;
             if (postViewHolder.redPointView != null) {
                 boolean isNew = TopicManager.getInstance(context).getCount(posts.get(position)
                                                                                 .getPostid()) > 0;
                 postViewHolder.redPointView.setVisibility(showRedPoint && isNew ? View.VISIBLE :
                         View.GONE);
             }
         } else {
             super.onBindViewHolder(holder, position, payloads);
         }
    }


    public void setListener(PostActionListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the first post that is the same object or has an equal postid, then stops. Two posts
     * with null ids also match through TextUtils.equals.
     */
    public void removePost(Posts posts1) {
        if (posts != null) {
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i) == posts1 || TextUtils.equals(posts.get(i).getPostid(), posts1
                        .getPostid())) {
                    posts.remove(i);
                    notifyItemRemoved(headerCount + i);
                    break;
                }
            }
        }
    }

    /**
     * Replaces the first entry that has the same postid but is a different object, then optionally
     * moves it. destIndex is an index in the list after removal. For example, from 4 to destIndex
     * 0 with headerCount 1 calls notifyItemMoved(5, 1). When posts1 is already the stored object,
     * nothing changes or moves.
     */
    public void updatePost(Posts posts1, int destIndex) {
        if (posts != null) {
            int from = -1;
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i) != posts1 && TextUtils.equals(posts.get(i).getPostid(), posts1
                        .getPostid())) {
                    posts.set(i, posts1);
                    from = i;
                    notifyItemChanged(headerCount + i);
                    break;
                }
            }
            if (destIndex != -1 && from != -1) {
                Posts remove = posts.remove(from);
                posts.add(destIndex, remove);
                notifyItemMoved(headerCount + from, headerCount + destIndex);
            }
        }
    }

    /**
     * Copies the comment, thumb and pageview counts into the stored object instead of replacing
     * it, so the row keeps its identity. It then sends payloadType, so a "uv" payload rebinds only
     * the counters.
     */
    public void updateCounts(final Posts posts1, String payloadType) {
        if (posts != null) {
            for (int i = 0; i < posts.size(); i++) {
                Posts posts2 = posts.get(i);
                if (TextUtils.equals(posts2.getPostid(), posts1.getPostid())) {
                    posts2.setCommentnum(posts1.getCommentnum());
                    posts2.setThumbnum(posts1.getThumbnum());
                    posts2.setPageview(posts1.getPageview());
                    notifyItemChanged(headerCount + i, payloadType);
                    return;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return posts == null ? 0 : posts.size();
    }

    /**
     * The order of checks decides the layout. The sentinel comes first. Then an sflag-10 post in
     * mode 7 is a one-line recommend. Then a post with pictures and is_top 1 is a banner, even
     * with three or more pictures. Three or more pictures give the three-image layout, one or two
     * give the image layout, and none give text. posts must be non-null whenever the count is
     * above zero.
     */
    @Override
    public int getItemViewType(int position) {
        Posts posts1 = posts.get(position);
        if (posts1 == Posts.POST_LAST_POSITION || "POST_LAST_POSITION".equals(posts1.getPostid())) {
            return R.layout.item_layout_bbs_last_pos;
        }
        if ((posts1.getSflag() == 10) && mode == 7) {
            return R.layout.item_layout_recommend_one_line;
        }
        if (!CollectionUtils.isEmpty(posts1.getContentPics())) {
            if (posts1.getIs_top() == 1) {
                return R.layout.item_layout_bbs_banner_15dp;
            }
            if (posts1.getContentPics().size() >= 3) {
                return R.layout.item_layout_bbs_news_3image;
            }
            return R.layout.item_layout_recommend_image;
        } else {
            return R.layout.item_layout_recommend_text;
        }

    }


    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Notifies only the first row whose postid matches, with the given payload. It does nothing
     * when the id is absent or posts is null.
     */
    public void notifyPostChanged(String postid, String payloadType) {
        if (posts != null) {
            for (int i = 0; i < posts.size(); i++) {
                if (TextUtils.equals(posts.get(i).getPostid(), postid)) {
                    notifyItemChanged(headerCount + i, payloadType);
                    return;
                }
            }
        }
    }


    /**
     * Keeps the caller's list object itself, so later add and remove calls here also change that
     * list. It sends no change notification.
     */
    public void setPosts(List<Posts> posts) {
        this.posts = posts;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    /**
     * Empties the list in place and sends no notification, so the caller must notify the adapter.
     */
    public void clearPosts() {
        if (posts != null) {
            posts.clear();
        }
    }

    /**
     * position is a list index without the headerCount offset. No notification is sent.
     */
    public void removeAt(int position) {
        if (posts != null) {
            posts.remove(position);
        }
    }

    /**
     * newPosts must not be null, since addAll throws on a null collection. The backing list is
     * created lazily so items can be added before setPosts.
     */
    public void addPosts(List<Posts> newPosts) {
        if (posts == null) {
            posts = new ArrayList<>();
        }
        posts.addAll(newPosts);
    }


    /**
     * position must be between 0 and the current size, or addAll throws.
     */
    public void addPostsAt(int position, List<Posts> newPosts) {
        if (posts == null) {
            posts = new ArrayList<>();
        }
        posts.addAll(position, newPosts);
    }

    /**
     * Counts posts with sflag 10 across the whole list, whatever the mode. onBindViewHolder uses
     * the count to place the divider after the last recommended row.
     */
    public int countRecommended() {
        int res = 0;
        if (posts != null) {
            for (Posts posts1 : posts) {
                if (posts1.getSflag() == 10) {
                    res++;
                }
            }
        }
        return res;
    }

    /**
     * Callbacks for the per-row close button and topic label. closeItem receives the adapter
     * position of the holder at click time.
     */
    public interface PostActionListener {
        void closeItem(BbsListAdapter adapter, int position);

        void clickTopic(String topic);
    }

    private static class BannerViewHolder extends BaseViewHolder<Posts> {
        TextView titleView;
        ImageView picView;
        private com.bumptech.glide.RequestManager glide;

        public BannerViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_bbs_content);
            picView = (ImageView) itemView.findViewById(R.id.img_bbs_pics);
            glide = Glide.with(context);
        }


        /**
         * The banner spans the display width minus 30 dp at a 125:375 (1:3) ratio. For example, a
         * 1080 px display at density 3 gives a width of 990 and a height of 330. It only works
         * when the parent is a FrameLayout, because of the cast.
         */
        private void resizePic() {
            float displayWidth = DeviceUtils.getDisplayWidth(context) -30* DeviceUtils.getDensity(context);
            float pic_height = displayWidth * 125 / 375;

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) picView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (int) (displayWidth);
                layoutParams.height = (int) (pic_height);
                picView.setLayoutParams(layoutParams);
            }

        }

        void bindItem(Posts posts) {
            if (posts.getTitle2() != null) {
                SpannableStringBuilder builder = EmojiManager.getInstance(context).buildEmojiText(context, posts.getTitle2(), 16);
                titleView.setText(builder);
            } else {
                titleView.setText(null);
            }

            resizePic();
            // The 750×250 crop keeps the same 3:1 ratio as the resized view. A banner always has
            // at least one picture, because getItemViewType picks this layout only for a non-empty
            // picture list.
            String crop = ImageUrlUtils.toCropUrl(posts.getContentPics().get(0), 750, 250);
            GlideUtils.loadImageNoAnimate(glide, crop, 0, picView);
        }

        public void bind(Posts posts) {
            bindItem(posts);
        }
    }

    /**
     * Serves several layouts, so any view field may be null when that layout lacks the id.
     * viewType is kept so computeWidth can tell the image layout apart.
     */
    public static class PostViewHolder extends BaseViewHolder<Posts> {
        final int viewType;
        final Context context2;
        final View rootView;
        final TextView contentView;
        final ImageView picView;
        final TextView titleView;
        final RoundImageView headerView;
        final TextView nameView;
        final TextView readCountView;
        final TextView commentCountView;
        final TextView descView;
        final TextView redPointView;
        String source;
        final TextView closeView;
        final TextView topicView;
        final com.bumptech.glide.RequestManager glide;
        final View dividerView;

        public PostViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            context2 = itemView.getContext();
            glide = Glide.with(itemView.getContext());
            rootView = itemView.findViewById(R.id.ll_bbs_item_root);
            titleView = (TextView) itemView.findViewById(R.id.tv_bbs_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_bbs_content);
            picView = (ImageView) itemView.findViewById(R.id.img_bbs_pics);
            headerView = (RoundImageView) itemView.findViewById(R.id.img_bbs_creater_header);
            nameView = (TextView) itemView.findViewById(R.id.tv_creater_name);
            readCountView = (TextView) itemView.findViewById(R.id.tv_bbs_read);
            commentCountView = (TextView) itemView.findViewById(R.id.tv_bbs_comment);
            redPointView = (TextView) itemView.findViewById(R.id.tv_red_point);
            descView = null;
            closeView = (TextView) itemView.findViewById(R.id.tv_bbs_close);
            topicView = (TextView) itemView.findViewById(R.id.tv_bbs_topic);
            dividerView = itemView.findViewById(R.id.divider);
        }

        /**
         * Gives the width used to count title lines. The image layout subtracts 156 dp to leave
         * room for the thumbnail, and the others subtract 30 dp. For example, at 1080 px and
         * density 3 the image layout gives 1080 - 468 = 612.
         */
        int computeWidth() {
            if (viewType == R.layout.item_layout_recommend_image) {
                return (int) (DeviceUtils.getDisplayWidth(context2) - DeviceUtils.getDensity
                        (context2) * 156);
            } else {
                return (int) (DeviceUtils.getDisplayWidth(context2) - DeviceUtils.getDensity
                        (context2) * 30);
            }
        }

        protected void bindPics(Posts posts) {
            if (picView == null || CollectionUtils.isEmpty(posts.getContentPics())) {//有些列表不显示图片
                return;
            }
            // The crop size is 111×92 dp converted to pixels.
            String viewUrl = ImageUrlUtils.toCropUrl(posts.getContentPics().get(0),
                    (int) (111.0F * DeviceUtils.getDensity(picView.getContext())), (int) (92.0F * DeviceUtils.getDensity(picView.getContext())));

            GlideUtils.loadImageNoAnimate(glide, viewUrl, 0, picView);
        }

        /**
         * Picks the title text first and measures how many lines it wraps to. It then decides
         * whether the content preview fits under it, and then binds counters, avatar, name, topic
         * and pictures.
         */
        void bindPost(Posts posts1) {


            boolean isRead = PostDraftStore.isRead(posts1.getPostid());
            boolean hasVote = !CollectionUtils.isEmpty(posts1.getVoteinfo());
            int lineCount = 1;
            boolean useCon = false;

            if (titleView != null) {
                String title = null;
                // A post with a vote uses the first vote's text, with a fixed prefix, as its
                // title.
                if (hasVote) {
                    title = "【投票】" + posts1.getVoteinfo().get(0).getVote();
                } else {
                    title = posts1.getTitle2();
                }

                // A blank or missing title makes the content text act as the title, with up to 3
                // lines, and the content view is hidden later.
                useCon = title == null || title.trim().isEmpty();

                if (useCon) {
                    title = posts1.getContentText2();
                    titleView.setMaxLines(3);
                } else {
                    titleView.setMaxLines(2);
                }
                if (title != null) {
                    title = title.trim();
                    // The leading "a" is only a placeholder character. The ImageSpan over range 0
                    // to 1 draws the essence icon in its place.
                    if (posts1.getNiceflag() > 0) {
                        SpannableStringBuilder builder = EmojiManager.getInstance(context2)
                                .buildEmojiText(context2, "a "
                                        + " " + title, 20);
                        builder.setSpan(new ImageSpan(context2, R.drawable.ic_essence), 0, 1, 0);
                        titleView.setText(builder);
                        titleView.setLineSpacing(0, 1);
                    } else {
                        SpannableStringBuilder builder = EmojiManager.getInstance(context2)
                                .buildEmojiText(context2, title, 20);
                        titleView.setText(builder);
                        titleView.setLineSpacing(12.0F, 1);
                    }

                    titleView.setTextColor(ContextCompat.getColor(context2, isRead ? R.color.n_H2 : R
                            .color.n_H1));

                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setText(null);
                    titleView.setVisibility(View.GONE);
                }
                // The count uses the width from computeWidth, so it only matches the real layout
                // when that width does. With three or more lines the title may take 3 lines and no
                // content is shown.
                lineCount = TextLineCounter.getLineCount2(titleView,computeWidth());
                if (lineCount >= 3) {
                    titleView.setMaxLines(3);
                }
            }

            if (contentView != null) {
                String content = posts1.getContentText2();

                // The content preview is hidden when it is empty, when it already serves as the
                // title, or when the title takes 3 or more lines. A 2-line title leaves room for 1
                // content line, and a 1-line title leaves room for 2.
                if (TextUtils.isEmpty(content) || useCon || lineCount >= 3) {
                    contentView.setText(null);
                    contentView.setVisibility(View.GONE);

                } else {

                    if (lineCount > 1) {
                        contentView.setMaxLines(1);
                    } else {
                        contentView.setMaxLines(2);
                    }
                    SpannableStringBuilder builder = EmojiManager.getInstance(context2)
                            .buildEmojiText(context2, content, 20);
                    contentView.setText(builder);
                    contentView.setLineSpacing(12.0F, 1);

                    contentView.setVisibility(View.VISIBLE);
                }
            }

            if (readCountView != null) {
                readCountView.setText(CountFormatter.formatCount(posts1.getThumbnum()));
            }
            if (commentCountView != null) {
                commentCountView.setText(CountFormatter.formatCount(posts1.getCommentnum()));
            }
            if (descView != null) {
                if (!TextUtils.isEmpty(posts1.getRcmddesc())) {
                    descView.setText(posts1.getRcmddesc());
                    descView.setTextColor(ContextCompat.getColor(context2, R.color.n_B));
                    descView.setVisibility(View.VISIBLE);

                } else {
                    descView.setText(null);
                    descView.setVisibility(View.GONE);
                }
            }
            if (headerView != null) {
                // A post of type 5000 hides the avatar, and the name view shows the post's source
                // instead of the creator.
                if (posts1.getType() == 5000) {
                    headerView.setVisibility(View.GONE);
                } else {

                    // Asks for an avatar no larger than the forty-dp pixel size, in both width and
                    // height.
                    int limitHeader = ImageUrlUtils.getFortyDpPx();
                    String newurl = ImageUrlUtils.toWidthHeightLimitedUrl(posts1.getOwnerHeader(),
                            limitHeader,
                            limitHeader);
                    headerView.setImageUrl(newurl);
                    headerView.setVisibility(View.VISIBLE);
                }
            }

            if (nameView != null) {
                if (posts1.getType() == 5000) {
                    nameView.setText(posts1.getSource());
                } else {
                    // When the creator is null, the name view keeps whatever text it had from an
                    // earlier bind.
                    if (posts1.getCreater() != null) {
                        nameView.setText(posts1.getCreater().getName());
                    }
                }
            }

            if (topicView != null) {
                // Passes the adapter's source as the topic override, so a list with a source shows
                // that same topic on every row.
                String topic = firstTag(posts1, source);
                if (TextUtils.isEmpty(topic)) {
                    topicView.setVisibility(View.GONE);

                } else {
                    topicView.setTag(topic);
                    topicView.setText("#" + topic + "#");
                    topicView.setVisibility(View.VISIBLE);


                }
            }


            bindPics(posts1);


        }

        /**
         * The sentinel row only sets the content view's text from title2, so its layout must
         * contain tv_bbs_content. The one-line recommend layout shows title2 or else the content
         * text, and skips bindPost.
         */
        public void bind(Posts posts) {
            if (posts == Posts.POST_LAST_POSITION || "POST_LAST_POSITION".equals(posts.getPostid())) {
                contentView.setText(posts.getTitle2());
            } else {

                if (getItemViewType() == R.layout.item_layout_recommend_one_line) {
                    if (!TextUtils.isEmpty(posts.getTitle2())) {
                        titleView.setText(posts.getTitle2());
                    } else if (!TextUtils.isEmpty(posts.getContentText2())) {
                        titleView.setText(posts.getContentText2());
                    } else {
                        titleView.setText(null);
                    }
                } else {
                    bindPost(posts);
                }
            }
        }

    }


    /**
     * Adds two more image slots and a picture-count badge to the general post holder. bindPics is
     * overridden so it fills up to three slots.
     */
    private static class ThreeImageViewHolder extends BbsListAdapter.PostViewHolder {
        final ImageView[] picViews = new ImageView[3];
        final TextView picCountView;

        ThreeImageViewHolder(View view, int viewType) {
            super(view, viewType);
            picViews[0] = (ImageView) view.findViewById(R.id.img_bbs_pics);
            picViews[1] = (ImageView) view.findViewById(R.id.img_bbs_pics2);
            picViews[2] = (ImageView) view.findViewById(R.id.img_bbs_pics3);
            picCountView = (TextView) view.findViewById(R.id.tv_pic_num);
        }

        /**
         * Splits the display width minus 30 dp and two 15 px gaps into three thumbnails at a
         * 111:92 ratio. The 15 is subtracted as plain pixels, with no density scaling. For
         * example, 1080 px at density 3 gives 960 / 3 = 320 wide and 320 × 92 / 111 ≈ 265 high.
         * The cast requires LinearLayout parents.
         */
        private void layoutPics() {
            int width = DeviceUtils.getDisplayWidth(context2);
            float density = DeviceUtils.getDensity(context2);
            float spacing = 15;
            float availableArea = (width - 30 * density) - spacing - spacing;
            float divide = availableArea / 3;
            float height = divide * 92 / 111;
            for (ImageView iv : picViews) {
                if (iv == null || iv.getLayoutParams() == null) {
                    continue;
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv
                        .getLayoutParams();
                layoutParams.width = (int) divide;
                layoutParams.height = (int) height;
                iv.setLayoutParams(layoutParams);
            }
        }

        @Override
        int computeWidth() {
            return (int) (DeviceUtils.getDisplayWidth(context2) - DeviceUtils.getDensity
                    (context2) * 30);
        }

        @Override
        protected void bindPics(Posts posts) {
            layoutPics();
            int h = (int) (111.0F * DeviceUtils.getDensity(picView.getContext
                    ()));
            int w = (int) (92.0F * DeviceUtils.getDensity(picView.getContext
                    ()));
            // Loads at most three pictures, one per slot. Slots beyond the list size keep their
            // earlier images.
            for (int i = 0; i < posts.getContentPics().size() && i < picViews.length; i++) {
                String viewUrl = ImageUrlUtils.toCropUrl(posts.getContentPics().get(i), h, w);
                GlideUtils.loadImageNoAnimate(glide, viewUrl, 0, picViews[i]);
            }
            // The badge appears only when the post reports more than three pictures, and it shows
            // the total count from getPicsnum.
            if (posts.getPicsnum() > 3) {
                picCountView.setText(String.format(Locale.CHINA, "%d", posts.getPicsnum()));
                picCountView.setVisibility(View.VISIBLE);
            } else {
                picCountView.setVisibility(View.GONE);
            }
        }
    }

}
