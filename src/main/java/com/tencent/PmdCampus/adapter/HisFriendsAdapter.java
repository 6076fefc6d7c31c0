/*
 * Shows friends as a RecyclerView list in which section titles and friend rows live together in
 * one list of User objects. Each position's view type comes from that user's custom type: nonzero
 * gives a title row and zero gives a friend row. The type value is also the layout id that
 * onCreateViewHolder inflates. Friend rows launch HomepageActivity with a uid read from the list.
 * setUserList and addDataList change the list without notifying the adapter, while removeUser
 * notifies a single removal itself.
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
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.ArrayList;
import java.util.List;

public class HisFriendsAdapter extends RecyclerView.Adapter<BaseViewHolder>{

    /**
     * Offset applied when converting between positions and list indexes: the click handler
     * subtracts it from an adapter position, and removeUser adds it to a list index.
     */
    public static final int HEAD_NUM = 1;
    /**
     * Holds titles and friends together; while it is null, getItemCount reports 0.
     */
    private List<User> mUserList;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // The view type is itself a layout resource id, so the switch matches it directly and any
        // type other than the title layout becomes a friend row.
        switch (viewType) {
            case R.layout.item_layout_his_friends_title:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_his_friends_title, parent, false));
                break;
            default:
                holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_his_friends, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // Recomputes the row kind from the data the same way onCreateViewHolder chose the holder,
        // which keeps the casts below consistent.
        if (getItemViewType(position) == R.layout.item_layout_his_friends_title) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.bindData(mUserList.get(position));
        } else {
            ViewHolder viewHolder = (ViewHolder)holder;
            viewHolder.bindData(mUserList.get(position));
            // A new listener is set on every bind; the uid is looked up at tap time from the
            // holder's current adapter position, not from the position bound here.
            viewHolder.mRootRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomepageActivity.launchMe(v.getContext(), mUserList.get(holder.getAdapterPosition() - HEAD_NUM).getUid());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mUserList == null ? 0 : mUserList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any nonzero custom type, not only 1, yields a title row.
        return mUserList.get(position).getCustomType() != 0 ? R.layout.item_layout_his_friends_title : R.layout.item_layout_his_friends;
    }

    public void setUserList(List<User> userList) {
        mUserList = userList;
    }

    public void addDataList(List<User> dataList) {
        // Creates the list lazily so appending works before setUserList has been called.
        if (mUserList == null) {
            mUserList = new ArrayList<User>();
        }
        mUserList.addAll(dataList);
    }

    public void removeUser(String uid) {
        // Removes only the first user whose uid matches (TextUtils.equals also treats two nulls as
        // equal) and stops; expects the list to have been set.
        for (int i = 0; i < mUserList.size(); i++) {
            if (TextUtils.equals(uid, mUserList.get(i).getUid())) {
                mUserList.remove(i);
                notifyItemRemoved(i + HEAD_NUM);
                break;
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder<User> {
        RoundImageView  mRimgHeader;
        ImageView       mImgGender;
        TextView        mTvName;
        TextView        mTvSchoolAndCollege;
        RelativeLayout  mRootRl;


        public ViewHolder(View itemView) {
            super(itemView);
            mRootRl = (RelativeLayout) itemView.findViewById(R.id.item_my_liked_root_rl);
            mRimgHeader = (RoundImageView) itemView.findViewById(R.id.item_my_liked_header_img);
            mImgGender = (ImageView) itemView.findViewById(R.id.img_gender);
            mTvName = (TextView) itemView.findViewById(R.id.item_my_liked_name_tv);
            mTvSchoolAndCollege = (TextView) itemView.findViewById(R.id.item_my_liked_school_college_grade_tv);
        }

        @Override
        public void bindData(User user) {
            // The avatar URL is resized to a square of the standard head size before loading into
            // the round image view.
            int size = ImageUtils.geHeadSize();
            String headUrl = ImageUtils.getResizeUrl(user.getHead(), size, size);
            mRimgHeader.setImageUrl(headUrl);

            // gender 2 is female
            mImgGender.setImageResource(user.getGender() == 2 ? R.drawable.ic_female : R.drawable.ic_male);

            mTvName.setText(user.getName());
            // Builds the line from school, college and grade joined by single spaces, e.g. "A",
            // "B" and 2015 give "A B 2015"; a null part shows as the text null.
            String schoolStr = user.getSchoolName();
            String grade = user.getCollegeName();
            grade += " " + user.getGrade();
            mTvSchoolAndCollege.setText(schoolStr + " " + grade);
        }
    }

    public static class TitleViewHolder extends BaseViewHolder<User> {
        TextView  tvTitle;
        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bindData(User data) {
            // custom type 1 marks the common friends section
            if (data.getCustomType() == 1) {
                tvTitle.setText("共同好友");
            } else {
                tvTitle.setText("Ta的好友");
            }
        }
    }
}
