/*
 * Shows a team's popularity details. On creation it reads the Team from the saved state or from
 * the launching intent, binds views and adapters, hides the content behind a progress indicator,
 * and fetches the details on an IO thread, handling the result on the main thread. A successful
 * response fills a horizontal statistics list, the rank and beat-percent lines and a description
 * list. With three or four detail entries, it places round PopularityView bubbles in the header
 * once the header has been measured and pops them in with a rebound spring chain. The headline
 * number counts up from zero while an icon fades in. The network subscription lives in a
 * CompositeSubscription released in onDestroy, and delayed callbacks check isDestroyed before
 * touching views.
 */
package com.tencent.PmdCampus.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.PopularityDescAdapter;
import com.tencent.PmdCampus.adapter.PopularityStatisticAdapter;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.ErrorUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.FontTextView;
import com.tencent.PmdCampus.comm.widget.PopularityView;
import com.tencent.PmdCampus.model.PopularityDetail;
import com.tencent.PmdCampus.model.PopularityDetailResponse;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.view.decoration.PaddingAwareDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Uses LoadingActivity's progress, content and error pages, and handles its own clicks in the
 * switch on view ids in onClick.
 */
public class PopularityDetailActivity extends LoadingActivity implements View.OnClickListener {

	/**
	 * Required: onCreate finishes the activity when no Team can be read, so every later method may
	 * dereference it.
	 */
	private Team team;
	/**
	 * Stays null until a successful response is handled, so a help click before that passes a null
	 * URL to WebParam.
	 */
	private String qaUrl;

	private LinearLayout rootLayout;
	private RelativeLayout headerLayout;
	private LinearLayout rankLayout;
	private FontTextView popularityText;
	private FontTextView popularityUnitText;
	private TextView rankText;
	private TextView scoreText;
	private RecyclerView statRecycler;
	private RecyclerView descRecycler;
	private ImageView helpIcon;
	private ImageView popularityIcon;

	private PopularityStatisticAdapter statAdapter;
	private PopularityDescAdapter descAdapter;
	/**
	 * Holds the response's popularity: the end value of the count-up animation and the divisor for
	 * the icon's alpha.
	 */
	private int popularity;
	/**
	 * Unsubscribed as a whole in onDestroy, so a response that arrives late never reaches the
	 * views.
	 */
	private final CompositeSubscription subscriptions = new CompositeSubscription();

	@SuppressWarnings("deprecation")
	private static Spanned fromHtml(String text) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
		} else {
			return Html.fromHtml(text);
		}
	}

	/**
	 * Expects the three views that layoutThreeDetails added with GONE visibility; reveals them
	 * together with the icon and then scales them from 0 to 1.
	 */
	private void animateThreeItems(PopularityView disView, PopularityView recView, PopularityView feeView) {
		// The 300 ms delay runs after the layout pass that added the views; the activity may be
		// destroyed by then, hence the guard below.
		headerLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (isDestroyed()) {
          return;
        }

        disView.setVisibility(View.VISIBLE);
        recView.setVisibility(View.VISIBLE);
        feeView.setVisibility(View.VISIBLE);
        popularityIcon.setVisibility(View.VISIBLE);

        // Each spring drives the X and Y scale of one view, in the order added, so the first view
        // leads and the others follow it through the chain.
        SpringChain springSystem = SpringChain.create();
        springSystem.addSpring(new SimpleSpringListener() {
          @Override
          public void onSpringUpdate(Spring spring) {
            if (isDestroyed()) {
              return;
            }
            float value = (float)spring.getCurrentValue();
            disView.setScaleX(value);
            disView.setScaleY(value);
          }
        });
        springSystem.addSpring(new SimpleSpringListener() {
          @Override
          public void onSpringUpdate(Spring spring) {
            if (isDestroyed()) {
              return;
            }
            float value = (float)spring.getCurrentValue();
            recView.setScaleX(value);
            recView.setScaleY(value);
          }
        });
        springSystem.addSpring(new SimpleSpringListener() {
          @Override
          public void onSpringUpdate(Spring spring) {
            if (isDestroyed()) {
              return;
            }
            float value = (float)spring.getCurrentValue();
            feeView.setScaleX(value);
            feeView.setScaleY(value);
          }
        });

        // All springs start at 0 so the views begin invisible in size before the control spring is
        // pushed toward 1.
        List<Spring> springs = springSystem.getAllSprings();
        for (int i = 0; i < springs.size(); ++i) {
          springs.get(i).setCurrentValue(0.0);
        }

        // setControlSpringIndex returns the chain itself, so this sets spring 0 as the controller
        // and moves its end value to 1, which starts the whole chain.
        if (springSystem.setControlSpringIndex(0) != null && springSystem.setControlSpringIndex(0).getControlSpring() != null) {
          springSystem.setControlSpringIndex(0).getControlSpring().setEndValue(1.0);
        }
      }
    }, 300L);
	}

	/**
	 * Same sequence as animateThreeItems for four views, but it leaves popularityIcon alone; the
	 * icon is made visible by the count-up animation's start callback instead.
	 */
	private void animateFourItems(PopularityView disView, PopularityView genView, PopularityView recView,
	                              PopularityView feeView) {
    headerLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (isDestroyed()) {
          return;
        }

        disView.setVisibility(View.VISIBLE);
        genView.setVisibility(View.VISIBLE);
        recView.setVisibility(View.VISIBLE);
        feeView.setVisibility(View.VISIBLE);

        SpringChain springSystem = SpringChain.create();
        springSystem.addSpring(new SimpleSpringListener() {
          @Override
          public void onSpringUpdate(Spring spring) {
            if (isDestroyed()) {
              return;
            }
            float value = (float)spring.getCurrentValue();
            disView.setScaleX(value);
            disView.setScaleY(value);
          }
        });
        springSystem.addSpring(new SimpleSpringListener() {
          @Override
          public void onSpringUpdate(Spring spring) {
            if (isDestroyed()) {
              return;
            }
            float value = (float)spring.getCurrentValue();
            genView.setScaleX(value);
            genView.setScaleY(value);
          }
        });
        springSystem.addSpring(new SimpleSpringListener() {
          @Override
          public void onSpringUpdate(Spring spring) {
            if (isDestroyed()) {
              return;
            }
            float value = (float)spring.getCurrentValue();
            recView.setScaleX(value);
            recView.setScaleY(value);
          }
        });
        springSystem.addSpring(new SimpleSpringListener() {
          @Override
          public void onSpringUpdate(Spring spring) {
            if (isDestroyed()) {
              return;
            }
            float value = (float)spring.getCurrentValue();
            feeView.setScaleX(value);
            feeView.setScaleY(value);
          }
        });
        // Zero start values followed by a push on control spring 0, as in the three-view case.
        List<Spring> springs = springSystem.getAllSprings();
        for (int i = 0; i < springs.size(); ++i) {
          springs.get(i).setCurrentValue(0.0);
        }
        if (springSystem.setControlSpringIndex(0) != null && springSystem.setControlSpringIndex(0).getControlSpring() != null) {
          springSystem.setControlSpringIndex(0).getControlSpring().setEndValue(1.0);
        }
      }
    }, 300L);
	}

	/**
	 * Only lists of exactly three or four entries get bubbles; any other size leaves the header
	 * without them.
	 */
	private void showTopDetails(final List<PopularityDetail> detailList) {
		if (detailList.size() == 3) {
			layoutThreeDetails(detailList);
		} else if (detailList.size() == 4) {
			layoutFourDetails(detailList);
		}
	}

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_popularity_detail;
	}

	@Override
  public void onClick(View view) {
		// The ids matched here are set only on the views built by layoutThreeDetails and on the
		// bound header views; clicks on other views fall to default and do nothing.
		switch (view.getId()) {
			// The three bubbles map to list indices 1, 2 and 0 in that order, passed to
			// PopularityDetailListActivity with the team.
			case R.id.popularity_detail_first:
				PopularityDetailListActivity.launchMe(this, team, 1);
				return;
			case R.id.popularity_detail_second:
				PopularityDetailListActivity.launchMe(this, team, 2);
				return;
			case R.id.popularity_detail_third:
				PopularityDetailListActivity.launchMe(this, team, 0);
				return;
			// The help icon and the popularity number share one handler: log a stat event, then
			// open a WebActivity on qaUrl.
			case R.id.iv_help:
			case R.id.tv_popularity:
        StatHelper.trackCustomEvent(this, "TEAM_POPULARITY_PAGE_TO_POPU_INTRODUCTION_PAGE_CLICK", new String[0]);
				WebActivity.WebParam webParam = new WebActivity.WebParam(qaUrl);
				webParam.title = "小猿支招";
				WebActivity.launchMe(view.getContext(), webParam);
				return;
			// The rank row opens the recommended-teams list filtered by this team's type.
			case R.id.ll_rank:
        StatHelper.trackCustomEvent(this, "TEAM_POPULARITY_PAGE_TO_RANK_PAGE_CLICK", new String[0]);
				RecommendTeamsActivityV2.launchMe(this, team.getType());
				return;
			default:
				return;
		}
	}
	
	@Override
	protected void onCreate(Bundle extras) {
		// The parameter is the saved-instance bundle, so a restored activity reads the team that
		// onSaveInstanceState stored under the same key, and a fresh launch reads the intent extra
		// put there by start.
		super.onCreate(extras);
		if (extras != null) {
			this.team = (Team) SafeExtras.safeGetParcelable(extras, "com.tencent.campusx.extras.EXTRA_TEAM");
		} else {
			this.team = (Team) SafeExtras.safeGetParcelableExtra(getIntent(), "com.tencent.campusx.extras.EXTRA_TEAM");
		}
		if (this.team == null) {
			finish();
			return;
		}
		// The adapters must exist before ensureToolbar, because it hands both of them to their
		// RecyclerViews.
		this.statAdapter = new PopularityStatisticAdapter(this, new ArrayList<>());
		this.descAdapter = new PopularityDescAdapter(this);
		ensureToolbar();
		// Runs after ensureToolbar because it sets click listeners on the views that ensureToolbar
		// looked up.
		isActivityShowing();
		// The content stays hidden behind the progress indicator until onGetPopularityDetail makes
		// it visible on either outcome.
		rootLayout.setVisibility(View.GONE);
		showProgress(true);
		loadPopularityDetail();
	}
	
	/**
	 * Looks up every view field, sets up both RecyclerViews with their layout managers and
	 * dividers, and sets the title from the team name.
	 */
	private void ensureToolbar() {
		this.rootLayout = (LinearLayout) findViewById(R.id.ll_root);
		this.rankLayout = (LinearLayout) findViewById(R.id.ll_rank);
		this.headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
		this.popularityText =  (FontTextView)findViewById(R.id.tv_popularity);
		this.popularityUnitText = (FontTextView)findViewById(R.id.tv_popularity_unit);
		this.popularityUnitText.setNumber("c");

		this.rankText = (TextView) findViewById(R.id.tv_rank);
		this.scoreText = (TextView) findViewById(R.id.tv_score);
		this.statRecycler = (RecyclerView) findViewById(R.id.rv_stat);
		this.statRecycler.setAdapter(this.statAdapter);
		// The statistics list gives up focus, so it does not take focus on its own when shown.
		statRecycler.setFocusable(false);
		statRecycler.setFocusableInTouchMode(false);
		// The adapter keeps a reference to its RecyclerView; the shown code does not use it
		// directly.
		this.statAdapter.setRecyclerView(this.statRecycler);
    // Horizontal list for the statistics, with a one-pixel vertical divider drawn between items.
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		this.statRecycler.setLayoutManager(layoutManager);
    PaddingAwareDividerItemDecoration decoration = new PaddingAwareDividerItemDecoration(this, 0);
		decoration.setDivider(ContextCompat.getDrawable(this, com.tencent.PmdCampus.R.drawable.bg_vertical_divider_1px));
		this.statRecycler.addItemDecoration(decoration);

		this.descRecycler = (RecyclerView) findViewById(R.id.rv_desc);
		this.descRecycler.setAdapter(this.descAdapter);
    // Vertical list for the descriptions, separated by the same one-pixel divider drawable.
    this.descRecycler.setLayoutManager(new LinearLayoutManager(this));
    DividerItemDecoration descDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		descDecoration.setDrawable(ContextCompat.getDrawable(this, com.tencent.PmdCampus.R.drawable.bg_vertical_divider_1px));
		this.descRecycler.addItemDecoration(descDecoration);
		setTitle(this.team.getName() + "的热力值");

		this.helpIcon = (ImageView) findViewById(R.id.iv_help);
		this.popularityIcon = (ImageView) findViewById(R.id.iv_popularity_icon);
	}

	/**
	 * Defers placement to the first global layout, because measured width and height are 0 until
	 * the header has been laid out.
	 */
	private void layoutThreeDetails(final List<PopularityDetail> detailList) {
		headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removing the listener first makes it run once; adding child views triggers another
        // layout pass, which would otherwise add three more bubbles each time.
        headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Bubbles are placed on a circle of radius "space" around (centerX, centerY)
        float factor = getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density. At density 2.0, space is 212 px and size is 92 px,
        // and each bubble is a 184 px square.
        int space = (int) (106.0f * factor);
        int size = (int) (46.0f * factor);
        int centerX = headerLayout.getMeasuredWidth() / 2;
        // Example: for a 1080 x 800 header at density 2.0, centerX is 540 and centerY = 800 − 212
        // − 62 = 526.
        int centerY = (int) (headerLayout.getMeasuredHeight() - space - (31.0f * factor));
        PopularityView disView = new PopularityView(PopularityDetailActivity.this);
        disView.setDetail(detailList.get(0));
        disView.setVisibility(View.GONE);
        disView.setId(R.id.popularity_detail_first);
        disView.setOnClickListener(PopularityDetailActivity.this);
        RelativeLayout.LayoutParams disParams = new RelativeLayout.LayoutParams(size * 2, size * 2);
        // Margins are the bubble's top-left corner, so subtracting size centres it. With the
        // numbers above, left is 448 and top is 526 − 212 − 92 = 222, which puts its centre at
        // (540, 314), space above the circle centre.
        disParams.setMargins(centerX - size, centerY - space - size, 0, 0);
        headerLayout.addView(disView, disParams);

        // Second bubble: its centre is moved left by space·sin and down by space·cos of the angle
        // constant, then size is subtracted to get the corner.
        int recX = (int) ((double) centerX - ((double) space * Math.sin(1.0471975511965976) + (double) size));
        int recY = (int) ((((double) centerY + Math.cos(1.0471975511965976) * (double) space) - (double) size));
        PopularityView recView = new PopularityView(PopularityDetailActivity.this);
        recView.setDetail(detailList.get(1));
        recView.setVisibility(View.GONE);
        recView.setId(R.id.popularity_detail_second);
        recView.setOnClickListener(PopularityDetailActivity.this);
        RelativeLayout.LayoutParams recParams = new RelativeLayout.LayoutParams(size * 2, size * 2);
        recParams.setMargins(recX, recY, 0, 0);
        headerLayout.addView(recView, recParams);

        // Third bubble mirrors the second: same vertical position, moved right of centre by the
        // same amount.
        int feeX = (int) (((double) centerX + Math.sin(1.0471975511965976) * (double) space) - (double) size);
        int feeY = (int) ((((double) centerY + Math.cos(1.0471975511965976) * (double) space) - (double) size));
        PopularityView feeView = new PopularityView(PopularityDetailActivity.this);
        feeView.setDetail(detailList.get(2));
        feeView.setVisibility(View.GONE);
        feeView.setId(R.id.popularity_detail_third);
        feeView.setOnClickListener(PopularityDetailActivity.this);
        RelativeLayout.LayoutParams feeParams = new RelativeLayout.LayoutParams(size * 2, size * 2);
        feeParams.setMargins(feeX, feeY, 0, 0);
        headerLayout.addView(feeView, feeParams);
        animateThreeItems(disView, recView, feeView);
      }
    });
	}

	/**
	 * Despite its name, it only registers this activity as click listener on the rank row, help
	 * icon and popularity number.
	 */
	private void isActivityShowing() {
		this.rankLayout.setOnClickListener(this);
		this.helpIcon.setOnClickListener(this);
		this.popularityText.setOnClickListener(this);
	}

	/**
	 * Same measured-once placement as the three-bubble case, but the four bubbles sit on the
	 * diagonals of the same circle. These views get no ids or listeners here, so onClick does not
	 * handle them.
	 */
	private void layoutFourDetails(final List<PopularityDetail> detailList) {
		headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        float factor = getResources().getDisplayMetrics().density;
        int space = (int) (106.0f * factor);
        int size = (int) (46.0f * factor);
        int centerX = headerLayout.getMeasuredWidth() / 2;
        int centerY = (int) (headerLayout.getMeasuredHeight() - space - (31.0f * factor));

        // First entry: corner offset left by space·sin and up by space·cos, then shifted by size
        // so the bubble is centred there.
        int disX = (int) ((double) centerX - ((double) space * Math.sin(0.7853981633974483) + (double) size));
        int disY = (int) ((((double) centerY - Math.cos(0.7853981633974483) * (double) space) - (double) size));
        PopularityView disView = new PopularityView(PopularityDetailActivity.this);
        disView.setDetail(detailList.get(0));
        disView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams disParams = new RelativeLayout.LayoutParams(size * 2, size * 2);
        disParams.setMargins(disX, disY, 0, 0);
        headerLayout.addView(disView, disParams);

        // Second entry: same X as the first, but the cosine term is added, so it sits below the
        // centre.
        int genX = (int) ((double) centerX - ((double) space * Math.sin(0.7853981633974483) + (double) size));
        int genY = (int) ((((double) centerY + Math.cos(0.7853981633974483) * (double) space) - (double) size));
        PopularityView genView = new PopularityView(PopularityDetailActivity.this);
        genView.setDetail(detailList.get(1));
        genView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams genParams = new RelativeLayout.LayoutParams(size * 2, size * 2);
        genParams.setMargins(genX, genY, 0, 0);
        headerLayout.addView(genView, genParams);

        // Third entry: right of centre by space·sin and below it by space·cos.
        int recX = (int) ((double) centerX + ((double) space * Math.sin(0.7853981633974483)) - (double) size);
        int recY = (int) ((((double) centerY + Math.cos(0.7853981633974483) * (double) space) - (double) size));
        PopularityView recView = new PopularityView(PopularityDetailActivity.this);
        recView.setDetail(detailList.get(2));
        recView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams recParams = new RelativeLayout.LayoutParams(size * 2, size * 2);
        recParams.setMargins(recX, recY, 0, 0);
        headerLayout.addView(recView, recParams);

        // Fourth entry: right of centre and above it, completing the four diagonal positions.
        int feeX = (int) ((double) centerX + ((double) space * Math.sin(0.7853981633974483)) - (double) size);
        int feeY = (int) ((((double) centerY - Math.cos(0.7853981633974483) * (double) space) - (double) size));
        PopularityView feeView = new PopularityView(PopularityDetailActivity.this);
        feeView.setDetail(detailList.get(3));
        feeView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams feeParams = new RelativeLayout.LayoutParams(size * 2, size * 2);
        feeParams.setMargins(feeX, feeY, 0, 0);
        headerLayout.addView(feeView, feeParams);
        animateFourItems(disView, genView, recView, feeView);
      }
    });
	}

	/**
	 * Despite its name, it runs the headline count-up: after 300 ms it animates the displayed
	 * number from 0 to popularity over 500 ms.
	 */
	private void dismissAllDialogs() {
		// With popularity 0 the animator goes from 0 to 0 and the number simply shows 0.
		ValueAnimator popularityAnimator = ValueAnimator.ofInt(0, this.popularity);
		popularityAnimator.setDuration(500).setStartDelay(300);
		popularityAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (isDestroyed()) {
          return;
        }
        // Each frame shows the current integer and sets the icon's alpha to the fraction reached.
        // For popularity 200 at value 50, alpha is 50 / 200 = 0.25.
        if (valueAnimator != null && valueAnimator.getAnimatedValue() != null) {
          int index = (int) valueAnimator.getAnimatedValue();
          popularityText.setNumber(String.valueOf(index));
          // The zero check avoids dividing by zero; with no popularity the icon is shown fully
          // opaque.
          if (popularity != 0) {
            popularityIcon.setAlpha(index * 1.0f / popularity);
          } else {
            popularityIcon.setAlpha(1.0f);
          }
        }
			}
		});
		// Only the start callback is used, to make the icon visible as the count begins, which
		// also covers the four-bubble path, where animateFourItems never shows it.
		popularityAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
        if (isDestroyed()) {
          return;
        }
				popularityIcon.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animator) {}

			@Override
			public void onAnimationCancel(Animator animator) {}

			@Override
			public void onAnimationRepeat(Animator animator) {}
		});
		popularityAnimator.start();
	}

	/**
	 * Fetches this team's details by team id; the request runs on the IO scheduler and its result
	 * is delivered on the Android main thread.
	 */
	private void loadPopularityDetail() {
		final TeamService teamService = CampusApplication.getInstance().getService(TeamService.class);
		Subscription subscription = teamService.getPopularityDetail(this.team.getTeamid())
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new Action1<PopularityDetailResponse>() {
              @Override
              public void call(PopularityDetailResponse response) {
                // Both callbacks pass into onGetPopularityDetail with exactly one of its two
                // arguments non-null.
                if (isDestroyed()) {
                  return;
                }
                onGetPopularityDetail(null, response);
              }
            },new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                // The error is logged even when the activity is already gone; only the UI update
                // is skipped.
                LogUtils.logException("PopularityDetailActivity", throwable);
                if (isDestroyed()) {
                  return;
                }
                onGetPopularityDetail(ErrorUtils.getErrorMessage(throwable), null);
              }
            });
		this.subscriptions.add(subscription);
	}

	/**
	 * A null errorMessage means success, and callers then always pass a non-null response;
	 * otherwise the error page and a toast are shown.
	 */
	public void onGetPopularityDetail(String errorMessage, PopularityDetailResponse response) {
		// Runs on both outcomes, so the progress indicator never stays up after the request ends.
		this.rootLayout.setVisibility(View.VISIBLE);
		showProgress(false);
		if (errorMessage == null) {
			showContentPage();
      // Marks the last statistics entry as selected before handing the list to the adapter, then
      // recomputes the adapter's maximum so bar heights are scaled to this data.
      if (!CollectionUtils.isEmpty(response.getStatistic30())) {
        int lastIndex = response.getStatistic30().size() - 1;
        response.getStatistic30().get(lastIndex).setSelected(true);
        this.statAdapter.addAll(response.getStatistic30());
        this.statAdapter.updateMaxPopularity();
        this.statAdapter.notifyDataSetChanged();
        // Scrolls to the end, so the newest, selected entry is in view.
        this.statRecycler.smoothScrollToPosition(this.statAdapter.getItemCount() - 1);
      }
			// Must be stored before dismissAllDialogs runs below, since the count-up animation
			// reads this field.
			this.popularity = response.getPopularity();
			this.qaUrl = response.getQaurl();
			// A rank of 0 or less hides the rank row; otherwise the number is inserted into the
			// HTML with %d and shown through fromHtml.
			if (response.getRank() > 0) {
				String rankInfo = String.format(Locale.CHINA,"热力值排名  <font color='#52beef'>%d</font>", response.getRank());
				this.rankText.setText(fromHtml(rankInfo));
				this.rankLayout.setVisibility(View.VISIBLE);
			} else {
				this.rankLayout.setVisibility(View.GONE);
			}

			// The beat-percent line is hidden when popularity is 0. In the format string, %%
			// prints a literal percent sign after the number.
			if (response.getPopularity() == 0) {
				this.scoreText.setVisibility(View.GONE);
			} else {
				String score = String.format(Locale.CHINA,"打败了全国<font color='#262626'>%d%%</font>的社团", response.getBeatpercent());
				this.scoreText.setText(fromHtml(score));
				this.scoreText.setVisibility(View.VISIBLE);
			}

			// Description URLs are appended to the adapter, which is then refreshed.
			this.descAdapter.addAll(response.getDescurls());
			this.descAdapter.notifyDataSetChanged();
			// Bubbles are placed only when detail entries exist; showTopDetails further requires
			// exactly three or four.
			if (!CollectionUtils.isEmpty(response.getDetails())) {
				showTopDetails(response.getDetails());
			}
			dismissAllDialogs();
		} else {
			// The content layout was made visible above, but the error page replaces it.
			showErrorPage();
			showToast(errorMessage);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the team under the same key that onCreate reads when restoring.
		outState.putParcelable("com.tencent.campusx.extras.EXTRA_TEAM", this.team);
	}

	@Override
	protected void onDestroy() {
		// Unsubscribing first stops a pending request from delivering to callbacks after the views
		// are gone.
		this.subscriptions.unsubscribe();
		super.onDestroy();
	}

	/**
	 * Puts the team under the extra key that onCreate reads when there is no saved state.
	 */
	public static void start(Context context, Team team) {
		Intent intent = new Intent(context, PopularityDetailActivity.class);
		intent.putExtra("com.tencent.campusx.extras.EXTRA_TEAM", team);
		context.startActivity(intent);
	}
}
