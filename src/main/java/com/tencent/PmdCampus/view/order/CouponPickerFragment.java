/*
 * Bottom dialog that lets the user pick a coupon from getCouponList with a NumberPicker whose
 * positions index that list. The hosting activity must implement View.OnClickListener because it
 * receives the cancel, ok and reset clicks. It can read the chosen position through getIndex.
 */
package com.tencent.PmdCampus.view.order;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.tencent.PmdCampus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CouponPickerFragment extends BottomDialogFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Rejects, with IllegalStateException, a host activity that does not implement
		// View.OnClickListener, the type onViewCreated casts it to.
		if ( !(getActivity() instanceof View.OnClickListener) ) {
			throw new IllegalStateException();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pmd_campus_post_order_coupon_fragment, container, false);
		NumberPicker picker = (NumberPicker) view.findViewById(R.id.picker);
		List<String> labels = new ArrayList<String>();

		for (Coupon2 coupon : getCouponList()) {
			labels.add(coupon.toString());
		}

		picker.setMinValue(0);
		// Labels follow the list order, so picker value i maps to getCouponList().get(i). The list
		// always holds at least NONE, so the maximum never drops below 0.
		picker.setMaxValue(labels.size() - 1);
		picker.setDisplayedValues(labels.toArray(new String[labels.size()]));

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		FragmentActivity activity = getActivity();

		setButtonClickListener(R.id.cancel, (View.OnClickListener) activity);
		setButtonClickListener(R.id.ok, (View.OnClickListener) activity);
		setButtonClickListener(R.id.reset, (View.OnClickListener) activity);
	}

	/**
	 * Returns the picked list position, or 0, the first entry, when the fragment has no view.
	 */
	public int getIndex() {
		View view = getView();

		if ( view == null ) {
			return 0;
		}

		return ((NumberPicker) view.findViewById(R.id.picker)).getValue();
	}

	/**
	 * Builds a fresh list on every call with NONE as its only entry; the sort applies Coupon2's
	 * descending value order.
	 */
	public static List<Coupon2> getCouponList() {
		List<Coupon2> list = new ArrayList<Coupon2>();

		list.add(Coupon2.NONE);

		Collections.sort(list);

		return list;
	}
}
