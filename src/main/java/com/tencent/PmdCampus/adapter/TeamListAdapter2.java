/*
 * Lists teams. Rows whose custom type is 1 use a header layout, and all other rows use a team
 * card. For cards, bind fills the avatar, name, school and intro, highlights the search keyword
 * through CharsetUtil, adds a badge for auth 500, and shows popularity with its divider only when
 * it is positive. setTeams, appendTeams and setKeyword change data without notifying, so the
 * caller must refresh the adapter afterwards. Clicks open the team homepage, or the popularity
 * detail when the popularity text is tapped.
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

import java.util.ArrayList;
import java.util.List;

public class TeamListAdapter2 extends RecyclerView.Adapter<TeamListAdapter2.TeamViewHolder> {

    private Context context;
    private String keyword;
    private List<Team> teams;

    public TeamListAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return teams == null ? 0 : teams.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only customType 1 maps to the header view type 1; every other value maps to the card
        // type 0.
        return teams.get(position).getCustomType() == 1 ? 1 : 0;
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TeamViewHolder holder;
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_team_list, parent, false);
                holder = new TeamViewHolder(itemView);
                break;
            case 1:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_list_header, parent, false);
                holder = new TeamViewHolder(headerView);
                break;
            default:
                holder = new TeamViewHolder(new View(context));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        // Header rows are not bound, so they show their layout as inflated.
        switch (getItemViewType(position)) {
            case 0:
                holder.bind(teams.get(position), keyword);
                break;
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    /**
     * Adds to the current list, and creates one only if none was set. When a list was passed to
     * setTeams, that caller's list grows too.
     */
    public void appendTeams(List<Team> teams) {
        if (this.teams == null) {
            this.teams = new ArrayList<>();
        }
        this.teams.addAll(teams);
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout headerLayout;
        private RoundImageView teamAvatar;    //团队头像

        private ImageView rankTopIcon;
        private TextView rankNormalText;

        private TextView nameText;            //团队名称
        private TextView typeText;
        private TextView fansText;            //粉丝数量
        private TextView schoolText;          //学校名称
        private TextView popularityText;     //团队热度

        private TextView introText;           //团队介绍
        private View dividerView;

        public TeamViewHolder(View itemView) {
            super(itemView);

            headerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_header);
            teamAvatar = (RoundImageView) itemView.findViewById(R.id.iv_team_header);
            rankTopIcon = (ImageView) itemView.findViewById(R.id.iv_team_rank_top);
            rankNormalText = (TextView) itemView.findViewById(R.id.tv_team_rank_normal);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            typeText = (TextView) itemView.findViewById(R.id.tv_team_type);
            fansText = (TextView) itemView.findViewById(R.id.tv_fans_num);
            schoolText = (TextView) itemView.findViewById(R.id.tv_school);
            popularityText = (TextView) itemView.findViewById(R.id.tv_team_popularity);
            introText = (TextView) itemView.findViewById(R.id.tv_introduce);
            dividerView = itemView.findViewById(R.id.divider);
        }

        public void bind(final Team team, String keyword) {
            if (team != null) {
                // set icon
                String logoUrl = ImageUrlUtils.toCropUrl(
                        team.getIcon(),
                        (int) (50 * DeviceUtils.getDensity(context)),
                        (int) (50 * DeviceUtils.getDensity(context))
                );
                // The avatar URL asks for a crop of 50 dp square in device pixels, which is 150 by
                // 150 at density 3.
                teamAvatar.setImageUrl(logoUrl);

                // set name
                String teamName = team.getName().trim();
                // When highlightText returns false, the plain trimmed name is set instead; school
                // and intro below follow the same pattern.
                if (!CharsetUtil.highlightText(nameText, teamName, keyword)) {
                    nameText.setText(teamName);
                }

                // set name icon - v icon
                Drawable drawableLeft = null;
                // Only auth 500 gets the badge. For any other value the drawable stays null, which
                // clears a badge left on a recycled row. setBounds is needed because
                // setCompoundDrawables draws using the drawable's own bounds.
                if (team.getAuth() == 500) {
                    drawableLeft = context.getResources().getDrawable(R.drawable.ic_team_v);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                }
                nameText.setCompoundDrawables(drawableLeft, null, null, null);

                // set school
                String schoolName = team.getSchool().getName();
                if (!CharsetUtil.highlightText(schoolText, schoolName, keyword)) {
                    schoolText.setText(schoolName);
                }

                // set subscriber
                String fansNum = String.valueOf(Team.initFansNum(team.getTotalnum()));
                // The fan count is turned into a String first, because a bare int passed to
                // setText would be read as a resource id.
                fansText.setText(fansNum);

                // set intro
                if (!CharsetUtil.highlightText(introText, team.getIntroduction(), keyword)) {
                    introText.setText(team.getIntroduction());
                }
                // The intro is set first and then hidden when empty, so an empty intro takes no
                // space in the card.
                if (TextUtils.isEmpty(team.getIntroduction())) {
                    introText.setVisibility(View.GONE);
                } else {
                    introText.setVisibility(View.VISIBLE);
                }

                // set type name
                typeText.setText(team.getTypeNameResId());

                // top rank
                headerLayout.setBackground(null);
                // This adapter always clears the header background and hides both rank views, even
                // on recycled rows.
                rankTopIcon.setVisibility(View.GONE);
                rankNormalText.setVisibility(View.GONE);

                // set popularity
                popularityText.setSelected(true);
                // A positive popularity is shown with a degree suffix, such as "35℃", and the
                // divider is shown with it. Zero or a negative value hides both.
                if (team.getPopularity() > 0) {
                    String text = String.valueOf(team.getPopularity() + "℃");
                    popularityText.setText(text);
                    popularityText.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);

                } else {
                    popularityText.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                }

                // bind popularity on click listener
                popularityText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both click targets use the adapter's context and the team captured for
                        // this bind.
                        PopularityDetailActivity.start(context, team);
                    }
                });

                // bind onclick to turn to team homepage
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeamHomepageActivity.launchMe(context, team.getTeamid());
                    }
                });
            }
        }

    }

}
