/*
 * Lets the user pick a department (college) of the school given in the intent, and returns it to
 * the caller. onCreate checks that a school was given, then wires the list, its adapter and a
 * letter side bar. initData then asks UserSession for that school's colleges, with this activity
 * as the listener. When onGetCollege arrives, the view flipper switches to its second child and
 * each college is copied with a pinyin sort key and first letter. The copies are sorted by
 * PinyinComparator and the adapter is refreshed.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.event.CollegeData;
import com.tencent.PmdCampus.module.user.listener.CollegeListener;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.AsyncActivity.ActionBarNotIncludeException;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.CharacterParser;
import com.tencent.igame.widget.sidebar.PinyinComparator;
import com.tencent.igame.widget.sidebar.SideBar;
import com.tencent.igame.widget.sidebar.SideBar.OnTouchingLetterChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import oicq.wlogin_sdk.request.Ticket;

public class CollegeSelectActivity extends AsyncActivity implements CollegeListener{
	private Ticket ticket = new Ticket();
	/**
	 * Raw colleges as received in onGetCollege. Only init_college_info reads them.
	 */
	List departmentList = new ArrayList<>();
	/**
	 * Sorted copies shown by the list. The adapter, the side bar lookup and the click handler all
	 * index into this one list, so their positions agree.
	 */
	List sortdepartments = new ArrayList<>();
	CollegeAdapter adapter;
	ListView mDepartmentListview;
	private ViewFlipper viewFlipper;
	SideBar mSideBar;

	int schoolIndex;
	String schoolName;

	private String uid, a2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedLogin(false);

		getToolBar().setVisibility(View.GONE);
		setSubContentView(R.layout.campus_pre_login_college_select_activity); 
		schoolIndex = getIntent().getIntExtra("schoolIndex", -1);
		schoolName = getIntent().getStringExtra("schoolName");
		// Without a school index and a non-empty name there is nothing to load. The screen closes
		// at once and returns before any view setup.
		if ((schoolIndex == -1) || TextUtils.isEmpty(schoolName)) {
			showToast("请先选择学校");
			finish();
			return;
		}

		a2 = getIntent().getStringExtra("A2");
		uid = getIntent().getStringExtra("uid");

		setTitle("院系选择");

		mDepartmentListview = (ListView) findViewById(R.id.campuse_sidebar_activity_lv_list);
		mSideBar = (SideBar) findViewById(R.id.campuse_sidebar_activity_sb_bar);
		adapter = new CollegeAdapter();
		mDepartmentListview.setAdapter(adapter);
		viewFlipper = (ViewFlipper)findViewById(R.id.campus_vf_wraper);
		mSideBar.setTextColor(getResources().getColor(
				R.color.campus_text_black_light_color));
		mSideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// -1 means no row starts with that letter, so the list keeps its place.
				if (position != -1) {
					mDepartmentListview.setSelection(position);
				}
			}
		});
		setupFakeActionbar();
		initData();
		setupView();
		Logger.e( "已经拉起") ;

		mDepartmentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("schoolIndex", schoolIndex);
				intent.putExtra("schoolName", schoolName);
				// The position is an index into sortdepartments, so the returned id and name
				// belong to the tapped row in its sorted order.
				intent.putExtra("departmentIndex", ((College) sortdepartments.get(position)).getId());
				intent.putExtra("departmentName", ((College) sortdepartments.get(position)).getName());
				CollegeSelectActivity.this.setResult(ACTIVITY_RESULT_SUCCESS, intent);
				CollegeSelectActivity.this.finish();
			} 
		});
	}
	@Override
	protected void setupFakeActionbar() {
		try {
			super.setupFakeActionbar();
			this.setFakeActionBarTitle("院系选择");  
		} catch (ActionBarNotIncludeException e) {
			e.printStackTrace();
		}
	}
	protected void setupView() {
		super.setupView();  
	}

	protected void initData() {
		super.initData();
		getDepartMentInfo();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	private void getDepartMentInfo() { 
		// The activity is passed twice, as the context and as the CollegeListener. The answer
		// comes back in onGetCollege.
		UserSession.updateSchool(CollegeSelectActivity.this  , CollegeSelectActivity.this  , new School(schoolIndex, schoolName)); 
	}

	private void init_college_info(){
		for(College college : (List<College>) departmentList){
			// A new College is built from the id and name, so the sort fields are set on copies
			// and departmentList itself is not changed.
			College sortCollege = new College(college.getId(), college.getName());

			// 汉字转换成拼音
			if(!TextUtils.isEmpty(sortCollege.getName())){
				String pinyin = CharacterParser.getInstance().getSelling(sortCollege.getName());
				if(!TextUtils.isEmpty(pinyin)){
					String letter = "";
					if(pinyin.length()>1){
						letter = pinyin.substring(0, 1).toUpperCase(Locale.CHINA);
					}
					// A name whose pinyin starts with a letter A-Z sorts by its whole pinyin,
					// upper-cased. All other names get '#', as do empty names and names with empty
					// pinyin. For example, pinyin "jisuanji" gives sort letters "JISUANJI" and
					// first letter "J".
					if (letter.matches("[A-Z]")) {
						sortCollege.setSortLetters(pinyin.toUpperCase(Locale.CHINA));
						sortCollege.setFirstLetter(pinyin.substring(0, 1).toUpperCase(Locale.CHINA));
					} else {
						sortCollege.setSortLetters("#");
						sortCollege.setFirstLetter("#");
					}
				}else{
					sortCollege.setSortLetters("#");
					sortCollege.setFirstLetter("#");
				}
			}else{
				sortCollege.setSortLetters("#");
				sortCollege.setFirstLetter("#");
			}
			sortdepartments.add(sortCollege);
		}

		// 根据a-z进行排序
		Collections.sort(sortdepartments, new PinyinComparator());
		// The adapter reads sortdepartments directly, so this redraws the list in the new order.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		Logger.e("CollegeSelectActivyt onResume");
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		Logger.e("CollegeSelectActivyt onDestroy");
		super.onDestroy();
	}

	class CollegeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return sortdepartments.size();
		}

		@Override
		public Object getItem(int position) {
			return sortdepartments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row already carries its ViewHolder as its tag, so only new rows are
			// inflated and looked up.
			if (convertView!=null) {
				holder=(ViewHolder) convertView.getTag();
			}else {
				holder=new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.campus_common_registe_school_item, null, false);
				holder.college = (TextView) convertView.findViewById(R.id.campus_common_registe_item_tv);
				convertView.setTag(holder);
			}
			holder.college.setText(((College) sortdepartments.get(position)).getName());
			return convertView;
		}

		/**
		 * section is the character code of the side bar's letter. SideBar.getPosition is tried
		 * first. Only when it gives -1 does a linear scan return the first row whose sort letters
		 * start with that character. For example, 'J' gives the first row sorted under J, and '#'
		 * the first '#' row. When no row matches, -1 is returned.
		 */
		public int getPositionForSection(int section) {
			if(SideBar.getPosition(section, getCount()) == -1){
				for (int i = 0; i < getCount(); i++) {
					char firstChar = ((College) sortdepartments.get(i)).getSortLetters().toUpperCase(Locale.CHINA).charAt(0); 
					if (firstChar== section) { 
						return i;
					}
				}
				return -1;
			}
			return SideBar.getPosition(section, getCount());

		}

	}

	class ViewHolder {
		TextView college;
	}

	@Override
	public void onGetCollege(CollegeData collegeData) {
		Logger.e( "finish   ,start to onGetCollege  ");
		// Child 1 of the flipper is shown only once data has arrived.
		viewFlipper.setDisplayedChild(1);
		departmentList = collegeData.getColleges();
		init_college_info();
	}
}
