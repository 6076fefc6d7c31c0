/*
 * Callback the hosting activity implements to handle the empty-page button.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.view.View;

public interface OnTagsClickListener {
    void onTagsClick(View view);
}
