/*
 * Debug screen that shows the activity_debug layout, resets a stored guide flag when the
 * btn_clear1 view is clicked, and puts an always-visible "帮助" action in the options menu that
 * opens DebugDetailActivity.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.view.BaseActivity;

public class DebugActivity extends BaseActivity {


    public static void start(Context context){
        context.startActivity(new Intent(context,DebugActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added without an id, so onOptionsItemSelected can recognise it only by this
        // title; the two strings must stay identical.
        menu.add("帮助").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }


    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_clear1 :
                // Writing false makes the login gift tip flag read as not yet shown.
                GuidePref.setShowedLoginGiftTips(this,false);
                break;

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isProcessed = false;
        if ("帮助".equals(item.getTitle())) {
            DebugDetailActivity.start(this);
            isProcessed = true;
        }


        // Only items not matched above go to the base class, and its answer is returned for them.
        if (!isProcessed) {
            isProcessed = super.onOptionsItemSelected(item);
        }
        return isProcessed;
    }
}
