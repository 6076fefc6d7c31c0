/*
 * Lists chat rooms in a RecyclerView, one row per ChatRoom showing its introduction and member
 * count over a cycle of three background drawables. The adapter itself is the click listener of
 * every row: bindItem stores the row position as the view's tag, and onClick reads it back to pass
 * that room's position, group id and introduction to the registered OnItemClickListener.
 * setChatRooms replaces the room list and appendChatRooms grows it.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.model.ChatRoom;

import java.util.ArrayList;
import java.util.List;

public class SecretChatListAdapter extends RecyclerView.Adapter<SecretChatListAdapter.SecretChatViewHolder>
        implements View.OnClickListener {

    private List<ChatRoom> chatRooms;
    private OnItemClickListener itemClickListener;

    /**
     * Indexed by position % 3, so rows 0, 1, 2, 3 and 4 get the first, second, third, first and
     * second drawable.
     */
    private int[] backgroundResIds = {
            R.drawable.bg_new_chat_room_list_1,
            R.drawable.bg_new_chat_room_list_2,
            R.drawable.bg_new_chat_room_list_3,
    };

    @Override
    public SecretChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public SecretChatViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secret_chat_list_layout, parent, false);
        return new SecretChatViewHolder(v);
    }

    public List<ChatRoom> getChatRooms() {
        return chatRooms;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(SecretChatViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(SecretChatViewHolder holder, int position) {
        holder.bind(chatRooms.get(position));
        holder.layout.setBackgroundResource(backgroundResIds[position % 3]);
        // The tag holds the position as of this bind; onClick unboxes it to find the room again in
        // chatRooms.
        holder.layout.setTag(position);
        holder.layout.setOnClickListener(this);
    }

    public void setChatRooms(List<ChatRoom> list) {
        // Keeps the caller's list object itself, so later changes the caller makes to it show up
        // here, and appendChatRooms adds into that same list.
        this.chatRooms = list;
    }

    public void appendChatRooms(List<ChatRoom> list) {
        // The list is created on demand so that appending works even when setChatRooms was never
        // called.
        if (chatRooms == null) {
            chatRooms = new ArrayList<ChatRoom>();
        }
        chatRooms.addAll(list);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(chatRooms);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // setItemClickListener must be called before any row is clicked, because the listener is
        // invoked without a null check.
        itemClickListener.onItemClick(position, chatRooms.get(position).getGroupid(), chatRooms.get(position).getIntroduction());
    }

    public static class SecretChatViewHolder extends BaseViewHolder<ChatRoom> {

        public TextView titleView;
        public TextView numView;
        public RelativeLayout layout;


        public SecretChatViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.rl_secret_list_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_secret_list_title);
            numView = (TextView) itemView.findViewById(R.id.tv_secret_list_num);
        }

        public void bind(ChatRoom info) {
            titleView.setText(info.getIntroduction());
            // Shows the member count followed by a unit character, e.g. 12 becomes "12人".
            numView.setText(info.getMembernum() + "人");
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String id, String title);
    }
}
