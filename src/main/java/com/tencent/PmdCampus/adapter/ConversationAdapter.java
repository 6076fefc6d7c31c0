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
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.PlanePeerStore;
import com.tencent.PmdCampus.presenter.im.model.conversation.Conversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.FriendshipConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.GroupChatConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.NewTeamMemberConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.NormalConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.PlaneConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.TeamConversation;

import java.util.Collections;

import rx.functions.Action1;

/**
 * Conversation list. In compact mode rows use SimpleConversationViewHolder, which loads a smaller
 * header image.
 */
public class ConversationAdapter extends BaseListAdapter<Conversation> {

    /**
     * Read only in onCreateViewHolder, so a change affects only holders created after it.
     */
    private boolean compactMode = false;
    private OnConversationClickListener listener;
    private LayoutInflater inflater;
    private BaseActivity activity;
    public interface OnConversationClickListener {
        void onClick(Conversation conversation);

        void onLongClick(Conversation conversation);
    }

    public ConversationAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        // The context must be a BaseActivity, or the cast throws. Bind callbacks check it for
        // destruction.
        activity = (BaseActivity) context;
    }

    /**
     * Linear scan that returns the first index whose key equals id, or -1. Conversations with a
     * null key never match.
     */
    public int findPosition(String id) {
        for (int i = 0; i < getItemCount(); i++) {
            Conversation conversation = get(i);
            if (conversation.getKey() != null && conversation.getKey().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sorts the backing list in place by the Conversation natural order and does not notify the
     * adapter.
     */
    public void sortItems() {
        Collections.sort(get());
    }

    public void setOnConversationClickListener(OnConversationClickListener listener) {
        this.listener = listener;
    }

    public void setCompactMode(boolean enable) {
        compactMode = enable;
    }

    /**
     * The view type is the layout resource id itself; onCreateViewHolder inflates it directly.
     */
    @Override
    public int getItemViewType(int position) {
        Conversation conversation = get(position);
        if (conversation instanceof FriendshipConversation) {
            return R.layout.item_conversation_friend;
        } else if(conversation instanceof NewTeamMemberConversation){
            return R.layout.item_conversation_team_member;
        }
        return R.layout.item_conversation;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The compact holder extends ConversationViewHolder, so the cast in onBindViewHolder holds
        // in both modes.
        return compactMode
                ? new SimpleConversationViewHolder(inflater.inflate(viewType, parent, false))
                : new ConversationViewHolder(inflater.inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final Conversation conversation = get(position);
        ConversationAdapter.ConversationViewHolder holder = (ConversationAdapter.ConversationViewHolder) viewHolder;
        holder.bind(conversation, activity);
        // The click handlers capture the conversation bound at this moment, not the one at click
        // time.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(conversation);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClick(conversation);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Some layouts lack some of these views, and findViewById then returns null. That is why most
     * setters null-check.
     */
    private static class ConversationViewHolder extends RecyclerView.ViewHolder {

        public final RoundImageView headerView;
        final TextView nickView;
        final TextView timeView;
        final TextView badgeView;
        final TextView secondBadgeView;
        final TextView contentView;

        ConversationViewHolder(View itemView) {
            super(itemView);
            headerView = (RoundImageView) itemView.findViewById(R.id.iv_header);
            badgeView = (TextView) itemView.findViewById(R.id.tv_badge);
            secondBadgeView = (TextView) itemView.findViewById(R.id.tv_badge2);
            nickView = (TextView) itemView.findViewById(R.id.tv_nick);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
        }

        /**
         * Gender 2 gives 女生 and any other value gives 男生. The peer uid and nick are stored only
         * when either stored value is empty, so an existing entry is not overwritten. The returned
         * text is always freshly built.
         */
        private String buildPaperPlaneText(final String key, User user) {
            String genderTxt = user.getGender() == 2 ? "女生" : "男生";
            String value = itemView.getContext().getString(R.string.new_friend_list_activity_nick_paper_plane, user.getSchoolName(), genderTxt);
            PlanePeerStore mNick = PlanePeerStore.getInstance(CampusApplication.getAppContext());
            String peerId = mNick.getPeer(key);
            String nick = mNick.getNick(key);
            if (TextUtils.isEmpty(peerId) || TextUtils.isEmpty(nick)) {
                mNick.putPeer(key, user.getUid());
                mNick.putNick(key, value);
            }
            return value;
        }

        /**
         * Crops to a 40dp square. SimpleConversationViewHolder overrides this with a fixed 16 by
         * 16 crop.
         */
        protected void setHeaderImageUrl(String url) {
            int headSize = ImageUrlUtils.getFortyDpPx();
            url = ImageUrlUtils.toCropUrl(url, headSize, headSize);
            if (headerView != null) {
                headerView.setImageUrl(url);
            }
        }

        private void setHeaderImageId(int resId) {
            if (headerView != null) {
                headerView.setImageId(resId);
            }
        }

        /**
         * A time of zero or less clears the text.
         */
        private void setTime(long time) {
            if (timeView != null) {
                if (time > 0) {
                    String timeText = DateUtils.formatTimeAgo(time);
                    timeView.setText(timeText);
                } else {
                    timeView.setText(null);
                }
            }
        }

        /**
         * With no user, the nickname is cleared and the default head is shown.
         */
        private void bindUser(User user) {
            if (user == null) {
                setNickname(null);
                if (headerView != null) {
                    headerView.setImageId(R.drawable.ic_default_head);
                }
            } else {
                setNickname(user.getName());
                setHeaderImageUrl(user.getHead());
            }
        }

        /**
         * Shows "name: summary". It falls back to the summary alone when the user is null or the
         * lookup fails.
         */
        private void bindFriendConversation(final Conversation conversation) {
            ((NormalConversation) conversation).getPeerUser().subscribe(new Action1<User>() {
                @Override
                public void call(User user) {
                    if (user != null) {
                        setContentText(user.getName() + ": " + conversation.getSummary());
                    } else {
                        setContentText(conversation.getSummary());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    setContentText(conversation.getSummary());
                }
            });
        }

        private void setBadgeCount(long unreadCount) {
            if (badgeView != null) {
                String text = ImUtils.formatUnreadCount(unreadCount);
                ImUtils.setTextOrHide(badgeView, text);
            }
        }

        /**
         * Unlike the other subtitle binders, the name and summary are joined with no separator.
         */
        private void bindDirectConversation(final Conversation conversation) {
            ((TeamConversation) conversation).getUser().subscribe(new Action1<User>() {
                @Override
                public void call(User user) {
                    if (user != null) {
                        setContentText(user.getName() + conversation.getSummary());
                    } else {
                        setContentText(conversation.getSummary());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    setContentText(conversation.getSummary());
                }
            });
        }

        /**
         * Private chats resolve the user asynchronously. Other chats set the title and icon at
         * once: an avatar URL for TM conversations, a local icon for the rest.
         */
        private void bindConversation(final Conversation conversation, final BaseActivity activity) {
            if (conversation.isPrivateChat()) {
                conversation.getUser().subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // Both callbacks stop once the activity is destroyed, because the user can
                        // arrive late.
                        if (activity.isDestroyed()) {
                            LogUtils.logInfo("ConversationAdapterV2", activity + " is destroyed");
                            return;
                        }
                        if (user == null) {
                            bindUser(null);
                            LogUtils.logInfo("ConversationAdapterV2", "user is null");
                        } else {
                            // Paper plane chats show the built school and gender text instead of
                            // the user's real name.
                            if (ImUtils.isPlMessage(conversation)) {
                                setNickname(buildPaperPlaneText(conversation.getKey(), user));
                                setHeaderImageUrl(user.getHead());
                            } else {
                                bindUser(user);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (activity.isDestroyed()) {
                            LogUtils.logInfo("ConversationAdapterV2", activity + " is destroyed");
                            return;
                        }
                        LogUtils.logException("ConversationAdapterV2", e);
                        bindUser(null);
                    }
                });
            } else {
                setNickname(conversation.getTitle());
                if (ImUtils.isTmMessage(conversation)) {
                    setHeaderImageUrl(conversation.getAvatarUrl());
                } else {
                    setHeaderImageId(conversation.getIconRes());
                }
            }

            // The subtitle is chosen independently of the nickname branch, in this order: special
            // uid, then the literal key "TeamConversation", then TM.
            if (ImUtils.isSpecialUid(conversation.getKey())) {
                // Casts to NormalConversation, so a conversation with a special uid must be a
                // NormalConversation.
                bindFriendConversation(conversation);
            } else if ("TeamConversation".equals(conversation.getKey())) {
                // Casts to TeamConversation, so only TeamConversation instances may use this key.
                bindDirectConversation(conversation);
            } else if (ImUtils.isTmMessage(conversation)) {
                bindPeerSubtitle(conversation);
            } else {
                setContentText(conversation.getSummary());
            }
            setTime(conversation.getSortTime());
            updateBadge(conversation);
        }

        private void setNickname(String nickname) {
            if (nickView != null) {
                nickView.setText(nickname);
            }
        }

        private void bindPeerSubtitle(final Conversation conversation) {
            NormalConversation conversation1 = (NormalConversation) conversation;
            conversation1.getUser().subscribe(new Action1<User>() {
                @Override
                public void call(User user) {
                    if (user != null) {
                        setContentText(user.getName() + ": " + conversation.getSummary());
                    } else {
                        setContentText(conversation.getSummary());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    setContentText(conversation.getSummary());
                }
            });
        }

        /**
         * Tries the [草稿] highlight first, then [红包]. Plain text is set only when neither applies,
         * so at most one marker is highlighted.
         */
        private void setContentText(String text) {
            if (contentView != null) {
                if (!CharsetUtil.highlightText(contentView, text, "[草稿]")
                        && !CharsetUtil.highlightText(contentView, text, "[红包]")) {
                    contentView.setText(text);
                }
            }
        }

        /**
         * An empty summary clears the badge. A muted chat hides the count and shows the second
         * badge only if something is unread. Otherwise the formatted count is shown.
         * secondBadgeView is used without a null check, so a layout with tv_badge must also have
         * tv_badge2.
         */
        private void updateBadge(Conversation conversation) {
            if (badgeView != null) {
                if (TextUtils.isEmpty(conversation.getSummary())) {
                    ImUtils.setTextOrHide(badgeView, "");
                    secondBadgeView.setVisibility(View.GONE);
                } else if (conversation.isMuted()) {
                    badgeView.setVisibility(View.GONE);
                    secondBadgeView.setVisibility(conversation.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    badgeView.setVisibility(View.VISIBLE);
                    secondBadgeView.setVisibility(View.GONE);
                    String text = ImUtils.formatUnreadCount(conversation.getUnreadCount());
                    ImUtils.setTextOrHide(badgeView, text);
                }
            }
        }

        public void bind(Conversation conversation, BaseActivity activity) {
            // Friend and new team member entries show a fixed title, icon and unread count, with
            // no user lookup.
            if (conversation instanceof FriendshipConversation || conversation instanceof NewTeamMemberConversation) {
                setNickname(conversation.getTitle());
                setHeaderImageId(conversation.getIconRes());
                setBadgeCount(conversation.getUnreadCount());
            } else if (conversation instanceof NormalConversation) {
                bindConversation(conversation, activity);
            } else if (conversation instanceof GroupChatConversation) {
                bindConversation(conversation, activity);
            } else if (conversation instanceof PlaneConversation) {
                bindConversation(conversation, activity);
            } else if (conversation instanceof TeamConversation) {
                bindConversation(conversation, activity);
            }
        }
    }

    private static class SimpleConversationViewHolder extends ConversationViewHolder {

        SimpleConversationViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void setHeaderImageUrl(String url) {
            // Uses a fixed 16 by 16 crop in raw pixels instead of the 40dp size.
            url = ImageUrlUtils.toCropUrl(url, 16, 16);
            if (headerView != null) {
                headerView.loadImageUrl(url, true);
            }
        }
    }
}
