/*
 * Dialog base that anchors its window to the bottom of the screen, cancels on an outside touch,
 * and once created stretches to full width with content height.
 */
package com.tencent.PmdCampus.comm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.PmdCampus.R;

public abstract class BottomDialog extends Dialog {

    /**
     * Only this constructor applies the bottom dialog theme; the others use the caller's theme or
     * the platform default.
     */
    public BottomDialog(Context context) {
        super(context, R.style.AppTheme_Dialog_Bottom);
        init();
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Runs from the constructors, so a subclass override executes before the subclass's own field
     * initializers.
     */
    protected void init() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
