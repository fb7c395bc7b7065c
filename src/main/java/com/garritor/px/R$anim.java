/*
 * Maps each animation resource name to the int ID that Android resource APIs take, such as
 * AnimationUtils.loadAnimation or Activity.overridePendingTransition. Every field follows the
 * Android packing of a resource ID into a package byte (0x7f), a type byte (here 0x01) and a
 * 16-bit entry index. The fields are static but not final, so javac does not inline them as
 * constants. Callers read each value at run time, and the fields cannot be used as switch case
 * labels.
 */
package com.garritor.px;

/**
 * Only static fields and a private constructor live here, so callers use the fields directly and
 * never create an instance.
 */
public final class R$anim {
    /**
     * Entry indices start at 0x0000 and rise by one per field in alphabetical order of the names.
     * For example, abc_fade_out is 0x0001 and abc_tooltip_exit is 0x000b.
     */
    public static int abc_fade_in = 0x7f010000;
    public static int abc_fade_out = 0x7f010001;
    public static int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static int abc_popup_enter = 0x7f010003;
    public static int abc_popup_exit = 0x7f010004;
    public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static int abc_slide_in_bottom = 0x7f010006;
    public static int abc_slide_in_top = 0x7f010007;
    public static int abc_slide_out_bottom = 0x7f010008;
    public static int abc_slide_out_top = 0x7f010009;
    public static int abc_tooltip_enter = 0x7f01000a;
    public static int abc_tooltip_exit = 0x7f01000b;
    /**
     * The alipay entries continue the same run at 0x000c. A value looked up at run time must match
     * the app's compiled resource table. A changed number would therefore load some other
     * resource, or make the lookup throw Resources.NotFoundException.
     */
    public static int alipay_bottom_enter_anim = 0x7f01000c;
    public static int alipay_bottom_enter_anim_2 = 0x7f01000d;
    public static int alipay_bottom_exit_anim = 0x7f01000e;
    public static int alpha_enter = 0x7f01000f;
    public static int alpha_exit = 0x7f010010;
    public static int alpha_hide = 0x7f010011;
    public static int anim_breath = 0x7f010012;
    public static int anim_up_stack_in = 0x7f010013;
    public static int anim_up_stack_out = 0x7f010014;
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010015;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010016;
    public static int btn_checkbox_to_checked_icon_null_animation = 0x7f010017;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010018;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010019;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001a;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001b;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001c;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001d;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001e;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001f;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010020;
    /**
     * These interpolator-named entries are filed under the anim type, so their IDs carry the
     * 0x7f01 prefix rather than the prefix of the separate interpolator class.
     */
    public static int decelerate_factor_interpolator = 0x7f010021;
    public static int decelerate_low_factor_interpolator = 0x7f010022;
    public static int design_bottom_sheet_slide_in = 0x7f010023;
    public static int design_bottom_sheet_slide_out = 0x7f010024;
    public static int design_snackbar_in = 0x7f010025;
    public static int design_snackbar_out = 0x7f010026;
    public static int dialog_enter_anim = 0x7f010027;
    public static int dialog_exit_anim = 0x7f010028;
    public static int fade_in = 0x7f010029;
    public static int fade_out = 0x7f01002a;
    public static int fragment_fast_out_extra_slow_in = 0x7f01002b;
    public static int grow_from_bottom = 0x7f01002c;
    public static int grow_from_bottomleft_to_topright = 0x7f01002d;
    public static int grow_from_bottomright_to_topleft = 0x7f01002e;
    public static int grow_from_top = 0x7f01002f;
    public static int grow_from_topleft_to_bottomright = 0x7f010030;
    public static int grow_from_topright_to_bottomleft = 0x7f010031;
    public static int interpolator_path = 0x7f010032;
    public static int linear_indeterminate_line1_head_interpolator = 0x7f010033;
    public static int linear_indeterminate_line1_tail_interpolator = 0x7f010034;
    public static int linear_indeterminate_line2_head_interpolator = 0x7f010035;
    public static int linear_indeterminate_line2_tail_interpolator = 0x7f010036;
    public static int m3_bottom_sheet_slide_in = 0x7f010037;
    public static int m3_bottom_sheet_slide_out = 0x7f010038;
    public static int m3_motion_fade_enter = 0x7f010039;
    public static int m3_motion_fade_exit = 0x7f01003a;
    public static int m3_side_sheet_enter_from_left = 0x7f01003b;
    public static int m3_side_sheet_enter_from_right = 0x7f01003c;
    public static int m3_side_sheet_exit_to_left = 0x7f01003d;
    public static int m3_side_sheet_exit_to_right = 0x7f01003e;
    public static int mtrl_bottom_sheet_slide_in = 0x7f01003f;
    public static int mtrl_bottom_sheet_slide_out = 0x7f010040;
    public static int mtrl_card_lowers_interpolator = 0x7f010041;
    public static int scale_in_center = 0x7f010042;
    public static int scale_out_center = 0x7f010043;
    public static int shrink_from_bottom = 0x7f010044;
    public static int shrink_from_bottomleft_to_topright = 0x7f010045;
    public static int shrink_from_bottomright_to_topleft = 0x7f010046;
    public static int shrink_from_top = 0x7f010047;
    public static int shrink_from_topleft_to_bottomright = 0x7f010048;
    /**
     * This last entry is 0x0049, which makes 74 fields with indices from 0x0000 upward and no
     * gaps.
     */
    public static int shrink_from_topright_to_bottomleft = 0x7f010049;

    /**
     * The private constructor keeps outside code from creating an instance, and nothing in the
     * class needs one.
     */
    private R$anim() {
    }
}
