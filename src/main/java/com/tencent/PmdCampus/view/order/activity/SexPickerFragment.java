/*
 * Bottom-sheet list picker that shows the group string array with one row checked. The starting
 * row comes from the group argument. The host activity receives both item taps and the confirm
 * button, so it must implement View.OnClickListener and AdapterView.OnItemClickListener or the
 * casts throw.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.order.BottomDialogFragment;

public class SexPickerFragment extends BottomDialogFragment {

	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.campus_personal_info_activity_sex_picker, container, false);
		// Arguments must be set, because getInt is called on them directly; a missing group key
		// counts as 0.
		int selection = getArguments().getInt("group", 0);
		listView = (ListView) mainView.findViewById(R.id.list);

		listView.setAdapter(new ArrayAdapter(this.getActivity(), R.layout.campus_personal_info_activity_sex_picker_item, R.id.campus_personal_info_sex, getResources()
				.getStringArray(R.array.campus_post_order_activity_group_array)));
		// Only the first two rows can start checked: group 0 checks row 0, and any other value,
		// such as 2, checks row 1.
		listView.setItemChecked(selection == 0 ? 0 : 1, true);

		return mainView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Cancel only dismisses, while confirm goes to the host activity.
		setButtonClickListener(R.id.cancel, new SexPickerCancelListener(this));
		setButtonClickListener(R.id.campus_perrsonal_info_activity_sex_picker_ok, (View.OnClickListener) getActivity());
		listView.setOnItemClickListener((AdapterView.OnItemClickListener) getActivity());
	}
}
