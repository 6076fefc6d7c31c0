/*
 * Lets the user write a join request for a team and send it through a JoinTeamPresenter.
 * startForResult checks the login state and, for team types 100 and 200, checks that the school
 * matches before it launches with the team id and name as extras. onCreate reads those values from
 * the saved state or from the intent, and onSaveInstanceState writes them back under the same
 * keys. Each text change invalidates the options menu, so onPrepareOptionsMenu enables send only
 * while the field is non-empty. Sending shows a progress dialog, and showJoinTeamResult dismisses
 * it and finishes with RESULT_OK when the result is 0.
 */
package com.tencent.PmdCampus.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.presenter.JoinTeamPresenter;
import com.tencent.PmdCampus.presenter.JoinTeamPresenterImpl;

public class JoinTeamActivity extends BaseActivity implements TextWatcher, JoinTeamPresenter.JoinTeamView {

    private String teamId;
    private String teamName;

    private EditText etRequest;

    private JoinTeamPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_team);
        // After recreation the values come from the bundle that onSaveInstanceState filled; on a
        // first start they come from the launching intent.
        if (savedInstanceState != null) {
            teamId = SafeExtras.safeGetString(savedInstanceState, "com.tencent.campusx.extras.EXTRA_TEAM_ID");
            teamName = SafeExtras.safeGetString(savedInstanceState, "com.tencent.campusx.extras.EXTRA_TEAM_NAME");
        } else {
            teamId = SafeExtras.safeGetStringExtra(getIntent(), "com.tencent.campusx.extras.EXTRA_TEAM_ID");
            teamName = SafeExtras.safeGetStringExtra(getIntent(), "com.tencent.campusx.extras.EXTRA_TEAM_NAME");
        }

        initRequestField();
        addRequestWatcher();
        // The presenter gets the TeamService from the application and must be attached before the
        // send item can call joinTeam.
        presenter = new JoinTeamPresenterImpl(CampusApplication.getInstance().getService(TeamService.class));
        presenter.attachView(this);
    }

    private void addRequestWatcher() {
        etRequest.addTextChangedListener(this);
    }

    /**
     * Prefills the request with a default message that names the current user, and sets a hint
     * that includes the team name.
     */
    private void initRequestField() {
        etRequest = (EditText) findViewById(R.id.et_request);
        String defaultRequest = defaultRequestText();
        etRequest.setText(defaultRequest);
        etRequest.setHint(getString(R.string.join_team_activity_request_hint, teamName));
        // Puts the cursor after the prefilled text so the user continues typing at the end.
        etRequest.setSelection(etRequest.length());
    }

    private String defaultRequestText() {
        return getString(R.string.join_team_activity_request,
                CampusApplication.getInstance().getCurrentUser().getName());
    }

    /**
     * Entry point for other screens: it returns without launching anything when checkLogin fails
     * or when the school check rejects the user, and the caller gets a result only if the activity
     * is started.
     */
    public static void startForResult(BaseActivity activity, Team detail, int requestCode) {
        if (!AuthGuard.checkLogin(activity)) {
            return;
        }
        int teamType = detail.getType();
        // The school check runs only for types 100 and 200, and only when both the team school and
        // the user school are known; otherwise the launch goes ahead.
        if ((teamType == 100 || teamType == 200) && detail.getSchool() != null && CampusApplication.getInstance().getCurrentUser().getSchool() != null) {
            UserSchool teamSchool = detail.getSchool();
            UserSchool mySchool = CampusApplication.getInstance().getCurrentUser().getSchool();
            // A team school id of 0 is not restricted. For example, team school 12 and user school
            // 34 show the toast and stop, while team school 0 lets any user continue.
            if (teamSchool.getId() != 0 && teamSchool.getId() != mySchool.getId()) {
                activity.showToast(
                        "该社团仅限本校同学加入哦，你可以“关注”跟踪新动态");
                return;
            }
        }
        Intent intent = new Intent(activity, JoinTeamActivity.class);
        intent.putExtra("com.tencent.campusx.extras.EXTRA_TEAM_ID", detail.getTeamid());
        intent.putExtra("com.tencent.campusx.extras.EXTRA_TEAM_NAME", detail.getName());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_add_buddy, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_send: {
                // Sends the trimmed request text and then shows the progress dialog, which
                // showJoinTeamResult later dismisses.
                presenter.joinTeam(teamId, etRequest.getText().toString().trim());
                showProgressDialog();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("com.tencent.campusx.extras.EXTRA_TEAM_ID", teamId);
        outState.putString("com.tencent.campusx.extras.EXTRA_TEAM_NAME", teamName);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Invalidating the menu makes the system call onPrepareOptionsMenu again, so the enabled
        // state of the send item follows each edit.
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The send item is enabled only when the field has at least one character, checked on the
        // untrimmed text.
        menu.findItem(R.id.menu_send).setEnabled(etRequest.getText() != null && etRequest.getText()
                .length() != 0);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showJoinTeamResult(int result, String errMsg) {
        dismissProgressDialog();
        // Any message from the presenter is shown, whether or not the join succeeded.
        if (errMsg != null) {
            showToast(errMsg);
        }
        // Only result 0 closes the screen with RESULT_OK; any other result keeps the request open
        // so the user can edit it and send again.
        if (result == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
