/*
 * Holds one menu identifier, 2131623936, as a compile-time constant.
 */
package com.tencent.igame.widget;

public final class R$menu
{
  public static final int menu_clip_picture = 2131623936;
}
