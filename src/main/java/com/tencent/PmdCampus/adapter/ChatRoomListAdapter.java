/*
 * Lists chat rooms as cards that show each room's introduction and member count, with backgrounds
 * cycling through three drawables. The adapter handles row clicks itself. Binding stores the row
 * position as a tag on the card, and onClick reads the tag back. It then passes the position, the
 * group id and the introduction to the listener set through setOnItemClickListener.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.PmdCampus.model.ChatRoom;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomListAdapter extends RecyclerView.Adapter<ChatRoomListAdapter.ViewHolder> implements View.OnClickListener {

    private List<ChatRoom> mDataList;
    private OnItemClickListener mOnItemClickListener;

    private int[] mBgDrawables = {
            R.drawable.bg_new_chat_room_list_1,
            R.drawable.bg_new_chat_room_list_2,
            R.drawable.bg_new_chat_room_list_3
    };

    /**
     * Creates the list on first use and otherwise appends to the existing one. A list handed in
     * through setChatRoomList is appended to directly. No change notification is sent.
     */
    public void addChatRoomList(List<ChatRoom> data) {
        if (mDataList == null)
            mDataList = new ArrayList<ChatRoom>();
        mDataList.addAll(data);
    }

    public List<ChatRoom> getChatRoomList() {
        return mDataList;
    }

    public void setChatRoomList(List<ChatRoom> data) {
        mDataList = data;
    }

    public static class ViewHolder extends BaseViewHolder<ChatRoom> {
        public RelativeLayout mRlRoot;
        public TextView mTvTitle;
        public TextView mTvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_secret_list_item);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_secret_list_title);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_secret_list_num);

        }

        @Override
        public void bindData(ChatRoom chatInfo) {
            mTvTitle.setText(chatInfo.getIntroduction());
            mTvNum.setText(chatInfo.getMembernum() + "人");
        }
    }

    @Override
    public ChatRoomListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secret_chat_list_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ChatRoomListAdapter.ViewHolder holder, int position) {
        holder.bindData(mDataList.get(position));
        // position % 3 cycles the backgrounds, so rows 0, 1, 2 and 3 get drawables 1, 2, 3 and 1.
        holder.mRlRoot.setBackgroundResource(mBgDrawables[position % 3]);
        holder.mRlRoot.setTag(position);
        // The adapter itself is the single click listener shared by every card.
        holder.mRlRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return Collects.size(mDataList);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position as it was when the row was last bound, and it indexes
        // mDataList for both values passed on.
        int position = (int) v.getTag();
        mOnItemClickListener.onItemClick(position, mDataList.get(position).getGroupid(), mDataList.get(position).getIntroduction());
    }

    public static interface OnItemClickListener {
        void onItemClick(int position, String actionId, String actionTitle);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
