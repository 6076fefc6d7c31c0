/*
 * Toast callbacks inherited by each view interface here, taking either a string resource id or
 * plain text.
 */
package com.tencent.PmdCampus.view;

public interface BaseView {
  void showToast(int stringId);
  void showToast(String content);
}
