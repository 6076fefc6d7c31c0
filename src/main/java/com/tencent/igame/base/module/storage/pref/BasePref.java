/*
 * Keeps app-wide flags and values in one SharedPreferences file named "pref_base_info", opened
 * with MODE_MULTI_PROCESS. Each setter writes a single key and commits synchronously; each getter
 * reads its key with a fixed default, so unset boolean flags read true, numbers read 0 and the
 * upgrade info reads "{}". clear wipes every key at once.
 */
package com.tencent.igame.base.module.storage.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePref
{
  /**
   * The methods below spell these keys out as literals, so changing a constant here alone does not
   * change what is read or written.
   */
  private static final String PREF_BASE_INFO = "pref_base_info";
  private static final String PREF_IS_APP_BACKGROUND = "pref_is_app_background";
  private static final String PREF_IS_CHAT_BACKGROUND = "pref_is_chat_background";
  private static final String PREF_IS_FIRST_COMING_LOGIN_ACTIVITY = "pref_is_first_coming_login_activity";
  private static final String PREF_LAST_VERSION_CODE = "pref_last_version_code";
  private static final String PREF_NOTIFY_SOUND_TIMESTAMP = "pref_notify_sound_timestamp";
  private static final String PREF_SYSTEM_KEY_DATA_VERSION = "pref_base_key_data_version";
  private static final String PREF_SYSTEM_KEY_FIRST_SPLASH = "pref_system_key_first_splash";
  private static final String PREF_SYSTEM_KEY_FIRST_USREAPP = "pref_system_key_first_usreapp";
  private static final String PREF_SYSTEM_KEY_IS_FIRST_INTRODUCE = "pref_system_key_is_first_introduce";
  private static final String PREF_SYSTEM_KEY_THREADPOOL_NUM = "pref_base_key_threadpool_num";
  private static final String PREF_SYSTEM_KEY_UPGRADE_INFO = "pref_system_key_upgrade_info";
  
  private static SharedPreferences getBaseSharedPreferences(Context context)
  {
    // Fetched afresh on every access so that, with MODE_MULTI_PROCESS, values committed by another
    // process are reloaded.
    return context.getSharedPreferences("pref_base_info", Context.MODE_MULTI_PROCESS);
  }
  
  public static void setPrefDataVersion(Context context, int value)
  {
    SharedPreferences.Editor editor = getBaseSharedPreferences(context).edit();
    editor.putInt("pref_base_key_data_version", value);
    // commit blocks until the value is written to disk; every setter follows this same pattern.
    editor.commit();
  }
  
  public static int getPrefDataVersion(Context context)
  {
    // 0 means no version has been stored yet, so callers cannot tell it apart from an explicitly
    // stored 0.
    return getBaseSharedPreferences(context).getInt("pref_base_key_data_version", 0);
  }
  
  public static void setThreadPoolSize(Context context, int value)
  {
    SharedPreferences.Editor editor = getBaseSharedPreferences(context).edit();
    editor.putInt("pref_base_key_threadpool_num", value);
    editor.commit();
  }
  
  public static int getThreadPoolSize(Context context)
  {
    // 0 also stands for no stored size, so callers need their own fallback when this returns 0.
    return getBaseSharedPreferences(context).getInt("pref_base_key_threadpool_num", 0);
  }
  
  public static void setIsFirstIntroduce(Context context, boolean value)
  {
    SharedPreferences.Editor editor = getBaseSharedPreferences(context).edit();
    editor.putBoolean("pref_system_key_is_first_introduce", value);
    editor.commit();
  }
  
  public static boolean getIsFirstIntroduce(Context context)
  {
    // Defaults to true, so a fresh install or a cleared file reports the first introduction as
    // still pending.
    return getBaseSharedPreferences(context).getBoolean("pref_system_key_is_first_introduce", true);
  }
  
  public static void setIsFirstSplash(Context context, boolean value)
  {
    SharedPreferences.Editor editor = getBaseSharedPreferences(context).edit();
    editor.putBoolean("pref_system_key_first_splash", value);
    editor.commit();
  }
  
  public static boolean getIsFirstSplash(Context context)
  {
    return getBaseSharedPreferences(context).getBoolean("pref_system_key_first_splash", true);
  }
  
  public static void setUpgradeInfo(Context context, String value)
  {
    SharedPreferences.Editor editor = getBaseSharedPreferences(context).edit();
    editor.putString("pref_system_key_upgrade_info", value);
    editor.commit();
  }
  
  public static String getUpgradeInfo(Context context)
  {
    // Returns "{}" rather than null when nothing is stored, which reads as an empty JSON object.
    return getBaseSharedPreferences(context).getString("pref_system_key_upgrade_info", "{}");
  }
  
  public static void setIsChatBg(Context context, boolean value)
  {
    SharedPreferences.Editor editor = getBaseSharedPreferences(context).edit();
    editor.putBoolean("pref_is_chat_background", value);
    editor.commit();
  }
  
  public static boolean getIsChatBg(Context context)
  {
    return getBaseSharedPreferences(context).getBoolean("pref_is_chat_background", true);
  }
  
  public static void setIsAppBg(Context context, boolean value)
  {
    SharedPreferences.Editor editor = getBaseSharedPreferences(context).edit();
    editor.putBoolean("pref_is_app_background", value);
    editor.commit();
  }
  
  public static boolean getIsAppBg(Context context)
  {
    return getBaseSharedPreferences(context).getBoolean("pref_is_app_background", true);
  }
  
  public static void setNotifyTimestamp(Context context, long value)
  {
    SharedPreferences.Editor editor = getBaseSharedPreferences(context).edit();
    editor.putLong("pref_notify_sound_timestamp", value);
    editor.commit();
  }
  
  public static long getNotifyTimestamp(Context context)
  {
    // 0L when no timestamp is stored; the unit is whatever callers pass to setNotifyTimestamp.
    return getBaseSharedPreferences(context).getLong("pref_notify_sound_timestamp", 0L);
  }
  
  public static void setLastVersionCode(Context context, int value)
  {
    SharedPreferences.Editor editor = getBaseSharedPreferences(context).edit();
    editor.putInt("pref_last_version_code", value);
    editor.commit();
  }
  
  public static int getLastVersionCode(Context context)
  {
    // Returns 0 before the first store, which is lower than any Android version code, so a
    // comparison shows the current code as newer.
    return getBaseSharedPreferences(context).getInt("pref_last_version_code", 0);
  }
  
  public static void clear(Context context)
  {
    SharedPreferences.Editor editor = getBaseSharedPreferences(context).edit();
    // Removes every key in the file, not only those named above; afterwards each getter returns
    // its default, so all first-time flags read true again.
    editor.clear();
    editor.commit();
  }
  
  public static boolean getIsFirstComingLoginActivity(Context context)
  {
    // Defaults to true like the other first-time flags; setIsFirstComingLoginActivity below writes
    // the same key.
    return getBaseSharedPreferences(context).getBoolean("pref_is_first_coming_login_activity", true);
  }
  
  public static void setIsFirstComingLoginActivity(Context context, boolean value)
  {
    SharedPreferences.Editor editor = getBaseSharedPreferences(context).edit();
    editor.putBoolean("pref_is_first_coming_login_activity", value);
    editor.commit();
  }
}
