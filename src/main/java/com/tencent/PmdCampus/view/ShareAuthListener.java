/*
 * Records a share or authorization outcome in SharePrefs as a result code: 0 when completed, -1 on
 * error and 1 when cancelled. The response and error details are not kept.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.module.share.prefs.SharePrefs;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareAuthListener implements IUiListener {

    final IGameBaseActivity activity;

    ShareAuthListener(IGameBaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {

        SharePrefs.setResult(activity, 0);
    }

    @Override
    public void onError(UiError error) {

        SharePrefs.setResult(activity, -1);
    }

    @Override
    public void onCancel() {

        SharePrefs.setResult(activity, 1);
    }
}
