/*
 * Shows one OrderListFragment chosen by the ORDER_TYPE extra. ORDER_TYPE_SCHOOL gives the TYPE_ALL
 * list titled "本校", and ORDER_TYPE_NEAR gives the TYPE_NEARBY list titled "附近". The near list can
 * be opened without login, and location is requested through needLocation. setupView sets the
 * layout and adds the fragment before setupFakeActionbar sets the title.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.AsyncActivity.ActionBarNotIncludeException;
import com.tencent.PmdCampus.view.LocateActivity;
import com.tencent.PmdCampus.view.common.feed.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class HelperOrderListActivity extends LocateActivity {
	public static String ORDER_TYPE = "ORDER_TYPE";
	public static String ORDER_TYPE_SCHOOL = "ORDER_TYPE_SCHOOL";
	public static String ORDER_TYPE_NEAR = "ORDER_TYPE_NEAR";

	private List fragmentList = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Only the near type turns off the login requirement, and it does so after super.onCreate
	    // has run.
	    if(ORDER_TYPE_NEAR.equals(getIntent().getStringExtra(ORDER_TYPE))){
	    	setNeedLogin(false);
	    }
	    setupView();
	    setupFakeActionbar();
	}
	
	@Override
	public void setupView() {
		setContentView(R.layout.campus_helper_order_list_activity);
		setupFragment();
	}

	/**
	 * The flag is set before the base class's needLocation runs, so that call sees location as
	 * needed.
	 */
	protected void needLocation() {
		setNeedLocation(true); 
		super.needLocation();
	}
	
	private void setupFragment(){
		// After re-creation the restored fragment is already in the container, so none is added
		// again.
		if(getSupportFragmentManager().findFragmentById(R.id.campus_helper_order_list_activity_rl_fragment) != null){
			return;
		}
		if(ORDER_TYPE_SCHOOL.equals(getIntent().getStringExtra(ORDER_TYPE))){
			fragmentList.add(OrderListFragment.newInstance(OrderListFragment.TYPE_ALL, false, false)); 
		}else if(ORDER_TYPE_NEAR.equals(getIntent().getStringExtra(ORDER_TYPE))){ 
			// The third argument is true only for the nearby list.
			fragmentList.add(OrderListFragment.newInstance(OrderListFragment.TYPE_NEARBY, false, true));
		} 
		FragmentTransaction mFragmentTransaction = 
				getSupportFragmentManager().beginTransaction();
		for(Fragment f : (ArrayList<Fragment>)fragmentList){ 
			mFragmentTransaction.add(R.id.campus_helper_order_list_activity_rl_fragment,f); 
		}
		mFragmentTransaction.commitAllowingStateLoss();
		
		mFragmentTransaction.show((Fragment)fragmentList.get(0));
	}

	@Override
	protected void setupFakeActionbar() {
		try {
			super.setupFakeActionbar();
			if(ORDER_TYPE_SCHOOL.equals(getIntent().getStringExtra(ORDER_TYPE))){
				this.setFakeActionBarTitle("本校");
			}else if(ORDER_TYPE_NEAR.equals(getIntent().getStringExtra(ORDER_TYPE))){
				this.setFakeActionBarTitle("附近");
			} 
		} catch (ActionBarNotIncludeException e) {
			e.printStackTrace();
		}
		
	}
}
