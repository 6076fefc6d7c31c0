/*
 * Lists invited users in a RecyclerView, with one row per user showing only the name.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.User;

import java.util.List;

public class InvitedUserAdapter extends RecyclerView.Adapter<InvitedUserAdapter.ViewHolder> {

    /**
     * Replaced by setUserList without notifying the adapter; a null list counts as empty.
     */
    private List<User> mUserList;
    @Override
    public InvitedUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invited_user_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InvitedUserAdapter.ViewHolder holder, int position) {
        holder.mTvName.setText(mUserList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mUserList == null ? 0 : mUserList.size();
    }

    /**
     * Returns the same list reference the rows are bound from, so a caller's edits show up on
     * later binds.
     */
    public List<User> getUserList() {
        return mUserList;
    }

    public void setUserList(List<User> userList) {
        mUserList = userList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView    mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
