/*
 * Lets the user write a short text, send it as a Plain through the presenter, and on success play
 * a takeoff GIF, show a result page and close. A ViewFlipper holds three pages, and the state
 * field records which one is shown. The send menu item calls postAirplain, which keeps the new
 * Plain in mPlain and hands it to createAirPlain. The server reply arrives in onCreateAirPlain,
 * which copies the server fields onto mPlain and starts a 3 s fade; at its end finishedAirplian
 * runs, then a 2 s fade ends in finish(). The emoji bar's change button asks the presenter for
 * random text, which replaces the editor contents.
 */
package com.tencent.PmdCampus.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.PlaneEmojiBar;
import com.tencent.PmdCampus.emoji.EmojiEditText;
import com.tencent.PmdCampus.model.Content;
import com.tencent.PmdCampus.model.Plain;
import com.tencent.PmdCampus.presenter.CreateAirPlainPresenter;
import com.tencent.PmdCampus.presenter.CreateAirPlainPresenterImpl;
import com.tencent.PmdCampus.view.fragment.TipsDialogFragment;

import java.io.IOException;
import java.util.UUID;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifDrawableBuilder;

/**
 * 发布纸飞机
 *
 */
@Deprecated
public class CreateAirplainActivity extends BaseActivity implements CreateAirPlainPresenter.View {
    /**
     * Child indexes of the ViewFlipper; they must match the page order in the layout.
     */
    private static final int CONTENT_INDEX = 0;
    private static final int PLAIN_ANIMATION_INDEX = 1;
    private static final int PLAIN_ANIMATION_FINISHED = 2;

    /**
     * The remaining-characters counter appears only once fewer than 20 of the 600 characters
     * remain.
     */
    private static final int SHOW_LEFT_HOLDER = 20;
    private static final int MAX_LENTH = 600;
    private EmojiEditText etcontent;
    private RadioButton rbanonymous;
    private ViewFlipper viewFlipper;
    private int state = CONTENT_INDEX;
    private GifImageView postPlaneAnimte;
    private RelativeLayout mAnimationPager;
    private TextView tvleft;
    private TextView tvchange;
    private int screecWidth = SystemUtils.getScreenWidth(CampusApplication.getCampusApplicationContext());
    private int screecHeight = SystemUtils.getScreenHeight(CampusApplication.getCampusApplicationContext());
    private RelativeLayout mFinishedPager;

    private CreateAirPlainPresenter mPlainPresenter;
    private Plain mPlain;

    private PlaneEmojiBar mEmojiBar;
    private LinearLayout mEditorPager;

    /**
     * Only SDK levels below Jelly Bean get the background set here; on newer versions this call
     * does nothing.
     */
    private void changeBackGroup(int res) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            viewFlipper.setBackgroundResource(res);
        }
    }

    private void changeMood() {
        StatUtils.trackCustomEvent(this, "CREATE_PLANE_RANDOM_TEXT_CLICK");
        // The trimmed current text is passed; the reply comes back in onGetRandomText or
        // ongetRandomFailed.
        mPlainPresenter.randomPlainText(etcontent.getText().toString().trim());
    }

    private void destroyGif() {
        // The view is looked up again, so this also works when playAirPlainAnimation never ran;
        // recycle frees the GIF's decoded frame memory.
        postPlaneAnimte = (GifImageView) findViewById(R.id.iv_plain);
        if (postPlaneAnimte.getDrawable() != null && postPlaneAnimte.getDrawable() instanceof pl.droidsonroids.gif.GifDrawable)
            ((pl.droidsonroids.gif.GifDrawable) postPlaneAnimte.getDrawable()).recycle();
    }

    private void finishedAirplian() {
        viewFlipper.setDisplayedChild(PLAIN_ANIMATION_FINISHED);
        state = PLAIN_ANIMATION_FINISHED;
        changeBackGroup(R.drawable.bg_create_plain);
        TextView tv = (TextView) findViewById(R.id.tv_finished);
        // The flight count comes from the server reply copied into mPlain, or is 0 if mPlain is
        // null.
        tv.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;你的纸飞机已经飞向<font color=\"#ff0000\">" + (mPlain != null ? mPlain.getFlynum() : 0)
                + "</font>人<p>"
                + "&nbsp;&nbsp;&nbsp;&nbsp;可以在<font color=\"#ff0000\">【我的飞机】</font>中查看回应"));
        // Fading to 0.99 alpha barely changes the page; it acts as a 2 s delay before the activity
        // closes.
        mFinishedPager.animate().alpha(0.99f).setDuration(2000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish();
            }
        });
    }

    private Plain generatePlain(String text) {
        Content content = new Content();
        content.setText(text);
        Plain plain = new Plain();
        plain.setContent(content);
        // A new UUID is made on every send attempt, so a second tap after a failure sends a
        // different uniqid.
        plain.setUniqid(UUID.randomUUID().toString());
        return plain;
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etcontent.getWindowToken(), 0);
    }

    private void initData() {
        etcontent.setHint("写下你此刻的心情，扔出去吧...");
    }

    private void playAirPlainAnimation() {
        hideToolBar();
        viewFlipper.setDisplayedChild(PLAIN_ANIMATION_INDEX);
        changeBackGroup(R.drawable.bg_create_plain);
        state = PLAIN_ANIMATION_INDEX;
        // The GIF is decoded once and cached in the field; sampleSize 2 decodes it at half width
        // and height. If build throws, no drawable is set and the start call below is skipped by
        // its check.
        if (postPlaneAnimte == null) {
            postPlaneAnimte = (GifImageView) findViewById(R.id.iv_plain);
            GifDrawableBuilder gif = new GifDrawableBuilder().from(getResources(), R.drawable.post_plain);
            gif.sampleSize(2);
            try {
                postPlaneAnimte.setImageDrawable(gif.build());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (postPlaneAnimte.getDrawable() != null && postPlaneAnimte.getDrawable() instanceof pl.droidsonroids.gif.GifDrawable)
            ((pl.droidsonroids.gif.GifDrawable) postPlaneAnimte.getDrawable()).start();
        // After 3 s the finished page replaces the animation.
        mAnimationPager.animate().alpha(0.99f).setDuration(3000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finishedAirplian();
            }
        });
    }

    private void postAirplain() {
        // Text that is empty or only whitespace is refused with a toast, and nothing is sent.
        String text = etcontent.getText().toString().trim();
        if (text.length() == 0) {
            showToast(R.string.empty_text_not_allow);
            return;
        }
        // Kept in mPlain so onCreateAirPlain can add the server-assigned fields to this same
        // object.
        mPlain = generatePlain(text);
        mPlainPresenter.createAirPlain(mPlain);
    }

    private void setupView() {
        viewFlipper.setDisplayedChild(CONTENT_INDEX);
        tvleft.setVisibility(View.GONE);

        etcontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 590 characters give left = 10, which is under 20, so the counter shows
                // 10; at 580 characters left = 20 and it hides again.
                int left = MAX_LENTH - s.length();
                if (left < SHOW_LEFT_HOLDER) {
                    tvleft.setVisibility(View.VISIBLE);
                    tvleft.setText(getResources().getString(R.string.tv_left, (MAX_LENTH - s.length())));
                } else {
                    tvleft.setVisibility(View.GONE);
                }
            }
        });

        etcontent.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With resize mode the editor shrinks above the soft keyboard instead of being covered by
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.create_airplain_activity);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        rbanonymous = (RadioButton) findViewById(R.id.rb_anonymous);
        tvleft = (TextView) findViewById(R.id.tv_left);
        tvchange = (TextView) findViewById(R.id.tv_change);
        mEditorPager = (LinearLayout) findViewById(R.id.ll_editor_pager);
        changeBackGroup(R.drawable.bg_create_plain_alpha);
        mAnimationPager = (RelativeLayout) findViewById(R.id.rl_animation_pager);
        mFinishedPager = (RelativeLayout) findViewById(R.id.rl_finished_pager);
        etcontent = (EmojiEditText) findViewById(R.id.et_content);

        mEmojiBar = (PlaneEmojiBar) findViewById(R.id.emoji_bar);
        mEmojiBar.setEditText(etcontent);
        mEmojiBar.setListener(new PlaneEmojiBar.ItemClickListener() {
            @Override
            public void onChangeClick() {
                changeMood();
            }
        });
        // The presenter is given this activity and attached as its view; onDestroy detaches it.
        mPlainPresenter = new CreateAirPlainPresenterImpl(this);
        mPlainPresenter.attachView(this);

        setupView();
        initData();

        attachKeyboardListeners(R.id.ll_editor_pager);
    }

    @Override
    public void onCreateAirPlain(Plain plain) {
        // 使用发布返回的plain，因为纸飞机id寄发服务器才知道
        if (plain != null) {
            // Only id, time and flight count are copied; the text and uniqid stay as sent. A null
            // reply leaves the editor page open with no message.
            mPlain.setPlaneid(plain.getPlaneid());
            mPlain.setCtime(plain.getCtime());
            mPlain.setFlynum(plain.getFlynum());
            playAirPlainAnimation();
        }
    }

    @Override
    public void onCreateFailed(long errCode, String errMsg) {
        Log.e("onCreateFailed", "onCreateFailed() called with: " + "errCode = [" + errCode + "], errMsg = [" + errMsg + "]");
        // Only this exact code opens a dialog whose confirm button closes the activity; any other
        // error shows errMsg as a toast, but only if it is non-empty.
        if (errCode == 900060005) {
            TipsDialogFragment dialogFragment = TipsDialogFragment.getInstance("航空管制", errMsg);
            dialogFragment.setOnConfirmClickListener(new TipsDialogFragment.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    finish();
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "dialog");
        } else {
            if (!TextUtils.isEmpty(errMsg)) {
                showToast(errMsg);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_create_airplain, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached first, then the GIF's memory is released.
        mPlainPresenter.detachView();
        destroyGif();
    }

    @Override
    public void onGetRandomText(String text) {
        // Clearing first means the random text replaces what the user typed rather than being
        // added to it.
        etcontent.setText("");
        etcontent.append(text);
    }

    @Override
    protected void onHideKeyboard() {
        super.onHideKeyboard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_create:
                StatUtils.trackCustomEvent(this, "CREATE_PLANE_SEND_CLICK");
                // The keyboard is hidden before posting; super is still called for every item,
                // this one included.
                hideKeyBoard();
                postAirplain();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onShowKeyboard(int keyboardHeight) {
        mEmojiBar.setVisibility(View.VISIBLE);
        if (mEmojiBar != null) {
            mEmojiBar.hideFaceViewContainer();
        }
    }

    @Override
    public void ongetRandomFailed(Long errCode, String errMsg) {
        // The toast shows errMsg as given.
        showToast(errMsg);
    }
}
