/*
 * A list item that only displays fixed text. Its description is the constant "GroupProfileIndex",
 * the same for every instance, and clicking it does nothing.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;

/**
 * 群标签.
 */
public class GroupProfileItem implements MenuItem2 {
    private String text;

    public GroupProfileItem(String text) {
        this.text = text;
    }

    @Override
    public String getTitle() {
        return text;
    }

    @Override
    public String getDescription() {
        return "GroupProfileIndex";
    }

    @Override
    public void onClick(Context context) {

    }
}
