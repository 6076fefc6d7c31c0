/*
 * Wraps a Toast whose content is an inflated custom layout showing the given text, centred on
 * screen. makeText builds the wrapper and show displays it, following the Toast API.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.R;

public class PopularityToast {
    private final Toast toast;

    private PopularityToast(Context context, CharSequence text, int duration) {
        // With a null root, no layout params from a parent are applied to the inflated view.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_add_popularity, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_toast);
        textView.setText(text);
        toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);
        // Centred with zero x and y offsets.
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public static PopularityToast makeText(Context context, CharSequence text, int duration){
        return new PopularityToast(context, text, duration);
    }

    public void show(){
        toast.show();
    }

}
