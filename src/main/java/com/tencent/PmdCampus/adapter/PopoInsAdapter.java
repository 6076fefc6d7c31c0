/*
 * Backs a grid of feed images with two lists: mOriginList holds every feed received, while the
 * superclass list, read through get and getCopy, holds only the feeds shown and leaves out those
 * of type 0. The adding, loading, updating and deleting methods keep the two lists in step,
 * matching feeds by popoid or uniqid. Binding fills each cell with a resized first picture and the
 * sum of love and like counts. A click looks the tapped feed up in the full list and opens
 * PopoListActivity with that list, the index found and the current sort type, using the activity
 * given to setActivity.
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
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.NewPoPoCommentEvent;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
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

public class PopoInsAdapter extends AbstractPoPoAdapter {

    /**
     * Offset from a shown-list index to an adapter position, used by updatePopoFeed.
     */
    public static final int HEADER_NUM = 3;
    /**
     * Static, so each new adapter overwrites it for every instance; set to one third of the screen
     * width and used as both sides of the requested image size.
     */
    private static int IMAGE_WIDTH;
    private BaseActivity mBaseActivity;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mLayoutInflater;
    /**
     * Full list of feeds, including the type 0 ones the superclass list leaves out; indexes
     * returned by updatePoPoFeedIfExist and passed to PopoListActivity refer to this list.
     */
    private List<PoPoFeed> mOriginList = new ArrayList<>();
    /**
     * Passed on to PopoListActivity and chooses the header offset in updatePopoFeed.
     */
    private int mSortType;
    private Fragment mFragment;

    public PopoInsAdapter(Context context, Fragment fragment) {
        super(context);
        this.mContext = context;
        this.mFragment = fragment;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        IMAGE_WIDTH = SystemUtils.getScreenWidth(mContext)/3;
        // Clears Glide's in-memory cache each time an adapter is built.
        Glide.get(CampusApplication.getCampusApplicationContext()).clearMemory();
    }


    @Override
    public void addCurrentPostPoPoFeed(PoPoFeed popofeed) {
        //添加原型list
        if (mOriginList == null || mOriginList.size() < 1) {
            mOriginList = new LinkedList<>();
            mOriginList.add(popofeed);
        } else {
            mOriginList.add(1, popofeed);
        }
        //添加装饰list
        super.add(0, popofeed);
        // The refresh is posted to the main looper so it runs on the UI thread whichever thread
        // calls this method.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        PoPoFeed feed = get(position);
        // A feed with no uniqid gets CENTER_INSIDE; a feed with one is cropped to fill the cell.
        if (feed == null || TextUtils.isEmpty(feed.getUniqid())) {
            h.ivPic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            h.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        h.bind(feed);
        int lovenum = get(position).getLovenum();
        int likenum = get(position).getLikenum();
        // The badge shows loves plus likes: 2 loves and 3 likes show 5, and a sum of 0 hides it.
        int totalNum = lovenum + likenum;
        if (totalNum > 0) {
            h.rlThumers.setVisibility(View.VISIBLE);
            h.tvThumerNum.setText(PopoButtonView.formatCount(totalNum));
        } else {
            h.rlThumers.setVisibility(View.GONE);
        }
        h.rlRoot.setTag(feed);
        h.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the bound feed, which is looked up in the full list so the index
                // matches the list handed to PopoListActivity; a feed not in that list gives -1.
                int realPosition = getOriginFeedList().indexOf((PoPoFeed) v.getTag());
                PopoListActivity.launchMe(mBaseActivity, getOriginFeedList(), realPosition, PopoInsAdapter.this.mSortType);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick();
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_popo, parent, false));
    }

    @Override
    public void addAll(Collection collection) {
        // Collections other than ArrayList and LinkedList are ignored and reach neither list.
        if (collection instanceof ArrayList || collection instanceof LinkedList) {
            // Every feed goes into the full list before the type 0 ones are dropped.
            mOriginList.addAll((List<PoPoFeed>) collection);
            List<PoPoFeed> feedList = (List<PoPoFeed>) collection;
            // Type 0 feeds stay only in the origin list
            for (int i = feedList.size() - 1; i >= 0; i--) { //倒序删除
                if (feedList.get(i).getType() == 0) {
                    feedList.remove(i);
                }
            }
            super.addAll(feedList);
        }
    }

    /**
     * Adds a non-null feed to the end of both lists, without the type 0 filter of addAll.
     */
    public void addPoPoFeed(PoPoFeed popofeed) {
        if (popofeed != null) {
            mOriginList.add(popofeed);
            super.add(popofeed);
        }
    }

    @Override
    public int findPositoinOfPoPo(PoPoFeed popofeed) {
        return 0;
    }

    @Override
    public void clear() {
        super.clear();
        // The full list is replaced rather than emptied, so a reference taken earlier keeps its
        // old entries.
        mOriginList = new ArrayList<>();
    }


    @Override
    public List<PoPoFeed> getFeedList() {
        return getCopy();
    }

    @Override
    public void setFeedList(List<PoPoFeed> feedList) {
        // Goes through addAll, so only ArrayList or LinkedList input is kept and type 0 feeds stay
        // out of the shown list.
        clear();
        addAll(feedList);
    }

    @Override
    public void setSortType(int sortType) {
        this.mSortType = sortType;
    }

    @Override
    public void setActivity(BaseActivity activity) {
        this.mBaseActivity = activity;
    }

    @Override
    public void setmCurrentUid(String uid) {

    }

    @Override
    public void setmCurrentUser(User mCurrentUser) {

    }

    @Override
    public void isUserPopo(boolean isUser) {

    }

    @Override
    public int updatePoPoFeedIfExist(PoPoFeed feed) {
        // Scans the full list and stops at the first entry matching by non-empty uniqid or by
        // non-empty popoid, returning its full-list index, or -1 if none match; feed must not be
        // null.
        int position = -1;
        for (int i = 0; i < mOriginList.size(); i++) {
            if (!TextUtils.isEmpty(mOriginList.get(i).getUniqid()) && mOriginList.get(i).getUniqid().equals(feed.getUniqid())) {
                // A uniqid match takes only popoid and ctime from feed.
                mOriginList.get(i).setPopoid(feed.getPopoid());
                mOriginList.get(i).setCtime(feed.getCtime());
                position = i;
                return position;

            } else if (!TextUtils.isEmpty(mOriginList.get(i).getPopoid()) && mOriginList.get(i).getPopoid().equals(feed.getPopoid())) {
                // A popoid match takes the score fields instead, through updatePoPo.
                mOriginList.set(i, updatePoPo(mOriginList.get(i), feed));
                position = i;
                return position;
            }
        }
        return position;
    }

    /**
     * Copies the four score fields from dest onto origin and returns origin; if either is null,
     * dest is returned unchanged, and it may be null.
     */
    public PoPoFeed updatePoPo(PoPoFeed origin, PoPoFeed dest) {
        if (origin != null && dest != null) {
            origin.setMyscore(dest.getMyscore());
            origin.setAverage(dest.getAverage());
            origin.setScoreusers(dest.getScoreusers());
            origin.setScoreusernum(dest.getScoreusernum());
            return origin;
        }
        return dest;
    }

    @Override
    public void updatePoPoFeedComment(NewPoPoCommentEvent event) {

    }

    @Override
    public void updatePopoFeed(PoPoFeed feed) {
        for (int i = 0; i < mOriginList.size(); i++) {
            // TextUtils.equals also counts two null popoids as a match, and only the first
            // matching entry is updated.
            if (TextUtils.equals(feed.getPopoid(), mOriginList.get(i).getPopoid())) {
                mOriginList.get(i).setMythumb(feed.getMythumb());
                mOriginList.get(i).setLovenum(feed.getLovenum());
                mOriginList.get(i).setLikenum(feed.getLikenum());
                mOriginList.get(i).setPassnum(feed.getPassnum());
                mOriginList.get(i).setLoveusers(feed.getLoveusers());
                // A feed missing from the shown list, such as a type 0 one, changes no row.
                int shownPosition = getCopy().indexOf(mOriginList.get(i));
                if (shownPosition < 0) {
                    return;
                }
                // Maps a shown-list index to an adapter position: with HEADER_NUM 3, index 4
                // becomes 7 for sort type 0 and 6 otherwise.
                if(mSortType == 0) {
                    notifyItemChanged(shownPosition + HEADER_NUM);
                }else{
                    notifyItemChanged(shownPosition + HEADER_NUM - 1);
                }
                return;
            }
        }
    }

    @Override
    public void deletePoPoFeed(PoPoFeed popofeed) {
        for (int i = 0; i < mOriginList.size(); i++) {
            // The matching feed is removed from both lists, and only the first match is removed.
            if (mOriginList.get(i).getPopoid() != null && mOriginList.get(i).getPopoid().equals(popofeed.getPopoid())) {
                // The shown index is read before the entry leaves the full list, since the lookup
                // needs that entry.
                int shownPosition = getCopy().indexOf(mOriginList.get(i));
                mOriginList.remove(i);
                if (shownPosition >= 0) {
                    super.remove(shownPosition);
                }
                break;
            }
        }
    }

    @Override
    public void deleteThumer(String popoid, String uid) {

    }


    @Override
    public void deleteCommentOfAPoPoFeed(Comment comment) {
        return;
    }

    @Override
    public void addFeedList(List<PoPoFeed> feedList) {
        // Appends through addAll, with its input-type rule and type 0 filter.
        addAll(feedList);
    }

    private List<PoPoFeed> getOriginFeedList() {
        // Returns the field itself, so the list passed to PopoListActivity is this field and not a
        // copy.
        return mOriginList;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * Holds one cell's views and a Glide RequestManager bound to the fragment, so its image
     * requests follow that fragment's lifecycle.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlRoot;
        PoPInsImageView ivPic;
        WhiteAverageView avScore;
        RelativeLayout rlScore;
        RelativeLayout rlThumers;
        TextView tvThumerNum;
        private RequestManager mRequestManager;

        ViewHolder(View itemView) {
            super(itemView);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.item_popo_rl_root);
            ivPic = (PoPInsImageView) itemView.findViewById(R.id.iv_popo_img);
            avScore = (WhiteAverageView) itemView.findViewById(R.id.av_score);
            rlScore = (RelativeLayout) itemView.findViewById(R.id.rl_score);
            rlThumers = (RelativeLayout) itemView.findViewById(R.id.rl_thumers);
            tvThumerNum = (TextView) itemView.findViewById(R.id.tv_thumers);
            mRequestManager = Glide.with(mFragment);

        }

        private void fillData(PoPoFeed feed) {
            Glide.with(ivPic.getContext());
            rlRoot.setVisibility(View.VISIBLE);
            // Loads only the first picture, resized to an IMAGE_WIDTH square; the feed needs
            // content with at least one picture.
            ImageLoader.loadImage(mRequestManager, ImageUtils.getResizeUrl(feed.getContent().getPics().get(0), IMAGE_WIDTH, IMAGE_WIDTH), 0, ivPic);
            // Both branches hide the score views; a non-zero average is still passed to avScore.
            if (feed.getAverage() == 0) {
                rlScore.setVisibility(View.GONE);
                avScore.setVisibility(View.GONE);
            } else {
                rlScore.setVisibility(View.GONE);
                avScore.setVisibility(View.GONE);
                avScore.setScore(feed.getAverage()); //分数
            }
        }

        public void bind(PoPoFeed feed) {
            fillData(feed);
        }

    }
}
