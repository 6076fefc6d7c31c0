/*
 * Relative layout that inflates a popularity row with a label, a number and a unit, on a fixed
 * background. setDetail fills the label from the detail's description and the number from its
 * popularity value.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.PopularityDetail;

public class PopularityView extends RelativeLayout {

    private View contentView;
    private TextView labelView;
    private SmallFontTextView popularityView;
    private SmallFontTextView unitView;

    public PopularityView(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        // Because attachToRoot is true, the returned view is this layout itself, and the lookups
        // below search its inflated children.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_popularity_view, this, true);
        setBackgroundResource(R.drawable.bg_popularity_item_view);
        labelView = (TextView) contentView.findViewById(R.id.tv_popularity_label);
        popularityView = (SmallFontTextView) contentView.findViewById(R.id.tv_popularity);
        unitView = (SmallFontTextView) contentView.findViewById(R.id.tv_popularity_unit);
        // The unit text is set once here; setDetail changes only the label and the number.
        unitView.setNumber("c");
    }

    public void setDetail(PopularityDetail detail){
        // detail must not be null.
        labelView.setText(detail.getDesc());
        popularityView.setNumber(String.valueOf(detail.getPopularity()));
    }
}
