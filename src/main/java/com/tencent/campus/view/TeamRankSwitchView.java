/*
 * A two-tab switch that lets the user pick between a weekly and a total ranking. The constructors
 * inflate the tab layout into this view and start with the weekly tab highlighted. Tab clicks and
 * setSelectType both update the shared selectType and the tabs' selected states. Only a click that
 * changes selectType notifies the registered SwitchListener.
 */
package com.tencent.campus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

public class TeamRankSwitchView extends RelativeLayout implements View.OnClickListener {

    private TextView weeklyTab;
    private TextView totalTab;

    // 1 = weekly ranking, 2 = total ranking
    private int selectType = 1;

    public TeamRankSwitchView(Context context) {
        super(context);
        initView();
    }

    public TeamRankSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TeamRankSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Because attachToRoot is true, the returned root is this view, so the tab lookups below
        // search its inflated children.
        View root = inflater.inflate(R.layout.view_team_rank_switch, this, true);

        weeklyTab = (TextView) root.findViewById(R.id.tv_team_rank_weekly);
        weeklyTab.setOnClickListener(this);
        totalTab = (TextView) root.findViewById(R.id.tv_team_rank_total);
        totalTab.setOnClickListener(this);

        // The initial highlight matches selectType's default of 1.
        weeklyTab.setSelected(true);
        totalTab.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tv_team_rank_weekly) {
            weeklyTab.setSelected(true);
            totalTab.setSelected(false);
            // Tapping the already-selected tab re-applies the highlight but fires no callback.
            if(selectType != 1) {
                if(listener != null) {
                    listener.onWeeklySelected();
                }
                selectType = 1;
            }
        } else if(id == R.id.tv_team_rank_total) {
            weeklyTab.setSelected(false);
            totalTab.setSelected(true);
            if(selectType != 2) {
                if(listener != null) {
                    listener.onTotalSelected();
                }
                selectType = 2;
            }
        }
    }

    /**
     * This may stay null; clicks then only update the highlight and selectType.
     */
    private SwitchListener listener;

    public interface SwitchListener {
        void onWeeklySelected();
        void onTotalSelected();
    }

    public void setListener(SwitchListener listener) {
        this.listener = listener;
    }

    /**
     * This fires no listener callback. A value other than 1 or 2 is stored but leaves the
     * highlight unchanged, so the next click on either tab then fires its callback.
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
        if(this.selectType == 1) {
            weeklyTab.setSelected(true);
            totalTab.setSelected(false);
        } else if(this.selectType == 2) {
            weeklyTab.setSelected(false);
            totalTab.setSelected(true);
        }
    }

}
