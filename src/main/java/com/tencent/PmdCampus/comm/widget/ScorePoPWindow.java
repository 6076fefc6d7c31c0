/*
 * A popup that lets the current user give a feed item one score from 1 to 10. setContentView
 * inflates a fixed layout, wires ten score labels to one click handler and sets up outside-touch
 * dismissal. setmPoPoFeed must come after it, because it highlights the existing score on those
 * labels and decides whether scoring is open. A click records the score on the shared PoPoFeed and
 * hands the feed to ScorePoPoService. It then recomputes the average and scorer list locally,
 * broadcasts a ScorePoPoEvnet on RxBus and closes the popup.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.busevent.ScorePoPoEvnet;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.NetworkUtil;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.service.ScorePoPoService;

import java.util.Collections;

public class ScorePoPWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private TextView score1;
    private TextView score2;
    private TextView score3;
    private TextView score4;
    private TextView score5;
    private TextView score6;
    private TextView score7;
    private TextView score8;
    private TextView score9;
    private TextView score10;
    /**
     * Starts false and becomes true only in refreshScoreCard when the feed has no score in 1..10;
     * onClick sets it back to false after one accepted score.
     */
    private boolean mCanScore=false;
    private User mCurrentUser;
    Intent scorePopoIntentService;

    /**
     * The feed being scored; onClick and notifyListAcitivityUpdate change it in place, and this
     * same object is sent to the service and on RxBus.
     */
    private PoPoFeed mPoPoFeed;

    public ScorePoPWindow(Context context) {
        this(context, null);
    }

    public ScorePoPWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScorePoPWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Inflated with no parent, so the root's layout params are not applied; setContentView sets
     * the popup size to WRAP_CONTENT explicitly.
     */
    private View getScoreView() {
        return LayoutInflater.from(context).inflate(R.layout.fragment_score_dialog, null, false);
    }

    private void initViews(View contentView) {
        // Read here so notifyListAcitivityUpdate can build the scorer entry from the stored user's
        // uid, name and head.
        mCurrentUser = UserPref.getRemoteUserInfo(context);
        score1 = (TextView) contentView.findViewById(R.id.score_1);
        score2 = (TextView) contentView.findViewById(R.id.score_2);
        score3 = (TextView) contentView.findViewById(R.id.score_3);
        score4 = (TextView) contentView.findViewById(R.id.score_4);
        score5 = (TextView) contentView.findViewById(R.id.score_5);
        score6 = (TextView) contentView.findViewById(R.id.score_6);
        score7 = (TextView) contentView.findViewById(R.id.score_7);
        score8 = (TextView) contentView.findViewById(R.id.score_8);
        score9 = (TextView) contentView.findViewById(R.id.score_9);
        score10 = (TextView) contentView.findViewById(R.id.score_10);

        setScoreOnClickListener();
    }

    private void notifyListAcitivityUpdate() {
        // Folds the new score into the running mean: an average of 6.0 over 4 scorers plus a score
        // of 9 gives (6.0*4+9)/5 = 6.6. The count is raised only after this division, further
        // down, so the old total is rebuilt with the old count.
        float round = (mPoPoFeed.getAverage() * mPoPoFeed.getScoreusernum() + mPoPoFeed.getMyscore()) / (float) (mPoPoFeed
                .getScoreusernum() + 1);
        mPoPoFeed.setAverage(round);
        User myUserInfo = new User.Builder().setUid(mCurrentUser.getUid()).setName(mCurrentUser.getName()).setHead
                (mCurrentUser.getHead()).build();
        // The new scorer goes to the front of an existing list; when there is no list, a
        // one-element list holding only this user is set.
        if (mPoPoFeed.getScoreusers() != null) {
            mPoPoFeed.getScoreusers().add(0, myUserInfo);
        } else {
            mPoPoFeed.setScoreusers(Collections.singletonList(myUserInfo));
        }
        mPoPoFeed.setScoreusernum(mPoPoFeed.getScoreusernum() + 1);
        // Listeners receive the same mutated feed object, now carrying the new average, count,
        // scorer list and myscore.
        RxBus.getRxBusSingleton().send(new ScorePoPoEvnet(mPoPoFeed));
    }

    /**
     * Highlights the label matching the feed's current score and leaves the other labels'
     * backgrounds as they are. Any other value, such as 0 for an unscored feed, changes no label
     * and opens scoring instead; a score of 1 to 10 leaves mCanScore unchanged.
     */
    private void refreshScoreCard() {
        switch (mPoPoFeed.getMyscore()) {
            case 1:
                score1.setBackgroundResource(R.drawable.bg_score_red_selected);
                break;
            case 2:
                score2.setBackgroundResource(R.drawable.bg_score_red_selected);
                break;
            case 3:
                score3.setBackgroundResource(R.drawable.bg_score_red_selected);
                break;
            case 4:
                score4.setBackgroundResource(R.drawable.bg_score_red_selected);
                break;
            case 5:
                score5.setBackgroundResource(R.drawable.bg_score_red_selected);
                break;
            case 6:
                score6.setBackgroundResource(R.drawable.bg_score_red_selected);
                break;
            case 7:
                score7.setBackgroundResource(R.drawable.bg_score_red_selected);
                break;
            case 8:
                score8.setBackgroundResource(R.drawable.bg_score_red_selected);
                break;
            case 9:
                score9.setBackgroundResource(R.drawable.bg_score_red_selected);
                break;
            case 10:
                score10.setBackgroundResource(R.drawable.bg_score_red_selected);
                break;
            default:
                mCanScore = true;
                break;
        }
    }

    /**
     * The popup itself is the single listener, and onClick tells the labels apart by view id.
     */
    private void setScoreOnClickListener() {
        score1.setOnClickListener(this);
        score2.setOnClickListener(this);
        score3.setOnClickListener(this);
        score4.setOnClickListener(this);
        score5.setOnClickListener(this);
        score6.setOnClickListener(this);
        score7.setOnClickListener(this);
        score8.setOnClickListener(this);
        score9.setOnClickListener(this);
        score10.setOnClickListener(this);
    }

    public PoPoFeed getmPoPoFeed() {
        return mPoPoFeed;
    }

    @Override
    public void onClick(View v) {
        // The event is tracked on every tap, including taps made while scoring is closed.
        StatUtils.trackGenderCustomEvent(context, "POPO_GRADE_SUM");
        if (mCanScore) {
            // With no network, or when the feed has no popoid yet, a toast is shown and scoring
            // stays open so the user can tap again.
            if (!NetworkUtil.isNetworkConnected(context)) {
                Toast.makeText(context, R.string.no_network_oper_forbid_tips, Toast.LENGTH_LONG).show();
                return;
            } else {
                if (TextUtils.isEmpty(mPoPoFeed.getPopoid())) {
                    Toast.makeText(context, R.string.ugc_still_pending, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // Each label id maps to its score value; the value is stored before the service intent
            // is built, so the intent carries it.
            switch (v.getId()) {
                case R.id.score_1:
                    mPoPoFeed.setMyscore(1);
                    break;

                case R.id.score_2:
                    mPoPoFeed.setMyscore(2);
                    break;

                case R.id.score_3:
                    mPoPoFeed.setMyscore(3);
                    break;

                case R.id.score_4:
                    mPoPoFeed.setMyscore(4);
                    break;
                case R.id.score_5:
                    mPoPoFeed.setMyscore(5);
                    break;
                case R.id.score_6:
                    mPoPoFeed.setMyscore(6);
                    break;
                case R.id.score_7:
                    mPoPoFeed.setMyscore(7);
                    break;
                case R.id.score_8:
                    mPoPoFeed.setMyscore(8);
                    break;
                case R.id.score_9:
                    mPoPoFeed.setMyscore(9);
                    break;
                case R.id.score_10:
                    mPoPoFeed.setMyscore(10);
                    break;


            }
            // Closing scoring here means a second tap before the popup goes away has no effect.
            mCanScore = false;
            scorePopoIntentService = new Intent(context, ScorePoPoService.class);
            // The feed goes to ScorePoPoService as the "popo_data" extra; the local update below
            // goes ahead at once, without waiting for the service.
            scorePopoIntentService.putExtra("popo_data", mPoPoFeed);
            context.startService(scorePopoIntentService);
            notifyListAcitivityUpdate();
            // Runs after setMyscore, so it highlights the label just chosen.
            refreshScoreCard();
            dismiss();
        }
    }

    @Override
    public void setContentView(final View contentView) {
        // The contentView argument is not used; the popup always shows the score layout from
        // getScoreView, and initViews then wires its labels.
        super.setContentView(getScoreView());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_info_dialog_fragment));
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // An outside touch is consumed by returning true, and the dismissal is posted to
                // the main thread to run 100 ms later; other events return false and continue to
                // normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            ScorePoPWindow.this.dismiss();

                        }
                    }, 100L);
                    return true;
                }

                return false;
            }
        });
        setAnimationStyle(R.anim.anim_pop);
        // getContentView returns the view that super.setContentView just set, so the labels are
        // looked up in the inflated score layout.
        initViews(getContentView());

    }

    public void setmPoPoFeed(PoPoFeed mPoPoFeed) {
        this.mPoPoFeed = mPoPoFeed;

        // A null feed dismisses the popup without touching the labels; otherwise the labels and
        // scoring state follow the feed's score.
        if (mPoPoFeed == null) {
            dismiss();
            return;
        }
        refreshScoreCard();
    }
}
