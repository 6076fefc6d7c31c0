/*
 * Shows a header-edit menu with four actions (dynamic head, edit, save, dismiss); each tap
 * dismisses the dialog first and then calls the matching EditHeaderListener method. The view
 * fields stay null until init runs, and the chainable setters each return this and silently do
 * nothing while their views are null. Each setter only ever changes visibility in one direction,
 * so none of them can undo what another call did.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

public class EditHeaderDialog extends BaseDialog {

    private TextView              titleText;
    private TextView              saveText;
    private View                  divider;
    private RelativeLayout        dynamicHeadLayout;

    private EditHeaderListener    listener;

    /**
     * The listener is not checked for null and every click handler calls it, so a null listener
     * throws on the first tap.
     */
    public EditHeaderDialog(Context context, EditHeaderListener listener) {
        super(context);
        this.listener = listener;
    }

    public EditHeaderDialog setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
        return this;
    }

    /**
     * Passing false does not make a hidden title visible again; it only skips hiding.
     */
    public EditHeaderDialog hideTitle(boolean hide) {
        if (hide && titleText != null) {
            titleText.setVisibility(View.GONE);
        }
        return this;
    }

    public EditHeaderDialog setSaveText(String title) {
        if (saveText != null) {
            saveText.setText(title);
        }
        return this;
    }

    /**
     * This can only reveal the layout; its initial visibility comes from the layout file.
     */
    public EditHeaderDialog showDynamicHead(boolean show) {
        if (show && dynamicHeadLayout != null) {
            dynamicHeadLayout.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public EditHeaderDialog hideSaveAndDivider(boolean hide) {
        // Both views must have been found, and then both are hidden together; otherwise neither
        // changes.
        if (hide && saveText != null && divider != null) {
            saveText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    protected void init() {
        super.init();
        // The content view has to be set before the findViewById lookups below, or they find
        // nothing.
        setContentView(R.layout.dialog_edit_header);
        titleText = (TextView) findViewById(R.id.tv_edit_header);
        saveText = (TextView) findViewById(R.id.tv_save_header);
        divider = findViewById(R.id.view_line);
        dynamicHeadLayout = (RelativeLayout) findViewById(R.id.tv_edit_dynamichead_header);
        dynamicHeadLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and every handler below keeps
                // the same order.
                dismiss();
                listener.onDynamicHeadClick();
            }

        });

        titleText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                listener.onEditClick();
            }

        });

        saveText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSaveClick();
            }

        });

        findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                listener.onDismissClick();
            }

        });
    }

    public interface EditHeaderListener {
        void onDynamicHeadClick();

        void onEditClick();

        void onSaveClick();

        void onDismissClick();
    }

}
