/*
 * Holds a search bar and a container for child fragments used to find people, and puts the
 * recommendation list into that container when its view is created. Each instance builds both
 * child fragments up front in its field initialisers, before any view exists.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

public class FindPeopleHolderFragment extends BaseFragment implements View.OnClickListener {


    private TextView ibClear;
    private EditText mSearchText;

    private RelativeLayout rlSearchInit;
    private RelativeLayout rlSearching;

    /**
     * Built together with the holder; if the child fragment manager has already restored a
     * fragment into ll_container, this new instance is never added.
     */
    Fragment recommentFragment = FindSchoolmateFragment.newInstance();
    Fragment searchFragment = SearchFriendsFragment.newInstance();
    private LinearLayout mFragmentContainer;

    public FindPeopleHolderFragment() {
        // Required empty public constructor
    }

    /**
     * Puts recommentFragment into ll_container when it holds no fragment yet. It is called from onViewCreated, once the
     * container is in the view tree.
     */
    private void setupInitFragment() {
        if (getChildFragmentManager().findFragmentById(R.id.ll_container) != null) {
            return;
        }
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // in which case the add may not survive recreation.
        getChildFragmentManager().beginTransaction()
                .add(R.id.ll_container, recommentFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rlSearchInit = (RelativeLayout) view.findViewById(R.id.rl_search_init);
        this.rlSearching = (RelativeLayout) view.findViewById(R.id.rl_searching);
        ibClear = (TextView) view.findViewById(R.id.ib_clear);
        ibClear.setOnClickListener(this);
        mFragmentContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        mSearchText = (EditText) view.findViewById(R.id.et_nick);
        setupInitFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_people, null);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
