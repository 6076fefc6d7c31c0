/*
 * Shows a list of images full screen in a ViewPager and lets the user page through them, save the
 * current one to the device gallery, delete it, or jump to the order it belongs to. The static
 * launchMe overloads pack the image list and display flags into an Intent. onCreate then finds the
 * views in setupView before initData reads those flags, so every button exists when its visibility
 * is set. currentPostion, imageList, totalImage and the deletion lists are shared by the click
 * handlers, the dialogs' listener classes and onLoadData. closeActivity hands the deletion records
 * back to the caller. One ImageFetcher is created in onCreate and is resumed, paused and destroyed
 * along with the activity.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.image.ImageHelper;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.dataobject.Picture;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.widget.MessageDialog;
import com.tencent.PmdCampus.view.image.picker.ImagePagerAdapter;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.BitmapTools;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.image.Image;
import com.tencent.igame.widget.imagefetcher.ImageFetcher;
import com.tencent.igame.widget.imagefetcher.ImageFetcherManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Every button click goes through onClick, which dispatches on the view id; paging and dialog
 * buttons are handled by separate listener classes that are given this activity.
 */
public class ImgDetailsActivity extends AsyncActivity implements
		View.OnClickListener {
	/** 图片地址列表 使用Image对象，将图片目录设置在netURL中 **/
	public static final String INTENT_DATA_IMAGELIST = "imageList";
	/** 当前的页面位置 **/
	public static final String INTENT_DATA_CURRENTPAGE = "currentPage";
	/** 相册图片列表 **/
	public static final String INTENT_DATA_ALBUM_PHOTO_LIST = "albumPhotoList";
	/** 需要展示时间 **/
	public static final String INTENT_DATA_NEED_SHOW_TIME = "intent_data_is_show_time";
	/** ImageView初始化时 imageList 的图片总数，用于展示"1/10"样式 **/
	public static final String INTENT_DATA_IMAGETOTAL = "imageTotal";
	/** 是否需要展示删除图标 **/
	public static final String INTENT_DATA_NEEDDELETE = "needDelete";
	/** 是否需要删除图片按钮的图标 **/
	public static final String INTENT_DATA_NEED_ALBUM_DELETE = "needAlbumDelete";
	/** 是否需要展示保存图标 **/
	public static final String INTENT_DATA_NEEDSAVE = "needSave";
	/**创建时间列表，时间精度秒*/
	public static final String INTENT_DATA_CTM_LIST = "intent_data_ctm_list";
	/**各图片对应的订单制作者uid列表*/
	public static final String INTENT_DATA_UID_LIST = "intent_data_uid_list";
	/** 用户uid */
	public static final String INTENT_DATA_USER_UID = "intent_data_user_uid";
	/** 数据：用户是否可以直达订单详情 */
	public static final String INTENT_DATA_CAN_GO_TO_ORDER_DETAIL = "can_go_to_order_detail";
	/** 数据：订单的创建时间 */
	public static final String INTENT_DATA_ORDERCTM = "orderCtm";
	/** 数据：订单的制作者Uid */
	public static final String INTENT_DATA_ORDER_MAKER_UID = "orderMakerUid";
	/** 数据：当前订单是否以展示方式打开详情 */
	public static final String INTENT_DATA_ORDER_IS_SHOW = "orderIsShow";
	/** 数据：是否不需要显示页码header */
	public static final String INTENT_DATA_NEED_HIDE_NUM = "needHideNum";
	/** 返回数据：被删除的图片列表 */
	public static final String INTENT_DATA_DELETEDLIST = "deletedList";
	/** 返回数据：被删除图片的索引列表 */
	public static final String INTENT_DATA_DELETED_POSITION_LIST = "deletedPositionList";

	/** 创建图片详情 **/
	public static void launchMe(Activity activity, int currentPostion,
							   boolean needDelete, boolean needSave, Order.OrderKey orderKey,
							   ArrayList<Image> imageList) {
		// Order data is attached only when orderKey is non-null; without it CAN_GO_TO_ORDER_DETAIL
		// is absent, so initData hides the order link.
		Intent intent = new Intent(activity, ImgDetailsActivity.class);
		intent.putExtra(INTENT_DATA_IMAGELIST, imageList);
		intent.putExtra(INTENT_DATA_CURRENTPAGE, currentPostion);
		intent.putExtra(INTENT_DATA_NEEDDELETE, needDelete);
		intent.putExtra(INTENT_DATA_NEEDSAVE, needSave);
		if (orderKey != null) {
			intent.putExtra(INTENT_DATA_CAN_GO_TO_ORDER_DETAIL, true);
			intent.putExtra(INTENT_DATA_ORDERCTM, orderKey.timestamp);
			intent.putExtra(INTENT_DATA_ORDER_MAKER_UID, orderKey.uid);
			intent.putExtra(INTENT_DATA_ORDER_IS_SHOW, orderKey.forced);
		}
		// Started for a result so that the caller can read the deletion lists that closeActivity
		// sets.
		activity.startActivityForResult(intent, 8002);
	}

	/**
	 * 只展示图片，不等待返回结果
	 */
	public static void launchMe(Activity activity, int currentPosition,
								ArrayList<Image> imgList) {
		// No flags are passed, so initData hides delete, save, album delete, the time and the
		// order link, while the page header stays visible.
		Intent intent = new Intent(activity, ImgDetailsActivity.class);
		intent.putExtra(INTENT_DATA_CURRENTPAGE, currentPosition);
		intent.putExtra(INTENT_DATA_IMAGELIST, imgList);
		activity.startActivity(intent);
	}

	public static void launchMe(Activity activity, int currentPostion,
								boolean needDelete, boolean needSave, Order.OrderKey orderKey,
								String... imagePath) {
		ArrayList<Image> imageList = new ArrayList<Image>();
		// Each path becomes an Image with its network URL set. The thumbnail id is a fixed base
		// plus the index, so the entries of one call get distinct ids; three paths give base+0,
		// base+1 and base+2.
		for (int i = 0; i < imagePath.length; i++) {
			Image image = new Image();
			image.setThumbNailsId(12345 + Integer.valueOf(i));
			image.setNetURL(imagePath[i]);
			imageList.add(image);
		}
		launchMe(activity, currentPostion, needDelete, needSave, orderKey, imageList);
	}

	/**
	 * Assigned in onCreate and set to null in onDestroy. The lifecycle methods and
	 * saveImageToAlbum dereference it, so they depend on onCreate having run first.
	 */
	private ImageFetcher normalFetcher;

	protected TextView timeView;
	protected TextView mTvNumber;
	protected ViewPager imgViewPager;
	/**
	 * Creation times in seconds, stored as strings and indexed like imageList; they are parsed
	 * with Long.valueOf only when no single order time was passed.
	 */
	ArrayList ctmList;
	boolean showTime;
	protected ImageView backView;

	// 图片列表
	protected ArrayList<Image> imageList = new ArrayList<Image>();
	/**
	 * Order maker uids indexed like imageList; goToOrderDetail falls back to them when no single
	 * maker uid was passed.
	 */
	private ArrayList uidList;
	// 记录被删除图片列表
	protected ArrayList<Image> deletedList = new ArrayList<Image>();
	// 记录被删除图片在列表中索引的list
	protected ArrayList<Integer> deletedPositionList = new ArrayList<Integer>();
	/**
	 * Used as the denominator of the "n/total" header and passed to the adapter; it is decremented
	 * on each album deletion.
	 */
	protected int totalImage;
	/**
	 * Index shared by imageList, albumPhotoList, ctmList and uidList; every per-image lookup in
	 * this class uses it.
	 */
	protected int currentPostion;
	// 删除按钮
	private TextView deleteView;
	// 保存按钮
	private TextView saveView;
	// 提供的保存弹出dialog
	private Dialog saveDialog;
	// 用于删除相册图片的按钮
	private TextView albumDeleteView;
	// 直达订单详情描述
	private TextView goToOrderDetailView;
	protected ImagePagerAdapter adapter;
	MessageDialog deleteDialog;
	MessageDialog albumDeleteDialog;
	private boolean unusedFlag = false;
	/**
	 * Pictures parallel to imageList. An album deletion removes entries from both lists at the
	 * same index, and a picture's show field selects the order-detail mode.
	 */
	ArrayList albumPhotoList;
	private String userUid; // 用户uid, 用于判断是否展示相册删除图标

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The viewer does not require a login, and the toolbar is hidden so the pager fills the
		// screen.
		setNeedLogin(false);
		getToolBar().setVisibility(View.GONE);
		setSubContentView(R.layout.campus_image_imgdetails_activity);

		setNeedLogin(false);
		normalFetcher = ImageHelper.createImageFetcher(ImgDetailsActivity.this);

		// setupView must run before initData, because initData sets visibility and text on the
		// views that setupView looks up.
		setupView();
		initData();
	}

	@Override
	protected void setupView() {
		super.setupView();

		imgViewPager = (ViewPager) findViewById(R.id.image_imgdetails_activity_vp_pager);
		backView = (ImageView) findViewById(R.id.image_imgdetails_activity_iv_back);
		deleteView = (TextView) findViewById(R.id.image_imgdetails_activity_iv_delete);
		mTvNumber = (TextView) findViewById(R.id.image_imgdetails_activity_tv_header);
		timeView = (TextView) findViewById(R.id.image_imgdetails_activity_tv_time);
		saveView = (TextView) findViewById(R.id.image_imgdetails_activity_tv_save);
		albumDeleteView = (TextView) findViewById(R.id.image_imgdetails_activity_tv_album_delete);
		goToOrderDetailView = (TextView) findViewById(R.id.image_imgdetails_activity_go_to_order_detail);
		saveView.setOnClickListener(this);
		albumDeleteView.setOnClickListener(this);

		backView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		goToOrderDetailView.setOnClickListener(this);

		// ViewPager raises any limit below 1 to its default, so the neighbouring page on each side
		// is still kept alive.
		imgViewPager.setOffscreenPageLimit(0);

		imgViewPager.addOnPageChangeListener(new ImgDetailsPageListener(this));
		deleteDialog = new MessageDialog(this);
		deleteDialog.setText(R.string.image_imgpick_activity_delete);
		deleteDialog.setLeftButton(getString(R.string.words_btn_cancel),
				new ImgDetailsDismissListener(this));
		// The confirm button of the plain delete dialog is handled by ImgDeleteClickListener,
		// outside this class.
		deleteDialog.setRightButton(getString(R.string.words_btn_delete),
				new ImgDeleteClickListener(this));

		initAlbumDeleteDialog();
	}

	/**
	 * 初始化相册图片删除dialog
	 */
	private void initAlbumDeleteDialog() {
		albumDeleteDialog = new MessageDialog(this);
		albumDeleteDialog.setText(R.string.image_imgpick_activity_delete);
		albumDeleteDialog.setLeftButton(getString(R.string.words_btn_cancel),
				new ImgDetailsCancelListener(this));
		// Confirming an album deletion goes through ImgUploadClickListener; the server reply is
		// handled in onLoadData.
		albumDeleteDialog.setRightButton(getString(R.string.words_btn_delete),
				new ImgUploadClickListener(this));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initData() {
		super.initData();
		// getParcelableArrayListExtra returns null when the extra is absent, so imageList can be
		// null here; the totalImage fallback below checks for that.
		imageList = getIntent().getParcelableArrayListExtra(INTENT_DATA_IMAGELIST);
		albumPhotoList = getIntent().getParcelableArrayListExtra(INTENT_DATA_ALBUM_PHOTO_LIST);
		ctmList = getIntent().getStringArrayListExtra(INTENT_DATA_CTM_LIST);
		uidList = getIntent().getStringArrayListExtra(INTENT_DATA_UID_LIST);

		totalImage = getIntent().getIntExtra(INTENT_DATA_IMAGETOTAL, 0);

		currentPostion = getIntent()
				.getIntExtra(INTENT_DATA_CURRENTPAGE, 0);

		saveView.setVisibility(getIntent().getBooleanExtra(
				INTENT_DATA_NEEDSAVE, false) ? View.VISIBLE : View.GONE);

		userUid = getIntent().getStringExtra(
				INTENT_DATA_USER_UID);
		// Album delete is shown only when all three hold: a user uid was passed, it equals the
		// signed-in user's encoded uid, and the album-delete flag is true. Failing any one hides
		// it.
		if (TextUtils.isEmpty(userUid)
				|| !TextUtils.equals(userUid,
						UserSession.getInstance(this).getEncodeUid())
				|| !getIntent().getBooleanExtra(INTENT_DATA_NEED_ALBUM_DELETE,
				false)) {
			albumDeleteView.setVisibility(View.GONE);
		} else {
			albumDeleteView.setVisibility(View.VISIBLE);
		}
		deleteView.setVisibility(getIntent().getBooleanExtra(
				INTENT_DATA_NEEDDELETE, false) ? View.VISIBLE : View.GONE);

		goToOrderDetailView.setVisibility(getIntent().getBooleanExtra(
				INTENT_DATA_CAN_GO_TO_ORDER_DETAIL, false) ? View.VISIBLE
				: View.GONE);

		// This flag is inverted: passing true hides the page header.
		mTvNumber.setVisibility(getIntent().getBooleanExtra(
				INTENT_DATA_NEED_HIDE_NUM, false) ? View.GONE : View.VISIBLE);

		showTime = getIntent().getBooleanExtra(
				INTENT_DATA_NEED_SHOW_TIME, false);
		timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);

		// A total passed by the caller takes priority. A missing or zero total falls back to the
		// list size, so five images with no total give "n/5".
		if (totalImage == 0 && imageList != null) {
			totalImage = imageList.size();
		}

		// The total and the list are given to the adapter before it is attached, so the first
		// layout already has both.
		adapter = new ImagePagerAdapter(this);
		adapter.setTotal(totalImage);
		adapter.setImageList(imageList);
		imgViewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		imgViewPager.setCurrentItem(currentPostion);
		// 设置初始时的位置
		mTvNumber.setText((currentPostion + 1) + "/" + totalImage);
		if (showTime){
			// An order time passed explicitly wins; only when it is 0 does ctmList supply the time
			// for the current image. A result of 0 leaves the label empty. Times are in seconds,
			// so 1500000000 becomes 1500000000000 ms for Date.
			Long ctm = getIntent().getLongExtra(INTENT_DATA_ORDERCTM, 0);
			if (ctm == 0 && ctmList.size() > currentPostion){
				ctm = Long.valueOf((String) ctmList.get(currentPostion));
			}
			if (ctm != 0){
				timeView.setText(formatDate(ctm * 1000));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The fetcher is resumed and paused by its key so that image loading only runs while the
		// activity is in the foreground.
		ImageFetcherManager.resumeFetcher(getNormalImageFetcher().getKey());
	}

	@Override
	protected void onPause() {
		super.onPause();
		ImageFetcherManager.pauseFetcher(getNormalImageFetcher().getKey());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This activity's reference is released first, then the fetcher and its cache are
		// destroyed by key.
		getNormalImageFetcher().removeReferenceCount(getClass().getName());
		// 销毁图片加载器及其缓存
		ImageFetcherManager.destroyFetcher(getNormalImageFetcher().getKey());

		normalFetcher = null;
		Intent intent = new Intent();
		intent.putExtra(INTENT_DATA_IMAGELIST, imageList);
		setResult(6, intent);
	}

	public ImageFetcher getNormalImageFetcher() {
		return normalFetcher;
	}

	public void showWarnToast(String warn) {
		Toast toast = new Toast(this);
		// A padding of 10 dp is converted to pixels with the screen density; at density 3 that is
		// 30 px on each side.
		int pading = (int) (10.0F * SystemUtils.getDensity(this));
		TextView warnMessageView = new TextView(this);
		warnMessageView.setText(warn);
		warnMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		warnMessageView.setTextColor(Color.WHITE);
		warnMessageView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		warnMessageView.setPadding(pading, pading, pading, pading);
		// A semi-transparent black background behind white 16sp text, with the toast centered on
		// screen.
		warnMessageView.setBackgroundColor(0xAA000000);

		toast.setView(warnMessageView);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	// 关闭当前页面
	public void closeActivity() {
		Intent intent = new Intent();

		// 装入删除记录
		intent.putExtra(INTENT_DATA_DELETEDLIST, deletedList);
		// Returns the deleted images and their indices together with ACTIVITY_RESULT_SUCCESS, so
		// the caller can update its own lists.
		intent.putExtra(INTENT_DATA_DELETED_POSITION_LIST, deletedPositionList);

		this.setResult(ACTIVITY_RESULT_SUCCESS, intent);
		this.finish();
	}

	/**
	 * 保存到本地system album中
	 */
	private void saveImageToAlbum() {
		try {
			// The current index can point past the end once images have been removed, so it is
			// checked before the list is read.
			if (currentPostion >= imageList.size()) {
				showSuperToast("对不起，没有找到图片", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
				return;
			}
			// A local file path is used when the image has one; otherwise its network URL is used.
			// Either one is resolved through the fetcher's download path.
			String imagePath = TextUtils.isEmpty(imageList.get(currentPostion).getFilePath())? normalFetcher.getDownLoadPath(imageList.get(currentPostion).getNetURL()):normalFetcher.getDownLoadPath(imageList.get(currentPostion).getFilePath());

			if (!TextUtils.isEmpty(imagePath)) {
				File imageFile = new File(imagePath);
				if (imageFile.exists()) {
					// The name is based on the current time in milliseconds, so every save writes
					// a new file rather than overwriting an earlier one.
					String fileName = getSaveDirectory()
							+ System.currentTimeMillis() + ".jpg";
					// The bitmap is decoded at screen size, so the saved copy can be smaller than
					// the source file.
					Bitmap bitmap = BitmapTools.ReadBitmapByFile(imagePath,
							SystemUtils.getScreenWidth(this),
							SystemUtils.getScreenHeight(this));
					BitmapTools.saveBitmap(bitmap, fileName);
					showCampusToast("已保存到系统相册");

					// Tells the media scanner about the new file so that the gallery lists it.
					Intent intent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri uri = Uri.fromFile(new File(fileName));
					intent.setData(uri);
					sendBroadcast(intent);

				} else {
					showSuperToast("对不起，没有找到图片", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
				}
			} else {
				showSuperToast("对不起，没有找到图片", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
			}
		} catch (IOException e) {
			// IOException from creating the directory or saving the bitmap ends in a save-failed
			// alert instead of a crash.
			Logger.e(e);
			showSuperToast("保存失败", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
		}
	}

	final void sharePicture(Picture picture) {
		// The upload is delegated to UserSession, with this activity passed as both of the first
		// two arguments.
		UserSession.uploadPicture(this, this, picture);
	}

	@Override
	public void onLoadData(ServerResponse response) {
		super.onLoadData(response);
		dismissProgressDialog();

		// Only request code 250 is handled. It removes the current entry from both lists, records
		// its index, decrements the total and refreshes the adapter. Removing the last image
		// closes the activity with the deletion results.
		switch (response.getRequestCode()) {
		case 250:
			// The index is recorded against the list as it was before this removal, so deleting
			// index 0 twice records [0, 0]. Deleting at position 1 of 3 leaves the header at
			// "2/2".
			deletedPositionList.add(currentPostion);
			albumPhotoList.remove(currentPostion);
			imageList.remove(currentPostion);
			totalImage--;
			mTvNumber.setText((currentPostion + 1) + "/" + totalImage);
			adapter.setImageList(imageList);
			adapter.setTotal(totalImage);
			adapter.notifyDataSetChanged();
			if (totalImage == 0) {
				closeActivity();
			}
			break;
		default:
			break;
		}
	}

	private String getSaveDirectory() throws IOException {
		// The directory sits under the external storage root; mkdirs creates any missing parents,
		// and a failure throws IOException, which saveImageToAlbum catches.
		String saveDirectory = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/Tencent/Campus/saveImage/";
		File file = new File(saveDirectory);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				throw new IOException("Path to file could not be created");
			}
		}
		return saveDirectory;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_imgdetails_activity_iv_back:
			closeActivity();
			break;
		case R.id.image_imgdetails_activity_iv_delete:
			deleteDialog.show();
			break;
		case R.id.image_imgdetails_activity_tv_save:
			saveImageToAlbum();
			break;
		case R.id.image_imgdetails_activity_tv_album_delete:
			albumDeleteDialog.show();
			break;
		case R.id.image_imgdetails_activity_go_to_order_detail:
			goToOrderDetail();
			break;
		case R.id.sava_dialog_save:
			saveDialog.dismiss();
			saveImageToAlbum();
			break;
		case R.id.sava_dialog_cancel:
			saveDialog.dismiss();

			break;
		default:
			break;
		}
	}

	private void goToOrderDetail() {
		Intent intent = getIntent();
		// The same fallback as in initData applies: an explicit order time wins, otherwise the
		// current ctmList entry is used.
		Long ctm = intent.getLongExtra(INTENT_DATA_ORDERCTM, 0);
		if (ctm == 0 && ctmList.size() > currentPostion){
			ctm = Long.valueOf((String) ctmList.get(currentPostion));
		}

		String uid = intent.getStringExtra(INTENT_DATA_ORDER_MAKER_UID);
		// The maker uid works the same way: the explicit extra wins, otherwise the current uidList
		// entry is used.
		if (TextUtils.isEmpty(uid)  && uidList.size() > currentPostion){
			uid = (String) uidList.get(currentPostion);
		}

		// Without both a time and a uid there is no order to open, so an alert is shown and the
		// viewer stays open.
		if (ctm == 0 || TextUtils.isEmpty(uid)) {
			showSuperToast("帮忙不存在", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
			return;
		}
		formatDate(ctm*1000);
		boolean showCode = false;
		// A picture that carries a show is opened in show mode, just like an order flagged as
		// shown.
		if (albumPhotoList != null && albumPhotoList.size() > currentPostion) {
			showCode = ((Picture) albumPhotoList.get(currentPostion))
					.getShow() != null;
		}
		// Show mode is chosen if the caller flagged the order as shown or the current album
		// picture has a show; otherwise the normal order detail opens.
		if (intent.getBooleanExtra(INTENT_DATA_ORDER_IS_SHOW, false)
				|| showCode) {
			OrderDetailActivity.launchShow(this, uid, ctm);
		} else {
			OrderDetailActivity.launchMe(this, uid, ctm);
		}
		// 跳转订单详情后关闭当前页面
		finish();
	}

	/**
	 * 格式化时间（毫秒）
	 * **/
	final String formatDate(long time) {
		// Formats as month, day, hour and minute in the device's default time zone; a new
		// formatter is created on every call.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
		return dateFormat.format(new Date(time));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// 返回键关闭当前页面
		case KeyEvent.KEYCODE_BACK:
			closeActivity();
			break;
		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}
}
