/*
 * Shows recommended users as RecyclerView rows with a 100 dp avatar, a name followed by a gender
 * icon, and the school name, and opens a user's homepage on tap. The holder's bind fills the name,
 * gender icon and school. bindHolder then adds the avatar, using crop sizes computed once in the
 * constructor, and the click handling. One shared listener serves every row by reading the uid
 * stored in that row's tag.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.List;

public class NewStudentAdapter extends RecyclerView.Adapter<NewStudentAdapter.NewStudentViewHolder> {
    private List<User> users;

    private Activity activity;

    /**
     * Avatar crop size in pixels, computed as 100 dp times the screen density; at density 3.0 both
     * values are 300.
     */
    private final int avatarWidth;
    private final int avatarHeight;

    public NewStudentAdapter(Activity activity) {
        this.activity = activity;
        avatarWidth = (int) (100 * DeviceUtils.getDensity(CampusApplication.getAppContext()));
        avatarHeight = (int) (100 * DeviceUtils.getDensity(CampusApplication.getAppContext()));
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public NewStudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(NewStudentViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public NewStudentViewHolder createHolder(ViewGroup parent, int viewType) {
        return new NewStudentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_new_student, parent, false));
    }

    public void bindHolder(final NewStudentViewHolder holder, int position) {
        holder.bind(users.get(position));
        final String url = ImageUrlUtils.toCropUrl(users.get(position).getHead(),
                avatarWidth, avatarHeight);
        holder.headerImage.setImageUrl(url);
        // Storing the uid in the tag lets the single uidClickListener serve all rows, always
        // matching the data last bound to that holder.
        holder.rootLayout.setTag(users.get(position).getUid());
        holder.rootLayout.setOnClickListener(uidClickListener);
    }

    private View.OnClickListener uidClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String uid = (String) v.getTag();
            HomepageActivity.launchMe(v.getContext(), uid);
        }
    };

    public void setUsers(List<User> users) {
        // Keeps the caller's list by reference and does not notify the RecyclerView; addUsers
        // later appends to this same list.
        this.users = users;
    }

    public void addUsers(List<User> users) {
        // Needs an earlier setUsers call with a non-null list, because it appends to the stored
        // one. It also does not notify the RecyclerView.
        this.users.addAll(users);
    }

    /**
     * This is an inner, non-static class so that bind can reach the adapter's activity to look up
     * drawables.
     */
    public class NewStudentViewHolder extends BaseViewHolder<User> {
        public RelativeLayout rootLayout;
        public RoundImageView headerImage;
        public TextView nameText;
        public TextView schoolText;

        public NewStudentViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_new_student_item_root);
            headerImage = (RoundImageView) itemView.findViewById(R.id.img_header);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            schoolText = (TextView) itemView.findViewById(R.id.tv_school);
        }

        public void bind(final User user) {
            nameText.setText(user.getName());

            Drawable drawable;
            // A gender value of 2 selects the female icon, and any other value the male one.
            if (user.getGender() == 2) {
                drawable = activity.getResources().getDrawable(R.drawable.ic_female_recommend);
            } else {
                drawable = activity.getResources().getDrawable(R.drawable.ic_male_recommend);
            }
            // setCompoundDrawables draws the drawable using its own bounds, so the bounds must be
            // set first or the icon has no size. The icon goes to the right of the name, and
            // passing null for the other three sides clears them.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nameText.setCompoundDrawables(null, null, drawable, null);

            schoolText.setText(user.getSchoolName());
        }
    }
}
