package com.tencent.PmdCampus.module.base.holder;

import android.support.v7.widget.dy;
import android.view.View;

public class BaseViewHolder extends dy {
    public BaseViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    protected void initView() {
    }
}
