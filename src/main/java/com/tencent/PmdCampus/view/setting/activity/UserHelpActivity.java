/*
 * Help index screen: onClick sends a tapped row's id to UserHelpDetailActivity as a GO_TO_* code,
 * which picks the page to load. The toolbar is hidden and replaced by the fake action bar with a
 * fixed title.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.AsyncActivity;

/**
 * 帮忙必读页面
 * */
public class UserHelpActivity extends AsyncActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getToolBar().setVisibility(View.GONE);
		setSubContentView(R.layout.campus_user_help_activity);
		setNeedLogin(false);
		setupFakeActionbar();
	}
	
	@Override
	protected void setupFakeActionbar() 
	{
		try {
			super.setupFakeActionbar();
			setFakeActionBarTitle("帮忙必读");
		} catch (ActionBarNotIncludeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Not an override here, so it must be bound to the rows from the layout; any view id outside
	 * the four cases still opens the detail screen.
	 */
	public void onClick(View v) 
	{
		// With no GO_TO_STYLE extra set, UserHelpDetailActivity falls back to GO_TO_RULE, so an
		// unmatched id shows the rules page.
		Intent intent = new Intent(this, UserHelpDetailActivity.class);
		switch(v.getId())
		{
		case R.id.campus_user_help_rule:
			intent.putExtra(UserHelpDetailActivity.GO_TO_STYLE, UserHelpDetailActivity.GO_TO_RULE);
			break;
		case R.id.campus_user_help_pact:
			intent.putExtra(UserHelpDetailActivity.GO_TO_STYLE, UserHelpDetailActivity.GO_TO_PACT);
			break;
		case R.id.campus_user_help_treaty:
			intent.putExtra(UserHelpDetailActivity.GO_TO_STYLE, UserHelpDetailActivity.GO_TO_TREATY);
			break;
		case R.id.campus_user_help_problem:
			intent.putExtra(UserHelpDetailActivity.GO_TO_STYLE, UserHelpDetailActivity.GO_TO_PROBLEM);
			break;
		}
		
		startActivity(intent);
	}
}
