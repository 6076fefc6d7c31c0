package com.tencent.PmdCampus.view;

import android.view.Menu;
import android.view.MenuItem;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;

/**
 * A step of the registration flow: its "next" action saves the step and goes on.
 */
public abstract class AbRegisterActivity extends BaseActivity {

    public abstract void saveAndNext();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_next, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            saveAndNext();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
