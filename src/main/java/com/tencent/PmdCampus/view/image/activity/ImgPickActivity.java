/*
 * Lets the user pick images from the device media store, or take a photo, and saves the choice
 * through ImgPref. Two maps keyed by file path hold the selection state: imgHashMap holds the
 * stored selection and tempHashMap holds pending changes, where modify type 1 marks an addition
 * and 2 a removal. queryImgs builds the grid list from the media store and marks each item from
 * those maps, so initData fills both maps before calling it. The album button opens
 * FolderPickActivity, and onActivityResult then reloads the grid for the returned folder, saves a
 * camera shot, or passes a close result up.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.image.picker.ImageSelectAdapter;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.BitmapTools;
import com.tencent.igame.tools.utils.FilePathCreator;
import com.tencent.igame.widget.imagepicker.LocalFolder;
import com.tencent.igame.widget.imagepicker.ImgPref;
import com.tencent.igame.widget.imagepicker.LocalImg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class ImgPickActivity extends AsyncActivity {

	/**
	 * Intent extra keys: selection type, maximum count, whether the grid starts with a camera
	 * tile, and whether to go straight to the camera.
	 */
	public static final String INTENT_DATA_TYPE = "intent_type";
	public static final String INTENT_DATA_MAX = "intent_max";
	public static final String INTENT_SHOW_CAMERA = "intent_show_camera";
	public static final String INTENT_ONLY_FROM_CAMERA = "intent_only_camera";

	/**
	 * Request codes dispatched in onActivityResult; launchCamera passes the camera code to
	 * startCamera.
	 */
	public static final int ACTIVITY_JUMP_FROM_IMGPICK_TO_CAMERA = 1;
	public static final int ACTIVITY_JUMP_FROM_IMGPICK_TO_CLIPPICTURE = 2;
	public static final int ACTIVITY_JUMP_FROM_IMGPICK_TO_FOLDER = 3;

	/**
	 * Values of INTENT_DATA_TYPE. SELECT_TYPE_TOPIC is the default, and only SELECT_TYPE_ACT shows
	 * the bottom bar with the complete button.
	 */
	public static final int SELECT_TYPE_TOPIC = 1;
	public static final int SELECT_TYPE_ACT = 2;
	private GridView mGvView;

	int maxNum;
	int selectType;
	/**
	 * Grid contents, rebuilt by queryImgs. When the camera tile is shown it is the first item,
	 * with thumbnail id 0 and no file path.
	 */
	List imgList = new ArrayList();
	ImageSelectAdapter imgAdapter;
	Button mBtnSure;

	/**
	 * Folder shown in the grid; null or empty means recent images from every folder.
	 */
	String folderName;
	String cameraImgPath;

	/**
	 * Stored selection parsed from ImgPref.getImgList, keyed by file path.
	 */
	HashMap imgHashMap = new HashMap();
	/**
	 * Pending changes parsed from ImgPref.getTempImgList, keyed by file path.
	 */
	HashMap tempHashMap = new HashMap();
	private RelativeLayout bottomBar;
	/** 是否显示相机 */
	private boolean showCamera;
	/**
	 * Selected count for the complete button: stored images plus pending additions minus pending
	 * removals.
	 */
	int totalNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedLogin(false);
		getToolBar().setVisibility(View.GONE);
		setSubContentView(R.layout.campus_image_imgpick_activity);
		// If the external path cannot be obtained, the error is only logged and cameraImgPath
		// stays null.
		try {
			ensureDirectory(FilePathCreator.getTencentExternalPath() + "tmp");
			cameraImgPath = FilePathCreator.getTencentExternalPath() + "tmp/take_photo.jpg";
		} catch (Exception e) {
			Logger.e(e);
		}
		// Camera-only mode skips building the grid; the camera result then finishes the activity
		// in onActivityResult.
		if (getIntent().getBooleanExtra(INTENT_ONLY_FROM_CAMERA, false)) {
			launchCamera();
		} else {
			setupView();
			setupFakeActionbar();
			initData();
		}
	}

	@Override
	protected void setupFakeActionbar() {
		try {
			super.setupFakeActionbar();
			setFakeActionBarTitle("选择照片");
			setFakeActionbarRightText("相册");
			setFakeActionbarRightVisiable(View.VISIBLE);
			setFakeActionbarOnRightClickListener(new FakeActionbarClickListener(this));
		} catch (ActionBarNotIncludeException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setupView() {
		super.setupView();
		mGvView = (GridView) findViewById(R.id.image_imgpick_activity_gv_pick_grid);
		bottomBar = (RelativeLayout) findViewById(R.id.image_imgpick_activity_rl_bar);
		mBtnSure = (Button) findViewById(R.id.image_imgpick_activity_btn_sure);
		mBtnSure.setOnClickListener(new ImgSaveClickListener(this));
		// The complete button starts disabled and the bottom bar hidden; initData shows the bar
		// only for SELECT_TYPE_ACT.
		mBtnSure.setEnabled(false);
		bottomBar.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		super.initData();
		setTitle(R.string.image_imgpick_activity_title);
		setTitleButtonText(R.string.image_imgpick_activity_album);
		setTitleButtonVisibility(View.VISIBLE);

		// Defaults are topic type, one image, and the camera tile shown.
		selectType = getIntent().getIntExtra(INTENT_DATA_TYPE, SELECT_TYPE_TOPIC);
		maxNum = getIntent().getIntExtra(INTENT_DATA_MAX, 1);
		showCamera = getIntent().getBooleanExtra(INTENT_SHOW_CAMERA, true);

		if (selectType == SELECT_TYPE_ACT) {
			bottomBar.setVisibility(View.VISIBLE);
			// The starting count covers the stored list only; pending changes in the temp list are
			// not counted here.
			totalNum = ImgPref.getImgList(this).length();
			if (totalNum != 0) {
				mBtnSure.setText(getString(R.string.image_imgpick_activity_complete,
						totalNum));
				mBtnSure.setEnabled(true);
			} else {
				mBtnSure.setText(getString(R.string.words_btn_complete));
				mBtnSure.setEnabled(false);
			}
		}

		// The adapter must exist before parserImgData, since each parse hands its chosen image to
		// it. Both maps must be filled before queryImgs marks the grid items.
		imgAdapter = new ImageSelectAdapter(this);
		parserImgData(ImgPref.getTempImgList(this), tempHashMap);
		parserImgData(ImgPref.getImgList(this), imgHashMap);
		// folderName is still unset on first creation, so this lists recent images from every
		// folder.
		queryImgs(folderName);
		mGvView.setAdapter(imgAdapter);
		imgAdapter.setImgList(imgList);
		imgAdapter.notifyDataSetChanged();
		mGvView.setOnItemClickListener(new ImgPickItemClickListener(this));
		ImgPref.getImgList(this);
	}

	@Override
	protected void onPressButton() {
		super.onPressButton();
		Intent intent = new Intent(ImgPickActivity.this, FolderPickActivity.class);
		startActivityForResult(intent, ACTIVITY_JUMP_FROM_IMGPICK_TO_FOLDER);
	}

	@Override
	protected void onPressLeft() {
		// The cancel code is set before the base class handles the press.
		setResult(ACTIVITY_RESULT_CANCEL);
		super.onPressLeft();
	}

	final boolean isShowCamera() {
		return showCamera;
	}

	/**
	 * Starts the system camera writing to a file under tmp and returns that path so the caller can
	 * process the shot when the result arrives. The name carries the current time in milliseconds,
	 * for example take_photo1234.jpg at 1234 ms. The tmp directory is created in onCreate, not
	 * here, and a path error is logged and rethrown before any intent is sent.
	 */
	public static String startCamera(Activity activity, int requestCode)
			throws IOException {
		String cameraImgPath = null;
		try {
			cameraImgPath = FilePathCreator.getTencentExternalPath() + "tmp/take_photo"
					+ System.currentTimeMillis() + ".jpg";
		} catch (IOException e) {
			Logger.e(e);
			throw e;
		}
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		Uri uri = Uri.fromFile(new File(cameraImgPath));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		activity.startActivityForResult(intent, requestCode);
		return cameraImgPath;
	}

	/**
	 * Straightens the shot from its EXIF angle, compresses it toward 200 * 1024 = 204800 bytes,
	 * then appends it to the stored list and clears the pending list. The angle is read from the
	 * original file before compression replaces the path. If compressImage throws, the original
	 * path is added; if a later step throws, the compressed path is added.
	 */
	public static void handleActivtyResultFromCamera(Activity activity,
			String cameraImgPath) {
		try {
			int degree = readPictureDegree(cameraImgPath);
			cameraImgPath = BitmapTools.compressImage(cameraImgPath, 200 * 1024);
			Bitmap bitmap = BitmapFactory.decodeFile(cameraImgPath);
			bitmap = rotaingImageView(degree, bitmap);
			BitmapTools.saveBitmap(bitmap, cameraImgPath);
		} catch (Exception e) {
			Logger.e(e);
		}
		LocalImg img = new LocalImg();
		img.setFilePath(cameraImgPath);
		JSONArray imgData = ImgPref.getImgList(activity);
		if (null == imgData) {
			imgData = new JSONArray();
		}
		imgData.put(img.toJSONObject());
		ImgPref.setImgList(activity, imgData);
		// Clearing the temp list drops any grid changes made before the camera was opened.
		ImgPref.setTempImgList(activity, new JSONArray());
	}

	/**
	 * Stores the new path in cameraImgPath for onActivityResult; on failure the field keeps its
	 * earlier value and a toast is shown.
	 */
	final void launchCamera() {
		try {
			cameraImgPath = startCamera(this, ACTIVITY_JUMP_FROM_IMGPICK_TO_CAMERA);
		} catch (IOException e) {
			showToast("相机存储路径创建失败，请清理您的存储空间后再试");
		}
	}

	/**
	 * Returns the stored count adjusted by pending changes: 3 stored, with one new path added and
	 * one stored path removed in temp, gives 3 + 1 - 1 = 3. It also picks an image from both maps
	 * for the adapter and refreshes it.
	 */
	final int calTotalSelectedImg() {
		int count = 0;
		LocalImg localImg = null;
		for (String key : (Set<String>) imgHashMap.keySet()) {
			LocalImg img = (LocalImg) imgHashMap.get(key);
			if ((null != localImg
					|| (tempHashMap.containsKey(key) && (!tempHashMap.containsKey(key) || ((LocalImg) tempHashMap
							.get(key)).getModifyType() == 2)))
					&& (!img.isSelected() || null == img
							|| img.getAddedTimeStamp() <= 0
							|| (tempHashMap.containsKey(key) && (!tempHashMap.containsKey(key) || ((LocalImg) tempHashMap
									.get(key)).getModifyType() == 2))
							|| img.getAddedTimeStamp() >= localImg.getAddedTimeStamp())) {
				img = localImg;
			}
			localImg = img;
		}
		for (String key : (Set<String>) tempHashMap.keySet()) {
			LocalImg img = (LocalImg) tempHashMap.get(key);
			// A removal counts only for a path that is stored, and an addition only for one that
			// is not, so a pending add of an already stored path changes nothing.
			if (imgHashMap.containsKey(key) && img.getModifyType() == 2) {
				count--;
			} else if (!imgHashMap.containsKey(key) && img.getModifyType() == 1) {
				count++;
			}
			if (null == localImg
					|| (img.isSelected() && img.getAddedTimeStamp() < localImg
							.getAddedTimeStamp())) {
				localImg = img;
			}
		}
		imgAdapter.setLocalImg(localImg);
		imgAdapter.notifyDataSetChanged();
		return imgHashMap.size() + count;
	}

	/**
	 * Rebuilds imgList from scratch. With no folder it lists up to 100 images, newest added first,
	 * optionally after the camera tile; with a folder it lists that folder's images by descending
	 * media id.
	 */
	private void queryImgs(String folder) {
		imgList = new ArrayList();
		if (TextUtils.isEmpty(folder)) {
			LocalImg cameraImg = new LocalImg();
			cameraImg.setThumbNailId(0);
			if (isShowCamera()) {
				imgList.add(cameraImg);
			}
			Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			Cursor cursor = getContentResolver().query(uri, null, null, null,
					"date_added DESC, date_modified DESC LIMIT 100");
			if (cursor != null) {
				// On an empty cursor isAfterLast is true right away, so the loop body does not
				// run.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					LocalImg img = new LocalImg();
					img.setFilePath(cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.DATA)));
					img.setThumbNailId(cursor.getLong(cursor
							.getColumnIndex(MediaStore.Images.Media._ID)));
					// An item is selected when it is stored and not pending removal, or when it is
					// not stored but pending addition; this check is repeated in the folder branch
					// below.
					if (imgHashMap.containsKey(img.getFilePath())) {
						if (tempHashMap.containsKey(img.getFilePath())
								&& ((LocalImg) tempHashMap.get(img.getFilePath()))
										.getModifyType() == 2) {
							img.setSelected(false);
						} else {
							img.setSelected(true);
						}
					} else if (tempHashMap.containsKey(img.getFilePath())
							&& ((LocalImg) tempHashMap.get(img.getFilePath()))
									.getModifyType() == 1) {
						img.setSelected(true);
					} else {
						img.setSelected(false);
					}
					imgList.add(img);
					cursor.moveToNext();
				}
				cursor.close();
			}
		} else {
			// The selection drops paths such as folder/sub/img.jpg and keeps folder/img.jpg.
			Cursor cursor = getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, LocalFolder.SELECTION,
					LocalFolder.selectionArgs(folder),
					MediaStore.Images.Media._ID + " DESC");
			// A null cursor leaves imgList empty, so the grid shows no items.
			if (cursor == null) {
				return;
			}
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				LocalImg img = new LocalImg();
				img.setFilePath(cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA)));
				img.setThumbNailId(cursor.getLong(cursor
						.getColumnIndex(MediaStore.Images.Media._ID)));
				if (imgHashMap.containsKey(img.getFilePath())) {
					if (tempHashMap.containsKey(img.getFilePath())
							&& ((LocalImg) tempHashMap.get(img.getFilePath()))
									.getModifyType() == 2) {
						img.setSelected(false);
					} else {
						img.setSelected(true);
					}
				} else if (tempHashMap.containsKey(img.getFilePath())
						&& ((LocalImg) tempHashMap.get(img.getFilePath())).getModifyType() == 1) {
					img.setSelected(true);
				} else {
					img.setSelected(false);
				}
				imgList.add(img);
				cursor.moveToNext();
			}
			cursor.close();
		}
	}

	/**
	 * Fills map from the JSON array keyed by file path, so a later entry with the same path
	 * replaces an earlier one. It passes one image to the adapter: the first one parsed, replaced
	 * by any later one with a positive timestamp smaller than the current pick. Timestamps 50, 0,
	 * 30, 40 pick 30, and an empty array passes null. An entry that fails to parse is logged and
	 * skipped. imgAdapter must already be set.
	 */
	private void parserImgData(JSONArray jsonArray, HashMap map) {
		LocalImg latestImg = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				LocalImg img = LocalImg.toLocalImg(jsonArray.getJSONObject(i));
				map.put(img.getFilePath(), img);
				if (null != latestImg) {
					if (img.getAddedTimeStamp() <= 0) {
						continue;
					} else if (img.getAddedTimeStamp() >= latestImg.getAddedTimeStamp()) {
						continue;
					}
				}
				latestImg = img;
			} catch (JSONException e) {
				Logger.e(e);
			}
		}
		imgAdapter.setLocalImg(latestImg);
		imgAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case ACTIVITY_JUMP_FROM_IMGPICK_TO_CAMERA:
				// A successful shot is saved and the activity closes with the close code. Any
				// other result is passed up unchanged, and the activity finishes either way.
				if (resultCode == RESULT_OK && cameraImgPath != null) {
					handleActivtyResultFromCamera(this, cameraImgPath);
					setResult(ACTIVITY_RESULT_CLOSE);
					finish();
				} else {
					setResult(resultCode);
					finish();
				}
				break;
			case ACTIVITY_JUMP_FROM_IMGPICK_TO_FOLDER:
				if (resultCode == ACTIVITY_RESULT_SUCCESS && data != null) {
					String tmpStr = data.getStringExtra("folder");

					// The grid reloads only when the folder changes. Camera to Camera skips the
					// reload; Camera to Screenshots or to null reloads; null to null skips.
					if ((TextUtils.isEmpty(folderName) && (!TextUtils.isEmpty(tmpStr))
							|| (!TextUtils.isEmpty(folderName) && !folderName
									.equals(tmpStr)))) {
						queryImgs(tmpStr);
						totalNum = calTotalSelectedImg();
						// Setting the adapter again makes the grid rebind to the newly built list.
						mGvView.setAdapter(imgAdapter);
						imgAdapter.setImgList(imgList);
						imgAdapter.notifyDataSetChanged();
					}
					// The folder is saved even when no reload happened, so the next comparison
					// uses the latest choice.
					folderName = tmpStr;
				}
				break;
			case ACTIVITY_JUMP_FROM_IMGPICK_TO_CLIPPICTURE:
				// Only a close result from the clip screen is passed up; other results keep the
				// picker open.
				if (resultCode == ACTIVITY_RESULT_CLOSE) {
					setResult(ACTIVITY_RESULT_CLOSE);
					Logger.e("dev_user", "imagePref length is "
							+ ImgPref.getImgList(this).length());
					finish();
				}
				break;
			default:
				// Results for unknown request codes are passed up, and the picker closes.
				setResult(resultCode);
				finish();
		}
	}

	/**
	 * Maps the EXIF orientation to an angle: 90, 180 or 270 for the plain rotation tags. It
	 * returns 0 for the normal, missing or mirrored tags, or when the file cannot be read.
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Returns the bitmap rotated by angle with filtering on. For 90 or 270 the width and height
	 * swap, so 400x300 becomes 300x400.
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Bitmap returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return returnBm;
	}

	/**
	 * Creates the directory and any missing parents; errors are printed and not rethrown.
	 */
	private static void ensureDirectory(String path) {
		File directory;
		try {
			directory = new File(path);
			if (!directory.exists()) {
				directory.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
