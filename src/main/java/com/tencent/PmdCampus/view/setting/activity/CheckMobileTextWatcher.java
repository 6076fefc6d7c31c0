/*
 * Watches the security-code input of CheckMobileActivity and starts verification once exactly six
 * characters are entered, toggling the finish button to match.
 */
package com.tencent.PmdCampus.view.setting.activity;

import com.tencent.PmdCampus.common.utils.ChangeWatcher;

class CheckMobileTextWatcher extends ChangeWatcher {

	final CheckMobileActivity checkMobileActivity;

	CheckMobileTextWatcher(CheckMobileActivity checkMobileActivity) {
		super();
		this.checkMobileActivity = checkMobileActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only a length of exactly 6 counts; 5 or 7 characters both disable the button, and each
		// edit that lands on 6 calls verifyMobile() again.
		if (s.length() == 6) {
			checkMobileActivity.finishButton.setEnabled(true);
			checkMobileActivity.verifyMobile();
		} else {
			checkMobileActivity.finishButton.setEnabled(false);
		}
	}

}
