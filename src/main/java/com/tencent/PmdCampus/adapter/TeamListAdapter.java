/*
 * Lists teams in a RecyclerView that mixes three kinds of rows, picked by each Team's custom type:
 * section headers, an empty-result row, and team cards. Team cards show an icon, name, school and
 * introduction, with the keyword passed to CharsetUtil for highlighting. They also show a fans
 * count, a type label, and a popularity value that is weekly or total depending on weekMode. With
 * ranking enabled, a card shows a medal or number instead of the type label. setKeyword,
 * setRankEnabled and setWeekMode only store values, so they affect rows bound afterwards.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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

public class TeamListAdapter extends BaseListAdapter<Team> {

    private String keyword;
    private boolean showRank;
    private boolean weekMode;

    public TeamListAdapter(Context context) {
        super(context);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRankEnabled(boolean isEnable) {
        this.showRank = isEnable;
    }

    public void setWeekMode(boolean isWeek) {
        this.weekMode = isWeek;
    }

    @Override
    public int getItemViewType(int position) {
        Team item = get(position);
        // Custom types 1 and 2 are both headers and differ only in whether the placeholder image
        // shows. Type 3 is the empty-result row, and any other value, such as 0, is a normal team
        // card.
        if (item.getCustomType() == 1 || item.getCustomType() == 2) {
            return R.layout.item_recommend_team_list_header;
        } else if (item.getCustomType() == 3) {
            return R.layout.partial_loading_empty_image_and_text;
        } else {
            return R.layout.item_recommend_team_list;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch uses the holder's own view type, which is the layout id chosen in
        // getItemViewType, so each cast matches the holder created for that layout.
        switch (viewHolder.getItemViewType()) {
            case R.layout.item_recommend_team_list:
                ((TeamViewHolder)viewHolder).bind(get(position), keyword, position);
                break;
            case R.layout.item_recommend_team_list_header:
                bindHeader(viewHolder, position);
                break;
            case R.layout.partial_loading_empty_image_and_text:
                ((EmptyViewHolder)viewHolder).setEmptyText("没有找到社团");
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case R.layout.item_recommend_team_list:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recommend_team_list, parent, false);
                viewHolder = new TeamViewHolder(itemView);
                break;
            case R.layout.item_recommend_team_list_header:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recommend_team_list_header, parent, false);
                viewHolder = new HeaderViewHolder(itemView);
                break;
            case R.layout.partial_loading_empty_image_and_text:
                View loadingEmptyLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.partial_loading_empty_image_and_text, parent, false);
                viewHolder = new EmptyViewHolder(loadingEmptyLayout);
                break;
            // Any other view type gets a TeamViewHolder around a blank View instead of an inflated
            // layout.
            default:
                View emptyView = new View(parent.getContext());
                viewHolder = new TeamViewHolder(emptyView);
        }
        return viewHolder;
    }

    /**
     * The header title comes from the Team's name. Type 1 hides the placeholder image and type 2
     * shows it; both branches set visibility because holders are reused.
     */
    private void bindHeader(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            Team item = get(position);
            headerViewHolder.titleText.setText(get(position).getName());
            if (item.getCustomType() == 1) {
                headerViewHolder.placeholderImage.setVisibility(View.GONE);
            } else if (item.getCustomType() == 2) {
                headerViewHolder.placeholderImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Plain holder for header rows; bindHeader fills its two views directly.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView placeholderImage;

        public HeaderViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            placeholderImage = (ImageView) view.findViewById(R.id.iv_placeholder);
        }
    }

    /**
     * Looks up every view of a team card once per holder. bind reads the outer adapter's state
     * (showRank, weekMode, mContext and the list) as well as its arguments.
     */
    public class TeamViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout headerLayout;
        private RoundImageView headerImage;
        private ImageView rankImage;
        private TextView rankText;
        private TextView nameText;
        private TextView typeText;
        private TextView fansText;
        private TextView schoolText;
        private TextView popularityText;
        private TextView introText;
        private View divider;
        private View gap;

        public TeamViewHolder(View view) {
            super(view);
            headerLayout = (RelativeLayout) view.findViewById(R.id.rl_header);
            headerImage = (RoundImageView) view.findViewById(R.id.iv_team_header);
            rankImage = (ImageView) view.findViewById(R.id.iv_team_rank_top);
            rankText = (TextView) view.findViewById(R.id.tv_team_rank_normal);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            typeText = (TextView) view.findViewById(R.id.tv_team_type);
            fansText = (TextView) view.findViewById(R.id.tv_fans_num);
            schoolText = (TextView) view.findViewById(R.id.tv_school);
            popularityText = (TextView) view.findViewById(R.id.tv_team_popularity);
            introText = (TextView) view.findViewById(R.id.tv_introduce);
            divider = view.findViewById(R.id.divider);
            gap = view.findViewById(R.id.gap);
        }

        /**
         * A null team returns at once and leaves the holder showing whatever it last bound.
         */
        public void bind(final Team team, final String keyword, final int position) {
            if (team == null) {
                return;
            }

            // 更新头像
            int padding = (int) (50.0F * DeviceUtils.getDensity(mContext));
            // The crop size is 50dp in pixels, used for both width and height; at density 3 that
            // is 150px.
            String headerUrl = ImageUrlUtils.toCropUrl(team.getIcon(), padding, padding);
            headerImage.setImageUrl(headerUrl);

            // 更新社团名称
            String name = team.getName().trim();
            // When highlightText returns false, the plain name is set instead. The school and
            // introduction below follow the same pattern.
            if (!CharsetUtil.highlightText(nameText, name, keyword)) {
                nameText.setText(name);
            }
            Drawable vDrawable = null;
            // Only an auth value of 500 adds the ic_team_v badge left of the name. Any other value
            // passes null, which clears a badge left over from a reused row.
            if (team.getAuth() == 500) {
                vDrawable = mContext.getResources().getDrawable(R.drawable.ic_team_v);
                vDrawable.setBounds(0, 0, vDrawable.getMinimumWidth(), vDrawable.getMinimumHeight());
            }
            nameText.setCompoundDrawables(vDrawable, null, null, null);

            // 更新关联学校
            String school = team.getSchool().getName();
            if (!CharsetUtil.highlightText(schoolText, school, keyword)) {
                schoolText.setText(school);
            }
            // 更新粉丝数
            fansText.setText(String.valueOf(Team.initFansNum(team.getTotalnum())));

            // 设置团社介绍
            if (!CharsetUtil.highlightText(introText, team.getIntroduction(), keyword)) {
                introText.setText(team.getIntroduction());
            }
            // An empty or null introduction hides the view; otherwise the view is shown again,
            // which matters because holders are reused.
            if (TextUtils.isEmpty(team.getIntroduction()))
                introText.setVisibility(View.GONE);
            else
                introText.setVisibility(View.VISIBLE);

            // 更新人气和排名
            typeText.setText(team.getTypeNameResId());
            if (showRank) {
                // rk is the value of indexOf(team) and is treated as a zero-based rank. Values 0,
                // 1 and 2 get the medal background and icon, and higher values show rk + 1 as
                // text.
                int rk = indexOf(team);
                if (rk == 0) {
                    headerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_team_rank_1));
                    rankImage.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_rank_1));
                    rankImage.setVisibility(View.VISIBLE);
                    rankText.setVisibility(View.GONE);
                } else if (rk == 1) {
                    headerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_team_rank_2));
                    rankImage.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_rank_2));
                    rankImage.setVisibility(View.VISIBLE);
                    rankText.setVisibility(View.GONE);
                } else if (rk == 2) {
                    headerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_team_rank_3));
                    rankImage.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_rank_3));
                    rankImage.setVisibility(View.VISIBLE);
                    rankText.setVisibility(View.GONE);
                } else {
                    // rk 3 to 8 shows ranks 4 to 9 in 13sp text, and rk 9 to 98 shows ranks 10 to
                    // 99 in 8sp. For rk 15 the card shows "16" in small text; from rk 99 on, no
                    // rank is shown.
                    if (rk < 9) {
                        headerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.color.transparent));
                        rankImage.setVisibility(View.GONE);
                        rankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        rankText.setText(String.valueOf(rk + 1));
                        rankText.setVisibility(View.VISIBLE);
                    } else if (rk < 99) {
                        headerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.color.transparent));
                        rankImage.setVisibility(View.GONE);
                        rankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                        rankText.setText(String.valueOf(rk + 1));
                        rankText.setVisibility(View.VISIBLE);
                    } else {
                        headerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.color.transparent));
                        rankImage.setVisibility(View.GONE);
                        rankText.setText("");
                        rankText.setVisibility(View.GONE);
                    }
                }
                popularityText.setSelected(true);
                // The rank takes the type label's place, so typeText is hidden while ranking is
                // on.
                typeText.setVisibility(View.GONE);
            } else {
                // Without ranking, the background and both rank views are cleared and the type
                // label is shown again, undoing an earlier ranked bind of this holder.
                headerLayout.setBackground(null);
                rankImage.setVisibility(View.GONE);
                rankText.setVisibility(View.GONE);
                popularityText.setSelected(true);
                typeText.setVisibility(View.VISIBLE);
            }

            // Week mode shows the weekly gain with a plus sign, so 35 becomes "+35℃". Total mode
            // shows the total, such as "1200℃". A value of zero or less hides the text together
            // with its divider.
            if (weekMode) {
                if (team.getWeekpopularity() > 0) {
                    String tagName = String.valueOf("+"+team.getWeekpopularity() + "℃");
                    popularityText.setText(tagName);
                    popularityText.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                } else {
                    popularityText.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            } else {
                if (team.getPopularity() > 0) {
                    String tagName = String.valueOf(team.getPopularity() + "℃");
                    popularityText.setText(tagName);
                    popularityText.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                } else {
                    popularityText.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            }

            // Tapping the popularity value opens the popularity detail for this team, while
            // tapping elsewhere on the card opens the team's homepage.
            popularityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopularityDetailActivity.start(mContext, team);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeamHomepageActivity.launchMe(mContext, team.getTeamid());
                }
            });
            // The gap below a card is hidden for the last row and for a card followed directly by
            // a type 2 header. With 5 rows, position 4 hides it, and position 2 hides it when row
            // 3 is a type 2 header. The bounds check keeps get(position + 1) in range.
            if ((position == getItemCount() - 1) || (position + 1 < getItemCount() && get(position + 1).getCustomType() == 2)) {
                gap.setVisibility(View.GONE);
            } else {
                gap.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Holds the single text view of the empty-result row, which onBindViewHolder fills with the
     * fixed "没有找到社团" message.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView emptyText;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyText = (TextView) itemView.findViewById(R.id.text_empty);
        }

        public void setEmptyText(String text) {
            emptyText.setText(text);
        }
    }
}
