/*
 * Maps each of 483 fixed names to a distinct int constant, with no methods, no instances and no
 * state that changes at run time. The values rise strictly from the first declaration to the last,
 * and the names run in alphabetical order alongside them. The values are not contiguous, so no
 * constant can be derived from another by a fixed offset. Because every field is a static final
 * int with a literal initializer, each one is a compile-time constant that the Java compiler
 * copies into any class that reads it.
 */
package app.res.drawable;

/**
 * Marked final so it cannot be subclassed, and it holds only static constants, so every use goes
 * through the class name. Callers hold these ints by value: a Java compiler inlines static final
 * primitive constants into the classes that reference them. If a number here changes, every class
 * that reads it must be recompiled, or it keeps the old value with no error at run time.
 */
public final class DrawableIds {
    /**
     * This is the smallest value in the table. The largest is view_userinfo_bg at 2131231834, a
     * span of 2131231834 - 2131230907 = 927, so 928 possible values hold only 483 constants. A
     * lookup table indexed by (id - 2131230907) would therefore need 928 slots, most of them
     * unused.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230907;
    public static final int abc_action_bar_item_background_material = 2131230908;
    public static final int abc_btn_borderless_material = 2131230909;
    public static final int abc_btn_check_material = 2131230910;
    public static final int abc_btn_check_material_anim = 2131230911;
    /**
     * The suffixes _000 and _015 differ by 15, but the two values 2131230912 and 2131230913 differ
     * by only 1. The digits in a name tell nothing about the value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230912;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230913;
    public static final int abc_btn_colored_material = 2131230914;
    public static final int abc_btn_default_mtrl_shape = 2131230915;
    public static final int abc_btn_radio_material = 2131230916;
    public static final int abc_btn_radio_material_anim = 2131230917;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230918;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230919;
    /**
     * The same holds here: the suffixes 00001 and 00012 differ by 11, yet the values 2131230920
     * and 2131230921 are adjacent. Code that builds an id from a frame number in the name would
     * land on the wrong constant.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230920;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230921;
    public static final int abc_cab_background_internal_bg = 2131230922;
    public static final int abc_cab_background_top_material = 2131230923;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230924;
    public static final int abc_control_background_material = 2131230925;
    public static final int abc_dialog_material_background = 2131230926;
    public static final int abc_edit_text_material = 2131230927;
    public static final int abc_ic_ab_back_material = 2131230928;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230929;
    public static final int abc_ic_clear_material = 2131230930;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230931;
    public static final int abc_ic_go_search_api_material = 2131230932;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230933;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230934;
    public static final int abc_ic_menu_overflow_material = 2131230935;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230936;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230937;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230938;
    public static final int abc_ic_search_api_material = 2131230939;
    public static final int abc_ic_star_black_16dp = 2131230940;
    public static final int abc_ic_star_black_36dp = 2131230941;
    public static final int abc_ic_star_black_48dp = 2131230942;
    public static final int abc_ic_star_half_black_16dp = 2131230943;
    public static final int abc_ic_star_half_black_36dp = 2131230944;
    public static final int abc_ic_star_half_black_48dp = 2131230945;
    public static final int abc_ic_voice_search_api_material = 2131230946;
    public static final int abc_item_background_holo_dark = 2131230947;
    public static final int abc_item_background_holo_light = 2131230948;
    public static final int abc_list_divider_material = 2131230949;
    public static final int abc_list_divider_mtrl_alpha = 2131230950;
    public static final int abc_list_focused_holo = 2131230951;
    public static final int abc_list_longpressed_holo = 2131230952;
    public static final int abc_list_pressed_holo_dark = 2131230953;
    public static final int abc_list_pressed_holo_light = 2131230954;
    /**
     * These two names differ only in their last word and sit one apart, 2131230955 and 2131230956.
     * A mix-up between similar names shows up on screen, not at compile time, since both are plain
     * ints.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230955;
    public static final int abc_list_selector_background_transition_holo_light = 2131230956;
    public static final int abc_list_selector_disabled_holo_dark = 2131230957;
    public static final int abc_list_selector_disabled_holo_light = 2131230958;
    public static final int abc_list_selector_holo_dark = 2131230959;
    public static final int abc_list_selector_holo_light = 2131230960;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230961;
    public static final int abc_popup_background_mtrl_mult = 2131230962;
    public static final int abc_ratingbar_indicator_material = 2131230963;
    public static final int abc_ratingbar_material = 2131230964;
    public static final int abc_ratingbar_small_material = 2131230965;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230966;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230967;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230968;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230969;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230970;
    public static final int abc_seekbar_thumb_material = 2131230971;
    public static final int abc_seekbar_tick_mark_material = 2131230972;
    public static final int abc_seekbar_track_material = 2131230973;
    public static final int abc_spinner_mtrl_am_alpha = 2131230974;
    public static final int abc_spinner_textfield_background_material = 2131230975;
    public static final int abc_switch_thumb_material = 2131230976;
    public static final int abc_switch_track_mtrl_alpha = 2131230977;
    public static final int abc_tab_indicator_material = 2131230978;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230979;
    public static final int abc_text_cursor_material = 2131230980;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230981;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230982;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230983;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230984;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230985;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230986;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230987;
    public static final int abc_textfield_default_mtrl_alpha = 2131230988;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230989;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230990;
    public static final int abc_textfield_search_material = 2131230991;
    /**
     * This constant is the last of the abc_ prefix. The next value, avd_hide_password, is
     * 2131231009, a jump of 17 with no constant for 2131230993 through 2131231008. Iterating from
     * one prefix group into the next by adding 1 therefore reaches values that match no field in
     * this class.
     */
    public static final int abc_vector_test = 2131230992;
    public static final int avd_hide_password = 2131231009;
    public static final int avd_show_password = 2131231010;
    /**
     * The value 2131231011 is skipped between avd_show_password at 2131231010 and this constant at
     * 2131231012. Treat each number as opaque rather than as a position in a dense sequence.
     */
    public static final int back_white_icon = 2131231012;
    public static final int bg_book_comment_order_switch_thumb = 2131231013;
    public static final int bg_book_comment_orderswitch = 2131231014;
    public static final int bg_book_detail_share_mask = 2131231015;
    public static final int bg_book_detail_share_white_shape = 2131231016;
    public static final int bg_book_review_f7_4 = 2131231017;
    public static final int bg_bookdetail_bottom_shadow = 2131231018;
    public static final int bg_bookdetail_catelog_order_check = 2131231019;
    public static final int bg_bookdetail_comment_star_bg = 2131231020;
    public static final int bg_bookdetail_sub_comment = 2131231021;
    public static final int bg_bookdetail_toggle_bookshelf = 2131231022;
    public static final int bg_bookdetail_white_border = 2131231023;
    public static final int bg_bookintro_mask = 2131231024;
    public static final int bg_bookshelf_item = 2131231025;
    public static final int bg_bookshelf_update_text = 2131231026;
    public static final int bg_bookstore_classify_filter_tag = 2131231027;
    public static final int bg_bookstore_classify_tag = 2131231028;
    public static final int bg_brightness_system = 2131231029;
    public static final int bg_btn_add_find_book = 2131231030;
    /**
     * Another single skipped value: bg_btn_add_find_book is 2131231030 and this is 2131231032.
     * Reading 2131231031 as "the constant after bg_btn_add_find_book" would find no match here.
     */
    public static final int bg_btn_cancel_share = 2131231032;
    public static final int bg_btn_common_bottom_menu_last = 2131231033;
    public static final int bg_btn_continue_read_look_video = 2131231034;
    public static final int bg_btn_feedback_tag = 2131231035;
    public static final int bg_btn_index_me_click_login = 2131231036;
    public static final int bg_btn_last_read_book_float_continue_read = 2131231037;
    public static final int bg_btn_lock_screen_time = 2131231038;
    public static final int bg_btn_lock_screen_time_left = 2131231039;
    public static final int bg_btn_lock_screen_time_panel = 2131231040;
    public static final int bg_btn_lock_screen_time_right = 2131231041;
    public static final int bg_btn_main_foreground_cor = 2131231042;
    public static final int bg_btn_main_foreground_rect = 2131231043;
    public static final int bg_btn_read_his_item = 2131231044;
    public static final int bg_btn_read_share_cancel = 2131231045;
    public static final int bg_btn_reader_bottom_adv = 2131231046;
    public static final int bg_btn_reader_bottom_setting = 2131231047;
    public static final int bg_btn_reader_bottom_setting_left = 2131231048;
    public static final int bg_btn_reader_bottom_setting_right = 2131231049;
    public static final int bg_btn_reader_page_adv = 2131231050;
    public static final int bg_btn_splash_skip = 2131231051;
    public static final int bg_btn_sub_comment_send = 2131231052;
    public static final int bg_btn_submit_intro = 2131231053;
    public static final int bg_btn_user_login = 2131231054;
    public static final int bg_btn_user_login_get_vcode = 2131231055;
    /**
     * Three values, 2131231056 to 2131231058, are unused between bg_btn_user_login_get_vcode at
     * 2131231055 and this field at 2131231059. The two like constants that follow, 2131231059 and
     * 2131231060, are separate fields, and a switch must list each one it handles.
     */
    public static final int bg_cb_bookdetail_comment_like = 2131231059;
    public static final int bg_cb_bookdetail_comment_like2 = 2131231060;
    public static final int bg_comment_empty = 2131231061;
    public static final int bg_comment_in_review = 2131231062;
    public static final int bg_comment_in_review_fail = 2131231063;
    public static final int bg_comment_reply_empty = 2131231064;
    public static final int bg_common_delete_manage_check = 2131231065;
    public static final int bg_common_loading_popup = 2131231066;
    public static final int bg_custom_toast = 2131231067;
    public static final int bg_default_book_placeholder = 2131231068;
    /**
     * Three constants share this stem with no suffix, 2, and 3, at the consecutive values
     * 2131231069, 2131231070 and 2131231071. Nothing in the class ties them together beyond name
     * and order, and the same is true of every other name family in the table.
     */
    public static final int bg_dialog_continue_read = 2131231069;
    public static final int bg_dialog_continue_read2 = 2131231070;
    public static final int bg_dialog_continue_read3 = 2131231071;
    public static final int bg_dialog_login_making_gold = 2131231072;
    public static final int bg_dialog_night_selectable_item = 2131231073;
    public static final int bg_dialog_reader_dropdown_menu = 2131231074;
    public static final int bg_dialog_reader_dropdown_menu_night = 2131231075;
    public static final int bg_dialog_receive_gold = 2131231076;
    public static final int bg_divider_index_recommend = 2131231077;
    public static final int bg_error_spinner = 2131231078;
    public static final int bg_et_comment_review = 2131231079;
    public static final int bg_et_feedback_input = 2131231080;
    public static final int bg_et_sub_comment_reply = 2131231081;
    public static final int bg_exchange_toast = 2131231082;
    public static final int bg_fail = 2131231083;
    public static final int bg_fast_scroll_thumb_select = 2131231084;
    public static final int bg_fast_scroll_thumb_select_marginright = 2131231085;
    public static final int bg_find_book_shape = 2131231086;
    public static final int bg_help_rv_bg = 2131231087;
    public static final int bg_index_bookshelf_go_bookstore = 2131231088;
    public static final int bg_index_bookshelf_search = 2131231089;
    public static final int bg_index_bookshelf_sign_text = 2131231090;
    public static final int bg_index_bookshelf_top_mask = 2131231091;
    public static final int bg_index_bookstore_card = 2131231092;
    public static final int bg_index_bookstore_card_bottom = 2131231093;
    public static final int bg_index_bookstore_card_top = 2131231094;
    public static final int bg_index_bookstore_more_selector = 2131231095;
    public static final int bg_index_bookstore_recommend_item = 2131231096;
    public static final int bg_index_bookstore_recommend_score = 2131231097;
    public static final int bg_index_bookstore_recommend_word_num = 2131231098;
    public static final int bg_index_bookstore_search = 2131231099;
    public static final int bg_index_me_bottom = 2131231100;
    public static final int bg_index_me_card_bg = 2131231101;
    public static final int bg_index_me_card_menu_bottom = 2131231102;
    public static final int bg_index_me_menu_ll_divider = 2131231103;
    public static final int bg_index_me_notify_msg_red_point = 2131231104;
    public static final int bg_index_me_to_withdraw = 2131231105;
    public static final int bg_index_popularize_card = 2131231106;
    public static final int bg_index_popularize_card2 = 2131231107;
    public static final int bg_index_popularize_font = 2131231108;
    public static final int bg_index_popularize_people = 2131231109;
    public static final int bg_index_popularize_temp = 2131231110;
    public static final int bg_index_popularize_title1 = 2131231111;
    public static final int bg_index_popularize_title2 = 2131231112;
    public static final int bg_index_popularize_top = 2131231113;
    public static final int bg_index_popularize_top2 = 2131231114;
    public static final int bg_index_popularize_top_title = 2131231115;
    public static final int bg_index_popularize_wrapper1 = 2131231116;
    public static final int bg_invite_scscreenshot_white = 2131231117;
    public static final int bg_last_read_book_float = 2131231118;
    public static final int bg_msg_detail_book = 2131231119;
    public static final int bg_my_spinner_arrow = 2131231120;
    public static final int bg_read_chapter_info_popup = 2131231121;
    public static final int bg_read_pref_font = 2131231122;
    /**
     * The selected and selector variants for each of the two stems alternate, at 2131231123 to
     * 2131231126, because the names are ordered alphabetically rather than grouped by stem. Code
     * that expects a pair to sit next to each other must check the actual values.
     */
    public static final int bg_read_pref_gender_boy_selected = 2131231123;
    public static final int bg_read_pref_gender_boy_selector = 2131231124;
    public static final int bg_read_pref_gender_girl_selected = 2131231125;
    public static final int bg_read_pref_gender_girl_selector = 2131231126;
    public static final int bg_reader_catelog_order_check = 2131231127;
    public static final int bg_reader_chapter_seeker_progress = 2131231128;
    public static final int bg_reader_color_selected_border = 2131231129;
    public static final int bg_reader_color_selected_border2 = 2131231130;
    public static final int bg_reader_guide_img1 = 2131231131;
    public static final int bg_reader_guide_img2 = 2131231132;
    public static final int bg_reader_guide_vline = 2131231133;
    public static final int bg_reader_guide_vline2 = 2131231134;
    public static final int bg_reader_making_money_left = 2131231135;
    public static final int bg_reader_making_money_right = 2131231136;
    public static final int bg_reader_menu_bookmark_night = 2131231137;
    public static final int bg_reader_menu_download_check = 2131231138;
    public static final int bg_reader_source_start_big = 2131231139;
    public static final int bg_reader_source_start_big_night = 2131231140;
    public static final int bg_register_agreenment_check = 2131231141;
    public static final int bg_selectable_item = 2131231142;
    public static final int bg_selectable_item_night = 2131231143;
    public static final int bg_shape_popularize = 2131231144;
    public static final int bg_shape_popularize_number_text = 2131231145;
    public static final int bg_splash_default = 2131231146;
    public static final int bg_splash_fullscreen = 2131231147;
    public static final int bg_splash_logo = 2131231148;
    public static final int bg_switch_thumb = 2131231149;
    public static final int bg_switch_track = 2131231150;
    public static final int bg_webview_progressbar = 2131231151;
    /**
     * The value 2131231152 is skipped after bg_webview_progressbar at 2131231151. The four
     * bg_withdrawal constants that follow run consecutively from 2131231153 to 2131231156.
     */
    public static final int bg_withdrawal = 2131231153;
    public static final int bg_withdrawal_blue = 2131231154;
    public static final int bg_withdrawal_gary = 2131231155;
    public static final int bg_withdrawal_orange = 2131231156;
    public static final int bitmap_ic_book_grid_normal = 2131231157;
    public static final int bitmap_ic_book_grid_selected = 2131231158;
    public static final int bitmap_ic_book_list_normal = 2131231159;
    public static final int bitmap_ic_book_list_selected = 2131231160;
    /**
     * A single value, 2131231161, is unused before this constant. Within the btn_checkbox group
     * the four values 2131231162 to 2131231165 are adjacent, but the radio group that follows
     * starts at 2131231168, not 2131231166.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231162;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231163;
    public static final int btn_checkbox_unchecked_mtrl = 2131231164;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231165;
    public static final int btn_radio_off_mtrl = 2131231168;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231169;
    public static final int btn_radio_on_mtrl = 2131231170;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231171;
    public static final int cash_withdrawal_blue_bg = 2131231172;
    public static final int cash_withdrawal_gray_bg = 2131231173;
    public static final int cash_withdrawal_selector = 2131231174;
    public static final int check_fail = 2131231175;
    /**
     * The gap before this field is one of the larger ones: check_fail is 2131231175 and this is
     * 2131231205, so 29 values lie between them with no constant. Any range check such as lowest
     * <= id <= highest must still accept ids that none of these names carries.
     */
    public static final int delect_trash = 2131231205;
    public static final int design_bottom_navigation_item_background = 2131231206;
    public static final int design_fab_background = 2131231207;
    public static final int design_ic_visibility = 2131231208;
    public static final int design_ic_visibility_off = 2131231209;
    public static final int design_password_eye = 2131231210;
    public static final int design_snackbar_background = 2131231211;
    /**
     * The value 2131231212 is skipped between design_snackbar_background at 2131231211 and this
     * field at 2131231213.
     */
    public static final int divider_bookdetail_bookstatus = 2131231213;
    public static final int down = 2131231214;
    /**
     * The next value after down at 2131231214 is this one at 2131231243, a gap of 29. The three
     * history_item constants are adjacent, 2131231243 to 2131231245.
     */
    public static final int history_item_bg_selector = 2131231243;
    public static final int history_item_gary_bg = 2131231244;
    public static final int history_item_white_bg = 2131231245;
    public static final int ic_book_comment_top_check = 2131231246;
    public static final int ic_book_comment_top_checked = 2131231247;
    public static final int ic_book_comment_top_unchecked = 2131231248;
    public static final int ic_book_detail_share_close = 2131231249;
    public static final int ic_book_detail_share_link = 2131231250;
    public static final int ic_book_detail_share_save_pic = 2131231251;
    public static final int ic_book_grid = 2131231252;
    public static final int ic_book_list = 2131231253;
    /**
     * Four values, 2131231254 to 2131231257, are skipped between ic_book_list at 2131231253 and
     * this field at 2131231258.
     */
    public static final int ic_book_read_last = 2131231258;
    /**
     * This name and the next differ only by an underscore and spelling, yet they are two separate
     * constants, 2131231259 and 2131231260. Each name must be used exactly as written, since a
     * call site that picks one gets a value distinct from the other.
     */
    public static final int ic_bookdetail_add_booksheif = 2131231259;
    public static final int ic_bookdetail_addbookshelf = 2131231260;
    public static final int ic_bookdetail_addbookshelf_selector = 2131231261;
    public static final int ic_bookdetail_catelog_left = 2131231262;
    public static final int ic_bookdetail_catelog_right_arrow_more = 2131231263;
    public static final int ic_bookdetail_comment_delete2 = 2131231264;
    public static final int ic_bookdetail_comment_empty = 2131231265;
    public static final int ic_bookdetail_comment_like = 2131231266;
    public static final int ic_bookdetail_comment_like2 = 2131231267;
    public static final int ic_bookdetail_comment_unlike = 2131231268;
    public static final int ic_bookdetail_comment_unlike2 = 2131231269;
    public static final int ic_bookdetail_comment_write = 2131231270;
    public static final int ic_bookdetail_commnt_edit = 2131231271;
    public static final int ic_bookdetail_download = 2131231272;
    public static final int ic_bookdetail_download_selector = 2131231273;
    public static final int ic_bookdetail_star_blank = 2131231274;
    public static final int ic_bookdetail_star_fill = 2131231275;
    public static final int ic_bookdetail_star_fill2 = 2131231276;
    public static final int ic_bookdetail_title_left_wrapper = 2131231277;
    public static final int ic_bookshelf_firstitem_cover = 2131231278;
    public static final int ic_btn_reader_chapter_next = 2131231279;
    public static final int ic_btn_reader_chapter_pre = 2131231280;
    /**
     * Names are used as they stand. This constant at 2131231281 is unrelated in value to any other
     * comment constant except by its sort position.
     */
    public static final int ic_comment_muilt = 2131231281;
    public static final int ic_comment_reply = 2131231282;
    public static final int ic_comment_reply2 = 2131231283;
    public static final int ic_comment_review_close = 2131231284;
    public static final int ic_comment_star_big = 2131231285;
    public static final int ic_comment_star_big_empty = 2131231286;
    public static final int ic_comment_star_small = 2131231287;
    public static final int ic_comment_star_small_empty = 2131231288;
    public static final int ic_comment_write = 2131231289;
    public static final int ic_common_delete_manage = 2131231290;
    public static final int ic_content_refresh_rotate = 2131231291;
    public static final int ic_default_empty = 2131231292;
    public static final int ic_default_error = 2131231293;
    public static final int ic_default_head_img_blank = 2131231294;
    /**
     * Two values, 2131231295 and 2131231296, are skipped after ic_default_head_img_blank at
     * 2131231294.
     */
    public static final int ic_dialog_redpacket_close = 2131231297;
    /**
     * The base and _night versions are adjacent at 2131231298 and 2131231299. Choosing between
     * them is up to the caller; this class supplies only the two numbers.
     */
    public static final int ic_fast_sroll_thumb = 2131231298;
    public static final int ic_fast_sroll_thumb_night = 2131231299;
    public static final int ic_feedback_fromhelp = 2131231300;
    public static final int ic_feedback_fromhelp_tint = 2131231301;
    public static final int ic_gdt_logo = 2131231302;
    public static final int ic_gdt_logo_with_text = 2131231303;
    /**
     * The value 2131231304 is skipped between ic_gdt_logo_with_text at 2131231303 and this field
     * at 2131231305.
     */
    public static final int ic_help_item_link = 2131231305;
    public static final int ic_id_temp_111 = 2131231306;
    public static final int ic_index_bookshelf_banner_indicator_unselected = 2131231307;
    public static final int ic_index_bookshelf_live = 2131231308;
    public static final int ic_index_bookshelf_read_his = 2131231309;
    public static final int ic_index_bookshelf_search = 2131231310;
    public static final int ic_index_bookshelf_top_edit = 2131231311;
    public static final int ic_index_bookstore_gender_boy = 2131231312;
    public static final int ic_index_bookstore_gender_girl = 2131231313;
    public static final int ic_index_bookstore_menu_final = 2131231314;
    public static final int ic_index_bookstore_menu_heat = 2131231315;
    public static final int ic_index_bookstore_menu_new = 2131231316;
    public static final int ic_index_bookstore_menu_recommend = 2131231317;
    public static final int ic_index_bookstore_more_change = 2131231318;
    public static final int ic_index_bookstore_more_right_arrow = 2131231319;
    public static final int ic_index_bookstore_recommend_left_wrapper = 2131231320;
    public static final int ic_index_bookstore_recommend_right_wrapper = 2131231321;
    public static final int ic_index_bookstore_search = 2131231322;
    public static final int ic_index_bookstrore_top_search = 2131231323;
    /**
     * The ten bottom-nav constants form one unbroken run from 2131231324 to 2131231333, with
     * checked and normal alternating per stem. That adjacency comes from alphabetical order and
     * holds only while no new name sorts between them.
     */
    public static final int ic_index_bottom_nav_bookshelf_checked = 2131231324;
    public static final int ic_index_bottom_nav_bookshelf_normal = 2131231325;
    public static final int ic_index_bottom_nav_bookstore_checked = 2131231326;
    public static final int ic_index_bottom_nav_bookstore_normal = 2131231327;
    public static final int ic_index_bottom_nav_classify_checked = 2131231328;
    public static final int ic_index_bottom_nav_classify_normal = 2131231329;
    public static final int ic_index_bottom_nav_me_checked = 2131231330;
    public static final int ic_index_bottom_nav_me_normal = 2131231331;
    public static final int ic_index_bottom_nav_popularize_checked = 2131231332;
    public static final int ic_index_bottom_nav_popularize_normal = 2131231333;
    public static final int ic_index_me_about = 2131231334;
    public static final int ic_index_me_about2 = 2131231335;
    public static final int ic_index_me_download = 2131231336;
    public static final int ic_index_me_download2 = 2131231337;
    public static final int ic_index_me_feedback_findbook = 2131231338;
    public static final int ic_index_me_feedback_findbook2 = 2131231339;
    public static final int ic_index_me_head_img = 2131231340;
    public static final int ic_index_me_help = 2131231341;
    public static final int ic_index_me_help2 = 2131231342;
    public static final int ic_index_me_history = 2131231343;
    public static final int ic_index_me_light_mode = 2131231344;
    public static final int ic_index_me_menu_right_arrow = 2131231345;
    public static final int ic_index_me_menu_right_arrow2 = 2131231346;
    public static final int ic_index_me_msg = 2131231347;
    public static final int ic_index_me_msg2 = 2131231348;
    public static final int ic_index_me_my_comment = 2131231349;
    public static final int ic_index_me_my_comment2 = 2131231350;
    public static final int ic_index_me_night_mode = 2131231351;
    public static final int ic_index_me_night_mode_selector = 2131231352;
    public static final int ic_index_me_read_pref = 2131231353;
    public static final int ic_index_me_read_pref2 = 2131231354;
    public static final int ic_index_me_setting = 2131231355;
    public static final int ic_index_me_setting2 = 2131231356;
    public static final int ic_index_me_skin_change = 2131231357;
    public static final int ic_index_multi_menu = 2131231358;
    /**
     * ic_index_multi_menu2 at 2131231359 and ic_index_multi_menu22 at 2131231360 are two distinct
     * fields. A lookup that trims or matches names by prefix could confuse them, though their
     * values never collide.
     */
    public static final int ic_index_multi_menu2 = 2131231359;
    public static final int ic_index_multi_menu22 = 2131231360;
    public static final int ic_index_multi_menu_delete = 2131231361;
    public static final int ic_index_popularize_left_wrapper = 2131231362;
    public static final int ic_index_popularize_left_wrapper_bg = 2131231363;
    public static final int ic_index_popularize_wrapper2 = 2131231364;
    public static final int ic_index_popularize_wrapper3 = 2131231365;
    public static final int ic_launcher = 2131231366;
    public static final int ic_mtrl_checked_circle = 2131231367;
    public static final int ic_mtrl_chip_checked_black = 2131231368;
    public static final int ic_mtrl_chip_checked_circle = 2131231369;
    public static final int ic_mtrl_chip_close_circle = 2131231370;
    public static final int ic_notify_msg_findbook = 2131231371;
    public static final int ic_notify_msg_normal = 2131231372;
    public static final int ic_notify_msg_system = 2131231373;
    public static final int ic_notify_msg_withdrawal = 2131231374;
    /**
     * The value 2131231375 is skipped after ic_notify_msg_withdrawal at 2131231374.
     */
    public static final int ic_popular_share_copy_link = 2131231376;
    public static final int ic_popular_share_save_location = 2131231377;
    public static final int ic_read_bottom_menu_auto_brightness_check = 2131231378;
    public static final int ic_read_copy = 2131231379;
    public static final int ic_read_detail_comment = 2131231380;
    public static final int ic_read_more_setting_right = 2131231381;
    /**
     * Three near-identical names follow with different values: ic_read_pref_geder_girl at
     * 2131231382, ic_read_pref_gender_boy at 2131231383 and ic_read_pref_gender_girl at
     * 2131231384. The geder and gender forms are separate constants, and swapping one for the
     * other changes the id by 2.
     */
    public static final int ic_read_pref_geder_girl = 2131231382;
    public static final int ic_read_pref_gender_boy = 2131231383;
    public static final int ic_read_pref_gender_girl = 2131231384;
    public static final int ic_read_pref_title1 = 2131231385;
    public static final int ic_read_skin_light = 2131231386;
    public static final int ic_read_skin_night = 2131231387;
    public static final int ic_reader_bookmark_checked_night = 2131231388;
    public static final int ic_reader_bookmark_unchecked = 2131231389;
    public static final int ic_reader_bottom_catalog = 2131231390;
    public static final int ic_reader_bottom_change_src = 2131231391;
    public static final int ic_reader_bottom_download = 2131231392;
    public static final int ic_reader_bottom_light = 2131231393;
    public static final int ic_reader_bottom_night = 2131231394;
    public static final int ic_reader_bottom_setting = 2131231395;
    public static final int ic_reader_catelog_asc_order = 2131231396;
    public static final int ic_reader_catelog_des_order = 2131231397;
    public static final int ic_reader_chapter_seeker_thumb = 2131231398;
    public static final int ic_reader_guide_gesture = 2131231399;
    public static final int ic_reader_guide_left_arrow = 2131231400;
    public static final int ic_reader_guide_menu = 2131231401;
    public static final int ic_reader_linespan_plus = 2131231402;
    public static final int ic_reader_linespan_reduce = 2131231403;
    public static final int ic_reader_menu_download_checked = 2131231404;
    public static final int ic_reader_menu_download_unchecked = 2131231405;
    public static final int ic_register_agreement_checked = 2131231406;
    public static final int ic_register_agreement_unchecked = 2131231407;
    public static final int ic_skin_selected = 2131231408;
    public static final int ic_sub_comment_more_arrow = 2131231409;
    public static final int ic_tab_boy = 2131231410;
    public static final int ic_tab_girl = 2131231411;
    public static final int ic_tt_logo = 2131231412;
    public static final int ic_tt_logo_with_text = 2131231413;
    /**
     * Three values, 2131231414 to 2131231416, are skipped between ic_tt_logo_with_text at
     * 2131231413 and this field at 2131231417.
     */
    public static final int icon_book = 2131231417;
    public static final int icon_charter_error = 2131231418;
    public static final int icon_charter_error2 = 2131231419;
    public static final int icon_check_fail = 2131231420;
    /**
     * The value 2131231421 is skipped after icon_check_fail at 2131231420. This constant and the
     * next are adjacent, at 2131231422 and 2131231423.
     */
    public static final int icon_error_arrow = 2131231422;
    public static final int icon_error_arrow_up = 2131231423;
    /**
     * Three values, 2131231424 to 2131231426, are skipped before this field. Like every name here,
     * it is a plain constant whose value says nothing about the fields around it.
     */
    public static final int id_temp_end = 2131231427;
    public static final int item_inde_bookshelf_first3_bottom_bg = 2131231428;
    public static final int iv_popularize_title_1 = 2131231429;
    public static final int iv_popularize_title_2 = 2131231430;
    /**
     * Another wide gap: iv_popularize_title_2 is 2131231430 and this is 2131231460, leaving 29
     * unused values between them.
     */
    public static final int ksw_md_thumb = 2131231460;
    public static final int line_find_book_left = 2131231461;
    public static final int line_find_book_right = 2131231462;
    /**
     * The value 2131231463 is skipped between line_find_book_right at 2131231462 and this field at
     * 2131231464. The seven material_ic constants then run unbroken to 2131231470.
     */
    public static final int material_ic_calendar_black_24dp = 2131231464;
    public static final int material_ic_clear_black_24dp = 2131231465;
    public static final int material_ic_edit_black_24dp = 2131231466;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231467;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231468;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231469;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231470;
    public static final int mtrl_dialog_background = 2131231471;
    public static final int mtrl_dropdown_arrow = 2131231472;
    public static final int mtrl_ic_arrow_drop_down = 2131231473;
    public static final int mtrl_ic_arrow_drop_up = 2131231474;
    public static final int mtrl_ic_cancel = 2131231475;
    public static final int mtrl_ic_error = 2131231476;
    public static final int mtrl_popupmenu_background = 2131231477;
    public static final int mtrl_popupmenu_background_dark = 2131231478;
    public static final int mtrl_tabs_default_indicator = 2131231479;
    /**
     * The value 2131231480 is skipped after mtrl_tabs_default_indicator at 2131231479. The
     * notification constants that follow are adjacent, from 2131231482 through 2131231493.
     */
    public static final int navigation_empty_icon = 2131231481;
    public static final int notification_action_background = 2131231482;
    public static final int notification_bg = 2131231483;
    public static final int notification_bg_low = 2131231484;
    public static final int notification_bg_low_normal = 2131231485;
    public static final int notification_bg_low_pressed = 2131231486;
    public static final int notification_bg_normal = 2131231487;
    public static final int notification_bg_normal_pressed = 2131231488;
    public static final int notification_icon_background = 2131231489;
    public static final int notification_template_icon_bg = 2131231490;
    public static final int notification_template_icon_low_bg = 2131231491;
    public static final int notification_tile_bg = 2131231492;
    public static final int notify_panel_notification_icon_bg = 2131231493;
    /**
     * Two values, 2131231494 and 2131231495, are skipped between notify_panel_notification_icon_bg
     * and this field.
     */
    public static final int question = 2131231496;
    public static final int question_gary_icon = 2131231497;
    public static final int question_icon = 2131231498;
    public static final int read_mask_money = 2131231499;
    /**
     * The six reader_money constants are adjacent in this listing, so reader_money_n equals
     * 2131231500 + (n - 1). For example, reader_money_4 is 2131231500 + 3 = 2131231503. Arithmetic
     * like that ties a caller to the exact values shown here; naming each constant keeps it
     * correct if the numbers change.
     */
    public static final int reader_money_1 = 2131231500;
    public static final int reader_money_2 = 2131231501;
    public static final int reader_money_3 = 2131231502;
    public static final int reader_money_4 = 2131231503;
    public static final int reader_money_5 = 2131231504;
    public static final int reader_money_6 = 2131231505;
    public static final int shape_index_bookshelf_unread_red_point = 2131231506;
    public static final int shape_line = 2131231507;
    public static final int shape_white_radius_10 = 2131231508;
    /**
     * The value 2131231509 is skipped between shape_white_radius_10 at 2131231508 and this field
     * at 2131231510. The five tag_ constants then run consecutively to 2131231514.
     */
    public static final int tag_gary_bg = 2131231510;
    public static final int tag_gary_f7_bg = 2131231511;
    public static final int tag_light_pink_bg = 2131231512;
    public static final int tag_pink_bg = 2131231513;
    public static final int tag_yellow_bg = 2131231514;
    /**
     * Single values are skipped on both sides here: 2131231515 before this constant and 2131231517
     * after it.
     */
    public static final int test_custom_background = 2131231516;
    public static final int tooltip_frame_dark = 2131231518;
    public static final int tooltip_frame_light = 2131231519;
    /**
     * The widest gap in the table comes here: tooltip_frame_light is 2131231519 and this is
     * 2131231831, a jump of 312. The four constants from here on are adjacent, 2131231831 to
     * 2131231834.
     */
    public static final int up_arrow = 2131231831;
    public static final int update_bg = 2131231832;
    public static final int update_close = 2131231833;
    /**
     * This is the largest value. It leaves 2147483647 - 2131231834 = 16251813 before
     * Integer.MAX_VALUE, so adding more than that to any constant here overflows to a negative
     * int. All 483 values are distinct, so any subset of them can serve as case labels in a single
     * switch without a duplicate-label compile error.
     */
    public static final int view_userinfo_bg = 2131231834;
}
