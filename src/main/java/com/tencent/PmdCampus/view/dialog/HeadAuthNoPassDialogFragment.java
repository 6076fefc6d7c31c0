/*
 * Shows a notice about head authentication with close, deny and bind actions. Close and deny
 * simply dismiss. Bind first opens HeaderDetailActivity, filled with the current user's head
 * photo, dynamic head and uid, and then dismisses. The back key and outside touches cannot close
 * it, so only these three controls do.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HeaderDetailActivity;

public class HeadAuthNoPassDialogFragment extends DialogFragment implements View.OnClickListener {

    public static HeadAuthNoPassDialogFragment newInstance() {
        return new HeadAuthNoPassDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_head_auth_no_pass, container, false);
        inflate.findViewById(R.id.tv_deny).setOnClickListener(this);
        inflate.findViewById(R.id.tv_bind).setOnClickListener(this);
        inflate.findViewById(R.id.iv_close).setOnClickListener(this);

        // getDialog() is null when the fragment is not shown as a dialog, so the window changes
        // are guarded.
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
            dialog.setCanceledOnTouchOutside(false);
        }
        // Blocks the back key as well as outside touches.
        setCancelable(false);
        return inflate;
    }

    private void onPressOk() {
        // getCurrentUser must return a user here, because its fields are read without a null check.
        User user = CampusApplication.getCampusApplication().getCurrentUser();

        // Launch parameters are copied from the current user at the moment bind is pressed.
        HeaderDetailActivity.LaunchParams param = new HeaderDetailActivity.LaunchParams();
        param.photoUrl = user.getHead();
        param.videoUrl = user.getDynamichead();
        param.uid = user.getUid();

        HeaderDetailActivity.launchMe(getActivity(), param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_deny:
                dismiss();
                break;
            case R.id.tv_bind:
                // The activity is started before the dialog is dismissed.
                onPressOk();
                dismiss();
                break;
        }
    }

}
