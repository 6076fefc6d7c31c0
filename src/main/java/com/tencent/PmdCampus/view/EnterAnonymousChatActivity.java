/*
 * Shows an entry page for anonymous chat; tapping the select button checks the application's auth
 * state before opening SelectGroupChatActivity. Only state 400 leads on, any other value except
 * -400 and 0 shows AuthIngDialogFragment, and 0 or -400 launches AuthTipsActivity. On the first
 * entry an InfoDialog appears once, and the chat screen opens when it is dismissed.
 */
package com.tencent.PmdCampus.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.dialog.AuthIngDialogFragment;
import com.tencent.PmdCampus.view.dialog.InfoDialog;

public class EnterAnonymousChatActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView countView;
	private TextView chatButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enter_anonymous_chat);
		if (getSupportActionBar() != null) {
			// Gives the action bar a transparent background and a close icon as its up indicator;
			// skipped when the theme provides no support action bar.
			getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_transparent));
			getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_close_page));
		}
		showToolbarDivider(false);
		ensureToolbar();
	}

	private void ensureToolbar() {
		countView = (TextView) findViewById(R.id.tv_anonymous_chat_count);
		chatButton = (TextView) findViewById(R.id.tv_select_anonymous_chat);
		// The count text is always formatted with the fixed value 99999.
		countView.setText(getString(R.string.enter_anonymous_chat_activity_count, 99999));
		chatButton.setOnClickListener(this);
		setTitle("");
	}

	private void checkAuthAndEnter() {
		// getAuthState is called afresh for each comparison rather than read once.
		if (CampusApplication.getInstance().getAuthState() == 400) {
			isActivityShowing();
		} else if (CampusApplication.getInstance().getAuthState() != -400
				&& CampusApplication.getInstance().getAuthState() != 0) {
			new AuthIngDialogFragment().show(getSupportFragmentManager(), "dialog");
		} else {
			AuthTipsActivity.launchMe(this);
		}
	}

	private void isActivityShowing() {
		if (UserPrefs.isFirstAnonyChat(this)) {
			final InfoDialog f = new InfoDialog.Builder()
					.setTitleRes(R.string.fragment_first_anony)
					.setSubtitleRes(R.string.fragment_first_anony_tx_part)
					.build();
			f.setListener(new InfoDialog.DismissListener() {
				@Override
				public void onDismissed() {
					dismissAllDialogs();
				}
			});
			f.show(getSupportFragmentManager(), "dialog");
			// The flag is set right after show, so later entries skip the dialog and go straight
			// to dismissAllDialogs.
			UserPrefs.markAnonyChatShown(this);
		} else {
			dismissAllDialogs();
		}
	}

	private void dismissAllDialogs() {
		// Opens SelectGroupChatActivity without finishing this screen, so back returns here.
		this.startActivity(new Intent(this,SelectGroupChatActivity.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_select_anonymous_chat:
			checkAuthAndEnter();
			break;
		default:
			break;
		}
	}
}
