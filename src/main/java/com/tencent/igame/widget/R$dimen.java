/*
 * Holds Android dimension resource IDs, one public static final int per dimension name, in a final
 * class with no methods. Every value shares the high half 0x7f08, and the low 16 bits tell entries
 * apart without following name order. Most fields are compile-time constants set at their
 * declaration. Fifteen are blank finals that the static block at the end fills in, so those are
 * read from the field at run time rather than copied into callers.
 */
package com.tencent.igame.widget;

/**
 * Has no instance state, so each ID is read statically as R$dimen.name.
 */
public final class R$dimen {
    /**
     * Literal-initialized fields are compile-time constants that javac copies into each reading
     * class, so a changed ID only reaches those readers once they are rebuilt.
     */
    public static final int abc_action_bar_content_inset_material=0x7f08000d;
    /**
     * Numbering skips around: this entry is 0x0001 while the entries on either side are 0x000d and
     * 0x000e, so an ID cannot be inferred from where its name sits.
     */
    public static final int abc_action_bar_default_height_material=0x7f080001;
    public static final int abc_action_bar_default_padding_end_material=0x7f08000e;
    public static final int abc_action_bar_default_padding_start_material=0x7f08000f;
    public static final int abc_action_bar_icon_vertical_padding_material=0x7f080013;
    public static final int abc_action_bar_overflow_padding_end_material=0x7f080014;
    public static final int abc_action_bar_overflow_padding_start_material=0x7f080015;
    public static final int abc_action_bar_progress_bar_size=0x7f080002;
    public static final int abc_action_bar_stacked_max_height=0x7f080016;
    public static final int abc_action_bar_stacked_tab_max_width=0x7f080017;
    public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f080018;
    public static final int abc_action_bar_subtitle_top_margin_material=0x7f080019;
    public static final int abc_action_button_min_height_material=0x7f08001a;
    public static final int abc_action_button_min_width_material=0x7f08001b;
    public static final int abc_action_button_min_width_overflow_material=0x7f08001c;
    /**
     * Holds 0x7f080000, the lowest value in this class.
     */
    public static final int abc_alert_dialog_button_bar_height=0x7f080000;
    public static final int abc_button_inset_horizontal_material=0x7f08001d;
    public static final int abc_button_inset_vertical_material=0x7f08001e;
    public static final int abc_button_padding_horizontal_material=0x7f08001f;
    public static final int abc_button_padding_vertical_material=0x7f080020;
    public static final int abc_config_prefDialogWidth=0x7f080005;
    public static final int abc_control_corner_material=0x7f080021;
    public static final int abc_control_inset_material=0x7f080022;
    public static final int abc_control_padding_material=0x7f080023;
    public static final int abc_dialog_fixed_height_major=0x7f080006;
    public static final int abc_dialog_fixed_height_minor=0x7f080007;
    public static final int abc_dialog_fixed_width_major=0x7f080008;
    public static final int abc_dialog_fixed_width_minor=0x7f080009;
    public static final int abc_dialog_list_padding_vertical_material=0x7f080024;
    public static final int abc_dialog_min_width_major=0x7f08000a;
    public static final int abc_dialog_min_width_minor=0x7f08000b;
    public static final int abc_dialog_padding_material=0x7f080025;
    public static final int abc_dialog_padding_top_material=0x7f080026;
    /**
     * These abc_disabled_alpha_material_* fields (0x0027 and 0x0028) and the later
     * disabled_alpha_material_* fields (0x0068 and 0x0069) are separate names with separate IDs;
     * neither pair aliases the other.
     */
    public static final int abc_disabled_alpha_material_dark=0x7f080027;
    public static final int abc_disabled_alpha_material_light=0x7f080028;
    public static final int abc_dropdownitem_icon_width=0x7f080029;
    public static final int abc_dropdownitem_text_padding_left=0x7f08002a;
    public static final int abc_dropdownitem_text_padding_right=0x7f08002b;
    public static final int abc_edit_text_inset_bottom_material=0x7f08002c;
    public static final int abc_edit_text_inset_horizontal_material=0x7f08002d;
    public static final int abc_edit_text_inset_top_material=0x7f08002e;
    public static final int abc_floating_window_z=0x7f08002f;
    public static final int abc_list_item_padding_horizontal_material=0x7f080030;
    public static final int abc_panel_menu_list_width=0x7f080031;
    public static final int abc_search_view_preferred_width=0x7f080032;
    public static final int abc_search_view_text_min_width=0x7f08000c;
    public static final int abc_seekbar_track_background_height_material=0x7f080033;
    public static final int abc_seekbar_track_progress_height_material=0x7f080034;
    public static final int abc_select_dialog_padding_start_material=0x7f080035;
    public static final int abc_switch_padding=0x7f080010;
    public static final int abc_text_size_body_1_material=0x7f080036;
    public static final int abc_text_size_body_2_material=0x7f080037;
    public static final int abc_text_size_button_material=0x7f080038;
    public static final int abc_text_size_caption_material=0x7f080039;
    public static final int abc_text_size_display_1_material=0x7f08003a;
    public static final int abc_text_size_display_2_material=0x7f08003b;
    public static final int abc_text_size_display_3_material=0x7f08003c;
    public static final int abc_text_size_display_4_material=0x7f08003d;
    public static final int abc_text_size_headline_material=0x7f08003e;
    public static final int abc_text_size_large_material=0x7f08003f;
    public static final int abc_text_size_medium_material=0x7f080040;
    public static final int abc_text_size_menu_material=0x7f080041;
    public static final int abc_text_size_small_material=0x7f080042;
    public static final int abc_text_size_subhead_material=0x7f080043;
    public static final int abc_text_size_subtitle_material_toolbar=0x7f080003;
    public static final int abc_text_size_title_material=0x7f080044;
    public static final int abc_text_size_title_material_toolbar=0x7f080004;
    /**
     * activity_horizontal_margin is 0x0012 while activity_vertical_margin right after it is
     * 0x0045, so even paired names need not have adjacent IDs.
     */
    public static final int activity_horizontal_margin=0x7f080012;
    public static final int activity_vertical_margin=0x7f080045;
    public static final int buttontoast_hover=0x7f080046;
    public static final int buttontoast_x_padding=0x7f080011;
    public static final int campus_textsize_l=0x7f080053;
    public static final int campus_textsize_m=0x7f080054;
    public static final int campus_textsize_s=0x7f080055;
    public static final int campus_textsize_xl=0x7f080056;
    /**
     * Jumps to 0x0058 after campus_textsize_xl's 0x0056; no field in this class holds 0x0057.
     */
    public static final int campus_textsize_xxl=0x7f080058;
    public static final int cardtoast_margin=0x7f08005a;
    /**
     * This field and the twelve after it are blank finals with no initializer. The static block
     * must assign each exactly once or compilation fails. Because their values are not constant
     * expressions, they are loaded at run time and cannot be switch case labels.
     */
    public static final int default_circle_indicator_radius;
    public static final int default_circle_indicator_stroke_width;
    public static final int default_line_indicator_gap_width;
    public static final int default_line_indicator_line_width;
    public static final int default_line_indicator_stroke_width;
    public static final int default_title_indicator_clip_padding;
    public static final int default_title_indicator_footer_indicator_height;
    public static final int default_title_indicator_footer_indicator_underline_padding;
    public static final int default_title_indicator_footer_line_height;
    public static final int default_title_indicator_footer_padding;
    public static final int default_title_indicator_text_size;
    public static final int default_title_indicator_title_padding;
    public static final int default_title_indicator_top_padding;
    public static final int disabled_alpha_material_dark=0x7f080068;
    public static final int disabled_alpha_material_light=0x7f080069;
    public static final int expand_size=0x7f08006a;
    public static final int fab_actions_spacing=0x7f08006b;
    public static final int fab_icon_size=0x7f08006c;
    public static final int fab_min_significant_scroll=0x7f08006d;
    public static final int fab_mini_shadow_size=0x7f08006e;
    public static final int fab_plus_icon_size=0x7f08006f;
    public static final int fab_plus_icon_stroke=0x7f080070;
    public static final int fab_shadow_offset=0x7f080071;
    public static final int fab_shadow_radius=0x7f080072;
    public static final int fab_shadow_size=0x7f080073;
    public static final int fab_size_mini=0x7f080074;
    public static final int fab_size_normal=0x7f080075;
    public static final int fab_stroke_width=0x7f080076;
    public static final int header_footer_left_right_padding=0x7f080077;
    public static final int header_footer_top_bottom_padding=0x7f080078;
    public static final int highlight_alpha_material_colored=0x7f080079;
    public static final int highlight_alpha_material_dark=0x7f08007a;
    public static final int highlight_alpha_material_light=0x7f08007b;
    /**
     * Is 0x0083, and the two blank finals after it receive 0x0084 and 0x0085 in the static block,
     * which item_margin's 0x0086 then follows.
     */
    public static final int indicator_corner_radius=0x7f080083;
    public static final int indicator_internal_padding;
    public static final int indicator_right_padding;
    public static final int item_margin=0x7f080086;
    public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f080087;
    public static final int notification_large_icon_height=0x7f080088;
    public static final int notification_large_icon_width=0x7f080089;
    public static final int notification_subtext_size=0x7f08008a;
    /**
     * Its 0x7f080092 is the largest value in this class, and it is a literal constant set where it
     * is declared.
     */
    public static final int toast_hover=0x7f080092;

    static {
        // Runs once when the JVM initializes R$dimen, such as on the first read of a blank final
        // above. Readers that use only the literal constants never trigger it, since those values
        // were inlined at compile time. The thirteen default_*_indicator IDs assigned here are
        // consecutive, 0x005b through 0x0067.
        default_circle_indicator_radius=0x7f08005b;
        default_circle_indicator_stroke_width=0x7f08005c;
        default_line_indicator_gap_width=0x7f08005d;
        default_line_indicator_line_width=0x7f08005e;
        default_line_indicator_stroke_width=0x7f08005f;
        default_title_indicator_clip_padding=0x7f080060;
        default_title_indicator_footer_indicator_height=0x7f080061;
        default_title_indicator_footer_indicator_underline_padding=0x7f080062;
        default_title_indicator_footer_line_height=0x7f080063;
        default_title_indicator_footer_padding=0x7f080064;
        default_title_indicator_text_size=0x7f080065;
        default_title_indicator_title_padding=0x7f080066;
        default_title_indicator_top_padding=0x7f080067;
        // Last two assignments; a blank final added above needs a matching line here, since every
        // one must be assigned before this block ends.
        indicator_internal_padding=0x7f080084;
        indicator_right_padding=0x7f080085;
    }
}
