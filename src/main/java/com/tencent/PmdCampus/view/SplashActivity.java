package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.UpgradeDialog;
import com.tencent.PmdCampus.model.NewVersionResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.SplashPresenter;
import com.tencent.PmdCampus.presenter.SplashPresenterImpl;

/**
 * Start screen. SplashPresenterImpl refreshes the stored user and routes to login, the main screen
 * or the upgrade prompt; a finished login comes back here and is routed again.
 */
public class SplashActivity extends BaseActivity implements StartupView {

    private static final int REQUEST_LOGIN = 1;

    private SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        hideToolBar();
        presenter = new SplashPresenterImpl(this);
        presenter.attachView(this);
        presenter.startStats();
        presenter.queryUserInfo();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.queryUserInfo();
            } else {
                finish();
            }
        }
    }

    @Override
    public void initSimpleUser(User user) {
        CampusApplication.getInstance().setUser(user);
    }

    @Override
    public void navToLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
    }

    @Override
    public void gotoIndex(int which) {
        startActivity(new Intent(this, IndexActivity.class));
        finish();
    }

    @Override
    public void showUpgradeDialog(final NewVersionResponse newDetail) {
        new UpgradeDialog.Builder()
                .setTitleStr(newDetail.getTitle())
                .setContentInfo(newDetail.getInfo())
                .setFroce(newDetail.isForce())
                .setOnBtnClickListener(new UpgradeDialog.OnBtnClickListener() {
                    @Override
                    public void onCancelClick() {
                        gotoIndex(0);
                    }

                    @Override
                    public void onConfirmClick() {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newDetail.getUrl())));
                        finish();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "dialog");
    }
}
