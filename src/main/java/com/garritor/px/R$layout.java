/*
 * Gives each of 554 layout names a numeric resource ID as a public static int, running from
 * 2131558400 up to 2131558953. The names are listed in alphabetical order, and each value is one
 * more than the one before it. So any field's value is 2131558400 plus its zero-based position in
 * that sorted list. The class has no behaviour of its own: other code reads these fields wherever
 * an Android layout resource ID is expected. None of the fields is final, so the only shared state
 * is the fields themselves, and any code in the program can reassign one for every later reader.
 */
package com.garritor.px;

/**
 * Final, with a private constructor, so it works only as a holder of static fields. Nothing can
 * subclass it or create an instance, and every use goes through the class name.
 */
public final class R$layout{
	/**
	 * Empty and private, so a new expression naming this class does not compile anywhere outside
	 * it, and all use stays static.
	 */
	private R$layout()
	{
	}
	/**
	 * First of 28 abc_ entries, covering 2131558400 to 2131558427. As the lowest value in the
	 * class it is the base for every position: abc_tooltip is 27 above it, so it is the 28th name.
	 * Like every field here it is public static but not final, so Java does not treat it as a
	 * constant variable. It cannot be a case label in a switch, and each reader fetches the
	 * current value at run time rather than copying the number in.
	 */
	public static int abc_action_bar_title_item = 2131558400;

	public static int abc_action_bar_up_container = 2131558401;

	public static int abc_action_menu_item_layout = 2131558402;

	public static int abc_action_menu_layout = 2131558403;

	public static int abc_action_mode_bar = 2131558404;

	public static int abc_action_mode_close_item_material = 2131558405;

	public static int abc_activity_chooser_view = 2131558406;

	public static int abc_activity_chooser_view_list_item = 2131558407;

	public static int abc_alert_dialog_button_bar_material = 2131558408;

	public static int abc_alert_dialog_material = 2131558409;

	public static int abc_alert_dialog_title_material = 2131558410;

	public static int abc_cascading_menu_item_layout = 2131558411;

	public static int abc_dialog_title_material = 2131558412;

	public static int abc_expanded_menu_layout = 2131558413;

	public static int abc_list_menu_item_checkbox = 2131558414;

	public static int abc_list_menu_item_icon = 2131558415;

	public static int abc_list_menu_item_layout = 2131558416;

	public static int abc_list_menu_item_radio = 2131558417;

	public static int abc_popup_menu_header_item_layout = 2131558418;

	public static int abc_popup_menu_item_layout = 2131558419;

	public static int abc_screen_content_include = 2131558420;

	public static int abc_screen_simple = 2131558421;

	public static int abc_screen_simple_overlay_action_mode = 2131558422;

	public static int abc_screen_toolbar = 2131558423;

	public static int abc_search_dropdown_item_icons_2line = 2131558424;

	public static int abc_search_view = 2131558425;

	public static int abc_select_dialog_material = 2131558426;

	public static int abc_tooltip = 2131558427;

	/**
	 * Opens the 90 activity_ entries, covering 2131558428 to 2131558517. As a check,
	 * activity_word_select at the end is 2131558517 minus 2131558428, or 89, steps past this one,
	 * which fits 90 names. Names with cap_words come before capwords because the underscore sorts
	 * before lowercase letters in character order.
	 */
	public static int activity_ai_cap_words = 2131558428;

	public static int activity_ai_cap_words_camera = 2131558429;

	public static int activity_ai_capwords_history = 2131558430;

	public static int activity_ai_chat = 2131558431;

	public static int activity_ai_chat_settings = 2131558432;

	public static int activity_ai_custom_teach = 2131558433;

	public static int activity_ai_custom_tech_pre = 2131558434;

	public static int activity_ai_practice = 2131558435;

	public static int activity_ai_scene_chat = 2131558436;

	public static int activity_ai_tech = 2131558437;

	/**
	 * The land and land_v3 forms of activity_ai_tech sit next to their base name only because of
	 * sorting, at 2131558438 and 2131558439. activity_ai_tech_options then falls before the
	 * portrait forms because o sorts before p. Picking the land, portrait or v3 form of a screen
	 * is left to the code that reads these fields.
	 */
	public static int activity_ai_tech_land = 2131558438;

	public static int activity_ai_tech_land_v3 = 2131558439;

	public static int activity_ai_tech_options = 2131558440;

	public static int activity_ai_tech_portrait = 2131558441;

	public static int activity_ai_tech_portrait_v3 = 2131558442;

	public static int activity_ai_video = 2131558443;

	public static int activity_all_sign_in = 2131558444;

	public static int activity_change_avatar = 2131558445;

	public static int activity_change_nick_name = 2131558446;

	public static int activity_change_pwd = 2131558447;

	public static int activity_chat_show_mode = 2131558448;

	public static int activity_chinese_name_card = 2131558449;

	public static int activity_chinese_name_detail = 2131558450;

	public static int activity_chinese_name_history = 2131558451;

	public static int activity_chinese_name_input = 2131558452;

	public static int activity_collect_list = 2131558453;

	public static int activity_custom_course_list = 2131558454;

	public static int activity_custom_lesson_list = 2131558455;

	public static int activity_custom_lesson_list2 = 2131558456;

	public static int activity_custom_lesson_plan = 2131558457;

	public static int activity_duolingo = 2131558458;

	public static int activity_explore_chat = 2131558459;

	public static int activity_feedback = 2131558460;

	public static int activity_file_download = 2131558461;

	public static int activity_flash_card = 2131558462;

	public static int activity_flash_card_detail = 2131558463;

	public static int activity_flash_card_history = 2131558464;

	public static int activity_flash_card_input = 2131558465;

	public static int activity_good_course_list = 2131558466;

	public static int activity_grammar = 2131558467;

	public static int activity_grammar_list = 2131558468;

	public static int activity_guide = 2131558469;

	public static int activity_home_welcome = 2131558470;

	public static int activity_idiom = 2131558471;

	public static int activity_idiom_detail = 2131558472;

	public static int activity_ise_test = 2131558473;

	public static int activity_language_level = 2131558474;

	public static int activity_lesson_end = 2131558475;

	public static int activity_lesson_feedback = 2131558476;

	public static int activity_lesson_guide = 2131558477;

	public static int activity_lesson_list = 2131558478;

	public static int activity_lesson_start_anim = 2131558479;

	public static int activity_login = 2131558480;

	public static int activity_main = 2131558481;

	public static int activity_member_intro = 2131558482;

	public static int activity_my_intro = 2131558483;

	public static int activity_my_vip_detail = 2131558484;

	public static int activity_navigate = 2131558485;

	public static int activity_order_detail = 2131558486;

	public static int activity_parallel_chat = 2131558487;

	public static int activity_parallel_list = 2131558488;

	public static int activity_paysuccess = 2131558489;

	public static int activity_pdf = 2131558490;

	public static int activity_pinyin_element_detail = 2131558491;

	public static int activity_pinyin_elements = 2131558492;

	public static int activity_pinyin_end = 2131558493;

	public static int activity_plan_list = 2131558494;

	public static int activity_privacy = 2131558495;

	public static int activity_recommend_lesson = 2131558496;

	public static int activity_recommend_lesson_v3 = 2131558497;

	public static int activity_regist = 2131558498;

	public static int activity_regist_start_anim = 2131558499;

	public static int activity_register_account = 2131558500;

	public static int activity_scene_detail = 2131558501;

	public static int activity_scene_intro = 2131558502;

	public static int activity_scene_prepare = 2131558503;

	public static int activity_scene_shadow = 2131558504;

	public static int activity_select_teacher = 2131558505;

	public static int activity_speech_feature = 2131558506;

	public static int activity_speech_feature_end = 2131558507;

	public static int activity_speech_feature_intro = 2131558508;

	public static int activity_survey = 2131558509;

	public static int activity_switch_env = 2131558510;

	public static int activity_userinfo_flow = 2131558511;

	public static int activity_video_transition = 2131558512;

	public static int activity_vip_info = 2131558513;

	public static int activity_vip_info_2 = 2131558514;

	public static int activity_web = 2131558515;

	public static int activity_welcome = 2131558516;

	public static int activity_word_select = 2131558517;

	/**
	 * A single name between the activity_ and alipay_ runs. Its value, 2131558518, is just the
	 * next number after activity_word_select, with no gap between the groups.
	 */
	public static int agentweb_error_page = 2131558518;

	/**
	 * Twelve alipay_ entries follow, covering 2131558519 to 2131558530. After them come two ams_
	 * names, two brvah_ names and custom_dialog, in one unbroken run up to 2131558535.
	 */
	public static int alipay_activity_fullscreen_land_popup_layout = 2131558519;

	public static int alipay_activity_fullscreen_popup_layout = 2131558520;

	public static int alipay_activity_h5_transparent = 2131558521;

	public static int alipay_activity_halfland_popup_layout = 2131558522;

	public static int alipay_activity_standard_web = 2131558523;

	public static int alipay_h5_container_fragment = 2131558524;

	public static int alipay_layout_webview_item = 2131558525;

	public static int alipay_payment_loading = 2131558526;

	public static int alipay_popup_container_fragment = 2131558527;

	public static int alipay_shadow_loading = 2131558528;

	public static int alipay_splash_view = 2131558529;

	public static int alipay_transparent_h5_container_fragment = 2131558530;

	public static int ams_common_dialog_tip = 2131558531;

	public static int ams_dismiss_dialog_layout = 2131558532;

	public static int brvah_leading_load_more = 2131558533;

	public static int brvah_trailing_load_more = 2131558534;

	public static int custom_dialog = 2131558535;

	/**
	 * The 15 design_ entries cover 2131558536 to 2131558550. The two text_input names at the end
	 * sort end before start, so the end icon gets the lower number, 2131558549.
	 */
	public static int design_bottom_navigation_item = 2131558536;

	public static int design_bottom_sheet_dialog = 2131558537;

	public static int design_layout_snackbar = 2131558538;

	public static int design_layout_snackbar_include = 2131558539;

	public static int design_layout_tab_icon = 2131558540;

	public static int design_layout_tab_text = 2131558541;

	public static int design_menu_item_action_area = 2131558542;

	public static int design_navigation_item = 2131558543;

	public static int design_navigation_item_header = 2131558544;

	public static int design_navigation_item_separator = 2131558545;

	public static int design_navigation_item_subheader = 2131558546;

	public static int design_navigation_menu = 2131558547;

	public static int design_navigation_menu_item = 2131558548;

	public static int design_text_input_end_icon = 2131558549;

	public static int design_text_input_start_icon = 2131558550;

	/**
	 * The 25 dialog_ entries cover 2131558551 to 2131558575. Sorting uses leading characters, so
	 * custom_dialog at 2131558535 and the select_dialog_ names from 2131558883 sit far from this
	 * run. Anyone looking for every dialog layout has to check all three places.
	 */
	public static int dialog_collect_explore = 2131558551;

	public static int dialog_collect_word = 2131558552;

	public static int dialog_comment = 2131558553;

	public static int dialog_comment_options = 2131558554;

	public static int dialog_common_notify = 2131558555;

	public static int dialog_common_text = 2131558556;

	public static int dialog_country = 2131558557;

	public static int dialog_everyday = 2131558558;

	public static int dialog_feedback = 2131558559;

	public static int dialog_lesson_study_complete = 2131558560;

	public static int dialog_loading = 2131558561;

	public static int dialog_logout = 2131558562;

	public static int dialog_modify_language_level = 2131558563;

	public static int dialog_parallel_person_info = 2131558564;

	public static int dialog_pay = 2131558565;

	public static int dialog_pay_success = 2131558566;

	public static int dialog_personal_info = 2131558567;

	public static int dialog_scene_complete = 2131558568;

	public static int dialog_score = 2131558569;

	public static int dialog_select_tech_language = 2131558570;

	public static int dialog_speech_complete = 2131558571;

	public static int dialog_switch_language = 2131558572;

	public static int dialog_vip_ask = 2131558573;

	public static int dialog_warm_tips = 2131558574;

	public static int dialog_word = 2131558575;

	/**
	 * empty_control_video takes 2131558576. The ten exo_ entries then cover 2131558577 to
	 * 2131558586, with the ffwd button before the rewind button and the plain control view in
	 * alphabetical order.
	 */
	public static int empty_control_video = 2131558576;

	public static int exo_legacy_player_control_view = 2131558577;

	public static int exo_list_divider = 2131558578;

	public static int exo_player_control_ffwd_button = 2131558579;

	public static int exo_player_control_rewind_button = 2131558580;

	public static int exo_player_control_view = 2131558581;

	public static int exo_player_view = 2131558582;

	public static int exo_styled_settings_list = 2131558583;

	public static int exo_styled_settings_list_item = 2131558584;

	public static int exo_styled_sub_settings_list_item = 2131558585;

	public static int exo_track_selection_dialog = 2131558586;

	/**
	 * The 35 fragment_ entries cover 2131558587 to 2131558621. Within them, names sharing a stem
	 * such as fragment_grammar_ or fragment_home_ stay together only because their prefixes match.
	 */
	public static int fragment_ai = 2131558587;

	public static int fragment_ai_category_1 = 2131558588;

	public static int fragment_ai_category_2 = 2131558589;

	public static int fragment_ai_v3 = 2131558590;

	public static int fragment_capwords_case = 2131558591;

	public static int fragment_collect_idiom_list = 2131558592;

	public static int fragment_collect_list = 2131558593;

	public static int fragment_grammar_choice = 2131558594;

	public static int fragment_grammar_judge = 2131558595;

	public static int fragment_grammar_list = 2131558596;

	public static int fragment_grammar_sentence = 2131558597;

	public static int fragment_grammar_shadow = 2131558598;

	public static int fragment_grammar_struct = 2131558599;

	public static int fragment_home = 2131558600;

	public static int fragment_home_header = 2131558601;

	public static int fragment_home_mine = 2131558602;

	public static int fragment_home_mine_3 = 2131558603;

	public static int fragment_home_pre = 2131558604;

	public static int fragment_home_recommend = 2131558605;

	public static int fragment_home_scene = 2131558606;

	public static int fragment_home_scene_grid = 2131558607;

	public static int fragment_homework_listen_choice = 2131558608;

	public static int fragment_homework_listen_judge = 2131558609;

	public static int fragment_homework_shadow = 2131558610;

	public static int fragment_idiom_list = 2131558611;

	public static int fragment_lab = 2131558612;

	public static int fragment_language_level = 2131558613;

	public static int fragment_mine = 2131558614;

	public static int fragment_person = 2131558615;

	public static int fragment_pinyin_image = 2131558616;

	public static int fragment_pinyin_pronunciation = 2131558617;

	public static int fragment_pinyin_syllable = 2131558618;

	public static int fragment_scene_prepare_list = 2131558619;

	public static int fragment_speech_feature = 2131558620;

	public static int fragment_web = 2131558621;

	/**
	 * Two ime_ names take 2131558622 and 2131558623. They are the last entries before the item_
	 * block starts.
	 */
	public static int ime_base_split_test_activity = 2131558622;

	public static int ime_secondary_split_test_activity = 2131558623;

	/**
	 * Opens the largest group: 142 item_ entries covering 2131558624 to 2131558765, a quarter of
	 * all the fields. A field's position in the group is its value minus 2131558624, so
	 * item_zone_code at the end is position 141.
	 */
	public static int item_ai_capwords_history = 2131558624;

	public static int item_ai_category_2 = 2131558625;

	public static int item_ai_category_2_custom = 2131558626;

	public static int item_ai_custom_lines = 2131558627;

	public static int item_ai_home_my_course = 2131558628;

	public static int item_ai_home_stiky_header = 2131558629;

	public static int item_ai_home_stiky_header_placeholder = 2131558630;

	public static int item_ai_teacher = 2131558631;

	public static int item_blank = 2131558632;

	public static int item_buy_history = 2131558633;

	public static int item_camera_words = 2131558634;

	public static int item_chat_loadmore = 2131558635;

	public static int item_chat_parallel_left = 2131558636;

	public static int item_chat_parallel_pinyin = 2131558637;

	public static int item_chat_parallel_right = 2131558638;

	public static int item_chat_pinyin = 2131558639;

	public static int item_chat_settings = 2131558640;

	public static int item_chat_teacher_self = 2131558641;

	public static int item_chat_teacher_speak = 2131558642;

	public static int item_chat_teacher_speak_explore = 2131558643;

	public static int item_chat_teacher_speak_scene = 2131558644;

	public static int item_chat_teacher_suggest = 2131558645;

	public static int item_chat_user_speak = 2131558646;

	public static int item_chat_user_speak_explore = 2131558647;

	public static int item_chat_user_speak_scene = 2131558648;

	public static int item_chinese_name_card = 2131558649;

	public static int item_chinese_name_history = 2131558650;

	public static int item_choice = 2131558651;

	public static int item_choice_v3 = 2131558652;

	public static int item_collect_card_cookie = 2131558653;

	public static int item_collect_card_word = 2131558654;

	public static int item_collect_explore = 2131558655;

	public static int item_collect_sentence = 2131558656;

	public static int item_comment_action = 2131558657;

	public static int item_comment_child = 2131558658;

	public static int item_comment_parent = 2131558659;

	public static int item_comments_footer_loading = 2131558660;

	public static int item_common_pinyin = 2131558661;

	public static int item_country = 2131558662;

	public static int item_course_category = 2131558663;

	public static int item_course_list = 2131558664;

	public static int item_custom_course_list = 2131558665;

	public static int item_custom_course_list_child_pre = 2131558666;

	public static int item_custom_course_list_pre = 2131558667;

	public static int item_custom_lesson_list = 2131558668;

	public static int item_custom_lesson_list_content = 2131558669;

	public static int item_custom_tech_scenebefore_pinyin = 2131558670;

	public static int item_everyday_pinyin = 2131558671;

	public static int item_explore = 2131558672;

	public static int item_explore_chat = 2131558673;

	public static int item_feedback_emoji = 2131558674;

	public static int item_file_download = 2131558675;

	public static int item_flashcard_pinyin = 2131558676;

	public static int item_flashcard_tips = 2131558677;

	public static int item_grammar_choice = 2131558678;

	public static int item_grammar_list = 2131558679;

	public static int item_grammar_struct = 2131558680;

	public static int item_guide_banner = 2131558681;

	public static int item_home_course = 2131558682;

	public static int item_home_course_no_more = 2131558683;

	public static int item_home_custom_course = 2131558684;

	public static int item_home_function = 2131558685;

	public static int item_home_mine_custom_course = 2131558686;

	public static int item_home_mine_good_course = 2131558687;

	public static int item_home_my_course = 2131558688;

	public static int item_home_tab_l1 = 2131558689;

	public static int item_home_tab_l2 = 2131558690;

	public static int item_idiom = 2131558691;

	public static int item_language_level = 2131558692;

	public static int item_lesson_end = 2131558693;

	public static int item_lesson_feedback_category = 2131558694;

	public static int item_lesson_guide = 2131558695;

	public static int item_lesson_list = 2131558696;

	public static int item_lesson_list_content_child = 2131558697;

	public static int item_lesson_start_paraphrase_pinyin = 2131558698;

	/**
	 * This name as written, with three s letters in a row, is the identifier callers must use. It
	 * sorts after every item_lesson_ name because n comes before s at the first letter where they
	 * differ.
	 */
	public static int item_lessson_common_end = 2131558699;

	public static int item_media_pinyin_v3 = 2131558700;

	/**
	 * item_mext_multi_tl follows item_media_pinyin_v3 because, after the shared m and e, the
	 * letter x sorts after d. Spellings are taken as they stand, and the order comes from them
	 * alone.
	 */
	public static int item_mext_multi_tl = 2131558701;

	public static int item_new_person_language_level = 2131558702;

	public static int item_no_more_course = 2131558703;

	public static int item_option = 2131558704;

	public static int item_parallel_person_info = 2131558705;

	public static int item_paraphrase_case = 2131558706;

	public static int item_paraphrase_pinyin = 2131558707;

	public static int item_pay_type = 2131558708;

	public static int item_picture_picker = 2131558709;

	public static int item_pinyin_broke = 2131558710;

	public static int item_pinyin_elements = 2131558711;

	public static int item_pinyin_grammar = 2131558712;

	public static int item_pinyin_grammar_blank = 2131558713;

	public static int item_pinyin_grammar_list = 2131558714;

	public static int item_pinyin_home_scene = 2131558715;

	public static int item_pinyin_idiom = 2131558716;

	public static int item_pinyin_lesson_guide = 2131558717;

	public static int item_pinyin_pronunciation = 2131558718;

	public static int item_pinyin_scene_intro = 2131558719;

	public static int item_pinyin_scene_page = 2131558720;

	public static int item_pinyin_scene_prepare = 2131558721;

	public static int item_pinyin_stiky_header = 2131558722;

	public static int item_pinyin_syllable = 2131558723;

	public static int item_pinyin_video_subtitle = 2131558724;

	public static int item_pinyin_video_subtitle_fullscreen = 2131558725;

	public static int item_plan_list = 2131558726;

	public static int item_plan_list_banner = 2131558727;

	public static int item_recommend_lesson = 2131558728;

	public static int item_recommend_lesson_child = 2131558729;

	public static int item_recommend_lesson_v3 = 2131558730;

	public static int item_regist_start_paraphrase_pinyin = 2131558731;

	public static int item_scene = 2131558732;

	public static int item_scene_grid = 2131558733;

	public static int item_scene_intro = 2131558734;

	public static int item_scene_mini = 2131558735;

	public static int item_scene_mini_child = 2131558736;

	public static int item_scene_multi = 2131558737;

	public static int item_scene_multi_child = 2131558738;

	public static int item_scene_prepare_sentence = 2131558739;

	public static int item_scene_prepare_word = 2131558740;

	public static int item_scene_shadow = 2131558741;

	public static int item_scene_shadow_left = 2131558742;

	public static int item_scene_shadow_right = 2131558743;

	public static int item_scene_tab = 2131558744;

	public static int item_score = 2131558745;

	public static int item_signin = 2131558746;

	public static int item_speech_feature_intro = 2131558747;

	public static int item_stiky_header = 2131558748;

	public static int item_survey_child_question = 2131558749;

	public static int item_survey_left = 2131558750;

	public static int item_survey_right = 2131558751;

	public static int item_tab_collect = 2131558752;

	public static int item_tag_cap_words_case = 2131558753;

	public static int item_tag_char_grid = 2131558754;

	public static int item_tag_pinyin = 2131558755;

	public static int item_tag_score = 2131558756;

	public static int item_teacher_suggest_listitem = 2131558757;

	public static int item_text_picker = 2131558758;

	public static int item_userinfo_flow_option = 2131558759;

	public static int item_userinfo_line_option = 2131558760;

	public static int item_vip_intro = 2131558761;

	public static int item_vip_intro_desc = 2131558762;

	public static int item_vip_product = 2131558763;

	public static int item_word = 2131558764;

	public static int item_zone_code = 2131558765;

	/**
	 * The 45 layout_ entries cover 2131558766 to 2131558810. The tab_ names within them run
	 * bottom, left, right, segment, top, purely by alphabet.
	 */
	public static int layout_ai_option_window = 2131558766;

	public static int layout_ai_tech_status = 2131558767;

	public static int layout_ai_tips = 2131558768;

	public static int layout_booster_top = 2131558769;

	public static int layout_bottom_page_tab = 2131558770;

	public static int layout_card_idiom_back = 2131558771;

	public static int layout_card_idiom_front = 2131558772;

	public static int layout_chat_shadow = 2131558773;

	public static int layout_course_no_more = 2131558774;

	public static int layout_dialog_input_keyboard = 2131558775;

	public static int layout_drag_question = 2131558776;

	/**
	 * Seven layout_empty_ variants cover 2131558777 to 2131558783, in the order 1, custom, file,
	 * mycourse, mycustom, orderlist, study. The digit 1 sorts before every letter, so
	 * layout_empty_1 comes first.
	 */
	public static int layout_empty_1 = 2131558777;

	public static int layout_empty_custom = 2131558778;

	public static int layout_empty_file = 2131558779;

	public static int layout_empty_mycourse = 2131558780;

	public static int layout_empty_mycustom = 2131558781;

	public static int layout_empty_orderlist = 2131558782;

	public static int layout_empty_study = 2131558783;

	public static int layout_generating = 2131558784;

	public static int layout_home_scene_pinyin_text = 2131558785;

	public static int layout_lesson_video = 2131558786;

	public static int layout_lesson_video_land = 2131558787;

	public static int layout_like_view = 2131558788;

	public static int layout_media_ext_break_pinyin = 2131558789;

	public static int layout_media_ext_multi_explain = 2131558790;

	public static int layout_media_ext_single_tl = 2131558791;

	public static int layout_media_ext_subtitle = 2131558792;

	public static int layout_media_ext_tl_explain = 2131558793;

	public static int layout_mine_top_teacher = 2131558794;

	public static int layout_person_option_window = 2131558795;

	public static int layout_sound_record = 2131558796;

	public static int layout_tab = 2131558797;

	public static int layout_tab_bottom = 2131558798;

	public static int layout_tab_left = 2131558799;

	public static int layout_tab_right = 2131558800;

	public static int layout_tab_segment = 2131558801;

	public static int layout_tab_top = 2131558802;

	public static int layout_teach_choice = 2131558803;

	public static int layout_teach_text = 2131558804;

	public static int layout_title_bar = 2131558805;

	public static int layout_university_label = 2131558806;

	/**
	 * layout_view_teacher_speaking, at 2131558807, and its land form, at 2131558808, share a stem
	 * with view_teacher_speaking at 2131558951. The prefixes differ, so the three names end up far
	 * apart.
	 */
	public static int layout_view_teacher_speaking = 2131558807;

	public static int layout_view_teacher_speaking_land = 2131558808;

	public static int layout_words = 2131558809;

	public static int layout_zone_code = 2131558810;

	/**
	 * Three m-prefixed groups follow one after another. They are five m3_ entries (2131558811 to
	 * 2131558815), 14 material_ entries (2131558816 to 2131558829) and 32 mtrl_ entries
	 * (2131558830 to 2131558861). The digit 3 sorts before a, and a sorts before t.
	 */
	public static int m3_alert_dialog = 2131558811;

	public static int m3_alert_dialog_actions = 2131558812;

	public static int m3_alert_dialog_title = 2131558813;

	public static int m3_auto_complete_simple_item = 2131558814;

	public static int m3_side_sheet_dialog = 2131558815;

	public static int material_chip_input_combo = 2131558816;

	public static int material_clock_display = 2131558817;

	public static int material_clock_display_divider = 2131558818;

	public static int material_clock_period_toggle = 2131558819;

	/**
	 * The only land variant among the material_ clock names. It sits straight after its base at
	 * 2131558820, one above material_clock_period_toggle.
	 */
	public static int material_clock_period_toggle_land = 2131558820;

	public static int material_clockface_textview = 2131558821;

	public static int material_clockface_view = 2131558822;

	public static int material_radial_view_group = 2131558823;

	public static int material_textinput_timepicker = 2131558824;

	public static int material_time_chip = 2131558825;

	public static int material_time_input = 2131558826;

	public static int material_timepicker = 2131558827;

	public static int material_timepicker_dialog = 2131558828;

	public static int material_timepicker_textinput_display = 2131558829;

	/**
	 * Start of the 32 mtrl_ entries. The calendar names take 2131558837 to 2131558846, and the
	 * picker names take 2131558850 to 2131558859.
	 */
	public static int mtrl_alert_dialog = 2131558830;

	public static int mtrl_alert_dialog_actions = 2131558831;

	public static int mtrl_alert_dialog_title = 2131558832;

	public static int mtrl_alert_select_dialog_item = 2131558833;

	public static int mtrl_alert_select_dialog_multichoice = 2131558834;

	public static int mtrl_alert_select_dialog_singlechoice = 2131558835;

	public static int mtrl_auto_complete_simple_item = 2131558836;

	public static int mtrl_calendar_day = 2131558837;

	public static int mtrl_calendar_day_of_week = 2131558838;

	public static int mtrl_calendar_days_of_week = 2131558839;

	public static int mtrl_calendar_horizontal = 2131558840;

	public static int mtrl_calendar_month = 2131558841;

	public static int mtrl_calendar_month_labeled = 2131558842;

	public static int mtrl_calendar_month_navigation = 2131558843;

	public static int mtrl_calendar_months = 2131558844;

	public static int mtrl_calendar_vertical = 2131558845;

	public static int mtrl_calendar_year = 2131558846;

	public static int mtrl_layout_snackbar = 2131558847;

	public static int mtrl_layout_snackbar_include = 2131558848;

	public static int mtrl_navigation_rail_item = 2131558849;

	public static int mtrl_picker_actions = 2131558850;

	public static int mtrl_picker_dialog = 2131558851;

	public static int mtrl_picker_fullscreen = 2131558852;

	public static int mtrl_picker_header_dialog = 2131558853;

	public static int mtrl_picker_header_fullscreen = 2131558854;

	public static int mtrl_picker_header_selection_text = 2131558855;

	public static int mtrl_picker_header_title_text = 2131558856;

	public static int mtrl_picker_header_toggle = 2131558857;

	public static int mtrl_picker_text_input_date = 2131558858;

	public static int mtrl_picker_text_input_date_range = 2131558859;

	public static int mtrl_search_bar = 2131558860;

	public static int mtrl_search_view = 2131558861;

	/**
	 * The 15 notification_ entries cover 2131558862 to 2131558876. The template_big_media forms
	 * come before template_custom_big, so the plain, custom, narrow and narrow custom media forms
	 * occupy 2131558866 to 2131558869.
	 */
	public static int notification_action = 2131558862;

	public static int notification_action_tombstone = 2131558863;

	public static int notification_media_action = 2131558864;

	public static int notification_media_cancel_action = 2131558865;

	public static int notification_template_big_media = 2131558866;

	public static int notification_template_big_media_custom = 2131558867;

	public static int notification_template_big_media_narrow = 2131558868;

	public static int notification_template_big_media_narrow_custom = 2131558869;

	public static int notification_template_custom_big = 2131558870;

	public static int notification_template_icon_group = 2131558871;

	public static int notification_template_lines_media = 2131558872;

	public static int notification_template_media = 2131558873;

	public static int notification_template_media_custom = 2131558874;

	public static int notification_template_part_chronometer = 2131558875;

	public static int notification_template_part_time = 2131558876;

	/**
	 * Two popup_layout_ entries, at 2131558877 and 2131558878, come just before the four qmui_
	 * entries at 2131558879 to 2131558882.
	 */
	public static int popup_layout_camera = 2131558877;

	public static int popup_layout_pronunce = 2131558878;

	public static int qmui_bottom_sheet_dialog = 2131558879;

	public static int qmui_common_list_item = 2131558880;

	public static int qmui_empty_view = 2131558881;

	public static int qmui_group_list_section_layout = 2131558882;

	/**
	 * Three select_dialog_ entries cover 2131558883 to 2131558885. They are followed by two
	 * sensors_analytics_ names, splash_screen_view, support_simple_spinner_dropdown_item and
	 * utils_toast_view, which end at 2131558890.
	 */
	public static int select_dialog_item_material = 2131558883;

	public static int select_dialog_multichoice_material = 2131558884;

	public static int select_dialog_singlechoice_material = 2131558885;

	public static int sensors_analytics_debug_mode_dialog_content = 2131558886;

	public static int sensors_analytics_dialog_loading = 2131558887;

	public static int splash_screen_view = 2131558888;

	public static int support_simple_spinner_dropdown_item = 2131558889;

	public static int utils_toast_view = 2131558890;

	/**
	 * The eight video_ entries cover 2131558891 to 2131558898. They run video_brightness, five
	 * video_layout_ forms, then the progress and volume dialogs.
	 */
	public static int video_brightness = 2131558891;

	public static int video_layout_ad = 2131558892;

	public static int video_layout_custom = 2131558893;

	public static int video_layout_normal = 2131558894;

	public static int video_layout_sample_ad = 2131558895;

	public static int video_layout_standard = 2131558896;

	public static int video_progress_dialog = 2131558897;

	public static int video_volume_dialog = 2131558898;

	/**
	 * Opens the final 55 view_ entries, covering 2131558899 to 2131558953. Worked check:
	 * 2131558953 minus 2131558899 is 54, so there are 55 names.
	 */
	public static int view_ai_tech_pause = 2131558899;

	public static int view_ai_tech_pause_land = 2131558900;

	public static int view_bottom_input = 2131558901;

	public static int view_cap_words_case = 2131558902;

	public static int view_card_back = 2131558903;

	public static int view_card_front = 2131558904;

	public static int view_char_grid_v3 = 2131558905;

	public static int view_chat_recording_state = 2131558906;

	public static int view_chat_speeking = 2131558907;

	public static int view_chat_speeking_scene = 2131558908;

	public static int view_chat_suggest_say = 2131558909;

	public static int view_chat_translate = 2131558910;

	public static int view_everyday_home = 2131558911;

	public static int view_lab_card_content = 2131558912;

	public static int view_media_pinyin_v3 = 2131558913;

	public static int view_media_text_v3 = 2131558914;

	public static int view_media_write_v3 = 2131558915;

	public static int view_notify_snackbar = 2131558916;

	public static int view_pager_scene_shadow = 2131558917;

	public static int view_recording_state = 2131558918;

	public static int view_scene_speak_right_gold = 2131558919;

	public static int view_shadow_page = 2131558920;

	public static int view_shared_player = 2131558921;

	public static int view_social_login = 2131558922;

	public static int view_speak_left_black = 2131558923;

	public static int view_speak_left_white = 2131558924;

	public static int view_speak_right_black = 2131558925;

	public static int view_speak_right_gold = 2131558926;

	public static int view_speak_right_white = 2131558927;

	public static int view_student_after_speek = 2131558928;

	/**
	 * The same four-way pattern of plain, land, portrait and v3 names appears here at 2131558929
	 * to 2131558932. It recurs for choice (2131558933 to 2131558936), score_loading (2131558938 to
	 * 2131558941), speeking (2131558942 to 2131558945) and yesno (2131558947 to 2131558950). Each
	 * set stays together only because the names sort that way.
	 */
	public static int view_student_before_speek = 2131558929;

	public static int view_student_before_speek_land = 2131558930;

	public static int view_student_before_speek_portrait = 2131558931;

	public static int view_student_before_speek_v3 = 2131558932;

	public static int view_student_choice = 2131558933;

	public static int view_student_choice_land = 2131558934;

	public static int view_student_choice_portrait = 2131558935;

	public static int view_student_choice_v3 = 2131558936;

	public static int view_student_continue_button = 2131558937;

	public static int view_student_score_loading = 2131558938;

	public static int view_student_score_loading_land = 2131558939;

	public static int view_student_score_loading_portrait = 2131558940;

	public static int view_student_score_loading_v3 = 2131558941;

	public static int view_student_speeking = 2131558942;

	public static int view_student_speeking_land = 2131558943;

	public static int view_student_speeking_portrait = 2131558944;

	public static int view_student_speeking_v3 = 2131558945;

	public static int view_student_tap_speak_button = 2131558946;

	public static int view_student_yesno = 2131558947;

	public static int view_student_yesno_land = 2131558948;

	public static int view_student_yesno_portrait = 2131558949;

	public static int view_student_yesno_v3 = 2131558950;

	/**
	 * view_teacher_speaking takes 2131558951 and its v3 form takes 2131558952, so here the base
	 * and v3 sit next to each other with no land or portrait form in between.
	 */
	public static int view_teacher_speaking = 2131558951;

	public static int view_teacher_speaking_v3 = 2131558952;

	/**
	 * Last and highest entry, 2131558953, which is the base plus 553. Because values follow name
	 * order, a name that sorts after this one could take 2131558954 without changing anything
	 * else. A name inserted earlier would need every later value raised by one to keep the
	 * sequence unbroken, and any place that stored a raw number instead of reading the field would
	 * then point at a different layout.
	 */
	public static int view_word = 2131558953;
}
