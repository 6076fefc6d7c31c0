/*
 * Forwards an existing item to a team along with an optional message. It builds on
 * CreateTweetActivity with photo selection turned off. onCreate reads the Tweet extra, derives
 * forwardType from its type code, and binds a preview through one of the bind methods; the screen
 * closes when nothing can be bound. setupView reads an optional Team extra and attaches a team
 * picker fragment, and a result with request code 1000 can replace that team. onPostClick sends
 * the trimmed text, the bound item and the team to ForwardPresenter according to forwardType. The
 * presenter's onForward callbacks then clear isPosting and either close the screen or show the
 * returned message.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.SearchTextWatcher;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.presenter.ForwardPresenter;
import com.tencent.PmdCampus.presenter.ForwardPresenterImpl;
import com.tencent.PmdCampus.view.fragment.ForwardBbsSelectTeamFragment;

public class ForwardActivity extends CreateTweetActivity implements ForwardPresenter.ForwardView {

    public static final String INTENT_DATA_POPO = "intent_data_popo";
    public static final String INTENT_DATA_BBS = "intent_data_bbs";
    /**
     * Key of the Tweet extra that both start methods put and onCreate reads; without it the screen
     * finishes at once.
     */
    public static final String INTENT_DATA_TWEET = "intent_data_tweet";
    public static final String INTENT_DATA_CHANGE_HEADER = "intent_data_change_header";

    /**
     * The wrapper item from the launch intent; the piece actually forwarded is stored in tweet,
     * popoFeed or posts.
     */
    private Tweet originalTweet;

    private ImageView pictureView;
    private TextView contentView;
    private TextView leftWordsView;

    /**
     * Null when launched through the one-argument start, in which case no picker fragment is added
     * and the presenter receives a null team.
     */
    private Team team;

    private ForwardPresenter mPresenter;

    /**
     * Read from resources in onCreate; the counter shows this minus the current length, so with a
     * maximum of 140 and 150 typed characters it reads -10.
     */
    private int maxTextLength;
    /**
     * Set in onPostClick and cleared in removePhoto, so taps made while a forward is in flight are
     * ignored.
     */
    private boolean isPosting;

    /**
     * Only the field matching forwardType is filled by its bind method; the other two stay null.
     */
    private Tweet tweet;
    private PoPoFeed popoFeed;
    private Posts posts;

    private ForwardBbsSelectTeamFragment selectTeamFragment;
    /**
     * Set in onCreate to 6000, 6100, 6200 or 6300; it stays 0 when the type code matches no case,
     * and the screen then finishes.
     */
    private int forwardType;

    private RequestManager glideRequests;

    public static void start(Context context, Tweet forwardBody) {
        Intent intent = new Intent(context, ForwardActivity.class);
        intent.putExtra(INTENT_DATA_TWEET, forwardBody);
        context.startActivity(intent);
    }

    /**
     * The team is stored under the same extra key that setupView and onActivityResult read.
     */
    public static void start(Context context, Tweet forwardBody, Team team) {
        Intent intent = new Intent(context, ForwardActivity.class);
        intent.putExtra(INTENT_DATA_TWEET, forwardBody);
        intent.putExtra("com.tencent.campusx.extras.EXTRA_TEAM", team);
        context.startActivity(intent);
    }

    @Override protected int getMinImageNum() {
        return 0;
    }

    @Override protected int getContentViewResId() {
        return R.layout.activity_forward_bbs;
    }

    @Override protected boolean shouldGoToSelectPhoto() {
        return false;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The returned data carries a Team under the same key as the launch intent.
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    // team is what onPostClick sends, so the picked team replaces the one given
                    // at launch.
                    team = (Team) SafeExtras.safeGetParcelableExtra(data, "com.tencent.campusx.extras.EXTRA_TEAM");
                    LogUtils.logDebug("ForwardActivity", "onActivityResult: select team " + team + " for " + selectTeamFragment);
                    // selectTeamFragment is assigned in setupView, either when it creates the
                    // fragment or from the one the system restored; it stays null without a team.
                    if (selectTeamFragment != null) {
                        selectTeamFragment.updateTeam(team);
                    }
                }
                break;
        }
    }

    @Override protected void setupView() {
        super.setupView();
        pictureView = (ImageView) findViewById(R.id.img_bbs_pic);
        contentView = (TextView) findViewById(R.id.tv_bbs_content);
        leftWordsView = (TextView) findViewById(R.id.tv_left_words);

        getEditText().addTextChangedListener(new SearchTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The count is recomputed from the whole text on every change, so pasting or
                // deleting blocks stays correct.
                leftWordsView.setText(String.valueOf(maxTextLength - s.length()));
            }
        });

        // Read here rather than in onCreate so the fragment can be set up together with the views.
        team = (Team) SafeExtras.safeGetParcelableExtra(getIntent(), "com.tencent.campusx.extras.EXTRA_TEAM");
        if (team != null) {
            if (getSupportFragmentManager().findFragmentById(R.id.fl_section2) == null) {         //如果系统没有保存这个Fragment才new一个新的
                selectTeamFragment = ForwardBbsSelectTeamFragment.newInstance(team);
                getSupportFragmentManager().beginTransaction().add(R.id.fl_section2, selectTeamFragment).commit();
            } else {
                // The restored fragment is reused, because adding another would stack a second
                // picker in fl_section2 and leave updateTeam reaching only one of them.
                selectTeamFragment = (ForwardBbsSelectTeamFragment) getSupportFragmentManager().findFragmentById(R.id.fl_section2);
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text watcher reads this value lazily on each edit, so setting it after
        // super.onCreate is enough.
        maxTextLength = getResources().getInteger(R.integer.max_len_forward_bbs);
        glideRequests = Glide.with(this);
        mPresenter = new ForwardPresenterImpl(
                CampusApplication.getInstance().getService(TweetApi.class),
                CampusApplication.getInstance().getService(TeamService.class)
        );
        // Paired with detachView in onDestroy.
        mPresenter.attachView(this);

        originalTweet = (Tweet) SafeExtras.safeGetParcelableExtra(getIntent(), INTENT_DATA_TWEET);
        if (originalTweet != null) {
            // A deleted source is rejected before any binding, with a toast and an early return.
            if (originalTweet.isSource_deleted()) {
                LogUtils.logError("ForwardActivity", "mOriginalTweet source_deleted");
                showToast("该动态已经被原作者删除");
                finish();
                return;
            }

            boolean result = false;
            // Codes 0, 100, 200 and 300 map onto 6000, 6100, 6200 and 6300. For 0 and 200 the
            // wrapper itself is bound, while 6000 and 6200 bind its nested getTweet(). For
            // example, type 0 calls bindTweet(originalTweet) with forwardType 6000.
            switch (originalTweet.getType()) {
                case 6000:
                    forwardType = 6000;
                    result = bindTweet(originalTweet.getTweet());
                    break;
                case 6100:
                    forwardType = 6100;
                    result = bindPopoFeed(originalTweet.getPopo());
                    break;
                case 6300:
                    forwardType = 6300;
                    result = bindPosts(originalTweet.getBbs());
                    break;
                case 0:
                    forwardType = 6000;
                    result = bindTweet(originalTweet);
                    break;
                case 100:
                    forwardType = 6100;
                    result = bindPopoFeed(originalTweet.getPopo());
                    break;
                case 300:
                    forwardType = 6300;
                    result = bindPosts(originalTweet.getBbs());
                    break;
                case 6200:
                    forwardType = 6200;
                    result = bindAvatarChange(originalTweet.getTweet());
                    break;
                case 200:
                    forwardType = 6200;
                    result = bindAvatarChange(originalTweet);
                    break;
            }
            // result is false for an unmatched code or when the bind method received null.
            if (!result) {
                LogUtils.logError("ForwardActivity", "result = false");
                finish();
            }
        } else {
            LogUtils.logError("ForwardActivity", "mOriginalTweet = null");
            finish();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override protected void onStart() {
        super.onStart();
        // Runs on every start, so the keyboard comes back after returning from another screen.
        ensureToolbar();
    }

    @Override protected void onPostClick() {
        if (!isPosting) {
            isPosting = true;
            showProgressDialog("发布中...");
            // Both 6200 and 6000 send tweet, but 6200 goes through forwardTweet and 6000 through
            // repostTweet.
            switch (forwardType) {
                case 6300:
                    mPresenter.forwardPost(isActivityShowing(), posts, team);
                    break;
                case 6100:
                    mPresenter.forwardPoPoFeed(isActivityShowing(), popoFeed, team);
                    break;
                case 6200:
                    mPresenter.forwardTweet(isActivityShowing(), tweet, team);
                    break;
                case 6000:
                    mPresenter.repostTweet(isActivityShowing(), tweet, team);
                    break;
                default:
                    // The progress dialog stays up and isPosting stays true here, since no
                    // callback will follow.
                    LogUtils.logError("ForwardActivity", "error type " + forwardType);
                    break;
            }
        }
    }

    /**
     * Returns false only for a null item. The preview is cropped to an 84 dp square in pixels, so
     * a density of 2.0 gives 168 by 168. Without a head URL the picture is hidden, and without
     * text a fixed caption is shown.
     */
    private boolean bindAvatarChange(Tweet item) {
        boolean success = false;
        if (item != null) {
            if (item.getUserhead() != null && !TextUtils.isEmpty(item.getUserhead().getHead())) {
                String url = ImageUrlUtils.toCropUrl(item.getUserhead().getHead(), (int) (DeviceUtils.getDensity(this) * 84), (int) (DeviceUtils.getDensity(this) * 84));
                GlideUtils.loadImageNoAnimate(glideRequests, url, 0, pictureView);
            } else {
                pictureView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getContentText())) {
                contentView.setText(item.getContentText());
            } else {
                contentView.setText("更换了头像");
            }
            tweet = item;
            success = true;
        }
        return success;
    }

    /**
     * Previews the first content picture in the same 84 dp crop and falls back to a fixed caption
     * when the text is empty; it stores the item in tweet for onPostClick.
     */
    private boolean bindTweet(Tweet item) {
        boolean success = false;
        if (item != null) {
            if (!CollectionUtils.isEmpty(item.getContentPics())) {
                String url = ImageUrlUtils.toCropUrl(item.getContentPics().get(0), (int) (DeviceUtils.getDensity(this) * 84), (int) (DeviceUtils.getDensity(this) * 84));
                GlideUtils.loadImageNoAnimate(glideRequests, url, 0, pictureView);
            } else {
                pictureView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getContentText())) {
                contentView.setText(item.getContentText());
            } else {
                contentView.setText("分享动态");
            }
            tweet = item;
            success = true;
        }
        return success;
    }

    /**
     * Uses the title instead of the content text as the caption and stores the item in posts.
     */
    private boolean bindPosts(Posts item) {
        boolean success = false;
        if (item != null) {
            if (!CollectionUtils.isEmpty(item.getContentPics())) {
                String url = ImageUrlUtils.toCropUrl(item.getContentPics().get(0), (int) (DeviceUtils.getDensity(this) * 84), (int) (DeviceUtils.getDensity(this) * 84));
                GlideUtils.loadImageNoAnimate(glideRequests, url, 0, pictureView);
            } else {
                pictureView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                contentView.setText(item.getTitle());
            } else {
                contentView.setText("分享文章");
            }
            posts = item;
            success = true;
        }
        return success;
    }

    /**
     * Takes getFirstPic as the picture and stores the item in popoFeed.
     */
    private boolean bindPopoFeed(PoPoFeed item) {
        boolean success = false;
        if (item != null) {
            if (!TextUtils.isEmpty(item.getFirstPic())) {
                String url = ImageUrlUtils.toCropUrl(item.getFirstPic(), (int) (DeviceUtils.getDensity(this) * 84), (int) (DeviceUtils.getDensity(this) * 84));
                GlideUtils.loadImageNoAnimate(glideRequests, url, 0, pictureView);
            } else {
                pictureView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getContentText())) {
                contentView.setText(item.getContentText());
            } else {
                contentView.setText("分享自拍秀");
            }
            popoFeed = item;
            success = true;
        }
        return success;
    }

    /**
     * Returns the editor text with surrounding whitespace trimmed, and this is passed as the first
     * argument of each presenter call.
     */
    private String isActivityShowing() {
        return getEditText().getText().toString().trim();
    }

    @Override public void onForward(String message, Tweet forward) {
        removePhoto(message);
    }

    public void onForwardHeader(String message, Tweet forward) {
        removePhoto(message);
    }

    @Override public void onForward(String message, PoPoFeed forward) {
        removePhoto(message);
    }

    @Override public void onForward(String message, Posts forward) {
        removePhoto(message);
    }

    /**
     * A null message means success: a toast is shown and the screen closes. Any other message is
     * shown as is and the screen stays open, so the user can post again.
     */
    private void removePhoto(String message) {
        isPosting = false;
        dismissProgressDialog();
        if (message == null) {
            showToast("转发成功");
            finish();
        } else {
            showToast(message);
        }
    }

    /**
     * Focus is requested first, and showing the soft keyboard is posted 200 ms later on the edit
     * text's queue, so it runs after the focus request.
     */
    private void ensureToolbar() {
        if (mEditText != null) {
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            mEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mEditText, 0);
                }
            }, 200);
        }
    }
}
