/*
 * Async callback that also receives the upgrade details after a successful upgrade check.
 */
package com.tencent.PmdCampus.module.update.callback;

import com.tencent.PmdCampus.module.update.model.UpgradeInfo;
import com.tencent.uaf.callback.AsyncCallback;

public interface UpgradeListener extends AsyncCallback {
    void onGetUpgradeInfo(UpgradeInfo upgradeInfo);
}
