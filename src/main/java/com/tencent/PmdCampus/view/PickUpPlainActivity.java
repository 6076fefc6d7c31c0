/*
 * Shows one picked-up plane message: it requests a plane from the presenter, then, depending on
 * the callback, either fills in the sender and content and plays an arrival animation, or plays a
 * failure animation or shows an air-control dialog. Arrival runs in a chain: showPlain fills the
 * views, the GIF plays, and when it ends the content card and then the sender header zoom in. The
 * answer and ignore buttons act on the plane stored by onPickUpPlain. A successful answer records
 * the peer mapping in PlanePeerStore and opens PlaneChatActivity. Voice-only planes play their
 * audio through the audio player inherited from VoiceActivity.
 */
package com.tencent.PmdCampus.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.AudioPlayManager;
import com.tencent.PmdCampus.comm.config.DrawableIds;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.Technique;
import com.tencent.PmdCampus.comm.widget.PlainTextView;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.comm.widget.imageview.GifView;
import com.tencent.PmdCampus.emoji.EmojiManager;
import com.tencent.PmdCampus.model.Plain;
import com.tencent.PmdCampus.model.ReportsBody;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.PlainPresenter2;
import com.tencent.PmdCampus.presenter.PlainPresenterImpl2;
import com.tencent.PmdCampus.presenter.im.PlanePeerStore;
import com.tencent.PmdCampus.view.dialog.TipsInfoDialogFragment;

import java.util.List;

public class PickUpPlainActivity extends VoiceActivity implements PlainPresenter2.PlainView {

    private PlainTextView plainContentView;
    private TextView ignoreView, answerView, comeFromView, reportView, tagView1, tagView2, tagView3, failedTipsView, voiceDurationView, playModeView;
    private RoundImageView headerView;
    private ImageView genderView;
    private LinearLayout plainContentLayout, rootLayout;
    private RelativeLayout userHeaderLayout, audioLayout;
    private PlainPresenter2 presenter;
    private Plain plain;
    private GifView gifView;
    private ScrollView contentScrollView;
    /**
     * Screen size in pixels, read once per instance, bounds the sampled decode of the full-screen
     * background bitmap.
     */
    private int screenWidth = DeviceUtils.getDisplayWidth(CampusApplication.getAppContext());
    private int screenHeight = DeviceUtils.getDisplayHeight(CampusApplication.getAppContext());
    /**
     * Set by showPlain only for voice-only planes; the voice button plays whatever URL is here.
     */
    private String voiceUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_plain);

        rootLayout = (LinearLayout) findViewById(R.id.root_view);
        // View.setBackground exists only from API 16, so older devices fall back to the resource,
        // which is not sampled or decoded as RGB_565.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Bitmap bitmap = BitmapUtil.decodeResourceSampled(this, Bitmap.Config.RGB_565, R.drawable.bg_throw_plain_starat_cover, screenWidth, screenHeight);
            rootLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
        } else {
            rootLayout.setBackgroundResource(R.drawable.bg_throw_plain_starat_cover);
        }
        plainContentLayout = (LinearLayout) findViewById(R.id.rl_plain_content);
        userHeaderLayout = (RelativeLayout) findViewById(R.id.rl_user_header);
        // Content and header start invisible so that showPlainContent can reveal them with a zoom
        // after the arrival GIF ends.
        plainContentLayout.setVisibility(View.INVISIBLE);
        userHeaderLayout.setVisibility(View.INVISIBLE);

        presenter = new PlainPresenterImpl2(this);
        // The view is attached before pickUpPlain so that its result callbacks have a view to
        // deliver to; onDestroy detaches it.
        presenter.attachView(this);

        contentScrollView = (ScrollView)findViewById(R.id.sv_plane_content);
        audioLayout = (RelativeLayout) findViewById(R.id.rl_plain_audio);
        voiceDurationView = (TextView) findViewById(R.id.tv_voice_duration);
        voiceDurationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback starts only if beforePlay returns true; both the completion and the
                // error listener restore the normal icon and hide the play-mode label, so the
                // button never stays in its pressed state.
                if (beforePlay()) {
                    showAudioMode(playModeView);
                    voiceDurationView.setBackgroundResource(R.drawable.ic_plane_voice_pressed);
                    mAudioPlayManager.setPlayListener(new AudioPlayManager.PlayStateListener() {

                        @Override
                        public void onPlayCompleted(MediaPlayer player) {
                            afterPlay();
                            voiceDurationView.setBackgroundResource(R.drawable.ic_plane_voice_normal);
                            playModeView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPlayError(MediaPlayer player, int what, int extra) {
                            afterPlay();
                            voiceDurationView.setBackgroundResource(R.drawable.ic_plane_voice_normal);
                            playModeView.setVisibility(View.GONE);
                        }
                    });
                    mAudioPlayManager.playAudio(voiceUrl, false);
                }
            }
        });

        // Starts the request; the result arrives through onPickUpPlain or onPickUpFailed.
        presenter.pickUpPlain();

        playModeView = (TextView) findViewById(R.id.tv_current_play_mode);
        playModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument is passed unchanged to the audio manager's play-mode switch.
                mAudioPlayManager.updatePlayMode(playModeView, 0);
            }
        });

        initViews();

        hideToolBar();
    }

    private void initViews() {
        answerView = (TextView) findViewById(R.id.tv_answer);
        ignoreView = (TextView) findViewById(R.id.tv_ignore);
        plainContentView = (PlainTextView) findViewById(R.id.tv_plain_content);
        headerView = (RoundImageView) findViewById(R.id.iv_header);
        comeFromView = (TextView) findViewById(R.id.tv_come_from);
        genderView = (ImageView) findViewById(R.id.iv_gender);

        reportView = (TextView) findViewById(R.id.tv_jubao);
        tagView1 = (TextView) findViewById(R.id.tag1);
        tagView2 = (TextView) findViewById(R.id.tag2);
        tagView3 = (TextView) findViewById(R.id.tag3);
        tagView1.setVisibility(View.GONE);
        tagView2.setVisibility(View.GONE);
        tagView3.setVisibility(View.GONE);

        failedTipsView = (TextView) findViewById(R.id.get_plain_failed_tips);
        gifView = (GifView) findViewById(R.id.gif_view);

        // Reports the current plane with an empty reason string; the reason is left for
        // ReportActivity to collect.
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ReportsBody body = ReportsBody.newPlaneReportInstance(plain.getPlaneid(), "");
                ReportActivity.launchMe(PickUpPlainActivity.this, body);
            }
        });

        answerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before a plane has arrived are ignored, because there is no id to answer
                // yet.
                if(plain!= null) {
                    presenter.answerPlain(plain.getPlaneid());
                    StatHelper.trackCustomEvent(CampusApplication.getAppContext(), "PICK_UP_PLANE_ANSWER_CLICK", new String[0]);
                }
            }
        });


        ignoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(plain != null) {
                    presenter.ignorePlain(plain.getPlaneid());
                    StatHelper.trackCustomEvent(CampusApplication.getAppContext(), "PICK_UP_PLANE_IGNORE_CLICK", new String[0]);
                }
            }
        });

    }

    /**
     * Nothing is shown unless both the plane and its creator exist. The header loads a 16x16 crop,
     * while the full head URL is kept in the view tag so a tap can open a larger 104x104 crop in
     * ImageDetailActivity. Gender 1 selects the male icon and label; any other value selects the
     * female ones.
     */
    private void showPlain() {
        if (plain != null && plain.getCreater() != null) {
            String imgUrl = ImageUrlUtils.toCropUrl(plain.getCreater().getHead(), 16, 16);
            headerView.loadImage(imgUrl, true);
            headerView.setTag(R.id.KEY_TAG_IMAGE_URL, plain.getCreater().getHead());
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String imageUrl = ImageUrlUtils.toCropUrl(v.getTag(R.id.KEY_TAG_IMAGE_URL).toString(), 104, 104);
                    ImageDetailActivity.launchMe(v.getContext(), imageUrl, true);
                }
            });
            int resId = plain.getCreater().getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female;

            comeFromView.setText(getString(R.string.activity_plain_from_who, plain.getCreater().getSchoolName(), plain
                    .getCreater().getGender() == 1?"男生":"女生"));
            genderView.setImageResource(resId);
            List<String> tags = User.extractTags(plain.getCreater().getTags());


            // At most three tags are shown: with 1 tag only tagView1 appears, with 2 the first
            // two, and with 4 or more the default branch shows the first three and drops the rest.
            // Views with no tag stay hidden as initViews left them.
            if (tags != null) {
                switch (tags.size()) {
                    case 0:
                        // hidden
                        break;
                    case 1:
                        tagView1.setText(tags.get(0));
                        tagView1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tagView1.setText(tags.get(0));
                        tagView1.setVisibility(View.VISIBLE);
                        tagView2.setText(tags.get(1));
                        tagView2.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tagView1.setText(tags.get(0));
                        tagView1.setVisibility(View.VISIBLE);
                        tagView2.setText(tags.get(1));
                        tagView2.setVisibility(View.VISIBLE);
                        tagView3.setText(tags.get(2));
                        tagView3.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // The audio layout replaces the text only when the text is empty and a non-empty voice
            // URL exists; a plane with both text and voice shows the text. The duration label is
            // built from the voice seconds.
            if(TextUtils.isEmpty(plain.getContent().getText())
                    && plain.getContent().getVoice()!=null
                    && !TextUtils.isEmpty(plain.getContent().getVoice().getUrl())){
                voiceUrl = plain.getContent().getVoice().getUrl();
                voiceDurationView.setText(getString(R.string.plane_voice_duration, plain.getContent().getVoice().getSecs()));
                audioLayout.setVisibility(View.VISIBLE);
                contentScrollView.setVisibility(View.GONE);
            } else {
                audioLayout.setVisibility(View.GONE);
                contentScrollView.setVisibility(View.VISIBLE);

                // Emoji codes in the text are turned into inline images at size 15 before display.
                SpannableStringBuilder spanBuilder = EmojiManager.getInstance(this).buildEmojiImageText(this,
                        plain.getContent().getText(), 15);
                plainContentView.setText(spanBuilder);
            }
        }
    }

    private void playArriveAnimation() {
        gifView.setVisibility(View.VISIBLE);
        // The arrival GIF plays once (no repeat); its end event drives the rest of the reveal.
        gifView.setFrameIds(DrawableIds.firstIconIds).setRepeat(false)
                .setOnGifPlayListener(new GifView.OnGifPlayListener() {
                    @Override
                    public void onPlayEnd() {
                        onArriveAnimationEnd();
                    }
                }).start();
    }

    private void onArriveAnimationEnd() {
        gifView.setVisibility(View.GONE);
        showPlainContent();
    }

    private void showPlainContent() {
        plainContentLayout.setVisibility(View.VISIBLE);
        // The header zoom starts inside the first animation's end callback, so the content card
        // always lands before the sender header appears.
        Technique.ZOOM_IN.getComposer()
                .interpolate(new BounceInterpolator())
                .withListener(new Technique.AnimatorCallback() {
                    @Override
                    public void onAnimationEnd(Technique.AnimatorHandle animator) {
                        userHeaderLayout.setVisibility(View.VISIBLE);
                        Technique.ZOOM_IN.getComposer()
                                .interpolate(new BounceInterpolator())
                                .playOn(userHeaderLayout);
                    }
                })
                .playOn(plainContentLayout);
    }

    /**
     * The failure tip zooms in within 200 ms while the second GIF plays once; when it ends the GIF
     * is released and nulled before finish, so onDestroy does not release it a second time.
     */
    private void showPickUpFailed() {
        failedTipsView.setVisibility(View.VISIBLE);
        Technique.ZOOM_IN.getComposer()
                .duration(200L)
                .playOn(failedTipsView);

        gifView.setVisibility(View.VISIBLE);
        gifView.setFrameIds(DrawableIds.secondIconIds).setRepeat(false)
                .setOnGifPlayListener(new GifView.OnGifPlayListener() {
                    @Override
                    public void onPlayEnd() {
                        gifView.release();
                        gifView = null;
                        finish();
                    }
                }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Dismisses the air-control dialog, which showAirControlDialog adds under the tag
        // "dialog", so it does not outlive the activity.
        if (getSupportFragmentManager().findFragmentByTag("dialog") != null) {
            DialogFragment dialog = (DialogFragment) getSupportFragmentManager()
                    .findFragmentByTag("dialog");
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        if (gifView != null) {
            gifView.release();
            gifView = null;
        }
    }

    @Override
    public void onPickUpFailed(Long errorCode, String errMsg) {
        // The presenter can report after the activity has been destroyed. From API 17, in that case
        // nothing is logged and no UI is touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        Log.e("onPickUpFailed", "onPickUpFailed() called with: errorCode = ["
                + errorCode + "], errMsg = [" + errMsg + "]");
        // 航空管制时弹窗提示，其余错误播放失败动画
        if (errorCode == 900060005L) {
            // Showing a DialogFragment needs a live activity, so the dialog is skipped when the
            // activity is destroyed or already finishing.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed()) && !isFinishing()) {
                showAirControlDialog(errMsg);
            }
        } else {
            // Every other error code leads to the failure animation, which ends by closing the
            // activity.
            showPickUpFailed();
        }
    }

    @Override
    public void onAnswerSuccess(String peerId) {
        // The nickname saved for the chat is the "from" line built by showPlain (school plus
        // gender word), not the sender's real name. Without a creator the peer is mapped to an
        // empty uid.
        String name = comeFromView.getText().toString();
        String currentId = (plain == null || plain.getCreater() == null) ? "" : plain.getCreater().getUid();
        PlanePeerStore.getInstance(this).putPeer(peerId, currentId);
        PlanePeerStore.getInstance(this).putNick(peerId, name);
        PlaneChatActivity.launchMe(this, peerId);
        // Closing after launch means Back from the chat does not return to this plane.
        finish();
    }

    @Override
    public void onPickUpPlain(Plain plane) {
        this.plain = plane;
        showPlain();
        playArriveAnimation();
    }

    @Override
    public void onAnswerFailed(Long errorCode, String errMsg) {
        // Answer and ignore failures only show the server message and keep the plane on screen, so
        // the user can try again.
        showToast(errMsg);
    }

    @Override
    public void onIgnoreSuccess() {
        finish();
    }

    @Override
    public void onIgnoreFailed(Long errorCode, String errMsg) {
        showToast(errMsg);
    }

    /**
     * The dialog is shown under the tag "dialog" so onDestroy can find and dismiss it; confirming
     * closes the activity.
     */
    private void showAirControlDialog(String title) {
        TipsInfoDialogFragment dialog = new TipsInfoDialogFragment.TipsDialogBuilder()
                .setConfirmText("明天再试试").setTitle("航空管制")
                .setSubtitle(title).build();
        dialog.setOnConfirmListener(new TipsInfoDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");

    }

    @Override
    protected TextView getCurrentPlayModeTextView() {
        // Supplies the play-mode label to VoiceActivity.
        return playModeView;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the play-mode label when the activity leaves the screen, so it is not left visible
        // afterwards.
        playModeView.setVisibility(View.GONE);
    }

}
