/*
 * Supplies the three intro pages to a ViewPager. All three are inflated once in the constructor
 * from one layout, each with its own image, and reused for the adapter's lifetime. Only the third
 * page shows the open button; both that button and a tap anywhere on the page call launchLogin.
 * Pages are keyed by the view itself, and instantiateItem and destroyItem add and remove the
 * cached view for a position.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.common.activity.LoginActivity;
import com.tencent.igame.tools.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class IntroPagerAdapter extends PagerAdapter {

	private Activity mActivity;
	private List<View> pages;

	public IntroPagerAdapter(Activity activity) {
		mActivity = activity;
		pages = new ArrayList<View>();
		View pageView1 = mActivity.getLayoutInflater().inflate(R.layout.campus_pre_introduce_layout_page, null);
		ImageView iv = (ImageView) pageView1.findViewById(R.id.pre_introduce_layout_page_pic);
		iv.setImageResource(R.drawable.introduce1);

		View pageView2 = mActivity.getLayoutInflater().inflate(R.layout.campus_pre_introduce_layout_page, null);
		iv = (ImageView) pageView2.findViewById(R.id.pre_introduce_layout_page_pic);
		iv.setImageResource(R.drawable.introduce2);

		View pageView3 = mActivity.getLayoutInflater().inflate(R.layout.campus_pre_introduce_layout_page, null);
		iv = (ImageView) pageView3.findViewById(R.id.pre_introduce_layout_page_pic);
		iv.setImageResource(R.drawable.introduce3);
		// The open button is made visible only on the last page.
		pageView3.findViewById(R.id.pre_introduce_layout_page_open).setVisibility(View.VISIBLE);
		pageView3.findViewById(R.id.pre_introduce_layout_page_open).setOnClickListener(new SkipClickListener(this));
		pageView3.setOnClickListener(new PageClickListener(this));

		pages.add(pageView1);
		pages.add(pageView2);
		pages.add(pageView3);
	}
	final void launchLogin() {
		Intent i = new Intent(mActivity, LoginActivity.class);
		i.putExtra(LoginActivity.LANUCHIN, true);
		mActivity.startActivity(i);
		// The intro activity is finished after LoginActivity starts, so going back from login does
		// not return to it.
		mActivity.finish();
	}
	@Override
	public int getCount() {
		return pages != null ? pages.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cached view is only detached, so instantiateItem can add it again later.
		container.removeView(pages.get(position));
	}

	@Override
	public int getItemPosition(Object object) {
		// This defers to PagerAdapter, so pages are never reported as moved or removed.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each page is sized to the full screen before it is added.
		pages.get(position).setLayoutParams(
				new ViewGroup.LayoutParams(SystemUtils.getScreenWidth(mActivity), SystemUtils
						.getScreenHeight(mActivity)));
		container.addView(pages.get(position));
		return pages.get(position);
	}

}
