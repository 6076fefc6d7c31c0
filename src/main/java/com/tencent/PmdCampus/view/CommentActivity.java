/*
 * Comment-entry screen for a post, opened for a result and returning the typed comment as a
 * CommentBodyLocal under KEY_EXTRA_COMMENT_BODY. The post id and an optional reply target come
 * from the intent. A draft per post is restored in onStart and saved in onStop. A picked image is
 * compressed and uploaded in the background, its URL is kept in the comment bar, and an EventBus
 * listener clears the image when a TextEvent names its local path.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.TextEvent;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.PostDraftStore;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.BBSCommentBar;
import com.tencent.PmdCampus.comm.widget.MessageBar;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.model.CommentBodyLocal;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.UploadPhotoResponse;
import com.tencent.PmdCampus.model.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CommentActivity extends BaseActivity implements View.OnClickListener, MessageBar.MessageBarListener {

    public static final String KEY_EXTRA_COMMENT_BODY = "com.tencent.PmdCampus.view.EXTRA_COMMENT_BODY";
    public static final String KEY_POST_ID = "com.tencent.PmdCampus.view.POST_ID";
    public static final String KEY_REPLY_TO = "com.tencent.PmdCampus.view.REPLY_TO";
    /**
     * Request code used by lanuchMe, so callers match the result against it.
     */
    public static final int COMMENT = 200;

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private BBSCommentBar commentBar;
    private String postId;
    private User replyTo;

    private RelativeLayout rootLayout;

    /**
     * Only the first picked path is used, matching the single-image limit set in onSelectPicture;
     * an empty list clears the image and shows an error toast.
     */
    private void handleImagePick(int resultCode, Intent intent) {
        // A cancelled pick leaves the current image untouched.
        if (resultCode == RESULT_OK) {
            ArrayList<String> imagePaths = SafeExtras.safeGetStringArrayListExtra(intent, PickImageActivity.EXTRA_IMAGE_PATHS);
            if (!CollectionUtils.isEmpty((Collection) imagePaths)) {
                this.commentBar.setImagePath(imagePaths.get(0));
                this.uploadPhoto(imagePaths);
                return;
            }
            this.commentBar.setImagePath(null);
            this.showToast("选择图片失败");
        }
    }

    private void ensureToolbar() {
        this.commentBar = (BBSCommentBar) this.findViewById(R.id.cb_input);
        this.commentBar.setContentHintStr("评论一下吧");
        this.commentBar.setOnMessageSendListener(this);
        this.commentBar.setOnClickListener(this);
        // Faces and pictures start disabled on the bar.
        this.commentBar.setFaceEnabled(false);
        this.commentBar.setPictureEnabled(false);
    }

    /**
     * The extra keys written here are the same strings as KEY_REPLY_TO and KEY_POST_ID, which
     * onCreate reads back.
     */
    public static void lanuchMe(Activity activity, String postId, User replyTo) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("com.tencent.PmdCampus.view.REPLY_TO", replyTo);
        intent.putExtra("com.tencent.PmdCampus.view.POST_ID", postId);
        activity.startActivityForResult(intent, 200);
    }

    /**
     * Decoding only the bounds reads the image size without allocating pixels; for a file that
     * cannot be decoded the platform reports -1 for both sides.
     */
    protected Size getPicSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        return new Size(outWidth, outHeight);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 9999, used by onSelectPicture, falls through to the image handling;
        // any other code returns.
        switch (requestCode) {
            default: {
                return;
            }
            case 9999: 
        }
        this.handleImagePick(resultCode, intent);
    }

    public void onClick(View view) {
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_comment);
        this.rootLayout = (RelativeLayout) this.findViewById(R.id.root_view);
        final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.e("CommentActivity", "onGlobalLayout() called[" + CommentActivity.this.rootLayout.getHeight() + "]");
            }
        };
        this.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the root area outside the bar closes the screen without a result.
                CommentActivity.this.finish();
            }
        });
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        this.postId = SafeExtras.safeGetStringExtra(this.getIntent(), "com.tencent.PmdCampus.view.POST_ID");
        this.replyTo = (User) SafeExtras.safeGetParcelableExtra(this.getIntent(), "com.tencent.PmdCampus.view.REPLY_TO");
        this.ensureToolbar();
        this.attachKeyboardListeners(R.id.root_view);
        // Registered into the composite, so onDestroy also stops this listener; a TextEvent
        // carrying the current local image path removes the attached image.
        EventBus.getInstance().register(this.subscriptions, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object object) {
                if (object instanceof TextEvent && ((TextEvent) object).getText() != null && ((TextEvent) object).getText().equals(CommentActivity.this.commentBar.getImagePath())) {
                    CommentActivity.this.commentBar.clearImage();
                }
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        if (!this.subscriptions.isUnsubscribed()) {
            this.subscriptions.clear();
        }
    }

    @Override
    protected void onHideKeyboard() {
        super.onHideKeyboard();
        this.commentBar.updatePopupPosition();
    }

    @Override
    public void onMessageSend(String message) {
        Intent intent = new Intent();
        CommentBodyLocal commentBodyLocal = new CommentBodyLocal();
        // The image URL can be null here if no upload finished or the last upload failed; the
        // local path is sent alongside it.
        commentBodyLocal.setCommentImgUrl(this.commentBar.getImageUrl());
        commentBodyLocal.setCommentText(message);
        commentBodyLocal.setReplyTo(this.replyTo);
        commentBodyLocal.setCommentImgLocalPath(this.commentBar.getImagePath());
        intent.putExtra("com.tencent.PmdCampus.view.EXTRA_COMMENT_BODY", commentBodyLocal);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSelectFace(CampusFace campusFace) {
    }

    @Override
    public void onSelectGift() {
    }

    @Override
    public void onSelectPicture() {
        PickImageActivity.PickImageParams pickImageParams = new PickImageActivity.PickImageParams();
        pickImageParams.maxImageNum = 1;
        pickImageParams.showCamera = true;
        pickImageParams.showOriginal = false;
        // Picks at most one image, with the camera offered, and returns through onActivityResult
        // with code 9999.
        PickImageActivity.launchMe(this, pickImageParams, 9999);
    }

    public void onSelectSound() {
    }

    @Override
    protected void onShowKeyboard(int keyboardHeight) {
        super.onShowKeyboard(keyboardHeight);
        this.commentBar.updatePopupPosition();
    }

    protected void onStart() {
        super.onStart();
        // A non-empty draft is put back in the bar, and its stored reply target replaces the
        // intent's one only if both uid and name are present.
        String draft = PostDraftStore.getDraft(this.postId);
        if (!TextUtils.isEmpty(draft)) {
            this.commentBar.setMessage(draft);
            User user = PostDraftStore.getReplyUser(this.postId);
            if (user != null && !TextUtils.isEmpty(user.getUid()) && !TextUtils.isEmpty(user.getName())) {
                this.replyTo = user;
                this.commentBar.setContentHintStr("回复" + this.replyTo.getName() + ":");
            }
        }
        if (this.replyTo != null) {
            if (TextUtils.isEmpty(this.replyTo.getUid())) {
                this.commentBar.setContentHintStr("回复" + this.replyTo.getName() + ":");
            } else {
                this.commentBar.setContentHintStr("回复" + this.replyTo.getName() + ":");
            }
            // Reply mode adds a cancel action that drops the target and restores the plain comment
            // hint.
            this.commentBar.setReplyMode(true, new View.OnClickListener() {
                public void onClick(View view) {
                    CommentActivity.this.replyTo = null;
                    CommentActivity.this.commentBar.setReplyMode(false, null);
                    CommentActivity.this.commentBar.setContentHintStr("评论一下吧");
                }
            });
        }
    }

    protected void onStop() {
        super.onStop();
        // The draft is saved on every stop; with no reply target an empty User is stored, which
        // keeps onStart's uid and name test from restoring a reply target.
        String message = this.commentBar.getMessage();
        if (this.replyTo != null) {
            PostDraftStore.saveDraft(this.postId, message, this.replyTo);
            return;
        }
        PostDraftStore.saveDraft(this.postId, message, new User());
    }

    @Override
    public void onTakePhoto() {
    }

    /**
     * A null URL, as passed on failure, clears any earlier uploaded URL.
     */
    public void updateCommentImageStatus(String url) {
        LogUtils.logDebug("CommentActivity", "上传成功");
        this.commentBar.setImageUrl(url);
    }

    public void uploadPhoto(List<String> list) {
        this.showToast("图片上传中..");
        // Compression to at most 750 by 750 and the upload run on the io scheduler, with results
        // delivered on the main thread; only the first path is sent.
        Subscription subscription = Observable.just(list.get(0)).map(new Func1<String, String>(){

            @Override
            public String call(String path) {
                return BitmapUtil.compressFileToTemp(path, 750, 750);
            }
        }).flatMap(new Func1<String, Observable<UploadPhotoResponse>>(){

            @Override
            public Observable<UploadPhotoResponse> call(String path) {
                return UploadUtils.uploadFile(path);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UploadPhotoResponse>(){

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException("CommentActivity", throwable);
                // Late results after the screen is destroyed are ignored apart from the log entry.
                if (CommentActivity.this.isDestroyed()) {
                    return;
                }
                CommentActivity.this.showToast("上传失败！");
                CommentActivity.this.updateCommentImageStatus(null);
            }

            @Override
            public void onNext(UploadPhotoResponse uploadPhotoResponse) {
                if (CommentActivity.this.isDestroyed()) {
                    return;
                }
                CommentActivity.this.updateCommentImageStatus(uploadPhotoResponse.getUrl());
            }
        });
        // Kept in the composite so onDestroy cancels an upload still in flight.
        this.subscriptions.add(subscription);
    }

}
