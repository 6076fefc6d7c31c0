/*
 * Right action-bar handler of the evaluate screen: turns each checked tag view into a Tag appended
 * to the activity's tags list, then submits the evaluation, or finishes as cancelled when there is
 * nothing to send.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.app.Activity;

import com.tencent.PmdCampus.module.order.dataobject.Tag;
import com.tencent.PmdCampus.view.ActionbarClickObserver;

class FakeActionbarRightClickListener implements ActionbarClickObserver {
    
    final OrderEvaluateActivity activity;
    
    FakeActionbarRightClickListener(OrderEvaluateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFackActionbarClick() {
        int count = activity.tagViews.size() <= 0 ? 0 : activity.tagViews.size();
        for (int i = 0; i < count; i++) {
            if (activity.tagViews.get(i).isChecked()) {
                Tag tag = new Tag();
                // 默认标签数量之外的用户自定义
                if (i > activity.defaultTagCount - 1) {
                    tag.setType(Tag.TYPE_USER_DEFINED);
                } else {
                    tag.setType(Tag.TYPE_PREINSTALL);
                }
                tag.setText(activity.tagViews.get(i).getText().toString().trim());
                // Each checked tag counts once.
                tag.setCount(1);
                activity.tags.add(tag);
            }
        }
        // With a score of 0 and no tags, finishes with RESULT_CANCELED instead of submitting.
        if (activity.score != 0 || activity.tags.size() != 0) {
            activity.submitEvaluate();
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
