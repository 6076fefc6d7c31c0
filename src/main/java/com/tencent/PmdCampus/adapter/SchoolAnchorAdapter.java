/*
 * Shows school group names as selectable anchors and highlights one row at a time. Clicking a row
 * stores its position and redraws every row, so only that row has the white background. It then
 * passes the position and its UserSchool to the registered OnAnchorClickListener, if there is one.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.UserSchool;

public class SchoolAnchorAdapter extends BaseListAdapter<UserSchool> {

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until another
     * position is set.
     */
    private int selectedPosition;
    private OnAnchorClickListener listener;

    public SchoolAnchorAdapter(Context context) {
        super(context);
    }

    /**
     * The whole list is redrawn because both the previously selected row and the new one must
     * change background.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnAnchorClickListener(OnAnchorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AnchorViewHolder) {
            ((AnchorViewHolder) viewHolder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_anchor, parent, false));
    }

    private class AnchorViewHolder extends RecyclerView.ViewHolder {
        private TextView anchorNameText;

        public AnchorViewHolder(View itemView) {
            super(itemView);
            anchorNameText = (TextView) itemView.findViewById(R.id.tv_anchor_name);
        }

        public void bind (final int position) {
            final UserSchool item = get(position);
            if (position == selectedPosition) {
                anchorNameText.setBackgroundResource(R.color.white);
            } else {
                anchorNameText.setBackgroundResource(R.color.transparent);
            }

            anchorNameText.setText(item.getHeader_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is stored and the list refreshed before the listener runs, so
                    // the new highlight state is already in place when the listener is called.
                    setSelectedPosition(position);
                    if (listener != null) {
                        listener.onAnchorClick(position, item);
                    }
                }
            });
        }
    }

    public interface OnAnchorClickListener {
        void onAnchorClick(int position, UserSchool item);
    }
}
