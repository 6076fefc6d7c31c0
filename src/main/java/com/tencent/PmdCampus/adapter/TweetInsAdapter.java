/*
 * Shows the first-picture thumbnails of at most three tweets in a RecyclerView. Each image is
 * sized to a third of the screen width, and a photo-count badge appears when a tweet has several
 * pictures. The tweets come from the BaseAdapter superclass through get(). Tapping an image opens
 * TweetListActivity at that position and records a stats event.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.TweetListActivity;

public class TweetInsAdapter extends BaseAdapter<Tweet> {
    private Activity mActivity;
    /**
     * The square thumbnail edge in pixels, fixed when the adapter is built.
     */
    private int IMAGE_WIDTH;
    private RequestManager mRequestManager;

    public class ViewHolder extends BaseViewHolder<Tweet> {
        ImageView mImgTweet;
        LinearLayout mLlPhotoNum;
        TextView mTvPhotoNum;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mImgTweet = (ImageView) itemView.findViewById(R.id.img_tweet_ins);
            this.mLlPhotoNum = (LinearLayout) itemView.findViewById(R.id.ll_photo_num);
            this.mTvPhotoNum = (TextView) itemView.findViewById(R.id.tv_photo_num);
        }

        public void bindData(Tweet data) {
            // The badge appears only for more than one picture; for example, four pictures show
            // "4". One picture or none hides it.
            if (data.getContentPics().size() > 1) {
                this.mLlPhotoNum.setVisibility(View.VISIBLE);
                this.mTvPhotoNum.setText(String.valueOf(data.getContentPics().size()));
                return;
            }
            this.mLlPhotoNum.setVisibility(View.GONE);
        }
    }

    public TweetInsAdapter(Activity activity) {
        super(activity);
        this.mActivity = activity;
        this.mRequestManager = Glide.with(activity);
        // three images per screen row
        this.IMAGE_WIDTH = SystemUtils.getScreenWidth(activity) / 3;
    }

    // shows at most three tweets
    public int getItemCount() {
        // A null list gives 0, two tweets give 2, and seven tweets give 3.
        int i = 3;
        if (get() == null) {
            return 0;
        }
        if (get().size() <= 3) {
            i = get().size();
        }
        return i;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mvh = (ViewHolder) holder;
        mvh.bindData(get(position));
        // Loads a resized copy of the first picture. With no pictures, Glide.clear cancels any
        // pending load and drops an image left from the holder's previous tweet.
        if (get().get(position).getContentPics().size() != 0) {
            ImageLoader.loadImage(this.mRequestManager, ImageUtils.getResizeUrl(get().get(position).getContentPics().get(0), this.IMAGE_WIDTH, this.IMAGE_WIDTH), 0, mvh.mImgTweet);
        } else {
            Glide.clear(mvh.mImgTweet);
        }
        mvh.mImgTweet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the row position is passed to TweetListActivity.
                TweetListActivity.launchMe(TweetInsAdapter.this.mActivity, position);
                StatUtils.trackCustomEvent(TweetInsAdapter.this.mActivity, "FIND_SCHOOL_MATES_CLICK_PHOTO_INOT_LIST");
            }
        });
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.mActivity).inflate(R.layout.item_tweet_ins_layout, parent, false));
    }
}
