/*
 * Lists selectable tags, each with a radio button, and limits how many may be selected at once. A
 * tap on either the row or the button goes to toggleTag. toggleTag replaces the tag at that
 * position with a copy whose selected state is flipped, unless that would exceed the limit, then
 * notifies the listener and refreshes. The limit comes from the app's configs when they have tag
 * settings. getSelectedTagNames and countSelected read the current list.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.Configs;
import com.tencent.PmdCampus.model.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagChooseAdapter extends RecyclerView.Adapter<TagChooseAdapter.TagChooseViewHolder> {

    List<Tag> tags;
    OnTagSelectListener listener;
    private int maxSelectNum;

    public TagChooseAdapter() {
        Configs configs = CampusApplication.getInstance().getConfigs();
        // Takes the maximum selection count from the config's tag settings, and uses 31 when the
        // configs or their tag part are null.
        if (configs != null  && configs.getTags() != null) {
            maxSelectNum = configs.getTags().getMax_select_num();
        } else {
            maxSelectNum = 31;
        }
    }

    @Override
    public TagChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_choose_list, parent, false);
        return new TagChooseViewHolder(view);
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TagChooseViewHolder holder, int position) {
        final Tag tag = tags.get(position);
        holder.checkBox.setChecked(tag.isSelected());
        holder.tagNameView.setText(tag.getTag());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTag(tag, position);
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTag(tag, position);
            }
        });
    }

    /**
     * Stores the caller's list itself, and toggleTag writes back into it with set. Selections
     * therefore show up in that list, and the list must support set.
     */
    public void setTags(List<Tag> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    private void toggleTag(Tag tag, int position) {
        // Builds a new Tag with the flipped state instead of changing the existing one; the slot
        // in the list is then replaced.
        Tag newTag = new Tag(tag.getTag(), !tag.isSelected());
        // Deselecting is always allowed. Selecting is allowed only while fewer than maxSelectNum
        // tags are selected, so with a limit of 3 and three selected, a fourth tap is refused.
        if (countSelected() < maxSelectNum || !newTag.isSelected()) {
            tags.set(position, newTag);

            if (newTag.isSelected()) {
                if (listener != null) {
                    listener.onTagChoose(newTag.getTag());
                }
            } else {
                if (listener != null) {
                    listener.onTagDeChoose(newTag.getTag());
                }
            }
            notifyDataSetChanged();
        } else {
            // The limit message appears only when the listener is a BaseActivity; otherwise the
            // refusal is silent.
            if (listener != null && (listener instanceof BaseActivity)) {
                ((BaseActivity)listener).showToast("最多选择" + maxSelectNum + "项哦~");
            }
            // The refresh still runs when a selection is refused. This rebinds the radio button to
            // the unchanged model, because the button's own click has already checked it.
            notifyDataSetChanged();
        }
    }

    public List<String> getSelectedTagNames() {
        List<String> list = new ArrayList<String>();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i ++) {
                if (tags.get(i).isSelected()) {
                    list.add(tags.get(i).getTag());
                }
            }
        }
        return list;
    }

    public int countSelected() {
        int count = 0;
        // Scans the whole list on each call, and every toggle calls it.
        for (int i = 0; i < tags.size(); i ++) {
            count += tags.get(i).isSelected() ? 1 : 0;
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    public class TagChooseViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        RadioButton checkBox;
        TextView tagNameView;

        public TagChooseViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            checkBox = (RadioButton) itemView.findViewById(R.id.rb_tag_choose);
            tagNameView = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }

    public interface OnTagSelectListener {
        void onTagChoose(String tagName);
        void onTagDeChoose(String tagName);
    }

}
