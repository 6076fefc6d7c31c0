/*
 * A LinearLayout bar with emoji, picture and vote buttons, a keyboard-down icon and an emoji
 * panel. It switches a target EditText between the soft keyboard and the panel, inserts picked
 * emojis at the cursor and passes picture and vote taps to an EmojiBarActionListener. The target
 * is either set directly or, in rich mode, re-read from the RichTextEditor's focused edit each
 * time the keyboard or panel is switched. Emoji insert and delete use whichever EditText was
 * stored last.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.widget.xrichText.RichTextEditor;
import com.tencent.PmdCampus.emoji.Emoji;
import com.tencent.PmdCampus.emoji.FaceView;

public class EmojiBar extends LinearLayout implements View.OnClickListener, FaceView.OnExpressionSelectedListener {

	/**
	 * Callbacks for the picture and vote buttons. Each is skipped when no listener is set.
	 */
	public interface EmojiBarActionListener {
		void onPictureChoose();

		void onVoteClick();
	}

	private EditText editText;
	private CheckedImageButton emojiButton;
	private CheckedImageButton pictureButton;
	private CheckedImageButton voteButton;

	private ImageView keyboardDownIcon;

	private FaceView faceView;

	private RelativeLayout faceViewContainer;

	private EmojiBarActionListener actionListener;

	private RichTextEditor richTextEditor;
	private boolean richMode;

	/**
	 * Puts the cursor just after inserted text, clamped to the text length. Example: start 5,
	 * change 2, length 6 gives 6.
	 */
	private void setCursorPosition(EditText editText, int selectionStart, int changeLength) {
		int totalLength = editText.getText().length();
		if (selectionStart + changeLength > totalLength) {
			editText.setSelection(totalLength);
		} else {
			editText.setSelection(selectionStart + changeLength);
		}
	}

	public EmojiBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
    }

    public EmojiBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiBar(Context context) {
        this(context, null);
    }

	/**
	 * The views are looked up once here and used without null checks, so the inflated layout must
	 * contain every id below.
	 */
	private void initView(Context context) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.layout_emoji_bar, this);
		emojiButton = (CheckedImageButton) contentView.findViewById(R.id.ib_emoji);
		pictureButton = (CheckedImageButton) contentView.findViewById(R.id.ib_picture);
		voteButton = (CheckedImageButton) contentView.findViewById(R.id.ib_vote);

		keyboardDownIcon = (ImageView) findViewById(R.id.iv_keyboard_down);
		keyboardDownIcon.setOnClickListener(this);

		emojiButton.setOnClickListener(this);
		pictureButton.setOnClickListener(this);
		voteButton.setOnClickListener(this);

		faceViewContainer = (RelativeLayout) contentView.findViewById(R.id.rl_face_view_container);
		faceView = (FaceView) contentView.findViewById(R.id.fv_emoji);
		faceView.setOnExpressionSelectedListener(this);
	}

	private boolean isViewVisible(View view) {
		return view != null && view.getVisibility() == VISIBLE;
	}

	private void notifyPictureChoose() {
		if (actionListener != null) {
			actionListener.onPictureChoose();
		}
	}

	private void notifyVoteClick() {
		if (actionListener != null) {
			actionListener.onVoteClick();
		}
	}

	/**
	 * A visible panel means the user is going back to typing. Otherwise the bar is shown after 100
	 * ms on the main thread, and the panel follows about 150 ms after that.
	 */
	private void toggleFaceView() {
		if (isViewVisible(faceViewContainer)) {
			showKeyboard();
		} else {
			Handler handler = new Handler(Looper.getMainLooper());
			int delayMs = 100;
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
                    setVisibility(View.VISIBLE);
                    switchToFaceView();
				}
			}, delayMs);
		}
	}

	/**
	 * The emoji button is unchecked even when there is no EditText, but the keyboard, panel and
	 * icon are only changed when there is one.
	 */
	private void onKeyboardDownClick() {
		emojiButton.setChecked(false);
		updateCurrentEditText();
		if (editText != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			hideFaceView();
			keyboardDownIcon.setVisibility(GONE);
		}
	}

	/**
	 * The keyboard-down icon appears at once, while the panel waits 150 ms so the keyboard and
	 * panel are not shown together.
	 */
	private void switchToFaceView() {
		updateCurrentEditText();
		if (editText != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

			// 等输入法隐藏后再显示表情面板
			editText.postDelayed(new Runnable() {
				@Override
				public void run() {
					faceViewContainer.setVisibility(View.VISIBLE);
					emojiButton.setChecked(true);
				}
			}, 150);
			keyboardDownIcon.setVisibility(VISIBLE);
		}
	}

	/**
	 * Does nothing if either view is null.
	 */
	public void hideFaceView() {
		if (null != emojiButton && null != faceViewContainer) {
			faceViewContainer.setVisibility(GONE);
			emojiButton.setChecked(false);
		}
	}

	public void setActionListener(EmojiBarActionListener actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public void onEmojiSelected(Emoji emoji) {
		// Rebuilds the whole string around the cursor and sets it again. A cursor of -1 appends at
		// the end. Example: "ab" with the cursor at 1 and an emoji text of length 3 gives the
		// emoji between a and b, with the cursor at 4. Any selected text is kept rather than
		// replaced.
		String textContent = editText.getText().toString();
		int totalLength = editText.getText().length();
		int selectionStart = (editText.getSelectionStart() != -1) ? editText.getSelectionStart() : totalLength;
		String newContent = textContent.substring(0, selectionStart) + emoji.getText() + textContent.substring(selectionStart, totalLength);
		editText.setText(newContent);
		setCursorPosition(editText, selectionStart, emoji.getText().length());

	}

	public void setVoteVisible(final boolean visible) {
		voteButton.setVisibility(visible ? VISIBLE : GONE);
	}

	public void showPictureButton() {
		pictureButton.setVisibility(VISIBLE);
	}

	@Override
	public void onDeleteClicked() {
		// Sends a synthetic DEL key-down so the EditText deletes exactly as it would for a
		// hardware backspace.
		KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
		editText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
	}

	public void showKeyboard() {
		// Closes the panel before asking for the keyboard. Focus must be requested first for
		// showSoftInput to target this field.
		updateCurrentEditText();
		if (editText != null) {
			faceViewContainer.setVisibility(GONE);
			emojiButton.setChecked(false);
			editText.requestFocus();

			InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(editText, 0);
			keyboardDownIcon.setVisibility(GONE);
		}
	}

	/**
	 * Only replaces editText when rich mode is on and an editor is set. Otherwise the field from
	 * setEditText stays.
	 */
	public void updateCurrentEditText() {
		if (null != richTextEditor && richMode) {
			editText = richTextEditor.getCurrentFacusEdit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_emoji:
				toggleFaceView();
				break;
			case R.id.ib_picture:
				notifyPictureChoose();
				break;
			case R.id.iv_keyboard_down:
				onKeyboardDownClick();
				break;
			case R.id.ib_vote:
				notifyVoteClick();
				break;
			default:
				break;
		}
	}

	public void setEditText(EditText edit) {
		editText = edit;
	}

	public void setRichEditor(RichTextEditor richEdit) {
		richTextEditor = richEdit;
	}

	public void setRichMode(boolean richMode) {
		this.richMode = richMode;
	}
}
