/*
 * Renders a weekly contribution ranking in a RecyclerView. Layout resource ids serve directly as
 * view-type codes, so getItemViewType, onCreateViewHolder and onBindViewHolder all agree on which
 * holder backs each row. An item whose custom type is 1000 becomes a placeholder with a fixed "no
 * data" message. Every other item is bound by WeeklyRankViewHolder, which fills avatar, name,
 * gender icon, school line and popularity, and opens the user's homepage on tap. The rank badge
 * comes from the item's index in the adapter's list, so list order is rank order.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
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
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.ContributionWeeklyRank;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HomepageActivity;

public class ContributionWeeklyRankAdapter extends BaseListAdapter<ContributionWeeklyRank> {

	public ContributionWeeklyRankAdapter(Context context) {
		super(context);
	}

	@Override
	public int getItemViewType(int position) {
		// The returned layout id doubles as the view type, so adding a row kind means adding a
		// matching case here, in onCreateViewHolder and in onBindViewHolder.
		ContributionWeeklyRank rank = get(position);
		switch (rank.getCustomType()){
			// custom type 1000 marks the empty placeholder item
			case 1000:
				return R.layout.partial_loading_empty_image_and_text;
			default:
				return R.layout.item_contribution_weekly_rank;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ContributionWeeklyRank rank = null;

		// Dispatches on the holder's recorded type, not on the data, so the cast below always
		// matches the holder built in onCreateViewHolder.
		switch (viewHolder.getItemViewType()){
			case R.layout.item_contribution_weekly_rank:
				// Only rank rows read their item; the placeholder row ignores its item's contents.
				rank = get(position);
				((WeeklyRankViewHolder)viewHolder).bind(rank);
				break;
			case R.layout.partial_loading_empty_image_and_text:
				((ContributionEmptyViewHolder)viewHolder).setMessage("没有数据");
				break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType){
			case R.layout.item_contribution_weekly_rank:
				View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contribution_weekly_rank, parent, false);
				return new WeeklyRankViewHolder(holderView);
			case R.layout.partial_loading_empty_image_and_text:
				View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.partial_loading_empty_image_and_text, parent, false);
				return new ContributionEmptyViewHolder(emptyView);
			default:
				// Reached only if getItemViewType starts returning an id not listed here.
				throw new IllegalStateException("invalid viewType");
		}
	}

	public class ContributionEmptyViewHolder extends RecyclerView.ViewHolder {

		private TextView emptyText;

		public ContributionEmptyViewHolder(View itemView) {
			super(itemView);
			emptyText = (TextView)itemView.findViewById(R.id.text_empty);
		}

		public void setMessage(String message){
			emptyText.setText(message);
		}
	}

	/**
	 * This is a non-static inner class so that bind can reach the adapter's mContext and indexOf.
	 */
	private class WeeklyRankViewHolder extends RecyclerView.ViewHolder {
		private ImageView rankTopIcon;
		private TextView rankNormalText;
		private RoundImageView avatarView;
		private TextView nameText;
		private TextView schoolText;
		private TextView popularityText;
		private RelativeLayout headerLayout;

		public WeeklyRankViewHolder(View itemView) {
			super(itemView);

			nameText = (TextView)itemView.findViewById(R.id.tv_name);
			schoolText = (TextView)itemView.findViewById(R.id.tv_school);
			popularityText = (TextView)itemView.findViewById(R.id.tv_popularity_str);
			headerLayout = (RelativeLayout)itemView.findViewById(R.id.rl_header);
			avatarView = (RoundImageView)itemView.findViewById(R.id.iv_header);
			rankTopIcon = (ImageView)itemView.findViewById(R.id.iv_rank_top);
			rankNormalText = (TextView)itemView.findViewById(R.id.tv_rank_normal);
		}

		/**
		 * Joins school, college and grade with spaces, appending the grade only when it is
		 * positive. For example, school A, college B and grade 3 give "A B 3", while grade 0 gives
		 * "A B " with a trailing space.
		 */
		private String formatSchoolInfo(User user){
			StringBuilder schoolInfo = new StringBuilder();
			schoolInfo.append(user.getSchoolName()).append(" ");
			schoolInfo.append(user.getCollegeName()).append(" ");

			if (user.getGrade() > 0){
				schoolInfo.append(user.getGrade());
			}

			return schoolInfo.toString();
		}

		public void bind(final ContributionWeeklyRank rank){
			// A null item returns before any view is touched.
			if (null == rank) return;

			if (null != rank.getUser()) {

				// Requests a crop of 50dp square converted to pixels, so a density of 3 asks for
				// 150 by 150.
				String imageUrl = ImageUrlUtils.toCropUrl(rank.getUser().getHead(), (int)(50 * DeviceUtils.getDensity(mContext)), (int)(50 * DeviceUtils.getDensity(mContext)));
				avatarView.setImageUrl(imageUrl);

				nameText.setText(rank.getUser().getName());
				schoolText.setText(formatSchoolInfo(rank.getUser()));

				Drawable drawable;
				// Only gender 1 selects the male icon; every other value, including 0, gets the
				// female icon.
				if (rank.getUser().getGender() == 1) {
					drawable = mContext.getResources().getDrawable(R.drawable.ic_male);
				} else {
					drawable = mContext.getResources().getDrawable(R.drawable.ic_female);
				}
				// setCompoundDrawables uses the drawable's own bounds, so without this call the
				// icon would have empty bounds and not appear.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				nameText.setCompoundDrawables(null, null, drawable, null);

				// A fresh listener replaces whatever a recycled holder carried. It captures this
				// rank, so a tap opens the user bound here.
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HomepageActivity.launchMe(mContext, rank.getUser().getUid());
					}
				});
			} else {
				// Clears every field the branch above sets, so a recycled holder shows no earlier
				// user's name, icon or click action.
				avatarView.setImageUrl(null);
				nameText.setText("");
				nameText.setCompoundDrawables(null, null, null, null);
				schoolText.setText("");
				itemView.setOnClickListener(null);
			}

			popularityText.setText(rank.getPopularity_str());

			// The zero-based index picks the badge. Indexes 0 to 2 get a medal background and
			// icon, 3 to 8 show the number at 13sp, and 9 to 98 show it at 8sp. Index 99 and above
			// show no rank. For example, index 4 shows "5" at 13sp, and index 9 shows "10" at 8sp.
			int rankNumber = indexOf(rank);
			if (rankNumber == 0){
				// Each branch sets the background, the icon visibility and the text visibility,
				// because a holder recycled from another rank keeps its old state.
				headerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_team_rank_1));
				rankTopIcon.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_rank_1));
				rankTopIcon.setVisibility(View.VISIBLE);
				rankNormalText.setVisibility(View.GONE);
			} else if (rankNumber == 1){
				headerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_team_rank_2));
				rankTopIcon.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_rank_2));
				rankTopIcon.setVisibility(View.VISIBLE);
				rankNormalText.setVisibility(View.GONE);
			} else if (rankNumber == 2){
				headerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_team_rank_3));
				rankTopIcon.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_rank_3));
				rankTopIcon.setVisibility(View.VISIBLE);
				rankNormalText.setVisibility(View.GONE);
			} else if (rankNumber < 9) {
				// Loading the transparent color as a drawable removes any medal background left
				// from a top-three row.
				headerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.color.transparent));
				rankTopIcon.setVisibility(View.GONE);
				rankNormalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
				rankNormalText.setText(String.valueOf(rankNumber + 1));
				rankNormalText.setVisibility(View.VISIBLE);
			} else if (rankNumber < 99) {
				headerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.color.transparent));
				rankTopIcon.setVisibility(View.GONE);
				rankNormalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);
				rankNormalText.setText(String.valueOf(rankNumber + 1));
				rankNormalText.setVisibility(View.VISIBLE);
			} else {
				headerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.color.transparent));
				rankTopIcon.setVisibility(View.GONE);
				rankNormalText.setText("");
				rankNormalText.setVisibility(View.GONE);
			}
		}
	}
}
