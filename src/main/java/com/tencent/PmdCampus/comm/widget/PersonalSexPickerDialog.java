/*
 * Lets the user pick one entry from a list of sex options in a bottom dialog, and reports its
 * position when the complete button is tapped. The constructors that take a listener store the
 * options and call initData, which fills the list from one of two string arrays, preselects the
 * given position and wires up the clicks. init() supplies the dialog_sex_picker layout. The other
 * two constructors skip initData, so those dialogs have no adapter and no handlers.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

public class PersonalSexPickerDialog extends BottomDialog {

    private TextView mBtnComplete;

    private int sex;

    private boolean needShowUnlimit = false;
    private ListView mList;

    public interface OnSexCompleteListener {
        void onCompleteListener(int sex);

    }

    private int prevous = 0;

    private OnSexCompleteListener onCompleteListener;

    public PersonalSexPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PersonalSexPickerDialog(Context context, OnSexCompleteListener listener) {
        this(context, listener, false, 0);
    }

    public PersonalSexPickerDialog(Context context, OnSexCompleteListener listener, boolean needShowUnlimit, int prevous) {
        super(context);
        onCompleteListener = listener;
        this.needShowUnlimit = needShowUnlimit;
        this.prevous = prevous;
        // initData looks up views by id, so the layout from init() must already be set when the
        // constructor reaches this call.
        initData();
    }

    public PersonalSexPickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initData() {
        mBtnComplete = (TextView) findViewById(R.id.campus_perrsonal_info_activity_sex_picker_ok);
        mList = (ListView) findViewById(R.id.list);
        // needShowUnlimit chooses the _unlimit array instead of the plain one. The value reported
        // later is a position in whichever array is shown.
        if (!needShowUnlimit) {
            mList.setAdapter(new ArrayAdapter(getContext(), R.layout.dialog_sex_picker_item, R.id.dialog_sex_item, getContext().getResources().getStringArray(R.array.dialog_sex_picker_array)));
        } else {
            mList.setAdapter(new ArrayAdapter(getContext(), R.layout.dialog_sex_picker_item, R.id.dialog_sex_item, getContext().getResources().getStringArray(R.array.dialog_sex_picker_array_unlimit)));
        }
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id){
                sex = position;
            }
        });
        // Preselects prevous and seeds sex with it, so tapping complete without touching the list
        // reports prevous.
        mList.setItemChecked(prevous, true);
        sex = prevous;
        mBtnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then passes the last clicked (or preselected) position to the listener.
                PersonalSexPickerDialog.this.dismiss();
                onCompleteListener.onCompleteListener(sex);
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.dialog_sex_picker);
    }

}
