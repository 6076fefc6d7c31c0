/*
 * A bar with an emoji toggle button, an audio button and an emoji panel that act on an EditText
 * supplied through setEditText. Picking an emoji splices its text in at the cursor, and the
 * panel's delete sends a backspace key to the edit text. Toggling swaps between the soft keyboard
 * and the panel, using delayed posts so the keyboard is hidden before the panel appears.
 * setEditText must be called before any emoji, delete or keyboard action, because editText is used
 * unchecked.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.emoji.Emoji;
import com.tencent.PmdCampus.emoji.FaceView;

public class AutoShowEmojiBar extends LinearLayout implements View.OnClickListener, FaceView.OnExpressionSelectedListener {

    private CheckedImageButton emojiButton;
    private CheckedImageButton audioButton;

    private RelativeLayout faceViewContainer;
    private RelativeLayout emojiContainer;
    private FaceView faceView;
    private EditText editText;
    private AudioRecordListener audioRecordListener;

    public AutoShowEmojiBar(Context context) {
        this(context, null);
    }

    public AutoShowEmojiBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoShowEmojiBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout's views as children of the bar itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_auto_emoji_bar, this);
        emojiButton = (CheckedImageButton) view.findViewById(R.id.ib_emoji);
        audioButton = (CheckedImageButton) view.findViewById(R.id.ib_audio);

        emojiButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);

        faceViewContainer = (RelativeLayout) view.findViewById(R.id.rl_face_view_container);
        faceView = (FaceView) view.findViewById(R.id.fv_emoji);
        faceView.setOnExpressionSelectedListener(this);

        emojiContainer = (RelativeLayout) view.findViewById(R.id.rl_emoji);
    }

    /**
     * Places the cursor right after inserted text, clamped to the text length: index 3 and length
     * 2 in 10 characters gives 5, but in 4 characters gives 4.
     */
    private void setCursorPosition(EditText editText, int index, int length) {
        int total = editText.getText().length();
        if ((index + length) > total) {
            editText.setSelection(total);
        } else {
            editText.setSelection(index + length);
        }
    }

    private boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private void onAudioButtonClick() {
        if (audioRecordListener != null) {
            audioRecordListener.onAudioRecord();
        }
    }

    public void hideFaceView() {
        if (emojiButton != null && faceViewContainer != null) {
            emojiButton.setChecked(false);
            faceViewContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onEmojiSelected(Emoji emoji) {
        // With "abcd", cursor at 2 and emoji text "[x]", the result is "ab[x]cd" and the cursor
        // lands at 5; with no selection (start -1) the emoji is appended, and for a range only its
        // start is used.
        String content = editText.getText().toString();
        int length = editText.getText().length();
        int index;

        if (editText.getSelectionStart() != -1) {
            index = editText.getSelectionStart();
        } else {
            index = length;
        }
        String text = content.substring(0, index) + emoji.getText() + content.substring(index, length);
        editText.setText(text);
        setCursorPosition(editText, index, emoji.getText().length());
    }

    public void setEmojiButtonVisible(boolean show) {
        emojiButton.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean isFaceViewShowing() {
        return faceViewContainer != null && faceViewContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDeleteClicked() {
        // A synthetic DEL key-down lets the edit text's own key handling remove the character
        // before the cursor.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    public void toggleFaceView() {
        // An open panel is swapped for the keyboard; otherwise, after 50ms on the main thread, the
        // bar is made visible and the panel opened.
        if (isVisible(faceViewContainer)) {
            showKeyboard();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(VISIBLE);
                    showFaceView();
                }
            }, 50);
        }
    }

    public void showKeyboard() {
        emojiButton.setChecked(false);
        faceViewContainer.setVisibility(GONE);

        // showSoftInput acts on the focused view, so focus is requested first.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showFaceView() {
        emojiButton.setChecked(true);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first and the panel shown 150ms later on the edit text's queue,
        // so after a toggle the panel opens about 200ms after the tap.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                faceViewContainer.setVisibility(VISIBLE);
            }
        }, 150);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the two buttons are ignored.
        switch (view.getId()) {
            case R.id.ib_emoji:
                toggleFaceView();
                break;
            case R.id.ib_audio:
                onAudioButtonClick();
                break;
        }
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setOnClickAudioRecordListener(AudioRecordListener listener) {
        this.audioRecordListener = listener;
    }

    public interface AudioRecordListener {
        void onAudioRecord();
    }
}
