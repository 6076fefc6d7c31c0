/*
 * Inflates the find page layout into the given container and returns it as this fragment's view.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.BaseFragment;

public class FindFragment extends BaseFragment implements View.OnClickListener{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container there is nothing to attach to, so no view is created and null
        // is returned.
        if (container == null) {
            return null;
        }
        final View rootView = inflateView(inflater, container);
        initData();
        return rootView;
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // attaches the returned view.
        return inflater.inflate(R.layout.igame_common_index_fragment_find, container, false);

    }

    private void initData() {
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

    }

    @Override
    public void onClick(View v) {

    }
}
