/*
 * Offers report, block-author and block-content actions for one feed item that may be a PoPoFeed,
 * Tweet or Posts. setTarget records the item and copies its author uid and item id into fields
 * that onClick later reads. Each button either opens ReportActivity or sends a UgcApi shield
 * request on the io scheduler, with the result toasted on the main thread. Every click, including
 * cancel, dismisses the dialog afterwards.
 */
package com.tencent.PmdCampus.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.UgcApi;
import com.tencent.PmdCampus.busevent.FeedEvent;
import com.tencent.PmdCampus.busevent.PostsRemovedEvent;
import com.tencent.PmdCampus.busevent.tweet.IdEvent;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.widget.BaseDialog;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.RecourceUGCBody;
import com.tencent.PmdCampus.model.ReportsBody;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.UGCBody;
import com.tencent.PmdCampus.view.ReportActivity;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

public class ReportUgcDialog extends BaseDialog implements View.OnClickListener{

    private Object target;

    private String targetUid;
    private String targetId;

    private Context context;

    /**
     * build passes the context to the constructor and then hands over the target, so both setters
     * should run before build.
     */
    public static class Builder {
        private Context context;
        private Object target;
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
        public Builder setTarget(Object target) {
            this.target = target;
            return this;
        }
        public ReportUgcDialog build() {
            ReportUgcDialog dialog = new ReportUgcDialog(context);
            dialog.setTarget(target);
            return dialog;
        }
    }

    /**
     * Fired only after a successful blockUser response, never after content blocks or reports.
     */
    public static interface OnBlockListener {
        public void onBlocked();
    }

    private OnBlockListener listener;

    public ReportUgcDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A target of none of the three types leaves targetUid and targetId at their previous values,
     * which are null on a fresh dialog. For the type that matches, getCreater() must be non-null.
     */
    private void loadTargetIds() {
        if (target != null) {
            if (target instanceof PoPoFeed) {
                // 拍照秀
                targetUid = ((PoPoFeed) target).getCreater().getUid();
                targetId = ((PoPoFeed) target).getPopoid();
            }

            if (target instanceof Tweet) {
                targetUid = ((Tweet) target).getCreater().getUid();
                targetId = ((Tweet) target).getTweetid();
            }

            if (target instanceof Posts) {
                targetUid = ((Posts) target).getCreater().getUid();
                targetId = ((Posts) target).getPostid();
            }
        }
    }

    /**
     * 屏蔽某个拍照秀
     */
    private void blockPopo(PoPoFeed feed)
    {
        CampusApplication.getInstance().getService(UgcApi.class).shieldPopo(feed.getPopoid())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        Toast.makeText(context, "屏蔽成功",
                                Toast.LENGTH_SHORT).show();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception thrown while showing the toast is discarded, so the error
                        // callback does not pass it on.
                        try {
                            Toast.makeText(context, "屏蔽失败",
                                    Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {}
                    }
                });

        // Posted right after subscribing and before the server answers, so subscribers drop the
        // feed whether or not the request later succeeds.
        EventBus.getInstance().post(new FeedEvent(feed));
    }

    /**
     * 屏蔽某个帖子
     */
    private void blockPosts(Posts posts)
    {
        // Posts and tweets share the shieldUgc endpoint and differ only in the RecourceUGCBody
        // type string, which is "post" here.
        CampusApplication.getInstance().getService(UgcApi.class).shieldUgc(posts.getPostid(),
                new RecourceUGCBody("post"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        Toast.makeText(context, "屏蔽成功",
                                Toast.LENGTH_SHORT).show();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            Toast.makeText(context, "屏蔽失败",
                                    Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {}
                    }
                });

        // As in blockPopo, this removal event goes out before the shield response is known.
        EventBus.getInstance().post(new PostsRemovedEvent(posts));
    }

    /**
     * 屏蔽某个动态
     */
    private void blockTweet(Tweet tweet)
    {
        // Same endpoint as blockPosts, with the type string "tweet".
        CampusApplication.getInstance().getService(UgcApi.class).shieldUgc(tweet.getTweetid(),
                new RecourceUGCBody("tweet"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        Toast.makeText(context, "屏蔽成功",
                                Toast.LENGTH_SHORT).show();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(context, "屏蔽失败",
                                Toast.LENGTH_SHORT).show();
                    }
                });

        // Unlike the other two, this event identifies the removed item by its id alone.
        EventBus.getInstance().post(new IdEvent(tweet.getTweetid()));
    }

    private void blockUser(UGCBody ugcBody)
    {
        // Receives a UGCBody built from targetUid in onClick, so it acts on the author rather than
        // the item.
        CampusApplication.getInstance().getService(UgcApi.class).shieldAll(ugcBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        Toast.makeText(context, "屏蔽成功",
                                Toast.LENGTH_SHORT).show();
                        if (listener!=null) {
                            listener.onBlocked();
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only HTTP errors are toasted, using the message ErrorParser extracts and
                        // "系统繁忙" as the fallback. Other failures, such as network errors, show
                        // nothing.
                        if (throwable instanceof HttpException) {
                            Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                            Toast.makeText(context, errorPair.second,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * These views are assigned in init, so setReportButtonsVisible must only be called after init
     * has run.
     */
    TextView textReport;
    TextView textReportTa;
    View lineReportTa;
    TextView textReportUgc;
    View lineReportUgc;
    TextView textCancel;

    /**
     * Passing true hides both block rows and their divider lines, leaving report and cancel.
     * Passing false changes nothing. Returns this for chaining.
     */
    public ReportUgcDialog setReportButtonsVisible(boolean visible) {
        if (visible==true) {
            textReportTa.setVisibility(View.GONE);
            lineReportTa.setVisibility(View.GONE);
            textReportUgc.setVisibility(View.GONE);
            lineReportUgc.setVisibility(View.GONE);
        }
        return this;
    }

    public void setListener(OnBlockListener listener) {
        this.listener = listener;
    }

    /**
     * The ids are derived at once, so replacing the target also changes what the report and block
     * buttons act on.
     */
    public void setTarget(Object target) {
        this.target = target;
        loadTargetIds();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.fragment_report_ugc_dialog);

        textReport = (TextView) findViewById(R.id.tv_report);
        textReportTa = (TextView) findViewById(R.id.tv_report_ta);
        lineReportTa = findViewById(R.id.tv_report_ta_line);
        textReportUgc = (TextView) findViewById(R.id.tv_report_the_ugc);
        lineReportUgc = findViewById(R.id.tv_report_the_ugc_line);
        textCancel = (TextView) findViewById(R.id.tv_cancel);

        // The divider lines get no listener; only these four rows reach onClick.
        textReport.setOnClickListener(this);
        textReportTa.setOnClickListener(this);
        textReportUgc.setOnClickListener(this);
        textCancel.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Within each case, the first matching type breaks out early. The final break covers both
        // the Posts match and the case where no type matches.
        switch (v.getId()) {
            case R.id.tv_report:
                if (target instanceof PoPoFeed) {
                    // Report bodies carry targetId and an empty second argument. For example, a
                    // Tweet with id "t1" opens ReportActivity with newTweetoReportInstance("t1",
                    // "").
                    ReportsBody body = ReportsBody.newPoPoReportInstance(targetId, "");
                    ReportActivity.launchMe(context, body);
                    break;
                }

                if (target instanceof Tweet) {
                    ReportsBody body = ReportsBody.newTweetoReportInstance(targetId, "");
                    ReportActivity.launchMe(context, body);
                    break;
                }

                if (target instanceof Posts) {
                    ReportsBody body = ReportsBody.newPostsReportInstance(targetId, "");
                    ReportActivity.launchMe(context, body);
                }

                break;
            case R.id.tv_report_ta:
                // Uses targetUid, the creator's uid, not the item id.
                blockUser(new UGCBody(targetUid));
                break;
            case R.id.tv_report_the_ugc:

                if (target instanceof PoPoFeed) {
                    blockPopo((PoPoFeed) target);
                    break;
                }

                if (target instanceof Tweet) {
                    blockTweet((Tweet) target);
                    break;
                }

                if (target instanceof Posts) {
                    blockPosts((Posts) target);
                }

                break;
        }
        // Reached after every case, including tv_cancel, which has no case of its own.
        dismiss();
    }
}
