/*
 * Shows teams with a radio button and keeps one selected at a time. The selection lives in each
 * StateTeam's selected flag and in selectedPosition. A row tap marks the new team selected, then
 * clears the previous team in the model and, if its holder is on screen, its radio button. It then
 * reports the Team to OnTeamSelectedListener. setRecyclerView must be called before any tap that
 * changes the selection, so the previous holder can be looked up.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.presenter.SelectTeamPresenter;

public class SelectTeamAdapter extends BaseListAdapter<SelectTeamPresenter.StateTeam>{

    private static class TeamViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        RoundImageView headerView;
        TextView nameView;
        public TeamViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.rb_select);
            headerView = (RoundImageView) itemView.findViewById(R.id.iv_header);
            nameView = (TextView) itemView.findViewById(R.id.tv_team_name);
        }
    }

    public interface OnTeamSelectedListener{
        void onTeamSelected(Team team);
    }

    private RecyclerView recyclerView;
    /**
     * -1 means no row has been tapped yet; it starts at -1 even if the bound data already marks a
     * team as selected.
     */
    private int selectedPosition = -1;
    private OnTeamSelectedListener listener;


    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public SelectTeamAdapter(Context context) {
        super(context);
    }

    public void setListener(OnTeamSelectedListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final TeamViewHolder holder = (TeamViewHolder)viewHolder;
        final SelectTeamPresenter.StateTeam team = get(position);
        holder.headerView.setImageUrl(team.getIcon());
        holder.nameView.setText(team.getName());
        // Reflects the model on every bind, so a row that was cleared while off screen shows
        // unchecked once it is rebound.
        holder.radioButton.setChecked(team.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than taken from the bound position, so inserts or
                // moves since binding do not select the wrong team.
                int position = holder.getAdapterPosition();
                if(position != RecyclerView.NO_POSITION) {
                    get(position).setSelected(true);
                    holder.radioButton.setChecked(true);
                }
                // Example: with selectedPosition 2, tapping row 5 selects team 5, clears team 2
                // and unchecks row 2's button if it is visible; selectedPosition then becomes 5.
                // Tapping the already selected row skips this block.
                if(selectedPosition != position && selectedPosition != -1){
                    get(selectedPosition).setSelected(false);
                    // Null when that row is off screen or not laid out; its model flag is already
                    // cleared, so a later rebind shows it unchecked.
                    TeamViewHolder lastHolder = (TeamViewHolder)recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    if(lastHolder != null){
                        lastHolder.radioButton.setChecked(false);
                    }
                }
                selectedPosition = position;
                if(listener != null){
                    listener.onTeamSelected(get(position).getTeam());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with mContext from BaseListAdapter rather than the parent's context.
        return new TeamViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_team, parent, false));
    }
}
