/*
 * Shows the about screen: the installed version name, a link to the app's store listing, and an
 * upgrade entry with a "new" badge. onCreate finds the views in setupView before initData and the
 * upgrade check, because both write into those views. The upgrade check answers through
 * onGetUpgradeInfo, which stores the upgrade info read from preferences in the inherited
 * updateInfo field. The upgrade click handler then compares that field with the installed version
 * code.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.update.UpgradeHelper;
import com.tencent.PmdCampus.module.update.model.UpgradeInfo;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.igame.base.module.storage.pref.BasePref;
import com.tencent.igame.tools.utils.SystemUtils;

public class AboutActivity extends AsyncActivity implements View.OnClickListener {

    private TextView versionText;

    /**
     * Kept as a field because onGetUpgradeInfo later finds the badge image inside this layout.
     */
    private LinearLayout  upgradeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setVisibility(View.GONE);
        setSubContentView(R.layout.igame_setting_about_activity);
        setNeedLogin(false);
        setupView();
        setupFakeActionbar();
        initData();
        loadUpgradeInfo();
    }

    @Override
    protected void setupFakeActionbar() {
        // If the layout has no fake action bar, the exception is only printed and the screen opens
        // without that title.
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle("关于");
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        LinearLayout aboutLl = (LinearLayout)findViewById(R.id.setting_about_activity_ll_layout);
        TextView scoreTv = (TextView) findViewById(R.id.setting_about_activity_tv_score);
        upgradeLayout = (LinearLayout) findViewById(R.id.setting_about_activity_tv_upgrade);
        TextView questionTv = (TextView) findViewById(R.id.setting_about_activity_tv_question);
        versionText = (TextView) findViewById(R.id.setting_about_activity_tv_version);

        scoreTv.setOnClickListener(this);
        upgradeLayout.setOnClickListener(this);
        questionTv.setOnClickListener(this);

        aboutLl.setMinimumHeight(SystemUtils.getScreenHeight(this) - SystemUtils.getScreenWidth(this) * 60);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("关于");
        try {
            // Reads this app's own package info with no extra flags. If the lookup fails, the
            // version text keeps its layout default.
            PackageInfo pi = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            versionText.setText("版本号: " + pi.versionName);
        } catch (PackageManager.NameNotFoundException ex) {
            ;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_about_activity_tv_score:
                try {
                    // Opens the store listing for this package through a market: URI. When no
                    // installed app handles that scheme, a toast is shown instead of a crash.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri
                            .parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    showToast(R.string.campus_about_activity_market_not_found);
                }
                break;
            case R.id.setting_about_activity_tv_upgrade:
                // The toast only appears when the stored version code is not higher than the
                // installed one. Otherwise this branch does nothing beyond the getUpdateInfo call.
                getUpdateInfo();
                if (updateInfo.getVersionCode() <= SystemUtils.getAppVersionCode(this))
                    showToast("您的当前版本已是最新版本！");
                break;
            case R.id.setting_about_activity_tv_license:
                // Opens the help detail screen with go_to_style set to 6, which selects what that
                // screen shows.
                Intent intent = new Intent(this, UserHelpDetailActivity.class);
                intent.putExtra("go_to_style", 6);
                startActivity(intent);
                break;
        }
    }

    private void loadUpgradeInfo()
    {
        // This activity is passed both as context and as the callback, so the result returns
        // through onGetUpgradeInfo.
        UpgradeHelper.startLocalUpgrade(this, this);
    }
    @Override
    public void onGetUpgradeInfo(UpgradeInfo mUpgradeInfo) {
        super.onGetUpgradeInfo(mUpgradeInfo);
        // The info is re-read from the stored upgrade preferences rather than taken from the
        // argument. A null result leaves the badge as it was.
        updateInfo = UpgradeInfo.fromJson(BasePref.getUpgradeInfo(this));
        if(null != updateInfo) {
            // Badge rule: it is hidden when the stored version code is at most 20202 or the type
            // is 1, and shown otherwise. For example, version code 20300 with type 0 shows the
            // badge, while 20300 with type 1 hides it.
            if (updateInfo.getVersionCode() <= 20202)
                upgradeLayout.findViewById(R.id.setting_about_activity_tv_upgrade_ivnew).setVisibility(View.GONE);
            else if(updateInfo.getType() == 1 )
                upgradeLayout.findViewById(R.id.setting_about_activity_tv_upgrade_ivnew).setVisibility(View.GONE);
            else
                upgradeLayout.findViewById(R.id.setting_about_activity_tv_upgrade_ivnew).setVisibility(View.VISIBLE);
        }
    }
}
