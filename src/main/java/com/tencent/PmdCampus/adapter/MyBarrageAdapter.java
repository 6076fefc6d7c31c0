/*
 * Shows a list of BB records in a RecyclerView, each row with the poster's avatar, gender icon,
 * name, content and relative time, plus a gift count on rows whose layout has one. Callers fill
 * the list through setBBList or addBBList. getItemViewType picks the layout for each row,
 * onCreateViewHolder inflates it and onBindViewHolder fills it. A tap opens the poster's homepage.
 * A long press hands the record's comment id and list index to the registered
 * OnItemLongClickListener, whose caller can then drop the row with removeItem.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.model.Extra;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from mBBList; gift rows (SUBTYPE_GIFT) use the gift layout, all others the barrage
 * layout. List index and adapter position differ by one, as the click handlers and removeItem
 * show.
 */
public class MyBarrageAdapter extends RecyclerView.Adapter<MyBarrageAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; any value
     * other than TYPE_GIFT inflates the barrage layout.
     */
    private static final int TYPE_BARRAGE = 1;
    private static final int TYPE_GIFT = 2;
    /**
     * Kept so the tap handler can pass it to HomepageActivity.launchMe.
     */
    private Activity mActivity;

    public List<BB> getBBList() {
        return mBBList;
    }

    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Replaces the list reference without copying it and without notifying, so the RecyclerView
     * sees the new rows only after a notify call.
     */
    public void setBBList(List<BB> beanList) {
        mBBList = beanList;
    }

    /**
     * Appends to the current list, creating one first if none was set; no change notification is
     * sent here.
     */
    public void addBBList(List<BB> beanList) {
        if (mBBList == null) {
            mBBList = new ArrayList<>();
        }
        mBBList.addAll(beanList);
    }

    /**
     * Stays null until a list is set or added; getItemCount treats null as zero rows, so no row is
     * bound before data arrives.
     */
    public List<BB> mBBList;

    public MyBarrageAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override public int getItemViewType(int position) {
        // 子类型 100 表示礼物
        if(mBBList.get(position).getSubtype() == BB.SUBTYPE_GIFT){
            return TYPE_GIFT;
        } else {
            return TYPE_BARRAGE;
        }
    }

    @Override public MyBarrageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        if (viewType == TYPE_GIFT)
            rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_my_gift, parent, false);
        else
            rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_my_barrage, parent, false);
        return new ViewHolder(rootView);
    }

    @Override public void onBindViewHolder(final MyBarrageAdapter.ViewHolder holder, final int position) {
        // The avatar is requested at 48 dp converted to pixels and truncated by the int cast:
        // density 1.5 gives 72 px and density 2.75 gives 132 px.
        String url = ImageUtils.getResizeUrl(mBBList.get(position).getUser().getHead(),
            (int)(48 * SystemUtils.getDensity(CampusApplication.getCampusApplicationContext())),
            (int)(48 * SystemUtils.getDensity(CampusApplication.getCampusApplicationContext())));
        holder.imgHeader.setImageUrl(url);
        // Gender code 2 shows the female icon; every other value shows the male icon.
        holder.imgGender
            .setImageResource(mBBList.get(position).getUser().getGender() == 2 ? R.drawable.ic_female : R.drawable.ic_male);
        holder.tvName.setText(mBBList.get(position).getUser().getName());
        holder.tvBarrageText.setText(mBBList.get(position).getContent());
        holder.tvTime.setText(TimeUtils.calTimesBefore(mBBList.get(position).getCtime()));
        holder.rlItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // getAdapterPosition is read at tap time rather than using the bound position, so
                // the handler follows the row after items move.
                HomepageActivity.launchMe(mActivity, mBBList.get(holder.getAdapterPosition() - 1).getUser().getUid());
            }
        });
        holder.rlItemRoot.setOnLongClickListener(new View.OnLongClickListener() {

            @Override public boolean onLongClick(View v) {
                // With no listener the press is still consumed by returning true, so no ordinary
                // click follows it.
                if (mOnItemLongClickListener != null)
                    mOnItemLongClickListener
                        .onItemLongClick(mBBList.get(holder.getAdapterPosition() - 1).getCommentid(), holder.getAdapterPosition() - 1);
                return true;
            }
        });
        // findViewById gives null when the inflated layout has no view with this id, so this block
        // runs only for layouts that contain the count view.
        if (holder.tvGiftCount != null &&  mBBList.get(position) != null) {
            Extra extra = mBBList.get(position).getExtra();
            // Missing extra data shows a count of one: num 3 renders x3, and no extra renders x1.
            if (extra != null) {
                holder.tvGiftCount.setText("x" + extra.getNum());
            } else {
                holder.tvGiftCount.setText("x1");
            }
        }
    }


    @Override public int getItemCount() {
        return mBBList == null ? 0 : mBBList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView imgHeader;
        ImageView imgGender;
        TextView tvName;
        TextView tvBarrageText;
        TextView tvTime;
        RelativeLayout rlItemRoot;
        TextView tvGiftCount; // 收礼记录的礼物数量

        public ViewHolder(View itemView) {
            super(itemView);
            rlItemRoot = (RelativeLayout)itemView.findViewById(R.id.item_my_barrage_root);
            imgHeader = (RoundImageView)itemView.findViewById(R.id.img_header);
            imgGender = (ImageView)itemView.findViewById(R.id.img_gender);
            tvName = (TextView)itemView.findViewById(R.id.tv_name);
            tvBarrageText = (TextView)itemView.findViewById(R.id.tv_barrage_text);
            tvTime = (TextView)itemView.findViewById(R.id.tv_time);
            tvGiftCount = (TextView) itemView.findViewById(R.id.tv_gift_count);
        }
    }

    /**
     * Out-of-range positions are ignored. The removal is reported one position after the list
     * index, so removing index 0 notifies adapter position 1.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < mBBList.size()) {
            mBBList.remove(position);
            notifyItemRemoved(position + 1);
        }
    }

    /**
     * Receives the long-pressed record's comment id and its list index, which can be passed
     * straight to removeItem.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(String commentId, int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }
}
