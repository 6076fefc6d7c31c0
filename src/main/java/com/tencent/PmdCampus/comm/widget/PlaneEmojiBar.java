/*
 * A bar with an emoji toggle button and a change button over a FaceView panel; the panel inserts
 * emoji into an external EditText supplied by setEditText. Tapping the emoji button switches
 * between the soft keyboard and the panel, and the change button is forwarded to an
 * ItemClickListener. setEditText must be called before emoji are picked or deleted, or the panel
 * is toggled, since those paths use mEditText directly. Chosen emoji are spliced in at the cursor,
 * and deletions are replayed as DEL key presses on the EditText.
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
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.igame.widget.face.ChatEmoji;
import com.tencent.igame.widget.face.FaceView;

/**
 * 表情控件
 *
 * 在应该使用表情控件的F.L.ACTIVITY中   设置对应的listener。
 *
 * @see #doChange()
 */
public class PlaneEmojiBar extends LinearLayout implements View.OnClickListener, FaceView.OnExpressionSelectedListener {

    private CheckedImageButton mIbEmoji;//小黄脸
    private TextView mTvChange;         //表情切换按钮
    private EditText mEditText;
    private RelativeLayout mLlEmoji;

    private FaceView mFvEmoji;
    private RelativeLayout mRlFaceViewContainer;
    private ItemClickListener listener;

    public PlaneEmojiBar(Context context) {
        this(context, null);
    }

    public PlaneEmojiBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaneEmojiBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void doChange() {
        if(listener != null)listener.onChangeClick();
    }

    private void doSelectEmoji() {
        // When the panel is already showing, a tap on the emoji button returns to the keyboard.
        if (isVisible(mRlFaceViewContainer)) {//表情可见就显示默认的键盘
            showSoftInput();
        } else {
            // Posted to the main looper after 100 ms; showFaceView then adds its own 150 ms delay,
            // so the panel appears about 250 ms after the tap.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {//表情不可见就延时显示表情
                @Override
                public void run() {
                    setVisibility(VISIBLE);
                    showFaceView();
                }
            }, 100);
        }
    }

    private void init(Context context) {
        // Passing this as the root attaches the layout to the bar, so rootView is the bar itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_plane_emoji_bar, this);
        mIbEmoji = (CheckedImageButton) rootView.findViewById(R.id.ib_emoji);
        mTvChange = (TextView)rootView.findViewById(R.id.tv_change);
        mIbEmoji.setOnClickListener(this);
        mTvChange.setOnClickListener(this);

        mRlFaceViewContainer = (RelativeLayout) rootView.findViewById(R.id.rl_face_view_container);
        mFvEmoji = (FaceView) rootView.findViewById(R.id.fv_emoji);
        mFvEmoji.setOnExpressionSelectedListener(this);
        mLlEmoji = (RelativeLayout) rootView.findViewById(R.id.rl_emoji);
    }

    private boolean isVisible(View view){
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Clamps the cursor to the text end: with text length 10, start 8 and an emoji of length 4, 12
     * > 10, so the cursor goes to 10.
     */
    private void moveEditTextCursor(EditText et, int start, int characterLength) {
        int length = et.getText().length();
        if(start + characterLength > length){
            et.setSelection(length);
        }else{
            et.setSelection(start + characterLength);
        }
    }

    private void showFaceView() {
        mIbEmoji.setChecked(true);
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first; the panel is revealed 150 ms later through the EditText's
        // message queue.
        inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRlFaceViewContainer.setVisibility(View.VISIBLE);
            }
        }, 150);
    }

    public boolean faceViewVisiable(){
        return mRlFaceViewContainer != null && mRlFaceViewContainer.getVisibility() == VISIBLE;
    }

    public void hideFaceViewContainer(){
        if(mIbEmoji != null && mRlFaceViewContainer != null) {
            mIbEmoji.setChecked(false);
            mRlFaceViewContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_emoji:
                doSelectEmoji();
                break;
            case R.id.tv_change:
                doChange();
                break;
        }
    }

    @Override
    public void onExpressionDeleted() {
        // A synthetic DEL key press lets the EditText apply its normal backspace handling at the
        // current cursor or selection.
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL);
        mEditText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
    }

    @Override
    public void onExpressionSelected(ChatEmoji chatEmoji) {

        String currentText = mEditText.getText().toString();

        int cursor;//光标
        int length =  mEditText.getText().length();

        // A start of -1 means there is no selection, so the emoji is appended at the end.
        if (mEditText.getSelectionStart() != -1) {
            cursor = mEditText.getSelectionStart();
        } else {
            cursor = length;
        }

        String oldfront = currentText.substring(0, cursor);
        String newback = currentText.substring(cursor, length);

        // setText replaces all content and moves the cursor, hence the repositioning afterwards:
        // "ab|cd" with emoji X becomes "abXcd", and the cursor moves to 2 + 1 = 3.
        mEditText.setText(oldfront + chatEmoji.getCharacter() + newback);

        moveEditTextCursor(mEditText, cursor, chatEmoji.getCharacter() .length());
    }

    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Reverses showFaceView: unchecks the button, hides the panel, focuses the EditText and asks
     * for the keyboard.
     */
    public void showSoftInput() {
        mIbEmoji.setChecked(false);
        mRlFaceViewContainer.setVisibility(View.GONE);
        mEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEditText, 0);
    }

    /**
     * Receives taps on the change button.
     */
    public interface ItemClickListener{
        void onChangeClick();
    }
}
