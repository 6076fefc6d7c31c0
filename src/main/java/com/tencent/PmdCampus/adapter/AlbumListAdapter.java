/*
 * Shows a user's tweets as a dated album timeline in a RecyclerView, either as text with a photo
 * grid or, for type 100 tweets, as a popo card with a short excerpt and one square image. The
 * adapter owns mTweetList, which binding, the click handlers and the public update methods all
 * read and change by index. Praise taps update the tweet and the row at once, then send the thumb
 * or unthumb request on the IO scheduler. The update methods notify the adapter at list index plus
 * 2, the same offset the click handlers subtract from the adapter position.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.TweetsService;
import com.tencent.PmdCampus.comm.utils.AnimationUtils;
import com.tencent.PmdCampus.comm.utils.AuthUtils;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.comm.utils.TweetPhotosUtils;
import com.tencent.PmdCampus.comm.widget.TweetsGridView;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.view.TweetDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.TweetsViewHolder> {

	/**
	 * Backing list shared by binding and every mutator; it stays null until setTweetList or
	 * getTweetList runs, and getItemCount reports 0 in that case.
	 */
	private ArrayList<Tweet> mTweetList;
	private Activity mActivity;
	private RequestManager mRequestManager;
	private boolean isLikeEach;
	/**
	 * Placeholder entry that getItemViewType matches by identity (==), so only this exact instance
	 * in the list produces the not-friend row, never an equal-looking Tweet.
	 */
	public final static Tweet TWEET_NOT_FRIEND = new Tweet();

	public AlbumListAdapter(Activity activity) {
		mActivity = activity;
		// One Glide request manager tied to the activity is reused for every popo image load.
		mRequestManager = Glide.with(mActivity);
	}

	@Override
	public TweetsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TweetsViewHolder TweetsViewHolder;
		View itemView;
		switch (viewType) {
		case R.layout.item_album_not_friend:
			itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_album_not_friend, parent, false);
			TweetsViewHolder = new NotFriend(itemView);
			break;
		default:
			itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_album_list_layout, parent, false);
			TweetsViewHolder = new TweetsViewHolder(itemView);
			break;
		}
		return TweetsViewHolder;
	}

	@Override
	public void onBindViewHolder(final TweetsViewHolder holder, int position) {
		if (getItemViewType(position) == R.layout.item_album_not_friend) {
			return;
		}
		holder.bindData(mTweetList.get(position));
		// Type 100 marks a popo tweet, whose text and grid are hidden and the popo card shown
		// instead; the null check avoids unboxing a missing type.
		if (mTweetList.get(position).getType() != null && mTweetList.get(position).getType() == 100) {
			holder.mTvContent.setVisibility(View.GONE);
			holder.mGvPic.setVisibility(View.GONE);
			holder.mRlPopoRoot.setVisibility(View.VISIBLE);
			if (mTweetList.get(position).getPopo() != null && !TextUtils.isEmpty(mTweetList.get(position).getPopo().getContentText())) {
				String text = mTweetList.get(position).getPopo().getContentText();
				// The excerpt is capped at 60 characters, so a 75-character text shows its first
				// 60 and shorter text is used whole.
				int nFixLen = text.length() > 60 ? 60 : text.length();
				String dstStr = text.substring(0, nFixLen);
				holder.mTvPopoContent.setText(dstStr);
				holder.mTvPopoContent.setVisibility(View.VISIBLE);
			} else {
				holder.mTvPopoContent.setVisibility(View.GONE);
			}
			// The card shows only the first content picture, or an empty url when there is none,
			// resized to a 216dp square: at density 2.0 that is 432 by 432 pixels.
			String url = Collects.getFirst(mTweetList.get(position).getContentPics(), "");
			int width = (int) (216 * SystemUtils.getDensity(mActivity));
			int height = width;
			url = ImageUtils.getResizeUrl(url, width, height);
			ImageLoader.loadImage(mRequestManager, url, 0, holder.mImgPopoPic);
		} else {
			if (TextUtils.isEmpty(mTweetList.get(position).getContentText())) {
				holder.mTvContent.setVisibility(View.GONE);
			} else {
				String text = mTweetList.get(position).getContentText();
				// Normal text is capped at 180 characters, so a 200-character post shows
				// characters 0 to 179.
				int nFixLen = text.length() > 180 ? 180 : text.length();
				String dstStr = text.substring(0, nFixLen);
				holder.mTvContent.setText(dstStr);
				holder.mTvContent.setVisibility(View.VISIBLE);
			}
			// Both branches set the visibility of every part explicitly because a recycled holder
			// may last have shown the other kind of tweet.
			holder.mRlPopoRoot.setVisibility(View.GONE);
			holder.mGvPic.setVisibility(View.VISIBLE);
			TweetPhotosUtils.gridTimeLineImages(mActivity, holder.mGvPic, mTweetList, position, isLikeEach);
		}
		// The divider line above the entry is hidden only for the first row.
		holder.mImgLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		// Listeners are attached again on each bind; they read the holder's adapter position at
		// click time rather than capturing this position.
		bindClickListener(holder);
	}

	@Override
	public int getItemCount() {
		return mTweetList == null ? 0 : mTweetList.size();
	}

	/**
	 * Copies praise state from an updated tweet onto the first entry with the same id; the count
	 * is taken from the size of the user list, not from the incoming thumb number.
	 */
	public void praiseTweet(final Tweet tweet) {
		for (int j = 0; j < mTweetList.size(); j++) {
			if (TextUtils.equals(tweet.getTweetid(), mTweetList.get(j).getTweetid())) {
				mTweetList.get(j).setMythumb(tweet.getMythumb());
				mTweetList.get(j).setThumbusers(tweet.getThumbusers());
				mTweetList.get(j).setThumbnum(tweet.getThumbusers().size());
				notifyItemChanged(j + 2);
				break;
			}
		}
	}

	/**
	 * Replaces the backing list by reference without notifying, so the caller has to trigger a
	 * refresh afterwards.
	 */
	public void setTweetList(ArrayList<Tweet> tweetList) {
		mTweetList = tweetList;
	}

	private void bindClickListener(final TweetsViewHolder holder) {
		holder.mRlRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks that arrive while the row is being removed or rebound report NO_POSITION
				// and are ignored; otherwise the position minus 2 gives the list index.
				if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
					TweetDetailActivity.launchMe(mActivity, mTweetList.get(holder.getAdapterPosition() - 2).getTweetid());
					StatUtils.trackCustomEvent(mActivity, "ALBUM_TIMELINE_VIEW_PHOTO_DETAIL");
				}
			}
		});
		holder.mRlPopoRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
					Tweet tweet = mTweetList.get(holder.getAdapterPosition() - 2);
					// The card opens popo detail only for type 100 tweets, matching the bind-time
					// branch that shows it.
					if (tweet.getType() != null && tweet.getType() == 100) {
						PoPoDetailActivity.lunchMe(mActivity, tweet.getPopo().getPopoid(), false, false, null);
						StatUtils.trackCustomEvent(mActivity, "ALBUM_TIMELINE_VIEW_POPO_DETAIL");
					}
				}
			}
		});
		holder.mTvPraiseNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickPraise(holder);
			}
		});
		holder.mTvCommentNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
					// Opens the same detail screen as the row tap, with an extra SHOW_SOFT_INPUT
					// set to true.
					Intent intent = new Intent(mActivity, TweetDetailActivity.class);
					intent.putExtra("intent_data_tweet_id", mTweetList.get(holder.getAdapterPosition() - 2).getTweetid());
					intent.putExtra("SHOW_SOFT_INPUT", true);
					mActivity.startActivity(intent);
				}
			}
		});
		holder.mTvPopoDesc2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This action does not depend on the row's tweet, so no position check is made.
				PopoListActivity.launchMe(mActivity, null, 0, 0);
				StatUtils.trackCustomEvent(mActivity, "ALBUM_TIMELINE_VIEW_CREATE_POPO");
			}
		});
	}

	/*
	 * 相册点赞
	 */
	private void clickPraise(final TweetsViewHolder holder) {
		// Unauthenticated users are stopped before any state changes; the cast requires the
		// adapter to have been built with a FragmentActivity.
		if (!AuthUtils.checkAuthState((FragmentActivity) mActivity)) {
			return;
		}
		if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
			return;
		}
		int position = holder.getAdapterPosition() - 2;
		// A mythumb of zero or less means not yet praised; praising stores the current time in
		// seconds, for example 12345678 ms becomes 12345.
		if (mTweetList.get(position).getMythumb() <= 0) {// 点赞
			// 修改UI
			mTweetList.get(position).setMythumb(System.currentTimeMillis() / 1000);
			mTweetList.get(position).setThumbnum(mTweetList.get(position).getThumbnum() + 1);
			holder.mTvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_4, 0, 0, 0);
			AnimationUtils.setPraiseAnimation(holder.mTvPraiseNum);
			// 点赞用户
			mTweetList.get(position).getThumbusers().add(0, CampusApplication.getCampusApplication().getCurrentUser());
			// 统计
			StatUtils.trackCustomEvent(mActivity, "ALBUM_TIMELINE_PRAISE_CLICK");
			// The server call runs after the local list and the view are already updated, and its
			// outcome never touches them.
			thumbTweet(mTweetList.get(position).getTweetid());
		} else {// 取消点赞
			// 修改UI
			mTweetList.get(position).setMythumb(0L);
			mTweetList.get(position).setThumbnum(mTweetList.get(position).getThumbnum() - 1);
			holder.mTvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_3, 0, 0, 0);
			// 点赞用户
			for (int i = 0; i < mTweetList.get(position).getThumbusers().size(); i++) {
				if (TextUtils.equals(mTweetList.get(position).getThumbusers().get(i).getUid(), CampusApplication.getCampusApplication().getCurrentUser().getUid())) {
					mTweetList.get(position).getThumbusers().remove(i);
				}
			}
			// 统计
			StatUtils.trackCustomEvent(mActivity, "ALBUM_TIMELINE_UN_PRAISE_CLICK");
			unThumbTweet(mTweetList.get(position).getTweetid());
		}
		// The count text is refreshed here for both branches from the updated thumb number.
		holder.mTvPraiseNum.setText(String.valueOf(mTweetList.get(position).getThumbnum()));
	}

	private void thumbTweet(String tweetid) {
		// The request runs on the IO scheduler and both callbacks run on the main thread; the
		// response body is ignored, so only a failure has a visible effect.
		CampusApplication.getCampusApplication().getRestfulService(TweetsService.class).thumbTweet(tweetid, "1").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
			@Override
			public void call(ResponseBody s) {

			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				if (mActivity != null) {
					// The server's error message is pulled from the throwable, falling back to the
					// given default text, and shown as a long toast.
					Pair info = RegexUtil.extractErrCodeMsg(throwable, "系统繁忙");
					Toast.makeText(mActivity, (CharSequence) info.second, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private void unThumbTweet(String tweetid) {
		// Mirror of thumbTweet for withdrawing a praise, with the same error handling.
		CampusApplication.getCampusApplication().getRestfulService(TweetsService.class).unthumbTweet(tweetid, "1").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
			@Override
			public void call(ResponseBody s) {

			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				if (mActivity != null) {
					Pair info = RegexUtil.extractErrCodeMsg(throwable, "系统繁忙");
					Toast.makeText(mActivity, (CharSequence) info.second, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Appends through getTweetList so a null list is created first; no notification is sent.
	 */
	public void addTweetList(List<Tweet> tweetList) {
		getTweetList().addAll(tweetList);
	}

	/**
	 * Removes only the first entry with the given id and notifies removal at index plus 2.
	 */
	public void delTweet(String tweetid) {
		for (int j = 0; j < mTweetList.size(); j++) {
			if (TextUtils.equals(tweetid, mTweetList.get(j).getTweetid())) {
				mTweetList.remove(j);
				notifyItemRemoved(j + 2);
				break;
			}
		}
	}

	/**
	 * Only the comment total of the first matching tweet is raised by one; the comment object
	 * itself is not stored.
	 */
	public void addComment(Comment comment, String tweetid) {
		for (int j = 0; j < mTweetList.size(); j++) {
			if (TextUtils.equals(tweetid, mTweetList.get(j).getTweetid())) {
				mTweetList.get(j).getComments().setTotal(mTweetList.get(j).getComments().getTotal() + 1);
				notifyItemChanged(j + 2);
				break;
			}
		}
	}

	/**
	 * Unlike addComment there is no break, so every tweet whose id equals the comment's resource
	 * id is decremented and notified.
	 */
	public void delComment(Comment comment) {
		for (int j = 0; j < mTweetList.size(); j++) {
			if (TextUtils.equals(comment.getResourceid(), mTweetList.get(j).getTweetid())) {
				mTweetList.get(j).getComments().setTotal(mTweetList.get(j).getComments().getTotal() - 1);
				notifyItemChanged(j + 2);
			}
		}
	}

	/**
	 * Creates an empty list on first use so callers never get null; a later setTweetList call
	 * replaces it.
	 */
	public ArrayList<Tweet> getTweetList() {
		if (mTweetList == null) {
			mTweetList = new ArrayList<>();
		}
		return mTweetList;
	}

	/**
	 * Holds the album row views; bindData fills only the date and the counters, while
	 * onBindViewHolder handles content and visibility.
	 */
	protected static class TweetsViewHolder extends BaseViewHolder<Tweet> {
		RelativeLayout mRlRoot;
		TextView mTvDay;
		TextView mTvMonth;
		TextView mTvContent;
		TweetsGridView mGvPic;
		RelativeLayout mRlPopoRoot;
		TextView mTvPopoContent;
		ImageView mImgPopoPic;
		TextView mTvPraiseNum;
		TextView mTvCommentNum;
		ImageView mImgLine;
		TextView mTvPopoDesc2;

		public TweetsViewHolder(View itemView) {
			super(itemView);
			mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
			mTvDay = (TextView) itemView.findViewById(R.id.tv_day);
			mTvMonth = (TextView) itemView.findViewById(R.id.tv_month);
			mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
			mGvPic = (TweetsGridView) itemView.findViewById(R.id.gv_pics);
			mRlPopoRoot = (RelativeLayout) itemView.findViewById(R.id.rl_change_header_content);
			mTvPopoContent = (TextView) itemView.findViewById(R.id.tv_popo_content);
			mImgPopoPic = (ImageView) itemView.findViewById(R.id.img_popo);
			mTvPraiseNum = (TextView) itemView.findViewById(R.id.tv_praise_num);
			mTvCommentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
			mImgLine = (ImageView) itemView.findViewById(R.id.img_line_head);
			mTvPopoDesc2 = (TextView) itemView.findViewById(R.id.tv_popo_desc2);
		}

		@Override
		public void bindData(Tweet tweet) {
			// Creation time is in seconds; the day renders as two digits plus a slash, such as
			// 07/, and the month as an unpadded number followed by 月, such as 3月.
			mTvDay.setText(secondsToStringDate(tweet.getCtime(), "dd/"));
			mTvMonth.setText(secondsToStringDate(tweet.getCtime(), "M月"));
			if (tweet.getMythumb() > 0) {
				mTvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_4, 0, 0, 0);
			} else {
				mTvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_3, 0, 0, 0);
			}
			mTvPraiseNum.setText(String.valueOf(tweet.getThumbnum()));
			mTvCommentNum.setText(String.valueOf(tweet.getCommentTotalSize()));
		}

		public String secondsToStringDate(long longSDate, String format) {
			// Seconds become milliseconds, so 1700 s becomes 1700000 ms; a new SimpleDateFormat is
			// built on each call in the default locale and time zone.
			long dateSecond = longSDate * 1000;
			return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(dateSecond));
		}
	}

	/**
	 * Runs the full holder lookup on the not-friend layout; any view absent there is left null,
	 * which is harmless because binding returns early for this type.
	 */
	private static class NotFriend extends TweetsViewHolder {

		public NotFriend(View itemView) {
			super(itemView);
		}
	}

	@Override
	public int getItemViewType(int position) {
		final int dataStartPosition = 0;
		final int size = getTweetList().size();
		if (position >= dataStartPosition && position < size) {
			Tweet tweet = getTweetList().get(position);
			if (tweet == TWEET_NOT_FRIEND) {
				return R.layout.item_album_not_friend;
			}
			return R.layout.item_album_list_layout;
		}
		return super.getItemViewType(position);
	}

	public boolean isLikeEach() {
		return isLikeEach;
	}

}
