/*
 * Shows the flowers and gifts one user has received: a header with that user's avatar, name and
 * total, a ranked list below it, and, on another user's page, a bottom bar with the viewer's own
 * sending rank. onCreate first decides whose page it is, then builds the views, then asks the
 * presenter for data. The presenter answers through onGetGiftsRank, which fills every view. The
 * own-page flag is fixed once in onCreate and decides which views are wired, which are shown and
 * whether the options menu appears. Pull-to-refresh, the error page's retry and bus events all
 * re-request through onRefresh with the same uid.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.GiftsRankAdapter;
import com.tencent.PmdCampus.busevent.BBContentEvent;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.Gifts;
import com.tencent.PmdCampus.model.GiftsRankResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.GiftsRankPresenter;
import com.tencent.PmdCampus.presenter.GiftsRankPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class UserGiftsRankActivity extends LoadingActivity implements View.OnClickListener,
        XXRecyclerView.LoadingListener, GiftsRankPresenter.GiftsRankView {

    public static final String INTENT_DATA_UID  = "intent_data_uid";
    public static final String INTENT_DATA_USER_HEADER = "intent_data_user_header";
    public static final String INTENT_DATA_USER_NAME = "intent_data_user_name";

    private RequestManager glideRequestManager;

    private XXRecyclerView recyclerView;
    private GiftsRankAdapter adapter;
    private GiftsRankPresenter presenter;

    private String userHeader;
    private String userName;
    private String uid;
    /**
     * Set only in onCreate, before any view is built. bindHeader, ensureToolbar, the adapter and
     * the menu all read it, so changing it later would not rebuild them.
     */
    private boolean isOwnProfile;
    private User currentUser;

    private TextView nameText;
    private TextView numText;
    private TextView sendFlowersText;
    private ImageView giftImage;
    private RoundImageView headerImage;
    /**
     * Taken from the response only on the viewer's own page with a non-empty link. The gift
     * image's click listener, which opens this link, is set at the same moment.
     */
    private String actLink;

    private RelativeLayout mySendFlowersLayout;
    private TextView noGiftsText;
    private RoundImageView myHeaderImage;
    private TextView sendTipsText;
    private TextView flowersNumText;
    private TextView mySendFlowersText;

    /**
     * Holds the event bus subscription made in onCreate so that onDestroy can drop it.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public static void launchMe(Context context, String uid, String userHeader, String userName) {
        Intent intent = new Intent(context, UserGiftsRankActivity.class);
        intent.putExtra(INTENT_DATA_UID, uid);
        intent.putExtra(INTENT_DATA_USER_HEADER, userHeader);
        intent.putExtra(INTENT_DATA_USER_NAME, userName);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_user_gifts_rank;
    }

    @Override
    public void onClick(View v) {
        // Both send buttons get this listener only on another user's page. The event is logged
        // only after the login check passes.
        switch (v.getId()) {
            case R.id.tv_send_flowers:
            case R.id.tv_my_send_flowers:
                if (AuthGuard.checkLogin(this)) {
                    StatHelper.trackCustomEvent(this, "GIFT_RANK_PAGE_CLICK_SEND_GIFT", new String[0]);
                    SendGiftActivity.start(this, uid);
                }
                break;

            case R.id.img_gift:
                WebActivity.launchMe(this, new WebActivity.WebParam(actLink));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_UID);
        userHeader = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_USER_HEADER);
        userName = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_USER_NAME);
        currentUser = UserPrefs.getUserInfo(CampusApplication.getAppContext());
        // An empty uid and the viewer's own uid both count as the own page, and the viewer's saved
        // uid, avatar and name replace the extras. For example, launching with an empty uid shows
        // the viewer's own ranking.
        if (TextUtils.equals(uid, currentUser.getUid()) || TextUtils.isEmpty(uid)) {
            isOwnProfile = true;
            uid = currentUser.getUid();
            userHeader = currentUser.getHead();
            userName = currentUser.getName();
        }

        // The view is attached before the first request is made.
        presenter = new GiftsRankPresenterImpl(this);
        presenter.attachView(this);

        // Must run after the own-page flag is settled, since that flag decides which header button
        // and bottom bar get wired.
        ensureToolbar();
        showProgress(true);
        presenter.getGiftsRank(uid);

        EventBus.getInstance().addListener(compositeSubscription, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                // Only another user's page reloads on this event; the own page ignores it.
                if (event instanceof  BBContentEvent) {
                    if (!isOwnProfile) {
                        onRefresh();
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 查看自己的收花榜则显示
        if (isOwnProfile) {
            getMenuInflater().inflate(R.menu.activity_user_flower_rank, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Unsubscribing removes the bus listener, so it stops calling onRefresh after destruction.
        if (!compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
    }

    @Override
    protected void onErrorAction() {
        super.onErrorAction();
        // A retry from the error page re-requests the same uid.
        onRefresh();
    }

    @Override
    public void onGetGiftsRank(GiftsRankResponse giftsRankResponse) {
        // Ends both the pull-to-refresh spinner and the first-load progress on every result, a
        // null result included.
        recyclerView.refreshComplete();
        showProgress(false);
        // A null response switches to the error page, whose retry comes back through
        // onErrorAction.
        if (giftsRankResponse == null) {
            showErrorPage();
        } else {
            showContentPage();
            numText.setText(String.valueOf(giftsRankResponse.getTotal()));
            // The bottom-bar views are looked up in ensureToolbar only for another user's page, so
            // they are touched only under the same condition.
            if (!isOwnProfile) {
                // The crop size is 35 dp converted to pixels; for example, a density of 3.0 gives
                // a 105 by 105 crop.
                myHeaderImage.setImageUrl(ImageUrlUtils.toCropUrl(currentUser.getHead(),
                        (int)(35 * DeviceUtils.getDensity(this)),
                        (int)(35 * DeviceUtils.getDensity(this))));
                // A missing mysend object or a zero total shows the not-yet-sent text and hides
                // the rank and count. Otherwise the rank and the sent total are both shown, for
                // example rank 3 with 12 sent.
                if (giftsRankResponse.getMysend() == null || giftsRankResponse.getMysend().getTotal() == 0) {
                    noGiftsText.setVisibility(View.GONE);
                    sendTipsText.setText("还没有送出任何礼物");
                    flowersNumText.setVisibility(View.GONE);
                } else {
                    noGiftsText.setVisibility(View.VISIBLE);
                    noGiftsText.setText(String.valueOf(giftsRankResponse.getMysend().getRank()));
                    sendTipsText.setText("送出");
                    flowersNumText.setText(String.valueOf(giftsRankResponse.getMysend().getTotal()));
                    flowersNumText.setVisibility(View.VISIBLE);
                }
            }


            if (isOwnProfile && giftsRankResponse.getAct() != null
                    && !TextUtils.isEmpty(giftsRankResponse.getAct().getLink())) {
                giftImage.setVisibility(View.VISIBLE);
                giftImage.setOnClickListener(this);
                actLink = giftsRankResponse.getAct().getLink();
                // The Glide request manager is made once, and only while the activity is neither
                // destroyed nor finishing.
                if (glideRequestManager == null && !isDestroyed() && !isFinishing()) {
                    glideRequestManager = Glide.with(this);
                }
                if (glideRequestManager == null) return;
                GlideUtils.loadImageNoAnimate(glideRequestManager,
                        giftsRankResponse.getAct().getPic(),
                        R.drawable.ic_rank_gift, giftImage);
            } else {
                giftImage.setVisibility(View.GONE);
            }
            // A zero total, or a null or empty tops list, gives a one-item list holding a
            // placeholder entry instead of the ranking. For example, a total of 5 with no tops
            // still shows the placeholder.
            if (giftsRankResponse.getTotal() == 0 || CollectionUtils.isEmpty(giftsRankResponse.getTops())) {
                List<Gifts> tops = new ArrayList<>();
                Gifts gifts = new Gifts();
                gifts.setTotal(-1); // Set total to be -1 means empty
                tops.add(gifts);
                adapter.setGifts(tops);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setGifts(giftsRankResponse.getTops());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Left empty because loading more is switched off in ensureToolbar; the ranking comes in one
     * response.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_my_gift:
                // The menu is inflated only on the own page, so this item can be reached only
                // there.
                MyRecentGiftsActivity.launchMe(this, false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        presenter.getGiftsRank(uid);
    }

    /**
     * Fills the list header from the uid, avatar and name settled in onCreate. The send button is
     * hidden on the own page and wired to onClick otherwise.
     */
    private void bindHeader(View view) {
        headerImage = (RoundImageView) view.findViewById(R.id.img_header);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        numText = (TextView) view.findViewById(R.id.tv_num);
        sendFlowersText = (TextView) view.findViewById(R.id.tv_send_flowers);
        giftImage = (ImageView) view.findViewById(R.id.img_gift);
        if (isOwnProfile) {
            sendFlowersText.setVisibility(View.GONE);
        } else {
            sendFlowersText.setVisibility(View.VISIBLE);
            sendFlowersText.setOnClickListener(this);
        }

        headerImage.setImageUrl(ImageUrlUtils.toCropUrl(userHeader,
                (int)(35 * DeviceUtils.getDensity(this)),
                (int)(35 * DeviceUtils.getDensity(this))));
        // The name is followed by a fixed label; the count itself is written into numText by
        // onGetGiftsRank.
        nameText.setText(userName + "共收到：");
    }

    /**
     * Builds the list with pull-to-refresh on and load-more off. The header is added before the
     * adapter is set, and the bottom bar is shown and wired only for another user's page.
     */
    private void ensureToolbar() {
        recyclerView = (XXRecyclerView) findViewById(R.id.xx_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(this);

        View header = LayoutInflater.from(this).inflate(R.layout.header_gifts_rank, recyclerView, false);
        bindHeader(header);
        recyclerView.addHeaderView(header);

        mySendFlowersLayout = (RelativeLayout) findViewById(R.id.rl_my_send_flowers);
        if (isOwnProfile) {
            mySendFlowersLayout.setVisibility(View.GONE);
        } else {
            mySendFlowersLayout.setVisibility(View.VISIBLE);
            noGiftsText = (TextView) findViewById(R.id.tv_no);
            myHeaderImage = (RoundImageView) findViewById(R.id.img_my_header);
            sendTipsText = (TextView) findViewById(R.id.tv_send_tips);
            flowersNumText = (TextView) findViewById(R.id.tv_flowers_num);
            mySendFlowersText = (TextView) findViewById(R.id.tv_my_send_flowers);
            mySendFlowersText.setOnClickListener(this);
        }

        // The adapter is given the same own-page flag.
        adapter = new GiftsRankAdapter(this, isOwnProfile);
        recyclerView.setAdapter(adapter);
    }
}
