/*
 * Handles taps in the left column: it records and highlights the parent, resets the right
 * highlight to the first child and loads that parent's children, while the popup stays open and
 * subPosition is left unchanged.
 */
package com.tencent.igame.widget.filter;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ParentItemClickListener implements AdapterView.OnItemClickListener {

    final IgameFilter filter;

    ParentItemClickListener(IgameFilter igameFilter) {
        filter = igameFilter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        filter.parentPosition = position;
        filter.leftAdapter.setSelectedItem(position);
        filter.leftAdapter.notifyDataSetChanged();
        filter.rightAdapter.setSelectedItem(0);
        filter.rightAdapter.setList((List) filter.filterMap.get(filter.leftAdapter.getList().get(position)));
        filter.rightAdapter.notifyDataSetChanged();
    }

}
