/*
 * Bottom dialog that shows a title, one line of text, an optional second row and an optional
 * cancel button, all driven by its argument Bundle. onCreate copies the arguments into fields,
 * onCreateView applies them to the inflated layout, and onViewCreated wires the call and
 * cancel-order buttons to the hosting activity and the cancel button to a dismiss handler. The
 * mobile argument is only stored and handed back through getMobile.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.order.BottomDialogFragment;

public class DialDialogFragment extends BottomDialogFragment {
    
    private CharSequence title;
    
    private CharSequence text;
    
    private CharSequence text2;
    
    private CharSequence cancelText;
    
    private boolean displayCancel;
    
    private boolean displayTitle;
    
    private boolean displayText2;
    
    private CharSequence mobile;

    public DialDialogFragment() {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field stays null or false.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            text = getArguments().getString("text");
            text2 = getArguments().getString("text2");
            cancelText = getArguments().getString("cancel_text");
            displayCancel = getArguments().getBoolean("display_cancel");
            displayTitle = getArguments().getBoolean("display_title");
            displayText2 = getArguments().getBoolean("display_text2");
            mobile = getArguments().getString("mobile");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.campus_dial_dialog_fragment, container, false);
        // When title is null, no text or visibility is applied and the layout's own defaults show,
        // so callers pass a non-null title to have their flags take effect.
        if (title != null) {
            TextView t = (TextView) view.findViewById(R.id.campus_dial_dialog_fragment_title);
            TextView txt = (TextView) view.findViewById(R.id.campus_dial_dialog_fragment_text);
            TextView txt2 = (TextView) view.findViewById(R.id.campus_dial_dialog_fragment_text2);
            View cancle = view.findViewById(R.id.campus_dial_dialog_fragment_cancel);
            t.setText(title);
            txt.setText(text);
            txt2.setText(text2);
            cancle.setVisibility(displayCancel ? View.VISIBLE : View.GONE);
            if (!displayTitle) {
                view.findViewById(R.id.title_container).setVisibility(View.GONE);
                view.findViewById(R.id.title_divider).setVisibility(View.GONE);
            }
            // The text2 flag hides the cancel-order row, not the txt2 view itself.
            if (!displayText2) {
                view.findViewById(R.id.campus_dial_dialog_fragment_cancel_order).setVisibility(View.GONE);
            }
        }
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // The host activity must implement View.OnClickListener, or these casts throw
        // ClassCastException.
        setButtonClickListener(R.id.campus_dial_dialog_fragment_call, (View.OnClickListener) activity);
        setButtonClickListener(R.id.campus_dial_dialog_fragment_cancel_order, (View.OnClickListener) activity);
        setButtonClickListener(R.id.campus_dial_dialog_fragment_cancel, new DismissClickListener(DialDialogFragment.this));
    }
    
    public CharSequence getMobile() {
        return mobile;
    }

}
