/*
 * Shows a no-win notice whose title and subtitle strings come from the arguments that getInstance
 * writes; onCreateView sets them on the layout's two text views. The dialog drops its platform
 * title bar and makes its window background transparent, so only the inflated layout is visible.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeUtils;

/**
 * 未中奖对话框
 */
public class NoBingoDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String BUNDLE_DATA_TITLE = "bundle_data_title";
    public static final String BUNDLE_DATA_SUB_TITLE = "bundle_data_sub_title";

    /**
     * 未中奖对话框
     * @param title 标题
     * @param subTilte 副标题
     * @return 对话框
     */
    public static NoBingoDialogFragment getInstance(String title, String subTilte) {
        // Both strings are stored as given, so an empty subtitle leaves an empty text view in
        // place rather than hiding it.
        final Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_DATA_TITLE, title);
        bundle.putString(BUNDLE_DATA_SUB_TITLE, subTilte);
        final NoBingoDialogFragment dialog = new NoBingoDialogFragment();
        dialog.setArguments(bundle);
        return  dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_no_bingo_dialog,
                container, false);
        final TextView tvTitle = (TextView) view.findViewById(R.id.dialog_bingo_title);
        tvTitle.setText(SafeUtils.getStringExtra(getArguments(), BUNDLE_DATA_TITLE));
        final TextView tvSubTitle =  (TextView) view.findViewById(R.id.dialog_bingo_sub_title);
        tvSubTitle.setText(SafeUtils.getStringExtra(getArguments(), BUNDLE_DATA_SUB_TITLE));
        // The transparent window background leaves only the layout's own drawing visible, and it
        // is applied only when the dialog has a window.
        if(getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        return view;
    }
}
