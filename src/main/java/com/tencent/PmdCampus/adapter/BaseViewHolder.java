package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;
    public BaseViewHolder(View itemView) {
        super(itemView);
        // The context is captured once so subclasses can reach resources directly.
        context = itemView.getContext();
    }

    /**
     * Binds one item to the views; holders that bind by other means leave it empty.
     */
    public void bindData(T data) {
    }

}
