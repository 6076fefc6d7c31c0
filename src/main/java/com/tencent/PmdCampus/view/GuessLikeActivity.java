/*
 * Shows up to four candidate users from a guess-user response, lets a signed-in user pick one as a
 * guess, and displays the remaining draw count with a button that spends one draw. onCreate binds
 * the views, attaches a guess presenter and a draw presenter, then starts loading. onGetGuessUser
 * chooses the error, empty or content page. A pick goes to submitGuess, and onGuessResult opens
 * the result screen and reloads the candidates. restDraw is updated from the load, from draw and
 * guess results and from integer events on the app event bus, and two flags stop double
 * submission.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.IntEvent;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.model.DrawResultResponse;
import com.tencent.PmdCampus.model.GuessLikeResponse;
import com.tencent.PmdCampus.model.GuessResultResponse;
import com.tencent.PmdCampus.model.RecommendTag;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.DrawPresenter;
import com.tencent.PmdCampus.presenter.DrawPresenterImpl;
import com.tencent.PmdCampus.presenter.GuessPresenter;
import com.tencent.PmdCampus.presenter.GuessPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class GuessLikeActivity extends LoadingActivity implements View.OnClickListener, DrawPresenter.DrawView,GuessPresenter.GuessView {

    private RelativeLayout rootLayout;
    private LinearLayout guessUserRoot;
    private TextView noUserText;
    private ImageView mainImage;
    private TextView introduceView;
    private RelativeLayout rewardLayout;
    private TextView rewardButton;
    private TextView rewardCountText;
    private TextView likeView;

    /**
     * Three parallel lists, one entry per slot: index i in each list belongs to the same slot, and
     * that slot layout's tag holds i.
     */
    private List<RelativeLayout> userItemLayouts;
    private List<ImageView> headerImageViews;
    private List<TextView> recommendTextViews;

    private RequestManager glideManager;
    private DrawPresenter drawPresenter;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Last known count of draws, shown by showRestDraw and compared in onGuessResult to detect a
     * reward.
     */
    private int restDraw;
    /**
     * Set when a draw request is sent and cleared by onDrawResult or onDrawError, so repeated taps
     * send only one request.
     */
    private boolean drawInProgress;
    /**
     * Slot tapped for the pending guess; onGuessResult reads users at this index.
     */
    private int selectedIndex;
    /**
     * Set only when the response holds at least four users, which is also the only time the slots
     * become tappable.
     */
    private List<User> users;
    private GuessPresenter guessPresenter;
    /**
     * Set when a guess is sent and cleared in onGuessResult; while set, further slot taps are
     * ignored.
     */
    private boolean guessInProgress;
    /**
     * Copied from the last load and attached to each guess result.
     */
    private boolean showDraw;

    public static void luanchMe(Context context) {
        context.startActivity(new Intent(context, GuessLikeActivity.class));
    }

    /**
     * Fills at most four slots; for example, six users fill slots 0 to 3 and the rest are ignored.
     * Each slot gets a rounded head image cropped to headerSize square and its first
     * recommendation text.
     */
    private void showGuessUsers(List<User> users) {
        int showUserCount = users.size();
        if (showUserCount > 4) {
            showUserCount = 4;
        }

        for (int i = 0; i < showUserCount; i++) {
            userItemLayouts.get(i).setVisibility(View.VISIBLE);
            User user = users.get(i);
            GlideUtils.loadRoundedCorners5dpAlt15(glideManager, ImageUrlUtils.toCropUrl(user
                    .getHead(), headerSize, headerSize), 0, headerImageViews.get(i));
            recommendTextViews.get(i).setText(user.getRecommenddesc().get(0).getDesc());
        }
    }

    private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set to the slot index in ensureToolbar, so it maps the view to an entry
            // in users.
            int index = (int) v.getTag();
            // Login is checked before the pending flag, so a user who is not signed in never sets
            // guessInProgress.
            if (AuthGuard.checkLogin(GuessLikeActivity.this)) {
                if (guessInProgress) {
                    return;
                }
                guessInProgress = true;
                showProgressDialog("等待结果中...");
                selectedIndex = index;
                guessPresenter.submitGuess(users.get(index).getUid());
            }
        }
    };

    /**
     * Binds all views and keeps the root hidden until content arrives. It also tags each slot with
     * its index and computes headerSize.
     */
    private void ensureToolbar() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        rootLayout.setVisibility(View.GONE);
        mainImage = (ImageView) findViewById(R.id.img_main);
        introduceView = (TextView) findViewById(R.id.tv_go_to_introduce);
        introduceView.setOnClickListener(this);
        rewardLayout = (RelativeLayout) findViewById(R.id.rl_go_to_reward);

        findViewById(R.id.tv_go_to_exchange).setOnClickListener(this);

        rewardButton = (TextView) findViewById(R.id.btn_go_to_reward);
        rewardButton.setOnClickListener(this);
        rewardCountText = (TextView) findViewById(R.id.tv_go_to_reward);

        // Zero draws at start leaves the button disabled until a real count arrives.
        showRestDraw(0);

        noUserText = (TextView) findViewById(R.id.tv_no_user);
        guessUserRoot = (LinearLayout) findViewById(R.id.ll_guess_user_root);

        userItemLayouts = new ArrayList<>();
        userItemLayouts.add((RelativeLayout) findViewById(R.id.rl_guess_user_1));
        userItemLayouts.add((RelativeLayout) findViewById(R.id.rl_guess_user_2));
        userItemLayouts.add((RelativeLayout) findViewById(R.id.rl_guess_user_3));
        userItemLayouts.add((RelativeLayout) findViewById(R.id.rl_guess_user_4));

        for (int i = 0; i < userItemLayouts.size(); i++) {
            userItemLayouts.get(i).setTag(i);
            userItemLayouts.get(i).setOnClickListener(userClickListener);
        }

        headerImageViews = new ArrayList<>();
        headerImageViews.add((ImageView) findViewById(R.id.img_header_1));
        headerImageViews.add((ImageView) findViewById(R.id.img_header_2));
        headerImageViews.add((ImageView) findViewById(R.id.img_header_3));
        headerImageViews.add((ImageView) findViewById(R.id.img_header_4));

        recommendTextViews = new ArrayList<>();
        recommendTextViews.add((TextView) findViewById(R.id.tv_recommend_1));
        recommendTextViews.add((TextView) findViewById(R.id.tv_recommend_2));
        recommendTextViews.add((TextView) findViewById(R.id.tv_recommend_3));
        recommendTextViews.add((TextView) findViewById(R.id.tv_recommend_4));

        // 200 dp in pixels, for example 600 at density 3. It is set before any showGuessUsers call
        // can use it.
        headerSize = (int) (200 * DeviceUtils.getDensity(this));
    }

    /**
     * A count of zero or less disables the draw button; for example, 0 disables it and 2 enables
     * it.
     */
    private void showRestDraw(int restDraw) {
        rewardCountText.setText(Html.fromHtml("你有<b>" + restDraw + "</b>次抽奖机会"));
        if (restDraw <= 0) {
            rewardButton.setEnabled(false);
        } else {
            rewardButton.setEnabled(true);
        }
    }

    private int headerSize;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_guess_like;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.activity_guess_like_empty_main;
    }

    private void initEmptyView(boolean showDraw) {
        // A ViewStub can be inflated only once, so a non-null likeView marks that the empty view
        // already exists and a reload skips inflation.
        if (likeView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_empty);
            View emptyView = viewStub.inflate();

            likeView = (TextView) emptyView.findViewById(R.id.tv_go_to_like);
        }


        findViewById(R.id.tv_complete_info).setOnClickListener(this);
        // With draws turned off, the like link is hidden instead of wired to the click handler.
        if (showDraw) {
            likeView.setOnClickListener(this);
        } else {
            likeView.setVisibility(View.GONE);
        }

        findViewById(R.id.tv_go_change_header).setOnClickListener(this);
        findViewById(R.id.tv_go_change_header_tips).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_to_reward:
                // Login check first, then drawInProgress blocks further taps until onDrawResult or
                // onDrawError.
                if (AuthGuard.checkLogin(this)) {
                    if (drawInProgress) {
                        return;
                    }
                    drawInProgress = true;
                    drawPresenter.draw();
                }
                break;
            case R.id.tv_go_to_exchange:
                CouponListActivity.start(this);
                break;
            // The introduce link and the like link fall through to the same web page.
            case R.id.tv_go_to_introduce:
            case R.id.tv_go_to_like:
                WebActivity.launchMe(this, new WebActivity.WebParam("http://mp.weixin.qq.com/s/wbT7-Vuhwz1Xwrqellt0aQ"));
                break;
            case R.id.tv_complete_info:
                startActivity(EditPersonalInfoActivity.getCallingIntent(GuessLikeActivity.this, 1000));
                break;
            case R.id.tv_go_change_header:
                HeaderDetailActivity.LaunchParams param = new HeaderDetailActivity.LaunchParams();
                param.showEditHeaderDialog = true;
                HeaderDetailActivity.launchMe(this, param);
                break;
            case R.id.tv_go_change_header_tips:
                WebActivity.launchMe(this, new WebActivity.WebParam("http://url.cn/27Tx9T8"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters are attached before ensureToolbar and loading, so their callbacks always find
        // a view. The page stays in the progress state until onGetGuessUser.
        glideManager = Glide.with(this);

        guessPresenter = new GuessPresenterImpl(this);
        guessPresenter.attachView(this);

        drawPresenter = new DrawPresenterImpl(this, this);
        drawPresenter.attachView(this);

        ensureToolbar();
        showProgress(true);

        guessPresenter.loadGuessUser();

        // Integer events on the app bus overwrite the draw count. The subscription is held in
        // subscriptions and released in onDestroy.
        EventBus.getInstance().subscribe(subscriptions, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                if (event instanceof IntEvent) {
                    restDraw = ((IntEvent) event).getValue();
                    showRestDraw(restDraw);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        guessPresenter.detachView();
        drawPresenter.detachView();

        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void onDrawError() {
        // Only clears the flag; the count and the button stay as they were.
        drawInProgress = false;
    }

    @Override
    public void onDrawResult(DrawResultResponse response) {
        drawInProgress = false;
        // A null response clears the flag but keeps the previous count.
        if (response != null) {
            restDraw = response.getRest_draw();
            showRestDraw(restDraw);
        }
    }

    @Override
    protected void onErrorAction() {
        // Retry from the error page reloads the candidates through the same path as the first
        // load.
        super.onErrorAction();

        guessPresenter.loadGuessUser();
    }

    @Override
    public void onGetGuessUser(GuessLikeResponse response) {

        showProgress(false);
        // A null response leads to the error page with retry, and the root layout stays hidden.
        if (response == null) {
            setError("加载失败，请重试");
            showErrorPage();
            return;
        }

        // Without fans, the empty page is shown, and its like link depends on show_draw.
        if (!response.isHave_fans()) {
            showEmptyPage();
            initEmptyView(response.isShow_draw());
            return;
        }

        restDraw = response.getRest_draw();
        showRestDraw(restDraw);

        // Fewer than four users, or none, shows the no-user text instead of the slots. In that
        // case users keeps its previous value and no guess can be made.
        if (response.getUsers() == null || response.getUsers().size() < 4) {
            noUserText.setVisibility(View.VISIBLE);
            guessUserRoot.setVisibility(View.GONE);
        } else {
            noUserText.setVisibility(View.GONE);
            guessUserRoot.setVisibility(View.VISIBLE);
            users = response.getUsers();
            showGuessUsers(response.getUsers());
        }

        rootLayout.setVisibility(View.VISIBLE);
        showContentPage();

        showDraw = response.isShow_draw();

        // A picture URL from the response takes priority, with the no-draw background as
        // placeholder. Without one, the background depends on showDraw.
        if (!TextUtils.isEmpty(response.getDraw_pic_url())) {
            GlideUtils.loadImageNoAnimate(glideManager, response.getDraw_pic_url(), R.drawable
                    .bg_activity_guess_like_main_no_draw, mainImage);
        } else if (showDraw) {
            mainImage.setImageResource(R.drawable.bg_activity_guess_like_main);
        } else {
            mainImage.setImageResource(R.drawable.bg_activity_guess_like_main_no_draw);
        }

        // Once hidden, the introduce link and the reward area are not made visible again anywhere
        // in this class.
        if (!showDraw) {
            introduceView.setVisibility(View.GONE);
            rewardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGuessResult(GuessResultResponse guessResultResponse) {
        dismissProgressDialog();
        guessInProgress = false;
        if (guessResultResponse != null) {
            // A returned count above the local one, for example 1 locally and 2 returned, marks
            // the result as awarded and refreshes the display. Otherwise the local count is
            // written into the response, so the result screen shows it.
            if (restDraw < guessResultResponse.getRest_draw()) {
                guessResultResponse.setHasAward(true);
                restDraw = guessResultResponse.getRest_draw();
                showRestDraw(restDraw);
            } else {
                guessResultResponse.setRest_draw(restDraw);
            }
            // The picked user and showDraw are attached before the result screen opens. The
            // candidates then reload for the next round, and a null response only dismisses the
            // dialog and clears the flag.
            guessResultResponse.setUser(users.get(selectedIndex));
            guessResultResponse.setShowDraw(showDraw);
            GuessResultActivity.launchMe(this, guessResultResponse);

            guessPresenter.loadGuessUser();
        }
    }

}
