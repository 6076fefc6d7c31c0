/*
 * Shows users in one of two row styles chosen adapter-wide by setViewType. Every position reports
 * that same view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * dispatches on the adapter's field to fill it. Each binding requests the avatar cropped to half
 * the screen width and 215 dp high, then fills name, grade and like count from string resources.
 * Images are loaded through a Glide manager tied to the fragment passed in.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.fragment.BaseFragment;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int viewType=1;//1:同校用户，2:同兴趣用户
    private List<User> users;
    private com.bumptech.glide.RequestManager glide;//加载图片的库

    public UserAdapter(BaseFragment fragment){
        glide= Glide.with(fragment);
    }

    public void setViewType(int viewType){
        this.viewType=viewType;
    }

    /**
     * Replaces the list reference without notifying; the caller must refresh the view.
     */
    public void setUsers(List<User> users){
        this.users=users;
    }


    @Override
    public int getItemViewType(int position) {
        // All positions share one type, so changing it with setViewType only affects holders
        // created after the adapter is refreshed.
        return viewType;
    }

    @Override
    public int getItemCount() {
        return users==null? 0 : users.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case 1:
                holder=new UserCollegeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_same_college,parent,false));
                break;
            case 2:
                holder=new UserInterestHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_user_same_intrist,parent,false));
                break;
            // Unknown types fall back to the same-college layout.
            default:
                holder=new UserCollegeHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_user_same_college,parent,false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         // Dispatch uses the adapter field rather than holder.getItemViewType(), so the field must
         // match the type the holder was built for. For values other than 1 or 2 nothing is bound.
         switch (viewType){
             case 1:
                 bindCollegeHolder((UserCollegeHolder) holder,position);
                 break;
             case 2:
                 bindInterestHolder((UserInterestHolder) holder,position);
                 break;
         }
    }


    private void bindCollegeHolder(UserCollegeHolder holder, int position) {
        User user=users.get(position);
        // A null entry leaves the holder showing whatever it was bound to before.
        if(user!=null){
            int width=DeviceUtils.getDisplayWidth(holder.avatar.getContext());
            // 215 dp converted to pixels by density. For example, a 1080 px wide screen at density
            // 3 requests a 540 by 645 crop.
            int height=(int)(215* DeviceUtils.getDensity(holder.avatar.getContext()));
            String face= ImageUrlUtils.toCropUrl(user.getHead(),width/2,height);
            GlideUtils.loadRoundedCorners5dp(glide,face, R.drawable.ic_default_image,holder.avatar);
            holder.nameText.setText(user.getName());
            holder.gradeText.setText(holder.gradeText.getContext()
                .getString(R.string.item_grade,user.getGrade()));
            holder.starText.setText(holder.starText.getContext()
                    .getString(R.string.item_like_num,user.getLiked_num()));
        }
    }

    /**
     * Same steps as bindCollegeHolder, applied to the interest layout's holder.
     */
    private void bindInterestHolder(UserInterestHolder holder, int position) {
        User user=users.get(position);
        if(user!=null){
            int width=DeviceUtils.getDisplayWidth(holder.avatar.getContext());
            int height=(int)(215* DeviceUtils.getDensity(holder.avatar.getContext()));
            String face= ImageUrlUtils.toCropUrl(user.getHead(),width/2,height);
            GlideUtils.loadRoundedCorners5dp(glide,face,R.drawable.ic_default_image,holder.avatar);
            holder.nameText.setText(user.getName());
            holder.gradeText.setText(holder.gradeText.getContext()
                    .getString(R.string.item_grade,user.getGrade()));
            holder.starText.setText(holder.starText.getContext()
                    .getString(R.string.item_like_num,user.getLiked_num()));
        }
    }


    /**
     * Looks up the avatar, name, grade and like-count views once, so binding does not search the
     * hierarchy again.
     */
    class UserCollegeHolder extends RecyclerView.ViewHolder{
        View itemView;
        ImageView avatar;
        TextView nameText;
        TextView gradeText;
        TextView starText;

        public UserCollegeHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            avatar= (ImageView) itemView.findViewById(R.id.iv_header);
            nameText=(TextView) itemView.findViewById(R.id.tv_name);
            gradeText=(TextView) itemView.findViewById(R.id.tv_grade);
            starText=(TextView) itemView.findViewById(R.id.tv_star_num);
        }
    }

    class UserInterestHolder extends RecyclerView.ViewHolder{
        View itemView;
        ImageView avatar;
        TextView nameText;
        TextView gradeText;
        TextView starText;

        public UserInterestHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            avatar= (ImageView) itemView.findViewById(R.id.iv_header);
            nameText=(TextView) itemView.findViewById(R.id.tv_name);
            gradeText=(TextView) itemView.findViewById(R.id.tv_grade);
            starText=(TextView) itemView.findViewById(R.id.tv_star_num);
        }
    }
}
