/*
 * Shows a preview of at most two forum posts in a RecyclerView. The caller supplies the list
 * through setPostsList, which only stores the reference, so the caller must also trigger the
 * RecyclerView refresh. Each row shows the post text, a badge chosen by post type, an optional
 * thumbnail of the first picture, and the read and comment counts. Tapping the content area opens
 * BBsDetailActivity for that post.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.view.BBsDetailActivity;

import java.util.List;

public class FindFraBbsAdapter extends RecyclerView.Adapter<FindFraBbsAdapter.ViewHolder> {
    private List<Posts> mPostsList;
    private RequestManager mRequestManager;

    /**
     * Caches every view of one post row; getItemCount limits the list to two such rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        ImageView imgPics;
        TextView tvRead;
        TextView tvComment;
        View mViewLine;
        ImageView imgBenXiao;
        ImageView imgHotDoor;
        RelativeLayout mRlContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_bbs_content);
            imgPics = (ImageView) itemView.findViewById(R.id.img_pics);
            tvRead = (TextView) itemView.findViewById(R.id.tv_bbs_read);
            tvComment = (TextView) itemView.findViewById(R.id.tv_bbs_comment);
            mViewLine = itemView.findViewById(R.id.view_line);
            imgBenXiao = (ImageView) itemView.findViewById(R.id.img_ben_xiao);
            imgHotDoor = (ImageView) itemView.findViewById(R.id.img_hot_door);
            mRlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }
    }

    // shows at most two posts
    public int getItemCount() {
        int i = 0;
        if (this.mPostsList != null) {
            // A null list gives 0, one post gives 1, and five posts give 2.
            i = this.mPostsList.size() <= 2 ? this.mPostsList.size() : 2;
        }
        return i;
    }

    public List<Posts> getPostsList() {
        return this.mPostsList;
    }

    public void onBindViewHolder(final com.tencent.PmdCampus.adapter.FindFraBbsAdapter.ViewHolder holder, int position) {
        final Posts posts = this.mPostsList.get(position);
        // Six leading spaces indent the first line of the post text.
        holder.tvContent.setText("      " + posts.getContentText());
        // Both badges have their visibility set on every bind because holders are recycled.
        if (posts.getPostsType() != 0) {
            holder.imgHotDoor.setVisibility(View.VISIBLE);
            holder.imgBenXiao.setVisibility(View.GONE);
        } else {
            holder.imgHotDoor.setVisibility(View.GONE);
            holder.imgBenXiao.setVisibility(View.VISIBLE);
        }
        // A post with no pictures hides the thumbnail view, so a recycled holder does not keep an
        // earlier post's image visible.
        if (Collects.isEmpty(posts.getContentPics())) {
            holder.imgPics.setVisibility(View.GONE);
        } else {
            holder.imgPics.setVisibility(View.VISIBLE);
            // Requests a 60 dp square thumbnail in pixels; at density 3.0 this is 180 by 180.
            String picUrl = ImageUtils.getResizeUrl(posts.getContentPics().get(0), (int) (60.0f * SystemUtils.getDensity(holder.imgPics.getContext())), (int) (60.0f * SystemUtils.getDensity(holder.imgPics.getContext())));
            ImageLoader.loadImage(Glide.with(holder.imgPics.getContext()), picUrl, 0, holder.imgPics);
        }
        holder.tvRead.setText(String.valueOf(posts.getPageview()));
        holder.tvComment.setText(String.valueOf(posts.getCommentnum()));
        // With at most two rows, position 1 is the last one, so its divider line is hidden; row 0
        // shows it.
        if (position == 1) {
            holder.mViewLine.setVisibility(View.GONE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }
        // The listener is re-attached on every bind so that it captures this post's id rather than
        // the id of the holder's previous post.
        holder.mRlContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BBsDetailActivity.lanuchMe(holder.mRlContent.getContext(), posts.getPostid());
            }
        });
    }

    public com.tencent.PmdCampus.adapter.FindFraBbsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_find_fragment_bbs, parent, false));
    }

    public void setPostsList(List<Posts> postsList) {
        this.mPostsList = postsList;
    }
}
