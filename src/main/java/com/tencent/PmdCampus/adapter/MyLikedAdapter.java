/*
 * Lists users in a RecyclerView, each row with an avatar, a gender icon, a name, a school line and
 * optionally a visit time. Binding reads users at the adapter position. The click handlers, the
 * long-click handler and removeUser all work with a one-row offset between adapter position and
 * list index. A tap opens the user's homepage. A long press reports uid, name and list index, but
 * only when a LikedLongClickListener was set before the row was bound. The list can be replaced by
 * setUsers, extended by addUsers or shrunk by removeUser.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.util.TimeFormatter;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.ArrayList;
import java.util.List;

public class MyLikedAdapter extends RecyclerView.Adapter<MyLikedAdapter.LikedViewHolder> {
    private List<User> users;
    /**
     * Decides whether bindHolder writes the visit time; it is set through setShowVisitTime.
     */
    private boolean showVisitTime;

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public LikedViewHolder createHolder(ViewGroup parent, int viewType) {
        return new LikedViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_liked, parent, false));
    }

    private LikedLongClickListener listener;

    public void setListener(LikedLongClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(final LikedViewHolder holder, int position) {
        holder.bind(users.get(position));
        // The visit time is written only when the flag is true; otherwise a recycled holder keeps
        // whatever text it already had.
        if (showVisitTime) {
            holder.visitTimeText.setText(TimeFormatter.formatTime(users.get(position).getVisittime(), ""));
        }
        // adapter positions are one ahead of the list index
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so moves
                // or removals after binding still resolve to the current row. NO_POSITION means
                // the holder is being removed, and the tap is ignored.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    HomepageActivity.launchMe(v.getContext(), users.get(holder.getAdapterPosition() - 1).getUid());
                }
            }
        });
        // The long-click handler is attached only if a listener was set before this bind; rows
        // bound earlier keep no long-click handler.
        if (listener != null) {
            holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        int position = holder.getAdapterPosition() - 1;
                        listener.onItemLongClick(users.get(position).getUid(), users.get(position).getName(), position);
                    }
                    // Returns true even when the position is gone, so the long press is always
                    // consumed.
                    return true;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(LikedViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public LikedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class LikedViewHolder extends BaseViewHolder<User> {
        RelativeLayout rootLayout;
        RoundImageView headerImage;
        ImageView genderImage;
        TextView nameText;
        TextView schoolText;
        TextView visitTimeText;
        TextView mTvLikedEach;

        public LikedViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.item_my_liked_root_rl);
            headerImage = (RoundImageView) itemView.findViewById(R.id.item_my_liked_header_img);
            genderImage = (ImageView) itemView.findViewById(R.id.img_gender);
            nameText = (TextView) itemView.findViewById(R.id.item_my_liked_name_tv);
            schoolText = (TextView) itemView.findViewById(R.id.item_my_liked_school_college_grade_tv);
            visitTimeText = (TextView) itemView.findViewById(R.id.tv_visit_time);
            mTvLikedEach = (TextView) itemView.findViewById(R.id.tv_liked_each);
        }

        public void bind(User user) {
            // The avatar is requested as a square crop, getFortyDpPx pixels on each side.
            final int size = ImageUrlUtils.getFortyDpPx();
            final String url = ImageUrlUtils.toCropUrl(user.getHead(), size, size);
            headerImage.setImageUrl(url);

            // A gender value of 2 selects the female icon; every other value selects the male
            // icon.
            final int genderResId = user.getGender() == 2 ?
                    R.drawable.ic_female : R.drawable.ic_male;
            genderImage.setImageResource(genderResId);

            nameText.setText(user.getName());

            String school = user.getSchoolName();
            String college = user.getCollegeName();
            // Joins the three values with single spaces. Through string concatenation, a null
            // school or college is printed as the text "null".
            schoolText.setText(school + " " + college + " " + user.getGrade());
        }


    }

    public void removeUser(String uid) {
        // Only the first matching uid is removed. TextUtils.equals treats two nulls as equal, so a
        // null uid matches a user whose uid is null.
        for (int i = 0; i < users.size(); i++) {
            if (TextUtils.equals(uid, users.get(i).getUid())) {
                users.remove(i);
                // Notifies i + 1 rather than i, in step with the one-row offset the click handlers
                // apply.
                notifyItemRemoved(i + 1);
                break;
            }
        }
    }

    public void addUsers(List<User> users) {
        // Creates the list on first use, so addUsers also works before setUsers. It does not
        // notify the RecyclerView.
        if (this.users == null) {
            this.users = new ArrayList<>();
        }
        this.users.addAll(users);
    }

    public void setShowVisitTime(boolean showVisitTime) {
        this.showVisitTime = showVisitTime;
    }

    public void setUsers(List<User> users) {
        // Stores the caller's list by reference, so removeUser and addUsers afterwards change that
        // same list.
        this.users = users;
    }

    public interface LikedLongClickListener {
        void onItemLongClick(String uid, String name, int position);
    }
}
