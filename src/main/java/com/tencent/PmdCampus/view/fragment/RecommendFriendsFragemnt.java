/*
 * Shows a list of recommended users as horizontally swiped pages and handles liking them,
 * dismissing an ad page and showing on-page barrages. A match list arrives through setResponse.
 * queryUsersByid then asks the presenter for user details in windows of PAGE_COUNT uids, and
 * showUsers either replaces or extends the adapter's list with each result. Paging forward near
 * the end of the loaded items requests the next window. Reaching the end of the whole match list
 * posts a ShowRadarSearchEvent. The position fields, the isQuerying guard and the canShowRardar
 * and canShowNoMatch flags are shared by the query path, the page listener and the animations, so
 * their order of updates matters.
 */
package com.tencent.PmdCampus.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.RecommendAdapter;
import com.tencent.PmdCampus.busevent.BBContentEvent;
import com.tencent.PmdCampus.busevent.BBSubmitEvent;
import com.tencent.PmdCampus.busevent.DynamicHeadCheckEvent;
import com.tencent.PmdCampus.busevent.DynamicHeadPlayEvent;
import com.tencent.PmdCampus.busevent.PauseBarrageEvent;
import com.tencent.PmdCampus.busevent.PauseVideoEvent;
import com.tencent.PmdCampus.busevent.ResumePlayEvent;
import com.tencent.PmdCampus.busevent.ShowRadarSearchEvent;
import com.tencent.PmdCampus.busevent.TitleEvent;
import com.tencent.PmdCampus.busevent.UserInfoChangedEvent;
import com.tencent.PmdCampus.comm.AdCloseListener;
import com.tencent.PmdCampus.comm.pref.AdInfoPrefs;
import com.tencent.PmdCampus.comm.pref.AdPref;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.pref.MeetChoicePref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.widget.BBViewController;
import com.tencent.PmdCampus.comm.widget.RecylerViewPager.RecyclerViewPager;
import com.tencent.PmdCampus.model.AdData;
import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.model.MatchObject;
import com.tencent.PmdCampus.model.QueryMatchResponse;
import com.tencent.PmdCampus.model.SawObject;
import com.tencent.PmdCampus.model.SimpleUser;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.BasePresenterImpl;
import com.tencent.PmdCampus.presenter.PostCountListener;
import com.tencent.PmdCampus.presenter.UserPresenter;
import com.tencent.PmdCampus.presenter.UserPresenterImpl;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.EditPersonalInfoActivity;
import com.tencent.PmdCampus.view.FindRecommendActivity;
import com.tencent.PmdCampus.view.HeaderDetailActivity;
import com.tencent.PmdCampus.view.MyLikedActivity;
import com.tencent.PmdCampus.view.SendGiftActivity;
import com.tencent.PmdCampus.view.dialog.AuthIngDialogFragment;
import com.tencent.PmdCampus.view.dialog.CompleteInfoTipsDialog;
import com.tencent.PmdCampus.view.dialog.LikeEachOtherDialog;
import com.tencent.PmdCampus.view.dialog.TipsCameraDialog;
import com.tencent.PmdCampus.view.dialog.TipsDialog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Fragment that acts as the presenter's UserView. The presenter calls back into showUsers,
 * queryUserFailed, likeEachSuccess, updateBB and updateGift.
 */
public class RecommendFriendsFragemnt extends BaseFragment implements UserPresenter.UserView{
    /**
     * Number of uids requested per query. It is also the step by which mCurrentLoadPositon
     * advances after each showUsers.
     */
    public static final int PAGE_COUNT = 15;
    public static final String TAG = RecommendFriendsFragemnt.class.getSimpleName();
    // 多出几个数据时即开始拉取下一组数据
    private static final int THRESHOLD = 3;
    /**
     * 8.5 dp in pixels, computed once from the app context. It sets the gaps between pages and the
     * animation targets. Example: at density 2 this is 17 px, so the item decoration gives right 5
     * px and left 4 px through integer division.
     */
    private static final int VIEW_PAGER_PADDING
            = (int)(8.5 * DeviceUtils.getDensity(CampusApplication.getAppContext()));

    ViewGroup rootView;
    TextView tvLike;
    TextView tvHate;
    TextView tvGiftGate;
    TextView tvMyLikes;
    LinearLayout rlFilter;

    /**
     * Users recorded as seen while paging forward. The whole list is written to AdInfoPrefs on
     * each addition, and it is cleared when the view is created and when the radar view is
     * requested.
     */
    private List<SawObject> mSawUserList = new ArrayList<>();
    /**
     * Uids already added to mSawUserList. It keeps one entry per uid and is cleared together with
     * that list.
     */
    private HashSet<String> visitUids = new HashSet<>();
    RecyclerViewPager mViewPager;
    RecommendAdapter mostMatchAdapter;
    /**
     * Adapter index of the page currently shown. It is updated by the page listener and reset to 0
     * by setUserList.
     */
    private int mCurrentPagePosition;
    /**
     * Start index in response.getMatch_users() of the next window to request. 0 means the next
     * showUsers replaces the list instead of appending to it.
     */
    private int mCurrentLoadPositon = 0;
    /**
     * Furthest page index reached since the view was created. A visit is recorded only when the
     * user moves onto a new maximum, so paging back and forth does not record users again.
     */
    private int mMaxMovePosition = -1;
    private boolean canShowRardar = false;
    /**
     * Set by likeEachSuccess to (true, uid). It is read once the like animation ends to show the
     * mutual-like dialog, then reset to (false, "") so the dialog appears once.
     */
    private Pair<Boolean, String> canShowLikeEathOther = new Pair<>(false, "");
    /**
     * Blocks a second query while one is in flight. showUsers, queryUserFailed and setResponse
     * clear it.
     */
    private boolean isQuerying = false;
    /**
     * Whether visits are recorded, taken from MeetChoicePref in setResponse.
     */
    private boolean mNeedReportVisitUids = false;
    private UserPresenter presenter;

    private RelativeLayout mRlGuide;
    private RelativeLayout mRlHeadAuthTips;

    /**
     * The full match list. Users are fetched from it in windows, and null means there is nothing
     * to show.
     */
    private QueryMatchResponse response;
    /**
     * Set when the match response or the loaded user list is empty. setAdapterState lets it
     * override the load-more footer with the empty state.
     */
    private boolean canShowNoMatch;
    private User currentUser;
    /**
     * Fetches and shows barrages for the current page, and receives barrage bus events and
     * presenter updates.
     */
    private BBViewController mBBViewController = new BBViewController();

    /**
     * Builds the record saved for a visited user, with a see count starting at 1.
     */
    private SawObject User2SawOjbect(User u){
        SawObject sawUserObject = new SawObject();
        sawUserObject.setUid(u.getUid());
        sawUserObject.setHeadupdatetime(u.getHeadupdatetime());
        sawUserObject.setSeetimes(1);
        return sawUserObject;
    }

    /**
     * Inserts a placeholder User with showing type 1 into the adapter's list when ad data exists.
     * Example: ad pos 3 with 10 users inserts at index 2, so the ad becomes the third page. A pos
     * below 1, or a pos not smaller than the list size, appends it at the end.
     */
    private void addAd(){
        if(mostMatchAdapter.getAdData()!=null && mostMatchAdapter.getUsers()!=null){
            if((mostMatchAdapter.getUsers().size()> mostMatchAdapter.getAdData().getPos())&&(mostMatchAdapter.getAdData().getPos()>=1)){
                mostMatchAdapter.getUsers().add(mostMatchAdapter.getAdData().getPos()-1,
                        new User.Builder().setShowingType(1).build());/*设置位置*/
            } else {
                mostMatchAdapter.getUsers().add(
                        new User.Builder().setShowingType(1).build());
            }
        }
    }

    /**
     * Measures the adapter's item count before and after addUsers rather than using
     * userList.size(), so the inserted range matches exactly what the adapter grew by.
     * setAdapterState runs before the notify so the footer flags are current when the new items
     * bind.
     */
    private void addUserList(List<User> userList) {
        if (userList != null && userList.size() > 0) {
            int oriSize = mostMatchAdapter.getItemCount();
            mostMatchAdapter.addUsers(userList);
            int newSize = mostMatchAdapter.getItemCount();
            setAdapterState();
            mostMatchAdapter.notifyItemRangeInserted(oriSize, newSize - oriSize);
        }
    }

    /**
     * Only video pages are handled. The 500 ms delay lets paging settle, and the runnable rechecks
     * that the same page is still current, the fragment is visible and Wi-Fi is connected. A user
     * who swipes on within the delay never starts that video.
     */
    private void autoPlayVideo(final int position){
        RecyclerView.ViewHolder vh = mViewPager.findViewHolderForAdapterPosition(position);
        if (vh instanceof RecommendAdapter.VideoViewHolder){
             new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentPagePosition == position && isVisible()
                            && NetworkUtils.isWifiConnected(getContext())) {
                        ((RecommendAdapter.VideoViewHolder)vh).videoPlayer.startVideo();
                    }
                }
            },500);
        }
    }

    /**
     * Shows the guide only when neither the like guide nor the first-like tip was shown before,
     * the like button is visible and the host is not paused. The last check casts the activity to
     * FindRecommendActivity, so the host must be that activity.
     */
    private boolean canShowLkeGuide() {
        return getActivity() != null
                && !GuidePref.isLikeGuideShown(getActivity())
                && ! GuidePref.isFirstLikeGuideShown(getActivity())
                && tvLike != null && tvLike.getVisibility() == View.VISIBLE
                && !((FindRecommendActivity)getActivity()).isPaused();
    }

    /**
     * Maps match objects to their uids in the same order, which is the order sent to
     * presenter.queryUsers.
     */
    private List<String> extractUidFromUser(List<MatchObject> objs){
        List<String> uids = new ArrayList<>();
        for(int i=0;i<objs.size();i++){
            uids.add(objs.get(i).getUid());
        }
        return uids;
    }

    /**
     * Records the user at position as visited when that page has a reportable view type. It skips
     * uids already seen, and stops recording once 51 uids are held.
     */
    private void extractVisitUser(int position){

        if(mostMatchAdapter.getUsers()!=null && isReportVisisType(position)){
            User user = mostMatchAdapter.getUsers().get(position);
            if(!visitUids.contains(user.getUid()) && visitUids.size()<51){
                mSawUserList.add(User2SawOjbect(user));
                visitUids.add(user.getUid());
                AdInfoPrefs.saveVisitors(CampusApplication.getAppContext(), mSawUserList);
            }
        }
    }

    /**
     * Only view types 200 and 201 count as visits.
     */
    private boolean isReportVisisType(int position){
        return  mostMatchAdapter.getItemViewType(position)==200 || mostMatchAdapter.getItemViewType(position)==201;
    }

    /**
     * Starts barrages for the user page at position. An index outside the user list calls
     * showBarrage with null uid and view, and positions that are not user pages are ignored.
     */
    private void playBB(int position) {
        LogUtils.logDebug(TAG, "loading pos=" + position);
        RecyclerView.ViewHolder vh = mViewPager.findViewHolderForAdapterPosition(position);
        if (vh instanceof RecommendAdapter.UserViewHolder) {
            RecommendAdapter.UserViewHolder uvh = (RecommendAdapter.UserViewHolder) vh;
            if (mostMatchAdapter.getUsers() != null && position >= 0 && position < mostMatchAdapter.getUsers().size()) {
                String uid = mostMatchAdapter.getUsers().get(position).getUid();
                mBBViewController.showBarrage(uid, uvh.bbView, 0, 30);
            } else {
                mBBViewController.showBarrage(null, null, 0, 0);
            }
        }
    }

    /**
     * Requests the next window of user details for the match list. With no response it clears the
     * list and refreshes the adapter, which setAdapterState has switched to the empty state.
     */
    private void queryUsersByid(){
        int endPos;
        if(isQuerying){
            return;
        }
        if(response==null){
            setAdapterState();
            if(mostMatchAdapter.getUsers()!=null){
                mostMatchAdapter.getUsers().clear();
            }
            mostMatchAdapter.notifyDataSetChanged();
            return;
        }
        // Clamps the window to the list end. Example: 40 matches with mCurrentLoadPositon 30 gives
        // endPos 40, not 45. After showUsers moves the position to 45, 45 < 40 fails and no
        // further query is sent.
        if(response.getMatch_users().size()< mCurrentLoadPositon +PAGE_COUNT){
            endPos=response.getMatch_users().size();
        }else{
            endPos= mCurrentLoadPositon +PAGE_COUNT;
        }
        if(mCurrentLoadPositon<endPos){
            presenter.queryUsers(
                    extractUidFromUser(response.getMatch_users().subList(mCurrentLoadPositon,endPos)));
            isQuerying=true;
            // The last window has been requested, so the footer and radar view may now appear once
            // the user pages past the end.
            if(endPos==response.getMatch_users().size()){
                canShowRardar=true;
            }
        }
    }

    /**
     * With one item left nothing is removed. The radar view is posted after 1200 ms instead.
     * Otherwise the current item is removed, and scrolling to the same index brings the next item
     * into its place; the like button's visibility is then refreshed for that item.
     */
    private void removeCurrentOne() {
        if (mostMatchAdapter.getUsers()!=null && mostMatchAdapter.getUsers().size() == 1) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isVisible()) {
                        showRadarSearchView();
                    }
                }
            }, 1200);
            return;
        }
        mostMatchAdapter.removeUser(mCurrentPagePosition);
        mViewPager.smoothScrollToPosition(mCurrentPagePosition);
        toggleHateLike(mCurrentPagePosition);
    }

    /**
     * The event's title is matched against user uids. The first user with that uid is marked liked
     * and the like icon switches to its liked state.
     */
    private void removeTheLikeOne(TitleEvent event){
        final String uid=event.getTitle();
        for(int i=0;i<mostMatchAdapter.getUsers().size();i++){
            if(!TextUtils.isEmpty(mostMatchAdapter.getUsers().get(i).getUid())){
                if(mostMatchAdapter.getUsers().get(i).getUid().equals(uid)){
                    mostMatchAdapter.getUsers().get(i).setLike(1);
                    tvLike.setBackgroundResource(R.drawable.ic_like_after);
                    break;
                }
            }
        }
    }

    /**
     * The empty state takes priority. When canShowNoMatch is set, the radar flag is cleared and
     * the load-more footer is hidden even if it was just enabled above.
     */
    private void setAdapterState() {
        if(canShowRardar){
            mostMatchAdapter.setShowLoadMore(true);
        }
        if(canShowNoMatch){
            canShowRardar = false;
            mostMatchAdapter.setShowLoadMore(false);
            mostMatchAdapter.setShowEmpty(true);
        }
    }

    /**
     * Clearing the visit records here means users seen before the radar view can be recorded again
     * afterwards.
     */
    private void showRadarSearchView() {
        RxBus.getDefault().post(new ShowRadarSearchEvent());
        mSawUserList.clear();
        visitUids.clear();
    }

    /**
     * Plays a 200 ms bounce scale on the button. The like request is sent only when the animation
     * ends, and the button returns to its unliked icon 100 ms later.
     */
    private void startLikeAnimation(View view, final String uid){
        tvLike.setBackgroundResource(R.drawable.ic_like_after);
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view,"scaleX",1.4f,0.5f,1.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view,"scaleY",1.4f,0.5f,1.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(anim1,anim2);
        animSet.setInterpolator(new BounceInterpolator());
        animSet.setDuration(200);
        animSet.start();

        animSet.addListener( new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // Uses the looper of the thread the animator reports on, so the icon reset runs on
                // that same thread.
                Handler handler =new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isVisible()) {
                            tvLike.setBackgroundResource(R.drawable.ic_like_before);
                        }
                    }
                },100);
                //点赞操作
                presenter.likeUser(uid);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Flies the current page toward the My Likes tab, then restores the like button and picks one
     * follow-up. rootView, visibility and the window are checked first because the animation needs
     * the page view and tab geometry.
     */
    private void startPageAnimation() {
        if(rootView == null || !isVisible()){
            return;
        }
        if(getActivity()==null || getActivity().getWindow()==null
                || getActivity().getWindow().getDecorView()==null){
            return;
        }

        if(!isVisible()){
            return;
        }

        final View view = mViewPager.getLayoutManager().findViewByPosition(mCurrentPagePosition);
        if (view == null) {
            return;
        }

        // Offsets that move the page's centre onto the centre of the My Likes tab, horizontally
        // and vertically, relative to the page's current position.
        final float targetX = -(tvMyLikes.getWidth()/2 -VIEW_PAGER_PADDING-view.getWidth()/2-16);//stick to the middle of myLiked tab.
        final float targetY = tvMyLikes.getBottom()-tvMyLikes.getHeight()/2 - view.getTop() - view.getHeight()/2;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Adding the view to the root's overlay detaches it from the pager, so the view can
            // keep animating on top while its adapter item is removed just below.
            rootView.getOverlay().add(view);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            removeCurrentOne();

            // Waits 500 ms, then spins the page a full turn while shrinking it to nothing over
            // 1000 ms.
            ViewCompat.animate(view).scaleX(0).scaleY(0)
                    .rotation(360).translationX(targetX).translationY(targetY).setStartDelay(500L)
                    .setDuration(1000L).withEndAction(new Runnable() {
                @Override
                public void run() {

                    if(isVisible()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && rootView != null && view != null) {
                            // Drops the hardware layer and removes the view from the overlay so it
                            // is not drawn again.
                            view.setLayerType(View.LAYER_TYPE_NONE, null);
                            rootView.getOverlay().remove(view);
                        }

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (isVisible()) {
                                    tvLike.setBackgroundResource(R.drawable.ic_like_before);
                                    tvLike.setEnabled(true);
                                    // Exactly one follow-up runs, in this order. First the radar
                                    // view if the list is empty or the current position is past
                                    // the last user and the final window was requested. Then the
                                    // pending mutual-like dialog. Then, once only, the first-like
                                    // tip.
                                    if ((mostMatchAdapter.getUsers() != null && (mostMatchAdapter.getUsers().size() == 0 || mostMatchAdapter.getUsers().size() == mCurrentPagePosition) && canShowRardar)) {
                                        showRadarSearchView();
                                    } else if (canShowLikeEathOther.first && !isDetached() && isVisible()) {
                                        LikeEachOtherDialog.newInstance(canShowLikeEathOther.second).show(getFragmentManager(), "dialog");
                                        canShowLikeEathOther = new Pair<>(false, "");
                                    } else if (!isDetached() && isVisible()
                                            && (getActivity() != null && !GuidePref.isFirstLikeGuideShown(getActivity()))) {
                                        TipsDialog.newInstance(getActivity().getResources().getString(R.string.guide_first_like_tips)).show(getActivity().getSupportFragmentManager(), "dialog");
                                        GuidePref.setFirstLikeGuideShown(getActivity(), true);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        } else{
            // Below API 18 there is no overlay, so the item is removed at once and the like button
            // is restored without animation.
            showToast("系统版本过低，无法播放动画。。");
            removeCurrentOne();
            tvLike.setBackgroundResource(R.drawable.ic_like_before);
            tvLike.setEnabled(true);
        }
    }

    /**
     * Same overlay flight as startPageAnimation, but toward the hate button and over 1100 ms, for
     * dismissing the ad page. The item is removed right after the animation starts.
     */
    private void startPageAnimationForHateAd(final AdData data) {
        if(rootView == null){
            return;
        }
        final View view = mViewPager.getLayoutManager().findViewByPosition(mCurrentPagePosition);
        if (view == null) {
            return;
        }

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2) {
            rootView.getOverlay().add(view);
            ViewCompat.animate(view).rotation(360).scaleX(0).scaleY(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .translationX((float) (tvHate.getLeft()- VIEW_PAGER_PADDING/2-view.getWidth()/2))
                    .translationY(tvHate.getTop()+tvHate.getHeight()/2 - view.getTop() - view.getHeight()/2)
                    .setDuration(1100L)
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            // Stores the ad's start time. onCreateView only shows an ad whose
                            // start time differs from the stored one, so this ad is not shown
                            // again.
                            AdPref.setCurrentAd(getContext(),data.getStarttime());
                        }
                    })
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (rootView != null) {
                                rootView.getOverlay().remove(view);
                            }
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isVisible()) {
                                        // Once the ad is gone the like button returns and the hate
                                        // button hides.
                                        tvLike.setVisibility(View.VISIBLE);
                                        tvHate.setVisibility(View.GONE);

                                        if ((mostMatchAdapter.getUsers() != null
                                                && (mostMatchAdapter.getUsers().size() == 0
                                                || mostMatchAdapter.getUsers().size() == mCurrentPagePosition)
                                                && canShowRardar)) {
                                            showRadarSearchView();
                                        }
                                    }
                                }
                            });
                        }
                    });
            removeCurrentOne();
        } else{
            showToast("系统版本过低，无法播放动画。。");
            removeCurrentOne();
            tvLike.setVisibility(View.VISIBLE);
            tvHate.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the like button only while ad data exists. Pages of view type 500, 100 or 404 hide
     * it, others show it. With no ad data the visibility is left as it is.
     */
    private void toggleHateLike(int pos){
        if(mostMatchAdapter.getAdData() !=null) {
            if (mostMatchAdapter.getItemViewType(pos) == 500 || mostMatchAdapter.getItemViewType(pos) == 100 || mostMatchAdapter.getItemViewType(pos) == 404) {
                tvLike.setVisibility(View.INVISIBLE);
            } else {
                tvLike.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Exposes the match response last set by setResponse.
     */
    public QueryMatchResponse getResponse() {
        return response;
    }

    /**
     * Only remindType 2 with a non-empty uid queues the mutual-like dialog. The dialog is shown
     * later by startPageAnimation's end action.
     */
    @Override
    public void likeEachSuccess(String uid, int remindType) {
        if(remindType==2 && !TextUtils.isEmpty(uid)){
            canShowLikeEathOther = new Pair<>(true, uid);
            StatHelper.trackGenderEvent(getContext(),"MATCH_SUCCESS");
        }
    }

    @Override
    public void likeError(String errmsg) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // currentUser is loaded from prefs only once and kept across view recreation. A
        // UserInfoChangedEvent refreshes it.
        if(currentUser==null) {
            currentUser = UserPrefs.getUserInfo(CampusApplication.getAppContext());
        }
        // Resets the visit tracking so a new view starts recording from scratch.
        mMaxMovePosition=-1;
        mSawUserList.clear();
        visitUids.clear();
        View rootView2 = inflater.inflate(R.layout.fragment_recommend_friends, container, false);
        rootView = (ViewGroup) rootView2.findViewById(R.id.root_view);
        mViewPager = (RecyclerViewPager) rootView2.findViewById(R.id.viewpager);
        tvLike=(TextView)rootView2.findViewById(R.id.tv_like);
        tvHate=(TextView)rootView2.findViewById(R.id.tv_hate);
        tvGiftGate=(TextView)rootView2.findViewById(R.id.tv_gift_gate);
        tvGiftGate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a gift to the user on the current page. The bounds check keeps a page past
                // the end of the user list, such as the footer, from indexing the list.
                if(mCurrentPagePosition >=0 && mostMatchAdapter.getUsers() != null && mCurrentPagePosition < mostMatchAdapter.getUsers().size()) {
                    List<User> users = null;
                    if (!CollectionUtils.isEmpty(mostMatchAdapter.getUsers())) {
                        users = mostMatchAdapter.getUsers();
                        String userToSendTo = users.get(mCurrentPagePosition).getUid();
                        StatHelper.trackCustomEvent(getContext(), "INDEX_CLICK_SEND_GIFT");
                        SendGiftActivity.start(getContext(), userToSendTo);
                    }
                }
            }
        });
        rlFilter = (LinearLayout) rootView2.findViewById(R.id.ll_right);
        rlFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() instanceof FindRecommendActivity){
                    ((FindRecommendActivity)getActivity()).navToChooseMeetParam();
                }
            }
        });
        tvMyLikes = (TextView)rootView2.findViewById(R.id.tv_my_likes);
        tvMyLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatHelper.trackCustomEvent(getContext(),"MATCH_MY_LIKE_PERSON");
                MyLikedActivity.launchMe(getContext(), 0);
            }
        });
        tvHate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the ad page. The ad data is passed into the animation before
                // setAdData(null) clears it from the adapter.
                if (mCurrentPagePosition >= 0 && mCurrentPagePosition < mostMatchAdapter.getItemCount() && mostMatchAdapter.getUsers() != null && mostMatchAdapter.getAdData()!=null) {
                    startPageAnimationForHateAd(mostMatchAdapter.getAdData());
                    mostMatchAdapter.setAdData(null);
                }
            }
        });
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                StatHelper.trackGenderEvent(getContext(),"MATCH_LIKE_SUM");
                StatHelper.trackCustomEvent(getContext(),"MATCH_LIKE");
                // Liking is allowed only when jobauth is 400. A value of -400 or 0 opens
                // AuthTipsActivity, and any other value shows AuthIngDialogFragment.
                if (currentUser.getJobauth() == 400) {
                    // The user is marked liked before any animation starts, and a user whose like
                    // is not 0 is skipped, so a second tap cannot send another like. The button
                    // stays disabled until startPageAnimation re-enables it.
                    if (mCurrentPagePosition >= 0 && mostMatchAdapter.getUsers() != null && mCurrentPagePosition < mostMatchAdapter.getUsers().size() && mostMatchAdapter.getUsers().get(mCurrentPagePosition).getLike() == 0) {//点击事件与动画事件
                        mostMatchAdapter.getUsers().get(mCurrentPagePosition).setLike(1);
                        tvLike.setEnabled(false);
                        startLikeAnimation(v, mostMatchAdapter.getUsers().get(mCurrentPagePosition).getUid());
                        startPageAnimation();
                        if (mRlGuide != null && mRlGuide.getVisibility() == View.VISIBLE) {
                            mRlGuide.setVisibility(View.GONE);
                            GuidePref.setLikeGuideShown(CampusApplication.getAppContext(), true);
                        }
                    }
                } else {
                    if (currentUser.getJobauth() == -400 ||currentUser.getJobauth() == 0) {
                        AuthTipsActivity.launchMe(getActivity());
                    } else if (!isDetached() && isVisible()) {
                        new AuthIngDialogFragment().show(getChildFragmentManager(), "dialog");
                    }
                }
            }
        });
        mostMatchAdapter = new RecommendAdapter(this);
        mostMatchAdapter.setAdCloseListener(new AdCloseListener() {
            @Override
            public void onCloseAdClick() {
                // The outer check already requires ad data. The close path stores the ad's start
                // time and removes the page without animation.
                if (mCurrentPagePosition >= 0 && mCurrentPagePosition < mostMatchAdapter.getItemCount() && mostMatchAdapter.getUsers() != null&&mostMatchAdapter.getAdData()!=null) {
                    if(mostMatchAdapter.getAdData() != null){
                        AdPref.setCurrentAd(getContext(), mostMatchAdapter.getAdData().getStarttime());
                        removeCurrentOne();
                    }
                    mostMatchAdapter.setAdData(null);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mViewPager.setLayoutManager(layoutManager);
        mViewPager.setHasFixedSize(true);
        mViewPager.setLongClickable(true);
        // Narrow uneven gaps (padding/4 left, padding/3 right) between pages, with no vertical
        // offset.
        mViewPager.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = VIEW_PAGER_PADDING/3;
                outRect.left = VIEW_PAGER_PADDING/4;
                outRect.top = 0;
                outRect.bottom = 0;
            }
        });
        mViewPager.setAdapter(mostMatchAdapter);

        // If setResponse ran before the view was created, the adapter gets the match objects now.
        // The ad is attached only when its start time differs from the one stored in AdPref.
        if (response != null) {
            mostMatchAdapter.setMatchObjects(response.getMatch_users());
            long currentAdTime = AdPref.getCurrentAd(getContext());
            if (response.getAd() != null && ((currentAdTime) != response.getAd().getStarttime())) {
                mostMatchAdapter.setAdData(response.getAd());
            }
        }
        // Keeps up to 6 recycled holders of view type 200.
        mViewPager.getRecycledViewPool().setMaxRecycledViews(200,6);
        mViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override public void OnPageChanged(int oldPosition, int newPosition) {
                Log.e(TAG, "OnPageChanged() called with: " + "oldPosition = [" + oldPosition + "], newPosition = [" + newPosition + "]");
                if(newPosition>oldPosition) {
                    StatHelper.trackGenderEvent(getContext(),"MATCH_GLIDE_BACK_SUM");
                    StatHelper.trackCustomEvent(getContext(),"MATCH_GLIDE_BACK");
                }
                mCurrentPagePosition = newPosition;
                autoPlayVideo(mCurrentPagePosition);
                playBB(mCurrentPagePosition);
                if (mRlGuide != null && mRlGuide.getVisibility() == View.VISIBLE && mostMatchAdapter.getItemViewType(mCurrentPagePosition) == 500){
                    mRlGuide.setVisibility(View.GONE);
                }
                toggleHateLike(newPosition);
                // mMaxMovePosition only grows. A visit is recorded only when newPosition is the
                // new maximum and recording is enabled.
                mMaxMovePosition = newPosition > mMaxMovePosition ?newPosition:mMaxMovePosition;
                if (mMaxMovePosition == newPosition && mNeedReportVisitUids) {
                    extractVisitUser(newPosition);
                }
                // A position equal to the user count means the user has paged past the last user.
                // If the final window was requested, the radar view is posted after 1500 ms;
                // otherwise normal paging handling continues.
                if ((mostMatchAdapter.getUsers() != null) && (mostMatchAdapter.getUsers().size() == mCurrentPagePosition) && canShowRardar) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isVisible()) {
                                showRadarSearchView();
                            }
                        }
                    }, 1500);
                } else {
                    // On reaching page 3, a user whose tags are incomplete sees the complete-info
                    // dialog once. The pref flag is cleared even when the dialog could not be
                    // shown.
                    if(mCurrentPagePosition ==3 && currentUser.getIs_tag_complete() == 0 && UserPrefs.needCompleteTag(getContext())){
                        final CompleteInfoTipsDialog completeInfpTipsDialog = new CompleteInfoTipsDialog();
                        completeInfpTipsDialog.setChangeAuthListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = EditPersonalInfoActivity.getCallingIntent(getActivity(), 1000);
                                getContext().startActivity(intent);
                                completeInfpTipsDialog.dismiss();
                            }
                        });
                        if(!isDetached() && isVisible()) {
                            completeInfpTipsDialog.show(getChildFragmentManager(), "dialog");
                        }
                        UserPrefs.clearNeedCompleteTag(mViewPager.getContext());
                    }
                    // Example: with 15 items, reaching index 13 leaves 2 < THRESHOLD and requests
                    // the next window. isQuerying stops repeats while it is pending.
                    if (mostMatchAdapter.getItemCount() - mCurrentPagePosition < THRESHOLD) {
                        queryUsersByid();
                    }
                    if (mostMatchAdapter.getUsers() != null) {
                        // Syncs the like icon with the like state of the user now shown.
                        if(mCurrentPagePosition>=0&&mCurrentPagePosition<mostMatchAdapter.getUsers().size()&&mostMatchAdapter.getUsers().get(mCurrentPagePosition).getLike()!=0){
                            tvLike.setBackgroundResource(R.drawable.ic_like_after);
                        } else {
                            tvLike.setBackgroundResource(R.drawable.ic_like_before);
                        }
                    }
                }
            }
        });
        // The presenter must also implement PostCountListener, because the cast on the next step
        // passes it to the barrage controller.
        presenter = new UserPresenterImpl(getContext());
        presenter.attachView(this);
        mBBViewController.setPostCountListener((PostCountListener) presenter);
        // First request. It clears the list when no response has been set yet.
        queryUsersByid();

        // The listener is registered into the presenter's subscription collection. Every event
        // type is tested separately, not as an else chain.
        RxBus.getDefault().subscribe(
                ((BasePresenterImpl)presenter).getSubscriptions(), new RxBus.RxEventListener() {
                    @Override
                    public void dealRxEvent(Object event) {
                        if (event instanceof TitleEvent) {
                            removeTheLikeOne((TitleEvent) event);
                        }
                        if (event instanceof UserInfoChangedEvent) {
                            currentUser = UserPrefs.getUserInfo(getContext());
                        }

                        if (event instanceof DynamicHeadCheckEvent) {//没有设置头像
                            final User user = UserPrefs.getUserInfo(CampusApplication.getAppContext());
                            if(TextUtils.isEmpty(user.getDynamichead()) && !isDetached() && isVisible()){
                                final TipsCameraDialog tipsCameraDialog = new TipsCameraDialog();
                                tipsCameraDialog.show(getActivity().getSupportFragmentManager(),"dialog");
                            }
                        }

                        if (event instanceof BBSubmitEvent) {
                            mBBViewController.onBarrageUpdateEvent((BBSubmitEvent)event, isVisible());
                        }

                        if (event instanceof BBContentEvent) {
                            BBContentEvent barrageEvent = (BBContentEvent) event;
                            mBBViewController.onBarrageAddEvent(barrageEvent, isVisible());

                            if(mostMatchAdapter.getUsers()!= null && mCurrentPagePosition >=0 && mCurrentPagePosition < mostMatchAdapter.getUsers().size()) {
                                User user = mostMatchAdapter.getUsers().get(mCurrentPagePosition);
                                // The event's text is compared with the current user's uid. If
                                // that user has no top fan yet, the barrage sender becomes it. The
                                // page is then refreshed with the "topsender" payload for a
                                // partial rebind.
                                if (barrageEvent.text.equals(user.getUid()) && user.getTopfan() == null && barrageEvent.bb.getUser() != null) {//top禮物判定
                                    SimpleUser topFan =  new SimpleUser();
                                    topFan.setUid(barrageEvent.bb.getUser().getUid());
                                    topFan.setHead(barrageEvent.bb.getUser().getHead());
                                    user.setTopfan(topFan);
                                }
                                mostMatchAdapter.notifyItemChanged(mCurrentPagePosition, Arrays.asList("topsender"));
                            }

                        }

                        if (event instanceof DynamicHeadPlayEvent) {
                            if(isVisible()) {
                                StatHelper.trackCustomEvent(getContext(),"RECOMENT_DYMIC_HEADER_PLAY_CLICK");
                            }
                        }

                        if(event instanceof PauseVideoEvent){
                            JCVideoPlayer.releaseAllVideos();
                        }

                        if(event instanceof PauseBarrageEvent){
                            mBBViewController.pauseOrStopLast();
                        }

                        if(event instanceof ResumePlayEvent){
                            mBBViewController.resumeBarrage(null, null);
                            autoPlayVideo(mCurrentPagePosition);
                        }
                    }
        });
        mRlGuide = (RelativeLayout)rootView2.findViewById(R.id.rl_guide_view_like);
        mRlGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlGuide.setVisibility(View.GONE);
                GuidePref.setLikeGuideShown(CampusApplication.getAppContext(), true);
            }
        });

        // A headauth of -400 shows the banner that leads to the user's own header page with the
        // edit dialog open.
        if(currentUser.getHeadauth()==-400) {
            mRlHeadAuthTips = (RelativeLayout) rootView2.findViewById(R.id.rl_go_to_auth_tips);
            mRlHeadAuthTips.setVisibility(View.VISIBLE);
            rootView2.findViewById(R.id.img_auth_tips_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRlHeadAuthTips.setVisibility(View.GONE);
                }
            });
            rootView2.findViewById(R.id.tv_go_to_auth).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRlHeadAuthTips.setVisibility(View.GONE);
                    HeaderDetailActivity.LaunchParams para = new HeaderDetailActivity.LaunchParams();
                    para.photoUrl = currentUser.getHead();
                    para.uid = currentUser.getUid(); // 本人
                    para.showEditHeaderDialog = true;
                    HeaderDetailActivity.launchMe(getActivity(), para);
                }
            });
        }

        return rootView2;
    }

    /**
     * Detaches the presenter from this view when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(presenter!=null){
            presenter.detachView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Passes a back press to the video player library when the fragment detaches.
        JCVideoPlayer.backPress();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all videos and pauses the current barrage while the fragment is not in front.
        JCVideoPlayer.releaseAllVideos();
        mBBViewController.pauseOrStopLast();
    }

    @Override
    public void onResume() {
        LogUtils.logDebug(TAG, "onResume");
        super.onResume();
        // If the current user is already liked on resume, the fly-away animation is run again
        // after 100 ms so the liked page leaves the pager.
        if(mostMatchAdapter.getUsers() !=null && mCurrentPagePosition >=0 && mCurrentPagePosition < mostMatchAdapter.getUsers().size()&& mostMatchAdapter.getUsers().get(mCurrentPagePosition).getLike()!=0){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isVisible())
                        startPageAnimation();
                }
            },100);
        }
        playBB(mCurrentPagePosition);
        autoPlayVideo(mCurrentPagePosition);
    }

    /**
     * The body is empty and super is not called, so nothing is written to outState.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void queryUserFailed(Long code, String errmsg) {
        // Clears the guard so a later page change can retry. With no network only a toast is
        // shown. Otherwise the error is shown and the radar view is requested.
        isQuerying = false;
        if(!NetworkUtils.isNetworkAvailable(getContext())){
            Toast.makeText(getContext(), R.string.no_network_oper_forbid_tips, Toast.LENGTH_LONG).show();
        }else {
            showToast(errmsg);
            showRadarSearchView();
        }
    }

    /**
     * Sets a new match list. A non-null response resets the load position to 0, so the next
     * showUsers replaces the list. A null response sets the empty state and hides the like button
     * after 100 ms.
     */
    public void setResponse(QueryMatchResponse response) {
        isQuerying =false;
        // Visits are recorded only when MeetChoicePref reports no meet choice set.
        mNeedReportVisitUids = MeetChoicePref.isMeetChoiceEmpty(CampusApplication.getAppContext());
        this.response = response;
        if(response == null){
            canShowNoMatch=true;
            Handler handler =new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvLike.setVisibility(View.INVISIBLE);
                    mostMatchAdapter.notifyDataSetChanged();
                }
            },100);
        }else {
            mCurrentLoadPositon = 0;
        }
    }
    /**
     * Replaces the whole list and returns to page 0. An empty or null list sets canShowNoMatch and
     * hides the like button. The ad placeholder is inserted before the adapter is refreshed.
     */
    public void setUserList(List<User> userList) {
        mCurrentPagePosition = 0;
        mostMatchAdapter.setUsers(userList);
        if (userList == null || userList.size() == 0) {
            canShowNoMatch = true;
            tvLike.setVisibility(View.INVISIBLE);
        } else {
            canShowNoMatch = false;
            tvLike.setVisibility(View.VISIBLE);
        }
        addAd();
        setAdapterState();
        mostMatchAdapter.notifyDataSetChanged();
        mViewPager.smoothScrollToPosition(0);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resumes video on the current page when the fragment becomes visible to the user.
        if(isVisibleToUser){
            autoPlayVideo(mCurrentPagePosition);
        }
    }

    /**
     * Checks canShowLkeGuide twice: once before waiting 3 s and again after, so a state change
     * during the delay cancels the guide.
     */
    public void showGuide(){
        if (canShowLkeGuide()) {
            rootView.postDelayed(new Runnable() {
                @Override public void run() {
                    if (canShowLkeGuide() && isVisible()) {
                        mRlGuide.setVisibility(View.VISIBLE);
                        GuidePref.setLikeGuideShown(getActivity(), true);
                    }
                }
            }, 3000);
        }
    }

    /**
     * The first window replaces the list and later windows append to it. The position always
     * advances by PAGE_COUNT, even when fewer users came back, which matches the window size
     * queryUsersByid used.
     */
    @Override public void showUsers(List<User> userList) {
        isQuerying =false;
        if(mCurrentLoadPositon == 0) {
            setUserList(userList);
        } else {
            addUserList(userList);
        }
        mCurrentLoadPositon += PAGE_COUNT;
        showGuide();
    }

    /**
     * Replaces the barrage list for id with the fetched items and their count.
     */
    @Override public void updateBB(String id, List<BB> bbs, int count) {
        mBBViewController.setBarrageList(id, bbs, count);
    }

    /**
     * Appends gift items for id to its barrage list.
     */
    @Override public void updateGift(String id, List<BB> bbs, int count) {
        mBBViewController.appendBarrageList(id, bbs, count);

    }
}
