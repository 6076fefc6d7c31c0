/*
 * Shows the result of a guess passed in through the launching Intent and lets the user like the
 * guessed user or spend a prize draw. onCreate binds the views, then setupContent reads the
 * parcelable result, creates the like and draw presenters, sizes the fragment holder, places a
 * success or failed fragment, and sets the title, draw count and like state. Clicks go to the
 * presenters, and their callbacks update the shared guessResult and the views. A TitleEvent on the
 * event bus marks the user as liked, which onResume then turns into a disabled like button;
 * onDestroy detaches both presenters and unsubscribes.
 */
package com.tencent.PmdCampus.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.robinhood.ticker.TickerView;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.RxEventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.IntEvent;
import com.tencent.PmdCampus.busevent.TitleEvent;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.model.DrawResultResponse;
import com.tencent.PmdCampus.model.GuessResultResponse;
import com.tencent.PmdCampus.presenter.DrawPresenter;
import com.tencent.PmdCampus.presenter.DrawPresenterImpl;
import com.tencent.PmdCampus.presenter.LikePresenter;
import com.tencent.PmdCampus.presenter.LikePresenterImpl;
import com.tencent.PmdCampus.view.dialog.AuthIngDialogFragment;
import com.tencent.PmdCampus.view.dialog.LikeEachOtherDialog;
import com.tencent.PmdCampus.view.fragment.FragmentGuessFailed;
import com.tencent.PmdCampus.view.fragment.FragmentGuessSuccess;

public class GuessResultActivity extends LoadingActivity implements View.OnClickListener, DrawPresenter.DrawView, LikePresenter.LikeView {
  public static final String GUESSRESULTACTIVITY_KEY_GUESS_OBJECT = "guessresultactivity_key_guess_object";
    /**
     * Set once in setupContent from the Intent extra; later mutated by onDrawResult (rest draws)
     * and the TitleEvent subscription (like flag), so every update method reads its current state.
     */
    private GuessResultResponse guessResult;

    TextView titleText, introduceText;
    private RelativeLayout prizeLayout;
    private ImageView prizeImage;
    private TickerView prizeNumTicker;
    private TextView prizeNumAnimate;

    TextView likeButton, continueGuessButton;
    private TextView likeIntroText;
    private LikePresenter likePresenter;
    private DrawPresenter drawPresenter;
    private FrameLayout fragmentHolder;
    /**
     * Physical display size in pixels, read once at construction; setupContent compares it with
     * exactly 1080x1920 to choose tuned holder sizes.
     */
    private int screenWidth = DeviceUtils.getDisplayWidth(CampusApplication.getAppContext());
    private int screenHeight = DeviceUtils.getDisplayHeight(CampusApplication.getAppContext());
    private static final double RATIO_SCREEN_HEIGHT_SMALLER_WIDTH_1 = 2.625, RATIO_SCREEN_HEIGHT_LARGER_WIDTH_1 = 2.75;
    /**
     * Puts the result under GUESSRESULTACTIVITY_KEY_GUESS_OBJECT, which is the key setupContent
     * reads it back from.
     */
    public static void launchMe(Context context, GuessResultResponse object) {
        Intent intent = new Intent(context, GuessResultActivity.class);
        intent.putExtra(GUESSRESULTACTIVITY_KEY_GUESS_OBJECT, object);
        context.startActivity(intent);
    }

    /**
     * Squashes and springs the view on both axes together: scale 1.4, then 0.5, then back to 1,
     * all within 200 ms, ending at normal size.
     */
    private void playBounceScale(View view) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.4f, .5f, 1});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.4f, .5f, 1});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Posts a delayed task that disables likeButton; the 50 ms delay pushes it to a later
     * main-thread pass, and the isDestroyed check stops it from touching views of a finished
     * activity.
     */
    private void ensureToolbar() {
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            if (likeButton.isEnabled()) {
                                likeButton.setEnabled(false);
                            }
                        }
                    }
                }
                , 50);
    }

    /**
     * Shows the view, grows it to twice its size over 2000 ms with a bounce, then fades it to
     * transparent over 500 ms, so the whole effect runs about 2.5 s.
     */
    private void playRevealFade(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{2f});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{2f});
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(animatorX, animatorY);
        scaleAnimatorSet.setInterpolator(new BounceInterpolator());
        scaleAnimatorSet.setDuration(2000);

        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0);
        animatorAlpha.setDuration(500);
        animatorAlpha.setInterpolator(new AccelerateInterpolator());
        AnimatorSet wholeAnimatorSet = new AnimatorSet();
        wholeAnimatorSet.playSequentially(scaleAnimatorSet, animatorAlpha);
        wholeAnimatorSet.start();
        // Registered after start(); this still works because the end callback arrives later on the
        // main thread.
        wholeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Completes the count change begun in updatePrizeCount: with an award and
                // rest_draw 3 the ticker first shows 2 and only switches to 3 here, after the
                // reveal animation.
                prizeNumTicker.setText(String.valueOf(guessResult.getRest_draw()));
                prizeNumTicker.setAnimationInterpolator(new OvershootInterpolator());
                prizeNumTicker.setAnimationDuration(500L);
            }
        });
    }

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.guess_result_title);
        introduceText = (TextView) findViewById(R.id.guess_result_introduce);
        prizeLayout = (RelativeLayout) findViewById(R.id.rl_prize);
        prizeLayout.setOnClickListener(this);

        prizeImage = (ImageView) findViewById(R.id.image_prize);
        prizeNumTicker = (TickerView) findViewById(R.id.prize_num);
        // The ticker needs a character list to animate between digits; the default number list
        // covers the counts shown here.
        prizeNumTicker.setCharacterList(com.robinhood.ticker.TickerUtils.getDefaultNumberList());
        prizeNumAnimate = (TextView) findViewById(R.id.prize_num_animate);

        likeButton = (TextView) findViewById(R.id.bt_like);
        continueGuessButton = (TextView) findViewById(R.id.bt_continue_guess);
        likeIntroText = (TextView) findViewById(R.id.bt_like_intro);

        likeButton.setOnClickListener(this);
        continueGuessButton.setOnClickListener(this);

        fragmentHolder = (FrameLayout) findViewById(R.id.fragment_holder);

        // Must run last, after every findViewById above, because setupContent and the update
        // methods it calls read these fields.
        setupContent();
    }

    /**
     * Only a bingo with an award plays the reveal animation; a miss shows the explanatory text
     * instead, and a bingo hides it.
     */
    private void updateResultText() {
        if (guessResult.isBingo()) {
            titleText.setText("恭喜猜中了！");
            titleText.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.p));
            introduceText.setVisibility(View.GONE);
            if (guessResult.isHasAward()) {
                playRevealFade(prizeNumAnimate);
            }
        } else {
            titleText.setText("没猜中~");
            titleText.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.h2));
            introduceText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Run from setupContent after updateResultText. With an award, the ticker shows one fewer than
     * rest_draw so that playRevealFade can later raise it by one; with zero or negative draws the
     * ticker is hidden.
     */
    private void updatePrizeCount() {
        if (guessResult.getRest_draw() <= 0) {
            prizeNumTicker.setVisibility(View.GONE);
        } else if (guessResult.isHasAward()) {
            prizeNumTicker.setText(String.valueOf(guessResult.getRest_draw() - 1));
        } else {
            prizeNumTicker.setText(String.valueOf(guessResult.getRest_draw()));
        }
        updatePrizeState();
    }

    /**
     * Drives the prize area look from rest_draw alone; called after the initial count and again
     * after every draw result or error.
     */
    private void updatePrizeState() {
        if (guessResult.getRest_draw() > 0) {
            prizeLayout.setBackgroundResource(R.drawable.ic_prize_bg_normal);
            prizeImage.setEnabled(true);
        } else {
            prizeLayout.setBackgroundResource(R.drawable.ic_prize_bg_disable);
            prizeImage.setEnabled(false);
        }
    }

    /**
     * A nonzero like flag means the user is already liked, so the button starts disabled; the
     * intro text depends only on whether the guess hit.
     */
    private void updateLikeState() {
        if (guessResult.getUser().getLike() != 0) {
            likeButton.setEnabled(false);
        }
        if (guessResult.isBingo()) {
            likeIntroText.setText(R.string.guess_like_success_like_intro);
        } else {
            likeIntroText.setText(R.string.guess_like_failed_like_intro);
        }
    }

    private void setupContent() {
        likePresenter = new LikePresenterImpl(this);
        likePresenter.attachView(this);
        drawPresenter = new DrawPresenterImpl(this, this);
        drawPresenter.attachView(this);

        // The result is required: every later step dereferences guessResult and its user.
        guessResult = (GuessResultResponse) SafeExtras.safeGetParcelableExtra(getIntent(), GUESSRESULTACTIVITY_KEY_GUESS_OBJECT);
        assert guessResult != null;
        assert guessResult.getUser() != null;

        // The draw area shows only when the result asks for it; the count and state below are
        // still computed either way.
        if (!guessResult.isShowDraw()) {
            prizeLayout.setVisibility(View.GONE);
        } else {
            prizeLayout.setVisibility(View.VISIBLE);
        }

        updateResultText();
        updatePrizeCount();
        // pxScale is the display density; each size below is a dp value times it. For example, at
        // density 2.75, 280 gives a width of 770 px and 30 gives a top margin of 82 px.
        float pxScale = DeviceUtils.getDensity(CampusApplication.getAppContext());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragmentHolder.getLayoutParams();
        // Tuned sizes for 1080x1920 screens at two specific densities
        if (guessResult.isBingo()) {
            if (Math.abs(pxScale - RATIO_SCREEN_HEIGHT_LARGER_WIDTH_1) < 0.01 && screenWidth == 1080 && screenHeight == 1920) {
                layoutParams.width = (int) (280 * pxScale);
                layoutParams.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
                layoutParams.topMargin = (int) (30 * pxScale);
                layoutParams.bottomMargin = (int) (20 * pxScale);
            } else if (Math.abs(pxScale - RATIO_SCREEN_HEIGHT_SMALLER_WIDTH_1) < 0.01 && screenWidth == 1080 && screenHeight == 1920) {
                layoutParams.topMargin = (int) (30 * pxScale);
                layoutParams.width = (int) (280 * pxScale);
                layoutParams.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
                layoutParams.bottomMargin = (int) (30 * pxScale);
            } else {
                layoutParams.width = (int) (270 * pxScale);
                layoutParams.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
                layoutParams.bottomMargin = (int) (10 * pxScale);
            }
            fragmentHolder.setLayoutParams(layoutParams);
            FragmentGuessSuccess fragmentGuessSuccess = FragmentGuessSuccess.newInstance(guessResult.getUser());
            // commitAllowingStateLoss does not throw if the state has already been saved; replace
            // swaps out any fragment already in the holder.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, fragmentGuessSuccess).commitAllowingStateLoss();
        } else {
            if (Math.abs(pxScale - RATIO_SCREEN_HEIGHT_LARGER_WIDTH_1) < 0.01 && screenWidth == 1080 && screenHeight == 1920) {
                layoutParams.topMargin = (int) (30 * pxScale);
                layoutParams.width = (int) (280 * pxScale);
                layoutParams.height = (int) (275 * pxScale);
                layoutParams.bottomMargin = (int) (32 * pxScale);
            } else if (Math.abs(pxScale - RATIO_SCREEN_HEIGHT_SMALLER_WIDTH_1) < 0.01 && screenWidth == 1080 && screenHeight == 1920) {
                layoutParams.width = (int) (280 * pxScale);
                layoutParams.height = (int) (275 * pxScale);
                layoutParams.topMargin = (int) (30 * pxScale);
                layoutParams.bottomMargin = (int) (42 * pxScale);
            } else {
                layoutParams.width = (int) (270 * pxScale);
                layoutParams.height = (int) (265 * pxScale);
                layoutParams.bottomMargin = (int) (22 * pxScale);
            }
            fragmentHolder.setLayoutParams(layoutParams);

            FragmentGuessFailed fragmentGuessFailed = FragmentGuessFailed.newInstance(guessResult.getUser());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, fragmentGuessFailed).commitAllowingStateLoss();
        }
        // Runs after the fragment commit but reads only guessResult, so it does not depend on the
        // fragment being attached.
        updateLikeState();
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_guess_result;
    }

    @Override
    public void likeSuccess(String uid, int userMatchCount) {
        // A match count of exactly 2 with a non-empty uid is treated as a mutual like and opens
        // the dialog while the activity stays open. Any other result shows a toast and closes the
        // screen.
        if (userMatchCount == 2 && !TextUtils.isEmpty(uid)) {
            StatHelper.trackEvent(this, "MATCH_SUCCESS");
            // The callback can arrive after the activity is gone, and showing a dialog on a
            // destroyed activity's fragment manager would fail.
            if (!isDestroyed()) {
                LikeEachOtherDialog.newInstance(uid, true)
                        .show(getSupportFragmentManager(), "dialog");
            }
        } else {
            showToast("已标记喜欢！");
            finish();
        }
    }

    @Override
    public void likeError(String msg) {
        showToast("like失败，请重试！");
        // Undoes the disable done in onClick so the user can try again.
        likeButton.setEnabled(true);
    }

    public void unlikeSuccess(String uid, int userMatchCount) {
    }


    public void unlikeError(String msg) {
    }

    /**
     * Re-enables the prize area one second after a draw finishes, which blocks rapid repeat draws;
     * skipped if the activity has been destroyed.
     */
    private void enablePrizeDelayed() {
        prizeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    prizeLayout.setEnabled(true);
                }
            }
        }, 1000);
    }

    /**
     * Status 400 lets the action go ahead. Status -400 or 0 opens AuthTipsActivity. Any other
     * value shows AuthIngDialogFragment. Both of the last two return false, so the caller does
     * nothing more.
     */
    private boolean checkLoggedIn() {
        int code = CampusApplication.getAccount().getAuthStatus();
        if (code == 400) {
            return true;
        }
        if (code == -400 || code == 0) {
            AuthTipsActivity.launchMe(this);
            return false;
        }
        AuthIngDialogFragment fragment = new AuthIngDialogFragment();
        fragment.show(getSupportFragmentManager(), "dialog");
        return false;
    }

    private boolean isDrawAllowed() {
        return true;
    }

    /**
     * Uses the locally held rest_draw, which onDrawResult keeps current, and shows a toast when no
     * draws remain.
     */
    private boolean hasDrawChances() {
        boolean has = guessResult.getRest_draw() > 0;
        if (!has) {
            showToast("你没有抽奖机会了，每天首次猜中可以获得一次机会哦~");
        }
        return has;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_prize:
                // The checks short-circuit in order, so a failed login check shows its own prompt
                // and no draw toast. The prize area stays disabled until onDrawResult or
                // onDrawError re-enables it via enablePrizeDelayed.
                if (checkLoggedIn() && isDrawAllowed() && hasDrawChances()) {
                    drawPresenter.draw();
                    prizeLayout.setEnabled(false);
                }
                break;
            case R.id.bt_like:
                assert guessResult.getUser() != null;
                if (guessResult.isBingo()) {
                    // The event name records whether the like came from a hit or a miss; the
                    // params array is empty.
                    StatHelper.trackEventWithParams(this, "GUESS_SUCCESS_CLICK_LIKE", new String[0]);
                } else {
                    StatHelper.trackEventWithParams(this, "GUESS_FAILED_CLICK_LIKE", new String[0]);
                }
                if (checkLoggedIn()) {
                    likePresenter.like(guessResult.getUser().getUid());
                    // Disabling the clicked view stops duplicate like requests until likeSuccess
                    // or likeError answers; only likeError enables it again.
                    playBounceScale(v);
                    v.setEnabled(false);
                }
                break;
            case R.id.bt_continue_guess:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews must follow super.onCreate, which is where the base class is expected to
        // install the content layout that findViewById searches.
        hideToolBar();
        bindViews();

        // Subscriptions are collected in the composite field so onDestroy can cancel them
        // together.
        RxEventBus.getInstance().subscribe(subscriptions, new RxEventBus.RxEventListener() {
            @Override
            public void dealRxEvent(final Object event) {

                if (event instanceof TitleEvent) {
                    if (guessResult != null && guessResult.getUser() != null) {
                        // Only sets the like flag on the held result; the button itself changes on
                        // the next onResume through ensureToolbar.
                        guessResult.getUser().setLike(1);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes onCreate ran far enough for setupContent to create both presenters.
        likePresenter.detachView();
        drawPresenter.detachView();
        subscriptions.unsubscribe();
    }

    /**
     * Declared below its use but created as a field initializer at construction, so it exists
     * before onCreate subscribes to it.
     */
    private rx.subscriptions.CompositeSubscription subscriptions
            = new rx.subscriptions.CompositeSubscription();

    @Override
    public void onDrawResult(DrawResultResponse result) {

        if (result != null) {
            // The server's remaining count replaces the local one, so later hasDrawChances checks
            // and animation-end visibility use it.
            guessResult.setRest_draw(result.getRest_draw());
            prizeNumTicker.setText(String.valueOf(guessResult.getRest_draw()));
            // Removing before adding keeps exactly one registration of this listener across
            // repeated draws.
            prizeNumTicker.removeAnimatorListener(animationEndListener);
            prizeNumTicker.addAnimatorListener(animationEndListener);

            // Broadcasts the new remaining count to other bus subscribers.
            RxEventBus.getInstance().post(new IntEvent(result.getRest_draw()));
        }
        // Runs even when result is null, so the prize area's look and clickability are restored
        // either way.
        updatePrizeState();
        enablePrizeDelayed();
    }

    /**
     * After the ticker finishes rolling to a new count, hides it when no draws remain and shows it
     * otherwise.
     */
    private AnimatorListenerAdapter animationEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (guessResult.getRest_draw() <= 0) {
                prizeNumTicker.setVisibility(View.GONE);
            } else {
                prizeNumTicker.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onDrawError() {
        updatePrizeState();
        enablePrizeDelayed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null checks matter here because onResume follows onCreate, and the like flag may have
        // been set by a TitleEvent while the screen was paused.
        if (guessResult!=null&&guessResult.getUser()!=null) {
            if (guessResult.getUser().getLike()!=0){
                ensureToolbar();
            }
        }
    }
}
