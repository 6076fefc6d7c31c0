/*
 * Shows an announcement passed in the intent under INTENT_DATA_TEXT, then clears the user's
 * notifications. onCreate runs setupView, which lays out the page, titles the action bar and fills
 * the text view, before initData calls UserSession.clearNotifications. A null or empty text shows
 * a toast and finishes instead.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.igame.widget.face.FaceTools;

public class AnnouncementActivity extends AsyncActivity {

    public static final String INTENT_DATA_TEXT = "announcement_from_feeds";

    /**
     * Six tab characters are set before the body, so the first line of the announcement appears
     * indented.
     */
    private final static String INDENT = "\t\t\t\t\t\t";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
        initData();
    }

    @Override
    protected void setupView() {
        super.setupView();
        setSubContentView(R.layout.pmd_campus_announcement_activity);
        setupFakeActionbar();
        TextView textView = (TextView)findViewById(R.id.campus_announcement);
        String text = getIntent().getStringExtra(INTENT_DATA_TEXT);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(INDENT);
            textView.append(FaceTools.getInstace(this).getExpressionString(this, text, 18));
        } else {
            showToast(getString(R.string.announcement_activity_no_data));
            // finish only schedules closing, so onCreate still goes on to initData and
            // notifications are cleared even with no text.
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        UserSession.clearNotifications(this, this);
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle(getString(R.string.announcement_activity_title));
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

}
