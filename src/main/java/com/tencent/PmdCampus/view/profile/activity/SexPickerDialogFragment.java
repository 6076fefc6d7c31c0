/*
 * Bottom dialog that lists the sex options from a string array with one row pre-checked. The
 * cancel button dismisses it, while the OK button and row taps are handed to the host activity.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.order.BottomDialogFragment;

/**
 * 选择性别Dialog
 */
public class SexPickerDialogFragment extends BottomDialogFragment {

    /**
     * Set in onCreateView, which runs before onViewCreated attaches the item listener to it.
     */
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.campus_personal_info_activity_sex_picker, container, false);
        // getArguments must be non-null. A stored 1 checks row 0, and any other value, including
        // the default 2, checks row 1.
        int sexIndex = getArguments().getInt("key_sex", 2);

        listView = (ListView) v.findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.campus_personal_info_activity_sex_picker_item, R.id.campus_personal_info_sex, getResources().getStringArray(R.array.campus_personal_info_activity_sex_array)));
        listView.setItemChecked(sexIndex == 1 ? 0 : 1, true);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setButtonClickListener(R.id.cancel, new SexPickerCancelListener(this));
        // The host activity must implement View.OnClickListener and
        // AdapterView.OnItemClickListener, or these casts throw ClassCastException.
        setButtonClickListener(R.id.campus_perrsonal_info_activity_sex_picker_ok, (View.OnClickListener) getActivity());

        listView.setOnItemClickListener((AdapterView.OnItemClickListener) getActivity());
    }

}
