package com.tencent.PmdCampus.view;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Plain text rows for the test list screen.
 */
public class TestListAdapter extends ArrayAdapter<String> {

    public TestListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setList(List<String> list) {
        clear();
        addAll(list);
        notifyDataSetChanged();
    }
}
