/*
 * Full-screen pager over a list of image paths, with a dot indicator, delete and save. onCreate
 * takes the paths and the start index from saved state or the intent, fills PhotoPagerAdapter, and
 * syncs the pager and the dots, while the page listener keeps currentIndex on the visible page.
 * Deleting removes the path from the adapter and from imagePaths and posts a DeleteImageEvent;
 * removing the last image closes the screen. Saving loads a bitmap through Glide off the main
 * thread and writes it to a timestamped JPEG, and the work is tracked in subscriptions, which
 * onDestroy cancels.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.PhotoPagerAdapter;
import com.tencent.PmdCampus.busevent.DeleteImageEvent;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.EditHeaderDialog;
import com.tencent.PmdCampus.comm.widget.SmallDot;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import uk.co.senab.photoview.PhotoViewAttacher;

public class TweetPreviewImageActivity extends BaseActivity
        implements View.OnClickListener, PhotoViewAttacher.OnViewTapListener {

    private ViewPager viewPager;

    private PhotoPagerAdapter imageAdapter;

    private SmallDot dotIndicator;

    private ArrayList<String> imagePaths;

    /**
     * Index of the visible page, updated in onPageSelected and read by delete, save and
     * onSaveInstanceState.
     */
    private int currentIndex;

    private static final String TAG = TweetPreviewImageActivity.class.getSimpleName();

    /**
     * Every path removed through removeImage is appended here.
     */
    private List<String> deletedPaths = new ArrayList<>();

    /**
     * The path is recorded and removed from the adapter before the bus event is posted, and the
     * pager is refreshed last; callers still have to remove the path from imagePaths themselves.
     */
    private void removeImage(String path) {
        deletedPaths.add(path);
        imageAdapter.removeImage(path);
        EventBus.getInstance().post(new DeleteImageEvent(path));
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Arguments for launchMe: the paths to page through and the index to open at.
     */
    public static class PreviewImageParams {
        public ArrayList<String> imagePaths;
        public int currentIndex;
    }

    /**
     * Dialog for a long press; of its callbacks, only the save button does anything, by starting
     * saveImageAsync.
     */
    private void confirmSaveImage(final String path) {
        EditHeaderDialog dialog = new EditHeaderDialog(this, new EditHeaderDialog.EditHeaderListener() {
            @Override
            public void onEditClick() {

            }

            @Override
            public void onDynamicHeadClick() {

            }

            @Override
            public void onSaveClick() {
                showToast("图片已保存至/storage/emulated/ExampleCorp/CampusX/saveImage/文件夹");
                saveImageAsync(path);
            }

            @Override
            public void onDismissClick() {

            }
        });
        dialog.setSaveText("保存图片").hideTitle(true).show();
    }

    private void setupViews() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        }
        viewPager = (ViewPager) findViewById(R.id.vp_images);
        dotIndicator = (SmallDot) findViewById(R.id.sd_photos);
        dotIndicator.setSelectedDotRes(R.drawable.emoji_dot_selected);
        dotIndicator.setUnSelectedDotRes(R.drawable.emoji_dot_normal);
        dotIndicator.setViewPager(viewPager);
    }

    private void saveImageAsync(String path) {
        // Because of observeOn(computation), both the map step and the subscriber run on a
        // computation thread; the io scheduler only covers emitting the path.
        subscriptions.add(Observable.just(path).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Func1<String, Bitmap>() {
                    public Bitmap loadBitmap(String url) {
                        Bitmap photo = null;
                        // Each step checks isDestroyed, so nothing is loaded or written once the
                        // activity is gone. A failed load is logged and leaves photo null, which
                        // is then passed on to saveBitmap.
                        if (!isDestroyed()) {
                            try {
                                // Integer.MIN_VALUE for both dimensions is Glide's original-size
                                // marker, so the bitmap is fetched at full resolution; get()
                                // blocks this thread until it arrives.
                                photo = Glide.with(CampusApplication.getInstance())
                                        .load(url).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                        .get();
                            } catch (InterruptedException | ExecutionException e) {
                                e.printStackTrace();
                            }
                        }
                        return photo;
                    }

                    @Override
                    public Bitmap call(String s) {
                        return loadBitmap(s);
                    }
                })
                .subscribe(new Action1<Bitmap>() {
                    public void saveBitmap(Bitmap bitmap) {
                        if (!isDestroyed()) {
                            try {
                                // Each save gets a new name built from the save directory, the
                                // current time in milliseconds and a .jpg extension; any exception
                                // while writing is printed and swallowed.
                                String fileName = BitmapUtil.getSaveImageDir() + System.currentTimeMillis() + ".jpg";
                                BitmapUtil.saveBitmapKeepSource(bitmap, fileName);
                                BitmapUtil.scanMediaFile(TweetPreviewImageActivity.this, fileName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void call(Bitmap bitmap) {
                        saveBitmap(bitmap);
                    }
                }, new Action1<Throwable>() {
                    // Only errors thrown out of the chain reach this handler; load and write
                    // failures are caught inside the steps above.
                    public void logError(Throwable throwable) {
                        LogUtils.logException(TAG, throwable);
                    }

                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                    }
                }));
    }

    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dots and currentIndex in step with swipes, so that delete and save act
                // on the page on screen.
                dotIndicator.setSelectedNumber(position);
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void launchMe(Context context, PreviewImageParams params) {
        Intent intent = new Intent(context, TweetPreviewImageActivity.class);
        intent.putExtra("com.tencent.campusx.extras.EXTRA_IMAGE_PATHS", params.imagePaths);
        intent.putExtra("com.tencent.campusx.extras.EXTRA_IMAGE_CURRENT", params.currentIndex);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_delete:
                new ConfirmDialog2.Builder()
                        .setTitleRes(R.string.delete_photo_title)
                        .setCancelRes(R.string.delete_photo_title_cancel)
                        .setConfirmRes(R.string.delete_photo_title_delete)
                        .setListener(new ConfirmDialog2.ButtonClickListener() {
                            @Override
                            public void onCancelClick() {

                            }

                            @Override
                            public void onConfirmClick() {
                                // 1. 确认要删除的图片是哪一张 currentIndex不更新
                                int deletedIndex = currentIndex;
                                // The index is clamped to the last path. With three paths and
                                // currentIndex 3, index 2 is deleted instead.
                                if (currentIndex >= imagePaths.size()) {
                                    deletedIndex = imagePaths.size() - 1;
                                }
                                // The path is read by index and passed to removeImage before it is
                                // removed from imagePaths.
                                removeImage(imagePaths.get(deletedIndex));
                                imagePaths.remove(deletedIndex);
                                // Removing the last image leaves nothing to page through, so the
                                // screen closes.
                                if (imagePaths.size() == 0) {
                                    finish();
                                }
                            }
                        })
                        .build().show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.img_save:
                saveImageAsync(imagePaths.get(currentIndex));
                // The toast appears at once, before the asynchronous save has finished.
                showToast("图片已保存至/storage/emulated/ExampleCorp/CampusX/saveImage/文件夹");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call has
        // to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tweets_preview_image);
        // A restored list skips the emptiness check that the intent path performs.
        if (savedInstanceState != null) {
            imagePaths = savedInstanceState.getStringArrayList("com.tencent.campusx.extras.EXTRA_IMAGE_PATHS");
            currentIndex = savedInstanceState.getInt("com.tencent.campusx.extras.EXTRA_IMAGE_CURRENT");
        } else {
            imagePaths = SafeExtras.safeGetStringArrayListExtra(getIntent(), "com.tencent.campusx.extras.EXTRA_IMAGE_PATHS");
            // With a missing or empty list, the screen shows a toast and closes, returning before
            // any views or adapters are built.
            if (CollectionUtils.isEmpty(imagePaths)) {
                showToast("请选择照片");
                finish();
                return;
            }
            currentIndex = SafeExtras.safeGetIntExtraOrZero(getIntent(), "com.tencent.campusx.extras.EXTRA_IMAGE_CURRENT");
        }

        setTitle("");
        setupViews();
        setupPageListener();

        imageAdapter = new PhotoPagerAdapter(this);
        imageAdapter.setLongClickListener(new PhotoPagerAdapter.OnImageLongClickListener() {
            @Override
            public void onImageLongClick(View v, String photoUrl) {
                confirmSaveImage(photoUrl);
            }
        });
        // The adapter receives the same paths as imagePaths; the pager is positioned before the
        // dots are sized, and the dots are then set to the same index.
        imageAdapter.addImages(imagePaths);
        viewPager.setAdapter(imageAdapter);
        viewPager.setCurrentItem(currentIndex);

        dotIndicator.setTotalNumber(imagePaths.size());
        dotIndicator.setSelectedNumber(currentIndex);
    }

    /**
     * Holds subscriptions from saveImageAsync, so onDestroy can cancel saves that are still
     * pending.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is stored after any deletions, together with the current index, so a recreated
        // activity reopens on the same remaining images.
        outState.putStringArrayList("com.tencent.campusx.extras.EXTRA_IMAGE_PATHS", imagePaths);
        outState.putInt("com.tencent.campusx.extras.EXTRA_IMAGE_CURRENT", currentIndex);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        finish();
    }
}
