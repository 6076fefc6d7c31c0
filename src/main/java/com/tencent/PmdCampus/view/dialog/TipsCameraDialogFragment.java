/*
 * Shows a title-less tip dialog with a camera button. A click closes the dialog, records a
 * statistics event and opens HeaderDetailActivity with its showEditHeaderDialog flag set.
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
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tips_camera_dialog, container, false);
        // Dismissal comes first so the tip is already gone when the user comes back from the
        // launched activity. The showEditHeaderDialog flag on LaunchParams tells that activity to
        // open its edit dialog.
        rootView.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打开头像详情页并显示对话框
                TipsCameraDialogFragment.this.dismiss();

                HeaderDetailActivity.LaunchParams intent = new HeaderDetailActivity.LaunchParams();
                intent.showEditHeaderDialog = true;
                StatUtils.trackCustomEvent(getActivity(), "RECOMENT_FISRT_TIME_FINISED_DYMIC_CLICK_TAKE");
                HeaderDetailActivity.launchMe(getActivity(),intent);
            }
        });

        // getDialog is available here because onCreateDialog runs before onCreateView.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_info_dialog_fragment);
        return rootView;
    }
}
