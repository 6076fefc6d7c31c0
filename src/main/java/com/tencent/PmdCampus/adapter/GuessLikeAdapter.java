/*
 * Shows up to four recommended users as a grid of square, rounded avatars, each with an optional
 * line of recommendation text. The constructor works out the cell width from the screen once, and
 * each bind uses that width as both sides of the resized avatar URL. The list comes in through
 * setUserList. An avatar tap passes the row position and the user's uid to the listener, if one is
 * set.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.model.User;

import java.util.List;

public class GuessLikeAdapter extends RecyclerView.Adapter<GuessLikeAdapter.ViewHolder> {
    private int mItemWidth;
    private List<User> mUserList;
    private RequestManager mRequestManager;
    private OnItemClickListener mOnItemClickListener;

    public GuessLikeAdapter(Context context) {
        // This is half the screen width minus 22 density-scaled units, in pixels. For example, a
        // 1080 px screen at density 3 gives 540 - 66 = 474 px. That value is used as both the
        // width and the height of every avatar request.
        mItemWidth = (int)(SystemUtils.getScreenWidth(context) / 2 - 22 * SystemUtils.getDensity(context));
        mRequestManager = Glide.with(context);
    }

    @Override
    public GuessLikeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuessLikeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_guess_like, parent, false));
    }

    @Override
    public void onBindViewHolder(final GuessLikeAdapter.ViewHolder holder, int position) {
        final User user = mUserList.get(position);
        // The avatar is requested at mItemWidth by mItemWidth, so the image the server returns is
        // sized to the cell.
        ImageLoader.loadRoundRectImage(mRequestManager, ImageUtils.getResizeUrl(user.getHead(), mItemWidth, mItemWidth), 0, holder.imgHeader);
        // Only the first recommendation description is shown. The else branch hides the view, so a
        // recycled holder does not keep the previous user's text.
        if (!Collects.isEmpty(user.getRecommenddesc())) {
            holder.tvRecommend.setText(user.getRecommenddesc().get(0).getDesc());
            holder.tvRecommend.setVisibility(View.VISIBLE);
        } else  {
            holder.tvRecommend.setVisibility(View.GONE);
        }

        holder.imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set. The position and user are the ones
                // captured when the row was bound.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, user.getUid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is capped at four rows, and a null list counts as zero. For example, 6 users
        // gives 4 rows and 3 users gives 3 rows.
        return mUserList == null ? 0 : ((mUserList.size() > 4) ? 4 : mUserList.size());
    }

    /**
     * The list reference is stored without any change notification, so the RecyclerView only shows
     * the new data after a notify call or a new layout.
     */
    public void setUserList(List<User> userList) {
        mUserList = userList;
    }

    public List<User> getUserList() {
        return mUserList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHeader;
        TextView tvRecommend;


        public ViewHolder(View itemView) {
            super(itemView);
            imgHeader = (ImageView) itemView.findViewById(R.id.img_header);
            tvRecommend = (TextView) itemView.findViewById(R.id.tv_recommend);
        }
    }


    public interface OnItemClickListener {
        public void onItemClick(int position, String uid);
    }
}
