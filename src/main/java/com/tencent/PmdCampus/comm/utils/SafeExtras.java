/*
 * Wraps lookups on Intent extras, Bundle arguments and the Intent's data URI in try/catch, so any
 * exception, including a null intent or bundle, returns a fallback (the supplied default, 0,
 * false, null or "") instead of propagating. Most methods are single calls. safeGetQueryParam
 * reads the URI query rather than extras, and safeGetStringExtraOrEmpty delegates to it.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public class SafeExtras {
    /**
     * A null intent raises a NullPointerException, which becomes defaultValue.
     */
    public static int safeGetIntExtra(Intent intent, String key, int defaultValue) {
        try {
            return intent.getIntExtra(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int safeGetInt(Bundle args, String key, int defaultValue) {
        try {
            return args.getInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Reads from the data URI's query string, not from extras. Failures in getData and in
     * getQueryParameter are each logged and fall through to defaultValue.
     */
    public static String safeGetQueryParam(Intent intent, String key, String defaultValue) {
        Uri data = null;
        try {
            data = intent.getData();
        } catch (Exception e) {
            LogUtils.logException("SafeUtils", e);
        }

        if (data != null) {
            try {
                // Once a URI exists, its result is returned as is, so a parameter missing from a
                // present URI yields null rather than defaultValue.
                return data.getQueryParameter(key);
            } catch (Exception e) {
                LogUtils.logException("SafeUtils", e);
            }
        }

        return defaultValue;
    }

    /**
     * Returns null both for a missing key and for a failed lookup, so callers cannot tell the two
     * apart.
     */
    public static String safeGetString(Bundle args, String key) {
        try {
            return args.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean safeHasExtra(Intent intent, String key) {
        try {
            return intent.hasExtra(key);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * If the lookup throws, defaultVal is returned.
     */
    public static boolean safeGetBooleanExtra(Intent intent, String key, boolean defaultVal) {
        try {
            return intent.getBooleanExtra(key, defaultVal);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public static int safeGetIntOrZero(Bundle args, String key) {
        try {
            return args.getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String safeGetStringExtra(Intent intent, String key) {
        try {
            return intent.getStringExtra(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static int safeGetIntExtraOrZero(Intent intent, String key) {
        try {
            return intent.getIntExtra(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean safeGetBoolean(Bundle args, String key) {
        try {
            return args.getBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * T is inferred from the call site. The element type is not checked here.
     */
    public static <T extends Parcelable> T safeGetParcelable(Bundle args, String key) {
        try {
            return args.getParcelable(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean safeGetBooleanExtraOrFalse(Intent intent, String key) {
        try {
            return intent.getBooleanExtra(key, false);
        } catch (Exception e) {
            return false;
        }
    }

    public static <T extends Parcelable> T safeGetParcelableExtra(Intent intent, String key) {
        try {
            return intent.getParcelableExtra(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static ArrayList<String> safeGetStringArrayList(Bundle args, String key) {
        try {
            return args.getStringArrayList(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static ArrayList<String> safeGetStringArrayListExtra(Intent intent, String key) {
        try {
            return intent.getStringArrayListExtra(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T extends Parcelable> ArrayList<T> safeGetParcelableArrayList(Bundle args,
                                                                                 String key) {
        try {
            return args.getParcelableArrayList(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T extends Parcelable> ArrayList<T> safeGetParcelableArrayListExtra(Intent intent,
                                                                                      String key) {
        try {
            return intent.getParcelableArrayListExtra(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Despite the name, this reads the URI query parameter and not a string extra. "" comes back
     * only when there is no data URI or the lookup throws. A present URI without the key gives
     * null.
     */
    public static String safeGetStringExtraOrEmpty(Intent intent, String key) {
        return safeGetQueryParam(intent, key, "");
    }

    /**
     * Any exception, including one from a null intent, falls through to 0.
     */
    public static float safeGetFloatExtra(Intent intent, String key) {
        try {
            return intent.getFloatExtra(key, 0);
        } catch (Exception e) {
        }
        return 0;
    }
}
