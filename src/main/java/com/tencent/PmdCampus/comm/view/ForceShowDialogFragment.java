/*
 * A DialogFragment whose show(FragmentManager, String) sets DialogFragment's private mDismissed
 * and mShownByMe fields by reflection, then commits with commitAllowingStateLoss, so showing does
 * not throw once the host's state has been saved.
 */
package com.tencent.PmdCampus.comm.view;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.lang.reflect.Field;

public class ForceShowDialogFragment extends DialogFragment {

	@Override
	public int show(FragmentTransaction transaction, String tag) {

		return super.show(transaction, tag);
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		try {
			Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
			dismissed.setAccessible(true);
			dismissed.setBoolean(this, false);
			Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
			shownByMe.setAccessible(true);
			shownByMe.setBoolean(this, true);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}

}
