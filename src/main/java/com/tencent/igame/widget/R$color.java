/*
 * Holds Android color resource IDs as public static final int fields of one final class, with one
 * field per color name, for use as resource identifiers in place of raw numbers. Every value here
 * shares the high half 0x7f0c, and the low 16 bits tell the entries apart. Most fields are
 * compile-time constants set where they are declared. A smaller set is declared blank and filled
 * in by the static block at the end, so those are read from the field at run time. There are no
 * methods and nothing is computed, so there is no call order to keep.
 */
package com.tencent.igame.widget;

/**
 * Has no instance fields or methods, so every member is read statically as R$color.name.
 */
public final class R$color {
    /**
     * A field initialized in its declaration with a literal is a compile-time constant, so javac
     * copies its value into every class that reads it. After such an ID changes, those readers
     * keep the old number until they are recompiled too.
     */
    public static final int abc_background_cache_hint_selector_material_dark=0x7f0c010d;
    public static final int abc_background_cache_hint_selector_material_light=0x7f0c010e;
    public static final int abc_color_highlight_material=0x7f0c010f;
    /**
     * Low halves do not follow name order: this entry is 0x0000, while the names on either side
     * map to 0x010f and 0x0110, so no ID can be worked out from its position in the list.
     */
    public static final int abc_input_method_navigation_guard=0x7f0c0000;
    public static final int abc_primary_text_disable_only_material_dark=0x7f0c0110;
    public static final int abc_primary_text_disable_only_material_light=0x7f0c0111;
    public static final int abc_primary_text_material_dark=0x7f0c0112;
    public static final int abc_primary_text_material_light=0x7f0c0113;
    public static final int abc_search_url_text=0x7f0c0114;
    public static final int abc_search_url_text_normal=0x7f0c0001;
    public static final int abc_search_url_text_pressed=0x7f0c0002;
    public static final int abc_search_url_text_selected=0x7f0c0003;
    public static final int abc_secondary_text_material_dark=0x7f0c0115;
    public static final int abc_secondary_text_material_light=0x7f0c0116;
    public static final int abe_pressed_holo_dark=0x7f0c0004;
    public static final int accent_material_dark=0x7f0c0005;
    public static final int accent_material_light=0x7f0c0006;
    public static final int background_floating_material_dark=0x7f0c0007;
    public static final int background_floating_material_light=0x7f0c0008;
    public static final int background_material_dark=0x7f0c0009;
    public static final int background_material_light=0x7f0c000a;
    public static final int beauty_bg=0x7f0c000b;
    public static final int beauty_dark_text_color=0x7f0c000c;
    public static final int beauty_divider_color=0x7f0c000d;
    public static final int beauty_light_text_color=0x7f0c000e;
    public static final int beauty_middle_text_color=0x7f0c000f;
    public static final int beauty_pressed_color=0x7f0c0010;
    /**
     * black is 0x7f0c0012 while beauty_pressed_color just above is 0x7f0c0010, so the numbering
     * has gaps; 0x7f0c0011 is not held by any field of this class.
     */
    public static final int black=0x7f0c0012;
    public static final int blue_text_color=0x7f0c0013;
    public static final int bright_foreground_disabled_material_dark=0x7f0c0014;
    public static final int bright_foreground_disabled_material_light=0x7f0c0015;
    public static final int bright_foreground_inverse_material_dark=0x7f0c0016;
    public static final int bright_foreground_inverse_material_light=0x7f0c0017;
    public static final int bright_foreground_material_dark=0x7f0c0018;
    public static final int bright_foreground_material_light=0x7f0c0019;
    public static final int button_material_dark=0x7f0c001a;
    public static final int button_material_light=0x7f0c001b;
    public static final int campus_text_black_light_color=0x7f0c0060;
    public static final int campus_text_blue_color=0x7f0c0061;
    public static final int campus_text_gray_color=0x7f0c0064;
    public static final int campus_text_red_color=0x7f0c0065;
    public static final int campus_text_white_color=0x7f0c0068;
    public static final int chatlist_area_color=0x7f0c007f;
    public static final int chatlist_time_color=0x7f0c0080;
    public static final int dark_gray=0x7f0c0081;
    public static final int dark_text_color=0x7f0c0082;
    public static final int dark_white_text_color=0x7f0c0083;
    public static final int deep_text_color=0x7f0c0084;
    /**
     * This field and the eight below it have no initializer, so Java treats them as blank finals
     * that the static block at the end must assign exactly once; leaving one out, or assigning it
     * twice, is a compile error. Unlike the literal-initialized fields, their values are not
     * constant expressions, so readers load them at run time and they cannot serve as case labels
     * in a switch.
     */
    public static final int default_circle_indicator_fill_color;
    public static final int default_circle_indicator_page_color;
    public static final int default_circle_indicator_stroke_color;
    public static final int default_line_indicator_selected_color;
    public static final int default_line_indicator_unselected_color;
    public static final int default_title_indicator_footer_color;
    public static final int default_title_indicator_selected_color;
    public static final int default_title_indicator_text_color;
    public static final int default_underline_indicator_selected_color;
    public static final int dim_foreground_disabled_material_dark=0x7f0c008e;
    public static final int dim_foreground_disabled_material_light=0x7f0c008f;
    public static final int dim_foreground_material_dark=0x7f0c0090;
    public static final int dim_foreground_material_light=0x7f0c0091;
    public static final int foreground_material_dark=0x7f0c0092;
    public static final int foreground_material_light=0x7f0c0093;
    public static final int green_text_color=0x7f0c0096;
    public static final int highlighted_text_material_dark=0x7f0c0097;
    public static final int highlighted_text_material_light=0x7f0c0098;
    public static final int hint_foreground_material_dark=0x7f0c0099;
    public static final int hint_foreground_material_light=0x7f0c009a;
    public static final int igame_actionbar_color=0x7f0c009e;
    public static final int igame_actionbar_title_color=0x7f0c009f;
    public static final int igame_bar_bg=0x7f0c00a1;
    public static final int igame_bg_color=0x7f0c00a2;
    public static final int igame_dialog_checkbox_color=0x7f0c00a6;
    public static final int igame_divider_color=0x7f0c00a7;
    public static final int igame_game_chat_area_color=0x7f0c00aa;
    public static final int igame_game_menu_bg_color=0x7f0c00ab;
    public static final int igame_game_menu_divider_color=0x7f0c00ac;
    public static final int igame_game_menu_pressed_color=0x7f0c00ad;
    public static final int igame_game_menu_text_color=0x7f0c00ae;
    public static final int igame_light_text_color=0x7f0c00b3;
    public static final int igame_pressed_color=0x7f0c00b4;
    /**
     * Another run of blank finals: these four, and igame_theme_color below, get their IDs
     * (0x7f0c00b6 through 0x7f0c00c3) in the static block, so they follow the same run-time read
     * rules as the default_*_indicator fields.
     */
    public static final int igame_tab_line_color;
    public static final int igame_tab_text_default_color;
    public static final int igame_tab_text_selected_color;
    public static final int igame_text_color;
    public static final int igame_text_link_color=0x7f0c00c0;
    public static final int igame_theme_color;
    public static final int igame_theme_light_color=0x7f0c00c4;
    public static final int igame_web_bg_color=0x7f0c00c5;
    public static final int igame_web_divider_color=0x7f0c00c6;
    public static final int igame_widget_dialog_text_color=0x7f0c011e;
    public static final int igame_widget_richbar_button_text_color=0x7f0c011f;
    /**
     * Blank here and set to 0x7f0c00c8 in the static block, which falls between
     * igame_web_divider_color (0x00c6) and light_gray (0x00c9).
     */
    public static final int image_background;
    public static final int light_gray=0x7f0c00c9;
    public static final int light_shadow_color=0x7f0c00ca;
    public static final int light_text_color=0x7f0c00cb;
    public static final int light_white_text_color=0x7f0c00cc;
    public static final int material_blue_grey_800=0x7f0c00cd;
    public static final int material_blue_grey_900=0x7f0c00ce;
    public static final int material_blue_grey_950=0x7f0c00cf;
    public static final int material_deep_teal_200=0x7f0c00d0;
    public static final int material_deep_teal_500=0x7f0c00d1;
    public static final int material_grey_100=0x7f0c00d2;
    public static final int material_grey_300=0x7f0c00d3;
    public static final int material_grey_50=0x7f0c00d4;
    public static final int material_grey_600=0x7f0c00d5;
    public static final int material_grey_800=0x7f0c00d6;
    public static final int material_grey_850=0x7f0c00d7;
    public static final int material_grey_900=0x7f0c00d8;
    public static final int orange_text_color=0x7f0c00d9;
    /**
     * Also assigned later, to 0x7f0c00da, just after orange_text_color's 0x00d9 and before
     * possible_result_points' 0x00db.
     */
    public static final int popup_background_color;
    public static final int possible_result_points=0x7f0c00db;
    public static final int primary_dark_material_dark=0x7f0c00dc;
    public static final int primary_dark_material_light=0x7f0c00dd;
    public static final int primary_material_dark=0x7f0c00de;
    public static final int primary_material_light=0x7f0c00df;
    public static final int primary_text_default_material_dark=0x7f0c00e0;
    public static final int primary_text_default_material_light=0x7f0c00e1;
    public static final int primary_text_disabled_material_dark=0x7f0c00e2;
    public static final int primary_text_disabled_material_light=0x7f0c00e3;
    public static final int result_view=0x7f0c00e4;
    public static final int rippelColor=0x7f0c00e5;
    public static final int ripple_material_dark=0x7f0c00e6;
    public static final int ripple_material_light=0x7f0c00e7;
    public static final int secondary_text_default_material_dark=0x7f0c00e8;
    public static final int secondary_text_default_material_light=0x7f0c00e9;
    public static final int secondary_text_disabled_material_dark=0x7f0c00ea;
    public static final int secondary_text_disabled_material_light=0x7f0c00eb;
    public static final int switch_thumb_disabled_material_dark=0x7f0c00ec;
    public static final int switch_thumb_disabled_material_light=0x7f0c00ed;
    /**
     * The two switch_thumb_material entries jump to 0x0121 and 0x0122 although their neighbors sit
     * near 0x00ec, another case where list order says nothing about the numbers.
     */
    public static final int switch_thumb_material_dark=0x7f0c0121;
    public static final int switch_thumb_material_light=0x7f0c0122;
    public static final int switch_thumb_normal_material_dark=0x7f0c00ee;
    public static final int switch_thumb_normal_material_light=0x7f0c00ef;
    public static final int tlight_shadow_color=0x7f0c00f1;
    public static final int topic_bg=0x7f0c00f2;
    public static final int topic_light_text_color=0x7f0c00f3;
    public static final int topic_menu_bg=0x7f0c00f4;
    public static final int topic_menu_pressed=0x7f0c00f5;
    public static final int underline_text_color=0x7f0c00f6;
    /**
     * viewfinder_border and viewfinder_mask are blank finals as well; the static block gives them
     * the consecutive IDs 0x7f0c00f7 and 0x7f0c00f8.
     */
    public static final int viewfinder_border;
    public static final int viewfinder_mask;
    public static final int vpi__background_holo_dark=0x7f0c00f9;
    public static final int vpi__background_holo_light=0x7f0c00fa;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0c00fb;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f0c00fc;
    public static final int vpi__bright_foreground_holo_dark=0x7f0c00fd;
    public static final int vpi__bright_foreground_holo_light=0x7f0c00fe;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0c00ff;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f0c0100;
    /**
     * vpi__dark_theme is 0x0123 and vpi__light_theme is 0x0124, which is the largest value in this
     * class.
     */
    public static final int vpi__dark_theme=0x7f0c0123;
    public static final int vpi__light_theme=0x7f0c0124;
    public static final int wb_bg_color=0x7f0c0101;
    public static final int wb_dark_text_color=0x7f0c0102;
    /**
     * Three wb_ fields (wb_divider_color, wb_light_text_color and wb_theme_color) are blank and
     * take 0x0103, 0x0105 and 0x0108 from the static block, filling the gaps between the literal
     * wb_ IDs around them.
     */
    public static final int wb_divider_color;
    public static final int wb_introduce_bg=0x7f0c0104;
    public static final int wb_light_text_color;
    public static final int wb_pressed_color=0x7f0c0106;
    public static final int wb_sharedialog_bg=0x7f0c0107;
    public static final int wb_theme_color;
    public static final int white=0x7f0c0109;
    public static final int widget_richbar_bg=0x7f0c010a;
    public static final int widget_richbar_divider=0x7f0c010b;

    static {
        // Runs once, when the JVM initializes the class, such as on the first read of any blank
        // final above. Reading only the literal constants from another class does not trigger it,
        // since their values were copied in at compile time. Each assignment here is the single
        // one that the matching blank final requires.
        default_circle_indicator_fill_color=0x7f0c0085;
        default_circle_indicator_page_color=0x7f0c0086;
        default_circle_indicator_stroke_color=0x7f0c0087;
        default_line_indicator_selected_color=0x7f0c0088;
        default_line_indicator_unselected_color=0x7f0c0089;
        default_title_indicator_footer_color=0x7f0c008a;
        default_title_indicator_selected_color=0x7f0c008b;
        default_title_indicator_text_color=0x7f0c008c;
        default_underline_indicator_selected_color=0x7f0c008d;
        igame_tab_line_color=0x7f0c00b6;
        igame_tab_text_default_color=0x7f0c00b7;
        igame_tab_text_selected_color=0x7f0c00b8;
        igame_text_color=0x7f0c00ba;
        igame_theme_color=0x7f0c00c3;
        image_background=0x7f0c00c8;
        popup_background_color=0x7f0c00da;
        viewfinder_border=0x7f0c00f7;
        viewfinder_mask=0x7f0c00f8;
        wb_divider_color=0x7f0c0103;
        wb_light_text_color=0x7f0c0105;
        // Last assignment; a new blank final added above needs its own line in this block or the
        // class will not compile.
        wb_theme_color=0x7f0c0108;
    }
}
