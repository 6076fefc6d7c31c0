/*
 * Shows the app name and installed version and checks a server for newer versions, once on
 * creation and again whenever the upgrade row is tapped. checkForUpdate fetches on an IO thread
 * and handles the reply on the main thread, where hasUpdate compares version codes. A newer
 * version reveals the upgrade tag and, on checks after the first, opens an upgrade dialog whose
 * confirm button views the download URL. The updateNotified flag shared by these methods keeps the
 * check made on creation quiet, and packageInfo is cached between showVersionInfo and hasUpdate.
 */
package com.tencent.PmdCampus.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.AppServiceService;
import com.tencent.PmdCampus.comm.pref_v2.NewVersionPref;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.UpgradeDialog.UpgradeDialogBuilder;
import com.tencent.PmdCampus.comm.widget.UpgradeDialog.UpgradeDialogListener;
import com.tencent.PmdCampus.model.NewVersionResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AboutActivity extends BaseActivity implements View.OnClickListener{

    private NewVersionPref newVersionPref;
    private TextView versionText;
    private RelativeLayout upgradeRow;
    private ImageView upgradeTag;
    private NewVersionResponse latestResponse;
    /**
     * False until the first reply is handled; while it is false, neither the already-latest toast
     * in hasUpdate nor the upgrade dialog is shown.
     */
    private boolean updateNotified;
    private PackageInfo packageInfo;

    private void showUpgradeDialog(NewVersionResponse response) {
        new UpgradeDialogBuilder()
                .setTitle(response.getTitle())
                .setInfo(response.getInfo())
                .setForce(response.isForce())
                .setListener(new UpgradeDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Reads latestResponse rather than the dialog's argument; checkForUpdate
                        // sets it just before opening the dialog, so both are the same object.
                        Uri uri = Uri.parse(latestResponse.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "dialog");
    }

    private void initViews() {
        versionText = (TextView) findViewById(R.id.tv_version);
        upgradeRow = (RelativeLayout) findViewById(R.id.rl_version_upgrade);
        upgradeRow.setOnClickListener(this);
        upgradeTag = (ImageView) findViewById(R.id.img_upgrade_tag);
        findViewById(R.id.rl_remark).setOnClickListener(this);

        // Shows the stored new-version flag before any network reply arrives; checkForUpdate can
        // only turn the tag on, never hide it.
        upgradeTag.setVisibility(newVersionPref.hasNewVersion() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true only when the installed versionCode is below the server version, e.g. 120
     * against 121. At 121 against 121 it returns false and sets updateNotified, showing the toast
     * only if a check already ran. Any exception, such as a failed package lookup, leaves the
     * result false.
     */
    private boolean hasUpdate(NewVersionResponse response) {
        boolean hasUpdate = false;
        try {
            if (packageInfo == null) {
                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            }
            if(packageInfo.versionCode >= response.getVersion().intValue()){
                if(updateNotified){
                    showToast("已经是最新版本");
                }
                updateNotified = true;
            }else{
                hasUpdate =  true;
            }
        }catch (Exception e){

        }
        return hasUpdate;
    }

    private void showVersionInfo() {
        try {
            // Also fills the packageInfo cache that hasUpdate reuses.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionText.setText(getResources().getString(R.string.app_name) + "  v" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void checkForUpdate() {
        CampusApplication.getInstance().getService(AppServiceService.class)
                .getNewVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewVersionResponse>() {
                    @Override
                    public void call(NewVersionResponse newVersionResponse) {
                        // Replies can arrive after the activity is gone, so the UI is only touched
                        // while it is not destroyed.
                        if (!isDestroyed()) {
                            dismissProgressDialog();
                            // A null reply is read as no update, and the toast appears even on the
                            // check made from onCreate.
                            if (newVersionResponse != null) {
                                if(hasUpdate(newVersionResponse)) {
                                    latestResponse = newVersionResponse;
                                    upgradeTag.setVisibility(View.VISIBLE);
                                    // The check from onCreate only shows the tag; once
                                    // updateNotified is true, later taps open the dialog.
                                    if(updateNotified) {
                                        showUpgradeDialog(newVersionResponse);
                                    }
                                    updateNotified = true;
                                }
                            } else {
                                showToast("已经是最新版本");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On errors the progress dialog is dismissed and nothing else is shown.
                        if (!isDestroyed()) {
                            dismissProgressDialog();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about_agreement:
                startActivity(new Intent(this, LicenseDetailActivity.class));
                break;
            case R.id.rl_remark:
                //先尝试用市场评分，不行再用应用宝评
                try{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                }catch(ActivityNotFoundException e){
                    WebActivity.launchMe(this, new WebActivity.WebParam("http://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName()));
                }
                break;
            case  R.id.rl_version_upgrade:
                // Whichever subscriber callback runs dismisses this progress dialog.
                showProgressDialog();
                checkForUpdate();
                break;
            case R.id.tv_about_privacy:
                WebActivity.launchMe(this, new WebActivity.WebParam("http://www.app.example/privacy.htm"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Loaded before initViews, which reads it to set the tag's visibility.
        newVersionPref = CampusApplication.getInstance().getServiceLocator().getService(NewVersionPref.class);
        initViews();
        showVersionInfo();
        checkForUpdate();
    }
}
