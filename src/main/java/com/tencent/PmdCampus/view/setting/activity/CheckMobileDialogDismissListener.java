/*
 * Dialog click handler paired with a TitleMessageDialog shown from CheckMobileActivity. A click
 * dismisses that dialog and does nothing else, so the activity stays on the current screen.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

class CheckMobileDialogDismissListener implements DialogClickListener {

	final CheckMobileActivity checkMobileActivity;
	final TitleMessageDialog dialog;

	CheckMobileDialogDismissListener(CheckMobileActivity checkMobileActivity,
                                     TitleMessageDialog dialog) {
		super();
		this.checkMobileActivity = checkMobileActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Same effect as CheckMobileDialogCloseListener: the dialog closes and no activity state
		// changes.
		dialog.dismiss();
	}
}
