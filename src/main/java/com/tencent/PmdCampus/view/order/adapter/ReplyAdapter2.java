/*
 * Backs the list of replies to one order. getView reuses each row's ReplyItemHolder. bindReply
 * then fills the avatar, name, time, role label and reply text, and bindUser attaches handlers
 * that either pass taps to replyListener or open a user homepage. A reply with no user is drawn as
 * the signed-in user's own reply, using UserSession. The order from setOrder and the follower from
 * setUser decide the role label on the next bind.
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
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.common.utils.LinkClickMovementMethod;
import com.tencent.PmdCampus.common.utils.SpanUtils;
import com.tencent.PmdCampus.comm.widget.URLSpanNoUnderline;
import com.tencent.PmdCampus.module.base.adapter.BaseAsyncAdapter;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.dataobject.Reply;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.Follower2;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.order.OrderTimeUtils;
import com.tencent.igame.widget.face.FaceTools;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplyAdapter2 extends BaseAsyncAdapter {

    /**
     * The click listeners read this field at click time, so it can be set after rows are bound.
     * ReplyClickListener2 does nothing while it is null.
     */
    ReplyActionListener replyListener = null;
    private Order order;
    private Follower2 follower;
    /**
     * Holds Reply objects. setReplies keeps the caller's list itself, and getReplies and
     * getReplyItems both return this same list.
     */
    private List replies = new ArrayList();

    public ReplyAdapter2(AsyncActivity activity) {
        super(activity);
    }

    public void setReplyListener(ReplyActionListener replyListener) {
        this.replyListener = replyListener;
    }

    public List getReplies() {
        return replies;
    }

    /**
     * A null argument is ignored and the previous list is kept.
     */
    public void setReplies(List replies) {
        if (replies != null) {
            this.replies = replies;
        }
    }

    public List getReplyItems() {
        return replies;
    }

    public int getCount() {
        return replies.size();
    }

    /**
     * The position serves as the id, so ids shift when the list changes.
     */
    public long getItemId(int pos) {
        return pos;
    }

    public Object getItem(int pos) {
        return replies.get(pos);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyItemHolder vh;
        // A recycled view is cast to the holder set below, which works because this adapter
        // inflates only the one reply row layout.
        if (convertView != null) {
            vh = (ReplyItemHolder) convertView.getTag();
        } else {
            convertView = activity.getLayoutInflater().inflate(R.layout.campus_order_reply_item, null);
            vh = new ReplyItemHolder(this);

            vh.rootLayout = (RelativeLayout) convertView.findViewById(R.id.campus_order_reply_item_root);
            vh.avatarView = (ImageView) convertView.findViewById(R.id.campus_order_reply_user_icon);
            vh.userNameView = (TextView) convertView.findViewById(R.id.campus_order_reply_user_name);
            vh.sendTimeView = (TextView) convertView.findViewById(R.id.campus_order_reply_send_time);
            vh.contentView = (TextView) convertView.findViewById(R.id.campus_order_reply_content);
            vh.extraView = (TextView) convertView.findViewById(R.id.campus_order_reply_user_role);

            convertView.setTag(vh);
        }

        // bindReply runs before bindUser, and both read the reply at the same position.
        bindReply(vh, position);
        bindUser(vh, position);
        return convertView;
    }

    /**
     * Uses the session's encoded uid when the reply has no user. Listeners are attached only when
     * the uid is non-empty, so otherwise a recycled row keeps the listeners from its earlier use.
     */
    private void bindUser(ReplyItemHolder vh, final int position) {
        final Reply r = (Reply) replies.get(position);
        if (r != null) {
            Object uid;
            if (r.getmUser() != null) {
                uid = r.getmUser().getUid();
            } else {
                uid = UserSession.getInstance(activity).getEncodeUid();
            }
            if (!TextUtils.isEmpty((CharSequence) uid)) {
                vh.avatarView.setOnClickListener(new UserAvatarClickListener(this, (String)uid));
                vh.userNameView.setOnClickListener(new UserNameClickListener(this, (String)uid));
                vh.contentView.setOnLongClickListener(new ReplyLongClickListener(this, r));
                vh.contentView.setOnClickListener(new ReplyClickListener2(this, r));
                vh.rootLayout.setOnClickListener(new ReplyClickListener3(this, r));
            }
        }
    }

    private void bindReply(ReplyItemHolder vh, int position) {
        Reply r = (Reply) replies.get(position);
        if (r != null) {
            // A reply with no user takes its icon and nick from the session, with a fixed time
            // text instead of a computed one.
            if (r.getmUser() == null) {
                loadCircleImage(UserSession.getInstance(activity).getIcon(), vh.avatarView, true);
                vh.userNameView.setText(UserSession.getInstance(activity).getUser().getNick());
                vh.sendTimeView.setText("刚刚");
            } else {
                loadCircleImage(r.getmUser().getIcon(), vh.avatarView, true);
                vh.userNameView.setText(r.getmUser().getName());
                vh.sendTimeView.setText(TimeUtils.calTimesBefore(r.getmCtime()));
            }
            // The same session fallback picks the user compared with the maker and the follower
            // for the role label.
            User tmpUser;
            if (r.getmUser() != null) {
                tmpUser = r.getmUser();
            } else {
                tmpUser = UserSession.getInstance(activity).getUser();
            }
            // Author label when the replier is the order maker. Others label when the replier is
            // the follower's user or the reply is marked followed. Otherwise a blank label with no
            // background.
            if ((order != null) && (order.isOfficial() || order.isMultiple())) {
                if (OrderTimeUtils.isSameUser(tmpUser, order.getMaker())) {
                    vh.extraView.setText(R.string.order_detail_activity_reply_author);
                    vh.extraView.setTextAppearance(activity, R.style.order_detail_comment_role_Author);
                    vh.extraView.setBackgroundResource(R.drawable.campus_reply_comments_author);
                } else if (((follower != null) && (OrderTimeUtils.isSameUser(tmpUser, follower.getmUser())))
                        || (r.isFollowed())) {
                    vh.extraView.setText(R.string.order_detail_activity_reply_others);
                    vh.extraView.setTextAppearance(activity, R.style.order_detail_comment_role_Others);
                    vh.extraView.setBackgroundResource(R.drawable.campus_reply_comments_others);
                } else {
                    vh.extraView.setText(null);
                    vh.extraView.setTextAppearance(activity, R.style.order_detail_comment_role_Others);
                    vh.extraView.setBackgroundResource(0);
                }
                vh.extraView.setVisibility(View.VISIBLE);
            } else {
                // The role label shows only for official or multiple orders. A null order also
                // hides it.
                vh.extraView.setVisibility(View.GONE);

            }

            // A row whose content is null keeps the text of the recycled view.
            if (r.getContent() != null) {
                SpannableStringBuilder spannableStringBuilder;
                Object reply;
                // Builds "回复 nick：content". The link and grey colour run from +3, past "回复 ", to
                // -1, before "：". Example: nick "Li" gives "回复 Li：hi", with match 0..6 and span
                // 3..5 = "Li". (.*?) is reluctant, so the span stops at the first "：" and does
                // not reach into the content.
                if ((r.getmRelateUser() != null) && (!TextUtils.isEmpty(r.getmRelateUser().getNick()))) {
                    spannableStringBuilder = FaceTools.getInstace(activity).getExpressionString(activity, "回复 " + r.getmRelateUser().getNick() + "：" + r.getContent().getText(), 20);

                    Matcher matcher = Pattern.compile("回复 (.*?)：").matcher(spannableStringBuilder);
                    if (matcher.find()) {
                        spannableStringBuilder.setSpan(new URLSpanNoUnderline("local://homepage/" + r.getmRelateUser().getUid()), matcher.start(0) + 3, matcher.end(0) - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), matcher.start(0) + 3, matcher.end(0) - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    reply = spannableStringBuilder;
                } else {
                    reply = FaceTools.getInstace(activity).getExpressionString(activity, r.getContent().getText(), 20);
                }
                // Both branches produce a SpannableStringBuilder from getExpressionString, so the
                // cast holds before SpanUtils.applySpans runs.
                SpannableStringBuilder result = SpanUtils.applySpans((SpannableStringBuilder) reply, -1);
                vh.contentView.setText(result);
                // LinkClickMovementMethod lets the homepage URL span inside the text respond to
                // taps.
                vh.contentView.setMovementMethod(LinkClickMovementMethod.getInstance());
            }
        }
    }

    /**
     * bindReply uses this order to decide whether to show the role label and to match the author
     * against its maker.
     */
    public void setOrder(Order order) {
        this.order = order;
    }


    /**
     * Replies from this follower's user get the others label.
     */
    public void setUser(Follower2 user) {
        this.follower = user;
    }
}
