/*
 * Full-screen pager for browsing a list of image paths, with an optional index label and save and
 * delete actions. Its settings come either from the launch intent, through launchMe and
 * ImageParams, or from the saved state that onSaveInstanceState writes under the same keys. Delete
 * asks for confirmation, then removes the path from both the local list and PhotoPagerAdapter and
 * posts it on the EventBus as a TextEvent. Save decodes the image with Glide off the main thread
 * and writes it as a JPEG into the save directory, and onDestroy cancels pending saves. The page
 * listener keeps currentIndex in step with the pager, and both actions rely on it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.PhotoPagerAdapter;
import com.tencent.PmdCampus.busevent.TextEvent;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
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

public class PreviewImageActivity extends BaseActivity implements
																	View.OnClickListener, PhotoViewAttacher.OnViewTapListener {
	private static final String TAG = PreviewImageActivity.class.getSimpleName();

	private ViewPager viewPager;
	private TextView timeText;
	private TextView indexText;
	private TextView saveButton;
	private TextView deleteButton;
	private PhotoPagerAdapter adapter;

	private CompositeSubscription subscriptions = new CompositeSubscription();

	private int currentIndex;
	private boolean hideIndex;
	private boolean hideSave;
	private boolean doNotHideDelete;
	private boolean isFace;
	private RelativeLayout topBar;
	private ArrayList<String> imagePaths;
	/**
	 * Paths deleted during this screen's life, in the order they were deleted.
	 */
	private List<String> addedPaths = new ArrayList<>();

	/**
	 * Copies every ImageParams field into the intent under the keys that onCreate reads.
	 */
	public static void launchMe(Context context, ImageParams params) {
		Intent intent = new Intent(context, PreviewImageActivity.class);
		intent.putExtra("com.tencent.campusx.extras.EXTRA_IMAGE_PATHS", params.imagePaths);
		intent.putExtra("com.tencent.campusx.extras.EXTRA_IMAGE_CURRENT", params.currentIndex);
		intent.putExtra("com.tencent.campusx.extras.EXTRA_IMAGE_HIDE_INDEX", params.hideIndex);
		intent.putExtra("com.tencent.campusx.extras.EXTRA_IMAGE_HIDE_SAVE", params.hideSave);
		intent.putExtra("com.tencent.campusx.extras.EXTRA_IMAGE_DO_NOT_HIDE_DELETE", params.doNotHideDelete);
		intent.putExtra("com.tencent.campusx.extras.EXTRA_IMAGE_FACE", params.isFace);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_close:
				finish();
				break;
			case R.id.tv_delete:
				new ConfirmDialog2.Builder().setTitleRes(R.string.delete_photo_title)
						.setCancelRes(R.string.delete_photo_title_cancel)
						.setConfirmRes(R.string.delete_photo_title_delete)
						.setListener(new ConfirmDialog2.ButtonClickListener() {
							@Override
							public void onCancelClick() {

							}

							@Override
							public void onConfirmClick() {
								// Clamps the index to the last item when it has fallen past the
								// end of the shrunken list: with two paths left and currentIndex
								// 2, item 1 is deleted.
								int deleteIndex = currentIndex;
								if(currentIndex >= imagePaths.size()) {
									deleteIndex = imagePaths.size() - 1;
								}
								deleteImage(imagePaths.get(deleteIndex));
								// The list is trimmed after the adapter has removed the same path,
								// keeping the two in step. Deleting the last image closes the
								// screen.
								imagePaths.remove(deleteIndex);
								if(imagePaths.size() == 0) {
									PreviewImageActivity.this.finish();
								}
							}
						}).build().show(this.getSupportFragmentManager(), "dialog");
				break;

			case R.id.img_save:
				// The toast appears as soon as the save is queued; it does not wait for the file
				// to be written.
				saveImage(this.imagePaths.get(currentIndex));
				showToast("图片已保存至/storage/emulated/Tencent/CampusX/saveImage/文件夹");
				break;
		}
	}

	private void deleteImage(String deleteImagePath) {
		this.addedPaths.add(deleteImagePath);
		adapter.removeImage(deleteImagePath);
		EventBus.getInstance().post(new TextEvent(deleteImagePath));
		adapter.notifyDataSetChanged();
	}

	private void saveImage(String filePath) {

		// subscribeOn starts the chain on the io scheduler, but observeOn moves both the Glide
		// decode and the file write onto the computation scheduler, so neither runs on the main
		// thread.
		subscriptions.add(Observable.just(filePath).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
				.map(new Func1<String, Bitmap>() {
					@Override
					public Bitmap call(String path) {
						// Skips the decode when the screen closed while the job was waiting.
						if (isDestroyed()) {
							return null;
						}
						try {
							// Integer.MIN_VALUE for both dimensions asks Glide for the original
							// size. get() blocks this worker thread until the bitmap is ready, and
							// a failure yields null.
							return Glide.with(CampusApplication.getInstance())
									.load(path).asBitmap()
									.into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
						} catch (InterruptedException | ExecutionException e) {
							e.printStackTrace();
							return null;
						}
					}
				}).subscribe(new Action1<Bitmap>() {
					@Override
					public void call(Bitmap bitmap) {
						if (isDestroyed()) {
							return;
						}
						try {
							// Each save gets a new file named by the current time in ms, so saving
							// the same image twice does not overwrite the first copy.
							String filePath = BitmapUtil.getSaveImageDir()
									+ System.currentTimeMillis() + ".jpg";
							BitmapUtil.saveBitmapKeepSource(bitmap, filePath);
							BitmapUtil.scanMediaFile(PreviewImageActivity.this, filePath);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.logException(TAG, throwable);
					}
				}));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_preview_image);

		// After recreation the state bundle takes precedence over the intent; this branch has no
		// empty-list check.
		if (savedInstanceState != null) {
			imagePaths = savedInstanceState.getStringArrayList("com.tencent.campusx.extras.EXTRA_IMAGE_PATHS");
			currentIndex = savedInstanceState.getInt("com.tencent.campusx.extras.EXTRA_IMAGE_CURRENT");
			hideIndex = savedInstanceState.getBoolean("com.tencent.campusx.extras.EXTRA_IMAGE_HIDE_INDEX");
			hideSave = savedInstanceState.getBoolean("com.tencent.campusx.extras.EXTRA_IMAGE_HIDE_SAVE");
			doNotHideDelete = savedInstanceState
					.getBoolean("com.tencent.campusx.extras.EXTRA_IMAGE_DO_NOT_HIDE_DELETE");
			isFace = SafeExtras.safeGetBoolean(savedInstanceState, "com.tencent.campusx.extras.EXTRA_IMAGE_FACE");
		} else {
			imagePaths = SafeExtras.safeGetStringArrayListExtra(getIntent(),
																"com.tencent.campusx.extras.EXTRA_IMAGE_PATHS");
			// A null or empty list closes the screen before any view is set up.
			if (CollectionUtils.isEmpty(imagePaths)) {
				showToast("请选择照片");
				finish();
				return;
			}

			currentIndex = SafeExtras.safeGetIntExtraOrZero(getIntent(),
															"com.tencent.campusx.extras.EXTRA_IMAGE_CURRENT");
			hideIndex = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(),
					"com.tencent.campusx.extras.EXTRA_IMAGE_HIDE_INDEX");
			hideSave = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(),
					"com.tencent.campusx.extras.EXTRA_IMAGE_HIDE_SAVE");
			doNotHideDelete = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(),
					"com.tencent.campusx.extras.EXTRA_IMAGE_DO_NOT_HIDE_DELETE");
			isFace = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(),
					"com.tencent.campusx.extras.EXTRA_IMAGE_FACE");
		}

		setTitle("");
		initViews();
		initPageListener();

		adapter = new PhotoPagerAdapter(this);
		adapter.setCenterImage(isFace);
		adapter.addImages(imagePaths);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentIndex);
		indexText.setVisibility(hideIndex ? View.GONE : View.VISIBLE);
		// The index label is 1-based: currentIndex 0 with three images reads 1/3.
		indexText.setText(currentIndex + 1 + "/" + adapter.getCount());
		saveButton.setVisibility(hideSave ? View.GONE : View.VISIBLE);
		// This only turns delete on; when the flag is false, the button keeps the visibility set
		// in the layout.
		if(doNotHideDelete) {
			deleteButton.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
		}
		topBar = (RelativeLayout) findViewById(R.id.rl_album_browse_top_bar);
		timeText = (TextView) findViewById(R.id.tv_image_time);
		indexText = (TextView) findViewById(R.id.tv_image_index);
		viewPager = (ViewPager) findViewById(R.id.vp_images);
		saveButton = (TextView) findViewById(R.id.img_save);
		deleteButton = (TextView) findViewById(R.id.tv_delete);
	}

	private void initPageListener() {
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Keeps currentIndex on the visible page, which delete and save both read.
				currentIndex = position;
				indexText.setText(position + 1 + "/" + adapter.getCount());
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels queued saves; the isDestroyed checks inside the chain cover work that is already
		// running.
		if (!subscriptions.isUnsubscribed()) {
			subscriptions.unsubscribe();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putStringArrayList("com.tencent.campusx.extras.EXTRA_IMAGE_PATHS", imagePaths);
		outState.putInt("com.tencent.campusx.extras.EXTRA_IMAGE_CURRENT", currentIndex);
		outState.putBoolean("com.tencent.campusx.extras.EXTRA_IMAGE_HIDE_INDEX", hideIndex);
		outState.putBoolean("com.tencent.campusx.extras.EXTRA_IMAGE_HIDE_SAVE", hideSave);
		outState.putBoolean("com.tencent.campusx.extras.EXTRA_IMAGE_DO_NOT_HIDE_DELETE", doNotHideDelete);
		outState.putBoolean("com.tencent.campusx.extras.EXTRA_IMAGE_FACE", isFace);
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		// Each tap flips the top bar between shown and hidden.
		if (topBar.getVisibility() == View.VISIBLE) {
			topBar.setVisibility(View.GONE);
		} else {
			topBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Plain holder for launchMe. Unset fields default to null, 0 and false, and a null imagePaths
	 * makes the screen finish at once.
	 */
	public static class ImageParams {
		public ArrayList<String> imagePaths;
		public int currentIndex;
		public boolean hideIndex;
		public boolean hideSave;
		public boolean doNotHideDelete;
		public boolean isFace;
	}
}
