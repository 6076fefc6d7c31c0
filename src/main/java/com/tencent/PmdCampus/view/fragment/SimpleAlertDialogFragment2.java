/*
 * Alert dialog variant of InfoComfirmDialog: newInstance stores the message under a TITLE argument
 * key, and getContentResourceId supplies the coupon alert layout.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;

import com.tencent.PmdCampus.R;

public class SimpleAlertDialogFragment2 extends InfoComfirmDialog {
    public static SimpleAlertDialogFragment2 newInstance(String message) {
        Bundle args = new Bundle();
        SimpleAlertDialogFragment2 fragment = new SimpleAlertDialogFragment2();
        args.putString("com.tencent.PmdCampus.view.fragment.TITLE", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentResourceId() {
        return (R.layout.fragment_simple_alert_dialog_coupon);
    }
}
