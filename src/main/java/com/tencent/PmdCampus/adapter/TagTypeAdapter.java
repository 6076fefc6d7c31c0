/*
 * Shows one row per TagCollection with its type name and a badge counting its selected tags.
 * Tapping a row opens ChooseTypeTagActivity for that collection's type and father type. Data
 * arrives through setTagCollectionList, which redraws every row; until then the list is null and
 * no rows show.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.model.Tag;
import com.tencent.PmdCampus.model.TagCollection;
import com.tencent.PmdCampus.view.ChooseTypeTagActivity;

import java.util.List;

public class TagTypeAdapter extends RecyclerView.Adapter<TagTypeAdapter.TagTypeViewHolder> {
    List<TagCollection> tagCollectionList;

    @Override
    public TagTypeViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_tag_collection, parent, false);
        return new TagTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TagTypeViewHolder holder, int position) {
        // Declared final so the click listener created below can capture this row's collection.
        final TagCollection tagCollection = tagCollectionList.get(position);
        holder.tagType.setText(tagCollection.getTagType());
        // A null tag list counts as zero selected. For tags [selected, unselected, selected] the
        // count is 2 and the badge reads "2".
        int selectedNum = tagCollection.getTagList()==null?0:selectedNum(tagCollection.getTagList());
        // Visibility is set in both branches because a recycled holder keeps the state from its
        // previous row.
        if(0 == selectedNum){
            holder.tagTypeNum.setVisibility(View.GONE);
        } else {
            holder.tagTypeNum.setVisibility(View.VISIBLE);
            // The int is turned into a String because setText with a plain int would be read as a
            // string resource id.
            holder.tagTypeNum.setText("" + selectedNum);
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 進入單個Tag 编辑Activity
                Intent intent = ChooseTypeTagActivity.getCallingIntent(v.getContext());
                // The "need_to_update" extra is only added for a registered user; otherwise the
                // intent carries no such key.
                if(UserPref.isUserRegiste(v.getContext())){
                    intent.putExtra("need_to_update",true);
                }
                intent.putExtra("tag_type", tagCollection.getTagType());
                intent.putExtra("tag_father_type", tagCollection.getFather_type());
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Walks the whole list and counts entries whose isSelected is true; an empty list gives 0.
     */
    private int selectedNum(List<Tag> tagList) {
        int selectedNum = 0;
        for (int i =0;i<tagList.size();i++){
            if(tagList.get(i).isSelected()){
                selectedNum++;
            }
        }
        return selectedNum;
    }


    @Override
    public int getItemCount() {
        // The list stays null until setTagCollectionList is called, so a null list reports zero
        // rows.
        return tagCollectionList == null ? 0 : tagCollectionList.size();
    }

    public class TagTypeViewHolder extends RecyclerView.ViewHolder {
        TextView tagTypeNum;
        TextView tagType;
        View rootView;

        public TagTypeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tagType = (TextView) itemView.findViewById(R.id.tv_tag);
            tagTypeNum = (TextView) itemView.findViewById(R.id.tv_tag_num);
        }
    }

    public void setTagCollectionList(List<TagCollection> tagCollectionList) {
        this.tagCollectionList = tagCollectionList;
        // Rebinds every row, which also recomputes each selected-count badge.
        notifyDataSetChanged();
    }

    public List<TagCollection> getTagCollectionList() {
        return tagCollectionList;
    }
}
