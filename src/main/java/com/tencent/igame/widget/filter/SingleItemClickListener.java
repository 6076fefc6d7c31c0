/*
 * Handles a tap in the single column: it closes the popup, then stores and highlights the chosen
 * index.
 */
package com.tencent.igame.widget.filter;

import android.view.View;
import android.widget.AdapterView;

class SingleItemClickListener implements AdapterView.OnItemClickListener {

    final IgameFilter filter;

    SingleItemClickListener(IgameFilter igameFilter) {
        filter = igameFilter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        filter.dismiss();
        filter.parentPosition = position;
        filter.rightAdapter.setSelectedItem(position);
        filter.rightAdapter.notifyDataSetChanged();

        if (filter.listener != null) {
            // Reports right index 0 and an empty child label; the caller's dismiss callback has
            // already fired.
            filter.listener.onItemClick(position, 0, (String)filter.filterList.get(
                    position),"");
        }
    }
}
