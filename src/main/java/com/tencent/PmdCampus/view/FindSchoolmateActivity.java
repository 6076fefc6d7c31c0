/*
 * Opens a screen that only hosts FindSchoolmateFragment in its container; start launches it from
 * any Context.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.fragment.FindSchoolmateFragment;

public class FindSchoolmateActivity extends BaseActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, FindSchoolmateActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_friends);

		// On recreation the fragment manager restores the existing fragment, so it is added only
		// when there is no saved state, which avoids a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.rl_fragment_container,
							FindSchoolmateFragment.newInstance()).commit();
		}
	}
}
