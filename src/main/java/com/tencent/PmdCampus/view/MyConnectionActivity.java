/*
 * Shows the user's avatar, with one entry to a matching screen and one to job authentication. A
 * tap on the avatar or main area branches on mJobAuth. mJobAuth is reloaded from the server on
 * every resume and cached with the user in preferences. A successful result for request 169 marks
 * it as in progress. The fetch subscription lives from onResume to onPause. An HTTP 404 for the
 * current user sends them into registration and closes this screen.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.RegistUtil;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.MyConnectionPresenter;
import com.tencent.PmdCampus.presenter.MyConnectionPresenterImpl;
import com.tencent.PmdCampus.view.dialog.AuthIngDialogFragment;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyConnectionActivity extends BaseActivity
        implements View.OnClickListener, MyConnectionView {

    // Job authentication states
    private static final int UNAUTHORIZED = 0;
    /**
     * These values are compared with user.getJobauth(). Any other server value matches no case in
     * onClick, so a tap on the avatar or main area then does nothing.
     */
    private static final int AUTHORIZED_ERROR = -400;
    private static final int AUTHORIZING = 100;
    private static final int AUTHORIZED = 400;

    private RoundImageView mImgHeader;//个人头像
    private MyConnectionPresenter mMyConnectionPresenter;
    /**
     * Stays UNAUTHORIZED until the first successful fetch or a result for request 169.
     */
    private int mJobAuth = UNAUTHORIZED;
    private Subscription mUserInfoSubscription;

    private void setupView() {
        findViewById(R.id.connection_main_rl).setOnClickListener(this);
        mImgHeader = (RoundImageView) findViewById(R.id.connection_header_img);
        // The avatar comes from the cached user, not from the one onResume fetches. That fetch
        // only updates preferences, so a changed head image appears only after the activity is
        // recreated.
        User mUser = UserPref.getRemoteUserInfo(this);
        mImgHeader.setImageUrl(mUser.getHead());
        mImgHeader.setOnClickListener(this);

        findViewById(R.id.connection_tv_most_match).setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, so this AUTHORIZING value lasts only until the
        // resume fetch succeeds and overwrites it with the server's value.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 169:
                    mJobAuth = AUTHORIZING;
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connection_main_rl:
            case R.id.connection_header_img:
                // The avatar and the main area share this branch. Unauthorized and failed states
                // lead to the auth tips screen. An in-progress state shows a dialog, and an
                // authorized state only shows a toast.
                switch (mJobAuth) {

                    case UNAUTHORIZED:
                    case AUTHORIZED_ERROR:
                        AuthTipsActivity.launchMe(this);
                        break;
                    case AUTHORIZING:
                        new AuthIngDialogFragment().show(getSupportFragmentManager(), "dialog");
                        break;
                    case AUTHORIZED:
                        showToast("开发哥哥正在疯狂撸码中，敬请期待");
                        break;
                }
                break;
            case R.id.connection_tv_most_match:
                startActivity(MostMatchActivity.getCallingIntent(this));
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection);
        mMyConnectionPresenter = new MyConnectionPresenterImpl(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setupView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation explicitly starts IndexActivity before finishing, rather than only
                // finishing.
                startActivity(new Intent(this, IndexActivity.class));
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Unsubscribing on pause stops a late response from writing state for a screen that is no
        // longer in front. Clearing the field makes the next pause skip the call.
        if (mUserInfoSubscription != null) {
            mUserInfoSubscription.unsubscribe();
            mUserInfoSubscription = null;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on an IO thread and delivers on the main thread, where onClick reads
        // mJobAuth.
        mUserInfoSubscription = CampusApplication.getCampusApplication()
                .getRestfulService(UserService.class)
                .getUserInfo(UserPref.getMyUid(CampusApplication.getCampusApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                               @Override
                               public void call(User user) {
                                   // A null user leaves both the cached info and the current state
                                   // unchanged.
                                   if (user != null) {
                                       UserPref.setRemoteUserInfo(MyConnectionActivity.this, user);
                                       mJobAuth = user.getJobauth();

                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Only a 404 is acted on. Other errors leave the state as it was.
                                // If the registration jump throws, the exception is swallowed and
                                // finish() is skipped.
                                if (throwable instanceof HttpException && ((HttpException) throwable).code() == 404){
                                    try {
                                        RegistUtil.jumpToRegisteStep(MyConnectionActivity.this);
                                        finish();
                                    } catch (Exception e){}
                                }
                            }
                        });
    }
}
