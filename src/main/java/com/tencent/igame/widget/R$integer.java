/*
 * Names ten integer identifiers as compile-time constants that other classes copy in at compile
 * time. Order is by name, not value: abc_max_action_buttons holds the lowest value, 2131361792,
 * yet comes third.
 */
package com.tencent.igame.widget;

public final class R$integer
{
  public static final int abc_config_activityDefaultDur = 2131361793;
  public static final int abc_config_activityShortDur = 2131361794;
  public static final int abc_max_action_buttons = 2131361792;
  public static final int cancel_button_image_alpha = 2131361796;
  public static final int default_circle_indicator_orientation = 2131361797;
  public static final int default_title_indicator_footer_indicator_style = 2131361798;
  public static final int default_title_indicator_line_position = 2131361799;
  public static final int default_underline_indicator_fade_delay = 2131361800;
  public static final int default_underline_indicator_fade_length = 2131361801;
  public static final int status_bar_notification_info_maxnum = 2131361806;
}
