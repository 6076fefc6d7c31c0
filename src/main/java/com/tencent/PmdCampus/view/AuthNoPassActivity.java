/*
 * Hosts the failed-authentication notice: it sets its own layout, then at once shows
 * AuthNoPassDialogFragment over it under the tag "dialog".
 */
package com.tencent.PmdCampus.view;

import android.os.Bundle;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.dialog.AuthNoPassDialogFragment;

public class AuthNoPassActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_no_pass);
        AuthNoPassDialogFragment authNoPassDialogFragment = new AuthNoPassDialogFragment();
        authNoPassDialogFragment.show(getSupportFragmentManager(), "dialog");
    }

}
