/*
 * Maps names to int identifier values as static final fields, with no methods or shared mutable
 * state, for other code to read by name. Fields holding a literal are compile-time constants that
 * a reading class embeds at its use site. Forty-six fields are instead blank finals that the
 * static initializer fills in, so their values are read at run time and the first access
 * initializes the class. Values rise in declaration order, and the blank finals fit into that
 * order between their literal neighbours.
 */
package app.resources;

/**
 * Final and all-static, so the class serves only as a namespace for the identifier fields and is
 * never meant to be extended.
 */
public final class DrawableResources {

   /**
    * Blank final, assigned 2131230907 in the static block; as the first field it starts a run that
    * continues without a break through 2131230992 at abc_vector_test.
    */
   public static final int abc_ab_share_pack_mtrl_alpha;
   public static final int abc_action_bar_item_background_material = 2131230908;
   /**
    * Three blank finals, 2131230909 to 2131230911 from the static block, precede the two literals
    * 2131230912 and 2131230913. This alternation continues through the list, so a field's position
    * shows where its value falls in the sequence, not where the value is assigned.
    */
   public static final int abc_btn_borderless_material;
   public static final int abc_btn_check_material;
   public static final int abc_btn_check_material_anim;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230912;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230913;
   public static final int abc_btn_colored_material;
   public static final int abc_btn_default_mtrl_shape;
   public static final int abc_btn_radio_material;
   public static final int abc_btn_radio_material_anim;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230918;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230919;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230920;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230921;
   /**
    * Three more blank finals, 2131230922 to 2131230924, are followed by a literal at 2131230925.
    * Because these three are not constant expressions, a switch on an identifier can use the
    * literal fields as case labels but not these.
    */
   public static final int abc_cab_background_internal_bg;
   public static final int abc_cab_background_top_material;
   public static final int abc_cab_background_top_mtrl_alpha;
   public static final int abc_control_background_material = 2131230925;
   public static final int abc_dialog_material_background;
   public static final int abc_edit_text_material;
   public static final int abc_ic_ab_back_material;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230929;
   public static final int abc_ic_clear_material = 2131230930;
   public static final int abc_ic_commit_search_api_mtrl_alpha;
   public static final int abc_ic_go_search_api_material = 2131230932;
   public static final int abc_ic_menu_copy_mtrl_am_alpha;
   public static final int abc_ic_menu_cut_mtrl_alpha;
   public static final int abc_ic_menu_overflow_material = 2131230935;
   public static final int abc_ic_menu_paste_mtrl_am_alpha;
   public static final int abc_ic_menu_selectall_mtrl_alpha;
   public static final int abc_ic_menu_share_mtrl_alpha;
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
   public static final int abc_list_divider_mtrl_alpha;
   public static final int abc_list_focused_holo = 2131230951;
   public static final int abc_list_longpressed_holo = 2131230952;
   public static final int abc_list_pressed_holo_dark = 2131230953;
   public static final int abc_list_pressed_holo_light = 2131230954;
   public static final int abc_list_selector_background_transition_holo_dark = 2131230955;
   public static final int abc_list_selector_background_transition_holo_light = 2131230956;
   public static final int abc_list_selector_disabled_holo_dark = 2131230957;
   public static final int abc_list_selector_disabled_holo_light = 2131230958;
   public static final int abc_list_selector_holo_dark = 2131230959;
   public static final int abc_list_selector_holo_light = 2131230960;
   /**
    * From here through abc_ratingbar_small_material, five consecutive blank finals take 2131230961
    * to 2131230965.
    */
   public static final int abc_menu_hardkey_panel_mtrl_mult;
   public static final int abc_popup_background_mtrl_mult;
   public static final int abc_ratingbar_indicator_material;
   public static final int abc_ratingbar_material;
   public static final int abc_ratingbar_small_material;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230966;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230967;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230968;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131230969;
   public static final int abc_scrubber_track_mtrl_alpha = 2131230970;
   /**
    * Eight blank finals at 2131230971 to 2131230978, broken only by the literal 2131230979 on
    * abc_tab_indicator_mtrl_alpha.
    */
   public static final int abc_seekbar_thumb_material;
   public static final int abc_seekbar_tick_mark_material;
   public static final int abc_seekbar_track_material;
   public static final int abc_spinner_mtrl_am_alpha;
   public static final int abc_spinner_textfield_background_material;
   public static final int abc_switch_thumb_material;
   public static final int abc_switch_track_mtrl_alpha;
   public static final int abc_tab_indicator_material;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230979;
   /**
    * Twelve blank finals in a row, 2131230980 to 2131230991, all set in the static block;
    * abc_vector_test then closes the run with the literal 2131230992.
    */
   public static final int abc_text_cursor_material;
   public static final int abc_text_select_handle_left_mtrl_dark;
   public static final int abc_text_select_handle_left_mtrl_light;
   public static final int abc_text_select_handle_middle_mtrl_dark;
   public static final int abc_text_select_handle_middle_mtrl_light;
   public static final int abc_text_select_handle_right_mtrl_dark;
   public static final int abc_text_select_handle_right_mtrl_light;
   public static final int abc_textfield_activated_mtrl_alpha;
   public static final int abc_textfield_default_mtrl_alpha;
   public static final int abc_textfield_search_activated_mtrl_alpha;
   public static final int abc_textfield_search_default_mtrl_alpha;
   public static final int abc_textfield_search_material;
   public static final int abc_vector_test = 2131230992;
   /**
    * Values jump from 2131230992 to 2131231162, and again from 2131231165 to 2131231168 after the
    * fourth checkbox field, so those ranges hold no field in this class.
    */
   public static final int btn_checkbox_checked_mtrl = 2131231162;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231163;
   public static final int btn_checkbox_unchecked_mtrl = 2131231164;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231165;
   public static final int btn_radio_off_mtrl = 2131231168;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131231169;
   public static final int btn_radio_on_mtrl = 2131231170;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131231171;
   /**
    * The twelve notification fields run unbroken from 2131231482 to 2131231493.
    */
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
    * Final pair, 2131231518 and 2131231519, after a gap; both are literals, so code that reads
    * only them never triggers this class's static block.
    */
   public static final int tooltip_frame_dark = 2131231518;
   public static final int tooltip_frame_light = 2131231519;

   static {
      // Executes once, on first initialization of the class, before any read of a blank final can
      // return. Each of the forty-six fields gets exactly one assignment, and Java refuses to
      // build the class if one is skipped or repeated.
      abc_ab_share_pack_mtrl_alpha = 2131230907;
      abc_btn_borderless_material = 2131230909;
      abc_btn_check_material = 2131230910;
      abc_btn_check_material_anim = 2131230911;
      abc_btn_colored_material = 2131230914;
      abc_btn_default_mtrl_shape = 2131230915;
      abc_btn_radio_material = 2131230916;
      abc_btn_radio_material_anim = 2131230917;
      abc_cab_background_internal_bg = 2131230922;
      abc_cab_background_top_material = 2131230923;
      abc_cab_background_top_mtrl_alpha = 2131230924;
      abc_dialog_material_background = 2131230926;
      abc_edit_text_material = 2131230927;
      abc_ic_ab_back_material = 2131230928;
      abc_ic_commit_search_api_mtrl_alpha = 2131230931;
      abc_ic_menu_copy_mtrl_am_alpha = 2131230933;
      abc_ic_menu_cut_mtrl_alpha = 2131230934;
      abc_ic_menu_paste_mtrl_am_alpha = 2131230936;
      abc_ic_menu_selectall_mtrl_alpha = 2131230937;
      abc_ic_menu_share_mtrl_alpha = 2131230938;
      abc_list_divider_mtrl_alpha = 2131230950;
      abc_menu_hardkey_panel_mtrl_mult = 2131230961;
      abc_popup_background_mtrl_mult = 2131230962;
      abc_ratingbar_indicator_material = 2131230963;
      abc_ratingbar_material = 2131230964;
      abc_ratingbar_small_material = 2131230965;
      abc_seekbar_thumb_material = 2131230971;
      abc_seekbar_tick_mark_material = 2131230972;
      abc_seekbar_track_material = 2131230973;
      abc_spinner_mtrl_am_alpha = 2131230974;
      abc_spinner_textfield_background_material = 2131230975;
      abc_switch_thumb_material = 2131230976;
      abc_switch_track_mtrl_alpha = 2131230977;
      abc_tab_indicator_material = 2131230978;
      abc_text_cursor_material = 2131230980;
      abc_text_select_handle_left_mtrl_dark = 2131230981;
      abc_text_select_handle_left_mtrl_light = 2131230982;
      abc_text_select_handle_middle_mtrl_dark = 2131230983;
      abc_text_select_handle_middle_mtrl_light = 2131230984;
      abc_text_select_handle_right_mtrl_dark = 2131230985;
      abc_text_select_handle_right_mtrl_light = 2131230986;
      abc_textfield_activated_mtrl_alpha = 2131230987;
      abc_textfield_default_mtrl_alpha = 2131230988;
      abc_textfield_search_activated_mtrl_alpha = 2131230989;
      abc_textfield_search_default_mtrl_alpha = 2131230990;
      // Last assignment; after it every field in the class holds its value, and the literal fields
      // already held theirs before the block began.
      abc_textfield_search_material = 2131230991;
   }

}
