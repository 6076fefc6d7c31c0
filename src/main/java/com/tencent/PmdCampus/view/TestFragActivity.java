package com.tencent.PmdCampus.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.fragment.FindSchoolmateFragment;

/**
 * Test screen that only hosts a FindSchoolmateFragment in test_fragment_container.
 */
public class TestFragActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_fragment);
		if (savedInstanceState != null) return;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// A new fragment is added only on first creation; on recreation the restored one is kept.
		FindSchoolmateFragment fragment = new FindSchoolmateFragment();
		ft.add(R.id.test_fragment_container, fragment);
		ft.commit();
	}
}
