/*
 * Feeds a RecyclerView with a mixed list in which each entry is either a Tweet, whose getType()
 * code picks the row layout, or a List of Tweets, Users or Teams shown as one nested row.
 * onCreateViewHolder maps those codes to holder factories in TweetListUtils, and onBindViewHolder
 * routes each row to a bind method; most bind methods call bindCreatorInfo and bindFeedHeader
 * first, then fill type-specific content. Click handlers change the bound Tweet, Posts or PoPoFeed
 * objects in place, redraw the affected views, send the change through TweetListUtils and post
 * EventBus events. Public update methods find an entry by id, mutate it and notify its index plus
 * headerCount.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.CommentTextEvent;
import com.tencent.PmdCampus.busevent.ReplyTextEvent;
import com.tencent.PmdCampus.busevent.tag.OpenFragmentEvent;
import com.tencent.PmdCampus.busevent.tweet.EmptyEvent;
import com.tencent.PmdCampus.busevent.tweet.PostsSnapshot;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.BounceScaleAnimator;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.utils.ImageGridHelper;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.TweetListUtils;
import com.tencent.PmdCampus.comm.utils.TweetListUtils.BbsHolder;
import com.tencent.PmdCampus.comm.utils.TweetListUtils.ChangeHeadForwardHolder;
import com.tencent.PmdCampus.comm.utils.TweetListUtils.ChangeHeaderHolder;
import com.tencent.PmdCampus.comm.utils.TweetListUtils.EmptyFriendsHolder;
import com.tencent.PmdCampus.comm.utils.TweetListUtils.GuessLikeHolder;
import com.tencent.PmdCampus.comm.utils.TweetListUtils.MayKnowFriendsHolder;
import com.tencent.PmdCampus.comm.utils.TweetListUtils.MayKnowGroupsHolder;
import com.tencent.PmdCampus.comm.utils.TweetListUtils.NewThingsForwardHolder;
import com.tencent.PmdCampus.comm.utils.TweetListUtils.PopoForwardHolder;
import com.tencent.PmdCampus.comm.utils.TweetListUtils.PopoHolder;
import com.tencent.PmdCampus.comm.utils.TweetListUtils.TweetForwardHolder;
import com.tencent.PmdCampus.comm.utils.TweetListUtils.TweetHolder;
import com.tencent.PmdCampus.comm.utils.TweetListUtils.TweetItemHolder;
import com.tencent.PmdCampus.comm.utils.ViewUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.NewFeedItemComments;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentWrapper;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserPlaceHolder;
import com.tencent.PmdCampus.view.AddBuddyActivity;
import com.tencent.PmdCampus.view.AlbumBrowseActivity;
import com.tencent.PmdCampus.view.BBsDetailActivity;
import com.tencent.PmdCampus.view.HisFriendsActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.MayKnowFriendsActivity;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.view.RecommendTeamsActivityV2;
import com.tencent.PmdCampus.view.TeamHomepageActivity;
import com.tencent.PmdCampus.view.TopicListDetailActivity;
import com.tencent.PmdCampus.view.TweetDetailActivity;
import com.tencent.PmdCampus.view.TweetPoiActivity;
import com.tencent.PmdCampus.view.dialog.ReportUgcDialog;
import com.tencent.PmdCampus.view.fragment.IndexMeetfragment;
import com.tencent.PmdCampus.view.fragment.InfoTipsDialog;
import com.tencent.PmdCampus.view.fragment.MayKnowFriendShiedBottomDialog;
import com.tencent.PmdCampus.view.popup.LoveOrPassWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * One shared item list drives the rows, and each item's own data decides its view type, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder must all agree on the same integer
 * codes.
 */
public class DynamicAdapter extends RecyclerView.Adapter {

	/**
	 * Host screen, used for resources, launching screens, toasts and dialogs; several handlers
	 * cast it to BaseActivity or FragmentActivity, so those paths need an activity of those types.
	 */
	private Activity activity;
	/**
	 * Mixed entries: Tweet objects and Lists of Tweet, User or Team. Bind methods and click
	 * handlers mutate the Tweets in place, and setItems keeps the caller's list object rather than
	 * a copy.
	 */
	protected List items;
	/**
	 * Offset added to an item index when a row change is notified; starts at 1 and is changed by
	 * setHeaderCount. With headerCount 1, an edit to items index 4 notifies adapter position 5.
	 */
	private int headerCount;

	private Fragment fragment;

	/**
	 * Glide request manager tied to the constructor's activity; every image load in this adapter
	 * goes through it.
	 */
	private RequestManager requestManager;
	/**
	 * Image clicks in modes 1 and 2 open the album browser over the whole item list; other values
	 * preview just the tapped picture. Mode 2 also shows the manager tag and hides the team tag in
	 * bindCreatorInfo.
	 */
	private int mode;
	/**
	 * Created on the first love-or-pass tap and reused for every later popo row.
	 */
	private LoveOrPassWindow popup;

	/**
	 * When true, rows for other users' tweets hide their more button instead of wiring the report
	 * dialog.
	 */
	private boolean isLoading;

	/**
	 * One nested adapter instance serves every may-know-friends row and every team row
	 * respectively; each bind hands it the latest list.
	 */
	private HMayKnowFriendsAdapter mayKnowAdapter;
	private DynamicRecommendAdapter teamAdapter;

	/**
	 * Starts with an empty list and a header offset of 1; the Glide manager and both nested
	 * adapters are created once here and kept for the adapter's life.
	 */
	public DynamicAdapter(Activity activity) {
		this.items = new ArrayList<Object>();
		this.headerCount = 1;
		this.activity = activity;
		requestManager = Glide.with(activity);
		mayKnowAdapter = new HMayKnowFriendsAdapter(activity);
		teamAdapter = new DynamicRecommendAdapter(activity);
	}

	/**
	 * The second parameter carries the view type from getItemViewType, not a position. Each known
	 * code gets its holder from TweetListUtils; any other code, such as the 404 returned for a
	 * position past the end or an empty nested list, gets a bare empty View.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int position) {
		RecyclerView.ViewHolder holder;
		switch (position) {
		case 300:
			holder = TweetListUtils.createBbsHolder(parent);
			break;
		case 100:
			holder = TweetListUtils.createPopoHolder(parent);
			break;
		case 0:
			holder = TweetListUtils.createTweetHolder(parent);
			break;
		case 6000:
			holder = TweetListUtils.createTweetForwardHolder(parent);
			break;
		case 999:
			holder = TweetListUtils.createRecommendTweetHolder(parent);
			break;
		case 200:
			holder = TweetListUtils.createChangeHeaderHolder(parent);
			break;
		case 6100:
			holder = TweetListUtils.createPopoForwardHolder(parent);
			break;
		case -1:
			holder = TweetListUtils.createEmptyHolder(parent);
			break;
		case 888:
			holder = TweetListUtils.createRecommendFriendsHolder(parent);
			break;
		case 777:
			holder = TweetListUtils.createRecommendTeamsHolder(parent);
			break;
		case 6200:
			holder = TweetListUtils.createChangeHeadForwardHolder(parent);
			break;
		case 6300:
			holder = TweetListUtils.createNewThingsForwardHolder(parent);
			break;
		case -2:
			holder = TweetListUtils.createPlaceholderHolder(parent);
			break;
		// Fallback row with no content, so an unknown type still yields a valid holder.
		default:
			holder = new RecyclerView.ViewHolder(new View(activity)) {
				@Override
				public String toString() {
					return super.toString();
				}
			};
			break;
		}
		return holder;
	}

	/**
	 * Recomputes the view type and casts the holder to the class onCreateViewHolder made for that
	 * code; a new code needs a matching case here, in onCreateViewHolder and in getItemViewType,
	 * or the cast fails.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (getItemViewType(position)) {
		case 0:
			bindImageTweet((TweetItemHolder) holder, getTweetAt(position));
			break;
		case 6000:
			bindLocationTweet((TweetForwardHolder) holder, getTweetAt(position));
			break;
		case 999:
			// The nested list is passed as stored in items, so the nested adapter and this list
			// share one object.
			if (position < items.size()) {
				bindTweetList((GuessLikeHolder) holder,
						(List) items.get(position));
			}
			break;
		case 100:
			bindPopoFeed((PopoHolder) holder, getTweetAt(position));
			break;
		case 300:
			bindBbsHolder((BbsHolder) holder, getTweetAt(position));
			break;
		case 200:
			bindTweetHead((ChangeHeaderHolder) holder, getTweetAt(position));
			break;
		case 6100:
			bindPopoTweet((PopoForwardHolder) holder, getTweetAt(position));
			break;
		case 6300:
			bindBbsTitle((NewThingsForwardHolder) holder, getTweetAt(position));
			break;
		case -1:
			bindMeetEntry((EmptyFriendsHolder) holder);
			break;
		case 888:
			if (position < items.size()) {
				bindMayKnowFriends((MayKnowFriendsHolder) holder,
						(List) items.get(position));
			}
			break;
		case 777:
			if (position < items.size()) {
				bindTeamList((MayKnowGroupsHolder) holder, (List) items.get(position));
			}
			break;
		case 6200:
			bindTweetShare((ChangeHeadForwardHolder) holder, getTweetAt(position));
			break;
		case -2:
			bindPlaceholder(holder, position);
			break;
		default:
			break;
		}
	}

	/**
	 * Clears images Glide loaded into reusable holders and hides the play badge, so a recycled row
	 * does not show an earlier item's picture before its new load arrives.
	 */
	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		super.onViewRecycled(holder);
		if (holder instanceof TweetHolder) {
			((TweetHolder) holder).headerImage.setImageDrawable(null);
		}
		if (holder instanceof ChangeHeaderHolder) {
			((ChangeHeaderHolder) holder).forwardHeaderImage.setImageDrawable(null);
			((ChangeHeaderHolder) holder).forwardHeaderPlayImage.setVisibility(View.GONE);
		}
		if (holder instanceof TweetItemHolder) {
			((TweetItemHolder) holder).photoImage.setImageDrawable(null);
		}
		if (holder instanceof BbsHolder) {
			((BbsHolder) holder).bbsPicsImage.setImageDrawable(null);
		}
	}

	/**
	 * A fresh GuessLikeTweetAdapter is built on every bind; a null or empty list hides the whole
	 * row instead.
	 */
	private void bindTweetList(GuessLikeHolder holder, List list) {
		if (list == null || list.size() == 0) {
			holder.rootLayout.setVisibility(View.GONE);
		} else {
			holder.rootLayout.setVisibility(View.VISIBLE);
			GuessLikeTweetAdapter adapter = new GuessLikeTweetAdapter();
			adapter.setmActivity(activity);
			holder.guessLikeTweets.setAdapter(adapter);
			adapter.setmItems(list);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Only wires the click: tapping the text posts an OpenFragmentEvent naming IndexMeetfragment
	 * with argument 1 for whichever listener switches fragments.
	 */
	private void bindMeetEntry(EmptyFriendsHolder holder) {

		holder.emptyText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getInstance().post(
						new OpenFragmentEvent(IndexMeetfragment.class
								.getSimpleName(), 1));
			}
		});
	}

	/**
	 * Non-empty lists go to the shared mayKnowAdapter; a list of just one UserPlaceHolder is only
	 * logged and the nested view keeps its previous state. The more link is wired on every call
	 * and opens the full may-know-friends screen.
	 */
	private void bindMayKnowFriends(MayKnowFriendsHolder holder,
									List list) {
		if (list == null || list.size() == 0) {
			new ArrayList<>().add(new UserPlaceHolder(2));
		} else if (list.size() == 1 && list.get(0) instanceof UserPlaceHolder) {
			LogUtils.logInfo("DynamicAdapter", "bindForMayKnowFriends: list.size() == 1 && list.get(0) instanceof UserPlaceHolder");
		} else {
			// only add a placeholder if the mobile is not bound and there is
			// none yet
			if (!isMobileBound() && !containsPlaceholder(list)) {
				// Inserts into the list stored in items itself, so containsPlaceholder blocks a
				// second insert on rebind. Index is 3 when there are more than four users, else
				// size minus one: 6 users gives 3, 4 gives 3, 2 gives 1.
				list.add(list.size() > 4 ? 3 : list.size()-1, new UserPlaceHolder(2));
			}
			holder.mayKnowUsers.setVisibility(View.VISIBLE);
			holder.mayKnowUsers.setAdapter(mayKnowAdapter);
			mayKnowAdapter.setmItems(list);
			mayKnowAdapter.notifyDataSetChanged();
		}

		holder.moreText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MayKnowFriendsActivity.lanuchMe(activity);
			}
		});
	}

	/**
	 * Scans the whole list and returns true if any element is a UserPlaceHolder; null elements are
	 * skipped.
	 */
	private boolean containsPlaceholder(List list) {
		boolean flag = false;
		for (int i=0; i<list.size(); ++i) {
			if (list.get(i) != null && list.get(i) instanceof UserPlaceHolder) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Reads the current user's mobile from the application; a null or empty number counts as not
	 * bound. Requires a current user to be set.
	 */
	private boolean isMobileBound() {
		return !TextUtils.isEmpty(CampusApplication.getInstance().getCurrentUser()
				.getMobile());
	}

	/**
	 * Like the friends row but with no placeholder; for a null or empty list nothing is touched,
	 * so the holder keeps whatever a previous bind set.
	 */
	private void bindTeamList(MayKnowGroupsHolder holder, List list) {
		if (list != null && list.size() != 0) {
			holder.mayKnowGroups.setVisibility(View.VISIBLE);
			holder.mayKnowGroups.setAdapter(teamAdapter);
			teamAdapter.setItems(list);
			teamAdapter.notifyDataSetChanged();

			holder.moreText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RecommendTeamsActivityV2.launchMe(activity);
				}
			});
		}
	}

	/**
	 * Row for a forwarded popo: shared header first, then the quoted popo's author, one-line text,
	 * first picture and links. Without a popo, nothing below the header is set.
	 */
	private void bindPopoTweet(PopoForwardHolder holder, final Tweet tweet) {
		bindCreatorInfo(holder, tweet);
		bindFeedHeader(holder, tweet);
		final PoPoFeed popo = tweet.getPopo();
		if (popo != null) {
			if (popo.getCreater() != null) {
				holder.forwardNameText.setVisibility(View.VISIBLE);
				holder.forwardNameText.setText(popo.getCreater().getName());
				holder.forwardNameText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HomepageActivity.launchMe(activity, popo.getCreater().getUid());
					}
				});
			} else {
				holder.forwardNameText.setVisibility(View.GONE);
			}

			// While the source exists the text starts with a full-width colon after the author
			// name and the photo is shown; when deleted the prefix is empty, the photo hidden, and
			// only the popo text (if any) remains.
			String contentText = "";
			if (!tweet.isSource_deleted()) {
				contentText = "：";
				holder.forwardPhotoImage.setVisibility(View.VISIBLE);
			} else {
				contentText = "";
				holder.forwardPhotoImage.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(popo.getContentText())) {
				contentText = contentText + popo.getContentText();
			}
			ViewUtils.setTruncatedText(holder.forwardContentText, contentText, 1);
			if (popo.getContent() != null && !CollectionUtils.isEmpty(popo.getContent().getPics())) {
				// fall back to a default display size when no size is given
				Size size = null;
				if (!CollectionUtils.isEmpty(popo.getContent().getSizes())) {
					size = holder.forwardPhotoImage.measureSize(popo.getContent().getSizes().get(0).getW(), popo.getContent().getSizes().get(0).getH());
				} else {
					// Without stored sizes a 216 dp square is measured instead; at density 2.0
					// that is 432 by 432 pixels.
					size = holder.forwardPhotoImage.measureSize(
							(int) (216 * DeviceUtils.getDensity(activity)),
							(int) (216 * DeviceUtils.getDensity(activity)));
				}
				// The crop URL requests the first picture at the measured size, so the download
				// matches the view.
				String url = ImageUrlUtils.toCropUrl(popo.getContent().getPics().get(0), size.getW(), size.getH());
				GlideUtils.loadImageNoAnimate(requestManager, url, 0, holder.forwardPhotoImage);

				// Type 2 labels the picture "长图" and type 1 "宽图"; any other type hides the label.
				if (size.getType() == 2) {
					holder.imgTipsText.setVisibility(View.VISIBLE);
					holder.imgTipsText.setText("长图");
				} else if (size.getType() == 1) {
					holder.imgTipsText.setVisibility(View.VISIBLE);
					holder.imgTipsText.setText("宽图");
				} else {
					holder.imgTipsText.setVisibility(View.GONE);
				}

				holder.forwardPhotoImage
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The preview gets a one-element list built at click time from the
								// first picture, opened at index 0.
								ArrayList<String> images = new ArrayList<>(
										1);
								if (!CollectionUtils.isEmpty(popo.getContent()
										.getPics())) {
									images.add(popo.getContent().getPics().get(0));
								}
								TweetListUtils.previewImages(activity, images, 0);
							}
						});
			}
			// The popo id rides in the view tag and is read back on click, so the listener always
			// uses the id from the latest bind.
			holder.forwardContainer.setTag(popo.getPopoid());
			holder.forwardContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String feedId = (String) v.getTag();
					PoPoDetailActivity.lunchMe(activity, feedId, false, false,
							null);
				}
			});

			// The popo tag is shown on every such row and opens the popo list screen with argument
			// 1.
			holder.forwardPopoTagText.setVisibility(View.VISIBLE);
			holder.forwardPopoTagText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PopoListActivity.launchMe(activity, 1);
				}
			});
		}
	}

	/**
	 * Binds what all tweet rows share: relative time, thumb button and count, inline comments, and
	 * clicks for the row, comment and forward buttons. It hides love-or-pass; bindPopoFeed shows
	 * it again after this call, and other bind methods may rewire the row and button clicks
	 * afterwards.
	 */
	private void bindFeedHeader(final TweetHolder holder, final Tweet tweet) {
		/**
		 * Set the timestamp
		 */
		holder.timeText.setText(DateUtils.formatTimeAgo(tweet.getCtime()));

		/**
		 * Setup the love/pass function. Note: the button will not be shown
		 * unless the feed is POPO.
		 */
		holder.loveOrPassText.setVisibility(View.GONE);
		/**
		 * set like function
		 */
		holder.praiseText.setVisibility(View.VISIBLE);
		Drawable up;
		// mythumb is positive once the current user has thumbed the item (toggleTweetThumb stores
		// the time in seconds) and 0 otherwise; the filled icon is chosen on that.
		if (tweet.getMythumb() > 0) {
			up = activity.getResources().getDrawable(R.drawable.ic_dynamic_thumb_after);
			up.setBounds(0, 0,
					up.getIntrinsicWidth(),
					up.getIntrinsicHeight());
		} else {
			up = activity.getResources().getDrawable(R.drawable.ic_dynamic_thumb_before);
			up.setBounds(0, 0,
					up.getIntrinsicWidth(),
					up.getIntrinsicHeight());
		}
		holder.praiseText.setCompoundDrawables(up, null, null, null);
		holder.praiseText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleTweetThumb(holder, tweet);
			}
		});
		// The count line and thumb avatars show only for a positive count, formatted through the
		// item_dynamic_praise_num string.
		if(tweet.getThumbnum() > 0) {
			holder.praiseCommentLayout.setVisibility(View.VISIBLE);
			holder.scoreNumText.setText(activity.getString(R.string.item_dynamic_praise_num, tweet.getThumbnum()));
			holder.scoreListView.setUserList(tweet.getThumbusers());
		} else {
			holder.praiseCommentLayout.setVisibility(View.GONE);
		}
		/**
		 * Bind the comment list
		 */
		if (tweet.getInnercomments() != null
				&& tweet.getInnercomments().getData() != null
				&& tweet.getInnercomments().getData().size() != 0
				&& tweet.getInnercomments().getTotal() != 0) {
			// Reached only when the wrapper, its data list and its total are all present and
			// non-zero; otherwise the comment list is hidden.
			holder.commentList.setVisibility(View.VISIBLE);
			holder.commentList.setmTweet(tweet);
			holder.commentList.setComments(tweet.getInnercomments().getData(), tweet.getInnercomments().getTotal());
			holder.commentList
					.setOnAddCommentsListener(new NewFeedItemComments.OnAddCommentsListener() {
					});
		} else {
			holder.commentList.setVisibility(View.GONE);
		}
		
		// The row tag carries the tweet id for the detail screen.
		holder.itemView.setTag(tweet.getTweetid());
		holder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tweet without an id is still being sent, so the row shows a toast saying to
				// try later and does not open details; the comment, thumb and more handlers make
				// the same check.
				if (TextUtils.isEmpty(tweet.getTweetid())) {
					((BaseActivity) activity)
							.showToast("该动态正在发送中，请稍后再试");
					return;
				}

				String tweetId = (String) v.getTag();
				Intent intentTweetDetail = new Intent(
						activity,
						TweetDetailActivity.class);
				intentTweetDetail.putExtra(
						"intent_data_tweet_id", tweetId);
				intentTweetDetail.putExtra(
						"key_is_show_shield", true);
				activity.startActivity(intentTweetDetail);
			}
		});
		
		// Opens the same detail screen with SHOW_SOFT_INPUT set so it opens ready for typing, then
		// records a stat event.
		holder.commentText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(tweet.getTweetid())) {
					((BaseActivity) activity)
							.showToast("该动态正在发送中，请稍后再试");
					return;
				}

				Intent commentIntent = new Intent(activity,
						TweetDetailActivity.class);
				commentIntent.putExtra(
						"intent_data_tweet_id",
						tweet.getTweetid());
				commentIntent.putExtra("SHOW_SOFT_INPUT", true);
				commentIntent.putExtra(
						"key_is_show_shield", true);
				activity.startActivity(commentIntent);
				StatHelper.trackCustomEvent(activity,
						"ALBUM_TWEET_COMMENT_CLICK", new String[0]);
			}
		});
		
		/**
		 * forward function
		 */
		holder.forwardText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TweetListUtils.showTweetActionDialog(activity, tweet);
			}
		});
	}

	/**
	 * Flips the current user's thumb on a tweet optimistically: the Tweet and views change first,
	 * then the remote call is made. It stops with a toast for an unsent tweet or no network, and
	 * does nothing further unless AuthGuard reports a login.
	 */
	private void toggleTweetThumb(final TweetHolder holder, final Tweet tweet) {
		if (TextUtils.isEmpty(tweet.getTweetid())) {
			((BaseActivity) activity)
					.showToast("该动态正在发送中，请稍后再试");
			return;
		}

		if (!NetworkUtils.isNetworkAvailable(CampusApplication.getAppContext())) {
			((BaseActivity) activity).showToast("网络连接不可用");
			return;
		}

		if (AuthGuard.checkLogin((FragmentActivity) activity)) {
			if(tweet.getMythumb() <= 0) {
				// Stores the current time in seconds, keeping mythumb positive for later binds.
				// Example: thumbnum 4 becomes 5 and the current user goes first in the avatar
				// list.
				tweet.setMythumb(System.currentTimeMillis() / 1000);
				tweet.setThumbnum(tweet.getThumbnum() + 1);
				Drawable up = activity.getResources().getDrawable(R.drawable.ic_dynamic_thumb_after);
				up.setBounds(0, 0,
						up.getIntrinsicWidth(),
						up.getIntrinsicHeight());
				holder.praiseText.setCompoundDrawables(up, null, null, null);
				/**
				 * added animation
				 */
				BounceScaleAnimator.scaleBounce(holder.praiseText);
				// A null avatar list is replaced so the insert at index 0 has a list to go into.
				if(tweet.getThumbusers() == null) {
					tweet.setThumbusers(new ArrayList<User>());
				}
				tweet.getThumbusers().add(0, CampusApplication.getInstance().getCurrentUser());
				holder.scoreListView.setUserList(tweet.getThumbusers());
				holder.praiseCommentLayout.setVisibility(View.VISIBLE);
				StatHelper.trackCustomEvent(activity,
						"ALBUM_TWEET_PRAISE_CLICK", new String[0]);
				// The activity is wrapped in a WeakReference so the pending request does not hold
				// the screen in memory.
				TweetListUtils.praiseTweetRemote(tweet.getTweetid(), new WeakReference<Activity>(activity));
			} else {
				// Unthumbing resets mythumb to 0 and lowers the count by one; the loop then drops
				// entries whose uid equals the current user's.
				tweet.setMythumb(0L);
				tweet.setThumbnum(tweet.getThumbnum() - 1);
				Drawable up = activity.getResources().getDrawable(R.drawable.ic_dynamic_thumb_before);
				up.setBounds(0, 0,
						up.getIntrinsicWidth(),
						up.getIntrinsicHeight());
				holder.praiseText.setCompoundDrawables(up, null, null, null);
				for(int i = 0; tweet.getThumbusers() != null && i < tweet.getThumbusers().size(); i++) {
					if(TextUtils.equals(tweet.getThumbusers().get(i).getUid(), CampusApplication.getInstance().getCurrentUser().getUid())) {
						tweet.getThumbusers().remove(i);
					}
				}
				StatHelper.trackCustomEvent(activity,
						"ALBUM_TWEET_UN_PRAISE_CLICK", new String[0]);
				holder.scoreListView.setUserList(tweet.getThumbusers());
				TweetListUtils.cancelPraiseRemote(tweet.getTweetid(), new WeakReference<Activity>(activity));
			}
			// Posts the new thumb state and count keyed by tweet id so listeners elsewhere can
			// sync them.
			EventBus.getInstance().post(new EmptyEvent(tweet.getTweetid(), tweet.getMythumb(),
					tweet.getThumbnum()));
			// The count text is set directly here instead of through the string resource
			// bindFeedHeader uses; reaching 0, as when a single thumb is removed, hides the whole
			// line.
			holder.scoreNumText.setText(String.valueOf(tweet.getThumbnum() + "人赞"));
			if(tweet.getThumbnum() == 0) {
				holder.praiseCommentLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Forum-post version of the thumb toggle: the same optimistic update, but it checks only
	 * network and login, not an id, calls the bbs like or unlike request and posts a
	 * PostsSnapshot.
	 */
	private void togglePostThumb(final TweetHolder holder, final Posts posts) {
		if (!NetworkUtils.isNetworkAvailable(CampusApplication.getAppContext())) {
			((BaseActivity) activity).showToast("网络连接不可用");
			return;
		}
		if (AuthGuard.checkLogin((FragmentActivity) activity)) {
			// A positive mythumb means already liked, so this branch removes the like; the loop
			// removes only the first avatar with the current user's uid.
			if(posts.getMythumb() > 0) {
				posts.setMythumb(0L);
				posts.setThumbnum(posts.getThumbnum() - 1);
				Drawable up = activity.getResources().getDrawable(R.drawable.ic_dynamic_thumb_before);
				up.setBounds(0, 0,
						up.getIntrinsicWidth(),
						up.getIntrinsicHeight());
				holder.praiseText.setCompoundDrawables(up, null, null, null);
				for(int i = 0; posts.getThumbusers() != null && i < posts.getThumbusers().size(); i++) {
					if(TextUtils.equals(posts.getThumbusers().get(i).getUid(), CampusApplication.getInstance().getCurrentUser().getUid())) {
						posts.getThumbusers().remove(i);
						break;
					}
				}
				StatHelper.trackCustomEvent(activity,
						"ALBUM_TWEET_UN_PRAISE_CLICK", new String[0]);
				holder.scoreListView.setUserList(posts.getThumbusers());
				TweetListUtils.deleteBbsRemote(posts.getPostid(), new WeakReference<Activity>(activity));
			} else {
				posts.setMythumb(System.currentTimeMillis() / 1000);
				posts.setThumbnum(posts.getThumbnum() + 1);
				Drawable up = activity.getResources().getDrawable(R.drawable.ic_dynamic_thumb_after);
				up.setBounds(0, 0,
						up.getIntrinsicWidth(),
						up.getIntrinsicHeight());
				holder.praiseText.setCompoundDrawables(up, null, null, null);
				/**
				 * added animation
				 */
				BounceScaleAnimator.scaleBounce(holder.praiseText);
				if(posts.getThumbusers() == null) {
					posts.setThumbusers(new ArrayList<User>());
				}
				posts.getThumbusers().add(0, CampusApplication.getInstance().getCurrentUser());
				holder.scoreListView.setUserList(posts.getThumbusers());
				holder.praiseCommentLayout.setVisibility(View.VISIBLE);
				StatHelper.trackCustomEvent(activity,
						"ALBUM_TWEET_PRAISE_CLICK", new String[0]);
				TweetListUtils.likeBbsRemote(posts.getPostid(), new WeakReference<Activity>(activity));
			}
			// The whole Posts object goes out in the snapshot after either branch.
			EventBus.getInstance().post(new PostsSnapshot(posts));
			holder.scoreNumText.setText(String.valueOf(posts.getThumbnum() + "人赞"));
			if(posts.getThumbnum() == 0) {
				holder.praiseCommentLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Popo rows reuse the shared header, then hide the thumb button and show love-or-pass; the
	 * popo's text, image and reaction counts are bound only when a popo is present.
	 */
	private void bindPopoFeed(PopoHolder holder, final Tweet tweet) {

		bindCreatorInfo(holder, tweet);
		bindFeedHeader(holder, tweet);
		
		final PoPoFeed popo = tweet.getPopo();
		if (popo != null) {
			
			ViewUtils.setTruncatedText(holder.contentText,
					popo.getContentText(), 2);
			// The row click set in bindFeedHeader is replaced with one opening the popo detail;
			// the comment button below is also replaced and opens it with its fourth argument
			// true.
			holder.itemView.setTag(popo.getPopoid());
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String feedId = (String) v.getTag();
					PoPoDetailActivity.lunchMe(activity, feedId, false, false,
							null);
				}
			});

			holder.commentText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PoPoDetailActivity.lunchMe(activity, popo.getPopoid(),
							false, true, null);
				}
			});

			if (popo.getContent() != null
					&& !CollectionUtils.isEmpty(popo.getContent().getPics())) {
				Size size;
				if (!CollectionUtils.isEmpty(popo.getContent().getSizes())) {
					size = holder.popoImage.measureSize(popo.getContent().getSizes().get(0).getW(),
							popo.getContent().getSizes().get(0).getH());
				} else {
					size = holder.popoImage
							.measureSize(
									(int) (216 * DeviceUtils
											.getDensity(activity)),
									(int) (216 * DeviceUtils
											.getDensity(activity)));
				}

				// firstOrDefault falls back to an empty string, though the enclosing check already
				// ensures at least one picture.
				String url = ImageUrlUtils.toCropUrl(CollectionUtils
						.firstOrDefault(popo.getContent().getPics(), ""), size
						.getW(), size.getH());
				LogUtils.logInfo("DynamicAdapter", "bindForPoPo() called with: " + "url = [" + url + "], size = [" + size + "]");
				GlideUtils.loadImageNoAnimate(requestManager, url, 0, holder.popoImage);

				if (size.getType() == 2) {
					holder.imgTipsText.setVisibility(View.VISIBLE);
					holder.imgTipsText.setText("长图");
				} else if (size.getType() == 1) {
					holder.imgTipsText.setVisibility(View.VISIBLE);
					holder.imgTipsText.setText("宽图");
				} else {
					holder.imgTipsText.setVisibility(View.GONE);
				}

				holder.popoImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Modes 1 and 2 send the whole items list and the tapped URL to the album
						// browser, passing mode 2 as its last flag; other modes preview only this
						// picture.
						if (isModeOne() || isModeTwo()) {
							AlbumBrowseActivity.launchMe(activity, items,
									popo.getContent().getPics().get(0), true, false, isModeTwo());
						} else {
							ArrayList<String> images = new ArrayList<>(
									1);
							if (!CollectionUtils.isEmpty(popo.getContent()
									.getPics())) {
								images.add(popo.getContent().getPics().get(0));
							}
							TweetListUtils.previewImages(activity, images,
									0);
						}

					}
				});
			}
			holder.praiseText.setVisibility(View.GONE);
			holder.loveOrPassText.setVisibility(View.VISIBLE);
			// A non-empty mythumb means the user already reacted: "love" shows the love icon, any
			// other value the pass icon, and the click is cleared so the reaction cannot be
			// repeated from the list.
			if (!TextUtils.isEmpty(popo.getMythumb())) {
				Drawable loveOrPass;
				if (TextUtils.equals(popo.getMythumb(), "love")) {
					loveOrPass = activity.getResources().getDrawable(
							R.drawable.ic_popo_love_after);
					loveOrPass.setBounds(0, 0,
							loveOrPass.getIntrinsicWidth(),
							loveOrPass.getIntrinsicHeight());
					holder.loveOrPassText.setText("着迷");
				} else {
					loveOrPass = activity.getResources().getDrawable(
							R.drawable.ic_popo_pass_after);
					loveOrPass.setBounds(0, 0,
							loveOrPass.getIntrinsicWidth(),
							loveOrPass.getIntrinsicHeight());
					holder.loveOrPassText.setText("路过");
				}
				holder.loveOrPassText.setCompoundDrawables(loveOrPass, null,
						null, null);
				holder.loveOrPassText.setOnClickListener(null);
			} else {
				// No reaction yet: a neutral prompt is shown, and a tap after login opens the
				// love-or-pass popup anchored on this button.
				Drawable loveOrPass = activity.getResources().getDrawable(
						R.drawable.ic_love_or_pass);
				loveOrPass.setBounds(0, 0, loveOrPass.getIntrinsicWidth(),
						loveOrPass.getIntrinsicHeight());
				holder.loveOrPassText.setText("表态");
				holder.loveOrPassText.setCompoundDrawables(loveOrPass, null,
						null, null);
				holder.loveOrPassText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// login first
						if (AuthGuard.checkLogin(activity)) {
							showLoveOrPassPopup(holder, tweet);
						}
					}
				});
			}
			// The counts line is hidden when both counts are zero or below.
			if(popo.getLovenum() <= 0 && popo.getPassnum() <= 0) {
				holder.praiseCommentLayout.setVisibility(View.GONE);
			} else {
				holder.praiseCommentLayout.setVisibility(View.VISIBLE);
				// Joins the two counts with a full-width comma only when both appear: 3 loves and
				// 2 passes give "3人着迷，2人路过", 0 and 2 give just "2人路过".
				String response = "";
				if(popo.getLovenum() > 0) {
					response = response + popo.getLovenum() + "人着迷";
				}
				if(popo.getPassnum() > 0) {
					if(!TextUtils.isEmpty(response)) {
						response = response + "，" + popo.getPassnum() + "人路过";
					} else {
						response = response + popo.getPassnum() + "人路过";
					}
				}
				holder.scoreNumText.setText(response);
				holder.scoreListView.setUserList(popo.getScoreusers());
			}
			// The popo description is shown on every popo row and opens the popo list with
			// argument 1.
			holder.popoDescText.setVisibility(View.VISIBLE);
			holder.popoDescText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PopoListActivity.launchMe(activity, 1);
				}
			});
		}
	}

	/**
	 * Apply a love or pass reaction to a popo feed.
	 */
	private void applyLoveOrPass(PopoHolder holder, Tweet tweet, String thumb) {
		// Applies a reaction locally and remotely; any thumb other than "love" counts as a pass.
		// Each branch sets the icon, clears the click, raises the matching count by one and sends
		// the pair request.
		if (TextUtils.equals(thumb, "love")) {
			Drawable loveOrPass = activity.getResources().getDrawable(
					R.drawable.ic_popo_love_after);
			loveOrPass.setBounds(0, 0, loveOrPass.getIntrinsicWidth(),
					loveOrPass.getIntrinsicHeight());
			holder.loveOrPassText.setText("着迷");
			holder.loveOrPassText.setCompoundDrawables(loveOrPass, null, null,
					null);
			holder.loveOrPassText.setOnClickListener(null);
			tweet.getPopo().setMythumb("love");
			tweet.getPopo().setLovenum(tweet.getPopo().getLovenum()+1);
			TweetListUtils.sendPairRequest(tweet.getPopo().getPopoid(), "love");
		} else {
			Drawable loveOrPass = activity.getResources().getDrawable(
					R.drawable.ic_popo_pass_after);
			loveOrPass.setBounds(0, 0, loveOrPass.getIntrinsicWidth(),
					loveOrPass.getIntrinsicHeight());
			holder.loveOrPassText.setText("路过");
			holder.loveOrPassText.setCompoundDrawables(loveOrPass, null, null,
					null);
			holder.loveOrPassText.setOnClickListener(null);
			tweet.getPopo().setMythumb("pass");
			tweet.getPopo().setPassnum(tweet.getPopo().getPassnum()+1);
			TweetListUtils.sendPairRequest(tweet.getPopo().getPopoid(), "pass");
		}
		// Both branches then animate the button, put the current user first in the score users and
		// raise scoreusernum by one.
		BounceScaleAnimator.scaleBounce(holder.loveOrPassText);
		if(tweet.getPopo().getScoreusers() == null) {
			tweet.getPopo().setScoreusers(new ArrayList<User>());
		}
		tweet.getPopo().getScoreusers().add(0, CampusApplication.getInstance().getCurrentUser());
		tweet.getPopo().setScoreusernum(tweet.getPopo().getScoreusernum()+1);
		holder.scoreListView.setUserList(tweet.getPopo().getScoreusers());
		// The summary is rebuilt with the same rules as bindPopoFeed so the row reads the same
		// after a rebind.
		String response = "";
		if(tweet.getPopo().getLovenum() > 0) {
			response = response + tweet.getPopo().getLovenum() + "人着迷";
		}
		if(tweet.getPopo().getPassnum() > 0) {
			if(!TextUtils.isEmpty(response)) {
				response = response + "，" + tweet.getPopo().getPassnum() + "人路过";
			} else {
				response = response + tweet.getPopo().getPassnum() + "人路过";
			}
		}
		holder.scoreNumText.setText(response);

		// Visibility here follows scoreusernum, whereas bindPopoFeed decides it from the love and
		// pass counts.
		if(tweet.getPopo().getScoreusernum() == 0) {
			holder.praiseCommentLayout.setVisibility(View.GONE);
		} else {
			holder.praiseCommentLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Row for a forwarded tweet: quoted author, one-line text, a single picture or an image grid,
	 * location, team tag and a link to the quoted tweet's detail.
	 */
	private void bindLocationTweet(TweetForwardHolder holder, final Tweet tweet) {

		bindCreatorInfo(holder, tweet);
		bindFeedHeader(holder, tweet);

		final Tweet forwarded = tweet.getTweet();
		if (forwarded != null) {
			if (forwarded.getCreater() != null) {
				holder.forwardNameText.setVisibility(View.VISIBLE);
				holder.forwardNameText.setText(forwarded.getCreater().getName());
				holder.forwardNameText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HomepageActivity.launchMe(activity, forwarded.getCreater().getUid());
					}
				});
			} else {
				holder.forwardNameText.setVisibility(View.GONE);
			}

			String contentText = "";
			// When the source is deleted both picture views are hidden here and only quoted text
			// remains; the picture checks below set visibility again if the forwarded content
			// still lists pictures.
			if (!tweet.isSource_deleted()) {
				contentText = "：";
			} else {
				contentText = "";
				holder.forwardPhotoImage.setVisibility(View.GONE);
				holder.forwardImageGrid.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(forwarded.getContentText())) {
				contentText = contentText + forwarded.getContentText();
			}
			
			ViewUtils.setTruncatedText(holder.forwardContentText, contentText, 1);
			
			if (forwarded.getContent() != null && !CollectionUtils.isEmpty(forwarded.getContent().getPics())) {
				// One picture with known sizes gets the large measured image; several pictures, or
				// one without sizes, go to the grid helper.
				if (forwarded.getContent().getPics().size() == 1 && !CollectionUtils.isEmpty(forwarded.getContent().getSizes())) {
					holder.forwardPhotoImage.setVisibility(View.VISIBLE);
					holder.forwardImageGrid.setVisibility(View.GONE);
					Size size = holder.forwardPhotoImage.measureSize(forwarded.getContent().getSizes().get(0).getW(), forwarded.getContent().getSizes().get(0).getH());
					String url = ImageUrlUtils.toCropUrl(forwarded.getContent().getPics().get(0), size.getW(), size.getH());
					GlideUtils.loadImageNoAnimate(requestManager, url, 0, holder.forwardPhotoImage);

					if (size.getType() == 2) {
						holder.imgTipsText.setVisibility(View.VISIBLE);
						holder.imgTipsText.setText("长图");
					} else if (size.getType() == 1) {
						holder.imgTipsText.setVisibility(View.VISIBLE);
						holder.imgTipsText.setText("宽图");
					} else {
						holder.imgTipsText.setVisibility(View.GONE);
					}

					holder.forwardPhotoImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ArrayList<String> images = new ArrayList<>(1);
							images.add(forwarded.getContentPics().get(0));
							TweetListUtils.previewImages(activity, images, 0);
						}
					});
				} else {
					holder.forwardImageGrid.setVisibility(View.VISIBLE);
					holder.forwardPhotoImage.setVisibility(View.GONE);
					holder.imgTipsText.setVisibility(View.GONE);
					ImageGridHelper.setupTweetImages(activity, holder.forwardImageGrid, forwarded, true);
				}
			} else {
				holder.forwardPhotoImage.setVisibility(View.GONE);
				holder.forwardImageGrid.setVisibility(View.GONE);
				holder.imgTipsText.setVisibility(View.GONE);
			}
			
			// Location text is hidden when empty; TweetPoiActivity attaches its own click to the
			// location view for the forwarded tweet.
			String location = forwarded.getContent() != null ? forwarded.getContent().getLocation_name() : "";
			ViewUtils.setTextOrHide(holder.forwardLocationText, location);
			TweetPoiActivity.setOnClickListener(holder.itemView.getContext(), holder.forwardLocationText, forwarded);
			holder.forwardContainer.setTag(forwarded.getTweetid());
			holder.forwardContainer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String tweetId = (String) v.getTag();

					TweetDetailActivity.launchMe(activity, tweetId);
				}
			});
			// The manager tag is hidden on the quoted part; the team tag shows only when the
			// quoted tweet has a team.
			holder.managerTagForwardText.setVisibility(View.GONE);
			Team team = forwarded.getTeam();
			if (team != null) {
				// teamTagForwardText can be null in a holder, hence the checks in both branches.
				if(holder.teamTagForwardText != null) {
					holder.teamTagForwardText.setVisibility(View.VISIBLE);
					holder.teamTagForwardText.setText(activity.getResources().getString(R.string.team_name_prefix, team.getName()));
					holder.teamTagForwardText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TeamHomepageActivity.launchMe(activity, team.getTeamid());
						}
					});
				}
			} else {
				if(holder.teamTagForwardText != null) {
					holder.teamTagForwardText.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Row for an original tweet: shared header, then its pictures and location. One picture with
	 * sizes is shown large; otherwise the grid helper lays out the pictures according to mode.
	 */
	private void bindImageTweet(TweetItemHolder holder, final Tweet tweet) {

		bindCreatorInfo(holder, tweet);
		bindFeedHeader(holder, tweet);
		
		if (tweet.getContent() != null
				&& !CollectionUtils.isEmpty(tweet.getContent().getPics())) {
			if (tweet.getContent().getPics().size() == 1
					&& !CollectionUtils.isEmpty(tweet.getContent().getSizes())) {
				holder.photoImage.setVisibility(View.VISIBLE);
				holder.imageGrid.setVisibility(View.GONE);
				Size size = holder.photoImage.measureSize(
						tweet.getContent().getSizes().get(0).getW(),
						tweet.getContent().getSizes().get(0).getH());
				String url = ImageUrlUtils.toCropUrl(tweet.getContent()
						.getPics().get(0), size.getW(), size.getH());
				Log.e("DynamicAdapter", "bindForTweet() called with: url = [" + url + "], size = [" + size + "]");
				GlideUtils.loadImageNoAnimate(requestManager, url, 0,
						holder.photoImage);

				if (size.getType() == 2) {
					holder.imgTipsText.setVisibility(View.VISIBLE);
					holder.imgTipsText.setText("长图");
				} else if (size.getType() == 1) {
					holder.imgTipsText.setVisibility(View.VISIBLE);
					holder.imgTipsText.setText("宽图");
				} else {
					holder.imgTipsText.setVisibility(View.GONE);
				}

				holder.photoImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isModeOne() || isModeTwo()) {
							AlbumBrowseActivity.launchMe(activity, items,
									tweet.getContent().getPics().get(0), true, false, isModeTwo());
						} else {
							ArrayList<String> images = new ArrayList<>(
									1);
							if (!CollectionUtils.isEmpty(tweet.getContent()
									.getPics())) {
								images.add(tweet.getContent().getPics().get(0));
							}
							TweetListUtils.previewImages(activity, images,
									0);
						}

					}
				});
			} else {
				holder.imageGrid.setVisibility(View.VISIBLE);
				holder.photoImage.setVisibility(View.GONE);
				holder.imgTipsText.setVisibility(View.GONE);
				// Modes 1 and 2 give the grid helper the full list of tweets so browsing can move
				// across items; mode 1 uses unfocusable images, mode 2 browsable ones.
				if (isModeOne() || isModeTwo()) {
					ArrayList<Tweet> contents;
					// The stored list is reused when it is an ArrayList; otherwise each entry is
					// copied through getTweetAt, which needs every entry to be a Tweet.
					if (items instanceof ArrayList<?>) {
						contents = (ArrayList<Tweet>) items;
					} else {
						contents = new ArrayList<>();
						for (int i = 0; i < items.size(); i++) {
							contents.add(getTweetAt(i));
						}
					}
					if (isModeOne()) {
						ImageGridHelper.setupUnfocusableImages(activity,
								holder.imageGrid, contents, tweet, true);
					} else {
						ImageGridHelper.setupBrowsableImages(activity,
								holder.imageGrid, contents, tweet);
					}
				} else {
					ImageGridHelper.setupTweetImages(activity,
							holder.imageGrid, tweet, true);
				}
			}
		} else {
			// No pictures: all three image views are hidden so a recycled holder shows none.
			holder.photoImage.setVisibility(View.GONE);
			holder.imageGrid.setVisibility(View.GONE);
			holder.imgTipsText.setVisibility(View.GONE);
		}
		// A missing content object yields an empty location, which setTextOrHide hides.
		String location = tweet.getContent() != null ? tweet.getContent().getLocation_name() : "";
		ViewUtils.setTextOrHide(holder.locationText, location);
		TweetPoiActivity.setOnClickListener(holder.itemView.getContext(), holder.locationText, tweet);
	}

	/**
	 * Row for a forum post: shared header, title, first topic tag, a thumbnail or placeholder, and
	 * like handling on the Posts object rather than the tweet.
	 */
	private void bindBbsHolder(final BbsHolder holder, final Tweet tweet) {
		bindCreatorInfo(holder, tweet);
		bindFeedHeader(holder, tweet);
		final Posts posts = tweet.getBbs();
		if (posts != null) {
			/**
			 * 动态取消副标题显示，强制主标题占两行
			 */
			holder.contentText.setVisibility(View.GONE);
			// A non-empty vote list turns the title into a bracketed vote label plus the first
			// vote's text; otherwise the post title is used, cut to two lines.
			String title;
			if(!CollectionUtils.isEmpty(posts.getVoteinfo())) {
				title = "【投票】" + posts.getVoteinfo().get(0).getVote();
			} else {
				title = posts.getTitle();
			}
			ViewUtils.setTruncatedText(holder.bbsContentText,
					title, 2);
			// Only the first default tag is shown, wrapped in # marks; its raw text is kept in the
			// view tag for the topic screen.
			if(posts.getTags() != null
					&& !CollectionUtils.isEmpty(posts.getTags().getDef())) {
				holder.bbsTopicText.setVisibility(View.VISIBLE);
				holder.bbsTopicText.setTag(posts.getTags().getDef().get(0));
				holder.bbsTopicText.setText(String.valueOf("#" + posts.getTags().getDef().get(0) + "#"));
				holder.bbsTopicText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TopicListDetailActivity.start(activity, (String) v.getTag());
					}
				});
			} else {
				holder.bbsTopicText.setVisibility(View.GONE);
			}
			// The thumbnail is cropped to an 84 dp square; at density 3.0 that is 252 by 252
			// pixels.
			if (posts.getContent() != null
					&& !CollectionUtils.isEmpty(posts.getContent().getPics())) {
				String url = ImageUrlUtils.toCropUrl(posts.getContent()
								.getPics().get(0),
						(int) (84 * DeviceUtils.getDensity(CampusApplication
								.getAppContext())),
						(int) (84 * DeviceUtils.getDensity(CampusApplication
								.getAppContext())));

				holder.bbsPicsImage.setVisibility(View.VISIBLE);
				GlideUtils.loadImageNoAnimate(requestManager, url, 0, holder.bbsPicsImage);
			} else {
				// Without pictures the view stays visible and shows the built-in no-image
				// drawable.
				holder.bbsPicsImage.setVisibility(View.VISIBLE);
				holder.bbsPicsImage.setImageResource(R.drawable.ic_bbs_no_img);
			}
			holder.itemView.setTag(posts.getPostid());
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String postId = (String) v.getTag();
					BBsDetailActivity.lanuchMe(activity, postId);
				}
			});

			// Opens the post detail with the topic id and soft-input extras, whose keys differ
			// from the tweet detail screen's.
			holder.commentText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, BBsDetailActivity.class);
					intent.putExtra("com.tencent.campusx.extras.EXTRA_TOPIC_ID", posts.getPostid());
					intent.putExtra("com.tencent.campusx.extras.EXTRA_SHOW_SOFT_INPUT", true);
					activity.startActivity(intent);
				}
			});
			// Hidden here, then shown again below when the post has a positive thumb count.
			holder.praiseCommentLayout.setVisibility(View.GONE);

			/**
			 * set like function
			 */
			holder.praiseText.setVisibility(View.VISIBLE);
			Drawable up;
			if (posts.getMythumb() > 0) {
				up = activity.getResources().getDrawable(R.drawable.ic_dynamic_thumb_after);
				up.setBounds(0, 0,
						up.getIntrinsicWidth(),
						up.getIntrinsicHeight());
			} else {
				up = activity.getResources().getDrawable(R.drawable.ic_dynamic_thumb_before);
				up.setBounds(0, 0,
						up.getIntrinsicWidth(),
						up.getIntrinsicHeight());
			}
			holder.praiseText.setCompoundDrawables(up, null, null, null);
			// Replaces the tweet thumb listener from bindFeedHeader, so taps go to togglePostThumb
			// on the Posts object.
			holder.praiseText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					togglePostThumb(holder, posts);
				}
			});
			if(posts.getThumbnum() > 0) {
				holder.praiseCommentLayout.setVisibility(View.VISIBLE);
				holder.scoreNumText.setText(activity.getString(R.string.item_dynamic_praise_num, posts.getThumbnum()));
				holder.scoreListView.setUserList(posts.getThumbusers());
			} else {
				holder.praiseCommentLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Row for a changed profile photo: the shared header, the tweet text, and the new head image
	 * cropped to the single-image maximum width.
	 */
	private void bindTweetHead(ChangeHeaderHolder holder, final Tweet tweet) {
		
		bindCreatorInfo(holder, tweet);
		bindFeedHeader(holder, tweet);
		
		ViewUtils.setTextOrHide(holder.contentText, tweet.getContentText());
		if (tweet.getUserhead() != null) {
			int maxSharedImageModeSize = (int)activity.getResources().getDimension(R.dimen.tweet_single_img_max_width);
			String url = ImageUrlUtils.toCropUrl(tweet.getUserhead().getHead(), maxSharedImageModeSize, maxSharedImageModeSize);
			GlideUtils.loadImageNoAnimate(requestManager, url, 0, holder.forwardHeaderImage);

			// The play badge appears only when the head has a dynamic version.
			if(TextUtils.isEmpty(tweet.getUserhead().getDynamichead())) {
				holder.forwardHeaderPlayImage.setVisibility(View.GONE);
			} else {
				holder.forwardHeaderPlayImage.setVisibility(View.VISIBLE);
			}

			holder.forwardContainer
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Modes 1 and 2 browse the whole list from this head; otherwise a
							// one-tweet list is browsed with different flags.
							if (isModeOne() || isModeTwo()) {
								AlbumBrowseActivity.launchMe(activity, items,
										tweet.getUserhead().getHead(), true,
										false, isModeTwo());
							} else {
								ArrayList<Tweet> images = new ArrayList<>(1);
								images.add(tweet);
								AlbumBrowseActivity.launchMe(activity, images,
										tweet.getUserhead().getHead(), false,
										true, false);
							}
						}
					});
		}
	}

	/**
	 * Row for a forwarded forum post: quoted author, the post title and first topic tag, the team
	 * tag, an 84 dp thumbnail and a link to the post detail.
	 */
	private void bindBbsTitle(NewThingsForwardHolder holder, final Tweet tweet) {
		bindCreatorInfo(holder, tweet);
		bindFeedHeader(holder, tweet);
		final Posts posts = tweet.getBbs();
		if (posts != null) {
			if (posts.getCreater() != null) {
				holder.forwardNameText.setVisibility(View.VISIBLE);
				holder.forwardNameText.setText(posts.getCreater().getName());
				/**
				 * add click for jump
				 */
				holder.forwardNameText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HomepageActivity.launchMe(activity, posts.getCreater().getUid());
					}
				});
			} else {
				holder.forwardNameText.setVisibility(View.GONE);
			}

			// While the source exists only a colon follows the author; when deleted, the post's
			// own text shows on one line and the thumbnail is hidden, though the picture check
			// below sets it visible again.
			if (!tweet.isSource_deleted()) {
				holder.forwardContentText.setText("：");
			} else {
				ViewUtils.setTruncatedText(holder.forwardContentText,
						posts.getContentText(), 1);
				holder.forwardPicsImage.setVisibility(View.GONE);
			}
			ViewUtils.setTruncatedText(holder.forwardBbsContentText,
					posts.getTitle(), 2);
			if(posts.getTags() != null
					&& !CollectionUtils.isEmpty(posts.getTags().getDef())) {
				holder.forwardBbsTopicText.setVisibility(View.VISIBLE);
				holder.forwardBbsTopicText.setTag(posts.getTags().getDef().get(0));
				holder.forwardBbsTopicText.setText(String.valueOf("#" + posts.getTags().getDef().get(0) + "#"));
				holder.forwardBbsTopicText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TopicListDetailActivity.start(activity, (String) v.getTag());
					}
				});
			} else {
				holder.forwardBbsTopicText.setVisibility(View.GONE);
			}
			/**
			 * 团队 标签
			 */
			Team team = posts.getTeam();
			holder.managerTagForwardText.setVisibility(View.GONE);
			if (team != null) {
				if(holder.teamTagForwardText != null) {
					holder.teamTagForwardText.setVisibility(View.VISIBLE);
					holder.teamTagForwardText.setText(activity.getResources().getString(R.string.team_name_prefix, team.getName()));
					holder.teamTagForwardText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TeamHomepageActivity.launchMe(activity, team.getTeamid());
						}
					});
				}
			} else {
				if(holder.teamTagForwardText != null) {
					holder.teamTagForwardText.setVisibility(View.GONE);
				}
			}

			// The thumbnail comes from getFirstPic; with no pictures the placeholder drawable
			// shows.
			if (!CollectionUtils.isEmpty(posts.getContentPics())) {
				String url = ImageUrlUtils.toCropUrl(posts.getFirstPic(),
						(int) (84 * DeviceUtils.getDensity(CampusApplication
								.getAppContext())),
						(int) (84 * DeviceUtils.getDensity(CampusApplication
								.getAppContext())));
				holder.forwardPicsImage.setVisibility(View.VISIBLE);
				GlideUtils.loadImageNoAnimate(requestManager, url, 0, holder.forwardPicsImage);
			} else {
				holder.forwardPicsImage.setVisibility(View.VISIBLE);
				holder.forwardPicsImage.setImageResource(R.drawable.ic_bbs_no_img);
			}

			holder.forwardContainer.setTag(posts.getPostid());
			holder.forwardContainer
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BBsDetailActivity.lanuchMe(activity,
									(String) v.getTag());
						}
					});
		}
	}

	/**
	 * Row for a forwarded profile-photo change: quoted author and text, the quoted head image with
	 * its play badge, and a link to the quoted tweet's detail.
	 */
	private void bindTweetShare(ChangeHeadForwardHolder holder, final Tweet tweet) {
		bindCreatorInfo(holder, tweet);
		bindFeedHeader(holder, tweet);

		final Tweet forwarded = tweet.getTweet();
		if (forwarded != null) {
			if (forwarded.getCreater() != null) {
				holder.forwardNameText.setVisibility(View.VISIBLE);
				holder.forwardNameText.setText(forwarded.getCreater().getName());
				holder.forwardNameText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HomepageActivity.launchMe(activity, forwarded.getCreater().getUid());
					}
				});
			} else {
				holder.forwardNameText.setVisibility(View.GONE);
			}

			String contentText = "";
			// Head image and badge are shown while the source exists and hidden when deleted; when
			// the forwarded tweet has a head, the badge is set again below from its dynamic head.
			if (!tweet.isSource_deleted()) {
				contentText = "：";
				holder.forwardHeaderImage.setVisibility(View.VISIBLE);
				holder.forwardHeaderPlayImage.setVisibility(View.VISIBLE);
			} else {
				holder.forwardHeaderImage.setVisibility(View.GONE);
				holder.forwardHeaderPlayImage.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(forwarded.getContentText())) {
				contentText = contentText + forwarded.getContentText();
			}
			ViewUtils.setTruncatedText(holder.forwardContentText, contentText, 1);
			if (forwarded.getUserhead() != null) {
				int maxSharedImageModeSize = (int)activity.getResources().getDimension(R.dimen.tweet_single_img_max_width);
				String url = ImageUrlUtils.toCropUrl(forwarded.getUserhead().getHead(), maxSharedImageModeSize, maxSharedImageModeSize);

				GlideUtils.loadImageNoAnimate(requestManager, url, 0, holder.forwardHeaderImage);

				if(TextUtils.isEmpty(forwarded.getUserhead().getDynamichead())) {
					holder.forwardHeaderPlayImage.setVisibility(View.GONE);
				} else {
					holder.forwardHeaderPlayImage.setVisibility(View.VISIBLE);
				}

				// Tapping the head browses a one-tweet list built from the forwarded tweet,
				// whatever the mode.
				holder.forwardHeaderImage
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ArrayList<Tweet> images = new ArrayList<>(1);
								images.add(forwarded);
								AlbumBrowseActivity.launchMe(activity, images,
										forwarded
												.getUserhead()
												.getHead(), false,
										true, false);
							}
						});
			}
			holder.forwardContainer.setTag(forwarded.getTweetid());
			holder.forwardContainer
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String tweetId = (String) v.getTag();
							TweetDetailActivity.launchMe(activity, tweetId);
						}
					});
		}
	}
	
	/**
	 * Fills the author block for every tweet row: rounded 40 dp avatar, name, gender icon, school
	 * and college, manager and team tags, the two-line text, and either the may-know controls or
	 * the more menu. The creator must be non-null, as it is read without checks.
	 */
	private void bindCreatorInfo(final TweetHolder holder, final Tweet tweet) {
		String url = ImageUrlUtils.toCropUrl(tweet.getCreater().getHead(),
				ImageUrlUtils.getFortyDpPx(), ImageUrlUtils.getFortyDpPx());
		GlideUtils.loadRoundedBitmapWithPlaceholder(requestManager, url, 0, holder.headerImage);
		holder.headerImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String userid = tweet.getOwnerUid();
				HomepageActivity.launchMe(activity, userid);
			}
		});
		holder.nameText.setText(tweet.getCreater().getName());

		// Gender 1 shows the male icon; any other value shows the female one.
		holder.genderImage
				.setImageResource(tweet.getCreater().getGender() == 1 ? R.drawable.ic_male
						: R.drawable.ic_female);

		holder.schoolText.setText(tweet.getCreater().getSchoolName() + " "
				+ tweet.getCreater().getCollegeName());

		final Team team = tweet.getTeam();

		// The manager tag needs mode 2 and a team whose isRelatedManager is true; the team tag
		// below shows only outside mode 2.
		if (team != null) {
			if (isModeTwo() && team.isRelatedManager()) {
				holder.managerTagText.setVisibility(View.VISIBLE);
			} else {
				holder.managerTagText.setVisibility(View.GONE);
			}
		} else {
			holder.managerTagText.setVisibility(View.GONE);
		}

		// teamTagText can be null in a holder, so the tag is skipped entirely then.
		if(holder.teamTagText != null) {
			if (team != null && !isModeTwo()) {
				holder.teamTagText.setVisibility(View.VISIBLE);
				holder.teamTagText.setText(activity.getResources().getString(R.string.team_name_prefix, team.getName()));
				holder.teamTagText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TeamHomepageActivity.launchMe(activity, tweet.getTeam().getTeamid());
					}
				});
			} else {
				holder.teamTagText.setVisibility(View.GONE);
			}
		}

		ViewUtils.setTruncatedText(holder.contentText, tweet.getContentText(),
				2);

		// A non-empty may-know reason switches the row to suggestion mode: reason and close icon
		// shown, more button hidden, and an add-friend button unless the tweet belongs to a team.
		if (!TextUtils.isEmpty(tweet.getMayKonwReason())) {
			holder.friendsDescText.setVisibility(View.VISIBLE);
			holder.closeIcon.setVisibility(View.VISIBLE);
			holder.moreImage.setVisibility(View.GONE);
			if (tweet.getTeam() != null) {
				holder.addFriendsText.setVisibility(View.GONE);
			} else {
				holder.addFriendsText.setVisibility(View.VISIBLE);
			}

			final String ownerUid = tweet.getOwnerUid();
			// a mutual-friends reason links to the owner's friend list
			if (tweet.getMayKonwReason().contains("位共同好友")) {
				// Reasons containing the mutual-friends phrase are coloured as links and open the
				// owner's friend list; other reasons use the plain colour and are not clickable.
				holder.friendsDescText.setTextColor(ContextCompat.getColor(activity, R.color.n_B));
				holder.friendsDescText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!TextUtils.isEmpty(ownerUid)) {
							HisFriendsActivity.launchMe(activity, ownerUid);
						}
					}
				});
			} else {
				holder.friendsDescText.setTextColor(ContextCompat.getColor(activity, R.color.n_H2));
				holder.friendsDescText.setClickable(false);
			}
			ViewUtils.setTextOrHide(holder.friendsDescText,
					tweet.getMayKonwReason());
			holder.addFriendsText
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AddBuddyActivity.launchMe(activity,
									tweet.getOwnerUid());
						}
					});
			if (tweet.getCreater() != null) {
				// The button shows the requested state if the creator is flagged as sent or the
				// owner's uid is in the application's pending set; onFriendAdded sets that flag.
				if (!tweet.getCreater().isAddFriendSend() && !CampusApplication.pendingKeywords.contains(tweet.getOwnerUid())) {
					holder.addFriendsText.setText(R.string.add_friend_init);
					holder.addFriendsText
							.setBackgroundResource(R.drawable.bg_button_blue);
				} else {
					holder.addFriendsText.setText(R.string.add_friend_requested);
					holder.addFriendsText
							.setBackgroundResource(R.drawable.bg_button_gray_fill);
				}
			}

			holder.closeIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!TextUtils.isEmpty(tweet.getMayKonwReason())) {
						MayKnowFriendShiedBottomDialog mayKnowFriendDialog = new MayKnowFriendShiedBottomDialog(activity);
						mayKnowFriendDialog.setmTweet(tweet);
						mayKnowFriendDialog.show();
					}
				}
			});
		} else {
			holder.friendsDescText.setVisibility(View.GONE);
			holder.addFriendsText.setVisibility(View.GONE);
			holder.closeIcon.setVisibility(View.GONE);

			// Own tweets get the delete menu; other tweets get the report dialog behind a login
			// check, or have the more button hidden while isLoading is true.
			if (TweetListUtils.isOwnTweet(tweet)) {
				holder.moreImage
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (TextUtils.isEmpty(tweet.getTweetid())) {
									((BaseActivity) activity)
											.showToast("该动态正在发送中，请稍后再试");
									return;
								}

								TweetListUtils
										.showDeleteMenu(activity, tweet);
							}
						});
			} else {
				if(!isLoading()) {
					holder.moreImage
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (TextUtils.isEmpty(tweet.getTweetid())) {
										((BaseActivity) activity)
												.showToast("该动态正在发送中，请稍后再试");
										return;
									}

									if (AuthGuard.checkLogin((FragmentActivity) activity)) {
										new ReportUgcDialog.Builder()
												.setContext(activity)
												.setTarget(tweet)
												.build().show();
									}
								}
							});
				} else {
					holder.moreImage.setVisibility(View.GONE);
				}
			}
		}
	}

	private void bindPlaceholder(RecyclerView.ViewHolder holder, int position) {

	}

	// show the love or pass popup window
	
	private void showLoveOrPassPopup(final PopoHolder holder, final Tweet tweet) {

		// The window and its dismiss listener are set up once and reused; the listener below is
		// replaced on every call so it acts on the current holder and tweet.
		if (popup == null) {
			popup = new LoveOrPassWindow(activity);
			popup.initDismissListener();
			popup.update();
		}
		popup.setListener(new LoveOrPassWindow.OnLoveOrPassListener() {
			@Override
			public void onLoveClick() {
				// The first love or pass tap ever only shows the guide dialog and records it in
				// GuidePref; the reaction is applied from the next tap on.
				if(!GuidePref.isFirstLoveLikePassGuideShown(CampusApplication.getAppContext())) {
					InfoTipsDialog infoTipsDialog;
					String content = activity.getResources().getString(R.string.activity_popo_list_put_love_like_pass);
					infoTipsDialog = InfoTipsDialog.newInstance(content, "", "知道了");
					infoTipsDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "dialog");
					GuidePref.setFirstLoveLikePassGuideShown(CampusApplication.getAppContext(), true);
				} else {
					applyLoveOrPass(holder, tweet, "love");
				}
			}

			@Override
			public void onPassClick() {
				if(!GuidePref.isFirstLoveLikePassGuideShown(CampusApplication.getAppContext())) {
					InfoTipsDialog infoTipsDialog;
					String content = activity.getResources().getString(R.string.activity_popo_list_put_love_like_pass);
					infoTipsDialog = InfoTipsDialog.newInstance(content, "", "知道了");
					infoTipsDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "dialog");
					GuidePref.setFirstLoveLikePassGuideShown(CampusApplication.getAppContext(), true);
				} else {
					applyLoveOrPass(holder, tweet, "pass");
				}
			}
		});

		// A tap while the popup is open closes it; it opens only when neither showing nor
		// dismissing, so a tap during dismissal does nothing.
		if (popup.isShowing()) {
			popup.dismiss();
		} else if (!popup.isDismissing()) {
			popup.showAtAnchor(holder.loveOrPassText);
		}
	}

	/**
	 * Mode 1 enables album browsing on image clicks and unfocusable grid images.
	 */
	private boolean isModeOne() {
		return mode == 1;
	}

	/**
	 * Unchecked cast: callers must pass only indexes holding a Tweet.
	 */
	private Tweet getTweetAt(int position) {
		return (Tweet) items.get(position);
	}

	private boolean isModeTwo() {
		return mode == 2;
	}

	/**
	 * Visibility and grid setup follow the new mode on the next bind, while image clicks read it
	 * at tap time.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Out-of-range positions, negative ones included, append at the end; no change is notified, so
	 * the caller must refresh.
	 */
	public void insertItem(int position, Object item) {
		if (items == null) {
			items = new ArrayList<Object>();
		}
		if (position >= 0 && position <= items.size()) {
			items.add(position, item);
		} else {
			items.add(item);
		}
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Tweets report their own getType; a non-empty List reports 999, 888 or 777 by the class of
	 * its first element. Any other object, an empty list, or a position past the end gives 404,
	 * which falls to the empty default holder.
	 */
	@Override
	public int getItemViewType(int position) {
		int viewType = 404;
		if (items != null && items.size() > position) {
			Object object = items.get(position);
			if (object instanceof Tweet) {
				viewType = ((Tweet) object).getType();
			} else if (object instanceof List) {
				if (!CollectionUtils.isEmpty((List) object)) {
					if (((List) object).get(0) instanceof Tweet) {
						viewType = 999;
					} else if (((List) object).get(0) instanceof User) {
						viewType = 888;
					} else if (((List) object).get(0) instanceof Team) {
						viewType = 777;
					}
				}
			}
		}
		return viewType;
	}

	@Override
	public int getItemCount() {
		// Counts entries in items only; headerCount is not added here.
		return items.size();
	}

	/**
	 * Adds the comment to the first forum-post row (type 300) whose post id equals the event text.
	 */
	public void onPostComment(CommentTextEvent event) {
		String tweetId = event.getText();
		Comment comment = event.getComment();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof Tweet
					&& getTweetAt(i).getType() == 300
					&& TextUtils.equals(tweetId, getTweetAt(i).getBbs()
							.getPostid())) {
				addCommentAt(comment, i);
				break;
			}
		}
	}

	/**
	 * Finds type 300 rows whose post id matches the comment's resource id, removes the comment
	 * with the same comment id, lowers the total and refreshes that row; stops after the first
	 * removal.
	 */
	public void removeBbsComment(Comment comment) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof Tweet
					&& getTweetAt(i).getType() == 300
					&& TextUtils.equals(getTweetAt(i).getBbs().getPostid(),
							comment.getResourceid())) {
				for (int j = 0; j < getTweetAt(i).getCommentData().size(); j++) {
					if (TextUtils.equals(comment.getCommentid(), getTweetAt(i)
							.getCommentData().get(j).getCommentid())) {
						getTweetAt(i).getCommentData().remove(j);
						getTweetAt(i).getInnercomments().setTotal(getTweetAt(i).getInnercomments().getTotal() - 1);
						notifyItemChanged(headerCount + i);
						return;
					}
				}
			}
		}
	}

	/**
	 * Same as onPostComment but for popo rows (type 100), matched on popo id.
	 */
	public void onPopoComment(ReplyTextEvent event) {
		String tweetId = event.getText();
		Comment comment = event.getComment();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof Tweet
					&& getTweetAt(i).getType() == 100
					&& TextUtils.equals(tweetId, getTweetAt(i).getPopo()
							.getPopoid())) {
				addCommentAt(comment, i);
				break;
			}
		}
	}

	/**
	 * Same removal as removeBbsComment for popo rows, matched on popo id.
	 */
	public void removePopoComment(Comment comment) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof Tweet
					&& getTweetAt(i).getType() == 100
					&& TextUtils.equals(getTweetAt(i).getPopo().getPopoid(),
							comment.getResourceid())) {
				for (int j = 0; j < getTweetAt(i).getCommentData().size(); j++) {
					if (TextUtils.equals(comment.getCommentid(), getTweetAt(i)
							.getCommentData().get(j).getCommentid())) {
						getTweetAt(i).getCommentData().remove(j);
						getTweetAt(i).getInnercomments().setTotal(getTweetAt(i).getInnercomments().getTotal() - 1);
						notifyItemChanged(headerCount + i);
						return;
					}
				}
			}
		}
	}

	/**
	 * Matches any Tweet by tweet id regardless of type, then removes the comment by comment id.
	 */
	public void removeTweetComment(Comment comment) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof Tweet
					&& TextUtils.equals(comment.getResourceid(), getTweetAt(i)
							.getTweetid())) {
				for (int j = 0; j < getTweetAt(i).getCommentData().size(); j++) {
					if (TextUtils.equals(comment.getCommentid(), getTweetAt(i)
							.getCommentData().get(j).getCommentid())) {
						getTweetAt(i).getCommentData().remove(j);
						getTweetAt(i).getInnercomments().setTotal(getTweetAt(i).getInnercomments().getTotal() - 1);
						notifyItemChanged(headerCount + i);
						return;
					}
				}
			}
		}
	}

	/**
	 * A missing wrapper is created with total 1, otherwise the total rises by one; the comment is
	 * then appended through getCommentData. Example: total 2 becomes 3 and adapter position
	 * headerCount plus position is refreshed.
	 */
	public void addCommentAt(Comment comment, int position) {
		if (getTweetAt(position).getInnercomments() == null) {
			CommentWrapper wrapper = new CommentWrapper();
			wrapper.setTotal(1);
			getTweetAt(position).setInnercomments(wrapper);
		} else {
			getTweetAt(position).getInnercomments().setTotal(getTweetAt(position).getInnercomments().getTotal() + 1);
		}
		getTweetAt(position).getCommentData().add(comment);
		notifyItemChanged(headerCount + position);
	}

	/**
	 * Same update as addCommentAt, applied to the first Tweet whose id matches.
	 */
	public void addCommentByTweetId(Comment comment, String tweetId) {
		for(int i = 0; i < items.size(); i++) {
			if(!(items.get(i) instanceof Tweet)) {
				continue;
			}
			if(!TextUtils.equals(tweetId, getTweetAt(i).getTweetid())) {
				continue;
			} else {
				if (getTweetAt(i).getInnercomments() == null) {
					CommentWrapper wrapper = new CommentWrapper();
					wrapper.setTotal(1);
					getTweetAt(i).setInnercomments(wrapper);
				} else {
					getTweetAt(i).getInnercomments().setTotal(getTweetAt(i).getInnercomments().getTotal() + 1);
				}
				getTweetAt(i).getCommentData().add(comment);
				notifyItemChanged(i + headerCount);
				break;
			}
		}
	}

	/**
	 * Copies reaction state (mythumb, love and pass counts, score users) from a popo received
	 * elsewhere into the first popo row with the same id; the incoming PoPoFeed object itself is
	 * not stored.
	 */
	public void updatePopoFeed(PoPoFeed popo) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof Tweet) {
				if (getTweetAt(i).getType() == 100) {
					if (TextUtils.equals(popo.getPopoid(), getTweetAt(i)
							.getPopo().getPopoid())) {
						getTweetAt(i).getPopo().setMythumb(popo.getMythumb());
						getTweetAt(i).getPopo().setLovenum(popo.getLovenum());
						getTweetAt(i).getPopo().setPassnum(popo.getPassnum());
						getTweetAt(i).getPopo().setScoreusers(popo.getScoreusers());
						notifyItemChanged(headerCount + i);
						break;
					}
				}
			}
		}
	}

	/**
	 * Matches on uniqid rather than tweet id, so it can replace an entry whose tweet id is still
	 * empty; a null tweet or empty uniqid is ignored. The refresh goes through runOnUiThread,
	 * which runs it at once when already on the UI thread.
	 */
	public void updateTweet(Tweet newTweet) {
		if (newTweet == null || TextUtils.isEmpty(newTweet.getUniqid())) {
			return;
		}

		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof Tweet
					&& TextUtils.equals(newTweet.getUniqid(),
							getTweetAt(i).getUniqid())) {
				items.set(i, newTweet);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						notifyDataSetChanged();
					}
				});
				break;
			}
		}
	}

	/**
	 * Appends without notifying; callers refresh the view themselves.
	 */
	public void appendItems(List list) {
		this.items.addAll(list);
	}

	/**
	 * Keeps the given list object itself, so later changes by either side are seen by both.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * Removes the first Tweet with that id and notifies removal at its index plus headerCount.
	 */
	public void removeTweetById(String tweetId) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof Tweet
					&& TextUtils.equals(tweetId, getTweetAt(i).getTweetid())) {
				items.remove(i);
				notifyItemRemoved(i + headerCount);
				break;
			}
		}

	}

	/**
	 * Same as removeTweetById but for popo rows, matched on popo id.
	 */
	public void removePopoById(String popoId) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof Tweet
					&& getTweetAt(i).getType() == 100
					&& TextUtils.equals(getTweetAt(i).getPopo().getPopoid(),
							popoId)) {
				items.remove(i);
				notifyItemRemoved(i + headerCount);
				break;
			}
		}

	}

	/**
	 * Same as removeTweetById but for forum-post rows, matched on post id.
	 */
	public void removeBbsById(String postId) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof Tweet
					&& getTweetAt(i).getType() == 300
					&& TextUtils
							.equals(getTweetAt(i).getBbs().getPostid(), postId)) {
				items.remove(i);
				notifyItemRemoved(i + headerCount);
				break;
			}
		}

	}

	/**
	 * Applies a thumb state received from elsewhere. A non-positive mythumb removes the first
	 * avatar matching the current user; a positive one puts the current user first. The count is
	 * set to the given value rather than adjusted.
	 */
	public void updateTweetThumb(String tweetID, long mythumb, int thunmnum) {
		for(int i = 0; i < items.size(); i++) {
			if(!(items.get(i) instanceof Tweet)) {
				continue;
			}
			if(!TextUtils.equals(tweetID, getTweetAt(i).getTweetid())) {
				continue;
			} else {
				getTweetAt(i).setMythumb(mythumb);
				if(mythumb <= 0) {
					int size = getTweetAt(i).getThumbusers() == null ? 0 : getTweetAt(i).getThumbusers().size();
					for(int j = 0; j < size; j++) {
						if(TextUtils.equals(CampusApplication.getInstance().getCurrentUser().getUid(), getTweetAt(i).getThumbusers().get(j).getUid())) {
							getTweetAt(i).getThumbusers().remove(j);
							break;
						}
					}
				} else {
					if(getTweetAt(i).getThumbusers() == null) {
						getTweetAt(i).setThumbusers(new ArrayList<User>());
					}
					getTweetAt(i).getThumbusers().add(0, CampusApplication.getInstance().getCurrentUser());
				}
				getTweetAt(i).setThumbnum(thunmnum);
				notifyItemChanged(i + headerCount);
				break;
			}
		}
	}

	/**
	 * Same as updateTweetThumb for forum-post rows (type 300), matched on post id and applied to
	 * the Posts object.
	 */
	public void updateBbsThumb(String postID, long mythumb, int thunmnum) {
		for(int i = 0; i < items.size(); i++) {
			if(!(items.get(i) instanceof Tweet)) {
				continue;
			}
			if(getTweetAt(i).getType() == 300) {
				Posts posts = getTweetAt(i).getBbs();
				if(TextUtils.equals(postID, posts.getPostid())) {
					posts.setMythumb(mythumb);
					if(mythumb <= 0) {
						int size = posts.getThumbusers() == null ? 0 : posts.getThumbusers().size();
						for(int j = 0; j < size; j++) {
							if(TextUtils.equals(CampusApplication.getInstance().getCurrentUser().getUid(), posts.getThumbusers().get(j).getUid())) {
								posts.getThumbusers().remove(j);
								break;
							}
						}
					} else {
						if(posts.getThumbusers() == null) {
							posts.setThumbusers(new ArrayList<User>());
						}
						posts.getThumbusers().add(0, CampusApplication.getInstance().getCurrentUser());
					}
					posts.setThumbnum(thunmnum);
					notifyItemChanged(i + headerCount);
					break;
				} else {
					continue;
				}
			} else {
				continue;
			}
		}
	}

	/**
	 * Marks the first suggestion row by that owner as requested and refreshes all rows, then tells
	 * the nested friends adapter, which happens even if no row matched.
	 */
	public void onFriendAdded(String ownerUid) {
		for (int i = 0; i < getItemCount(); i++) {
			if (items.get(i) instanceof Tweet) {
				if (!TextUtils.isEmpty(((Tweet) items.get(i))
						.getMayKonwReason())) {
					if (TextUtils.equals(((Tweet) items.get(i)).getOwnerUid(),
							ownerUid)) {
						((Tweet) items.get(i)).getCreater().setAddFriendSend(
								true);
						notifyDataSetChanged();
						break;
					}
				}
			}
		}
		mayKnowAdapter.notifyFriendsHasBeenAdd(ownerUid);
	}

	/**
	 * Read by bindCreatorInfo at bind time, so rows already bound keep their more buttons until
	 * rebound.
	 */
	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

	public boolean isLoading() {
		return isLoading;
	}

	/**
	 * Must match the rows placed before the items, since most id-based updates notify index plus
	 * this value.
	 */
	public void setHeaderCount(int headerCount) {
		this.headerCount = headerCount;
	}

	/**
	 * Inserts the user list as one entry and notifies position plus 1; an out-of-range position
	 * throws inside the try and is ignored.
	 */
	public void insertUserList(List<User> users, int position) {
		if (items == null) {
			items = new ArrayList<>();
		}
		try {
			items.add(position, users);
			notifyItemInserted(position + 1);
		} catch (Exception e) {

		}
	}

	/**
	 * Same as insertUserList for teams, except the caught exception is logged.
	 */
	public void insertTeamList(List<Team> teams, int position) {
		if (items == null) {
			items = new ArrayList<>();
		}
		try {
			items.add(position, teams);
			notifyItemInserted(position + 1);
		} catch (Exception e) {
			Log.e("DynamicAdapter", "e =" + e.toString());
		}
	}
}
