package com.tencent.PmdCampus.view.profile.activity;

import com.tencent.igame.widget.sidebar.SortModel;

/**
 * One province of the area list, sorted by the pinyin of its name.
 */
public class AreaItem extends SortModel {

    final SelectAreaActivity activity;

    AreaItem(SelectAreaActivity activity) {
        this.activity = activity;
    }
}
