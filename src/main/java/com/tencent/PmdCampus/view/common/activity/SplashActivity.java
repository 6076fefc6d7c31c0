/*
 * Launch screen that normalises the stored build environment, then routes the user to the next
 * screen after a short delay. onCreate checks the saved environment and wipes message,
 * conversation, friend and session data when it differs from the fixed value. Each onResume reads
 * the first-splash flag and calls initData, which schedules JumpToNextTask 500 ms later.
 * jumpToNextPage picks the first matching target: a deep link with two path segments opens order
 * details, a chat extra opens chat, a logged-in session opens the index, and otherwise the
 * introduction or login screen opens.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.PmdCampus.IGameApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.PmdCampus.module.message.cache.ConversationManager;
import com.tencent.PmdCampus.module.message.cache.MessageManager;
import com.tencent.PmdCampus.module.message.pref.MessagePrefs;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.friend.store.FriendStore;
import com.tencent.PmdCampus.view.IGameBaseActivity;
import com.tencent.PmdCampus.view.message.activity.ChatActivity;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;
import com.tencent.igame.base.module.storage.pref.BasePref;
import com.tencent.igame.tools.log.Logger;

import java.util.List;
import java.util.Timer;

public class SplashActivity extends IGameBaseActivity {
    public static String JUMP_ACTIVITY_NAME_KEY = "JUMP_ACTIVITY_NAME_KEY";
    public static String JUMP_ACTIVITY_NAME_CHAT = "JUMP_ACTIVITY_NAME_CHAT";

    private boolean isFristSplash = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.igame_pre_splash_activity);
        StatUtils.initAnalytics(this);
        checkAndSetAppEnv();
        setupView();
    }

    /**
     * An empty stored value is first replaced by the fixed environment, so a fresh install stores
     * it without clearing anything; any other differing value triggers a full wipe.
     */
    private void checkAndSetAppEnv() {
        String appBuildEnv = AppPrefs.getCurrentAppEnv(this);
        if (TextUtils.isEmpty(appBuildEnv)) {
            AppPrefs.setCurrentAppEnv(this, "channelMarketmyapp");
            appBuildEnv = "channelMarketmyapp";
        }
        Logger.e("SplashActivity", "checkAndSetAppEnv,previous current is " + appBuildEnv + " and now is channelMarketmyapp");
        if (!TextUtils.equals(appBuildEnv, "channelMarketmyapp")) {
            AppPrefs.setCurrentAppEnv(this, "channelMarketmyapp");
            cleaerAllEvnRelationData();
        }
    }

    /**
     * The message heartbeat is cancelled before the conversation, message, friend, preference and
     * session stores are emptied; both managers are released before and after clearing, so the
     * clear runs on an instance obtained right then.
     */
    private void cleaerAllEvnRelationData() {
        MessageHelper.cancelHeartBeat(this);
        Logger.e("SplashActivity", "clear env info");
        ConversationManager.clearInstance();
        ConversationManager.getInstance(this).clearAll();
        ConversationManager.clearInstance();
        MessageManager.clearInstance();
        MessageManager.getInstance(this).clearMessages();
        MessageManager.clearInstance();
        FriendStore.getInstance(this).clearAll();
        FriendStore.release();
        MessagePrefs.clear(this);
        UserSession.getInstance(this).clear(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume; after the first jump has stored false, it reads false.
        isFristSplash = BasePref.getIsFirstSplash(this);
        Logger.e("SplashActivity", " app init time interval is [" + (System.currentTimeMillis() - IGameApplication.getStartTime()) + "]");
        initData();
    }

    @Override
    protected void setupView() {
        super.setupView();
    }

    @Override
    protected void initData() {
        super.initData();

        // timer and updateInfo are fields of the base activity; the 500 ms delay keeps the splash
        // visible before jumpToNextPage runs on the timer's thread.
        timer = new Timer();
        timer.schedule(new JumpToNextTask(this), 500);
        // Update info is requested only when the base activity holds none yet.
        if (updateInfo == null) {
            getUpdateInfo();
        }
    }

    @Override
    protected void jumpToNextPage() {
        // The first-splash flag is saved as false before routing, and the timer is cancelled and
        // cleared so nothing else stays scheduled on it.
        BasePref.setIsFirstSplash(this, false);
        if (timer != null) {
            timer.cancel();
        }

        timer = null;

        // A launch URI with the path /order/42 has the segments [order, 42]: order is passed as
        // the jump target and 42 parsed as the id; a non-numeric id is swallowed and normal
        // routing continues.
        Uri urlData = getIntent().getData();
        if (urlData != null) {
            List<String> pathSegments = urlData.getPathSegments();
            if (pathSegments.size() >= 2) {
                String jumpTo = pathSegments.get(0);
                try {
                    long tid = Long.parseLong(pathSegments.get(1));
                    OrderDetailActivity.launchMe(SplashActivity.this, jumpTo, tid);
                    finish();
                    return;
                } catch (NumberFormatException e) {
                }
            }
        }

        // Extras are read inside a try, so a malformed intent leaves jumpToWhere empty and falls
        // through to the session checks; the notify flag only adds an analytics event.
        String jumpToWhere = "";
        try {
            jumpToWhere = getIntent().getStringExtra(JUMP_ACTIVITY_NAME_KEY);
            if (getIntent().getBooleanExtra("coming_from_notify", false)) {
                StatUtils.trackEvent(this, "campus_user_click_notify");
            }
        } catch (Exception e) {
        }

        // The chat route copies all extras, then blanks the key on this activity's own intent so a
        // later resume does not reopen chat; this branch does not finish the splash.
        if (JUMP_ACTIVITY_NAME_CHAT.equals(jumpToWhere)) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtras(getIntent().getExtras());
            getIntent().putExtra(JUMP_ACTIVITY_NAME_KEY, "");
            startActivity(intent);
            return;
        }

        // Logged-in users go straight to the index; otherwise the first-introduce flag chooses
        // between introduction and login, and the splash finishes in every one of these cases.
        if (UserSession.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(SplashActivity.this, IndexActivity.class));
            finish();
            return;
        }

        if (BasePref.getIsFirstIntroduce(this)) {
            startActivity(new Intent(SplashActivity.this, IntroduceActivity.class));
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        }
    }
}
