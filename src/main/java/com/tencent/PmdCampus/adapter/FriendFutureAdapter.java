/*
 * Shows incoming friend requests as a RecyclerView. The FriendRequestItem.EMPTY sentinel renders a
 * header row with a hint, and every other item renders a request row with an accept button. The
 * view type is the layout id itself, so onCreateViewHolder inflates it directly. Each request row
 * loads its User asynchronously and cancels the previous load when rebound. Clicks are sent to the
 * hosting context when it implements OnFutureItemClickListener.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.emoji.EmojiTextView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.FriendRequestItem;
import com.tencent.PmdCampus.presenter.im.AddSources;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.TIMFutureFriendType;

import rx.Subscription;
import rx.functions.Action1;

public class FriendFutureAdapter extends BaseListAdapter<FriendRequestItem> {
    /**
     * Null when the context does not implement OnFutureItemClickListener, and then no click
     * handlers are attached.
     */
    private OnFutureItemClickListener listener;
    private BaseActivity activity;
    public FriendFutureAdapter(Context context) {
        super(context);

        try {
            // A failed cast is only logged, so hosts without the interface still get a read-only
            // list.
            listener = (OnFutureItemClickListener)context;
        } catch (ClassCastException e) {
            LogUtils.logException("FriendFutureAdapter", e);
        }
        // Unlike the listener cast, this cast is not caught: the context must be a BaseActivity.
        activity = (BaseActivity)context;
    }

    @Override
    public int getItemViewType(int position) {
        FriendRequestItem item = get(position);

        if (item == FriendRequestItem.EMPTY) {
            // The header layout is inflated into the same FutureViewHolder, so it must provide the
            // views that holder looks up.
            return R.layout.item_friend_future_header;
        } else {
            return R.layout.item_friend_future;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FutureViewHolder future = (FutureViewHolder)holder;
        FriendRequestItem item = get(position);

        future.bind(item, activity);
        if (listener != null) {
            // The bind-time position is captured and passed back to the listener on click.
            future.bindClick(position, item, listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id from getItemViewType, so it is inflated as-is.
        return new FutureViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    private static class FutureViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageView avatar;
        public final ImageView genderIcon;
        public final TextView nickView;
        public final EmojiTextView contentView;
        public final Button acceptButton;
        /**
         * Pending user load for this holder. It is unsubscribed before a new load so a slow
         * earlier result cannot overwrite a recycled row.
         */
        private Subscription userSubscription;

        public FutureViewHolder(View itemView) {
            super(itemView);

            avatar = (RoundImageView)itemView.findViewById(R.id.iv_header);
            genderIcon = (ImageView)itemView.findViewById(R.id.iv_gender);
            nickView = (TextView)itemView.findViewById(R.id.tv_nick);
            contentView = (EmojiTextView)itemView.findViewById(R.id.tv_content);
            acceptButton = (Button)itemView.findViewById(R.id.btn_accept);
        }

        /**
         * Special messages, as judged by AddSources.isAddFromPlane from the source type and nickname, show the
         * requester's school and gender instead of a name. Gender 2 reads "女生" and anything else
         * "男生".
         */
        private String getNickText(FriendRequestItem item, User user) {
            String result;

            if (AddSources.isAddFromPlane(item.getAddSourceType(), item.getNickname())) {
                final String gender = (user.getGender() == 2) ? "女生" : "男生";

                result = itemView.getContext().getString(R.string.new_friend_list_activity_nick_paper_plane,
                        user.getSchoolName(), gender);
            } else {
                result = user.getName();
            }

            return result;
        }

        /**
         * Strips one leading "___" marker from the nickname; "___abc" becomes "abc", while "abc"
         * is unchanged. The nick must be non-null.
         */
        private String removePrefix(final String nick) {
            String result = nick;

            if (result.startsWith("___")) {
                result = result.substring("___".length());
            }

            return result;
        }

        public void bindClick(final int position, final FriendRequestItem item,
                              final OnFutureItemClickListener listener) {
            // The EMPTY header row gets no click handlers.
            if (item != FriendRequestItem.EMPTY) {
                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick(position, item);
                    }
                });

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rows for which isAddFromPlane is true open no homepage on click.
                        if (!AddSources.isAddFromPlane(item.getAddSourceType(), item.getNickname())) {
                            HomepageActivity.launchMe(view.getContext(), item.getUserId());
                        }
                    }
                });
            }
        }

        public void bind(final FriendRequestItem item, final BaseActivity activity) {
            // For EMPTY, only the hint text is set, and no user load is started.
            if (item == FriendRequestItem.EMPTY) {
                contentView.setText(R.string.new_friend_list_activity_hint);
            } else {
                // Only incoming pending requests can be accepted; any other future-friend type
                // shows the accepted label with the button disabled.
                if (item.getFutureFriendType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
                    acceptButton.setText(R.string.new_friend_list_activity_accept);
                    acceptButton.setEnabled(true);
                } else {
                    acceptButton.setText(R.string.new_friend_list_activity_accepted);
                    acceptButton.setEnabled(false);
                }

                // The stripped nickname shows right away, before the user load completes.
                contentView.setText(removePrefix(item.getNickname()));
                if (userSubscription != null) {
                    userSubscription.unsubscribe();
                }
                userSubscription = item.loadUser().subscribe(
                        new Action1<User>() {
                            @Override
                            public void call(User user) {
                                if (activity.isDestroyed()) {
                                    LogUtils.logInfo("FriendFutureAdapter", activity + " is destroyed");
                                } else {
                                    if (user != null) {
                                        if (AddSources.isAddFromPlane(item.getAddSourceType(), item.getNickname())) {
                                            // For isAddFromPlane requests, the avatar is requested
                                            // as a 16x16 crop and loaded with loadImage(url, true)
                                            // instead of the 40dp crop.
                                            String url = ImageUrlUtils.toCropUrl(user.getHead(), 16, 16);

                                            avatar.loadImage(url, true);
                                        } else {
                                            final int size = ImageUrlUtils.getFortyDpPx();
                                            String url = ImageUrlUtils.toCropUrl(user.getHead(), size, size);

                                            avatar.setImageUrl(url);
                                        }

                                        nickView.setText(getNickText(item, user));
                                    } else {
                                        LogUtils.logInfo("FriendFutureAdapter", "future.getUserObservable: null user");
                                        avatar.setImageId(R.drawable.ic_default_head);
                                        // A null user shows the default head and the unknown-name
                                        // string.
                                        nickView.setText(R.string.new_friend_list_activity_unknown);
                                    }
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.logException("FriendFutureAdapter", throwable);
                                // Errors are logged first; views are reset only while the activity
                                // is alive.
                                if (activity.isDestroyed()) {
                                    LogUtils.logInfo("FriendFutureAdapter", activity + " is destroyed");
                                } else {
                                    avatar.setImageId(R.drawable.ic_default_head);
                                    nickView.setText(R.string.new_friend_list_activity_unknown);
                                }
                            }
                        }
                );
            }
        }
    }

    /**
     * Implemented by the hosting context to handle accept-button taps, receiving the row's
     * bind-time position and its item.
     */
    public interface OnFutureItemClickListener {
        void onClick(final int position, final FriendRequestItem item);
    }
}
