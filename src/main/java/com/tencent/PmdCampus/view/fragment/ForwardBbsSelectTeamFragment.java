/*
 * Shows which team a forwarded post will go to, as the team's icon and name, or a 请选择 prompt when
 * none is set, and opens SelectTeamActivity when the section is tapped. The starting team travels
 * as a Parcelable argument under EXTRA_TEAM; later choices reach the view only through the public
 * updateTeam.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.view.SelectTeamActivity;

public class ForwardBbsSelectTeamFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ForwardBbsSelectTeamFragment";
    public static final String EXTRA_TEAM = "com.tencent.campusx.extras.EXTRA_TEAM";

    /**
     * Request code passed to SelectTeamActivity; onActivityResult in this class only logs and does
     * not read the result.
     */
    public final static int REQ_CODE_SELECT_TEAM = 1000;


    private LinearLayout mLlSection;
    private RoundImageView mIvHeader;
    private TextView mTvTeamName;

    public ForwardBbsSelectTeamFragment() {
    }

    /**
     * team may be null, which later shows the 请选择 prompt.
     */
    public static ForwardBbsSelectTeamFragment newInstance(final Team team) {
        LogUtils.logDebug(TAG, "newInstance");
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_TEAM, team);
        ForwardBbsSelectTeamFragment fragment = new ForwardBbsSelectTeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logDebug(TAG, "onActivityResult");
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_section2:
                SelectTeamActivity.start(getActivity(), REQ_CODE_SELECT_TEAM);
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forward_bbs_select_team, container, false);
        mLlSection = (LinearLayout) view.findViewById(R.id.ll_section2);
        mIvHeader = (RoundImageView) view.findViewById(R.id.iv_header);
        mTvTeamName = (TextView) view.findViewById(R.id.tv_team_name);

        // Missing arguments and a missing team both end in updateTeam(null), the prompt state.
        if (getArguments() != null) {
            updateTeam((Team) getArguments().getParcelable(EXTRA_TEAM));
        } else {
            updateTeam(null);
        }
        mLlSection.setOnClickListener(this);

        return view;
    }

    /**
     * Must run only after onCreateView has bound the views. A null team hides the icon and shows
     * the prompt; otherwise the icon is loaded from team.getIcon() and the team name is shown.
     */
    public void updateTeam(final Team team) {
        if (team == null) {
            mIvHeader.setVisibility(View.GONE);
            mTvTeamName.setText("请选择");
        } else {
            mIvHeader.setVisibility(View.VISIBLE);
            mIvHeader.setImageUrl(team.getIcon());
            mTvTeamName.setText(team.getName());
        }
    }

}
