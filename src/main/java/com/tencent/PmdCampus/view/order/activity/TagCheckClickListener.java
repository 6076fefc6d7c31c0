/*
 * Forwards clicks to the activity's onTagCheckChanged; attach it only to CheckBox views, since the
 * view is cast without a check.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;
import android.widget.CheckBox;

class TagCheckClickListener implements View.OnClickListener {
    
    final OrderEvaluateActivity activity;
    
    TagCheckClickListener(OrderEvaluateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onTagCheckChanged((CheckBox) v);
    }
}
