/*
 * Handles a tap in the two-level right column: it closes the popup, stores and highlights the
 * child, then reports both indices and labels.
 */
package com.tencent.igame.widget.filter;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SubItemClickListener implements AdapterView.OnItemClickListener {

    final IgameFilter filter;

    SubItemClickListener(IgameFilter igameFilter) {
        filter = igameFilter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        filter.dismiss();
        filter.subPosition = position;
        filter.rightAdapter.setSelectedItem(position);
        filter.rightAdapter.notifyDataSetChanged();

        if (filter.listener != null) {
            // The parent label comes from filterList and the children through leftAdapter's list.
            // updateFilterMap gives both the same list, so they agree.
            filter.listener.onItemClick(filter.parentPosition, position,
                    (String)filter.filterList.get(filter.parentPosition),
                    (String)((List) filter.filterMap.get(filter.leftAdapter.getList().get(
                            filter.parentPosition))).get(position));
        }
    }

}
