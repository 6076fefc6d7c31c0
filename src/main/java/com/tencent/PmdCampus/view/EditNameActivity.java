package com.tencent.PmdCampus.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StringValidator;
import com.tencent.PmdCampus.comm.utils.ViewUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;

/**
 * Edits a name and returns it under RESULT_EXTRA_NAME with RESULT_OK once it passes
 * StringValidator, where a Chinese character counts as two toward the length limit.
 */
public class EditNameActivity extends BaseActivity {

    public static final String INTENT_DATA_NAME = "intent_data_name";
    public static final String INTENT_DATA_TIPS = "intent_data_tips";
    public static final String INTENT_NAME_LENGTH_LIMIT = "intent_name_length_limit";
    public static final String RESULT_EXTRA_NAME = "result_extra_name";

    private EditText nameEdit;
    /**
     * Without the extra, the limit is that of a user's name: 10 Chinese characters or 20 others.
     */
    private int lengthLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        nameEdit = (EditText) findViewById(R.id.et_name);
        nameEdit.setText(SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_NAME));
        nameEdit.setSelection(nameEdit.length());
        ViewUtils.setTextOrHide((TextView) findViewById(R.id.tv_tips), SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_TIPS));
        lengthLimit = SafeExtras.safeGetIntExtra(getIntent(), INTENT_NAME_LENGTH_LIMIT, 20);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_comm_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            saveName();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveName() {
        String name = nameEdit.getText().toString().trim();
        // Code 2 means too long, 3 empty, 1 characters other than Chinese, letters and digits.
        int failInfo = StringValidator.checkTextLength(name, lengthLimit);
        if (failInfo == 2) {
            showToast("名字不能超过" + lengthLimit / 2 + "个汉字或" + lengthLimit + "个字符");
        } else if (failInfo == 3) {
            showToast("名字不能为空");
        } else if (failInfo == 1) {
            showToast("只支持中英文和数字哦");
        } else {
            Intent intent = new Intent();
            intent.putExtra(RESULT_EXTRA_NAME, name);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
