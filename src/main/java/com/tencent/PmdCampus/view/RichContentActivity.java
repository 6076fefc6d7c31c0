/*
 * Runs an editor screen for content that mixes text and images, and hands the result back to the
 * caller as an ArrayList of Content. onCreate calls ensureToolbar (reads extras),
 * isActivityShowing (binds views and the dialog), dismissAllDialogs (wires listeners) and
 * fillContent (prefills), in that order, because each step uses fields set by the one before.
 * Every text change and every onResume recompute whether saving is allowed, store that as a tag on
 * the save view, and update the remaining-words counter; the save click reads the tag back. The
 * picture button opens PickImageActivity with request code 100. The picked photos come back
 * through onActivityResult, are compressed and uploaded one by one off the main thread, and are
 * inserted together. The upload subscription is kept in mSubscription and cancelled in onDestroy.
 */
package com.tencent.PmdCampus.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.EmojiBar;
import com.tencent.PmdCampus.comm.widget.xrichText.RichTextEditor;
import com.tencent.PmdCampus.model.Content;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.UploadPhotoResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RichContentActivity extends LoadingActivity implements View.OnClickListener, EmojiBar.EmojiBarActionListener {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_HINT = "key_hint";
    public static final String KEY_RICH_CONTENT = "key_content";
    /**
     * Result key; its value is the list built by getRichConent.
     */
    public static final String KEY_RESULT_RICH_CONTENT = "key_result_rich_content";

    private TextView titleView;
    private TextView saveView;
    private RichTextEditor richEditor;

    private String title;
    private ArrayList<Content> initialContents;

    private EmojiBar emojiBar;
    private TextView leftWordsView;
    /**
     * The counter appears once the word count passes 4950 (MAX_WORD_COUNT - 50).
     */
    private static final int MAX_WORD_COUNT = 5000;
    /**
     * Compared with the editor's text count in refreshSaveState and with its word count in the
     * save-click toast logic.
     */
    private static final int MIN_WORD_COUNT = 4;
    private int screenWidth;
    private int screenHeight;
    private String hint;

    private ProgressDialog progressDialog;
    /**
     * Holds the image-upload pipeline so onDestroy can cancel it.
     */
    protected CompositeSubscription mSubscription = new CompositeSubscription();

    private Content createTextContent(String text) {
        Content c = new Content();
        c.setText(text);
        return c;
    }

    /**
     * Wraps one picture in a one-element list; sizes are set only when a size is known, so a
     * Content's pics and sizes lists can differ in length.
     */
    private Content createPicContent(String pic, Size size) {
        Content c = new Content();
        c.setPics(CollectionUtils.listOf(new String[]{pic}));
        if (size != null) {
            c.setSizes(CollectionUtils.listOf(new Size[]{size}));
        }
        return c;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one onPictureChoose passes to PickImageActivity.
        if (resultCode == RESULT_OK && data != null && requestCode == 100) {
            insertPictures(data);
        }
    }

    private void insertPictures(final Intent data) {
        // Shown before the pipeline starts and dismissed in both onCompleted and onError.
        progressDialog.show();
        Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    richEditor.measure(0, 0);
                    ArrayList<String> photos = data.getStringArrayListExtra(PickImageActivity.EXTRA_IMAGE_PATHS);
                    // A missing path list ends the stream with an error, which shows the failure
                    // toast.
                    if (photos == null) {
                        subscriber.onError(new Exception("intent get photos null"));
                    } else {
                        for (int i = 0; i < photos.size(); i++) {
                            // Each photo is compressed to at most the screen width and emitted as
                            // a path, one at a time.
                            String compressedImagePath = BitmapUtil.compressPhotoRestrictWidth(photos.get(i), screenWidth);
                            subscriber.onNext(compressedImagePath);
                        }
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).onBackpressureBuffer()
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
                    public void onNext(List<UploadPhotoResponse> res) {
                        richEditor.insertImages(res);
                    }

                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                        // Adds a space after the last item so there is editable text after the new
                        // images.
                        richEditor.addTextAtIndex(richEditor.getLastIndex(), " ");
                        showToast("图片插入成功");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        progressDialog.dismiss();
                        showToast("图片插入失败，请重试");
                    }
                });
        mSubscription.add(subscription);
    }

    /**
     * Empty means no pictures and text that is null or only whitespace.
     */
    private boolean isEmptyContent(Content c) {
        return (c.getPics() == null || c.getPics().size() == 0) &&
                (c.getText() == null || TextUtils.getTrimmedLength(c.getText()) == 0);
    }

    private void ensureToolbar() {
        title = SafeExtras.safeGetStringExtra(getIntent(), KEY_TITLE);
        hint = SafeExtras.safeGetStringExtra(getIntent(), KEY_HINT);
        initialContents = SafeExtras.safeGetParcelableArrayListExtra(getIntent(), KEY_RICH_CONTENT);
    }

    private void updateWordCount(int wordCount) {
        // Example: 4980 words shows 20 in the grey H2 color; 5010 shows -10 in red and raises the
        // toast; exactly 5000 shows 0 and leaves the color as it was.
        if (wordCount > MAX_WORD_COUNT - 50) {
            leftWordsView.setVisibility(View.VISIBLE);
            if (wordCount < MAX_WORD_COUNT) {
                leftWordsView.setTextColor(ContextCompat.getColor(this, R.color.n_H2));
            } else if (wordCount > MAX_WORD_COUNT) {
                // The flag is only ever set to true, so the over-limit toast appears at most once
                // per activity instance.
                if (!hasWarnedOverLimit) {
                    showToast("字数超过限制，请减少字数");
                    hasWarnedOverLimit = true;

                }
                leftWordsView.setTextColor(ContextCompat.getColor(this, R.color.n_R));
            }
            leftWordsView.setText(String.valueOf(MAX_WORD_COUNT - wordCount));
        } else {
            leftWordsView.setVisibility(View.GONE);
        }
    }

    /**
     * Set only by updateWordCount and never reset afterwards.
     */
    private boolean hasWarnedOverLimit = false;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_rich_content;
    }

    /**
     * The save state lives in the view's tag; isSaveEnabled treats a missing or non-Boolean tag as
     * disabled.
     */
    private void setSaveEnabledTag(boolean enabled) {
        saveView.setTag(enabled);
    }

    private void isActivityShowing() {
        hideToolBar();
        titleView = (TextView) findViewById(R.id.tv_title);
        saveView = (TextView) findViewById(R.id.tv_save);
        // The screen size is used for photo compression and for the upload call.
        screenWidth = DeviceUtils.getScreenWidth(this);
        screenHeight = DeviceUtils.getScreenHeight(this);
        richEditor = (RichTextEditor) findViewById(R.id.rte_content);
        leftWordsView = (TextView) findViewById(R.id.tv_left_words);
        emojiBar = (EmojiBar) findViewById(R.id.emoji_bar);
        emojiBar.showPictureButton();
        emojiBar.setRichEditor(richEditor);
        emojiBar.setRichMode(true);
        emojiBar.updateCurrentEditText();

        // Built here so that insertPictures and onDestroy can rely on it being non-null.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在插入图片...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void dismissAllDialogs() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        saveView.setOnClickListener(this);

        // Every edit in the editor recomputes the save state and the word counter.
        richEditor.setmTextChangeListener(new RichTextEditor.TextChangeListener() {
            @Override
            public void onTextChange() {
                refreshSaveState();
            }
        });

        emojiBar.setActionListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes on every resume, including the first, so the tag is set before any save
        // click.
        refreshSaveState();
    }

    private void fillContent() {
        if (title != null) {
            titleView.setText(title);
        }

        // Each text and each picture is inserted before the editor's last index. For every picture
        // in a Content, the first size of that Content is used, falling back to 0x0.
        // firstTextAdded tracks whether the last item inserted was text; if so, an edit text is
        // appended at the end.
        if (initialContents != null) {
            boolean firstTextAdded = false;
            for (int i = 0; i < initialContents.size(); i++) {

                if (!TextUtils.isEmpty(initialContents.get(i).getText())) {
                    richEditor.addTextAtIndex(richEditor.getLastIndex() - 1, initialContents.get(i).getText());
                    firstTextAdded = true;
                }
                if (!CollectionUtils.isEmpty(initialContents.get(i).getPics()) && initialContents.get(i).getPics().size() > 0) {
                    for (int j = 0; j < initialContents.get(i).getPics().size(); j++) {
                        Size size = null;
                        if (!CollectionUtils.isEmpty(initialContents.get(i).getSizes()) && initialContents.get(i).getSizes().size() > 0) {
                            size = initialContents.get(i).getSizes().get(0);
                        }
                        if (size == null) {
                            size = new Size(0, 0);
                        }
                        richEditor.addImageAtIndex(richEditor.getLastIndex() - 1, initialContents.get(i).getPics().get(j), size.getW(), size.getH());
                        firstTextAdded = false;
                    }
                }
            }
            // the prefilled content ended with text
            if (firstTextAdded) {
                richEditor.appendEditText();
            }
        }
        richEditor.setFirstEditHint(hint);
    }

    private void refreshSaveState() {
        int textCount = richEditor.getTextCount();
        int wordCount = richEditor.getWordCount();
        // Both limits must hold. For example, a text count of 3 disables saving and greys the
        // button, and so does a word count of 5001.
        boolean isSaveEnable = (textCount >= MIN_WORD_COUNT) && (wordCount <= MAX_WORD_COUNT);
        if (isSaveEnable) {
            setSaveEnabledTag(true);
            saveView.setTextColor(ContextCompat.getColor(this, R.color.n_B));
        } else {
            setSaveEnabledTag(false);
            saveView.setTextColor(ContextCompat.getColor(this, R.color.n_H2));
        }
        updateWordCount(richEditor.getWordCount());
    }

    private boolean isSaveEnabled() {
        Object enableObj = saveView.getTag();
        if (enableObj instanceof Boolean) {
            return (Boolean) enableObj;
        }
        return false;
    }

    private void returnResult() {
        Intent data = new Intent();
        data.putExtra(KEY_RESULT_RICH_CONTENT, getRichConent());
        setResult(RESULT_OK, data);
        finish();
    }

    private int countImages() {
        return richEditor.getImageCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // When saving is disabled, the toast depends on the word count; if the word count
                // lies between 4 and 5000 (the case where only the text count is too low), no
                // toast is shown.
                if (isSaveEnabled()) {
                    returnResult();
                } else {
                    int wordCount = richEditor.getWordCount();
                    if (wordCount < MIN_WORD_COUNT) {
                        showToast(String.format("再完善一下吧，至少%d个字", MIN_WORD_COUNT));
                    } else if (wordCount > MAX_WORD_COUNT) {
                        showToast("字数超过限制，请减少字数");
                    }
                }
                break;
        }
    }

    @Override
    public void onPictureChoose() {
        PickImageActivity.PickImageParams params = new PickImageActivity.PickImageParams();
        // At most 20 images in total: with 15 already in the editor the picker allows 5, and with
        // 20 it shows a toast instead of opening.
        params.maxImageNum = 20 - countImages();
        params.showCamera = true;
        if (params.maxImageNum <= 0) {
            showToast("最多只能选20张照片");
        } else {
            PickImageActivity.launchMe(RichContentActivity.this, params, 100);
        }
    }

    @Override
    public void onVoteClick() {
    }

    /**
     * Converts the editor items in order. An item with text becomes a text Content even when that
     * text is empty, and an item with an image becomes a picture Content. Trailing empty Contents
     * are then dropped, but only when more than one Content exists. Example: text "a", picture,
     * text " " becomes text "a", picture.
     */
    protected ArrayList<Content> getRichConent() {
        List<RichTextEditor.EditData> items = richEditor.getEditData();
        ArrayList<Content> contents = new ArrayList<>();
        Content content;
        for (RichTextEditor.EditData item : items) {
            if (item.text != null) {
                contents.add(createTextContent(item.text));
            } else if (item.imagePath != null) {
                contents.add(createPicContent(item.imagePath, item.imageSize));
            }
        }
        if (contents.size() > 1) {
            content = contents.get(contents.size() - 1);
            while (isEmptyContent(content)) {
                contents.remove(content);
                content = contents.get(contents.size() - 1);
                if (!isEmptyContent(content)) {
                    break;
                }
            }
        }
        return contents;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureToolbar();
        isActivityShowing();
        dismissAllDialogs();
        fillContent();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before teardown, and cancels the upload so its callbacks do not
        // touch views after destruction.
        progressDialog.dismiss();
        super.onDestroy();
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
