/*
 * Shows a prize-won dialog whose title and subtitle come from the arguments that newInstance
 * stores. The title argument is embedded inside an HTML font tag and rendered with Html.fromHtml.
 * The exchange button forwards its click to the listener set through setListener, if there is one,
 * and then closes the dialog.
 */
package com.tencent.PmdCampus.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.ForceShowDialogFragment;

public class BingoDialogFragment extends ForceShowDialogFragment implements View.OnClickListener{

    private View.OnClickListener listener ;
    /**
     * Arguments are kept in the fragment's Bundle, so they survive re-creation, unlike the
     * listener field.
     */
    public static BingoDialogFragment newInstance(String title, String subTitle){
        BingoDialogFragment dialogFragment = new BingoDialogFragment();
        Bundle args = new Bundle();
        args.putString("bundle_data_title", title);
        args.putString("bundle_data_sub_title", subTitle);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public void setListener(View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_bingo_go_to_exchane:
                break;
        }
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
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
        View view = inflater.inflate(R.layout.fragment_bingo_dialog, container, false);
        TextView bingoTitle = ((TextView)view.findViewById(R.id.dialog_bingo_title));
        // SafeExtras reads the title from the arguments. The value is placed inside the colored
        // font span, and the fixed prefix text stays uncolored.
        bingoTitle.setText(Html.fromHtml("恭喜抽中<font color='#ff3823'>" + SafeExtras.safeGetString(getArguments(), "bundle_data_title") + "</font>"));
        TextView bingoSubTitle = ((TextView)view.findViewById(R.id.dialog_bingo_sub_title));
        bingoSubTitle.setText(SafeExtras.safeGetString(getArguments(), "bundle_data_sub_title"));

        // The external listener runs first, and the dialog then closes whether or not a listener
        // was set.
        view.findViewById(R.id.dialog_bingo_go_to_exchane).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        // With a transparent window background, only the inflated layout is visible.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        return view;
    }
}
