/*
 * Base dialog fragment that anchors its dialog to the bottom of the screen in a bottom dialog
 * theme and lets a touch outside cancel it. Subclasses attach button handlers through
 * setButtonClickListener once their view exists.
 */
package com.tencent.PmdCampus.view.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tencent.PmdCampus.R;

public class BottomDialogFragment extends DialogFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(0, R.style.Theme_Igame_Dialog_Bottom);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

		params.x = 0;
		params.y = -1000;
		params.gravity = Gravity.BOTTOM;

		dialog.onWindowAttributesChanged(params);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	/**
	 * Does nothing while the fragment has no view, that is before onCreateView or after the view
	 * is destroyed. The id must name a view in the inflated layout.
	 */
	public void setButtonClickListener(int id, View.OnClickListener listener) {
		View view = getView();

		if ( view != null ) {
			view.findViewById(id).setOnClickListener(listener);
		}
	}
}
