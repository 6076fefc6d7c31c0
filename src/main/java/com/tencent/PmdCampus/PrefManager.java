/*
 * Creates and caches one preference object per class, each built reflectively with the stored
 * Context.
 */
package com.tencent.PmdCampus;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class PrefManager {

  private Context mContext;

  private HashMap<Class<?>, Object> mPrefMap;

  PrefManager(Context context) {
    mContext = context;
    mPrefMap = new HashMap<>();
  }

  public <T> T getPref(Class<T> javaClass) {
    @SuppressWarnings("unchecked") T instance = (T) mPrefMap.get(javaClass);

    if (instance == null) {
      try {
        // The requested class must have a public constructor taking a single Context; otherwise
        // the reflection failure is rethrown as a RuntimeException and nothing is cached.
        Constructor<T> constructor = javaClass.getConstructor(Context.class);
        instance = constructor.newInstance(mContext);
        mPrefMap.put(javaClass, instance);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }

    return instance;
  }

  HashMap<Class<?>, Object> getPrefMap() {
    return mPrefMap;
  }
}
