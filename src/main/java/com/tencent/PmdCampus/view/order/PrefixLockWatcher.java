/*
 * Keeps an EditText starting with a fixed prefix. An edit that breaks the prefix resets the whole
 * text to the prefix alone, discarding the rest, and moves the cursor to the end.
 */
package com.tencent.PmdCampus.view.order;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

import com.tencent.PmdCampus.common.utils.ChangeWatcher;

final class PrefixLockWatcher extends ChangeWatcher {
	final String	prefix;
	final EditText	editText;

	PrefixLockWatcher (String prefix, EditText editText) {
		this.prefix = prefix;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if ( !s.toString().startsWith(prefix) ) {
			// setText fires this watcher again, but the new text starts with the prefix, so the
			// second call changes nothing.
			editText.setText(prefix);
			Selection.setSelection(editText.getText(), editText.getText().length());
		}
	}
}
