/*
 * Collects a nick and a school with its college, then registers the user. The nick starts from the
 * nick_name extra. Tapping the school text opens SchoolSelectActivity, and its result fills school
 * and college. The register button needs a non-blank nick and both picks; it builds a User from
 * them and the other extras and sends it through UserSession.uploadUser. When onUpdateUserInfo
 * reports code 0, the index opens and both LoginActivity and this screen close.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.IndexActivity;

/**
 * Registers a new user after a QQ or WeChat login found none. The extras nick_name, main_name,
 * sex and face carry the profile of that account; the user picks a school and a college, and
 * the registered user goes on to the index.
 */
public class RegisterActivity extends AsyncActivity implements View.OnClickListener {

	/**
	 * Request code for the school pick, matched in onActivityResult.
	 */
	private static final int REQUEST_SCHOOL = 1;

	private EditText nickEdit;
	private TextView schoolText;
	/**
	 * Stays null until a pick comes back; registering is refused while either this or college is
	 * null.
	 */
	private School school;
	private College college;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedLogin(false);
		setSubContentView(R.layout.campus_register_activity);
		setupView();
		setTitle("注册");
		nickEdit = (EditText) findViewById(R.id.campus_register_activity_et_nick);
		nickEdit.setText(getIntent().getStringExtra("nick_name"));
		schoolText = (TextView) findViewById(R.id.campus_register_activity_tv_school);
		schoolText.setOnClickListener(this);
		findViewById(R.id.campus_register_activity_btn_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the school text and the register button have this listener, so any other click is
		// treated as register.
		if (v.getId() == R.id.campus_register_activity_tv_school) {
			startActivityForResult(new Intent(this, SchoolSelectActivity.class), REQUEST_SCHOOL);
			return;
		}
		// Trimmed, so a nick of only spaces counts as empty.
		String nick = nickEdit.getText().toString().trim();
		if (TextUtils.isEmpty(nick)) {
			showToast("请填写昵称");
			return;
		}
		if (school == null || college == null) {
			showToast("请先选择学校");
			return;
		}
		User user = new User();
		user.setNick(nick);
		user.setMainName(getIntent().getStringExtra("main_name"));
		// Defaults to 1 when the extra is missing, the same value QQLoginActivity uses for an
		// empty gender.
		user.setSex(getIntent().getIntExtra("sex", 1));
		user.setIcon(getIntent().getStringExtra("face"));
		user.setSchool(school);
		user.setCollege(college);
		// The dialog stays up until onUpdateUserInfo closes it.
		progressDialog.show();
		// Type 1 sends the register request.
		UserSession.uploadUser(this, this, user, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SCHOOL && resultCode == ACTIVITY_RESULT_SUCCESS && data != null) {
			// A missing index extra becomes -1.
			school = new School(data.getIntExtra("schoolIndex", -1), data.getStringExtra("schoolName"));
			college = new College(data.getIntExtra("departmentIndex", -1), data.getStringExtra("departmentName"));
			// Shows both names with a space between them, for example "School College".
			schoolText.setText(school.getName() + " " + college.getName());
		}
	}

	@Override
	public void onUpdateUserInfo(UserDetail userDetail) {
		super.onUpdateUserInfo(userDetail);
		dismissProgressDialog();
		// A non-zero code closes only the dialog, so the user can change the form and try again.
		if (userDetail.getResultCode() == 0) {
			startActivity(new Intent(this, IndexActivity.class));
			if (LoginActivity.getInstance() != null) {
				LoginActivity.getInstance().finish();
			}
			finish();
		}
	}
}
