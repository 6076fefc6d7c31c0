/*
 * Fragment that only inflates the fragment_test layout; newInstance attaches an empty arguments
 * bundle and onViewCreated adds nothing.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;

public class FragmentTestFragment extends BaseFragment {

    public static FragmentTestFragment newInstance() {
        Bundle bundle = new Bundle();
        FragmentTestFragment fragment = new FragmentTestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the inflater does not apply the layout root's layout params against
        // the container.
        return inflater.inflate(R.layout.fragment_test, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
