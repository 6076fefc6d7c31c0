package com.tencent.PmdCampus.comm.widget.xrichText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.tencent.PmdCampus.emoji.EmojiEditText;

/**
 * A text piece of RichTextEditor. Delete at its start is reported, so the editor can remove the
 * picture before it.
 */
public class DeletableEditText extends EmojiEditText {

	public interface OnDeleteAtStartListener {
		void onDeleteAtStart(DeletableEditText edit);
	}

	private OnDeleteAtStartListener deleteListener;

	public DeletableEditText(Context context) {
		super(context);
	}

	public DeletableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnDeleteAtStartListener(OnDeleteAtStartListener listener) {
		deleteListener = listener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL && getSelectionStart() == 0 && getSelectionEnd() == 0
				&& deleteListener != null) {
			deleteListener.onDeleteAtStart(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
