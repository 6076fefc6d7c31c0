/*
 * Shows one row per tag category with its name and, when any of its tags is selected, how many are
 * selected. Tapping a row opens the tag chooser for that category. It passes the category type and
 * parent type, plus an update flag for registered users. Data is replaced wholesale through
 * setTagCollections, which refreshes the list.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.model.Tag;
import com.tencent.PmdCampus.model.TagCollection;
import com.tencent.PmdCampus.view.ChooseTypeTagActivity;

import java.util.List;

public class TagCollectionAdapter extends RecyclerView.Adapter<TagCollectionAdapter.TagCollectionViewHolder> {

    List<TagCollection> tagCollections;

    public TagCollectionAdapter() {

    }

    /**
     * Counts the tags whose selected flag is set, by a full scan of the given list.
     */
    private int countSelected(List<Tag> tags) {
        int count = 0;
        for (int i = 0; i < tags.size(); i ++) {
            if (tags.get(i).isSelected()) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public TagCollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_collection, parent, false);
        return new TagCollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagCollectionViewHolder holder, int position) {
        final TagCollection collection = tagCollections.get(position);
        holder.titleView.setText(collection.getTagType());
        // A null tag list counts as zero selected, which hides the count. If 2 of 5 tags are
        // selected, the count shows "2".
        int selectedNum = collection.getTagList() == null ? 0 : countSelected(collection.getTagList());
        if (selectedNum == 0) {
            holder.countView.setVisibility(View.GONE);
        } else {
            holder.countView.setVisibility(View.VISIBLE);
            // Appending "" turns the number into text, because setText with a bare int would be
            // read as a string resource id.
            holder.countView.setText(selectedNum + "");
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = ChooseTypeTagActivity.getCallingIntent(v.getContext());
                // The update flag is added only for registered users; for anyone else the extra is
                // absent.
                if (UserPrefs.isRegistered(v.getContext())) {
                    intent.putExtra("need_to_update", true);
                }
                intent.putExtra("tag_type", collection.getTagType());
                intent.putExtra("tag_father_type", collection.getFather_type());
                v.getContext().startActivity(intent);
            }
        });
    }

    public void setTagCollections(List<TagCollection> tagCollections) {
        this.tagCollections = tagCollections;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tagCollections == null ? 0 : tagCollections.size();
    }

    public class TagCollectionViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView, countView;

        public TagCollectionViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = (TextView)itemView.findViewById(R.id.tv_tag);
            countView = (TextView)itemView.findViewById(R.id.tv_tag_num);
        }
    }

}
