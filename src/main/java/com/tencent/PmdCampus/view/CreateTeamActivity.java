package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.presenter.TeamPresenter;
import com.tencent.PmdCampus.presenter.TeamPresenterImpl;

/**
 * Creates a team from a name and an introduction, then opens its homepage.
 */
public class CreateTeamActivity extends BaseActivity implements TeamPresenter.TeamView {
    private TeamPresenter presenter;
    private EditText nameEdit;
    private EditText introEdit;

    public static void launchMe(Context context) {
        context.startActivity(new Intent(context, CreateTeamActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        nameEdit = (EditText) findViewById(R.id.et_team_name);
        introEdit = (EditText) findViewById(R.id.et_team_intro);
        presenter = new TeamPresenterImpl(this);
        presenter.attachView(this);
        findViewById(R.id.bt_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    Team team = new Team();
                    team.setName(name);
                    team.setIntroduction(introEdit.getText().toString().trim());
                    team.setType(Team.TYPE_TEAM);
                    team.setSchool(CampusApplication.getInstance().getCurrentUser().getSchool());
                    showProgressDialog();
                    presenter.postTeam(team);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onPostTeam(Team team) {
        dismissProgressDialog();
        if (team == null) {
            showToast(R.string.campus_failed);
        } else {
            TeamHomepageActivity.launchMe(this, team.getTeamid());
            finish();
        }
    }

    @Override
    public void onUpLoadHeader(String string) {
    }
}
