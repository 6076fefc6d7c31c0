/*
 * Shows a list of users in a RecyclerView with an add-friend button on each row, plus a
 * placeholder row type for entries whose showing type is 404. When built, it subscribes to the app
 * EventBus. On a StatusEvent or NameEvent it marks users with the carried value as their uid as
 * having a friend request sent, and refreshes those rows. Notified positions are shifted by
 * headerCount, which the long-click handler subtracts again. unsubscribe ends the event
 * subscription when the owner is done.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.NameEvent;
import com.tencent.PmdCampus.busevent.StatusEvent;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.AddBuddyActivity;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter {

    /**
     * Offset between a user's list index and its adapter position, used by markFriendRequestSent
     * and the long-click handler. It defaults to 1 and is changed through setHeaderCount.
     */
    private int headerCount = 1;

    private FragmentActivity activity;
    private List<User> users;
    /**
     * Holds the EventBus subscription made in the constructor; unsubscribe ends it.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Receives uid, name and list index on a long press; rows bound while it is null get no
     * long-click handler.
     */
    private OnUserLongClickListener itemClickListener;

    
    public UserListAdapter(FragmentActivity activity) {
        this.activity = activity;
        users = new ArrayList<>();

        // The StatusEvent message and the NameEvent name are both passed to markFriendRequestSent
        // as the uid; other event types are ignored.
        EventBus.getInstance().subscribe(subscriptions, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object object) {
                if (object instanceof StatusEvent || object instanceof NameEvent) {
                    if (object instanceof StatusEvent) {
                        markFriendRequestSent(((StatusEvent) object).getMessage());
                    } else {
                        markFriendRequestSent(((NameEvent) object).getName());
                    }
                }
            }
        });
    }

    /**
     * View type 1 inflates the placeholder layout, while 0 and any other value inflate the user
     * row. All three are wrapped in UserViewHolder, and bindUser leaves type 1 rows unbound.
     */
    public UserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        UserViewHolder viewHolder;
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_user_list, parent, false);
                viewHolder = new UserViewHolder(view);
                break;
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_no_may_know_friends, parent, false);
                viewHolder = new UserViewHolder(view);
                break;
            }
            default: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_user_list, parent, false);
                viewHolder = new UserViewHolder(view);
                break;
            }
        }
        return viewHolder;
    }


    public void clearUsers() {
        users.clear();
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /**
     * Switches on the same type getItemViewType returns. Type 0 fills the row, stores the uid as
     * the root tag for the click handler, and adds a long-click handler if a listener exists. Type
     * 1 needs nothing.
     */
    public void bindUser(final UserViewHolder viewHolder, final int position) {
        switch (getItemViewType(position)) {
            case 0: {
                viewHolder.bind(users.get(position));

                viewHolder.rootLayout.setTag(users.get(position).getUid());

                viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomepageActivity.launchMe(activity, (String) v.getTag());
                    }
                });

                if (null != itemClickListener) {
                    viewHolder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return true;
                            }
                            // Converts the live adapter position back to a list index: with
                            // headerCount 1, position 4 reads users.get(3).
                            int position = viewHolder.getAdapterPosition() - headerCount;
                            itemClickListener.onUserLongClick(users.get(position).getUid(),
                                    users.get(position).getName(), position);
                            return true;
                        }
                    });
                }
                break;
            }
            case 1: {
                break;
            }
            default: {

            }
        }
    }

    /**
     * Appends without notifying the adapter.
     */
    public void addUser(User user) {
        if (users == null) {
            users = new ArrayList<>(1);
        }
        users.add(user);
    }

    /**
     * Sets the sent flag on each user with that uid and refreshes each one at index plus
     * headerCount. For example, index 2 with headerCount 1 refreshes position 3.
     */
    public void markFriendRequestSent(String uid) {
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(users.get(i).getUid(), uid)) {
                users.get(i).setAddFriendSend(true);
                notifyItemChanged(headerCount + i);
            }
        }
    }

    /**
     * Appends without notifying; the caller refreshes.
     */
    public void addUsers(List<User> users) {
        if (this.users == null) {
            this.users = new ArrayList<>();
        }
        this.users.addAll(users);
    }

    /**
     * The check makes a second call do nothing.
     */
    public void unsubscribe() {
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Stores the list reference; a null list gives zero items.
     */
    public void setUsers(List<User> users) {
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    /**
     * Expects users to be non-null, and position is used directly as the list index.
     */
    @Override
    public int getItemViewType(int position) {
        // showing type 404 is the "no may-know friends" placeholder item
        if (users.get(position).getShowingType() == 404) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindUser((UserViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent, viewType);
    }




    protected class UserViewHolder extends BaseViewHolder<User> {

        RelativeLayout rootLayout;
        RoundImageView headerImage;
        ImageView genderImage;
        TextView nameText;
        TextView descText;
        TextView addFriendButton;

        public UserViewHolder(View itemView) {
            super(itemView);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.item_user_list_root_rl);
            headerImage = (RoundImageView) itemView.findViewById(R.id.item_user_list_header_img);
            genderImage = (ImageView) itemView.findViewById(R.id.img_user_list_gender);
            nameText = (TextView) itemView.findViewById(R.id.item_user_list_name_tv);
            descText = (TextView) itemView.findViewById(R.id.item_user_list_desc);
            addFriendButton = (TextView) itemView.findViewById(R.id.tv_user_list_make_friend);
        }

        public void bind(final User user) {
            String headerUrl = user.getHead();
            int headerEdge = ImageUrlUtils.getFortyDpPx();
            String cropHeaderUrl = ImageUrlUtils.toCropUrl(headerUrl, headerEdge, headerEdge);
            headerImage.setImageUrl(cropHeaderUrl);

            // Gender 2 shows the female icon; any other value shows the male icon.
            genderImage.setImageResource(user.getGender() == 2 ? R.drawable.ic_female : R.drawable.ic_male);

            nameText.setText(user.getName());
            // Shows the reason text only when a may-know reason exists, and otherwise clears it so
            // a recycled row does not keep old text.
            if (user.getMay_know_reason() != null) {
                descText.setText(user.getMay_know_reason_desc());
            } else {
                descText.setText("");
            }

            // A user counts as requested if an event flagged them or their uid is in
            // CampusApplication.pendingKeywords. Such rows get a gray button with its click
            // handler removed. Others get a blue button that opens AddBuddyActivity for that uid.
            if (user.isAddFriendSend() || CampusApplication.pendingKeywords.contains(user.getUid())) {
                addFriendButton.setText(R.string.add_friend_requested);
                addFriendButton.setBackgroundResource(R.drawable.bg_button_gray_fill);
                addFriendButton.setOnClickListener(null);
            } else {
                addFriendButton.setText(R.string.add_friend_init);
                addFriendButton.setBackgroundResource(R.drawable.bg_button_blue);
                addFriendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddBuddyActivity.launchMe(activity, user.getUid());
                    }
                });
            }
        }
    }

    /**
     * Implemented by the hosting screen to act on a long-pressed user; position is the list index,
     * not the adapter position.
     */
    public interface OnUserLongClickListener {
        public void onUserLongClick(String uid, String name, int position);
    }
}
