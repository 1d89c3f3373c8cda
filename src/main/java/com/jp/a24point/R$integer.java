/*
 * Maps each integer resource name to a fixed int identifier, in the same constant-only shape as
 * the drawable table: no methods, no state and no call order. Values are written in hex and start
 * at 0x7f090000, rising by one per entry in name order across 67 fields.
 */
package com.jp.a24point;

/**
 * Every field is a constant variable, so each value can serve as a switch case label and is copied
 * into reading classes at compile time. Each int identifies a stored integer resource rather than
 * being that integer, so a duration or count must be resolved through the platform's Resources
 * before use.
 */
public final class R$integer {
    /**
     * In decimal, 0x7f090000 is 2131296256, which is 130736 above the largest drawable value,
     * 2131165520. No integer identifier here equals any drawable identifier.
     */
    public static final int abc_config_activityDefaultDur = 0x7f090000;
    public static final int abc_config_activityShortDur = 0x7f090001;
    public static final int app_bar_elevation_anim_duration = 0x7f090002;
    public static final int bottom_sheet_slide_duration = 0x7f090003;
    public static final int cancel_button_image_alpha = 0x7f090004;
    public static final int config_tooltipAnimTime = 0x7f090005;
    public static final int design_snackbar_text_max_lines = 0x7f090006;
    public static final int design_tab_indicator_anim_duration_ms = 0x7f090007;
    public static final int hide_password_duration = 0x7f090008;
    public static final int m3_btn_anim_delay_ms = 0x7f090009;
    public static final int m3_btn_anim_duration_ms = 0x7f09000a;
    public static final int m3_card_anim_delay_ms = 0x7f09000b;
    public static final int m3_card_anim_duration_ms = 0x7f09000c;
    public static final int m3_chip_anim_duration = 0x7f09000d;
    /**
     * Name order is not size order: the extra_long entries sort before long, medium and short
     * because 'e' precedes 'l'. So 0x7f09000e to 0x7f090011 come ahead of the long group at
     * 0x7f090012.
     */
    public static final int m3_sys_motion_duration_extra_long1 = 0x7f09000e;
    public static final int m3_sys_motion_duration_extra_long2 = 0x7f09000f;
    public static final int m3_sys_motion_duration_extra_long3 = 0x7f090010;
    public static final int m3_sys_motion_duration_extra_long4 = 0x7f090011;
    public static final int m3_sys_motion_duration_long1 = 0x7f090012;
    public static final int m3_sys_motion_duration_long2 = 0x7f090013;
    public static final int m3_sys_motion_duration_long3 = 0x7f090014;
    public static final int m3_sys_motion_duration_long4 = 0x7f090015;
    public static final int m3_sys_motion_duration_medium1 = 0x7f090016;
    public static final int m3_sys_motion_duration_medium2 = 0x7f090017;
    public static final int m3_sys_motion_duration_medium3 = 0x7f090018;
    public static final int m3_sys_motion_duration_medium4 = 0x7f090019;
    public static final int m3_sys_motion_duration_short1 = 0x7f09001a;
    public static final int m3_sys_motion_duration_short2 = 0x7f09001b;
    public static final int m3_sys_motion_duration_short3 = 0x7f09001c;
    public static final int m3_sys_motion_duration_short4 = 0x7f09001d;
    /**
     * m3_sys_motion_path follows all the m3_sys_motion_duration_ names because 'd' sorts before
     * 'p'.
     */
    public static final int m3_sys_motion_path = 0x7f09001e;
    public static final int m3_sys_shape_corner_extra_large_corner_family = 0x7f09001f;
    public static final int m3_sys_shape_corner_extra_small_corner_family = 0x7f090020;
    public static final int m3_sys_shape_corner_full_corner_family = 0x7f090021;
    public static final int m3_sys_shape_corner_large_corner_family = 0x7f090022;
    public static final int m3_sys_shape_corner_medium_corner_family = 0x7f090023;
    public static final int m3_sys_shape_corner_small_corner_family = 0x7f090024;
    public static final int material_motion_duration_long_1 = 0x7f090025;
    public static final int material_motion_duration_long_2 = 0x7f090026;
    public static final int material_motion_duration_medium_1 = 0x7f090027;
    public static final int material_motion_duration_medium_2 = 0x7f090028;
    public static final int material_motion_duration_short_1 = 0x7f090029;
    public static final int material_motion_duration_short_2 = 0x7f09002a;
    public static final int material_motion_path = 0x7f09002b;
    public static final int mtrl_badge_max_character_count = 0x7f09002c;
    public static final int mtrl_btn_anim_delay_ms = 0x7f09002d;
    public static final int mtrl_btn_anim_duration_ms = 0x7f09002e;
    public static final int mtrl_calendar_header_orientation = 0x7f09002f;
    public static final int mtrl_calendar_selection_text_lines = 0x7f090030;
    public static final int mtrl_calendar_year_selector_span = 0x7f090031;
    public static final int mtrl_card_anim_delay_ms = 0x7f090032;
    public static final int mtrl_card_anim_duration_ms = 0x7f090033;
    public static final int mtrl_chip_anim_duration = 0x7f090034;
    public static final int mtrl_switch_thumb_motion_duration = 0x7f090035;
    public static final int mtrl_switch_thumb_post_morphing_duration = 0x7f090036;
    public static final int mtrl_switch_thumb_pre_morphing_duration = 0x7f090037;
    public static final int mtrl_switch_thumb_pressed_duration = 0x7f090038;
    public static final int mtrl_switch_thumb_viewport_center_coordinate = 0x7f090039;
    public static final int mtrl_switch_thumb_viewport_size = 0x7f09003a;
    public static final int mtrl_switch_track_viewport_height = 0x7f09003b;
    public static final int mtrl_switch_track_viewport_width = 0x7f09003c;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f09003d;
    public static final int mtrl_view_gone = 0x7f09003e;
    public static final int mtrl_view_invisible = 0x7f09003f;
    public static final int mtrl_view_visible = 0x7f090040;
    public static final int show_password_duration = 0x7f090041;
    /**
     * This is the last entry: 0x7f090042 has an offset of 0x42, or 66, which matches 67 fields
     * counted from 0x7f090000 with no gaps.
     */
    public static final int status_bar_notification_info_maxnum = 0x7f090042;
}
