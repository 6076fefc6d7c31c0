/*
 * Builds a chat input bar from an inflated layout: a text box, a send button, a picture button
 * with a count badge and a face button, above a collapsible ViewSwitcher showing child CLICK_PIC
 * or CLICK_FACE. init must run first, since it inflates the views, sizes the picker grid and
 * attaches the face panel, and every other method uses those fields. clickBarButton opens,
 * switches or closes the panel. hideBottomLayout, onSizeChange, the send button and touching the
 * text box close it, and each of these ends by refreshing the picture count badge. Chosen faces go
 * into targetEditText, which starts as the bar's own input box.
 */
package com.tencent.igame.widget.richbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.IgameEditText;
import com.tencent.igame.widget.R;
import com.tencent.igame.widget.face.ChatEmoji;
import com.tencent.igame.widget.face.FaceTools;
import com.tencent.igame.widget.face.FaceView;
import com.tencent.igame.widget.imagepicker.ImagePickerView;

import java.util.List;

/**
 * 底部的聊天输入栏
 */
public class RichBar extends LinearLayout {

	/** 要写入文本的Edittext */
	EditText targetEditText;
	/** 触发点击表情按钮 */
	private static final int CLICK_FACE = 1;
	/** 触发点击图片按钮 */
	private static final int CLICK_PIC = 0;

	Activity mActivity;

	private RelativeLayout mRlPic;
	private RelativeLayout mRlFaceView;
	private Button mBtnFace;
	private Button mBtnPost;
	TextView mTvPicNumber;
	private IgameEditText mEtInput;
	private TextView mTvMaxImage;
	ImagePickerView mIsvImage;
	private FaceView faceView;
	OnClickSendListener onClickSendListener;
	private ViewSwitcher mVsBottom;

	/**
	 * 创建
	 * 
	 * @param context
	 */
	public RichBar(Context context) {
		super(context);
	}

	/**
	 * 可代替XML配置方式的初始化
	 * 
	 * @param context
	 * @param attrs
	 */
	public RichBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 初始化控件，设置最大图片张数、最大行数
	 * 
	 * @param mActivity
	 * @param maxImg
	 *            最大图片张数
	 * @param maxRows
	 *            最大行数
	 */
	public void init(Activity mActivity, int maxImg, int maxRows) {
		// 图片张数不能大于8，行数不能大于4，超过以上数字，则为以上数字最大值
		if (maxImg > 8) {
			maxImg = 8;
		}
		if (maxRows > 4) {
			maxRows = 4;
		}

		// 初始化控件
		this.mActivity = mActivity;
		// Order matters: initData and initFace read mActivity and the views that setupView finds.
		setupView(mActivity);
		initData(maxImg, maxRows);
		initFace();
	}

	/**
	 * 初始化
	 * 
	 * @param mActivity
	 * 
	 */
	public void init(Activity mActivity) {
		// Uses the clamp limits 8 and 4 as defaults.
		init(mActivity, 8, 4);
	}

	/**
	 * 设置控件
	 * 
	 * @param activity
	 */
	private void setupView(Activity activity) {
		// The layout is inflated without a parent and added to the bar by addView at the end of
		// this method.
		View rootView = activity.getLayoutInflater().inflate(
				R.layout.igame_widget_richbar, null);
		mVsBottom = (ViewSwitcher) rootView
				.findViewById(R.id.widget_richbar_vs_bottom);
		mRlFaceView = (RelativeLayout) rootView
				.findViewById(R.id.widget_richbar_rl_face_view);
		mTvMaxImage = (TextView) rootView
				.findViewById(R.id.widget_richbar_tv_maximg);
		mIsvImage = (ImagePickerView) rootView
				.findViewById(R.id.widget_richbar_isv_showimg);
		mRlPic = (RelativeLayout) rootView
				.findViewById(R.id.widget_richbar_rl_pic);
		mTvPicNumber = (TextView) rootView
				.findViewById(R.id.widget_richbar_tv_pic_number);
		mBtnFace = (Button) rootView.findViewById(R.id.widget_richbar_btn_face);
		mEtInput = (IgameEditText) rootView
				.findViewById(R.id.widget_richbar_et_input_text);
		mBtnPost = (Button) rootView.findViewById(R.id.widget_richbar_btn_post);

		// Faces go into the bar's own input box until setTargetEditText points them elsewhere.
		setTargetEditText(this.mEtInput);

		mRlPic.setOnClickListener(onClickListener);
		mBtnFace.setOnClickListener(onClickListener);
		mBtnPost.setOnClickListener(onClickListener);
		mEtInput.setOnTouchListener(onTouchListener);

		addView(rootView);
	}

	/**
	 * 初始化数据
	 * 
	 * @param maxImg
	 * @param maxRows
	 */
	private void initData(int maxImg, int maxRows) {
		mTvMaxImage.setText(mActivity.getString(
				R.string.igame_widget_richbar_most_pic, maxImg));
		// rows is maxImg divided by maxRows rounded up and capped at 2, and numColumn spreads
		// maxImg over those rows rounded up: 8 and 4 give 2 rows of 4, 5 and 4 give 2 rows of 3,
		// and 8 and 2 give 4 rows capped to 2, so 4 columns. A zero maxImg or maxRows throws
		// ArithmeticException.
		int rows = (maxImg / maxRows);
		if (maxImg % maxRows != 0) {
			rows++;
		}
		// 图片行数最大为2
		if (rows > 2) {
			rows = 2;
		}

		int numColumn = (maxImg + rows - 1) / rows;

		// 计算图片大小
		int tmpImgWidth = (int) (SystemUtils.getScreenWidth(mActivity) -
				((numColumn + 1) * (10) + 22) * SystemUtils.getDensity(mActivity))
				/ numColumn;

		// Cell width is the screen width minus (numColumn+1) 10 dp gaps and 22 dp, split across
		// columns. Cell height is 200 dp minus rows*22 px and (rows+1) 10 dp gaps, split across
		// rows. At density 2, width 720, 4 columns and 2 rows: width (720-144)/4=144, height
		// (400-44-60)/2=148.
		int tmpImgHeight = (int) (200 * SystemUtils.getDensity(mActivity)
				- rows * (22) - (rows + 1) * (10) * SystemUtils
				.getDensity(mActivity))
				/ rows;

		// The smaller value, 144 in the example, makes square cells that fit both the screen width
		// and the 200 dp height.
		int imgWidth = tmpImgWidth > tmpImgHeight ? tmpImgHeight : tmpImgWidth;

		// 设置控件
		mIsvImage.setNumColumns(numColumn);
		mIsvImage.init(mActivity, maxImg);
		mIsvImage.setImageSize(imgWidth);

		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The picker is sized to the grid plus 30 dp across and 10 dp down: in the example
		// 4*144+60=636 by 2*144+20=308 px.
		imageParams.width = numColumn
				* imgWidth
				+ (int) (30 * SystemUtils.getDensity(mActivity));
		imageParams.height = rows
				* imgWidth
				+ (int) (10 * SystemUtils.getDensity(mActivity));
		imageParams.topMargin = (int) (5 * SystemUtils.getDensity(mActivity));
		imageParams.bottomMargin = (int) (10 * SystemUtils.getDensity(mActivity));
		mIsvImage.setLayoutParams(imageParams);

		// Spacing is 10 dp both ways, the same gap the size formulas above assume.
		mIsvImage.setHorizontalSpacing((int) (10 * SystemUtils
				.getDensity(mActivity)));
		mIsvImage.setVerticalSpacing((int) (10 * SystemUtils
				.getDensity(mActivity)));
	}

	/**
	 * 初始化表情面板
	 */
	private void initFace() {
		faceView = new FaceView(mActivity);
		faceView.setBackgroundColor(Color.WHITE);
		faceView
				.setOnExpressionSelectedListener(new FaceView.OnExpressionSelectedListener() {

					@Override
					public void onExpressionSelected(ChatEmoji emoji) {
						// The whole text plus the emoji character goes through FaceTools and is
						// set back. The emoji therefore always lands at the end, whatever the
						// cursor position, and the cursor is then moved to the end.
						targetEditText.setText(FaceTools
								.getInstace(mActivity).getExpressionString(
										mActivity,
										targetEditText.getText().toString()
												+ emoji.getCharacter()));
						targetEditText.setSelection(targetEditText.getText()
								.length());
					}

					@Override
					public void onExpressionDeleted() {
						// Deletion sends a DEL key-down to the EditText, so its own delete
						// handling removes the character before the cursor.
						KeyEvent e = new KeyEvent(KeyEvent.ACTION_DOWN,
								KeyEvent.KEYCODE_DEL);
						targetEditText.onKeyDown(KeyEvent.KEYCODE_DEL, e);
					}
				});
		// The face panel is 200 dp tall and pinned to the bottom of its container.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (200 * SystemUtils.getDensity(mActivity)));
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		faceView.setLayoutParams(lp);
		mRlFaceView.addView(faceView);
	}

	/**
	 * 更新图片数据
	 */
	public void updatePicData() {
		// Refreshes the picker first, because the badge then reads the new image count.
		mIsvImage.update();
		updatePicNumber();
	}

	/** 按钮点击监听 */
	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.widget_richbar_rl_pic) {
				// 点击图片按钮
				clickBarButton(CLICK_PIC);
			} else if (v.getId() == R.id.widget_richbar_btn_face) {
				// 点击表情按钮
				clickBarButton(CLICK_FACE);
			} else if (v.getId() == R.id.widget_richbar_btn_post) {
				// The panel and keyboard close before the listener runs, and they close even when
				// no listener is set.
				hideBottomLayout();

				if (onClickSendListener != null) {
					onClickSendListener.onSend();
				}
			}
		}
	};

	/** 点击按钮,fType为触发按钮的类型 */
	final void clickBarButton(int fType) {
		// Open on the same child closes the panel. Open on another child only swaps the face
		// button icon. Closed hides the keyboard and opens the panel at 235 dp. setDisplayedChild
		// then selects fType, which changes nothing when closing, and the badge is refreshed.
		InputMethodManager imm = (InputMethodManager) mActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 当前已经显示输入栏
		if (mVsBottom.getVisibility() == View.VISIBLE) {
			// 点击的按钮和当前显示的相同，也即关闭显示
			if (mVsBottom.getDisplayedChild() == fType) {
				// Height 0 is needed as well as INVISIBLE, because an INVISIBLE view still takes
				// up its layout space.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 0);
				mVsBottom.setLayoutParams(lp);
				mVsBottom.setVisibility(View.INVISIBLE);
				// 表情面板关闭，则显示软键盘
				if (mVsBottom.getDisplayedChild() == CLICK_FACE) {
					// Closing the face panel brings back the soft keyboard; closing the picture
					// panel does not.
					imm.showSoftInput(targetEditText, 0);
					mBtnFace.setBackgroundResource(R.drawable.skin_chat_face);
				}
			}
			// 不同，则显示当前按钮对应的面板
			else {
				if (fType == CLICK_PIC) {
					mBtnFace.setBackgroundResource(R.drawable.skin_chat_face);
				} else {
					mBtnFace
							.setBackgroundResource(R.drawable.skin_chat_keyboard);
				}
			}
		}
		// 未显示，则显示
		else {
			// The keyboard is hidden first so the opening panel takes its place.
			imm.hideSoftInputFromWindow(targetEditText.getWindowToken(), 0);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, (int) (235 * SystemUtils
							.getDensity(mActivity)));
			mVsBottom.setLayoutParams(lp);
			mVsBottom.setVisibility(View.VISIBLE);
			if (fType == CLICK_FACE) {
				mBtnFace.setBackgroundResource(R.drawable.skin_chat_keyboard);
			} else {
				mBtnFace.setBackgroundResource(R.drawable.skin_chat_face);
			}
		}

		mVsBottom.setDisplayedChild(fType);
		updatePicNumber();
	}

	/**
	 * Collapses the panel like hideBottomLayout does, but leaves the soft keyboard alone.
	 */
	public void onSizeChange() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 0);
		mVsBottom.setLayoutParams(lp);
		mVsBottom.setVisibility(View.INVISIBLE);
		mBtnFace.setBackgroundResource(R.drawable.skin_chat_face);
		updatePicNumber();

	}

	/**
	 * 隐藏底部Layout部分
	 */
	public void hideBottomLayout() {
		InputMethodManager imm = (InputMethodManager) mActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 0);
		mVsBottom.setLayoutParams(lp);
		mVsBottom.setVisibility(View.INVISIBLE);
		mBtnFace.setBackgroundResource(R.drawable.skin_chat_face);
		updatePicNumber();
	}

	/**
	 * 更新已选择图片的数量
	 * 
	 */
	private void updatePicNumber() {
		// The badge is visible only when the image count is nonzero and the picture panel is off
		// screen, meaning the switcher is hidden or showing the face child.
		mTvPicNumber.setText(String.valueOf(mIsvImage.getImgNumber()));
		// 没有显示面板或者显示的不是图片面板，并且图片张数不为0，就显示
		if ((mVsBottom.getVisibility() != View.VISIBLE && mIsvImage
				.getImgNumber() != 0)
				|| (mVsBottom.getVisibility() == View.VISIBLE
						&& mVsBottom.getDisplayedChild() != CLICK_PIC && mIsvImage
							.getImgNumber() != 0)) {
			mTvPicNumber.setVisibility(View.VISIBLE);
		} else {
			mTvPicNumber.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置输入框本身的OnTouchListener
	 */
	private OnTouchListener onTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (v.getId() == R.id.widget_richbar_et_input_text) {
				/**------------- 点击文本框，设置表情区域，图片为不可见 --------------*/
				hideBottomLayout();
				// 设置图片数量可见
				mTvPicNumber.setVisibility(View.VISIBLE);
				if (mIsvImage.getImgNumber() == 0) {
					mTvPicNumber.setVisibility(View.GONE);
				}
			}
			// Returns false so the text box still receives the touch and handles focus and cursor
			// itself.
			return false;
		}
	};

	/**
	 * 设置输入框的可见性
	 * 
	 * @param visibility
	 */
	public void setEditTextVisibility(int visibility) {
		mEtInput.setVisibility(visibility);
	}

	/**
	 * 获取底部布局区可见性
	 */
	public int getBottomLayoutVisibility() {
		return mVsBottom.getVisibility();
	}

	/**
	 * 获取已选图片列表
	 */
	public List getSelectedImgList() {
		return mIsvImage.getImgList();
	}

	/**
	 * 设置需要输入表情的编辑框
	 * 
	 * @param editText
	 *            要写入的编辑框
	 */
	public void setTargetEditText(EditText editText) {
		// Only face input is redirected; getEditTextContent still reads the bar's own input box.
		this.targetEditText = editText;
	}

	/**
	 * 获取输入框中的内容
	 * 
	 * @return 返回输入框中的文字内容
	 */
	public String getEditTextContent() {
		return mEtInput.getText().toString();
	}

	/**
	 * 获取目标表情输入框
	 */
	public EditText getTargetEditText() {
		return this.targetEditText;
	}

	/**
	 * activity回调处理
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the host activity's result to the image picker; this does not refresh the
		// badge, which updatePicData does.
		mIsvImage.onActivityResult(requestCode, resultCode, data);
	}

	public void setOnClickSendListener(OnClickSendListener onClickSendListener) {
		this.onClickSendListener = onClickSendListener;
	}

	public interface OnClickSendListener {
		public void onSend();
	}
}
