/*
 * Receives a User for layout data and a flag about refreshing recommendations.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.User;

public interface RecommendView extends ToastView {
    void initLayoutUserData(User user);

    void isNeedRefreshRecommend(boolean need);
}
