package com.tencent.PmdCampus.comm.view;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class ForceShowDialogFragment extends DialogFragment {

	@Override
	public int show(FragmentTransaction transaction, String tag) {

		return super.show(transaction, tag);
	}

	/**
	 * Sets mDismissed to false and mShownByMe to true before adding itself under the tag. A failed
	 * field lookup is only printed, and the add and commit still happen.
	 */
	@Override
	public void show(FragmentManager manager, String tag) {
		try {
			getClass().getDeclaredField("mDismissed").setAccessible(true);
			getClass().getDeclaredField("mDismissed").setBoolean(this, false);
			getClass().getDeclaredField("mShownByMe").setAccessible(true);
			getClass().getDeclaredField("mShownByMe").setBoolean(this, true);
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
