/*
 * Dialog that lists sex options from a string array resource, preselects a default row and, when
 * OK is tapped, reports the chosen row position to the listener. showUnlimited chooses the
 * alternate array. initViews runs from the constructor and looks up views that exist only after
 * init has set the content view.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

public class SexPickerDialog extends BaseDialog {

    private TextView okView;
    private ListView listView;
    private int selectedIndex;
    private OnSexSelectedListener listener;
    private boolean unlimited = false;

    private int defaultIndex = 0;

    public SexPickerDialog(Context context, OnSexSelectedListener listener, boolean showUnlimited, int defaultSex) {
        super(context);
        this.listener = listener;
        this.unlimited = showUnlimited;
        this.defaultIndex = defaultSex;
        initViews();
    }

    private void initViews() {
        okView = (TextView) findViewById(R.id.campus_perrsonal_info_activity_sex_picker_ok);
        listView = (ListView) findViewById(R.id.list);
        // The position reported later indexes into whichever array is chosen here.
        if(!unlimited)
            listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.dialog_sex_picker_item, R.id.dialog_sex_item, getContext().getResources().getStringArray(R.array.dialog_sex_picker_array)));
        else
            listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.dialog_sex_picker_item, R.id.dialog_sex_item, getContext().getResources().getStringArray(R.array.dialog_sex_picker_array_unlimit)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped position is recorded; the listener is told only when OK is
                // tapped.
                selectedIndex = position;
            }
        });
        // defaultSex is used directly as a row index; setItemChecked shows the check mark only if
        // the list has a choice mode.
        listView.setItemChecked(defaultIndex, true);
        // Tapping OK without choosing a row reports the default.
        selectedIndex = defaultIndex;
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and the listener is called
                // without a null check, so it must be non-null.
                dismiss();
                listener.onSelected(selectedIndex);
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.dialog_sex_picker);
    }

    public interface OnSexSelectedListener {
        void onSelected(int selectedIndex);
    }
}
