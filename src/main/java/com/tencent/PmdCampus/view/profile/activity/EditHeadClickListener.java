/*
 * Click listener that passes every click on its view to the owning EditHeadActivity's
 * openImagePicker and does nothing else itself.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.view.View;

class EditHeadClickListener implements View.OnClickListener {
        final EditHeadActivity activity;
        EditHeadClickListener(EditHeadActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View view) {
            activity.openImagePicker();
        }
}
