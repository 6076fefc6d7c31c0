/*
 * Shows an untitled tips dialog with a change-auth button wired to a caller-supplied listener and
 * a cancel button that dismisses it.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;

public class CompleteInfoTipsDialog extends ForceShowDialogFragment {

    /**
     * This is read only in onCreateView, so it must be set before the view is created; if it is
     * null, the change-auth button gets no listener.
     */
    private OnClickListener changeAuthListener;

    public void setChangeAuthListener(OnClickListener changeAuthListener) {
        this.changeAuthListener = changeAuthListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_complete_info_tips, container, false);
        // This dialog does not dismiss itself on change-auth; only the given listener runs.
        rootView.findViewById(R.id.bt_change_auth).setOnClickListener(changeAuthListener);
        rootView.findViewById(R.id.bt_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        // Touching outside the dialog does not close it.
        getDialog().setCanceledOnTouchOutside(false);
        return rootView;
    }
}
