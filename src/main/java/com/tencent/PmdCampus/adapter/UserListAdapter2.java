/*
 * Lists users in rows with a head image, gender icon, name and school line, and can highlight a
 * keyword in the name and school text. One click listener supplied from outside is shared by all
 * rows. Each row stores its User as the item view's tag so that the listener can tell which user
 * was tapped.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.User;

public class UserListAdapter2 extends BaseListAdapter<User> {

    /**
     * Applied only during binding and only when non-null, so setting it later does not reach rows
     * that are already bound.
     */
    private View.OnClickListener itemClickListener;

    /**
     * Read at bind time; no notify call is made here, so a change affects only rows bound
     * afterwards.
     */
    private String highlightKeyword;

    public UserListAdapter2(Context context) {
        super(context);
    }

    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setHighlightKeyword(String highlightKeyword) {
        this.highlightKeyword = highlightKeyword;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserViewHolder userListHolder = (UserViewHolder) holder;
        userListHolder.bindUser(get(position));

        if (itemClickListener != null) {
            userListHolder.itemView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_list, parent, false);
        return new UserViewHolder(itemView);
    }

    private class UserViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        RoundImageView headerImage;
        ImageView genderImage;
        TextView nameText;
        TextView descText;
        TextView makeFriendText;

        public UserViewHolder(View itemView) {
            super(itemView);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.item_user_list_root_rl);
            headerImage = (RoundImageView) itemView.findViewById(R.id.item_user_list_header_img);
            genderImage = (ImageView) itemView.findViewById(R.id.img_user_list_gender);
            nameText = (TextView) itemView.findViewById(R.id.item_user_list_name_tv);
            descText = (TextView) itemView.findViewById(R.id.item_user_list_desc);
            makeFriendText = (TextView) itemView.findViewById(R.id.tv_user_list_make_friend);
        }

        private void bindUser(User user) {
            int headImageSize = ImageUrlUtils.getFortyDpPx();

            String headImageUrl = ImageUrlUtils.toCropUrl(user.getHead(), headImageSize, headImageSize);

            headerImage.setImageUrl(headImageUrl);

            // Gender 2 picks ic_female; any other value, including 0, picks ic_male.
            int genderRes = user.getGender() == 2 ? R.drawable.ic_female : R.drawable.ic_male;
            genderImage.setImageResource(genderRes);

            // When highlightText returns false, the plain name is set instead.
            if (!CharsetUtil.highlightText(nameText, user.getName(), highlightKeyword)) {
                nameText.setText(user.getName());
            }

            // buildSchoolInfo runs again for the fallback and builds the same string a second
            // time.
            if (!CharsetUtil.highlightText(descText, buildSchoolInfo(user), highlightKeyword)) {
                descText.setText(buildSchoolInfo(user));
            }

            // The make-friend view is hidden for every row in this list.
            makeFriendText.setVisibility(View.GONE);

            // The shared click listener finds the tapped user through this tag.
            itemView.setTag(user);
        }

        /**
         * Joins school, college and grade with spaces and leaves out a grade of 0 or less. Grade 3
         * gives "School College 3", and grade 0 gives "School College " with a trailing space.
         * StringBuilder appends a null name as "null".
         */
        private String buildSchoolInfo(User user) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append(user.getSchoolName());
            infoBuilder.append(" ");
            infoBuilder.append(user.getCollegeName());
            infoBuilder.append(" ");
            if (user.getGrade() > 0) {
                infoBuilder.append(user.getGrade());
            }

            return infoBuilder.toString();
        }

    }
}
