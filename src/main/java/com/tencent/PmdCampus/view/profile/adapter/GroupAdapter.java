/*
 * Lists GroupInfo entries as rows with a circular logo, name, member count and description. A
 * tapped row opens GroupActivity through GroupClickListener. setGroups replaces the list but
 * ignores null, so the previous groups stay in place. Each getView call inflates a new row and
 * builds a new GroupViewHolder without reading convertView.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.adapter.BaseAsyncAdapter;
import com.tencent.PmdCampus.module.friend.dao.GroupInfo;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.igame.tools.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends BaseAsyncAdapter {
    /**
     * Starts empty and never becomes null, because setGroups skips null input.
     */
    List groups = new ArrayList();

    public void setGroups(List groups) {
        if (groups != null) {
            this.groups = groups;
        }
    }

    public GroupAdapter(AsyncActivity activity) {
        super(activity);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder = new GroupViewHolder(this);

        View itemView = activity.getLayoutInflater().inflate(R.layout.campus_group_item, null);

        holder.itemView = itemView;
        holder.icon = (ImageView) itemView.findViewById(R.id.campus_relation_group_icon);
        holder.nameText = (TextView) itemView.findViewById(R.id.campus_relation_group_name);
        holder.numText = (TextView) itemView.findViewById(R.id.campus_relation_group_num);
        holder.classText = (TextView) itemView.findViewById(R.id.campus_relation_group_class);

        bindGroup(position, holder);
        bindGroupClick(position, holder);
        return itemView;
    }

    private void bindGroup(int position, GroupViewHolder holder) {
        GroupInfo group = (GroupInfo) groups.get(position);
        // A null entry leaves the newly inflated row with its layout defaults and no listener.
        if (group == null) {
            return;
        }
        // Logs the logo URL at error level under the tag dev_tag on every bind.
        Logger.e("dev_tag", "group logo:" + group.getLogo());
        loadCircleImage(group.getLogo(), holder.icon, true);
        holder.nameText.setText(group.getName());
        // The member count is shown with the suffix appended; for example, 12 gives "12人".
        holder.numText.setText(group.getMemberCount() + "人");
        holder.classText.setText(group.getDesc());
    }

    private void bindGroupClick(int position, GroupViewHolder holder) {
        GroupInfo group = (GroupInfo) groups.get(position);
        if (group != null) {
            holder.itemView.setOnClickListener(new GroupClickListener(this, group));
        }
    }
}
