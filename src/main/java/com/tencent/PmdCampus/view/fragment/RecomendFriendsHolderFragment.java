/*
 * Hosts a child container that first shows a radar search screen, asks the match presenter for
 * recommended friends using the saved meet choice, and swaps in a recommendation list once a
 * result arrives. Creating the view registers for refresh events, attaches the presenter, builds a
 * main-thread handler that holds this fragment weakly, and, if no preference was ever saved,
 * stores a match gender opposite to the user's. A result that comes less than three seconds after
 * the radar appeared is held back by a worker thread that sleeps 1500 ms and then messages the
 * handler. Any later result is shown at once. Pausing drops pending handler messages, and
 * destroying the view detaches the presenter and clears the event subscriptions.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.RefreshMatchEvent;
import com.tencent.PmdCampus.comm.pref.MeetChoicePref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.model.MeetChoice;
import com.tencent.PmdCampus.model.QueryMatchResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.MatchPresenter;
import com.tencent.PmdCampus.presenter.MatchPresenterImpl;

import java.lang.ref.WeakReference;

import rx.subscriptions.CompositeSubscription;

/**
 * 先展示雷达搜索界面，取到推荐数据后展示推荐好友列表
 */
public class RecomendFriendsHolderFragment extends BaseFragment implements MatchPresenter.MatchMvpView {

    /** 打开交友频道的性别设置选项 ，不作设置 */
    public static final int MATCH_GENDER_ALL = 0;
    /** 打开交友频道的性别设置选项 ，只匹配男生 */
    public static final int MATCH_GENDER_MALE = 1;
    /** 打开交友频道的性别设置选项 ，只匹配女生 */
    public static final int MATCH_GENDER_FEMALE = 2;
    public static final String TAG = RecomendFriendsHolderFragment.class.getSimpleName();

    // 雷达搜索界面
    private Fragment serachFriendFragment;
    // 推荐好友列表界面
    private RecommendFriendsFragemnt recomentFriendFragment;
    private MatchPresenter askRecommendFriendsPresenter;
    private User mCurrentUser;
    /**
     * Latest match result. It is set in showRecommendFriends, read later by processQueryMatchSucc,
     * and reset to null each time the radar is shown again.
     */
    private QueryMatchResponse response;
    /**
     * Reset to true by each onCreateView, so only the first onResume after a new view shows the
     * radar and starts a query.
     */
    private boolean isFristLoad = true;
    /**
     * Time in tenths of a second (milliseconds divided by 100) at which the radar was last shown.
     */
    private long lastShowRadarView = 0;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private CountProcessHandle handle;

    public static RecomendFriendsHolderFragment newInstance(){
        Bundle args = new Bundle();
        RecomendFriendsHolderFragment fragment = new RecomendFriendsHolderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView() called with: " + "inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");
        isFristLoad = true;
        // The listener is tied to mCompositeSubscription, so the clear() in onDestroyView
        // unsubscribes it. A RefreshMatchEvent restarts the radar screen and the query.
        EventBus.getInstance().register(mCompositeSubscription, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object o) {
                if (o instanceof RefreshMatchEvent) {
                    setInitFragment();
                }
            }
        });
        View contentView = inflater.inflate(R.layout.fragment_recomend_paoyou, container, false);
        askRecommendFriendsPresenter = new MatchPresenterImpl(getContext());
        askRecommendFriendsPresenter.attachView(this);
        // The handler binds to the looper of the thread calling onCreateView, which is the main
        // thread. The field always holds the one from this fragment's latest view.
        handle = new CountProcessHandle(new WeakReference<>(this));

        // The user is loaded before checkWeatherUserSetMeetChoice runs, because that method reads
        // its gender.
        if (mCurrentUser == null) {
            mCurrentUser = UserPrefs.getUserInfo(CampusApplication.getAppContext());
        }
        checkWeatherUserSetMeetChoice();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both child fragments are rebuilt on every resume, so processQueryMatchSucc fills the
        // list fragment created by the latest resume.
        serachFriendFragment = new WaterRadarSerchFragemnt();
        recomentFriendFragment = new RecommendFriendsFragemnt();
        if(isFristLoad) {
            Log.e(TAG, "onResume() called with: " );
            setInitFragment();
            isFristLoad = false;
        }
    }

    // 如果用户从来没有设置过，则把与用户相反的性别设置为搜索好友的性别
    private void checkWeatherUserSetMeetChoice() {
        boolean hasSetFavor = MeetChoicePref.isUserHasSetFavor(CampusApplication.getAppContext());
        if (!hasSetFavor) {
            int favorSex;
            // Runs once, because the favor flag is saved below. Gender 1 gets MATCH_GENDER_FEMALE,
            // and any other value gets MATCH_GENDER_MALE.
            if (mCurrentUser.getGender() == 1) {
                favorSex = MATCH_GENDER_FEMALE;
            } else {
                favorSex = MATCH_GENDER_MALE;
            }
            MeetChoice choice = MeetChoicePref.getMeetChoice(CampusApplication.getAppContext());
            choice.setGender(favorSex);
            MeetChoicePref.setMeetChoice(CampusApplication.getAppContext(), choice);
            MeetChoicePref.setUserHasSetFavor(CampusApplication.getAppContext(), true);
        }
    }

    private MeetChoice getMeetChoice() {
        return MeetChoicePref.getMeetChoice(CampusApplication.getAppContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void setInitFragment() {
        try {
            Log.e(TAG, "setInitFragment() called with: " + "recommendFriends");
                // If the transaction or the query throws, the catch below runs and the whole step
                // is retried.
                getChildFragmentManager().beginTransaction().replace(R.id.content, serachFriendFragment).commitAllowingStateLoss();
                askRecommendFriendsPresenter.queryMatch(getMeetChoice());
            //清空数据
            response = null;
            //获得出动雷达界面的时间
            lastShowRadarView = System.currentTimeMillis() / 100;
        }catch (Exception e)
        {
            Log.e(TAG, e.getMessage());

            // The retry is posted to the main looper after 2000 ms and runs only while the
            // fragment is still added. It repeats for as long as the step keeps throwing.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable(){
                public void run(){
                    //2秒后重试
                    if(!isDetached() && isAdded()) {
                        setInitFragment();
                    }
                }
            }, 2000L);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause() called with: " );
        super.onPause();
        // Removes a queued show message so it cannot run while paused. A CounterThread that is
        // still sleeping can post later, and processQueryMatchSucc then exits unless the fragment
        // is visible.
        handle.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onDestroyView() called with: " );
        // The presenter is detached before the event subscriptions are cleared, so neither can
        // call back into the destroyed view.
        askRecommendFriendsPresenter.detachView();
        mCompositeSubscription.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void recommentFriendsError(Long errorCode, String message) {
        // Errors are dropped while the fragment is not visible. Otherwise a missing network gets a
        // fixed message, and any other failure shows the server's message.
        if (!isVisible()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.no_network_oper_forbid_tips, Toast.LENGTH_LONG).show();
        } else {
            showToast(message);
        }
    }

    @Override
    public void showRecommendFriends(QueryMatchResponse response) {
        Log.e(TAG, "showRecommendFriends() called with: " + "response = [" + response + "]");
        this.response = response;
        //出动雷达还没3秒，让它多等一会儿
        if(System.currentTimeMillis() / 100 - lastShowRadarView < 30) {
            CounterThread thread = new CounterThread(1500);
            thread.target = handle;
            thread.start();
        }else {
            processQueryMatchSucc();
        }
    }

    private void processQueryMatchSucc() {
        Log.e(TAG, "processQueryMatchSucc() called with: ");
        // A delayed message can arrive after the activity is finishing or the fragment is hidden.
        // In that case nothing is shown.
        if(getActivity() == null || getActivity().isFinishing() || !isVisible())
        {
            return;
        }

        // A missing or empty match list is passed on as null, so the list fragment receives one
        // value for both cases.
        if (response != null && response.getMatch_users() != null && response.getMatch_users().size() > 0) {
            recomentFriendFragment.setResponse(response);
        } else {
            recomentFriendFragment.setResponse(null);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.content, recomentFriendFragment).commitAllowingStateLoss();
    }

    /**
     * 静态内部类来处理主线程内存泄露的问题，
     * 引用本Fragment使用弱引用，避免内存泄漏
     */
    private static class CountProcessHandle extends Handler {
        /**
         * A weak reference keeps a queued message from holding the fragment in memory.
         */
        WeakReference<RecomendFriendsHolderFragment> reference;
        public CountProcessHandle (WeakReference<RecomendFriendsHolderFragment> ref) {
            this.reference = ref;
        }
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    // Only message code 1 is handled, and only while the fragment is still
                    // referenced and attached.
                    if(reference.get() != null && !reference.get().isDetached()) {
                        reference.get().processQueryMatchSucc();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 等待指定时间后通知 handle 展示推荐结果
     */
    private static class CounterThread extends Thread {

        /**
         * The default of 10 ms is always replaced by the value given to the constructor.
         */
        private long waitForTime = 10;

        private Handler target;

        public CounterThread(long waitForTime) {
            this.waitForTime = waitForTime;
        }


        @Override
        public void run() {
            try {
                // target must be set before start(). If the sleep is interrupted or sending fails,
                // the exception is swallowed and no message is sent.
                Thread.sleep(waitForTime);
                Message msg = new Message();
                msg.what = 1;
                target.sendMessage(msg);
            } catch (Exception e) {

            }
        }

    }

}
