/*
 * Shows schools in a RecyclerView where some entries are section headers, chosen by the school's
 * id, and the rest are clickable school rows. The view type for each position is a layout resource
 * id, and onCreateViewHolder inflates that same layout, so the two switches must stay in step.
 * Rows show the school name, a post count when it is positive, and a highlight colour for the
 * school given to setSelectedSchool. A click on a row hands that row's UserSchool to the
 * OnSchoolClickListener.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.UserSchool;

public class SchoolListAdapter extends BaseListAdapter<UserSchool> {

    private UserSchool selectedSchool;
    private OnSchoolClickListener listener;

    public SchoolListAdapter(Context context) {
        super(context);
    }

    public void setOnSchoolClickListener(OnSchoolClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the school. No notify call is made, so rows pick up the new highlight the next
     * time they are bound.
     */
    public void setSelectedSchool(UserSchool school) {
        this.selectedSchool = school;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry whose id is 101 is drawn with the header layout and shows only its header
        // name; every other entry uses the school row layout.
        return (get(position).getId() == 101) ? R.layout.header_school_list : R.layout.item_school_list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SchoolHeaderViewHolder) {
            ((SchoolHeaderViewHolder) viewHolder).bind(get(position));
        } else if (viewHolder instanceof SchoolViewHolder) {
            ((SchoolViewHolder) viewHolder).bind(get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case R.layout.header_school_list:
                viewHolder = new SchoolHeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.header_school_list, parent, false));
                break;
            case R.layout.item_school_list:
                viewHolder = new SchoolViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_school_list, parent, false));
                break;
            default:
                // View types other than the two layouts above are left to BaseListAdapter.
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    private class SchoolHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        public SchoolHeaderViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_header_name);
        }

        public void bind (UserSchool school) {
            titleText.setText(school.getHeader_name());
            itemView.setTag(school);
        }
    }

    private class SchoolViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView postNumText;

        public SchoolViewHolder(final View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_school_name);
            postNumText = (TextView) itemView.findViewById(R.id.tv_bbs_num);
        }

        public void bind (final UserSchool school) {
            // A null entry leaves a reused row exactly as it was last bound, including its text,
            // click listener and tag.
            if (school != null) {
                nameText.setText(school.getName());
                // Zero or negative post counts hide the count view. A school with 12 posts shows
                // "12 条", and one with 0 shows nothing.
                if (school.getPost_num() > 0) {
                    postNumText.setText(school.getPost_num() + " 条");
                    postNumText.setVisibility(View.VISIBLE);
                } else {
                    postNumText.setVisibility(View.GONE);
                }

                // Schools are matched by id, not by object identity, so a separate copy of the
                // selected school still gets the n_B colour.
                if (selectedSchool != null && selectedSchool.getId() == school.getId()) {
                    nameText.setTextColor(CampusApplication.getInstance().getResources().getColor(R.color.n_B));
                } else {
                    nameText.setTextColor(CampusApplication.getInstance().getResources().getColor(R.color.n_H1));
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSchoolClick(school);
                        }
                    }
                });
                itemView.setTag(school);
            }
        }
    }

    public interface OnSchoolClickListener {
        void onSchoolClick(UserSchool school);
    }
}
