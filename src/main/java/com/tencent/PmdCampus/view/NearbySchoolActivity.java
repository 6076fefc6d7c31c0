/*
 * Lets the user pick a school, either from a list of nearby schools found by LocationPresenter
 * once coarse location permission is granted, or by searching in SelectSchoolActivity. Locating
 * starts in onStart if the permission is already held, or in onRequestPermissionsResult once it is
 * granted, and stops in onStop. A chosen school, whether tapped in the list or returned under
 * request code 1000, takes one of three routes set by intent extras. It goes to
 * SelectCollegeActivity for a result (code 145), back to the caller as this activity's result, or
 * to SelectCollegeActivity without a result.
 */
package com.tencent.PmdCampus.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.BaseListAdapter;
import com.tencent.PmdCampus.adapter.SchoolAdapter;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.presenter.LocationPresenter;
import com.tencent.PmdCampus.presenter.LocationPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class NearbySchoolActivity extends LoadingActivity implements View.OnClickListener, SchoolPickerView {
    public static final String EXTRA_DATA_NEED_SHOW_UN_LIMIT_CHOICE = "extra_data_need_show_un_limit_choice";
    public static final String EXTRA_DATA_NEED_CALLBACK = "extra_data_need_callback";
    /**
     * The boolean under this key is read into autoGotoSelectCollege with a default of true, and
     * true sends a chosen school on to SelectCollegeActivity.
     */
    public static final String EXTRA_DATA_DO_NOT_NEED_AUTO_GOTO_SELELCT_COLLEGE = "extra_data_do_not_need_auto_goto_selelct_college";

    // used both for the location permission request and for picking a school
    private static final int REQUEST_SYSTEM_PERMISSION_LOCATION = 1000;
    /**
     * Request code for SelectCollegeActivity when it is started for a result; its result is
     * handled in onActivityResult.
     */
    private static final int REQUEST_SYSTEM_PERMISSION_SELECT_COLLEGE_LOCATION = 145;

    private RecyclerView recyclerView;
    private TextView searchView;

    private LocationPresenter presenter;
    private SchoolAdapter schoolAdapter;
    /**
     * Read from EXTRA_DATA_NEED_CALLBACK and false when absent; when true, the pick is handed back
     * to the caller instead of just launching SelectCollegeActivity.
     */
    private boolean needCallback;
    private boolean autoGotoSelectCollege = true;
    /**
     * When true, showSchools puts a 不限 entry with id 0 at the top, and the search screen gets the
     * same flag.
     */
    private boolean showUnlimitedChoice = false;

    public static void launchMe(Context context) {
        context.startActivity(new Intent(context, NearbySchoolActivity.class));
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_nearby_school;
    }

    @Override
    protected int getErrorResourceId() {
        return R.layout.activity_nearby_school_error;
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts an
     * asynchronous request, after a rationale dialog if the system asks for one, and returns
     * false. onStart then does not start locating, and onRequestPermissionsResult takes over.
     */
    private boolean ensureToolbar() {
        // Here, we are dealing with a sensitive permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                // You may choose to show (asynchronously) a dialog explaining
                // the need for this permission; after which you can ask for the
                // permission again.
                final Activity activity = this;
                // The dialog's button calls requestPermissions on the captured activity, with the
                // same code that onRequestPermissionsResult checks.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(NearbySchoolActivity.this).setMessage("允许使用定位").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                        REQUEST_SYSTEM_PERMISSION_LOCATION);
                            }
                        }).show();
                    }
                });

            } else {

                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_SYSTEM_PERMISSION_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Under code 1000 the returned data carries the chosen school under the EXTRA_SCHOOL key,
        // and it is routed the same three ways as a list tap in SchoolItemClickListener.
        switch (requestCode) {
            case REQUEST_SYSTEM_PERMISSION_LOCATION:
                if (resultCode == RESULT_OK) {
                    if (needCallback) {
                        if (autoGotoSelectCollege) {
                            Intent intent = new Intent(this, SelectCollegeActivity.class);
                            intent.putExtra("com.tencent.campusx.extras.EXTRA_SCHOOL", (Parcelable) data.getParcelableExtra("com.tencent.campusx.extras.EXTRA_SCHOOL"));
                            intent.putExtra(EXTRA_DATA_NEED_CALLBACK, true);
                            startActivityForResult(intent, REQUEST_SYSTEM_PERMISSION_SELECT_COLLEGE_LOCATION);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("com.tencent.campusx.extras.EXTRA_SCHOOL", (Parcelable) data.getParcelableExtra("com.tencent.campusx.extras.EXTRA_SCHOOL"));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        SelectCollegeActivity.launchMe(this, data.getParcelableExtra("com.tencent.campusx.extras.EXTRA_SCHOOL"));
                    }
                }
                break;
            case REQUEST_SYSTEM_PERMISSION_SELECT_COLLEGE_LOCATION:
                // The college result is forwarded only on RESULT_OK, but this activity finishes in
                // either case, so a cancelled college pick also closes it.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                }
                finish();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_school:
                // One tap records two custom events, one for registration and one for the meet
                // flow, before opening search.
                StatHelper.trackCustomEvent(this, "REGISTER_SEARCH_SCHOOL", new String[0]);
                StatHelper.trackCustomEvent(this, "MEET_CHOOSE_SEARCH_SCHOOL", new String[0]);
                SelectSchoolActivity.launchMe(this, REQUEST_SYSTEM_PERMISSION_LOCATION, showUnlimitedChoice);
                break;
        }
    }

    @Override
    protected void onClickErrorPage() {
        super.onClickErrorPage();
        // Opens search with code 1000 so its result comes back through onActivityResult; this call
        // does not pass showUnlimitedChoice.
        SelectSchoolActivity.launchMe(this, REQUEST_SYSTEM_PERMISSION_LOCATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Begins the stay-time measurement that onDestroy ends with the same event name.
        StatHelper.trackBeginEvent(this, "REGISTER_SELECT_SCHOOL_STAY_TIME", new String[0]);
        needCallback = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), EXTRA_DATA_NEED_CALLBACK);
        autoGotoSelectCollege = SafeExtras.safeGetBooleanExtra(getIntent(), EXTRA_DATA_DO_NOT_NEED_AUTO_GOTO_SELELCT_COLLEGE, true);
        showUnlimitedChoice = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), EXTRA_DATA_NEED_SHOW_UN_LIMIT_CHOICE);
        // Attached here and detached in onDestroy; the presenter reports through showProgress,
        // showSchools and showError.
        presenter = new LocationPresenterImpl(this);
        presenter.attachView(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_nearby_schools);
        searchView = (TextView) findViewById(R.id.tv_search_school);
        searchView.setOnClickListener(this);
        // The subclass adds a click listener to each row as it is bound, and the listener indexes
        // schoolAdapter with the position captured at bind time.
        schoolAdapter = new SchoolAdapter(this, R.layout.item_selelct_school, new ArrayList<UserSchool>(),
                R.id.tv_school_name, R.id.tv_distance_label) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                BaseListAdapter.TextHolder textHolder = (BaseListAdapter.TextHolder) holder;
                textHolder.itemView.setOnClickListener(new SchoolItemClickListener(position));
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(schoolAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        StatHelper.trackEndEvent(this, "REGISTER_SELECT_SCHOOL_STAY_TIME", new String[0]);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Locating stops in onStop and restarts in onStart, so each return to the foreground
        // triggers a fresh lookup.
        presenter.stopLocating();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only code 1000 is handled; other codes pass through to the superclass only.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_SYSTEM_PERMISSION_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.startLocating();
                } else {
                    // If the request is denied or cancelled, the search entry is shown so the user
                    // can still pick a school by hand.
                    searchView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Failures in the permission check or in startLocating are logged rather than crashing
        // onStart.
        try {
            if (ensureToolbar()) {
                presenter.startLocating();
            }
        } catch (Exception e) {
            LogUtils.logException("NearbySchoolActivity", e);
        }
    }

    @Override
    public void showError(String errorStr) {
        // Stores the message and switches to the layout from getErrorResourceId; a tap there goes
        // to onClickErrorPage.
        super.setError(errorStr);
        showErrorPage();
    }

    @Override
    public void showProgress() {
        showProgress(true);
        // Search stays hidden while locating and is shown again by showSchools.
        searchView.setVisibility(View.GONE);
    }

    @Override
    public void showSchools(List<UserSchool> schoolList) {
        showProgress(false);
        searchView.setVisibility(View.VISIBLE);
        // The adapter is always cleared, so a null or empty result leaves an empty list with
        // search visible.
        schoolAdapter.clear();
        if (!CollectionUtils.isEmpty(schoolList)) {
            if (showUnlimitedChoice) {
                // Inserts into the list passed in by the presenter; for example three nearby
                // schools become four rows with 不限 (id 0) at position 0.
                schoolList.add(0, new UserSchool(0, "不限"));
            }
            schoolAdapter.addAll(schoolList);
        }
        schoolAdapter.notifyDataSetChanged();
    }

    /**
     * Each row's listener holds its bound position and sends schoolAdapter.get(position) down the
     * same three routes that onActivityResult uses for a searched school.
     */
    private class SchoolItemClickListener implements View.OnClickListener {
        private final int position;

        public SchoolItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Uses the application context, so the event does not hold a reference to the
            // activity.
            StatHelper.trackCustomEvent(getApplicationContext(), "REGISTER_NEARBY_SCHOOL", new String[0]);
            if (needCallback) {
                if (autoGotoSelectCollege) {
                    Intent intent = new Intent(NearbySchoolActivity.this, SelectCollegeActivity.class);
                    intent.putExtra("com.tencent.campusx.extras.EXTRA_SCHOOL", (Parcelable) schoolAdapter.get(position));
                    intent.putExtra(EXTRA_DATA_NEED_CALLBACK, true);
                    startActivityForResult(intent, REQUEST_SYSTEM_PERMISSION_SELECT_COLLEGE_LOCATION);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("com.tencent.campusx.extras.EXTRA_SCHOOL", (Parcelable) schoolAdapter.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                SelectCollegeActivity.launchMe(NearbySchoolActivity.this, (Parcelable) schoolAdapter.get(position));
            }
        }
    }
}
