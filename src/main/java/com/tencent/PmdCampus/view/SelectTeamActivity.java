/*
 * Lists the user's teams, lets one be picked, and then either returns it to the caller or forwards
 * a tweet to it. The result of loadMyTeams arrives in onQueryMyTeams, which picks the content,
 * empty or error page; the adapter reports picks through onTeamSelected, which turns on the next
 * menu item. getCallingActivity decides the exit: when started for a result, the team goes back
 * under EXTRA_TEAM, and otherwise ForwardActivity opens with the tweet and the team.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.SelectTeamAdapter;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.presenter.SelectTeamPresenter;
import com.tencent.PmdCampus.presenter.SelectTeamPresenterImpl;
import com.tencent.campus.view.SpacedDividerItemDecoration;

import java.util.List;

public class SelectTeamActivity extends LoadingActivity
        implements View.OnClickListener, SelectTeamAdapter.OnTeamSelectedListener, SelectTeamPresenter.SelectTeamView {
    private RecyclerView teamList;
    private SelectTeamAdapter teamAdapter;

    private SelectTeamPresenter teamPresenter;
    /**
     * Null until the adapter reports a pick; while null the next menu item is disabled.
     */
    private Team selectedTeam;

    private void initViews() {
        teamList = (RecyclerView) findViewById(R.id.rv_list);

        teamList.setLayoutManager(new LinearLayoutManager(this));
        SpacedDividerItemDecoration itemDecoration = new SpacedDividerItemDecoration(this, 1);
        // Converts 15 dp to pixels: with density 2.0 the spacing is 30 px.
        itemDecoration.setSpacing((int) (15 * DeviceUtils.getDensity(this)));

        teamList.addItemDecoration(itemDecoration);

        setEmpty("你还没有加入任何社团，快去选择一个加入吧");
        setEmptyAction("找社团");

        setErrorAction("重新加载");

        setHomeButtonText("取消");
    }

    @Override
    protected int getErrorResourceId() {
        return R.layout.partial_loading_error;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_loading_empty3;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_select_team;
    }

    /**
     * With startActivityForResult the calling activity is set, so next returns the team instead of
     * forwarding.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectTeamActivity.class), requestCode);
    }

    /**
     * Started with plain startActivity, getCallingActivity is null, so next forwards the tweet
     * stored under intent_data_tweet.
     */
    public static void start(Context context, Tweet tweet) {
        Intent intent = new Intent(context, SelectTeamActivity.class);
        intent.putExtra("intent_data_tweet", tweet);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        teamPresenter = new SelectTeamPresenterImpl(CampusApplication.getInstance()
                .getService(TeamService.class));
        teamPresenter.attachView(this);

        teamAdapter = new SelectTeamAdapter(this);
        teamAdapter.setListener(this);
        teamList.setAdapter(teamAdapter);
        teamAdapter.setRecyclerView(teamList);

        // Loads the teams and shows the spinner; onQueryMyTeams hides it.
        teamPresenter.loadMyTeams();
        showProgress(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_next, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem next = menu.findItem(R.id.action_next);
        if (next != null) {
            // onTeamSelected calls invalidateOptionsMenu so this runs again and enables next once
            // a team exists.
            next.setEnabled(selectedTeam != null);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_next:
                handled = true;
            // Chooses the exit by whether the screen was started for a result.
            if (getCallingActivity() == null) {
                handleOptionSelected(R.id.action_next);
            } else {
                handleCallingResult(R.id.action_next);
            }
                break;

            default:
                // Other ids, including toolbar home, go to the base class; the home cases in the
                // two handlers are reached only through onClick.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        LogUtils.logDebug("SelectTeamActivity", "calling activity " + getCallingActivity());
        if (getCallingActivity() == null) {
            handleOptionSelected(v.getId());
        } else {
            handleCallingResult(v.getId());
        }
    }

    private void handleOptionSelected(int itemId) {
        switch (itemId) {
            case android.R.id.home:
                finish();
                break;

            case R.id.action_next:
                // Without a team nothing is forwarded, but the screen still closes.
                if (selectedTeam != null) {
                    Tweet tweet = (Tweet) SafeExtras.safeGetParcelableExtra(getIntent(), "intent_data_tweet");
                    ForwardActivity.start(this, tweet, selectedTeam);
                }
                finish();
                break;
            default:
                break;
        }
    }

    private void handleCallingResult(int itemId) {
        switch (itemId) {
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.action_next:
                Intent data = new Intent();
                // The caller reads the chosen team under this key.
                data.putExtra("com.tencent.campusx.extras.EXTRA_TEAM", selectedTeam);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        teamPresenter.detachView();
    }

    @Override
    public void onTeamSelected(Team team) {
        LogUtils.logDebug("SelectTeamActivity", "onTeamSelected " + team);
        selectedTeam = team;

        // Rebuilds the menu so onPrepareOptionsMenu can enable next.
        invalidateOptionsMenu();
    }

    @Override
    public void onQueryMyTeams(String error, List<SelectTeamPresenter.StateTeam> teams) {
        showProgress(false);
        if (error == null) {
            // An empty list shows the empty page, whose action and tap both open the recommended
            // teams.
            if (teams.isEmpty()) {
                showEmptyPage();
            } else {
                // Clearing first keeps a reload after an error from adding duplicate teams.
                teamAdapter.clear();
                teamAdapter.addAll(teams);
                teamAdapter.notifyDataSetChanged();
                showContentPage();
            }
        } else {
            showToast(error);
            showErrorPage();
        }
    }

    @Override
    protected void onEmptyAction() {
        super.onEmptyAction();
        // Opens the recommended teams without closing this screen.
        RecommendTeamsActivityV2.launchMe(this);
    }

    @Override
    protected void onErrorAction() {
        super.onErrorAction();

        // Retries the load and shows the spinner until onQueryMyTeams answers.
        teamPresenter.loadMyTeams();
        showProgress(true);
    }

    @Override
    protected void onClickEmptyPage() {
        super.onClickEmptyPage();
        RecommendTeamsActivityV2.launchMe(this);
    }

    @Override
    protected void onClickErrorPage() {
        super.onClickErrorPage();
        // Tapping the error page retries the same way as its action button.
        teamPresenter.loadMyTeams();
        showProgress(true);
    }
}
