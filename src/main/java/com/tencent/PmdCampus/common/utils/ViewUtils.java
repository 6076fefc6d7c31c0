/*
 * Small helpers for views, bundles and activity launches. The lookups return what findViewById
 * returns, and the hide and click helpers do nothing when an id is missing. The bundle builders
 * wrap one or more values. The launch methods build an explicit Intent for the given class and add
 * extras only when a bundle is given.
 */
package com.tencent.PmdCampus.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

public class ViewUtils {

    /**
     * The return type is Object, so callers must cast it to the view type; a missing id gives
     * null.
     */
    public static Object findActivityView(Activity activity, int resId) {
        return activity.findViewById(resId);
    }

    public static Object findView(View view, int resId) {
        return view.findViewById(resId);
    }

    public static void hideView(View view, int resId) {
        // GONE also frees the view's layout space; an id that is not found is ignored.
        View hiddenView = view.findViewById(resId);
        if (hiddenView != null) {
            hiddenView.setVisibility(View.GONE);
        }
    }

    public static void setViewClick(View view, int resId, View.OnClickListener listener) {
        View targetView = view.findViewById(resId);
        if (targetView != null) {
            targetView.setOnClickListener(listener);
        }
    }

    public static Bundle createStringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle createIntBundle(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static Bundle createSerializableBundle(String[] keyArray, Serializable[] objectArray) {
        // Keys and values are paired by index, so arrays of different lengths are rejected. If a
        // key repeats, the later value wins.
        if (keyArray.length != objectArray.length) {
            throw new IllegalArgumentException();
        }
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyArray.length; i++) {
            bundle.putSerializable(keyArray[i], objectArray[i]);
        }
        return bundle;
    }

    /**
     * With needTrim true, whitespace-only text counts as empty: for two spaces the result is
     * false, while with needTrim false it is true.
     */
    public static boolean hasTrimmedText(TextView tv, boolean needTrim) {
        CharSequence charseq = tv.getText();
        String text = charseq == null ? null : charseq.toString();
        if (text != null && needTrim) {
            text = text.trim();
        }
        return !TextUtils.isEmpty(text);
    }

    /**
     * Behaves like hasTrimmedText with needTrim always true.
     */
    public static boolean hasText(TextView tv) {
        CharSequence charseq = tv.getText();
        String text = charseq == null ? null : charseq.toString();
        if (text != null) {
            text = text.trim();
        }
        return !TextUtils.isEmpty(text);
    }

    /**
     * May return an empty string; it returns null only when getText gives null.
     */
    public static String getTrimmedText(TextView tv, boolean needTrim) {
        CharSequence charseq = tv.getText();
        String text = charseq == null ? null : charseq.toString();
        if (text != null && needTrim) {
            text = text.trim();
        }
        return text;
    }

    /**
     * A null bundle starts the activity without extras.
     */
    public static void startActivityWithBundle(Context context, Bundle bundle, Class clazz) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    /**
     * requestCode is handed back to the calling activity's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, int requestCode, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResultWithBundle(Activity activity, int requestCode, Bundle bundle, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
