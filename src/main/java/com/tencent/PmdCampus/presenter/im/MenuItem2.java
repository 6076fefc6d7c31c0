/*
 * Menu entry contract: display title, description and a click handler given a Context.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;

public interface MenuItem2 {
  String getTitle();
  String getDescription();
  void onClick(Context context);
}
