/*
 * Lets the user edit a block of text and hands it back to the caller as an activity result.
 * Settings come from the launching intent on first creation and from the saved bundle after
 * recreation, and onSaveInstanceState writes the same keys back. ensureToolbar must run before
 * isActivityShowing and before every handler, since it binds introEdit. Back, the home arrow and
 * the save item all lead to confirmExit or saveIntroduce. Those compare the text against
 * originalText and enforce minLength before returning it under RESULT_DATA_INTRODUCE.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;

public class EditTeamIntroActivity extends BaseActivity {

	public static final String EXTRA_TITLE = "com.tencent.campusx.extras.EXTRA_TITLE";
	public static final String EXTRA_HINT = "com.tencent.campusx.extras.EXTRA_HINT";
	public static final String EXTRA_MIN_LENGTH = "com.tencent.campusx.extras.EXTRA_MIN_LENGTH";
	public static final String EXTRA_MAX_LENGTH = "com.tencent.campusx.extras.EXTRA_MAX_LENGTH";
	public static final String RESULT_DATA_INTRODUCE = "result_data_introduce";

	public static final String INTENT_DATA_TEXT = "intent_data_text";
	public static final String INTENT_DATA_SHOW_SAVE_TIPS = "intent_data_show_save_tips";

	/**
	 * Text the screen opened with; leaving is only challenged when the edit's current text differs
	 * from it.
	 */
	private String originalText;
	private EditText introEdit;
	private TextView countText;
	private String title, hint;
	private int minLength = 0;
	/**
	 * Upper bound for input, enforced by a LengthFilter and shown in the counter; 300 unless the
	 * caller or saved state supplies another value.
	 */
	private int maxLength = 300;
	private boolean showSaveTips = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_team_intro);

		// A non-null bundle means the activity is being recreated, so the values written in
		// onSaveInstanceState take precedence over the original intent.
		if (savedInstanceState != null) {
			originalText = SafeExtras.safeGetString(savedInstanceState,
					INTENT_DATA_TEXT);
			title = SafeExtras.safeGetString(savedInstanceState, EXTRA_TITLE);
			hint = SafeExtras.safeGetString(savedInstanceState, EXTRA_HINT);
			minLength = SafeExtras.safeGetIntOrZero(savedInstanceState,
					EXTRA_MIN_LENGTH);
			maxLength = SafeExtras.safeGetInt(savedInstanceState,
					EXTRA_MAX_LENGTH, maxLength);
			showSaveTips = SafeExtras.safeGetBoolean(savedInstanceState,
					INTENT_DATA_SHOW_SAVE_TIPS);
		} else {
			originalText = SafeExtras.safeGetStringExtra(getIntent(),
					INTENT_DATA_TEXT);
			title = SafeExtras.safeGetStringExtra(getIntent(),
					EXTRA_TITLE);
			hint = SafeExtras.safeGetStringExtra(getIntent(),
					EXTRA_HINT);
			minLength = SafeExtras.safeGetIntExtraOrZero(getIntent(),
					EXTRA_MIN_LENGTH);
			maxLength = SafeExtras.safeGetIntExtra(getIntent(),
					EXTRA_MAX_LENGTH, maxLength);
			// This read replaces the field default of true with the helper's result, so the intent
			// decides whether confirmExit shows its dialog.
			showSaveTips = SafeExtras.safeGetBooleanExtraOrFalse(
					getIntent(), INTENT_DATA_SHOW_SAVE_TIPS);
		}

		ensureToolbar();
		isActivityShowing();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activitiy_edit_introduce, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning without calling super keeps the default back handling from finishing the
		// screen while confirmExit decides. TextUtils.equals treats null and an empty string as
		// different, so without an INTENT_DATA_TEXT extra any back press reaches confirmExit.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& !TextUtils.equals(originalText, introEdit.getText()
						.toString())) {
			confirmExit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_save) {
			// After saving, control falls through to super; if the text passed the length check
			// the activity is already finishing.
			saveIntroduce();
		} else if (item.getItemId() == android.R.id.home) {
			// Only changed text is intercepted here; unchanged text falls through to super like
			// any other item.
			if (!TextUtils.equals(originalText, introEdit.getText().toString())) {
				confirmExit();
				return false;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// dismissAllDialogs hides the soft keyboard here, so it does not stay up once the screen
		// leaves the foreground.
		dismissAllDialogs();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Every launch setting is stored under the same key onCreate reads back, so a recreated
		// screen keeps its title, hint, limits and baseline text; the edited text itself is not
		// written here.
		outState.putString(EditTeamIntroActivity.EXTRA_TITLE, title);
		outState.putString(EditTeamIntroActivity.EXTRA_HINT, hint);
		outState.putString(INTENT_DATA_TEXT, originalText);
		outState.putBoolean(INTENT_DATA_SHOW_SAVE_TIPS, showSaveTips);
		outState.putInt(EXTRA_MIN_LENGTH, minLength);
		outState.putInt(EXTRA_MAX_LENGTH, maxLength);
	}


	private void ensureToolbar() {
		introEdit = (EditText) findViewById(R.id.et_introduce);

		// The filter replaces any filters set in the layout and also applies to setText, so a
		// 350-character originalText with the default 300 is cut to 300 when it is loaded below.
		introEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength) });

		countText = (TextView) findViewById(R.id.edit_num);
		countText.setText(getString(R.string.edit_team_introduce_num, 0,
				maxLength));
		// The watcher is attached before setText below, so loading originalText moves the counter
		// from 0 to the initial length, e.g. a 12-character text shows 12 of 300.
		introEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				countText.setText(getString(R.string.edit_team_introduce_num,
						introEdit.length(), maxLength));
			}
		});
		// Null or empty text leaves the field blank, and the layout's hint stays unless a hint
		// extra replaces it.
		if (!TextUtils.isEmpty(originalText)) {
			introEdit.setText(originalText);
		}

		if (!TextUtils.isEmpty(hint)) {
			introEdit.setHint(hint);
		}

		setTitle(title);

	}
	private void isActivityShowing() {

		introEdit.setFocusable(true);
		introEdit.setFocusableInTouchMode(true);
		// Focus is taken at once, but showSoftInput is posted 200 ms later because onCreate runs
		// before the window is visible, when the keyboard request may not take effect.
		introEdit.requestFocus();

		introEdit.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) introEdit
						.getContext().getSystemService(INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(introEdit, 0);
			}
		}, 200);
	}
	private void dismissAllDialogs() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(introEdit.getWindowToken(), 0);
	}

	private void confirmExit() {
		// Without save tips, an exit with changed text discards the edit and leaves the result at
		// its default.
		if (!showSaveTips) {
			finish();
		} else {
			new ConfirmDialog2.Builder().setTitleRes(
					R.string.edit_name_dialog_title)
					.setCancelRes(R.string.edit_name_dialog_cancel)
					.setConfirmRes(R.string.edit_name_dialog_confirm)
					.setListener(new ConfirmDialog2.ButtonClickListener() {

						@Override
						public void onCancelClick() {
							// Cancel leaves without saving, while confirm runs the same length
							// check as the save item, so text that is too short keeps the screen
							// open with a toast.
							finish();
						}

						@Override
						public void onConfirmClick() {
							saveIntroduce();
						}

					}).build()
					.show(getSupportFragmentManager(), "dialog");
		}
	}

	private void saveIntroduce() {
		// The check applies only when minLength is positive. Blank text fails the trimmed test,
		// but the length test counts the untrimmed text: with minLength 5, "  ab  " has length 6
		// and is accepted.
		if (minLength > 0
				&& (TextUtils.isEmpty(introEdit.getText().toString().trim()) || introEdit
						.getText().toString().length() < minLength)) {
			showToast("至少" + minLength + "个字");
		} else {
			Intent data = new Intent();
			// The text is returned untrimmed, with RESULT_OK.
			data.putExtra(RESULT_DATA_INTRODUCE, introEdit.getText().toString());
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}
}
