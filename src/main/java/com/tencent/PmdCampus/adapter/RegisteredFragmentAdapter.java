/*
 * Keeps a record, by position, of the fragments the pager currently has live, so callers can reach
 * the BaseFragment behind a page through getRegisteredItem. Entries are added when the pager
 * instantiates a page and dropped when it destroys that page.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.tencent.PmdCampus.view.fragment.BaseFragment;

public abstract class RegisteredFragmentAdapter extends FragmentPagerAdapter {

	private SparseArray<BaseFragment> mRegisteredFragments = new SparseArray<BaseFragment>();

	public RegisteredFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		mRegisteredFragments.remove(position);
		super.destroyItem(container, position, object);
	}
	
	/**
	 * Returns null for a page that is not currently instantiated, for example one the pager has
	 * already destroyed.
	 */
	public BaseFragment getRegisteredItem(int position){
		return mRegisteredFragments.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The cast requires each subclass's getItem to return a BaseFragment; anything else throws
		// ClassCastException here.
		BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
		mRegisteredFragments.put(position, fragment);
		return fragment;
	}
}
