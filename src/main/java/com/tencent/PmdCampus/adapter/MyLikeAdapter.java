/*
 * Lists users in a RecyclerView, each row showing the avatar, gender icon, name, a school, college
 * and grade line and, when enabled, a visit time. Rows sit HEAD_NUM positions after their list
 * index, so click handlers and removal notices convert between the two by that offset. A tap opens
 * the user's homepage. A long press, if a listener was set before binding, reports the user's uid,
 * name and list index. removeUser then drops that user and notifies the shifted position.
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
import com.tencent.PmdCampus.presenter.im.v2.TimeUtil;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.ArrayList;
import java.util.List;

public class MyLikeAdapter extends RecyclerView.Adapter<MyLikeAdapter.ViewHolder> {

    /**
     * Null until setDataList or addDataList runs; getItemCount treats null as empty.
     */
    private List<User> mDataList;
    /**
     * Read only at bind time, so changing it affects only rows bound afterwards.
     */
    private boolean isShowVisitTime;

    public static final int HEAD_NUM = 1;//列表头部占用的位置数
    private OnItemLongClickListener mOnItemLongClickListener;

    public interface OnItemLongClickListener {
        void onItemLongClick(String uid, String name, int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * Keeps the caller's list reference as it is and sends no change notification.
     */
    public void setDataList(List<User> dataList) {
        mDataList = dataList;
    }

    public MyLikeAdapter() {
    }

    @Override
    public MyLikeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_liked, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyLikeAdapter.ViewHolder holder, int position) {
        holder.bindData(mDataList.get(position));
        if (isShowVisitTime) {
            holder.tvVisitTime.setText(TimeUtil.secondsToStringDate(mDataList.get(position).getVisittime(), "M-dd HH:mm"));
        }
        holder.mRootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and reduced by HEAD_NUM, so with one header the
                // first user sits at adapter position 1 and list index 0.
                HomepageActivity.launchMe(v.getContext(), mDataList.get(holder.getAdapterPosition() - HEAD_NUM).getUid());
            }
        });
        // The long-click handler is attached only if a listener exists when the row binds; a
        // listener set later reaches only rows bound after that.
        if (null != mOnItemLongClickListener) {
            holder.mRootRl.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition() - HEAD_NUM;
                    mOnItemLongClickListener.onItemLongClick(mDataList.get(position).getUid(), mDataList.get(position).getName(), position);
                    return true;
                }
            });
        }
    }

    /**
     * Appends to the existing list, creating one if none was set, without notifying the
     * RecyclerView.
     */
    public void addDataList(List<User> dataList) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(dataList);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public static class ViewHolder extends BaseViewHolder<User> {

        RelativeLayout mRootRl;
        RoundImageView mRimgHeader;
        ImageView mImgGender;
        TextView mTvName;
        TextView mTvSchoolAndCollege;
        TextView tvVisitTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mRootRl = (RelativeLayout) itemView.findViewById(R.id.item_my_liked_root_rl);
            mRimgHeader = (RoundImageView) itemView.findViewById(R.id.item_my_liked_header_img);
            mImgGender = (ImageView) itemView.findViewById(R.id.img_gender);
            mTvName = (TextView) itemView.findViewById(R.id.item_my_liked_name_tv);
            mTvSchoolAndCollege = (TextView) itemView.findViewById(R.id.item_my_liked_school_college_grade_tv);
            tvVisitTime = (TextView) itemView.findViewById(R.id.tv_visit_time);
        }

        public void bindData(User user) {
            // One size from ImageUtils.geHeadSize is used for both the width and the height of the
            // resized image URL.
            int headSize = ImageUtils.geHeadSize();
            String url = ImageUtils.getResizeUrl(user.getHead(), headSize, headSize);
            mRimgHeader.setImageUrl(url);

            mImgGender.setImageResource(user.getGender() == 2 ? R.drawable.ic_female : R.drawable.ic_male);
            mTvName.setText(user.getName());
            String schoolName = user.getSchoolName();
            String college = user.getCollegeName();
            // Joins the three values with single spaces, so school A, college B and grade 3 give A
            // B 3.
            mTvSchoolAndCollege.setText(schoolName + " " + college + " " + user.getGrade());
        }
    }


    /**
     * Scans from the start and removes only the first user whose uid matches, compared null-safely
     * by TextUtils.equals; with no match nothing changes. The notice is shifted by HEAD_NUM, so
     * list index 2 is reported as position 3.
     */
    public void removeUser(String uid) {
        for (int index = 0; index < mDataList.size(); index++) {
            if (TextUtils.equals(uid, mDataList.get(index).getUid())) {
                mDataList.remove(index);
                notifyItemRemoved(index + HEAD_NUM);
                break;
            }
        }
    }
    public void setShowVisitTime(boolean showVisitTime) {
        isShowVisitTime = showVisitTime;
    }


    /**
     * Empties the list in place without notifying, and expects a list to have been set already.
     */
    public void clear() {
        mDataList.clear();
    }
}
