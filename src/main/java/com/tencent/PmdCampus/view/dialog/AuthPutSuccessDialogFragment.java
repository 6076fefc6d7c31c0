/*
 * Shows a title-less confirmation that authentication was submitted, with one acknowledge button
 * that closes it. A caller can register an OnDismissCallback through setCallback to learn when the
 * dialog goes away.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;

public class AuthPutSuccessDialogFragment extends ForceShowDialogFragment implements View.OnClickListener {

    /**
     * Optional and held only in this field, so a fragment re-created by the system starts with no
     * callback until one is set again.
     */
    private OnDismissCallback callback;

    public void setCallback(OnDismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.auth_pass_know_btn:
                dismiss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_put_success, container, false);

        view.findViewById(R.id.auth_pass_know_btn).setOnClickListener(this);

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_auth_dialog);
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs on every dismissal, whether by the button or any other way, and is skipped when no
        // callback was set.
        if (callback != null) {
            callback.onDismissed();
        }
    }

    /**
     * Implemented by callers that need to react after the dialog has closed.
     */
    public interface OnDismissCallback {
        void onDismissed();
    }
}
