/*
 * Hosts a RecomendFriendsHolderFragment with a back button and a right-side control that opens
 * MeetChoiceActivity for a result, and a RESULT_OK result is broadcast as a MeetChoiceChangedEvent
 * on the app EventBus. In onCreate the activity also listens on that bus for an
 * ActivityFinishEvent naming this class, and subscribes to AuthStatusManager so that a -400 status
 * shows a dialog once. Both subscriptions share one CompositeSubscription, which onDestroy ends
 * before it releases the video player's shared state. A paused flag follows onPause and onResume
 * for isPauseed.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.ActivityFinishEvent;
import com.tencent.PmdCampus.busevent.MeetChoiceChangedEvent;
import com.tencent.PmdCampus.comm.pref.HintPref;
import com.tencent.PmdCampus.comm.utils.AuthStatusManager;
import com.tencent.PmdCampus.comm.utils.EventStat;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.dialog.HeadAuthNoPassDialogFragment;
import com.tencent.PmdCampus.view.fragment.RecomendFriendsHolderFragment;

import rx.subscriptions.CompositeSubscription;

public class FindRecomendActivity extends BaseActivity {
    private ImageView backButton;
    private LinearLayout rightContainer;

    /**
     * Holds the bus listener and the auth-status subscription so one unsubscribe in onDestroy ends
     * both; in RxJava 1 an unsubscribed composite also unsubscribes anything added to it later.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private void subscribeAuthStatus() {
        // Statuses are produced on an io thread and delivered on the main thread, because showing
        // the dialog uses the fragment manager; errors and completion are ignored, so after either
        // no further status arrives.
        subscriptions.add(
        AuthStatusManager.observeAuthStatus().subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Integer>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer authStatus) {
                        handleAuthStatus(authStatus);
                    }

                    private void handleAuthStatus(Integer status) {
                        // -400: the authentication was rejected
                        if (status == -400) {
                            showHeaderAuthNoPassTips();
                        }
                    }
                }));
    }
    private void openMeetChoice() {
        EventStat.trackEvent(this, "MEET_CLICK_CHOOSE");
        Intent intent = new Intent(this, MeetChoiceActivity.class);
        // The request code is not checked in onActivityResult, so any RESULT_OK result from any
        // request posts the event.
        startActivityForResult(intent, 100);
    }
    public static void lanuchMe(Context then) {
        Intent mIntent = new Intent(then, FindRecomendActivity.class);
        then.startActivity(mIntent);
    }
    /**
     * True between onPause and the next onResume, false otherwise, including before the first
     * onPause.
     */
    private boolean paused;
    public boolean isPauseed() {
        return paused;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("FindRecomendActivity", "onActivityResult() called with: " + "requestCode = [" + requestCode + "], resultCode = [" + resultCode);
        // A cancelled picker posts nothing.
        if(resultCode == RESULT_OK){
            EventBus.getInstance().post(new MeetChoiceChangedEvent());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceStates) {
        super.onCreate(savedInstanceStates);
        setContentView(R.layout.activity_find_recommed);
        RecomendFriendsHolderFragment recomendFriendsHolderFragment = RecomendFriendsHolderFragment
                .newInstance();

        // commitAllowingStateLoss commits even after state has been saved, where commit would
        // throw; the addition may then be missing after a restore.
        getSupportFragmentManager().beginTransaction().add(R.id.container_ll, recomendFriendsHolderFragment)
                .commitAllowingStateLoss();
        backButton = (ImageView) this.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightContainer = (LinearLayout) this.findViewById(R.id.ll_right);
        rightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMeetChoice();
            }
        });
        EventBus.getInstance().register(subscriptions, new EventBus.RxEventListener() {
            @Override public void dealRxEvent(Object event) {
                if (!(event instanceof ActivityFinishEvent)) {
                    return;
                }
                ActivityFinishEvent activityFinishEvent = (ActivityFinishEvent) event;
                // Compares fully qualified class names, so finish events aimed at other activities
                // are ignored.
                if (activityFinishEvent.getActivityName().equals(FindRecomendActivity.class.getName())) {
                    finish();
                }
            }
        });
        subscribeAuthStatus();
    }

    @Override protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops bus events and auth statuses from reaching an
        // activity that is being destroyed.
        subscriptions.unsubscribe();
        super.onDestroy();
        // Reset the video player library's shared state
        fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().releaseMediaPlayer();
        // Clears the manager's static texture view reference so it no longer points at a view from
        // this screen.
        fm.jiecao.jcvideoplayer_lib.JCMediaManager.textureView = null;
    }
    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }
    public void showHeaderAuthNoPassTips() {
        // The stored flag limits the dialog to one showing while it stays set; setting it right
        // after show keeps repeated -400 statuses from stacking dialogs.
        if (!HintPref.isAuthNoPassTipShown(this)) {
            HeadAuthNoPassDialogFragment dialog = HeadAuthNoPassDialogFragment.newInstance();
            dialog.show(getSupportFragmentManager(), "dialog");
            HintPref.setAuthNoPassTipShown(this, true);
        }
    }
}
