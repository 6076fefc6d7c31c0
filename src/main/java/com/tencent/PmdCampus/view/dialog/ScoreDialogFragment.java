/*
 * Lets the user rate a PoPoFeed from 1 to 10 in a dialog fragment; the feed comes from the
 * arguments under KEY_CURRENT_POPOFEED. On each resume it reloads the current user, then either
 * dismisses (no feed) or marks the existing score and sends all ten cards to one click handler. A
 * click counts only while mCanScore is true, and refreshScoreCard sets that flag when the feed has
 * no score from 1 to 10. An accepted click first checks the network and the popoid. It then
 * records the score, starts ScorePoPoService with the feed, updates the average and the raters
 * locally, broadcasts a ScorePoPoEvnet and dismisses.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.busevent.ScorePoPoEvnet;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.NetworkUtil;
import com.tencent.PmdCampus.comm.utils.SafeUtils;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.service.ScorePoPoService;

import java.util.Collections;

public class ScoreDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * The caller must put a parcelable PoPoFeed under this key. Without it, initData dismisses the
     * dialog.
     */
    public static final String KEY_CURRENT_POPOFEED = "key_current_popofeed";

    /**
     * Built only in onClick, and carries the scored feed under "popo_data".
     */
    Intent scorePopoIntentService;
    private PoPoFeed mPoPoFeed;
    private User     mCurrentUser;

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
     * Only refreshScoreCard turns this on, when no score from 1 to 10 is recorded. onClick turns
     * it off after a rating, so later taps are ignored.
     */
    private boolean  mCanScore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPoPoFeed = (PoPoFeed) SafeUtils.getParcelableExtra(getArguments(), KEY_CURRENT_POPOFEED);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is set, so it is done here where the
        // dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_score_dialog, container, false);
        this.score1 = (TextView) root.findViewById(R.id.score_1);
        this.score2 = (TextView) root.findViewById(R.id.score_2);
        this.score3 = (TextView) root.findViewById(R.id.score_3);
        this.score4 = (TextView) root.findViewById(R.id.score_4);
        this.score5 = (TextView) root.findViewById(R.id.score_5);
        this.score6 = (TextView) root.findViewById(R.id.score_6);
        this.score7 = (TextView) root.findViewById(R.id.score_7);
        this.score8 = (TextView) root.findViewById(R.id.score_8);
        this.score9 = (TextView) root.findViewById(R.id.score_9);
        this.score10 = (TextView) root.findViewById(R.id.score_10);

        // getDialog() is usable here because DialogFragment creates its dialog before calling
        // onCreateView.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so the rater entry added in notifyListAcitivityUpdate uses
        // the current uid, name and head.
        this.mCurrentUser = UserPref.getRemoteUserInfo(getContext());
        initData();
    }

    private void initData() {
        if (this.mPoPoFeed == null) {
            this.dismiss();
        } else {
            refreshScoreCard();
            setScoreOnClickListener();
        }

    }

    // 更新列表界面的平均分
    private void notifyListAcitivityUpdate() {

        // Folds the new score into the running mean: old average times old count, plus my score,
        // over the count plus one. Example: average 5 from 4 raters with my score 10 gives (20 +
        // 10) / 5 = 6.
        float average = (mPoPoFeed.getAverage() * mPoPoFeed.getScoreusernum() + mPoPoFeed.getMyscore())
                / (mPoPoFeed.getScoreusernum() + 1);
        mPoPoFeed.setAverage(average);

        // A trimmed copy of the current user is put at the front of the raters list. A null list
        // is replaced by a one-element list.
        User mUser = new User.Builder().setUid(mCurrentUser.getUid()).setName(mCurrentUser.getName())
                .setHead(mCurrentUser.getHead()).build();
        if (mPoPoFeed.getScoreusers() != null) {
            mPoPoFeed.getScoreusers().add(0, mUser);
        } else {
            mPoPoFeed.setScoreusers(Collections.singletonList(mUser));
        }
        // The count is raised only after the average has used the old count.
        mPoPoFeed.setScoreusernum(mPoPoFeed.getScoreusernum() + 1);
        RxBus.getRxBusSingleton().send(new ScorePoPoEvnet(this.mPoPoFeed));
    }

    // 标出已打的分数卡, 未打分时允许打分
    private void refreshScoreCard() {
        // A score of 1 to 10 highlights that card. Any other value, such as an unset score, allows
        // scoring. Cards are only ever highlighted here, never cleared.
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
        }

    }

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

    @Override
    public void onClick(View v) {
        // While scoring is not allowed, taps are ignored without any message.
        if (mCanScore) {
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                Toast.makeText(getContext(), R.string.no_network_oper_forbid_tips, Toast.LENGTH_LONG).show();
                return;
            }

            // An empty popoid is refused with the still-pending message. mCanScore stays true, so
            // the user can try again.
            if (TextUtils.isEmpty(mPoPoFeed.getPopoid())) {
                Toast.makeText(getContext(), R.string.ugc_still_pending, Toast.LENGTH_LONG).show();
                return;
            }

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
                default:
                    break;
            }
            // Cleared before the service starts, so a second tap before dismiss cannot send a
            // second rating.
            mCanScore = false;

            // By now the score is set on the feed, which both the service and the local average
            // update read.
            scorePopoIntentService = new Intent(getContext(), ScorePoPoService.class);
            scorePopoIntentService.putExtra("popo_data", mPoPoFeed);
            getContext().startService(scorePopoIntentService);
            this.notifyListAcitivityUpdate();
            refreshScoreCard();
            dismiss();

        }
    }
}
