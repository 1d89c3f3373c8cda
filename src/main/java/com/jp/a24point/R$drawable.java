/*
 * Maps each drawable resource name to a fixed int identifier, so Java code can name an image or
 * shape by a checked field instead of a raw number. The class holds only public static final int
 * constants, with no methods and no mutable state, so there is no call order to respect and any
 * class may read any field at any time. Values rise by exactly one from each entry to the next,
 * and the entries run in name order, so every number is tied to its position in this list.
 */
package com.jp.a24point;

/**
 * The class is final and holds only constants, so it serves as a namespace that no caller needs an
 * instance of. Each initializer is a constant expression, so javac copies the value into every
 * class that reads the field. A changed number therefore reaches those classes only once they are
 * recompiled too.
 */
public final class R$drawable {
    /**
     * This is the first and smallest value: 2131165224 is 0x7F070028 in hex. Every value below,
     * through video_ad_icon, shares the upper half 0x7F07 and differs only in the low 16 bits,
     * which here are 0x0028, or 40.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165224;
    public static final int abc_action_bar_item_background_material = 2131165225;
    public static final int abc_btn_borderless_material = 2131165226;
    public static final int abc_btn_check_material = 2131165227;
    public static final int abc_btn_check_material_anim = 2131165228;
    /**
     * The _000 and _015 endings belong to the names. These are two separate resources with the
     * consecutive values 2131165229 and 2131165230, not one resource with a parameter, so each is
     * reached only through its own field.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165229;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165230;
    public static final int abc_btn_colored_material = 2131165231;
    public static final int abc_btn_default_mtrl_shape = 2131165232;
    public static final int abc_btn_radio_material = 2131165233;
    public static final int abc_btn_radio_material_anim = 2131165234;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165235;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165236;
    /**
     * The two switch entries differ only in their numeric endings, _00001 and _00012, and sit one
     * apart at 2131165237 and 2131165238. Numeric endings sort as text, so an ending that compares
     * lower as a string comes first.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165237;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165238;
    public static final int abc_cab_background_internal_bg = 2131165239;
    public static final int abc_cab_background_top_material = 2131165240;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165241;
    public static final int abc_control_background_material = 2131165242;
    public static final int abc_dialog_material_background = 2131165243;
    public static final int abc_edit_text_material = 2131165244;
    public static final int abc_ic_ab_back_material = 2131165245;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165246;
    public static final int abc_ic_clear_material = 2131165247;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165248;
    public static final int abc_ic_go_search_api_material = 2131165249;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165250;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165251;
    public static final int abc_ic_menu_overflow_material = 2131165252;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165253;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165254;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165255;
    public static final int abc_ic_search_api_material = 2131165256;
    public static final int abc_ic_voice_search_api_material = 2131165257;
    public static final int abc_item_background_holo_dark = 2131165258;
    public static final int abc_item_background_holo_light = 2131165259;
    public static final int abc_list_divider_material = 2131165260;
    public static final int abc_list_divider_mtrl_alpha = 2131165261;
    public static final int abc_list_focused_holo = 2131165262;
    public static final int abc_list_longpressed_holo = 2131165263;
    public static final int abc_list_pressed_holo_dark = 2131165264;
    public static final int abc_list_pressed_holo_light = 2131165265;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165266;
    public static final int abc_list_selector_background_transition_holo_light = 2131165267;
    public static final int abc_list_selector_disabled_holo_dark = 2131165268;
    public static final int abc_list_selector_disabled_holo_light = 2131165269;
    public static final int abc_list_selector_holo_dark = 2131165270;
    public static final int abc_list_selector_holo_light = 2131165271;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165272;
    public static final int abc_popup_background_mtrl_mult = 2131165273;
    public static final int abc_ratingbar_indicator_material = 2131165274;
    public static final int abc_ratingbar_material = 2131165275;
    public static final int abc_ratingbar_small_material = 2131165276;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165277;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165278;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165279;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165280;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165281;
    public static final int abc_seekbar_thumb_material = 2131165282;
    public static final int abc_seekbar_tick_mark_material = 2131165283;
    public static final int abc_seekbar_track_material = 2131165284;
    public static final int abc_spinner_mtrl_am_alpha = 2131165285;
    public static final int abc_spinner_textfield_background_material = 2131165286;
    public static final int abc_star_black_48dp = 2131165287;
    public static final int abc_star_half_black_48dp = 2131165288;
    public static final int abc_switch_thumb_material = 2131165289;
    public static final int abc_switch_track_mtrl_alpha = 2131165290;
    public static final int abc_tab_indicator_material = 2131165291;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165292;
    public static final int abc_text_cursor_material = 2131165293;
    public static final int abc_text_select_handle_left_mtrl = 2131165294;
    public static final int abc_text_select_handle_middle_mtrl = 2131165295;
    public static final int abc_text_select_handle_right_mtrl = 2131165296;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165297;
    public static final int abc_textfield_default_mtrl_alpha = 2131165298;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165299;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165300;
    public static final int abc_textfield_search_material = 2131165301;
    /**
     * abc_vector_test closes the abc_ run at 2131165302. Lines of fields from
     * abc_ab_share_pack_mtrl_alpha to here number 79, and 2131165302 − 2131165224 = 78 confirms a
     * step of one per entry with no gap.
     */
    public static final int abc_vector_test = 2131165302;
    /**
     * The abc_ prefix ends here but the numbering does not restart: account_private_bg is
     * 2131165303, one above abc_vector_test. Ordering is by the whole name, not by prefix groups.
     */
    public static final int account_private_bg = 2131165303;
    public static final int account_rd_21_3_bg = 2131165304;
    public static final int avd_hide_password = 2131165305;
    public static final int avd_show_password = 2131165306;
    /**
     * To find the low half of any entry, subtract 2131165184 (0x7F070000). For back, 2131165307 −
     * 2131165184 = 123, so its low half is 0x007B.
     */
    public static final int back = 2131165307;
    /**
     * The checkbox and radio entries alternate between a still name and a name ending in
     * _animation. Sorting places each _animation field beside its still counterpart, for example
     * 2131165308 and 2131165309.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165308;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165309;
    public static final int btn_checkbox_unchecked_mtrl = 2131165310;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165311;
    public static final int btn_radio_off_mtrl = 2131165312;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165313;
    public static final int btn_radio_on_mtrl = 2131165314;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165315;
    /**
     * The four default_btn_ fields share a prefix and take the consecutive values 2131165316 to
     * 2131165319. The numbers carry no grouping of their own; the group exists only because the
     * names sort together.
     */
    public static final int default_btn_bg = 2131165316;
    public static final int default_btn_normal_bg = 2131165317;
    public static final int default_btn_pressed_bg = 2131165318;
    public static final int default_btn_unclick_bg = 2131165319;
    public static final int design_fab_background = 2131165320;
    public static final int design_ic_visibility = 2131165321;
    public static final int design_ic_visibility_off = 2131165322;
    public static final int design_password_eye = 2131165323;
    public static final int design_snackbar_background = 2131165324;
    /**
     * This pair uses the endings _default and _select, and next_stage_ and solution_ below do the
     * same, while indicator_ pairs _normal with _select. Code that builds a field name from a
     * state word must use each pair's own spelling.
     */
    public static final int difficulty_default = 2131165325;
    public static final int difficulty_select = 2131165326;
    /**
     * A field named equals is legal beside the equals(Object) method inherited from Object,
     * because Java keeps field names and method names apart. R$drawable.equals without parentheses
     * reads this int; with an argument list it calls the inherited method instead.
     */
    public static final int equals = 2131165327;
    public static final int gesture_guide = 2131165328;
    /**
     * The ic_ entries come before icon_ because '_' (code 95) sorts before 'o' (code 111). So
     * ic_search_black_24 at 2131165345 is followed directly by icon_addition at 2131165346.
     */
    public static final int ic_arrow_back_black_24 = 2131165329;
    public static final int ic_clear_black_24 = 2131165330;
    public static final int ic_clock_black_24dp = 2131165331;
    public static final int ic_first_page = 2131165332;
    public static final int ic_go_last_page = 2131165333;
    public static final int ic_keyboard_black_24dp = 2131165334;
    public static final int ic_last_page = 2131165335;
    public static final int ic_launcher_background = 2131165336;
    public static final int ic_m3_chip_check = 2131165337;
    public static final int ic_m3_chip_checked_circle = 2131165338;
    public static final int ic_m3_chip_close = 2131165339;
    public static final int ic_mtrl_checked_circle = 2131165340;
    public static final int ic_mtrl_chip_checked_black = 2131165341;
    public static final int ic_mtrl_chip_checked_circle = 2131165342;
    public static final int ic_mtrl_chip_close_circle = 2131165343;
    public static final int ic_next_page = 2131165344;
    public static final int ic_search_black_24 = 2131165345;
    /**
     * Four operators appear here as both a plain name and a name ending in _bg. Each plain name
     * sorts directly before its _bg name, so icon_addition is 2131165346 and icon_addition_bg is
     * 2131165347.
     */
    public static final int icon_addition = 2131165346;
    public static final int icon_addition_bg = 2131165347;
    public static final int icon_button_bg = 2131165348;
    public static final int icon_close_dialog = 2131165349;
    public static final int icon_division = 2131165350;
    public static final int icon_division_bg = 2131165351;
    public static final int icon_double_digits_bg = 2131165352;
    public static final int icon_exit = 2131165353;
    public static final int icon_fraction_bg = 2131165354;
    public static final int icon_game_button_bg = 2131165355;
    public static final int icon_help = 2131165356;
    public static final int icon_like = 2131165357;
    public static final int icon_loading = 2131165358;
    public static final int icon_lock = 2131165359;
    public static final int icon_main_top = 2131165360;
    public static final int icon_math_solve_item_bg = 2131165361;
    public static final int icon_mohuan_update = 2131165362;
    public static final int icon_multiplication = 2131165363;
    public static final int icon_multiplication_bg = 2131165364;
    public static final int icon_number_bg_default = 2131165365;
    public static final int icon_number_bg_selected = 2131165366;
    /**
     * The addition entry is spelled icon_operator_addition_nomal, and the other three use _normal,
     * so a name assembled from a pattern must use this exact spelling. The pairs are not evenly
     * spaced: icon_operator_bg at 2131165369 sorts between the addition pair (2131165367,
     * 2131165368) and the division pair (2131165370, 2131165371). Arithmetic such as a base value
     * plus two per operator would therefore not reach the right fields.
     */
    public static final int icon_operator_addition_nomal = 2131165367;
    public static final int icon_operator_addition_selected = 2131165368;
    public static final int icon_operator_bg = 2131165369;
    public static final int icon_operator_division_normal = 2131165370;
    public static final int icon_operator_division_selected = 2131165371;
    public static final int icon_operator_multiplication_normal = 2131165372;
    public static final int icon_operator_multiplication_selected = 2131165373;
    public static final int icon_operator_subtraction_normal = 2131165374;
    public static final int icon_operator_subtraction_selected = 2131165375;
    public static final int icon_practice_mode = 2131165376;
    public static final int icon_restart = 2131165377;
    public static final int icon_search = 2131165378;
    public static final int icon_select_level = 2131165379;
    public static final int icon_share = 2131165380;
    public static final int icon_single_digits_bg = 2131165381;
    /**
     * icon_small_digits (2131165383) sorts between icon_small_addition and icon_small_division.
     * The six icon_small_ values 2131165382 to 2131165387 therefore do not follow the operator
     * order of the icon_operator_ block.
     */
    public static final int icon_small_addition = 2131165382;
    public static final int icon_small_digits = 2131165383;
    public static final int icon_small_division = 2131165384;
    public static final int icon_small_fraction = 2131165385;
    public static final int icon_small_multiplication = 2131165386;
    public static final int icon_small_subtraction = 2131165387;
    public static final int icon_solution_selected = 2131165388;
    /**
     * A name that is a prefix of another sorts first. icon_stage_difficulty_level is 2131165389,
     * and icon_stage_difficulty_level_default follows it at 2131165390.
     */
    public static final int icon_stage_difficulty_level = 2131165389;
    public static final int icon_stage_difficulty_level_default = 2131165390;
    public static final int icon_stage_mode = 2131165391;
    public static final int icon_subtraction = 2131165392;
    public static final int icon_subtraction_bg = 2131165393;
    /**
     * icon_subtraction_selected has no icon_addition_selected or icon_multiplication_selected
     * counterpart in this table. Any lookup that expects a _selected field for every operator
     * finds one only for subtraction here.
     */
    public static final int icon_subtraction_selected = 2131165394;
    public static final int indicator_normal = 2131165395;
    public static final int indicator_select = 2131165396;
    /**
     * live_loading_anim and live_loading_background come before the bare name loading because "li"
     * sorts before "lo". This gives 2131165397, 2131165398 and then 2131165399.
     */
    public static final int live_loading_anim = 2131165397;
    public static final int live_loading_background = 2131165398;
    public static final int loading = 2131165399;
    /**
     * The m3_ entries precede material_ because the digit '3' (code 51) sorts before 'a' (code
     * 97). Names that begin with digits or underscores after a shared prefix can therefore land
     * ahead of letter-only names.
     */
    public static final int m3_appbar_background = 2131165400;
    public static final int m3_avd_hide_password = 2131165401;
    public static final int m3_avd_show_password = 2131165402;
    public static final int m3_password_eye = 2131165403;
    public static final int m3_popupmenu_background_overlay = 2131165404;
    public static final int m3_radiobutton_ripple = 2131165405;
    public static final int m3_selection_control_ripple = 2131165406;
    public static final int m3_tabs_background = 2131165407;
    public static final int m3_tabs_line_indicator = 2131165408;
    public static final int m3_tabs_rounded_line_indicator = 2131165409;
    public static final int m3_tabs_transparent_background = 2131165410;
    public static final int material_cursor_drawable = 2131165411;
    public static final int material_ic_calendar_black_24dp = 2131165412;
    public static final int material_ic_clear_black_24dp = 2131165413;
    public static final int material_ic_edit_black_24dp = 2131165414;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165415;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165416;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165417;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165418;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165419;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165420;
    public static final int move_car_round = 2131165421;
    /**
     * The mtrl_ run starts here at 2131165422 and ends at mtrl_tabs_default_indicator, 2131165458:
     * 37 fields, 36 steps apart.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131165422;
    public static final int mtrl_checkbox_button = 2131165423;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131165424;
    public static final int mtrl_checkbox_button_icon = 2131165425;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131165426;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131165427;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131165428;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165429;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131165430;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165431;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131165432;
    public static final int mtrl_dialog_background = 2131165433;
    public static final int mtrl_dropdown_arrow = 2131165434;
    public static final int mtrl_ic_arrow_drop_down = 2131165435;
    public static final int mtrl_ic_arrow_drop_up = 2131165436;
    public static final int mtrl_ic_cancel = 2131165437;
    public static final int mtrl_ic_check_mark = 2131165438;
    public static final int mtrl_ic_checkbox_checked = 2131165439;
    public static final int mtrl_ic_checkbox_unchecked = 2131165440;
    public static final int mtrl_ic_error = 2131165441;
    public static final int mtrl_ic_indeterminate = 2131165442;
    public static final int mtrl_navigation_bar_item_background = 2131165443;
    public static final int mtrl_popupmenu_background = 2131165444;
    public static final int mtrl_popupmenu_background_overlay = 2131165445;
    /**
     * The ten mtrl_switch_thumb_ entries name states in both orders. For example, _checked_pressed
     * (2131165448) and _pressed_checked (2131165451) are separate fields with separate values, not
     * aliases.
     */
    public static final int mtrl_switch_thumb = 2131165446;
    public static final int mtrl_switch_thumb_checked = 2131165447;
    public static final int mtrl_switch_thumb_checked_pressed = 2131165448;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131165449;
    public static final int mtrl_switch_thumb_pressed = 2131165450;
    public static final int mtrl_switch_thumb_pressed_checked = 2131165451;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131165452;
    public static final int mtrl_switch_thumb_unchecked = 2131165453;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131165454;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131165455;
    public static final int mtrl_switch_track = 2131165456;
    public static final int mtrl_switch_track_decoration = 2131165457;
    public static final int mtrl_tabs_default_indicator = 2131165458;
    /**
     * mute sorts after every mtrl_ name because 'u' follows 't'. That places it directly after
     * mtrl_tabs_default_indicator, at 2131165459.
     */
    public static final int mute = 2131165459;
    public static final int navigation_empty_icon = 2131165460;
    public static final int next_stage_default = 2131165461;
    public static final int next_stage_select = 2131165462;
    /**
     * The notification_ names come before notify_panel_notification_icon_bg because "notifi" sorts
     * before "notify" ('i' is 105, 'y' is 121).
     */
    public static final int notification_action_background = 2131165463;
    public static final int notification_bg = 2131165464;
    public static final int notification_bg_low = 2131165465;
    public static final int notification_bg_low_normal = 2131165466;
    public static final int notification_bg_low_pressed = 2131165467;
    public static final int notification_bg_normal = 2131165468;
    public static final int notification_bg_normal_pressed = 2131165469;
    public static final int notification_icon_background = 2131165470;
    public static final int notification_template_icon_bg = 2131165471;
    public static final int notification_template_icon_low_bg = 2131165472;
    public static final int notification_tile_bg = 2131165473;
    public static final int notify_panel_notification_icon_bg = 2131165474;
    /**
     * passed_level_bg and passing_level_bg are adjacent because "passe" sorts before "passi".
     * unpass_level_bg, which shares the level_bg ending, sits far later at 2131165519, 43 above
     * passing_level_bg.
     */
    public static final int passed_level_bg = 2131165475;
    public static final int passing_level_bg = 2131165476;
    public static final int selector_next_stage = 2131165477;
    public static final int selector_number_item = 2131165478;
    public static final int selector_solutions = 2131165479;
    public static final int selector_voice = 2131165480;
    /**
     * The shape_ names mix words and numbers, as in shape_background_1_radius_11. Those digits are
     * only part of the name; they are not parameters read by any code in this table.
     */
    public static final int shape_background_1_radius_11 = 2131165481;
    public static final int shape_btn_bg = 2131165482;
    public static final int shape_cancel = 2131165483;
    public static final int shape_dialog_background = 2131165484;
    public static final int shape_dialog_bg = 2131165485;
    public static final int shape_game_mode_one = 2131165486;
    public static final int shape_get_solutions = 2131165487;
    public static final int shape_number_item_normal = 2131165488;
    public static final int shape_number_item_selected = 2131165489;
    public static final int shape_operation = 2131165490;
    public static final int shape_operation_selected = 2131165491;
    public static final int shape_solution_item_bg = 2131165492;
    /**
     * solution_default and solution_select come before solutions_bg because '_' (95) sorts before
     * 's' (115), giving 2131165493, 2131165494 and then 2131165495.
     */
    public static final int solution_default = 2131165493;
    public static final int solution_select = 2131165494;
    public static final int solutions_bg = 2131165495;
    public static final int speaker = 2131165496;
    public static final int splash_logo = 2131165497;
    public static final int test_level_drawable = 2131165498;
    public static final int tooltip_frame_dark = 2131165499;
    public static final int tooltip_frame_light = 2131165500;
    /**
     * The tt_ names precede every ttdownloader_ name because '_' (95) sorts before 'd' (100). So
     * tt_appdownloader_download_progress_bar_horizontal_night at 2131165507 is followed by
     * ttdownloader_bg_appinfo_btn at 2131165508.
     */
    public static final int tt_appdownloader_action_bg = 2131165501;
    public static final int tt_appdownloader_action_new_bg = 2131165502;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131165503;
    public static final int tt_appdownloader_detail_download_success_bg = 2131165504;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131165505;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131165506;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131165507;
    public static final int ttdownloader_bg_appinfo_btn = 2131165508;
    public static final int ttdownloader_bg_appinfo_dialog = 2131165509;
    public static final int ttdownloader_bg_button_blue_corner = 2131165510;
    public static final int ttdownloader_bg_kllk_btn1 = 2131165511;
    public static final int ttdownloader_bg_kllk_btn2 = 2131165512;
    public static final int ttdownloader_bg_transparent = 2131165513;
    public static final int ttdownloader_bg_white_corner = 2131165514;
    public static final int ttdownloader_dash_line = 2131165515;
    public static final int ttdownloader_icon_back_arrow = 2131165516;
    public static final int ttdownloader_icon_download = 2131165517;
    public static final int ttdownloader_icon_yes = 2131165518;
    public static final int unpass_level_bg = 2131165519;
    /**
     * This is the last and largest value: 2131165520 is 0x7F070150. The 297 fields step by one
     * from 2131165224, and 2131165520 − 2131165224 = 296 = 297 − 1, which confirms there are no
     * gaps or repeated values.
     */
    public static final int video_ad_icon = 2131165520;
}
