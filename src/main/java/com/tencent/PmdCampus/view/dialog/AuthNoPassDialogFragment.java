/*
 * Tells the user their authentication was rejected, filling the title and reason text from
 * AuthPrefs, and offers either a retry through AuthenticateActivity or a plain acknowledgement.
 * However the dialog closes (a button, back press or cancel), it ends by clearing the stored auth
 * status and finishing the host activity unless that activity is the task root. Touching outside
 * the dialog does not close it.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.AuthPrefs;
import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;
import com.tencent.PmdCampus.view.AuthenticateActivity;

public class AuthNoPassDialogFragment extends ForceShowDialogFragment implements View.OnClickListener {

    private TextView titleView;
    private TextView reasonView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_no_pass, container, false);

        view.findViewById(R.id.auth_pass_btn_again).setOnClickListener(this);
        view.findViewById(R.id.auth_pass_know_btn).setOnClickListener(this);

        titleView = view.findViewById(R.id.auth_no_pass_title_tv);
        reasonView = view.findViewById(R.id.auth_no_pass_reason_tv);

        // Must run after both text views are found, since fillTexts writes into them.
        fillTexts();

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        }
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Any field whose stored value is null or empty keeps the layout's default text, so only a
     * non-empty title or reason replaces it.
     */
    private void fillTexts() {
        String titleText = AuthPrefs.getAuthTitle(getContext());
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        String reasonText = AuthPrefs.getAuthContent(getContext());
        if (!TextUtils.isEmpty(reasonText)) {
            reasonView.setText(reasonText);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel also reaches onDismiss, so clearing and finishing can run twice on this path.
        AuthPrefs.clearAuthStatus(getContext());
        finishIfNotTaskRoot();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.auth_pass_btn_again:
                dismiss();
                startActivity(new Intent(getActivity(), AuthenticateActivity.class));
                break;
            case R.id.auth_pass_know_btn:
                dismiss();
                break;
        }
    }

    /**
     * Finishes the host only when it is not the root activity of its task, so closing the dialog
     * never finishes the last activity in that task.
     */
    private void finishIfNotTaskRoot() {
        if (getActivity() != null && !getActivity().isTaskRoot()) {
            getActivity().finish();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Uses the application context, which stays available even when the fragment's own
        // getContext() is no longer set.
        AuthPrefs.clearAuthStatus(CampusApplication.getAppContext());
        finishIfNotTaskRoot();
    }
}
