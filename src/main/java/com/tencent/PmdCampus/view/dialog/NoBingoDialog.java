/*
 * Shows a title and a message taken from the fragment's arguments on a transparent dialog window.
 * newInstance stores both strings under two keys that onCreateView reads back into the two text
 * views. onCreateView registers no click listeners, and the cancel override only calls through to
 * the superclass.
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
import com.tencent.PmdCampus.comm.utils.SafeExtras;

/**
 * Fragment for showing a dialog with a title and a subtitle<br/>
 * in a {@link Dialog} with a transparent background<br/>
 */
public class NoBingoDialog extends DialogFragment implements View.OnClickListener {


    /**
     * Instantiates a new instance.
     *
     * @param title  the title
     * @param message the message
     */
    public static NoBingoDialog newInstance(String title, String message) {
        NoBingoDialog fragment = new NoBingoDialog();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreateView.
        args.putString("bundle_data_title", title);
        args.putString("bundle_data_sub_title", message);
        fragment.setArguments(args);
        return fragment;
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
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title bar so only the layout's own title text is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_bingo_dialog, container, false);

        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_bingo_title);
        dialogTitle.setText(SafeExtras.safeGetString(getArguments(), "bundle_data_title"));

        TextView dialogSubTitle = (TextView) view.findViewById(R.id.dialog_bingo_sub_title);
        dialogSubTitle.setText(SafeExtras.safeGetString(getArguments(), "bundle_data_sub_title"));

        // Checks the window for null before making its background transparent, so only the
        // layout's own drawing is visible.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }

        return view;
    }
}
