/*
 * Lists reply messages, with each row showing the sender's avatar, name and relative send time,
 * the reply text and the related order text. getView builds or reuses a row and its
 * OrderViewHolder; bindContent then fills the views and bindActions attaches the click and
 * long-click listeners. Inside the reply text, the receiver's name becomes a link span pointing to
 * their homepage, and LinkClickMovementMethod handles taps on it.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.LinkClickMovementMethod;
import com.tencent.PmdCampus.common.utils.SpanUtils;
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.comm.widget.URLSpanNoUnderline;
import com.tencent.PmdCampus.module.base.adapter.BaseAsyncAdapter;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.igame.widget.face.FaceTools;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplyAdapter extends BaseAsyncAdapter {
	/**
	 * Raw list of MessageEntity items that every bind step casts back. It is never null, because
	 * setReplies ignores null.
	 */
	private List replies = new ArrayList<MessageEntity>();

	public List getReplies() {
		return replies;
	}

	public void setReplies(List replies) {
		// A null argument leaves the current list in place.
		if(replies != null) {
			this.replies = replies;
		}
	}

	public ReplyAdapter(AsyncActivity mActivity) {
		super(mActivity);
	}

	public int getCount() {
		return replies.size();
	}

	public long getItemId(int position) {
		// The position itself serves as the id.
		return position;
	}

	public Object getItem(int pos) {
		return replies.get(pos);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		OrderViewHolder holder = null;
		if (convertView != null) {
			view = convertView;
			holder = (OrderViewHolder) convertView.getTag();
		} else {
			// Inflated without a parent, so the root's layout params from the list are not
			// applied.
			view = activity.getLayoutInflater().inflate(R.layout.campus_order_reply_item, null);
			holder = new OrderViewHolder(this);
			holder.container = (RelativeLayout) view.findViewById(R.id.campus_order_reply_item_root);
			holder.iconView = (ImageView) view.findViewById(R.id.campus_order_reply_user_icon);
			// timeView holds the user-name view, descView the send time and countView the reply
			// content.
			holder.timeView = (TextView) view.findViewById(R.id.campus_order_reply_user_name);
			holder.descView = (TextView) view.findViewById(R.id.campus_order_reply_send_time);
			
			holder.countView = (TextView) view.findViewById(R.id.campus_order_reply_content);
			holder.titleView = (TextView) view.findViewById(R.id.campus_order_reply_order_content);
			holder.titleView.setVisibility(View.VISIBLE);
			view.setTag(holder);
		}
		// Both steps run on every call, so a recycled row is fully rebound.
		bindContent(holder, position);
		bindActions(holder, position);
		return view;
	}

	private void bindActions(OrderViewHolder holder, int position) {
		MessageEntity reply = (MessageEntity) replies.get(position);
		// A null entry leaves the row's listeners unchanged.
		if (reply != null) {
			String uid = reply.getSenderUid();
			if (!TextUtils.isEmpty(uid)) {
				holder.iconView.setOnClickListener(new UserHomepageClickListener(this,uid));
				holder.timeView.setOnClickListener(new OpenHomepageListener(this,uid));
				holder.countView.setOnLongClickListener(new CopyMessageLongClickListener(this, reply));
				holder.countView.setOnClickListener(new ReplyClickListener(this,reply));
				holder.container.setOnClickListener(new ReplyButtonClickListener(this,reply));
			} else {
				// Without a sender uid every listener is removed, so a recycled row cannot act on
				// an earlier sender.
				holder.iconView.setOnClickListener(null);
				holder.timeView.setOnClickListener(null);
				holder.countView.setOnLongClickListener(null);
				holder.countView.setOnClickListener(null);
				holder.container.setOnClickListener(null);
			}
		}
	}

	private void bindContent(OrderViewHolder holder, int i) {
		MessageEntity reply = (MessageEntity) replies.get(i);
		if (reply == null) {
			return;
		}
		// Sender views are filled only when a uid exists; otherwise they keep their earlier text.
		if (reply.getSenderUid() != null) {
			loadCircleImage(reply.getFaceUrl(), holder.iconView, true);
			holder.timeView.setText(reply.getUserName());
			holder.descView.setText(TimeUtils.calTimesBefore(reply.getSendTime()));
		}
		if (reply.getContent() != null) {
			SpannableStringBuilder sb = null;
			// With a receiver name, the text gets a reply prefix with that name and a full-width
			// colon before the content.
			if (!TextUtils.isEmpty(reply.getReceiverName())) {
				sb = FaceTools.getInstace(activity).getExpressionString(activity, "回复 "+reply.getReceiverName() + "：" + reply.getContent(), 20);
				// make the receiver's name a link to their homepage
				Matcher m = Pattern.compile("回复 (.*?)：").matcher(sb);
				if (m.find()) {
					// The +3 skips "回复 " and the -1 drops the colon. For example, in "回复 Li：hi"
					// the match is 0 to 6, so the link covers 3 to 5, "Li". Because (.*?) is
					// lazy, the match stops at the first full-width colon in the text.
					sb.setSpan(new URLSpanNoUnderline("local://homepage/" + reply.getReceiverUid()), m.start(0)+3, m.end(0) - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					sb.setSpan(new ForegroundColorSpan(Color.rgb(0x99, 0x99, 0x99)), m.start(0)+3, m.end(0) - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} else {
				sb = FaceTools.getInstace(activity).getExpressionString(activity, reply.getContent(), 20);
			}
			sb = SpanUtils.applySpans(sb, -1);
			holder.countView.setText(sb);
			// Set so that taps on the homepage link span reach it.
			holder.countView.setMovementMethod(LinkClickMovementMethod.getInstance());
		}
		// Order content is optional; when it is absent the title keeps its earlier text.
		if(reply.getOrderContent() != null) {
			holder.titleView.setText(FaceTools.getInstace(activity).getExpressionString(activity, reply.getOrderContent(), 20));
		}
	}

}
