package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.Grocery;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.emoji.EmojiTextView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.PlanePeerMap;
import com.tencent.PmdCampus.presenter.im.model.conversation.Conversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.FriendshipConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.GroupChatConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.NormalConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.PlaneConversation;

import java.util.Collections;

import rx.functions.Action1;

/**
 * Conversation list. Friendship conversations get their own layout and every other kind shares
 * one. The view type is the layout resource id itself.
 */
public class ConversationAdapterV2 extends BaseAdapter<Conversation> {

    private LayoutInflater mLayoutInflater;
    private OnClickListener mOnClickListener;
    private BaseActivity mActivity;
    private boolean mBlur = false;

    public ConversationAdapterV2(Context context) {
        super(context);
        mLayoutInflater = LayoutInflater.from(context);
        mActivity = (BaseActivity) context;
    }

    @Override
    public int getItemViewType(int position) {
        Conversation conversation = get(position);
        if (conversation instanceof FriendshipConversation) {
            // Returning the layout id lets onCreateViewHolder inflate viewType directly.
            return R.layout.item_conversation_friend;
        } else {
            return R.layout.item_conversation;
        }
    }

    /**
     * Linear scan that returns the first position whose identify equals id, or -1 when none
     * matches. Conversations with a null identify are skipped, and a null id never matches.
     */
    public int indexById(String id) {
        int index = -1;
        for (int i = 0; i < getItemCount(); ++i) {
            Conversation conversation = get(i);
            if (conversation.getIdentify() != null && conversation.getIdentify().equals(id)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Both layouts use this holder, so a view may be absent; most setters check for null before
     * use.
     */
    private static class H extends RecyclerView.ViewHolder {
        public final RoundImageView ivHeader;
        public final TextView tvBadge;
        public final TextView tvBadge2;
        public final TextView tvNick;
        public final TextView tvTime;
        public final EmojiTextView tvContent;

        public H(View itemView) {
            super(itemView);
            ivHeader = (RoundImageView) itemView.findViewById(R.id.iv_header);
            tvBadge = (TextView) itemView.findViewById(R.id.tv_badge);
            tvBadge2 = (TextView) itemView.findViewById(R.id.tv_badge2);
            tvNick = (TextView) itemView.findViewById(R.id.tv_nick);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvContent = (EmojiTextView) itemView.findViewById(R.id.tv_content);
        }

        /**
         * C2C conversations take nick and header from a user delivered to the callbacks below;
         * other conversations use their own name and avatar. Content, time and badge are set right
         * away in both cases.
         */
        private void fillBasicInfo(final Conversation conversation, final BaseActivity activity) {
            if (conversation.isC2C()) {
                conversation.getUser().subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // Callbacks may fire after the activity is destroyed; the views are then
                        // left alone.
                        if (activity.isDestroyed()) {
                            Logger.w(String.valueOf(activity) + " is destroyed");
                        } else if (user == null) {
                            // A missing user shows a cleared nick and the default head.
                            fillUser(null);
                            Logger.w("user is null");
                        } else if (ImUtils.isPlMessage(conversation)) {
                            //纸飞机会话的昵称由学校和性别组成
                            setNick(makeNick(conversation.getIdentify(), user));
                            setHeader(user.getHead());
                        } else {
                            fillUser(user);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (activity.isDestroyed()) {
                            Logger.w(String.valueOf(activity) + " is destroyed");
                        } else {
                            // On error the row falls back the same way as for a missing user.
                            Logger.e(throwable);
                            fillUser(null);
                        }
                    }
                });
            } else {
                setNick(conversation.getName());
                setHeader(conversation.getAvatar());
            }


            //特殊评论系统消息需要特殊展示, 前面加上评论人昵称
            if (ImUtils.isSpecialUid(conversation.getIdentify())) {
                // Comment conversations must be NormalConversation, or this cast fails.
                fillCommentContent(conversation);
            } else {
                setContent(conversation.getLastMessageSummary());
            }

            setTime(conversation.getLastMessageTime());
            setBadgeWithContent(conversation);
        }

        /**
         * Prefixes the summary with the sender's name, e.g. "name: summary". With no user, or on
         * error, the bare summary is shown.
         */
        private void fillCommentContent(final Conversation conversation) {
            ((NormalConversation) conversation).getFromUser().subscribe(new Action1<User>() {
                @Override
                public void call(User user) {
                    if (user != null) {
                        setContent(user.getName() + ": " + conversation.getLastMessageSummary());
                    } else {
                        setContent(conversation.getLastMessageSummary());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    setContent(conversation.getLastMessageSummary());
                }
            });
        }

        private void fillUser(User user) {
            if (user == null) {
                setNick(null);
                if (ivHeader != null) {
                    ivHeader.setImageId(R.drawable.ic_default_head);
                }
            } else {
                setNick(user.getName());
                setHeader(user.getHead());
            }
        }

        /**
         * Gender 2 yields "女生" and every other value "男生". The peer map is written only when the
         * stored peer or nick is empty, so an existing entry is kept. The freshly formatted text
         * is returned either way.
         */
        private String makeNick(String identify, User user) {
            String sex;
            if (user.getGender() == 2) {
                sex = "女生";
            } else {
                sex = "男生";
            }
            String format = itemView.getContext().getString(R.string.new_friend_list_activity_nick_paper_plane,
                    user.getSchoolName(), sex);

            PlanePeerMap peerMap = PlanePeerMap.getInstance(CampusApplication.getCampusApplicationContext());
            String peer = peerMap.getPeer(identify);
            String nick = peerMap.getPeerNick(identify);
            if (TextUtils.isEmpty(peer) || TextUtils.isEmpty(nick)) {
                peerMap.putPeer(identify, user.getUid());
                peerMap.putPeerNick(identify, format);
            }

            return format;
        }

        private void setBadge(long unreadNum) {
            if (tvBadge != null) {
                ImUtils.setTextOrHide(tvBadge, ImUtils.formatUnreadCount(unreadNum));
            }
        }

        /**
         * With an empty summary the badge text is emptied and the second badge hidden. In silent
         * mode the counted badge is hidden and the second badge shows only when the unread count
         * is above 0. Otherwise the counted badge shows the formatted unread count.
         */
        private void setBadgeWithContent(Conversation conversation) {
            if (tvBadge != null) {
                if (TextUtils.isEmpty(conversation.getLastMessageSummary())) {
                    ImUtils.setTextOrHide(tvBadge, "");
                    tvBadge2.setVisibility(View.GONE);
                } else {
                    if(conversation.isInSilentMode()){
                        tvBadge.setVisibility(View.GONE);
                        tvBadge2.setVisibility(conversation.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
                    } else {
                        tvBadge.setVisibility(View.VISIBLE);
                        tvBadge2.setVisibility(View.GONE);
                        ImUtils.setTextOrHide(tvBadge, ImUtils.formatUnreadCount(conversation.getUnreadNum()));
                    }
                }
            }
        }

        /**
         * At most one marker is highlighted, with "[草稿]" tried before "[红包]". Plain text is set
         * only when neither highlight reports success.
         */
        private void setContent(String content) {
            boolean success = false;
            if (tvContent != null) {
                if (Grocery.highlight(tvContent, content, "[草稿]")) {
                    success = true;
                } else if (Grocery.highlight(tvContent, content, "[红包]")) {
                    success = true;
                }
                if (!success) {
                    tvContent.setText(content);
                }
            }
        }

        private void setHeader(int id) {
            if (ivHeader != null) {
                ivHeader.setImageId(id);
            }
        }

        private void setNick(String nick) {
            if (tvNick != null) {
                tvNick.setText(nick);
            }
        }

        private void setTime(long timeInMillis) {
            if (tvTime != null) {
                // A time of 0 or below clears the label.
                if (timeInMillis > 0) {
                    tvTime.setText(TimeUtils.calTimesBefore(timeInMillis));
                } else {
                    tvTime.setText(null);
                }
            }
        }

        /**
         * The three non-friendship kinds bind the same way, and any other subtype leaves the views
         * untouched. Friendship rows get only nick, header and a plain unread badge.
         */
        public void bind(Conversation conversation, BaseActivity activity) {
            if (conversation instanceof FriendshipConversation) {
                setNick(conversation.getName());
                setHeader(conversation.getAvatar());
                setBadge(conversation.getUnreadNum());
            } else if (conversation instanceof NormalConversation) {
                fillBasicInfo(conversation, activity);
            } else if (conversation instanceof GroupChatConversation) {
                fillBasicInfo(conversation, activity);
            } else if (conversation instanceof PlaneConversation) {
                fillBasicInfo(conversation, activity);
            }
        }

        /**
         * Resized to the standard head size before loading.
         */
        protected void setHeader(String url) {
            int size = ImageUtils.geHeadSize();
            url = ImageUtils.getResizeUrl(url, size, size);
            if (ivHeader != null) {
                ivHeader.setImageUrl(url);
            }
        }
    }

    /**
     * Used when blur is on. It loads a 16x16 resized image and passes true to setImageUrl.
     */
    private static class H2 extends H {
        public H2(View itemView) {
            super(itemView);
        }

        @Override
        protected void setHeader(String url) {
            url = ImageUtils.getResizeUrl(url, 16, 16);
            if (ivHeader != null) {
                ivHeader.loadImageUrl(url, true);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Conversation conversation = get(position);
        final H h = (H) holder;
        h.bind(conversation, mActivity);
        if (mOnClickListener != null) {
            // Listeners capture the conversation bound now, not the adapter position at click
            // time.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickListener.onClick(conversation);
                }
            });
            h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnClickListener.onLongClick(conversation);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mBlur is read only when a holder is created; holders made before setBlur keep their
        // class.
        if (mBlur) {
            return new H2(mLayoutInflater.inflate(viewType, parent, false));
        } else {
            return new H(mLayoutInflater.inflate(viewType, parent, false));
        }
    }

    public void setBlur(boolean blur) {
        this.mBlur = blur;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void sort() {
        // Sorts the backing list in place by Conversation's natural order; no notify call is
        // made here.
        Collections.sort(get());
    }

    public interface OnClickListener {
        void onClick(Conversation conversation);

        void onLongClick(Conversation conversation);
    }
}
