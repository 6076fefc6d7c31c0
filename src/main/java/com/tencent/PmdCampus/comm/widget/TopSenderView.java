/*
 * A horizontal row built in code: a round avatar and a name for a user's top fan. bind fills the
 * row and sets its visibility, while bindData only fills it. show and hide only switch visibility.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.model.SimpleUser;
import com.tencent.PmdCampus.model.User;

/**
 * Shows the user's top fan (the one who sent the most gifts) with avatar and name.
 */
public class TopSenderView extends LinearLayout {
	private final RoundImageView avatar;
	private final TextView nameText;

	public TopSenderView(Context context) {
		this(context, null);
	}

	public TopSenderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TopSenderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// The avatar size is 20 dp in pixels; at density 2 this gives 40 px square.
		int size = (int) (20 * getResources().getDisplayMetrics().density);
		avatar = new RoundImageView(context);
		addView(avatar, new LayoutParams(size, size));
		nameText = new TextView(context);
		// The gap before the name is a quarter of the avatar size, so 10 px at density 2.
		nameText.setPadding(size / 4, 0, 0, 0);
		addView(nameText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/** Shows topFan of user; hides the view when there is none. */
	public void bind(User user, SimpleUser topFan) {
		bindData(user, topFan);
		// Visibility follows the fan: with no fan the row is GONE and takes no space.
		if (topFan == null) {
			hide();
		} else {
			show();
		}
	}

	public void bindData(User user, SimpleUser topFan) {
		// With no fan the avatar and name are cleared, but the tag keeps whatever user was set
		// before.
		if (topFan == null) {
			avatar.setImageUrl(null);
			nameText.setText(null);
			return;
		}
		avatar.setImageUrl(topFan.getHead());
		nameText.setText(topFan.getName());
		// The tag holds the user, and it is set only when a fan is shown.
		setTag(user);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
