/*
 * Binds a list of ChatRoom models to RecyclerView rows. onCreateViewHolder inflates item_chatroom
 * into an H holder. onBindViewHolder gives positions 0 to 2 one of three fixed backgrounds, fills
 * the name and member count, and routes a tap on the row to the registered OnItemClickListener.
 * The room list is held by the BaseAdapter superclass and is read through get(position).
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.ChatRoom;

public class ChatRecyclerViewAdapter extends BaseAdapter<ChatRoom> {
    /**
     * H caches the three views of one row, so each bind reuses them instead of looking them up
     * again.
     */
    public class H extends RecyclerView.ViewHolder {
        RelativeLayout rlChat;
        TextView tvName;
        TextView tvPersonNum;

        H(View itemView) {
            super(itemView);
            this.rlChat = (RelativeLayout) itemView.findViewById(R.id.item_rl_chatroom_root);
            this.tvName = (TextView) itemView.findViewById(R.id.item_tv_chatroom_name);
            this.tvPersonNum = (TextView) itemView.findViewById(R.id.item_tv_person_num);
        }

        private void fillData(ChatRoom chatRoom) {
            // The background comes from the model's drawable id, so rows past index 2 show
            // whatever id their ChatRoom already carries.
            this.rlChat.setBackgroundResource(chatRoom.getImgDrawableId());
            // Concatenating with "" turns a null introduction into the text "null" instead of
            // failing.
            this.tvName.setText(chatRoom.getIntroduction() + "");
            // The member count gets the 人 suffix, so 12 members shows as "12人".
            this.tvPersonNum.setText(chatRoom.getMembernum() + "人");
        }

        public void bind(ChatRoom chatRoom) {
            fillData(chatRoom);
        }
    }

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Backgrounds indexed by row position: index 0, 1 and 2 go to rows 0, 1 and 2.
     */
    private int[] drawables = new int[]{R.drawable.bg_new_char_room_1, R.drawable.bg_new_char_room_2, R.drawable.bg_new_char_room_3};

    public interface OnItemClickListener {
        /**
         * Receives the tapped position together with that room's group id and introduction.
         */
        void onItemClick(int position, String groupId, String introduction);
    }

    public ChatRecyclerViewAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mLayoutInflater = LayoutInflater.from(context);
        // Each time an adapter is built, this clears Glide's in-memory image cache through the
        // application context.
        Glide.get(CampusApplication.getCampusApplicationContext()).clearMemory();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final H h = (H) holder;
        final ChatRoom chatRoom = get(position);
        // the first three rooms get their own background
        if (position >= 0 && position <= 2) {
            // This writes into the ChatRoom object itself, so the id stays on the model; for
            // example, position 1 stores bg_new_char_room_2.
            chatRoom.setImgDrawableId(this.drawables[position]);
        }
        h.bind(chatRoom);
        // A new listener is attached on every bind and captures this bind's position and room.
        // setmOnItemClickListener must be called before any row is tapped, because onClick calls
        // the listener without checking it.
        h.rlChat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ChatRecyclerViewAdapter.this.mOnItemClickListener.onItemClick(position, chatRoom.getGroupid(), chatRoom.getIntroduction());
            }
        });
    }

    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return new H(this.mLayoutInflater.inflate(R.layout.item_chatroom, parent, false));
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
