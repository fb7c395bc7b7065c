/*
 * Maps each drawable name to an int identifier through one public static field per name, so other
 * code can refer to a drawable by a symbol instead of a literal. The values form one unbroken
 * ascending run, exactly one step apart, and the fields appear in the order their names sort by
 * character code, so a field's value and its place in the list imply each other. The class has no
 * methods and cannot be instantiated; its only use is reading these fields statically.
 */
package com.garritor.px;

/**
 * Declared final, and its constructor at the end is private, so the class can be neither
 * subclassed nor instantiated from outside. None of the fields is final, so under Java's rules
 * none is a compile-time constant. Each use compiles to a run-time read of the field rather than
 * an inlined literal. The fields also cannot serve as switch case labels or annotation element
 * values, so code that branches on one of these identifiers has to compare with if/else instead.
 */
public final class R$drawable {
  /**
   * First field of the run. 0x7f080028 is 2131230760 in decimal: 0x7f000000 is 2130706432, plus
   * 0x80000 (524288), plus 0x28 (40). The top bit is clear, so every value here is a positive int,
   * and signed comparisons order the values the same way as their hex digits. The upper 16 bits,
   * 0x7f08, are the same for every field; only the low part changes from one field to the next.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080028;
  
  /**
   * Each field is one more than the one before: 0x7f080028 + 1 = 0x7f080029 here. Subtracting the
   * first value therefore gives a field's zero-based position. For example,
   * abc_btn_borderless_material at 0x2a − 0x28 = 2 is the third entry. This arithmetic describes
   * only the fields of this class and says nothing about identifiers held in any other class.
   */
  public static int abc_action_bar_item_background_material = 0x7f080029;
  
  public static int abc_btn_borderless_material = 0x7f08002a;
  
  public static int abc_btn_check_material = 0x7f08002b;
  
  public static int abc_btn_check_material_anim = 0x7f08002c;
  
  /**
   * Zero-padded suffixes keep name order and numeric order together: _000 sorts before _015
   * character by character, giving 0x7f08002d and 0x7f08002e. The radio pair below follows at 0x33
   * and 0x34, and the switch pair with _00001 and _00012 sits at 0x35 and 0x36. Suffixes of
   * unequal width do not behave this way, as the ten numbered sound-record loading fields further
   * down show.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002d;
  
  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002e;
  
  public static int abc_btn_colored_material = 0x7f08002f;
  
  public static int abc_btn_default_mtrl_shape = 0x7f080030;
  
  public static int abc_btn_radio_material = 0x7f080031;
  
  public static int abc_btn_radio_material_anim = 0x7f080032;
  
  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080033;
  
  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080034;
  
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080035;
  
  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080036;
  
  public static int abc_cab_background_internal_bg = 0x7f080037;
  
  public static int abc_cab_background_top_material = 0x7f080038;
  
  public static int abc_cab_background_top_mtrl_alpha = 0x7f080039;
  
  public static int abc_control_background_material = 0x7f08003a;
  
  public static int abc_dialog_material_background = 0x7f08003b;
  
  public static int abc_edit_text_material = 0x7f08003c;
  
  public static int abc_ic_ab_back_material = 0x7f08003d;
  
  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08003e;
  
  public static int abc_ic_clear_material = 0x7f08003f;
  
  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080040;
  
  public static int abc_ic_go_search_api_material = 0x7f080041;
  
  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080042;
  
  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080043;
  
  public static int abc_ic_menu_overflow_material = 0x7f080044;
  
  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080045;
  
  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080046;
  
  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080047;
  
  public static int abc_ic_search_api_material = 0x7f080048;
  
  public static int abc_ic_voice_search_api_material = 0x7f080049;
  
  /**
   * Names are compared by character code. In each pair here that differs only in its last word,
   * _dark sorts before _light because 'd' (0x64) is below 'l' (0x6C). That puts
   * abc_item_background_holo_dark at 0x4a and its light partner at 0x4b, and the list pairs below
   * at 0x50/0x51, 0x52/0x53, 0x54/0x55 and 0x56/0x57.
   */
  public static int abc_item_background_holo_dark = 0x7f08004a;
  
  public static int abc_item_background_holo_light = 0x7f08004b;
  
  public static int abc_list_divider_material = 0x7f08004c;
  
  public static int abc_list_divider_mtrl_alpha = 0x7f08004d;
  
  public static int abc_list_focused_holo = 0x7f08004e;
  
  public static int abc_list_longpressed_holo = 0x7f08004f;
  
  public static int abc_list_pressed_holo_dark = 0x7f080050;
  
  public static int abc_list_pressed_holo_light = 0x7f080051;
  
  public static int abc_list_selector_background_transition_holo_dark = 0x7f080052;
  
  public static int abc_list_selector_background_transition_holo_light = 0x7f080053;
  
  public static int abc_list_selector_disabled_holo_dark = 0x7f080054;
  
  public static int abc_list_selector_disabled_holo_light = 0x7f080055;
  
  public static int abc_list_selector_holo_dark = 0x7f080056;
  
  public static int abc_list_selector_holo_light = 0x7f080057;
  
  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080058;
  
  public static int abc_popup_background_mtrl_mult = 0x7f080059;
  
  public static int abc_ratingbar_indicator_material = 0x7f08005a;
  
  public static int abc_ratingbar_material = 0x7f08005b;
  
  public static int abc_ratingbar_small_material = 0x7f08005c;
  
  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08005d;
  
  /**
   * The scrubber pair with _000 and _005 takes 0x5e and 0x5f, again in padded-suffix order. Both
   * sit after abc_scrubber_control_off_mtrl_alpha (0x5d) because "control_off" sorts before
   * "control_to" ('o' < 't'). Both come before abc_scrubber_primary_mtrl_alpha (0x60) because
   * "control" sorts before "primary".
   */
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005e;
  
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005f;
  
  public static int abc_scrubber_primary_mtrl_alpha = 0x7f080060;
  
  public static int abc_scrubber_track_mtrl_alpha = 0x7f080061;
  
  public static int abc_seekbar_thumb_material = 0x7f080062;
  
  public static int abc_seekbar_tick_mark_material = 0x7f080063;
  
  public static int abc_seekbar_track_material = 0x7f080064;
  
  public static int abc_spinner_mtrl_am_alpha = 0x7f080065;
  
  public static int abc_spinner_textfield_background_material = 0x7f080066;
  
  public static int abc_star_black_48dp = 0x7f080067;
  
  public static int abc_star_half_black_48dp = 0x7f080068;
  
  public static int abc_switch_thumb_material = 0x7f080069;
  
  public static int abc_switch_track_mtrl_alpha = 0x7f08006a;
  
  public static int abc_tab_indicator_material = 0x7f08006b;
  
  public static int abc_tab_indicator_mtrl_alpha = 0x7f08006c;
  
  public static int abc_text_cursor_material = 0x7f08006d;
  
  /**
   * Left, middle and right get 0x6e, 0x6f and 0x70 in that order only because 'l' < 'm' < 'r'; the
   * sort takes no account of what the words mean.
   */
  public static int abc_text_select_handle_left_mtrl = 0x7f08006e;
  
  public static int abc_text_select_handle_middle_mtrl = 0x7f08006f;
  
  public static int abc_text_select_handle_right_mtrl = 0x7f080070;
  
  public static int abc_textfield_activated_mtrl_alpha = 0x7f080071;
  
  public static int abc_textfield_default_mtrl_alpha = 0x7f080072;
  
  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080073;
  
  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080074;
  
  public static int abc_textfield_search_material = 0x7f080075;
  
  /**
   * abc_vector_test at 0x7f080076 is the last name beginning abc_, and the next field continues at
   * 0x77 with no gap. Prefix groups have no boundary values of their own. A range test such as
   * value >= 0x7f080028 && value <= 0x7f080076 picks out exactly this group only while no name
   * with another prefix sorts inside it.
   */
  public static int abc_vector_test = 0x7f080076;
  
  public static int alipay_ac_dialog_top_shape = 0x7f080077;
  
  public static int alipay_activity_halfland_bg_shape = 0x7f080078;
  
  public static int alipay_antom_ic_close = 0x7f080079;
  
  public static int alipay_antom_ic_close_light = 0x7f08007a;
  
  public static int alipay_bg_dropin = 0x7f08007b;
  
  public static int alipay_h5_title_bar_back_bt = 0x7f08007c;
  
  public static int alipay_h5_title_bar_back_btn_bg_selector = 0x7f08007d;
  
  /**
   * The three numbered circle fields take 0x7e, 0x7f and 0x80, so single-digit suffixes sort in
   * numeric order. Moving from 0x7f to 0x80 is an ordinary carry within the low 16 bits and leaves
   * the 0x7f08 upper part unchanged.
   */
  public static int alipay_shape_circle1 = 0x7f08007e;
  
  public static int alipay_shape_circle2 = 0x7f08007f;
  
  public static int alipay_shape_circle3 = 0x7f080080;
  
  public static int alipay_web_loading_progress_bar = 0x7f080081;
  
  public static int ams_arrow_back = 0x7f080082;
  
  public static int ams_background_loading_progressbar = 0x7f080083;
  
  public static int ams_background_payment_loading = 0x7f080084;
  
  public static int ams_common_dialog_confirm_bg = 0x7f080085;
  
  public static int ams_dismiss_dialog_bg = 0x7f080086;
  
  public static int ams_loading_background_spinner = 0x7f080087;
  
  /**
   * The eight anim_ fields fill 0x88 through 0x8f exactly. They come before avd_ because, after
   * the shared 'a', 'n' (0x6E) is below 'v' (0x76). Inside the group the order is again by text,
   * so anim_recording_color (0x8b) and anim_recording_white (0x8c) are adjacent and
   * anim_sound_record comes after both.
   */
  public static int anim_capwords_recog = 0x7f080088;
  
  public static int anim_everyday_cookie = 0x7f080089;
  
  public static int anim_loading = 0x7f08008a;
  
  public static int anim_recording_color = 0x7f08008b;
  
  public static int anim_recording_white = 0x7f08008c;
  
  public static int anim_sound_record = 0x7f08008d;
  
  public static int anim_star = 0x7f08008e;
  
  public static int anim_thinking = 0x7f08008f;
  
  /**
   * avd_hide_password (0x90) and avd_show_password (0x91) share their tails with
   * m3_avd_hide_password and m3_avd_show_password at 0x268 and 0x269. A value depends on where the
   * whole name sorts, so fields that differ only by a leading prefix can be far apart: 0x268 −
   * 0x90 = 0x1d8, or 472 entries.
   */
  public static int avd_hide_password = 0x7f080090;
  
  public static int avd_show_password = 0x7f080091;
  
  public static int background_splash_legacy = 0x7f080092;
  
  public static int bg_answer_area = 0x7f080093;
  
  public static int bg_btn_primary = 0x7f080094;
  
  public static int bg_dialog_round_white = 0x7f080095;
  
  public static int bg_flashcard_review_select = 0x7f080096;
  
  public static int bg_flashcard_topic_select = 0x7f080097;
  
  public static int bg_option = 0x7f080098;
  
  public static int bg_pulse = 0x7f080099;
  
  public static int bg_purple_gradient_btn = 0x7f08009a;
  
  /**
   * bg_word (0x9b) and bg_word_disabled (0x9c) are adjacent because, when one name is a prefix of
   * another, the shorter sorts first. The adjacency holds only while no other name sorts between
   * them. A name such as bg_word_a would fall in between, since 'a' < 'd'.
   */
  public static int bg_word = 0x7f08009b;
  
  public static int bg_word_disabled = 0x7f08009c;
  
  /**
   * The four btn_checkbox_ fields at 0x9d to 0xa0 come in text order: checked,
   * checked_to_unchecked_…, unchecked, then unchecked_to_checked_…. The radio set at 0xa1 to 0xa4
   * has the same shape, with off before on. A state and its outgoing transition are one apart only
   * because of this sort, so code needing both has to name both fields.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f08009d;
  
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08009e;
  
  public static int btn_checkbox_unchecked_mtrl = 0x7f08009f;
  
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800a0;
  
  public static int btn_radio_off_mtrl = 0x7f0800a1;
  
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f0800a2;
  
  public static int btn_radio_on_mtrl = 0x7f0800a3;
  
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f0800a4;
  
  public static int common_cursor = 0x7f0800a5;
  
  public static int common_full_open_on_phone = 0x7f0800a6;
  
  public static int common_google_signin_btn_icon_dark = 0x7f0800a7;
  
  public static int common_google_signin_btn_icon_dark_focused = 0x7f0800a8;
  
  public static int common_google_signin_btn_icon_dark_normal = 0x7f0800a9;
  
  public static int common_google_signin_btn_icon_dark_normal_background = 0x7f0800aa;
  
  public static int common_google_signin_btn_icon_disabled = 0x7f0800ab;
  
  public static int common_google_signin_btn_icon_light = 0x7f0800ac;
  
  public static int common_google_signin_btn_icon_light_focused = 0x7f0800ad;
  
  public static int common_google_signin_btn_icon_light_normal = 0x7f0800ae;
  
  public static int common_google_signin_btn_icon_light_normal_background = 0x7f0800af;
  
  public static int common_google_signin_btn_text_dark = 0x7f0800b0;
  
  public static int common_google_signin_btn_text_dark_focused = 0x7f0800b1;
  
  public static int common_google_signin_btn_text_dark_normal = 0x7f0800b2;
  
  public static int common_google_signin_btn_text_dark_normal_background = 0x7f0800b3;
  
  public static int common_google_signin_btn_text_disabled = 0x7f0800b4;
  
  public static int common_google_signin_btn_text_light = 0x7f0800b5;
  
  public static int common_google_signin_btn_text_light_focused = 0x7f0800b6;
  
  public static int common_google_signin_btn_text_light_normal = 0x7f0800b7;
  
  public static int common_google_signin_btn_text_light_normal_background = 0x7f0800b8;
  
  public static int compat_splash_screen = 0x7f0800b9;
  
  public static int compat_splash_screen_no_icon_background = 0x7f0800ba;
  
  public static int design_fab_background = 0x7f0800bb;
  
  public static int design_ic_visibility = 0x7f0800bc;
  
  public static int design_ic_visibility_off = 0x7f0800bd;
  
  public static int design_password_eye = 0x7f0800be;
  
  public static int design_snackbar_background = 0x7f0800bf;
  
  public static int divider_linearlayout = 0x7f0800c0;
  
  public static int empty_drawable = 0x7f0800c1;
  
  /**
   * exo_edit_mode_logo (0xc2) precedes the exo_ic_ block (0xc3–0xd3, seventeen fields), which in
   * turn precedes the exo_icon_ block (0xd4–0xe3, sixteen fields). After the shared exo_ic, '_'
   * (0x5F) is below 'o' (0x6F). Names sharing a stem therefore do not sort together when one
   * continues with an underscore and the other with a letter.
   */
  public static int exo_edit_mode_logo = 0x7f0800c2;
  
  public static int exo_ic_audiotrack = 0x7f0800c3;
  
  public static int exo_ic_check = 0x7f0800c4;
  
  public static int exo_ic_chevron_left = 0x7f0800c5;
  
  public static int exo_ic_chevron_right = 0x7f0800c6;
  
  public static int exo_ic_default_album_image = 0x7f0800c7;
  
  public static int exo_ic_forward = 0x7f0800c8;
  
  public static int exo_ic_fullscreen_enter = 0x7f0800c9;
  
  public static int exo_ic_fullscreen_exit = 0x7f0800ca;
  
  public static int exo_ic_pause_circle_filled = 0x7f0800cb;
  
  public static int exo_ic_play_circle_filled = 0x7f0800cc;
  
  public static int exo_ic_rewind = 0x7f0800cd;
  
  public static int exo_ic_settings = 0x7f0800ce;
  
  public static int exo_ic_skip_next = 0x7f0800cf;
  
  public static int exo_ic_skip_previous = 0x7f0800d0;
  
  public static int exo_ic_speed = 0x7f0800d1;
  
  public static int exo_ic_subtitle_off = 0x7f0800d2;
  
  public static int exo_ic_subtitle_on = 0x7f0800d3;
  
  public static int exo_icon_circular_play = 0x7f0800d4;
  
  public static int exo_icon_fastforward = 0x7f0800d5;
  
  public static int exo_icon_fullscreen_enter = 0x7f0800d6;
  
  public static int exo_icon_fullscreen_exit = 0x7f0800d7;
  
  public static int exo_icon_next = 0x7f0800d8;
  
  public static int exo_icon_pause = 0x7f0800d9;
  
  public static int exo_icon_play = 0x7f0800da;
  
  public static int exo_icon_previous = 0x7f0800db;
  
  public static int exo_icon_repeat_all = 0x7f0800dc;
  
  public static int exo_icon_repeat_off = 0x7f0800dd;
  
  public static int exo_icon_repeat_one = 0x7f0800de;
  
  public static int exo_icon_rewind = 0x7f0800df;
  
  public static int exo_icon_shuffle_off = 0x7f0800e0;
  
  public static int exo_icon_shuffle_on = 0x7f0800e1;
  
  public static int exo_icon_stop = 0x7f0800e2;
  
  public static int exo_icon_vr = 0x7f0800e3;
  
  /**
   * The fourteen exo_legacy_controls_ fields (0xe4–0xf1) reuse the exo_icon_ suffixes except
   * circular_play and stop. Because of that, no fixed offset links the two blocks: fastforward is
   * 0xd5 and 0xe4, fifteen apart, while vr is 0xe3 and 0xf1, fourteen apart. Each block's members
   * have to be taken from their own fields.
   */
  public static int exo_legacy_controls_fastforward = 0x7f0800e4;
  
  public static int exo_legacy_controls_fullscreen_enter = 0x7f0800e5;
  
  public static int exo_legacy_controls_fullscreen_exit = 0x7f0800e6;
  
  public static int exo_legacy_controls_next = 0x7f0800e7;
  
  public static int exo_legacy_controls_pause = 0x7f0800e8;
  
  public static int exo_legacy_controls_play = 0x7f0800e9;
  
  public static int exo_legacy_controls_previous = 0x7f0800ea;
  
  public static int exo_legacy_controls_repeat_all = 0x7f0800eb;
  
  public static int exo_legacy_controls_repeat_off = 0x7f0800ec;
  
  public static int exo_legacy_controls_repeat_one = 0x7f0800ed;
  
  public static int exo_legacy_controls_rewind = 0x7f0800ee;
  
  public static int exo_legacy_controls_shuffle_off = 0x7f0800ef;
  
  public static int exo_legacy_controls_shuffle_on = 0x7f0800f0;
  
  public static int exo_legacy_controls_vr = 0x7f0800f1;
  
  /**
   * The eight exo_notification_ fields run from 0xf2 to 0xf9. exo_notification_small_icon sorts
   * after rewind and before stop because 's' follows 'r' and, after the shared 's', 'm' is below
   * 't'.
   */
  public static int exo_notification_fastforward = 0x7f0800f2;
  
  public static int exo_notification_next = 0x7f0800f3;
  
  public static int exo_notification_pause = 0x7f0800f4;
  
  public static int exo_notification_play = 0x7f0800f5;
  
  public static int exo_notification_previous = 0x7f0800f6;
  
  public static int exo_notification_rewind = 0x7f0800f7;
  
  public static int exo_notification_small_icon = 0x7f0800f8;
  
  public static int exo_notification_stop = 0x7f0800f9;
  
  public static int exo_rounded_rectangle = 0x7f0800fa;
  
  public static int exo_styled_controls_audiotrack = 0x7f0800fb;
  
  public static int exo_styled_controls_check = 0x7f0800fc;
  
  public static int exo_styled_controls_fastforward = 0x7f0800fd;
  
  public static int exo_styled_controls_fullscreen_enter = 0x7f0800fe;
  
  public static int exo_styled_controls_fullscreen_exit = 0x7f0800ff;
  
  /**
   * exo_styled_controls_next is the first value whose low part needs three hex digits: 0x7f0800ff
   * + 1 = 0x7f080100. The upper 0x7f08 is unchanged, so masking that keeps only the top 16 bits
   * still groups it with the rest. This styled block has twenty-four fields, from 0xfb to 0x112.
   */
  public static int exo_styled_controls_next = 0x7f080100;
  
  public static int exo_styled_controls_overflow_hide = 0x7f080101;
  
  public static int exo_styled_controls_overflow_show = 0x7f080102;
  
  public static int exo_styled_controls_pause = 0x7f080103;
  
  public static int exo_styled_controls_play = 0x7f080104;
  
  public static int exo_styled_controls_previous = 0x7f080105;
  
  public static int exo_styled_controls_repeat_all = 0x7f080106;
  
  public static int exo_styled_controls_repeat_off = 0x7f080107;
  
  public static int exo_styled_controls_repeat_one = 0x7f080108;
  
  public static int exo_styled_controls_rewind = 0x7f080109;
  
  public static int exo_styled_controls_settings = 0x7f08010a;
  
  public static int exo_styled_controls_shuffle_off = 0x7f08010b;
  
  public static int exo_styled_controls_shuffle_on = 0x7f08010c;
  
  public static int exo_styled_controls_simple_fastforward = 0x7f08010d;
  
  public static int exo_styled_controls_simple_rewind = 0x7f08010e;
  
  public static int exo_styled_controls_speed = 0x7f08010f;
  
  public static int exo_styled_controls_subtitle_off = 0x7f080110;
  
  public static int exo_styled_controls_subtitle_on = 0x7f080111;
  
  public static int exo_styled_controls_vr = 0x7f080112;
  
  public static int googleg_disabled_color_18 = 0x7f080113;
  
  public static int googleg_standard_color_18 = 0x7f080114;
  
  /**
   * ic_add at 0x115 opens the largest prefix group, which ends with ic_yes_2 at 0x226: 0x226 −
   * 0x115 + 1 = 274 fields. The run is both sorted and contiguous, so a name placed anywhere
   * inside it can keep both properties only if every later value moves up by one.
   */
  public static int ic_add = 0x7f080115;
  
  public static int ic_add_new_plan = 0x7f080116;
  
  public static int ic_ai_custom_camera_close = 0x7f080117;
  
  public static int ic_ai_custom_camera_open = 0x7f080118;
  
  public static int ic_ai_man_bg = 0x7f080119;
  
  public static int ic_ai_speak_static_everyday = 0x7f08011a;
  
  public static int ic_ai_woman_bg = 0x7f08011b;
  
  public static int ic_angle_up = 0x7f08011c;
  
  /**
   * ic_arrow_2_down (0x11d) comes before ic_arrow_back (0x11e) because '2' (0x32) is below every
   * letter. Further on, ic_arrow_down, _down2, _down3 and _down4 take 0x120–0x123. Then
   * ic_arrow_right, _right_2, _right_3_v and _right_double take 0x124–0x127. Shorter names come
   * first and digits come before letters, so "right_double" follows "right_3_v".
   */
  public static int ic_arrow_2_down = 0x7f08011d;
  
  public static int ic_arrow_back = 0x7f08011e;
  
  public static int ic_arrow_back_black_24 = 0x7f08011f;
  
  public static int ic_arrow_down = 0x7f080120;
  
  public static int ic_arrow_down2 = 0x7f080121;
  
  public static int ic_arrow_down3 = 0x7f080122;
  
  public static int ic_arrow_down4 = 0x7f080123;
  
  public static int ic_arrow_right = 0x7f080124;
  
  public static int ic_arrow_right_2 = 0x7f080125;
  
  public static int ic_arrow_right_3_v = 0x7f080126;
  
  public static int ic_arrow_right_double = 0x7f080127;
  
  public static int ic_arrow_up = 0x7f080128;
  
  public static int ic_arrow_up_2 = 0x7f080129;
  
  public static int ic_back = 0x7f08012a;
  
  public static int ic_back_2 = 0x7f08012b;
  
  public static int ic_back_3 = 0x7f08012c;
  
  public static int ic_back_mask = 0x7f08012d;
  
  public static int ic_back_mask_2 = 0x7f08012e;
  
  public static int ic_before_record = 0x7f08012f;
  
  public static int ic_bg = 0x7f080130;
  
  public static int ic_bg_1 = 0x7f080131;
  
  public static int ic_btn_bg = 0x7f080132;
  
  /**
   * The call fields run ic_call_answer 0x133, _low 0x134, _video 0x135, _video_low 0x136, then
   * ic_call_decline 0x137 and _low 0x138. Each _low variant lands right after its base only
   * because no other name now sorts between them. A name like ic_call_answer_a would fall in
   * between, since 'a' < 'l'.
   */
  public static int ic_call_answer = 0x7f080133;
  
  public static int ic_call_answer_low = 0x7f080134;
  
  public static int ic_call_answer_video = 0x7f080135;
  
  public static int ic_call_answer_video_low = 0x7f080136;
  
  public static int ic_call_decline = 0x7f080137;
  
  public static int ic_call_decline_low = 0x7f080138;
  
  public static int ic_camera_frame = 0x7f080139;
  
  public static int ic_capwords_album = 0x7f08013a;
  
  public static int ic_capwords_history = 0x7f08013b;
  
  public static int ic_capwords_picture_cancel = 0x7f08013c;
  
  public static int ic_capwords_picture_confirm = 0x7f08013d;
  
  public static int ic_capwords_pinyin = 0x7f08013e;
  
  public static int ic_capwords_sbjg = 0x7f08013f;
  
  public static int ic_capwords_take_photo_btn = 0x7f080140;
  
  public static int ic_capwords_translate = 0x7f080141;
  
  public static int ic_change_teacher = 0x7f080142;
  
  public static int ic_chat_setting = 0x7f080143;
  
  public static int ic_chat_videocall = 0x7f080144;
  
  public static int ic_chat_voice_disable = 0x7f080145;
  
  public static int ic_chat_voice_enable = 0x7f080146;
  
  public static int ic_chinese_name_top_bg = 0x7f080147;
  
  public static int ic_choice_error = 0x7f080148;
  
  public static int ic_choice_mode_selected = 0x7f080149;
  
  public static int ic_choice_mode_unselect = 0x7f08014a;
  
  public static int ic_choice_success = 0x7f08014b;
  
  public static int ic_clear_black_24 = 0x7f08014c;
  
  public static int ic_clock_black_24dp = 0x7f08014d;
  
  public static int ic_close = 0x7f08014e;
  
  public static int ic_close_2 = 0x7f08014f;
  
  /**
   * ic_close, _2 and _3 at 0x14e–0x150, and ic_collect, _2 and _3 at 0x151–0x153, each put a base
   * name before its numbered copies. With single-digit suffixes, numeric order and text order
   * agree.
   */
  public static int ic_close_3 = 0x7f080150;
  
  public static int ic_collect = 0x7f080151;
  
  public static int ic_collect_2 = 0x7f080152;
  
  public static int ic_collect_3 = 0x7f080153;
  
  public static int ic_comment = 0x7f080154;
  
  public static int ic_common_notify_bg = 0x7f080155;
  
  public static int ic_complete_lesson_part = 0x7f080156;
  
  public static int ic_complete_lesson_study = 0x7f080157;
  
  public static int ic_complete_scenechat = 0x7f080158;
  
  public static int ic_copy = 0x7f080159;
  
  public static int ic_copy_2 = 0x7f08015a;
  
  /**
   * ic_course (0x15b) and ic_course_mirrored (0x15d) are two apart because ic_course_lock (0x15c)
   * sorts between them, 'l' < 'm'. The dashline pairs below are adjacent (0x161/0x162,
   * 0x163/0x164, 0x165/0x166), as are ic_mode_badge and its mirrored form at 0x1be/0x1bf. So base
   * + 1 reaches the mirrored form for those pairs, but for ic_course it gives ic_course_lock.
   */
  public static int ic_course = 0x7f08015b;
  
  public static int ic_course_lock = 0x7f08015c;
  
  public static int ic_course_mirrored = 0x7f08015d;
  
  public static int ic_course_no_more = 0x7f08015e;
  
  public static int ic_custom_sourse_bg_no = 0x7f08015f;
  
  public static int ic_custom_sourse_bg_yes = 0x7f080160;
  
  public static int ic_dashline_left = 0x7f080161;
  
  public static int ic_dashline_left_mirrored = 0x7f080162;
  
  public static int ic_dashline_right = 0x7f080163;
  
  public static int ic_dashline_right_mirrored = 0x7f080164;
  
  public static int ic_dashline_start = 0x7f080165;
  
  public static int ic_dashline_start_mirrored = 0x7f080166;
  
  public static int ic_default_btn_bg = 0x7f080167;
  
  public static int ic_default_circle = 0x7f080168;
  
  public static int ic_default_image = 0x7f080169;
  
  public static int ic_default_rect = 0x7f08016a;
  
  public static int ic_delete_pic = 0x7f08016b;
  
  public static int ic_diagram = 0x7f08016c;
  
  public static int ic_dialog_ai_course = 0x7f08016d;
  
  public static int ic_dialog_ai_custom = 0x7f08016e;
  
  public static int ic_dialog_ai_man = 0x7f08016f;
  
  public static int ic_dialog_ai_practice = 0x7f080170;
  
  public static int ic_dialog_close = 0x7f080171;
  
  public static int ic_edit = 0x7f080172;
  
  public static int ic_edit_2 = 0x7f080173;
  
  public static int ic_empty = 0x7f080174;
  
  public static int ic_empty_common = 0x7f080175;
  
  public static int ic_empty_mycourse = 0x7f080176;
  
  public static int ic_everyday_badge = 0x7f080177;
  
  public static int ic_expand = 0x7f080178;
  
  public static int ic_f = 0x7f080179;
  
  public static int ic_feedback_avartar = 0x7f08017a;
  
  /**
   * ic_feedback_emoji_1 to _4 fill 0x17b to 0x17e, so ic_feedback_emoji_1 + (n − 1) selects emoji
   * n for n from 1 to 4. For n = 3 that is 0x17b + 2 = 0x17d, ic_feedback_emoji_3. Outside that
   * range the sum lands on neighbouring fields: n = 0 gives ic_feedback_avartar (0x17a) and n = 5
   * gives ic_file_has_download (0x17f).
   */
  public static int ic_feedback_emoji_1 = 0x7f08017b;
  
  public static int ic_feedback_emoji_2 = 0x7f08017c;
  
  public static int ic_feedback_emoji_3 = 0x7f08017d;
  
  public static int ic_feedback_emoji_4 = 0x7f08017e;
  
  public static int ic_file_has_download = 0x7f08017f;
  
  public static int ic_file_no_download = 0x7f080180;
  
  public static int ic_flashcard_cardbg = 0x7f080181;
  
  public static int ic_flashcard_review = 0x7f080182;
  
  public static int ic_flashcard_review_bg = 0x7f080183;
  
  public static int ic_flashcard_topic = 0x7f080184;
  
  public static int ic_flip = 0x7f080185;
  
  public static int ic_grammar_struct_bg = 0x7f080186;
  
  public static int ic_hang_up = 0x7f080187;
  
  public static int ic_home_menu_custom = 0x7f080188;
  
  public static int ic_home_menu_grammar = 0x7f080189;
  
  public static int ic_home_menu_hsk = 0x7f08018a;
  
  public static int ic_home_menu_pinyin = 0x7f08018b;
  
  public static int ic_home_menu_practice = 0x7f08018c;
  
  public static int ic_home_tab_indicator = 0x7f08018d;
  
  public static int ic_home_video_mask = 0x7f08018e;
  
  public static int ic_info = 0x7f08018f;
  
  public static int ic_keyboard = 0x7f080190;
  
  public static int ic_keyboard_2 = 0x7f080191;
  
  public static int ic_keyboard_black_24dp = 0x7f080192;
  
  /**
   * The seven ic_lab_ fields (0x193–0x199) all come before ic_label_avatar_vip (0x19a), because
   * after ic_lab the '_' (0x5F) is below 'e' (0x65). A range covering the ic_lab_ names ends at
   * 0x199 and does not include the label field.
   */
  public static int ic_lab_chinese_name = 0x7f080193;
  
  public static int ic_lab_flashcard = 0x7f080194;
  
  public static int ic_lab_idiom = 0x7f080195;
  
  public static int ic_lab_parallel = 0x7f080196;
  
  public static int ic_lab_photo_recog = 0x7f080197;
  
  public static int ic_lab_video_chat = 0x7f080198;
  
  public static int ic_lab_voice_test = 0x7f080199;
  
  public static int ic_label_avatar_vip = 0x7f08019a;
  
  public static int ic_lesson_info_bg_1 = 0x7f08019b;
  
  public static int ic_lesson_info_bg_2 = 0x7f08019c;
  
  public static int ic_lesson_part_complate_badge = 0x7f08019d;
  
  public static int ic_lesson_part_lock = 0x7f08019e;
  
  public static int ic_lesson_tab_indicator = 0x7f08019f;
  
  /**
   * ic_like_empty, ic_like_no and ic_like_yes take 0x1a0, 0x1a1 and 0x1a2, in text order e < n <
   * y. The same letters put ic_no (0x1c5) ahead of ic_yes (0x225), far apart because many names
   * sort between them.
   */
  public static int ic_like_empty = 0x7f0801a0;
  
  public static int ic_like_no = 0x7f0801a1;
  
  public static int ic_like_yes = 0x7f0801a2;
  
  public static int ic_line_v = 0x7f0801a3;
  
  public static int ic_lines_title_bg = 0x7f0801a4;
  
  public static int ic_loading = 0x7f0801a5;
  
  public static int ic_lock = 0x7f0801a6;
  
  public static int ic_lock_2 = 0x7f0801a7;
  
  public static int ic_login_google = 0x7f0801a8;
  
  public static int ic_login_tiktok = 0x7f0801a9;
  
  public static int ic_logo_google = 0x7f0801aa;
  
  public static int ic_look_u = 0x7f0801ab;
  
  public static int ic_m3_chip_check = 0x7f0801ac;
  
  public static int ic_m3_chip_checked_circle = 0x7f0801ad;
  
  public static int ic_m3_chip_close = 0x7f0801ae;
  
  public static int ic_mic = 0x7f0801af;
  
  public static int ic_mic_2 = 0x7f0801b0;
  
  public static int ic_mic_3 = 0x7f0801b1;
  
  public static int ic_mic_bg = 0x7f0801b2;
  
  public static int ic_mic_white = 0x7f0801b3;
  
  public static int ic_mine_collect = 0x7f0801b4;
  
  public static int ic_mine_download = 0x7f0801b5;
  
  public static int ic_mine_feedback = 0x7f0801b6;
  
  public static int ic_mine_gift = 0x7f0801b7;
  
  public static int ic_mine_logout = 0x7f0801b8;
  
  public static int ic_mine_right = 0x7f0801b9;
  
  public static int ic_mine_right_2 = 0x7f0801ba;
  
  public static int ic_mine_vip_arrow = 0x7f0801bb;
  
  public static int ic_mine_vip_star_down = 0x7f0801bc;
  
  public static int ic_mine_vip_star_up = 0x7f0801bd;
  
  public static int ic_mode_badge = 0x7f0801be;
  
  public static int ic_mode_badge_mirrored = 0x7f0801bf;
  
  public static int ic_mtrl_checked_circle = 0x7f0801c0;
  
  public static int ic_mtrl_chip_checked_black = 0x7f0801c1;
  
  public static int ic_mtrl_chip_checked_circle = 0x7f0801c2;
  
  public static int ic_mtrl_chip_close_circle = 0x7f0801c3;
  
  public static int ic_next = 0x7f0801c4;
  
  public static int ic_no = 0x7f0801c5;
  
  public static int ic_no_2 = 0x7f0801c6;
  
  public static int ic_no_course_img = 0x7f0801c7;
  
  public static int ic_notification = 0x7f0801c8;
  
  public static int ic_notify_avatar = 0x7f0801c9;
  
  public static int ic_path_left = 0x7f0801ca;
  
  public static int ic_path_right = 0x7f0801cb;
  
  public static int ic_pause = 0x7f0801cc;
  
  public static int ic_pay_succuss = 0x7f0801cd;
  
  public static int ic_paytype_bank = 0x7f0801ce;
  
  public static int ic_paytype_checked = 0x7f0801cf;
  
  public static int ic_paytype_dana = 0x7f0801d0;
  
  public static int ic_paytype_uncheck = 0x7f0801d1;
  
  public static int ic_pinyin_banner = 0x7f0801d2;
  
  /**
   * 'd' < 'e' places both ic_pinyin_disble fields (0x1d3, 0x1d4) before both ic_pinyin_enable
   * fields (0x1d5, 0x1d6). Each base name is directly followed by its _2 variant, so base and
   * variant are one apart in both pairs.
   */
  public static int ic_pinyin_disble = 0x7f0801d3;
  
  public static int ic_pinyin_disble_2 = 0x7f0801d4;
  
  public static int ic_pinyin_enable = 0x7f0801d5;
  
  public static int ic_pinyin_enable_2 = 0x7f0801d6;
  
  public static int ic_pinyin_end_bg = 0x7f0801d7;
  
  public static int ic_pinyin_end_score = 0x7f0801d8;
  
  public static int ic_play_white = 0x7f0801d9;
  
  public static int ic_qyjs = 0x7f0801da;
  
  public static int ic_recommond_title_label = 0x7f0801db;
  
  public static int ic_register_country = 0x7f0801dc;
  
  public static int ic_replay = 0x7f0801dd;
  
  public static int ic_replay2 = 0x7f0801de;
  
  public static int ic_retry = 0x7f0801df;
  
  public static int ic_ring_left = 0x7f0801e0;
  
  public static int ic_search = 0x7f0801e1;
  
  public static int ic_search_black_24 = 0x7f0801e2;
  
  public static int ic_send = 0x7f0801e3;
  
  public static int ic_share_chinese_name = 0x7f0801e4;
  
  public static int ic_shutup = 0x7f0801e5;
  
  /**
   * The ic_signin_detail_level_ fields (0x1e6–0x1e9) sort before ic_signin_level_ (0x1ea–0x1ed)
   * because 'd' is below 'l'. The two series are numbered differently, one from 1 to 4 and one
   * from 0 to 3. Level k is therefore ic_signin_level_0 + k but ic_signin_detail_level_1 + (k −
   * 1); for k = 2 those give 0x1ec and 0x1e7. For k = 0 the detail formula gives 0x1e5, which is
   * ic_shutup.
   */
  public static int ic_signin_detail_level_1 = 0x7f0801e6;
  
  public static int ic_signin_detail_level_2 = 0x7f0801e7;
  
  public static int ic_signin_detail_level_3 = 0x7f0801e8;
  
  public static int ic_signin_detail_level_4 = 0x7f0801e9;
  
  public static int ic_signin_level_0 = 0x7f0801ea;
  
  public static int ic_signin_level_1 = 0x7f0801eb;
  
  public static int ic_signin_level_2 = 0x7f0801ec;
  
  public static int ic_signin_level_3 = 0x7f0801ed;
  
  public static int ic_speech_feature_text = 0x7f0801ee;
  
  public static int ic_speek_mode_selected = 0x7f0801ef;
  
  public static int ic_speek_mode_unselect = 0x7f0801f0;
  
  public static int ic_splash_inset = 0x7f0801f1;
  
  public static int ic_step_no = 0x7f0801f2;
  
  public static int ic_step_yes = 0x7f0801f3;
  
  public static int ic_stop = 0x7f0801f4;
  
  public static int ic_study_complete = 0x7f0801f5;
  
  public static int ic_switch_camera = 0x7f0801f6;
  
  public static int ic_switch_disable = 0x7f0801f7;
  
  public static int ic_switch_enable = 0x7f0801f8;
  
  public static int ic_switch_mode_disable = 0x7f0801f9;
  
  public static int ic_switch_mode_enable = 0x7f0801fa;
  
  public static int ic_tab_function = 0x7f0801fb;
  
  public static int ic_tab_function_unselect = 0x7f0801fc;
  
  public static int ic_tab_l1_selected = 0x7f0801fd;
  
  public static int ic_tab_l1_unselected = 0x7f0801fe;
  
  public static int ic_teacher_collapse = 0x7f0801ff;
  
  public static int ic_teacher_dialog = 0x7f080200;
  
  public static int ic_teacher_download_bg = 0x7f080201;
  
  public static int ic_teacher_expand = 0x7f080202;
  
  public static int ic_teacher_select_badge = 0x7f080203;
  
  public static int ic_teacher_speak_static_everyday = 0x7f080204;
  
  public static int ic_teacher_suggest = 0x7f080205;
  
  public static int ic_tianzi_grid = 0x7f080206;
  
  public static int ic_tianzige = 0x7f080207;
  
  /**
   * ic_tone_1 to _4 fill 0x208 to 0x20b without gaps, so tone t from 1 to 4 is ic_tone_1 + (t −
   * 1). For t = 4 that is 0x208 + 3 = 0x20b. t = 5 would give 0x20c, which is ic_totoal_score_high
   * rather than a tone field.
   */
  public static int ic_tone_1 = 0x7f080208;
  
  public static int ic_tone_2 = 0x7f080209;
  
  public static int ic_tone_3 = 0x7f08020a;
  
  public static int ic_tone_4 = 0x7f08020b;
  
  /**
   * The three ic_totoal_score_ fields sort as high (0x20c), low (0x20d), medium (0x20e), by text
   * rather than in low-medium-high order. Comparing their values therefore says nothing about the
   * scores, and code choosing among them has to map each case to its field by name.
   */
  public static int ic_totoal_score_high = 0x7f08020c;
  
  public static int ic_totoal_score_low = 0x7f08020d;
  
  public static int ic_totoal_score_medium = 0x7f08020e;
  
  public static int ic_translate_asr = 0x7f08020f;
  
  public static int ic_translate_disable = 0x7f080210;
  
  public static int ic_translate_disable_2 = 0x7f080211;
  
  public static int ic_translate_disable_scene = 0x7f080212;
  
  public static int ic_translate_enable = 0x7f080213;
  
  public static int ic_translate_enable_2 = 0x7f080214;
  
  public static int ic_uncollect = 0x7f080215;
  
  public static int ic_uncollect_2 = 0x7f080216;
  
  public static int ic_uncollect_3 = 0x7f080217;
  
  public static int ic_upload_pic = 0x7f080218;
  
  public static int ic_video_fullscreen = 0x7f080219;
  
  public static int ic_video_listening = 0x7f08021a;
  
  public static int ic_vip_ask_bg = 0x7f08021b;
  
  public static int ic_vip_no = 0x7f08021c;
  
  public static int ic_vip_product_selected = 0x7f08021d;
  
  public static int ic_vip_product_unselected = 0x7f08021e;
  
  public static int ic_vip_yes = 0x7f08021f;
  
  public static int ic_vipinfo_top_bg = 0x7f080220;
  
  public static int ic_vline_split = 0x7f080221;
  
  public static int ic_voice = 0x7f080222;
  
  public static int ic_word_badge = 0x7f080223;
  
  public static int ic_y = 0x7f080224;
  
  public static int ic_yes = 0x7f080225;
  
  public static int ic_yes_2 = 0x7f080226;
  
  /**
   * ic_yes_2 (0x226) is followed directly by icon_ai_avatar (0x227). After the shared "ic", the
   * '_' of ic_ (0x5F) is below the 'o' of icon_ (0x6F), so every ic_ name sorts before every icon_
   * name, whatever follows.
   */
  public static int icon_ai_avatar = 0x7f080227;
  
  public static int icon_ai_avatar_2 = 0x7f080228;
  
  public static int icon_ai_tips = 0x7f080229;
  
  public static int icon_ai_tips_close = 0x7f08022a;
  
  public static int icon_background = 0x7f08022b;
  
  public static int icon_change_user_name = 0x7f08022c;
  
  public static int icon_check_mark = 0x7f08022d;
  
  public static int icon_check_noselect = 0x7f08022e;
  
  public static int icon_check_noselect_2 = 0x7f08022f;
  
  public static int icon_check_noselect_3 = 0x7f080230;
  
  public static int icon_check_select = 0x7f080231;
  
  public static int icon_check_select_2 = 0x7f080232;
  
  public static int icon_check_select_3 = 0x7f080233;
  
  public static int icon_default_avatar = 0x7f080234;
  
  public static int icon_default_avatar_s = 0x7f080235;
  
  public static int icon_earth = 0x7f080236;
  
  /**
   * The four icon_home_ pairs (ai, camera, mine, person) each put the plain name directly before
   * its _noselect form, from 0x237/0x238 through 0x23d/0x23e. Within these pairs the _noselect
   * value is the plain one plus one.
   */
  public static int icon_home_ai = 0x7f080237;
  
  public static int icon_home_ai_noselect = 0x7f080238;
  
  public static int icon_home_camera = 0x7f080239;
  
  public static int icon_home_camera_noselect = 0x7f08023a;
  
  public static int icon_home_mine = 0x7f08023b;
  
  public static int icon_home_mine_noselect = 0x7f08023c;
  
  public static int icon_home_person = 0x7f08023d;
  
  public static int icon_home_person_noselect = 0x7f08023e;
  
  public static int icon_launcher = 0x7f08023f;
  
  public static int icon_login_password = 0x7f080240;
  
  public static int icon_login_phone = 0x7f080241;
  
  public static int icon_login_user = 0x7f080242;
  
  public static int icon_mine_aboutus = 0x7f080243;
  
  public static int icon_mine_contact_us = 0x7f080244;
  
  public static int icon_mine_language = 0x7f080245;
  
  public static int icon_mine_order = 0x7f080246;
  
  public static int icon_mine_setting = 0x7f080247;
  
  public static int icon_more = 0x7f080248;
  
  public static int icon_more_white = 0x7f080249;
  
  public static int icon_options_card = 0x7f08024a;
  
  public static int icon_password_gone = 0x7f08024b;
  
  public static int icon_password_visible = 0x7f08024c;
  
  public static int icon_register_down = 0x7f08024d;
  
  public static int icon_register_tips = 0x7f08024e;
  
  public static int icon_register_up = 0x7f08024f;
  
  public static int icon_sound_record_background = 0x7f080250;
  
  public static int icon_sound_record_close = 0x7f080251;
  
  public static int icon_sound_record_close_gray = 0x7f080252;
  
  public static int icon_sound_record_close_gray_2 = 0x7f080253;
  
  public static int icon_sound_record_close_gray_3 = 0x7f080254;
  
  /**
   * The numbered icon_sound_record_loading_ fields sort as text, not as numbers: _1 is 0x255, _10
   * is 0x256, then _2 through _9 take 0x257 to 0x25e. Adding 1 to _1 therefore reaches _10, not
   * _2. Frame n is 0x255 + n for n from 2 to 9, while frame 10 is 0x255 + 1. Building a sequence
   * in numeric order needs an explicit list of the ten fields.
   */
  public static int icon_sound_record_loading_1 = 0x7f080255;
  
  public static int icon_sound_record_loading_10 = 0x7f080256;
  
  public static int icon_sound_record_loading_2 = 0x7f080257;
  
  public static int icon_sound_record_loading_3 = 0x7f080258;
  
  public static int icon_sound_record_loading_4 = 0x7f080259;
  
  public static int icon_sound_record_loading_5 = 0x7f08025a;
  
  public static int icon_sound_record_loading_6 = 0x7f08025b;
  
  public static int icon_sound_record_loading_7 = 0x7f08025c;
  
  public static int icon_sound_record_loading_8 = 0x7f08025d;
  
  public static int icon_sound_record_loading_9 = 0x7f08025e;
  
  public static int icon_sound_record_send = 0x7f08025f;
  
  public static int icon_sound_record_send_2 = 0x7f080260;
  
  public static int icon_sound_record_send_3 = 0x7f080261;
  
  public static int icon_title_back = 0x7f080262;
  
  public static int indicator_normal = 0x7f080263;
  
  public static int indicator_selected = 0x7f080264;
  
  public static int line_dashed = 0x7f080265;
  
  public static int lock = 0x7f080266;
  
  /**
   * The twelve m3_ fields (0x267–0x272) follow lock (0x266) because 'l' < 'm'. They precede the
   * material_ names because the '3' (0x33) after 'm' is below 'a' (0x61).
   */
  public static int m3_appbar_background = 0x7f080267;
  
  public static int m3_avd_hide_password = 0x7f080268;
  
  public static int m3_avd_show_password = 0x7f080269;
  
  public static int m3_bottom_sheet_drag_handle = 0x7f08026a;
  
  public static int m3_password_eye = 0x7f08026b;
  
  public static int m3_popupmenu_background_overlay = 0x7f08026c;
  
  public static int m3_radiobutton_ripple = 0x7f08026d;
  
  public static int m3_selection_control_ripple = 0x7f08026e;
  
  public static int m3_tabs_background = 0x7f08026f;
  
  public static int m3_tabs_line_indicator = 0x7f080270;
  
  public static int m3_tabs_rounded_line_indicator = 0x7f080271;
  
  public static int m3_tabs_transparent_background = 0x7f080272;
  
  /**
   * Within the ten material_ fields (0x273–0x27c), the four keyboard arrows come out as left,
   * next, previous, right at 0x277–0x27a, plain text order. Arithmetic on these values therefore
   * reflects no direction. The two menu arrows follow as down (0x27b) before up (0x27c).
   */
  public static int material_cursor_drawable = 0x7f080273;
  
  public static int material_ic_calendar_black_24dp = 0x7f080274;
  
  public static int material_ic_clear_black_24dp = 0x7f080275;
  
  public static int material_ic_edit_black_24dp = 0x7f080276;
  
  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080277;
  
  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080278;
  
  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080279;
  
  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f08027a;
  
  public static int material_ic_menu_arrow_down_black_24dp = 0x7f08027b;
  
  public static int material_ic_menu_arrow_up_black_24dp = 0x7f08027c;
  
  public static int mtrl_bottomsheet_drag_handle = 0x7f08027d;
  
  /**
   * mtrl_checkbox_button (0x27e) is followed by mtrl_checkbox_button_checked_unchecked (0x27f),
   * then the seven _icon variants (0x280–0x286), then mtrl_checkbox_button_unchecked_checked
   * (0x287). After the shared stem the order is 'c' < 'i' < 'u'. That separates the forward and
   * reverse pair checked_unchecked and unchecked_checked by 0x287 − 0x27f = 8 entries.
   */
  public static int mtrl_checkbox_button = 0x7f08027e;
  
  public static int mtrl_checkbox_button_checked_unchecked = 0x7f08027f;
  
  public static int mtrl_checkbox_button_icon = 0x7f080280;
  
  public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080281;
  
  public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080282;
  
  public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080283;
  
  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080284;
  
  public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080285;
  
  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080286;
  
  public static int mtrl_checkbox_button_unchecked_checked = 0x7f080287;
  
  public static int mtrl_dialog_background = 0x7f080288;
  
  public static int mtrl_dropdown_arrow = 0x7f080289;
  
  public static int mtrl_ic_arrow_drop_down = 0x7f08028a;
  
  public static int mtrl_ic_arrow_drop_up = 0x7f08028b;
  
  public static int mtrl_ic_cancel = 0x7f08028c;
  
  public static int mtrl_ic_check_mark = 0x7f08028d;
  
  public static int mtrl_ic_checkbox_checked = 0x7f08028e;
  
  public static int mtrl_ic_checkbox_unchecked = 0x7f08028f;
  
  public static int mtrl_ic_error = 0x7f080290;
  
  public static int mtrl_ic_indeterminate = 0x7f080291;
  
  public static int mtrl_navigation_bar_item_background = 0x7f080292;
  
  public static int mtrl_popupmenu_background = 0x7f080293;
  
  public static int mtrl_popupmenu_background_overlay = 0x7f080294;
  
  /**
   * The ten mtrl_switch_thumb fields span 0x295 to 0x29e, followed by mtrl_switch_track (0x29f)
   * and its decoration (0x2a0). Word order inside a name gives a distinct field:
   * mtrl_switch_thumb_checked_pressed is 0x297, while mtrl_switch_thumb_pressed_checked is 0x29a.
   */
  public static int mtrl_switch_thumb = 0x7f080295;
  
  public static int mtrl_switch_thumb_checked = 0x7f080296;
  
  public static int mtrl_switch_thumb_checked_pressed = 0x7f080297;
  
  public static int mtrl_switch_thumb_checked_unchecked = 0x7f080298;
  
  public static int mtrl_switch_thumb_pressed = 0x7f080299;
  
  public static int mtrl_switch_thumb_pressed_checked = 0x7f08029a;
  
  public static int mtrl_switch_thumb_pressed_unchecked = 0x7f08029b;
  
  public static int mtrl_switch_thumb_unchecked = 0x7f08029c;
  
  public static int mtrl_switch_thumb_unchecked_checked = 0x7f08029d;
  
  public static int mtrl_switch_thumb_unchecked_pressed = 0x7f08029e;
  
  public static int mtrl_switch_track = 0x7f08029f;
  
  public static int mtrl_switch_track_decoration = 0x7f0802a0;
  
  public static int mtrl_tabs_default_indicator = 0x7f0802a1;
  
  public static int navigation_empty_icon = 0x7f0802a2;
  
  /**
   * The twelve notification_ fields take 0x2a3 to 0x2ae. notify_panel_notification_icon_bg follows
   * at 0x2af because, after "notif", the 'i' of notification is below the 'y' of notify. Inside
   * the group, notification_bg precedes notification_bg_low and its _normal and _pressed variants,
   * which come before notification_bg_normal and its _pressed form.
   */
  public static int notification_action_background = 0x7f0802a3;
  
  public static int notification_bg = 0x7f0802a4;
  
  public static int notification_bg_low = 0x7f0802a5;
  
  public static int notification_bg_low_normal = 0x7f0802a6;
  
  public static int notification_bg_low_pressed = 0x7f0802a7;
  
  public static int notification_bg_normal = 0x7f0802a8;
  
  public static int notification_bg_normal_pressed = 0x7f0802a9;
  
  public static int notification_icon_background = 0x7f0802aa;
  
  public static int notification_oversize_large_icon_bg = 0x7f0802ab;
  
  public static int notification_template_icon_bg = 0x7f0802ac;
  
  public static int notification_template_icon_low_bg = 0x7f0802ad;
  
  public static int notification_tile_bg = 0x7f0802ae;
  
  public static int notify_panel_notification_icon_bg = 0x7f0802af;
  
  public static int progress_bar_background = 0x7f0802b0;
  
  public static int progress_bar_progress = 0x7f0802b1;
  
  public static int progress_bar_progress_100 = 0x7f0802b2;
  
  /**
   * The qmui_ block spans 0x2b3 to 0x2d3, thirty-three fields. The qmui_s_ names (0x2c9–0x2ce)
   * fall between qmui_popup_bg and qmui_switch_thumb because "s_" sorts before "sw" ('_' 0x5F <
   * 'w' 0x77).
   */
  public static int qmui_divider = 0x7f0802b3;
  
  public static int qmui_divider_bottom_bitmap = 0x7f0802b4;
  
  public static int qmui_divider_top_bitmap = 0x7f0802b5;
  
  public static int qmui_icon_checkbox_checked = 0x7f0802b6;
  
  public static int qmui_icon_checkbox_normal = 0x7f0802b7;
  
  public static int qmui_icon_checkmark = 0x7f0802b8;
  
  public static int qmui_icon_chevron = 0x7f0802b9;
  
  public static int qmui_icon_notify_done = 0x7f0802ba;
  
  public static int qmui_icon_notify_error = 0x7f0802bb;
  
  public static int qmui_icon_notify_info = 0x7f0802bc;
  
  public static int qmui_icon_popup_close = 0x7f0802bd;
  
  public static int qmui_icon_popup_close_with_bg = 0x7f0802be;
  
  public static int qmui_icon_pull_down = 0x7f0802bf;
  
  public static int qmui_icon_quick_action_more_arrow_left = 0x7f0802c0;
  
  public static int qmui_icon_quick_action_more_arrow_right = 0x7f0802c1;
  
  public static int qmui_icon_scroll_bar = 0x7f0802c2;
  
  public static int qmui_icon_switch_checked = 0x7f0802c3;
  
  public static int qmui_icon_switch_normal = 0x7f0802c4;
  
  public static int qmui_icon_tip_new = 0x7f0802c5;
  
  public static int qmui_icon_topbar_back = 0x7f0802c6;
  
  public static int qmui_popup_arrow_down = 0x7f0802c7;
  
  public static int qmui_popup_bg = 0x7f0802c8;
  
  public static int qmui_s_checkbox = 0x7f0802c9;
  
  public static int qmui_s_icon_switch = 0x7f0802ca;
  
  public static int qmui_s_list_item_bg_1 = 0x7f0802cb;
  
  public static int qmui_s_list_item_bg_2 = 0x7f0802cc;
  
  public static int qmui_s_switch_thumb = 0x7f0802cd;
  
  public static int qmui_s_switch_track = 0x7f0802ce;
  
  public static int qmui_switch_thumb = 0x7f0802cf;
  
  public static int qmui_switch_thumb_checked = 0x7f0802d0;
  
  public static int qmui_switch_track = 0x7f0802d1;
  
  public static int qmui_switch_track_checked = 0x7f0802d2;
  
  public static int qmui_tips_point = 0x7f0802d3;
  
  public static int red_dot = 0x7f0802d4;
  
  public static int seekbar_thumb = 0x7f0802d5;
  
  public static int seekbar_track_gray = 0x7f0802d6;
  
  /**
   * The fourteen select_ fields (0x2d7–0x2e4) all precede the thirty-five selector_ fields
   * (0x2e5–0x307). After "select", '_' is below 'o'. Among them, select_check and its _2, _3 and
   * _4 copies run 0x2da to 0x2dd.
   */
  public static int select_ai_menu = 0x7f0802d7;
  
  public static int select_camera_ai_custom = 0x7f0802d8;
  
  public static int select_camera_menu = 0x7f0802d9;
  
  public static int select_check = 0x7f0802da;
  
  public static int select_check_2 = 0x7f0802db;
  
  public static int select_check_3 = 0x7f0802dc;
  
  public static int select_check_4 = 0x7f0802dd;
  
  public static int select_login_text_color = 0x7f0802de;
  
  public static int select_menu_text_color = 0x7f0802df;
  
  public static int select_mine_menu = 0x7f0802e0;
  
  public static int select_password = 0x7f0802e1;
  
  public static int select_real_person = 0x7f0802e2;
  
  public static int select_tab_function = 0x7f0802e3;
  
  public static int select_zone_code = 0x7f0802e4;
  
  public static int selector_1f1f1f_ffffff = 0x7f0802e5;
  
  public static int selector_capwords_item_bg = 0x7f0802e6;
  
  public static int selector_capwords_pinyin = 0x7f0802e7;
  
  public static int selector_capwords_translate = 0x7f0802e8;
  
  public static int selector_chat_parallel_pinyin = 0x7f0802e9;
  
  public static int selector_chat_parallel_translate = 0x7f0802ea;
  
  public static int selector_chat_pinyin = 0x7f0802eb;
  
  public static int selector_chat_scene_translate = 0x7f0802ec;
  
  public static int selector_chat_translate = 0x7f0802ed;
  
  public static int selector_chat_voice = 0x7f0802ee;
  
  public static int selector_choice_mode = 0x7f0802ef;
  
  public static int selector_choice_state = 0x7f0802f0;
  
  public static int selector_collect = 0x7f0802f1;
  
  public static int selector_collect_2 = 0x7f0802f2;
  
  public static int selector_collect_3 = 0x7f0802f3;
  
  public static int selector_dedeff_ffffff = 0x7f0802f4;
  
  public static int selector_edit_input_bg = 0x7f0802f5;
  
  public static int selector_lesson_feedback_item_bg = 0x7f0802f6;
  
  public static int selector_like = 0x7f0802f7;
  
  public static int selector_like_empty = 0x7f0802f8;
  
  public static int selector_nobtn_bg = 0x7f0802f9;
  
  public static int selector_paytype_check = 0x7f0802fa;
  
  public static int selector_product_check = 0x7f0802fb;
  
  /**
   * selector_radius50_5e2cf0_ffffff (0x2fc) sorts before selector_radius5_5e2cf0_ffffff (0x2fd)
   * because, after "radius5", '0' (0x30) is below '_' (0x5F). Names that embed numbers of
   * different lengths can sort opposite to the numbers themselves.
   */
  public static int selector_radius50_5e2cf0_ffffff = 0x7f0802fc;
  
  public static int selector_radius5_5e2cf0_ffffff = 0x7f0802fd;
  
  public static int selector_radius5_ffd773_ffffff = 0x7f0802fe;
  
  public static int selector_speek_mode = 0x7f0802ff;
  
  public static int selector_switch = 0x7f080300;
  
  public static int selector_tab_l1_bg = 0x7f080301;
  
  public static int selector_teacher_stroke = 0x7f080302;
  
  public static int selector_tech_options = 0x7f080303;
  
  public static int selector_text_005eff_333333 = 0x7f080304;
  
  public static int selector_text_tab_l1 = 0x7f080305;
  
  public static int selector_text_tab_l2 = 0x7f080306;
  
  public static int selector_yesbtn_bg = 0x7f080307;
  
  public static int shape_bg_glass_capsule = 0x7f080308;
  
  /**
   * The shape_ block runs from 0x308 to 0x333, forty-four fields. shape_blue_100 (0x309) precedes
   * shape_blue_6 (0x30a) because '1' (0x31) is below '6' (0x36); the text comparison never looks
   * at the full number.
   */
  public static int shape_blue_100 = 0x7f080309;
  
  public static int shape_blue_6 = 0x7f08030a;
  
  public static int shape_circle_00baad = 0x7f08030b;
  
  public static int shape_circle_5e2cf0 = 0x7f08030c;
  
  public static int shape_circle_black_transparent = 0x7f08030d;
  
  public static int shape_circle_d8d8d8_size65 = 0x7f08030e;
  
  public static int shape_circle_e0d9ee = 0x7f08030f;
  
  public static int shape_circle_e5e7eb = 0x7f080310;
  
  public static int shape_circle_f6f6ff = 0x7f080311;
  
  public static int shape_dashed_divider = 0x7f080312;
  
  public static int shape_dashed_line = 0x7f080313;
  
  public static int shape_dbfea9_dot = 0x7f080314;
  
  public static int shape_e0d9ee_radius10 = 0x7f080315;
  
  public static int shape_e5e7eb_radius10 = 0x7f080316;
  
  public static int shape_ecf1f7_radius50 = 0x7f080317;
  
  public static int shape_f6f6ff_radius10 = 0x7f080318;
  
  public static int shape_feedback_emoji_item_stroke = 0x7f080319;
  
  public static int shape_ffffff_radius10 = 0x7f08031a;
  
  public static int shape_gray_13 = 0x7f08031b;
  
  public static int shape_gray_border_100 = 0x7f08031c;
  
  public static int shape_gray_border_16 = 0x7f08031d;
  
  public static int shape_home_btntext_bg = 0x7f08031e;
  
  public static int shape_indicator_ef9def = 0x7f08031f;
  
  public static int shape_lab_item_stroke = 0x7f080320;
  
  public static int shape_oval_f5f5f5 = 0x7f080321;
  
  public static int shape_placeholder_cover = 0x7f080322;
  
  public static int shape_red_circle = 0x7f080323;
  
  public static int shape_register_blue_16 = 0x7f080324;
  
  public static int shape_register_white_16 = 0x7f080325;
  
  public static int shape_switch_language_blue_16 = 0x7f080326;
  
  public static int shape_switch_language_white_8 = 0x7f080327;
  
  public static int shape_tab_l2_line = 0x7f080328;
  
  public static int shape_toolbar_bg = 0x7f080329;
  
  public static int shape_vertical_green_line = 0x7f08032a;
  
  public static int shape_vertical_round_line = 0x7f08032b;
  
  public static int shape_vertical_white_line = 0x7f08032c;
  
  public static int shape_videocall_mask = 0x7f08032d;
  
  public static int shape_videocall_text_bg = 0x7f08032e;
  
  /**
   * The same text rule puts shape_white_10 (0x32f) before shape_white_4 (0x330), since '1' is
   * below '4'.
   */
  public static int shape_white_10 = 0x7f08032f;
  
  public static int shape_white_4 = 0x7f080330;
  
  public static int shape_white_bottom_radius10 = 0x7f080331;
  
  public static int shape_white_circle = 0x7f080332;
  
  public static int shape_white_dot = 0x7f080333;
  
  public static int speeking = 0x7f080334;
  
  public static int test_level_drawable = 0x7f080335;
  
  public static int tooltip_frame_dark = 0x7f080336;
  
  public static int tooltip_frame_light = 0x7f080337;
  
  /**
   * unlock (0x338) and lock (0x266) are far apart, 0xd2 or 210 entries, because only their first
   * letters decide their places: 'l' versus 'u'.
   */
  public static int unlock = 0x7f080338;
  
  public static int utils_toast_bg = 0x7f080339;
  
  /**
   * The thirty video_ fields occupy 0x33a through 0x357, so this prefix closes the run. Pairs such
   * as video_pause_normal and video_pause_pressed are adjacent because 'n' < 'p'.
   */
  public static int video_back = 0x7f08033a;
  
  public static int video_backward_icon = 0x7f08033b;
  
  public static int video_brightness_6_white_36dp = 0x7f08033c;
  
  public static int video_click_error_selector = 0x7f08033d;
  
  public static int video_click_pause_selector = 0x7f08033e;
  
  public static int video_click_play_selector = 0x7f08033f;
  
  public static int video_dialog_progress = 0x7f080340;
  
  public static int video_dialog_progress_bg = 0x7f080341;
  
  public static int video_enlarge = 0x7f080342;
  
  public static int video_error_normal = 0x7f080343;
  
  public static int video_error_pressed = 0x7f080344;
  
  public static int video_forward_icon = 0x7f080345;
  
  public static int video_jump_btn_bg = 0x7f080346;
  
  public static int video_loading = 0x7f080347;
  
  public static int video_loading_bg = 0x7f080348;
  
  public static int video_pause_normal = 0x7f080349;
  
  public static int video_pause_pressed = 0x7f08034a;
  
  public static int video_play_normal = 0x7f08034b;
  
  public static int video_play_pressed = 0x7f08034c;
  
  public static int video_progress = 0x7f08034d;
  
  public static int video_seek_progress = 0x7f08034e;
  
  /**
   * video_seek_thumb (0x34f) is followed by its _normal (0x350) and _pressed (0x351) forms.
   * video_seek_progress (0x34e) comes before all three because 'p' < 't'. video_seekbar_progress
   * (0x352) comes after them because, after "video_seek", '_' (0x5F) is below 'b' (0x62).
   */
  public static int video_seek_thumb = 0x7f08034f;
  
  public static int video_seek_thumb_normal = 0x7f080350;
  
  public static int video_seek_thumb_pressed = 0x7f080351;
  
  public static int video_seekbar_progress = 0x7f080352;
  
  public static int video_shrink = 0x7f080353;
  
  public static int video_small_close = 0x7f080354;
  
  public static int video_title_bg = 0x7f080355;
  
  public static int video_volume_icon = 0x7f080356;
  
  /**
   * Last field of the run: 0x357 − 0x28 = 815 steps after the first, which matches 816 fields. No
   * field in this class holds a value above 0x7f080357 or below 0x7f080028.
   */
  public static int video_volume_progress_bg = 0x7f080357;
  
  /**
   * With this private constructor no instance can be created from outside, and nothing in the
   * class creates one, so every access goes through the class name. Loading the class runs only
   * the field initializers, in textual order, assigning the 816 values.
   */
  private R$drawable() {}
}
