/*
 * Renders a mixed recommendation feed from Tweet objects. Type code 100 becomes a photo card built
 * from a PoPoFeed, and 300 becomes a forum card built from Posts. Any other code gets an empty
 * View. getItemViewType hands the tweet's own type to both switches, so creation and binding
 * always agree on the code. setmActivity supplies the inflater context and the Glide
 * RequestManager. Every card's dislike button removes the row locally and reports the tweet id
 * through DynamicAdapterHelper. Card taps and tag taps log a stat event, then open a detail or
 * list activity.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DynamicAdapterHelper;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.comm.utils.ViewFillUtils;
import com.tencent.PmdCampus.emoji.EmojiTextView;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.BbsListActivity;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.view.BBsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GuessLikeTweetAdapter extends RecyclerView.Adapter {

    private static final String TAG = "GuessLikeTweetAdapter";

    /**
     * The list starts empty, so getItemCount is zero before setmItems. setmItems replaces this
     * reference rather than copying the list.
     */
    private List<Tweet> mItems = new ArrayList<>();

    private Activity mActivity;
    private RequestManager mRequestManager;

    private int item_bbs_layout = R.layout.item_guess_like_bbs,item_zipai_layout= R.layout.item_guess_like_zipai,item_unkonw_layout= R.layout.item_guess_like_unkonw;
    /**
     * The density is truncated to an int before the image sizes below are multiplied. For example,
     * 2.75 becomes 2.
     */
    private int density = (int) SystemUtils.getDensity(CampusApplication.getCampusApplicationContext());

    @Override
    public int getItemViewType(int position) {
       // The model's type code is passed through unchanged. Codes other than 100 and 300 reach the
       // default branch in onCreateViewHolder and no branch in onBindViewHolder.
       return  mItems.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 100:
                holder = new ZipaiViewHolder(LayoutInflater.from(mActivity).inflate(item_zipai_layout, parent, false));
                break;

            case 300:
                holder = new BbsViewHolder(LayoutInflater.from(mActivity).inflate(item_bbs_layout, parent, false));
                break;

            default:
                // Unknown types get a bare View with no children. The binding switch has no case
                // for them, so nothing is filled in.
                holder = new RecommentTweetViewHolder(new View(mActivity));
                break;

        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the data list at bind time, and the cast below depends on it
        // matching the holder that was created for this row.
        int type = getItemViewType(position);
        switch (type) {
            case 100:
               bindForPoPo((ZipaiViewHolder) holder,position);
                break;

            case 300:
                bindForBBs((BbsViewHolder) holder,position);
                break;

        }

    }


    private void bindForBBs(BbsViewHolder holder,int position) {
        Object object = mItems.get(position);
        // A type 300 tweet with no forum payload returns before any view is touched or any
        // listener is set.
        if (((Tweet) object).getBbs()==null) {
            return;
        }
        final  Posts posts = ((Tweet) object).getBbs();

        String desc = ((Tweet) object).getRecommenddesc();

        String thumb_url = posts.getFirstPic();
        // This requests a square thumbnail of 85 density units per side. At density 3 that is 255
        // x 255 px.
        String url = ImageUtils.getResizeUrl(thumb_url, 85 * density, 85 * density);
        ViewFillUtils.setAutoVisbleImageView(mRequestManager, holder.recommendBbsImg, url, false);
        ImageLoader.loadCircleImage(mRequestManager, posts.getOwnerHeader(), 0,
                holder.recommendBbsSenderHeader);
        holder.recommendBbsContent.setText(posts.getContentText());
        holder.recommendBbsSenderName.setText(posts.getOwnerName());
        // From API 24 (N), the Html.fromHtml overload with flags is used with compact mode. Older
        // releases only have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.recommendBbsThumbsDesc.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.recommendBbsThumbsDesc.setText(Html.fromHtml(desc));
        }

        // Tapping the whole card logs an event and opens the forum post by its id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatUtils.trackCustomEvent(mActivity, "GUESS_LIKE_TWEET_CLICK_TO_DETAIL");
                BBsDetailActivity.lanuchMe(mActivity, posts.getPostid());
            }
        });

        // Tapping the tag opens the forum list activity with argument 0 instead of the post
        // itself.
        holder.recommendTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatUtils.trackCustomEvent(mActivity, "GUESS_LIKE_TWEET_CLICK_BBS_TAG");
                BbsListActivity.launchMe(mActivity, 0);
            }
        });
        // The dislike button is wired last, by the helper shared with the photo card.
        bindForHeader(holder,position);
    }

    private void bindForHeader(final RecommentTweetViewHolder holder,int position){
        final Object object = mItems.get(position);
        // The position is stored as the view's tag and read back on click. After removeItem, the
        // range notification rebinds later rows, which rewrites their tags to the shifted
        // positions.
        holder.recommendDislike.setTag(position);
        holder.recommendDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The removed index comes from the tag, but the reported tweet id comes from the
                // object captured at bind time.
                removeItem((Integer)view.getTag());
                DynamicAdapterHelper.unLikeTweet(((Tweet) object).getTweetid());
            }
        });
    }

    private void bindForPoPo(ZipaiViewHolder holder,int position) {
        Object object = mItems.get(position);
        if (((Tweet) object).getPopo() == null) {
            return;
        }
        final  PoPoFeed poPoFeed = ((Tweet) object).getPopo();

        String desc = ((Tweet) object).getRecommenddesc();

        String thumb_url = poPoFeed.getFirstPic();
        // This requests a 237 x 147 density-unit image. At density 3 that is 711 x 441 px.
        String url = ImageUtils.getResizeUrl(thumb_url, 237 * density, 147 * density);
        ImageLoader.loadUpRoundImage(mRequestManager, url, 0 , holder.recommendZipaiImg);
        ImageLoader.loadCircleImage(mRequestManager, poPoFeed.getOwerHeader(), 0, holder.recommendZipaiSenderHeader);
        holder.recommendZipaiSenderName.setText(poPoFeed.getOwerName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.recommendZipaiThumbsDesc.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.recommendZipaiThumbsDesc.setText(Html.fromHtml(desc));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatUtils.trackCustomEvent(mActivity, "GUESS_LIKE_TWEET_CLICK_TO_DETAIL");
                PoPoDetailActivity.lunchMe(mActivity, poPoFeed.getPopoid(), false, false, null);
            }
        });

        // Tapping the tag opens the photo list activity with argument 1, where the forum card
        // passes 0.
        holder.recommendTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatUtils.trackCustomEvent(mActivity, "GUESS_LIKE_TWEET_CLICK_POPO_TAG");
                PopoListActivity.launchMe(mActivity, 1);
            }
        });
        bindForHeader(holder,position);
    }


    @Override
    public int getItemCount() {
        return mItems.size() ;
    }

    public void setmItems(List<Tweet> list) {
       mItems = list;
    }

    /**
     * This drops the row and then rebinds every row after it, so their positions and dislike tags
     * move down by one. For example, with 5 items, removing index 2 leaves 4 and refreshes indices
     * 2 and 3. Removing the last index leaves position equal to the new size, so no range change
     * is sent.
     */
    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
        //修复删除item后的角标
        if(position != mItems.size()) {
            notifyItemRangeChanged(position, mItems.size() - position);
        }
    }

    /**
     * Call this before any view holder is created. Both inflation and image loading use the
     * activity and RequestManager set here.
     */
    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
        mRequestManager = Glide.with(mActivity);
    }

    /**
     * This is the base holder for both card types. It only looks up the tag view, because each
     * subclass assigns recommendDislike from its own layout id.
     */
    protected class RecommentTweetViewHolder extends RecyclerView.ViewHolder {
        protected ImageView recommendDislike;
        protected TextView recommendTag;

        public RecommentTweetViewHolder(View itemView) {
            super(itemView);
            recommendTag = itemView.findViewById(R.id.recommend_bbs_tag);

        }
    }

    /**
     * Holder for type 100 photo cards. The fields are filled from the item_guess_like_zipai
     * layout.
     */
    private class ZipaiViewHolder extends RecommentTweetViewHolder {
        private RelativeLayout recommendZipaiContainer;
        private ImageView recommendZipaiImg ;
        private TextView recommendZipaiImgNum;

        private ImageView recommendZipaiSenderHeader ;
        private TextView recommendZipaiSenderName ,recommendZipaiThumbsDesc ;

        public ZipaiViewHolder(View itemView) {
            super(itemView);
            recommendZipaiContainer = itemView.findViewById(R.id.recommend_zipai_container);
            recommendZipaiImg = itemView.findViewById(R.id.recommend_zipai_img);
            recommendZipaiImgNum = itemView.findViewById(R.id.recommend_zipai_image_num);
            // This fills the inherited dislike field, which bindForHeader reads.
            recommendDislike =  itemView.findViewById(R.id.recommend_zipai_dislike);

            recommendZipaiSenderHeader = itemView.findViewById(R.id.recommend_zipai_sender_header);
            recommendZipaiSenderName = itemView.findViewById(R.id.recommend_zipai_sender_name);
            recommendZipaiThumbsDesc = itemView.findViewById(R.id.recommend_zipai_thumbs_desc);

        }
    }

    /**
     * Holder for type 300 forum cards. The post text goes into an EmojiTextView.
     */
    private class BbsViewHolder extends RecommentTweetViewHolder{
        private RelativeLayout recommendBbsContainer;
        private ImageView recommendBbsImg;
        private EmojiTextView recommendBbsContent;

        private ImageView recommendBbsSenderHeader ;
        private TextView recommendBbsSenderName,recommendBbsThumbsDesc ;

        public BbsViewHolder(View itemView) {
            super(itemView);
            recommendBbsContainer = itemView.findViewById(R.id.recommend_bbs_container);
            recommendBbsImg = itemView.findViewById(R.id.recommend_bbs_img);
            recommendBbsContent = itemView.findViewById(R.id.recommend_bbs_content);

            recommendBbsSenderHeader = itemView.findViewById(R.id.recommend_bbs_sender_header);
            recommendBbsSenderName = itemView.findViewById(R.id.recommend_bbs_sender_name);
            recommendBbsThumbsDesc = itemView.findViewById(R.id.recommend_bbs_thumbs_desc);

            recommendDislike =  itemView.findViewById(R.id.recommend_bbs_dislike);
        }
    }


}
