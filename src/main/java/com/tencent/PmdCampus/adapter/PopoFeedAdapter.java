/*
 * Shows feed thumbnails in a RecyclerView while keeping two lists: feeds here holds every feed,
 * type 0 included, and the superclass list holds only the displayed ones, reached through get,
 * indexOf, add, remove and clear. Add operations write to both lists, while indexOfFeed and the
 * click handler work on the full list, and row updates map back through the displayed list. A tap
 * opens PopoListActivity with the full list, the tapped feed's index in it and the value stored by
 * setPosition, using the activity from attachActivity.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.ReplyTextEvent;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.PoPInsImageView;
import com.tencent.PmdCampus.comm.widget.WhiteAverageView;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.PopoButtonView;
import com.tencent.PmdCampus.view.PopoListActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class PopoFeedAdapter extends FeedPresenter {
    private Context context;

    private LayoutInflater inflater;

    /**
     * Static, so every instance shares it and the latest constructor sets it: a third of the
     * display width, for example 360 on a 1080-pixel-wide screen, used as the square crop size.
     */
    private static int imageSize;
    private List<PoPoFeed> feeds = new ArrayList<>();
    private BaseActivity activity;
    private FeedClickListener feedClickListener;

    private Fragment fragment;
    private int sourceType;

    public PopoFeedAdapter(Context context,Fragment fragment){
        super(context);
        this.context = context;
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        imageSize = DeviceUtils.getDisplayWidth(this.context) / 3;

        // Empties Glide's memory cache each time an adapter is created.
        Glide.get(CampusApplication.getAppContext()).clearMemory();
    }

    private List<PoPoFeed> getFeedList(){
        return feeds;
    }

    public PopoFeedViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PopoFeedViewHolder(inflater.inflate(R.layout.item_popo,parent,false));
    }

    /**
     * Copies my score, average, score users and their count from the second feed into the first
     * and returns the first; if either is null it returns the second unchanged, which may be null.
     */
    public PoPoFeed mergeFeed(PoPoFeed feedLthan, PoPoFeed feedGthan){    //copies the score fields of the second feed into the first
        if(feedLthan != null && feedGthan != null){
            feedLthan.setMyscore(feedGthan.getMyscore());
            feedLthan.setAverage(feedGthan.getAverage());
            feedLthan.setScoreusers(feedGthan.getScoreusers());
            feedLthan.setScoreusernum(feedGthan.getScoreusernum());
            return feedLthan;
        }
        return feedGthan;
    }

    @Override
    public List<PoPoFeed> getFeeds() {
        return getCopy();
    }

    @Override
    public void setPosition(int position) {
        sourceType = position;
    }

    @Override
    public void handleBusEvent(ReplyTextEvent message) {

    }

    @Override
    public void attachActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addComment2(Comment comment) {

    }

    @Override
    public void bindFeed(PoPoFeed data) {

        // With a non-empty full list the new feed goes in at index 1, after the first stored feed;
        // with an empty or null one the list is replaced by a LinkedList holding only it. The
        // displayed list always gets it at index 0.
        if (feeds != null && feeds.size() >= 1) {
            feeds.add(1,data);
        }else {
            feeds = new LinkedList<>();
            feeds.add(data);
        }
        super.add(0, data);

        // Posted to the main looper so this can be called from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showUser(User user) {

    }

    @Override
    public void setKeyword(String keyword) {

    }

    @Override
    public void setFeeds(List<PoPoFeed> feeds) {
        // clear also replaces the full list with a new empty ArrayList, so no entries survive from
        // before.
        clear();
        addAll(feeds);
    }


    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void addAll(Collection collection) {
        // Other collection types are ignored, so neither list changes for them.
        if(collection instanceof ArrayList<?> || collection instanceof LinkedList<?>){
            List<PoPoFeed> popoFeeds = (List<PoPoFeed>) collection;
            // all feeds are kept here, only those with type other than 0 are displayed
            feeds.addAll(popoFeeds);
            // Runs backward so a removal does not shift entries not yet visited. Type-0 feeds are
            // removed from the caller's list itself: for A type 1, B type 0, C type 2, the full
            // list gets A, B, C while the caller's list and the displayed list end up with A, C.
            for(int i = popoFeeds.size() - 1; i >= 0; i--){
                PoPoFeed popoFeed = popoFeeds.get(i);
                if(popoFeed.getType() == 0){
                    popoFeeds.remove(i);
                }
            }
            super.addAll(popoFeeds);
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int indexOfFeed(PoPoFeed data) {
        // Returns an index into the full list, which includes hidden type-0 feeds, so it can
        // differ from the adapter position.
        for (int i = 0; i < feeds.size(); i++) {

            // A uniqid match copies popoid and ctime from data into the stored feed; otherwise a
            // popoid match merges the score fields through mergeFeed. Both checks run per entry,
            // so an earlier entry matched by popoid wins over a later uniqid match.
            if (!TextUtils.isEmpty(feeds.get(i).getUniqid()) && feeds.get(i).getUniqid().equals(data.getUniqid())) {
                feeds.get(i).setPopoid(data.getPopoid());
                feeds.get(i).setCtime(data.getCtime());
                return i;
            }
            if (!TextUtils.isEmpty(feeds.get(i).getPopoid()) && feeds.get(i).getPopoid().equals(data.getPopoid())){
                feeds.set(i, mergeFeed(feeds.get(i), data));
                return i;
            }
        }
        return -1;
    }

    @Override
    public void addFeeds(List<PoPoFeed> feeds) {
        addAll(feeds);
    }

    @Override
    public void likeFeed(PoPoFeed data) {
        // Removes the first feed with the same popoid from the full list and, if it is shown, from
        // the displayed list too.
        for(int i = 0; i < feeds.size(); i++){

            if(feeds.get(i).getPopoid() != null && feeds.get(i).getPopoid().equals(data.getPopoid())){
                PoPoFeed removed = feeds.remove(i);
                int shown = indexOf(removed);
                if (shown != -1) {
                    super.remove(shown);
                }

                break;
            }
        }
    }

    @Override
    public void clear() {
        super.clear();
        feeds = new ArrayList<>();
    }

    @Override
    public void deleteFeed(PoPoFeed data) {

        for(int i = 0; i < feeds.size(); i++){
            // TextUtils.equals treats two null popoids as equal, so data without a popoid matches
            // the first stored feed that also has none.
            if(TextUtils.equals(data.getPopoid(), feeds.get(i).getPopoid())){
                PoPoFeed popoFeed = feeds.get(i);
                popoFeed.setMythumb(data.getMythumb());
                popoFeed.setLovenum(data.getLovenum());
                popoFeed.setLikenum(data.getLikenum());
                popoFeed.setPassnum(data.getPassnum());
                popoFeed.setLoveusers(data.getLoveusers());
                // The adapter position is the index among the shown feeds (type-0 feeds are kept
                // but not shown) plus the 3 rows ahead of them (refresh header and two headers).
                int shown = indexOf(popoFeed);
                if (shown != -1) {
                    // Example: a feed at index 2 among the shown ones refreshes adapter position
                    // 5.
                    notifyItemChanged(shown + 3);
                }
                break;
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopoFeedViewHolder holderFeed = ((PopoFeedViewHolder)holder);
        PoPoFeed popoFeed = get(position);
        // A missing feed or one without uniqid gets CENTER_INSIDE; the others are cropped to fill.
        if(popoFeed == null || TextUtils.isEmpty(popoFeed.getUniqid()))
            holderFeed.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        else {
            holderFeed.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holderFeed.bind(popoFeed);
        int lovenum = get(position).getLovenum();
        if (lovenum > 0) {
            holderFeed.thumbsLayout.setVisibility(View.VISIBLE);
            holderFeed.thumbsText.setText(PopoButtonView.formatCount(lovenum));
        }else {
            holderFeed.thumbsLayout.setVisibility(View.GONE);
        }
        holderFeed.root.setTag(popoFeed);
        holderFeed.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up in the full list, not the displayed one, because the
                // activity receives the full list; it is -1 when the tagged feed is no longer
                // there.
                int position = getFeedList().indexOf((PoPoFeed) v.getTag());
                // activity is null until attachActivity has been called.
                PopoListActivity.launchMe(activity,getFeedList(),position,sourceType);
                if(feedClickListener != null)
                    feedClickListener.onFeedClick();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public interface FeedClickListener{
        void onFeedClick();
    }

    public class PopoFeedViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout root;

        PoPInsImageView image;

        WhiteAverageView scoreView;

        RelativeLayout scoreLayout;

        RelativeLayout thumbsLayout;

        TextView thumbsText;

        private com.bumptech.glide.RequestManager glide ;

        PopoFeedViewHolder(View itemView){
            super(itemView);

            root = (RelativeLayout) itemView.findViewById(R.id.item_popo_rl_root);
            image = (PoPInsImageView) itemView.findViewById(R.id.iv_popo_img);
            scoreView = (WhiteAverageView) itemView.findViewById(R.id.av_score);
            scoreLayout = (RelativeLayout) itemView.findViewById(R.id.rl_score);
            thumbsLayout = (RelativeLayout) itemView.findViewById(R.id.rl_thumers);
            thumbsText = (TextView) itemView.findViewById(R.id.tv_thumers);

            // Requests are tied to the fragment passed to the adapter's constructor.
            glide = Glide.with(fragment);
        }

        private void bindFeed(PoPoFeed feed) {

            // Cancels any load still pending for this recycled view before the new one starts.
            Glide.clear(image);
            root.setVisibility(View.VISIBLE);

            // Only the feed's first picture is shown, cropped to an imageSize square.
            GlideUtils.loadImageNoAnimate(glide,
                    ImageUrlUtils.toCropUrl(feed.getContent().getPics().get(0), imageSize, imageSize),0,image);

            if (feed.getAverage() == 0){
                scoreLayout.setVisibility(View.GONE);
                scoreView.setVisibility(View.GONE);
            }else {
                scoreLayout.setVisibility(View.GONE);
                scoreView.setVisibility(View.GONE);
                scoreView.setScore(feed.getAverage());
            }
        }

        public void bind(PoPoFeed feed) {
            bindFeed(feed);
        }
    }
}
