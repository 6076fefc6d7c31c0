/*
 * Shows a bottom sheet of actions on one piece of user content (a PoPoFeed, Tweet or Posts, held
 * as a plain Object): report it, block its creator, or block the item itself. setObject stores the
 * item and at once copies the creator uid and item id into mUid and mId, which onClick later uses.
 * init binds the views, and hideShield needs those views, so init must have run first. Each click
 * checks the runtime type of the object, sends a request or opens ReportActivity, then dismisses
 * the dialog. Block requests run on the io scheduler and report back on the main thread with a
 * toast.
 */
package com.tencent.PmdCampus.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.api.UGCService;
import com.tencent.PmdCampus.busevent.ReportPoPoEvent;
import com.tencent.PmdCampus.busevent.ReportPostsEvent;
import com.tencent.PmdCampus.busevent.tweet.RemoveTweetEvent;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.comm.widget.BottomDialog;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.RecourceUGCBody;
import com.tencent.PmdCampus.model.ReportsBody;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.UGCBody;
import com.tencent.PmdCampus.view.ReportActivity;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 用于PoPoFeed, Tweet, Posts等UGC的操作. 如果UGC无法进行举报或者屏蔽, 请调用hideShield方法. 同时初始化时,
 * 需要把UGC数据用setObject传递进来, 本Dialog不做通用判断
 * 
 */
public class ReportBottomDialogFragment extends BottomDialog implements View.OnClickListener {

    /**
     * Called from shieldUser after a successful user block. Set it with setOnShieldListener before
     * the block-user row can be clicked.
     */
    private OnShieldListener mOnShieldListener;

    public static interface OnShieldListener {
        public void onShielSuccess();
    }

    /**
     * The content item. Its runtime type (PoPoFeed, Tweet or Posts) picks the ReportsBody factory
     * and the block request in onClick. With any other type those two rows do nothing but dismiss.
     */
    private Object object;
    /**
     * Creator uid of object, filled by extractUid. It becomes the UGCBody target of the block-user
     * request.
     */
    private String mUid;
    /**
     * Id of object, filled by extractUid and passed to the ReportsBody factories.
     */
    private String mId;
    /**
     * Kept for the toasts shown from the Rx callbacks after dismiss, and for launching
     * ReportActivity.
     */
    private Context context;
    TextView tv_report;
    TextView tv_report_ta;
    View     report_ta_line;
    TextView tv_report_the_ugc;
    View     report_the_ugc_line;

    TextView tv_cancel;

    public ReportBottomDialogFragment(Context context) {
        super(context);
        this.context = context;
    }

    public ReportBottomDialogFragment(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ReportBottomDialogFragment(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Reads the creator uid and item id according to the object's type. For null or an unknown
     * type the two fields keep their previous values, which are null on a fresh dialog. The checks
     * are separate ifs, so a type matching more than one would end with the last.
     */
    private void extractUid() {
        if (object != null) {
            if (object instanceof PoPoFeed) {
                mUid = ((PoPoFeed) this.object).getCreater().getUid();
                mId = ((PoPoFeed) this.object).getPopoid();
            }
            if (object instanceof Tweet) {
                mUid = ((Tweet) this.object).getCreater().getUid();
                mId = ((Tweet) this.object).getTweetid();
            }
            if (object instanceof Posts) {
                mUid = ((Posts) this.object).getCreater().getUid();
                mId = ((Posts) this.object).getPostid();
            }
        }
    }

    /**
     * Blocks a PoPoFeed through its own shieldPopo endpoint. The request only starts here, so the
     * ReportPoPoEvent below is sent without waiting for the server result, and listeners drop the
     * item straight away.
     */
    private void shieldPoPo(PoPoFeed popoFeed) {
        CampusApplication.getCampusApplication().getRestfulService(UGCService.class).shieldPopo(popoFeed.getPopoid())
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {

                    @Override
                    public void call(ResponseBody t) {
                        Toast.makeText(context, "屏蔽成功", Toast.LENGTH_SHORT).show();

                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable thr) {
                        // Any exception from showing the toast is caught and ignored.
                        try {
                            Toast.makeText(context, "屏蔽失败", Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                        }

                    }

                });
        RxBus.getRxBusSingleton().send(new ReportPoPoEvent(popoFeed));
    }

    /**
     * Same flow as shieldPoPo, but through the one-UGC block with resource type "post". The
     * ReportPostsEvent is sent regardless of the request result.
     */
    private void shieldPosts(Posts posts) {
        CampusApplication.getCampusApplication().getRestfulService(UGCService.class).shieldTweet(posts.getPostid(), new RecourceUGCBody("post"))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {

                    @Override
                    public void call(ResponseBody t) {
                        Toast.makeText(context, "屏蔽成功", Toast.LENGTH_SHORT).show();

                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable thr) {
                        try {
                            Toast.makeText(context, "屏蔽失败", Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                        }

                    }

                });
        RxBus.getRxBusSingleton().send(new ReportPostsEvent(posts));
    }

    /**
     * Blocks a tweet through the same endpoint as posts, with resource type "tweet". Unlike the
     * other two, the error toast has no try, and the bus event is a RemoveTweetEvent that carries
     * only the tweet id.
     */
    private void shieldTweet(Tweet tweet) {
        CampusApplication.getCampusApplication().getRestfulService(UGCService.class)
                .shieldTweet(tweet.getTweetid(), new RecourceUGCBody("tweet")).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {

                    @Override
                    public void call(ResponseBody t) {
                        Toast.makeText(context, "屏蔽成功", Toast.LENGTH_SHORT).show();

                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable thr) {
                        Toast.makeText(context, "屏蔽失败", Toast.LENGTH_SHORT).show();
                    }

                });
        // Like the other item blocks, this is sent before either callback can run.
        RxBus.getRxBusSingleton().send(new RemoveTweetEvent(tweet.getTweetid()));
    }

    /**
     * Blocks the item's creator. No bus event is sent. The OnShieldListener is notified instead,
     * and only on success.
     */
    private void shieldUser(UGCBody ugcBody) {
        CampusApplication.getCampusApplication().getRestfulService(UGCService.class).shieldUser(ugcBody).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {

                    @Override
                    public void call(ResponseBody t) {
                        Toast.makeText(context, "屏蔽成功", Toast.LENGTH_SHORT).show();
                        mOnShieldListener.onShielSuccess();

                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable thr) {
                        // An HttpException shows a message, taken from the second element of
                        // the extracted pair. Any other throwable shows a generic failure toast.
                        if (thr instanceof HttpException) {
                            Pair result = RegexUtil.extractErrCodeMsg(thr, "系统繁忙");
                            Toast.makeText(context, (CharSequence) result.second, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "屏蔽失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public Object getObject() {
        return object;
    }

    /**
     * Hides the block-user and block-item rows along with their divider lines, leaving report and
     * cancel. Passing false changes nothing, so this cannot show them again. Returns this for
     * chaining.
     */
    public ReportBottomDialogFragment hideShield(boolean flag) {
        if (flag) {
            tv_report_ta.setVisibility(View.GONE);
            report_ta_line.setVisibility(View.GONE);
            tv_report_the_ugc.setVisibility(View.GONE);
            report_the_ugc_line.setVisibility(View.GONE);
        }
        return this;

    }

    /**
     * Inflates the layout and sends all four rows to this listener. The two divider views are
     * looked up only so that hideShield can hide them.
     */
    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.fragment_report_ugc_dialog);
        tv_report = (TextView) findViewById(R.id.tv_report);
        tv_report_ta = (TextView) findViewById(R.id.tv_report_ta);
        report_ta_line = findViewById(R.id.tv_report_ta_line);
        tv_report_the_ugc = (TextView) findViewById(R.id.tv_report_the_ugc);
        report_the_ugc_line = findViewById(R.id.tv_report_the_ugc_line);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        // 设置监听器
        tv_report.setOnClickListener(this);
        tv_report_ta.setOnClickListener(this);
        tv_report_the_ugc.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * Every path ends in dismiss. This includes cancel, which has no case of its own, and an
     * object of an unmatched type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // mId comes from extractUid, so setObject must have been called. Each type has its own
            // factory, and each gets an empty second argument.
            case R.id.tv_report: // 展开举报界面
                if (object instanceof PoPoFeed) {
                    ReportsBody reportsBody = ReportsBody.newPoPoReportInstance(mId, "");
                    ReportActivity.launchMe(context, reportsBody);
                } else if (object instanceof Tweet) {
                    ReportsBody reportsBody = ReportsBody.newTweetoReportInstance(mId, "");
                    ReportActivity.launchMe(context, reportsBody);
                } else if (object instanceof Posts) {
                    ReportsBody reportsBody = ReportsBody.newPostsReportInstance(mId, "");
                    ReportActivity.launchMe(context, reportsBody);
                }
                break;
            case R.id.tv_report_ta: // 屏蔽他
                // mUid is null if setObject never ran or the type was not recognised.
                UGCBody ugcBody = new UGCBody(mUid);
                shieldUser(ugcBody);
                break;
            case R.id.tv_report_the_ugc: // 屏蔽某个UGC
                if (object instanceof PoPoFeed) {
                    shieldPoPo((PoPoFeed) this.object);
                } else if (object instanceof Tweet) {
                    shieldTweet((Tweet) this.object);
                } else if (object instanceof Posts) {
                    shieldPosts((Posts) this.object);
                }
                break;
        }
        // The dialog closes before the async requests finish. Their toasts use the stored context,
        // not the dialog.
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the item and derives mUid and mId from it in the same step.
     */
    public void setObject(Object object) {
        this.object = object;
        extractUid();
    }

    public void setOnShieldListener(OnShieldListener lisenter) {
        this.mOnShieldListener = lisenter;
    }

    // Builder Pattern
    public static class Builder {

        private Object  object;
        private Context context;

        public Builder setObject(Object obj) {
            this.object = obj;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Uses the plain-context constructor, so no theme or cancel listener can be set this way.
         * It then calls setObject so the ids get extracted. The shield listener must still be set
         * on the result.
         */
        public ReportBottomDialogFragment build() {
            ReportBottomDialogFragment reportDialog = new ReportBottomDialogFragment(context);
            reportDialog.setObject(object);
            return reportDialog;
        }

    }

}
