/*
 * Lets the user search schools by name and returns the tapped one to the caller as a Parcelable
 * extra under EXTRA_SCHOOL. Each edit of two or more characters asks the presenter for 10 results
 * from offset 0, and scrolling to the end asks for 10 more from loadOffset. The presenter answers
 * through showSchools or showEmpty. When the caller asks for it, an entry "不限" with id 0 sits
 * first in a reset or empty list.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.BaseListAdapter;
import com.tencent.PmdCampus.adapter.SchoolAdapter;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.presenter.SearchSchoolPresenter;
import com.tencent.PmdCampus.presenter.SearchSchoolPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class SelectSchoolActivity extends LoadingActivity
        implements AdapterView.OnItemClickListener, XXRecyclerView.LoadingListener,
        SchoolListView {

    /**
     * Read from the launch intent in onCreate; false when the extra is absent.
     */
    private boolean showUnlimited = false;

    public static final String EXTRA_SCHOOL = "com.tencent.campusx.extras.EXTRA_SCHOOL";

    private SchoolAdapter schoolAdapter;
    private SearchSchoolPresenter schoolPresenter;

    private AutoCompleteTextView queryInput;
    private XXRecyclerView schoolList;

    /**
     * Number of real search results loaded so far, used as the offset of the next page; reset to 0
     * by a reset result or an empty result.
     */
    private int loadOffset = 0;

    public static void launchMe(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectSchoolActivity.class), requestCode);

    }

    /**
     * Same as the two-argument launch, plus the flag that adds the "不限" entry.
     */
    public static void launchMe(Activity activity, int requestCode, boolean showUnlimited) {
        Intent intent = new Intent(activity, SelectSchoolActivity.class);
        intent.putExtra("extra_data_need_show_un_limit_choice", showUnlimited);
        activity.startActivityForResult(intent, requestCode);

    }


    @Override
    protected int getContentResourceId() {
        return R.layout.activity_select_school;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showUnlimited = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), "extra_data_need_show_un_limit_choice");

        queryInput = (AutoCompleteTextView) findViewById(R.id.tv_query);
        CharsetUtil.tintUnderline(queryInput);

        schoolList = (XXRecyclerView) findViewById(R.id.rv_schools);
        // Only load-more is used; pull-to-refresh is off, so onRefresh stays empty.
        schoolList.setPullRefreshEnabled(false);
        schoolList.setLoadingMoreEnabled(true);
        schoolList.setLoadingListener(this);
        schoolList.setLayoutManager(new LinearLayoutManager(this));
        schoolAdapter = new SchoolAdapter(this,
                android.R.layout.simple_list_item_1, new ArrayList<UserSchool>(), 0, 0) {

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each bind attaches a listener holding the position at bind time; on click it
                // indexes the adapter list, where "不限" can be position 0.
                super.onBindViewHolder(holder, position);
                ((BaseListAdapter.TextHolder) holder).itemView.setOnClickListener(new SchoolClickListener(position));
            }
        };
        schoolList.setAdapter(schoolAdapter);
        queryInput.addTextChangedListener(new SchoolQueryWatcher());

        schoolPresenter = new SearchSchoolPresenterImpl();
        schoolPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        schoolPresenter.detachView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Pages use the current input text and the same size of 10 as the first search.
        schoolPresenter.searchSchools(queryInput.getText().toString(), loadOffset, 10);
    }

    @Override
    public void showEmpty() {
        // With no results the list keeps only "不限" when that is enabled, and paging stops until a
        // reset result turns it back on.
        schoolAdapter.clear();
        if (showUnlimited) {
            schoolAdapter.add(new UserSchool(0, "不限"));
        }
        schoolAdapter.notifyDataSetChanged();

        loadOffset = 0;
        schoolList.setLoadingMoreEnabled(false);

        schoolList.loadMoreComplete();
    }

    @Override
    public void showSchools(List<UserSchool> list, boolean isReset, int totalCount) {
        if (isReset) {
            loadOffset = 0;
            schoolList.setLoadingMoreEnabled(true);
            schoolAdapter.clear();
            if (showUnlimited) {
                // Added to the presenter's list before addAll, so it lands first in the adapter.
                list.add(0, new UserSchool(0, "不限"));
            }
        }
        schoolAdapter.addAll(list);
        schoolAdapter.notifyDataSetChanged();

        // The inserted "不限" entry is not counted, so a first page of 10 with it gives loadOffset
        // 10.
        loadOffset += (isReset && showUnlimited) ? list.size() - 1 : list.size();
        // With totalCount 25 and pages of 10, offsets reach 10, 20, then 25. Only at 25 does 25 >=
        // 25 stop paging.
        if (loadOffset >= totalCount) {
            schoolList.setLoadingMoreEnabled(false);
        }

        schoolList.loadMoreComplete();
    }

    private class SchoolQueryWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Below two characters the list and the highlight keyword are cleared and no request
            // is sent.
            if (s.length() >= 2) {
                schoolAdapter.setKeyword(s.toString());
                schoolPresenter.searchSchools(s.toString(), 0, 10);
            } else {
                schoolAdapter.clear();
                schoolAdapter.setKeyword(null);
                schoolAdapter.notifyDataSetChanged();
            }
        }
    }

    private class SchoolClickListener implements View.OnClickListener {
        private int position;

        private SchoolClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The item at the tapped position is cast to Parcelable and returned with RESULT_OK;
            // the screen closes at once.
            Intent data = new Intent();
            data.putExtra(EXTRA_SCHOOL, (Parcelable) schoolAdapter.get(position));
            setResult(Activity.RESULT_OK, data);

            finish();
        }
    }
}
