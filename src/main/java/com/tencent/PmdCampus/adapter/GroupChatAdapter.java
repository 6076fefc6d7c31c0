/*
 * Pages through a list of group chats in a ViewPager, inflating one card view per page in
 * instantiateItem and adding it to the container. The page key returned is that view itself, which
 * isViewFromObject compares by identity and destroyItem removes from the container.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.GroupChat;

import java.util.List;

public class GroupChatAdapter extends PagerAdapter {

    /**
     * Held by reference, and setUserList does not notify the pager, so callers must call
     * notifyDataSetChanged after changing it.
     */
    List<GroupChat> groupChats;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return groupChats == null? 0:groupChats.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The PagerAdapter default reports POSITION_UNCHANGED, so notifyDataSetChanged keeps pages
        // already built instead of recreating them.
        return super.getItemPosition(object);
    }

    public List<GroupChat> getUserList() {
        return groupChats;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_group_chat_card, parent, false);
        fillData(new ViewHolder(itemView), position);
        // The pager only records the returned key and does not attach it, so the view must be
        // added here before it is returned.
        parent.addView(itemView);
        return itemView;
    }

    private void fillData(ViewHolder holder, int position) {

    }

    @Override
    public boolean isViewFromObject(View contentView, Object object) {
        return contentView == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setUserList(List<GroupChat> groupChats) {
        this.groupChats = groupChats;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }
    }
}
