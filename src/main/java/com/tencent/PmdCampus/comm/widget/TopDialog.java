/*
 * A dialog pinned to the top of the screen. Each constructor applies top gravity and
 * cancel-on-outside-touch, and onCreate makes the window span the full width with its height
 * wrapping the content.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.PmdCampus.R;

public class TopDialog extends AppCompatDialog{

	public TopDialog(Context context) {
		// Without a theme argument, the AppTheme_Dialog_Bottom style is used.
		super(context, R.style.AppTheme_Dialog_Bottom);
		init();
	}

	public TopDialog(Context context, int themeResId) {
		super(context, themeResId);
		init();
	}

	public TopDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init();
	}
	
	protected void init(){
		final WindowManager.LayoutParams attrs = getWindow()
                .getAttributes();
        attrs.gravity = Gravity.TOP;
        // Gravity is set on the window's own attributes object and then reported back through
        // onWindowAttributesChanged.
        onWindowAttributesChanged(attrs);
        
        setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
    
	

}
