/*
 * Shows a team list in a RecyclerView that mixes section title rows and team rows, choosing the
 * row kind for each item from the team's custom type. getItemViewType maps custom type 2 to view
 * type 2 (title) and everything else to 0. createHolder inflates the matching layout, and
 * bindHolder sets only the name on title rows and calls TeamViewHolder.bind on team rows. Team
 * rows show the logo, the name with an optional badge, school, fans, introduction, type and
 * popularity. Tapping a team row opens the team homepage, and tapping the popularity opens its
 * detail. bindTeam also takes a search keyword for highlighting matching text.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.view.PopularityDetailActivity;
import com.tencent.PmdCampus.view.TeamHomepageActivity;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamViewHolder> {
    private List<Team> teams;
    /**
     * Used to build the placeholder View in createHolder's default branch.
     */
    private Context context;

    public TeamAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return teams == null ? 0 : teams.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads teams directly, so it is only valid for positions below getItemCount with a
        // non-null list.
        return teams.get(position).getCustomType() == 2 ? 2 : 0;
    }

    public TeamViewHolder createHolder(ViewGroup parent, int viewType) {
        View view;
        TeamViewHolder holder;
        switch (viewType) {
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_layout_his_friends_title, parent, false);
                // TeamTitleViewHolder extends TeamViewHolder, so both row kinds fit the adapter's
                // single holder type.
                holder = new TeamTitleViewHolder(view);
                break;
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recommend_team_list, parent, false);
                holder = new TeamViewHolder(view);
                break;
            default:
                holder = new TeamViewHolder(new View(context));
                break;
        }
        return holder;
    }

    public void bindHolder(TeamViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            // The instanceof check keeps the cast from failing if a team row's holder arrives
            // here; the title text is taken from the team's name.
            if (holder instanceof TeamTitleViewHolder) {
                ((TeamTitleViewHolder) holder).titleText.setText(teams.get(position).getName());
            }
        } else if (getItemViewType(position) == 0) {
            holder.bind(teams.get(position));
        }
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setTeams(List<Team> teams) {
        // Stored by reference without notifying, so the caller must refresh the RecyclerView after
        // setting it.
        this.teams = teams;
    }

    public static class TeamViewHolder extends BaseViewHolder<Team> {
        private RelativeLayout rootLayout;
        private RoundImageView logoImage;
        private ImageView topRankImage;
        private TextView normalRankText;
        private TextView nameText;
        private TextView typeText;
        private TextView fansText;
        private TextView schoolText;
        private TextView popularityText;
        private TextView introText;
        private View divider;

        public TeamViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_header);
            logoImage = (RoundImageView) itemView.findViewById(R.id.iv_team_header);
            topRankImage = (ImageView) itemView.findViewById(R.id.iv_team_rank_top);
            normalRankText = (TextView) itemView.findViewById(R.id.tv_team_rank_normal);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            typeText = (TextView) itemView.findViewById(R.id.tv_team_type);
            fansText = (TextView) itemView.findViewById(R.id.tv_fans_num);
            schoolText = (TextView) itemView.findViewById(R.id.tv_school);
            popularityText = (TextView) itemView.findViewById(R.id.tv_team_popularity);
            introText = (TextView) itemView.findViewById(R.id.tv_introduce);
            divider = itemView.findViewById(R.id.divider);
        }

        public void bind(final Team team) {
            // Binds with an empty keyword; wherever highlightText returns false, the plain text is
            // set instead.
            bindTeam(team, "");
        }

        public void bindTeam(final Team team, String keyword) {
            // A null team leaves the row exactly as its previous bind left it.
            if (team != null) {
                // The logo crop is 50 dp converted to pixels using the holder's context, for
                // example 100 by 100 at density 2.0.
                String url = ImageUrlUtils.toCropUrl(team.getIcon(),
                        (int) (50 * DeviceUtils.getDensity(context)),
                        (int) (50 * DeviceUtils.getDensity(context)));
                logoImage.setImageUrl(url);

                String name = team.getName().trim();
                // When highlightText returns false, the plain name is set here; the school and the
                // introduction follow the same pattern.
                if (!CharsetUtil.highlightText(nameText, name, keyword)) {
                    nameText.setText(name);
                }

                Drawable vImg = null;
                // An auth value of 500 puts the ic_team_v drawable to the left of the name. For
                // any other value null is passed, which also clears a badge left over from a
                // recycled row.
                if (team.getAuth() == 500) {
                    vImg = context.getResources().getDrawable(R.drawable.ic_team_v);
                    vImg.setBounds(0, 0, vImg.getMinimumWidth(), vImg.getMinimumHeight());
                }
                nameText.setCompoundDrawables(vImg, null, null, null);

                String shcoolName = team.getSchool().getName();
                if (!CharsetUtil.highlightText(schoolText, shcoolName, keyword)) {
                    schoolText.setText(shcoolName);
                }
                // The fans figure shown is the total number after Team.initFansNum transforms it.
                fansText.setText(String.valueOf(Team.initFansNum(team.getTotalnum())));

                if (!CharsetUtil.highlightText(introText, team.getIntroduction(), keyword)) {
                    introText.setText(team.getIntroduction());
                }
                // Visibility is decided from the raw introduction after the text step, so an empty
                // introduction hides the view whether or not highlighting ran.
                if (TextUtils.isEmpty(team.getIntroduction())) {
                    introText.setVisibility(View.GONE);
                } else {
                    introText.setVisibility(View.VISIBLE);
                }
                typeText.setText(team.getTypeNameResId());

                // The background and both rank views are reset on every bind, so a recycled row
                // never shows a rank left from an earlier use.
                rootLayout.setBackground(null);
                topRankImage.setVisibility(View.GONE);
                normalRankText.setVisibility(View.GONE);

                popularityText.setSelected(true);
                // A popularity of zero or below hides both the number and its divider; a
                // popularity of 37, for example, shows "37".
                if (team.getPopularity() > 0) {
                    String popularity2 = team.getPopularity() + "";
                    popularityText.setText(popularity2);
                    popularityText.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                } else {
                    popularityText.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
                popularityText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopularityDetailActivity.start(TeamViewHolder.this.context, team);
                    }
                });

                // The listeners are recreated on every bind, so each one refers to the team
                // currently bound.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TeamHomepageActivity.launchMe(context, team.getTeamid());
                    }
                });
            }
        }
    }

    static class TeamTitleViewHolder extends TeamViewHolder {
        TextView titleText;

        public TeamTitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
