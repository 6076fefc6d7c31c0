/*
 * Lets the user pick one reason from a list of rows and submit a report about a resource through
 * ReportService. onCreate reads either a ready ReportsBody or a resource type and id from the
 * launching intent, and closes with a toast if neither is usable. ensureToolbar builds two
 * parallel lists in which row i owns radio button i. Clicking a row checks only its button and
 * enables commit. On commit, the checked index is mapped through the report_type string array to a
 * reason text, which is put on the body and sent on an IO thread; the result is handled on the
 * main thread.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.ReportService;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.ReportsBody;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key for a complete ReportsBody; only the non-deprecated launchMe sets it.
     */
    public static final String EXTRA_REPORTS_BODY = "com.tencent.PmdCampus.extras.EXTRA_REPORTS_BODY";

    public static final String INTENT_DATA_RESOURCETYPE = "intent_data_resourcetype";
    public static final String INTENT_DATA_RESOURCEID = "intent_data_resourceid";
    /**
     * When true, the rows at indices 1 and 2 and their divider lines are shown; otherwise they are
     * hidden.
     */
    public static final String INTENT_DATA_IS_SHOW_NO_STUDENT = "intent_data_is_show_no_student";

    /**
     * Stays null when launched through the deprecated launchMe; onClick then builds a fresh body
     * from resourceType and resourceId.
     */
    private ReportsBody reportsBody;
    private String resourceType;
    private String resourceId;
    private boolean showNoStudent;

    /**
     * Parallel to reportLayouts, and both lists are index-aligned with the report_type string
     * array; reordering one breaks the reason lookup.
     */
    private List<RadioButton> radioButtons;
    private List<RelativeLayout> reportLayouts;
    private Button commitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        reportsBody = (ReportsBody) SafeExtras.safeGetParcelableExtra(getIntent(),EXTRA_REPORTS_BODY);
        resourceType = SafeExtras.safeGetStringExtra(getIntent(),INTENT_DATA_RESOURCETYPE);
        resourceId = SafeExtras.safeGetStringExtra(getIntent(),INTENT_DATA_RESOURCEID);
        showNoStudent = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(),INTENT_DATA_IS_SHOW_NO_STUDENT);

        // A body alone is enough; without one, both type and id are required. For example, a
        // launch with a type but a null id shows the toast and finishes before any view is wired.
        if (reportsBody == null && (resourceType == null || resourceId == null)) {
            showToast("无法举报");
            finish();
            return;
        }

        ensureToolbar();
    }

    private void ensureToolbar() {
        commitButton = (Button)findViewById(R.id.btn_commit);
        reportLayouts = new ArrayList<>();
        // Order matters: report_rl_8 sits at index 0 ahead of rows 1 to 6, and radioButtons
        // follows the same order.
        reportLayouts.add((RelativeLayout)findViewById(R.id.report_rl_8));
        reportLayouts.add((RelativeLayout)findViewById(R.id.report_rl_1));
        reportLayouts.add((RelativeLayout)findViewById(R.id.report_rl_2));
        reportLayouts.add((RelativeLayout)findViewById(R.id.report_rl_3));
        reportLayouts.add((RelativeLayout)findViewById(R.id.report_rl_4));
        reportLayouts.add((RelativeLayout)findViewById(R.id.report_rl_5));
        reportLayouts.add((RelativeLayout)findViewById(R.id.report_rl_6));
        radioButtons = new ArrayList<>();
        radioButtons.add((RadioButton)findViewById(R.id.report_rb_8));
        radioButtons.add((RadioButton)findViewById(R.id.report_rb_1));
        radioButtons.add((RadioButton)findViewById(R.id.report_rb_2));
        radioButtons.add((RadioButton)findViewById(R.id.report_rb_3));
        radioButtons.add((RadioButton)findViewById(R.id.report_rb_4));
        radioButtons.add((RadioButton)findViewById(R.id.report_rb_5));
        radioButtons.add((RadioButton)findViewById(R.id.report_rb_6));
        for (RelativeLayout r : reportLayouts) {
            r.setOnClickListener(itemClickListener);
        }
        commitButton.setOnClickListener(this);
        // Commit stays disabled until a row is clicked, so a reason is normally chosen before
        // submitting.
        commitButton.setEnabled(false);
        // Hidden rows can't be clicked, so their radio buttons stay unchecked and their reasons
        // can't be sent.
        if (showNoStudent) {
            reportLayouts.get(1).setVisibility(View.VISIBLE);
            reportLayouts.get(2).setVisibility(View.VISIBLE);
            findViewById(R.id.line_1).setVisibility(View.VISIBLE);
            findViewById(R.id.line_2).setVisibility(View.VISIBLE);
        } else {
            reportLayouts.get(1).setVisibility(View.GONE);
            reportLayouts.get(2).setVisibility(View.GONE);
            findViewById(R.id.line_1).setVisibility(View.GONE);
            findViewById(R.id.line_2).setVisibility(View.GONE);
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Matches by view id and works as a single-choice group by hand. Clicking the row at
            // index 3 checks button 3 and unchecks the other six.
            for (int i = 0; i < reportLayouts.size(); i++) {
                if (reportLayouts.get(i).getId() == v.getId()) {
                    radioButtons.get(i).setChecked(true);
                } else {
                    radioButtons.get(i).setChecked(false);
                }
                // Once enabled, commit is never disabled again.
                if (!commitButton.isEnabled()) {
                    commitButton.setEnabled(true);
                }
            }
        }
    };

    /**
     * Returns the reason text for the last checked button, or an empty string when none is
     * checked; the loop length comes from the string array.
     */
    private String isActivityShowing() {
        String report_type = "";
        String[] reporttype = getResources().getStringArray(R.array.report_type);
        for (int i = 0; i < reporttype.length; i++) {
            if (radioButtons.get(i).isChecked()) {
                report_type = reporttype[i];
            }
        }
        return report_type;
    }

    private void submitReport(ReportsBody reportsBody){
        // The network call runs on the IO scheduler and callbacks run on the main thread. Success
        // closes the screen; failure only shows a toast, so the user can tap commit again.
        CampusApplication.getInstance().getService(ReportService.class).submitReport(reportsBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<okhttp3.ResponseBody>() {
                    @Override
                    public void call(okhttp3.ResponseBody body) {
                        showToast(R.string.report_success);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast(R.string.report_failure);
                    }
                });
    }

    /**
     * Puts the body and also its type and id in the intent, so the null check in onCreate passes
     * either way.
     */
    public static void launchMe(Context context, ReportsBody reportsbody){
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(EXTRA_REPORTS_BODY,reportsbody);
        intent.putExtra(INTENT_DATA_RESOURCETYPE,reportsbody.getResourcetype());
        intent.putExtra(INTENT_DATA_RESOURCEID,reportsbody.getResourceid());
        context.startActivity(intent);
    }

    @Deprecated
    public static void launchMe( Context context, String resourceType, String resourceId){
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(INTENT_DATA_RESOURCETYPE,resourceType);
        intent.putExtra(INTENT_DATA_RESOURCEID,resourceId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                String repType = isActivityShowing();
                // Both branches set the reason, track the stat event and submit; they differ only
                // in whether the body is new or came from the intent.
                if(reportsBody == null){
                    // This local shadows the field, so the field stays null and a repeat commit
                    // builds another body.
                    ReportsBody reportsBody = new ReportsBody();
                    reportsBody.setResourcetype(resourceType);
                    reportsBody.setResourceid(resourceId);
                    reportsBody.setReportreason(repType);
                    // The event fires only when the reason text equals this exact literal, so it
                    // depends on the wording in report_type.
                    if (TextUtils.equals(repType, "学生身份不属实")) {
                        StatHelper.trackCustomEvent(this, "REPORT_STUDENT_INDENTITY_NOT_REAL_CLICK", new String[0]);
                    }
                    submitReport(reportsBody);
                }else {
                    reportsBody.setReportreason(repType);
                    if (TextUtils.equals(repType, "学生身份不属实")) {
                        StatHelper.trackCustomEvent(this, "REPORT_STUDENT_INDENTITY_NOT_REAL_CLICK", new String[0]);
                    }
                    submitReport(reportsBody);
                }
                break;
        }
    }

}
