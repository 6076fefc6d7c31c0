/*
 * Startup callbacks: a User to initialise, navigation to login or to an index chosen by number,
 * and an upgrade dialog built from NewVersionResponse.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.NewVersionResponse;
import com.tencent.PmdCampus.model.User;

public interface StartupView extends ToastView {

    void initSimpleUser(User user);

    void navToLogin();

    void gotoIndex(int which);

    void showUpgradeDialog(NewVersionResponse newDetail);
}
