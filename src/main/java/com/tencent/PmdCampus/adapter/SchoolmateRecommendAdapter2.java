/*
 * Builds up to four schoolmate recommendation cards from a list of User objects. Each card is
 * either a full card or an empty placeholder, chosen by the user's type. Card images are cropped
 * to a size computed once from the screen width and density, then loaded through Glide with 2dp
 * rounded corners. Tapping a full card opens that user's homepage and records a statistics event.
 * The item count is 0 until setUsers supplies a list.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.List;

public class SchoolmateRecommendAdapter2 extends RecyclerView.Adapter {

    private List<User> users;
    private final int imageWidth;
    private final int imageHeight;
    private Activity activity;

    /**
     * One listener is shared by all cards. The uid comes from the view tag that bindItem sets on
     * each full card's root layout.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String uid = (String) v.getTag();
            HomepageActivity.launchMe(v.getContext(), uid);
            StatHelper.trackCustomEvent(v.getContext(), "MEET_RECOMMEND_SCHOOLMATES_CLICK_TO_HOMEPAGE", new String[0]);
        }
    };
    private RequestManager glide;

    public SchoolmateRecommendAdapter2(Activity activity) {
        this.activity = activity;
        // Each card is half of the screen width left after 30dp of spacing. For example, a
        // 1080px-wide screen at density 3 gives (1080 - 90) / 2 = 495px. The height is a fixed
        // 150dp, which is 450px at that density.
        imageWidth = (int) ((DeviceUtils.getDisplayWidth(CampusApplication.getAppContext())
                - DeviceUtils.getDensity(CampusApplication.getAppContext()) * 30) / 2);
        imageHeight = (int) (DeviceUtils.getDensity(CampusApplication.getAppContext()) * 150);
        glide = Glide.with(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((SchoolmateViewHolder) viewHolder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 users get the full card layout, and any other type gets the empty placeholder
        // layout. The layout id doubles as the view type.
        return (users.get(position).getType() == 0) ? R.layout.item_layout_schoolmate_recommend : R.layout.layout_recommend_item_empty;
    }

    @Override
    public int getItemCount() {
        // Caps the list at four cards: 7 users show 4, 3 users show 3, and a null list shows none.
        return users != null ? (users.size() <= 4 ? users.size() : 4) : 0;
    }

    /**
     * Each known type yields a SchoolmateViewHolder. The placeholder layout is wrapped in a
     * subclass whose bind does nothing, so onBindViewHolder can cast every holder to one type.
     */
    public SchoolmateViewHolder createItemViewHolder(ViewGroup parent, int type) {
        SchoolmateViewHolder holder = null;
        switch (type) {
            case R.layout.item_layout_schoolmate_recommend:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_schoolmate_recommend, parent, false);
                holder = new SchoolmateViewHolder(view);
                break;
            case R.layout.layout_recommend_item_empty:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_item_empty, parent, false);
                holder = new SchoolmateEmptyViewHolder(view);
        }
        return holder;
    }

    public void bindItem(SchoolmateViewHolder holder, int position) {
        holder.bind(users.get(position));
        // Only full cards load an image and get a click target; placeholders skip this, and their
        // bind leaves the views untouched.
        if (users.get(position).getType() == 0) {
            String imageUrl = ImageUrlUtils.toCropUrl(users.get(position).getHead(),
                    imageWidth, imageHeight);
            GlideUtils.loadRoundedCorners2dp(glide, imageUrl,
                    0, holder.photoImage);

            holder.rootLayout.setTag(users.get(position).getUid());
            holder.rootLayout.setOnClickListener(itemClickListener);
        }
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    User getUser(int position) {
        return users.get(position);
    }

    public class SchoolmateViewHolder  extends BaseViewHolder<User> {

        RelativeLayout rootLayout;
        ImageView photoImage;
        TextView nameText;
        TextView gradeText;
        ImageView videoIcon;

        public SchoolmateViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_school_mate_root);
            photoImage = (ImageView) itemView.findViewById(R.id.img_recommend_photo);
            nameText =  (TextView) itemView.findViewById(R.id.tv_name);
            gradeText =  (TextView) itemView.findViewById(R.id.tv_college_grade);
            videoIcon = (ImageView) itemView.findViewById(R.id.img_vedio_play);
        }

        public void bind(User user) {
            nameText.setText(user.getName());
            Drawable drawable;
            // Gender 2 picks the female icon, and every other value picks the male icon.
            if (user.getGender() == 2) {
                drawable = activity.getResources().getDrawable(R.drawable.ic_female_recommend);
            } else {
                drawable = activity.getResources().getDrawable(R.drawable.ic_male_recommend);
            }
            // setCompoundDrawables draws only drawables with bounds set, so the icon is sized to
            // its own minimum dimensions before it is placed to the right of the name.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nameText.setCompoundDrawables(null, null, drawable, null);
            gradeText.setText(String.valueOf(user.getCollegeName() + " " + user.getGrade() + "级"));

            // The video icon shows only when the user's getDynamichead value is non-empty;
            // otherwise it is hidden again for reused holders.
            if (!TextUtils.isEmpty(user.getDynamichead())) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
        }
    }

    private class SchoolmateEmptyViewHolder extends SchoolmateViewHolder {
        public SchoolmateEmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(User user) {

        }
    }
}
