/*
 * Lists chat groups from MenuItem2 entries stored by BaseListAdapter and uses the layout resource
 * id as the view type, so onCreateViewHolder inflates it directly. Entries whose description
 * equals GroupProfileItem's simple class name use the index layout and get no click handlers. All
 * other entries are group rows that forward clicks and long clicks to the registered
 * GroupClickListener.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.presenter.im.GroupProfileItem;
import com.tencent.PmdCampus.presenter.im.MenuItem2;

public class GroupAdapter extends BaseListAdapter<MenuItem2> {

    private GroupClickListener clickListener;

    public GroupAdapter(Context context) {
        super(context);
    }

    public interface GroupClickListener {
        void onClick(MenuItem2 menuItem);
        void onLongClick(MenuItem2 menuItem);
    }

    public void setClickListener(GroupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Removes every entry with a matching description and notifies each removal. Stepping i back
     * after a removal makes the loop check the item that shifts into slot i. For descriptions [A,
     * B, B, C] with target B, both B entries go and the loop ends after C.
     */
    public void removeByDescription(String descriptionToRemove){
        for (int i=0;i<getItemCount();i++) {
            if(get(i).getDescription().equals(descriptionToRemove)){
                remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(GroupProfileItem.class.getSimpleName().equals(get(position).getDescription())){
            return R.layout.item_group_index;
        } else {
            return R.layout.item_group;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final GroupViewHolder groupHolder = (GroupViewHolder) viewHolder;
        groupHolder.bind(get(position));
        // Handlers are attached only when a listener is registered and the row is a group row.
        if(clickListener != null && getItemViewType(position) == R.layout.item_group){
            groupHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is fetched by its adapter position at tap time, so taps stay
                    // correct after removeByDescription shifts entries.
                    if(viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        clickListener.onClick(get(viewHolder.getAdapterPosition()));
                    }
                }
            });

            groupHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        clickListener.onLongClick(get(viewHolder.getAdapterPosition()));
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    private static class GroupViewHolder extends RecyclerView.ViewHolder {

        public final RoundImageView avatar;
        public final TextView nick;

        public GroupViewHolder(View itemView) {
            super(itemView);
            avatar = (RoundImageView) itemView.findViewById(R.id.iv_header);
            nick = (TextView) itemView.findViewById(R.id.tv_nick);
        }

        public void bind(MenuItem2 group) {
            // Every row gets the same anonymous-group image rather than a picture for each group.
            // The null check covers layouts that lack an iv_header view.
            if (avatar != null) {
                avatar.setImageResource(R.drawable.ic_anonymous_group);
            }

            nick.setText(group.getTitle());
        }
    }




}
