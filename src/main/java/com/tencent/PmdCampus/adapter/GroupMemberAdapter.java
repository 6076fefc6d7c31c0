/*
 * Lists group members in a RecyclerView, one row per User showing a round avatar, the name, a
 * gender icon and up to three tags. Tags come from the user's tag group whose type equals the
 * literal passed in onBindViewHolder. getTagIntellgent finds that group and getTagPosition picks
 * each slot, returning an empty string when the slot does not exist so that its TextView stays
 * hidden. The list is set by reference through setUserList, and callers must notify the adapter
 * themselves.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserTags;

import java.util.HashMap;
import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.ViewHolder> {

    List<User> userList;
    private User mCurrentUser;
    private HashMap<String, String> mEvilList = new HashMap<>();
    private RequestManager mRequestManager;

    public GroupMemberAdapter(Context context) {
        mEvilList.put("EF249F6AEAA3786D4E0F7F6CD4E00CCE", "");
        mEvilList.put("ocLOLwJHGxd6YW7RU7rzEptxLsoE", "");
        mCurrentUser = UserPref.getRemoteUserInfo(CampusApplication.getCampusApplicationContext());
        mRequestManager = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return userList == null ? 0 : userList.size();
    }

    public List<User> getUserList() {
        return userList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        User user = userList.get(position);
        // The avatar is requested as a square at the shared head size, with ic_default_head shown
        // as the placeholder.
        int size = ImageUtils.geHeadSize();
        String url = ImageUtils.getResizeUrl(user.getHead(), size, size);

        ImageLoader.loadCircleImage(mRequestManager, url, R.drawable.ic_default_head, holder.ivHeader);
        holder.tvName.setText(user.getName());
        // Only 1 maps to the male icon; every other value, including 0, gets the female icon.
        int gender = user.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female;
        holder.gender.setImageResource(gender);

        // All three tags are hidden first because a recycled holder may still show tags from a
        // previous user; each one is then shown only if its slot has text.
        holder.tvTag1.setVisibility(View.GONE);
        holder.tvTag2.setVisibility(View.GONE);
        holder.tvTag3.setVisibility(View.GONE);
        List<String> intell = getTagIntellgent(user.getTags(), "个性标签");
        // e.g. a group with two items shows tag1 and tag2, while slot 2 yields an empty string and
        // tag3 stays hidden.
        if (!TextUtils.isEmpty(getTagPosition(intell, 0))) {
            holder.tvTag1.setVisibility(View.VISIBLE);
            holder.tvTag1.setText(getTagPosition(intell, 0));
        }
        if (!TextUtils.isEmpty(getTagPosition(intell, 1))) {
            holder.tvTag2.setVisibility(View.VISIBLE);
            holder.tvTag2.setText(getTagPosition(intell, 1));
        }
        if (!TextUtils.isEmpty(getTagPosition(intell, 2))) {
            holder.tvTag3.setVisibility(View.VISIBLE);
            holder.tvTag3.setText(getTagPosition(intell, 2));
        }
    }

    @Override
    public GroupMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_group_member, parent, false);
        return new ViewHolder(itemView);
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View root;
        ImageView ivHeader;
        TextView tvName;
        ImageView gender;
        TextView tvTag1;
        TextView tvTag2;
        TextView tvTag3;

        public ViewHolder(View rootView) {
            super(rootView);
            root = rootView;
            ivHeader = (ImageView) rootView.findViewById(R.id.iv_header);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvTag1 = (TextView) rootView.findViewById(R.id.tag1);
            tvTag2 = (TextView) rootView.findViewById(R.id.tag2);
            tvTag3 = (TextView) rootView.findViewById(R.id.tag3);
            gender = (ImageView) rootView.findViewById(R.id.gender);
        }
    }

    private String getTagPosition(List<String> intell, int loc) {
        // Returns an empty string, never null, for a missing list or for an index past its end,
        // e.g. loc 2 on a two-item list.
        return ((intell == null || intell.size() <= loc) ? "" : intell.get(loc));
    }

    private List<String> getTagIntellgent(List<UserTags> tags, String type) {
        // Null stands for no matching tags, and getTagPosition treats it like an empty list.
        if (tags == null || tags.size() == 0) {
            return null;
        }
        // Returns the items of the first group whose type matches, so any later group with the
        // same type is ignored.
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getType().equals(type)) {
                return tags.get(i).getItems();
            }
        }
        return null;
    }
}
