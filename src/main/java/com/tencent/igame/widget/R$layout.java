/*
 * Names layout identifiers as public static final int compile-time constants in name order, and
 * here value order matches it: each field is larger than the one before, from 2130903040 to
 * 2130903328. The values leave gaps, such as 2130903065 to 2130903072 between
 * abc_select_dialog_material and bottom_progressbar, and no field in this class uses them. As with
 * any constant field, other classes keep their copied value until they are recompiled.
 */
package com.tencent.igame.widget;

/**
 * Final with static members only, so it is accessed through the class name.
 */
public final class R$layout
{
  /**
   * The 25 abc fields take every value from 2130903040 to 2130903064 in declaration order.
   */
  public static final int abc_action_bar_title_item = 2130903040;
  public static final int abc_action_bar_up_container = 2130903041;
  public static final int abc_action_bar_view_list_nav_layout = 2130903042;
  public static final int abc_action_menu_item_layout = 2130903043;
  public static final int abc_action_menu_layout = 2130903044;
  public static final int abc_action_mode_bar = 2130903045;
  public static final int abc_action_mode_close_item_material = 2130903046;
  public static final int abc_activity_chooser_view = 2130903047;
  public static final int abc_activity_chooser_view_list_item = 2130903048;
  public static final int abc_alert_dialog_button_bar_material = 2130903049;
  public static final int abc_alert_dialog_material = 2130903050;
  public static final int abc_dialog_title_material = 2130903051;
  public static final int abc_expanded_menu_layout = 2130903052;
  public static final int abc_list_menu_item_checkbox = 2130903053;
  public static final int abc_list_menu_item_icon = 2130903054;
  public static final int abc_list_menu_item_layout = 2130903055;
  public static final int abc_list_menu_item_radio = 2130903056;
  public static final int abc_popup_menu_item_layout = 2130903057;
  public static final int abc_screen_content_include = 2130903058;
  public static final int abc_screen_simple = 2130903059;
  public static final int abc_screen_simple_overlay_action_mode = 2130903060;
  public static final int abc_screen_toolbar = 2130903061;
  public static final int abc_search_dropdown_item_icons_2line = 2130903062;
  public static final int abc_search_view = 2130903063;
  public static final int abc_select_dialog_material = 2130903064;
  public static final int bottom_progressbar = 2130903073;
  /**
   * cube_ptr_campus_header through empty_progressbar take 2130903207 to 2130903212 without a gap,
   * and horizontal_recycler_view then jumps to 2130903215.
   */
  public static final int cube_ptr_campus_header = 2130903207;
  public static final int cube_ptr_classic_default_header = 2130903208;
  public static final int cube_ptr_simple_loading = 2130903209;
  public static final int custom_recycler_view_layout = 2130903210;
  public static final int dummy_layout = 2130903211;
  public static final int empty_progressbar = 2130903212;
  public static final int horizontal_recycler_view = 2130903215;
  public static final int igame_common_actionbar = 2130903216;
  public static final int igame_common_base_activity = 2130903217;
  /**
   * igame_dialog_progress at 2130903233 is directly followed by the five igame_image layouts,
   * 2130903234 to 2130903238.
   */
  public static final int igame_dialog_progress = 2130903233;
  public static final int igame_image_folderpick_activity = 2130903234;
  public static final int igame_image_folderpick_item = 2130903235;
  public static final int igame_image_imgdetails_activity = 2130903236;
  public static final int igame_image_imgpick_activity = 2130903237;
  public static final int igame_image_imgpick_item = 2130903238;
  /**
   * The thirteen igame_widget layouts occupy 2130903253 to 2130903265 consecutively, ending with
   * igame_widget_xlistview_footer.
   */
  public static final int igame_widget_dialog_base = 2130903253;
  public static final int igame_widget_dialog_btnlist = 2130903254;
  public static final int igame_widget_dialog_buttonbar = 2130903255;
  public static final int igame_widget_dialog_checkbox = 2130903256;
  public static final int igame_widget_dialog_message = 2130903257;
  public static final int igame_widget_dialog_rolelist = 2130903258;
  public static final int igame_widget_dialog_rolelist_addbar = 2130903259;
  public static final int igame_widget_dialog_share = 2130903260;
  public static final int igame_widget_dialog_share_item = 2130903261;
  public static final int igame_widget_richbar = 2130903262;
  public static final int igame_widget_viewpager = 2130903263;
  public static final int igame_widget_voice_dialog_record = 2130903264;
  public static final int igame_widget_xlistview_footer = 2130903265;
  /**
   * The eight notification layouts run from 2130903270 to 2130903277 with no gap.
   */
  public static final int notification_media_action = 2130903270;
  public static final int notification_media_cancel_action = 2130903271;
  public static final int notification_template_big_media = 2130903272;
  public static final int notification_template_big_media_narrow = 2130903273;
  public static final int notification_template_lines = 2130903274;
  public static final int notification_template_media = 2130903275;
  public static final int notification_template_part_chronometer = 2130903276;
  public static final int notification_template_part_time = 2130903277;
  public static final int pull_to_refresh_header_horizontal = 2130903306;
  public static final int pull_to_refresh_header_vertical = 2130903307;
  public static final int select_dialog_item_material = 2130903308;
  public static final int select_dialog_multichoice_material = 2130903309;
  public static final int select_dialog_singlechoice_material = 2130903310;
  /**
   * The superactivitytoast, supercardtoast, supertoast, support_simple_spinner_dropdown_item and
   * swipeable_ultimate_recycler_view_layout fields run from 2130903312 to 2130903321 without gaps.
   */
  public static final int superactivitytoast_button = 2130903312;
  public static final int superactivitytoast_progresscircle = 2130903313;
  public static final int superactivitytoast_progresshorizontal = 2130903314;
  public static final int supercardtoast = 2130903315;
  public static final int supercardtoast_button = 2130903316;
  public static final int supercardtoast_progresscircle = 2130903317;
  public static final int supercardtoast_progresshorizontal = 2130903318;
  public static final int supertoast = 2130903319;
  public static final int support_simple_spinner_dropdown_item = 2130903320;
  public static final int swipeable_ultimate_recycler_view_layout = 2130903321;
  public static final int ultimate_recycler_view_layout = 2130903325;
  public static final int vertical_recycler_view = 2130903326;
  /**
   * xlistview_footer, 2130903327, is a separate constant from igame_widget_xlistview_footer at
   * 2130903265 despite the shared suffix, so swapping the two changes which id is used.
   */
  public static final int xlistview_footer = 2130903327;
  public static final int xlistview_header = 2130903328;
}
