/*
 * Static shortcuts for routine Android UI work: finding views by id, wiring click listeners and
 * hiding views only when the id is found, reading TextView text with optional trimming, short
 * toasts, building Bundles and Intents, and starting activities. Overloads without a Context use
 * the static context stored by init, so init must run before any of them. SafeHandler forwards
 * messages to a weakly held callback, and TextWatcherStub gives empty TextWatcher methods to
 * override.
 */
package com.tencent.PmdCampus.comm.widget.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class Sugar {

    /**
     * Set only by init; used by the context-free toast and launch overloads.
     */
    private static Context sContext;

    // ---------------------- view find

    public static <T> T $(Activity activity, int viewId) {
        // Unchecked cast: T comes from the caller's assignment target, so a wrong view type fails
        // at the caller with ClassCastException; returns null when the id is not found.
        return (T) activity.findViewById(viewId);
    }

    public static <T> T $(View view, int viewId) {
        return (T) view.findViewById(viewId);
    }

    // ---------------------- view state
    public static void bindListener(final Activity activity, int viewId, View.OnClickListener l) {
        // A missing view is skipped silently, so a wrong id leaves no listener and raises no
        // error.
        View v = $(activity, viewId);
        if (v != null) {
            v.setOnClickListener(l);
        }
    }

    public static void bindListener(final View parentView, int viewId, View.OnClickListener l) {
        View v = $(parentView, viewId);
        if (v != null) {
            v.setOnClickListener(l);
        }
    }

    public static void hide(final Activity activity, int viewId) {
        View v = $(activity, viewId);
        if (v != null) {
            // GONE also frees the view's layout space, unlike INVISIBLE.
            v.setVisibility(View.GONE);
        }
    }

    public static void hide(final View parentView, int viewId) {
        View v = $(parentView, viewId);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    // ---------------------- view text

    /**
     * @param trim 是否自动掐头去尾
     */
    public static String text(TextView tv, boolean trim) {
        CharSequence chars = tv.getText();
        String str = chars != null ? chars.toString() : null;
        // Trimming applies only with trim true and non-null text: "  ab " gives "ab" with trim and
        // "  ab " without.
        return str != null && trim ? str.trim() : str;
    }

    /**
     * @param trim 是否自动掐头去尾
     */
    public static boolean hasText(TextView tv, boolean trim) {
        // With trim, text of only spaces counts as empty: "   " trims to "" and gives false, while
        // trim false gives true.
        return !TextUtils.isEmpty(text(tv, trim));
    }

    public static String text(TextView tv) {
        return text(tv, true);
    }

    public static boolean hasText(TextView tv) {
        return hasText(tv, true);
    }

    // ---------------------- toast


    public static void init(Context appContext) {
        // Without this call sContext stays null and every context-free toast or launch overload
        // fails.
        sContext = appContext;
    }

    public static void toast(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(CharSequence msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, int msgResId) {
        Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show();
    }

    public static void toast(int msgResId) {
        Toast.makeText(sContext, msgResId, Toast.LENGTH_SHORT).show();
    }

    // ---------------------- bundle

    public static Bundle bundle(String key, int value) {
        Bundle b = new Bundle();
        b.putInt(key, value);
        return b;
    }

    public static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    public static Bundle bundle(String[] keys, Serializable[] values) {
        // Keys and values pair by index, so unequal lengths throw before anything is built; equal
        // empty arrays give an empty Bundle, and a repeated key keeps its last value.
        if (keys.length != values.length) {
            throw new IllegalArgumentException();
        }
        Bundle b = new Bundle();
        for (int i = 0; i < keys.length; i++) {
            b.putSerializable(keys[i], values[i]);
        }
        return b;
    }

    // ---------------------- intent

    public static Intent intent(String key, String value) {
        return new Intent().putExtra(key, value);
    }

    public static Intent intent(String[] keys, Serializable[] values) {
        if (keys.length != values.length) {
            throw new IllegalArgumentException();
        }
        Intent in = new Intent();
        for (int i = 0; i < keys.length; i++) {
            in.putExtra(keys[i], values[i]);
        }
        return in;
    }

    // ---------------------- launch

    public static void launch(Context cxt, Class<? extends Activity> cls) {
        Intent in = new Intent(cxt, cls);
        cxt.startActivity(in);
    }

    public static void launch(Class<? extends Activity> cls) {
        Intent in = new Intent(sContext, cls);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; when
        // sContext is an Activity, the new screen joins that activity's task.
        if (!(sContext instanceof Activity)) {
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        sContext.startActivity(in);
    }

    public static void launchForResult(Activity context, int requestCode, Class<? extends Activity> cls) {
        Intent in = new Intent(context, cls);
        // The result comes back to this activity's onActivityResult with the same requestCode.
        context.startActivityForResult(in, requestCode);
    }

    public static void launch(Context cxt, Bundle data, Class<? extends Activity> cls) {
        Intent in = new Intent(cxt, cls);
        if (data != null) {
            in.putExtras(data);
        }
        cxt.startActivity(in);
    }

    public static void launch(Bundle data, Class<? extends Activity> cls) {
        Intent in = new Intent(sContext, cls);
        // Null data is allowed and launches with no extras.
        if (data != null) {
            in.putExtras(data);
        }
        if (!(sContext instanceof Activity)) {
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        sContext.startActivity(in);
    }

    public static void launchForResult(Activity context, int requestCode, Bundle data, Class<? extends Activity> cls) {
        Intent in = new Intent(context, cls);
        if (data != null) {
            in.putExtras(data);
        }
        context.startActivityForResult(in, requestCode);
    }

    // ---------------------- handler

    public static class SafeHandler<T extends Handler.Callback> extends Handler {

        /**
         * Held weakly so queued messages do not keep the callback, such as an Activity, alive
         * after it is gone.
         */
        protected WeakReference<T> mRef;

        public SafeHandler(T callback) {
            // Handler's no-argument constructor binds to the calling thread's Looper, so construct
            // this on a thread that has one.
            mRef = new WeakReference<T>(callback);
        }


        /**
         * Lets several handlers share one existing reference to the same callback.
         */
        public SafeHandler(WeakReference<T> ref) {
            mRef = ref;
        }

        public T getCallback() {
            return mRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // If the callback has been collected, the message is dropped; the boolean that
            // Callback.handleMessage returns is ignored.
            T callback = getCallback();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }

    // ---------------------- helper

    public static class TextWatcherStub implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }
}
