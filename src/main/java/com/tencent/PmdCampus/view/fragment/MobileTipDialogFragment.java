/*
 * Dialog asking the user to bind a mobile number, shown through the alert framework. Closing,
 * declining and binding all reset the stored app launch count to 0, dismiss the dialog and ask the
 * AlertQueue singleton to send its next alert; binding also opens BindMobileActivity first. The
 * dialog has no title, a transparent window background, and cannot be cancelled by the back key or
 * outside taps, so only its three buttons close it.
 */
package com.tencent.PmdCampus.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.alert.AlertFragment;
import com.tencent.PmdCampus.alert.AlertQueue;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.view.BindMobileActivity;

public class MobileTipDialogFragment extends AlertFragment implements View.OnClickListener {

    public static MobileTipDialogFragment newInstance() {
        return new MobileTipDialogFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon and the deny button share one path.
            case R.id.iv_close:
            case R.id.tv_deny:
                UserPrefs.setAppLaunchTimes(getActivity(), 0);
                dismiss();
                if (!AlertQueue.getInstance(getContext()).sendNext()) {
                }
                break;

            case R.id.tv_bind: {
                UserPrefs.setAppLaunchTimes(getActivity(), 0);
                BindMobileActivity.launchMe(getActivity());
                dismiss();
                if (!AlertQueue.getInstance(getContext()).sendNext()) {
                }
            }
            break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is set, which is why this happens here
        // rather than in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mobile_tip, container, false);
        view.findViewById(R.id.tv_deny).setOnClickListener(this);
        view.findViewById(R.id.tv_bind).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        // getDialog() is null when the fragment is shown embedded rather than as a dialog, so the
        // window settings are guarded.
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
            dialog.setCanceledOnTouchOutside(false);
        }
        // With cancelling disabled the back key does not dismiss the dialog either.
        setCancelable(false);

        return view;
    }
}
