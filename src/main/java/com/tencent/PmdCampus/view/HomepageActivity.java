/*
 * Shows one user's profile page. It reads the target uid from the launching intent, places a
 * HomepageFragment for that uid in the container, and, when the page is not the current user's
 * own, offers a menu with report, shield, remove-friend, remove-like, like and unlike actions.
 * Most actions pass through a confirm dialog to a ShieldPresenter (shield, unshield, unlike) or a
 * BuddyPresenter (delete friend). Their callbacks update the fragment, show a toast and post
 * events on the app EventBus. The fragment holds the shield, friend and like state that the menu
 * and the dialogs both read. The static launchMe helpers build the intent and refuse a fixed set
 * of uids, and onCreate checks the same set again.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.LikeEvent;
import com.tencent.PmdCampus.busevent.ShieldEvent;
import com.tencent.PmdCampus.busevent.StatusEvent;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.ReportsBody;
import com.tencent.PmdCampus.model.UGCBody;
import com.tencent.PmdCampus.presenter.BuddyPresenter;
import com.tencent.PmdCampus.presenter.DeleteBuddyPresenter;
import com.tencent.PmdCampus.presenter.ShieldPresenter;
import com.tencent.PmdCampus.presenter.ShieldPresenterImpl;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;
import com.tencent.PmdCampus.view.fragment.HomepageFragment;


/**
 * 主页
 *
 * @see com.tencent.PmdCampus.view.fragment.HomepageFragment
 */
public class HomepageActivity extends BaseActivity implements ShieldPresenter.ShieldView, BuddyDeleteView {

    /**
     * Log tag used when hiding menu items by position throws.
     */
    public static final String TAG = HomepageActivity.class.getSimpleName();

    /**
     * Extra key for the profile owner's uid; when it is empty, onCreate falls back to the other
     * uid sources.
     */
    public static final String INTENT_DATA_UID = "intent_data_uid";
    public static final String INTENT_DATA_IS_FROM_MATCH_PAGE = "intent_data_is_from_match_page";
    public static final String INTENT_DATA_IS_HELP_AUTH = "intent_data_is_help_auth";
    public static final String INTENT_DATA_IS_NEED_LIKE_FINISH = "intent_data_is_need_like_finish";
    /**
     * uid of the profile shown; it is the target of every presenter call, the report body and each
     * posted event.
     */
    private String uid;

    /**
     * When true, the like-dependent menu items stay hidden in onPrepareOptionsMenu.
     */
    private boolean isFromMatchPage;
    private boolean isNeedLikeFinish;
    /**
     * True when uid matches the logged-in user's uid; in that case no options menu is inflated at
     * all.
     */
    private boolean isSelf;
    /**
     * Presenter for shield, unshield and unlike calls; this activity receives its callbacks as the
     * ShieldView.
     */
    private ShieldPresenter likePresenter;
    private BuddyPresenter buddyPresenter;
    private HomepageFragment homepageFragment;
    /**
     * Value posted in a ShieldEvent on every pause: -1 until a shield action succeeds, 0 after
     * unshielding, 600 (10 * 60) after shielding.
     */
    private int shieldTime = -1;
    private boolean isHelpAuth;


    /**
     * Only the confirm button acts; deleteBuddy's outcome arrives in showDeleteBuddyResult or
     * showDeleteText.
     */
    private void showRemoveFriendDialog() {
        ConfirmDialog2 dialog = new ConfirmDialog2.Builder()
                .setTitleRes(R.string.homepage_remove_feiend_title)
                .setCancelRes(R.string.homepage_remove_feiend_cancel)
                .setConfirmRes(R.string.homepage_remove_feiend_comfirm)
                .setListener(new ConfirmDialog2.ButtonClickListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        buddyPresenter.deleteBuddy(uid);
                    }
                }).build();
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Marks success for callers that started the page with launchMeForResult; passing false leaves
     * any earlier result untouched.
     */
    private void setResultOkIf(boolean isResultOk) {
        if (isResultOk) {
            setResult(Activity.RESULT_OK);
        }
    }

    //取消喜欢
    private void showRemoveLikeDialog() {
        // A confirmed unlike ends in onUnLike, which closes this page.
        ConfirmDialog2 dialog = new ConfirmDialog2.Builder()
                .setTitleRes(R.string.homepage_remove_liked_title)
                .setCancelRes(R.string.homepage_remove_feiend_cancel)
                .setConfirmRes(R.string.homepage_remove_feiend_comfirm)
                .setListener(new ConfirmDialog2.ButtonClickListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        likePresenter.unlikeUser(uid);
                    }
                }).build();
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Both the dialog text and the confirmed action follow the fragment's current state: a
     * shielded user is offered removal, any other user is offered shielding.
     */
    private void showShieldDialog() {
        int title = R.string.homepage_shield_tips;
        int confirm = R.string.homepage_shield_tips_comfirm;

        if (homepageFragment.isShield()) {
            title = R.string.homepage_remove_shield_tips;
            confirm = R.string.homepage_remove_shield_tips_comfirm;
        }

        ConfirmDialog2 dialog = new ConfirmDialog2.Builder()
                .setTitleRes(title)
                .setCancelRes(R.string.homepage_shield_tips_cancel)
                .setConfirmRes(confirm)
                .setListener(new ConfirmDialog2.ButtonClickListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        // 屏蔽，调用接口
                        UGCBody body = new UGCBody();
                        // The request body carries only the profile uid, set as the creator.
                        body.setCreater(uid);
                        // 根据现状决定是否屏蔽
                        if (homepageFragment.isShield()) {
                            likePresenter.removeShieldUser(body);
                        } else {
                            likePresenter.shieldUser(body);
                        }
                    }
                }).build();
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * 启动主页界面
     *
     * @param uid     用户id
     */
    public static void launchMe(Context context, String uid) {
        // Returns without starting anything when uid equals one of these fixed values; any other
        // uid, including null, passes because equals is called on the constant.
        if ("4E64A18A69FFFF9F9536908CFCFB548F".equals(uid)
                || "C7E5D856F403E2E868190372839903A6".equals(uid)
                || "4E64A18A69FFFF9F9536908CFCFB548F".equals(uid)
                || "A8976250A2940F229D65555AE95D3C94".equals(uid)) {
            return;
        }
        // Only the uid is sent, so the boolean flags read in onCreate default to false.
        Intent intent = new Intent(context, HomepageActivity.class);
        intent.putExtra(INTENT_DATA_UID, uid);
        context.startActivity(intent);
    }

    /**
     * 启动主页界面
     *
     * @param uid     用户id
     */
    public static void launchMe(Context context, String uid, boolean isSoHot) {
        // Same fixed-uid rejection as the other launchers.
        if ("4E64A18A69FFFF9F9536908CFCFB548F".equals(uid)
                || "C7E5D856F403E2E868190372839903A6".equals(uid)
                || "4E64A18A69FFFF9F9536908CFCFB548F".equals(uid)
                || "A8976250A2940F229D65555AE95D3C94".equals(uid)) {
            return;
        }
        Intent intent = new Intent(context, HomepageActivity.class);
        intent.putExtra(INTENT_DATA_UID, uid);
        // Read back in onCreate as isSoHot and handed straight to the fragment.
        intent.putExtra("data_send_gifts_at_once", isSoHot);
        context.startActivity(intent);
    }

    /**
     * 启动主页界面
     *
     * @param uid           用户id
     */
    public static void launchMe(Context context, String uid, boolean isFromMatch, boolean isNeedAuth, boolean isLikeFinish) {
        // Same fixed-uid rejection as the other launchers.
        if ("4E64A18A69FFFF9F9536908CFCFB548F".equals(uid)
                || "C7E5D856F403E2E868190372839903A6".equals(uid)
                || "4E64A18A69FFFF9F9536908CFCFB548F".equals(uid)
                || "A8976250A2940F229D65555AE95D3C94".equals(uid)) {
            return;
        }
        // Flags are stored under the public keys that onCreate reads.
        Intent intent = new Intent(context, HomepageActivity.class);
        intent.putExtra(INTENT_DATA_UID, uid);
        intent.putExtra(INTENT_DATA_IS_FROM_MATCH_PAGE, isFromMatch);
        intent.putExtra(INTENT_DATA_IS_HELP_AUTH, isNeedAuth);
        intent.putExtra(INTENT_DATA_IS_NEED_LIKE_FINISH, isLikeFinish);
        context.startActivity(intent);
    }

    /**
     * 启动主页界面，并获取result
     *
     * @param activity    当前activity
     * @param uid         用户id
     * @param requestCode 请求码
     */
    public static void launchMeForResult(Activity activity, String uid, int requestCode) {
        // A rejected uid starts no activity, so the caller's request code gets no result.
        if ("4E64A18A69FFFF9F9536908CFCFB548F".equals(uid)
                || "C7E5D856F403E2E868190372839903A6".equals(uid)
                || "4E64A18A69FFFF9F9536908CFCFB548F".equals(uid)
                || "A8976250A2940F229D65555AE95D3C94".equals(uid)) {
            return;
        }
        // The result becomes RESULT_OK only after a friend deletion succeeds.
        Intent intent = new Intent(activity, HomepageActivity.class);
        intent.putExtra(INTENT_DATA_UID, uid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the video player library first; the activity handles it only when the
        // player reports it did not.
        if (!fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);

        // A missing boolean extra reads as false.
        uid = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_UID);
        isFromMatchPage = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), INTENT_DATA_IS_FROM_MATCH_PAGE);
        isHelpAuth = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), INTENT_DATA_IS_HELP_AUTH);
        isNeedLikeFinish = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), INTENT_DATA_IS_NEED_LIKE_FINISH);

        // Not kept in a field; it is passed only to the fragment.
        boolean isSoHot = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), "data_send_gifts_at_once");
        // Attached before the uid checks. If the fixed-uid check below finishes early,
        // buddyPresenter is still null, which is why onDestroy null-checks both presenters.
        likePresenter = new ShieldPresenterImpl(this);
        likePresenter.attachView(this);

        // Fallback order: the typed extra, then a plain "uid" extra, then the "uid" query parameter
        // of the intent's data Uri (a homepage link). If all are empty, uid stays empty.
        if (TextUtils.isEmpty(uid)) {
            // 依次尝试 "uid" extra 和 Uri 的 uid 参数
            uid = SafeExtras.safeGetStringExtraOrEmpty(getIntent(), "uid");
            if (TextUtils.isEmpty(uid)) {
                Uri data = getIntent().getData();
                if (data != null) {
                    // With a query of uid=abc this yields "abc"; without that parameter it yields
                    // null.
                    uid = data.getQueryParameter("uid");
                }
            }
        }
        // Same set as in launchMe; it also covers links and intents that never went through
        // launchMe, and finishes before any fragment is created.
        if ("4E64A18A69FFFF9F9536908CFCFB548F".equals(uid)
                || "C7E5D856F403E2E868190372839903A6".equals(uid)
                || "4E64A18A69FFFF9F9536908CFCFB548F".equals(uid)
                || "A8976250A2940F229D65555AE95D3C94".equals(uid)) {
            finish();
            return;
        }

        // isSelf decides whether any menu exists.
        if (TextUtils.equals(uid, CampusApplication.getInstance().getCurrentUser().getUid())) {
            isSelf = true;
        } else {
            isSelf = false;
        }

        // The fragment receives all flags; afterwards the activity queries it for shield, friend
        // and like state.
        homepageFragment = HomepageFragment.getInstance(uid, isFromMatchPage, isHelpAuth, isNeedLikeFinish, isSoHot);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rl_fragment_container, homepageFragment);
        transaction.commit();

        buddyPresenter = new DeleteBuddyPresenter();
        buddyPresenter.attachView(this);

        // A double tap on the title scrolls the fragment back to the top.
        setTitleDoubleClickListener(new TitleDoubleClickListener() {

            @Override
            public void onDoubleClick() {
                homepageFragment.scrollToTop(false);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The own homepage has no menu, so onPrepareOptionsMenu also skips its position-based
        // edits.
        if (!isSelf) {
            getMenuInflater().inflate(R.menu.menu_homepage, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (buddyPresenter != null) {

            buddyPresenter.detachView();
        }
        if (likePresenter != null) {
            likePresenter.detachView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens ReportActivity with a homepage report body, and also passes its resource type
            // and id as separate extras.
            case R.id.menu_report:
                // 举报
                ReportsBody reportsBody = ReportsBody.newHomePageReportInstance(uid, "");
                Intent intent = new Intent(HomepageActivity.this, ReportActivity.class);
                intent.putExtra("com.tencent.PmdCampus.extras.EXTRA_REPORTS_BODY", reportsBody);
                intent.putExtra("intent_data_resourcetype", reportsBody.getResourcetype());
                intent.putExtra("intent_data_resourceid", reportsBody.getResourceid());
                intent.putExtra("intent_data_is_show_no_student", true);
                startActivity(intent);
                break;
            case R.id.menu_shield:
                // 屏蔽作者的权利
                showShieldDialog();
                break;
            case R.id.menu_remove_friend:
                // 解除好友
                StatHelper.trackCustomEvent(
                        this,
                        "HOMEPAGE_REMOVE_FRIEND"
                );
                showRemoveFriendDialog();
                break;
            // Like state 2 needs a confirmation first, while any other state unlikes at once; both
            // paths end in onUnLike.
            case R.id.menu_remove_like:
                // 取消喜欢
                if (homepageFragment.getLikeState() == 2) {
                    showRemoveLikeDialog();
                } else {
                    likePresenter.unlikeUser(uid);
                }
                break;
            // Like and unlike are handled by the fragment, not the presenter.
            case R.id.menu_like:
                homepageFragment.like(uid);
                break;
            case R.id.menu_unlike:
                homepageFragment.unlike(uid);
                break;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted on every pause, not only after a change, so listeners also receive -1 when
        // nothing was shielded. Releasing all videos then stops playback once the page is no
        // longer in front.
        EventBus.getInstance().post(new ShieldEvent(uid, shieldTime));
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Items are picked by their position in menu_homepage, so reordering that menu changes
        // which items these rules affect. Item 1 switches its title between shield and
        // remove-shield.
        if (!isSelf && homepageFragment != null) {
            if (homepageFragment.isShield()) {
                menu.getItem(1).setTitle(R.string.homepage_remove_menu_shield);
            } else {
                menu.getItem(1).setTitle(R.string.homepage_menu_shield);
            }
            // Item 2 shows for friends, or for like state 2 when the page was not opened from the
            // match page; for example, a non-friend with state 2 opened from the match page hides
            // it.
            if (homepageFragment.isFriend()) {
                menu.getItem(2).setVisible(true);
            } else if (!isFromMatchPage && homepageFragment.getLikeState() == 2) {
                menu.getItem(2).setVisible(true);
            } else {
                menu.getItem(2).setVisible(false);
            }
            // Item 3 shows only when the like state is 1 and the page was not opened from the
            // match page.
            if (isFromMatchPage || homepageFragment.getLikeState() != 1) {
                menu.getItem(3).setVisible(false);
            } else {
                menu.getItem(3).setVisible(true);
            }
            // Any exception while hiding items 4 and 5 is logged and does not stop the menu from
            // being prepared.
            try {
                menu.getItem(4).setVisible(false);
                menu.getItem(5).setVisible(false);
            } catch (Exception e) {
                LogUtils.logException(TAG, e);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRemoveShieldUser() {
        // The page stays open, and 0 is reported at the next pause.
        showToast("解除成功");
        homepageFragment.setShield(false);
        shieldTime = 0;
    }

    @Override
    public void onShieldUser() {
        showToast("屏蔽成功");
        homepageFragment.setShield(true);
        // finish triggers onPause, which posts the 600 value with this uid.
        shieldTime = 10 * 60;
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onUnLike() {
        showToast("取消成功");
        homepageFragment.setLiked(0);
        homepageFragment.initBottomBtn(false);
        EventBus.getInstance().post(new LikeEvent(uid, 0));
        finish();
    }

    @Override
    public void showDeleteBuddyResult(String uid) {
        setResultOkIf(true);
        showToast("解除成功");
        homepageFragment.initBottomBtn(false);
        EventBus.getInstance().post(new StatusEvent(this.uid, false));
    }

    @Override
    public void showDeleteText(String message) {
        showToast("系统繁忙");
    }

}
