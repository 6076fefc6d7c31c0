/*
 * Shows recommended posts in a single image layout using BbsListAdapter's post holder, with its
 * close button and red dot hidden.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.Posts;

public class RecommendAdapter2 extends BaseListAdapter<Posts>{
    private View.OnClickListener itemClickListener;

    public RecommendAdapter2(Context context) {
        super(context);
    }


    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BbsListAdapter.PostViewHolder h = (BbsListAdapter.PostViewHolder) holder;
        Posts posts = get(position);

        h.closeView.setVisibility(View.GONE);
        h.bindPost(posts);

        // A shared item click listener can read the post back from the root view's tag.
        h.rootView.setTag(posts);

        //对整个item的点击事件
        if (itemClickListener != null) {
            // Attached only when a listener exists, so it must be set before rows bind.
            h.itemView.setOnClickListener(itemClickListener);
        }

        h.redPointView.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; viewType is only passed on to the holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_recommend_image, parent, false);
        return new BbsListAdapter.PostViewHolder(view, viewType);
    }

}
