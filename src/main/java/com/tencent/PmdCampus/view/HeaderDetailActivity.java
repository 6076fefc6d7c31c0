/*
 * Shows a user's header full screen, as a zoomable photo or, when a video URL is present, in a
 * video player with a square thumbnail, and offers an action dialog for it. onCreate reads the
 * launch extras, works out whose header it is and sets isSelf, builds the views, listens on the
 * event bus for finished recordings and may open the dialog at once. The dialog's actions open the
 * recording screen, open EditHeadActivity for a result, or save the photo to local storage. A new
 * photo path comes back through onActivityResult into updateHeader, and a finished recording
 * arrives through the bus into updateDymicHeader. In register mode both hand the new head back as
 * a result Intent; otherwise they send it to the server, copy it into UserPrefs and the current
 * user, and finish. The Rx subscriptions are all kept in one CompositeSubscription that onDestroy
 * clears.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.busevent.SuccessFinishedRecordEvent;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.CampusxVideoPlayer;
import com.tencent.PmdCampus.comm.widget.EditHeaderDialog;
import com.tencent.PmdCampus.model.UploadPhotoResponse;
import com.tencent.PmdCampus.model.User;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import okhttp3.ResponseBody;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import uk.co.senab.photoview.PhotoView;

/**
 * Also the click listener for the close and more buttons that ensureToolbar wires up.
 */
public class HeaderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by launchMe and read back in onCreate, so both sides must use the
     * same constants.
     */
    public static final String INTENT_DATA_PHOTO_URL = "intent_data_photo_url";
    public static final String INTENT_DATA_UID = "intent_data_uid";
    public static final String INTENT_DATA_VEDIO_URL = "intent_data_vedio_url";
    public static final String INTENT_DATA_SHOW_EDIT_HEADER_DIALOG = "intent_data_show_edit_header_dialog";
    public static final String INTENT_DATA_IS_REGISTER = "intent_data_is_register";
    /**
     * Request code for EditHeadActivity, matched in onActivityResult to pick up the edited head's
     * path.
     */
    public static final int REQUEST_CODE_FOR_EDIT_HEADER = 0x1c8;

    /**
     * Whose header is shown; in register mode, or when no uid is passed, it becomes the current
     * user's uid.
     */
    private String uid;

    private String photoUrl;
    private String videoUrl;
    /**
     * True when the header belongs to the signed-in user; it changes the dialog's options and
     * whether the more button stays visible for a video header.
     */
    private boolean isSelf;

    private PhotoView photoView;
    private CampusxVideoPlayer videoPlayer;
    private ImageView moreButton;

    /**
     * Partial user sent to editUserInfo; the success handlers read its head fields back to update
     * the local copies, so it must be set before the request goes out.
     */
    private User pendingUser;

    /**
     * Holds the save, upload, profile-edit and event-bus subscriptions so that onDestroy can end
     * them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private RequestManager glideManager;
    /**
     * In register mode a new head is returned to the caller as a result instead of being sent to
     * the server.
     */
    private boolean isRegister;

    /**
     * Launch options that launchMe copies field by field into the Intent extras.
     */
    public static class LaunchParams {
        public String photoUrl;
        public String videoUrl;
        public String uid;
        public boolean showEditHeaderDialog;
        public boolean isRegister;
    }

    /**
     * Must run after setContentView and after photoUrl, videoUrl and isSelf are settled, because
     * it reads them to choose between the video player and the photo view.
     */
    private void ensureToolbar() {

        photoView = (PhotoView) findViewById(R.id.photoview);
        videoPlayer = (CampusxVideoPlayer) findViewById(R.id.video_player);

        // A non-empty video URL takes precedence, and the photo URL then serves only as the
        // player's thumbnail.
        if (!TextUtils.isEmpty(videoUrl)) {
            photoView.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            // Setting the player height to the screen width makes the player square.
            videoPlayer.setPlayerHeight(DeviceUtils.getScreenWidth(this));
            videoPlayer.setUp(videoUrl, 0, "");

            // Asks for a crop of screen width by screen width, e.g. 1080 by 1080 on a screen 1080
            // pixels wide.
            String thumbUrl = ImageUrlUtils.toCropUrl(photoUrl, DeviceUtils.getScreenWidth(this),
                    DeviceUtils.getScreenWidth(this));
            GlideUtils.loadImageNoAnimate(glideManager, thumbUrl, R.drawable.ic_default_image, videoPlayer.thumbImageView);
        } else {
            photoView.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            GlideUtils.loadImageNoAnimate(Glide.with(this), photoUrl, 0, photoView);
        }

        findViewById(R.id.img_close).setOnClickListener(this);
        moreButton = (ImageView) findViewById(R.id.img_more);
        moreButton.setOnClickListener(this);
        // The more button is hidden only for another user's video header; in every other case it
        // opens the action dialog.
        if (!isSelf && !TextUtils.isEmpty(videoUrl)) {
            moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * With true, it opens the recording screen, whose result later arrives as a
     * SuccessFinishedRecordEvent on the bus. With false, it opens EditHeadActivity, whose path
     * comes back in onActivityResult.
     */
    private void startHeadChange(boolean isDyamicHeader) {
        if (isDyamicHeader) {
            final RecordActivity.RecordConfig config = new RecordActivity.RecordConfig();
            config.maxRecordTime = 8;
            RecordActivity.lanuchMe(this, config);
        } else {

            Intent editHeaderIntent = new Intent(this, EditHeadActivity.class);
            startActivityForResult(editHeaderIntent, REQUEST_CODE_FOR_EDIT_HEADER);
        }
    }

    // Downloads the original photo and saves it to the local image folder.
    private void isActivityShowing() {
        // The just() source is subscribed on the io scheduler, and the map and subscriber run on
        // the computation scheduler, so the blocking Glide get() and the file write stay off the
        // main thread.
        Subscription ss = rx.Observable.just(photoUrl)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String imgUrl) {
                        Bitmap bitmap = null;
                        // Once the activity is destroyed the download is skipped and null passes
                        // on to the subscriber, which checks isDestroyed again.
                        if (isDestroyed()) {
                            return null;
                        }
                        try {
                            // Loads through the application context at the image's original size,
                            // so the request is not tied to this activity's lifecycle.
                            bitmap = Glide.with(CampusApplication.getInstance())
                                    .load(imgUrl)
                                    .asBitmap()
                                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .get();
                        } catch (InterruptedException | ExecutionException e) {
                            // If the load is interrupted or fails, the bitmap stays null.
                            e.printStackTrace();
                        }
                        return bitmap;
                    }
                })
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        if (isDestroyed()) {
                            return;
                        }
                        try {
                            // The file name is the current time in milliseconds, so each save
                            // writes a new file.
                            String imgPath = BitmapUtil.getSaveImageDir() + System.currentTimeMillis() + ".jpg";
                            BitmapUtil.saveBitmapKeepSource(bitmap, imgPath);
                            BitmapUtil.scanMediaFile(HeaderDetailActivity.this, imgPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Action1<Throwable>() {


                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("HeaderDetailActivity", throwable);
                    }
                });
        subscriptions.add(ss);
    }

    // Shows the dialog with the header actions.
    private void dismissAllDialogs() {
        EditHeaderDialog dialog = new EditHeaderDialog(this, new EditHeaderDialog.EditHeaderListener() {
            @Override
            public void onDynamicHeadClick() {
                // Outside register mode the recording screen is opened through startHeadChange; in
                // register mode it is opened directly with the same limit of 8.
                if (!isRegister) {
                    startHeadChange(true);
                } else {
                    RecordActivity.RecordConfig config = new RecordActivity.RecordConfig();
                    config.maxRecordTime = 8;
                    RecordActivity.lanuchMe(HeaderDetailActivity.this, config);
                }

            }

            @Override
            public void onEditClick() {
                // Both branches open EditHeadActivity with the same request code, so the result
                // lands in onActivityResult either way.
                if (!isRegister) {
                    startHeadChange(false);
                } else {
                    Intent intent = new Intent(HeaderDetailActivity.this, EditHeadActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_FOR_EDIT_HEADER);
                }

            }

            @Override
            public void onSaveClick() {
                // The toast is shown before the save starts, so it appears even if the download
                // later fails.
                showToast("图片已保存至/storage/emulated/Vendor/CampusX/saveImage/文件夹");
                isActivityShowing();
                // Logs a different stats event depending on whether the header is another user's
                // or the user's own.
                if (!isSelf) {
                    StatHelper.trackCustomEvent(HeaderDetailActivity.this, "HOMEPAGE_FOR_OTHERS_SAVE_HEADER");
                } else {
                    StatHelper.trackCustomEvent(HeaderDetailActivity.this, "PERSONAL_INFO_HEADER_SAVE_PHOTO");
                }
            }

            @Override
            public void onDismissClick() {
                StatHelper.trackCustomEvent(HeaderDetailActivity.this, "PERSONAL_INFO_HEADER_DIALOG_CANCEL");
            }


        });
        // Another user's header gets no title and no dynamic-head option; the save option is
        // hidden in register mode and for video headers.
        dialog.hideTitle(!isSelf).showDynamicHead(isSelf).hideSaveAndDivider(isRegister || !TextUtils.isEmpty(videoUrl)).show();
    }

    /**
     * Starts the screen with plain startActivity, so the result data this screen sets on finish
     * reaches only callers that start it for a result themselves.
     */
    public static void launchMe(Context context, LaunchParams params) {
        Intent intent = new Intent(context, HeaderDetailActivity.class);
        intent.putExtra(INTENT_DATA_UID, params.uid);
        intent.putExtra(INTENT_DATA_PHOTO_URL, params.photoUrl);
        intent.putExtra(INTENT_DATA_VEDIO_URL, params.videoUrl);
        intent.putExtra(INTENT_DATA_SHOW_EDIT_HEADER_DIALOG, params.showEditHeaderDialog);
        intent.putExtra(INTENT_DATA_IS_REGISTER, params.isRegister);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled edits are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_FOR_EDIT_HEADER: {
                // The edited head's local file path, read under the key that EditHeadActivity's
                // result is expected to use.
                String path = SafeExtras.safeGetStringExtra(data, "com.tencent.campusx.extras.EXTRA_HEAD_PATH");
                updateHeader(path);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_more:
                StatHelper.trackCustomEvent(this, "PERSONAL_INFO_HEADER_MORE");
                dismissAllDialogs();

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_header_detail);
        // Shared RequestManager bound to this activity; ensureToolbar uses it for the video
        // thumbnail.
        glideManager = Glide.with(this);
        uid = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_UID);
        photoUrl = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_PHOTO_URL);
        videoUrl = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_VEDIO_URL);
        isRegister = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), INTENT_DATA_IS_REGISTER);

        // Register mode forces the current user's uid but keeps the URLs that were passed in. An
        // empty uid falls back to the stored profile and takes its head and dynamic head. In the
        // remaining case, isSelf is set only when the uid equals the current user's.
        if (isRegister) {
            uid = CampusApplication.getInstance().getCurrentUser().getUid();
            isSelf = true;
        } else if (TextUtils.isEmpty(uid)) {
            User user = UserPrefs.getUserInfo(this);
            uid = user.getUid();
            photoUrl = user.getHead();
            videoUrl = user.getDynamichead();
            isSelf = true;
        } else {
            String myselfUid = CampusApplication.getInstance().getCurrentUser().getUid();
            if (TextUtils.equals(uid, myselfUid)) {
                isSelf = true;
            }
        }

        // The views are built only after the URLs and isSelf are settled.
        ensureToolbar();


        // The bus listener sits in subscriptions and lives until onDestroy; only
        // SuccessFinishedRecordEvent is acted on.
        EventBus.getInstance().subscribe(this.subscriptions, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                if (event instanceof SuccessFinishedRecordEvent) {
                    updateDymicHeader((SuccessFinishedRecordEvent) event);
                }
            }
        });

        // Lets a caller open straight into the action dialog.
        boolean showEditDialog = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), INTENT_DATA_SHOW_EDIT_HEADER_DIALOG);
        if (showEditDialog) {
            dismissAllDialogs();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear unsubscribes the pending requests and the bus listener together; the isDestroyed
        // checks inside the callbacks cover results that are already on their way.
        subscriptions.clear();
    }

    /**
     * Gets the uploaded head and dynamic-head URLs of a finished recording from the bus listener.
     */
    public void updateDymicHeader(SuccessFinishedRecordEvent event) {
        // In register mode a User carrying both URLs is returned under result_data_user and the
        // screen finishes without any network call.
        if (isRegister) {
            User user = new User();
            user.setHead(event.getHeadUrl());
            user.setDynamichead(event.getDynamicHeadUrl());
            final Intent data = new Intent();
            data.putExtra("result_data_user", user);
            setResult(RESULT_OK, data);
            finish();
        } else {
            showProgressDialog();

            pendingUser = new User();
            pendingUser.setHead(event.getHeadUrl());
            pendingUser.setDynamichead(event.getDynamicHeadUrl());
            UserApi userApi = CampusApplication.getInstance().getService(UserApi.class);
            // Sends only the head fields for the current user's uid, and handles the response on
            // the main thread.
            Subscription ss = userApi.editUserInfo(CampusApplication.getInstance().getCurrentUser()
                    .getUid(), pendingUser)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseBody>() {
                        @Override
                        public void call(ResponseBody apiResult) {
                            if (isDestroyed()) {
                                return;
                            }
                            showToast("更换成功");
                            dismissProgressDialog();
                            // The stored profile and the in-memory current user both get the new
                            // head and dynamic head, so other screens see the change; head auth is
                            // set to 100 in the profile.
                            User user = UserPrefs.getUserInfo(HeaderDetailActivity.this);
                            user.setHead(pendingUser.getHead());
                            user.setDynamichead(pendingUser.getDynamichead());
                            user.setHeadauth(100);
                            UserPrefs.setUserInfo(HeaderDetailActivity.this, user);
                            CampusApplication.getInstance().getCurrentUser().setHead(pendingUser.getHead());
                            CampusApplication.getInstance().getCurrentUser().setDynamichead(pendingUser.getDynamichead());
                            setResult(RESULT_OK);
                            finish();
                            // finish only schedules the close, so this call still runs.
                            GuidePref.setHeadAuthNoPassTips(HeaderDetailActivity.this, false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (isDestroyed()) {
                                return;
                            }
                            dismissProgressDialog();
                            // On failure the progress dialog is closed and the screen stays open,
                            // so the user can try again.
                            showToast("你的网络有问题，上传失败");
                        }
                    });
            subscriptions.add(ss);
        }
    }

    /**
     * Works in two steps: it uploads the local file, then flatMap either returns the uploaded URL
     * to the caller in register mode or chains editUserInfo with that URL.
     */
    public void updateHeader(String path) {
        showProgressDialog();
        Subscription ss = UploadUtils.uploadFile(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UploadPhotoResponse, rx.Observable<ResponseBody>>() {
                    @Override
                    public rx.Observable<ResponseBody> call(UploadPhotoResponse response) {
                        if (isDestroyed()) {
                            return null;
                        }
                        // Register mode returns a User with only the head set and finishes,
                        // without editing the profile on the server.
                        if (isRegister) {
                            User user = new User();
                            user.setHead(response.getUrl());
                            final Intent data = new Intent();
                            data.putExtra("result_data_user", user);
                            showToast("上传成功");
                            setResult(RESULT_OK, data);
                            finish();
                            return null;
                        } else {
                            pendingUser = new User();
                            pendingUser.setHead(response.getUrl());
                            UserApi userApi = CampusApplication.getInstance().getService(UserApi.class);
                            // The inner request also delivers on the main thread, so the
                            // subscriber below updates the prefs and the current user there.
                            return userApi.editUserInfo(CampusApplication.getInstance().getCurrentUser().getUid(), pendingUser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        }

                    }
                })
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody s) {
                        if (isDestroyed()) {
                            return;
                        }
                        showToast("更换成功");
                        dismissProgressDialog();
                        User user = UserPrefs.getUserInfo(HeaderDetailActivity.this);
                        user.setHead(pendingUser.getHead());
                        user.setHeadauth(100);
                        // A static head replaces any dynamic head, so the dynamic head is cleared
                        // to an empty string in the prefs and in the current user.
                        user.setDynamichead("");
                        UserPrefs.setUserInfo(HeaderDetailActivity.this, user);
                        CampusApplication.getInstance().getCurrentUser().setHead(pendingUser.getHead());
                        CampusApplication.getInstance().getCurrentUser().setDynamichead("");
                        GuidePref.setHeadAuthNoPassTips(HeaderDetailActivity.this, false);
                        setResult(RESULT_OK);
                        finish();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isDestroyed()) {
                            return;
                        }
                        // Upload and profile-edit failures both end here.
                        LogUtils.logException("HeaderDetailActivity", throwable);
                        dismissProgressDialog();
                        showToast("你的网络有问题，上传失败");

                    }
                });
        subscriptions.add(ss);
    }
}
