/*
 * Shows users in a RecyclerView in one of two card layouts. A single adapter-wide view type picks
 * the layout for every row, not a per-row value. The caller sets the user list and the view type.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it with a resized
 * rounded avatar, the name, the grade and the like count. Images load through a Glide request
 * manager bound to the fragment given to the constructor.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.fragment.BaseFragment;

import java.util.List;

public class BaseUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_SAME_COLLEGE = 1;
    public static final int TYPE_SAME_INTRIST = 2;

    private RequestManager mRequestManager;
    private List<User> userList;
    /**
     * Starts as TYPE_SAME_COLLEGE, and getItemViewType returns this same value for every position.
     */
    private int viewType=1;

    public BaseUserAdapter(BaseFragment fragment) {
        // Binding the RequestManager to the fragment ties these image loads to that fragment's
        // lifecycle in Glide.
        mRequestManager = Glide.with(fragment);
    }


    @Override
    public int getItemCount() {
        return userList==null?0:userList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The fill method is chosen from the adapter's current view type, not from the holder, so
        // each cast expects holders created under the same value. Any value other than the two
        // constants leaves the row unbound.
        switch (viewType){
            case TYPE_SAME_COLLEGE:
                fillDataForSameCollege((SameCollegeViewHolder)holder,position);
                break;
            case TYPE_SAME_INTRIST:
                fillDataForSameIntrist((SameIntristViewHolder) holder,position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType) {
            case TYPE_SAME_COLLEGE:
                View sameCollegeRoot= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_same_college, parent, false);
                viewHolder = new SameCollegeViewHolder(sameCollegeRoot);
                break;
            case TYPE_SAME_INTRIST:
                View sameIntristRoot= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_same_intrist, parent, false);
                viewHolder = new SameIntristViewHolder(sameIntristRoot);
                break;
            // Unknown view types fall back to the same-college layout, so onCreateViewHolder never
            // returns null.
            default:
                View mRoot= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_same_college, parent, false);
                viewHolder = new SameCollegeViewHolder(mRoot);
                break;
        }
        return viewHolder;
    }

    private void fillDataForSameCollege(SameCollegeViewHolder viewHolder, int position) {

        User user = userList.get(position);
        // A null entry is skipped, so a recycled row keeps whatever it showed before.
        if (user!=null){
            // The requested image size is half the screen width by 215 times the density. On a
            // 1080 px wide screen at density 3.0 that is 540 by 645 px, passed with the user's
            // head URL to getResizeUrl.
            int formatWidth = SystemUtils.getScreenWidth(viewHolder.header.getContext()) / 2;
            int formatHeight = (int)(SystemUtils.getDensity(viewHolder.header.getContext()) * 215);
            String avatarUrl = ImageUtils.getResizeUrl(user.getHead(), formatWidth , formatHeight);
            ImageLoader.loadUpRoundImage(mRequestManager, avatarUrl, R.drawable.ic_default_image, viewHolder.header);
            viewHolder.name.setText(user.getName());
            // The grade and the like count are each formatted into a string resource taking one
            // argument.
            viewHolder.grade.setText(viewHolder.grade.getContext().getString(R.string.item_grade,user.getGrade()));
            viewHolder.starNum.setText(viewHolder.starNum.getContext().getString(R.string.item_like_num,user.getLiked_num()));
        }
    }

    /**
     * Uses the same sizes and steps as fillDataForSameCollege, applied to the same-interest
     * holder.
     */
    private void fillDataForSameIntrist(SameIntristViewHolder viewHolder, int position) {
        User user = userList.get(position);
        if (user!=null){
            int formatWidth = SystemUtils.getScreenWidth(viewHolder.header.getContext()) / 2;
            int formatHeight = (int)(SystemUtils.getDensity(viewHolder.header.getContext()) * 215);
            String avatarUrl = ImageUtils.getResizeUrl(user.getHead(), formatWidth , formatHeight);
            ImageLoader.loadUpRoundImage(mRequestManager, avatarUrl, R.drawable.ic_default_image, viewHolder.header);
            viewHolder.name.setText(user.getName());
            viewHolder.grade.setText(viewHolder.grade.getContext().getString(R.string.item_grade,user.getGrade()));
            viewHolder.starNum.setText(viewHolder.starNum.getContext().getString(R.string.item_like_num,user.getLiked_num()));
        }
    }

    /**
     * Both holder classes look up the same view ids, so both layouts must define iv_header,
     * tv_name, tv_grade and tv_star_num.
     */
    class SameCollegeViewHolder extends RecyclerView.ViewHolder  {

        View rootView;
        ImageView header;
        TextView name;
        TextView grade;
        TextView starNum;

        public SameCollegeViewHolder(View itemView) {
            super(itemView);
            this.rootView=itemView;
            this.header=(ImageView)itemView.findViewById(R.id.iv_header);
            this.name=(TextView)itemView.findViewById(R.id.tv_name);
            this.grade=(TextView)itemView.findViewById(R.id.tv_grade);
            this.starNum=(TextView)itemView.findViewById(R.id.tv_star_num);
        }

    }

    class SameIntristViewHolder extends RecyclerView.ViewHolder  {

        View rootView;
        ImageView header;
        TextView name;
        TextView grade;
        TextView starNum;

        public SameIntristViewHolder(View itemView) {
            super(itemView);
            this.rootView=itemView;
            this.header=(ImageView)itemView.findViewById(R.id.iv_header);
            this.name=(TextView)itemView.findViewById(R.id.tv_name);
            this.grade=(TextView)itemView.findViewById(R.id.tv_grade);
            this.starNum=(TextView)itemView.findViewById(R.id.tv_star_num);
        }

    }

    /**
     * Only changes the field. Rows already on screen keep their layout until the adapter is
     * refreshed.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Keeps the caller's list reference as given and sends no change notification.
     */
    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    public List<User> getUserList() {
        return userList;
    }
}
