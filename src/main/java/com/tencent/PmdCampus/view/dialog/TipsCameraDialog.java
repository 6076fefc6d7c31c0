/*
 * Shows a dialog whose camera button closes it, logs a stat event and opens HeaderDetailActivity
 * with its edit-header dialog requested.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.view.HeaderDetailActivity;

public class TipsCameraDialog extends DialogFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tips_camera_dialog, container, false);
        // dismiss() comes first so the tip is gone when the activity opens. showEditHeaderDialog =
        // true asks HeaderDetailActivity to open its header editor on launch.
        v.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                HeaderDetailActivity.LaunchParams params = new HeaderDetailActivity.LaunchParams();
                params.showEditHeaderDialog = true;
                StatHelper.trackCustomEvent(getActivity(), "RECOMENT_FISRT_TIME_FINISED_DYMIC_CLICK_TAKE", new String[0]);
                HeaderDetailActivity.launchMe(getActivity(), params);
            }
        });

        // getDialog() is used without a null check here, so this fragment must be shown as a
        // dialog, not embedded.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);

        return v;
    }

}
