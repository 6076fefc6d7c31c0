/*
 * Hosts the passed-authentication notice: it sets its own layout, then at once shows
 * AuthPassDialogFragment over it under the tag "dialog".
 */
package com.tencent.PmdCampus.view;

import android.os.Bundle;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.dialog.AuthPassDialogFragment;

public class AuthPassActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_pass);

        AuthPassDialogFragment authPassDialogFragment = new AuthPassDialogFragment();
        authPassDialogFragment.show(getSupportFragmentManager(),"dialog");
    }
}
