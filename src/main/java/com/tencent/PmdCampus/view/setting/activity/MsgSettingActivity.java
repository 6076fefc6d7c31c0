/*
 * Shows three message-alert switches, for notifications, sound and vibration. Each one is loaded
 * from SystemPrefs when the screen opens and written back as soon as its row is tapped. The check
 * boxes only mirror state: taps go to the surrounding rows, and onClick flips the box and then
 * stores its new value, so the view and the stored preference stay in step.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.pref.SystemPrefs;
import com.tencent.PmdCampus.view.AsyncActivity;

public class MsgSettingActivity extends AsyncActivity implements View.OnClickListener {
    // views
    private RelativeLayout notifyRow;

    private CheckBox notifyCheckBox;

    private RelativeLayout soundRow;

    private CheckBox soundCheckBox;

    private RelativeLayout vibrateRow;

    private CheckBox vibrateCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setVisibility(View.GONE);
        setSubContentView(R.layout.igame_setting_msg_activity);
        setupView();
        setupFakeActionbar();
        initData();
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle("消息提醒");
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        notifyRow = (RelativeLayout) findViewById(R.id.campus_setting_msg_activity_rl_notify);
        notifyCheckBox = (CheckBox) findViewById(R.id.campus_setting_msg_activity_cb_notify);
        soundRow = (RelativeLayout) findViewById(R.id.campus_setting_msg_activity_rl_sound_notify);
        soundCheckBox = (CheckBox) findViewById(R.id.campus_setting_msg_activity_cb_sound_notify);
        vibrateRow = (RelativeLayout) findViewById(R.id.campus_setting_msg_activity_rl_virbate_notify);
        vibrateCheckBox = (CheckBox) findViewById(R.id.campus_setting_msg_activity_cb_virbate_notify);

        notifyRow.setOnClickListener(this);
        soundRow.setOnClickListener(this);
        vibrateRow.setOnClickListener(this);
        // Making the boxes unclickable sends every tap to the row listener; otherwise a tap on a
        // box itself would change it without saving.
        notifyCheckBox.setClickable(false);
        soundCheckBox.setClickable(false);
        vibrateCheckBox.setClickable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.setting_push);
        // The boxes start from the stored values, and nothing is written until a row is tapped.
        notifyCheckBox.setChecked(SystemPrefs.getNotify(this));
        soundCheckBox.setChecked(SystemPrefs.getSoundNotify(this));
        vibrateCheckBox.setChecked(SystemPrefs.getVibrate(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.campus_setting_msg_activity_rl_notify: {
                // The box is flipped first and isChecked() is saved afterwards, so the stored
                // value is the new state; this row logs no stat event.
                notifyCheckBox.setChecked(!notifyCheckBox.isChecked());
                SystemPrefs.setNotify(this, notifyCheckBox.isChecked());
                break;
            }
            case R.id.campus_setting_msg_activity_rl_sound_notify: {
                soundCheckBox.setChecked(!soundCheckBox.isChecked());
                // The sound and vibrate rows log an open or close event matching the new state,
                // then save it.
                if (soundCheckBox.isChecked()){
                    StatUtils.trackEvent(this,"campus_setting_open_order_sound_push");
                } else {
                    StatUtils.trackEvent(this,"campus_setting_close_order_sound_push");
                }
                SystemPrefs.setSoundNotify(this, soundCheckBox.isChecked());
                break;
            }
            case R.id.campus_setting_msg_activity_rl_virbate_notify: {
                vibrateCheckBox.setChecked(!vibrateCheckBox.isChecked());
                if (vibrateCheckBox.isChecked()){
                    StatUtils.trackEvent(this,"campus_setting_open_order_verbo_push");
                } else {
                    StatUtils.trackEvent(this,"campus_setting_close_order_verbo_push");
                }
                SystemPrefs.setVibrate(this, vibrateCheckBox.isChecked());
                break;
            }
        }

    }
}
