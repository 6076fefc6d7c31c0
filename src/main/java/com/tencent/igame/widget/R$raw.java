/*
 * Names three raw identifiers, consecutive from 2131034112 to 2131034114, as compile-time
 * constants.
 */
package com.tencent.igame.widget;

public final class R$raw
{
  public static final int beep = 2131034112;
  public static final int igame_widget_voice_playfinish = 2131034113;
  public static final int igame_widget_voice_startrecord = 2131034114;
}
