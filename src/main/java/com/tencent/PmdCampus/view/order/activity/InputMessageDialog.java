/*
 * Dialog with a title and one text field, placed into the button bar dialog of its base class. The
 * constructor inflates a layout chosen by the caller and throws at once if either required view is
 * missing. The setters and getText then work directly on the two views found there.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

/**
 * 输入消息对话框
 * <p/>
 * <pre>
 * 布局中须包含
 * id dialog_message_tv_title 标题
 * id dialog_message_tv_message 输入框
 * </pre>
 *
 */
public class InputMessageDialog extends com.tencent.PmdCampus.view.common.widget.ButtonBarDialog {
	/**
	 * Found in the constructor and never null after it returns, because a missing view throws
	 * there.
	 */
	private TextView tvTitle;
	private EditText editText;

	public InputMessageDialog(Activity activity) {
		this(activity, R.layout.campus_widget_dialog_input_message);
	}

	/**
	 * @param activity
	 * @param layout
	 *            布局资源 id
	 */
	public InputMessageDialog(Activity activity, int layout) {
		super(activity);

		// Copies the left button's text colours so both buttons look alike.
		btnRight.setTextColor(btnLeft.getTextColors());

		// Inflated without a parent, so the XML root's layout params are dropped; full-size params
		// are set by hand instead.
		View layoutView = activity.getLayoutInflater().inflate(layout, null);
		layoutView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		tvTitle = (TextView) layoutView.findViewById(R.id.dialog_message_tv_title);
		editText = (EditText) layoutView.findViewById(R.id.dialog_message_tv_message);
		if (tvTitle == null) {
			throw new IllegalArgumentException("id dialog_message_tv_title  not found in this layout");
		}
		if (editText == null) {
			throw new IllegalArgumentException("id dialog_message_tv_message  not found in this layout");
		}

		this.setSubContentView(layoutView);
	}

	/**
	 * 设置标题内容
	 *
	 */
	public void setTitleText(CharSequence text) {
		tvTitle.setText(text);
	}

	public void setText(CharSequence text) {
		editText.setText(text);
		// A null text skips the selection; otherwise the cursor moves to the end, so for "abc" it
		// lands at index 3.
		if (null != text) {
			editText.setSelection(text.length());
		}
	}

	public String getText() {
		// Returned untrimmed, exactly as typed.
		return editText.getText().toString();
	}

	public void setHint(CharSequence hint) {
		// A null or empty hint is ignored and the earlier hint stays.
		if (!TextUtils.isEmpty(hint)) {
			editText.setHint(hint);
		}
	}
}
