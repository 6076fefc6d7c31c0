/*
 * Maps names to fixed int identifiers through public static final fields only, with no methods,
 * instances or changing state. Each field is a compile-time constant, so Java copies its value
 * into every class that reads it: a changed value reaches those classes only after they are
 * recompiled, and any field can serve directly as a switch case label. Declaration order is not
 * value order. The upper block is sorted by name, the later blocks are grouped by prefix, and
 * neighbouring values often belong to fields declared far apart.
 */
package com.tencent.igame.widget;

/**
 * Final and holding only static constants, so it is read through the class name and cannot be
 * subclassed to add or shadow identifiers.
 */
public final class R$id
{
  /**
   * The first 34 values, 2131558400 through 2131558433, have no gaps and rise in name order. For
   * example, about_version_code is 2131558400 and action_bar_activity_content is 2131558401, and
   * further on decode is 2131558406 with decode_failed at 2131558407. The fields in that run are
   * scattered through both the sorted block and the later groups.
   */
  public static final int about_version_code = 2131558400;
  /**
   * action0 starts the run 2131559478 to 2131559487, one value each, for action0, cancel_action,
   * status_bar_latest_event_content, media_actions, action_divider, time, chronometer, text2, info
   * and end_padder in that order. These names sit far apart in the sorted listing.
   */
  public static final int action0 = 2131559478;
  public static final int action_bar = 2131558548;
  public static final int action_bar_activity_content = 2131558401;
  public static final int action_bar_container = 2131558547;
  public static final int action_bar_root = 2131558543;
  public static final int action_bar_spinner = 2131558402;
  public static final int action_bar_subtitle = 2131558517;
  public static final int action_bar_title = 2131558516;
  public static final int action_context_bar = 2131558549;
  public static final int action_divider = 2131559482;
  public static final int action_menu_divider = 2131558403;
  public static final int action_menu_presenter = 2131558404;
  public static final int action_mode_bar = 2131558545;
  public static final int action_mode_bar_stub = 2131558544;
  public static final int action_mode_close_button = 2131558518;
  /**
   * action_settings holds the highest value in this class, 2131559644, one above
   * xlistview_header_progressbar at 2131559643.
   */
  public static final int action_settings = 2131559644;
  public static final int activity_chooser_view_content = 2131558519;
  public static final int alertTitle = 2131558531;
  public static final int always = 2131558484;
  public static final int beginning = 2131558479;
  public static final int both = 2131558489;
  /**
   * Values from 2131558462 to 2131558515 run without gaps in small clusters that are name-sorted
   * only within themselves, such as bottom 2131558502, left 2131558503, right 2131558504 and top
   * 2131558505. Across the whole range, value order does not follow the alphabet.
   */
  public static final int bottom = 2131558502;
  public static final int bottom_progress_bar = 2131558625;
  public static final int buttonPanel = 2131558526;
  public static final int campus = 2131558496;
  public static final int cancel_action = 2131559479;
  public static final int checkbox = 2131558540;
  public static final int choice = 2131558508;
  public static final int chronometer = 2131559484;
  public static final int collapseActionView = 2131558485;
  /**
   * The nine common_actionbar fields take 2131559272 to 2131559280 in the order tv_content,
   * ll_start, iv_start, tv_start, ll_back, iv_back, ll_search, iv_search, et_search. The two
   * common_base_activity fields follow at 2131559281 and 2131559282.
   */
  public static final int common_actionbar_et_search = 2131559280;
  public static final int common_actionbar_iv_back = 2131559277;
  public static final int common_actionbar_iv_search = 2131559279;
  public static final int common_actionbar_iv_start = 2131559274;
  public static final int common_actionbar_ll_back = 2131559276;
  public static final int common_actionbar_ll_search = 2131559278;
  public static final int common_actionbar_ll_start = 2131559273;
  public static final int common_actionbar_tv_content = 2131559272;
  public static final int common_actionbar_tv_start = 2131559275;
  public static final int common_base_activity_layout = 2131559281;
  public static final int common_base_activity_toolbar = 2131559282;
  public static final int contentPanel = 2131558532;
  public static final int custom = 2131558538;
  public static final int customPanel = 2131558537;
  public static final int decor_content_parent = 2131558546;
  public static final int defaultFloatingActionButton = 2131559266;
  public static final int default_activity_button = 2131558522;
  /**
   * dialog_share_tv_title, 2131559442, falls inside the run 2131559437 to 2131559446. That run is
   * shared with the dialog_base title and divider, the dialog_checkbox and dialog_rolelist fields,
   * and the other dialog_share fields declared further down.
   */
  public static final int dialog_share_tv_title = 2131559442;
  public static final int disableHome = 2131558465;
  public static final int disabled = 2131558490;
  public static final int dismiss = 2131558509;
  public static final int divider = 2131558942;
  public static final int doubleRipple = 2131558499;
  public static final int edit_query = 2131558550;
  public static final int emptyview = 2131559268;
  public static final int encode_failed = 2131558409;
  public static final int encode_succeeded = 2131558410;
  public static final int end = 2131558480;
  public static final int end_padder = 2131559487;
  public static final int exp_indication_arrow = 2131558411;
  public static final int exp_section_adjustment_layout = 2131558412;
  public static final int exp_section_notification_number = 2131558413;
  public static final int exp_section_ripple_wrapper_click = 2131558414;
  public static final int exp_section_title = 2131558415;
  public static final int expand_activities_button = 2131558520;
  public static final int expanded_menu = 2131558539;
  public static final int fab_expand_menu_button = 2131558416;
  public static final int flip = 2131558497;
  public static final int floatingActionViewStub = 2131559267;
  public static final int gridview = 2131558417;
  public static final int home = 2131558418;
  public static final int homeAsUp = 2131558466;
  public static final int horizontal = 2131558514;
  public static final int icon = 2131558524;
  public static final int ifRoom = 2131558486;
  public static final int image = 2131558521;
  public static final int info = 2131559486;
  public static final int invisible = 2131558482;
  public static final int item_touch_helper_previous_elevation = 2131558419;
  public static final int lay_down = 2131558506;
  public static final int left = 2131558503;
  public static final int line1 = 2131559098;
  public static final int line3 = 2131559104;
  public static final int listMode = 2131558462;
  public static final int list_item = 2131558523;
  public static final int manualOnly = 2131558491;
  public static final int media_actions = 2131559481;
  public static final int middle = 2131558481;
  public static final int mini = 2131558477;
  public static final int multiply = 2131558472;
  public static final int never = 2131558487;
  public static final int none = 2131558467;
  public static final int normal = 2131558463;
  public static final int noshadow = 2131558478;
  public static final int parentPanel = 2131558528;
  public static final int progress_circular = 2131558421;
  public static final int progress_horizontal = 2131558422;
  /**
   * The ptr fields fill 2131559255 to 2131559263, with header_text lowest at 2131559255.
   * store_house_ptr_frame, ultimate_list, defaultFloatingActionButton, floatingActionViewStub,
   * emptyview and card_container continue that run up to 2131559269.
   */
  public static final int ptr_campus_header_rotate_view_header_last_update = 2131559257;
  public static final int ptr_campus_header_rotate_view_header_title = 2131559256;
  public static final int ptr_campus_header_rotate_view_progressbar = 2131559259;
  public static final int ptr_classic_campus_view = 2131559258;
  public static final int ptr_classic_header_rotate_view = 2131559262;
  public static final int ptr_classic_header_rotate_view_header_last_update = 2131559261;
  public static final int ptr_classic_header_rotate_view_header_text = 2131559255;
  public static final int ptr_classic_header_rotate_view_header_title = 2131559260;
  public static final int ptr_classic_header_rotate_view_progressbar = 2131559263;
  public static final int pullDownFromTop = 2131558492;
  public static final int pullFromEnd = 2131558493;
  public static final int pullFromStart = 2131558494;
  public static final int pullUpFromBottom = 2131558495;
  public static final int pull_out = 2131558507;
  /**
   * pull_to_refresh_text_ll, 2131559626, belongs to the run 2131559623 to 2131559633. The other
   * members of that run are declared near the end of the class, and swipe_refresh_layout closes it
   * at 2131559633.
   */
  public static final int pull_to_refresh_text_ll = 2131559626;
  public static final int radio = 2131558542;
  public static final int rectangle = 2131558500;
  public static final int recyclerview_swipe = 2131558424;
  public static final int reveal = 2131558510;
  public static final int right = 2131558504;
  public static final int rotate = 2131558498;
  public static final int screen = 2131558473;
  public static final int scrollIndicatorDown = 2131558536;
  public static final int scrollIndicatorUp = 2131558533;
  public static final int scrollView = 2131558534;
  /**
   * scrollview and scrollView (2131558534) differ only in letter case. Java treats them as
   * separate constants with different values, so writing one in place of the other still compiles
   * and silently refers to the other id.
   */
  public static final int scrollview = 2131558427;
  /**
   * The search fields use the run 2131558551 to 2131558561, not in name order: search_bar is
   * 2131558551, search_badge 2131558552 and search_button 2131558553, on up to search_voice_btn at
   * 2131558561. select_dialog_listview comes next at 2131558562.
   */
  public static final int search_badge = 2131558552;
  public static final int search_bar = 2131558551;
  public static final int search_book_contents_failed = 2131558428;
  public static final int search_book_contents_succeeded = 2131558429;
  public static final int search_button = 2131558553;
  public static final int search_close_btn = 2131558558;
  public static final int search_edit_frame = 2131558554;
  public static final int search_go_btn = 2131558560;
  public static final int search_mag_icon = 2131558555;
  public static final int search_plate = 2131558556;
  public static final int search_src_text = 2131558557;
  public static final int search_voice_btn = 2131558561;
  public static final int select_dialog_listview = 2131558562;
  public static final int shortcut = 2131558541;
  public static final int showCustom = 2131558468;
  public static final int showHome = 2131558469;
  public static final int showTitle = 2131558470;
  public static final int simpleRipple = 2131558501;
  public static final int spacer = 2131558527;
  public static final int split = 2131558430;
  public static final int split_action_bar = 2131558431;
  public static final int src_atop = 2131558474;
  public static final int src_in = 2131558475;
  public static final int src_over = 2131558476;
  public static final int status_bar_latest_event_content = 2131559480;
  public static final int store_house_ptr_frame = 2131559264;
  public static final int submit_area = 2131558559;
  public static final int swipe_refresh_layout = 2131559633;
  public static final int tabMode = 2131558464;
  public static final int text = 2131559023;
  public static final int text2 = 2131559485;
  public static final int textSpacerNoButtons = 2131558535;
  public static final int time = 2131559483;
  public static final int title = 2131558525;
  public static final int title_template = 2131558530;
  public static final int top = 2131558505;
  public static final int topPanel = 2131558529;
  public static final int triangle = 2131558512;
  public static final int ultimate_list = 2131559265;
  public static final int underline = 2131558513;
  public static final int up = 2131558432;
  public static final int useLogo = 2131558471;
  public static final int vertical = 2131558515;
  public static final int visible = 2131558483;
  public static final int webview = 2131558433;
  public static final int withText = 2131558488;
  public static final int wrap_content = 2131558511;
  public static final int xlistview_footer_hint_textview = 2131559467;
  public static final int xlistview_footer_ll_loading = 2131559466;
  public static final int xlistview_footer_rl_layout = 2131559465;
  public static final int xlistview_header_text = 2131559640;

  /**
   * From widget_richbar_ll_input at 2131559447, values rise by one per field in declaration order
   * through the widget_viewpager, dialog_recordvoice and xlistview_footer_content fields up to
   * 2131559464. The footer ids in the sorted block continue that run to 2131559467.
   */
  public static final int widget_richbar_ll_input = 2131559447;
  public static final int widget_richbar_rl_pic = 2131559448;
  public static final int widget_richbar_tv_pic_number = 2131559449;
  public static final int widget_richbar_btn_face = 2131559450;
  public static final int widget_richbar_et_input_text = 2131559451;
  public static final int widget_richbar_btn_post = 2131559452;
  public static final int widget_richbar_vs_bottom = 2131559453;
  public static final int widget_richbar_tv_maximg = 2131559454;
  public static final int widget_richbar_isv_showimg = 2131559455;
  public static final int widget_richbar_rl_face_view = 2131559456;
  public static final int widget_viewpager_tab_hs_bar = 2131559457;
  public static final int widget_viewpager_tab_bar = 2131559458;
  public static final int widget_viewpager_tab = 2131559459;
  public static final int widget_viewpager_cursor = 2131559460;
  public static final int widget_viewpager_pager = 2131559461;

  public static final int dialog_recordvoice_iv_amplitude = 2131559462;
  public static final int dialog_recordvoice_tv_tips = 2131559463;

  public static final int xlistview_footer_content = 2131559464;
  /**
   * xlistview_footer_progressbar, 2131559638, lies outside the footer's other values 2131559464 to
   * 2131559467 and adjoins the xlistview_header run instead.
   */
  public static final int xlistview_footer_progressbar = 2131559638;

  /**
   * The header ids are declared out of value order: progressbar is 2131559643, arrow 2131559642
   * and hint_textview 2131559641, while xlistview_header_text in the sorted block holds
   * 2131559640.
   */
  public static final int xlistview_header_content = 2131559639;
  public static final int xlistview_header_progressbar = 2131559643;
  public static final int xlistview_header_arrow = 2131559642;
  public static final int xlistview_header_hint_textview = 2131559641;

  public static final int dialog_base_tv_title = 2131559437;
  public static final int dialog_base_iv_divider = 2131559438;
  /**
   * dialog_base_ll_content, 2131559232, lies apart from the other dialog_base fields and sits next
   * to the button bar ids 2131559233 and 2131559235.
   */
  public static final int dialog_base_ll_content = 2131559232;

  public static final int dialog_buttonbar_btn_right = 2131559235;
  public static final int dialog_buttonbar_btn_left = 2131559233;

  public static final int dialog_btnlist_ll_container = 2131559286;
  public static final int dialog_btnlist_btn_complete = 2131559287;

  public static final int dialog_message_tv_message = 2131559238;

  public static final int dialog_checkbox_tv_message = 2131559439;
  public static final int dialog_checkbox_cb_message  = 2131559440;

  public static final int dialog_progress_pb_loading = 2131558790;
  public static final int dialog_progress_tv_show = 2131558791;

  public static final int dialog_rolelist_lv_list = 2131559441;

  public static final int dialog_share_ll_ways = 2131559443;
  public static final int dialog_share_btn_complete  = 2131559444;

  public static final int dialog_share_item_iv_icon = 2131559445;
  public static final int dialog_share_item_tv_name = 2131559446;

  public static final int pull_to_refresh_image = 2131559624;
  public static final int pull_to_refresh_progress = 2131559625;
  public static final int pull_to_refresh_text = 2131559627;
  public static final int pull_to_refresh_sub_text = 2131559628;
  public static final int progress_bar = 2131559632;
  public static final int root_layout = 2131559629;
  public static final int message_textview = 2131559630;
  public static final int fl_inner = 2131559623;
  public static final int button = 2131559631;
  /**
   * The image fields split into two ranges: 2131558922 to 2131558940 for the activity ids, and
   * 2131559344 to 2131559353 for the item and detail ids. The second range runs folderpick item
   * image, arrow and text, then imgdetails smalldot, pagenumber, description and iv_save, then
   * imgpick tv_selected, iv_image and btn_del.
   */
  public static final int image_folderpick_activity_ls_list = 2131558922;
  public static final int image_folderpick_item_image = 2131559344;
  public static final int image_folderpick_item_text = 2131559346;
  public static final int image_folderpick_item_arrow = 2131559345;
  public static final int image_imgpick_activity_gv_pick_grid = 2131558938;
  public static final int image_imgdetails_activity_vp_pager = 2131558930;
  public static final int image_imgpick_activity_btn_sure = 2131558940;
  public static final int image_imgpick_activity_tv_selected = 2131559351;
  public static final int image_imgpick_item_iv_image = 2131559352;
  public static final int image_imgpick_item_btn_del = 2131559353;
  /**
   * These eight ids take values between 2131558405 and 2131558426 inside the name-ordered run at
   * the top of the class, not in the order they are declared here.
   */
  public static final int decode = 2131558406;
  public static final int quit = 2131558423;
  public static final int return_scan_result = 2131558426;
  public static final int decode_succeeded = 2131558408;
  public static final int decode_failed = 2131558407;
  public static final int restart_preview = 2131558425;
  public static final int launch_product_query = 2131558420;
  public static final int auto_focus = 2131558405;
  public static final int image_imgdetails_activity_smalldot = 2131559347;
  public static final int image_imgdetails_activity_pagenumber = 2131559348;
  public static final int image_imgdetails_activity_tv_description = 2131559349;
  public static final int image_imgdetails_activity_iv_save = 2131559350;
  /**
   * card_container, 2131559269, follows emptyview at 2131559268.
   */
  public static final int card_container = 2131559269;
}
