/*
 * Click handler that opens the new-tag dialog and tag input while the activity's userTagCount is
 * below 20, and otherwise shows an alert toast.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.R;

class AddTagClickListener implements View.OnClickListener {
    
    final OrderEvaluateActivity activity;
    
    AddTagClickListener(OrderEvaluateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // A count of exactly 20 already takes the alert branch.
        if (activity.userTagCount < 20) {
            activity.newTagDialog.show();
            activity.showTagInput();
        } else {
            activity.showSuperToast(R.string.campus_order_evaluate_tags_num_beyoud, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
        }
    }
}
