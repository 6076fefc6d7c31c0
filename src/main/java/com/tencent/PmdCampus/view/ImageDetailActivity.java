/*
 * Shows one image full screen in a zoomable PhotoView, blurred or not, loaded from a URL given in
 * the launching intent. The close button finishes the page. The more button opens an
 * EditHeaderDialog whose save option loads the image again through Glide on an IO thread, with the
 * same blur choice. It then writes the image as a JPEG into the save directory and asks the media
 * scanner to index the file. onCreate must read both extras before setupViews, which depends on
 * them.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.EditHeaderDialog;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import uk.co.senab.photoview.PhotoView;

public class ImageDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String INTENT_DATA_URL = "intent_data_url";
    public static final String INTENT_DATA_NEED_BLUR = "intent_data_need_blur";

    /**
     * When true, both the displayed image and the saved file are blurred.
     */
    private boolean needBlur = false;
    private String imageUrl;

    private void setupViews() {
        PhotoView photoView = (PhotoView) findViewById(R.id.photoview);
        // An empty or missing URL leaves the view blank, but the buttons are still wired up.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (needBlur) {
                GlideUtils.loadBlurredImage4(Glide.with(this), imageUrl, 0, photoView);
            } else {
                GlideUtils.loadImageNoAnimate(Glide.with(this), imageUrl, 0, photoView);
            }
        }
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
    }

    // 在后台线程下载原图（需要时模糊处理）并保存到本地
    private void saveImage() {
        // Loading and saving both run on Schedulers.io, and no callback here touches a view.
        // Errors reach the empty error handler and are dropped.
        rx.Observable.just(imageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String url) {
                        try {
                            if (needBlur) {
                                // Integer.MIN_VALUE for both sizes is Glide's request for the
                                // original size. get() blocks until the bitmap is ready, which is
                                // acceptable on the IO thread. The blur radius is 20.
                                return Glide.with(CampusApplication.getInstance())
                                        .load(url)
                                        .asBitmap()
                                        .transform(new jp.wasabeef.glide.transformations.BlurTransformation(CampusApplication.getAppContext(), Glide.get(CampusApplication.getAppContext()).getBitmapPool(), 20))
                                        .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                        .get();
                            } else {
                                return Glide.with(CampusApplication.getInstance())
                                        .load(url)
                                        .asBitmap()
                                        .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                        .get();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                        // After an interruption or a failed load the map emits null; the saver's
                        // own try/catch absorbs what follows.
                        return null;
                    }
                })
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        try {
                            // The file name is the current time in milliseconds plus ".jpg",
                            // placed under getSaveImageDir.
                            String path = BitmapUtil.getSaveImageDir() + System.currentTimeMillis() + ".jpg";
                            BitmapUtil.saveBitmapToFile(bitmap, path);
                            // Scanning makes the new file visible to gallery apps.
                            BitmapUtil.scanMediaFile(ImageDetailActivity.this, path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    // Having an error handler, even an empty one, keeps RxJava from rethrowing a
                    // failure as OnErrorNotImplementedException.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Unblurred variant; it is equal to calling the three-argument form with false.
     */
    public static void launchMe(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra(INTENT_DATA_URL, imageUrl);
        intent.putExtra(INTENT_DATA_NEED_BLUR, false);
        context.startActivity(intent);
    }

    public static void launchMe(Context context, String imageUrl, boolean needBlur) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra(INTENT_DATA_URL, imageUrl);
        intent.putExtra(INTENT_DATA_NEED_BLUR, needBlur);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            // Only the save option acts; the other dialog callbacks are empty.
            case R.id.img_more: {

                new EditHeaderDialog(this, new EditHeaderDialog.EditHeaderListener() {
                    @Override
                    public void onEditClick() {

                    }

                    @Override
                    public void onDynamicHeadClick() {

                    }

                    @Override
                    public void onSaveClick() {
                        // The toast appears before the background save starts, so it shows even
                        // when saving later fails.
                        showToast("图片已保存至/storage/emulated/Tencent/CampusX/saveImage/文件夹");
                        saveImage();
                    }

                    @Override
                    public void onDismissClick() {

                    }
                }).hideTitle(true).show();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_header_detail);
        // Both extras are read before setupViews, which uses them.
        imageUrl = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_URL);
        needBlur = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), INTENT_DATA_NEED_BLUR);
        setupViews();
    }
}
