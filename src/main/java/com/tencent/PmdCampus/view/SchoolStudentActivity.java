/*
 * Lists one school's students in a paged, pull-to-refresh list that the user can filter by typing.
 * The school comes from the "key_school" intent extra. Each request sends the school id, the
 * current keyword, a page size of 10 and the cursor from the last response to the presenter, which
 * answers through onQueryStudentList. The cursor and loadedCount fields carry paging state between
 * calls, and a loadedCount of zero makes the next response replace the list instead of appending
 * to it.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.SearchTextWatcher;
import com.tencent.PmdCampus.adapter.UserListAdapter2;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.presenter.StudentListPresenter;
import com.tencent.PmdCampus.presenter.StudentListPresenterImpl;
import com.tencent.campus.view.SearchBar;

import java.util.List;

public class SchoolStudentActivity extends LoadingActivity implements
		XXRecyclerView.LoadingListener, StudentListPresenter.StudentListView {
	private XXRecyclerView studentList;
	private UserListAdapter2 adapter;
	private StudentListPresenter presenter;
	/**
	 * Paging token from the last response; null or empty asks for the first page.
	 */
	private String cursor;	// nextID
	private LinearLayoutManager layoutManager;
	private SearchBar searchBar;
	private SchoolStudentActivity.SearchRunnable searchRunnable;
	/**
	 * Current search text: null until the user types, empty after the box is cleared.
	 */
	private String keyword;	// nickname
	/**
	 * Rows loaded for the current query; zero marks the next response as a first page.
	 */
	private int loadedCount = 0;
	private UserSchool school;
	private View emptyView;

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_school_student;
	}

	@Override
	protected void onClickEmptyPage() {
		super.onClickEmptyPage();
		onRefresh();
	}

	@Override
	protected void onClickErrorPage() {
		super.onClickErrorPage();
		onRefresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ensureToolbar must run before requestStudents, which reads school; isActivityShowing
		// must run before dismissAllDialogs, which attaches listeners to the views it finds.
		ensureToolbar();
		isActivityShowing();
		dismissAllDialogs();
		presenter = new StudentListPresenterImpl();
		presenter.attachView(this);
		adapter = new UserListAdapter2(this);
		studentList.setAdapter(adapter);
		adapter.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each row's tag holds its User; views without one are ignored.
				if (v.getTag() != null && v.getTag() instanceof User) {
					HomepageActivity.launchMe(SchoolStudentActivity.this, ((User) v.getTag()).getUid());
				}
			}
		});
		showProgress(true);
		requestStudents();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}

	@Override
	public void onLoadMore() {
		requestStudents();
	}

	@Override
	public void onQueryStudentList(String keyword, UserListResponse response) {
		showProgress(false);
		// A first page ends the refresh state and turns load-more back on; later pages only reset
		// the load-more footer.
		if (loadedCount == 0) {
			studentList.refreshComplete();
			studentList.setLoadingMoreEnabled(true);
		} else {
			studentList.resetLoadMore();
		}
		List<User> list;
		if (null != response && !CollectionUtils.isEmpty(response.getUsers())) {
			list = response.getUsers();

			// A first page replaces the rows, sets the highlight keyword and scrolls to the top.
			// Later pages append: with 10 rows loaded and 10 more arriving, 10 insertions are
			// notified starting at position 11.
			if (loadedCount == 0) {
				adapter.setHighlightKeyword(keyword);
				adapter.clear();
				adapter.addAll(list);
				adapter.notifyDataSetChanged();
				layoutManager.scrollToPositionWithOffset(0, 0);
			} else {
				adapter.addAll(list);
				adapter.notifyItemRangeInserted(loadedCount + 1, list.size());
			}
			cursor = response.getGret();
			loadedCount += list.size();
			if (response.isTheend()) {
				studentList.showNoMore();
			}
			studentList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			showContentPage();
		} else {
			if (loadedCount == 0) {
				// 无任何搜索/请求结果
				studentList.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				// An empty later page means nothing is left, so loading more is switched off.
				studentList.setLoadingMoreEnabled(false);
				studentList.setIsnomore(true);
				if (response != null && response.isTheend()) {
					studentList.showNoMore();
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		// Resets paging but keeps the keyword, so the current search reloads from its first page.
		loadedCount = 0;
		cursor = "";
		studentList.setIsnomore(false);
		requestStudents();
	}

	private void ensureToolbar() {
		school = (UserSchool) SafeExtras.safeGetParcelableExtra(getIntent(), "key_school");
	}

	private void isActivityShowing() {
		studentList = (XXRecyclerView) findViewById(R.id.xrv_students);
		studentList.setLayoutManager(layoutManager = new LinearLayoutManager(this));
		searchBar = (SearchBar) findViewById(R.id.sb_student);
		searchBar.setKeywordHint("输入昵称，在本校同学中搜索");
		searchBar.setExpandOnClick(false);
		emptyView = findViewById(R.id.empty);
	}

	private void dismissAllDialogs() {
		studentList.setLoadingListener(this);
		searchBar.setOnCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		searchBar.addKeywordWatcher(new SearchTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				// Dropping the pending task first means only the last edit within 350 ms sends a
				// request.
				searchBar.removeCallbacks(searchRunnable);

				if (s.toString().trim().length() != 0) {
					if (searchRunnable == null) {
						searchRunnable = new SchoolStudentActivity.SearchRunnable();
					}
					keyword = s.toString();
					searchRunnable.setKeyword(keyword);
					searchBar.postDelayed(searchRunnable, 350L);
				} else {
					keyword = "";
					onRefresh();
				}
			}
		});
	}

	private void requestStudents() {
		presenter.queryStudentList(school.getId(), keyword, 10, cursor);
	}

	/**
	 * Delayed search: it resets paging and asks for the first page of its own keyword, so the
	 * results replace the list.
	 */
	private class SearchRunnable implements Runnable {
		private String keyword;

		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		@Override
		public void run() {
			if (!TextUtils.isEmpty(keyword)) {
				cursor = null;
				loadedCount = 0;
				presenter.queryStudentList(school.getId(), keyword, 10, null);
			}
		}

	}

	public static void launchMe(Context context, UserSchool school) {
		Intent intent = new Intent(context, SchoolStudentActivity.class);
		intent.putExtra("key_school", school);
		context.startActivity(intent);
	}
}
