package com.tencent.PmdCampus.comm.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog whose subclasses build their content in init(), which the constructor calls; views can
 * be looked up right after super(context) returns.
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context);
		init();
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		init();
	}

	public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init();
	}

	/** Sets the content view and binds it; the base has nothing to add. */
	protected void init() {
		setCanceledOnTouchOutside(true);
	}
}
