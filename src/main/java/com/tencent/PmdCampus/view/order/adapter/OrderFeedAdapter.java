/*
 * Renders a list of Feed records as rows by decoding each record's body bytes into one of four
 * kinds, posted, taken, followed or show, chosen by the feed's type code. getView picks a view
 * type and either inflates the shared row layout with a new FeedViewHolder or reuses a recycled
 * row's holder. It then hands the row to the matching bind method, which fills the holder's views
 * and attaches click listeners for the row, the comment button and the images, each keyed by an
 * Order.OrderKey. The show and posted paths and bindStatus read mActivity, so setActivity must be
 * called before rows are drawn.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.NumberUtils;
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.module.base.net.proto.Feed;
import com.tencent.PmdCampus.module.base.net.proto.FollowOrderFeed;
import com.tencent.PmdCampus.module.base.net.proto.MakeOrderFeed;
import com.tencent.PmdCampus.module.base.net.proto.Reply;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.base.net.proto.ShowFeed;
import com.tencent.PmdCampus.module.base.net.proto.TakeOrderFeed;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.protocol.OrderProtocol;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.net.codec.UserProtocolCodec;
import com.tencent.PmdCampus.view.common.widget.UserView;
import com.tencent.PmdCampus.view.order.GroupImageView;
import com.tencent.PmdCampus.view.order.OrderTimeUtils;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.widget.face.FaceTools;

import cn.edu.hust.cm.commons.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderFeedAdapter extends ArrayAdapter<Feed> {
	/**
	 * Activity used for expression text, string and color lookups and image grids; it stays null
	 * until setActivity is called.
	 */
	Activity mActivity;

	public OrderFeedAdapter(Context context) {
		super(context, 0);
	}

	public void setActivity(Activity activity) {
		this.mActivity = activity;
	}

	@Override
	public int getItemViewType(int position) {
		// Maps the feed type codes 100, 200, 300 and 400 to view types 0 to 3. A null or other
		// code gives -1, which Android list views treat as a type to ignore, so such rows are not
		// recycled.
		Feed item = getItem(position);
		if (item.type == null)
			return -1;
		switch (item.type) {
		case 100:
			/** posted **/
			return 0;
		case 200:
			/** taken **/
			return 1;
		case 300:
			/** followed **/
			return 2;
		case 400:
			/** show **/
			return 3;
		}
		return -1;
	}

	@Override
	public int getViewTypeCount() {
		// Must be greater than the largest type returned above (3), because list views keep their
		// recycle pools per view type.
		return 5;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		Feed item = getItem(position);
		View view = null;
		// A fresh row gets its holder from createView, while a recycled row already carries one in
		// its tag and only needs binding.
		if (convertView == null) {
			view = createView(parent, type, item);
		} else {
			view = convertView;
			bindView(convertView, type, item);
		}
		// The divider is set after binding because the binders change the visibility of the user
		// section and the comments; it is hidden only when both are gone.
		FeedViewHolder holder = (FeedViewHolder) view.getTag();
		if ((holder.userSection.getVisibility() == View.GONE) && (holder.comments.getVisibility() == View.GONE)) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		return view;
	}

	private void bindView(View view, int type, Feed item) {
		// Dispatches to the same binders that createView uses; a type of -1 binds nothing.
		switch (type) {
		case 0:/** posted **/
			bindMakeOrderItem(item, (FeedViewHolder) view.getTag());
			break;
		case 1:
			/** taken **/
			bindTakeOrderItem(item, (FeedViewHolder) view.getTag());
			break;
		case 2:
			/** followed **/
			bindFollowOrderItem(item, (FeedViewHolder) view.getTag());
			break;
		case 3:
			/** show **/
			bindShowItem(item, (FeedViewHolder) view.getTag());
			break;
		}
	}

	/**
	 * All four kinds inflate the same layout. For a type outside 0 to 3 the layout is inflated
	 * with a holder but left unbound and hidden.
	 */
	private View createView(ViewGroup parent, int type, Feed item) {
		View view = null;
		switch (type) {
		case 0:/** posted **/
			view = LayoutInflater.from(getContext()).inflate(R.layout.campus_feed_item, parent, false);
			bindMakeOrderItem(item, createHolder(view));
			break;
		case 1:
			/** taken **/
			view = LayoutInflater.from(getContext()).inflate(R.layout.campus_feed_item, parent, false);
			bindTakeOrderItem(item, createHolder(view));
			break;
		case 2:
			/** followed **/
			view = LayoutInflater.from(getContext()).inflate(R.layout.campus_feed_item, parent, false);
			bindFollowOrderItem(item, createHolder(view));
			break;
		case 3:
			/** show **/
			view = LayoutInflater.from(getContext()).inflate(R.layout.campus_feed_item, parent, false);
			bindShowItem(item, createHolder(view));
			break;
		default:
			view = LayoutInflater.from(getContext()).inflate(R.layout.campus_feed_item, parent, false);
			createHolder(view);
			view.setVisibility(View.GONE);
			break;
		}
		return view;
	}

	private void bindShowItem(Feed item, FeedViewHolder holder) {
		// Show rows never use the requirement block or the user layout, so both are hidden, which
		// also clears them on a recycled row.
		holder.requirement.setVisibility(View.GONE);
		holder.userLayout.setVisibility(View.GONE);
		try {
			// If decoding throws an IOException, only the stack trace is printed and the rest of
			// the row keeps what it showed before.
			ShowFeed showFeed = ShowFeed.ADAPTER.decode(item.body.toByteArray());
			Show show = showFeed.show;
			FeedUtils.bindUserInfo(holder.userView, item.user, false);
			holder.postTimesView.setText(TimeUtils.calTimesBefore(NumberUtils.toLongOrZero(item.ctm)));
			// The subtitle shows the first text item of the show's content after FaceTools renders
			// its expressions, and it is hidden when there is no such text.
			if (!TextUtils.isEmpty(FeedUtils.extractFirstText(show.content))) {
				holder.subtitleView.setText(FaceTools.getInstace(mActivity).getExpressionString(mActivity, FeedUtils.extractFirstText(show.content), 20));
				holder.subtitleView.setVisibility(View.VISIBLE);
			} else {
				holder.subtitleView.setVisibility(View.GONE);
			}
			// The key is built from the poster's uid and the feed's creation time with true as its
			// third argument, unlike the order rows. It is shared by the image grid, the comment
			// button and the row click.
			Order.OrderKey orderKey = new Order.OrderKey(item.user.uid, NumberUtils.toLongOrZero(item.ctm), true);
			bindGrid(holder.thumbGrid, FeedUtils.extractImagePair(show.content), orderKey);
			// The view count comes from the show's pv, read as 0 when absent; show rows always
			// pass false as the official flag.
			setupActionItem(holder.action, NumberUtils.toIntOrZero(showFeed.show.pv),orderKey, item,false);
			FeedUtils.bindRoseButton(mActivity, holder.action, holder.userSection, show);
			FeedUtils.bindThumbs(mActivity, holder.userSection, show, null);
			bindShowReplies(holder, showFeed);
			bindDetailClick(holder, orderKey,false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void bindMakeOrderItem(Feed item, FeedViewHolder holder) {
		// Posted rows hide the user layout but keep the requirement block, which setOrder fills
		// below.
		holder.userLayout.setVisibility(View.GONE);
		try {
			MakeOrderFeed orderFeed = MakeOrderFeed.ADAPTER.decode(item.body.toByteArray());
			Order order = OrderProtocol.toOrder(orderFeed.order);
			// The maker must be set before the key is built on the next lines, because the key
			// reads the maker's uid.
			order.setMaker(UserProtocolCodec.toUser(item.user));
			// The user view's tag carries the official flag as a Boolean.
			holder.userView.setTag(order.isOfficial());
			Order.OrderKey orderKey = new Order.OrderKey(order.getMaker().getUid(), order.getCtm());
			FeedUtils.bindUserInfo(holder.userView, item.user, order.isOfficial());
			holder.postTimesView.setText(TimeUtils.calTimesBefore(NumberUtils.toLongOrZero(item.ctm)));
			holder.subtitleView.setText(FaceTools.getInstace(mActivity).getExpressionString(mActivity, order.getTextContext(true), 20));

			holder.requirement.setOrder(order);
			// An official order with a face URL shows that single URL as both lists of the grid's
			// pair; every other order uses its own image URL pair.
			if (order.isOfficial() && order.getFaceurlContent() != null) {
				String orgImgUl = order.getFaceurlContent().getText();
				bindGrid(holder.thumbGrid, Pair.create(Collections.singletonList(orgImgUl), Collections.singletonList(orgImgUl)), orderKey);
			} else {
				bindGrid(holder.thumbGrid, order.getImageUrls(), orderKey);
			}
			setupActionItem(holder.action, order.getPv(),orderKey, item,order.isOfficial());
			bindReplies(holder.comments, orderFeed.order.replys, NumberUtils.toIntOrZero(orderFeed.order.rnum));
			bindStatus(holder.orderStateView, order);
			FeedUtils.bindFollowers(mActivity, holder.userSection, orderFeed.order);
			bindDetailClick(holder, orderKey,order.isOfficial());
			applyCommon(item, (OrderViewHolder2) holder);
		} catch (Exception e) {
			Logger.e(e);
		}
	}

	private void bindFollowOrderItem(Feed item, FeedViewHolder holder) {
		// Followed rows hide the requirement block, then bindOrderItem fills the shared parts and
		// the replies are bound after it.
		holder.requirement.setVisibility(View.GONE);
		try {
			FollowOrderFeed orderFeed = FollowOrderFeed.ADAPTER.decode(item.body.toByteArray());
			Order order = OrderProtocol.toOrder(orderFeed.order);
			bindOrderItem(item, order, holder, orderFeed.desc);
			bindReplies(holder.comments, orderFeed.order.replys, NumberUtils.toIntOrZero(orderFeed.order.rnum));
		} catch (Exception e) {
			Logger.e(e);
		}
	}

	private void bindTakeOrderItem(Feed item, FeedViewHolder holder) {
		// Same steps as the followed row, but a TakeOrderFeed is decoded instead.
		holder.requirement.setVisibility(View.GONE);
		try {
			TakeOrderFeed orderFeed = TakeOrderFeed.ADAPTER.decode(item.body.toByteArray());
			Order order = OrderProtocol.toOrder(orderFeed.order);
			bindOrderItem(item, order, holder, orderFeed.desc);
			bindReplies(holder.comments, orderFeed.order.replys, NumberUtils.toIntOrZero(orderFeed.order.rnum));
		} catch (Exception e) {
			Logger.e(e);
		}
	}

	private void bindOrderItem(Feed item, Order order, FeedViewHolder holder, String desc) {
		FeedUtils.bindUserInfo(holder.userView, item.user, false);
		// A missing creation time is treated as 0.
		holder.postTimesView.setText(TimeUtils.calTimesBefore(item.ctm != null ? item.ctm : 0));
		holder.subtitleView.setText(desc);
		// The title is built before an official order's content list is emptied below.
		bindTitle(holder.titleView, order);
		if (order.isOfficial()) {
			order.setContentList(Collections.EMPTY_LIST);
		}
		bindImages(holder.groupImageView, order);
		applyCommon(item, (OrderViewHolder2) holder);
		Order.OrderKey orderKey = new Order.OrderKey(order.getMaker().getUid(), order.getCtm());
		setupActionItem(holder.action, order.getPv(), orderKey, item, order.isOfficial());
		bindDetailClick(holder, orderKey,order.isOfficial());
	}

	private void setupActionItem(FeedItemAction action, int viewCount, Order.OrderKey orderKey, Feed item, boolean isOfficial) {
		User user = UserProtocolCodec.toUser(item.user);
		// The source label is dropped when the feed's author is the signed-in user and shown
		// otherwise.
		if (OrderTimeUtils.isSameUser(UserSession.getInstance(getContext()).getUser(), user)) {
			action.setSource(null);
		} else {
			action.setSource(item.source);
		}

		action.setPv(viewCount);
		action.setCommentEnabled(true);
		// The comment button is always enabled and gets a listener that holds the adapter, the
		// official flag, the action view and the order key.
		action.getComment().setOnClickListener(new FeedReplyClickListener(this, isOfficial,action, orderKey));
	}

	private void bindImages(GroupImageView imageView, Order order) {
		// Cleared first so a recycled row does not keep the previous order's images; with no URL
		// pair or an empty first list the view stays empty.
		imageView.clear();
		Pair<List<String>, List<String>> urls = order.getImageUrls();
		if (urls == null || CollectionUtils.isEmpty(urls.first)) {
			return;
		}
		// The second list is passed as the first argument and the first list as the second; the
		// zoom callback receives the first list.
		imageView.loadImageUrls(urls.second, urls.first);
		imageView.setOnItemClickListener(new PhotoZoomCallback(this,order,urls.first));
	}

	private void bindTitle(TextView titleView, Order order) {
		// A missing maker yields an empty name, and the color span then covers nothing.
		String name = order.getMaker() != null? order.getMaker().getName() : "";
		String secondary = ": " + order.getTextContext(true);
		Spannable f_spnb = new SpannableString(name + secondary);
		// Only the name is colored: for the name "Li" and the text "hi" the string is "Li: hi" and
		// the span covers 0 to 2.
		f_spnb.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")), 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		titleView.setText(f_spnb);
	}

	private void applyCommon(Feed item, OrderViewHolder2 holder) {
	}
	
	private void bindDetailClick(FeedViewHolder holder, Order.OrderKey orderKey, boolean isOfficial) {
		// A tap anywhere on the row is handled by one listener built from the official flag, the
		// holder and the order key.
		holder.rootView.setOnClickListener(new FeedDetailClickListener(this,isOfficial,holder,orderKey));
	}

	private FeedViewHolder createHolder(View view) {
		// Looks up each subview once and stores the holder as the row's tag, where getView and
		// bindView read it back.
		final FeedViewHolder holder = new FeedViewHolder();
		holder.rootView = view;
		holder.userView = (UserView) view.findViewById(R.id.pmd_campus_helper_other_post_user);
		holder.action = (FeedItemAction) view.findViewById(R.id.pmd_campus_helper_other_post_action);
		holder.groupImageView = (GroupImageView) view.findViewById(R.id.pmd_campus_helper_other_imageviews);
		holder.postTimesView = (TextView) view.findViewById(R.id.pmd_campus_helper_other_post_times);
		holder.subtitleView = (TextView) view.findViewById(R.id.pmd_campus_helper_other_content);
		holder.rnumView = (TextView) view.findViewById(R.id.campus_helper_other_rnum_tv);
		holder.titleView = (TextView) view.findViewById(R.id.feed_activity_order_content);
		holder.userLayout = (LinearLayout) view.findViewById(R.id.pmd_campus_helper_other_ll);
		holder.requirement = (FeedItemRequirement) view.findViewById(R.id.pmd_campus_helper_other_requirement);
		holder.thumbGrid = (GridView) view.findViewById(R.id.grid);
		holder.userSection = (FeedItemUser) view.findViewById(R.id.pmd_campus_helper_other_users);
		holder.comments = (FeedItemComments) view.findViewById(R.id.pmd_campus_helper_other_comments);
		holder.divider = view.findViewById(R.id.pmd_campus_helper_other_divider);
		holder.orderStateView = (TextView) view.findViewById(R.id.pmd_campus_helper_other_order_state);
		holder.userInfoLayout = (RelativeLayout) view.findViewById(R.id.pmd_campus_helper_other_user_info_rl);
		holder.imgContainer = (LinearLayout) view.findViewById(R.id.campus_post_img_pick_frag_pick_img_container);
		holder.imgScroll = (HorizontalScrollView) view.findViewById(R.id.campus_post_img_pick_frag_pick_img_scroll_container);
		view.setTag(holder);
		return holder;
	}

	private void bindReplies(FeedItemComments comments, List<Reply> replys, int rnum) {
		List<String> names = new ArrayList<>();
		List<String> reps = new ArrayList<>();
		// Each reply adds its author's nick and the first text item of its content, keeping both
		// lists the same length.
		for (Reply r : replys) {
			names.add(r.user.nick);
			reps.add(FeedUtils.extractFirstText(r.content));
		}
		// The last argument is the number of replies not listed: for an rnum of 5 with 2 replies
		// listed it is 3.
		comments.bindComments(names, reps, rnum - reps.size());
	}

	private void bindShowReplies(FeedViewHolder holder, ShowFeed showFeed) {
		List<String> names = new ArrayList<>();
		List<String> reps = new ArrayList<>();
		for (Reply r : showFeed.show.replys) {
			// Unlike bindReplies, a null nick becomes an empty string here.
			names.add(r.user.nick != null ? r.user.nick : "");
			reps.add(FeedUtils.extractFirstText(r.content));
		}
		// A missing rnum counts as 0.
		int rnum = NumberUtils.toIntOrZero(showFeed.show.rnum);
		holder.comments.bindComments(names, reps, rnum - reps.size());
	}

	private void bindGrid(GridView grid, Pair<List<String>, List<String>> pair, Order.OrderKey orderKey) {
		FeedUtils.bindImageGrid(mActivity, grid, pair, orderKey);
	}

	private void bindStatus(TextView orderStateView, Order order) {
		// The state view is made visible before any branch, even when no branch below styles it.
		orderStateView.setVisibility(View.VISIBLE);
		// Multiple orders style statuses -2, -1, 1 and 3; any other status leaves the text,
		// background and color as they were.
		if (order.isMultiple()) {
			/** 多人 **/
			switch (order.getStatus()) {
			case -2:
				orderStateView.setBackgroundResource(R.drawable.campus_order_item_cancel_or_expired_status_bg);
				orderStateView.setText(mActivity.getString(R.string.pmd_campus_order_state_expired));
				orderStateView.setTextColor(getColor(R.color.campus_order_canceled_state_color));
				break;
			case -1:
				orderStateView.setBackgroundResource(R.drawable.campus_order_item_cancel_or_expired_status_bg);
				orderStateView.setText(mActivity.getString(R.string.pmd_campus_order_state_cancel));
				orderStateView.setTextColor(getColor(R.color.campus_order_canceled_state_color));
				break;
			case 1:
				orderStateView.setBackgroundResource(R.drawable.campus_order_item_mutil_init_status_bg);
				orderStateView.setText(mActivity.getString(R.string.pmd_campus_multiple_order_state_going_on));
				orderStateView.setTextColor(getColor(R.color.campus_order_mutil_init_state_color));
				break;
			case 3:
				orderStateView.setBackgroundResource(R.drawable.campus_order_item_mutil_finished_status_bg);
				orderStateView.setText(mActivity.getString(R.string.pmd_campus_order_mutil_state_finished));
				orderStateView.setTextColor(getColor(R.color.campus_order_mutil_done_state_color));
				break;
			default:
				break;
			}
		} else if (order.isNormal()) {
			/** 普单 **/
			switch (order.getStatus()) {
			// Normal orders give statuses 0, 1 and any unlisted value the initial style; -3 and 2
			// get the already-taken style, 3 finished and 4 sent.
			case -3:
				orderStateView.setBackgroundResource(R.drawable.campus_order_item_taken_or_finish_status_bg);
				orderStateView.setText(mActivity.getString(R.string.pmd_campus_order_state_already_take));
				orderStateView.setTextColor(getColor(R.color.campus_order_init_state_color));
				break;
			case -2:
				orderStateView.setBackgroundResource(R.drawable.campus_order_item_cancel_or_expired_status_bg);
				orderStateView.setText(mActivity.getString(R.string.pmd_campus_order_state_expired));
				orderStateView.setTextColor(getColor(R.color.campus_order_canceled_state_color));
				break;
			case -1:
				orderStateView.setBackgroundResource(R.drawable.campus_order_item_cancel_or_expired_status_bg);
				orderStateView.setText(mActivity.getString(R.string.pmd_campus_order_state_cancel));
				orderStateView.setTextColor(getColor(R.color.campus_order_canceled_state_color));
				break;
			case 0:
				orderStateView.setBackgroundResource(R.drawable.campus_order_item_init_status_bg);
				orderStateView.setText(mActivity.getString(R.string.pmd_campus_order_state_init));
				orderStateView.setTextColor(getColor(R.color.campus_order_init_state_color));
				break;
			case 1:
				orderStateView.setBackgroundResource(R.drawable.campus_order_item_init_status_bg);
				orderStateView.setText(mActivity.getString(R.string.pmd_campus_order_state_init));
				orderStateView.setTextColor(getColor(R.color.campus_order_init_state_color));
				break;
			case 2:
				orderStateView.setBackgroundResource(R.drawable.campus_order_item_taken_or_finish_status_bg);
				orderStateView.setText(mActivity.getString(R.string.pmd_campus_order_state_already_take));
				orderStateView.setTextColor(getColor(R.color.campus_order_init_state_color));
				break;
			case 3:
				orderStateView.setBackgroundResource(R.drawable.campus_order_item_taken_or_finish_status_bg);
				orderStateView.setText(mActivity.getString(R.string.pmd_campus_order_state_finished));
				orderStateView.setTextColor(getColor(R.color.campus_order_taken_or_finish_state_color));
				break;
			case 4:
				orderStateView.setBackgroundResource(R.drawable.campus_order_item_taken_or_finish_status_bg);
				orderStateView.setText(mActivity.getString(R.string.pmd_campus_order_state_sended));
				orderStateView.setTextColor(getColor(R.color.campus_order_taken_or_finish_state_color));
				break;
			default:
				orderStateView.setBackgroundResource(R.drawable.campus_order_item_init_status_bg);
				orderStateView.setText(mActivity.getString(R.string.pmd_campus_order_state_init));
				orderStateView.setTextColor(getColor(R.color.campus_order_init_state_color));
			}
			// A status 2 order with a nonzero taker confirm time shows the sent text but keeps the
			// already-taken background and color.
			if ((order.getTakerconfirmTime() != 0) && (order.getStatus() == 2)) {
				orderStateView.setText(mActivity.getString(R.string.pmd_campus_order_state_sended));
			}
		} else if (order.isOfficial()) {
			/** 官方单 **/
			orderStateView.setBackgroundResource(R.drawable.campus_order_item_offical_status_bg);
			// Official orders get one fixed style whatever their status. An order of none of the
			// three kinds keeps the view visible with its previous content.
			orderStateView.setText(mActivity.getString(R.string.pmd_campus_order_state_offical));
			orderStateView.setTextColor(getColor(R.color.campus_order_offical_state_color));
		}
	}

	private int getColor(int colorId) {
		// Resolves the color through mActivity, so setActivity must already have been called.
		return ContextCompat.getColor(mActivity, colorId);
	}
}
