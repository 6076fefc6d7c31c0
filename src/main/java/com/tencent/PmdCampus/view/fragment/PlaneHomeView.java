/*
 * Plane home view contract: toasts plus a callback to refresh the unread plane count.
 */
package com.tencent.PmdCampus.view.fragment;

import com.tencent.PmdCampus.view.ToastView;

public interface PlaneHomeView extends ToastView {
    void updateUnReadPlaneMessageCount();
}
