/*
 * Shows the test layout and, on each resume, fills its school chooser with an empty
 * SelectSchoolResponse, marks a school with id 2 as current and toasts on any school click.
 */
package com.tencent.PmdCampus.view;

import android.os.Bundle;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.SchoolListAdapter;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.ChooseSchoolView;
import com.tencent.PmdCampus.model.SelectSchoolResponse;
import com.tencent.PmdCampus.model.UserSchool;

public class AndyTestActivity extends LoadingActivity {

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_andy_test;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume, so the data, listener and current school are set again every time the
        // activity returns to the foreground.
        ChooseSchoolView view = (ChooseSchoolView)findViewById(R.id.select_school_view);
        view.setDatas(new SelectSchoolResponse());
        view.setListener(new SchoolListAdapter.OnSchoolClickListener() {

            @Override
            public void onSchoolClick(UserSchool school) {
                showToast("点击学校");
            }
        });

        UserSchool school = new UserSchool();
        school.setId(2);
        view.setCurrentSchool(school);
    }
}
