/*
 * Shows one fixed row inflated from layout_homepage_adapter. RecyclerView creates it through
 * createHolder and binds it through bindHolder, which sets nothing, so the row shows whatever the
 * layout itself defines.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.HomepageContent;

public class HomepageAdapter extends RecyclerView.Adapter {
    public static class HomepageViewHolder extends BaseViewHolder<HomepageContent> {    //基类

        public HomepageViewHolder(View view) {
            super(view);
        }
    }

    public HomepageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_homepage_adapter, parent, false);
        return new HomepageViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {   //创建view
        return createHolder(parent, viewType);
    }

    public void bindHolder(HomepageViewHolder holder, int position) {

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {  //绑定数据
        // The cast always holds because onCreateViewHolder only ever returns HomepageViewHolder
        // instances.
        bindHolder((HomepageViewHolder) holder, position);  //使用强制转换
    }

    @Override
    public int getItemCount() {
        // Fixed at one row, so the position passed to bindHolder is always 0.
        return 1;
    }
}
