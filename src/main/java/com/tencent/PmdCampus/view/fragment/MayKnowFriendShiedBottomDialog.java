/*
 * A dialog of shielding options for the tweet held in mTweet. init inflates the layout and routes
 * its four text buttons to onClick. Cancel only dismisses; each other option sends one server
 * request, posts a StringEvent with the tweet id on the EventBus and dismisses. Requests subscribe
 * on the io scheduler and deliver on the main thread. Their responses are ignored and only an
 * error shows a toast, so setmTweet must be called before a shielding option is tapped.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.api.UgcApi;
import com.tencent.PmdCampus.busevent.tweet.StringEvent;
import com.tencent.PmdCampus.comm.widget.BaseDialog;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.UGCBody;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class MayKnowFriendShiedBottomDialog extends BaseDialog implements View.OnClickListener {
    //屏蔽此人
    private TextView tvNeverRecommendHim;
    //减少此类动态
    private TextView tvReduceThisKindofTweet;
    //不再推荐此类动态
    private TextView tvNeverRecommendThisKindofTweet;

    private TextView tvCancel;

    /**
     * Read by every option except cancel. If it is still null when one of those is tapped, the
     * click throws.
     */
    private Tweet mTweet;

    public MayKnowFriendShiedBottomDialog(Context context) {
        super(context);
    }

    public MayKnowFriendShiedBottomDialog(Context context, int theme) {
        super(context, theme);
    }

    public MayKnowFriendShiedBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void init() {
        super.init();

        setContentView(R.layout.fragment_shield_may_know_friends_tweet_dialog);


        tvNeverRecommendHim = (TextView) findViewById(R.id.tv_never_recommend_him);

        tvReduceThisKindofTweet = (TextView) findViewById(R.id.tv_reduce_this_kindof_tweet);

        tvNeverRecommendThisKindofTweet = (TextView) findViewById(R.id.tv_never_recommend_this_kindof_tweet);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);


        tvNeverRecommendHim.setOnClickListener(this);

        tvReduceThisKindofTweet.setOnClickListener(this);

        tvNeverRecommendThisKindofTweet.setOnClickListener(this);

        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // For the three shielding options, the event is posted and the dialog dismissed straight
        // away rather than after the request finishes. Listeners therefore receive the tweet id
        // even if the request later fails.
        switch (v.getId()) {
            case R.id.tv_cancel:
                MayKnowFriendShiedBottomDialog.this.dismiss();
                break;
            case R.id.tv_never_recommend_him:
                // Sends the tweet owner's uid as the creator to be shielded.
                do_not_recommnet_this_guy(mTweet.getOwnerUid());
                //推送一事件
                EventBus.getDefault().post(new StringEvent(mTweet.getTweetid()));
                MayKnowFriendShiedBottomDialog.this.dismiss();
                break;
            case R.id.tv_reduce_this_kindof_tweet:
                // Passes 100 here and 0 for the never-recommend option; both values go to
                // TweetApi.setLessMayKnow unchanged.
                less_may_know(100);
                EventBus.getDefault().post(new StringEvent(mTweet.getTweetid()));
                MayKnowFriendShiedBottomDialog.this.dismiss();
                break;
            case R.id.tv_never_recommend_this_kindof_tweet:
                less_may_know(0);
                EventBus.getDefault().post(new StringEvent(mTweet.getTweetid()));
                MayKnowFriendShiedBottomDialog.this.dismiss();
                break;
            default:
                // Any other id just closes the dialog.
                MayKnowFriendShiedBottomDialog.this.dismiss();
                break;
        }

    }


    /**
     * Wraps the uid in a UGCBody's creator field and sends it to UgcApi.shieldAll.
     */
    private void do_not_recommnet_this_guy(String uid) {
        UGCBody body = new UGCBody();
        body.setCreater(uid);

        // The request's response and completion are ignored; a failed shield is reported to the
        // user with a toast.
        CampusApplication.getInstance()
                .getService(UgcApi.class)
                .shieldAll(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs on the main thread because of observeOn, which Toast needs to show.
                        Toast.makeText(getContext(), "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResponseBody response) {

                    }
                });
    }

    /**
     * Sends the given value to TweetApi.setLessMayKnow with the same io and main-thread scheduling
     * and error toast as the shield request.
     */
    private void less_may_know(int less) {
        CampusApplication.getInstance()
                .getService(TweetApi.class)
                .setLessMayKnow(less)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResponseBody response) {

                    }
                });
    }


    public Tweet getmTweet() {
        return mTweet;
    }

    public void setmTweet(Tweet mTweet) {
        this.mTweet = mTweet;
    }
}
