/*
 * Shows up to four recommended schoolmates as cards, each with a resized photo, a name with a
 * gender icon, college and grade, and a video marker. A user's type picks the view type, and that
 * value is also the layout id that onCreateViewHolder inflates. Type 0 gets a full card; any other
 * type gets a placeholder whose binding does nothing. For full cards, onBindViewHolder loads the
 * photo and stores the uid as the root's tag, so one shared click listener can open that user's
 * homepage and log a stat event.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.List;

public class SchoolMateAdapter extends RecyclerView.Adapter<SchoolMateAdapter.ViewHolder> {

	private List<User> mUserList;

	private RequestManager mRequestManager;

	/**
	 * Photo width in pixels is half the screen width after taking off 30dp, e.g. a 1080px screen
	 * at density 3 gives (1080 - 90) / 2 = 495.
	 */
	private final int mImgWidht;

	private final int mImgHeight;

	private Activity mActivity;

	public SchoolMateAdapter(Activity activity) {
		mActivity = activity;
		mImgWidht = (int) ((SystemUtils.getScreenWidth(CampusApplication.getCampusApplicationContext()) - 30
				* SystemUtils.getDensity(CampusApplication.getCampusApplicationContext())) / 2.0f);
		// Photo height is a fixed 150dp, e.g. 450px at density 3.
		mImgHeight = (int) (150 * SystemUtils.getDensity(CampusApplication.getCampusApplicationContext()));
		mRequestManager = Glide.with(activity);
	}

	@Override
	public int getItemCount() {
		// The visible count is capped at four: six users show 4, three users show 3, and a null
		// list shows none.
		return mUserList != null ? (mUserList.size() > 4 ? 4 : mUserList.size()) : 0;
	}

	@Override
	public int getItemViewType(int position) {
		return mUserList.get(position).getType() == 0 ? R.layout.item_layout_schoolmate_recommend
				: R.layout.layout_recommend_item_empty;
	}

	public List<User> getUserList() {
		return mUserList;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The placeholder holder's bindData is empty, so only type 0 rows get text, an image and
		// click handling below.
		holder.bindData(mUserList.get(position));
		if (mUserList.get(position).getType() == 0) {
			String url = ImageUtils.getResizeUrl(mUserList.get(position).getHead(), mImgWidht, mImgHeight);
			ImageLoader.loadUpRoundImage2(mRequestManager, url, 0, holder.mImgPhoto);
			// The uid travels in the tag so the single listener below can tell which card was
			// tapped.
			holder.mRlRoot.setTag(mUserList.get(position).getUid());
			holder.mRlRoot.setOnClickListener(mHeaderClickListener);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		View mView;
		ViewHolder holder = null;
		switch (type) {
		case R.layout.item_layout_schoolmate_recommend:
			mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_schoolmate_recommend,
					viewGroup, false);
			holder = new ViewHolder(mView);
			break;
		case R.layout.layout_recommend_item_empty:
			mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_recommend_item_empty,
					viewGroup, false);
			holder = new NotUser(mView);
			break;
		default:

			break;
		}
		return holder;
	}

	/**
	 * Only swaps the reference, so callers must call a notify method before the list redraws.
	 */
	public void setUserList(List<User> mUserList) {
		this.mUserList = mUserList;
	}

	private View.OnClickListener mHeaderClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Relies on onBindViewHolder having set a String uid as the tag.
			String uid = (String) v.getTag();
			HomepageActivity.launchMe(v.getContext(), uid);
			StatUtils.trackCustomEvent(v.getContext(), "MEET_RECOMMEND_SCHOOLMATES_CLICK_TO_HOMEPAGE");
		}
	};

	/**
	 * Inner rather than static because bindData reads mActivity to load drawables.
	 */
	public class ViewHolder extends BaseViewHolder<User> {
		ImageView mImgPhoto;
		TextView mTvCollegeGrade;
		TextView mTvName;
		RelativeLayout mRlRoot;
		ImageView imgVideoPlay;

		public ViewHolder(View root) {
			super(root);
			mRlRoot = (RelativeLayout) root.findViewById(R.id.rl_school_mate_root);
			mImgPhoto = (ImageView) root.findViewById(R.id.img_recommend_photo);
			mTvName = (TextView) root.findViewById(R.id.tv_name);
			mTvCollegeGrade = (TextView) root.findViewById(R.id.tv_college_grade);
			imgVideoPlay = (ImageView) root.findViewById(R.id.img_vedio_play);
		}

		@Override
		public void bindData(User user) {
			mTvName.setText(user.getName());
			Drawable drawable;
			// Gender 2 gets the female icon; every other value, including 0, gets the male one.
			if (user.getGender() == 2) {
				drawable = mActivity.getResources().getDrawable(R.drawable.ic_female_recommend);
			} else {
				drawable = mActivity.getResources().getDrawable(R.drawable.ic_male_recommend);
			}
			// setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
			// first or the icon will not show.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mTvName.setCompoundDrawables(null, null, drawable, null);
			mTvCollegeGrade.setText(String.valueOf(user.getCollegeName() + " " + user.getGrade() + "级"));
			// The play marker appears only when the user has a non-empty dynamic head value.
			if (!TextUtils.isEmpty(user.getDynamichead())) {
				imgVideoPlay.setVisibility(View.VISIBLE);
			} else {
				imgVideoPlay.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Holder for the empty layout; overriding bindData keeps the card's views from being touched.
	 */
	private class NotUser extends ViewHolder {

		public NotUser(View root) {
			super(root);
		}

		@Override
		public void bindData(User user) {

		}
	}
}
