/*
 * Lists applications to join a team, with an optional header row and one row per applicant showing
 * avatar, name, apply tips and an accept button styled by accepted state. getItemViewType returns
 * a layout resource id, which onCreateViewHolder inflates directly, and onBindViewHolder fills
 * only applicant rows. A tap opens the applicant's homepage. A long press opens a one-item dialog
 * whose choice calls TeamMemberListener.delete, and the accept button calls accept; both callbacks
 * do nothing until setListener is called. setApplyState changes the stored accepted flag for a
 * member and rebinds that row.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.presenter.NewTeamMemberContract;
import com.tencent.PmdCampus.view.HomepageActivity;

public class TeamMemberAdapter extends BaseListAdapter<NewTeamMemberContract.NewTeamMember> {

    private TeamMemberListener listener;

    public TeamMemberAdapter(Context context) {
        super(context);
    }

    /**
     * Called on every bind, so these listeners replace the ones set by the previous bind. Each
     * reads the adapter position when the event happens, so it follows the row after inserts or
     * removals.
     */
    private void bindClickListeners(final TeamMemberViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    HomepageActivity.launchMe(mContext, get(position).getUserId());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean handled = false;
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    showActionDialog(get(position));
                    handled = true;
                }
                // Returns false when the holder has no position, leaving the long press
                // unconsumed.
                return handled;
            }
        });
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.accept(get(position));
                    }
                }
            }
        });
    }

    /**
     * The dialog lists a single item. Choosing index 0 calls delete with the member captured when
     * the dialog opened, even if the list has changed since.
     */
    private void showActionDialog(final NewTeamMemberContract.NewTeamMember member) {
        new AlertDialog.Builder(mContext)
                .setItems(new String[]{""}, new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        if (listener != null) {
                                            listener.delete(member);
                                        }
                                        break;
                                }
                            }
                        }).show();
    }

    public void setListener(TeamMemberListener listener) {
        this.listener = listener;
    }

    public void setApplyState(NewTeamMemberContract.NewTeamMember member, boolean accepted) {
        // Stops at the first item equal to member under its equals method and redraws only that
        // row; if nothing matches, no state changes.
        for (int i = 0; i < getItemCount(); i++) {
            NewTeamMemberContract.NewTeamMember item = get(i);
            if (member.equals(item)) {
                item.setAccepted(accepted);
                notifyItemChanged(i);
                break;
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // A user id of exactly "header" marks the header row. The layout ids double as view types,
        // so onCreateViewHolder can inflate viewType as it is.
        return "header".equals(get(position).getUserId()) ?
                R.layout.item_new_team_member_header : R.layout.item_new_team_member;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        // Header rows get a HeaderViewHolder and skip binding entirely.
        if (v instanceof TeamMemberViewHolder) {
            TeamMemberViewHolder holder = (TeamMemberViewHolder) v;
            NewTeamMemberContract.NewTeamMember item = get(position);

            // The avatar URL is limited to forty dp, in pixels, on each side.
            final int high = ImageUrlUtils.getFortyDpPx();

            final String imgUrl = ImageUrlUtils.toWidthHeightLimitedUrl(
                    item.getUserHead(), high, high);

            holder.nameText.setText(item.getUserName());
            holder.contentText.setText(item.getApplyTips());
            holder.avatarImage.setImageUrl(imgUrl);
            // The button style is applied again on every bind, so a recycled row shows the current
            // item's accepted state.
            holder.setAccepted(item.isAccepted());

            bindClickListeners(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case R.layout.item_new_team_member_header:
                holder = new HeaderViewHolder(
                        LayoutInflater.from(mContext).inflate(viewType, parent, false)
                );
                break;
            // getItemViewType returns only two ids, so this branch receives only the applicant
            // layout and inflates it as it is.
            default:
                holder = new TeamMemberViewHolder(
                        LayoutInflater.from(mContext).inflate(viewType, parent, false)
                );
                break;
        }
        return holder;
    }

    private static class TeamMemberViewHolder extends RecyclerView.ViewHolder {
        final RoundImageView avatarImage;
        final ImageView genderImage;
        final TextView nameText;
        final TextView contentText;
        final Button acceptButton;

        public TeamMemberViewHolder(View itemView) {
            super(itemView);
            avatarImage = (RoundImageView) itemView.findViewById(R.id.iv_header);
            genderImage = (ImageView) itemView.findViewById(R.id.iv_gender);
            nameText = (TextView) itemView.findViewById(R.id.tv_nick);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            acceptButton = (Button) itemView.findViewById(R.id.btn_accept);
        }

        public void setAccepted(boolean isAccepted) {
            // Accepted rows get a gray background with n_H1 text color, and pending rows get blue
            // with white text.
            if (isAccepted) {
                acceptButton.setText("");
                acceptButton.setBackgroundResource(R.drawable.bg_button_gray_5);
                acceptButton.setTextColor(
                        ContextCompat.getColor(itemView.getContext(), R.color.n_H1)
                );
            } else {
                acceptButton.setText("");
                acceptButton.setBackgroundResource(R.drawable.bg_button_blue);
                acceptButton.setTextColor(
                        ContextCompat.getColor(itemView.getContext(), R.color.white)
                );
            }

        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface TeamMemberListener {
        void accept(NewTeamMemberContract.NewTeamMember member);

        void delete(NewTeamMemberContract.NewTeamMember member);
    }
}
