/*
 * Dialog click handler for CheckMobileActivity that closes the TitleMessageDialog it was built
 * with. Clicking it only dismisses that dialog and leaves the activity running.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

class CheckMobileDialogCloseListener implements DialogClickListener {

	final CheckMobileActivity checkMobileActivity;
	final TitleMessageDialog dialog;

	CheckMobileDialogCloseListener(CheckMobileActivity checkMobileActivity, TitleMessageDialog dialog) {
		super();
		this.checkMobileActivity = checkMobileActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only the dialog passed to the constructor is dismissed; the stored activity reference is
		// not touched here.
		dialog.dismiss();
	}
}
