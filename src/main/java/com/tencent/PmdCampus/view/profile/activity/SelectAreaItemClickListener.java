/*
 * Saves a tapped area by indexing the adapter's items with the list position and uploading the
 * AreaItem's name on the session's User.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;

class SelectAreaItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAreaActivity activity;
    SelectAreaItemClickListener(SelectAreaActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The area is set on the User returned by getUser, so all of that object's other fields go
        // into the upload as well.
        User user = UserSession.getInstance(activity).getUser();
        user.setArea(((AreaItem) activity.adapter.getItems().get(position)).getName());
        activity.progressDialog.show();
        UserSession.uploadUser(activity, activity, user, 2);
    }
}
