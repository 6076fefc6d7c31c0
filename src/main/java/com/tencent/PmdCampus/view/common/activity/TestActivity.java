/*
 * Debug screen that wires two edit fields and a button to listeners that only write log lines on
 * clicks and focus changes. onCreate sets the content layout on a white background and then calls
 * setupView, which looks up the three views and attaches a new listener instance for each event.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.AsyncActivity;

public class TestActivity extends AsyncActivity {
    private EditText mEtContent;
    private EditText mEtContent1;
    private Button mBt;

    /**
     * No new-task flag is added to the intent, so callers should pass an Activity context.
     */
    public static void lanuchTestActivity(Context context) {
        context.startActivity(new Intent(context, TestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubContentView(R.layout.activity_test, R.color.white);
        setupView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setupView() {
        super.setupView();
        mEtContent = (EditText) findViewById(R.id.campus_test_et);
        mEtContent1 = (EditText) findViewById(R.id.campus_test_et_1);
        mBt = (Button) findViewById(R.id.campus_test_bt);
        // The first field gets both a focus listener and a click listener, so tapping it can log
        // both events; the second field logs only focus changes.
        mEtContent.setOnFocusChangeListener(new EtFocusListener());
        mEtContent.setOnClickListener(new EtClickListener());
        mEtContent1.setOnFocusChangeListener(new SecondEtFocusListener());
        mBt.setOnClickListener(new ButtonClickListener());
    }
}
