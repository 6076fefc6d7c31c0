/*
 * Relation list for same-college users: newInstance passes adapter type 1 and the same-college
 * header layout to BaseRelationFragment through the arguments, and the college setup hook only
 * defers to the base class.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;

import com.tencent.PmdCampus.R;

public class SameCollegeRelationFragment extends  BaseRelationFragment{


    public static SameCollegeRelationFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt("USER_ADAPTER_TYPE", 1);
        args.putInt("HEADER_VIEW_ID",R.layout.fragment_relation_header_same_colleage);
        SameCollegeRelationFragment fragment = new SameCollegeRelationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViewForCollege() {
        super.setupViewForCollege();
    }
}
