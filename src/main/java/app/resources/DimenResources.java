/*
 * Holds named int identifier values as static final fields, for other code to read by field name;
 * the class has no methods and no mutable state, so callers need no call order. Most fields get a
 * literal at the declaration, which makes them compile-time constants that a reading class embeds
 * where it uses them. Twelve fields are instead blank finals set once in the static initializer,
 * so their values are fetched at run time and the first such read initializes the class. Across
 * both groups the values rise in declaration order, with gaps between name prefixes.
 */
package app.resources;

/**
 * Declared final, so no subclass can add or shadow identifiers; every member is static, so callers
 * read the fields through the class name and an instance would carry nothing.
 */
public final class DimenResources {

   /**
    * A literal initializer makes this a constant variable: a class that reads it embeds 2131165185
    * at the use site and does not initialize this class, so editing the number here does not reach
    * that class until it is rebuilt.
    */
   public static final int abc_action_bar_content_inset_material = 2131165185;
   public static final int abc_action_bar_content_inset_with_nav = 2131165186;
   public static final int abc_action_bar_default_height_material = 2131165187;
   public static final int abc_action_bar_default_padding_end_material = 2131165188;
   public static final int abc_action_bar_default_padding_start_material = 2131165189;
   public static final int abc_action_bar_elevation_material = 2131165190;
   public static final int abc_action_bar_icon_vertical_padding_material = 2131165191;
   public static final int abc_action_bar_overflow_padding_end_material = 2131165192;
   public static final int abc_action_bar_overflow_padding_start_material = 2131165193;
   /**
    * No initializer here, because the value 2131165194 comes from the static block. The field is
    * therefore not a constant expression, cannot serve as a switch case label or annotation
    * element, and each read goes to the field at run time. It still slots into the sequence,
    * between 2131165193 above and 2131165196 below.
    */
   public static final int abc_action_bar_stacked_max_height;
   public static final int abc_action_bar_stacked_tab_max_width;
   public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
   public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
   public static final int abc_action_button_min_height_material = 2131165198;
   public static final int abc_action_button_min_width_material = 2131165199;
   public static final int abc_action_button_min_width_overflow_material = 2131165200;
   public static final int abc_alert_dialog_button_bar_height = 2131165201;
   public static final int abc_alert_dialog_button_dimen = 2131165202;
   public static final int abc_button_inset_horizontal_material = 2131165203;
   public static final int abc_button_inset_vertical_material = 2131165204;
   public static final int abc_button_padding_horizontal_material = 2131165205;
   public static final int abc_button_padding_vertical_material = 2131165206;
   /**
    * Same blank-final pattern; the static-block values 2131165207 and 2131165208 fill the gap
    * after 2131165206 on the line above.
    */
   public static final int abc_cascading_menus_min_smallest_width;
   public static final int abc_config_prefDialogWidth;
   public static final int abc_control_corner_material = 2131165209;
   public static final int abc_control_inset_material = 2131165210;
   public static final int abc_control_padding_material = 2131165211;
   public static final int abc_dialog_corner_radius_material = 2131165212;
   public static final int abc_dialog_fixed_height_major = 2131165213;
   public static final int abc_dialog_fixed_height_minor = 2131165214;
   public static final int abc_dialog_fixed_width_major = 2131165215;
   public static final int abc_dialog_fixed_width_minor = 2131165216;
   public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165217;
   public static final int abc_dialog_list_padding_top_no_title = 2131165218;
   public static final int abc_dialog_min_width_major = 2131165219;
   public static final int abc_dialog_min_width_minor = 2131165220;
   public static final int abc_dialog_padding_material = 2131165221;
   public static final int abc_dialog_padding_top_material = 2131165222;
   public static final int abc_dialog_title_divider_material = 2131165223;
   public static final int abc_disabled_alpha_material_dark = 2131165224;
   public static final int abc_disabled_alpha_material_light = 2131165225;
   /**
    * Blank finals again, set to 2131165226 and 2131165227 in the static block, where each must be
    * assigned exactly once or the class will not compile.
    */
   public static final int abc_dropdownitem_icon_width;
   public static final int abc_dropdownitem_text_padding_left;
   public static final int abc_dropdownitem_text_padding_right = 2131165228;
   public static final int abc_edit_text_inset_bottom_material = 2131165229;
   public static final int abc_edit_text_inset_horizontal_material = 2131165230;
   public static final int abc_edit_text_inset_top_material = 2131165231;
   public static final int abc_floating_window_z = 2131165232;
   public static final int abc_list_item_height_large_material = 2131165233;
   public static final int abc_list_item_height_material = 2131165234;
   public static final int abc_list_item_height_small_material = 2131165235;
   public static final int abc_list_item_padding_horizontal_material = 2131165236;
   public static final int abc_panel_menu_list_width = 2131165237;
   public static final int abc_progress_bar_height_material = 2131165238;
   /**
    * The static-block values 2131165239 and 2131165240 sit between 2131165238 above and 2131165241
    * below.
    */
   public static final int abc_search_view_preferred_height;
   public static final int abc_search_view_preferred_width;
   public static final int abc_seekbar_track_background_height_material = 2131165241;
   public static final int abc_seekbar_track_progress_height_material = 2131165242;
   public static final int abc_select_dialog_padding_start_material = 2131165243;
   public static final int abc_switch_padding = 2131165244;
   public static final int abc_text_size_body_1_material = 2131165245;
   public static final int abc_text_size_body_2_material = 2131165246;
   public static final int abc_text_size_button_material = 2131165247;
   public static final int abc_text_size_caption_material = 2131165248;
   public static final int abc_text_size_display_1_material = 2131165249;
   public static final int abc_text_size_display_2_material = 2131165250;
   public static final int abc_text_size_display_3_material = 2131165251;
   public static final int abc_text_size_display_4_material = 2131165252;
   public static final int abc_text_size_headline_material = 2131165253;
   public static final int abc_text_size_large_material = 2131165254;
   public static final int abc_text_size_medium_material = 2131165255;
   public static final int abc_text_size_menu_header_material = 2131165256;
   public static final int abc_text_size_menu_material = 2131165257;
   public static final int abc_text_size_small_material = 2131165258;
   public static final int abc_text_size_subhead_material = 2131165259;
   public static final int abc_text_size_subtitle_material_toolbar = 2131165260;
   public static final int abc_text_size_title_material = 2131165261;
   public static final int abc_text_size_title_material_toolbar = 2131165262;
   /**
    * The sequence jumps here from 2131165262 to 2131165269, so the six values in between belong to
    * no field in this class.
    */
   public static final int compat_button_inset_horizontal_material = 2131165269;
   public static final int compat_button_inset_vertical_material = 2131165270;
   public static final int compat_button_padding_horizontal_material = 2131165271;
   public static final int compat_button_padding_vertical_material = 2131165272;
   public static final int compat_control_corner_material = 2131165273;
   public static final int compat_notification_large_icon_max_height = 2131165274;
   public static final int compat_notification_large_icon_max_width = 2131165275;
   /**
    * Another jump, from 2131165275 to 2131165326; the alpha-named fields that follow keep the
    * rising order, with one more gap after 2131165327.
    */
   public static final int disabled_alpha_material_dark = 2131165326;
   public static final int disabled_alpha_material_light = 2131165327;
   public static final int highlight_alpha_material_colored = 2131165331;
   public static final int highlight_alpha_material_dark = 2131165332;
   public static final int highlight_alpha_material_light = 2131165333;
   public static final int hint_alpha_material_dark = 2131165334;
   public static final int hint_alpha_material_light = 2131165335;
   public static final int hint_pressed_alpha_material_dark = 2131165336;
   public static final int hint_pressed_alpha_material_light = 2131165337;
   /**
    * Jump from 2131165337 to 2131165517; the fifteen notification fields below then run without a
    * break up to 2131165531.
    */
   public static final int notification_action_icon_size = 2131165517;
   public static final int notification_action_text_size = 2131165518;
   public static final int notification_big_circle_margin = 2131165519;
   public static final int notification_content_margin_start = 2131165520;
   public static final int notification_large_icon_height = 2131165521;
   public static final int notification_large_icon_width = 2131165522;
   public static final int notification_main_column_padding_top = 2131165523;
   public static final int notification_media_narrow_margin = 2131165524;
   public static final int notification_right_icon_size = 2131165525;
   public static final int notification_right_side_padding_top = 2131165526;
   public static final int notification_small_icon_background_padding = 2131165527;
   public static final int notification_small_icon_size_as_large = 2131165528;
   public static final int notification_subtext_size = 2131165529;
   public static final int notification_top_pad = 2131165530;
   public static final int notification_top_pad_large_text = 2131165531;
   /**
    * The tooltip fields start at 2131165544 and mix both patterns: four of the eight get a literal
    * here, and four are set in the static block.
    */
   public static final int tooltip_corner_radius = 2131165544;
   public static final int tooltip_horizontal_padding = 2131165545;
   public static final int tooltip_margin = 2131165546;
   public static final int tooltip_precise_anchor_extra_offset;
   public static final int tooltip_precise_anchor_threshold;
   public static final int tooltip_vertical_padding = 2131165549;
   public static final int tooltip_y_offset_non_touch;
   public static final int tooltip_y_offset_touch;

   static {
      // Runs once, when the class is first initialized, and assigns each blank final exactly once;
      // Java rejects a second assignment or a field left unset. The literal-initialized constants
      // above are already fixed before this block runs.
      abc_action_bar_stacked_max_height = 2131165194;
      abc_action_bar_stacked_tab_max_width = 2131165195;
      abc_cascading_menus_min_smallest_width = 2131165207;
      abc_config_prefDialogWidth = 2131165208;
      abc_dropdownitem_icon_width = 2131165226;
      abc_dropdownitem_text_padding_left = 2131165227;
      abc_search_view_preferred_height = 2131165239;
      abc_search_view_preferred_width = 2131165240;
      // These four complete the tooltip range, filling 2131165547, 2131165548, 2131165550 and
      // 2131165551 around the literal 2131165549 on tooltip_vertical_padding.
      tooltip_precise_anchor_extra_offset = 2131165547;
      tooltip_precise_anchor_threshold = 2131165548;
      tooltip_y_offset_non_touch = 2131165550;
      tooltip_y_offset_touch = 2131165551;
   }

}
