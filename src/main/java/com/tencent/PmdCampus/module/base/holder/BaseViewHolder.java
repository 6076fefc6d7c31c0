/*
 * RecyclerView holder base whose constructor calls initView once itemView is set; subclass fields
 * aren't initialized yet then.
 */
package com.tencent.PmdCampus.module.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    protected void initView() {
    }
}
