/*
 * Shows a title-less info dialog while authentication is pending, offering either an acknowledge
 * button or a route to the authentication tips screen. onCreateDialog removes the title bar, and
 * onCreateView inflates the layout, wires both buttons to this fragment's onClick and sets the
 * window background.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;
import com.tencent.PmdCampus.view.AuthTipsActivity;

public class AuthIngDialogFragment extends ForceShowDialogFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.auth_pass_know_btn:
                dismiss();
                break;
            case R.id.bt_change_auth:
                // The tips screen is launched from the host activity, and the dialog is then
                // closed either way.
                AuthTipsActivity.launchMe(getActivity());
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_ing, container, false);

        view.findViewById(R.id.auth_pass_know_btn).setOnClickListener(this);
        view.findViewById(R.id.bt_change_auth).setOnClickListener(this);

        // getWindow() can return null, so the background is set only when a window exists.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        }
        return view;
    }
}
