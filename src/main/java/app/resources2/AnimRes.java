/*
 * Holds named int identifiers for animation entries as public static final compile-time constants
 * that other code reads by name. The values are distinct and rise with declaration order, so each
 * value maps back to exactly one name here.
 */
package app.resources2;

/**
 * Only static constants are declared, so the class keeps no state and has no behavior of its own.
 */
public final class AnimRes {
    /**
     * Compile-time constants are copied into each class that uses them when that class is
     * compiled, so changing a number here also means recompiling every user.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The values keep stepping by one across the change of prefix, from 2130771979 to 2130771980.
     */
    public static final int anim_activity_splash_exit = 2130771980;
    public static final int anim_dialog_alpha_enter = 2130771981;
    public static final int anim_dialog_alpha_exit = 2130771982;
    public static final int anim_dialog_dropdown = 2130771983;
    public static final int anim_dialog_packup = 2130771984;
    public static final int anim_enter_up = 2130771985;
    public static final int anim_exit_down = 2130771986;
    public static final int anim_rotate_clockwise = 2130771987;
    public static final int anim_slide_bottom_up = 2130771988;
    public static final int anim_slide_top_down = 2130771989;
    /**
     * The sequence skips 2130771990 here, so code that assumes neighboring names have neighboring
     * values, for example by adding an offset to one id, would be wrong from this point on.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771991;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771992;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771993;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771994;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771995;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771996;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771997;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771998;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771999;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772000;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772001;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772002;
    public static final int design_bottom_sheet_slide_in = 2130772003;
    public static final int design_bottom_sheet_slide_out = 2130772004;
    public static final int design_snackbar_in = 2130772005;
    public static final int design_snackbar_out = 2130772006;
    /**
     * Another skip sits here, from 2130772006 to 2130772008.
     */
    public static final int mtrl_bottom_sheet_slide_in = 2130772008;
    public static final int mtrl_bottom_sheet_slide_out = 2130772009;
    public static final int mtrl_card_lowers_interpolator = 2130772010;
    /**
     * 2130772011 is skipped before this entry.
     */
    public static final int slide_right_in = 2130772012;
    public static final int slide_up = 2130772013;
    /**
     * This is the last and largest value in the class.
     */
    public static final int tt_dislike_animation_dismiss = 2130772014;
    public static final int tt_dislike_animation_show = 2130772015;
}
