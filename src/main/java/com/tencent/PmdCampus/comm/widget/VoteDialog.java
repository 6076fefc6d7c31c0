/*
 * A dialog built in code, with three text fields and a button, for entering a vote title and two
 * options. The caller sets a confirm listener, which reads the trimmed values through the getters.
 * This class never dismisses the dialog or checks the input.
 */
package com.tencent.PmdCampus.comm.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for a vote: a title and two options, and a confirm button whose listener reads them.
 */
public class VoteDialog extends Dialog {
	private final EditText titleEdit;
	private final EditText optionOneEdit;
	private final EditText optionTwoEdit;
	private final Button confirmButton;

	public VoteDialog(Activity activity) {
		super(activity);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		// The padding is 16 dp converted to pixels on every side.
		int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
		root.setPadding(padding, padding, padding, padding);
		titleEdit = new EditText(activity);
		titleEdit.setHint("投票标题");
		optionOneEdit = new EditText(activity);
		optionOneEdit.setHint("选项1");
		optionTwoEdit = new EditText(activity);
		optionTwoEdit.setHint("选项2");
		confirmButton = new Button(activity);
		confirmButton.setText(android.R.string.ok);
		root.addView(titleEdit);
		root.addView(optionOneEdit);
		root.addView(optionTwoEdit);
		root.addView(confirmButton);
		setContentView(root);
	}

	/**
	 * This overload takes a String and fills the title field, not the window title; Dialog's
	 * CharSequence and resource-id versions still set the window title.
	 */
	public void setTitle(String title) {
		titleEdit.setText(title);
	}

	public String getTitle() {
		// The value is trimmed, so a field holding only spaces gives an empty string.
		return titleEdit.getText().toString().trim();
	}

	public String getOptionOne() {
		return optionOneEdit.getText().toString().trim();
	}

	public String getOptionTwo() {
		return optionTwoEdit.getText().toString().trim();
	}

	public void setConfirmListener(View.OnClickListener listener) {
		// Each call replaces the previous listener.
		confirmButton.setOnClickListener(listener);
	}
}
