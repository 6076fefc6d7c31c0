/*
 * Receives the outcome of QQ and Qzone shares started by ShareWrapper and reports it in two ways.
 * It shows a short toast on the wrapper's activity and stores a result code with its message in
 * SharePrefs.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.share.prefs.SharePrefs;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener implements IUiListener {
	/**
	 * The activity is read through the wrapper when each callback runs, so the callback sees
	 * whichever activity the wrapper holds at that moment.
	 */
	final ShareWrapper shareWrapper;

	ShareListener(ShareWrapper shareWrapper) {
		this.shareWrapper = shareWrapper;
	}

	@Override
	public void onComplete(Object response) {
		if (shareWrapper.activity != null) {
			Toast.makeText(shareWrapper.activity, R.string.errcode_success, Toast.LENGTH_SHORT).show();
		}
		// Result codes are 0 for success, -1 for error and 1 for cancel; the stored message is the
		// same string resource as the toast.
		SharePrefs.setResult(shareWrapper.activity, 0);
		SharePrefs.setMsg(shareWrapper.activity, shareWrapper.activity.getResources().getString(R.string.errcode_success));
	}

	@Override
	public void onError(UiError error) {
		if (shareWrapper.activity != null) {
			Toast.makeText(shareWrapper.activity, R.string.errcode_deny, Toast.LENGTH_SHORT).show();
		}
		SharePrefs.setResult(shareWrapper.activity, -1);
		SharePrefs.setMsg(shareWrapper.activity, shareWrapper.activity.getResources().getString(R.string.errcode_deny));
	}

	@Override
	public void onCancel() {
		if (shareWrapper.activity != null) {
			Toast.makeText(shareWrapper.activity, R.string.errcode_cancel, Toast.LENGTH_SHORT).show();
		}
		SharePrefs.setResult(shareWrapper.activity, 1);
		SharePrefs.setMsg(shareWrapper.activity, shareWrapper.activity.getResources().getString(R.string.errcode_cancel));

	}
}
