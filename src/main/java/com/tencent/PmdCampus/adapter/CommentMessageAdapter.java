/*
 * Shows comment and reply notifications in a RecyclerView, one row per BaseMessage, and sends taps
 * to the matching detail or profile screen. onBindViewHolder fills a CommentViewHolder through
 * bind, then attaches two click listeners that look the message up again from the holder's adapter
 * position at click time. bind shows the sender straight from the message when the content is
 * anonymous; otherwise it fetches the user asynchronously and fills the avatar, nick and school
 * views in a callback. The holder remembers its bound message so that a late callback for a
 * recycled row is dropped.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.emoji.EmojiTextView;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.BaseMessage;
import com.tencent.PmdCampus.presenter.im.CommentMessage;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.view.BBsDetailActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.TweetDetailActivity;

import rx.functions.Action1;

public class CommentMessageAdapter extends BaseListAdapter<BaseMessage> {

    private BaseActivity activity;

    /**
     * The context must be a BaseActivity, since the constructor casts it; bind later uses that
     * activity to skip user callbacks that arrive after it is destroyed.
     */
    public CommentMessageAdapter(Context context) {
        super(context);
        activity = (BaseActivity) context;
    }

    /**
     * True only for a post whose type is TYPE_ANONYMOUS and whose creator is the sender of this
     * message.
     */
    private static boolean isAnonymousPost(BaseMessage message) {
        Posts posts = message.getPosts();
        return posts != null
                && posts.getType() == Posts.TYPE_ANONYMOUS
                && ImUtils.isSameUser(posts.getCreater(), message.getUser());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView adds the row view to the parent
     * itself.
     */
    public CommentMessageAdapter.CommentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment_message,
                        parent,
                        false);
        return new CommentMessageAdapter.CommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final CommentMessageAdapter.CommentViewHolder holder = (CommentMessageAdapter.CommentViewHolder) viewHolder;
        holder.bind(get(position), activity);
        // Listeners are set again on every bind and read the position only when clicked, so a row
        // that moved after binding still resolves to its current data; NO_POSITION, as during a
        // removal, is ignored.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Context context = v.getContext();
                    // The target is the first non-null of popo feed, tweet, posts and comment. A
                    // posts message that is a CommentMessage opens the post at its comment id, and
                    // other posts messages use the boolean overload. A bare comment opens its
                    // resource id with its comment id only when the message is a CommentMessage. A
                    // message with none of these shows a short deleted-post toast.
                    BaseMessage message = get(position - 1);
                    if (message.getPopoFeed() != null) {
                        PoPoDetailActivity.lunchMe(context, message.getPopoFeed().getPopoid(), false, false, null);
                    } else if (message.getTweet() != null) {
                        TweetDetailActivity.launchMe(context, message.getTweet().getTweetid());
                    } else if (message.getPosts() != null) {
                        if (message instanceof CommentMessage) {
                            BBsDetailActivity.lanuchMe(context, message.getPosts().getPostid(), ((CommentMessage) message).getCommentId());
                        } else {
                            BBsDetailActivity.lanuchMe(context, message.getPosts().getPostid(), true);
                        }
                    } else if (message.getComment() != null) {
                        if (message instanceof CommentMessage) {
                            Comment comment = message.getComment();
                            BBsDetailActivity.lanuchMe(context, comment.getResourceid(), comment.getCommentid());
                        }
                    } else {
                        Toast.makeText(context, "该帖子已被删除, 去看看其他的吧", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        holder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    BaseMessage message = get(position - 1);
                    User user = message.getUser();
                    if (user != null) {
                        // Anonymous posts, anonymous messages and users with an empty uid have no
                        // homepage to open, so the tap is only logged.
                        if (isAnonymousPost(message) || message.isFromAnonymous() || TextUtils.isEmpty(user.getUid())) {
                            LogUtils.logInfo("CommentMessageAdapter", "anonymous bbs");
                        } else {
                            HomepageActivity.launchMe(v.getContext(), user.getUid());
                        }
                    } else {
                        // A message without a user is treated like deleted content and shows the
                        // same toast as a row tap.
                        Toast.makeText(v.getContext(), "该帖子已被删除, 去看看其他的吧", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Views are looked up once in the constructor; boundMessage is the only state that changes,
     * and it is written at the start of every bind.
     */
    private static class CommentViewHolder extends RecyclerView.ViewHolder {
        public final TextView nickView;
        public final TextView timeView;
        public final EmojiTextView contentView;
        public final TextView resourceView;
        public final RoundImageView headerView;
        public final TextView badgeView;
        public final TextView schoolView;
        public final RelativeLayout rootLayout;
        private BaseMessage boundMessage;

        public CommentViewHolder(final View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            headerView = (RoundImageView) itemView.findViewById(R.id.iv_header);
            badgeView = (TextView) itemView.findViewById(R.id.tv_badge);
            nickView = (TextView) itemView.findViewById(R.id.tv_nick);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            schoolView = (TextView) itemView.findViewById(R.id.tv_school);
            contentView = (EmojiTextView) itemView.findViewById(R.id.tv_content);
            resourceView = (TextView) itemView.findViewById(R.id.tv_resource);
        }

        /**
         * Joins school and college with no separator, so school "X" and college "Y" give "XY".
         */
        private String buildSchoolInfo(User user) {
            String profuctTxt = "";
            String school = user.getSchoolName();
            profuctTxt += school;
            String student = user.getCollegeName();
            profuctTxt += student;
            return profuctTxt;
        }

        public void bind(final BaseMessage message, final BaseActivity activity) {
            boundMessage = message;
            final User user = message.getUser();
            if (user != null) {
                // For anonymous content, the head, name and school carried inside the message are
                // shown as they are, with no fetch.
                if (isAnonymousPost(message) || message.isFromAnonymous()) {
                    // The head image URL is cropped to a square whose side is 40dp in pixels, for
                    // both this path and the fetched path.
                    int headSize = ImageUrlUtils.getFortyDpPx();
                    String url = ImageUrlUtils.toCropUrl(user.getHead(), headSize, headSize);
                    headerView.setImageUrl(url);
                    nickView.setText(user.getName());
                    schoolView.setText(buildSchoolInfo(user));
                } else {
                    // The fetch result arrives later, so the header, nick and school views are
                    // written only inside the callback, after the two checks below.
                    message.fetchUser(
                            new Action1<User>() {
                                @Override
                                public void call(User user) {
                                    // Returning here keeps the callback from writing into views of
                                    // a screen that has already been destroyed.
                                    if (activity.isDestroyed()) {
                                        LogUtils.logInfo("CommentMessageAdapter", activity + " is destroyed");
                                        return;
                                    }
                                    // The holder may have been rebound to another message meanwhile.
                                    if (boundMessage != message) {
                                        return;
                                    }
                                    int headSize = ImageUrlUtils.getFortyDpPx();
                                    String url = ImageUrlUtils.toCropUrl(user.getHead(), headSize, headSize);
                                    headerView.setImageUrl(url);
                                    nickView.setText(user.getName());
                                    schoolView.setText(buildSchoolInfo(user));
                                }
                            }
                    );
                }
            }
            // Time, display text and reply text are set on every bind, even when the message has
            // no user.
            timeView.setText(DateUtils.formatTimeAgo(message.getTime()));
            contentView.setText(message.getDisplayText());
            String text = message.getReplyText();
            // Reply text longer than 100 characters is cut to its first 100, so a 250-character
            // reply shows characters 0 to 99, and a reply of 100 characters or fewer is shown
            // whole.
            int maxLen = 100;
            if (text.length() > maxLen) {
                text = text.substring(0, maxLen);
            }
            resourceView.setText(text);
        }
    }
}
