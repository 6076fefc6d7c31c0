/*
 * Builds the view of the friend-search screen. newInstance creates the fragment with an empty
 * argument bundle, and onCreateView inflates the search layout. onViewCreated then stores the
 * results list, the no-result container and the empty-text view in fields.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;

/**
 * 进行好友搜索的独立界面
 */

public class SearchFriendsFragment extends BaseFragment {

    private XXRecyclerView rvFriends;
    private LinearLayout llNoResult;
    private TextView textEmpty;

    public static SearchFriendsFragment newInstance() {
        Bundle args = new Bundle();
        SearchFriendsFragment fragment = new SearchFriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates with no parent, so the view is not attached here; the fragment system adds the
     * returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_friends, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvFriends = (XXRecyclerView) view.findViewById(R.id.rv_friends);
        llNoResult = (LinearLayout) view.findViewById(R.id.ll_no_result);
        textEmpty = (TextView) view.findViewById(R.id.text_empty);
    }
}
