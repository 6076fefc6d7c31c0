/*
 * Edits message notification preferences with three switches, where a master new-message switch
 * gates the sound and vibration switches. initSwitchState copies the NotifyPrefs values into the
 * switches on creation. onClick writes each toggle straight back to NotifyPrefs, so there is no
 * separate save step.
 */
package com.tencent.PmdCampus.view;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.NotifyPrefs;
import com.tencent.PmdCampus.comm.view.BaseActivity;

public class MsgSettingActivity extends BaseActivity implements View.OnClickListener {

    private SwitchCompat newMessageSwitch;
    private SwitchCompat voiceSwitch;
    private TextView voiceText;
    private SwitchCompat shakeSwitch;
    private TextView shakeText;

    private void initViews() {
        newMessageSwitch = (SwitchCompat) findViewById(R.id.switch_message_new);
        voiceSwitch = (SwitchCompat) findViewById(R.id.switch_message_voice);
        voiceText = (TextView) findViewById(R.id.tv_msg_setting_voice);
        shakeSwitch = (SwitchCompat) findViewById(R.id.switch_message_shake);
        shakeText = (TextView) findViewById(R.id.tv_msg_setting_shake);
        newMessageSwitch.setOnClickListener(this);
        voiceSwitch.setOnClickListener(this);
        shakeSwitch.setOnClickListener(this);
    }

    /**
     * With notifications off, the sound and vibrate switches show unchecked, are made unclickable
     * and get h3 text, whatever their stored values are. With notifications on, they show the
     * stored values with h1 text.
     */
    private void initSwitchState() {
        newMessageSwitch.setChecked(NotifyPrefs.isNotify(this));
        if (NotifyPrefs.isNotify(this) == false) {
            voiceSwitch.setChecked(false);
            voiceSwitch.setClickable(false);
            voiceText.setTextColor(getResources().getColor(R.color.h3));
            shakeSwitch.setChecked(false);
            shakeSwitch.setClickable(false);
            shakeText.setTextColor(getResources().getColor(R.color.h3));
        } else {
            voiceSwitch.setChecked(NotifyPrefs.isSoundNotify(this));
            voiceText.setTextColor(getResources().getColor(R.color.h1));
            shakeSwitch.setChecked(NotifyPrefs.isVibrate(this));
            shakeText.setTextColor(getResources().getColor(R.color.h1));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_setting);
        initViews();
        initSwitchState();
    }

    @Override
    public void onClick(View v) {
        // For a CompoundButton the click listener runs after the toggle, so isChecked already
        // holds the new state.
        switch (v.getId()) {
            case R.id.switch_message_new:
                NotifyPrefs.setNotify(this, newMessageSwitch.isChecked());
                // Turning the master switch off also forces sound and vibrate off in prefs.
                // Turning it back on sets both to true rather than restoring their earlier values.
                if (NotifyPrefs.isNotify(this) == false) {
                    voiceSwitch.setChecked(false);
                    voiceSwitch.setClickable(false);
                    NotifyPrefs.setSoundNotify(this, false);
                    voiceText.setTextColor(getResources().getColor(R.color.h3));
                    shakeSwitch.setChecked(false);
                    shakeSwitch.setClickable(false);
                    NotifyPrefs.setVibrate(this, false);
                    shakeText.setTextColor(getResources().getColor(R.color.h3));
                } else {
                    voiceSwitch.setChecked(true);
                    voiceSwitch.setClickable(true);
                    NotifyPrefs.setSoundNotify(this, true);
                    voiceText.setTextColor(getResources().getColor(R.color.h1));
                    shakeSwitch.setChecked(true);
                    shakeSwitch.setClickable(true);
                    NotifyPrefs.setVibrate(this, true);
                    shakeText.setTextColor(getResources().getColor(R.color.h1));
                }
                break;
            case R.id.switch_message_voice:
                NotifyPrefs.setSoundNotify(this, voiceSwitch.isChecked());
                break;
            case R.id.switch_message_shake:
                NotifyPrefs.setVibrate(this, shakeSwitch.isChecked());
                break;
        }
    }
}
