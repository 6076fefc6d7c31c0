/*
 * Opens the folder picker from the image picker's fake action bar button. It uses the request code
 * that ImgPickActivity.onActivityResult handles to reload the grid for the chosen folder.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.content.Intent;

import com.tencent.PmdCampus.view.ActionbarClickObserver;

class FakeActionbarClickListener implements ActionbarClickObserver {

    final ImgPickActivity activity;
    FakeActionbarClickListener(final ImgPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFackActionbarClick() {
        Intent intent = new Intent(this.activity, FolderPickActivity.class);
        this.activity.startActivityForResult(intent, ImgPickActivity.ACTIVITY_JUMP_FROM_IMGPICK_TO_FOLDER);
    }
}
