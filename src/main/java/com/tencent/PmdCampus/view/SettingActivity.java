/*
 * Shows the settings screen. Two switches mirror flags held in BarragePref, and a click handler
 * sends each row to its action. Those actions are a logout confirmation, profile editing, the
 * message and shield screens, a cache-clean dialog, a feedback chat and About. A badge tracks
 * NewVersionPref: onResume shows it while a new version exists and About has not been clicked.
 * Clicking About records that click, so the badge hides on the next onResume.
 */
package com.tencent.PmdCampus.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.BarragePref;
import com.tencent.PmdCampus.comm.pref_v2.NewVersionPref;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.UserUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.dialog.CleanCacheDialog;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;
import com.tencent.TIMConversationType;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed peer id passed to ChatActivity as the feedback conversation partner.
     */
    public static final String XIAO_LAI_UID = "4E64A18A69FFFF9F9536908CFCFB548F";

    private NewVersionPref versionPref;

    private TextView badgeText;

    /**
     * Each switch is set from its stored pref before its listener is attached, so the initial
     * setChecked does not write the value back.
     */
    private void initSwitches() {
        SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.sc_auto_play_barrage);
        switchCompat.setChecked(BarragePref.isAutoPlayBarrage(this));
        switchCompat.setOnCheckedChangeListener(this);

        switchCompat = (SwitchCompat) findViewById(R.id.sc_gift_alert);
        switchCompat.setChecked(BarragePref.isGiftReceiveDialogAlert(this));
        switchCompat.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each switch writes its pref as soon as it toggles; there is no save step.
        switch (compoundButton.getId()) {
            case R.id.sc_auto_play_barrage:
                BarragePref.setAutoPlayBarrage(this, isChecked);
                break;
            case R.id.sc_gift_alert:
                BarragePref.setGiftReceiveDialogAlert(this, isChecked);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_out_login_rl:
                // Only the confirm button logs out; cancel just dismisses the dialog.
                ConfirmDialog2.Builder builder = new ConfirmDialog2.Builder();
                builder.setTitleRes(R.string.out_login_dialog_title)
                        .setConfirmRes(R.string.out_login_dialog_comfirm)
                        .setCancelRes(R.string.out_login_dialog_cancel)
                        .setListener(
                                new ConfirmDialog2.ButtonClickListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }

                                    @Override
                                    public void onConfirmClick() {
                                        UserUtils.logout(SettingActivity.this);
                                    }
                                }
                        ).build().show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.setting_edit_personal_info_rl:
                // Needs a current user, since its uid is read directly off getCurrentUser().
                EditPersonalInfoActivity.start(this, CampusApplication.getInstance().getCurrentUser().getUid());
                StatHelper.trackCustomEvent(this, "SETTING_EDIT_PERSONAL_INFO", new String[0]);
                break;
            case R.id.setting_message_warn:
                Intent intent = new Intent(this, MsgSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_shield:
                Intent shieldIntent = new Intent(this, MyShieldListActivity.class);
                startActivity(shieldIntent);
                break;
            case R.id.setting_clean:
                CleanCacheDialog cleanCacheDialog = new CleanCacheDialog(this);
                cleanCacheDialog.show();
                break;
            case R.id.setting_feedback:
                Intent chatIntent = new Intent(this, ChatActivity.class);
                // The conversation type goes as the enum's ordinal int, with the source class name
                // and a feedback hint as extra strings.
                chatIntent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, TIMConversationType.C2C.ordinal());
                chatIntent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, XIAO_LAI_UID);
                chatIntent.putExtra("com.tencent.campusx.extras.EXTRA_FROM_ACTIVITY", getClass().getName());
                chatIntent.putExtra("com.tencent.campusx.extras.EXTRA_FEEDBACK_HINT", getResources().getString(R.string.feedback_xiaolai_hint));
                startActivity(chatIntent);
                break;
            case R.id.setting_about:
                // The click is recorded only while a new version exists; onResume then hides the
                // badge when the user comes back.
                if (versionPref.hasNewVersion()) {
                    versionPref.setAboutClicked(true);
                }
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // versionPref must be set here, before onResume reads it.
        versionPref = CampusApplication.getInstance().getServiceLocator().get(NewVersionPref.class);
        badgeText = (TextView) findViewById(R.id.tv_badge);
        initSwitches();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the badge for a new version until About is clicked, and hides it otherwise.
        if (versionPref.hasNewVersion() && !versionPref.isAboutClicked()) {
            badgeText.setVisibility(View.VISIBLE);
        } else {
            badgeText.setVisibility(View.GONE);
        }
    }
}
