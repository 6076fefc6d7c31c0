/*
 * ContextWrapper that returns the audio and input-method services from the application context and
 * leaves every other service lookup to the wrapped context.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.ContextWrapper;

public class ServiceContextWrapper extends ContextWrapper {

  ServiceContextWrapper(Context base) {
    super(base);
  }

  public static ContextWrapper wrap(Context base) {
    return new ServiceContextWrapper(base);
  }

  @Override
  public Object getSystemService(String name) {
    // Both services come from getApplicationContext(), so they are not tied to the wrapped base
    // context.
    if (Context.AUDIO_SERVICE.equals(name)) {
      return getApplicationContext().getSystemService(name);
    } else if (Context.INPUT_METHOD_SERVICE.equals(name)) {
      return getApplicationContext().getSystemService(name);
    }

    return super.getSystemService(name);
  }
}
