/*
 * User info holder for order detail screens. After the base setUser fills the common fields, it
 * replaces the user's tag labels with sex-styled text views and makes the parent of the content
 * row open the user's homepage.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.order.dataobject.Tag;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.common.feed.UserInfoHolder;

import java.util.List;

import cn.edu.hust.cm.commons.CollectionUtils;

class TakerInfoHolder extends UserInfoHolder {
    
    final OrderDetailActivity activity;
    
    TakerInfoHolder(OrderDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void setUser(User user) {
        super.setUser(user);
        
        // Sex 1 picks the male tag style; any other value picks the female one.
        int marksStyle = user.getSex() == 1 ? R.layout.campus_order_detail_tag_male : R.layout.campus_order_detail_tag_female;
        
        List<Tag> tags = user.getTags();
        if (!CollectionUtils.isEmpty(tags)) {
            if (tagsLayout != null) {
                // The first two children are kept and only views after them are replaced, so
                // calling setUser again does not duplicate the tags.
                if (tagsLayout.getChildCount() > 2) {
                    tagsLayout.removeViews(2, tagsLayout.getChildCount() - 2);
                }
                for (Tag mark : tags) {
                    TextView tv = activity.createTextView(mark.getText(), marksStyle);
                    tagsLayout.addView(tv);
                }
            }
        }
        if (contentLayout != null) {
            ((View) contentLayout.getParent()).setOnClickListener(new HomepageClickListener(this, user));
        }
    }
}
