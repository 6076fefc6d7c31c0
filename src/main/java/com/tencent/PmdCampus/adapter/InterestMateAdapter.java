/*
 * Shows at most four recommended users with shared interests in a RecyclerView, each either a
 * placeholder row or a user card. A user's type field picks the row: nonzero gives the
 * empty-interest placeholder and zero gives a card. ViewHolder.bindData fills the name, gender
 * icon, school line, first recommendation text and video badge. onBindViewHolder then adds the
 * resized photo and a click that opens the user's homepage and records a stat event. Photo sizes
 * are computed once in the constructor from the screen, and one activity-bound Glide request
 * manager serves all cards.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.List;

public class InterestMateAdapter extends RecyclerView.Adapter<InterestMateAdapter.ViewHolder>{

    private List<User>       mUserList;
    private RequestManager   mRequestManager;
    private Activity         mActivity;
    private final int        mImgWidht;
    private final int        mImgHeight;

    public InterestMateAdapter(Activity activity) {
        this.mActivity = activity;
        // Half of the screen width left after 30dp of margins, e.g. a 1080px screen at density 3
        // gives (1080 - 90) / 2 = 495px.
        mImgWidht = (int) ((SystemUtils.getScreenWidth(CampusApplication.getCampusApplicationContext()) - 30 * (SystemUtils.getDensity(CampusApplication.getCampusApplicationContext()))) / 2);
        // 150dp in pixels, e.g. 450px at density 3.
        mImgHeight = (int)(150 * (SystemUtils.getDensity(CampusApplication.getCampusApplicationContext())));
        mRequestManager = Glide.with(activity);
    }

    /**
     * Holder for placeholder rows; its bind does nothing, so no user data reaches that layout.
     */
    private class NotUser extends ViewHolder {

        public NotUser(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(User data) {

        }
    }

    public class ViewHolder extends BaseViewHolder<User> {

        RelativeLayout mRlRoot;
        ImageView      mImgPhoto;
        TextView        mTvName;
        TextView        mTvCollegeGrade;
        TextView        mTvInterest;
        ImageView       imgVideoPlay;



        public ViewHolder(View itemView) {
            super(itemView);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_school_mate_root);
            mImgPhoto = (ImageView) itemView.findViewById(R.id.img_recommend_photo);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvCollegeGrade = (TextView)itemView.findViewById(R.id.tv_college_grade);
            mTvInterest = (TextView) itemView.findViewById(R.id.tv_interest);
            imgVideoPlay = (ImageView) itemView.findViewById(R.id.img_vedio_play);
        }

        @Override
        public void bindData(User data) {
            mTvName.setText(data.getName());
            Drawable drawable;
            // gender 2 is female
            if(data.getGender() == 2){
                drawable = mActivity.getResources().getDrawable(R.drawable.ic_female_recommend);
            }else{
                drawable = mActivity.getResources().getDrawable(R.drawable.ic_male_recommend);
            }
            // setCompoundDrawables does not size drawables itself, so the bounds are set to the
            // drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvName.setCompoundDrawables(null,null,drawable,null);

            // Joins school, college and grade with spaces and appends the grade suffix, e.g. "A",
            // "B" and 2015 give "A B 2015" plus the suffix.
            String collegeGrade = String.valueOf(data.getSchoolName() + " " + data.getCollegeName()+" "+data.getGrade()+"级");
            mTvCollegeGrade.setText(collegeGrade);

            String interest = "";
            // Only the first recommendation description is shown; the view is hidden when
            // Collects.isEmpty reports no descriptions.
            if(!Collects.isEmpty(data.getRecommenddesc())){
                mTvInterest.setVisibility(View.VISIBLE);
                interest = data.getRecommenddesc().get(0).getDesc();
                mTvInterest.setText(interest);
            }else{
                mTvInterest.setVisibility(View.GONE);
            }

            // The play badge shows whenever getDynamichead returns non-empty text.
            if(!TextUtils.isEmpty(data.getDynamichead())){
                imgVideoPlay.setVisibility(View.VISIBLE);
            }else{
                imgVideoPlay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One listener shared by all cards; it reads the uid from the root view's tag, which
     * onBindViewHolder sets per row.
     */
    private View.OnClickListener mHeaderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String uid = (String) v.getTag();
            HomepageActivity.launchMe(v.getContext(), uid);
            StatUtils.trackCustomEvent(v.getContext(), "MEET_RECOMMEND_INTRISTER_MATES_CLICK_TO_HOMEPAGE");
        }
    };


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        // View types are layout ids from getItemViewType; the card type is keyed by the schoolmate
        // layout id but inflates the interest-mate card layout.
        switch (viewType){
            case R.layout.layout_recommend_item_empty_interest:
                View viewEmpty = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_item_empty_interest,parent,false);
                viewHolder = new NotUser(viewEmpty);
                break;

            case R.layout.item_layout_schoolmate_recommend:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_interestmate_recommend,parent,false);
                viewHolder = new ViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // bindData runs for every row, but placeholder rows return before the photo, tag and click
        // listener are set.
        holder.bindData(mUserList.get(position));
        if(mUserList.get(position).getType() != 0) {
            return;
        }

        // The head URL is resized to the card photo size computed in the constructor.
        String photo = ImageUtils.getResizeUrl(mUserList.get(position).getHead(),mImgWidht,mImgHeight);
        ImageLoader.loadUpRoundImage2(mRequestManager, photo, Color.TRANSPARENT, holder.mImgPhoto);

        holder.mRlRoot.setTag(mUserList.get(position).getUid());
        holder.mRlRoot.setOnClickListener(mHeaderClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        return mUserList.get(position).getType() != 0 ? R.layout.layout_recommend_item_empty_interest : R.layout.item_layout_schoolmate_recommend;
    }

    @Override
    public int getItemCount() {
        // Caps the count at four, e.g. 7 users show 4 rows and 3 users show 3; users after the
        // fourth are never bound.
        return mUserList == null ? 0 : mUserList.size() <=4 ? mUserList.size() : 4;
    }

    /**
     * Returns the list the adapter binds from, not a copy, so edits through it affect later binds.
     */
    public List<User> getUserList() {
        return mUserList;
    }

    public void setUserList(List<User> userList) {
        this.mUserList = userList;
    }
}
