/*
 * Contract for the launch screen: an upgrade dialog, user setup, routing to the index, home or
 * login screen, and a login-state query the presenter can call.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.NewVersionResponse;
import com.tencent.PmdCampus.model.User;

public interface SplashView extends BaseView {

    void showUpgradeDialog(NewVersionResponse newVersionResponse);

    void initSimpleUser(User user);

    void gotoIndex(int retValue);

    void navToHome();

    void navToLogin();

    boolean isUserLogin();
}
