/*
 * Lets the user toggle tags on and off, with a cap on how many can be selected. setTags stores the
 * list and counts its selected entries into selectedCount. Each tap flips one tag by replacing it
 * with a new Tag, adjusts the count and rebinds every row, or shows a toast when the cap is
 * reached. tagType decides which of the row's two tag views is filled, and getSelectedTags reads
 * the selection back in list order. Both setTagType and setTags must be called before rows bind.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.TagTextView;
import com.tencent.PmdCampus.model.Configs;
import com.tencent.PmdCampus.model.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签选择adapter
 */
public class TagAdapter extends RecyclerView.Adapter {
    private List<Tag> tags;
    /**
     * Must equal the number of selected entries in tags; setTags recomputes it and every accepted
     * tap changes it by one.
     */
    private int selectedCount = 0;
    private String tagType;
    private int maxSelect;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TagAdapter() {
        Configs configs = CampusApplication.getInstance().getConfigs();
        if (configs == null || configs.getTags() == null) {
            // Without tag configs the cap defaults to 31.
            maxSelect = 31;
        }else {
            maxSelect = configs.getTags().getMax_select_num();
        }
    }

    public TagSelectViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent,
                false);
        return new TagSelectViewHolder(view);
    }

    private boolean canSelectMore() {
        // Strict less-than: with maxSelect 3 and three tags selected, a fourth selection is
        // refused.
        return selectedCount < maxSelect;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TagSelectViewHolder) holder, position);
    }

    /***
     * 获得选中的tags
     */
    public List<String> getSelectedTags() {
        // Returns an empty list when no tags have been set.
        List<String> selectedTags = new ArrayList<String>();
        if (tags != null) {
            for (int i = 0; i < tags.size();i++) {
                if (tags.get(i).isSelected()) {
                    selectedTags.add(tags.get(i).getTag());
                }
            }
        }
        return selectedTags;
    }
    public void bindItem(TagSelectViewHolder holder, final int position) {
        final Tag tag = tags.get(position);

        // tagType must be non-null here, or equals throws. "个性标签" fills primaryTag and every other
        // type fills secondaryTag; the unused view is not hidden here, so its visibility comes
        // from the layout.
        if (tagType.equals("个性标签")) {
            holder.primaryTag.setText(tag.getTag());
            holder.primaryTag.setSelected(tag.isSelected());
            holder.primaryTag.setVisibility(View.VISIBLE);
        } else {
            holder.secondaryTag.setText(tag.getTag());
            holder.secondaryTag.setSelected(tag.isSelected());
            holder.secondaryTag.setVisibility(View.VISIBLE);
        }

        // Listeners go on both views whichever one is shown, and the two handlers behave the same.
        holder.primaryTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelect = false;
                // A selected tag becomes deselected and an unselected one becomes selected;
                // deselecting is allowed even at the cap.
                boolean isCancelSelect = tag.isSelected();
                if (!isCancelSelect) {
                    isSelect = true;
                }
                if (isSelect && !canSelectMore()) {
                    // The cap message appears only when the view's context is a BaseActivity;
                    // otherwise the refused tap has no visible effect.
                    if (v.getContext() instanceof BaseActivity)
                        ((BaseActivity)v.getContext()).showToast("最多选择" + maxSelect + "项哦~");
                } else {
                    // Replaces the element rather than changing it, so the list passed to setTags
                    // changes under its owner. notifyDataSetChanged then rebinds, and the new
                    // listeners capture the new Tag.
                    tags.set(position, new Tag(tag.getTag(), isSelect));
                    selectedCount += isSelect ? 1 : -1;
                    notifyDataSetChanged();
                    LogUtils.log("dev_user", selectedCount + " selected");
                }
            }
        });

        holder.secondaryTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelect = false;
                boolean isCancelSelect = tag.isSelected();
                if (!isCancelSelect) {
                    isSelect = true;
                }
                if (isSelect && !canSelectMore()) {
                    if (v.getContext() instanceof BaseActivity)
                        ((BaseActivity)v.getContext()).showToast("最多选择" + maxSelect + "项哦~");
                } else {
                    tags.set(position, new Tag(tag.getTag(), isSelect));
                    selectedCount += isSelect ? 1 : -1;
                    notifyDataSetChanged();
                    LogUtils.log("dev_user", selectedCount + " selected");
                }
            }
        });
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    /**
     * tags must be non-null because size() is called on it. For example, a list with 2 of its 5
     * tags selected sets selectedCount to 2.
     */
    public void setTags(List<Tag> tags) {
        this.tags = tags;
        selectedCount = 0;
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).isSelected()) {
                selectedCount++;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    public class TagSelectViewHolder extends RecyclerView.ViewHolder {
        TagTextView primaryTag;
        TagTextView secondaryTag;

        public TagSelectViewHolder(View itemView) {
            super(itemView);
            primaryTag = (TagTextView) itemView.findViewById(R.id.tv_tag_p);
            secondaryTag = (TagTextView) itemView.findViewById(R.id.tv_tag_b);

        }
    }
}
