/*
 * Shows one recommended group chat at a time in a circle widget and lets the user join it or swap
 * it for another. The recommend presenter answers each query through showGroupChat or
 * queryGroupChatError, and every shown group id is added to groupIds, which goes with each later
 * query. Swaps go through exchangeGroup, which shrinks the circle and then queries; showGroupChat
 * grows the circle back through restoreCircle, and exchangeReady blocks new swaps until that cycle
 * ends. A join goes from onConfirmClick to the join presenter, then to onJoinSuccess or
 * onJoinFail, and both read the jobauth of currentUser.
 */
package com.tencent.PmdCampus.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.UserInfoChangedEvent;
import com.tencent.PmdCampus.busevent.tag.ActivityLaunchEvent;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.GroupChatCircleView;
import com.tencent.PmdCampus.model.QueryGroupChatRecommendResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.BasePresenterImpl;
import com.tencent.PmdCampus.presenter.GroupChatPresenter;
import com.tencent.PmdCampus.presenter.GroupChatPresenterImpl;
import com.tencent.PmdCampus.presenter.JoinGroupPresenter;
import com.tencent.PmdCampus.presenter.JoinGroupPresenterImpl;
import com.tencent.PmdCampus.presenter.im.DummyCallbacks;
import com.tencent.PmdCampus.presenter.im.GroupMemberCache;
import com.tencent.PmdCampus.view.dialog.AuthIngDialogFragment;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog;
import com.tencent.PmdCampus.view.dialog.InfoDialog;
import com.tencent.PmdCampus.view.dialog.TipsDialog;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectGroupChatActivity extends BaseActivity implements JoinGroupPresenter.JoinGroupView, GroupChatPresenter.GroupChatView {
    private GroupChatCircleView circleView;
    /**
     * Id of the group now shown, set by showGroupChat and sent by the join request; it stays empty
     * until the first recommendation arrives.
     */
    private String groupId = "";
    private TextView describeView;
    /**
     * Holds the event-bus subscription made in onCreate; onDestroy unsubscribes it so the listener
     * stops reloading currentUser.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Action view of the create menu item, captured in onCreateOptionsMenu; shakeCreateButton
     * animates this view, so it has to be set before a query error is handled.
     */
    private View createMenuView;
    GroupChatPresenter recommendPresenter;
    JoinGroupPresenter joinPresenter;
    private User currentUser;
    /**
     * Every recommended id shown so far, passed whole to each queryGroupChat call; nothing here
     * removes entries.
     */
    private List<String> groupIds = new ArrayList<>();

    /**
     * True when a swap may start. A tap clears it, and it is set again when restoreCircle finishes
     * or a query fails, so taps during the animation start no second swap.
     */
    private boolean exchangeReady = false;
    /**
     * Lets showGroupChat skip the restore animation for the first recommendation, because the
     * circle was never shrunk before it.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group_chat);
        // Decoding as RGB_565 stores two bytes per pixel instead of four for ARGB_8888, halving
        // the bitmap's memory; if decoding gives null, the window falls back to loading the same
        // resource directly.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_select_anonymous_chat, options);
        if (bitmap != null) {
            getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        } else {
            getWindow().setBackgroundDrawableResource(R.drawable.bg_select_anonymous_chat);
        }

        // invisible toolbar for background
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_transparent));

            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_back_white));
        }

        showToolbarDivider(false);
        setTitle("");
        circleView = (GroupChatCircleView) findViewById(R.id.group_chat_widget);
        describeView = (TextView) findViewById(R.id.describe);

        recommendPresenter = new GroupChatPresenterImpl(this);
        joinPresenter = new JoinGroupPresenterImpl(this);

        // Auth checks in onConfirmClick and onJoinFail read this copy, so it must be loaded before
        // any click arrives.
        currentUser = UserPrefs.getUserInfo(this);

        // Reloads currentUser from prefs on each UserInfoChangedEvent, so later auth checks use
        // the latest jobauth value.
        EventBus.getInstance().subscribe(subscriptions, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object eventObj) {
                if (eventObj instanceof UserInfoChangedEvent) {
                    currentUser = UserPrefs.getUserInfo(SelectGroupChatActivity.this);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.activity_create, menu);

        // An action view takes the clicks itself, so its listener forwards to
        // onOptionsItemSelected with menu item 0; this depends on menu_create being the first item
        // in the menu.
        createMenuView = menu.findItem(R.id.menu_create).getActionView();
        menu.findItem(R.id.menu_create).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu.getItem(0));
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenters are attached again on every onResume, but they are detached only here.
        joinPresenter.detachView();
        recommendPresenter.detachView();

        if(!subscriptions.isUnsubscribed()){
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void onJoinFail(long errorCode, String errorMessage) {
        dismissProgressDialog();
        // 加入群聊的个数超过限制
        if (errorCode == 900060005) {
            InfoDialog infoDialog = new InfoDialog.Builder()
                    .setTitleRes(R.string.info_dialog_title_default)
                    .setSubtitleRes(R.string.dialog_notice_join_group_chat_max_num)
                    .setConfirmText(R.string.activity_select_group_chat_change)
                    .build();
            // Dismissing the dialog starts a swap directly, without checking exchangeReady.
            infoDialog.setListener(new InfoDialog.DismissListener() {
                @Override
                public void onDismissed() {
                    exchangeGroup();
                }
            });
            infoDialog.show(getSupportFragmentManager(), "dialog");
        } else if (errorCode == 900060006) {
            ConfirmDialog.newInstance(errorMessage, "管理群聊", "取消")
                    .setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Posts an ActivityLaunchEvent with this class name and the value 2
                            // for a listener elsewhere, then closes this screen.
                            EventBus.getInstance().post(new ActivityLaunchEvent(SelectGroupChatActivity.class.getName(),
                                    2));
                            finish();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show(getSupportFragmentManager(), "dialog");
        } else {
            // jobauth -400 or 0 opens AuthTipsActivity and 100 shows AuthIngDialogFragment. With
            // 400 the error message is shown; with any other value, nothing is shown.
            if (currentUser.getJobauth() != 400) {
                if (currentUser.getJobauth() == -400 || currentUser.getJobauth() == 0) {
                    AuthTipsActivity.launchMe(this);
                } else if (currentUser.getJobauth() == 100) {
                    new AuthIngDialogFragment().show(getSupportFragmentManager(), "dialog");
                }
            } else {
                showToast(errorMessage);
            }
        }
    }


    @Override
    public void onJoinSuccess(String groupChatId) {
        dismissProgressDialog();
        checkFirstJoinAndEnter(groupChatId);
    }


    /**
     * The guide shows only when its flag is unset and the group's members are not in the cache; in
     * that case the chat opens from the dialog's confirm, and otherwise at once. The flag is saved
     * right after show, so the guide won't appear again even if it is left without confirming.
     */
    private void checkFirstJoinAndEnter(final String groupChatId) {
        final boolean isFirstTimeJoinGroup = !GuidePref.isJoinGroupGuideShown(this);
        boolean isFirstTimeJoinThisGroup = !GroupMemberCache.getInstance().containsMember(groupChatId);
        if (isFirstTimeJoinGroup && isFirstTimeJoinThisGroup) {
            TipsDialog tipsDialog = TipsDialog.newInstance(
                    getString(com.tencent.PmdCampus.R.string.guide_first_join_group_title), getString(R.string.
                            guide_first_join_group_message));
            tipsDialog.setConfirmListener(new TipsDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    openChat(groupChatId);
                }
            });
            tipsDialog.show(getSupportFragmentManager(), "dialog");

            GuidePref.setJoinGroupGuideShown(this, true);
        } else {
            openChat(groupChatId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_create:
                openCreateGroup();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        recommendPresenter.attachView(this);
        joinPresenter.attachView(this);
        // The first query and the click bindings run only on the first resume; later resumes only
        // reattach the presenters.
        if(isFristLoad){
            recommendPresenter.queryGroupChat(groupIds);
            bindClickSubscriptions();
            isFristLoad = false;
        }
    }

    @Override
    public void queryGroupChatError() {
        showToast(getString(R.string.activity_select_group_chat_err));
        exchangeReady = true;
        shakeCreateButton();
    }

    @Override
    public void showGroupChat(QueryGroupChatRecommendResponse recommendResponse) {
        // The new id becomes the join target and is also kept in groupIds, so it goes out with
        // every later query.
        groupId = recommendResponse.getGroupId();
        groupIds.add(groupId);
        circleView.setUserList(recommendResponse.getUserList());
        String subTitle = recommendResponse.getName();
        circleView.setmSubTitle(subTitle);
        // The first result needs no restore, so it only opens swapping; later results come after
        // exchangeGroup shrank the circle, and restoreCircle grows it back and then reopens
        // swapping.
        if(firstLoad){
            firstLoad = false;
            exchangeReady = true;
        }else{
            restoreCircle();
        }
        // Only the first description is shown; a null or empty list hides the view.
        if (recommendResponse.getRecommenddesc() != null && recommendResponse.getRecommenddesc().size() > 0) {
            describeView.setText(recommendResponse.getRecommenddesc().get(0).getDesc());
            describeView.setVisibility(View.VISIBLE);
        } else {
            describeView.setVisibility(View.GONE);
        }
    }

    //确认进入
    private void bindClickSubscriptions() {
        // Both click streams are stored in the presenter's subscriptions and so end with them, and
        // they are bound only when the presenter is a BasePresenterImpl. throttleFirst drops
        // repeat taps, passing one confirm tap per 2 s and one change tap per 3 s.
        if (recommendPresenter instanceof BasePresenterImpl) {
            ((BasePresenterImpl) recommendPresenter).getSubscriptions().add(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.bt_confirm))
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            onConfirmClick();
                        }
                    }, DummyCallbacks.ON_ERROR));

            ((BasePresenterImpl) recommendPresenter).getSubscriptions().add(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.bt_change))
                    .throttleFirst(3000L, TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The stat events below fire on every tap the throttle lets through,
                            // even when exchangeReady blocks a new swap.
                            if (exchangeReady) {
                                exchangeGroup();
                                exchangeReady = false;
                            }

                            //生成随机 匿名群聊换一批
                            StatHelper.trackCustomEvent(SelectGroupChatActivity.this, "FIND_RANDOM_GOUP_CHAT_EXCHANE");
                            StatHelper.trackGenderEvent(SelectGroupChatActivity.this, "CHAT_ROOM_EXCHANGE_SUM");
                        }
                    }, DummyCallbacks.ON_ERROR));

        }
    }

    //点击确认
    private void onConfirmClick() {

        // Only jobauth 400 sends a join request; -400 and 0 open the auth tips and 100 shows the
        // pending dialog, and any other value does nothing.
        if (currentUser.getJobauth() == 400) {
            showProgressDialog("加入中...");
            joinPresenter.joinGroup(groupId);
        } else if (currentUser.getJobauth() == -400 || currentUser.getJobauth() == 0) {
            AuthTipsActivity.launchMe(this);
        } else if (currentUser.getJobauth() == 100) {
            new AuthIngDialogFragment().show(getSupportFragmentManager(), "dialog");
        }
    }

    //创建群聊
    private void openCreateGroup() {
        startActivity(CreateGroupChatActivity.getCallingInent(SelectGroupChatActivity.this));
    }

    private void shakeCreateButton() {
        // Scales from 1.1 down to 1 while rotating from -30 to 30 to 0 degrees over 500 ms; a
        // repeat count of 2 plays it three times in all.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f);
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofFloat("rotation", -30, 30, 0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(createMenuView, pvhX, pvhY, pvhRotate).setDuration(500);
        objectAnimator.setRepeatCount(2);
        objectAnimator.start();
    }

    private void openChat(String groupChatId) {
        // The chat title is the subtitle last set on the circle, and the id is the one the join
        // result returned.
        String subTitle = circleView.getmSubTitle();
        ChatActivity.launchMe(this, TIMConversationType.Group.ordinal(), groupChatId, subTitle);
    }

    /**
     * Hides the description and spins the circle while shrinking it to zero over 2 s; the next
     * query starts only once that animation ends.
     */
    private void exchangeGroup() {
        describeView.setVisibility(View.GONE);
        ViewCompat.animate(circleView).rotation(360).scaleX(0).scaleY(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                recommendPresenter.queryGroupChat(groupIds);
            }
        }).setDuration(2000).start();
    }

    private void restoreCircle() {
        // After exchangeGroup the rotation is already 360, so in that case only the scale changes
        // back to 1 over 1 s; exchangeReady returns to true when it ends.
        ViewCompat.animate(circleView).rotation(360).scaleX(1).scaleY(1).setDuration(1000).withEndAction(new Runnable() {
            @Override
            public void run() {
                exchangeReady = true;
            }
        }).start();
    }

}
