/*
 * Shows a dialog without a title bar built from a layout, with a custom window background. Tapping
 * the camera entry closes the dialog, records a stat event and opens HeaderDetailActivity with
 * showEditHeaderDialog set.
 */
package com.tencent.PmdCampus.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.view.HeaderDetailActivity;

public class TipsCameraDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog receives its content view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tips_camera_dialog, parent, false);
        view.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the launch, so it is gone when the user returns.
                dismiss();
                //进入版头拍照
                HeaderDetailActivity.LaunchParams param = new HeaderDetailActivity.LaunchParams();
                param.showEditHeaderDialog = true;
                StatUtils.trackCustomEvent(getActivity(), "RECOMENT_FISRT_TIME_FINISED_DYMIC_CLICK_TAKE");
                HeaderDetailActivity.launchMe(getActivity(), param);
            }
        });
        // getDialog is non-null here because DialogFragment builds the dialog in onCreateDialog
        // before onCreateView runs.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        return view;
    }
}
