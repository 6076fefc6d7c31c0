/*
 * Feeds a RecyclerView with a user's tweet album: it picks a row layout for each tweet type, fills
 * in times, text, location, likes and comments, and wires clicks to the detail, photo-browse,
 * report and location screens. getItemViewType returns a layout resource id, and
 * onCreateViewHolder inflates that id into one of five holder classes. onBindViewHolder fills the
 * fields every holder shares, then calls the bind of the subclass that matches the tweet type. All
 * holders and listeners read the same mTweetList, and the click handlers and the add, delete and
 * praise methods convert between list index and adapter position with an offset of NUM_HEADER_VIEW
 * (2). setTweetList and addTweetList send no change notification, while the edit methods notify
 * the rows they change.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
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
import com.tencent.PmdCampus.comm.utils.AnimationUtils;
import com.tencent.PmdCampus.comm.utils.AuthUtils;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.PmdCampus.comm.utils.DynamicAdapterHelper;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.comm.utils.TweetPhotosUtils;
import com.tencent.PmdCampus.comm.utils.ViewFillUtils;
import com.tencent.PmdCampus.comm.widget.FeedItemComments;
import com.tencent.PmdCampus.comm.widget.FeedUserListImageViewNew;
import com.tencent.PmdCampus.comm.widget.PoPImageView;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.comm.widget.TweetsGridView;
import com.tencent.PmdCampus.emoji.EmojiTextView;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.AlbumBrowseActivity;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.view.BBsDetailActivity;
import com.tencent.PmdCampus.view.TweetDetailActivity;
import com.tencent.PmdCampus.view.TweetPoiActivity;
import com.tencent.PmdCampus.view.dialog.ReportBottomDialogFragment;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class UserTweetListAdapter extends RecyclerView.Adapter<UserTweetListAdapter.ViewHolder> {

    /**
     * Marker row compared by reference, not by content, in getItemViewType; only this exact
     * instance placed in the list shows the not-friend layout.
     */
    public static final Tweet TWEET_NOT_FRIEND = new Tweet();


    /**
     * Offset between adapter position and mTweetList index used by the click handlers and notify
     * calls: list index i is treated as adapter position i + 2.
     */
    public static final int NUM_HEADER_VIEW = 2;

    /**
     * Shared by reference with AlbumBrowseActivity and TweetPhotosUtils calls, so those screens
     * see the same list object this adapter edits.
     */
    private ArrayList<Tweet> mTweetList;
    private Activity mActivity;
    /**
     * Set by the owner of the list and forwarded to AlbumBrowseActivity so the photo browser knows
     * whether more tweets can be fetched.
     */
    private boolean mIsCanLoadMore;
    private RequestManager mRequestManager;
    /**
     * Read once from the application context and used only to size the header avatar request (160
     * * mDensity pixels per side).
     */
    private float mDensity;

    /**
     * mActivity must be a FragmentActivity, because the like and report handlers cast it to one
     * before the auth check.
     */
    public UserTweetListAdapter(Activity activity) {
        this.mActivity = activity;
        this.mRequestManager = Glide.with(mActivity);
        mDensity = SystemUtils.getDensity(CampusApplication.getCampusApplicationContext());
    }

    /**
     * viewType is a layout resource id from getItemViewType, so each case inflates that same
     * layout; any other id falls through to the plain tweet layout and TweetViewHolder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        switch (viewType) {
            case R.layout.item_layout_user_tweet_header:
                viewHolder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_user_tweet_header, parent, false));
                break;
            case R.layout.item_layout_user_tweet_bbs:
                viewHolder = new BbsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_user_tweet_bbs,parent,false));
            	break;
            case R.layout.item_layout_user_tweet_popo:
            	viewHolder = new PopoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_user_tweet_popo,parent,false));
            	break;
            case R.layout.item_album_not_friend:
            	viewHolder = new NotFriend(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_not_friend,parent,false));
            	break;
            default:
                viewHolder = new TweetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_user_tweet, parent, false));
        }
        return viewHolder;
    }

    /**
     * The view type decides which holder class was created; the type switch below must stay in
     * step with getItemViewType, or the instanceof checks silently skip the subclass bind.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // The not-friend row has no tweet data to show, and this early return keeps the rest of
        // the method from reading the NotFriend holder's fields.
        if(getItemViewType(position) == R.layout.item_album_not_friend){
            return;
        }
        final Tweet tweet = mTweetList.get(position);

        // getCtime() is in seconds; both labels come from the same timestamp, e.g. the date in one
        // and the hour:minute in the other.
        viewHolder.tvMonth.setText(secondsToStringDate(tweet.getCtime(), "M月dd日"));
        viewHolder.tvTime.setText(secondsToStringDate(tweet.getCtime(), "HH:mm"));
        // Type 100 rows show their text through PopoViewHolder's own view, so the shared text view
        // is hidden for them and for empty text.
        if (tweet.getType() != 100 && !TextUtils.isEmpty(tweet.getContentText())) {
            viewHolder.tvContentText.setText(tweet.getContentText());
            viewHolder.tvContentText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvContentText.setVisibility(View.GONE);
        }
        // Only types 200, 300, 0 and 100 reach a subclass bind; other types get the
        // TweetViewHolder layout but only the shared fields below are filled.
        switch (tweet.getType()) {
            case 200:
                if (viewHolder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) viewHolder).bind(viewHolder, tweet);
                }
                break;
            case 300:
                if(viewHolder instanceof BbsViewHolder){
                    ((BbsViewHolder)viewHolder).bind(viewHolder, tweet);
                }
                break;
            case 0:
                if(viewHolder instanceof TweetViewHolder){
                    ((TweetViewHolder)viewHolder).bind(viewHolder, tweet);
                }
            	break;
            case 100://跳蚤
            	 if(viewHolder instanceof PopoViewHolder){
            		((PopoViewHolder)viewHolder).bind(viewHolder, tweet);
                 }
            	break;
        }

        // getContent() may be null, and then the location label is hidden like an empty name.
        if (tweet.getContent() != null && !TextUtils.isEmpty(tweet.getContent().getLocation_name())) {
            viewHolder.tvLocation.setText(tweet.getContent().getLocation_name());
            viewHolder.tvLocation.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvLocation.setVisibility(View.GONE);
        }


        // A positive getMythumb() means the current user has liked this tweet; clickThumb sets it
        // to a seconds timestamp on like and 0 on unlike.
        viewHolder.imgThumb.setImageResource(tweet.getMythumb() > 0 ? R.drawable.ic_praise_4
                : R.drawable.ic_praise_3);

        // The like row, its count text and the avatars of the users who liked it appear only when
        // the count is above zero.
        if (tweet.getThumbnum() > 0) {
            viewHolder.rlThumb.setVisibility(View.VISIBLE);
            viewHolder.tvThumbNum.setText(mActivity.getString(R.string.item_praise_num, tweet.getThumbnum()));
            viewHolder.thumbUsers.setUserList(tweet.getThumbusers());
        } else {
            viewHolder.rlThumb.setVisibility(View.GONE);
        }

        // The comment block needs a non-null, non-empty data list and a non-zero total; with three
        // loaded comments but total 0 it is still hidden.
        if (tweet.getComments() != null && tweet.getComments().getData() != null && tweet.getComments().getData().size() != 0) {
            if(tweet.getComments().getTotal() != 0){
                viewHolder.commentItems.setVisibility(View.VISIBLE);
                viewHolder.commentItems.setmTweet(tweet);
                viewHolder.commentItems.setmType(2);
                viewHolder.commentItems.bindComments(tweet.getComments().getData(), 2, tweet.getComments().getTotal());
            }else{
                viewHolder.commentItems.setVisibility(View.GONE);
            }
        } else {
            viewHolder.commentItems.setVisibility(View.GONE);
        }
        
        //屏蔽掉这个
        viewHolder.imgMore.setVisibility(View.GONE);

        // Listeners are attached on every bind because the handlers capture this holder and read
        // the tweet again from its current adapter position.
        bindListener(viewHolder, tweet);
    }


    /**
     * Whole-row clicks open the tweet detail, the comment icon opens it with the keyboard raised,
     * the more icon opens the report sheet after the auth check, and the location label is wired
     * by TweetPoiActivity.
     */
    private void bindListener(final ViewHolder viewHolder, final Tweet tweet) {
        viewHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TweetDetailActivity.LaunchParams parame = new TweetDetailActivity.LaunchParams();
                // Adapter position 5 reads mTweetList index 3; unlike the comment handler, this
                // handler does not check for NO_POSITION first.
                parame.tweetId = mTweetList.get(viewHolder.getAdapterPosition() - NUM_HEADER_VIEW).getTweetid();

                TweetDetailActivity.launchMe(mActivity, parame);
            }
        });

        viewHolder.imgThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickThumb(viewHolder, mTweetList.get(viewHolder.getAdapterPosition() - NUM_HEADER_VIEW));
            }
        });

        viewHolder.imgComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION (-1) comes back while the row is being removed or laid out, and this
                // check skips the launch then.
                if(viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION){
                	TweetDetailActivity.LaunchParams parame = new TweetDetailActivity.LaunchParams();
                    parame.tweetId = mTweetList.get(viewHolder.getAdapterPosition() - 2).getTweetid();
                    parame.showSoftInput = true;

                    TweetDetailActivity.launchMe(mActivity, parame);
                }
            }
        });

        viewHolder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report sheet opens only after AuthUtils.checkAuthState returns true for this
                // activity.
                if (AuthUtils.checkAuthState((FragmentActivity) mActivity)) {
                    new ReportBottomDialogFragment.Builder().setContext(mActivity).setObject(mTweetList.get(viewHolder.getAdapterPosition() - NUM_HEADER_VIEW)).build().show();
                }

            }
        });

        // Passes the tweet bound now, not one looked up by position, so the location click uses
        // the data from this bind.
        TweetPoiActivity.setOnClickListener(viewHolder.itemView.getContext(), viewHolder.tvLocation, tweet);
    }

    /**
     * Updates the tweet and the row right away and then sends the like or unlike request through
     * DynamicAdapterHelper; nothing here undoes the local change if that request fails. Nothing
     * happens when the auth check fails.
     */
    private void clickThumb(ViewHolder viewHolder, Tweet tweet) {
        if (AuthUtils.checkAuthState((FragmentActivity) mActivity)) {
            // A mythumb of 0 or less means not yet liked, so this click is a like; otherwise it is
            // an unlike.
            if (tweet.getMythumb() <= 0) {//点赞
                // Stores the like time in seconds, e.g. 1700000000500 ms becomes 1700000000, which
                // also makes mythumb positive for the check above.
                tweet.setMythumb(System.currentTimeMillis() / 1000);

                tweet.setThumbnum(tweet.getThumbnum() + 1);

                viewHolder.imgThumb.setImageResource(R.drawable.ic_praise_4);
                AnimationUtils.setPraiseAnimation(viewHolder.imgThumb);
                // The current user goes to the front so the avatar strip shows them first;
                // getThumbusers() must be non-null here.
                tweet.getThumbusers().add(0, CampusApplication.getCampusApplication().getCurrentUser());

                viewHolder.thumbUsers.setUserList(tweet.getThumbusers());

                StatUtils.trackCustomEvent(mActivity, "ALBUM_TWEET_PRAISE_CLICK");
                DynamicAdapterHelper.thumbTweet(tweet.getTweetid(), new WeakReference<Activity>(mActivity));
            } else {
                // Resetting to 0 marks the tweet as not liked for the next click and for the icon
                // choice in onBindViewHolder.
                tweet.setMythumb(0L);

                tweet.setThumbnum(tweet.getThumbnum() - 1);

                viewHolder.imgThumb.setImageResource(R.drawable.ic_praise_3);
                // Removes thumb-user entries whose uid equals the current user's uid, found by
                // comparing strings with TextUtils.equals.
                for(int i = 0 ; i < tweet.getThumbusers().size() ; ++i){
                    if(TextUtils.equals(tweet.getThumbusers().get(i).getUid(),
                            CampusApplication.getCampusApplication().getCurrentUser().getUid())){
                        tweet.getThumbusers().remove(i);
                    }


                }
                StatUtils.trackCustomEvent(mActivity, "ALBUM_TWEET_UN_PRAISE_CLICK");

                viewHolder.thumbUsers.setUserList(tweet.getThumbusers());
                DynamicAdapterHelper.unThumbTweet(tweet.getTweetid(), new WeakReference<Activity>(mActivity));
            }

            // Count text rebuilt from the updated number, e.g. 4 likes before an unlike shows 3
            // followed by the like character.
            viewHolder.tvThumbNum.setText(tweet.getThumbnum() + "赞");

            // When an unlike takes the count from 1 to 0, the whole like row is hidden, as
            // onBindViewHolder does for zero counts.
            if (tweet.getThumbnum() <= 0) {
                viewHolder.rlThumb.setVisibility(View.GONE);
            } else {
                viewHolder.rlThumb.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Builds a new formatter on every call with the default locale and time zone; seconds are
     * multiplied by 1000 because Date takes milliseconds, e.g. 90 with "HH:mm" in a UTC zone gives
     * "00:01".
     */
    private String secondsToStringDate(long seconds, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        Date date = new Date(seconds * 1000);
        return dateFormat.format(date);
    }

    /**
     * Returns a layout id rather than a small constant so onCreateViewHolder can inflate it
     * directly; the sentinel check must come first because TWEET_NOT_FRIEND also has a type value.
     */
    @Override
    public int getItemViewType(int position) {
        if(mTweetList.get(position) == TWEET_NOT_FRIEND){
            return R.layout.item_album_not_friend;
        }
        switch (mTweetList.get(position).getType()) {
            case 200:
                return R.layout.item_layout_user_tweet_header;
            case 0:
                return R.layout.item_layout_user_tweet;
            case 300:
                return R.layout.item_layout_user_tweet_bbs;
            case 100:
            	return R.layout.item_layout_user_tweet_popo;
            default:
                return R.layout.item_layout_user_tweet;
        }
    }

    /**
     * Creates the list on first use and appends in order; addList must not be null, and callers
     * must notify the adapter afterwards because this method does not.
     */
    public void addTweetList(ArrayList<Tweet> addList) {
        if (mTweetList == null) {
            mTweetList = new ArrayList<>();
        }
        mTweetList.addAll(addList);
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in this adapter
     * without a notification.
     */
    public ArrayList<Tweet> getTweetList() {
        return mTweetList;
    }

    @Override
    public int getItemCount() {
        return mTweetList == null ? 0 : mTweetList.size();
    }

    public boolean isCanLoadMore() {
        return mIsCanLoadMore;
    }

    public void setCanLoadMore(boolean isCanLoadMore) {
        this.mIsCanLoadMore = isCanLoadMore;
    }

    /**
     * Stores the caller's list itself without notifying; a null list makes getItemCount return 0.
     */
    public void setTweetList(ArrayList<Tweet> tweetList) {
        this.mTweetList = tweetList;
    }

    /**
     * Looks up the views common to every row layout; a layout without one of these ids leaves that
     * field null, and onBindViewHolder then fails when it uses the field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlRoot;
        TextView tvMonth;
        TextView tvTime;
        EmojiTextView tvContentText;
        ImageView imgMore;//more 按钮
        RelativeLayout rlThumb;
        TextView tvThumbNum;// thumb 点赞数添加
        FeedUserListImageViewNew thumbUsers;
        ImageView imgThumb;//点赞按钮
        ImageView imgComment;
        FeedItemComments commentItems;
        TextView tvLocation;

        public ViewHolder(View viewItem) {
            super(viewItem);
            rlRoot = (RelativeLayout) viewItem.findViewById(R.id.rl_root);
            tvMonth = (TextView) viewItem.findViewById(R.id.tv_month);
            tvTime = (TextView) viewItem.findViewById(R.id.tv_time);
            tvContentText = (EmojiTextView) viewItem.findViewById(R.id.tv_content_text);
            rlThumb = (RelativeLayout) viewItem.findViewById(R.id.rl_tweet_thumb_root);
            tvThumbNum = (TextView) viewItem.findViewById(R.id.tv_thumb_num);// thumb 点赞数添加
            thumbUsers = (FeedUserListImageViewNew) viewItem.findViewById(R.id.container_thumb_user);

            imgThumb = (ImageView) viewItem.findViewById(R.id.img_thumb);
            imgComment = (ImageView) viewItem.findViewById(R.id.img_comment);
            commentItems = (FeedItemComments) viewItem.findViewById(R.id.comment_list);
            imgMore = (ImageView) viewItem.findViewById(R.id.img_more);
            tvLocation = (TextView) viewItem.findViewById(R.id.tv_location);
        }
    }


    /**
     * Row for type 100 tweets, which show a linked popo post: a shortened text, one 160 dp
     * thumbnail and a description that opens the popo list.
     */
    public class PopoViewHolder extends ViewHolder {

    	private RelativeLayout rlPopoContent;
    	private EmojiTextView tvPopoContent;
        private ImageView imgPopo;
        private TextView tvPopoDesc;
       
    	public PopoViewHolder(View itemView) {
            super(itemView);
            rlPopoContent = (RelativeLayout) itemView.findViewById(R.id.rl_tweet_pics_container);
            tvPopoContent =(EmojiTextView) itemView.findViewById(R.id.tv_popo_content);
            imgPopo = (ImageView) itemView.findViewById(R.id.img_popo);
            tvPopoDesc = (TextView) itemView.findViewById(R.id.tv_popo_desc);
            tvPopoDesc.setOnClickListener(mGotoPopoListener);
        }
  
    	/**
    	 * Field initializers run right after super() and before the rest of the constructor body,
    	 * so this listener is already set when the constructor attaches it to tvPopoContent's
    	 * sibling view.
    	 */
    	private View.OnClickListener mGotoPopoListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PopoListActivity.launchMe(mActivity, 1);
			}
        };

        /**
         * When getPopo() is null, or desc2 is empty, the matching views keep whatever a recycled
         * row last showed, because those branches change nothing.
         */
        public void bind(final ViewHolder viewHolder, final Tweet data) {
        	if(data.getPopo() != null){
        		if(TextUtils.isEmpty(data.getPopo().getContentText())){
        			tvPopoContent.setVisibility(View.GONE);
        		}else{
            		tvPopoContent.setVisibility(View.VISIBLE);
            		// Text is cut to at most 70 characters: a 100-character text shows its first
            		// 70, and a 40-character one shows all 40.
            		int showLength = 70;
            		int contentLength = data.getPopo().getContentText().length();
            		showLength = contentLength <= 70 ? contentLength : showLength;
            		String content = data.getPopo().getContentText().substring(0, showLength);
        			tvPopoContent.setText(content);
        		}
        	}
        	if(!TextUtils.isEmpty(data.getDesc2())){
        		tvPopoDesc.setText(data.getDesc2());
        	}
        	// Takes the first content picture URL, with "" passed as the fallback argument.
        	String url = Collects.getFirst(data.getContentPics(),"");
        	// Requests a square image of 160 dp; at density 2.0 that is 320 x 320 pixels.
        	url = ImageUtils.getResizeUrl(url, (int)(SystemUtils.getDensity(mActivity) * 160), (int)(SystemUtils.getDensity(mActivity) * 160));
            ImageLoader.loadImage(mRequestManager, url, 0, imgPopo);
            imgPopo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Looks the tweet up again at click time using the literal offset 2, the same
					// value as NUM_HEADER_VIEW.
					Tweet tweet = mTweetList.get(viewHolder.getAdapterPosition()-2);
					AlbumBrowseActivity.launchMe(mActivity, mTweetList,tweet.getPopo().getFirstPic()
							, isCanLoadMore(), false, false);
				}
			});
            //点击打开
            rlPopoContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Tweet tweet = mTweetList.get(viewHolder.getAdapterPosition()-2);
					PoPoDetailActivity.lunchMe(mActivity, tweet.getPopo().getPopoid(), false, false, null);
				}
			});
        }
    }
    /**
     * Row for type 300 tweets that share a forum post: it shows the post text, first picture,
     * author and comment and read counts, and tapping the block opens the post.
     */
    public class BbsViewHolder extends ViewHolder{
        
    	/**
    	 * Looks up the same view id as the base class field, so this field and the inherited one
    	 * point to one view, and the desc text set below replaces the text set in
    	 * onBindViewHolder.
    	 */
    	private EmojiTextView tvContentText;
    	private RelativeLayout rlBbsContainer;
    	private ImageView imgBbsPics;
    	private TextView tvBbsContent;
    	private RoundImageView imgBbsCreaterHeader;
    	private TextView tvCreaterName;
    	private TextView tvBbsComment;
    	private TextView tvBbsRead; 
       
        public BbsViewHolder(View itemView) {
            super(itemView);
            tvContentText = (EmojiTextView) itemView.findViewById(R.id.tv_content_text);
            rlBbsContainer = (RelativeLayout) itemView.findViewById(R.id.rl_tweet_pics_container);
            imgBbsPics = (ImageView) itemView.findViewById(R.id.img_bbs_pics);
            tvBbsContent = (TextView)itemView.findViewById(R.id.tv_bbs_content);
            imgBbsCreaterHeader = (RoundImageView)itemView.findViewById(R.id.img_bbs_creater_header);
            tvCreaterName =(TextView)itemView.findViewById(R.id.tv_creater_name);
            tvBbsComment =(TextView)itemView.findViewById(R.id.tv_bbs_comment);
            tvBbsRead = (TextView)itemView.findViewById(R.id.tv_bbs_read);
        }
  
        /**
         * getBbs() is dereferenced with no null check, so every type 300 tweet needs a post
         * object.
         */
        public void bind(final ViewHolder viewHolder, final Tweet data) {

        	//正文
        	ViewFillUtils.setAutoVisibleText( tvContentText, data.getDesc());
        	// Counts are turned into strings, so a count of 0 is passed as "0" rather than as
        	// empty text.
        	ViewFillUtils.setAutoVisibleText(tvBbsContent, data.getBbs().getContentText());
        	//帖子图片
        	String picUrl = Collects.getFirst(data.getBbs().getContentPics(),"");
        	ViewFillUtils.setAutoVisbleImageView(mRequestManager, imgBbsPics, picUrl, false);
        	//创作者信息
        	ViewFillUtils.setAutoVisbleImageView(mRequestManager, imgBbsCreaterHeader, data.getOwnerHeader(), true);
        	ViewFillUtils.setAutoVisibleText(tvCreaterName, data.getOwnerName());
        	//评论数
        	ViewFillUtils.setAutoVisibleText(tvBbsComment, String.valueOf(data.getBbs().getCommentnum()));
        	//阅读数
        	ViewFillUtils.setAutoVisibleText(tvBbsRead, String.valueOf(data.getBbs().getPageview()));

        	rlBbsContainer.setOnClickListener(new View.OnClickListener() {
        	            @Override
        	            public void onClick(View v) {
                            Tweet tweet = mTweetList.get(viewHolder.getAdapterPosition() - NUM_HEADER_VIEW);
        	                BBsDetailActivity.lanuchMe(mActivity, tweet.getBbs().getPostid());
        	            }
        	        });
        }
    }

    /**
     * Row for type 0 tweets, and for every unmapped type, showing either one sized picture or a
     * grid of pictures.
     */
    public class TweetViewHolder extends ViewHolder {
        public TweetViewHolder(View itemView) {
            super(itemView);
            imgOnePic = (PoPImageView) itemView.findViewById(R.id.img_one_pic);
            imgPicsContainer = (TweetsGridView) itemView.findViewById(R.id.img_one_more_pics);
        }

        PoPImageView imgOnePic;


        TweetsGridView imgPicsContainer;

        public void bind(final ViewHolder viewHolder, final Tweet data) {

            // The single-image path needs exactly one picture and at least one entry in the size
            // list; otherwise the grid is used, even for one picture that has no size.
            // getContentPics() must be non-null.
            if (data.getContentPics().size() == 1 && data.getContent() != null && !Collects.isEmpty(data.getContent().getSizes())) {

                imgOnePic.setVisibility(View.VISIBLE);
                imgPicsContainer.setVisibility(View.GONE);

                // initSize takes the first stored width and height and returns the display size,
                // which is then used to request a resized image URL.
                Size size = imgOnePic.initSize(data.getContent().getSizes().get(0).getW(), data.getContent().getSizes().get(0).getH());

                String imgUrl = ImageUtils.getResizeUrl(Collects.getFirst(data.getContentPics(), ""), size.getW(), size.getH());
                ImageLoader.loadImage(mRequestManager, imgUrl, 0, imgOnePic);

                imgOnePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	AlbumBrowseActivity.launchMe(mActivity, mTweetList, 
                                mTweetList.get(viewHolder.getAdapterPosition() - 2).getContentPics().get(0),  isCanLoadMore(), false, false);
                    }
                });
            } else {

                imgPicsContainer.setVisibility(View.VISIBLE);
                imgOnePic.setVisibility(View.GONE);

                // Reads the tweet by adapter position during bind rather than using data, so the
                // position must already be valid when this runs.
                TweetPhotosUtils.gridUserTweetImages(mActivity, imgPicsContainer, mTweetList, mTweetList.get(viewHolder.getAdapterPosition() - 2), isCanLoadMore());
            }
        }
    }


    /**
     * Row for type 200, the profile header: a resized avatar that opens the photo browser, and a
     * camera badge shown when the user has a dynamic head.
     */
    public class HeaderViewHolder extends ViewHolder {
        ImageView imgHeader;
        ImageView imgCamera;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            imgHeader = (ImageView) itemView.findViewById(R.id.img_header);
            imgCamera = (ImageView) itemView.findViewById(R.id.img_header_play);
        }

        public void bind(final ViewHolder viewHolder, Tweet data) {

            // Square avatar of 160 * mDensity pixels per side; getUserhead() must be non-null for
            // header tweets.
            String imgUrl = ImageUtils.getResizeUrl(data.getUserhead().getHead(), (int) (160 * mDensity), (int) (160 * mDensity));

            ImageLoader.loadImage(mRequestManager, imgUrl, 0, imgHeader);
            imgHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlbumBrowseActivity.launchMe(mActivity, mTweetList, mTweetList.get(viewHolder.getAdapterPosition() - NUM_HEADER_VIEW).getUserhead().getHead(),  mIsCanLoadMore, false, false);
                }
            });
            // An empty or null dynamic head URL hides the camera badge, and any other value shows
            // it.
            if (!TextUtils.isEmpty(data.getUserhead().getDynamichead())) {
                imgCamera.setVisibility(View.VISIBLE);
            } else {
                imgCamera.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finds the first tweet with this id and puts the comment at the front of its comment list;
     * nothing changes if no id matches. mTweetList must be set before this is called.
     */
    public void addComment(Comment comment, String tweetID) {
        for (int i = 0; i < mTweetList.size(); ++i) {
            if (TextUtils.equals(tweetID, mTweetList.get(i).getTweetid())) {
                mTweetList.get(i).getCommentData().add(0, comment);
                // The total is raised along with the list, because onBindViewHolder hides the
                // comment block whenever the total is 0.
                mTweetList.get(i).getComments().setTotal(mTweetList.get(i).getComments().getTotal() + 1);
                // Notifies adapter position i + 2 so the row for list index i rebinds, matching
                // the offset the click handlers use.
                notifyItemChanged(i + 2);
                break;
            }
        }
    }

    public int getTweetListSize() {
        return mTweetList == null ? 0 : mTweetList.size();
    }

    /**
     * Removes only the first tweet with a matching id and reports the removal at position i + 2 so
     * the list animates it.
     */
    public void delTweet(String tweetID) {
        for (int i = 0; i < mTweetList.size(); ++i) {
            if (TextUtils.equals(tweetID, mTweetList.get(i).getTweetid())) {
                mTweetList.remove(i);
                notifyItemRemoved(i + 2);
                break;
            }
        }
    }
    /**
     * Finds the tweet by the comment's resource id and then the comment by its comment id, removes
     * it, lowers the total by one and stops after the first removal.
     */
    public void delComment(Comment comment){
        for (int i = 0; i < mTweetList.size(); ++i) {
            if (TextUtils.equals(comment.getResourceid(), mTweetList.get(i).getTweetid())) {
                for(int j = 0 ; j < mTweetList.get(i).getCommentData().size() ; ++j){
                    if(TextUtils.equals(comment.getCommentid(), mTweetList.get(i).getCommentData().get(j).getCommentid())){
                        mTweetList.get(i).getCommentData().remove(j);
                        mTweetList.get(i).getComments().setTotal(mTweetList.get(i).getComments().getTotal() - 1 );
                        notifyItemChanged(i + 2);
                        return;
                    }
                }
            }
        }
    }

	/**
	 * Copies like state from a tweet edited elsewhere into the matching list entry; the count is
	 * set to the size of the incoming user list, e.g. three users give a count of 3, whatever the
	 * incoming thumbnum says.
	 */
	public void praiseTweet(Tweet tweet) {
		
		for (int i = 0; i < mTweetList.size(); ++i) {
            if (TextUtils.equals(tweet.getTweetid(), mTweetList.get(i).getTweetid())) {
                mTweetList.get(i).setMythumb(tweet.getMythumb());
                mTweetList.get(i).setThumbusers(tweet.getThumbusers());
                mTweetList.get(i).setThumbnum(tweet.getThumbusers().size());
                notifyItemChanged(i + 2);
                break;
            }
        }
		
	}
	
	/**
	 * Holder for the TWEET_NOT_FRIEND row; onBindViewHolder returns before touching it, so it only
	 * keeps the inflated view.
	 */
	private class NotFriend extends ViewHolder{

		public NotFriend(View viewItem) {
			super(viewItem);
		}
		
	}
}
