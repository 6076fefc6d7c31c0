/*
 * Runs the screen where a logged-in user writes a post from a title, a rich body of text and image
 * parts, and at most one two-option vote. Title and body edits call updateNextButton, which stores
 * the Next button's enabled state as a Boolean tag and shows the remaining-word counter. Pressing
 * Next passes the title, the content sections, the vote, the team id and the topics to
 * NewThingsTagActivity. Picked images are compressed and uploaded on an io thread, then inserted
 * into the editor. On quit the user can save a draft through BbsDraftManager, and each onResume
 * offers to restore a stored draft. When the intent carries a non-empty "query_analysis" extra, a
 * post fetched from PostService fills the editor through showPost, the same method that restores
 * drafts.
 */
package com.tencent.PmdCampus.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.SearchTextWatcher;
import com.tencent.PmdCampus.adapter.VoteAdapter;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.busevent.PostsEvent;
import com.tencent.PmdCampus.busevent.posts.PostsIndexEvent;
import com.tencent.PmdCampus.busevent.posts.PostsSelectedEvent;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.EmojiBar;
import com.tencent.PmdCampus.comm.widget.VoteDialog;
import com.tencent.PmdCampus.comm.widget.xrichText.DeletableEditText;
import com.tencent.PmdCampus.comm.widget.xrichText.RichTextEditor;
import com.tencent.PmdCampus.db.BbsDraft;
import com.tencent.PmdCampus.db.BbsDraftManager;
import com.tencent.PmdCampus.model.Content;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.UploadPhotoResponse;
import com.tencent.PmdCampus.model.Vote;
import com.tencent.PmdCampus.presenter.im.ShareTarget;
import com.tencent.PmdCampus.view.fragment.InfoComfirmDialog;
import com.tencent.PmdCampus.view.fragment.InfoTipsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CreateNewThingsActivity extends BaseActivity implements View.OnClickListener, EmojiBar.EmojiBarActionListener {
    /**
     * This key is used for the launching intent and also for the saved-state bundle, so both
     * sources are read the same way in onCreate.
     */
    public static final String EXTRA_TEAM_ID = "com.tencent.campusx.extras.EXTRA_TEAM_ID";
    public static final String EXTRA_SELECTED_TOPIC = "com.tencent.campusx.extras.EXTRA_SELECTED_TOPIC";

    /**
     * Set by insertPhotosFromIntent. It is also added to mSubscription, so onDestroy cancels an
     * upload that is still running.
     */
    Subscription photoSubscription;
    ProgressDialog uploadProgressDialog;
    ProgressDialog parseProgressDialog;
    private EditText titleEdit;
    private LinearLayout rootLayout;
    private TextView backView;
    private TextView nextView;
    private EmojiBar emojiBar;

    private VoteAdapter.VoteCountHolder voteHolder;
    private View voteView;
    private Vote vote;
    private String teamId;
    private ArrayList<String> selectedTopics;
    /**
     * Makes sure the over-limit toast in updateWordCount appears at most once per activity
     * instance. Nothing resets it.
     */
    private boolean wordLimitWarned = false;

    private TextView leftWordsView;

    /**
     * Read once in initViews. The width caps image compression, and both values are passed to the
     * upload.
     */
    private int screenWidth, screenHeight;

    private RichTextEditor contentEditor;

    Subscription postSubscription;
    /**
     * Holds the non-empty "query_analysis" extra. loadPost sends it to PostService.
     */
    private String queryAnalysis;
    /**
     * Set only when the extra is non-empty. It is forwarded to the next screen, and it gives a
     * saved draft type 50.
     */
    private boolean hasQueryAnalysis = false;
    /**
     * Collects the photo, post-load and draft-restore subscriptions so onDestroy can cancel them
     * together.
     */
    protected CompositeSubscription mSubscription = new CompositeSubscription();

    private Content createTextContent(String text) {
        Content content = new Content();
        content.setText(text);
        return content;
    }

    /**
     * The pictures list always has exactly one path. Sizes are set only for a non-null size, so a
     * photo section without a known size keeps whatever default Content has for sizes.
     */
    private Content createPhotoContent(String photoPath, Size size) {
        Content content = new Content();
        content.setPics(CollectionUtils.listOf(new String[]{photoPath}));
        if (size != null) {
            content.setSizes(CollectionUtils.listOf(new Size[]{size}));
        }
        return content;
    }

    /**
     * Returns null unless both options are non-null and non-blank after trimming. For example, "
     * yes " and "  " gives null, and the caller shows an "options cannot be empty" toast. The
     * option ids are always 1 and 2, in that order. The vote title is stored as given, with no
     * trimming or check.
     */
    private Vote buildVote(String voteTitle, String optionOne, String optionTwo) {
        Vote vote = null;
        if (optionOne != null && optionTwo != null) {
            optionOne = optionOne.trim();
            optionTwo = optionTwo.trim();

            if (optionOne.length() != 0 && optionTwo.length() != 0) {
                List<Vote.Option> options = new ArrayList<>();

                Vote.Option option = new Vote.Option();
                option.setOptionid(1L);
                option.setOption(optionOne);
                options.add(option);

                option = new Vote.Option();
                option.setOptionid(2L);
                option.setOption(optionTwo);
                options.add(option);

                vote = new Vote();
                vote.setVote(voteTitle);
                vote.setOptions(options);
            }
        }

        return vote;
    }

    protected void deleteVote() {
        hideVoteHolder();
        vote = null;
    }

    /**
     * If the title field is blank but a vote exists, the vote dialog's title is used instead.
     * onVoteClick uses this to pre-fill a new dialog.
     */
    protected String getPostTitle() {
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title) && vote != null && voteDialog != null) {
            title = voteDialog.getTitle();
        }
        return title;
    }

    /**
     * Turns each editor part into one Content. Text wins when a part has both text and an image
     * path, and a part with neither is dropped.
     */
    protected ArrayList<Content> getRichConent() {
        List<RichTextEditor.ContentPart> parts = contentEditor.getContentParts();
        ArrayList<Content> sections = new ArrayList<>();
        for (RichTextEditor.ContentPart part : parts) {
            if (part.text != null) {
                sections.add(createTextContent(part.text));
            } else if (part.imagePath != null) {
                sections.add(createPhotoContent(part.imagePath, part.imageSize));
            }
        }

        // Removes empty trailing sections but always keeps at least one. Example: [text "hi",
        // image, text "  "] loses the last section, then stops at the non-empty image. [" ", ""]
        // ends as [" "].
        if (sections.size() > 1) {
            Content lastSection = sections.get(sections.size() - 1);
            while (sections.size() > 1 && isEmptyContent(lastSection)) {
                sections.remove(lastSection);
                lastSection = sections.get(sections.size() - 1);
                if (!isEmptyContent(lastSection)) {
                    break;
                }
            }
        }

        return sections;
    }

    /**
     * A section counts as empty when it has no pictures and its text is null or whitespace only.
     */
    private boolean isEmptyContent(Content content) {
        return ((content.getPics() == null || content.getPics().size() == 0)
            && (content.getText() == null || TextUtils.getTrimmedLength(content.getText()) == 0));
    }

    protected Vote getVote() {
        return vote;
    }

    /**
     * Hides the vote card and unbinds its holder. The vote view stays in the layout for reuse. The
     * cast to ShareTarget picks which bind overload receives the null.
     */
    protected void hideVoteHolder() {
        if (voteView != null) {
            voteView.setVisibility(View.GONE);
        }

        if (voteHolder != null) {
            voteHolder.bind((ShareTarget) null);
        }
    }

    /**
     * Next starts disabled and the word counter starts hidden. The emoji bar starts in rich mode,
     * attached to contentEditor. These views must exist before setupListeners registers callbacks
     * on them.
     */
    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.root_view);
        backView = (TextView) findViewById(R.id.tv_back);
        nextView = (TextView) findViewById(R.id.tv_next);
        leftWordsView = (TextView) findViewById(R.id.tv_left_words);
        leftWordsView.setVisibility(View.GONE);
        // This needs nextView to be assigned already, because the state is stored as a tag on it.
        setNextEnabled(false);

        titleEdit = (EditText) findViewById(R.id.et_new_title);

        uploadProgressDialog = new ProgressDialog(this);
        uploadProgressDialog.setMessage("正在插入图片...");
        uploadProgressDialog.setCanceledOnTouchOutside(false);

        parseProgressDialog = new ProgressDialog(this);
        parseProgressDialog.setMessage("图片解析中...");
        parseProgressDialog.setCanceledOnTouchOutside(false);

        screenWidth = DeviceUtils.getScreenWidth(this);
        screenHeight = DeviceUtils.getScreenHeight(this);

        emojiBar = (EmojiBar) findViewById(R.id.emoji_bar);
        emojiBar.showPictureButton();
        emojiBar.setVoteVisible(true);

        contentEditor = (RichTextEditor) findViewById(R.id.et_new_content);
        emojiBar.setRichEditor(contentEditor);
        emojiBar.setRichMode(true);
        emojiBar.updateCurrentEditText();
    }

    private void setupListeners() {
        // The first layout pass records the root height. After that, if the root becomes more than
        // 400 px shorter than that first height, the emoji panel is hidden. Example: first height
        // 1800 and current height 1300 gives a drop of 500, so the panel is hidden.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // initialRootHeight is a field that stays 0 until this first layout pass stores a
                // height.
                if (0 == initialRootHeight) {
                    initialRootHeight = rootLayout.getHeight();
                } else if ((initialRootHeight - rootLayout.getHeight()) > 400) {
                    emojiBar.hideFaceView();
                }
            }
        });

        // When the title gains focus, the emoji bar switches to plain mode and targets the title.
        // When a DeletableEditText gains focus, rich mode returns. Focus moving to any other view
        // leaves the mode as it is.
        titleEdit.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                Log.e("CreateNewThingsActivity", "onGlobalFocusChanged() called with: " + "oldFocus = [" + oldFocus + "], newFocus = [" + newFocus + "]");
                if (newFocus != null) {
                    if (newFocus.getId() == R.id.et_new_title) {
                        emojiBar.setRichMode(false);
                        emojiBar.setEditText(titleEdit);
                    } else if (newFocus instanceof DeletableEditText) {
                        emojiBar.setRichMode(true);
                    }
                }
            }
        });

        titleEdit.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Title edits refresh the button too, but only the body length and word count
                // decide whether Next is enabled.
                updateNextButton();
            }
        });

        backView.setOnClickListener(this);
        nextView.setOnClickListener(this);

        emojiBar.setActionListener(this);

        contentEditor.setmTextChangeListener(new RichTextEditor.TextChangeListener() {
            @Override
            public void onTextChanged() {
                updateNextButton();
            }
        });

        // Runs after the focus listener is registered, so the initial focus goes through the
        // rich-mode branch.
        contentEditor.requestFocus();
    }

    /**
     * Next is enabled when the body has at least 4 characters and at most 5000 words. Example: 3
     * characters disables it and greys it out. 10 characters with 5001 words also disables it.
     */
    private void updateNextButton() {
        final int len = contentEditor.getTextLength();
        final int wordCount = contentEditor.getWordCount();
        boolean enableNext = (len >= 4 && wordCount <= 5000);
        if (enableNext) {
            setNextEnabled(true);
            nextView.setTextColor(ContextCompat.getColor(this, R.color.n_B));
        } else {
            setNextEnabled(false);
            nextView.setTextColor(ContextCompat.getColor(this, R.color.n_H2));
        }

        updateWordCount(contentEditor.getWordCount());
    }

    /**
     * The counter appears only above 4950 words and shows 5000 minus the count. Example: 4980
     * shows "20" in grey, and 5003 shows "-3" in red with a one-time toast. At exactly 5000 it
     * shows "0" and keeps its earlier colour.
     */
    private void updateWordCount(int wordCount) {
        if (wordCount > 4950) {
            leftWordsView.setVisibility(View.VISIBLE);
            if (wordCount < 5000) {
                leftWordsView.setTextColor(ContextCompat.getColor(this, R.color.n_H2));
            } else if (wordCount > 5000) {
                if (!wordLimitWarned) {
                    showToast("字数超过限制，请减少字数");
                    wordLimitWarned = true;
                }
                leftWordsView.setTextColor(ContextCompat.getColor(this, R.color.n_R));
            }
            leftWordsView.setText(String.valueOf(5000 - wordCount));
        } else {
            leftWordsView.setVisibility(View.GONE);
        }
    }

    /**
     * The state lives in the view's tag, not in setEnabled. That keeps the view clickable, so
     * onClick can explain why Next is unavailable.
     */
    private void setNextEnabled(boolean enabled) {
        nextView.setTag(enabled);
    }

    /**
     * A missing tag, or one that is not a Boolean, reads as disabled.
     */
    private boolean isNextEnabled() {
        boolean enabled = false;
        Object stored = nextView.getTag();
        if (stored instanceof Boolean) {
            enabled = (Boolean) stored;
        }
        return enabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_rich_text);

        // After recreation the team id and topics come from the saved bundle. On a first launch
        // they come from the intent extras.
        if (savedInstanceState != null) {
            teamId = SafeExtras.safeGetString(savedInstanceState, EXTRA_TEAM_ID);
            selectedTopics = SafeExtras.safeGetStringArrayList(savedInstanceState, EXTRA_SELECTED_TOPIC);
        } else {
            teamId = SafeExtras.safeGetStringExtra(getIntent(), EXTRA_TEAM_ID);
            selectedTopics = SafeExtras.safeGetStringArrayListExtra(getIntent(), EXTRA_SELECTED_TOPIC);
        }

        // A PostsSelectedEvent just closes this screen. A PostsIndexEvent first opens the detail
        // page of the post carried by the event, then closes.
        EventBus.getInstance().register(mSubscription, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object object) {
                if (object instanceof PostsSelectedEvent) {
                    finish();
                } else if (object instanceof PostsIndexEvent) {
                    BBsDetailActivity.launchMe(CreateNewThingsActivity.this, ((PostsEvent)object).getPosts().getPostid(), false, true);
                    finish();
                }
            }
        });

        // initViews must run first, because setupListeners uses the views it looks up.
        initViews();
        setupListeners();

        // A user who is not logged in leaves at once. A failure while reading the extra or
        // starting the load is only logged, and the editor stays empty.
        if (AuthGuard.checkLogin(this)) {
            try {
                this.queryAnalysis = SafeExtras.safeGetStringExtraOrEmpty(getIntent(), "query_analysis");
                if (!TextUtils.isEmpty(this.queryAnalysis)) {
                    hasQueryAnalysis = true;
                    loadPost();
                }
            } catch (Exception e) {
                LogUtils.logException("CreateNewThingsActivity", e);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes every held subscription and leaves the composite usable.
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.clear();
        }
    }

    /**
     * Handles the back text, the Next text and the vote card's delete icon. The delete icon gets
     * this listener when the vote view is inflated.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                showQuitTips();
                break;
            case R.id.tv_next:
                if (isNextEnabled()) {
                    onNextClick();
                } else {
                    // When Next is disabled, a toast gives the reason. The length check comes
                    // first, so a body that is too short reports that even if the word count is
                    // also over.
                    final int len = contentEditor.getTextLength();
                    final int wordCount = contentEditor.getWordCount();
                    if (len < 4) {
                        showToast("再完善一下吧，至少4个字");
                    } else if (wordCount > 5000) {
                        showToast("字数超过限制，请减少字数");
                    }
                }
                break;
            case R.id.iv_delete:
                showDeleteVoteConfirm();
                break;
        }
    }

    /**
     * Stale vote state is dropped before sending. The title sent here is the trimmed field only,
     * without the vote-title fallback from getPostTitle.
     */
    protected void onNextClick() {
        removeStaleVoteHolder();
        NewThingsTagActivity.launchMe(CreateNewThingsActivity.this,
                titleEdit.getText().toString().trim(),
                getRichConent(),
                vote,
                teamId,
                selectedTopics,
                hasQueryAnalysis);
    }

    /**
     * Starts the screen only when AuthGuard.checkLogin passes.
     */
    public static void launchMe(Context context) {
        if (AuthGuard.checkLogin(context)) {
            Intent intent = new Intent(context, CreateNewThingsActivity.class);
            context.startActivity(intent);
        }
    }

    public static void launchMe(Context context, String teamId, ArrayList<String> selectedTopics) {
        if (AuthGuard.checkLogin(context)) {
            Intent intent = new Intent(context, CreateNewThingsActivity.class);
            intent.putExtra(EXTRA_TEAM_ID, teamId);
            intent.putStringArrayListExtra(EXTRA_SELECTED_TOPIC, selectedTopics);
            context.startActivity(intent);
        }
    }

    /**
     * A post holds at most 20 images in total, and the picker receives the remaining quota.
     * Example: with 15 images already in the editor the picker allows 5. With 20 it is not opened
     * and a toast appears.
     */
    @Override
    public void onPictureChoose() {
        final int MAX_IMAGE_NUM = 20;

        PickImageActivity.PickImageParams params = new PickImageActivity.PickImageParams();
        params.maxImageNum = MAX_IMAGE_NUM - getImageCount();
        params.showCamera = true;
        if (params.maxImageNum <= 0) {
            showToast("最多只能选" + MAX_IMAGE_NUM + "张照片");
        } else {
            // The request code 199 is matched again in onActivityResult.
            PickImageActivity.launchMe(this, params, 199);
        }
    }

    private int getImageCount() {
        return contentEditor.getImageCount();
    }

    /**
     * Builds the vote from the dialog fields. An invalid vote keeps the dialog open with a toast.
     * A valid vote closes the dialog and binds to a vote view that is inflated only once and then
     * reused.
     */
    private class VoteConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (voteDialog != null) {
                vote = buildVote(voteDialog.getTitle(), voteDialog.getOptionOne(), voteDialog.getOptionTwo());
                if (vote == null) {
                    showToast("选项不能为空");
                } else {
                    voteDialog.dismiss();
                    if (voteView == null) {
                        voteView = getLayoutInflater().inflate(R.layout.partial_create_news_vote, contentEditor.getRootLayout(), false);
                        // The card is inserted at index 0 of the editor root.
                        // removeStaleVoteHolder depends on this position to decide whether the
                        // vote still exists.
                        contentEditor.getRootLayout().addView(voteView, 0);
                        voteView.findViewById(R.id.iv_delete).setOnClickListener(CreateNewThingsActivity.this);
                        View voteCountView = voteView.findViewById(R.id.ll_vote_root);
                        voteHolder = new VoteAdapter.VoteCountHolder(voteCountView);
                    }

                    voteHolder.bindVote(vote);
                    voteView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Kept after the dialog closes so getPostTitle can still read the vote title.
     */
    private VoteDialog voteDialog;

    /**
     * Only one vote per post is allowed, so an existing vote shows a tip instead. Each new attempt
     * creates a fresh dialog, pre-filled with the current title.
     */
    @Override
    public void onVoteClick() {
        removeStaleVoteHolder();
        if (vote != null) {
            showVoteLimitTip();
        } else {
            voteDialog = new VoteDialog(this);
            final String title = getPostTitle();
            if (!TextUtils.isEmpty(title)) {
                voteDialog.setTitle(title);
            }

            voteDialog.setConfirmListener(new VoteConfirmClickListener());
            show(voteDialog);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled. Request code 1 is ignored here.
        if (resultCode == RESULT_OK && data!=null) {
            if (requestCode == 1) {
                return;
            }

            // 199 is the request code used for the image picker
            if (requestCode == 199) {
                insertPhotosFromIntent(data);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checks for a stored draft on every resume. The draft is cleared as soon as the prompt is
        // shown, so each saved draft is offered only once.
        restoreBbsDraft();
    }

    /**
     * Paths are compressed to screen width on an io thread. concatMap uploads them one at a time
     * in pick order, and toList gathers every response into one list that reaches onNext on the
     * main thread. toList emits only when all uploads succeed, so any failure inserts no images
     * and shows the retry toast.
     */
    private void insertPhotosFromIntent(final Intent data) {
        uploadProgressDialog.show();

        photoSubscription = Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(final Subscriber<? super String> subscriber) {
                        try {
                            contentEditor.measure(0, 0);

                            ArrayList<String> paths = data.getStringArrayListExtra(PickImageActivity.EXTRA_IMAGE_PATHS);
                            // Missing paths take the error path, which dismisses the progress
                            // dialog.
                            if (paths == null) {
                                subscriber.onError(new Exception("intent get photos null"));
                                return;
                            }
                            for (int i = 0; i < paths.size(); i++) {
                                String path = BitmapUtil.compressPhotoRestrictWidth(paths.get(i), screenWidth);
                                subscriber.onNext(path);
                            }
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }

                    }
                })
                .onBackpressureBuffer()
                .concatMap(new Func1<String, Observable<UploadPhotoResponse>>() {
                    @Override
                    public Observable<UploadPhotoResponse> call(String path) {
                        return UploadUtils.uploadCompressedFile(path, screenWidth, screenHeight);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UploadPhotoResponse>>() {
                    @Override
                    public void onCompleted() {
                        uploadProgressDialog.dismiss();
                        // onCompleted runs after onNext, so this space is added after the images
                        // just inserted.
                        contentEditor.insertText(contentEditor.getLastIndex(), " ");
                        showToast("图片插入成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadProgressDialog.dismiss();
                        showToast("图片插入失败，请重试");
                    }

                    @Override
                    public void onNext(List<UploadPhotoResponse> items) {
                        contentEditor.insertImages(items);
                    }
                });
        mSubscription.add(photoSubscription);
    }

    /**
     * Follows the same inflate-once and bind steps as the confirm listener, and also stores the
     * vote. A null vote changes nothing.
     */
    private void showVote(Vote vote) {
        if (vote != null) {
            if (voteView == null) {
                voteView = getLayoutInflater().inflate(R.layout.partial_create_news_vote, contentEditor.getRootLayout(), false);
                contentEditor.getRootLayout().addView(voteView, 0);
                voteView.findViewById(R.id.iv_delete).setOnClickListener(CreateNewThingsActivity.this);
                View voteCountView = voteView.findViewById(R.id.ll_vote_root);
                voteHolder = new VoteAdapter.VoteCountHolder(voteCountView);
            }

            voteHolder.bindVote(vote);
            voteView.setVisibility(View.VISIBLE);
            this.vote = vote;
        }
    }

    /**
     * Stays 0 until the first global layout pass stores the root height.
     */
    private int initialRootHeight;

    @Override
    public void onBackPressed() {
        showQuitTips();
    }

    /**
     * A prompt appears only when there is body text, an image or a vote. Otherwise the screen
     * closes at once. Choosing save leaves the screen only if the save succeeds, while choosing
     * drop closes it without saving.
     */
    protected void showQuitTips() {
        removeStaleVoteHolder();

        if (contentEditor.getTextLength() > 0 || contentEditor.getImageCount() > 0 || vote != null) {
            InfoComfirmDialog.newInstance(getString(R.string.dialog_bbs_draft_save_title),
                    null,
                    getString(R.string.dialog_bbs_draft_save),
                    getString(R.string.dialog_bbs_draft_drop))
                    .setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {

                        @Override
                        public void onCancel() {
                            // 取消保存草稿
                            finish();
                        }

                        @Override
                        public void onOk() {
                            // 确定保存草稿
                            saveDraft();
                        }
                    })
                    .setDialogCancelable(true)
                    .show(getSupportFragmentManager(), "save_dialog");
        } else {
            finish();
        }
    }

    /**
     * Reads the draft on an io thread and emits only a non-null draft. onCompleted sits in
     * finally, so the stream ends either way. The draft is cleared right after the prompt appears,
     * whether the user later restores it, drops it or dismisses it.
     */
    protected void restoreBbsDraft() {

        mSubscription.add(Observable.create(new Observable.OnSubscribe<BbsDraft>() {
            @Override
            public void call(final Subscriber<? super BbsDraft> subscriber) {
                try {
                    BbsDraft bbsDraft = BbsDraftManager.getInstance().getDraft();
                    if (bbsDraft != null) {
                        subscriber.onNext(bbsDraft);
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<BbsDraft>() {
            @Override
            public void call(final BbsDraft bbs) {
                if (bbs != null) {
                    InfoComfirmDialog.newInstance(getString(R.string.dialog_bbs_draft_restore_title),
                            getString(R.string.dialog_bbs_draft_restore_subtitle),
                            getString(R.string.dialog_bbs_draft_restore_ok),
                            getString(R.string.dialog_bbs_draft_restore_drop))
                            .setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
                                @Override
                                public void onCancel() {
                                    LogUtils.logInfo("CreateNewThingsActivity", "drop draft, title:" + bbs.getTitle());
                                }

                                @Override
                                public void onOk() {
                                    LogUtils.logInfo("CreateNewThingsActivity", "restore draft, title:" + bbs.getTitle());
                                    // BbsDraft is passed to showPost(Posts), so a draft fills the
                                    // editor exactly like a fetched post.
                                    showPost(bbs);
                                }
                            })
                            .show(getSupportFragmentManager(), "restore_dialog");
                    BbsDraftManager.getInstance().clearDraft();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showToast("草稿恢复失败");
            }
        }));
    }

    /**
     * The title, the content sections and the vote are read on the main thread before the io work
     * starts, so the background step never touches the views. The vote is stored as a one-element
     * list. The screen closes only when saveDraft reports true.
     */
    private void saveDraft() {
        final String draftTitle = titleEdit.getText().toString().trim();
        final ArrayList<Content> draftContent = getRichConent();
        final Vote draftVote = vote;
        Observable.create(new Observable.OnSubscribe<BbsDraft>() {
            @Override
            public void call(final Subscriber<? super BbsDraft> subscriber) {
                try {
                    BbsDraft bbsDraft = new BbsDraft();
                    // drafts started from a query analysis post
                    if (hasQueryAnalysis) {
                        bbsDraft.setType(50);
                    }
                    bbsDraft.setTitle(draftTitle);
                    bbsDraft.setArraycontent(draftContent);
                    if (draftVote != null) {
                        bbsDraft.setVoteinfo(Collections.singletonList(draftVote));
                    }
                    subscriber.onNext(bbsDraft);
                } catch (Exception e) {
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).map(new Func1<BbsDraft, Boolean>() {
            @Override
            public Boolean call(BbsDraft bbsDraft) {
                return BbsDraftManager.getInstance().saveDraft(bbsDraft);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<Boolean>() {
              @Override
              public void call(Boolean aBoolean) {
                  if (aBoolean) {
                      showToast("已保存");
                      finish();
                  } else {
                      showToast("保存失败");
                  }
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  showToast("数据异常，保存失败");
              }
          });
    }

    /**
     * Only the team id and the topics go into the bundle. The editor content, the vote and the
     * query-analysis state are not saved here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_TEAM_ID, teamId);
        outState.putStringArrayList(EXTRA_SELECTED_TOPIC, selectedTopics);
    }

    /**
     * The vote card is always inserted as the editor root's first child. If that child is anything
     * else, the vote and its view are forgotten. This includes the case where no vote view exists
     * but the editor has other children.
     */
    private void removeStaleVoteHolder() {
        // forget the vote when its view is no longer the editor's first child
        ViewGroup root = contentEditor.getRootLayout();
        if (root.getChildAt(0) != voteView) {
            voteView = null;
            vote = null;
        }
    }

    private void showVoteLimitTip() {
        InfoTipsDialog.newInstance("一篇文章只能新建一个投票", "", "确定")
                .setmDiaglogInterFace(new InfoTipsDialog.DiaglogInterFace() {
                    @Override
                    public void onOk() {

                    }
                })
                .show(getSupportFragmentManager(), "dialog");
    }

    private void showDeleteVoteConfirm() {
        InfoComfirmDialog.newInstance("删除该投票", "删除后该投票内容将无法恢复", "确定")
                .setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        deleteVote();
                    }
                })
                .show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Fetches the post for the stored query string on an io thread. Results and errors are shown
     * only while the activity is not destroyed.
     */
    private void loadPost() {
        postSubscription = CampusApplication.getInstance().getService(PostService.class)
                .getPostAnalysis(queryAnalysis)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Posts>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isDestroyed()) {
                            showToast("文章拉取失败");
                        }
                    }

                    @Override
                    public void onNext(Posts posts) {
                        if (!isDestroyed()) {
                            showPost(posts);
                        }
                    }
                });
        mSubscription.add(postSubscription);
    }

    /**
     * The title comes from getTitle2. The body uses the content array, or else the single content
     * wrapped in a list. Each text and image is inserted before the editor's last index, and the
     * Next state is refreshed at the end because the editor was filled from code.
     */
    protected void showPost(Posts posts) {
        if (posts != null) {
            titleEdit.setText(posts.getTitle2());

            List<Content> richContent = null;
            if (!CollectionUtils.isEmpty(posts.getArraycontent())) {
                richContent = posts.getArraycontent();
            } else if (posts.getContent() != null) {
                richContent = new ArrayList<>();
                richContent.add(posts.getContent());
            }

            if (richContent != null) {
                // Tracks whether the last section inserted ended with text. Example: [image, text]
                // ends true and appends a line, while [text, image] ends false and appends
                // nothing.
                boolean hasText = false;
                for (int i = 0; i < richContent.size(); i++) {
                    if (!TextUtils.isEmpty(richContent.get(i).getText())) {
                        hasText = true;
                        contentEditor.insertText(contentEditor.getLastIndex() - 1, richContent.get(i).getText());
                    }
                    if (!CollectionUtils.isEmpty(richContent.get(i).getPics()) && richContent.get(i).getPics().size() > 0) {
                        hasText = false;
                        for (int j=0; j<richContent.get(i).getPics().size(); j++) {
                            // Every picture in a section takes that section's first size. When
                            // there are no sizes, 0 by 0 is passed to the editor.
                            Size size = (CollectionUtils.isEmpty(richContent.get(i).getSizes()) || richContent.get(i).getSizes().size() <= 0 ? null : richContent.get(i).getSizes().get(0));
                            if (size == null) {
                                size = new Size(0,0);
                            }
                            contentEditor.insertImage(contentEditor.getLastIndex() - 1, richContent.get(i).getPics().get(j), size.getW(), size.getH());
                        }
                    }
                }
                if (hasText) {
                    contentEditor.appendLine();
                }

                contentEditor.setFirstEditHint(getString(R.string.create_new_things_activity_content_hint));

            }

            // Only the first vote in the list is shown, which matches the one-vote-per-post rule.
            List<Vote> votes = posts.getVoteinfo();
            if (!CollectionUtils.isEmpty(votes)) {
                Vote vote = votes.get(0);
                showVote(vote);
            }

            updateNextButton();
        }
    }
}
