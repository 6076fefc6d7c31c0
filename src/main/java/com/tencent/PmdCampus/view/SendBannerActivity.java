/*
 * Base activity for a chat-style input bar with a text box, an emoji face panel, camera and album
 * buttons and a send button. Subclasses gate each button through the setXxxEnabled methods;
 * onClick checks those flags and shows a toast instead of acting when one is off. Sent text goes
 * to the SendBtnClickListener. Camera or album pictures are read back from ImgPref in
 * onActivityResult, turned into item views handed to the SendPicListener, and passed to
 * BackgroundWorkerService for upload. onEvnet takes an Image and has ImageThumbUpdater update its
 * item view on the UI thread.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.EventBusHolder;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.common.utils.TouchAreaUtils;
import com.tencent.PmdCampus.view.image.activity.ImgPickActivity;
import com.tencent.PmdCampus.view.message.activity.ChatActivity;
import com.tencent.PmdCampus.view.order.BackgroundWorkerService;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.face.FaceView;
import com.tencent.igame.widget.image.Image;
import com.tencent.igame.widget.imagepicker.ImgPref;
import com.tencent.igame.widget.imagepicker.LocalImg;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SendBannerActivity extends AsyncActivity implements View.OnClickListener {

	/**
	 * Request codes for startActivityForResult; onActivityResult dispatches on them.
	 */
	public final static int REQ_PICK_FROM_CAMERA = 300;

	public final static int REQ_PICK_PICTURE = 200;
	
	/**
	 * Sent to the album picker as its intent_max extra.
	 */
	public final static int MAX_IMAGE_COUNT = 4;
	
	/**
	 * A resource id used as a View tag key: item views store their Image under it, apart from the
	 * plain tag that holds the ImageItemHolder.
	 */
	public static final int TAG_IMAGE_OBJ = R.id.campus_post_img_pick_frag_pick_img;

	/**
	 * Path returned by ImgPickActivity.startCamera, kept until the camera result arrives; left
	 * unchanged if starting the camera throws IOException.
	 */
	private String cameraFilePath;

	protected EditText mEtContent;

	private RelativeLayout mRlFaceView;

	private RelativeLayout sendBannerLayout;

	/**
	 * Gate flags read by onClick; each setter updates both the flag and the matching icon.
	 */
	private boolean chatEnabled = true;

	private boolean takePhotoEnabled = true;

	private boolean photoBoxEnabled = true;

	private boolean faceEnabled = true;
	
	/**
	 * Supplies and tracks picked-image item views; package-private so ImageItemHolder can read the
	 * picked list. When null, new item views are not handed on and getImageItemView returns null.
	 */
	SendPicListener sendPicListener;
	
	private SendBtnClickListener sendBtnListener;
	
	private FaceView faceView;

	public void setSendBtnClickListener(SendBtnClickListener listener){
		this.sendBtnListener = listener;
	}
	
	public void setSendPicListener(final SendPicListener listener){
		this.sendPicListener = listener;
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity stays registered for its whole lifetime and is unregistered in onDestroy.
		EventBusHolder.ANY_THREAD_BUS.register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHolder.ANY_THREAD_BUS.unregister(this);
	}

	@Override
	protected void setupView() {
		super.setupView();
		mEtContent = (EditText) findViewById(R.id.campus_chat_activity_et_comment_content);
		mRlFaceView = (RelativeLayout) findViewById(R.id.campus_chat_activity_rl_face_view);
		sendBannerLayout = (RelativeLayout) findViewById(R.id.campus_common_send_banner);
		// A tap or a focus gain on the text box goes to the SendBanner click and focus listeners,
		// which hold this activity.
		mEtContent.setOnClickListener(new SendBannerClickListener(this));
		mEtContent.setOnFocusChangeListener(new SendBannerFocusListener(this));
	}

	protected String getInputText() {
		return mEtContent.getText().toString();
	}

	protected void setInputText(String text) {
		mEtContent.setText(text);
	}

	/**
	 * Hides the soft keyboard and the face panel together, leaving the banner at its collapsed 80
	 * dp height.
	 */
	public void hideAllInput() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
		hideFacePanel();
	}

	/**
	 * Swaps the keyboard for the face panel. The soft keyboard is dismissed first. The panel
	 * container is pinned to the bottom and the face icon becomes a keyboard icon. The banner
	 * grows to 230 dp, the 80 dp collapsed height plus the 150 dp panel, so 460 px at density 2.0.
	 */
	private void showFacePanel() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
		// The panel is 150 dp tall, so 300 px at density 2.0.
		RelativeLayout.LayoutParams faceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (150 * getDensity()));
		faceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRlFaceView.setLayoutParams(faceParams);
		mRlFaceView.setVisibility(View.VISIBLE);
		ImageView faceIcon = (ImageView) findViewById(R.id.campus_chat_activity_iv_face);
		faceIcon.setImageResource(R.drawable.campus_topic_posttopic_activity_keyboard);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sendBannerLayout.getLayoutParams();
		layoutParams.height = (int) (230 * getDensity());
		sendBannerLayout.setLayoutParams(layoutParams);
	}

	/**
	 * Reverse of showFacePanel. It collapses the panel container to zero height and makes it
	 * INVISIBLE, the state toggleFacePanel reads as closed. It then asks for the soft keyboard,
	 * restores the smile icon and shrinks the banner back to 80 dp.
	 */
	protected void showKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		RelativeLayout.LayoutParams faceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
		faceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRlFaceView.setLayoutParams(faceParams);
		mRlFaceView.setVisibility(View.INVISIBLE);
		inputMethodManager.showSoftInput(mEtContent, 0);
		ImageView faceIcon = (ImageView) findViewById(R.id.campus_chat_activity_iv_face);
		faceIcon.setImageResource(R.drawable.campus_smile_enable);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sendBannerLayout.getLayoutParams();
		layoutParams.height = (int) (80 * getDensity());
		sendBannerLayout.setLayoutParams(layoutParams);
	}

	/**
	 * Each of these setters widens its icon's touch area through TouchAreaUtils by 10 on every
	 * side, then sets the icon image and the gate flag.
	 */
	protected void setTakePhotoEnabled(boolean enabled) {
		ImageView takePhoto = (ImageView) findViewById(R.id.campus_chat_activity_iv_takephoto);
		TouchAreaUtils.expandTouchArea(this, takePhoto, 10, 10, 10, 10);
		if (enabled) {
			takePhoto.setImageResource(R.drawable.campus_take_photo_enable);

			takePhotoEnabled = true;
		} else {
			takePhoto.setImageResource(R.drawable.campus_take_photo_disable);

			takePhotoEnabled = false;
		}
	}

	protected void setPhotoBoxEnabled(boolean enabled) {
		ImageView photobox = (ImageView) findViewById(R.id.campus_chat_activity_iv_photobox);
		TouchAreaUtils.expandTouchArea(this, photobox, 10, 10, 10, 10);
		if (enabled) {
			photoBoxEnabled = true;
			photobox.setImageResource(R.drawable.campus_photo_album_enable);
		} else {
			photobox.setImageResource(R.drawable.campus_photo_album_disable);
			photoBoxEnabled = false;
		}
	}

	protected void setFaceEnabled(boolean enabled) {
		ImageView faceIcon = (ImageView) findViewById(R.id.campus_chat_activity_iv_face);
		TouchAreaUtils.expandTouchArea(this, faceIcon, 10, 10, 10, 10);
		if (enabled) {
			faceIcon.setImageResource(R.drawable.campus_smile_enable);
			faceEnabled = true;
		} else {
			faceIcon.setImageResource(R.drawable.campus_smile_disable);
			faceEnabled = false;
		}
	}

	protected void setInputHint(String hint) {
		mEtContent.setHint(hint);
	}

	/**
	 * Switches the whole bar at once. It enables or disables all three icon buttons and shows the
	 * can-not-chat button only when chat is disabled. When disabled, the text box also becomes
	 * unfocusable and disabled.
	 */
	protected void setChatEnabled(boolean enabled) {
		ImageButton sendBtn = (ImageButton) findViewById(R.id.campus_chat_activity_can_not_chat);
		if (enabled) {
			setTakePhotoEnabled(true);
			setPhotoBoxEnabled(true);
			setFaceEnabled(true);
			sendBtn.setVisibility(View.GONE);
			chatEnabled = true;
			mEtContent.setFocusable(true);
			mEtContent.setFocusableInTouchMode(true);
			mEtContent.setEnabled(true);
		} else {
			setTakePhotoEnabled(false);
			setPhotoBoxEnabled(false);
			setFaceEnabled(false);
			sendBtn.setVisibility(View.VISIBLE);
			chatEnabled = false;
			// Android's setFocusable(false) also turns off focus in touch mode, so the disabled
			// branch needs no separate setFocusableInTouchMode call.
			mEtContent.setFocusable(false);
			mEtContent.setEnabled(false);
		}
	}

	@Override
	protected void initData() {
		super.initData();
		initFace();
	}

	protected void clearInput() {
		mEtContent.setText("");
	}

	/**
	 * Builds the emoji view, 240 dp tall and bottom-aligned, and wires its selections to
	 * SendBannerEmojiListener. Each call adds another FaceView to the container.
	 */
	private void initFace() {
		faceView = new FaceView(this);
		faceView.setOnExpressionSelectedListener(new SendBannerEmojiListener(this));
		RelativeLayout.LayoutParams faceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (SystemUtils.getDensity(this) * 240));
		faceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		faceView.setLayoutParams(faceParams);
		mRlFaceView.addView(faceView);
	}

	/**
	 * Same collapse as showKeyboard, but without asking for the soft keyboard.
	 */
	protected void hideFacePanel() {
		RelativeLayout.LayoutParams faceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
		faceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRlFaceView.setLayoutParams(faceParams);
		mRlFaceView.setVisibility(View.INVISIBLE);
		ImageView faceIcon = (ImageView) findViewById(R.id.campus_chat_activity_iv_face);
		faceIcon.setImageResource(R.drawable.campus_smile_enable);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sendBannerLayout.getLayoutParams();
		layoutParams.height = (int) (80 * getDensity());
		sendBannerLayout.setLayoutParams(layoutParams);
	}

	/**
	 * Places the caret after the last character, e.g. index 5 for "hello".
	 */
	final void moveCursorToEnd(EditText editText) {
		editText.setSelection(editText.getText().length());
	}

	/**
	 * Dispatches on the clicked view id. The stat events are tracked only when this activity is a
	 * ChatActivity.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.campus_chat_activity_iv_face:
			if (faceEnabled) {
				if (this instanceof ChatActivity) {
					StatUtils.trackEvent(this, "campus_group_chat_click_smile");
				}
				toggleFacePanel();
			} else {
				showToast("此处不能使用表情");
			}
			break;
		case R.id.campus_chat_activity_btn_send:
			if (chatEnabled) {
				send();
			} else {
				showToast("不允许发送");
			}
			break;
		case R.id.campus_chat_activity_iv_takephoto:
			Logger.e("campus_chat_activity_iv_takephoto");
			if (takePhotoEnabled) {
				if (this instanceof ChatActivity) {
					StatUtils.trackEvent(this, "campus_group_chat_click_takephoto");
				}
				openCamera();
			} else {
				showToast("此处不能发送图片");
			}
			break;
		case R.id.campus_chat_activity_iv_photobox:
			Logger.e("campus_chat_activity_iv_photobox");
			if (photoBoxEnabled) {
				if (this instanceof ChatActivity) {
					StatUtils.trackEvent(this, "campus_group_chat_click_album");
				}
				openAlbum();
			} else {
				showToast("此处不能拍照发送");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * <br>
	 * 功能简述:打开相机拍照 <br>
	 * 功能详细描述: <br>
	 * 注意:
	 */
	private void openCamera() {
		// The path is kept so onActivityResult can hand the captured file to ImgPref; an
		// IOException is only logged.
		try {

			cameraFilePath = ImgPickActivity.startCamera(this, REQ_PICK_FROM_CAMERA);
		} catch (IOException e) {
			Logger.e(e);
		}
	}

	/**
	 * Passes MAX_IMAGE_COUNT as intent_max and false for intent_show_camera; the chosen images are
	 * read back from ImgPref, not from the result intent.
	 */
	private void openAlbum() {
		Intent intent = new Intent(this, ImgPickActivity.class);
		intent.putExtra("intent_max", MAX_IMAGE_COUNT);
		intent.putExtra("intent_show_camera", false);
		intent.putExtra("intent_type", 2);

		startActivityForResult(intent, REQ_PICK_PICTURE);
	}

	/**
	 * Uses the panel container's visibility as its state. VISIBLE means open, so a tap switches
	 * back to the keyboard. INVISIBLE means closed, so a tap opens the panel.
	 */
	private void toggleFacePanel() {
		if (mRlFaceView.getVisibility() == View.VISIBLE) {
			showKeyboard();
		} else {
			if (this instanceof ChatActivity) {
				StatUtils.trackEvent(this, "campus_message_click_emotion");
			}
			showFacePanel();
		}
	}

	/**
	 * Hands the trimmed text to the listener, e.g. "hi " becomes "hi"; nothing happens without a
	 * listener. The text box is not cleared here; clearInput does that separately.
	 */
	private void send() {

		if (sendBtnListener!=null&&chatEnabled) {
			sendBtnListener.onSendBtnClick(mEtContent.getText().toString().trim());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQ_PICK_PICTURE:// pick from album
			// The album result counts only when resultCode is ACTIVITY_RESULT_CLOSE, not
			// RESULT_OK.
			if (resultCode == ACTIVITY_RESULT_CLOSE) {
				JSONArray pics = ImgPref.getImgList(this);
				handlePickedImages(pics);
			}
			break;
		case REQ_PICK_FROM_CAMERA:// pick from camera
			if (resultCode == Activity.RESULT_OK && cameraFilePath != null) {// if succeed

				ImgPickActivity.handleActivtyResultFromCamera(this, cameraFilePath); // obtain path from camera and save it into ImgPref

				JSONArray pics = ImgPref.getImgList(this); // obtain img list from ImgPref
				handlePickedImages(pics);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * <br>
	 * 功能简述:将选好的图片交给后台服务处理 <br>
	 * 功能详细描述: <br>
	 * 注意:
	 * 
	 * @param pickedImgPaths
	 */
	private void handlePickedImages(JSONArray pickedImgPaths) {
		// An empty list stops here, without starting an upload or clearing ImgPref.
		if (pickedImgPaths.length() == 0) {
			return;
		}

		ArrayList<Image> imgItems = new ArrayList<Image>();
		for (int i = 0; i < pickedImgPaths.length(); ++i) {
			try {
				// An entry that fails to parse is logged and skipped, so imgItems can be shorter
				// than the array; three entries with one bad one give two uploads.
				LocalImg localImg = LocalImg.toLocalImg(pickedImgPaths.getJSONObject(i));
				imgItems.add(createImageItem(localImg.getFilePath()));
			} catch (JSONException e) {
				Logger.e(e);
			}
		}

		BackgroundWorkerService.startUpload(this, imgItems);
		// ImgPref is cleared only after startUpload has received the list, so the next result
		// starts from an empty list.
		ImgPref.clear(this);
	}

	/**
	 * <br>
	 * 功能简述:创建图片条目视图并返回对应的图片对象 <br>
	 * 功能详细描述: <br>
	 * 注意:
	 * 
	 * @param filePath
	 */
	private Image createImageItem(String filePath) {
		View itemView = getLayoutInflater().inflate(R.layout.pmd_campus_post_order_img_pick_fragment_item, null);
		Image img = new Image();// 创建一个图片对象
		// The view's hashCode serves as the thumbnail id; getImageItemView later finds this view
		// by that id.
		img.setThumbNailsId(itemView.hashCode());
		img.setFilePath(filePath);// 设置图片路径
		itemView.setTag(TAG_IMAGE_OBJ, img);
		// The holder's constructor reads the TAG_IMAGE_OBJ tag, so that tag must be set first.
		ImageItemHolder holder = new ImageItemHolder(this, itemView);
		itemView.setTag(holder);
		// 设置点击事件,即当点击单个图片的时候有动作
		itemView.setOnClickListener(holder);

		notifyPicAdded(itemView);

		return img;
	}

	private void notifyPicAdded(View itemView){
		if(sendPicListener!=null){
			sendPicListener.onPicAdded(itemView);
		}
	}
	
	/**
	 * Returns null when no SendPicListener is set, which ImageThumbUpdater treats as nothing to
	 * update.
	 */
	final View getImageItemView(long thumbNailsId) {
		return sendPicListener != null ? sendPicListener.getImageItemView(thumbNailsId) : null;
	}

	/**
	 * View changes must happen on the UI thread, so the update is posted with runOnUiThread
	 * instead of run here.
	 */
	public void onEvnet(Image image) {
		Logger.e("onEvent", image == null ? "null" : "thumb id is :" + image.getThumbNailsId());
		runOnUiThread(new ImageThumbUpdater(this, image));
	}


}
