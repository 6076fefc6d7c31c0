/*
 * Smaller chat input bar with only a text box, a face icon and a send button, each wired in
 * setupView to a small listener class that calls back into this activity. The face panel and the
 * keyboard take turns. showFacePanel hides the keyboard and expands the banner. showKeyboard and
 * hideFacePanel collapse the panel to zero height and INVISIBLE, which isFacePanelVisible reads as
 * closed. Sent text reaches sendBtnListener through SendClickListener.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.R;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.face.FaceView;

public class SendBannerActivity2 extends AsyncActivity {

	protected EditText mEtContent;

	RelativeLayout mRlFaceView;

	private RelativeLayout sendBannerLayout;

	private Button sendButton;

	private ImageView faceIcon;

	private FaceView faceView;

	/**
	 * Must be set before the send button is tapped, since SendClickListener calls it without a
	 * null check.
	 */
	OnSendBtnClickListener sendBtnListener;

	public void setSendBtnClickListener(OnSendBtnClickListener listener){
		this.sendBtnListener = listener;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupView() {
		super.setupView();
		sendButton = (Button) findViewById(R.id.campus_chat_activity_btn_send);
		mEtContent = (EditText) findViewById(R.id.campus_chat_activity_et_comment_content);
		mRlFaceView = (RelativeLayout) findViewById(R.id.campus_chat_activity_rl_face_view);
		// faceIcon is cached here because showFacePanel, showKeyboard and hideFacePanel all change
		// its image.
		faceIcon = (ImageView) findViewById(R.id.campus_chat_activity_iv_face);
		sendBannerLayout = (RelativeLayout) findViewById(R.id.campus_common_send_banner);
		mEtContent.setOnClickListener(new HideFaceOnClickListener(this));
		mEtContent.setOnFocusChangeListener(new HideFaceOnFocusListener(this));
		sendButton.setOnClickListener(new SendClickListener(this));
		faceIcon.setOnClickListener(new FaceToggleClickListener(this));
	}

	public void hideAllInput() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
		hideFacePanel();
	}

	/**
	 * True only after showFacePanel; the collapse paths set INVISIBLE, not GONE.
	 */
	protected boolean isFacePanelVisible() {
		return mRlFaceView.getVisibility() == View.VISIBLE;
	}

	/**
	 * The panel is 150 dp. The banner grows to 190 dp, the 40 dp collapsed height plus the panel,
	 * so 300 px and 380 px at density 2.0.
	 */
	final void showFacePanel() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
		RelativeLayout.LayoutParams faceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (150 * getDensity()));
		faceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRlFaceView.setLayoutParams(faceParams);
		mRlFaceView.setVisibility(View.VISIBLE);
		faceIcon.setImageResource(R.drawable.campus_topic_posttopic_activity_keyboard);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sendBannerLayout.getLayoutParams();
		layoutParams.height = (int) (190 * getDensity());
		sendBannerLayout.setLayoutParams(layoutParams);
	}

	/**
	 * Collapses the panel before asking for the soft keyboard, then restores the face icon and the
	 * 40 dp banner height.
	 */
	protected void showKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		RelativeLayout.LayoutParams faceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
		faceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRlFaceView.setLayoutParams(faceParams);
		mRlFaceView.setVisibility(View.INVISIBLE);
		inputMethodManager.showSoftInput(mEtContent, 0);
		faceIcon.setImageResource(R.drawable.campus_topic_posttopic_activity_face_black);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sendBannerLayout.getLayoutParams();
		layoutParams.height = (int) (40 * getDensity());
		sendBannerLayout.setLayoutParams(layoutParams);
	}

	@Override
	protected void initData() {
		super.initData();
		initFace();
	}

	/**
	 * The FaceView here is 200 dp tall, against 240 dp in SendBannerActivity. It needs mRlFaceView
	 * from setupView, and each call adds another FaceView to the container.
	 */
	private void initFace() {
		faceView = new FaceView(this);
		faceView.setOnExpressionSelectedListener(new SendBannerFaceListener(this));
		RelativeLayout.LayoutParams faceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (SystemUtils.getDensity(this) * 200));
		faceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		faceView.setLayoutParams(faceParams);
		mRlFaceView.addView(faceView);
	}

	/**
	 * Same collapse as showKeyboard, but without asking for the keyboard; called by
	 * HideFaceOnClickListener, HideFaceOnFocusListener and hideAllInput.
	 */
	protected void hideFacePanel() {
		RelativeLayout.LayoutParams faceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
		faceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRlFaceView.setLayoutParams(faceParams);
		mRlFaceView.setVisibility(View.INVISIBLE);
		faceIcon.setImageResource(R.drawable.campus_topic_posttopic_activity_face_black);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sendBannerLayout.getLayoutParams();
		layoutParams.height = (int) (40 * getDensity());
		sendBannerLayout.setLayoutParams(layoutParams);
	}

	/**
	 * Places the caret after the last character, e.g. index 3 for "abc".
	 */
	void moveCursorToEnd(EditText editText) {
		editText.setSelection(editText.getText().length());
	}

}
